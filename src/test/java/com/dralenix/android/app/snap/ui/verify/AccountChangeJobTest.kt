/*
 * Runs the e-mail change and the password change reachable from settings, each from a home screen
 * that TestHost.home opens for a seeded login. Steps.settings opens the settings page, a row click
 * starts the flow activity on a route that Steps.flowStarted checks, and the Steps helpers drive
 * the identity and credential screens. Each test first triggers the refusals and dismisses their
 * dialogs, then completes the change. It ends by logging in again through TestHost.home with the
 * credentials that should now work.
 */
package com.dralenix.android.app.snap.ui.verify

import android.view.View
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.TestHost
import com.dralenix.android.app.snap.TestHost.click
import com.dralenix.android.app.snap.TestHost.type
import com.dralenix.android.app.snap.ui.verify.Steps.enterCard
import com.dralenix.android.app.snap.ui.verify.Steps.enterDob
import com.dralenix.android.app.snap.ui.verify.Steps.enterSsn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Jobs: change the e-mail and the password from settings.
 */
@RunWith(RobolectricTestRunner::class)
class AccountChangeJobTest {
    @Before fun setUp() = TestHost.start()
    @After fun tearDown() = TestHost.stop()

    @Test
    fun changesTheEmail() {
        val controller = TestHost.home("james.carter@example.com", "Blue\$Heron4821")
        val home = controller.get()
        // This user's home opens with a dialog. It is closed with its negative button rather than
        // the positive one Steps.dismissDialog presses by default.
        Steps.dismissDialog(R.id.txt_neg_dialog)
        Steps.settings(home)
        // No disaster card, so no D-SNAP row.
        assertFalse(Steps.shown(home, R.id.item_view_dsnap))
        click(home, R.id.item_change_email)
        val flow = Steps.flowStarted(home, 503)

        enterCard(flow, "341190")
        enterDob(flow, "11021979")
        enterSsn(flow, "9136")
        Steps.onScreen<VerifyEmailFragment>(flow)
        type(flow, R.id.input_edit_email, "jim.carter@example.com")
        // The confirmation differs only in its domain, which is enough to show the mismatch error
        // and keep the button disabled.
        type(flow, R.id.input_edit_email_confirm, "jim.carter@example.org")
        assertEquals(flow.getString(R.string.email_mismatch), Steps.text(flow, R.id.txt_error))
        assertFalse(flow.findViewById<View>(R.id.btn_email).isEnabled)

        type(flow, R.id.input_edit_email, "maria.lopez@example.com")
        type(flow, R.id.input_edit_email_confirm, "maria.lopez@example.com")
        click(flow, R.id.btn_email)
        // The refusal dialog is formatted with the rejected address as a taken user name.
        assertEquals(flow.getString(R.string.dialog_message_dupe_username, "maria.lopez@example.com"), Steps.dialogMessage())
        Steps.dismissDialog()

        type(flow, R.id.input_edit_email, "jim.carter@example.com")
        type(flow, R.id.input_edit_email_confirm, "jim.carter@example.com")
        click(flow, R.id.btn_email)
        Steps.success(flow, R.string.success_title_all_set)

        // Back home, the session has ended; the next login takes the new e-mail.
        click(flow, R.id.btn_success)
        // Pausing and resuming home lets it react to the finished flow; the test then expects home
        // to be finishing, as when the session has ended.
        controller.pause().resume()
        assertTrue(home.isFinishing)
        // Reaching home with the new e-mail and the unchanged password shows the change was
        // stored.
        TestHost.home("jim.carter@example.com", "Blue\$Heron4821")
    }

    @Test
    fun changesThePassword() {
        val controller = TestHost.home("linda.brooks@example.com", "Storm&Shelter55")
        val home = controller.get()
        Steps.settings(home)
        click(home, R.id.item_change_password)
        val flow = Steps.flowStarted(home, 502)

        // enterPasswords already moves past the current-password screen, so the wrong current
        // password is refused only when the new one is set.
        Steps.enterPasswords(flow, "Wrong&Guess123", "Calm&Harbor2025")
        click(flow, R.id.btn_password_set)
        assertEquals(flow.getString(R.string.dialog_message_invalid_password), Steps.dialogMessage())
        Steps.dismissDialog()

        // A new password equal to the current one is refused as too similar.
        Steps.enterPasswords(flow, "Storm&Shelter55", "Storm&Shelter55")
        click(flow, R.id.btn_password_set)
        assertEquals(flow.getString(R.string.dialog_message_reset_password_too_similar), Steps.dialogMessage())
        Steps.dismissDialog()

        // After the dialog the flow is still on the new-password screen, so only the two new
        // fields are retyped.
        type(flow, R.id.input_edit_password, "Calm&Harbor2025")
        type(flow, R.id.input_edit_confirm, "Calm&Harbor2025")
        click(flow, R.id.btn_password_set)
        Steps.success(flow, R.string.success_title_all_done)
        assertEquals(flow.getString(R.string.success_subtitle_password_change), Steps.text(flow, R.id.txt_subtitle))

        click(flow, R.id.btn_success)
        controller.pause().resume()
        assertTrue(home.isFinishing)
        TestHost.home("linda.brooks@example.com", "Calm&Harbor2025")
    }
}
