package com.dralenix.android.app.snap.ui.login

import android.view.View
import android.widget.TextView
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.TestHost
import com.dralenix.android.app.snap.TestHost.click
import com.dralenix.android.app.snap.TestHost.type
import com.dralenix.android.app.snap.ui.activities.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job: the app starts on the login screen and a seeded user signs in to home.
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
}
