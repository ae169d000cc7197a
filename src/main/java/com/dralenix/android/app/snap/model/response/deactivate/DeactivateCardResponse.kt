/*
 * Groups a deactivation reply's id, kind, link and the wrapped card item.
 */
package com.dralenix.android.app.snap.model.response.deactivate

class DeactivateCardResponse(
    val id : String,
    val data : DeactivatedCardItem,
    val kind : String,
    val link : String
)
