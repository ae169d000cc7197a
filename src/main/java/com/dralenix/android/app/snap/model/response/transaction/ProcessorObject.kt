package com.dralenix.android.app.snap.model.response.transaction

/**
 * The processor of a transaction; TransactionDetailItem reads none of its fields.
 */
class ProcessorObject
