/*
 * Checks the two login branches that stop before home. A user with several accounts goes through
 * the account chooser (route 540, via Steps.mariaHome). A user with a second password goes through
 * the secret screen at route 521. In both cases the test hands the child's result back to login
 * itself, and the home that login then starts must show the chosen account's balance.
 */
package com.dralenix.android.app.snap.ui.login

import android.view.View
import android.widget.TextView
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.TestHost
import com.dralenix.android.app.snap.TestHost.click
import com.dralenix.android.app.snap.TestHost.type
import com.dralenix.android.app.snap.ui.activities.MainActivity
import com.dralenix.android.app.snap.ui.activities.SecondaryProcessActivity
import com.dralenix.android.app.snap.ui.verify.VerifySecretFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job: a user with several EBT accounts picks one and lands on home with its data; a user with a
 * second password enters it before home.
 */
@RunWith(RobolectricTestRunner::class)
class ChooseAccountJobTest {
    @Before fun setUp() = TestHost.start()
    @After fun tearDown() = TestHost.stop()

    @Test
    fun severalAccountsPickOneForHome() {
        // PEBT is the account's name as the chooser's spinner lists it, and Steps.mariaHome picks
        // it by that text.
        val home = Steps.mariaHome("PEBT").get()

        val snap = home.findViewById<View>(R.id.view_balance_header_start)
        // Balances arrive after home is created, so the check polls until the start header shows
        // this account's amount.
        TestHost.waitFor("the PEBT balance") {
            snap.findViewById<TextView>(R.id.tv_available_amount).text.toString() == "$316.68"
        }
        assertEquals("PEBT", home.findViewById<TextView>(R.id.txt_account_name).text.toString())
        // For this account the end header stays hidden, so only one balance is shown.
        assertEquals(View.GONE, home.findViewById<View>(R.id.view_balance_header_end).visibility)
    }

    @Test
    fun secondPasswordBeforeHome() {
        val login = TestHost.launch()
        Steps.signIn(login, "aisha.khan@example.com", "Quiet*River77x")

        // Robolectric does not run a started activity by itself. Steps.started builds it from the
        // recorded intent and also returns that intent as the request to answer later.
        val (request, controller) = Steps.started(login, SecondaryProcessActivity::class.java, 521)
        val secret = controller.get()
        assertTrue(TestHost.screen(secret) is VerifySecretFragment)
        type(secret, R.id.input_edit_secret, "Maple42")
        click(secret, R.id.btn_secret)
        TestHost.waitFor("the second password to pass") { secret.isFinishing }

        // Feeds the finished secret screen's result code back to login, a step Robolectric leaves
        // to the test. After this, login is expected to start home.
        shadowOf(login).receiveResult(request, shadowOf(secret).resultCode, null)
        val home = Steps.started(login, MainActivity::class.java).second.get()
        val snap = home.findViewById<View>(R.id.view_balance_header_start)
        TestHost.waitFor("Aisha's balance") {
            snap.findViewById<TextView>(R.id.tv_available_amount).text.toString() == "$1,701.65"
        }
    }
}
