/*
 * Pairs a secret string with a Boolean active flag.
 */
package com.dralenix.android.app.snap.model.request.register

class PersonalSecret (
	val secret: String,
	val active: Boolean,
)
