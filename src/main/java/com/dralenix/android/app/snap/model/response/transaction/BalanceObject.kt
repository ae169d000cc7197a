/*
 * Holds one account balance from before and after a transaction.
 */
package com.dralenix.android.app.snap.model.response.transaction

class BalanceObject(
    val before: Int,
    val after: Int
) {
}
