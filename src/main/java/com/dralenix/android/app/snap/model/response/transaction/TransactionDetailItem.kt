/*
 * Holds the full detail of one transaction, parsed from a response: account, time, card, response
 * code, amount, before and after balance, processor, retailer, terminal and voucher.
 */
package com.dralenix.android.app.snap.model.response.transaction

import java.util.Date

class TransactionDetailItem(
    val id: String,
    val transactionType: String,
    val ebtAccount: EBTAccountItem,
    val timestampUTC: Date,
    val settlementDate: String,
    val cardNumber: String,
    val responseCode: String,
    val programType: String,
    val amount: Int,
    val balance: BalanceObject,
    val processor: ProcessorObject,
    val retailer: RetailerObject,
    val terminalId: String,
    val entryMethod: String,
    val voucher: VoucherObject
) {
}
