/*
 * Tests JWTDecoder on tokens built in the test. Each token joins a fixed HS256 header, the given
 * JSON payload and the plain word "signature", and each part is base64url-encoded without padding.
 * The cases cover login, verify and V3 search tokens, expiry, a round trip through a Parcel, and
 * input that cannot be read as a token.
 */
package com.dralenix.android.app.snap.network

import android.app.Application
import android.os.Parcel
import com.dralenix.android.app.snap.model.response.login.LoginJWT
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JWTDecoderTest {
    private val decoder = JWTDecoder()

    /**
     * Decoding succeeds even though the third part is just that word, so no test here needs a
     * valid signature.
     */
    private fun token(payload: String): String {
        val encoder = Base64.getUrlEncoder().withoutPadding()
        return listOf("""{"alg":"HS256","typ":"JWT"}""", payload, "signature")
            .joinToString(".") { encoder.encodeToString(it.toByteArray()) }
    }

    @Test
    fun goodLoginTokenKeepsClaimsAndRawToken() {
        // exp is in seconds: now plus 600 is ten minutes ahead, so hasExpired must be false.
        val exp = System.currentTimeMillis() / 1000 + 600
        // Boolean claims arrive as the strings "true" and "false", and isPasswordExpired must read
        // "true" as true.
        val raw = token("""{"EBTAccountID":"A-1","CardholderID":"C-1","username":"ann@example.com",
            "exp":$exp,"password_expired":"true","secondary_password_enabled":"false",
            "account_associations":[{"ebt_id":"A-1","cardholder_id":"C-1","name":"Disaster"}]}""")

        val jwt = decoder.decodeLoginJWT(raw)!!

        assertEquals("A-1", jwt.eBTAccountID)
        assertEquals("C-1", jwt.cardholderID)
        assertEquals("ann@example.com", jwt.username)
        assertEquals(raw, jwt.jwtString)
        assertTrue(jwt.isPasswordExpired())
        assertFalse(jwt.hasExpired())
        // The association named Disaster must come out with type 3.
        assertEquals(3, jwt.account_associations!![0].type)
    }

    @Test
    fun expiredTokenStillDecodesButReportsExpired() {
        // An exp of 1000 seconds after the epoch is long past, yet a token is still returned.
        // Expiry shows only through hasExpired.
        val jwt = decoder.decodeLoginJWT(token("""{"username":"ann@example.com","exp":1000}"""))!!
        assertTrue(jwt.hasExpired())
    }

    @Test
    fun anUnknownSecondPasswordStateStaysUnknownThroughAParcel() {
        val jwt = decoder.decodeLoginJWT(token("""{"exp":1}"""))!!
        // The parcel needs every string claim.
        LoginJWT::class.java.declaredFields.filter { it.type == String::class.java }
            .forEach { it.isAccessible = true; if (it.get(jwt) == null) it.set(jwt, "x") }
        // setDataPosition(0) rewinds the parcel after writing, so createFromParcel reads from its
        // start.
        val parcel = Parcel.obtain().apply { jwt.writeToParcel(this, 0); setDataPosition(0) }
        // The token had no such claim, and it must come back null, not false.
        assertNull(LoginJWT.createFromParcel(parcel).secondary_password_validated)
    }

    @Test
    fun malformedTokensGiveNull() {
        assertNull(decoder.decodeLoginJWT(null))
        assertNull(decoder.decodeLoginJWT("not-a-token"))
        // Three parts whose middle part is not valid base64url also give null.
        assertNull(decoder.decodeLoginJWT("a.%%%.c"))
        // A payload that is a JSON array rather than an object gives null.
        assertNull(decoder.decodeVerifyJWT(token("[1,2]")))
    }

    @Test
    fun verifyAndV3TokensExposeTheirMatches() {
        // exp is written as 1.0 here, so these decoders must accept a fractional number for it.
        val verify = token("""{"search_data":{"data":{"items":[{"id":"A-7",
            "matchedCardholders":[{"id":"C-7","firstName":"Bo","lastName":"Diaz"}]}]}},"exp":1.0}""")
        val jwt = decoder.decodeVerifyJWT(verify)!!
        // There is one item with one matched cardholder, so the account ID is that item's id and
        // the cardholder ID is that cardholder's id.
        assertEquals("A-7", jwt.getAccountID())
        assertEquals("C-7", jwt.getCardholderID())
        assertEquals(verify, jwt.jwtString)

        val v3 = token("""{"search_data":{"matchedEBTAccounts":[{"ebtId":"A-7","cardholderId":"C-7",
            "name":"SNAP","portalAccounts":[{"portalAccountEmail":"bo@example.com","portalAccountId":5,
            "portalAccountLocked":false}]}]},"exp":1.0}""")
        val search = decoder.decodeV3VerifyJWT(v3)!!
        assertEquals("bo@example.com", search.matchedEBTAccounts[0].portalAccounts[0].portalAccountEmail)
        assertEquals(v3, search.jwt)
    }
}
