/*
 * Holds the matched accounts array and a mutable jwt string.
 */
package com.dralenix.android.app.snap.model.response.user

class V3SearchData(val matchedEBTAccounts: Array<MatchingAccount>) {
	var jwt: String = ""
}
