/*
 * A foreground service that keeps running while the app is connected to the reel. It relays reel
 * alerts from the shared store to the rest of the app as broadcasts. onCreate prepares the
 * subscription container and the notification channel, and onStartCommand posts the foreground
 * notification and subscribes to the alert relay. Each alert's internal-error and battery-warning
 * flags become separate broadcasts. onDestroy disconnects a connected reel, disposes every
 * subscription and cancels all queued WorkManager work.
 */
package com.lanvalin.official.mreel.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.work.WorkManager
import com.lanvalin.official.R
import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.mreel.store.MReelStore
import com.lanvalin.official.newx.store.NewXStorable
import com.lanvalin.official.newx.store.NewXStore
import com.lanvalin.official.utils.MReelReelRequestType
import com.orhanobut.logger.Logger
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class MReelReelRequestReceiveService : Service() {
    private val mrManager = MReelManager.getInstance()
    private val mrStore = MReelStore.instance
    private val store: NewXStorable = NewXStore.getInstance()

    /**
     * Created in onCreate, so every method that adds to it relies on onCreate having run first.
     */
    private lateinit var disposable: CompositeDisposable

    companion object {
        private val NOTIFICATION_CHANNEL_ID = "MReelReelRequestReceiveService"
        /**
         * A resource id is reused as the foreground notification id.
         */
        private var NOTIFICATION_ID = R.id.newx_connecting_service_notification_id
    }

    override fun onCreate() {
        super.onCreate()
        disposable = CompositeDisposable()
        createNotificationChannel()
    }

    private fun createNotificationChannel() {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // An existing channel is left as it is, so its title and importance are only set the first
        // time.
        if (manager.getNotificationChannel(NOTIFICATION_CHANNEL_ID) != null) {
            return
        }
        val channel = NotificationChannel(
            NOTIFICATION_CHANNEL_ID,
            getString(R.string.newx_connecting_service_notification_channel_title),
            NotificationManager.IMPORTANCE_LOW
        )
        manager.createNotificationChannel(channel)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        val notification = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
            .setContentTitle(getString(R.string.newx_connecting_service_notification_content_title))
            .setSmallIcon(R.mipmap.ic_foreground)
            .build()
        // Needs the channel that onCreate created, because the notification builder refers to it
        // by id.
        startForeground(NOTIFICATION_ID, notification)
        subscribeTasks()
        // Once the system kills the service, it is not recreated unless a new start command
        // arrives.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        if (mrManager.isConnected()) {
            mrManager.disconnect()
                .subscribeBy(onError = {
                    Logger.d("アプリ終了によるリールとの接続の切断に失敗しました")
                })
                .addTo(disposable)
        }
        disposable.dispose()
        // This cancels every WorkManager job in the app, not only work started by this service.
        WorkManager.getInstance(this).cancelAllWork()
        super.onDestroy()
    }

    /**
     * Binding is not supported; the service is only started.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    private fun subscribeTasks() {
        // A BehaviorRelay replays its latest value on subscribe, so a stored alert is handled
        // immediately as well as later ones.
        mrStore.receivedInformationAlert
            .doOnNext {
                // None, the relay's default and what MReelStore.clear pushes, is ignored.
                val item = it.toNullable() ?: return@doOnNext
                if (item.internalError) {
                    sendBroadCast(MReelReelRequestType.InternalError)
                }
                // The checks are independent. An alert with both flags set sends InternalError
                // first and then BatteryWarning.
                if (item.batteryWarning) {
                    sendBroadCast(MReelReelRequestType.BatteryWarning)
                }
            }
            .subscribeBy(
                onError = {
                },
                onComplete = {
                }
            )
            .addTo(disposable)
    }

    private fun sendBroadCast(type: MReelReelRequestType) {
        val intent = Intent()
        intent.putExtra(MReelReelRequestType::class.java.name, type)
        // Receivers must filter on this class-name action and read the extra under the same
        // class-name key.
        intent.action = MReelReelRequestType::class.java.name
        baseContext.sendBroadcast(intent)
    }
}
