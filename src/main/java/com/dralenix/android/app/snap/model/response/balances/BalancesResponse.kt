/*
 * Top-level balances reply: id and kind strings plus the BalanceContainer payload.
 */
package com.dralenix.android.app.snap.model.response.balances

class BalancesResponse(val id: String,
                       val kind: String,
                       val data: BalanceContainer)
