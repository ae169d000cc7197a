/*
 * Describes the cardholder and portal-account HTTP calls as a Retrofit interface. Each suspend
 * method becomes one request built from its annotations and the companion constants. Every call
 * sends the fixed inm-source header and the caller's Accept-Language. Most calls also carry the
 * JWT in the AUTHORIZATION header, but verify, v3verify and forgotUserName go out without it. Each
 * method returns the raw Response, so a non-2xx status comes back as an unsuccessful Response
 * rather than an exception, and callers must check it before reading the body.
 */
package com.dralenix.android.app.snap.network.retrofit

import com.dralenix.android.app.snap.model.request.SwitchAccountBody
import com.dralenix.android.app.snap.model.request.VerifySecurityQuestionAnswerBody
import com.dralenix.android.app.snap.model.request.register.RegisterRequestBody
import com.dralenix.android.app.snap.model.request.register.V3VerifyUserBody
import com.dralenix.android.app.snap.model.request.register.VerifyUserBody
import com.dralenix.android.app.snap.model.request.update.ChangePasswordBody
import com.dralenix.android.app.snap.model.request.update.UpdateUserInformation
import com.dralenix.android.app.snap.model.response.UserResponse
import com.dralenix.android.app.snap.model.response.questions.QuestionsResponse
import com.dralenix.android.app.snap.model.response.user.CardholderDetailsResponse
import com.dralenix.android.app.snap.model.response.user.QuestionAnswerObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * This file represents the interface for cardholder/portal services logic
 */
interface CardholderServicesRetrofit {
    @Headers("inm-source: MOBILE_APP")
    @POST(POST_REGISTER_PATH)
    suspend fun register(
        @Header(AUTHORIZATION) jwt: String,
        @Header("Accept-Language") language: String,
        @Body registerBody: RegisterRequestBody
    ): Response<UserResponse>

    /**
     * Sends no JWT, so it can run before the user holds one; it differs from v3verify only in path
     * ("v2/verify") and body type.
     */
    @Headers("inm-source: MOBILE_APP")
    @POST(POST_VERIFY_PATH)
    suspend fun verify(
        @Header("Accept-Language") language: String,
        @Body body: VerifyUserBody
    ): Response<String>

    /**
     * Same shape as verify, but it posts V3VerifyUserBody to "v3/verify"; choosing between the two
     * picks both the endpoint and the body the server expects.
     */
    @Headers("inm-source: MOBILE_APP")
    @POST(POST_V3_VERIFY_PATH)
    suspend fun v3verify(
        @Header("Accept-Language") language: String,
        @Body body: V3VerifyUserBody
    ): Response<String>

    @Headers("inm-source: MOBILE_APP")
    @POST("$CARDHOLDERS_PATH/{$USERNAME}/$SECURITY_QS_ENDPOINT")
    suspend fun verifySecurityQuestion(
        @Header(AUTHORIZATION) jwt: String,
        @Header("Accept-Language") language: String,
        @Path(USERNAME) username: String,
        @Body body: VerifySecurityQuestionAnswerBody
    ): Response<String>

    @GET(QUESTIONS_PATH)
    @Headers("inm-source: MOBILE_APP")
    suspend fun getAllQuestions(
        @Header(AUTHORIZATION) jwt: String,
        @Header("Accept-Language") language: String
    ): Response<QuestionsResponse>

    @GET("$CARDHOLDERS_PATH/{$USERNAME}")
    @Headers("inm-source: MOBILE_APP")
    suspend fun getCardholderAccount(
        @Header(AUTHORIZATION) jwt: String,
        @Header("Accept-Language") language: String,
        @Path(USERNAME) username: String
    ): Response<CardholderDetailsResponse>

    /**
     * The response body must be a JSON array, since it is mapped straight to
     * Array<QuestionAnswerObject>.
     */
    @GET("$CARDHOLDERS_PATH/{$USERNAME}/$SECURITY_QS_ENDPOINT")
    @Headers("inm-source: MOBILE_APP")
    suspend fun getUserSQs(
        @Header(AUTHORIZATION) jwt: String,
        @Header("Accept-Language") language: String,
        @Path(USERNAME) username: String
    ): Response<Array<QuestionAnswerObject>>

