/*
 * Describes one balance entry, with amounts kept as Ints and timestamps kept as raw strings.
 * getDate turns any of those strings into a Date when asked.
 */
package com.dralenix.android.app.snap.model.response.balances

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * -1 and the empty string are the values used when an argument is omitted.
 */
class BalanceItem(
        val programType: String = "",
        val lastTransactionTimestampUTC: String = "",
        val status: String = "",
        val totalBalance: Int = -1,
        val availableBalance: Int = -1,
        val pendingBalance: Int = -1,
        val previousScheduledBenefitAmount: Int = -1,
        val previousScheduledBenefitTimestampUTC: String = "",
        val nextScheduledBenefitAmount: Int = -1,
        val nextScheduledBenefitTimestampUTC: String = ""
) {
    /**
     * Parses with a new SimpleDateFormat in the device's default locale. Input must match
     * DATE_FORMAT, time zone included, or parse throws ParseException.
     */
    fun getDate(dateString: String): Date? {
        val formatter = SimpleDateFormat(DATE_FORMAT, Locale.getDefault())
        return formatter.parse(dateString)
    }

    companion object {
        private const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssz"
    }

}
