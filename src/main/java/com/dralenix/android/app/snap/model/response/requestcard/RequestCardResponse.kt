/*
 * Wraps one cardholder card together with a version string.
 */
package com.dralenix.android.app.snap.model.response.requestcard

import com.dralenix.android.app.snap.model.response.cardholder.CardholderCard

class RequestCardResponse(
    val version: String,
    val item: CardholderCard
) {
}
