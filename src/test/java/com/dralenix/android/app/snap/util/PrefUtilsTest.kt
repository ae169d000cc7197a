/*
 * Robolectric tests of PrefUtils that write through one instance on the application context and
 * read back through a new one, so every value checked must outlive the instance that wrote it. The
 * first test stores a decoded login token, a Gson-built cardholder and a saved login, then checks
 * that logout drops the token and cardholder but keeps the saved login; the second checks that the
 * backgrounded timestamp reads null until it is set.
 */
package com.dralenix.android.app.snap.util

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.dralenix.android.app.snap.TestHost
import com.dralenix.android.app.snap.model.response.cardholder.Cardholder
import com.dralenix.android.app.snap.network.JWTDecoder
import com.google.gson.Gson
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Runs on plain android.app.Application, so the app's own Application class is not created for
 * these tests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrefUtilsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = TestHost.signApp()

    @Test
    fun loginTokenAndCardholderSurviveANewInstanceUntilLogout() {
        // The claims are Base64url without padding, like a JWT's middle part, so "h.$payload.s"
        // yields EBTAccountID A-1 while the outer parts are fixed text.
        val payload = Base64.getUrlEncoder().withoutPadding()
            .encodeToString("""{"EBTAccountID":"A-1","CardholderID":"C-1","username":"ann@example.com","exp":99}""".toByteArray())
        val cardholder = Gson().fromJson("""{"id":"C-1","firstName":"Ann","lastName":"Lee","state":"CA",
            "city":"Fresno","zip":"93650","address1":"1 Main St","cards":[],"access":[]}""", Cardholder::class.java)

        PrefUtils(context).apply {
            loginJWT = JWTDecoder().decodeLoginJWT("h.$payload.s")
            this.cardholder = cardholder
            setSavedLogin("ann@example.com")
        }

        val later = PrefUtils(context)
        assertTrue(later.hasLoginJWT())
        assertEquals("A-1", later.loginJWT!!.eBTAccountID)
        assertEquals("h.$payload.s", later.loginJWT!!.jwtString)
        assertEquals("Ann Lee", later.cardholder!!.userFirstLast)

        later.logout()
        val afterLogout = PrefUtils(context)
        assertFalse(afterLogout.hasLoginJWT())
        assertNull(afterLogout.cardholder)
        assertEquals("ann@example.com", afterLogout.getSavedLogin())
    }

    @Test
    fun backgroundTimestampIsAbsentUntilSet() {
        val prefs = PrefUtils(context)
        // Robolectric starts each test with a fresh application, so nothing stored by the other
        // test is seen here.
        assertNull(prefs.backgroundedTimestamp)
        prefs.backgroundedTimestamp = 1234L
        assertEquals(1234L, PrefUtils(context).backgroundedTimestamp)
    }
}
