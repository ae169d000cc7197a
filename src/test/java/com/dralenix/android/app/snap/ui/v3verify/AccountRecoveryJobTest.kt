/*
 * Tests account recovery through the v3 identity form from three entry points: two login help
 * options and the locked-account screen. V3Form finds each page of the form by a fragment tag made
 * of "f" and the page index, fills the page's single input and presses continue. The values must
 * therefore be given in page order. Each test ends by checking the screen the flow lands on and,
 * where an e-mail goes out, what TestHost.backend recorded.
 */
package com.dralenix.android.app.snap.ui.v3verify

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.TestHost
import com.dralenix.android.app.snap.TestHost.click
import com.dralenix.android.app.snap.ui.PasswordEditText
import com.dralenix.android.app.snap.ui.activities.SecondaryProcessActivity
import com.dralenix.android.app.snap.ui.login.LoginLockedFragment
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock

/**
 * The v3 identity form as the user meets it: one page per field, filled and continued in turn.
 */
object V3Form {
    /**
     * Polls until a fragment tagged f plus the index has a view attached to the window, and
     * returns that view.
     */
    fun page(activity: SecondaryProcessActivity, index: Int): View {
        var view: View? = null
        // Pages of a form left earlier stay in the fragment manager, out of the window.
        TestHost.waitFor("page $index of the form") {
            // The lambda assigns the captured var, so the result survives the wait.
            view = activity.supportFragmentManager.fragments
                .firstOrNull { it.tag == "f$index" && it.view?.isAttachedToWindow == true }?.view
            view != null
        }
        // Not null here, because the wait returns only once the predicate has seen a view.
        return view!!
    }

    fun fill(activity: SecondaryProcessActivity, vararg values: String) {
        // The index of each value is also its page number, so value i goes into page i.
        values.forEachIndexed { i, value ->
            val page = page(activity, i)
            page.findViewById<PasswordEditText>(R.id.input_edit).editText.setText(value)
            val next = page.findViewById<View>(R.id.btn_continue)
            // If the page rejects the value, continue stays disabled and the message names the
            // page.
            assertTrue("continue enabled on page $i", next.isEnabled)
            next.performClick()
        }
    }
}

/**
 * Jobs: recover an account from login's help (forgot password, forgot username / find account)
 * and from the locked-account screen.
 */
@RunWith(RobolectricTestRunner::class)
class AccountRecoveryJobTest {
    @Before fun setUp() = TestHost.start()
    @After fun tearDown() = TestHost.stop()

    /**
     * Opens login, taps need-help, picks the given option and returns the activity that option
     * starts, which holds the form.
     */
    private fun helpOption(id: Int): SecondaryProcessActivity {
        val login = TestHost.launch()
        click(login, R.id.txt_need_help)
        val help = TestHost.next(login, SecondaryProcessActivity::class.java)
        click(help, id)
        return TestHost.next(help, SecondaryProcessActivity::class.java)
    }

    @Test
    fun forgotPasswordSendsTheResetLink() {
        val form = helpOption(R.id.help_forgot_password)
        assertTrue(TestHost.screen(form) is V3VerifyFragment)
        // The date of birth is typed without slashes here, unlike the settings identity check.
        V3Form.fill(form, "Carter", "9136", "11021979", "62521")

        TestHost.waitFor("the account found") { TestHost.screen(form) is AccountFoundFragment }
        click(form, R.id.btn_reset_password)
        TestHost.waitFor("the e-mail sent screen") { TestHost.screen(form) is EmailVerificationFragment }

        val sent = TestHost.backend.passwordResetEmails
        // Exactly one reset e-mail went out, to the matched account's address.
        assertEquals(listOf("james.carter@example.com"), sent.map { it.email })
        assertTrue(form.findViewById<TextView>(R.id.txt_title).text.contains("james.carter@example.com"))
    }

    @Test
    fun forgotUsernameShowsTheChosenAccountsEmail() {
        val form = helpOption(R.id.help_forgot_username)
        V3Form.fill(form, "Lopez", "4471", "03141986", "62704")

        // Two EBT accounts match: the user picks the e-mail among them.
        TestHost.waitFor("the account choice") { TestHost.screen(form) is SelectAccountFragment }
        val rows = form.findViewById<RecyclerView>(R.id.rv_select_account)
        // Waits until both matching rows are laid out before reading the first one.
        TestHost.waitFor("the rows") { rows.childCount == 2 }
        assertEquals("maria.lopez@example.com", rows.getChildAt(0).findViewById<TextView>(R.id.txt_account_row).text.toString())
        rows.getChildAt(0).performClick()

        TestHost.waitFor("the account found") { TestHost.screen(form) is AccountFoundFragment }
        // The e-mail of the chosen row is the one shown on the account-found screen.
        assertEquals("maria.lopez@example.com",
            form.findViewById<PasswordEditText>(R.id.input_email).text.toString())
    }

    @Test
    fun lockedAccountChangesPasswordThroughTheIdentityCheck() {
        val login = TestHost.launch()
        TestHost.type(login, R.id.input_edit_login_email, "kevin.osei@example.com")
        TestHost.type(login, R.id.input_edit_login_password, "Wrong#Password1")
        val error = login.findViewById<TextView>(R.id.txt_error)
        // Two failed logins, each waited out until the error shows, with the clock advanced two
        // seconds after each.
        repeat(2) {
            click(login, R.id.btn_login)
            TestHost.waitFor("the error") { error.visibility == View.VISIBLE }
            ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        }
        // The third failed attempt opens a new secondary activity on the locked screen instead of
        // showing the error.
        click(login, R.id.btn_login)

        val locked = TestHost.next(login, SecondaryProcessActivity::class.java)
        assertTrue(TestHost.screen(locked) is LoginLockedFragment)
        click(locked, R.id.btn_change_password)
        // Change password opens the same v3 form inside the locked activity rather than starting a
        // new one.
        assertTrue(TestHost.screen(locked) is V3VerifyFragment)
        V3Form.fill(locked, "Osei", "8864", "09171988", "62702")

        TestHost.waitFor("the account found") { TestHost.screen(locked) is AccountFoundFragment }
        click(locked, R.id.btn_reset_password)
        TestHost.waitFor("the e-mail sent screen") { TestHost.screen(locked) is EmailVerificationFragment }
        // Only the locked account receives the reset e-mail.
        assertEquals(listOf("kevin.osei@example.com"), TestHost.backend.passwordResetEmails.map { it.email })
    }
}
