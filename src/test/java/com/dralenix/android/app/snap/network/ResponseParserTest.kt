/*
 * Tests ResponseParser, which turns Retrofit responses and raw error bodies into results carrying
 * success, an HTTP code and an app error constant. The test builds each error response from a
 * status and a JSON-typed body, so every case sets exactly what the parser reads.
 */
package com.dralenix.android.app.snap.network

import android.app.Application
import com.dralenix.android.app.snap.model.response.UserResponse
import com.dralenix.android.app.snap.model.response.cardholder.CardholderResponse
import com.dralenix.android.app.snap.network.responses.ResponseParser
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResponseParserTest {
    private val parser = ResponseParser()

    /**
     * Response.error gives a failed response with no body, and its error body is the given text
     * labelled application/json.
     */
    private fun <T> error(code: Int, body: String): Response<T> =
        Response.error(code, ResponseBody.create(MediaType.parse("application/json"), body))

    /**
     * The !! fails the test with a null-pointer exception if the parse yields no error response.
     */
    private fun loginError(code: Int, body: String) = parser.parseLogin(error(code, body)).errorResponse()!!

    @Test
    fun loginErrorTextsMapToTheirConstants() {
        assertEquals(ResponseParser.FAILED_LOGIN_EXCEPTION, loginError(401, """{"error_type":"FailedLoginException"}""").errorInt)
        assertEquals(ResponseParser.ACCOUNT_NOT_FOUND_EXCEPTION, loginError(401, """{"error_type":"AccountNotFoundException"}""").errorInt)
        assertEquals(ResponseParser.ACCOUNT_LOCKED_EXCEPTION, loginError(423, """{"error_type":"AccountLockedException"}""").errorInt)
        // An unknown text is the generic error; an unreadable body falls back to the HTTP status.
        assertEquals(ResponseParser.ERROR, loginError(401, """{"error_type":"Something"}""").errorInt)
        // An HTML body cannot be read as JSON, so both the error number and the code take the
        // status, 503.
        val unreadable = loginError(503, "<html>")
        assertEquals(503, unreadable.errorInt)
        assertEquals(503, unreadable.errorCode)
    }

    @Test
    fun cardholderErrorTextsMapToTheirConstants() {
        // These match on the message under error; the verification parser below matches on the
        // text under error.error.
        assertEquals(ResponseParser.DUPLICATE_USERNAME,
            parser.parseCardholderError("""{"id":"1","error":{"message":"Duplicate Username"}}"""))
        assertEquals(ResponseParser.PASSWORD_TOO_SIMILAR,
            parser.parseCardholderError("""{"id":"1","error":{"message":"Password too similar to previous passwords."}}"""))
        assertEquals(ResponseParser.RESOURCE_NOT_FOUND_EXCEPTION,
            parser.parseCardholderError("""{"id":"1","error":{"message":"The requested resource could not be found"}}"""))
        assertEquals(ResponseParser.DUPLICATE_USERNAME,
            parser.parseVerificationError("""{"error":{"error":"Duplicate Username"}}"""))
    }

    @Test
    fun successAndEmptyBodies() {
        // A non-empty string body counts as success and is returned unchanged.
        val ok = parser.parseLogin(Response.success("eyJ.a.b"))
        assertTrue(ok.isSuccessful)
        assertEquals("eyJ.a.b", ok.body())

        // An empty body counts as failure, with code 418 and no body.
        val empty = parser.parseLogin(Response.success(""))
        assertFalse(empty.isSuccessful)
        assertEquals(418, empty.errorCode())
        assertNull(empty.body())

        // A rejected security answer comes as a successful "false".
        assertEquals(418, parser.parseVerifySecurityQuestionAnswer(Response.success("false")).errorCode())
        // A null body from a successful call also counts as failure.
        assertFalse(parser.parseCardholder(Response.success<CardholderResponse>(null)).isSuccessful)
    }

    @Test
    fun serverFailuresKeepTheirStatus() {
        // Registration and update-user error bodies not of their JSON shape give the generic error.
        val register = parser.parseRegister(error<UserResponse>(500, "<html>")).errorResponse()!!
        assertEquals(500, register.errorCode)
        assertEquals(ResponseParser.ERROR, register.errorInt)
        assertEquals(ResponseParser.ERROR, parser.parseUpdateUser(error<UserResponse>(400, "{}")).errorResponse()!!.errorInt)
        // A real error status passes through as the code, so a 401 is told apart from the 418 of a
        // rejected answer.
        assertEquals(401, parser.parseVerifySecurityQuestionAnswer(error<String>(401, "{}")).errorCode())
    }
}
