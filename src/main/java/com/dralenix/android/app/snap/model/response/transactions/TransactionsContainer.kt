package com.dralenix.android.app.snap.model.response.transactions

/**
 * Holds the transaction list of a response. version may be null, while items is never null but can
 * be empty.
 */
class TransactionsContainer {

    // region Properties

    val version: String? // TODO: find out if other valid values are possible.
    val items: Array<TransactionItem>

    // endregion

    // region Constructors

    /**
     * Initialize Transaction Data.
     *
     * @param version The structure of the returned data.
     * @param items   List of transaction items.
     */
    constructor(version: String?, items: Array<TransactionItem>) {
        this.version = version
        this.items = items
    }

    // endregion
}
