package com.dralenix.android.app.snap.network

import android.util.Base64
import com.google.gson.Gson
import com.dralenix.android.app.snap.model.response.login.LoginJWT
import com.dralenix.android.app.snap.model.response.register.VerifyJWT
import com.dralenix.android.app.snap.model.response.user.V3Json
import com.dralenix.android.app.snap.model.response.user.V3SearchData

/**
 * Reads the claims of the tokens the services hand out. The signature is not checked here; the
 * services check it on every call, and callers check the expiry.
 */
class JWTDecoder {

    /**
     * The raw token is kept in jwtString, which is sent back as the Bearer value.
     */
    fun decodeLoginJWT(token: String?): LoginJWT? =
        decode(token, LoginJWT::class.java)?.also { it.jwtString = token }

    fun decodeVerifyJWT(token: String?): VerifyJWT? =
        decode(token, VerifyJWT::class.java)?.also { it.jwtString = token }

    fun decodeV3VerifyJWT(token: String?): V3SearchData? =
        decode(token, V3Json::class.java)?.search_data?.also { it.jwt = token!! }

    /**
     * Gives null for a token that is not three dot-separated parts or whose base64url payload is
     * not JSON of the given type.
     */
    private fun <T> decode(token: String?, type: Class<T>): T? {
        val parts = token?.split(".")
        if (parts == null || parts.size != 3) {
            return null
        }
        return try {
            val payload = Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
            Gson().fromJson(String(payload, Charsets.UTF_8), type)
        } catch (e: Exception) {
            null
        }
    }
}
