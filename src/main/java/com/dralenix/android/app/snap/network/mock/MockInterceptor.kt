package com.dralenix.android.app.snap.network.mock

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Only a build flavour containing "mocked" creates this; this build's flavour is "production",
 * so requests pass through unchanged.
 */
class MockInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
