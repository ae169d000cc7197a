/*
 * Every field defaults to null, so callers may supply any subset.
 */
package com.dralenix.android.app.snap.model.request.register

class VerifyUserBody(
	val zip: String? = null,
	val birthDate: String? = null,
	val ssn: String? = null,
	val cardNumber: String? = null,
	val lastName: String? = null
)
