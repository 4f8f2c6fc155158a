package com.lanvalin.official.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Color

import androidx.core.app.NotificationCompat

import com.lanvalin.official.R
import com.lanvalin.official.activity.SplashActivity
import com.lanvalin.official.utils.Utils
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import java.text.SimpleDateFormat
import java.util.Calendar

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        // NotificationCompatのBuilderを生成する
        val builder = NotificationCompat.Builder(this).apply {
            setSmallIcon(R.mipmap.ic_foreground)
            // A data-only message has no notification payload, so the data fields are used.
            setContentTitle(message.notification?.title ?: message.data["title"])
            setContentText(message.notification?.body ?: message.data["message"])
            setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE or NotificationCompat.DEFAULT_LIGHTS)
            // Must match the id created in createChannel, or the notification is posted to a
            // channel that does not exist.
            setChannelId("fcm_default_channel")
            setAutoCancel(true)
        }

        // PendingIntentでreturnIntentの設定をまとめる
        val intent = Intent(this, SplashActivity::class.java)
        // Absent keys are put as null extras, and with no data at all SplashActivity gets no
        // extras.
        if (message.data.isNotEmpty()) {
            val movieUrl = message.data["movie"]
            val productUrl = message.data["product"]
            val title = message.data["title"]
            val messageBody = message.data["message"]
            val messageId = message.data["message_id"]
            intent.putExtra("movie", movieUrl)
            intent.putExtra("product", productUrl)
            intent.putExtra("title", title)
            intent.putExtra("message", messageBody)
            intent.putExtra("message_id", messageId)
        }

        // The notification id is used as the request code, so each notification has its own
        // PendingIntent and keeps its own extras.
        val notifyId = getNotifyId()
        val pendingIntent = PendingIntent.getActivity(
            this, notifyId, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        builder.setContentIntent(pendingIntent)

        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // The channel must exist before notify. Creating it again with the same id only updates
        // its name and description.
        createChannel(notificationManager)

        notificationManager.notify(notifyId, builder.build())
    }

    private fun createChannel(notificationManager: NotificationManager) {
        // NotificationChannel
        val channelId = "fcm_default_channel"
        val channel = NotificationChannel(
            channelId,
            channelId,
            NotificationManager.IMPORTANCE_DEFAULT
        )
        channel.apply {
            description = "Notifications for Sample App"
            enableLights(true)
            lightColor = Color.BLACK
        }
        notificationManager.createNotificationChannel(channel)
    }

    private fun getNotifyId(): Int {
        val date = Calendar.getInstance()
        val simpleDateFormat = SimpleDateFormat(
            "ddHHmmss", Utils.getCurrentLocale(this)
        )
        // "ddHHmmss" gives at most 8 digits (31235959), so it always fits in an Int. An id that is
        // not above the last one handed out is moved past it, so ids stay unique in this process.
        lastNotifyId = maxOf(simpleDateFormat.format(date.time).toInt(), lastNotifyId + 1)
        return lastNotifyId
    }

    companion object {
        private var lastNotifyId = 0
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        // news トピックを購読する
        val topic = "news"
        // Runs whenever the token changes, so the subscription is renewed for each new token.
        FirebaseMessaging.getInstance().subscribeToTopic(topic)
    }
}