    /**
     * Uses the same path as getCardholderAccount; only the PATCH method and the
     * UpdateUserInformation body tell the server this is an update.
     */
    @Headers("inm-source: MOBILE_APP")
    @PATCH("$CARDHOLDERS_PATH/{$USERNAME}")
    suspend fun updateCardholderAccount(
        @Header(AUTHORIZATION) jwt: String,
        @Header("Accept-Language") language: String,
        @Path(USERNAME) username: String,
        @Body updateBody: UpdateUserInformation
    ): Response<UserResponse>

    @Headers("inm-source: MOBILE_APP")
    @POST("$CARDHOLDER_PATH/{$USERNAME}/$LINK_ACCOUNT_ENDPOINT")
    suspend fun linkAccount(
        @Header(AUTHORIZATION) jwt: String,
        @Header(LINK_JWT_HEADER) header: String,
        @Header("Accept-Language") language: String,
        @Path(USERNAME) username: String
    ): Response<String>

    /**
     * Posts SwitchAccountBody under the singular "cardholder" prefix to "jwt/switch" and returns
     * the reply as a String.
     */
    @Headers("inm-source: MOBILE_APP")
    @POST("$CARDHOLDER_PATH/{$USERNAME}/$JWT_SWITCH_ENDPOINT")
    suspend fun switchAccount(
        @Header(AUTHORIZATION) jwt: String,
        @Header("Accept-Language") language: String,
        @Path(USERNAME) username: String,
        @Body body: SwitchAccountBody
    ): Response<String>

    /**
     * Lives under the "portalAccount" prefix and has no body. Response<Void?> means the outcome is
     * read from the status alone.
     */
    @Headers("inm-source: MOBILE_APP")
    @POST("$PORTAL_ACCOUNT/{$USERNAME}/$PASSWORD_RESET_EMAIL")
    suspend fun sendPasswordResetEmail(
        @Header(AUTHORIZATION) jwt: String,
        @Header("Accept-Language") language: String,
        @Path(USERNAME) username: String
    ): Response<Void?>

    /**
     * Posted, not patched, under the singular "cardholder" prefix to "passwd"; the
     * ChangePasswordBody carries the password data.
     */
    @POST("$CARDHOLDER_PATH/{$USERNAME}/$CHANGE_PASSWORD_ENDPOINT")
    @Headers("inm-source: MOBILE_APP")
    suspend fun changePassword(
        @Header(AUTHORIZATION) jwt: String,
        @Header("Accept-Language") language: String,
        @Path(USERNAME) username: String,
        @Body changePasswordBody: ChangePasswordBody
    ): Response<String>

    /**
     * Reuses VerifyUserBody and sends no JWT; the path resolves to "cardholders/forgot/username".
     */
    @POST("$CARDHOLDERS_PATH/$FORGOT_USERNAME_PATH")
    @Headers("inm-source: MOBILE_APP")
    suspend fun forgotUserName(
        @Header("Accept-Language") language: String,
        @Body body: VerifyUserBody
    ): Response<String>

    /**
     * Constants are const so annotations can use them. CARDHOLDERS_PATH and CARDHOLDER_PATH differ
     * by one letter and serve different endpoints, so swapping them changes the target URL.
     */
    companion object {
        const val AUTHORIZATION: String = "AUTHORIZATION"
        const val CARDHOLDERS_PATH: String = "cardholders"
        const val CARDHOLDER_PATH: String = "cardholder"
        const val CHANGE_PASSWORD_ENDPOINT: String = "passwd"
        const val FORGOT_USERNAME_PATH: String = "forgot/username"
        const val JWT_SWITCH_ENDPOINT: String = "jwt/switch"
        const val LINK_ACCOUNT_ENDPOINT: String = "link"
        const val LINK_JWT_HEADER: String = "x-inm-verify-jwt"
        const val PASSWORD_RESET_EMAIL: String = "passwordResetEmail"
        const val PORTAL_ACCOUNT: String = "portalAccount"
        const val POST_REGISTER_PATH: String = "register"
        const val POST_V3_VERIFY_PATH: String = "v3/verify"
        const val POST_VERIFY_PATH: String = "v2/verify"
        const val QUESTIONS_PATH: String = "Questions"
        const val SECURITY_QS_ENDPOINT: String = "sqs"
        const val USERNAME: String = "username"
    }
}
