package com.dralenix.android.app.snap.model.response.transaction

/**
 * The retailer of a transaction; TransactionDetailItem reads none of its fields.
 */
class RetailerObject
