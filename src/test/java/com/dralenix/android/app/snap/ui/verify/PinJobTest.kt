/*
 * Sets and changes card PINs through the flow activity. A user whose card is mailed gets a PIN
 * offer in a dialog at home, and the settings PIN row starts the same route, 505. After the card
 * number, the date of birth and the SSN, the PIN screen refuses a PIN equal to the SSN digits and
 * then accepts another one. Once the card is active, home makes no offer and the PIN row starts
 * route 501. There a wrong SSN is refused with a dialog before the PIN screen is reached.
 */
package com.dralenix.android.app.snap.ui.verify

import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.TestHost
import com.dralenix.android.app.snap.TestHost.click
import com.dralenix.android.app.snap.ui.verify.Steps.enterCard
import com.dralenix.android.app.snap.ui.verify.Steps.enterDob
import com.dralenix.android.app.snap.ui.verify.Steps.enterPins
import com.dralenix.android.app.snap.ui.verify.Steps.enterSsn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Jobs: set the PIN of a mailed card (from home's offer and the settings PIN row), and change the
 * PIN of an active card from settings.
 */
@RunWith(RobolectricTestRunner::class)
class PinJobTest {
    @Before fun setUp() = TestHost.start()
    @After fun tearDown() = TestHost.stop()

    @Test
    fun setsThePinOfAMailedCard() {
        val home = TestHost.home("james.carter@example.com", "Blue\$Heron4821").get()
        assertEquals(home.getString(R.string.activate_card_snap_message), Steps.dialogMessage())
        Steps.dismissDialog()
        // Accepting the offer starts the flow, and this activity is the one the test drives.
        val flow = Steps.flowStarted(home, 505)
        Steps.settings(home)
        click(home, R.id.item_pin_management)
        // The settings PIN row starts the same route; that second activity is only checked, never
        // used.
        Steps.flowStarted(home, 505)

        enterCard(flow, "341190")
        enterDob(flow, "11021979")
        enterSsn(flow, "9136")
        // The stand-in refuses the SSN's last four; the screen says why.
        enterPins(flow, "9136")
        // The PIN just entered equals the SSN digits entered above, and confirm defaults to the
        // same value. The title still reads as setting a PIN because the card is not active yet.
        assertEquals(flow.getString(R.string.pin_set_title), Steps.text(flow, R.id.txt_title))
        click(flow, R.id.btn_pin)
        assertEquals(flow.getString(R.string.error_pin_contains_ssn_or_dob), Steps.dialogMessage())
        Steps.dismissDialog()
        enterPins(flow, "2580")
        click(flow, R.id.btn_pin)
        Steps.success(flow, R.string.success_title_all_done)
        assertEquals(flow.getString(R.string.success_subtitle_pin_set), Steps.text(flow, R.id.txt_subtitle))

        // The card is active now: no offer at home, and the PIN row changes the PIN.
        ShadowDialog.reset()
        // ShadowDialog.reset just before this clears the dialogs recorded so far, so the check
        // below sees only what the new home shows.
        val again = TestHost.home("james.carter@example.com", "Blue\$Heron4821").get()
        // Passes when there is no dialog at all or one that is not showing.
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)
        Steps.settings(again)
        click(again, R.id.item_pin_management)
        Steps.flowStarted(again, 501)
    }

    @Test
    fun changesThePinOfAnActiveCard() {
        val home = TestHost.home("linda.brooks@example.com", "Storm&Shelter55").get()
        Steps.settings(home)
        click(home, R.id.item_pin_management)
        val flow = Steps.flowStarted(home, 501)

        enterCard(flow, "129463")
        enterDob(flow, "05091975")
        // A wrong SSN ends the check with a dialog. Afterwards the flow is back on the card
        // screen, so all three steps are entered again.
        enterSsn(flow, "1111")
        assertEquals(flow.getString(R.string.dialog_message_verify), Steps.dialogMessage())
        Steps.dismissDialog()

        enterCard(flow, "129463")
        enterDob(flow, "05091975")
        enterSsn(flow, "0918")
        enterPins(flow, "4826")
        // On an active card the same PIN screen carries the change title instead of the set title.
        assertEquals(flow.getString(R.string.pin_change_title), Steps.text(flow, R.id.txt_title))
        click(flow, R.id.btn_pin)
        Steps.success(flow, R.string.success_title_all_done)
        assertEquals(flow.getString(R.string.success_subtitle_pin_change), Steps.text(flow, R.id.txt_subtitle))
    }
}
