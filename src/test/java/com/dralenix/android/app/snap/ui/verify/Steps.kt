package com.dralenix.android.app.snap.ui.verify

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.TestHost
import com.dralenix.android.app.snap.TestHost.click
import com.dralenix.android.app.snap.TestHost.type
import com.dralenix.android.app.snap.ui.PasswordEditText
import com.dralenix.android.app.snap.ui.activities.MainActivity
import com.dralenix.android.app.snap.ui.activities.SecondaryProcessActivity
import com.dralenix.android.app.snap.ui.settings.SettingsFragment
import com.dralenix.android.app.snap.ui.settings.SettingsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * Steps a user takes through the identity checks and account screens, shared by this package's
 * tests.
 */
internal object Steps {
    /** Signs in from the launcher; returns the login activity once the button is pressed. */
    fun signIn(email: String, password: String): SecondaryProcessActivity {
        val login = TestHost.launch()
        type(login, R.id.input_edit_login_email, email)
        type(login, R.id.input_edit_login_password, password)
        click(login, R.id.btn_login)
        return login
    }

    /** The flow the given activity has started, checked to be on the expected route. */
    fun flowStarted(from: Activity, route: Int): SecondaryProcessActivity {
        var intent: Intent? = null
        TestHost.waitFor("route $route to start") {
            intent = shadowOf(from).nextStartedActivity
            intent != null
        }
        assertEquals(SecondaryProcessActivity::class.java.name, intent!!.component?.className)
        assertEquals(route, intent!!.getIntExtra("VERIFY_ROUTE_KEY", 0))
        return Robolectric.buildActivity(SecondaryProcessActivity::class.java, intent).setup().get()
    }

    /** Goes to the settings page with the footer, once the cardholder has loaded there. */
    fun settings(home: MainActivity): SettingsFragment {
        click(home, R.id.layout_main_account)
        var page: SettingsFragment? = null
        TestHost.waitFor("the settings page") {
            page = home.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().firstOrNull()
            page?.isResumed == true
        }
        val model = ViewModelProvider(page!!).get(SettingsViewModel::class.java)
        TestHost.waitFor("the cardholder") { model.cardHolderLiveData.value != null }
        return page!!
    }

    fun dialogMessage(): String = TestHost.dialog().findViewById<TextView>(R.id.txt_message_dialog).text.toString()

    fun dismissDialog(button: Int = R.id.txt_pos_dialog) {
        val dialog = TestHost.dialog()
        dialog.findViewById<View>(button).performClick()
        TestHost.waitFor("the dialog to close") { !dialog.isShowing }
    }

    /** Types the text one key at a time at the cursor, as a keyboard does, for fields with masks. */
    fun keys(activity: Activity, id: Int, text: String) {
        val view = activity.findViewById<View>(id)
        val edit = if (view is PasswordEditText) view.editText else view as EditText
        for (c in text) {
            edit.text!!.insert(edit.selectionEnd.coerceAtLeast(0), c.toString())
            ShadowLooper.idleMainLooper()
        }
    }

    fun text(activity: Activity, id: Int): String = activity.findViewById<TextView>(id).text.toString()

    fun shown(activity: Activity, id: Int): Boolean = activity.findViewById<View>(id)?.visibility == View.VISIBLE

    /** Waits for the given screen of the flow. */
    inline fun <reified T> onScreen(activity: SecondaryProcessActivity) {
        TestHost.waitFor(T::class.java.simpleName) { TestHost.screen(activity) is T }
    }

    fun enterCard(flow: SecondaryProcessActivity, digits: String) {
        onScreen<CardFragment>(flow)
        keys(flow, R.id.input_edit_card, digits)
        click(flow, R.id.btn_card)
    }

    fun enterDob(flow: SecondaryProcessActivity, dob: String) {
        onScreen<DOBFragment>(flow)
        keys(flow, R.id.input_edit_dob, dob)
        click(flow, R.id.btn_dob)
    }

    fun enterSsn(flow: SecondaryProcessActivity, ssn: String) {
        onScreen<SSNFragment>(flow)
        type(flow, R.id.input_edit_ssn, ssn)
        click(flow, R.id.btn_ssn)
    }

    fun enterZip(flow: SecondaryProcessActivity, zip: String) {
        onScreen<ZipFragment>(flow)
        type(flow, R.id.input_edit_zip, zip)
        click(flow, R.id.btn_zip)
    }

    fun enterPins(flow: SecondaryProcessActivity, pin: String, confirm: String = pin) {
        onScreen<DoublePinFragment>(flow)
        type(flow, R.id.input_edit_pin, pin)
        type(flow, R.id.input_edit_pin_confirm, confirm)
    }

    /** Enters the current password, then the new one twice, on the change-password screens. */
    fun enterPasswords(flow: SecondaryProcessActivity, current: String, new: String) {
        onScreen<VerifyPasswordFragment>(flow)
        type(flow, R.id.input_edit_password, current)
        click(flow, R.id.btn_password)
        onScreen<DoublePasswordFragment>(flow)
        type(flow, R.id.input_edit_password, new)
        type(flow, R.id.input_edit_confirm, new)
    }

    /** Waits for the success screen and checks its title. */
    fun success(flow: SecondaryProcessActivity, title: Int) {
        onScreen<VerifySuccessFragment>(flow)
        assertEquals(flow.getString(title), text(flow, R.id.txt_title))
        assertTrue(shown(flow, R.id.btn_success))
    }
}
