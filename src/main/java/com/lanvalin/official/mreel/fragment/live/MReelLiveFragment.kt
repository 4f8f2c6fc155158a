/*
 * Shows a live view of reel sensor samples: a depth chart, the depth corrected for line angle,
 * winding and falling speed histograms and a reeling speed level, and lets the user register
 * fishing marks. On each resume it saves sensor data locally, reads the day's mark times and the
 * last five minutes of stored samples, draws them, and then appends each live packet to dataList,
 * whose single observer redraws every widget. The speed level runs on a separate Timer, which
 * samples the shared changeRangeBuf and compares window sums against preTotalChangeRange. Each
 * fishing mark is written to a local per-day record. When online, it is also sent to the server,
 * and offline or failed requests are queued in a restoration manager.
 */
package com.lanvalin.official.mreel.fragment.live

import android.app.AlertDialog
import com.lanvalin.official.utils.isResuming
import android.content.Context
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.room.EmptyResultSetException
import com.lanvalin.official.R
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.common.ReelConnectableFragment
import com.lanvalin.official.databinding.FragmentMreelLiveBinding
import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.mreel.MReelRegisterFishingCatchMutationRestorationObject
import com.lanvalin.official.mreel.database.history.MReelHistoryOfflineSetting
import com.lanvalin.official.mreel.database.history.MReelHistoryOfflineSettingFishingCrypticParams
import com.lanvalin.official.mreel.fragment.setting.MReelSettingWearableFragment
import com.lanvalin.official.mreel.linechart.deselect
import com.lanvalin.official.mreel.linechart.getLiveTimeNearestIconEntry
import com.lanvalin.official.mreel.linechart.lineData
import com.lanvalin.official.mreel.linechart.select
import com.lanvalin.official.mreel.model.ble.MReelSensorPacket
import com.lanvalin.official.mreel.model.entity.myhistory.MReelGraphSensorData
import com.lanvalin.official.mreel.store.MReelStore
import com.lanvalin.official.mreel.uploader.MReelS3UploadableSensor
import com.lanvalin.official.newx.fragment.NewXLoadingDialogFragment
import com.lanvalin.official.repository.GraphQLQueryRepository
import com.lanvalin.official.utils.AmplifyManager
import com.lanvalin.official.utils.ConnectingSystemLifecycleObserver
import com.lanvalin.official.utils.ScreenBrightnessManager
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.utils.isLogoutOrOffline
import com.lanvalin.official.webapi.request.CognitoFetchHelper
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.jakewharton.rxrelay2.BehaviorRelay
import com.orhanobut.logger.Logger
import com.zalnevex.autobundle.AutoBundle
import com.zalnevex.autobundle.AutoBundleField
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlin.jvm.internal.Ref
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.floor
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import type.FishingCatchInput

/**
 * Lifecycle order matters: onCreate subscribes to packets, onCreateView creates the binding,
 * onViewCreated wires the controls, and every onResume reloads the stored data and redraws.
 */
class MReelLiveFragment : ReelConnectableFragment() {
    /**
     * Lazy, so requireContext runs only at the first registration request, when the fragment is
     * already attached.
     */
    private val graphQLQueryRepository by lazy { GraphQLQueryRepository(requireContext()) }
    /**
     * Tells speedProcess whether to look for the start of movement (idle) or only to check for a
     * stop (active).
     */
    enum class SpeedState(val value: Int) {
        SPEED_IDLE(0),
        SPEED_ACTIVE(1)
    }

    /**
     * All speed timings are counted in ticks of this 100 ms period: 5 ticks per winding update, 10
     * per falling update and 3 for the stop check.
     */
    private val baseTime: Int = 100; // 100ms
    internal val upSpeedUpdateTime: Int = 500 / baseTime  // 500ms
    internal val downSpeedUpdateTime: Int = 1000 / baseTime  // 1000ms
    private val stopTime: Int = 300 / baseTime  // 300ms

    /**
     * The divisor is 1000 / 100 / 5 = 2, so the entries run 0, 10, 20 … 100. These are per-second
     * changes scaled to the change summed over one 5-tick window. upSpeedUpdate maps a sum to a
     * level with them.
     */
    private val upSpeedTbl: IntArray = intArrayOf( // 上昇速度 0c/s
        0 / (1000 / baseTime / upSpeedUpdateTime),
        20 / (1000 / baseTime / upSpeedUpdateTime),
        40 / (1000 / baseTime / upSpeedUpdateTime),
        60 / (1000 / baseTime / upSpeedUpdateTime),
        80 / (1000 / baseTime / upSpeedUpdateTime),
        100 / (1000 / baseTime / upSpeedUpdateTime),
        120 / (1000 / baseTime / upSpeedUpdateTime),
        140 / (1000 / baseTime / upSpeedUpdateTime),
        160 / (1000 / baseTime / upSpeedUpdateTime),
        180 / (1000 / baseTime / upSpeedUpdateTime),
        200 / (1000 / baseTime / upSpeedUpdateTime)
    )
    /**
     * 5 / 2 truncates to 2. This band is added or subtracted at the lower five thresholds, so the
     * level does not flip while the sum hovers at a boundary.
     */
    private val upSpeedHys: Int = 5 / (1000 / baseTime / upSpeedUpdateTime) // 5c/s
    /**
     * Here the divisor is 1000 / 100 / 10 = 1, so the entries are 0, 20 … 200, compared against
     * the sum over a 10-tick window.
     */
    private val downSpeedTbl: IntArray = intArrayOf( // 下降速度 0c/s
        0 / (1000 / baseTime / downSpeedUpdateTime),
        20 / (1000 / baseTime / downSpeedUpdateTime),
        40 / (1000 / baseTime / downSpeedUpdateTime),
        60 / (1000 / baseTime / downSpeedUpdateTime),
        80 / (1000 / baseTime / downSpeedUpdateTime),
        100 / (1000 / baseTime / downSpeedUpdateTime),
        120 / (1000 / baseTime / downSpeedUpdateTime),
        140 / (1000 / baseTime / downSpeedUpdateTime),
        160 / (1000 / baseTime / downSpeedUpdateTime),
        180 / (1000 / baseTime / downSpeedUpdateTime),
        200 / (1000 / baseTime / downSpeedUpdateTime)
    )
    /**
     * 5 / 1 = 5, the hysteresis band used by downSpeedUpdate.
     */
    private val downSpeedHys: Int = 5 / (1000 / baseTime / downSpeedUpdateTime) // 5c/s

    /**
     * Holds the last ten absolute depth changes, newest at index 0. Its length equals the longest
     * window, so the 5-tick and 3-tick sums read a prefix of it.
     */
    private var changeRangeBuf: IntArray = IntArray(downSpeedUpdateTime) { 0 }
    /**
     * Sum from the previous update, written by both upSpeedUpdate and downSpeedUpdate. Comparing
     * against it picks the rising or falling thresholds, and an equal sum skips the level change.
     */
    private var preTotalChangeRange: Int = 0
    private var speedProcessState: SpeedState = SpeedState.SPEED_IDLE
    /**
     * Gate shared by the packet subscription in onCreate and the dataList observer.
     */
    private var isInitialDataStored: Boolean = false
    /**
     * Angle shown in the main depth view. The three slot titles always list the other three angles
     * in ascending order.
     */
    private var displayDepthAngle: WaterDepthAngle = WaterDepthAngle.COS_0


    /**
     * Filled from the fragment arguments by AutoBundle.bind in onCreate. It is used only as the
     * fallback tackle id for the wearable settings screen.
     */
    @AutoBundleField
    lateinit var selectedTackleId: String

    // Reel Computer Registration
    private var registErrAlertDialog: AlertDialog? = null

