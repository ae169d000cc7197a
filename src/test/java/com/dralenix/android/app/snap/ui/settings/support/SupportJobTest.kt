/*
 * Sends a support inquiry from the settings row and checks what the backend recorded. A second
 * test sends one from a flow launched without signing in and checks that the refusal keeps the
 * user on the entry screen. Each test idles the main looper after typing, so the entry button
 * reflects the text before it is clicked. The two tests read different backend lists:
 * verifiedInquiries for the accepted inquiry and supportInquiries for the refused one.
 */
package com.dralenix.android.app.snap.ui.settings.support

import android.view.View
import android.widget.EditText
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.TestHost
import com.dralenix.android.app.snap.TestHost.click
import com.dralenix.android.app.snap.ui.settings.SettingsSteps
import com.dralenix.android.app.snap.ui.verify.VerifySuccessFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * Job: customer support from settings: issue type, message, the inquiry reaches the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class SupportJobTest {
    @Before fun setUp() = TestHost.start()
    @After fun tearDown() = TestHost.stop()

    @Test
    fun technicalInquiryReachesSupport() {
        val home = TestHost.home("james.carter@example.com", "Blue\$Heron4821").get()
        SettingsSteps.openSettings(home)
        val flow = SettingsSteps.openRow(home, R.id.item_customer_support)
        SettingsSteps.waitForScreen<SupportIssueTypeFragment>(flow)
        click(flow, R.id.support_technical)
        // The issue type is picked and then confirmed with its own button before the message
        // screen appears.
        click(flow, R.id.btn_support_type)

        SettingsSteps.waitForScreen<SupportEntryFragment>(flow)
        flow.findViewById<EditText>(R.id.edit_support).setText("The balance screen stays blank.")
        ShadowLooper.idleMainLooper()
        click(flow, R.id.btn_support_entry)
        SettingsSteps.waitForScreen<VerifySuccessFragment>(flow)

        // single() also fails if more than one inquiry was recorded.
        val inquiry = TestHost.backend.verifiedInquiries.single()
        assertEquals("james.carter@example.com", inquiry.username())
        // The technical option goes out with the subject "Technical Issue".
        assertEquals("Technical Issue", inquiry.subject())
        assertEquals("The balance screen stays blank.", inquiry.description())
    }

    @Test
    fun refusedInquiryShowsTheErrorAndKeepsTheMessage() {
        // Not signed in: the stand-in refuses the inquiry.
        val flow = TestHost.launch(508)
        // The feedback type is chosen the same way as the technical one: pick it, then confirm.
        click(flow, R.id.support_feedback)
        click(flow, R.id.btn_support_type)
        SettingsSteps.waitForScreen<SupportEntryFragment>(flow)
        flow.findViewById<EditText>(R.id.edit_support).setText("Please add a dark theme.")
        ShadowLooper.idleMainLooper()
        click(flow, R.id.btn_support_entry)

        val error = flow.findViewById<View>(R.id.btn_error)
        // The error button being shown marks that the refusal arrived; waitFor polls until it is.
        TestHost.waitFor("the error") { error.isShown }
        assertTrue(TestHost.screen(flow) is SupportEntryFragment)
        // The typed message stays in the field after the refusal.
        assertEquals("Please add a dark theme.", flow.findViewById<EditText>(R.id.edit_support).text.toString())
        // The refused inquiry leaves nothing in supportInquiries.
        assertTrue(TestHost.backend.supportInquiries.isEmpty())
    }
}
