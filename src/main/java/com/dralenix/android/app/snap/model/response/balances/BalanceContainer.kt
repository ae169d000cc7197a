/*
 * Holds a version string alongside the array of per-program balance entries.
 */
package com.dralenix.android.app.snap.model.response.balances

class BalanceContainer(val version: String, val items: Array<BalanceItem>)
