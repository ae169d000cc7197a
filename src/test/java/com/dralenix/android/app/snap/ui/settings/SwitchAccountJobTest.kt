/*
 * Checks both ways of switching account for a seeded user with two accounts. Each test starts on
 * the SNAP/Cash balance and must end with home's start header showing the PEBT balance. From home,
 * the account name opens the chooser at route 540; from settings, an account row plus a confirm
 * dialog does the switch. waitForBalance polls because balances load after home is shown.
 */
package com.dralenix.android.app.snap.ui.settings

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.TestHost
import com.dralenix.android.app.snap.TestHost.click
import com.dralenix.android.app.snap.ui.activities.SecondaryProcessActivity
import com.dralenix.android.app.snap.ui.login.Steps
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job: switching account from home and from settings changes the account shown.
 */
@RunWith(RobolectricTestRunner::class)
class SwitchAccountJobTest {
    @Before fun setUp() = TestHost.start()
    @After fun tearDown() = TestHost.stop()

    private fun waitForBalance(home: Activity, amount: String) = TestHost.waitFor("the balance $amount") {
        home.findViewById<View>(R.id.view_balance_header_start)
            .findViewById<TextView>(R.id.tv_available_amount).text.toString() == amount
    }

    @Test
    fun switchFromHome() {
        val controller = Steps.mariaHome()
        val home = controller.get()
        waitForBalance(home, "$605.44")

        click(home, R.id.txt_account_name)
        val chooser = Steps.started(home, SecondaryProcessActivity::class.java, 540).second
        // Home is paused and stopped while the chooser is in front and restarted after it closes,
        // so home picks up the switch through restart and resume rather than by being recreated.
        controller.pause().stop()
        Steps.chooseAccount(chooser.get(), "PEBT")
        controller.restart().resume()

        waitForBalance(home, "$316.68")
        assertEquals("PEBT", home.findViewById<TextView>(R.id.txt_account_name).text.toString())
    }

    @Test
    fun switchFromSettings() {
        val home = Steps.mariaHome().get()
        waitForBalance(home, "$605.44")
        val footer = home.findViewById<ViewGroup>(R.id.navigation_footer)

        // Child 1 of the footer brings up the screen with the account rows, and child 0 returns to
        // the balances, so these indices follow the footer's layout order.
        footer.getChildAt(1).performClick()
        lateinit var rows: List<SettingsItemRow>
        TestHost.waitFor("the account rows") {
            // The rows are read again on every poll because the list fills after loading. Two rows
            // are expected, one per account.
            rows = home.findViewById<ViewGroup>(R.id.linear_accounts)?.children?.map { it as SettingsItemRow }?.toList() ?: emptyList()
            rows.size == 2
        }
        rows.first { it.text == "PEBT" }.performClick()
        Steps.answer(Steps.dialog(R.string.dialog_title_switch_account), yes = true)
        // Once the switch succeeds, the PEBT row's text gains the currently-selected suffix after
        // a space, and that text is how the switch is detected.
        val selected = "PEBT " + home.getString(R.string.settings_currently_selected_suffix)
        TestHost.waitFor("PEBT to be selected") {
            home.findViewById<ViewGroup>(R.id.linear_accounts).children.any { (it as SettingsItemRow).text == selected }
        }

        // Back on the home tab, the start header must move to the PEBT amount.
        footer.getChildAt(0).performClick()
        waitForBalance(home, "$316.68")
    }
}
