package com.dralenix.android.app.snap.ui.activities

import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.TestHost
import com.dralenix.android.app.snap.ui.login.Steps
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job: for a card whose status needs a PIN, home offers to set it (the PIN flow is route 505).
 */
@RunWith(RobolectricTestRunner::class)
class SetPinOfferJobTest {
    @Before fun setUp() = TestHost.start()
    @After fun tearDown() = TestHost.stop()

    @Test
    fun mailedCardOffersToSetThePin() {
        // James's new card was mailed 4 days ago and has no PIN yet.
        val home = TestHost.home(Steps.JAMES, Steps.JAMES_PASSWORD).get()

        val offer = Steps.dialog(R.string.activate_card_snap_title)
        Steps.answer(offer, yes = true)
        val started = shadowOf(home).nextStartedActivity
        assertEquals(SecondaryProcessActivity::class.java.name, started.component?.className)
        assertEquals(505, started.getIntExtra("VERIFY_ROUTE_KEY", 0))
    }
}
