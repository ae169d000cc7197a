package com.dralenix.android.app.snap.network.responses

import android.util.Log

import com.google.gson.Gson
import com.dralenix.android.app.snap.model.response.UserResponse
import com.dralenix.android.app.snap.model.response.balances.BalanceItem
import com.dralenix.android.app.snap.model.response.balances.BalancesResponse
import com.dralenix.android.app.snap.model.response.benefits.BenefitAuthorization
import com.dralenix.android.app.snap.model.response.benefits.BenefitAuthorizationsResponse
import com.dralenix.android.app.snap.model.response.cardholder.Cardholder
import com.dralenix.android.app.snap.model.response.cardholder.CardholderResponse
import com.dralenix.android.app.snap.model.response.errors.CardholderError
import com.dralenix.android.app.snap.model.response.errors.LoginError
import com.dralenix.android.app.snap.model.response.errors.VerificationError

import okhttp3.MediaType
import okhttp3.ResponseBody

import retrofit2.Response

/**
 * Wraps every Retrofit result in a SnapResponse. Failures are rebuilt as Response.error with a
 * text/plain body, so errorMessage() reads back the text given here.
 */
class ResponseParser {

    fun parseLogin(response: Response<String>): SnapResponse<String> {
        return when {
            response.isSuccessful -> {
                val userJwt = response.body()

                // An empty JWT counts as a failure, the same as a missing one.
                if (userJwt != null && userJwt.isNotEmpty()) {
                    createResponse(userJwt, "loginSuccess")
                } else {
                    createError("noUserJWT", "loginFailed")
                }
            }
            else -> {
                val error = response.errorBody()?.string()
                val code = parseLoginError(error)

                val errorResponse = createError<String, String>(response, "loginFailed")
                // parseLoginError gives 0 only when the body can't be parsed, because getCode's
                // fallback is ERROR (100). So an unreadable 401 body gives errorInt 401, while an
                // unknown error_type gives 100.
                errorResponse.errorResponse()?.errorInt =
                        if (code == 0) response.code() else code

                errorResponse
            }
        }
    }

