/*
 * Checks the v3 identity form page by page, then the screen each outcome of the check leads to:
 * account found, no account found, not registered, or the account choice. Every test launches
 * route 551 through TestHost. It fills the pages with V3Form or types into each page directly,
 * then polls TestHost.screen for the resulting fragment. The accepts helper ties a page's continue
 * button to its error text, so every input it tries also checks that the two agree.
 */
package com.dralenix.android.app.snap.ui.v3verify

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.TestHost
import com.dralenix.android.app.snap.TestHost.click
import com.dralenix.android.app.snap.ui.PasswordEditText
import com.dralenix.android.app.snap.ui.TestFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The rules under the v3 identity form: what each page accepts, and which screen each answer of
 * the check leads to.
 */
@RunWith(RobolectricTestRunner::class)
class V3VerifyRulesTest {
    @Before fun setUp() = TestHost.start()
    @After fun tearDown() = TestHost.stop()

    /** Types into the page and tells whether it lets the user continue (and shows no error). */
    private fun accepts(page: View, text: String): Boolean {
        page.findViewById<PasswordEditText>(R.id.input_edit).editText.setText(text)
        // Runs whatever the text change posted to the main thread, so the button and error are
        // read after the page has reacted.
        ShadowLooper.idleMainLooper()
        val enabled = page.findViewById<View>(R.id.btn_continue).isEnabled
        val error = page.findViewById<View>(R.id.txt_error).visibility == View.VISIBLE
        // The rule held here: an error is visible exactly when continue is disabled and the text
        // is not empty. So "913" on the second page must show an error, while "" on the first is
        // refused silently.
        assertEquals("error shown for \"$text\"", !enabled && text.isNotEmpty(), error)
        return enabled
    }

    @Test
    fun eachPageAcceptsOnlyItsFormat() {
        val form = TestHost.launch(551)
        // One list per page, in page order, of an input and whether the page must accept it. The
        // last entry of each list is the valid answer, and it is still in the field when the loop
        // presses continue.
        val cases = listOf(
            listOf("" to false, "   " to false, "Carter" to true),
            listOf("913" to false, "91a6" to false, "9136" to true),
            listOf("02301979" to false, "01012999" to false, "12311899" to false, "11021979" to true),
            listOf("6252" to false, "62521" to true),
        )
        cases.forEachIndexed { i, page ->
            val view = V3Form.page(form, i)
            for ((text, ok) in page) assertEquals("page $i, \"$text\"", ok, accepts(view, text))
            // The date page writes the digits as MM/DD/YYYY.
            if (i == 2) assertEquals("11/02/1979", view.findViewById<PasswordEditText>(R.id.input_edit).text.toString())
            // Pressing continue with the valid answer in place moves to the next page. After the
            // fourth page this sends the check.
            view.findViewById<View>(R.id.btn_continue).performClick()
        }
        TestHost.waitFor("the account found") { TestHost.screen(form) is AccountFoundFragment }
    }

    @Test
    fun noMatchEndsInNoAccountFoundAndRetryKeepsTheAnswers() {
        val form = TestHost.launch(551)
        // Differs from the matching answers used below only in the ZIP's last digit, which is
        // enough to get no match.
        V3Form.fill(form, "Carter", "9136", "11021979", "62522")
        TestHost.waitFor("no account found") { TestHost.screen(form) is NoAccountFoundFragment }
        // The phone number in the text is a link to the dialer.
        val title = TestHost.screen(form).requireView().findViewById<TextView>(R.id.txt_title)
        val text = title.text as Spanned
        // single() fails unless the title carries exactly one clickable span.
        val link = text.getSpans(0, text.length, ClickableSpan::class.java).single()
        assertEquals("1-555-555-0100", text.substring(text.getSpanStart(link), text.getSpanEnd(link)))
        link.onClick(title)
        // Robolectric records the started activity instead of launching it. Its data is a tel: URI
        // holding only the digits of the linked number.
        assertEquals("tel:15555550100", shadowOf(form).nextStartedActivity.dataString)

        click(form, R.id.btn_retry)
        assertTrue(TestHost.screen(form) is V3VerifyFragment)
        val first = V3Form.page(form, 0)
        // Retry returns to the form with the first page still holding the name, so the answers
        // survive a failed check.
        assertEquals("Carter", first.findViewById<PasswordEditText>(R.id.input_edit).text.toString())
        // Refilling from the kept form with the matching ZIP then reaches the account found
        // screen.
        V3Form.fill(form, "Carter", "9136", "11021979", "62521")
        TestHost.waitFor("the account found") { TestHost.screen(form) is AccountFoundFragment }
    }

    @Test
    fun unregisteredIdentityLeadsToRegistration() {
        val form = TestHost.launch(551)
        V3Form.fill(form, "Martinez", "5170", "08111995", "61801")
        TestHost.waitFor("not registered") { TestHost.screen(form) is AccountNotRegistered }

        click(form, R.id.btn_register)
        assertTrue(TestHost.screen(form) is TestFragment)
        // Register opens a page inside the app's WebView, and only a path segment of the loaded
        // URL is checked.
        assertTrue(shadowOf(form.findViewById<WebView>(R.id.test_web)).lastLoadedUrl.contains("/user-setup/"))
    }

    @Test
    fun noneOfTheseAccountsEndsInNoAccountFound() {
        val form = TestHost.launch(551)
        V3Form.fill(form, "Lopez", "4471", "03141986", "62704")
        TestHost.waitFor("the account choice") { TestHost.screen(form) is SelectAccountFragment }
        val rows = form.findViewById<RecyclerView>(R.id.rv_select_account)
        // The rows fill asynchronously, so the test waits for exactly two before reading the last
        // one.
        TestHost.waitFor("the rows") { rows.childCount == 2 }
        val last = rows.getChildAt(1)
        assertEquals(form.getString(R.string.none_of_these), last.findViewById<TextView>(R.id.txt_account_row).text.toString())
        // Choosing the none-of-these row ends on the same screen as a failed match.
        last.performClick()
        TestHost.waitFor("no account found") { TestHost.screen(form) is NoAccountFoundFragment }
    }
}
