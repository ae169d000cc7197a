package com.dralenix.android.app.snap.model.request

/**
 * The cardholder's second password.
 */
class VerifySecretBody(val secret: String?)
