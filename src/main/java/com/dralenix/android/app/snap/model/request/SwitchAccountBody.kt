/*
 * Request body holding an ebt_id and a cardholder_id, both non-null strings.
 */
package com.dralenix.android.app.snap.model.request

class SwitchAccountBody(
	val ebt_id: String,
	val cardholder_id: String,
)
