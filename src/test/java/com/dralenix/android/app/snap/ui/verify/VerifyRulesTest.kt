/*
 * Checks the field rules of the identity and credential screens before anything is sent. These are
 * the PIN errors, the password requirement list, the phone, card and date masks, and what the card
 * and date screens pass on to the SSN screen. Each test launches a route straight into the flow
 * activity with TestHost.launch. It reads each screen's error text, button state or accessibility
 * descriptions. Steps.keys types one character at a time so masks run, while type sets the whole
 * text at once.
 */
package com.dralenix.android.app.snap.ui.verify

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.TestHost
import com.dralenix.android.app.snap.TestHost.click
import com.dralenix.android.app.snap.TestHost.type
import com.dralenix.android.app.snap.ui.PasswordEditText
import com.dralenix.android.app.snap.ui.activities.SecondaryProcessActivity
import com.dralenix.android.app.snap.ui.verify.Steps.enterCard
import com.dralenix.android.app.snap.ui.verify.Steps.enterDob
import com.dralenix.android.app.snap.ui.verify.Steps.enterSsn
import com.dralenix.android.app.snap.ui.verify.Steps.keys
import com.dralenix.android.app.snap.ui.verify.Steps.shown
import com.dralenix.android.app.snap.ui.verify.Steps.text
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The rules the identity and credential screens enforce before anything is sent.
 */
@RunWith(RobolectricTestRunner::class)
class VerifyRulesTest {
    @Before fun setUp() = TestHost.start()
    @After fun tearDown() = TestHost.stop()

    private fun enabled(flow: SecondaryProcessActivity, id: Int) = flow.findViewById<View>(id).isEnabled

