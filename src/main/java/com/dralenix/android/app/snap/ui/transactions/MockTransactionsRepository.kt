/*
 * In-memory TransactionsRepository that serves pages of ten from a generated list, with hooks to
 * append, prepend or reset transactions and to set how many balances exist. Page-count tracking
 * mirrors the network repository. setTotalPages keeps the first value and turns null on a
 * different one. A fetch nulls the count when the list size changed since the previous fetch.
 */
package com.dralenix.android.app.snap.ui.transactions

import com.dralenix.android.app.snap.model.response.balances.BalanceItem
import com.dralenix.android.app.snap.model.response.transactions.TransactionItem
import kotlin.math.max
import kotlin.math.min

class MockTransactionsRepository: TransactionsRepository {
    private var mTotalPages: Int? = null
    private var mTotalItems: Int? = null
    val transPerPage = 10
    private var mTransactions = mutableListOf<TransactionItem>()
    private var mBalances = arrayOf<BalanceItem>()

    override suspend fun getTransactionItemAtPage(pageNumber: Int): Array<TransactionItem>? {
        val totalItems = mTransactions.size
        // Example: 25 transactions give 25/10+1 = 3 pages.
        if (mTotalItems != null && mTotalItems != totalItems) mTotalPages = null else setTotalPages((mTransactions.size / transPerPage) + 1)
        mTotalItems = totalItems
        // Page numbers start at 1. Page 3 of 25 items leaves 25-20 = 5, so it returns indices 20
        // to 24.
        val itemsLeft = mTransactions.size - (transPerPage * (pageNumber - 1))
        val itemsPerPage = min(itemsLeft, transPerPage)

        return Array(itemsPerPage) {
            mTransactions[(transPerPage * (pageNumber - 1)) + it]
        }
    }

    override suspend fun getBalances(): Array<BalanceItem>? {
        return mBalances
    }

    override fun getTotalTransactionPages(): Int? = mTotalPages

    override fun onDataCleared(){
        mTotalPages = null
        mTotalItems = null
    }

    fun addTransactions(amount: Int){
        for(index in 1..amount){
            // Each amount equals the item's list index, so amounts run 0, 1, 2 and so on.
            mTransactions.add(TransactionItem(amount = mTransactions.size))
        }
        setTotalPages((mTransactions.size / transPerPage) + 1)
    }

    fun addTransactionsBefore(amount: Int){
        for(index in 1..amount){
            // Each prepended item is one lower than the current first, so the list must not be
            // empty.
            mTransactions.add(0, TransactionItem(amount = mTransactions[0].amount - 1))
        }
        setTotalPages(max(1, mTransactions.size / transPerPage))

    }

    // Keeps the first page count; a differing one makes it unknown again
    private fun setTotalPages(pages: Int){
        if (mTotalPages == null) {
            mTotalPages = pages
        } else if (mTotalPages != pages) {
            mTotalPages = null
        }
    }

    fun setTotalTransactions(amount: Int){
        mTransactions.clear()
        // Setting 0 instead of null makes the following setTotalPages see a differing count, which
        // leaves it null until the next fetch sets it.
        mTotalPages = 0
        addTransactions(amount)
    }

    fun setAmountOfBalances(amount: Int){
        mBalances = Array(amount){ BalanceItem() }

    }
}
