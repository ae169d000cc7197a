/*
 * Drives the logged-out support path under Robolectric, with each test run between TestHost.start
 * and TestHost.stop. The test fills the four pages of the identity form and waits for the
 * account-found screen. It then opens the support screen from that screen's help link and sends a
 * message. Finally it checks the success screen's subtitle and the one inquiry the TestHost
 * backend recorded.
 */
package com.dralenix.android.app.snap.ui.v3verify

import android.widget.EditText
import android.widget.TextView
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.TestHost
import com.dralenix.android.app.snap.TestHost.click
import com.dralenix.android.app.snap.ui.verify.VerifySuccessFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job: a logged-out user writes to support from the account-found screen, past the reCAPTCHA.
 */
@RunWith(RobolectricTestRunner::class)
class SupportJobTest {
    @Before fun setUp() = TestHost.start()
    @After fun tearDown() = TestHost.stop()

    @Test
    fun unverifiedInquiryReachesSupport() {
        val form = TestHost.launch(551)
        V3Form.fill(form, "Carter", "9136", "11021979", "62521")
        // The check finishes asynchronously, so the test polls with waitFor instead of asserting
        // the screen right after the last page.
        TestHost.waitFor("the account found") { TestHost.screen(form) is AccountFoundFragment }

        click(form, R.id.txt_help_something_else)
        assertTrue(TestHost.screen(form) is SupportFragment)
        form.findViewById<EditText>(R.id.edit_support).setText("My new card never came.")
        click(form, R.id.btn_support_entry)

        TestHost.waitFor("the success screen") { TestHost.screen(form) is VerifySuccessFragment }
        assertEquals(form.getString(R.string.success_subtitle_support_inquiry),
            form.findViewById<TextView>(R.id.txt_subtitle).text.toString())
        // single() fails if the backend holds no inquiry or more than one, so this also proves the
        // message was sent exactly once. No screen in this test takes the e-mail address compared
        // below.
        val inquiry = TestHost.backend.unverifiedInquiries.single()
        assertEquals("My new card never came.", inquiry.description)
        assertEquals("james.carter@example.com", inquiry.emailAddress)
    }
}
