/*
 * Wraps a single transaction detail item under the field item.
 */
package com.dralenix.android.app.snap.model.response.transaction

class TransactionDetailItemContainer(
    val item: TransactionDetailItem
)
