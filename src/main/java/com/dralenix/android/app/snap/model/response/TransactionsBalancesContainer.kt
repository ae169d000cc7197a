package com.dralenix.android.app.snap.model.response

import com.dralenix.android.app.snap.model.response.balances.BalanceItem
import com.dralenix.android.app.snap.model.response.transactions.TransactionsResponse

//This class will hold transaction and balances information
class TransactionsBalancesContainer (val transactions: TransactionsResponse,val balances:Array<BalanceItem>)
