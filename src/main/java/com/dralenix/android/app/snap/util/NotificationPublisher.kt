/*
 * Handles a broadcast by fetching broadcast messages from the server and posting at most one
 * notification about them. It does this only when the user has a login JWT and no broadcast alert
 * is already pending in PrefUtils. The fetch runs in an IO coroutine. From the returned items it
 * picks the one with the latest expiration and compares its English text with the last message
 * stored in preferences. If they differ, it posts a notification that opens MainActivity and sets
 * the pending-alert flag, which blocks further fetches until that flag is cleared (logout removes
 * it).
 */
package com.dralenix.android.app.snap.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.model.response.broadcast.BroadcastMessageContainer
import com.dralenix.android.app.snap.network.SnapCaller
import com.dralenix.android.app.snap.ui.activities.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NotificationPublisher : BroadcastReceiver(), KoinComponent {

    /**
     * Both dependencies are resolved lazily from Koin on first access, so the receiver needs no
     * constructor arguments.
     */
    private val mSnapCaller: SnapCaller by inject()
    private val mPrefs: PrefUtils by inject()


    override fun onReceive(context: Context, intent: Intent) {
        getMessages(context,intent)
    }

    private fun getMessages(context: Context,intent: Intent){
        // Skips the request when logged out, or when an alert raised earlier is still pending, so
        // a message already notified is not fetched again.
        if (mSnapCaller.hasLoginJWT() && !mPrefs.getShowBroadcastAlert()) {
            Log.d(TAG, "getting messages")
            // onReceive runs on the main thread, so the network call is moved to an IO coroutine;
            // goAsync keeps the broadcast, and with it the process, alive until the coroutine ends.
            val pendingResult = goAsync()
            CoroutineScope(Dispatchers.IO).launch{
                // A failed HTTP status only logs. Whatever the outcome, invokeOnCompletion
                // releases the pending broadcast.
                val response = mSnapCaller.getMessages()
                if (response.isSuccessful)
                    checkResponse(response.body()!!,context)
                else Log.d(TAG, "Failed to get messages")
            }.invokeOnCompletion { pendingResult.finish() }
        }
    }

    private fun checkResponse(response: BroadcastMessageContainer, context: Context) {
        if (
            response.data.items.isNotEmpty()
        ) {
            // Descending order puts the latest expiration first, e.g. items expiring on day 3 and
            // day 7 yield the day-7 item at index 0.
            val messages = response.data.items.sortedByDescending { it.expirationAsDate }
            if (messages[0].en != mPrefs.getLastBroadcastMessage()
            ) // user has not seen this message
            {
                updateNotification(context,messages[0].en)
                // Setting this flag makes the guard in getMessages skip later broadcasts.
                mPrefs.setShowBroadcastAlert(true)
            }
        }
        Log.d(TAG, "checkreponse")
    }

    private fun updateNotification(context: Context, msg: String) {
        Log.d(TAG, "updateNotification")
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val intent = Intent(context, MainActivity::class.java)
        // Request code 0 with the same target intent makes every call reuse one PendingIntent.
        val pendingIntent =
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        // From API 26 a notification shows only on a channel the app has created.
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose ID already exists keeps the existing channel, so repeating
            // this on every post is harmless.
            notificationManager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT))
            Notification.Builder(context, CHANNEL_ID)
        } else Notification.Builder(context)
        builder.setContentTitle("Snap EBT")
        builder.setContentText(msg)
        builder.setSmallIcon(R.drawable.ic_check_circle_white_vd)
        builder.setContentIntent(pendingIntent)
        val notification: Notification = builder.build()

        // Hide the notification after its selected
        notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
        // The fixed ID makes a newer message replace the shown notification instead of adding a
        // second one.
        notificationManager.notify(NOTIFICATION_ID, notification)
    }

    companion object {
        const val TAG = "publisher-notifications"
        var NOTIFICATION_ID = 1
        var NOTIFICATION = "notification"
        const val CHANNEL_ID = "broadcast_messages"
    }
}
