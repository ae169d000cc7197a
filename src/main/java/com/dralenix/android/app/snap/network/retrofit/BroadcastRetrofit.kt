/*
 * Declares one Retrofit call that fetches broadcast messages with the caller's JWT and language.
 * It returns the raw Response, so callers check the status before reading the
 * BroadcastMessageContainer body.
 */
package com.dralenix.android.app.snap.network.retrofit

import com.dralenix.android.app.snap.model.response.broadcast.BroadcastMessageContainer
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers

/**
 * This file represents the interface for broadcast messaging logic
 */
interface BroadcastRetrofit {
    @Headers("inm-source: MOBILE_APP")
    @GET("api/v1/$BROADCAST_URL")
    suspend fun getMessages(
        @Header(AUTHORIZATION) jwt: String,
        @Header("Accept-Language") language: String
    ): Response<BroadcastMessageContainer>

    companion object {
        const val AUTHORIZATION: String = "AUTHORIZATION"
        // Constants are const so they can be annotation arguments; this one yields the relative
        // path "api/v1/messages" under the base URL.
        const val BROADCAST_URL: String = "messages"
    }
}
