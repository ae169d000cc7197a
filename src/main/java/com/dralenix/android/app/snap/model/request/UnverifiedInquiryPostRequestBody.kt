/*
 * Inquiry body requiring only subject; all other fields are nullable, and cardNumber defaults to
 * null.
 */
package com.dralenix.android.app.snap.model.request

class UnverifiedInquiryPostRequestBody(
	val subject: String,
	val description: String?,
	val birthDate: String?,
	val ssn: String?,
	val token: String?,
	val emailAddress: String?,
	val name: String?,
	val cardNumber: String? = null
)
