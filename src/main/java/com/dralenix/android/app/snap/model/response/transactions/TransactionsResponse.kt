package com.dralenix.android.app.snap.model.response.transactions

/**
 * Paging metadata is partly optional: limit, offset and total_items may be null, while total_pages
 * is always present. Handle the nulls before doing any paging arithmetic.
 */
class TransactionsResponse {

    // region Properties

    val kind: String // TODO: find out if other valid values are possible.
    val id: String
    /**
     * The transaction items themselves sit inside data.
     */
    val data: TransactionsContainer
    val limit: Int? // TODO: find out what is sent when the value is null.
    val offset: Int? // TODO: find out what is sent when the value is null.
    val total_items: Int? // TODO: find out what is sent when the value is null.
    val total_pages: Int

    // endregion

    // region Constructors

    /**
     * Initialize Transaction Response.
     *
     * @param kind The kind of response.
     * @param id The id of the call.
     * @param data Container of transaction items.
     * @param limit The limit of results
     * @param offset The offset of results.
     * @param total_items The total number of items in the transaction response.
     * @param total_pages The total number of pages of items returned.
     */
    constructor(kind: String, id: String, data: TransactionsContainer, limit: Int?, offset: Int?, total_items: Int?, total_pages: Int) {
        this.kind = kind
        this.id = id
        this.data = data
        this.limit = limit
        this.offset = offset
        this.total_items = total_items
        this.total_pages = total_pages
    }

    // endregion
}
