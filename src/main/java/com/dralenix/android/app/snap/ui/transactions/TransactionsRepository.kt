/*
 * Declares the data source for the transactions screen: balances and page-by-page transaction
 * items through suspend calls, a total page count, and a hook for cleared data.
 */
package com.dralenix.android.app.snap.ui.transactions

import com.dralenix.android.app.snap.model.response.balances.BalanceItem
import com.dralenix.android.app.snap.model.response.transactions.TransactionItem

interface TransactionsRepository {
    suspend fun getBalances(): Array<BalanceItem>?

    fun getTotalTransactionPages(): Int?

    suspend fun getTransactionItemAtPage(pageNumber: Int): Array<TransactionItem>?

    fun onDataCleared()
}
