/*
 * Wires the app's network layer into one Koin module: a shared Gson converter, a request
 * interceptor, one OkHttpClient.Builder and a Retrofit service per backend, which SnapCaller
 * receives together with PrefUtils and JWTDecoder. Each `single` is created once, when it is first
 * requested, and then reused. Later definitions pull earlier ones through `get`, so the
 * interceptor and timeouts reach every Retrofit service built here. The three nested interfaces
 * declare endpoints whose base URLs are fixed in this module.
 */
package com.dralenix.android.app.snap.network

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import com.dralenix.android.app.snap.BuildConfig
import com.dralenix.android.app.snap.model.request.InquiryPostRequestBody
import com.dralenix.android.app.snap.model.request.UnverifiedInquiryPostRequestBody
import com.dralenix.android.app.snap.model.response.aws.FAQResponse
import com.dralenix.android.app.snap.model.response.aws.HelpResponse
import com.dralenix.android.app.snap.model.response.features.FeatureMasterResponse
import com.dralenix.android.app.snap.network.retrofit.BroadcastRetrofit
import com.dralenix.android.app.snap.network.retrofit.CardholderServicesRetrofit
import com.dralenix.android.app.snap.network.retrofit.CasRetrofit
import com.dralenix.android.app.snap.network.retrofit.EBTAccountsRetrofit
import com.dralenix.android.app.snap.network.mock.MockInterceptor
import com.dralenix.android.app.snap.util.PrefUtils
import java.util.Date
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.dsl.module
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The context is kept only for PrefUtils and FirebaseAnalytics, which are both built inside the
 * module.
 */
class NetworkModule(context: Context) {
    companion object {
        /**
         * SimpleDateFormat reads all the fraction's digits as a millisecond count, so the shared
         * converter cuts a fraction such as .123456 to .123 before this format reads it.
         */
        private const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSSSSz"
        const val ZENDESK_INQUIRY_PATH = "v2/zendesk/inquiry"
        const val ZENDESK_UNVERIFIED_INQUIRY_PATH = "v2/zendesk/inquiry/unverified"
        private const val ZENDESK_LANGUAGE_HEADER = "x-inm-language"
    }

