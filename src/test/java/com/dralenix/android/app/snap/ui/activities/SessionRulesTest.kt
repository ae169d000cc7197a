package com.dralenix.android.app.snap.ui.activities

import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.SnapApplication
import com.dralenix.android.app.snap.TestHost
import com.dralenix.android.app.snap.ui.login.LoginFragment
import com.dralenix.android.app.snap.ui.login.Steps
import com.dralenix.android.app.snap.util.PrefUtils
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The session-expiry branches the login jobs rest on.
 */
@RunWith(RobolectricTestRunner::class)
class SessionRulesTest {
    @Before fun setUp() = TestHost.start()
    @After fun tearDown() = TestHost.stop()

    private val prefs get() = GlobalContext.get().get<PrefUtils>()

    /** The app comes back after [minutes] in the background (the real clock is not moved). */
    private fun away(app: SnapApplication, minutes: Long) {
        app.onAppBackgrounded()
        prefs.backgroundedTimestamp = prefs.backgroundedTimestamp!! - TimeUnit.MINUTES.toMillis(minutes)
        app.onAppForegrounded()
        assertNull("each absence is measured once", prefs.backgroundedTimestamp)
    }

    @Test
    fun snapApplicationExpiresTheSessionAfterTenMinutesAway() {
        val app = RuntimeEnvironment.getApplication() as SnapApplication
        // A first start has no recorded absence.
        app.onAppForegrounded()
        assertFalse(prefs.isSessionExpired()!!)

        away(app, 9)
        assertFalse(prefs.isSessionExpired()!!)
        away(app, 11)
        assertTrue(prefs.isSessionExpired()!!)
    }

    private fun assertSentToLogin(from: SecondaryProcessActivity) {
        val login = TestHost.next(from, SecondaryProcessActivity::class.java)
        assertTrue(TestHost.screen(login) is LoginFragment)
        assertEquals(from.getString(R.string.login_expired_session_toast), ShadowToast.getTextOfLatestToast())
        assertFalse(prefs.hasLoginJWT())
    }

    @Test
    fun secondaryScreensSendAnExpiredSessionToLogin() {
        TestHost.home(Steps.KEVIN, Steps.KEVIN_PASSWORD)

        // The login screen itself stays, and the flag is cleared.
        prefs.setSessionExpired(true)
        val login = TestHost.launch()
        assertNull(shadowOf(login).nextStartedActivity)
        assertFalse(prefs.isSessionExpired()!!)

        // Any other screen of a signed-in user sends an expired session, or token, to login.
        prefs.setSessionExpired(true)
        assertSentToLogin(TestHost.launch(507))

        TestHost.home(Steps.KEVIN, Steps.KEVIN_PASSWORD)
        SessionRules.expireLoginToken()
        assertSentToLogin(TestHost.launch(507))

        // Without a signed-in user there is no session to end.
        prefs.setSessionExpired(true)
        assertNull(shadowOf(TestHost.launch(507)).nextStartedActivity)
        assertFalse(prefs.isSessionExpired()!!)
    }
}
