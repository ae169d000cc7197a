/*
 * Request body pairing an issuance type, "Mail" unless given, with a mailing address.
 */
package com.dralenix.android.app.snap.model.request

import com.dralenix.android.app.snap.model.response.deactivate.MailingAddress

class RequestCardBody(
	val issuanceType: String = "Mail",
	val issuanceMailingAddress: MailingAddress
)
