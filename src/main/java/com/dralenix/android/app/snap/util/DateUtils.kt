/*
 * Adds a Date check that is true while fewer than ten days (864,000,000 milliseconds) have passed
 * since that time; future dates also return true.
 */
package com.dralenix.android.app.snap.util

import java.util.Date

object DateUtils {
    private const val DAY_IN_MILLISECONDS = 86400000
    private const val ISSUANCE_DAYS_LIMIT_TO_CANCEL = DAY_IN_MILLISECONDS * 10

    fun Date.withinCancelLimit(): Boolean { // Can cancel only within 10 days...
        val ttl = System.currentTimeMillis() - getTime()
        return ttl < (ISSUANCE_DAYS_LIMIT_TO_CANCEL)
    }
}
