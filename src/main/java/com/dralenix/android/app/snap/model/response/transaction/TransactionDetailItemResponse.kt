/*
 * The top-level response, which holds the transaction detail container under data.
 */
package com.dralenix.android.app.snap.model.response.transaction

class TransactionDetailItemResponse(
    val data: TransactionDetailItemContainer
)
