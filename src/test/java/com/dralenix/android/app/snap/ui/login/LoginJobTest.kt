package com.dralenix.android.app.snap.ui.login

import android.view.View
import android.widget.TextView
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.TestHost
import com.dralenix.android.app.snap.TestHost.click
import com.dralenix.android.app.snap.TestHost.type
import com.dralenix.android.app.snap.ui.activities.MainActivity
import org.junit.After
import com.dralenix.android.app.snap.ui.util.SnapToggleSwitch
import java.time.Duration
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock

/**
 * Job: the app starts on the login screen and a seeded user signs in to home; an empty or
 * malformed email and a wrong password show their errors; remember-me keeps the email for the
 * next start.
 */
@RunWith(RobolectricTestRunner::class)
class LoginJobTest {
    @Before fun setUp() = TestHost.start()
    @After fun tearDown() = TestHost.stop()

    @Test
    fun signsInToHome() {
        val activity = TestHost.launch()
        assertTrue(TestHost.screen(activity) is LoginFragment)

        type(activity, R.id.input_edit_login_email, "james.carter@example.com")
        type(activity, R.id.input_edit_login_password, "Blue\$Heron4821")
        click(activity, R.id.btn_login)

        val home = TestHost.next(activity, MainActivity::class.java)
        TestHost.waitFor("balances") {
            home.findViewById<View>(R.id.view_balance_header_start)?.visibility == View.VISIBLE
        }
    }

    @Test
    fun wrongPasswordShowsTheError() {
        val activity = TestHost.launch()
        type(activity, R.id.input_edit_login_email, "james.carter@example.com")
        type(activity, R.id.input_edit_login_password, "Not-the-password1")
        click(activity, R.id.btn_login)

        val error = activity.findViewById<TextView>(R.id.txt_error)
        TestHost.waitFor("the error") { error.visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.login_invalid_login), error.text.toString())
    }

    @Test
    fun emptyOrMalformedEmailShowsTheError() {
        val activity = TestHost.launch()
        val error = activity.findViewById<TextView>(R.id.txt_error)
        click(activity, R.id.btn_login)
        assertEquals(activity.getString(R.string.email_title_enter), error.text.toString())

        type(activity, R.id.input_edit_login_email, "james.carter@example")
        type(activity, R.id.input_edit_login_password, "Blue\$Heron4821")
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        click(activity, R.id.btn_login)
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(activity.getString(R.string.email_invalid), error.text.toString())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun rememberMeKeepsTheEmailForTheNextStart() {
        // On a device whose language lowercases 'I' to a dotless letter, too.
        val locale = Locale.getDefault()
        Locale.setDefault(Locale("tr"))
        try {
            val first = TestHost.launch()
            val remember = first.findViewById<SnapToggleSwitch>(R.id.switch_login_remember)
            remember.performClick()
            Steps.signIn(first, "Kevin.OSEI@example.com", Steps.KEVIN_PASSWORD)
            TestHost.next(first, MainActivity::class.java)

            val next = TestHost.launch()
            assertEquals("kevin.osei@example.com", next.findViewById<TextView>(R.id.input_edit_login_email).text.toString())
            assertTrue(next.findViewById<SnapToggleSwitch>(R.id.switch_login_remember).isSwitchedOn)
        } finally {
            Locale.setDefault(locale)
        }
    }

    /**
     * The form's checks before any request: an email is required and must look like one, and so
     * must a password; an email already typed shows its fault as it is typed.
     */
    @Test
    fun loginFieldChecks() {
        val activity = TestHost.launch()
        val error = activity.findViewById<TextView>(R.id.txt_error)
        type(activity, R.id.input_edit_login_email, "james.carter")
        assertEquals(activity.getString(R.string.email_invalid), error.text.toString())
        type(activity, R.id.input_edit_login_email, "james.carter@example.com")
        assertEquals(View.INVISIBLE, error.visibility)

        click(activity, R.id.btn_login)
        assertEquals(activity.getString(R.string.password_current_title), error.text.toString())

        // A trailing space typed after the password is not part of it.
        type(activity, R.id.input_edit_login_password, "Blue\$Heron4821 ")
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        click(activity, R.id.btn_login)
        TestHost.next(activity, MainActivity::class.java)
    }
}
