/*
 * Checks the broadcast messages screen in two cases. Under the es qualifier, a signed-in user
 * opens it from settings, and the three listed messages must begin with the expected Spanish words
 * in seeded order. Without a signed-in user, the screen is opened directly at route 509, and once
 * its fetch fails it must show the loading text and the retry button.
 */
package com.dralenix.android.app.snap.ui.settings.broadcast

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.TestHost
import com.dralenix.android.app.snap.ui.settings.SettingsSteps
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job: the broadcast messages row lists the stand-in's current messages in the device language.
 */
@RunWith(RobolectricTestRunner::class)
class BroadcastJobTest {
    @Before fun setUp() = TestHost.start()
    @After fun tearDown() = TestHost.stop()

    @Test
    @Config(qualifiers = "es")
    fun messagesShowInSpanishOnASpanishDevice() {
        val home = TestHost.home("james.carter@example.com", "Blue\$Heron4821").get()
        SettingsSteps.openSettings(home)
        val flow = SettingsSteps.openRow(home, R.id.item_broadcast_messages)
        SettingsSteps.waitForScreen<BroadcastMessagesFragment>(flow)
        val list = flow.findViewById<RecyclerView>(R.id.recycler_broadcast)
        // Three rows are expected, and the wait polls because the list fills after the fetch.
        TestHost.waitFor("the messages") { list.childCount == 3 }

        // Latest expiry first, as the stand-in's seed has them.
        val texts = (0 until 3).map { list.getChildAt(it).findViewById<TextView>(R.id.txt_message_broadcast).text.toString() }
        // Only the first two words of each message are compared, which is enough to tell the three
        // apart and show that the Spanish text was used.
        assertEquals(listOf("Hay asistencia", "Los depósitos", "Nuestra línea"), texts.map { it.split(" ").take(2).joinToString(" ") })
    }

    @Test
    fun failedFetchShowsTheErrorAndRetry() {
        // Not signed in: the stand-in refuses the fetch.
        val flow = TestHost.launch(509)
        SettingsSteps.waitForScreen<BroadcastMessagesFragment>(flow)
        val retry = flow.findViewById<View>(R.id.btn_account_loading)
        // The retry button shows once the fetch has failed, so it is polled rather than checked at
        // once.
        TestHost.waitFor("the retry button") { retry.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, flow.findViewById<View>(R.id.txt_account_loading).visibility)
    }
}
