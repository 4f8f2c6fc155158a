/*
 * Runs a reel firmware update as a foreground service. It binds its arguments from the start
 * intent and shows a progress notification. It then chains three steps: an update request, the
 * decrypted firmware data, and an execution request. Each step goes to manager when reelType is
 * CASTING and to imZ100ReelManager otherwise. Progress and the final Result are pushed to the
 * shared store's relays. After execution is accepted, a timer polls every 10 seconds for the reel
 * to reconnect, and reports success, or a timeout failure after 90 seconds. An error at any step
 * goes to presentFailure, which reports it and stops the service.
 */
package com.lanvalin.official.newx.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.IBinder

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.lanvalin.official.R
import com.lanvalin.official.imz100.IMZ100ReelManager
import com.lanvalin.official.mreel.model.entity.NewXMyTackleReelType
import com.lanvalin.official.newx.NewXManager
import com.lanvalin.official.newx.model.UpLoadToS3Exception
import com.lanvalin.official.newx.model.ble.BleDeviceLocalStorage
import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity
import com.lanvalin.official.newx.repository.NewXRepository
import com.lanvalin.official.newx.store.NewXStore
import com.lanvalin.official.newx.store.NewXVersionUpStorable
import com.gojuno.koptional.toOptional
import com.orhanobut.logger.Logger
import com.zalnevex.autobundle.AutoBundle
import com.zalnevex.autobundle.AutoBundleField

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import java.io.File
import java.nio.ByteBuffer
import java.util.Timer
import java.util.TimerTask

class NewXVersionUpService : Service() {

    companion object {
        private const val NOTIFICATION_CHANNEL_ID = "newx_version_up_service"
        /**
         * The same ID is used by startForeground, by every later notify and by cancel, so the one
         * notification is updated in place.
         */
        private val NOTIFICATION_ID = R.id.newx_version_up_service_notification_id
    }

    // AutoBundle arguments

    @AutoBundleField
    lateinit var encryptedFirmwareFile: File
    /**
     * These lateinit fields are set only by AutoBundle.bind in onStartCommand, and every later
     * step reads them. Reading one before binding throws UninitializedPropertyAccessException.
     */
    @AutoBundleField
    lateinit var tackleId: String
    @AutoBundleField
    lateinit var tackleName: String
    @AutoBundleField
    lateinit var myTackle: NewXMyTackleEntity

    /**
     * Holds the subscription of every step so that onDestroy can dispose them. Without it, pending
     * callbacks would still run after the service stops.
     */
    private val disposables = CompositeDisposable()
    private val manager by lazy { NewXManager.getInstance() }
    private val imZ100ReelManager by lazy { IMZ100ReelManager.getInstance() }
    private val store: NewXVersionUpStorable by lazy { NewXStore.getInstance() }
    /**
     * checkNotNull throws IllegalStateException if the system service cannot be obtained.
     */
    private val notificationManager: NotificationManager by lazy {
        checkNotNull(ContextCompat.getSystemService(this, NotificationManager::class.java))
    }
    /**
     * Stays null until onStartCommand builds it. progressHandler uses ?.also, so progress that
     * arrives earlier updates only the store.
     */
    private var notificationBuilder: NotificationCompat.Builder? = null
    /**
     * A java.util.Timer cannot schedule again once it is cancelled, so this instance serves only
     * one reconnect wait per service.
     */
    private val updateReconnectTimer = Timer()

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent has no arguments to bind, so the service stops before it touches any
        // lateinit field.
        if (intent == null) {
            stopSelf()
            return START_NOT_STICKY
        }

        // Binding must come before the log line and every later step, because all of them read the
        // bound fields.
        AutoBundle.bind(this, intent)
        Logger.d("encryptedFirmwareFile: $encryptedFirmwareFile")

