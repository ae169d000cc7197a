package com.dralenix.android.app.snap.ui.login

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.TestHost
import com.dralenix.android.app.snap.TestHost.click
import com.dralenix.android.app.snap.TestHost.type
import com.dralenix.android.app.snap.ui.activities.MainActivity
import com.dralenix.android.app.snap.ui.activities.SecondaryProcessActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/**
 * What a user does on the way to home, shared by the tests of the login, home and settings jobs.
 */
object Steps {
    const val MARIA = "maria.lopez@example.com"
    const val MARIA_PASSWORD = "Harvest#Moon2024"
    const val JAMES = "james.carter@example.com"
    const val JAMES_PASSWORD = "Blue\$Heron4821"
    const val KEVIN = "kevin.osei@example.com"
    const val KEVIN_PASSWORD = "Copper%Kettle36"

    fun signIn(activity: Activity, email: String, password: String) {
        type(activity, R.id.input_edit_login_email, email)
        type(activity, R.id.input_edit_login_password, password)
        click(activity, R.id.btn_login)
    }

    /** The activity the given one has started (for a result or not), as its controller. */
    fun <T : Activity> started(from: Activity, type: Class<T>, route: Int? = null): Pair<Intent, ActivityController<T>> {
        var intent: Intent? = null
        TestHost.waitFor("${type.simpleName} to start") {
            // Robolectric lists each start twice, with and without its request code.
            shadowOf(from).nextStartedActivityForResult
            intent = shadowOf(from).nextStartedActivity
            intent != null && intent!!.component?.className == type.name &&
                (route == null || intent!!.getIntExtra("VERIFY_ROUTE_KEY", 0) == route)
        }
        return intent!! to Robolectric.buildActivity(type, intent).setup()
    }

    /** On the account chooser (route 540): picks the account shown under that name and confirms. */
    fun chooseAccount(chooser: SecondaryProcessActivity, name: String) {
        assertTrue(TestHost.screen(chooser) is ChooseAccountFragment)
        val spinner = chooser.findViewById<Spinner>(R.id.spinner_account)
        val names = (0 until spinner.adapter.count).map { spinner.adapter.getItem(it).toString() }
        spinner.setSelection(names.indexOf(name))
        ShadowLooper.idleMainLooper()
        click(chooser, R.id.btn_choose_account)
        TestHost.waitFor("the chooser to close") { chooser.isFinishing }
    }

    /** Maria signs in, picks the named account and lands on home. */
    fun mariaHome(account: String = "SNAP/Cash"): ActivityController<MainActivity> {
        val login = TestHost.launch()
        signIn(login, MARIA, MARIA_PASSWORD)
        val (request, chooser) = started(login, SecondaryProcessActivity::class.java, 540)
        chooseAccount(chooser.get(), account)
        shadowOf(login).receiveResult(request, shadowOf(chooser.get()).resultCode, null)
        return started(login, MainActivity::class.java).second
    }

    fun dialog(title: Int): Dialog = TestHost.dialog().also {
        assertEquals(it.context.getString(title), it.findViewById<TextView>(R.id.txt_title_dialog).text.toString())
    }

    fun answer(dialog: Dialog, yes: Boolean) {
        dialog.findViewById<View>(if (yes) R.id.txt_pos_dialog else R.id.txt_neg_dialog).performClick()
        ShadowLooper.idleMainLooper()
    }
}
