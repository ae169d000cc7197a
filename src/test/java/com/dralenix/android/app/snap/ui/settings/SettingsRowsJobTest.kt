/*
 * Checks the settings rows of one signed-in user. Three rows each start the secondary activity
 * showing their own fragment. Three link rows each fire an ACTION_VIEW intent whose URI is
 * compared. Settings is opened once, and home is reused for every tap.
 */
package com.dralenix.android.app.snap.ui.settings

import android.content.Intent
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.TestHost
import com.dralenix.android.app.snap.TestHost.click
import com.dralenix.android.app.snap.ui.settings.retailer_search.MapFragment
import com.dralenix.android.app.snap.ui.settings.support.messages.AccountMessagesFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job: notification preferences, retailer locations and account messages open from their rows;
 * the FAQ, deposit schedule and retailer locator links open their pages.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsRowsJobTest {
    @Before fun setUp() = TestHost.start()
    @After fun tearDown() = TestHost.stop()

    @Test
    fun rowsOpenTheirScreensAndLinksTheirPages() {
        val home = TestHost.home("kevin.osei@example.com", "Copper%Kettle36").get()
        SettingsSteps.openSettings(home)

        // Each row is tapped on home, and its started activity is checked before the next row is
        // tapped.
        SettingsSteps.waitForScreen<NotificationPreferencesFragment>(SettingsSteps.openRow(home, R.id.item_notifications))
        SettingsSteps.waitForScreen<MapFragment>(SettingsSteps.openRow(home, R.id.item_locations))
        SettingsSteps.waitForScreen<AccountMessagesFragment>(SettingsSteps.openRow(home, R.id.item_new_messages))

        val pages = listOf(R.id.item_faq, R.id.item_deposit_schedule, R.id.item_locations_pdf).map { row ->
            click(home, row)
            // The started intent is read right after each click, so each URI in pages lines up
            // with the row order in the list.
            shadowOf(home).nextStartedActivity.also { assertEquals(Intent.ACTION_VIEW, it.action) }.data!!
        }
        assertEquals("https://help.example/public/?lang=EN#/faq", pages[0].toString())
        assertEquals("https://docs.example/Benefit_Issuance_Schedule_EN.pdf", pages[1].toString())
        // Only the path is compared for the retailer locator, which leaves its host and query
        // unchecked.
        assertEquals("/snap/retailer-locator", pages[2].path)
    }
}
