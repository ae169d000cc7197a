package com.dralenix.android.app.snap.ui.settings

import android.view.View
import androidx.fragment.app.Fragment
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.TestHost
import com.dralenix.android.app.snap.TestHost.click
import com.dralenix.android.app.snap.model.response.cardholder.Cardholder
import com.dralenix.android.app.snap.network.SnapCaller
import com.dralenix.android.app.snap.ui.PasswordEditText
import com.dralenix.android.app.snap.ui.activities.MainActivity
import com.dralenix.android.app.snap.ui.activities.SecondaryProcessActivity
import com.dralenix.android.app.snap.util.PrefUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.koin.java.KoinJavaComponent.inject
import org.robolectric.shadows.ShadowLooper

/**
 * Steps of the settings jobs, taken as a user takes them: sign in from the launcher, open the
 * settings tab, tap a row, fill the identity form.
 */
internal object SettingsSteps {

    /** Opens the settings tab and waits for the cardholder it fetches. */
    fun openSettings(home: MainActivity) {
        click(home, R.id.layout_main_account)
        // The messages row is labelled once the login check has loaded the cardholder.
        val loaded = String.format(home.getString(R.string.settings_broadcast_count), 4)
        TestHost.waitFor("settings with the cardholder") {
            home.findViewById<SettingsItemRow>(R.id.item_broadcast_messages)?.text == loaded
        }
    }

    /** Taps a settings row and starts the flow it asks for. */
    fun openRow(home: MainActivity, row: Int): SecondaryProcessActivity {
        click(home, row)
        return TestHost.next(home, SecondaryProcessActivity::class.java)
    }

    fun prefs(): PrefUtils = inject<PrefUtils>(PrefUtils::class.java).value

    /** The signed-in cardholder as the stand-in has it now, read the way the app reads it. */
    fun fetchCardholder(): Cardholder = runBlocking {
        inject<SnapCaller>(SnapCaller::class.java).value.getEBTAccount(prefs().loginJWT!!).body()!!
    }

    inline fun <reified T : Fragment> waitForScreen(activity: SecondaryProcessActivity): T {
        TestHost.waitFor("${T::class.java.simpleName}") {
            runCatching { TestHost.screen(activity) }.getOrNull() is T
        }
        return TestHost.screen(activity) as T
    }

    /**
     * Fills the identity form one page at a time: last name, SSN last 4, DOB, ZIP. Each page is a
     * ViewPager2 fragment the activity's fragment manager holds under the tag "f<position>".
     */
    fun verifyIdentity(activity: SecondaryProcessActivity, vararg answers: String) {
        answers.forEachIndexed { page, answer ->
            lateinit var view: View
            TestHost.waitFor("identity page $page") {
                val v = activity.supportFragmentManager.findFragmentByTag("f$page")?.view
                if (v != null) view = v
                v != null
            }
            view.findViewById<PasswordEditText>(R.id.input_edit).editText.setText(answer)
            ShadowLooper.idleMainLooper()
            val next = view.findViewById<View>(R.id.btn_continue)
            assertTrue("continue enabled on page $page", next.isEnabled)
            next.performClick()
            ShadowLooper.idleMainLooper()
        }
    }

    fun tapDialogButton(primary: Boolean = true) {
        TestHost.dialog().findViewById<View>(if (primary) R.id.txt_pos_dialog else R.id.txt_neg_dialog).performClick()
        ShadowLooper.idleMainLooper()
    }
}
