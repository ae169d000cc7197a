package com.dralenix.android.app.snap.model.response.errors

/**
 * The error body of the verification and registration calls: {"error":{"error":"..."}}.
 */
class VerificationError(val error: VerificationErrorObject)

class VerificationErrorObject(val error: String)
