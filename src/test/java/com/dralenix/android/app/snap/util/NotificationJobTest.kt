package com.dralenix.android.app.snap.util

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dralenix.android.app.snap.TestHost
import com.dralenix.android.app.snap.ui.activities.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job: the broadcast that NotificationPublisher receives posts the newest message for a signed-in
 * user; tapping the notification opens home.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationJobTest {
    @Before fun setUp() = TestHost.start()
    @After fun tearDown() = TestHost.stop()

    @Test
    fun newestMessageIsPostedAndOpensHome() {
        TestHost.home("james.carter@example.com", "Blue\$Heron4821")
        val context = RuntimeEnvironment.getApplication()
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The broadcast ends only once the message is posted, so the process is kept until then.
        var postedAtEnd = -1
        context.sendOrderedBroadcast(Intent(context, NotificationPublisher::class.java), null, object : BroadcastReceiver() {
            override fun onReceive(c: Context, i: Intent) { postedAtEnd = shadowOf(manager).allNotifications.size }
        }, null, 0, null, null)
        TestHost.waitFor("the broadcast to end") { postedAtEnd >= 0 }
        assertEquals(1, postedAtEnd)
        val notification = shadowOf(manager).allNotifications.single()
        // A notification shows on API 26+ only on a channel the app has created.
        assertNotNull(manager.getNotificationChannel(notification.channelId))
        assertEquals(
            "Disaster food assistance is available for households in flooded counties. Apply by the end of the month.",
            shadowOf(notification).contentText,
        )

        notification.contentIntent.send()
        assertEquals(MainActivity::class.java.name, shadowOf(context).nextStartedActivity.component!!.className)
    }
}
