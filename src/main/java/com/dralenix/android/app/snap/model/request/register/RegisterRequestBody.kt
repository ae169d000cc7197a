package com.dralenix.android.app.snap.model.request.register

/**
 * A new portal account; phone is written as AAA-BBB-CCCC.
 */
class RegisterRequestBody(
	val username: String,
	val email: String,
	val password: String,
	val first_name: String,
	val last_name: String,
	val phone: String,
	val security_questions: SecurityQuestions
)
