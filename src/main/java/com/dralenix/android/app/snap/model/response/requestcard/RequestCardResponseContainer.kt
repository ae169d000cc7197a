/*
 * An envelope that pairs an id, kind and link with a request-card response.
 */
package com.dralenix.android.app.snap.model.response.requestcard

class RequestCardResponseContainer(
    val id: String,
    val kind: String,
    val link: String,
    val data: RequestCardResponse
) {
}
