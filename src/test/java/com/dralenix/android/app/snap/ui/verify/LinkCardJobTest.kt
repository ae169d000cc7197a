/*
 * Links a second EBT card from settings and checks that settings then lists both accounts. The
 * flow on route 541 asks for the card number, typed key by key so its mask applies, then the date
 * of birth, the SSN and the ZIP. It ends on a success screen with the link-account subtitle. After
 * home is paused and resumed, the test waits for the two account rows and reads their labels in
 * order.
 */
package com.dralenix.android.app.snap.ui.verify

import android.widget.LinearLayout
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.TestHost
import com.dralenix.android.app.snap.TestHost.click
import com.dralenix.android.app.snap.ui.PasswordEditText
import com.dralenix.android.app.snap.ui.settings.SettingsItemRow
import com.dralenix.android.app.snap.ui.verify.Steps.enterDob
import com.dralenix.android.app.snap.ui.verify.Steps.enterSsn
import com.dralenix.android.app.snap.ui.verify.Steps.enterZip
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job: link another EBT card from settings; its account is then offered to switch to.
 */
@RunWith(RobolectricTestRunner::class)
class LinkCardJobTest {
    @Before fun setUp() = TestHost.start()
    @After fun tearDown() = TestHost.stop()

    @Test
    fun linksAnotherCard() {
        val controller = TestHost.home("linda.brooks@example.com", "Storm&Shelter55")
        val home = controller.get()
        Steps.settings(home)
        val accounts = home.findViewById<LinearLayout>(R.id.linear_accounts)
        // Before linking, the account list under settings has no rows.
        assertEquals(0, accounts.childCount)
        click(home, R.id.item_account_link)
        val flow = Steps.flowStarted(home, 541)

        Steps.onScreen<CardFragment>(flow)
        // Steps.keys types one digit at a time at the cursor so the mask inserts its space, giving
        // "98 5014".
        Steps.keys(flow, R.id.input_edit_card, "985014")
        assertEquals("98 5014", flow.findViewById<PasswordEditText>(R.id.input_edit_card).editText.text.toString())
        click(flow, R.id.btn_card)
        enterDob(flow, "04262001")
        enterSsn(flow, "0943")
        enterZip(flow, "62703")
        Steps.success(flow, R.string.success_subtitle_link_account)
        click(flow, R.id.btn_success)

        controller.pause().resume()
        TestHost.waitFor("two accounts") { accounts.childCount == 2 }
        val names = (0 until 2).map { (accounts.getChildAt(it) as SettingsItemRow).text }
        // Both the row order and the selected-account suffix on the first row are part of the
        // check.
        assertEquals(listOf("DSNAP " + home.getString(R.string.settings_currently_selected_suffix), "SNAP/Cash"), names)
    }
}
