/*
 * Splits a Retrofit response once, when constructed, into either its body or an ErrorResponse
 * built from the status code and error body text; isSuccessful, body() and the error accessors
 * then only read that state.
 */
package com.dralenix.android.app.snap.network.responses

import retrofit2.Response

class SnapResponse<out T>(val response: Response<out T>) {

    private var returned: T? = null
    private var errorResponse: ErrorResponse? = null

    init {
        if (response.isSuccessful) {
            returned = response.body()
        } else {
            val body = response.errorBody()?.string()
            errorResponse = ErrorResponse(response.code(), body ?: "No Body")
        }
    }

    val isSuccessful get() = errorResponse == null

    /**
     * Gives 418 after a successful response, because no ErrorResponse exists then.
     */
    fun errorCode(): Int = errorResponse?.errorCode ?: 418

    fun errorResponse(): ErrorResponse? = errorResponse

    fun errorMessage(): String = errorResponse?.errorMessage ?: "I'm not a teapot?"

    fun setPinError(errorCode: Int) {
        errorResponse?.errorCode = errorCode
    }

    fun body() = returned
}