    /**
     * Returns 0 when the error body can't be parsed.
     */
    private fun parseLoginError(response: String?): Int {
        return try {
            // Gson returns null for a null string, so a missing error body ends in the catch and
            // gives 0.
            val error = Gson().fromJson(response, LoginError::class.java)
            getCode(error.error_type)
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Parses the response from the verify API call.
     * @param response Actual response containing a JWT and/or an error.
     */
    fun parseVerify(response: Response<String>): SnapResponse<String> {
        return when {
            response.isSuccessful -> {
                val userJwt = response.body()
                if (userJwt != null) {
                    createResponse(userJwt, "verifySuccess")
                } else {
                    createError("NoBody", "verifyFailed")
                }
            }
            else -> createError(response, "verifyFailed")
        }
    }

    /**
     * Parses SnapResponse from the API when we register.
     * @param response Actual response containing a UserResponse and/or an error.
     */
    fun parseRegister(response: Response<UserResponse>): SnapResponse<UserResponse> {
        return when {
            response.isSuccessful -> {
                val card = response.body()
                if (card != null) {
                    createResponse(card, "registerSuccess")
                } else createError("noBody", "registerFailed")

            }
            else -> {
                // A missing or malformed error body gives ERROR, as parseRegisterError reads it.
                val error = response.errorBody()?.string()

                val code = parseRegisterError(error)

                val errorResponse = createError<UserResponse, UserResponse>(response, "registerFailed")
                // Unlike login, there is no fallback to the HTTP status, so an unrecognised
                // message gives ERROR (100).
                errorResponse.errorResponse()?.errorInt = code

                errorResponse
            }
        }
    }

    /**
     * Parses the error body that the API returns when registering fails.
     * @param response Actual response containing an error.
     */
    private fun parseRegisterError(response: String?): Int {
        return try {
            val error = Gson().fromJson(response, VerificationError::class.java)
            // Register errors share the VerificationError shape, so they are read the same way as
            // in parseVerificationError.
            getCode(error.error.error)
        } catch (e: Exception) {
            ERROR
        }
    }

    /**
     * Parses response from the update user API call.
     * @param response Actual response containing a UserResponse and/or an error.
     */
    fun parseUpdateUser(response: Response<UserResponse>): SnapResponse<UserResponse> {
        return when {
            response.isSuccessful -> {
                val card = response.body()
                if (card != null) {
                    createResponse(card, "updateUserSuccess")
                } else {
                    createError("noBody", "updateUserFailed")
                }
            }
            else -> {
                val error = response.errorBody()?.string()
                // Update-user errors use the cardholder shape (error.message), not the
                // verification shape.
                val code = parseCardholderError(error)

                val errorResponse = createError<UserResponse, UserResponse>(response, "updateUserFailed")
                errorResponse.errorResponse()?.errorInt = code

                errorResponse
            }
        }
    }

    /**
     * Parses response from the verifySecurityQuestion API call.
     * @param response API call response containing the answer result and/or an error.
     */
    fun parseVerifySecurityQuestionAnswer(response: Response<String>): SnapResponse<String> {
        return when {
            response.isSuccessful -> {
                val answer = response.body()

                // A body of exactly "false" means the answer was rejected, even though the HTTP
                // call succeeded.
                if (answer != null && answer != "false") {
                    createResponse(answer, "answer success")
                } else {
                    // The empty message gives an empty error body, and the code is 418.
                    createError("", "answer Error")
                }
            }
            // A server failure keeps its status and body.
            else -> createError(response, "answer Error")
        }
    }

    /**
     * Parses response from the link API call.
     * @param response API call response containing a JWT and/or an error.
     */
    fun parseLink(response: Response<String>): SnapResponse<String> {
        return when {
            response.isSuccessful -> {
                val userJwt = response.body()
                if (userJwt != null && userJwt.isNotEmpty()) {
                    createResponse(userJwt, "linkSuccess")
                } else { createError("noUserJWT", "linkFailed") }
            }
            else -> {
                val error = response.errorBody()?.string()
                // Link errors share the login error format, including the fallback to the HTTP
                // status when errorInt would be 0.
                val code = parseLoginError(error)

                val errorResponse = createError<String, String>(response, "linkFailed")
                errorResponse.errorResponse()?.errorInt =
                        if (code == 0) response.code() else code

                errorResponse
            }
        }
    }
    
    /**
     * Parses SnapResponse from the client API when we get balances.
     * @param response Actual response containing a BalanceItem array and/or an error.
     */
    fun parseBalances(response: Response<BalancesResponse>): SnapResponse<Array<BalanceItem>> {
        return when {
            response.isSuccessful -> {
                val balanceItems = response.body()?.data?.items
                // An empty balances array counts as a failure. Benefit authorizations below accept
                // an empty array.
                if (balanceItems != null && balanceItems.isNotEmpty()) {
                    createResponse(balanceItems, "getBalancesSuccess")
                } else { createError("noBalances", "getBalancesFailed") }
            }
            else -> createError(response, "getBalancesFailed")
        }
    }

    /**
     * Parses SnapResponse from the client API when we get benefit authorizations.
     * @param response Actual response containing a BenefitAuthorization array and/or an error.
     */
    fun parseBenefitAuthorizations(response: Response<BenefitAuthorizationsResponse>):
            SnapResponse<Array<BenefitAuthorization>> {
        return when {
            response.isSuccessful -> {
                val data = response.body()?.data?.items
                // Only a missing items field fails here. An empty array is returned as success.
                if (data != null) {
                    createResponse(data, "getBenefitAuthorizationSuccess")
                } else { createError("noBenefitAuthorizations",
                        "getBenefitAuthorizationsFailed") }
            }
            else -> createError(response, "getBenefitAuthorizationsFailed")
        }
    }

    /**
     * Parses SnapResponse from the client API when we get the cardholder.
     * @param response Actual response containing a Cardholder and/or an error.
     */
    fun parseCardholder(response: Response<CardholderResponse>): SnapResponse<Cardholder> {
        return when {
            response.isSuccessful -> {
                val card = response.body()?.data?.item
                if (card != null) {
                    createResponse(card, "getCardholderSuccess")
                } else { createError("noCardholder", "getCardholderParseError") }
            }
            else -> createError(response, "getCardholderFailed")
        }
    }

    /**
     * Use when as few of the arguments are available and logging is expected of the error.
     * @param message An error message from the API or parsing error for example.
     * @param loggedMessage A custom error message that will be logged in logcat.
     */
    private fun <T> createError(message: String, loggedMessage: String): SnapResponse<T> {
        Log.d(TAG, "$loggedMessage: $message")
        // This message becomes the body of the made-up error, so it comes back later as
        // errorMessage().
        val body = ResponseBody.create(
                MediaType.parse("text/plain"),
                message
        )
        // 418 marks failures made on the client, such as an empty body or a "false" answer, so
        // they are not mixed up with real server statuses.
        return SnapResponse(Response.error(418, body))
    }

    /**
     * Use when you have a Retrofit2 Response and want to just pass that error instead of
     * creating a custom error.
     * @param response A Retrofit2 Response to the previous network request.
     * @param loggedMessage A custom error message that will be logged in logcat.
     */
    private fun <T, R> createError(response: Response<R>, loggedMessage: String): SnapResponse<T> {
        // Building the SnapResponse reads the error body. The message becomes that text, or "No
        // Body" when there is none.
        val snapResponse = SnapResponse(response)
        Log.d(TAG, "$loggedMessage: ${snapResponse.errorCode()} - ${snapResponse.errorMessage()}")
        val body = ResponseBody.create(MediaType.parse("text/plain"), snapResponse.errorMessage())

        // Only failure branches call this, so the code is at least 400, as Response.error
        // requires. The rebuilt body carries the message already read out, so callers can still
        // get the text.
        return SnapResponse(Response.error(snapResponse.errorCode(), body))
    }

    /**
     * Generic way of creating a SnapResponse when successful.
     * @param body This can be any data type that we want to track.
     * @param loggedMessage Custom message that will be logged in logcat to help debug.
     */
    private fun <T> createResponse(body: T, loggedMessage: String) : SnapResponse<T> {
        Log.d(TAG, loggedMessage)
        return SnapResponse(Response.success(body))
    }

    /**
     * This is a function to parse the error produced from a cardholder API call. This particular
     * error has known strings. If any of them are found, the appropriate code is returned.
     * If not, or if the body is missing or not of that shape, the generic ERROR code is returned.
     * @param response The error body from a cardholder API call as a string.
     */
    fun parseCardholderError(response: String?): Int {
        return try {
            val error = Gson().fromJson(response, CardholderError::class.java)

            getCode(error.error.message)
        } catch (e: Exception) {
            ERROR
        }
    }

    /**
     * This is a function to parse the error produced from a verification API call. This particular
     * error has known strings. If any of them are found, the appropriate error code is returned.
     * If not, the generic ERROR code is returned.
     * @param response This is the error body from a verification API call as a string.
     */
    fun parseVerificationError(response: String): Int {
        val error = Gson().fromJson(response, VerificationError::class.java)
        return getCode(error.error.error)
    }

    /**
     * Match the error to a constant.
     */
    private fun getCode(exception: String): Int {
        // Matching is exact and case-sensitive, trailing period included. Any other text maps to
        // ERROR.
        return when (exception) {
            RESOURCE_NOT_FOUND_EXCEPTION_STRING ->
                RESOURCE_NOT_FOUND_EXCEPTION
            ACCOUNT_NOT_FOUND_EXCEPTION_STRING ->
                ACCOUNT_NOT_FOUND_EXCEPTION
            FAILED_LOGIN_EXCEPTION_STRING ->
                FAILED_LOGIN_EXCEPTION
            ACCOUNT_LOCKED_EXCEPTION_STRING ->
                ACCOUNT_LOCKED_EXCEPTION
            DUPLICATE_USERNAME_STRING ->
                DUPLICATE_USERNAME
            PASSWORD_TOO_SIMILAR_STRING ->
                PASSWORD_TOO_SIMILAR
            else -> ERROR
        }
    }

    companion object {

        private const val TAG = "ResponseParser"

        /**
         * ERROR is the fallback for text that is not recognised. It stays apart from 0, which
         * parseLoginError uses to mean "could not parse".
         */
        const val ERROR = 100

        const val RESOURCE_NOT_FOUND_EXCEPTION = 99
        const val ACCOUNT_NOT_FOUND_EXCEPTION = 102
        const val FAILED_LOGIN_EXCEPTION = 101
        const val ACCOUNT_LOCKED_EXCEPTION = 103

        const val DUPLICATE_USERNAME = 109
        const val PASSWORD_TOO_SIMILAR = 120

        /**
         * These must match the server's error text word for word, or getCode falls back to ERROR.
         */
        private const val RESOURCE_NOT_FOUND_EXCEPTION_STRING = "The requested resource could not be found"
        private const val ACCOUNT_NOT_FOUND_EXCEPTION_STRING = "AccountNotFoundException"
        private const val FAILED_LOGIN_EXCEPTION_STRING = "FailedLoginException"
        private const val ACCOUNT_LOCKED_EXCEPTION_STRING = "AccountLockedException"

        private const val DUPLICATE_USERNAME_STRING = "Duplicate Username"
        private const val PASSWORD_TOO_SIMILAR_STRING = "Password too similar to previous passwords."
    }
}
