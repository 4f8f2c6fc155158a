package com.lanvalin.official.mreel

import android.content.Context
import android.media.MediaPlayer
import android.os.VibrationEffect
import android.os.VibratorManager
import androidx.lifecycle.DefaultLifecycleObserver
import com.lanvalin.official.R
import com.lanvalin.official.common.BLEReelManager
import com.lanvalin.official.common.store.CommonReelStore
import com.lanvalin.official.mreel.database.user.MReelUserOfflineSettingReelWearableCrypticParams
import com.lanvalin.official.mreel.database.user.MReelUserOfflineSettingReelWearableCrypticParams.DepthAlarmSoundFlType
import com.lanvalin.official.mreel.database.user.MReelUserOfflineSettingReelWearableCrypticParams.DepthAlarmSoundUpType
import com.lanvalin.official.mreel.database.user.MReelUserOfflineSettingReelWearableCrypticParams.DragSoundType
import com.lanvalin.official.mreel.model.ble.MReelInformationPacket
import com.lanvalin.official.mreel.model.ble.MReelSensorPacket
import com.lanvalin.official.mreel.model.ble.MReelSensorPacketSoundType
import com.lanvalin.official.mreel.utils.myTacklesOfflineValue
import com.lanvalin.official.newx.store.NewXStorable
import com.lanvalin.official.wakasagi.model.WakasagiSensorPacket
import com.orhanobut.logger.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Singleton reached through instance. It subscribes to the reel's BLE read streams, plays alarm
 * sounds and vibration from sensor packets, registers hit markers from the reel switch, and saves
 * sensor packets in batches.
 */
class MReelManager : BLEReelManager, DefaultLifecycleObserver {
    companion object {
        val instance: MReelManager by lazy { MReelManager() }
    }

    private var isTimerRunning: Boolean = false
    lateinit var context: Context
    private lateinit var store: NewXStorable
    private lateinit var commonReelStore: CommonReelStore
    private lateinit var disposable: CompositeDisposable
    private lateinit var uploadTimer: Timer
    private lateinit var _addHitMarkerStatus: BehaviorSubject<AddHitMarkerStatus>
    /**
     * 0 means no switch press is being timed.
     */
    private var pushedSwTime: Int = 0
    private var pushedSwCnt: Int = 0

    private fun subscribeCharacteristicRead() {
        characteristicSensorRead?.apply {
            subscribeOn(Schedulers.io())
                .subscribeBy(
                    onNext = {
                        onSensorPacketReceived(it)
                        sound(it)
                    },
                    onComplete = { },
                    onError = { }
                )
                .addTo(disposable)
        }

        characteristicInformationRead?.apply {
            subscribeOn(Schedulers.io())
                .subscribeBy(
                    onNext = {
                        onInformationPacketReceived(it)
                    },
                    onComplete = { },
                    onError = { }
                )
                .addTo(disposable)
        }

        characteristicWakasagiSensorRead?.apply {
            // createdAt is compared in epoch seconds. With a now of 1,000,000, a packet at 996,000
            // differs by 4000 and is dropped.
            subscribeOn(Schedulers.io())
                .filter {
                    // 1時間以上ずれたパケットは除外する
                    abs(System.currentTimeMillis() / 1000 - it.createdAt.toLong()) <= 3600
                }
                .subscribeBy(
                    onNext = {
                        onWakasagiSensorPacketReceived(it)
                    },
                    onComplete = { },
                    onError = { }
                )
                .addTo(disposable)
        }
    }

    private fun startS3UploadIntervalTimer() {
        // isTimerRunning is the only guard, so repeated calls never start a second periodic task.
        if (isTimerRunning) {
            return
        }
        isTimerRunning = true
        // A cancelled Timer cannot schedule again, so a new Timer replaces it.
        uploadTimer.cancel()
        uploadTimer = Timer()
        val task = object : TimerTask() {
            override fun run() {
                instance.saveSensorDataToLocalData()
            }
        }
        // The first save runs after 30 s, then every 600 s on the Timer's own thread, timed from
        // each previous run.
        uploadTimer.schedule(task, 30000L, 600000L)
    }

