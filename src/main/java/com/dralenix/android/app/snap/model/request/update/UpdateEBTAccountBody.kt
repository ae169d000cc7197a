/*
 * Carries a new mailing address as five fields; the second constructor copies all five straight
 * from a MailingAddress, field by field.
 */
package com.dralenix.android.app.snap.model.request.update

import com.dralenix.android.app.snap.model.response.deactivate.MailingAddress

/**
 * The cardholder's new mailing address.
 */
class UpdateEBTAccountBody(
	val address1: String,
	val address2: String?,
	val city: String,
	val state: String,
	val zip: String
) {
	constructor(address: MailingAddress) : this(address.address1, address.address2, address.city, address.state, address.zip)
}
