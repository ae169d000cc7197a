/*
 * Opens the disaster card's details from settings for a user who has one. Steps.settings loads the
 * page, and the D-SNAP row starts the flow on route 544. The flow asks for the date of birth, the
 * SSN digits and the ZIP, with no card number. ViewCardInfoFragment then shows the full number in
 * groups of four, together with the cardholder's name.
 */
package com.dralenix.android.app.snap.ui.verify

import android.view.View
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.TestHost
import com.dralenix.android.app.snap.TestHost.click
import com.dralenix.android.app.snap.ui.settings.ViewCardInfoFragment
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
 * Job: a user with a disaster card views its full number from settings.
 */
@RunWith(RobolectricTestRunner::class)
class DsnapCardJobTest {
    @Before fun setUp() = TestHost.start()
    @After fun tearDown() = TestHost.stop()

    @Test
    fun showsTheDisasterCardNumber() {
        val home = TestHost.home("linda.brooks@example.com", "Storm&Shelter55").get()
        Steps.settings(home)
        // AccountChangeJobTest checks the opposite case, a user without such a card, for whom this
        // row is hidden.
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.item_view_dsnap).visibility)
        click(home, R.id.item_view_dsnap)
        val flow = Steps.flowStarted(home, 544)

        enterDob(flow, "05091975")
        enterSsn(flow, "0918")
        enterZip(flow, "62914")
        Steps.onScreen<ViewCardInfoFragment>(flow)
        assertEquals("5077 0488 0012 9463", Steps.text(flow, R.id.txt_number_card_info))
        assertEquals("Linda M. Brooks", Steps.text(flow, R.id.txt_name_card_info))
    }
}
