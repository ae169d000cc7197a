package com.dralenix.android.app.snap.ui.settings.deactivate

import android.view.View
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.TestHost
import com.dralenix.android.app.snap.TestHost.click
import com.dralenix.android.app.snap.network.SnapCaller
import com.dralenix.android.app.snap.ui.activities.SecondaryProcessActivity
import com.dralenix.android.app.snap.ui.settings.SettingsSteps
import com.dralenix.android.app.snap.ui.settings.request_new.DsnapCancelInstructionFragment
import com.dralenix.android.app.snap.ui.settings.request_new.RequestNewCardAddressFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.inject
import org.robolectric.RobolectricTestRunner

/**
 * Job: cancel a card from the settings row: identity check, reason, confirmation; the stand-in's
 * card is deactivated, then the D-SNAP instructions (disaster account) or the new-card request. A
 * card already out of use goes straight to the new-card request.
 */
@RunWith(RobolectricTestRunner::class)
class CancelCardJobTest {
    @Before fun setUp() = TestHost.start()
    @After fun tearDown() = TestHost.stop()

    private fun cancel(email: String, password: String, vararg identity: String, before: () -> Unit = {}): SecondaryProcessActivity {
        val home = TestHost.home(email, password).get()
        before()
        SettingsSteps.openSettings(home)
        val flow = SettingsSteps.openRow(home, R.id.item_card_cancel_and_replacement)
        SettingsSteps.verifyIdentity(flow, *identity)
        SettingsSteps.waitForScreen<DeactivateReasonsFragment>(flow)
        return flow
    }

    @Test
    fun disasterCardIsCancelledAndTheInstructionsShow() {
        val flow = cancel("linda.brooks@example.com", "Storm&Shelter55", "Brooks", "0918", "05/09/1975", "62914")
        click(flow, R.id.reason_2_deactivate)
        click(flow, R.id.btn_deactivate)
        SettingsSteps.tapDialogButton()
        SettingsSteps.waitForScreen<DsnapCancelInstructionFragment>(flow)
        assertEquals("STOLEN", SettingsSteps.fetchCardholder().primaryCard.status)
    }

    @Test
    fun cardThatNeverArrivedIsCancelledAsLost() {
        // Mailed twelve days ago: past the ten-day limit, so the card can be cancelled as never
        // received.
        val flow = cancel("thomas.reed@example.com", "Paper#Lantern63", "Reed", "4316", "06/21/1983", "62650")
        assertEquals(View.VISIBLE, flow.findViewById<View>(R.id.reason_4_deactivate).visibility)
        click(flow, R.id.reason_4_deactivate)
        click(flow, R.id.btn_deactivate)
        SettingsSteps.tapDialogButton()
        SettingsSteps.waitForScreen<RequestNewCardAddressFragment>(flow)
        // A card that never arrived is reported with reason 1's text, as route 555 does too.
        assertEquals("LOST", SettingsSteps.fetchCardholder().primaryCard.status)
    }

    @Test
    fun cardAlreadyOutOfUseGoesStraightToTheNewCard() {
        val flow = cancel("kevin.osei@example.com", "Copper%Kettle36", "Osei", "8864", "09/17/1988", "62702") {
            val card = SettingsSteps.fetchCardholder().primaryCard.id
            runBlocking { inject<SnapCaller>(SnapCaller::class.java).value.deactivateCard("Deactivated", card) }
        }
        assertTrue(flow.findViewById<DeactivationReasonView>(R.id.reason_5_deactivate).isChecked())
        click(flow, R.id.btn_deactivate)
        // Nothing is left to deactivate, so no reason is asked for or sent.
        assertTrue(TestHost.screen(flow) is RequestNewCardAddressFragment)
    }
}