    /**
     * Valid only from onCreateView until onDestroyView. Async callbacks test _binding first,
     * because binding throws while it is null.
     */
    private var _binding: FragmentMreelLiveBinding? = null
    private val binding get() = _binding!!
    /**
     * Rolling window of samples ordered by second, then msec. It is set on the main thread in
     * onSensorPacketReceived and posted in observeSensorPacketReceived.
     */
    internal val dataList = MutableLiveData<List<MReelGraphSensorData>>()
    /**
     * Epoch seconds of the day's registered marks. readFirstData loads it,
     * showSuccessRegisterFishingMarkDialog adds to it, and it is used to reject duplicates and to
     * draw icons.
     */
    private var fishingMarkingTimeList: MutableList<Long> = mutableListOf()
    /**
     * One Timer for the whole life of the fragment. Each move from idle to active schedules
     * another task on it, and onDestroy cancels them all.
     */
    private var uploadSpeedTimer: Timer = Timer()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers a manual mark at the newest sample's time. Checks run in order: jigging mode
        // must be running, a sample must exist, its second must not be marked yet, and a tackle
        // must be connected. Each failed check shows its own alert and stops.
        binding.fishingMarkRegisterButton.setOnClickListener {
            // スリープをリセット
            ScreenBrightnessManager.delaySwitchShouldKeepBrightnessAndFull()

            //JIGGINGモード中以外はダイアログ表示
            if (!MReelStore.getInstance().jiggingModeIsStarting) {
                AlertDialog.Builder(context)
                    .setMessage(R.string.mreel_live_ble_disconnected_message)
                    .setPositiveButton(R.string.newx_alert_dialog_ok, null)
                    .create()
                    .show()
                return@setOnClickListener
            }

            val data = dataList.value?.lastOrNull() ?: return@setOnClickListener
            // createdAt is in epoch seconds. The UTC zone makes the day key independent of the
            // device time zone.
            val utcDateTime = Instant.ofEpochSecond(data.createdAt)
                .atZone(ZoneId.of("UTC"))
            // The record key is the sample's UTC calendar day with a fixed midnight time, so a
            // sample at 23:59 UTC keys to that same day's T00:00:00 string.
            val startMonthDate = DateTimeFormatter.ofPattern("uuuu-MM-dd'T'00:00:00")
                .format(utcDateTime)
            val fishingCatchAt = data.createdAt
            // Only an exact second matches, so two marks one second apart are both accepted.
            if (fishingMarkingTimeList.contains(fishingCatchAt)) {
                AlertDialog.Builder(context)
                    .setMessage(R.string.mreel_the_day_fishing_mark_register_existing_error_message)
                    .setPositiveButton(R.string.newx_alert_dialog_ok, null)
                    .create()
                    .show()
                return@setOnClickListener
            }
            // An empty value gives null, which leads to the no-data alert below.
            val tackleId = commonReelStore.connectedTackleId.value?.toNullable()
            if (dataList.value?.size == 0 || tackleId == null) {
                AlertDialog.Builder(context)
                    .setMessage(R.string.mreel_live_selection_no_data_alert_message)
                    .setPositiveButton(R.string.newx_alert_dialog_ok, null)
                    .create()
                    .show()
                return@setOnClickListener
            }
            // Offline path: saves the mark in the local day record and queues the same mutation
            // input in the restoration manager. Both steps always run together here, while a
            // successful online request below uses only the local step.
            val registerFishingCatchFunction = {
                val fishingCatchAtInt: Int = fishingCatchAt.toInt()
                registerLocalFishingCatch(tackleId!!, startMonthDate!!, fishingCatchAt)

                val fishingCatchInput = FishingCatchInput.builder()
                    .tackleId(tackleId)
                    .fishingCatchAt(fishingCatchAtInt)
                    .build()

                MReelManager.getInstance().mrAmplifyRestorationManager.add(
                    MReelRegisterFishingCatchMutationRestorationObject(fishingCatchInput)
                )
            }
            // No request is tried when logged out, offline or when the Amplify manager reports a
            // timeout. The mark is stored and queued at once.
            if (isLogoutOrOffline(Utils.checkLoginOnlineState(requireContext())) || AmplifyManager.timeout) {
                registerFishingCatchFunction()
                return@setOnClickListener
            }

            // Turned off in both callbacks below. The dialogs shown after the local save also set
            // it to false.
            isLoading.accept(true)
            // Waits at most 30 s. A timeout arrives as onError, so a slow server still leaves the
            // mark saved locally and queued.
            graphQLQueryRepository.registerFishingCatch(tackleId, fishingCatchAt.toInt())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(30000, TimeUnit.MILLISECONDS)
                .subscribeBy(
                    onSuccess = {
                        isLoading.accept(false)
                        registerLocalFishingCatch(tackleId!!, startMonthDate!!, fishingCatchAt)
                    },
                    onError = {
                        isLoading.accept(false)
                        registerFishingCatchFunction()
                    }
                )
                .addTo(disposable)
        }


        // Lives in the listener's closure and holds the one highlighted mark icon, so the next
        // selection can clear it.
        var selectedFishingMarkEntry: Entry? = null

        // Reset for every new view, so the titles set below match the mode that the first packet
        // will draw.
        displayDepthAngle = WaterDepthAngle.COS_0
        binding.depthTitleTextView.text = "水深・ドテラ水深"
        binding.waterDepthUpperTitleTextView.text = WaterDepthAngle.COS_30.value
        binding.waterDepthMiddleTitleTextView.text = WaterDepthAngle.COS_45.value
        binding.waterDepthLowerTitleTextView.text = WaterDepthAngle.COS_60.value

        // Clears the speed buffer, state and labels, so a recreated view starts from ⓪.
        speedInit()
        binding.lineChart.setOnChartValueSelectedListener(
            // Fishing Mark選択のエントリー
            object : OnChartValueSelectedListener {
                // A tap anywhere on the chart highlights the mark icon nearest in time to the
                // tapped point, chosen among the visible entries.
                override fun onValueSelected(e: Entry?, h: Highlight?) {
                    if (e == null) return
                    val context = this@MReelLiveFragment.context ?: return

                    // The old highlight is cleared first. If no icon is found, the chart is left
                    // with no highlight.
                    selectedFishingMarkEntry?.deselect(context)
                    selectedFishingMarkEntry = null
                    val createdAt = e.lineData.createdAt
                    val entries = binding.lineChart.visibleEntryList
                    val newSelectedFishingMarkEntry =
                        binding.lineChart.getLiveTimeNearestIconEntry(entries, createdAt)
                            ?: return
                    newSelectedFishingMarkEntry.select(context)
                    selectedFishingMarkEntry = newSelectedFishingMarkEntry
                }

                override fun onNothingSelected() {}
            }
        )

        // 水深について説明
        binding.aboutDepthView.setOnClickListener {
            // スリープ時（パワーセーブ中）でもこのボタンを押したらバックライトを点灯する。
            ScreenBrightnessManager.fullSettingScreenBrightness(true)
            MReelLiveWaterDepthExplanationFragment.show(parentFragmentManager)
        }

        // 一つ目の水深
        binding.waterDepthUpperTitleTextView.setOnClickListener {
            ScreenBrightnessManager.delaySwitchShouldKeepBrightnessAndFull()
            val title = binding.waterDepthUpperTitleTextView.text.toString()
            // The slot's title names the angle to promote. The display swaps only at the next
            // packet, when setWaterDepth rewrites titles and values. Example: in 0° mode the upper
            // title reads 30°, a tap sets COS_30, and the next update moves 0° into the upper
            // slot.
            displayDepthAngle = WaterDepthAngle.matchRawValue(title)
        }
        // Does the same as the title handler, so the whole slot is a touch target.
        binding.waterDepthUpperLayout.setOnClickListener {
            ScreenBrightnessManager.delaySwitchShouldKeepBrightnessAndFull()
            val title = binding.waterDepthUpperTitleTextView.text.toString()
            displayDepthAngle = WaterDepthAngle.matchRawValue(title)
        }

        // 二つ目の水深
        binding.waterDepthMiddleTitleTextView.setOnClickListener {
            ScreenBrightnessManager.delaySwitchShouldKeepBrightnessAndFull()
            val title = binding.waterDepthMiddleTitleTextView.text.toString()
            displayDepthAngle = WaterDepthAngle.matchRawValue(title)
        }
        binding.waterDepthMiddleLayout.setOnClickListener {
            ScreenBrightnessManager.delaySwitchShouldKeepBrightnessAndFull()
            val title = binding.waterDepthMiddleTitleTextView.text.toString()
            displayDepthAngle = WaterDepthAngle.matchRawValue(title)
        }

        // 三つ目の水深
        binding.waterDepthLowerTitleTextView.setOnClickListener {
            ScreenBrightnessManager.delaySwitchShouldKeepBrightnessAndFull()
            val title = binding.waterDepthLowerTitleTextView.text.toString()
            displayDepthAngle = WaterDepthAngle.matchRawValue(title)
        }
        binding.waterDepthLowerLayout.setOnClickListener {
            ScreenBrightnessManager.delaySwitchShouldKeepBrightnessAndFull()
            val title = binding.waterDepthLowerTitleTextView.text.toString()
            displayDepthAngle = WaterDepthAngle.matchRawValue(title)
        }

        // 巻き取りと落下の速度について説明
        binding.aboutSpeedDisplayView.setOnClickListener {
            // スリープ時（パワーセーブ中）でもこのボタンを押したらバックライトを点灯する。
            ScreenBrightnessManager.fullSettingScreenBrightness(true)
            MReelLiveWindingSpeedExplanationFragment.show(parentFragmentManager)
        }

