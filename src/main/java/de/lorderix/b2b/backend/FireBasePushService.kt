/*
 * Receives Firebase Cloud Messaging events and turns each incoming message into a system
 * notification that opens LaunchActivity. onMessageReceived reads the title and body from the
 * notification payload when present, otherwise from two data keys. The app name and an empty
 * string serve as defaults, and both values are passed to sendNotification. onNewToken keeps a new
 * registration token in PushToken and in shared preferences, and sets a newTokenReceived flag.
 */
package de.lorderix.b2b.backend

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.preference.PreferenceManager

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import de.lorderix.b2b.R
import de.lorderix.b2b.activity.LaunchActivity
import de.lorderix.b2b.extension.getColorFromAttr
import de.lorderix.b2b.misc.PushToken

import org.json.JSONObject

class FireBasePushService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        var title = getString(R.string.app_name)
        var body = ""

        // A notification payload takes precedence, so the data map is not read; a missing title or
        // body there falls back to the defaults above.
        if (remoteMessage.notification != null) {
            title = remoteMessage.notification !!.title ?: title
            body = remoteMessage.notification !!.body ?: body
            sendNotification(title, body)


        } else {
            remoteMessage.data?.let {
                // opt returns null for absent keys, and the as? cast turns non-string values into
                // null as well. Either way the defaults apply, so an empty map still shows the app
                // name with an empty body.
                val data = JSONObject(it)
                title = data.opt("pinpoint.notification.title") as? String ?: title
                body = data.opt("pinpoint.notification.body") as? String ?: body
                sendNotification(title, body)
            }
        }
    }

    override fun onDeletedMessages() {
        super.onDeletedMessages()
    }

    override fun onNewToken(token: String) {
        Log.d(TAG, "Refreshed token: $token")
        // The token is kept both in memory and in preferences. newTokenReceived is set to true on
        // each new token, and nothing in this class clears it.
        PushToken.value = token
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("pushToken", token)
            .apply()
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("newTokenReceived", true)
            .apply()
    }

    private fun scheduleJob() {
    }

    private fun handleNow() {
        Log.d(TAG, "Short lived task is done.")
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private fun sendNotification(title: String, messageBody: String) {
        val intent = Intent(applicationContext, LaunchActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // FLAG_IMMUTABLE is added only from API 23, and older versions get the same flags without
        // it. ONE_SHOT lets the intent fire once, and UPDATE_CURRENT refreshes an existing intent
        // with request code 0.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE } else PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
        // The task stack also adds LaunchActivity's declared parent activities, so back navigation
        // after a tap follows the manifest hierarchy.
        val pendingIntent = TaskStackBuilder.create(this)
            .addNextIntentWithParentStack(intent).getPendingIntent(0, flags)

        val channelId = "default"
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(applicationContext, channelId)
            .setSmallIcon(R.drawable.logo)
            .setColor(getColorFromAttr(R.attr.colorOnPrimary))
            .setContentTitle(title)
            .setContentText(messageBody)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists keeps the user's settings for it, so
            // running this for every notification is harmless.
            val channel = NotificationChannel(channelId,
                "Lorderix",
                NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }

        // The fixed id 0 means each new message replaces the previous notification instead of
        // adding another.
        notificationManager.notify(0, notificationBuilder.build())
    }

    companion object {

        private const val TAG = "MyFirebaseMsgService"
    }
}
