/*
 * Pairs a nullable transaction with a nullable date in one mutable holder.
 */
package com.dralenix.android.app.snap.model

import com.dralenix.android.app.snap.model.response.transactions.TransactionItem
import java.util.Date

class TransactionAdapterContainer(var transaction: TransactionItem?, var date: Date?)