        //ウェアラブル設定
        binding.settingWearableButton.setOnClickListener {
            // Prefers the live connection and falls back to the tackle id given at creation.
            val tackleId = commonReelStore.connectedTackleId.value?.toNullable()
                ?: selectedTackleId
            val fragment = MReelSettingWearableFragment.create(tackleId)
            // Uses add rather than replace, so this fragment and its subscriptions stay alive
            // under the settings screen.
            parentFragmentManager.beginTransaction()
                .add(R.id.fragment_setting_container, fragment)
                .addToBackStack(fragment::class.java.simpleName)
                .commit()
        }


        //多機能へ戻る
        binding.returnButton.setOnClickListener {
            // Cleared before popping, so the manager stops treating the live screen as shown.
            // onDestroy clears it again.
            mrManager.liveDisplayingFlag = false
            parentFragmentManager.popBackStack()
        }

        //よくあるご質問
        binding.faqLayout.root.setOnClickListener {
            (activity as NewXActivity).startFAQWebView()
        }

        setUpOnBackPressedObserver()
        // Returning false leaves the touch unhandled, so child views still receive it. The
        // listener only restarts the power-save delay.
        binding.root.setOnTouchListener { _, _ ->
            ScreenBrightnessManager.delaySwitchShouldKeepBrightnessAndFull()
            // イベントを処理しない
            false
        }
    }

    private fun setUpOnBackPressedObserver() {
        // Back presses reported by the observer pop this fragment's back stack entry.
        val observer = ConnectingSystemLifecycleObserver(activity as NewXActivity)
        observer.setOnBackPressedListener(
            object : ConnectingSystemLifecycleObserver.OnBackPressedListener {
                override fun onBackPressed() {
                    parentFragmentManager.popBackStack()
                }

            }
        )
        if (activity != null) lifecycle.addObserver(observer)
    }

    /**
     * Runs the full load sequence on every resume: brightness setup, then initialize, which
     * re-reads stored data and redraws the chart.
     */
    override fun onResume() {
        super.onResume()
        (activity as? NewXActivity)?.let { ScreenBrightnessManager.initialize(it) }
        if (ScreenBrightnessManager.isShowPopUp) {
            // ポップアップ表示中なら常時点灯
            ScreenBrightnessManager.fullSettingScreenBrightness(true)
        } else {
            // パワーセーブ開始（フラグ＋ディレイ）、画面も解除されていれば点灯
            ScreenBrightnessManager.delaySwitchShouldKeepBrightnessAndFull()
        }
        (activity as? NewXActivity)?.setActionForCommonMenuButton {
            // While the common menu popup is open, the screen stays fully lit. showPopUp records
            // this for the check at the next onResume.
            ScreenBrightnessManager.fullSettingScreenBrightness(true)
            ScreenBrightnessManager.showPopUp = true
        }
        // Saves pending sensor data first, so the database read in readFirstData includes it.
        initialize()
    }

    /**
     * Adds one mark to the tackle's offline record for that day, creating the record when none
     * exists. Every path ends in the success or the error dialog, and each dialog clears isLoading
     * and the hit-marker wait flag.
     */
    private fun registerLocalFishingCatch(
        tackleId: String,
        startMonthDate: String,
        fishingCatchAt: Long,
    ) {
        val historyOfflineSettingDao =
            mrManager.localStorageRepository.historyOfflineSettingDao
        val localCognitoIdentity =
            CognitoFetchHelper.getLocalCognitoIdentity()
        // A Room Single with no row fails with EmptyResultSetException, and that is the only error
        // that creates a new record. Any other error goes straight to the error dialog.
        historyOfflineSettingDao.get(tackleId, startMonthDate)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    if (it is EmptyResultSetException) {
                        // The new record carries the cognito identity read before the query.
                        val model = MReelHistoryOfflineSetting.create(
                            fishingDay = startMonthDate,
                            cognitoId = localCognitoIdentity,
                            tackleId = tackleId
                        )
                        val chartsParams = MReelHistoryOfflineSettingFishingCrypticParams()
                        chartsParams.saveFishingMarking(fishingCatchAt)
                        model.fishingParams = chartsParams
                        model.updateTimestamp()

                        historyOfflineSettingDao.insert(model)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeBy(
                                onComplete = {
                                    showSuccessRegisterFishingMarkDialog(fishingCatchAt.toInt())
                                },
                                onError = {
                                    showErrorRegisterFishingMarkDialog()
                                }
                            )
                            .addTo(disposable)
                    } else {
                        showErrorRegisterFishingMarkDialog()
                    }
                },
                onSuccess = { setting ->
                    var chartsParams = setting.fishingParams ?: MReelHistoryOfflineSettingFishingCrypticParams()
                    chartsParams.saveFishingMarking(fishingCatchAt)
                    setting.fishingParams = chartsParams
                    setting.updateTimestamp()

                    historyOfflineSettingDao.update(setting)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            onComplete = {
                                showSuccessRegisterFishingMarkDialog(fishingCatchAt.toInt())
                            },
                            onError = {
                                showErrorRegisterFishingMarkDialog()
                            }
                        )
                        .addTo(disposable)
                }
            )
            .addTo(disposable)
    }

    /**
     * Publishes the initial list and attaches the one observer that turns each new dataList value
     * into a full screen update.
     */
    private fun observeSensorPacketReceived(initDataList: List<MReelGraphSensorData>) {

        // postValue takes effect later on the main thread, which is why live packets are held back
        // by the delay below.
        dataList.postValue(initDataList)

        // Without a view the list is still stored, but no observer is attached, because
        // viewLifecycleOwner needs a view.
        if (view == null) {
            return
        }

        // Live packets are ignored until this flag is set. The delay lets the posted initial list
        // become dataList.value before packets append to it. The observer skips the initial list,
        // which setupData has already drawn.
        isInitialDataStored = false
        lifecycleScope.launch {
            delay(100)
            isInitialDataStored = true
        }

        // This runs on every resume, so earlier observers are removed to keep exactly one update
        // per value.
        dataList.removeObservers(viewLifecycleOwner)
        dataList.observe(viewLifecycleOwner) { dataList ->
            if (!isInitialDataStored) return@observe
            if (dataList.isEmpty()) return@observe
            val data = dataList.lastOrNull() ?: return@observe
            val waterDepth = data.depthMeter.toFloat()

            // Compares the newest depth with the sample nine positions earlier. Example: with 25
            // samples, index 24 is compared with index 15. With fewer than ten samples getOrNull
            // gives null, the values differ, and the screen stays lit.
            if (data.depthMeter == dataList.getOrNull(dataList.size - 10)?.depthMeter) {
                // スリープに遷移（パワーセーブ）
                ScreenBrightnessManager.offSettingScreenBrightness()
            } else {
                ScreenBrightnessManager.delaySwitchShouldKeepBrightnessAndFull()
            }
            // update graph
            binding.lineChart.addEntry(
                depthMeter = waterDepth,
                sensor = data,
            )
            // update numerical value
            setWaterDepth(waterDepth)
            // 巻き取り速度と落下速度のパーセンテージ値
            setRollAndFallSpeed()

            // update speedProcess
            speedProcess()

            // Runs after the chart has the new point, so a mark from the reel takes this newest
            // sample's time.
            checkStatusAndRegisterHitMarker()
        }
    }

    /**
     * Handles a hit-marker completion reported by the manager and registers a mark at the newest
     * sample's time. Any other status is ignored.
     */
    private fun checkStatusAndRegisterHitMarker() {
        when (mrManager.addHitMarkerStatusValue) {
            MReelManager.AddHitMarkerStatus.REGISTRATION_COMPLETE_LIVE -> {
                // Reset first, so later packets do not register the same event again, even when a
                // return below stops early.
                mrManager.resetAddHitMarkerStatus()
                val tackleId = commonReelStore.connectedTackleId.value?.toNullable()
                    ?: return
                val data = dataList.value?.lastOrNull() ?: return
                val utcDateTime = Instant.ofEpochSecond(data.createdAt)
                    .atZone(ZoneId.of("UTC"))
                val startMonthDate = DateTimeFormatter.ofPattern("uuuu-MM-dd'T'00:00:00")
                    .format(utcDateTime)
                val fishingCatchAt = data.createdAt
                // Cleared by the dialogs that registerLocalFishingCatch shows.
                isLoading.accept(true)

                // Only the login and online state is checked on this path. The vibration signals
                // the mark before the local save starts.
                if (isLogoutOrOffline(Utils.checkLoginOnlineState(requireContext()))) {
                    vibration()
                    registerLocalFishingCatch(tackleId, startMonthDate, fishingCatchAt)

                    val fishingCatchInput = FishingCatchInput.builder()
                        .tackleId(tackleId)
                        .fishingCatchAt(data.createdAt.toInt())
                        .build()

                    MReelManager.getInstance().mrAmplifyRestorationManager.add(
                        MReelRegisterFishingCatchMutationRestorationObject(fishingCatchInput)
                    )
                    return
                }


                // Both outcomes vibrate and store locally. In this path a failed or timed-out
                // request is also queued.
                graphQLQueryRepository.registerFishingCatch(tackleId, fishingCatchAt.toInt())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .timeout(30000, TimeUnit.MILLISECONDS)
                    .subscribeBy(
                        onSuccess = {
                            vibration()
                            registerLocalFishingCatch(tackleId, startMonthDate, fishingCatchAt)
                        },
                        onError = {
                            vibration()
                            registerLocalFishingCatch(tackleId, startMonthDate, fishingCatchAt)
                            MReelManager.getInstance().mrAmplifyRestorationManager.add(
                                MReelRegisterFishingCatchMutationRestorationObject(
                                    FishingCatchInput.builder()
                                        .tackleId(tackleId)
                                        .fishingCatchAt(fishingCatchAt.toInt())
                                        .build()
                                )
                            )
                        }
                    )
                    .addTo(disposable)

            }
            else -> {

            }
        }
    }

    /**
     * Turns one live packet into a sample and keeps only samples newer than five minutes. Example:
     * with now at 10,000 s the cutoff is 9,700, so a sample at 9,700 is dropped and one at 9,701
     * is kept. Without a connected tackle the packet is dropped.
     */
    private fun onSensorPacketReceived(packet: MReelSensorPacket) {
        val tackleId = commonReelStore.connectedTackleId.value?.toNullable() ?: return
        // Compares the device clock with the samples' createdAt seconds.
        val fiveMinutesAgoUnixTime = System.currentTimeMillis() / 1000 - 5 * 60
        // Sorts the kept samples by second, then by msec, and appends the new packet last without
        // re-sorting.
        // Called from the packet stream's IO thread, so the list is built and set on the main
        // thread, after any value posted earlier.
        AndroidSchedulers.mainThread().scheduleDirect {
            val data = (dataList.value ?: mutableListOf())
                .filter { it.createdAt > fiveMinutesAgoUnixTime }
                .sortedWith(compareBy({ it.createdAt }, { it.msec }))
                .plus(MReelS3UploadableSensor.create(packet, tackleId))
            dataList.value = data
        }
    }

    /**
     * Expects layout to have at least as many children as there are percentages. Each child must
     * be a ViewGroup whose first child is a TextView, or the casts fail.
     */
    private fun showTotalSpeedPercentages(layout: LinearLayout, percentages: List<Int>) {
        percentages.forEachIndexed { index, percentage ->
            val framelayout = layout.getChildAt(index).apply {
                // A width of 0 with the percentage as weight shares the row in proportion, so
                // 34/33/33 gives three nearly equal bars. Bars at 0% are hidden.
                visibility = if (percentage > 0) View.VISIBLE else View.GONE
                layoutParams = LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.MATCH_PARENT, percentage.toFloat()
                )
            }
            (framelayout as ViewGroup).getChildAt(0).run {
                (this as TextView).text = getString(R.string.mreel_the_day_percent, percentage)
                // Narrow bars under 5% get an 8 sp label, because setTextSize without a unit uses
                // scaled pixels.
                if (percentage < 5) {
                    setTextSize(8f)
                } else {
                    setTextSize(13f)
                }
            }
        }
    }

    /**
     * readFirstData runs only from the manager's save callback, after local saving.
     */
    private fun initialize() {
        mrManager.saveSensorDataToLocalData(callback = {
            readFirstData()
        })
    }

    /**
     * Builds today's key from the current UTC date, loads that day's mark times, and then loads
     * the samples. Any failure, including a missing record, loads the samples with no marks on the
     * chart.
     */
    private fun readFirstData() {
        val tackleId = commonReelStore.connectedTackleId.value?.toNullable() ?: return
        isLoading.accept(true)
        // Refreshes the histograms from whatever dataList held before the reload. It does nothing
        // while dataList has no value.
        setRollAndFallSpeed()

        val utcDateTime = Instant.ofEpochSecond(System.currentTimeMillis() / 1000)
            .atZone(ZoneId.of("UTC"))
        val startMonthDate = DateTimeFormatter.ofPattern("uuuu-MM-dd'T'00:00:00")
            .format(utcDateTime)

        val historyOfflineSettingDao =
            mrManager.localStorageRepository.historyOfflineSettingDao
        // There is no observeOn here, so the callbacks run on the IO scheduler. loadSensorData
        // subscribes again with its own schedulers.
        historyOfflineSettingDao.get(tackleId, startMonthDate)
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onSuccess = { it ->
                    fishingMarkingTimeList =
                        it.fishingParams?.fishingMarkingTimeList?.toMutableList() ?: mutableListOf()
                    loadSensorData(tackleId, fishingMarkingTimeList = fishingMarkingTimeList)
                },
                onError =
                {
                    loadSensorData(tackleId)
                }
            ).addTo(disposable)
    }

    /**
     * Reads up to the 6000 latest rows, keeps the last five minutes in time order, draws them on
     * the chart once, and then hands the same list to observeSensorPacketReceived. On a read error
     * an empty chart is drawn, and live updates still start.
     */
    private fun loadSensorData(
        tackleId: String,
        fishingMarkingTimeList: List<Long> = listOf())
    {
        val fiveMinutesSeconds = 5 * 60

        mrManager.localStorageRepository.reelSensorDao.getLatestWithLimit(
            tackleId = tackleId,
            limit = 6000
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { listOfMReelSensorData ->
                    val reversedData =
                        listOfMReelSensorData
                            .reversed()
                            .map { it.toMReelLocalGraphSensor() }
                    val fiveMinutesAgoUnixTime = System.currentTimeMillis() / 1000 - fiveMinutesSeconds
                    val data = reversedData
                        .filter { it.createdAt > fiveMinutesAgoUnixTime }
                        .sortedWith(compareBy({ it.createdAt }, { it.msec }))

                    if (_binding == null) return@subscribeBy
                    binding.lineChart.setupData(
                        sensorData = data,
                        fishingMarkingTimeList = fishingMarkingTimeList,
                    )
                    activity?.runOnUiThread {
                        // Already on the main thread, so runOnUiThread runs this at once. Doing it
                        // after setupData matters, because the observer skips the initial list.
                        observeSensorPacketReceived(data)
                        isLoading.accept(false)
                    }
                },
                onError = {
                    if (_binding == null) return@subscribeBy
                    binding.lineChart.setupData(
                        sensorData = listOf(),
                    )
                    activity?.runOnUiThread {
                        observeSensorPacketReceived(listOf())
                        isLoading.accept(false)
                    }
                }
            ).addTo(disposable)
    }

    /**
     * Routes on displayDepthAngle. COS_0 and any other value fall to the 0° layout.
     */
    private fun setWaterDepth(waterDepth: Float) {
        when(displayDepthAngle) {
            WaterDepthAngle.COS_30 -> setWaterDepthCos30(waterDepth)
            WaterDepthAngle.COS_45 -> setWaterDepthCos45(waterDepth)
            WaterDepthAngle.COS_60 -> setWaterDepthCos60(waterDepth)
            else -> setWaterDepth0(waterDepth)
        }
    }

    /**
     * In 0° mode the main view shows the raw depth and the slots show 30°, 45° and 60°. All four
     * methods share the formatting rule. A value whose integer part is 0 to 99 is cut, not
     * rounded, to one decimal, so 12.37 gives 12.3. Anything else is shown as an integer capped at
     * 999, so 150.8 gives 150 and 1234 gives 999.
     */
    private fun setWaterDepth0(waterDepth: Float) {
        binding.angleTextView.text = WaterDepthAngle.COS_0.value
        binding.waterDepthUpperTitleTextView.text = WaterDepthAngle.COS_30.value
        binding.waterDepthMiddleTitleTextView.text = WaterDepthAngle.COS_45.value
        binding.waterDepthLowerTitleTextView.text = WaterDepthAngle.COS_60.value
        binding.waterDepthTextView.text = if(waterDepth.toInt() in 0 until 100) {
            // "%.1f" formats with the default locale, so the decimal separator follows the device
            // settings.
            val truncatedDepth: Float = (floor((waterDepth * 10)) / 10)
            "%.1f".format(truncatedDepth)
        } else {
            "%d".format(minOf(waterDepth.toInt(), 999))
        }

        // Every slot shows depth × cos(angle in its title). For a depth of 100: 30° gives 86.6,
        // 45° gives 70.7 and 60° gives 50.0. depthCos30, depthCos45 and depthCos60 hold the 30°,
        // 45° and 60° products.
        val rad30: Double = 30 * PI / 180
        val rad45: Double = 45 * PI / 180
        val rad60: Double = 60 * PI / 180
        val depthCos30 = cos(rad30) * waterDepth.toDouble()
        val depthCos45 = cos(rad45) * waterDepth.toDouble()
        val depthCos60 = cos(rad60) * waterDepth.toDouble()

        // Under the 30° title, so it takes depthCos30 (cos 30°).
        binding.waterDepthUpperTextView.text = if(depthCos30.toInt() in 0 until 100) {
            val truncatedDepth = (floor((depthCos30 * 10)) / 10)
            "%.1f".format(truncatedDepth)
        } else {
            "%d".format(minOf(depthCos30.toInt(), 999))
        }

        binding.waterDepthMiddleTextView.text = if(depthCos45.toInt() in 0 until 100) {
            val truncatedDepth = (floor((depthCos45 * 10)) / 10)
            "%.1f".format(truncatedDepth)
        } else {
            "%d".format(minOf(depthCos45.toInt(), 999))
        }

        binding.waterDepthLowerTextView.text = if(depthCos60.toInt() in 0 until 100) {
            val truncatedDepth = (floor((depthCos60 * 10)) / 10)
            "%.1f".format(truncatedDepth)
        } else {
            "%d".format(minOf(depthCos60.toInt(), 999))
        }

        // Logs the four displayed strings on every packet.
        Logger.d("MainView")
        Logger.d(" 0° waterDepth:"+binding.waterDepthTextView.text)
        Logger.d("SubView")
        Logger.d("30° waterDepth:"+binding.waterDepthUpperTextView.text)
        Logger.d("45° waterDepth:"+binding.waterDepthMiddleTextView.text)
        Logger.d("60° waterDepth:"+binding.waterDepthLowerTextView.text)
    }

    /**
     * In 30° mode the titles become 0°, 45° and 60°, and the upper slot shows the raw depth with
     * the same cut-or-cap formatting.
     */
    private fun setWaterDepthCos30(waterDepth: Float) {
        binding.angleTextView.text = WaterDepthAngle.COS_30.value
        binding.waterDepthUpperTitleTextView.text = WaterDepthAngle.COS_0.value
        binding.waterDepthMiddleTitleTextView.text = WaterDepthAngle.COS_45.value
        binding.waterDepthLowerTitleTextView.text = WaterDepthAngle.COS_60.value
        binding.waterDepthUpperTextView.text = if(waterDepth.toInt() in 0 until 100) {
            val truncatedDepth = (floor((waterDepth.toDouble() * 10)) / 10)
            "%.1f".format(truncatedDepth)
        } else {
            "%d".format(minOf(waterDepth.toInt(), 999))
        }

        val rad30: Double = 30 * PI / 180
        val rad45: Double = 45 * PI / 180
        val rad60: Double = 60 * PI / 180
        // In this mode the main view shows depthCos30 (cos 30°) and the 0° slot shows the raw
        // depth. The other slots keep their own angle's product.
        val depthCos30 = cos(rad30) * waterDepth.toDouble()
        val depthCos45 = cos(rad45) * waterDepth.toDouble()
        val depthCos60 = cos(rad60) * waterDepth.toDouble()

        binding.waterDepthTextView.text = if(depthCos30.toInt() in 0 until 100) {
            val truncatedDepth = (floor((depthCos30 * 10)) / 10)
            "%.1f".format(truncatedDepth)
        } else {
            "%d".format(minOf(depthCos30.toInt(), 999))
        }

        binding.waterDepthMiddleTextView.text = if(depthCos45.toInt() in 0 until 100) {
            val truncatedDepth = (floor((depthCos45 * 10)) / 10)
            "%.1f".format(truncatedDepth)
        } else {
            "%d".format(minOf(depthCos45.toInt(), 999))
        }

        binding.waterDepthLowerTextView.text = if(depthCos60.toInt() in 0 until 100) {
            val truncatedDepth = (floor((depthCos60 * 10)) / 10)
            "%.1f".format(truncatedDepth)
        } else {
            "%d".format(minOf(depthCos60.toInt(), 999))
        }

        Logger.d("MainView")
        Logger.d("30° waterDepth:"+binding.waterDepthTextView.text)
        Logger.d("SubView")
        Logger.d(" 0° waterDepth:"+binding.waterDepthUpperTextView.text)
        Logger.d("45° waterDepth:"+binding.waterDepthMiddleTextView.text)
        Logger.d("60° waterDepth:"+binding.waterDepthLowerTextView.text)
    }

    /**
     * In 45° mode the titles become 0°, 30° and 60°, and the raw depth moves to the upper slot.
     */
    private fun setWaterDepthCos45(waterDepth: Float) {
        binding.angleTextView.text = WaterDepthAngle.COS_45.value
        binding.waterDepthUpperTitleTextView.text = WaterDepthAngle.COS_0.value
        binding.waterDepthMiddleTitleTextView.text = WaterDepthAngle.COS_30.value
        binding.waterDepthLowerTitleTextView.text = WaterDepthAngle.COS_60.value
        binding.waterDepthUpperTextView.text = if(waterDepth.toInt() in 0 until 100) {
            val truncatedDepth = (floor((waterDepth.toDouble() * 10)) / 10)
            "%.1f".format(truncatedDepth)
        } else {
            "%d".format(minOf(waterDepth.toInt(), 999))
        }

        val rad30: Double = 30 * PI / 180
        val rad45: Double = 45 * PI / 180
        val rad60: Double = 60 * PI / 180
        // The main view takes depthCos45 (cos 45°). The middle slot is titled 30°, so it takes
        // depthCos30.
        val depthCos30 = cos(rad30) * waterDepth.toDouble()
        val depthCos45 = cos(rad45) * waterDepth.toDouble()
        val depthCos60 = cos(rad60) * waterDepth.toDouble()

        binding.waterDepthMiddleTextView.text = if(depthCos30.toInt() in 0 until 100) {
            val truncatedDepth = (floor((depthCos30 * 10)) / 10)
            "%.1f".format(truncatedDepth)
        } else {
            "%d".format(minOf(depthCos30.toInt(), 999))
        }

        binding.waterDepthTextView.text = if(depthCos45.toInt() in 0 until 100) {
            val truncatedDepth = (floor((depthCos45 * 10)) / 10)
            "%.1f".format(truncatedDepth)
        } else {
            "%d".format(minOf(depthCos45.toInt(), 999))
        }

        binding.waterDepthLowerTextView.text = if(depthCos60.toInt() in 0 until 100) {
            val truncatedDepth = (floor((depthCos60 * 10)) / 10)
            "%.1f".format(truncatedDepth)
        } else {
            "%d".format(minOf(depthCos60.toInt(), 999))
        }

        Logger.d("MainView")
        Logger.d("45° waterDepth:"+binding.waterDepthTextView.text)
        Logger.d("SubView")
        Logger.d(" 0° waterDepth:"+binding.waterDepthUpperTextView.text)
        Logger.d("30° waterDepth:"+binding.waterDepthMiddleTextView.text)
        Logger.d("60° waterDepth:"+binding.waterDepthLowerTextView.text)
    }

    /**
     * In 60° mode the titles become 0°, 30° and 45°, and the raw depth moves to the upper slot.
     */
    private fun setWaterDepthCos60(waterDepth: Float) {
        binding.angleTextView.text = WaterDepthAngle.COS_60.value
        binding.waterDepthUpperTitleTextView.text = WaterDepthAngle.COS_0.value
        binding.waterDepthMiddleTitleTextView.text = WaterDepthAngle.COS_30.value
        binding.waterDepthLowerTitleTextView.text = WaterDepthAngle.COS_45.value
        binding.waterDepthUpperTextView.text = if(waterDepth.toInt() in 0 until 100) {
            val truncatedDepth = (floor((waterDepth.toDouble() * 10)) / 10)
            "%.1f".format(truncatedDepth)
        } else {
            "%d".format(minOf(waterDepth.toInt(), 999))
        }

        val rad30: Double = 30 * PI / 180
        val rad45: Double = 45 * PI / 180
        val rad60: Double = 60 * PI / 180
        // The main view takes depthCos60 (cos 60°). The middle and lower slots are titled 30° and
        // 45°, so they take depthCos30 and depthCos45.
        val depthCos30 = cos(rad30) * waterDepth.toDouble()
        val depthCos45 = cos(rad45) * waterDepth.toDouble()
        val depthCos60 = cos(rad60) * waterDepth.toDouble()

        binding.waterDepthMiddleTextView.text = if(depthCos30.toInt() in 0 until 100) {
            val truncatedDepth = (floor((depthCos30 * 10)) / 10)
            "%.1f".format(truncatedDepth)
        } else {
            "%d".format(minOf(depthCos30.toInt(), 999))
        }

        binding.waterDepthLowerTextView.text = if(depthCos45.toInt() in 0 until 100) {
            val truncatedDepth = (floor((depthCos45 * 10)) / 10)
            "%.1f".format(truncatedDepth)
        } else {
            "%d".format(minOf(depthCos45.toInt(), 999))
        }

        binding.waterDepthTextView.text = if(depthCos60.toInt() in 0 until 100) {
            val truncatedDepth = (floor((depthCos60 * 10)) / 10)
            "%.1f".format(truncatedDepth)
        } else {
            "%d".format(minOf(depthCos60.toInt(), 999))
        }

        Logger.d("MainView")
        Logger.d("60° waterDepth:"+binding.waterDepthTextView.text)
        Logger.d("SubView")
        Logger.d(" 0° waterDepth:"+binding.waterDepthUpperTextView.text)
        Logger.d("30° waterDepth:"+binding.waterDepthMiddleTextView.text)
        Logger.d("45° waterDepth:"+binding.waterDepthLowerTextView.text)
    }


    /**
     * Rebuilds both histograms from the whole of dataList on every call. Each sample from index 10
     * on is compared with the sample ten positions earlier. The depth difference is binned as
     * 20–59, 60–99, 100–139, 140–199 and 200 or more, and differences under 20 are not counted.
     * Negative differences count toward winding only when clutch reads 1, and positive ones count
     * toward falling whatever the clutch.
     */
    private fun setRollAndFallSpeed() {
        dataList.value?.let {
            var pos1UpCnt = 0.0
            var pos2UpCnt = 0.0
            var pos3UpCnt = 0.0
            var pos4UpCnt = 0.0
            var pos5UpCnt = 0.0

            var pos1DowonCnt = 0.0
            var pos2DowonCnt = 0.0
            var pos3DowonCnt = 0.0
            var pos4DowonCnt = 0.0
            var pos5DowonCnt = 0.0

            // With ten or fewer samples the loop does not run, and both histograms show 100% in
            // the first bar.
            for (i in 10 until it.size) {
                val currentElement = it.getOrNull(i)
                val currentDepth = currentElement?.depth ?: 0
                val beforeDepth = it.getOrNull(i - 10)?.depth ?: 0
                val diffDepth = currentDepth - beforeDepth
                // Read as an unsigned byte, so a value of −1 becomes 255 and only the exact bit
                // pattern 1 selects the winding count.
                val currentClutch = (currentElement?.clutch ?: 0).toUByte().toInt()
                // 速度の計算方法①
                if (diffDepth < 0) { // 巻き取り
                    when (currentClutch) {
                        1 -> { // クラッチレバーがONの場合（落下速度）
                            val absDiffDepth = abs(diffDepth)
                            if (absDiffDepth in 0..19) {
                                // pos1(上昇速度) 0
                            } else if (absDiffDepth in 20..59) {
                                pos1UpCnt++
                            } else if (absDiffDepth in 60..99) {
                                pos2UpCnt++
                            } else if (absDiffDepth in 100..139) {
                                pos3UpCnt++
                            } else if (absDiffDepth in 140..199) {
                                pos4UpCnt++
                            } else {
                                pos5UpCnt++
                            }
                        }
                        0 -> { // クラッチレバーがOFFの場合（巻き上がりの速度）
                            // 速度無し
                        }
                        else -> {}
                    }
                } else if (diffDepth == 0) { // 速度無し

                } else { // diffDepth > 0 落下
                    if (diffDepth in 0..19) { // 下降速度 0

                    } else if (diffDepth in 20..59) { // 下降速度 2.0
                        pos1DowonCnt++
                    } else if (diffDepth in 60..99) { // 下降速度 6.0
                        pos2DowonCnt++
                    } else if (diffDepth in 100..139) { // 下降速度 10.0
                        pos3DowonCnt++
                    } else if (diffDepth in 140..199) { // 下降速度 14.0
                        pos4DowonCnt++
                    } else {
                        pos5DowonCnt++
                    }
                }
            }

            // 巻き取り速度の達成率（％）
            val allUpCnt = pos1UpCnt + pos2UpCnt + pos3UpCnt + pos4UpCnt + pos5UpCnt
                // calcPercentage truncates, so the five parts can add up to less than 100.
                var pos1UpPercnet = calcPercentage(pos1UpCnt, allUpCnt)
                var pos2UpPercnet = calcPercentage(pos2UpCnt, allUpCnt)
                var pos3UpPercnet = calcPercentage(pos3UpCnt, allUpCnt)
                var pos4UpPercnet = calcPercentage(pos4UpCnt, allUpCnt)
                var pos5UpPercnet = calcPercentage(pos5UpCnt, allUpCnt)

            run {
                val total =
                    pos1UpPercnet + pos2UpPercnet + pos3UpPercnet + pos4UpPercnet + pos5UpPercnet
                // The shortfall goes to the first bar. Example: counts 1, 1, 1, 0, 0 give 33 each,
                // which totals 99, so bar 1 becomes 34. With no counts all parts are 0, and bar 1
                // becomes 100.
                if (total < 100) {
                        pos1UpPercnet += 100 - total
                    }
            }

            // 落下速度の達成率（％）
                val allDowonCnt =
                    pos1DowonCnt + pos2DowonCnt + pos3DowonCnt + pos4DowonCnt + pos5DowonCnt
                var pos1DowonPercnet = calcPercentage(pos1DowonCnt, allDowonCnt)
                var pos2DowonPercnet = calcPercentage(pos2DowonCnt, allDowonCnt)
                var pos3DowonPercnet = calcPercentage(pos3DowonCnt, allDowonCnt)
                var pos4DowonPercnet = calcPercentage(pos4DowonCnt, allDowonCnt)
                var pos5DowonPercnet = calcPercentage(pos5DowonCnt, allDowonCnt)
            run {
                val total =
                    pos1DowonPercnet + pos2DowonPercnet + pos3DowonPercnet + pos4DowonPercnet + pos5DowonPercnet
                // Applies the same top-up to the falling bars.
                if (total < 100) {
                pos1DowonPercnet += 100 - total
            }
            }

            // Skipped once the fragment has no activity.
            activity?.runOnUiThread {
                val windingWarpLayout =
                    binding.windingSpeedPercentagesLayout.percentagesLayout
                showTotalSpeedPercentages(
                    windingWarpLayout,
                    listOf(
                        pos1UpPercnet,
                        pos2UpPercnet,
                        pos3UpPercnet,
                        pos4UpPercnet,
                        pos5UpPercnet
                    )
                )
                val fallingWarpLayout =
                    binding.fallingSpeedPercentagesLayout.percentagesLayout
                showTotalSpeedPercentages(
                    fallingWarpLayout,
                    listOf(
                        pos1DowonPercnet,
                        pos2DowonPercnet,
                        pos3DowonPercnet,
                        pos4DowonPercnet,
                        pos5DowonPercnet
                    )
                )
            }
        }
    }

    /**
     * Returns the truncated share, or 0 when nothing was counted, which avoids dividing by zero.
     */
    private fun calcPercentage(value: Double, totalCnt: Double): Int {
        return if (totalCnt > 0) {
            ((value / totalCnt) * 100).toInt()
        } else {
            0
        }
    }

    /**
     * Puts the speed logic back in idle, zeroes all ten slots and the previous sum, and shows the
     * winding title with level ⓪.
     */
    private fun speedInit() {
        speedProcessState = SpeedState.SPEED_IDLE

        for (i in 0 until downSpeedUpdateTime) {
            changeRangeBuf[i] = 0
        }
        preTotalChangeRange = 0
        binding.reelingSpeedTitle.text = "巻き上げスピード"
        binding.reelingSpeedLevel.text = "⓪"
    }

    /**
     * Called once per packet. In idle, it starts one speed timer when the last two depths differ:
     * a rise uses the 5-tick window, a fall the 10-tick window, and equal depths keep waiting.
     * speedProcessState is private and only speedInit sets it back to idle, so once active, every
     * later packet only runs stopCheck.
     */
    private fun speedProcess() {
        when (speedProcessState) {
            SpeedState.SPEED_IDLE -> {
                dataList.value?.let{
                    // 直前のデータと比較できない場合は何もしない
                    if (it.size < 2) return@let
                    val idx_last = it.lastIndex
                    val idx_current = idx_last
                    val idx_previous = idx_last - 1
                    val currentDepth = it[idx_current].depth
                    val previousDepth = it[idx_previous].depth
                    if (previousDepth < currentDepth) { // 巻き取り中
                        startSpeedTimer(upSpeedUpdateTime)
                        speedProcessState = SpeedState.SPEED_ACTIVE
                    } else if (previousDepth > currentDepth) { // 落下中
                        startSpeedTimer(downSpeedUpdateTime)
                        speedProcessState = SpeedState.SPEED_ACTIVE
                    }
                }
            }

            SpeedState.SPEED_ACTIVE -> {
                stopCheck()
            }
        }  // end of when
    }

    /**
     * The task gets the window length in milliseconds, for example 5 × 100 = 500, and a 100 ms
     * period, and it starts at once.
     */
    private fun startSpeedTimer(speedUpdateTime: Int) {
        // 5 ticks gives 500 ms and 10 ticks gives 1000 ms between display updates. Sampling still
        // happens every 100 ms. After each window the task itself picks the next one from the
        // direction of the last two samples, so the display follows a change of direction.
        val seconds = Ref.LongRef()
        val stopTime = Ref.LongRef().apply { element = (speedUpdateTime * baseTime).toLong() }
        val period = baseTime.toLong()
        uploadSpeedTimer.schedule(
            MReelLiveFragmentSpeedTimerTask(seconds, stopTime, period, this),
            0,
            period
        )
    }

    /**
     * Not called within this class. It shifts every slot one place older, dropping the oldest, and
     * then writes the absolute change between the two newest samples into slot 0. Example: slots
     * [3, 0, …] with depths 100 then 104 give [4, 3, 0, …]. Each call reads the current list, so
     * if no packet arrived since the last call, the same change is recorded again.
     */
    internal fun changeRangeSampling() {
        for (i in downSpeedUpdateTime-1 downTo 1) { // 後ろから差分配列を進める
            changeRangeBuf[i] = changeRangeBuf[i-1]
        }

        // With fewer than two samples, slot 0 keeps the value just copied into slot 1.
        dataList.value?.let{
            // 直前のデータと比較できない場合は何もしない
            if (it.size < 2) return@let
            val idx_last = it.lastIndex
            val idx_current = idx_last
            val idx_previous = idx_last - 1
            val currentDepth = it[idx_current].depth
            val previousDepth = it[idx_previous].depth
            if (previousDepth < currentDepth) { // 巻き取り中
                changeRangeBuf[0] = currentDepth - previousDepth
            } else {
                changeRangeBuf[0] = previousDepth - currentDepth
            }
        }
    }

    /**
     * Sums slots 0–4 and maps the sum to levels ⓪–⑨ or H with upSpeedTbl. When the sum rose, the
     * lower five thresholds are raised by the band of 2. When it fell, they are lowered by 2. From
     * ⑤ up there is no band. Example: a rising 19 tests 0, 12, 22 and shows ①, while a falling 19
     * tests 0, 8, 18, 28 and shows ②.
     */
    internal fun upSpeedUpdate() {
        var totalChangeRange: Int = 0
        for (i in 0 until upSpeedUpdateTime) {
            totalChangeRange += changeRangeBuf[i]
        }

        if (_binding == null) return
        Logger.d( "upSpeedUpdate")
        Logger.d( "total:"+totalChangeRange+" preTotal:"+preTotalChangeRange)
        binding.reelingSpeedTitle.text = "巻き上げスピード"
        // An unchanged sum leaves the previous level on screen. Only the title is rewritten.
        if (totalChangeRange != preTotalChangeRange) {
            if (totalChangeRange > preTotalChangeRange) { // 速度上昇時
                Logger.d( "速度上昇時")
                // A sum of exactly 0 shows ⓪ in either direction.
                if (upSpeedTbl[0] == totalChangeRange) {
                    binding.reelingSpeedLevel.text = "⓪"
                } else if (upSpeedTbl[1] + upSpeedHys > totalChangeRange) {
                    binding.reelingSpeedLevel.text = "⓪"
                } else if (upSpeedTbl[2] + upSpeedHys > totalChangeRange) {
                    binding.reelingSpeedLevel.text = "①"
                } else if (upSpeedTbl[3] + upSpeedHys > totalChangeRange) {
                    binding.reelingSpeedLevel.text = "②"
                } else if (upSpeedTbl[4] + upSpeedHys > totalChangeRange) {
                    binding.reelingSpeedLevel.text = "③"
                } else if (upSpeedTbl[5] + upSpeedHys > totalChangeRange) {
                    binding.reelingSpeedLevel.text = "④"
                } else if (upSpeedTbl[6] > totalChangeRange) {
                    binding.reelingSpeedLevel.text = "⑤"
                } else if (upSpeedTbl[7] > totalChangeRange) {
                    binding.reelingSpeedLevel.text = "⑥"
                } else if (upSpeedTbl[8] > totalChangeRange) {
                    binding.reelingSpeedLevel.text = "⑦"
                } else if (upSpeedTbl[9] > totalChangeRange) {
                    binding.reelingSpeedLevel.text = "⑧"
                } else if (upSpeedTbl[10] > totalChangeRange) {
                    binding.reelingSpeedLevel.text = "⑨"
                } else {
                    binding.reelingSpeedLevel.text = "H"
                }
            } else { // 速度下降時
                Logger.d( "速度下降時")
                if (upSpeedTbl[0] == totalChangeRange) {
                    binding.reelingSpeedLevel.text = "⓪"
                } else if (upSpeedTbl[1] - upSpeedHys > totalChangeRange) {
                    binding.reelingSpeedLevel.text = "⓪"
                } else if (upSpeedTbl[2] - upSpeedHys > totalChangeRange) {
                    binding.reelingSpeedLevel.text = "①"
                } else if (upSpeedTbl[3] - upSpeedHys > totalChangeRange) {
                    binding.reelingSpeedLevel.text = "②"
                } else if (upSpeedTbl[4] - upSpeedHys > totalChangeRange) {
                    binding.reelingSpeedLevel.text = "③"
                } else if (upSpeedTbl[5] - upSpeedHys > totalChangeRange) {
                    binding.reelingSpeedLevel.text = "④"
                } else if (upSpeedTbl[6] > totalChangeRange) {
                    binding.reelingSpeedLevel.text = "⑤"
                } else if (upSpeedTbl[7] > totalChangeRange) {
                    binding.reelingSpeedLevel.text = "⑥"
                } else if (upSpeedTbl[8] > totalChangeRange) {
                    binding.reelingSpeedLevel.text = "⑦"
                } else if (upSpeedTbl[9] > totalChangeRange) {
                    binding.reelingSpeedLevel.text = "⑧"
                } else if(upSpeedTbl[10] > totalChangeRange) {
                    binding.reelingSpeedLevel.text = "⑨"
                } else {
                    binding.reelingSpeedLevel.text = "H"
                }
            }
        }
        Logger.d( "upSpeed:"+binding.reelingSpeedLevel.text)
        // Stored even when unchanged. It is shared with downSpeedUpdate, so the next comparison
        // may be against a sum taken over the other window length.
        preTotalChangeRange = totalChangeRange
    }

    /**
     * Uses the same mapping over all ten slots, with downSpeedTbl (0, 20 … 200) and a band of 5.
     * Example: a rising 40 tests 0, 25, 45 and shows ①, while a falling 40 tests 0, 15, 35, 55 and
     * shows ②.
     */
    internal fun downSpeedUpdate() {
        // Returns before summing when the view is gone.
        if (_binding == null) return
        var totalChangeRange: Int = 0
        for (i in 0 until downSpeedUpdateTime) {
            totalChangeRange += changeRangeBuf[i]
        }

        Logger.d( "downSpeedUpdate")
        Logger.d( "total:"+totalChangeRange+" preTotal:"+preTotalChangeRange)
        binding.reelingSpeedTitle.text = "落下スピード"
        if (totalChangeRange != preTotalChangeRange) {
            if (totalChangeRange > preTotalChangeRange) { // 速度上昇時
                Logger.d( "速度上昇時")
                if (downSpeedTbl[0] == totalChangeRange) {
                    binding.reelingSpeedLevel.text = "⓪"
                } else if (downSpeedTbl[1] + downSpeedHys > totalChangeRange) {
                    binding.reelingSpeedLevel.text = "⓪"
                } else if (downSpeedTbl[2] + downSpeedHys > totalChangeRange) {
                    binding.reelingSpeedLevel.text = "①"
                } else if (downSpeedTbl[3] + downSpeedHys > totalChangeRange) {
                    binding.reelingSpeedLevel.text = "②"
                } else if (downSpeedTbl[4] + downSpeedHys > totalChangeRange) {
                    binding.reelingSpeedLevel.text = "③"
                } else if (downSpeedTbl[5] + downSpeedHys > totalChangeRange) {
                    binding.reelingSpeedLevel.text = "④"
                } else if (downSpeedTbl[6] > totalChangeRange) {
                    binding.reelingSpeedLevel.text = "⑤"
                } else if (downSpeedTbl[7] > totalChangeRange) {
                    binding.reelingSpeedLevel.text = "⑥"
                } else if (downSpeedTbl[8] > totalChangeRange) {
                    binding.reelingSpeedLevel.text = "⑦"
                } else if (downSpeedTbl[9] > totalChangeRange) {
                    binding.reelingSpeedLevel.text = "⑧"
                } else if (downSpeedTbl[10] > totalChangeRange) {
                    binding.reelingSpeedLevel.text = "⑨"
                } else {
                    binding.reelingSpeedLevel.text = "H"
                }
            } else { // 速度下降時
                Logger.d( "速度下降時")
                if (downSpeedTbl[0] == totalChangeRange) {
                    binding.reelingSpeedLevel.text = "⓪"
                } else if (downSpeedTbl[1] - downSpeedHys > totalChangeRange) {
                    binding.reelingSpeedLevel.text = "⓪"
                } else if (downSpeedTbl[2] - downSpeedHys > totalChangeRange) {
                    binding.reelingSpeedLevel.text = "①"
                } else if (downSpeedTbl[3] - downSpeedHys > totalChangeRange) {
                    binding.reelingSpeedLevel.text = "②"
                } else if (downSpeedTbl[4] - downSpeedHys > totalChangeRange) {
                    binding.reelingSpeedLevel.text = "③"
                } else if (downSpeedTbl[5] - downSpeedHys > totalChangeRange) {
                    binding.reelingSpeedLevel.text = "④"
                } else if (downSpeedTbl[6] > totalChangeRange) {
                    binding.reelingSpeedLevel.text = "⑤"
                } else if (downSpeedTbl[7] > totalChangeRange) {
                    binding.reelingSpeedLevel.text = "⑥"
                } else if (downSpeedTbl[8] > totalChangeRange) {
                    binding.reelingSpeedLevel.text = "⑦"
                } else if (downSpeedTbl[9] > totalChangeRange) {
                    binding.reelingSpeedLevel.text = "⑧"
                } else if (downSpeedTbl[10] > totalChangeRange) {
                    binding.reelingSpeedLevel.text = "⑨"
                } else {
                    binding.reelingSpeedLevel.text = "H"
                }

            }
        }
        Logger.d("downSpeed:"+binding.reelingSpeedLevel.text)
        preTotalChangeRange = totalChangeRange
    }

    /**
     * No change across the three newest slots (300 ms) resets the label to the winding title and
     * ⓪. The state stays active.
     */
    private fun stopCheck() {
        var totalChangeRange: Int = 0
        for (i in 0 until stopTime) {
            totalChangeRange += changeRangeBuf[i]
        }

        if (totalChangeRange == 0) {
            binding.reelingSpeedTitle.text = "巻き上げスピード"
            binding.reelingSpeedLevel.text = "⓪"
        }
    }

    /**
     * Records the mark, redraws the whole chart with it, lights the screen, closes any earlier
     * result dialog and shows the congratulations dialog. Requires dataList to hold a value.
     */
    private fun showSuccessRegisterFishingMarkDialog(fishingCatchAt: Int) {
        fishingMarkingTimeList.add(fishingCatchAt.toLong())
        binding.lineChart.setupData(dataList.value!!, fishingMarkingTimeList)

        isLoading.accept(false)
        // FM登録成功で画面点灯
        ScreenBrightnessManager.fullSettingScreenBrightness(true)
        closeHitMakerDialog()
        MReelLiveFishingCatchCongratulationsFragment.show(context, parentFragmentManager, fishingCatchAt)
        mrManager.resetAddHitMarkerWaitFlag()
    }

    /**
     * The failure path also vibrates, and it keeps the new dialog so it can be dismissed later.
     */
    private fun showErrorRegisterFishingMarkDialog() {
        isLoading.accept(false)
        mrManager.resetAddHitMarkerWaitFlag()
        closeHitMakerDialog()
        vibration()
        registErrAlertDialog = AlertDialog.Builder(context)
            .setMessage(R.string.mreel_the_day_fishing_mark_register_error_message)
            .setPositiveButton(R.string.newx_alert_dialog_ok, null)
            .create().also { it.show() }
    }

    /**
     * Closes both kinds of result dialog, so only the newest result is visible.
     */
    private fun closeHitMakerDialog() {
        registErrAlertDialog?.let {
            if (it.isShowing) it.dismiss()
        }
        if (MReelLiveFishingCatchCongratulationsFragment.displayingFlag)
            MReelLiveFishingCatchCongratulationsFragment.closeDialog()
    }

    /**
     * VibratorManager exists from API level 31. On older systems the lookup yields null and
     * nothing vibrates. The pulse is a 300 ms one-shot, and an amplitude of −1 means the default
     * amplitude.
     */
    private fun vibration() {
        // バイブレーションインスタンスの生成
        val vibratorManager:VibratorManager? = context?.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager
        val vibrator:Vibrator? = vibratorManager?.defaultVibrator
        // Vibratorの制御
        vibrator?.vibrate(VibrationEffect.createOneShot(300,-1))

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without the container, so no parent layout parameters apply.
        _binding = FragmentMreelLiveBinding.inflate(inflater)
        return binding.root
    }


    /**
     * Shows the loading dialog while isLoading is true. The subscription ends with
     * fragmentDisposable in onDestroy.
     */
    private fun manageLoadingFragment() {
        with(NewXLoadingDialogFragment) { childFragmentManager.subscribePresentingLoading(listOf(isLoading), isResuming()) }.addTo(fragmentDisposable)
    }

    companion object {
        /**
         * Stores selectedTackleId in the arguments, and AutoBundle.bind reads it back in onCreate.
         */
        fun create(selectedTackleId: String): MReelLiveFragment {
            return MReelLiveFragmentAutoBundle.builder(selectedTackleId).build()
        }
    }
    /**
     * Holds view-scoped work. It is cleared in onDestroyView and disposed in onDestroy. The
     * property is initialized at construction, before any lifecycle method uses it.
     */
    private val disposable = CompositeDisposable()
    /**
     * Holds fragment-scoped work, such as the packet stream and the loading dialog, and is
     * disposed only in onDestroy.
     */
    private val fragmentDisposable = CompositeDisposable()
    /**
     * Starts false. Registrations and data loads set it true, and their results set it false.
     */
    private val isLoading: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds the arguments before anything reads selectedTackleId.
        AutoBundle.bind(this)
        manageLoadingFragment()

        // Set here, and cleared by the return button and by onDestroy.
        mrManager.liveDisplayingFlag = true

        // This subscription lives in the fragment-scoped container, so it ends in onDestroy.
        mrManager.characteristicSensorRead
            ?.subscribeOn(Schedulers.io())
            ?.subscribeBy(
                onError = { },
                onComplete = { },
                onNext = { packet ->
                    if (isInitialDataStored) {
                        // Packets that arrive while isInitialDataStored is false are dropped, not
                        // buffered. If the manager has no sensor stream, nothing is subscribed.
                        onSensorPacketReceived(packet)
                    }
                }
            )
            ?.addTo(fragmentDisposable)
    }

    /**
     * Leaves the screen fully lit when the fragment is left, and detaches the menu action.
     */
    override fun onPause() {
        super.onPause()
        ScreenBrightnessManager.fullSettingScreenBrightness(true)
        ScreenBrightnessManager.clearActivity()
        (activity as? NewXActivity)?.setActionForCommonMenuButton(null)
    }

    /**
     * dispose, unlike clear, also rejects later additions. Cancelling the timer stops every
     * scheduled speed task. The display flag is cleared after super.onDestroy.
     */
    override fun onDestroy() {
        disposable.dispose()
        fragmentDisposable.dispose()
        uploadSpeedTimer.cancel()
        super.onDestroy()
        mrManager.liveDisplayingFlag = false
    }

    /**
     * clear, unlike dispose, keeps the container usable for the next view's subscriptions.
     */
    override fun onDestroyView() {
        // Clearing here ends the view's subscriptions; the packet stream from onCreate runs on.
        disposable.clear()
        ScreenBrightnessManager.clearActivity()
        // Removed so the chart's listener no longer refers to this fragment after the view is
        // gone.
        binding.lineChart.setOnChartValueSelectedListener(null)
        _binding = null
        super.onDestroyView()
    }

    /**
     * value is both the displayed label and the text that matchRawValue compares.
     */
    enum class WaterDepthAngle(val value: String) {
        COS_0("0°"),
        COS_30("30°"),
        COS_45("45°"),
        COS_60("60°");

        companion object {
            /**
             * Matches the exact text. Any other text, including an empty title, yields COS_0.
             */
            fun matchRawValue(value: String): WaterDepthAngle {
                return WaterDepthAngle.values().firstOrNull { it.value == value } ?: COS_0
            }
        }
    }
}
