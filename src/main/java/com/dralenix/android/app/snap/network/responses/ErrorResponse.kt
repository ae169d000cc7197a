package com.dralenix.android.app.snap.network.responses

/**
 * errorCode and errorInt stay mutable because the parser and setPinError overwrite them after the
 * response is built.
 */
class ErrorResponse
/**
 * Standard error response to all api calls.
 * @property errorCode Error code for custom error messages.
 * @property errorMessage Will be an error message from the server: typically the server body
 * or a custom error message.
 * @property errorInt can hold an additional error integer.
 */
(
        var errorCode: Int,
        val errorMessage: String,
        var errorInt: Int = 0,
        var errors: Array<Int> = arrayOf())
