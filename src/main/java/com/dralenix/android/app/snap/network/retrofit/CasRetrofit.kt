/*
 * Declares two form-encoded calls that send no JWT and return the raw Response<String>. login
 * posts username and password fields to "authenticate". loginTGT posts a service field to
 * "tickets/{TGTID}", with the caller's id filled into the path.
 */
package com.dralenix.android.app.snap.network.retrofit

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * This file represents the interface for CAS service logic
 */
interface CasRetrofit {
    @FormUrlEncoded
    @Headers("inm-source: MOBILE_APP")
    @POST("authenticate")
    suspend fun login(
        @Header("Accept-Language") language: String,
        @Field("username") name: String,
        @Field("password") pass: String
    ): Response<String>

    /**
     * When the caller omits service, the declared default value is sent as that form field.
     */
    @FormUrlEncoded
    @Headers("inm-source: MOBILE_APP")
    @POST("$INITIAL_TICKETS_ENDPOINT/{$TGT_ID}")
    suspend fun loginTGT(
        @Header("Accept-Language") language: String,
        @Path(TGT_ID) tgtId: String,
        @Field("service") service: String = "https://.*.cardservices.example"
    ): Response<String>

    companion object {
        const val INITIAL_TICKETS_ENDPOINT: String = "tickets"
        const val TGT_ID: String = "TGTID"
    }
}
