/*
 * Holds a voucher's authorization number, authorization time and settlement date.
 */
package com.dralenix.android.app.snap.model.response.transaction

import java.util.Date

class VoucherObject(
    val authorizationNumber: String,
    val authorizationTimesampUTC: Date,
    val settlementDate: String
)
