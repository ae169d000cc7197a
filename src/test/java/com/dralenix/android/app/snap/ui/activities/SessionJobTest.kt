package com.dralenix.android.app.snap.ui.activities

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.TestHost
import com.dralenix.android.app.snap.TestHost.click
import com.dralenix.android.app.snap.ui.login.LoginFragment
import com.dralenix.android.app.snap.ui.login.Steps
import com.dralenix.android.app.snap.util.PrefUtils
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * Job: log out from settings returns to login; an expired token, or more than 10 minutes in the
 * background, sends the user back to login with the expired-session message.
 */
@RunWith(RobolectricTestRunner::class)
class SessionJobTest {
    @Before fun setUp() = TestHost.start()
    @After fun tearDown() {
        // The process lifecycle outlives the test, and every later SnapApplication observes it: an
        // observer added to a started lifecycle is started at once, before its test signs the app.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        if (process.currentState.isAtLeast(Lifecycle.State.STARTED)) process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        TestHost.stop()
    }

    private val prefs get() = GlobalContext.get().get<PrefUtils>()

    private fun backAtLogin(from: MainActivity, expired: Boolean) {
        val login = TestHost.next(from, SecondaryProcessActivity::class.java)
        assertTrue(TestHost.screen(login) is LoginFragment)
        assertFalse(prefs.hasLoginJWT())
        assertEquals(expired, ShadowToast.getTextOfLatestToast() == from.getString(R.string.login_expired_session_toast))
    }

    @Test
    fun logOutFromSettings() {
        val home = TestHost.home(Steps.KEVIN, Steps.KEVIN_PASSWORD).get()
        home.findViewById<ViewGroup>(R.id.navigation_footer).getChildAt(1).performClick()
        TestHost.waitFor("settings") { home.findViewById<View>(R.id.item_log_out)?.isShown == true }

        click(home, R.id.item_log_out)
        Steps.answer(Steps.dialog(R.string.dialog_title_logout), yes = true)
        backAtLogin(home, expired = false)
    }

    @Test
    fun expiredTokenSendsBackToLogin() {
        val controller = TestHost.home(Steps.KEVIN, Steps.KEVIN_PASSWORD)
        SessionRules.expireLoginToken()
        controller.pause().resume()
        backAtLogin(controller.get(), expired = true)
    }

    @Test
    fun longBackgroundSendsBackToLogin() {
        // On a device this provider of the merged manifest attaches the process lifecycle, whose
        // start and stop SnapApplication observes; Robolectric installs no providers.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        val login = Robolectric.buildActivity(SecondaryProcessActivity::class.java).setup()
        Steps.signIn(login.get(), Steps.KEVIN, Steps.KEVIN_PASSWORD)
        val home = Steps.started(login.get(), MainActivity::class.java).second
        login.pause().stop()

        // The user leaves the app: the process lifecycle stops 700 ms after the last activity.
        home.pause().stop()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val left = prefs.backgroundedTimestamp!!
        // 11 minutes pass (the app reads the real clock, which a test cannot move).
        prefs.backgroundedTimestamp = left - TimeUnit.MINUTES.toMillis(11)
        home.restart().resume()
        backAtLogin(home.get(), expired = true)
    }
}
