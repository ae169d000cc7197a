/*
 * Runs the whole replacement path for one account: the identity check, cancelling with reason 3,
 * confirming, editing the mailing address, confirming the request, and then reopening the cancel
 * row from home. The home activity's controller is kept so that it can be paused and resumed once
 * the secondary flow finishes. The closing assertions read both the screen text and the cardholder
 * fetched again from the backend, so the UI and the stored card are checked together.
 */
package com.dralenix.android.app.snap.ui.settings.request_new

import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.TestHost
import com.dralenix.android.app.snap.TestHost.click
import com.dralenix.android.app.snap.ui.settings.SettingsSteps
import com.dralenix.android.app.snap.ui.settings.deactivate.DeactivateReasonsFragment
import com.dralenix.android.app.snap.ui.verify.VerifySuccessFragment
import java.text.DateFormat
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * Job: after cancelling a card, request a new one at a changed mailing address; the new card shows
 * afterwards (the cancel row then says it was mailed today).
 */
@RunWith(RobolectricTestRunner::class)
class RequestCardJobTest {
    @Before fun setUp() = TestHost.start()
    @After fun tearDown() = TestHost.stop()

    @Test
    fun newCardIsRequestedAtTheChangedAddress() {
        val homeController = TestHost.home("kevin.osei@example.com", "Copper%Kettle36")
        val home = homeController.get()
        SettingsSteps.openSettings(home)
        val flow = SettingsSteps.openRow(home, R.id.item_card_cancel_and_replacement)
        SettingsSteps.verifyIdentity(flow, "Osei", "8864", "09/17/1988", "62702")
        SettingsSteps.waitForScreen<DeactivateReasonsFragment>(flow)
        click(flow, R.id.reason_3_deactivate)
        click(flow, R.id.btn_deactivate)
        SettingsSteps.tapDialogButton()

        SettingsSteps.waitForScreen<RequestNewCardAddressFragment>(flow)
        click(flow, R.id.txt_change_address)
        SettingsSteps.waitForScreen<RequestNewCardChangeAddressFragment>(flow)
        flow.findViewById<EditText>(R.id.edit_address).setText("45 Harbor Street")
        flow.findViewById<EditText>(R.id.edit_address_2).setText("")
        flow.findViewById<EditText>(R.id.edit_city).setText("Peoria")
        flow.findViewById<Spinner>(R.id.spinner_state).setSelection(
            flow.resources.getStringArray(R.array.us_state_codes).indexOf("IA"))
        flow.findViewById<EditText>(R.id.edit_zip).setText("52001")
        // A single idle after all fields are set lets the form validate them before the button is
        // clicked.
        ShadowLooper.idleMainLooper()
        click(flow, R.id.btn_request_new)

        SettingsSteps.waitForScreen<RequestNewCardConfirmFragment>(flow)
        click(flow, R.id.btn_request_confirm)
        SettingsSteps.waitForScreen<VerifySuccessFragment>(flow)
        click(flow, R.id.btn_success)
        // Dismissing the success screen finishes the secondary activity, which leads back to home.
        assertTrue(flow.isFinishing)

        // Back home, the cancel row now finds the card mailed today.
        homeController.pause().resume()
        // The same row now opens on the current-out screen instead of the identity check, because
        // the card has been mailed.
        val again = SettingsSteps.openRow(home, R.id.item_card_cancel_and_replacement)
        SettingsSteps.waitForScreen<RequestNewCardCurrentOutFragment>(again)
        // The title is expected to contain today's date in DateFormat's default style for the
        // current locale.
        val today = DateFormat.getDateInstance().format(Date())
        assertTrue(again.findViewById<TextView>(R.id.txt_title).text.contains(today))
        val card = SettingsSteps.fetchCardholder().primaryCard
        assertEquals("MAILED", card.status)
        // The new address is read from the card's issuanceMailingAddress, not from the
        // cardholder's own address fields.
        assertEquals("45 Harbor Street, Peoria, IA 52001",
            card.issuanceMailingAddress.run { "$address1, $city, $state $zip" })
    }
}