    private fun cancelS3UploadIntervalTimer() {
        // The upload is finished and the stop reported only once per running timer.
        if (isTimerRunning) {
            uploadTimer.cancel()
            isTimerRunning = false
            instance.mrAmplifyRestorationManager.finishUploadSensorStream()
            stoppedS3Upload()
        }
    }

    private var wearableCrypticParams: MReelUserOfflineSettingReelWearableCrypticParams? = null
    /**
     * Runs for every sensor packet. It does nothing until wearableCrypticParams is set. Vibration
     * and sound are decided independently.
     */
    private fun sound(sensor: MReelSensorPacket) {
        val sound = MReelSensorPacketSoundType.fromByte(sensor.sound)
        val depth = sensor.depth
        wearableCrypticParams?.run {
            // 音が鳴る場合のみ
            if (sound != MReelSensorPacketSoundType.NONE) {
                // Only 1 vibrates, as a 300 ms one-shot. Any other value does nothing.
                when (vibration) {
                    0 -> {
                        // バイブレーションしない
                    }
                    1 -> {
                        when (sound) {
                            MReelSensorPacketSoundType.NONE -> {
                                // バイブレーション鳴らさない
                            }
                            else -> {
                                // バイブレーションする
                                val vibrator = (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager)
                                    ?.defaultVibrator
                                vibrator?.vibrate(VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE))
                            }
                        }
                    }
                }

                // Only 1 enables sounds. Any other value stays silent.
                when (alarmSound) {
                    0 -> {
                        // サウンド鳴らさない
                    }
                    1 -> {
                        when (sound) {
                            MReelSensorPacketSoundType.NONE -> {
                                // サウンド鳴らさない
                            }
                            MReelSensorPacketSoundType.ALARM1 -> {
                                playSound(R.raw.sound_alarm1)
                            }
                            MReelSensorPacketSoundType.ALARM2 -> {
                                playSound(R.raw.sound_alarm2)
                            }
                            MReelSensorPacketSoundType.FALLALARM1, MReelSensorPacketSoundType.FALLALARM2,
                            MReelSensorPacketSoundType.FALLALARM3, MReelSensorPacketSoundType.FALLALARM4, MReelSensorPacketSoundType.FALLALARM5 -> {
                                when(depthAlarmSoundFl) {
                                    DepthAlarmSoundFlType.Type0, DepthAlarmSoundFlType.NONE -> {

                                    }
                                    DepthAlarmSoundFlType.Type1 -> {
                                        playSound(R.raw.sound_debs_fl1)
                                    }
                                    DepthAlarmSoundFlType.Type3 -> {
                                        // Bands repeat every 3000 of depth. For example, 4000 %
                                        // 3000 = 1000 plays fl1, 5000 gives 2000 and plays fl2,
                                        // and 6000 gives 0 and plays fl3. Remainders in the gaps
                                        // (1501..1799) and above 2500 also fall to fl3.
                                        when(depth % 3000) {
                                            in 800..1500-> {
                                                playSound(R.raw.sound_debs_fl1)
                                            }
                                            in 1800..2500-> {
                                                playSound(R.raw.sound_debs_fl2)
                                            }
                                            else -> {
                                                playSound(R.raw.sound_debs_fl3)
                                            }
                                        }
                                    }
                                    DepthAlarmSoundFlType.Type5 -> {
                                        // Bands repeat every 5000. For example, 7000 % 5000 = 2000
                                        // plays fl2, and 10000 gives 0 and plays fl5. Every
                                        // remainder outside the four ranges plays fl5.
                                        when(depth % 5000) {
                                            in 800..1500-> {
                                                playSound(R.raw.sound_debs_fl1)
                                            }
                                            in 1800..2500-> {
                                                playSound(R.raw.sound_debs_fl2)
                                            }
                                            in 2800..3500-> {
                                                playSound(R.raw.sound_debs_fl3)
                                            }
                                            in 3800..4500-> {
                                                playSound(R.raw.sound_debs_fl4)
                                            }
                                            else -> {
                                                playSound(R.raw.sound_debs_fl5)
                                            }
                                        }
                                    }
                                }
                            }
                            MReelSensorPacketSoundType.UPALARM1, MReelSensorPacketSoundType.UPALARM2,
                            MReelSensorPacketSoundType.UPALARM3, MReelSensorPacketSoundType.UPALARM4, MReelSensorPacketSoundType.UPALARM5 -> {
                                // Up alarms use the same fl sound files and the same depth bands
                                // as the fall alarms.
                                when(depthAlarmSoundUp) {
                                    DepthAlarmSoundUpType.Type0, DepthAlarmSoundUpType.NONE -> {

                                    }
                                    DepthAlarmSoundUpType.Type1 -> {
                                        playSound(R.raw.sound_debs_fl1)
                                    }
                                    DepthAlarmSoundUpType.Type3 -> {
                                        when(depth % 3000) {
                                            in 800..1500-> {
                                                playSound(R.raw.sound_debs_fl1)
                                            }
                                            in 1800..2500-> {
                                                playSound(R.raw.sound_debs_fl2)
                                            }
                                            else -> {
                                                playSound(R.raw.sound_debs_fl3)
                                            }
                                        }
                                    }
                                    DepthAlarmSoundUpType.Type5 -> {
                                        when(depth % 5000) {
                                            in 800..1500-> {
                                                playSound(R.raw.sound_debs_fl1)
                                            }
                                            in 1800..2500-> {
                                                playSound(R.raw.sound_debs_fl2)
                                            }
                                            in 2800..3500-> {
                                                playSound(R.raw.sound_debs_fl3)
                                            }
                                            in 3800..4500-> {
                                                playSound(R.raw.sound_debs_fl4)
                                            }
                                            else -> {
                                                playSound(R.raw.sound_debs_fl5)
                                            }
                                        }
                                    }
                                }
                            }
                            MReelSensorPacketSoundType.DRAGALARM1, MReelSensorPacketSoundType.DRAGALARM2, MReelSensorPacketSoundType.DRAGALARM3 -> {
                                when(dragSound) {
                                    DragSoundType.None -> {

                                    }
                                    DragSoundType.Type1 -> {
                                        playSound(R.raw.sound_drag_1_1)
                                    }
                                    DragSoundType.Type2 -> {
                                        playSound(R.raw.sound_drag_2_1)
                                    }
                                    DragSoundType.Type3 -> {
                                        playSound(R.raw.sound_drag_3_1)
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * The coroutine polls isPlaying every 100 ms so that it ends only when playback ends.
     * invokeOnCompletion releases the player on normal completion and on cancellation. With the
     * default GlobalScope the sound is not tied to any lifecycle; pass a scope to be able to
     * cancel it.
     */
    fun playSound(resid: Int, scope: CoroutineScope = GlobalScope) {
        var mediaPlayer: MediaPlayer? = null
        scope.launch(Dispatchers.IO) {
            // MediaPlayer.create returns null on failure. In that case nothing plays, mediaPlayer
            // stays null, and there is nothing to release.
            val player = MediaPlayer.create(context, resid) ?: return@launch
            mediaPlayer = player
            player.start()
            while (player.isPlaying) {
                delay(100)
            }
        }.invokeOnCompletion {
            // 再生終了後にプレイヤーを解放する
            mediaPlayer?.release()
        }
    }

    enum class AddHitMarkerStatus {
        UNREGISTERED, REGISTRATION_COMPLETE, ALREADY_REGISTERED, CANNOT_REGISTER, REGISTRATION_FAILED, REGISTRATION_COMPLETE_LIVE, IS_REGISTERING
    }

    private var initFlag: Boolean = false
    /**
     * Counts packets received while addHitMarkerWaitFlag is set.
     */
    private var waitFlag_count: Int = 0
    private var addHitMarkerWaitFlag: Boolean = false
    private var isWritingSensorPaket: Boolean = false
    private var oldPacketDate: Long = 0

    /**
     * Packets waiting for saveSensorDataToLocalData. They are appended on the io scheduler thread.
     */
    private lateinit var pendingSensorPacketList: MutableList<MReelSensorPacket>

    /**
     * Called on the io scheduler for every sensor packet. Every packet is queued for saving first.
     * The first packet after initFlag is cleared only resets state, and its button value is not
     * evaluated.
     */
    private fun onSensorPacketReceived(packet: MReelSensorPacket) {

        pendingSensorPacketList.add(packet)

        // 初回のみ各種変数初期化
        if (!initFlag) {
            initFlag = true

            resetAddHitMarkerWaitFlag()
            pushedSwTime = 0
            pushedSwCnt = 0
            _addHitMarkerStatus.onNext(AddHitMarkerStatus.UNREGISTERED)
            oldPacketDate = 0
        } else {
            oldPacketDate = packet.createdAt
            // SW短押しの時刻セット
            if (packet.button == 1) {
                // Only the first packet of a held press records the time, so holding the switch
                // keeps the original press time.
                if (pushedSwTime == 0) {
                    // Epoch seconds at a fixed +9 offset. The elapsed time below uses the same
                    // offset, so the difference does not depend on it.
                    pushedSwTime =
                        LocalDateTime.now().toEpochSecond(ZoneOffset.ofHours(9)).toInt() // スイッチ押した時刻をセット
                }
            } else {
                // A release starts a registration only when tackles exist and a press time was
                // recorded.
                if (!store.myTacklesOfflineValue.isEmpty() && pushedSwTime > 0) {
                    if (addHitMarkerWaitFlag) {
                        pushedSwTime = 0
                        // This return also skips the wait-flag count and the batch save check for
                        // this packet.
                        return
                    } else {
                        // 短押し。ガードチェックし、ヒットマーカー登録実行
                        val tackleId = commonReelStore.connectedTackleId
                            .value?.toNullable() ?: return

                        var elapsedTime = LocalDateTime.now()
                            .toEpochSecond(ZoneOffset.ofHours(9)).toInt() - pushedSwTime // 経過時刻を求める

                        // Whole-second resolution. A press at second 100 released at 101 gives 1
                        // and counts as short. Two seconds or more registers nothing, and
                        // pushedSwTime is reset below.
                        if (elapsedTime < 2) {
                            // 短押し
                            addHitMarkerWaitFlag = true // 連続ヒットマーカー登録防止
                            pushedSwTime = 0 // スイッチ押した時刻リセット
                            requestUserConfigRead(false)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeBy(
                                    onSuccess = {
                                        // リール画面表示設定が５秒点灯or常時点灯の場合はヒットマーカーOFFにする。
                                        if (it.config.screenBackLightOn.toInt() == 0) {
                                            addHitMarkerWaitFlag = true
                                            // リール画面表示設定判定後マーカー登録
                                            Thread.sleep(500)
                                            sendJiggingStartToReel(tackleId)
                                        } else {
                                            resetAddHitMarkerWaitFlag()
                                            Logger.d("SW短押しヒットマーカー登録不可：5秒点灯 or 常時点灯中")
                                        }
                                    },
                                    onError = {
                                        Logger.d("requestUserConfigRead error:$it")
                                    }
                                )
                                .addTo(disposable)
                        }
                    }
                }
                pushedSwTime = 0 // スイッチ押した時刻リセット
            }
            if (addHitMarkerWaitFlag) {
                // 短押しヒットマーカー登録後、一定数のパケット受信でFalseに戻すカウント処理
                if (waitFlag_count >= 150) {
                    waitFlag_count = 0
                    resetAddHitMarkerWaitFlag()
                } else {
                    waitFlag_count++
                }
            } else {
                waitFlag_count = 0
            }
        }
        // Saves once 100 or more packets are pending and no save is in progress. The periodic
        // timer also calls the same save.
        if (pendingSensorPacketList.size >= 100 && !isWritingSensorPaket) {
            // 100パケットまとめて保存する
            saveSensorDataToLocalData()
        }
    }

}
