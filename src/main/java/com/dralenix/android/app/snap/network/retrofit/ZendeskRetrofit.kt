/*
 * Posts an InquiryPostRequestBody to ZENDESK_INQUIRY_PATH, relative to the base URL, with the
 * caller's JWT and language. Response<Void?> means success is read from the status alone.
 */
package com.dralenix.android.app.snap.network.retrofit

import com.dralenix.android.app.snap.model.request.InquiryPostRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface ZendeskRetrofit {
    @Headers("inm-source: MOBILE_APP")
    @POST(ZENDESK_INQUIRY_PATH)
    suspend fun postInquiry(
        @Header("AUTHORIZATION") jwt: String,
        @Header("Accept-Language") language: String,
        @Body body: InquiryPostRequestBody
    ): Response<Void?>

    companion object {
        const val ZENDESK_INQUIRY_PATH = "zendesk/inquiry"
    }
}
