/*
 * Request body with zip, birthDate, ssn and lastName, all required.
 */
package com.dralenix.android.app.snap.model.request.register

class V3VerifyUserBody (
	val zip: String,
	val birthDate: String,
	val ssn: String,
	val lastName: String
)