    /**
     * Deletes only the last character, like one backspace press, then idles the looper so the
     * field has reacted before the button is read.
     */
    private fun backspace(flow: SecondaryProcessActivity, id: Int) {
        val edit = flow.findViewById<PasswordEditText>(id).editText
        edit.text!!.delete(edit.length() - 1, edit.length())
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun pinRules() {
        val flow = TestHost.launch(523)
        Steps.onScreen<DoublePinFragment>(flow)
        // The confirm field is set before the PIN, so the error read afterwards reflects both
        // fields. null means no error is visible.
        fun error(pin: String, confirm: String = pin): String? {
            type(flow, R.id.input_edit_pin_confirm, confirm)
            type(flow, R.id.input_edit_pin, pin)
            return if (shown(flow, R.id.txt_error)) text(flow, R.id.txt_error) else null
        }
        // Three digits is too short. The next cases are a leading zero, one repeated digit, and a
        // run of four going up ("3456") or down ("8765").
        assertEquals(flow.getString(R.string.pin_invalid), error("258"))
        assertEquals(flow.getString(R.string.pin_error_zero), error("0258"))
        assertEquals(flow.getString(R.string.pin_all_same), error("7777"))
        assertEquals(flow.getString(R.string.pin_error_sequential), error("3456"))
        assertEquals(flow.getString(R.string.pin_error_sequential), error("8765"))
        assertEquals(flow.getString(R.string.pin_mismatch), error("2580", "2581"))
        // While the two fields differ, the button stays disabled. It enables only when both hold
        // the same valid PIN.
        assertFalse(enabled(flow, R.id.btn_pin))
        assertEquals(null, error("2580"))
        assertTrue(enabled(flow, R.id.btn_pin))
    }

    @Test
    fun passwordRules() {
        // After an identity check the verified name is known to the password rules.
        Steps.signIn("linda.brooks@example.com", "Storm&Shelter55")
        // This identity check runs until the PIN screen appears and stops there. It comes after a
        // sign-in and before the password flow is launched.
        val check = TestHost.launch(501)
        enterCard(check, "129463")
        enterDob(check, "05091975")
        enterSsn(check, "0918")
        Steps.onScreen<DoublePinFragment>(check)

        val flow = TestHost.launch(502)
        Steps.onScreen<VerifyPasswordFragment>(flow)
        type(flow, R.id.input_edit_password, "Storm&Shelter55")
        click(flow, R.id.btn_password)
        Steps.onScreen<DoublePasswordFragment>(flow)
        val rules = mapOf(
            "length" to R.id.ll_password_length, "three" to R.id.ll_password_at_least_three,
            "upper" to R.id.ll_password_upper, "lower" to R.id.ll_password_lower,
            "number" to R.id.ll_password_number, "symbol" to R.id.ll_password_symbol,
            "name" to R.id.ll_password_no_username_or_full_name, "space" to R.id.ll_password_no_empty_space,
            "match" to R.id.ll_password_match)
        val unmet = flow.getString(R.string.password_cd_unchecked_requirement)
        // As in the PIN test, the confirm field is set first and then the password. The result is
        // the set of rule names whose row is described as unchecked.
        fun failing(password: String, confirm: String = password): Set<String> {
            type(flow, R.id.input_edit_confirm, confirm)
            type(flow, R.id.input_edit_password, password)
            return rules.filterValues { flow.findViewById<View>(it).contentDescription == unmet }.keys
        }
        // "short" is five lowercase letters, so it fails length and three-of-four, plus upper,
        // number and symbol; lower is met, so it is absent.
        assertEquals(setOf("length", "three", "upper", "number", "symbol"), failing("short"))
        // "Longenough" has ten characters of two kinds, so length passes while three-of-four,
        // number and symbol fail.
        assertEquals(setOf("three", "number", "symbol"), failing("Longenough"))
        // This password has 21 characters and every kind, so only the length rule fails, which
        // shows 21 is over the limit.
        assertEquals(setOf("length"), failing("Twenty&OneCharacters1"))
        assertEquals(setOf("space"), failing("Calm Harbor2025"))
        assertEquals(setOf("match"), failing("Calm&Harbor2025", "Calm&Harbor2026"))
        // The name rule fails although the parts differ in case from the verified name, so the
        // comparison ignores case.
        assertEquals(setOf("name"), failing("brooks#LINDA25"))
        // Any unmet rule keeps the set button disabled.
        assertFalse(enabled(flow, R.id.btn_password_set))
        // Three kinds of character of the four are enough.
        assertEquals(setOf("upper"), failing("calm&harbor2025"))
        // "calm&harbor2025" has lower, symbol and number, so only upper is unmet, and the button
        // is enabled anyway.
        assertTrue(enabled(flow, R.id.btn_password_set))
    }

    @Test
    fun phoneNumberLayout() {
        // No route starts on the registration steps, so the phone step is opened directly.
        val flow = TestHost.launch(500)
        Steps.onScreen<VerifySuccessFragment>(flow)
        // The route key travels in the bundle under the same key the launch used.
        TestHost.screen(flow).findNavController().navigate(R.id.to_phone, bundleOf("VERIFY_ROUTE_KEY" to 500))
        Steps.onScreen<VerifyPhoneFragment>(flow)
        // Typed with its country digit and dashes, which stops the formatter.
        keys(flow, R.id.input_edit_phone, "1-555-123-4567")
        // "1-555-123-4567" stays as typed, 14 characters, and continue stays disabled.
        assertEquals(14, text(flow, R.id.input_edit_phone).length)
        assertFalse(enabled(flow, R.id.btn_phone))
        type(flow, R.id.input_edit_phone, "")
        keys(flow, R.id.input_edit_phone, "5551234567")
        // Ten bare digits are formatted as "(555) 123-4567", and only then is continue enabled.
        assertEquals("(555) 123-4567", text(flow, R.id.input_edit_phone))
        assertTrue(enabled(flow, R.id.btn_phone))
    }

    @Test
    fun cardNumberAndDateChecks() {
        val flow = TestHost.launch(505)
        Steps.onScreen<CardFragment>(flow)
        // Five digits are one short of six, so the error shows and continue is disabled. The sixth
        // digit completes the number, and the mask puts a space after the first two.
        keys(flow, R.id.input_edit_card, "34119")
        assertTrue(shown(flow, R.id.txt_error))
        assertFalse(enabled(flow, R.id.btn_card))
        keys(flow, R.id.input_edit_card, "0")
        assertEquals("34 1190", flow.findViewById<PasswordEditText>(R.id.input_edit_card).editText.text.toString())
        assertFalse(shown(flow, R.id.txt_error))
        // Cleared all at once, as by selecting the number and deleting it.
        type(flow, R.id.input_edit_card, "")
        assertFalse(enabled(flow, R.id.btn_card))
        keys(flow, R.id.input_edit_card, "341190")
        // Removing one of the six digits disables continue again; typing it back lets the click go
        // through.
        backspace(flow, R.id.input_edit_card)
        assertFalse(enabled(flow, R.id.btn_card))
        keys(flow, R.id.input_edit_card, "0")
        click(flow, R.id.btn_card)

        Steps.onScreen<DOBFragment>(flow)
        val dob = flow.findViewById<PasswordEditText>(R.id.input_edit_dob).editText
        // The wrong dates in order: month 13, February 30, a year too early, a year in the future,
        // and only seven digits.
        for (wrong in listOf("13021979", "02302000", "01011899", "01012999", "1102197")) {
            // keys inserts at the cursor, so the field is cleared first or the new digits would be
            // added to the last date.
            dob.setText("")
            keys(flow, R.id.input_edit_dob, wrong)
            assertTrue(wrong, shown(flow, R.id.txt_error))
            assertFalse(wrong, enabled(flow, R.id.btn_dob))
        }
        dob.setText("")
        keys(flow, R.id.input_edit_dob, "11021979")
        assertEquals("11/02/1979", dob.text.toString())
        // Eight valid digits are written as MM/DD/YYYY, and the error is hidden.
        assertFalse(shown(flow, R.id.txt_error))
        click(flow, R.id.btn_dob)

        // The SSN screen got the card and the date under the keys it reads.
        Steps.onScreen<SSNFragment>(flow)
        // The arguments hold the card digits without the mask's space, the date with its slashes,
        // and the route that was launched.
        val args = TestHost.screen(flow).requireArguments()
        assertEquals("341190", args.getString("CARDNUMBERKEYFORVERIFY"))
        assertEquals("11/02/1979", args.getString("verifyDOBKey"))
        assertEquals(505, args.getInt("VERIFY_ROUTE_KEY"))
    }
}
