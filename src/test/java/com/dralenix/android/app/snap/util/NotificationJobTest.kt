package com.dralenix.android.app.snap.util

import android.app.NotificationManager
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
        context.sendBroadcast(Intent(context, NotificationPublisher::class.java))

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        TestHost.waitFor("the notification") { shadowOf(manager).allNotifications.isNotEmpty() }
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
