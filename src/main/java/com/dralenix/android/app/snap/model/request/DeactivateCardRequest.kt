package com.dralenix.android.app.snap.model.request

/**
 * The reason the card is deactivated.
 */
class DeactivateCardRequest(val type: String?)
