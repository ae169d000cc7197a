/*
 * Identifies an EBT account by its internal id and its external id.
 */
package com.dralenix.android.app.snap.model.response.transaction

class EBTAccountItem(
    val id: String,
    val externalID: String
) {
}
