/*
 * Drives the change-address form of a card request through each validation rule by editing one
 * field at a time and reading the single error line, then submits a valid address and checks that
 * it was saved. set and state change a view and then idle the main looper, so the form's listeners
 * run before error() reads the result. Fields are filled in an order where every earlier field is
 * already valid, so each assertion sees the first rule that fails.
 */
package com.dralenix.android.app.snap.ui.settings.request_new

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.TestHost
import com.dralenix.android.app.snap.TestHost.click
import com.dralenix.android.app.snap.ui.activities.SecondaryProcessActivity
import com.dralenix.android.app.snap.ui.settings.SettingsSteps
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The mailing-address form of a card request checks the fields in order (address, city of three
 * letters or more, a state, a ZIP of 5 or 9 digits) and only then lets the change go out.
 */
@RunWith(RobolectricTestRunner::class)
class AddressRulesTest {
    @Before fun setUp() = TestHost.start()
    @After fun tearDown() = TestHost.stop()

    /**
     * Assigned inside the test before set, state or error are called, since all three read it.
     */
    private lateinit var flow: SecondaryProcessActivity

    private fun set(id: Int, text: String) {
        flow.findViewById<EditText>(id).setText(text)
        // Idling lets the text-change work posted to the main looper run, so the error line
        // reflects the new text.
        ShadowLooper.idleMainLooper()
    }

    private fun state(code: String) {
        // The position is the code's index in us_state_codes, so that array's order must match the
        // spinner's entries.
        flow.findViewById<Spinner>(R.id.spinner_state).setSelection(flow.resources.getStringArray(R.array.us_state_codes).indexOf(code))
        ShadowLooper.idleMainLooper()
    }

    /** The error shown, or null when the form is accepted. */
    private fun error(): String? {
        val button = flow.findViewById<View>(R.id.btn_request_new)
        val error = flow.findViewById<TextView>(R.id.txt_error)
        // The request button must be enabled exactly when no error shows; a mismatch fails here
        // instead of at submission.
        assertEquals(error.visibility != View.VISIBLE, button.isEnabled)
        return if (error.visibility == View.VISIBLE) error.text.toString() else null
    }

    @Test
    fun undeliveredCardAddressIsCheckedBeforeItChanges() {
        val home = TestHost.home("nora.ellis@example.com", "Cedar!Brook47").get()
        SettingsSteps.openSettings(home)
        flow = SettingsSteps.openRow(home, R.id.item_card_cancel_and_replacement)
        SettingsSteps.waitForScreen<RequestNewCardAddressFragment>(flow)
        click(flow, R.id.txt_change_address)
        SettingsSteps.waitForScreen<RequestNewCardChangeAddressFragment>(flow)
        val text = { id: Int -> flow.getString(id) }

        set(R.id.edit_zip, "1")
        set(R.id.edit_address, "")
        // The ZIP is already invalid ("1"), but the empty address is reported, because the address
        // is checked first.
        assertEquals(text(R.string.address_address_required), error())
        set(R.id.edit_address, "9 Elm Road")
        set(R.id.edit_city, "")
        assertEquals(text(R.string.address_city_required), error())
        set(R.id.edit_city, "Al")
        // "Al" has two letters, under the three-letter minimum, so it gives the invalid message
        // rather than the required one.
        assertEquals(text(R.string.address_city_invalid), error())
        set(R.id.edit_city, "Alton")
        // "State" selects the prompt entry of the list, which counts as no state chosen.
        state("State")
        assertEquals(text(R.string.address_state_required), error())
        state("MO")
        // Once the address, city and state all pass, the "1" typed at the start becomes the
        // reported error.
        assertEquals(text(R.string.address_zip_invalid), error())
        set(R.id.edit_zip, "")
        assertEquals(text(R.string.address_zip_required), error())
        set(R.id.edit_zip, "630011234")
        // Nine digits are accepted as well as five.
        assertEquals(null, error())
        set(R.id.edit_zip, "63001")
        assertEquals(null, error())

        click(flow, R.id.btn_request_new)
        SettingsSteps.waitForScreen<RequestNewCardAddressFragment>(flow)
        val saved = SettingsSteps.fetchCardholder()
        // The saved address carries the five-digit ZIP entered last, not the nine-digit one.
        assertEquals("9 Elm Road, Alton, MO 63001", "${saved.address1}, ${saved.city}, ${saved.state} ${saved.zip}")
    }
}
