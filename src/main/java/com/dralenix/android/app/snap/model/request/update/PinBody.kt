package com.dralenix.android.app.snap.model.request.update

/**
 * The new four-digit PIN.
 */
class PinBody(val pin: String)
