/*
 * Plain holder of a cardholder's profile fields, timestamps as Date values, and the
 * personal_secret status as an ActiveObject.
 */
package com.dralenix.android.app.snap.model.response.user

import java.util.Date

class CardholderDetailsResponse(// region Properties
	val username: String,
	val first_name: String,
	val last_name: String,
	val creation_datetime: Date,
	val user_type: String,
	val phone: String,
	val ebt_id: String,
	val active: Boolean,
	val modification_datetime: Date,
	val personal_secret: ActiveObject
) {
	// endregion
}