    val koinModule = module {
        single {
            // This Gson has no custom Date deserializer, so the deserializer below can hand work
            // to it without calling itself again.
            val dates = GsonBuilder().setDateFormat(DATE_FORMAT).create().getAdapter(Date::class.java)
            // The trim applies only when more than three fraction digits follow the dot: ".123456"
            // becomes ".123", while ".12" or ".123" stay as they are.
            val fraction = Regex("(\\.\\d{3})\\d+")
            // Cardholder services, broadcast, AWS docs, Zendesk and the feature set all share this
            // factory, so every one of them uses the same date handling.
            GsonConverterFactory.create(
                GsonBuilder()
                    .setDateFormat(DATE_FORMAT)
                    .registerTypeAdapter(Date::class.java, JsonDeserializer { json, _, _ ->
                        dates.fromJsonTree(JsonPrimitive(json.asString.replace(fraction, "$1")))
                    })
                    .create()
            )
        }

        single<Interceptor> {
            // The build flavor decides whether responses are mocked
            if (BuildConfig.FLAVOR.contains("mocked")) {
                MockInterceptor()
            } else {
                // Outside mocked flavors, each request goes through unchanged.
                Interceptor { chain: Interceptor.Chain ->
                    val newRequest = chain.request()

                    chain.proceed(newRequest)
                }
            }
        }

        single {
            // The builder, not a finished client, is the singleton. Each Retrofit service calls
            // build() on it and gets its own client with these settings.
            val httpClient = OkHttpClient().newBuilder()
            httpClient.addInterceptor(get<Interceptor>())
            httpClient.writeTimeout(5, TimeUnit.SECONDS)
            httpClient.readTimeout(5, TimeUnit.SECONDS)
            // Connecting may take 8.5 seconds, while each read or write of an established
            // connection fails after 5 seconds.
            httpClient.connectTimeout(8500, TimeUnit.MILLISECONDS)
            httpClient.retryOnConnectionFailure(true)
            httpClient
        }

        single {
            Retrofit.Builder()
                .baseUrl("https://umanage.prod.service.example/")
                .addConverterFactory(get<GsonConverterFactory>())
                .client(get<OkHttpClient.Builder>().build())
                .build()
                .create(CardholderServicesRetrofit::class.java)
        }

        single {
            // EBT accounts parse dates with CustomDateAdapter instead of the shared factory's
            // fraction-trimming format.
            val gson = GsonBuilder().registerTypeAdapter(Date::class.java, CustomDateAdapter()).create()

            // Retrofit tries converters in the order they are added. Scalars goes first so that
            // String and primitive types are handled before Gson, which would accept any type.
            Retrofit.Builder()
                .baseUrl("https://ebt-platform.prod.service.example/")
                .addConverterFactory(ScalarsConverterFactory.create()) // for parsing a string
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(get<OkHttpClient.Builder>().build())
                .build()
                .create(EBTAccountsRetrofit::class.java)
        }

        single {
            Retrofit.Builder()
                .baseUrl("https://broadcast-api.service.example/")
                .addConverterFactory(get<GsonConverterFactory>())
                .client(get<OkHttpClient.Builder>().build())
                .build()
                .create(BroadcastRetrofit::class.java)
        }

        single {
            // Only the scalars converter is added, so CasRetrofit methods can convert only String
            // and primitive bodies.
            Retrofit.Builder()
                .baseUrl("https://auth.prod.service.example/")
                .addConverterFactory(ScalarsConverterFactory.create()) // for parsing a string
                .client(get<OkHttpClient.Builder>().build())
                .build()
                .create(CasRetrofit::class.java)
        }

        single {
            Retrofit.Builder()
                .baseUrl("https://public-docs.service.example/")
                .addConverterFactory(get<GsonConverterFactory>())
                .client(get<OkHttpClient.Builder>().build())
                .build()
                .create(AWSRetrofit::class.java)
        }

        single {
            Retrofit.Builder()
                .baseUrl("https://crm-proxy.prod.service.example/")
                .addConverterFactory(get<GsonConverterFactory>())
                .client(get<OkHttpClient.Builder>().build())
                .build()
                .create(ZendeskRetrofit::class.java)
        }

        single {
            // Retrofit needs a base URL that ends in "/". The relative path "latest/android.json"
            // then resolves under ebt-b2c-app-settings/.
            Retrofit.Builder()
                .baseUrl("https://static.portal.service.example/ebt-b2c-app-settings/")
                .addConverterFactory(get<GsonConverterFactory>())
                .client(get<OkHttpClient.Builder>().build())
                .build()
                .create(FeatureSetRetrofit::class.java)
        }

        single {
            PrefUtils(context)
        }

        single {
            JWTDecoder()
        }

        single {
            // Arguments are matched by position, so this order must follow SnapCaller's
            // constructor.
            SnapCaller(
                get<CardholderServicesRetrofit>(),
                get<CasRetrofit>(),
                get<EBTAccountsRetrofit>(),
                get<BroadcastRetrofit>(),
                get<PrefUtils>(),
                get<AWSRetrofit>(),
                get<ZendeskRetrofit>(),
                get<FeatureSetRetrofit>(),
                get<JWTDecoder>()
            )
        }

        single {
            FirebaseAnalytics.getInstance(context)
        }
    }

    /**
     * Both calls pass the caller's language in Accept-Language against the public-docs base URL.
     */
    interface AWSRetrofit {
        @GET("faqs/faqs.json")
        suspend fun getFAQ(@Header("Accept-Language") language: String): Response<FAQResponse>

        @GET("program_materials/materials.json")
        suspend fun getHELP(@Header("Accept-Language") language: String): Response<HelpResponse>
    }

    interface ZendeskRetrofit {
        /**
         * The response is Response<Void>, so any body is discarded and callers judge the result by
         * its status only. The JWT goes in the AUTHORIZATION header.
         */
        @POST(ZENDESK_INQUIRY_PATH)
        @Headers("inm-source: MOBILE_APP")
        suspend fun postInquiry(@Header("AUTHORIZATION") jwt: String,
                                @Header(ZENDESK_LANGUAGE_HEADER) language: String,
                                @Body body: InquiryPostRequestBody): Response<Void>

        /**
         * This variant sends no AUTHORIZATION header. It still sends the same source and language
         * headers as postInquiry.
         */
        @POST(ZENDESK_UNVERIFIED_INQUIRY_PATH)
        @Headers("inm-source: MOBILE_APP")
        suspend fun postUnverifiedInquiry(@Header(ZENDESK_LANGUAGE_HEADER) language: String,
                                          @Body body: UnverifiedInquiryPostRequestBody): Response<Void>
    }

    interface FeatureSetRetrofit {
        @GET("latest/android.json")
        suspend fun getFeatureSet(): Response<FeatureMasterResponse>
    }
}
