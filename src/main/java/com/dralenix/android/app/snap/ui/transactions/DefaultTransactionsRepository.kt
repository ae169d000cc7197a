/*
 * Fetches transaction pages and balances through SnapCaller on the IO dispatcher, and returns null
 * when a response is unsuccessful or reading its body throws. It tracks the server's total item
 * count between page fetches. If that total changes, the stored page count becomes null, so
 * callers can tell that the list shifted. onDataCleared forgets both values so the next fetch
 * starts fresh.
 */
package com.dralenix.android.app.snap.ui.transactions

import com.dralenix.android.app.snap.model.response.balances.BalanceItem
import com.dralenix.android.app.snap.model.response.transactions.TransactionItem
import com.dralenix.android.app.snap.network.SnapCaller
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DefaultTransactionsRepository(
    private val mSnapCaller: SnapCaller
): TransactionsRepository {

    private var mTotalItems: Int? = null
    private var mTotalPages: Int? = null

    override suspend fun getTransactionItemAtPage(pageNumber: Int): Array<TransactionItem>? = withContext(Dispatchers.IO) {
        val response = mSnapCaller.getTransactionHistory(pageNumber)

        // A null body throws at the !! and falls through to the null return.
        try {
            val totalItems = response.body()!!.total_items
            // Example: the first fetch reports 25 items, so the page count is taken from
            // total_pages. A later fetch reporting 26 items nulls it. The fetch after that, still
            // at 26, takes total_pages again.
            mTotalPages = if (mTotalItems != totalItems && mTotalPages != null) null else response.body()!!.total_pages
            mTotalItems = totalItems
            val items = response.body()!!.data?.items
            // A page fetched right after the total changed yields null, because the page count is
            // then unknown.
            if(response.isSuccessful && mTotalPages != null) {
                return@withContext items
            }

        } catch(ignored: Exception){

        }

        return@withContext null
    }

    override suspend fun getBalances(): Array<BalanceItem>? = withContext(Dispatchers.IO) {
        val response = mSnapCaller.getBalances()
        try {
            val items = response.body()
            if (response.isSuccessful) {
                return@withContext items
            }
        }catch(ignored: Exception){

        }

        return@withContext null
    }

    /**
     * Holds the value from the latest page fetch; it is null before any fetch, after a change in
     * totals, or after onDataCleared.
     */
    override fun getTotalTransactionPages(): Int? = mTotalPages

    override fun onDataCleared(){
        mTotalPages = null
        mTotalItems = null
    }
}
