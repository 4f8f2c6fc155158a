/*
 * A foreground Android service that, while it is alive, watches store streams and drives log-data
 * and alert traffic with the reels through two managers. onCreate builds one CompositeDisposable,
 * creates the notification channel, and subscribes to the store's events. New log data leads to a
 * delayed send request, and incoming send or alert requests are passed to each manager's process
 * call. Entering maintenance mode disconnects the first manager. onStartCommand only promotes the
 * service to the foreground. onDestroy asks whichever manager is connected to disconnect, then
 * disposes every subscription.
 */
package com.lanvalin.official.newx.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.lanvalin.official.R
import com.lanvalin.official.imz100.IMZ100ReelManager
import com.lanvalin.official.newx.NewXManager
import com.lanvalin.official.newx.model.ble.NewXLogDataStatus
import com.lanvalin.official.newx.store.NewXStorable
import com.lanvalin.official.newx.store.NewXStore
import com.orhanobut.logger.Logger
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit

class ReelRequestReceiveService: Service() {
    companion object {
        private const val NOTIFICATION_CHANNEL_ID = "ReelRequestReceiveServiceNotification"
        private val NOTIFICATION_ID = R.id.newx_connecting_service_notification_id
    }
    /**
     * Assigned in onCreate before any subscription is made; every stream subscription and the
     * disconnect calls in onDestroy are added to it, so disposing it ends them all together.
     */
    private lateinit var disposable: CompositeDisposable

    private val manager: NewXManager = NewXManager.getInstance()
    private val imz100manager: IMZ100ReelManager = IMZ100ReelManager.getInstance()
    private val store: NewXStorable = NewXStore.getInstance()

    override fun onBind(intent: Intent): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        disposable = CompositeDisposable()

        createNotificationChannel()

        // These subscriptions are made once here, not on every start command.
        subscribeTasks()

        subscribeIMZ100ReelTask()
    }

    /**
     * onCreate runs before onStartCommand, so the channel exists before startForeground posts a
     * notification on it; the early return skips creation when the channel already exists from an
     * earlier run.
     */
    private fun createNotificationChannel() {
        val notificationManager = this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (notificationManager.getNotificationChannel(NOTIFICATION_CHANNEL_ID) != null) {
            return
        }

        val channel = NotificationChannel(
            NOTIFICATION_CHANNEL_ID,
            getString(R.string.newx_connecting_service_notification_channel_title),
            NotificationManager.IMPORTANCE_LOW
        )
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Each start command rebuilds the notification and posts it under the same NOTIFICATION_ID, so
     * repeated starts replace the notification rather than adding more; START_NOT_STICKY means the
     * system does not restart the service after killing it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        val builder = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
            .setContentTitle(getString(R.string.newx_connecting_service_notification_content_title))
            .setSmallIcon(R.mipmap.ic_foreground)

        val notification = builder.build()
        startForeground(NOTIFICATION_ID, notification)

        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // At most one disconnect is issued: the first manager takes priority, and the IMZ100
        // manager is disconnected only when the first is not connected.
        if (manager.isConnected()) {
            // 接続を無理やり切断
            manager.disconnect()
                .subscribeBy(
                    onError = {
                        Logger.d("アプリ終了によるリールとの接続の切断に失敗しました")
                    })
                .addTo(disposable)
        } else if(imz100manager.isConnected()) {
            imz100manager.disconnect()
                .subscribeBy(
                    onError = {
                        Logger.d("アプリ終了によるリールとの接続の切断に失敗しました")
                })
                .addTo(disposable)
        }

        disposable.dispose()

        super.onDestroy()
    }

    private fun subscribeTasks() {
        // The status is read only after the 200 ms delay, so if a receive begins within those 200
        // ms, no send request is made for that event.
        store.newLogDataCreated
            .delay(200, TimeUnit.MILLISECONDS)
            .subscribe {
                Logger.d("requestLogDataSend")
                if (store.logDataStatusValue != NewXLogDataStatus.Receiving) {
                    manager.requestLogDataSend()
                }
            }
            .addTo(disposable)

        // ログデータ送信の処理監視
        store.receivedLogDataSend
            .flatMapCompletable {
                // onErrorComplete turns a failed request into completion, so the outer onError
                // runs only if the store stream itself fails.
                manager.processLogDataSendRequest(it)
                    .doOnError { e -> Logger.e(e, "ログデータ送信の処理に失敗しました") }
                    .onErrorComplete()
            }
            .subscribeBy(
                onError = {
                    Logger.e(it, "ログデータ送信の処理に失敗しました")
                }
            )
            .addTo(disposable)

        // アラート通知の処理監視
        store.receivedAlertNotifyRequest
            .flatMapCompletable { manager.processAlertNotifyRequest(it) }
            .subscribeBy(
                onError = {
                    Logger.e(it, "アラート通知の処理に失敗しました")
                }
            )
            .addTo(disposable)

        // メンテナンスモード中は切断する
        store.isConnectingMaintenance
            .filter { it }
            .flatMapCompletable { manager.disconnect() }
            .subscribeBy(
                onComplete = {
                    Logger.d("メンテナンスモードのための切断に成功しました")
                },
                onError = {
                    Logger.e(it, "メンテナンスモードのための切断に失敗しました")
                }
            )
            .addTo(disposable)
    }

    /**
     * Mirrors the log-data part of subscribeTasks for the IMZ100 manager and checks the same
     * store.logDataStatusValue; no alert or maintenance streams are subscribed for this manager.
     */
    private fun subscribeIMZ100ReelTask() {
        store.imz100ReelLogDataCreated
            .delay(200, TimeUnit.MILLISECONDS)
            .subscribe {
                Logger.d("requestLogDataSend")
                if (store.logDataStatusValue != NewXLogDataStatus.Receiving) {
                    imz100manager.requestLogDataSend()
                }
            }
            .addTo(disposable)
        // An error from one processing call is logged and does not end this stream.
        store.imz100ReceivedLogDataSend
            .flatMapCompletable {
                imz100manager.processLogDataSendRequest(it)
                    .doOnError { e -> Logger.e(e, "ログデータ送信の処理に失敗しました") }
                    .onErrorComplete()
            }
            .subscribeBy(
                onError = {
                    Logger.e(it, "ログデータ送信の処理に失敗しました")
                }
            )
            .addTo(disposable)
    }
}
