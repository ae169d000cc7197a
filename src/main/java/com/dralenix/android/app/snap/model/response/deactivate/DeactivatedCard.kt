/*
 * Describes a deactivated card: status, number, issuance type and address, plus issuance and
 * modification times as Date values.
 */
package com.dralenix.android.app.snap.model.response.deactivate

import java.util.Date

class DeactivatedCard(
    val status : String,
    val id : String,
    val issuanceTimestampUTC : Date,
    val issuanceType : String,
    val cardNumber : String,
    val issuanceMailingAddress : MailingAddress,
    val modificationTimestampUTC : Date
)