        val notificationChannel = NotificationChannel(
            NOTIFICATION_CHANNEL_ID,
            getString(R.string.newx_version_up_service_notification_channel_title),
            NotificationManager.IMPORTANCE_DEFAULT
        )
        notificationManager.createNotificationChannel(notificationChannel)
        // setProgress(1, 0) shows an empty bar until packets are sent. The silent flag keeps the
        // frequent progress updates from making a sound.
        notificationBuilder = NotificationCompat.Builder(
            this,
            NOTIFICATION_CHANNEL_ID
        ).setSmallIcon(R.mipmap.ic_foreground)
            .setContentTitle(getString(R.string.newx_version_up_service_notification_content_title, tackleName))
            .setProgress(1, 0, false)
            .setNotificationSilent()
        startForeground(NOTIFICATION_ID, notificationBuilder!!.build())
        // Resets the shared progress to 0 of 1, so observers start from an empty state before the
        // first packet.
        store.updatingProgress.accept(NewXRepository.SendPacketProgress(0, 1).toOptional())

        sendFirmwareUpdateRequest()

        // START_NOT_STICKY means the system does not recreate the service if it is killed, so an
        // update is not restarted without new arguments.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // Cancelling the timer here stops the polling task from firing after the service has been
        // destroyed.
        notificationManager.cancel(NOTIFICATION_ID)
        disposables.dispose()
        updateReconnectTimer.cancel()
        super.onDestroy()
    }

    /**
     * First step. Only completion moves on to sendFirmwareData, and results are observed on the
     * main thread.
     */
    private fun sendFirmwareUpdateRequest() {
        if (myTackle.reelType == NewXMyTackleReelType.CASTING) {
            manager.sendFirmwareUpdateRequest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onComplete = { sendFirmwareData() },
                    onError = ::presentFailure
                )
                .addTo(disposables)
        } else {
            imZ100ReelManager.sendFirmwareUpdateRequest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onComplete = { sendFirmwareData() },
                    onError = ::presentFailure
                )
                .addTo(disposables)
        }
    }

    private fun sendFirmwareData() {
        // Passed as a function reference to both managers. Each report updates the store and
        // redraws the bar as packetsSent of packetsSize.
        fun progressHandler(it: NewXRepository.SendPacketProgress) {
            store.updatingProgress.accept(it.toOptional())
            notificationBuilder?.also { builder ->
                notificationManager.notify(
                    NOTIFICATION_ID,
                    builder.setProgress(it.packetsSize, it.packetsSent, false).build()
                )
            }
        }
        // Unlike the other two steps, no observeOn is applied here, so the completion and error
        // handlers run on the thread where the send finishes.
        FirmwareDecryption.decryptFirmware(encryptedFirmwareFile)
            .flatMapCompletable {
                if (myTackle.reelType == NewXMyTackleReelType.CASTING) {
                    manager.sendFirmwareData(it, ::progressHandler)
                } else {
                    imZ100ReelManager.sendFirmwareData(it, ::progressHandler)
                }
            }
            .subscribeBy(
                onComplete = { sendFirmwareUpdateExecution() },
                onError = ::presentFailure
            )
            .addTo(disposables)
    }

    /**
     * Third step. Once the reel accepts execution, the service moves on to waiting for
     * reconnection.
     */
    private fun sendFirmwareUpdateExecution() {
        if (myTackle.reelType == NewXMyTackleReelType.CASTING) {
            manager.sendFirmwareUpdateExecRequest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onComplete = { firmwareUpdatingExecutionAccepted() },
                    onError = ::presentFailure
                )
                .addTo(disposables)
        } else {
            imZ100ReelManager.sendFirmwareUpdateExecRequest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onComplete = { firmwareUpdatingExecutionAccepted() },
                    onError = ::presentFailure
                )
                .addTo(disposables)
        }
    }

    private fun firmwareUpdatingExecutionAccepted() {
        // The flag is set to true before the wait and is set back to false only if the wait times
        // out.
        saveUpdateFlg(true)
        Logger.d("NewXVersionUpService completed")
        store.receiveAck.accept(Unit)

        // Runs on the Timer's background thread. seconds counts the elapsed wait in steps of 10.
        val task = object : TimerTask() {
            var seconds = 0

            override fun run() {
                if (myTackle.reelType == NewXMyTackleReelType.CASTING) {
                    // Progress is reported as (seconds / 10 + 90) of 100. After 10 s that is 91 of
                    // 100, and after 90 s it is 99 of 100.
                    seconds += 10
                    Logger.d("Update reconnect waiting. Elapsed time is $seconds (s)")
                    store.updatingProgress.accept(
                        NewXRepository.SendPacketProgress(seconds / 10 + 90, 100, 100).toOptional()
                    )

                    // On reconnect, the bar is reported full as 1 of 1, success is published, and
                    // the service stops.
                    if (manager.isConnected()) {
                        updateReconnectTimer.cancel()
                        store.updatingProgress.accept(NewXRepository.SendPacketProgress(1, 1, 100).toOptional())
                        store.updatingCompletion.accept(Result.success(Unit))
                        stopSelf()
                    } else if (seconds >= 90) {
                        updateReconnectTimer.cancel()
                        saveUpdateFlg(false)
                        presentFailure(UpLoadToS3Exception.TimeoutError())
                    }
                } else {
                    seconds += 10
                    Logger.d("Update reconnect waiting. Elapsed time is $seconds (s)")
                    store.updatingProgress.accept(
                        NewXRepository.SendPacketProgress(seconds / 10 + 90, 100, 100).toOptional()
                    )

                    if (imZ100ReelManager.isConnected()) {
                        updateReconnectTimer.cancel()
                        store.updatingProgress.accept(NewXRepository.SendPacketProgress(1, 1, 100).toOptional())
                        store.updatingCompletion.accept(Result.success(Unit))
                        stopSelf()
                    } else if (seconds >= 90) {
                        updateReconnectTimer.cancel()
                        saveUpdateFlg(false)
                        presentFailure(UpLoadToS3Exception.TimeoutError())
                    }
                }
            }
        }
        val period = 10 * 1000L
        // The first run is one period after scheduling, then one runs every 10 seconds.
        updateReconnectTimer.scheduleAtFixedRate(task, period, period)
    }

    /**
     * Loads the stored bonded device for tackleId and saves it back with the flag changed. If no
     * device is stored, nothing is written.
     */
    private fun saveUpdateFlg(isFirmwareUpdated: Boolean) {
        val bleDeviceLocalStorage = BleDeviceLocalStorage(this)
        bleDeviceLocalStorage.getBondedDevice(tackleId)?.also {
            it.isFirmwareUpdated = isFirmwareUpdated
            bleDeviceLocalStorage.saveBondedDevice(it)
        }
    }

    /**
     * Reports the failure as a Result and stops the service; cleanup then happens in onDestroy.
     */
    private fun presentFailure(it: Throwable) {
        Logger.e(it, "NewXVersionUpService failed")
        store.updatingCompletion.accept(Result.failure(it))
        stopSelf()
    }

    private object FirmwareDecryption {

        /**
         * Output byte i is the low 5 bits of byte i-1 followed by the top 3 bits of byte i. For
         * byte 0, the last byte stands in as its predecessor. The result is the whole bit stream
         * rotated right by 5 bits. An empty file makes bytes.last() throw, and Single.create
         * routes that to onError. No subscribeOn is applied, so the file is read on the thread
         * that subscribes.
         */
        fun decryptFirmware(file: File): Single<ByteArray> {
            return Single.create {
                val bytes = file.readBytes()
                val result = ByteBuffer.allocate(bytes.size)
                result.put(fiveBitRightShift(bytes.last(), bytes[0]))
                for (i in 1 until bytes.size) {
                    result.put(fiveBitRightShift(bytes[i - 1], bytes[i]))
                }
                it.onSuccess(result.array())
            }
        }

        private fun fiveBitRightShift(leftByte: Byte, rightByte: Byte): Byte {
            // Masking first drops the sign-extended bits of a negative byte. For example, leftByte
            // 0x12 gives 0x12 * 8 = 0x90, and rightByte 0xE5 gives 0xE0 / 32 = 7, so the result is
            // 0x97.
            val left = (leftByte.toInt() and 0b00011111) * 0b00001000
            val right = (rightByte.toInt() and 0b11100000) / 0b00100000
            // left is at most 0xF8 and right at most 7, so the sum fits in 0xFF. The mask keeps
            // that unsigned range before the conversion to Byte.
            return ((left + right) and 0xFF).toByte()
        }
    }
}
