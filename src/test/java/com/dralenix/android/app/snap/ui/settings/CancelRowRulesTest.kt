/*
 * Checks which flow the settings cancel-and-replacement row starts for each card status. Each case
 * signs a seeded user in, opens settings, taps the row and reads VERIFY_ROUTE_KEY from the started
 * intent; null means no activity was started. The lost cases first deactivate the card through
 * SnapCaller and wait until the stored cardholder shows LOST. A last test pins the ten-day cancel
 * limit to within an hour either side.
 */
package com.dralenix.android.app.snap.ui.settings

import android.widget.TextView
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.TestHost
import com.dralenix.android.app.snap.TestHost.click
import com.dralenix.android.app.snap.network.SnapCaller
import com.dralenix.android.app.snap.util.DateUtils.withinCancelLimit
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.inject
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The settings "card cancel & replacement" row picks its flow from the status of the card:
 * active 552, mailed within ten days 553 (past them 552), lost/stolen/damaged 554 or, for a
 * disaster card, a call-us dialog, undelivered 555.
 */
@RunWith(RobolectricTestRunner::class)
class CancelRowRulesTest {
    @Before fun setUp() = TestHost.start()
    @After fun tearDown() = TestHost.stop()

    private fun routeOfCancelRow(email: String, password: String, reportLost: Boolean = false): Int? {
        val home = TestHost.home(email, password).get()
        // The loss is reported straight through the network caller, not the UI, before settings is
        // opened.
        if (reportLost) runBlocking {
            val card = SettingsSteps.prefs().cardholder!!.primaryCard
            inject<SnapCaller>(SnapCaller::class.java).value.deactivateCard("Lost", card.id)
        }
        SettingsSteps.openSettings(home)
        // The row is tapped only after the stored cardholder reports LOST, so the route reflects
        // the deactivation.
        if (reportLost) TestHost.waitFor("the lost card") { SettingsSteps.prefs().cardholder!!.primaryCard.status == "LOST" }
        click(home, R.id.item_card_cancel_and_replacement)
        // Null when the row started no activity, as when a dialog opens in its place; 0 if the
        // extra is absent.
        return shadowOf(home).nextStartedActivity?.getIntExtra("VERIFY_ROUTE_KEY", 0)
    }

    @Test
    fun cardStatusPicksTheFlow() {
        assertEquals(552, routeOfCancelRow("kevin.osei@example.com", "Copper%Kettle36"))
        assertEquals(553, routeOfCancelRow("james.carter@example.com", "Blue\$Heron4821"))
        assertEquals(552, routeOfCancelRow("thomas.reed@example.com", "Paper#Lantern63"))
        assertEquals(555, routeOfCancelRow("nora.ellis@example.com", "Cedar!Brook47"))
    }

    @Test
    fun lostCardIsReplacedUnlessItIsADisasterCard() {
        assertEquals(554, routeOfCancelRow("kevin.osei@example.com", "Copper%Kettle36", reportLost = true))

        // The disaster-card user gets no route. The dialog shown in its place must carry the
        // call-us message.
        assertNull(routeOfCancelRow("linda.brooks@example.com", "Storm&Shelter55", reportLost = true))
        assertEquals(
            TestHost.dialog().context.getString(R.string.cancel_card_stolen_lost_damaged_dsnap),
            TestHost.dialog().findViewById<TextView>(R.id.txt_message_dialog).text.toString(),
        )
    }

    @Test
    fun cancelLimitIsTenDaysFromIssuance() {
        val hour = 3_600_000L
        val now = System.currentTimeMillis()
        // Ten days is 240 hours. A date 239 hours back is inside the limit and one 241 hours back
        // is outside, so the boundary lies within an hour of exactly ten days.
        assertTrue(Date(now - 10 * 24 * hour + hour).withinCancelLimit())
        assertFalse(Date(now - 10 * 24 * hour - hour).withinCancelLimit())
    }
}
