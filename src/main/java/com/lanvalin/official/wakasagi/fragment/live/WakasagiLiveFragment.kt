/*
 * Runs a live fishing screen. Sensor packets feed a rolling 60-second list of depth samples drawn
 * on a line chart, and taps on a main-reel and a sub-reel button build a pending catch count that
 * is saved as a timestamped catch mark. The pending count lives in fishCountSubject and the chosen
 * reel in mainSelectedSubject; executeRegisterFishingCountJob turns them into a mark 3 seconds
 * after the last change, or at once on a reel switch, and registerFishingMark sends it to the
 * server (or queues it) and saves it into today's local record. fishingMarkingTimeList mirrors
 * that record's marks and feeds the reel totals, the chart icons and the minus button, which
 * undoes pending taps first and then trims the newest saved mark. onCreate subscribes to sensor
 * packets, onCreateView inflates the binding, onViewCreated wires the UI, and onResume passes
 * initialize as the callback of saveWakasagiSensorDataToCoreData to load today's record and the
 * last minute of samples.
 */
package com.lanvalin.official.wakasagi.fragment.live

import android.app.AlertDialog
import android.media.MediaPlayer
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.room.EmptyResultSetException
import com.lanvalin.official.R
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.common.ReelConnectableFragment
import com.lanvalin.official.databinding.FragmentWakasagiLiveBinding
import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.mreel.WakasagiRegisterFishingCatchMutationRestorationObject
import com.lanvalin.official.mreel.WakasagiRegisterFishingCatchMutationRestorationObject_Edit
import com.lanvalin.official.mreel.linechart.getLiveTimeNearestIconEntry
import com.lanvalin.official.mreel.store.MReelStore
import com.lanvalin.official.newx.fragment.NewXLoadingDialogFragment
import com.lanvalin.official.repository.GraphQLQueryRepository
import com.lanvalin.official.utils.AmplifyManager
import com.lanvalin.official.utils.ConnectingSystemLifecycleObserver
import com.lanvalin.official.utils.ScreenBrightnessManager
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.utils.isLogoutOrOffline
import com.lanvalin.official.utils.isResuming
import com.lanvalin.official.wakasagi.database.history.WakasagiHistoryOfflineSetting
import com.lanvalin.official.wakasagi.database.history.WakasagiHistoryOfflineSettingFishingCatchAtCrypticParams
import com.lanvalin.official.wakasagi.database.history.WakasagiHistoryOfflineSettingFishingCrypticParams
import com.lanvalin.official.wakasagi.linechart.wakasagiLineData
import com.lanvalin.official.wakasagi.linechart.wakasagiDeselectLive
import com.lanvalin.official.wakasagi.linechart.wakasagiSelectLive
import com.lanvalin.official.wakasagi.model.WakasagiSensorPacket
import com.lanvalin.official.wakasagi.model.entity.myhistory.WakasagiGraphSensorData
import com.lanvalin.official.wakasagi.uploader.WakasagiS3UploadableSensor
import com.lanvalin.official.webapi.request.CognitoFetchHelper
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.jakewharton.rxrelay2.BehaviorRelay
import com.orhanobut.logger.Logger
import com.zalnevex.autobundle.AutoBundle
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import type.RegisterOrUpdateFishingCatchInput

/**
 * Created through create(selectedTackleId); AutoBundle.bind in onCreate copies that argument back
 * into selectedTackleId. View-bound subscriptions go into disposables, cleared in onDestroyView,
 * while database, network and sensor subscriptions go into disposable, disposed in onDestroy, so
 * those callbacks can arrive after the view is gone and check _binding first.
 */
class WakasagiLiveFragment : ReelConnectableFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; binding throws a NullPointerException
     * outside that window, which is why asynchronous callbacks test _binding == null before
     * touching views.
     */
    internal var _binding: FragmentWakasagiLiveBinding? = null
    internal val binding get() = _binding!!

    /**
     * Marks of today's record, at most one per fishingCatchAt second; replaced by a fresh copy in
     * setupFishingData, appended to by registerLocalFishingCatch, and edited or trimmed in place
     * by the minus button before being written back to the database.
     */
    internal var fishingMarkingTimeList: MutableList<WakasagiHistoryOfflineSettingFishingCatchAtCrypticParams> = mutableListOf()
    /**
     * Deselected and cleared before each chart tap looks for a new icon, and again in initialize.
     */
    private var selectedFishingMarkEntry: Entry? = null    // タップINした釣果マーキング
    /**
     * While true, onValueSelected returns at once, so a tap cannot start a second selection while
     * one is being applied.
     */
    internal var isHighlighting = false                     // アイコンタップでtrue

    // 初期データの読み込みが完了したか
    private var isInitialDataStored: Boolean = false

    /**
     * Holds the count, selection and midnight-timer subscriptions; cleared, not disposed, in
     * onDestroyView so a recreated view can subscribe again.
     */
    private val disposables = CompositeDisposable()

    /**
     * Floor for the pending count: the minus button lowers the pending count only while it is
     * above this, and otherwise trims the newest saved mark.
     */
    private val MIN_INCREMENT_COUNT = 0

    /**
     * At most one scheduled registration; executeRegisterFishingCountJob cancels the previous one,
     * so a burst of taps yields a single mark for their sum.
     */
    private var registerFishingCountJob: Job? = null

    /**
     * Taps not yet saved as a mark; emits 0 after every run of the registration job. The button
     * handlers keep it within 0 to MAX_INCREMENT_COUNT, and each emission reaches the subscriber
     * in onViewCreated, which restarts or cancels the job.
     */
    internal val fishCountSubject = BehaviorSubject.createDefault(0)

    /**
     * True when the main reel's button was tapped last, false for the sub reel; becomes the isMain
     * flag of the next mark and picks which reel total a pending tap is added to or removed from.
     */
    private val mainSelectedSubject = BehaviorSubject.createDefault(true)

    /**
     * Cap on the pending count: at 20 the label turns red, and further taps neither raise it nor
     * change the totals; they only restart the 3-second registration wait.
     */
    private val MAX_INCREMENT_COUNT = 20


    /**
     * Lazy so requireContext is only called once a remote registration needs it, after the
     * fragment is attached.
     */
    private val graphQLQueryRepository by lazy {
        GraphQLQueryRepository(requireContext())
    }


    /**
     * Rolling list of sensor samples, oldest first; its last element's createdAt becomes the time
     * of the next mark.
     */
    val dataList = MutableLiveData<List<WakasagiGraphSensorData>>()

    /**
     * Set by AutoBundle.bind from the fragment arguments; resetCount and the restoration entries
     * use it, while registration and loading use the connected tackle id from commonReelStore.
     */
    lateinit var selectedTackleId: String

    /**
     * Drives the loading dialog through manageLoadingFragment; set true around remote calls and
     * initial loading, false when they finish or fail.
     */
    private val isLoading = BehaviorRelay.createDefault(false)

    /**
     * Set to 1 when a tap on the other reel's button flushes the pending count; the next
     * calculateReelCounts adds 1 to the newly selected reel's total for the tap that followed the
     * flush, and setupFishingData or cancelCount then puts it back to 0.
     */
    var count_switch_flag = 0

    /**
     * Epoch seconds of the last counter reset, loaded from the record in setupFishingData and set
     * by resetCount; updateHitMarkerCount recalculates totals from marks after this time.
     */
    private var restAt = 0L

    /**
     * Fragment-lifetime subscriptions, disposed in onDestroy; once disposed, anything added later
     * is disposed immediately.
     */
    private val disposable = CompositeDisposable()


    /**
     * Configures the view in a fixed order: button labels, stored counts, chart tap handling, the
     * count and selection subscribers, the click handlers, the dataList observer and finally the
     * midnight timer. The subscribers go into disposables, so each new view adds fresh ones after
     * the old ones were cleared.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        /*
        UI関連設定
         */

        val firstTenCountWithLargeFontSize: (String) -> SpannableString = { text ->
            val spannable = SpannableString(text)
            spannable.setSpan(
                AbsoluteSizeSpan(40, true),
                0,
                1,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
                spannable
        }


        // The lambda above enlarges only the first character of each label to 40 dp and leaves the
        // rest at the layout's size; a label needs at least one character, since setSpan with end
        // 1 throws on an empty string.
        val connectedButtonTitleText = getString(R.string.wakasagi_live_connected_button)
        val subButtonTitleText = getString(R.string.wakasagi_live_sub_button)

        with(binding) {
            connectedButton.text = firstTenCountWithLargeFontSize(connectedButtonTitleText)
            subButton.text = firstTenCountWithLargeFontSize(subButtonTitleText)
        }

        // Uses the current field values, which belong to the fragment and survive view recreation;
        // on first creation both show 0.
        updateReelCountDisplay()

        /*
        チャート部分のタップ動作設定
         */
        binding.lineChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            // Tapping empty chart space selects nothing but still calls
            // delaySwitchShouldKeepBrightnessAndFull.
            override fun onNothingSelected() {
                ScreenBrightnessManager.delaySwitchShouldKeepBrightnessAndFull()
            }

            // The tapped entry is only used for its time; the handler then asks
            // getLiveTimeNearestIconEntry for an icon entry among the visible ones near that time
            // and selects that entry instead.
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                ScreenBrightnessManager.delaySwitchShouldKeepBrightnessAndFull()
                // Returns without selecting when no entry was tapped or the fragment is detached.
                e ?: return
                val context = this@WakasagiLiveFragment.context ?: return

                // Without sensor samples there is nothing to select.
                val dataList = dataList.value ?: return

                // 釣果描画変更処理中なら弾く
                if (isHighlighting) return

                // 選択済の釣果マーキングの選択解除
                selectedFishingMarkEntry?.let {

                    // The old selection is cleared before the search, so a tap that finds no icon
                    // still leaves nothing selected.
                    it.wakasagiDeselectLive(context)
                }
                selectedFishingMarkEntry = null

                val targetTime = e.wakasagiLineData.createdAt

                // 表示中のEntryリスト
                val visibleEntryList = binding.lineChart.visibleEntryList
                // The pitch passed to the search depends only on the list size: 600 samples give
                // 0, 601 give 10.
                val pitch: Long = if (dataList.size <= 600) 0 else 10
                // A null result ends the tap here, with the previous selection already cleared.
                val entry = binding.lineChart.getLiveTimeNearestIconEntry(visibleEntryList, targetTime, pitch) ?: return

                // The flag is raised before the entry's look changes and lowered in the coroutine
                // below.
                isHighlighting = true
                entry.wakasagiSelectLive(context)
                // Highlights the chosen entry's x in the dataset at index 1 and remembers the
                // entry for the next deselect.
                binding.lineChart.highlightValue(entry.x, 1)
                selectedFishingMarkEntry = entry

                viewLifecycleOwner.lifecycleScope.launch {
                    // 釣果描画変更処理の完了
                    isHighlighting = false
                }
            }
        })

        // カウント変化時のUI更新
        fishCountSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    binding.counterPopUpValueLabel.text = it.toString()
                    if (it != 0) {
                        // At the cap the label turns red and registration is rescheduled; a tap at
                        // the cap re-emits 20, so it only pushes the save another 3 seconds away.
                        if(it >= MAX_INCREMENT_COUNT) {
                            binding.counterPopUpValueLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.mreel_red))
                            // Every non-zero change, up or down, restarts the 3-second wait, so
                            // the mark is saved 3 seconds after the last tap.
                            executeRegisterFishingCountJob()

                        } else{
                            binding.counterPopUpValueLabel.setTextColor(android.graphics.Color.WHITE)
                            // マイナスボタンを活性化
                            val minusOneButton = binding.minusOneButton
                            // Any pending tap makes the minus button usable, whatever the saved
                            // totals are.
                            minusOneButton.enableCountButton()

                            with(binding) {
                                // The pending-count popup is only tappable while a count is
                                // pending.
                                counterPopUpLayout.isEnabled = true
                                counterPopUpLayout.setBackgroundResource(R.drawable.button_white_outline)
                                counterPopUpValueLabel.setTextColor(android.graphics.Color.WHITE)
                            }
                            executeRegisterFishingCountJob()

                        }
                    } else {
                        // マイナスボタンの状態を更新
                        updateMinusButtonState()
                        // At zero the minus button follows the displayed reel totals and the popup
                        // is disabled.
                        with(binding) {
                            counterPopUpLayout.isEnabled = false
                            counterPopUpLayout.setBackgroundResource(R.drawable.button_gray_outline)
                            counterPopUpValueLabel.setTextColor(android.graphics.Color.GRAY)
                        }
                        // カウントが0になった場合は、Jobをキャンセル
                        registerFishingCountJob?.cancel()
                        // Cancelling here drops a scheduled run whose taps the minus button has
                        // fully undone, so nothing is registered for it; when the 0 comes from the
                        // job itself, the job has already finished and the cancel does nothing.
                        registerFishingCountJob = null
                    }
                }
            )
            .addTo(disposables)

        // Applies both buttons' fill on every emission, including the initial true from
        // createDefault.
        mainSelectedSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    binding.connectedButton.setBackgroundResource(R.drawable.button_white_outline_red_fill)
                    binding.subButton.setBackgroundResource(R.drawable.button_white_outline_blue_fill)
                }
            )
            .addTo(disposables)

        // Saves the pending count at once instead of waiting out the 3 seconds.
        binding.counterPopUpLayout.setOnClickListener {

            ScreenBrightnessManager.delaySwitchShouldKeepBrightnessAndFull()
            // With a 0 delay the job runs synchronously: lifecycleScope dispatches on
            // Dispatchers.Main.immediate and delay(0) returns without suspending, so registration
            // starts before this handler returns.
            executeRegisterFishingCountJob(0)

        }

        // Asks for confirmation before resetCount; the screen is set to full brightness while the
        // dialog is up, and either answer calls delaySwitchShouldKeepBrightnessAndFull and clears
        // isShowPopUp.
        binding.clearButton.setOnClickListener {

            ScreenBrightnessManager.fullSettingScreenBrightness(true)
            AlertDialog.Builder(context).apply {
                setTitle(R.string.wakasagi_live_fish_counter_alert_title)
                setMessage(R.string.wakasagi_live_fish_counter_alert_msg)
                setPositiveButton(R.string.newx_alert_dialog_yes) { _, _ ->
                    resetCount()
                    ScreenBrightnessManager.delaySwitchShouldKeepBrightnessAndFull()
                    ScreenBrightnessManager.isShowPopUp = false
                }
                setNegativeButton(R.string.newx_alert_dialog_no) { _, _ ->
                    ScreenBrightnessManager.delaySwitchShouldKeepBrightnessAndFull()
                    ScreenBrightnessManager.isShowPopUp = false
                }
                show()
            }
        }
        // Counts one fish on the main reel. Example: 3 taps pending for the sub reel, then a tap
        // here: the flag becomes 1, a sub mark of 3 is registered synchronously and the pending
        // count drops to 0, then this tap makes it 1 on the main reel, and the counter text and
        // main total each rise by 1.
        binding.connectedButton.setOnClickListener {
            ScreenBrightnessManager.delaySwitchShouldKeepBrightnessAndFull()


            // The state before this tap decides whether a pending count belongs to the other reel.
            val pastState = mainSelectedSubject.value ?: true
            val now = fishCountSubject.value ?: 0

            // Only a switch from the sub reel with taps pending flushes them; taps on the same
            // reel keep adding to one pending count.
            if (now != 0 && !pastState) {

                count_switch_flag = 1
                executeRegisterFishingCountJob(0)
            }

            mainSelectedSubject.onNext(true)
            // カウントアップ
            var value = fishCountSubject.value ?: 0
            // value may reach MAX_INCREMENT_COUNT + 1; the subject is capped at the maximum, and
            // the check below then skips the display updates, sound and vibration.
            value++
            fishCountSubject.onNext(min(value, MAX_INCREMENT_COUNT))
            // The counter text shows saved plus pending fish for both reels, so it and the main
            // total rise together with the pending count.
            if(value <= MAX_INCREMENT_COUNT){
                // 現在のtextViewのカウント値を取得し、インクリメントする
                val currentCount = binding.counterTextView.text.toString().toIntOrNull() ?: 0

                // インクリメントされたカウントを設定
                binding.counterTextView.text = (currentCount + 1).toString()

                // メインのリールカウントを更新
                updateReelCountDisplay(currentMainReelCount + 1)

                // サウンドの再生
                playSound(R.raw.sound_wakasagicounter, viewLifecycleOwner.lifecycleScope)

                // バイブレーションのオン
                vibrator_on()
            }
        }


        // Swaps the two button containers' horizontal positions; the selected reel stays as it
        // was, and any pending count is saved at once under it.
        binding.exchangeButton.setOnClickListener {
            ScreenBrightnessManager.delaySwitchShouldKeepBrightnessAndFull()

            // Both positions are read before either is written, so the swap uses the old values.
            val connectedBtnOffSet = binding.connectedButtonContainer.x
            val subBtnOffset = binding.subButtonContainer.x

            binding.connectedButtonContainer.x = subBtnOffset
            binding.subButtonContainer.x = connectedBtnOffSet

            val nowFishCount = fishCountSubject.value ?: 0

            if (nowFishCount != 0) {
                executeRegisterFishingCountJob(0)
            }
        }


        // Mirror of the main button for the sub reel: a switch from the main reel with taps
        // pending flushes them as a main mark before this tap starts a new sub count.
        binding.subButton.setOnClickListener {
            ScreenBrightnessManager.delaySwitchShouldKeepBrightnessAndFull()


            val pastState = mainSelectedSubject.value ?: true
            val now = fishCountSubject.value ?: 0

            // Here the flush happens only when the previous selection was the main reel.
            if (now != 0 && pastState) {
                count_switch_flag = 1

                executeRegisterFishingCountJob(0)
            }

            mainSelectedSubject.onNext(false)

            var value = fishCountSubject.value ?: 0
            value++
            fishCountSubject.onNext(min(value, MAX_INCREMENT_COUNT))
            if(value <= MAX_INCREMENT_COUNT) {
                val currentCount = binding.counterTextView.text.toString().toIntOrNull() ?: 0
                binding.counterTextView.text = (currentCount + 1).toString()
                // The named argument leaves the main total unchanged.
                updateReelCountDisplay(subReelCount = currentSubReelCount + 1)
                playSound(R.raw.sound_wakasagicounter, viewLifecycleOwner.lifecycleScope)
                vibrator_on()
            }

        }
        /*
        マイナスボタン押下
         */
        binding.minusOneButton.setOnClickListener {
            // Undoes one pending tap when there is one; otherwise, while MReelStore reports
            // jiggingModeIsStarting, it lowers the newest saved mark instead.
            ScreenBrightnessManager.delaySwitchShouldKeepBrightnessAndFull()
            val currentCount = fishCountSubject.value ?: 0

            if (currentCount > MIN_INCREMENT_COUNT) {
                handleDecrementFishCount(currentCount)
            } else {
                // With no pending taps and jiggingModeIsStarting false, the disconnected message
                // is shown and the handler returns before the sound.
                if (!MReelStore.getInstance().jiggingModeIsStarting) {
                    val alert = AlertDialog.Builder(context).apply {
                        setMessage(R.string.mreel_live_ble_disconnected_message)
                        setPositiveButton(R.string.newx_alert_dialog_ok, null)
                    }.create()
                    alert.show()
                    return@setOnClickListener
                }
                // Changes nothing when no saved marks exist, yet the sound and vibration below
                // still run.
                handleDecrementLatestHitMarker()
            }

            playSound(R.raw.sound_wakasagicounter, viewLifecycleOwner.lifecycleScope)
            vibrator_on()
        }

        /*
        深度補正ボタンを押したときの動作
         */
        binding.depthCorrectionButton.setOnClickListener {
            // Reads the depth back from its own display text; text that does not parse as a number
            // does nothing beyond the brightness call.
            ScreenBrightnessManager.fullSettingScreenBrightness(true)
            val value = binding.waterDepthTextView.text.toString().toDoubleOrNull()
            if (value != null) {
                // Depths under 1.0 are refused with an error dialog.
                if (value < 1.00) {
                    AlertDialog.Builder(context).apply {
                        setMessage(R.string.wakasagi_live_depth_correction_error_msg)
                        setPositiveButton(getString(R.string.newx_alert_dialog_ok)) { _, _ ->
                            ScreenBrightnessManager.delaySwitchShouldKeepBrightnessAndFull()
                            ScreenBrightnessManager.isShowPopUp = false
                        }
                    }.create().show()
                    return@setOnClickListener
                }
                // For example, a displayed 5.5 becomes 55; toInt drops any further fraction.
                parentFragmentManager.let {
                    // 入力された実測値（ｍ）の値は小数点第一位の時点で10倍するので、ここで整数型で変換処理
                    WakasagiWaterDepthCorrectionDialogFragment.show(it, (value * 10).toInt())
                }
            }
        }

        /*
        一覧に戻るボタンを押したときの動作
         */
        binding.returnButton.setOnClickListener {
            // Leaves the screen by popping this fragment, as the device back button does.
            parentFragmentManager.popBackStack()
        }

        /*
        FAQボタンを押したときの動作
         */
        binding.faqLayout.root.setOnClickListener {
            // Assumes the host is a NewXActivity; the cast throws ClassCastException otherwise.
            val activity = activity as NewXActivity
            activity.startFAQWebView()
        }
        /*
        端末の戻るボタンを押したときの動作
         */
        setUpOnBackPressedObserver()

        /*
        画面をタッチしたときに動作
         */
        binding.root.setOnTouchListener { _, _ ->
            ScreenBrightnessManager.delaySwitchShouldKeepBrightnessAndFull()
            // Returning false leaves the touch to the child views; the listener only calls
            // delaySwitchShouldKeepBrightnessAndFull.
            return@setOnTouchListener false
        }

        // Appends live samples only: the initial list is posted while isInitialDataStored is false
        // and is drawn by setupData in loadSensorData instead. Each update also picks the
        // brightness call from the newest sample compared with the recent ones.
        dataList.observe(viewLifecycleOwner) {
            if (!isInitialDataStored) return@observe

            if (it.isEmpty()) return@observe
            // データ更新時の処理
            val value = it.last()

            // Depth is compared with the sample 9 positions before the newest; with fewer than 10
            // samples getOrNull gives null, the comparison fails and the brightness stays under
            // delaySwitchShouldKeepBrightnessAndFull. Example: 25 samples compare index 24 with
            // index 15.
            val newDepthWater = value.depthMeter
            val oldDepthWater = it.getOrNull(it.size - 10)?.depthMeter

            // Indices 1..10 cover the newest sample itself and the nine before it, so there are 1
            // to 10 differences and the newest contributes 0.
            val gyroScope = binding.lineChart.calcGyroSensorData(value.anY)
            val gyroSensorDataList = (1..10).mapNotNull { index ->
                val data = it.getOrNull(it.size - index)
                data?.let { d ->
                    abs(gyroScope - binding.lineChart.calcGyroSensorData(d.anY))
                }
            }

            val gyroSensorDataMax = gyroSensorDataList.maxOrNull() ?: 0.0F

            // offSettingScreenBrightness is called only when the depth equals the value 9 samples
            // back and every gyro difference is under 0.5: differences of 0.1 and 0.4 qualify, one
            // of 0.5 does not.
            if (newDepthWater == oldDepthWater && gyroSensorDataMax < 0.5F) {
                ScreenBrightnessManager.offSettingScreenBrightness()
            } else {
                ScreenBrightnessManager.delaySwitchShouldKeepBrightnessAndFull()
            }
            // Only the newest sample is added to the chart; the 60-second trimming happens in the
            // list, not here.
            binding.lineChart.addEntry(newDepthWater, value)
            setWaterDepth(newDepthWater)
        }

        // 釣果記録リセットのタイマー起動
        setupMidnightTimer()

    }

    /**
     * Look of an enabled count button: white outline and white text; disableCountButton below is
     * the gray counterpart.
     */
    private fun Button.enableCountButton() {
        this.isEnabled = true
        this.setBackgroundResource(R.drawable.button_white_outline)
        this.setTextColor(android.graphics.Color.WHITE)
    }

    private fun Button.disableCountButton() {
        this.isEnabled = false
        this.setBackgroundResource(R.drawable.button_gray_outline)
        this.setTextColor(android.graphics.Color.GRAY)
    }

    /**
     * Displayed reel totals. Taps raise them at once, before the mark is saved;
     * calculateReelCounts later replaces them with totals from the saved marks.
     */
    private var currentMainReelCount: Int = 0
    private var currentSubReelCount: Int = 0


    /**
     * Uses the displayed totals, so a reset to 0 disables the minus button even while older saved
     * marks remain in the list.
     */
    internal fun updateMinusButtonState() {
        if (currentMainReelCount + currentSubReelCount > MIN_INCREMENT_COUNT) { // 1以上
            binding.minusOneButton.enableCountButton()
        } else {
            binding.minusOneButton.disableCountButton()
        }
    }


    /*
    リールのカウント表示を更新
     */
    private fun updateReelCountDisplay(
        mainReelCount: Int = currentMainReelCount,
        subReelCount: Int = currentSubReelCount
    ) {
        // Defaults read the current fields, so callers pass only the reel that changes.
        currentMainReelCount = mainReelCount
        currentSubReelCount = subReelCount

        binding.connectedCountTextView.text = getString(R.string.fish_count, mainReelCount)
        binding.subCountTextView.text = getString(R.string.fish_count, subReelCount)
    }

    // 釣果記録リストからリールカウントの更新
    internal fun calculateReelCounts(resetAt: Long = 0L) {

        // Totals count marks strictly after resetAt, plus 1 for the selected reel when
        // count_switch_flag is 1. Example: main marks of 3 at 100 and 1 at 50, a sub mark of 2 at
        // 200, resetAt 60, main selected with the flag set: main 3 + 1 = 4, sub 2. A mark at
        // exactly resetAt is not counted.
        val isMainReelStartSelected = mainSelectedSubject.value == true && count_switch_flag == 1
        val isSubReelStartSelected = mainSelectedSubject.value == false && count_switch_flag == 1

        val mainTotalCount = fishingMarkingTimeList
            .filter { it.isMain && it.fishingCatchAt > resetAt }
            .sumOf { it.fishingCount } + if (isMainReelStartSelected) 1 else 0

        val subTotalCount = fishingMarkingTimeList
            .filter { !it.isMain && it.fishingCatchAt > resetAt }
            .sumOf { it.fishingCount } + if (isSubReelStartSelected) 1 else 0

        // UI更新
        updateReelCountDisplay(mainTotalCount, subTotalCount)
    }

    // 端末の戻るボタンフックできるライフサイクルオブザーバを追加する
    private fun setUpOnBackPressedObserver() {
        // Registers an observer on this fragment's lifecycle that pops this fragment when the
        // device back button is pressed.
        val activity = activity as NewXActivity
        val lifecycleObserver = ConnectingSystemLifecycleObserver(activity)

        lifecycleObserver.setOnBackPressedListener(object : ConnectingSystemLifecycleObserver.OnBackPressedListener {
            override fun onBackPressed() { parentFragmentManager.popBackStack() }
        })
        this.activity ?: return
        lifecycle.addObserver(lifecycleObserver)
    }

    /*
    釣果登録ジョブの実行
     */
    private fun executeRegisterFishingCountJob(delay: Long = 3000) {
        // Only the newest scheduled run survives; the default 3000 ms is the wait after the last
        // tap.
        registerFishingCountJob?.cancel()
        // Launched in the view's lifecycle scope, so a run still waiting when the view is
        // destroyed is cancelled and its pending count is not registered.
        registerFishingCountJob = viewLifecycleOwner.lifecycleScope.launch {
            kotlinx.coroutines.delay(delay)
            // registerFishingMark only starts the asynchronous save; the pending count is cleared
            // right after it returns, whether the save then succeeds, fails or was refused.
            registerFishingMark()
            // 登録後に未登録カウントをクリア
            fishCountSubject.onNext(0)
        }
    }

    /*
    回数をクリアー
     */
    private fun resetCount() {

        // 当日開始時刻を取得
        val fishingStartAt = getFishingStartAt()


        // Looks up today's record for selectedTackleId; no record only logs. On success resetAt is
        // set to the current epoch second and saved, and setupFishingData recomputes the totals
        // from marks after it, so the counts return to 0 while the marks stay in the record and on
        // the chart. Example: a reset at 5000 stops counting a mark at 4990, while a later mark at
        // 5010 counts. The pending count is not touched.
        mrManager.localStorageRepository.wakasagiHistoryOfflineSettingDao.get(
            selectedTackleId,
            fishingStartAt
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    when(it) {
                        is EmptyResultSetException -> Logger.d("リセットするレコードがない")
                        else -> Logger.d("wakasagiHistoryOfflineSettingDao.get() error: $it")
                    }

                },
                onSuccess = { val currentUTCEpoch = System.currentTimeMillis() / 1000
                    it.resetAt = currentUTCEpoch
                    restAt = currentUTCEpoch

                    mrManager.localStorageRepository.wakasagiHistoryOfflineSettingDao.update(it)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            onError = {
                                Logger.d("Error on resetCount dao.update")
                            },
                            onComplete = {
                                // 自身が生きてなければ何もしない
                                if (_binding == null) return@subscribeBy

                                setupFishingData(it)
                                dataList.value?.let { dl ->
                                    binding.lineChart.setupData(
                                        dl,
                                        fishingMarkingTimeList
                                    )
                                }
                                isLoading.accept(false)
                            }
                        )
                        .addTo(this.disposable)
                }
            )
            .addTo(this.disposable)
    }

    /**
     * Rolls the displays back by the pending count. Example: counter text 7 with 3 pending becomes
     * 4, and the selected reel's total drops by 3; when run from the job, the job's onNext(0) then
     * clears the pending count itself.
     */
    private fun cancelCount() {
        // 未登録のカウントがある場合は、登録値を戻す
        val currentRegisteredCount = binding.counterTextView.text.toString().toIntOrNull() ?: 0
        val pendingCount = fishCountSubject.value ?: 0
        val newRegisteredCount = currentRegisteredCount - pendingCount
        binding.counterTextView.text = newRegisteredCount.toString()

        // リールカウントも戻す
        if (mainSelectedSubject.value == true) {
            // 本リールのカウントを戻す
            val newMainCount = currentMainReelCount - (fishCountSubject.value ?: 0)
            updateReelCountDisplay(mainReelCount = newMainCount)
        } else {
            // サブリールのカウントを戻す
            val newSubCount = currentSubReelCount - (fishCountSubject.value ?: 0)
            updateReelCountDisplay(subReelCount = newSubCount)
        }
        count_switch_flag = 0 // ON記録取消
    }

    /*
    釣果登録ジョブ内から実行する処理
     */
    fun registerFishingMark() {

        // Each of these three handlers shows an alert and then rolls back the displayed counts
        // through cancelCount, so the refused taps disappear from the screen.
        val doesNotExistSensorDataAlert = {
            // 釣果なければアラート
            AlertDialog.Builder(context).apply {
                setMessage(R.string.wakasagi_live_selection_no_data_alert_message)
                setPositiveButton(R.string.newx_alert_dialog_ok, null)
            }.create().show()
            // キャンセル
            cancelCount()
        }

        val bleIsDrop = {
            // BLE切断時はアラート
            AlertDialog.Builder(context).apply {
                setMessage(R.string.mreel_live_ble_disconnected_message)
                setPositiveButton(R.string.newx_alert_dialog_ok, null)
            }.create().show()
            // キャンセル
            cancelCount()
        }

        val existFishingCatchAtsParams = {
            // すでにある場合はアラート
            AlertDialog.Builder(context).apply {
                setMessage(R.string.wakasagi_the_day_fishing_mark_register_existing_error_message)
                setPositiveButton(R.string.newx_alert_dialog_ok, null)
            }.create().show()
            // キャンセル
            cancelCount()
        }

        // Nothing is saved unless MReelStore reports jiggingModeIsStarting.
        if (!MReelStore.getInstance().jiggingModeIsStarting)
        {
            bleIsDrop()
            return
        } else {

            // The key of today's record in Tokyo time, passed on to the local save.
            val fishingStartAt = getFishingStartAt()

            // The mark takes the time of the newest sample, so its icon sits on the latest chart
            // point; with no samples the method returns without an alert.
            val fishingCatchAt = dataList.value?.lastOrNull()?.createdAt ?: return

            // 未登録の場合に登録処理

            // 釣果
            val fishCount = fishCountSubject.value ?: 0

            // 本リールOR2リールか
            val isMain = mainSelectedSubject.value ?: true

            // Count and reel are read now; the caller clears the pending count right after this
            // method returns.
            val fishingFishingMarkingTime =
                WakasagiHistoryOfflineSettingFishingCatchAtCrypticParams(
                    fishingCatchAt,
                    fishCount,
                    isMain
                )


            // Only one mark per second is allowed, whichever the reel: if the newest sample still
            // has createdAt 1000 when a second flush arrives, that flush is refused and its taps
            // are rolled back.
            val fclist = fishingMarkingTimeList.map { it.fishingCatchAt }
            if (fclist.contains(fishingCatchAt)) {
                existFishingCatchAtsParams()
                return
            }
            // Without a connected tackle the taps are treated as having no data and rolled back.
            commonReelStore.connectedTackleId.value
                ?.toNullable()?.let { tackleIdString ->

                    if (dataList.value?.size != 0) {

                        // Remote first; registerOrUpdateFishingCatchRemote runs the local save on
                        // every path, online, offline or failed.
                        registerOrUpdateFishingCatchRemote(
                            tackleIdString,
                            fishingFishingMarkingTime
                        ) {
                            registerLocalFishingCatch(
                                tackleIdString,
                                fishingStartAt,
                                fishingFishingMarkingTime
                            )
                        }
                    } else {
                        doesNotExistSensorDataAlert()
                    }

                } ?: run {
                doesNotExistSensorDataAlert()
            }
        }
    }


    /**
     * Used when the newest mark is removed, with fishingCount 0. The local record is rewritten
     * first, then a restoration entry with today's Tokyo date is added to
     * mrAmplifyRestorationManager, and restore is launched only when logged in, online and
     * AmplifyManager.timeout is false.
     */
    private fun delFishingCatchRemote(
        offlineTackleId: String,
        fishingMark: WakasagiHistoryOfflineSettingFishingCatchAtCrypticParams,
        registerOrUpdateLocal: () -> Unit
    ) {
        // まずローカルの方更新
        registerOrUpdateLocal()

        // NG耐性設計 なければつくる
        run { val timeNow = LocalDateTime.now(ZoneId.of("Asia/Tokyo"))
            // fishingCatchAt is narrowed from Long to Int for the entry, and the tackle recorded
            // is selectedTackleId.
            MReelManager.getInstance().mrAmplifyRestorationManager
                .add(WakasagiRegisterFishingCatchMutationRestorationObject_Edit(
                    null,
                    fishingMark.fishingCatchAt.toInt(),
                    null,
                    fishingMark.fishingCount,
                    fishingMark.isMain,
                    null,
                    selectedTackleId,
                    timeNow.year, timeNow.monthValue, timeNow.dayOfMonth))
        }

        val onlineState = Utils.checkLoginOnlineState(requireContext())
        // GlobalScope keeps the restore running after this fragment or its view is destroyed.
        if (!onlineState.isLogoutOrOffline() && !AmplifyManager.timeout) {
            // 保留中のオペレーションをサーバーへ反映
            GlobalScope.launch { MReelManager.getInstance().mrAmplifyRestorationManager.restore() }
        }
    }




    /**
     * Used when the newest mark's count is lowered. The steps match delFishingCatchRemote: local
     * rewrite, a restoration entry carrying the new count and today's Tokyo date, and a restore
     * launched in GlobalScope only when logged in, online and not timed out.
     */
    @Suppress("SameParameterValue")
    private fun registerOrUpdateFishingCatchRemoteEdit(
        offlineTackleId: String,
        fishingMark: WakasagiHistoryOfflineSettingFishingCatchAtCrypticParams,
        registerOrUpdateLocal: () -> Unit
    ) {
        // まずローカルの方更新
        registerOrUpdateLocal()

        // NG耐性設計 なければつくる
        run { val timeNow = LocalDateTime.now(ZoneId.of("Asia/Tokyo"))
            // Same entry type as the delete path; only the fishingCount differs.
            MReelManager.getInstance().mrAmplifyRestorationManager
                .add(WakasagiRegisterFishingCatchMutationRestorationObject_Edit(
                    null,
                    fishingMark.fishingCatchAt.toInt(),
                    null,
                    fishingMark.fishingCount,
                    fishingMark.isMain,
                    null,
                    selectedTackleId,
                    timeNow.year, timeNow.monthValue, timeNow.dayOfMonth))
        }

        val onlineState = Utils.checkLoginOnlineState(requireContext())
        if (!onlineState.isLogoutOrOffline() && !AmplifyManager.timeout) {
            // 保留中のオペレーションをサーバーへ反映
            GlobalScope.launch { MReelManager.getInstance().mrAmplifyRestorationManager.restore() }
        }
    }


    /**
     * Saves a new mark. Offline, logged out or after an AmplifyManager timeout, the local save
     * runs and the mutation is queued without a network call. Online, the mutation is sent with a
     * 30 s timeout: success runs only the local save, while an error or timeout runs the local
     * save and queues the mutation, so the local save runs once on each path.
     */
    private fun registerOrUpdateFishingCatchRemote(
        offlineTackleId: String,
        fishingMark: WakasagiHistoryOfflineSettingFishingCatchAtCrypticParams,
        registerOrUpdateLocal: () -> Unit
    ) {


        // Fallback shared by the offline path and the error path.
        val mutationOrDoNotAction = object : () -> Unit {
            override fun invoke() {
                // まずローカルの方更新
                registerOrUpdateLocal()

                // Built from the same fields as the direct call below.
                val saveMutation = RegisterOrUpdateFishingCatchInput.builder()
                    .tackleId(offlineTackleId)
                    .fishingCatchAt(fishingMark.fishingCatchAt.toInt())
                    .fishingEventMetadataId(null)
                    .fishingCount(fishingMark.fishingCount)
                    .isMain(fishingMark.isMain)
                    .note(null).build()

                // NG耐性設計 なければつくる
                MReelManager.getInstance().mrAmplifyRestorationManager
                    .add(WakasagiRegisterFishingCatchMutationRestorationObject(saveMutation))
            }
        }

        val onlineState = Utils.checkLoginOnlineState(requireContext())
        if (onlineState.isLogoutOrOffline() || AmplifyManager.timeout) {
            mutationOrDoNotAction.invoke()
            return
        }




        // Shown until the call settles; the local save's completion also clears it.
        isLoading.accept(true)

        // The timeout sits after observeOn, so a call still running after 30000 ms ends in onError
        // and takes the fallback.
        graphQLQueryRepository.registerOrUpdateFishingCatch(
            offlineTackleId,
            fishingMark.fishingCatchAt.toInt(),
            null,
            fishingMark.fishingCount,
            fishingMark.isMain,
            null
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .timeout(30000, TimeUnit.MILLISECONDS)
            .subscribeBy(
                onError = {
                    isLoading.accept(false)
                    mutationOrDoNotAction.invoke()
                },
                onSuccess = {
                    isLoading.accept(false)

                    registerOrUpdateLocal()
                }
            )
            .addTo(this.disposable)
    }

    /**
     * Appends the mark to today's record for the tackle, creating the record when the DAO reports
     * none, and keeps fishingTotalCount capped at MAX_FISHING_COUNT. Any other read error or a
     * failed write shows the error dialog; a completed write reloads the counts, chart icons and
     * minus button from the saved record.
     */
    @Suppress("SameParameterValue")
    private fun registerLocalFishingCatch(
        tackleId: String,
        fishingStartAt: String,
        fishingMark: WakasagiHistoryOfflineSettingFishingCatchAtCrypticParams
    ) {
        val dao =
            mrManager.localStorageRepository.wakasagiHistoryOfflineSettingDao
        // Fetched up front but used only when a new record has to be created.
        val cognitoIdentity = CognitoFetchHelper.getLocalCognitoIdentity()
        dao.get(tackleId, fishingStartAt)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    // データが存在してないエラーは許容
                    if (it is EmptyResultSetException) {
                        // An empty result means the first mark of the day: the mark is added to
                        // the list and a new record is built for this tackle and day.
                        fishingMarkingTimeList.add(fishingMark)
                        val fishingOfflineObject = WakasagiHistoryOfflineSetting.create(
                            cognitoIdentity,
                            tackleId,
                            fishingStartAt
                        )

                        // A new record's total is this mark's count, 3 giving "3", capped at
                        // MAX_FISHING_COUNT.
                        fishingOfflineObject.fishingParams =
                            WakasagiHistoryOfflineSettingFishingCrypticParams(
                                fishingTotalCount = min(fishingMark.fishingCount.toLong(), WakasagiHistoryOfflineSettingFishingCatchAtCrypticParams.MAX_FISHING_COUNT).toString()
                            )

                        // The record stores the whole in-memory list, including the mark just
                        // added.
                        fishingOfflineObject.fishingCatchAtsParams =
                            fishingMarkingTimeList

                        dao.insert(fishingOfflineObject)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeBy(
                                onError = {
                                    showErrorRegisterFishingMarkDialog()
                                },
                                onComplete = {

                                    // 自身が生きてなければ何もしない
                                    if (_binding == null) return@subscribeBy

                                    setupFishingData(fishingOfflineObject)
                                    dataList.value?.let { dl ->
                                        binding.lineChart.setupData(
                                            dl,
                                            fishingMarkingTimeList
                                        )
                                    }
                                    // マイナスボタンの状態を更新
                                    updateMinusButtonState()
                                    isLoading.accept(false)
                                }
                            ).addTo(disposable)

                    }
                    // それ以外のエラーはエラーダイアログを表示
                    else {
                        // Any other read error leaves the list and the record unchanged and shows
                        // the dialog.
                        showErrorRegisterFishingMarkDialog()
                    }
                    return@subscribeBy
                },
                onSuccess = {
                    fishingMarkingTimeList.add(fishingMark)
                    it.fishingCatchAtsParams = fishingMarkingTimeList
                    it.updateTimestamp()

                    it.fishingParams?.let { params ->
                        it.fishingParams =
                            WakasagiHistoryOfflineSettingFishingCrypticParams(
                                params.fishingSpot,
                                min(
                                    ((params.fishingTotalCount.toIntOrNull() ?: 0) + fishingMark.fishingCount).toLong(),
                                    WakasagiHistoryOfflineSettingFishingCatchAtCrypticParams.MAX_FISHING_COUNT
                                ).toInt().toString(),
                                params.fishingMemo
                            )

                    } ?: run {
                        // With existing params the new total adds this mark to the stored total
                        // ("5" plus 4 gives "9" below the cap, unparsable text counts as 0);
                        // without params it is the sum of all marks including the new one, 2, 3
                        // and 4 giving "9"; both are capped at MAX_FISHING_COUNT.
                        it.fishingParams =
                            WakasagiHistoryOfflineSettingFishingCrypticParams(
                                fishingTotalCount = min(
                                    fishingMarkingTimeList.map { item -> item.fishingCount }.sum().toLong(),
                                    WakasagiHistoryOfflineSettingFishingCatchAtCrypticParams.MAX_FISHING_COUNT
                                ).toInt().toString()
                            )
                    }

                    dao.update(it)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            onError = {
                                showErrorRegisterFishingMarkDialog()
                            },
                            onComplete = {

                                // 自身が生きてなければ何もしない
                                if (_binding == null) return@subscribeBy

                                setupFishingData(it)
                                dataList.value?.let { dl ->
                                    binding.lineChart.setupData(
                                        dl,
                                        fishingMarkingTimeList
                                    )
                                }
                                // マイナスボタンの状態を更新
                                updateMinusButtonState()
                                isLoading.accept(false)
                            }
                        ).addTo(disposable)

                }
            )
            .addTo(this.disposable)
    }

    /*
    必要データの取得、画面のセットアップ
     */
    internal fun setupFishingData(
        wakasagiFishing: WakasagiHistoryOfflineSetting
    ) {
        // restAt is taken at once; the rest is posted to the main thread and skipped if the view
        // is gone by then.
        restAt = wakasagiFishing.resetAt

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // 自身が生きてなければ何もしない
            if (_binding == null) return@launch

            // toMutableList makes a new list, so later edits to the field do not touch the
            // record's own list.
            fishingMarkingTimeList =
                wakasagiFishing.fishingCatchAtsParams?.toMutableList() ?: mutableListOf()

            // リセット以降の釣果からカウント表示を更新
            calculateReelCounts(wakasagiFishing.resetAt)
            // The counter text is reset to the recomputed totals, which include the single tap
            // counted through count_switch_flag.
            binding.counterTextView.text = (currentMainReelCount + currentSubReelCount).toString()
            // Cleared only after calculateReelCounts has used it, so that extra tap is counted
            // once.
            count_switch_flag = 0

            updateMinusButtonState()
        }
    }

    /**
     * Starts live updates from a fresh initial list. The flag is lowered so neither the dataList
     * observer nor the sensor subscription acts, the list is posted, and the flag is raised 100 ms
     * later on the fragment's lifecycle scope, giving the posted list time to reach the observer
     * while it is still ignored.
     */
    private fun observeSensorPacketReceived(initDataList: List<WakasagiGraphSensorData>) {

        isInitialDataStored = false
        with(dataList) {
            dataList.postValue(initDataList)
        }
        lifecycleScope.launch {
            delay(100)
            isInitialDataStored = true
        }
    }

    /**
     * Runs on the sensor subscription's IO thread; the list is updated on the main thread.
     * Packets with createdAt 0 are dropped. Samples older than 60 s are removed; for example, at
     * now = 1000 s, samples with createdAt of 940 or more are kept.
     */
    private fun onSensorPacketReceived(sensorPacket: WakasagiSensorPacket) {
        if (sensorPacket.createdAt != 0UL) {
            // A packet arriving while no tackle is connected is dropped.
            commonReelStore.connectedTackleId.value?.toNullable()
                ?.let { connectedTackleIdString ->

                    // 直近60秒のデータのみ残す
                    val registerTime = (System.currentTimeMillis() / 1000) - 60
                    // The cutoff is taken on the receiving thread; the filtering and append happen
                    // in the posted task.
                    AndroidSchedulers.mainThread().scheduleDirect {
                        val list = dataList.value ?: emptyList()

                        // Setting a new list triggers the dataList observer, which appends this
                        // sample to the chart.
                        dataList.value = (
                            list.filter {
                                it.createdAt >= registerTime
                            } + WakasagiS3UploadableSensor.create(
                                sensorPacket,
                                connectedTackleIdString
                            )
                        )
                    }
                }
        }
    }

    /**
     * Builds the key of today's record: midnight of the current Tokyo date as text without an
     * offset. At 15:30 UTC, Tokyo at UTC+9 is already on the next date, so the key names that
     * date.
     */
    private fun getFishingStartAt(): String {
        val tokyoZone = java.time.ZoneId.of("Asia/Tokyo")
        val instant = java.time.Instant.ofEpochSecond(System.currentTimeMillis() / 1000)
        return instant.atZone(tokyoZone).format(java.time.format.DateTimeFormatter.ofPattern("uuuu-MM-dd'T'00:00:00"))
    }

    /**
     * Reloads the screen for the connected tackle: clears the chart selection, then reads today's
     * record. Any read error, including no record, loads the samples without marks; success
     * installs the marks and loads the samples with them. Without a connected tackle only the
     * selection is cleared.
     */
    private fun initialize() {
        // 選択済のマーキング解除
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            selectedFishingMarkEntry?.let {
                it.wakasagiDeselectLive(requireContext())
            }
            selectedFishingMarkEntry = null
            // null removes any highlight left from a previous tap.
            binding.lineChart.highlightValue(null)
        }

        // チャート周りの更新
        commonReelStore.connectedTackleId.value?.toNullable()
            ?.let { connectedTackleIdString ->
                isLoading.accept(true)
                // 当日開始時刻の時刻を生成
                val fishingStartAt = getFishingStartAt()

                mrManager.localStorageRepository.wakasagiHistoryOfflineSettingDao.get(
                    connectedTackleIdString,
                    fishingStartAt
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = {
                            loadSensorData(connectedTackleIdString)
                        },
                        onSuccess = { wakasagiFishing ->
                            // 自身が生きてなければ何もしない
                            if (_binding == null) return@subscribeBy

                            fishingMarkingTimeList =
                                wakasagiFishing.fishingCatchAtsParams?.toMutableList() ?: mutableListOf()

                            setupFishingData(wakasagiFishing)

                            loadSensorData(
                                connectedTackleIdString,
                                fishingMarkingTimeList
                            )
                        }
                    )
                    .addTo(this.disposable)
            }
    }

    /*
    センサーデータのロード処理
     */
    private fun loadSensorData(
        connectedTackleIdString: String,
        fishingMarkingTimeList: List<WakasagiHistoryOfflineSettingFishingCatchAtCrypticParams> = listOf()
    ) {
        // Loads the stored samples for the tackle, keeps those newer than 60 seconds and sorts
        // them by createdAt then msec, so the DAO's order does not matter. Example: at now = 1000
        // s, samples from 941 on are kept. On error the chart starts empty; either way
        // observeSensorPacketReceived then starts the live updates and the loading dialog is
        // closed.
        mrManager.localStorageRepository.wakasagiSensorDao.getLatestWithLimit(connectedTackleIdString)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    // 自身が生きてなければ何もしない
                    if (_binding == null) return@subscribeBy
                    binding.lineChart.setupData(listOf())
                    activity?.runOnUiThread {
                        observeSensorPacketReceived(listOf())
                        isLoading.accept(false)
                    }
                },
                onSuccess = { list ->

                    val initDataList = list.reversed().map { it.toWakasagiLocalGraphSensor() }
                    // 60秒間のデータに絞り込む
                    val sixtyTime = (System.currentTimeMillis() / 1000) - 60
                    val lastMinuteDataList = initDataList.filter { it.createdAt > sixtyTime }
                        .sortedWith(
                            compareBy(
                                { it.createdAt },
                                { it.msec }
                            )
                        )
                    // 自身が生きてなければ何もしない
                    if (_binding == null) return@subscribeBy
                    binding.lineChart.setupData(lastMinuteDataList, fishingMarkingTimeList)
                    activity?.runOnUiThread {
                        // runOnUiThread runs this at once, since the callback is already on the
                        // main thread.
                        observeSensorPacketReceived(lastMinuteDataList)
                        isLoading.accept(false)
                    }
                }
            )
            .addTo(this.disposable)
    }





// 水深表記を設定
    private fun setWaterDepth(waterDepth: Float) {
        // Under 100 the depth is floored to one decimal, 12.37 showing "12.3"; from 100 on it is a
        // whole number capped at 999, 150.8 showing "150" and 1200 "999". toInt rounds toward
        // zero, so -0.5 takes the first branch and shows "-0.5", while -3.2 shows "-3". Formatting
        // uses the default locale.
        binding.waterDepthTextView.text = when (waterDepth.toInt()) {
            in 0..99 -> String.format("%.1f", Math.floor((waterDepth * 10).toDouble()).toFloat() / 10f)
            else -> String.format("%d", min(waterDepth.toInt(), 999))
        }
    }

    // 0:00AMになったらカウンターを０にするタイマーを設定
    private fun setupMidnightTimer() {
        // The delay is measured to the device's next local midnight, while the filter inside uses
        // the Tokyo day start from getFishingStartAt. Only the in-memory list and displays change;
        // the stored record and the pending count are left as they are.
        val delay = getMillisUntilNextMidnight()

        // timer emits once; the handler re-arms itself, and since the subscription is in
        // disposables, destroying the view stops the chain until onViewCreated starts a new one.
        Observable.timer(delay, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Logger.d("0:00AMに、カウンターを０匹にする処理に失敗しました")
                },
                onNext = {
                    // 0時になったらカウントをリセット
                    // Marks before the start of today's record day (Tokyo, as getFishingStartAt)
                    // are dropped, so they are not saved into the new day's record.
                    val todayStartAt = LocalDateTime.parse(getFishingStartAt()).atZone(ZoneId.of("Asia/Tokyo")).toEpochSecond()
                    fishingMarkingTimeList = fishingMarkingTimeList.filter { it.fishingCatchAt >= todayStartAt }.toMutableList()
                    binding.counterTextView.text = "0"
                    updateReelCountDisplay(0, 0)
                    // 次の0時に向けてタイマーを再設定
                    setupMidnightTimer()
                }
            )
            .addTo(disposables)
    }

    // 次の0時までの時間（ミリ秒）を計算
    private fun getMillisUntilNextMidnight(): Long {
        // Converting both ends through the zone accounts for days that are not 24 hours long.
        // Example: at 22:15:30 the result is 6,270,000 ms.
        val now = LocalDateTime.now()
        val midnight = now.toLocalDate().plusDays(1).atStartOfDay()
        return midnight.atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli() - now.atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()
    }

    /*
    処理に失敗した時のダイアログを表示
     */
    private fun showErrorRegisterFishingMarkDialog() {
        // Clears the loading state first, so the loading dialog is not left up behind the alert.
        isLoading.accept(false)
        AlertDialog.Builder(context).apply {
            setMessage(getString(R.string.wakasagi_the_day_fishing_mark_register_error_message))
            setPositiveButton(getString(R.string.newx_alert_dialog_ok), null)
        }.create()
            .show()
    }

    /**
     * Hands isLoading and the resuming state to
     * NewXLoadingDialogFragment.subscribePresentingLoading; the returned subscription is kept in
     * disposable until onDestroy.
     */
    private fun manageLoadingFragment() {

        NewXLoadingDialogFragment.subscribePresentingLoading(
            this.childFragmentManager,
            listOf(isLoading),
            isResuming()
        )
            .addTo(this.disposable)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; from here until onDestroyView binding may be used.
        _binding = FragmentWakasagiLiveBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Runs before any view exists. AutoBundle.bind comes first so selectedTackleId is set; the
     * sensor stream is subscribed on the IO scheduler for the fragment's whole life, errors and
     * completion are ignored, and packets are dropped until the initial samples are in place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AutoBundle.bind(this)
        manageLoadingFragment()
        // センサーリード設定
        mrManager.characteristicWakasagiSensorRead
            ?.subscribeOn(Schedulers.io())
            ?.subscribeBy(
                onError = {

                },
                onComplete = {

                },
                onNext = {
                    if (!isInitialDataStored) return@subscribeBy
                    onSensorPacketReceived(it)
                }
            )
            ?.addTo(this.disposable)
    }

    override fun onResume() {
        super.onResume()
        (activity as? NewXActivity)?.let { activity ->
            ScreenBrightnessManager.initialize(activity)
        }
        // センサーデータ保存（バッファをデータベースに保存）
        mrManager.saveWakasagiSensorDataToCoreData {
            // initialize is passed as the callback of saveWakasagiSensorDataToCoreData, so the
            // reload follows the save of buffered sensor data on each resume.
            initialize()
        }
        // Keeps full brightness when the rest popup was showing; otherwise calls
        // delaySwitchShouldKeepBrightnessAndFull.
        if (ScreenBrightnessManager.isShowPopUp) {
            ScreenBrightnessManager.fullSettingScreenBrightness(true)
        } else {
            // 休めポップアップと連動、復帰時は変数の状態を見て明るく設定
            ScreenBrightnessManager.delaySwitchShouldKeepBrightnessAndFull()
        }
        val activity = activity as? NewXActivity
        // The common menu button forces full brightness and marks the popup as shown; onPause
        // removes this action.
        activity?.setActionForCommonMenuButton {
            // スクリーンブライトネスを設定
            ScreenBrightnessManager.fullSettingScreenBrightness(true)
            // 休めポップアップ表示中を入れる
            ScreenBrightnessManager.isShowPopUp = true
        }
    }

    /**
     * Undoes what onResume set up: full brightness, the manager's activity reference and the menu
     * button action.
     */
    override fun onPause() {
        super.onPause()

        ScreenBrightnessManager.fullSettingScreenBrightness(true)
        ScreenBrightnessManager.clearActivity()

        val activity = activity as? NewXActivity
        activity?.setActionForCommonMenuButton(null)
    }

    override fun onDestroy() {
        // Ends the database, network, sensor and loading subscriptions; those that could outlive
        // the view already check _binding in their callbacks.
        disposable.dispose()
        super.onDestroy()
    }

    /**
     * View subscriptions are cleared first so no emission reaches a view being torn down, and
     * _binding is nulled last, after the chart listener is removed.
     */
    override fun onDestroyView() {
        disposables.clear()
        ScreenBrightnessManager.clearActivity()

        try {
            // A chart without data makes this cast throw; the empty catch ignores that and any
            // other failure in the cleanup.
            val lineData = (binding.lineChart.data as LineData)
            lineData.clearValues()
            // 解放
            binding.lineChart.run {
                clear()
            }
        } catch (e: Exception) {
        }
        binding.lineChart.setOnChartValueSelectedListener(null)

        _binding = null
        super.onDestroyView()
    }

    // デクリメント処理
    private fun handleDecrementFishCount(currentCount: Int) {
        // Undoes one pending tap on the selected reel. Example: 2 pending on the main reel, main
        // total 5, counter 7 become 1 pending, 4 and 6; the count subscriber restarts the 3-second
        // wait, and at 0 it cancels the job so nothing is saved.
        val newCount = currentCount - 1
        fishCountSubject.onNext(max(newCount, MIN_INCREMENT_COUNT))


        // リールカウントを更新
        if (mainSelectedSubject.value == true) {
            updateReelCountDisplay(currentMainReelCount - 1)
        } else {
            updateReelCountDisplay(subReelCount = currentSubReelCount - 1)
        }

        if (newCount >= MIN_INCREMENT_COUNT) {
            val currentDisplayCount = binding.counterTextView.text.toString().toIntOrNull() ?: 0
            binding.counterTextView.text = (currentDisplayCount - 1).toString()
        }
    }


    // 最新のヒットマーカーを処理する
    private fun handleDecrementLatestHitMarker() {
        // 最新のヒットマーカーを取得
        val latestHitMarker = findLatestHitMarker() ?: return

        // 最新のヒットマーカーが存在する場合のみ処理を実行
        if (hasRemovableHitMarkers()) {
            // A count above 1 is lowered through the edit path; a mark of 1 is removed through the
            // delete path, which records it with count 0.
            if (latestHitMarker.fishingCount > 1) {
                // ヒットマーカーのカウントが1より大きい場合、カウントを1減らす
                updateHitMarkerCount(latestHitMarker, latestHitMarker.fishingCount - 1)
            } else {
                // ヒットマーカーのカウントが1以下の場合、削除処理
                removeHitMarker(latestHitMarker)
            }
        }
    }

    // 最新のヒットマーカーを取得する
    private fun findLatestHitMarker(): WakasagiHistoryOfflineSettingFishingCatchAtCrypticParams? {
        // Newest by time across both reels; with equal times the first in the list wins. Marks at
        // or before restAt are candidates too.
        return fishingMarkingTimeList.maxByOrNull { it.fishingCatchAt  }
    }

    // ヒットマーカーの有無を確認する
    private fun hasRemovableHitMarkers(): Boolean {
        return fishingMarkingTimeList.isNotEmpty()
    }

    // ヒットマーカーのカウントを更新する
    private fun updateHitMarkerCount(hitMarker: WakasagiHistoryOfflineSettingFishingCatchAtCrypticParams, newCount: Int) {
        // 最新のヒットマーカーのインデックスを見つける
        val lastFishCatchTimeIndex = fishingMarkingTimeList.indexOfFirst {
            // A mark is identified by time and reel, the same match removeHitMarker uses.
            it.fishingCatchAt == hitMarker.fishingCatchAt && it.isMain == hitMarker.isMain
        }
        if (lastFishCatchTimeIndex < 0) {
            return
        }

        // カウントを更新
        val updatedHitMarker = hitMarker.copy(fishingCount = newCount)
        // The list changes before anything is saved, and the totals are recomputed from it at
        // once.
        fishingMarkingTimeList[lastFishCatchTimeIndex] = updatedHitMarker

        // Uses the stored reset time, so a mark at or before restAt is edited without changing the
        // totals.
        calculateReelCounts(restAt)
        // リモートとローカルストレージの更新
        updateFishingMarkCountRemoteAndLocalEdit(hitMarker, newCount)

    }


    // ヒットマーカーを削除する
    private fun removeHitMarker(hitMarker: WakasagiHistoryOfflineSettingFishingCatchAtCrypticParams) {
        // 最新のヒットマーカーを削除
        fishingMarkingTimeList.removeAll {
            // Removes every entry with that time and reel; the totals are recomputed after the
            // local rewrite through setupFishingData.
            it.fishingCatchAt == hitMarker.fishingCatchAt && it.isMain == hitMarker.isMain
        }

        // リモートとローカルストレージの更新
        delFishingMarkCountRemoteAndLocal(hitMarker, 0)

    }



    /**
     * Sends the changed mark through the register path, which calls the server when online, and
     * rewrites the local record from the list.
     */
    private fun updateFishingMarkCountRemoteAndLocal(hitMarker: WakasagiHistoryOfflineSettingFishingCatchAtCrypticParams, newCount: Int) {
        // リモートとローカルストレージの更新
        commonReelStore.connectedTackleId.value?.toNullable()?.let { connectedTackleId ->
            registerOrUpdateFishingCatchRemote(connectedTackleId, hitMarker.copy(fishingCount = newCount)) {
                updateLocalStorageAndUIByFishingMarkingTimeList()
            }
        }
    }

    /**
     * Edit path: the local record is rewritten from the list before the restoration entry is
     * added.
     */
    private fun updateFishingMarkCountRemoteAndLocalEdit(hitMarker: WakasagiHistoryOfflineSettingFishingCatchAtCrypticParams, newCount: Int) {
        // リモートとローカルストレージの更新
        commonReelStore.connectedTackleId.value?.toNullable()?.let { connectedTackleId ->
            registerOrUpdateFishingCatchRemoteEdit(connectedTackleId, hitMarker.copy(fishingCount = newCount)) {
                updateLocalStorageAndUIByFishingMarkingTimeList()
            }
        }
    }

    /**
     * Passes the removed mark with count 0; nothing is saved when no tackle is connected.
     */
    private fun delFishingMarkCountRemoteAndLocal(hitMarker: WakasagiHistoryOfflineSettingFishingCatchAtCrypticParams, newCount: Int) {
        // リモートとローカルストレージの更新
        commonReelStore.connectedTackleId.value?.toNullable()?.let { connectedTackleId ->
            delFishingCatchRemote(connectedTackleId, hitMarker.copy(fishingCount = newCount)) {
                updateLocalStorageAndUIByFishingMarkingTimeList()
            }
        }
    }

    /**
     * Writes fishingMarkingTimeList back into today's record and refreshes the screen from it. The
     * record is read and written on Dispatchers.IO; a missing record ends the update silently, and
     * a failed write shows the error dialog.
     */
    private fun updateLocalStorageAndUIByFishingMarkingTimeList() {
        val fishingStartAt = getFishingStartAt()


        val dao = mrManager.localStorageRepository.wakasagiHistoryOfflineSettingDao
        commonReelStore.connectedTackleId.value?.toNullable()
            ?.let { connectedTackleIdString ->
                viewLifecycleOwner.lifecycleScope.launch {
                    // 当日の釣果記録を取得
                    val setting = withContext(Dispatchers.IO) {
                        // runCatching turns EmptyResultSetException and any other read failure
                        // into null.
                        runCatching { dao.get(connectedTackleIdString, fishingStartAt).blockingGet() }.getOrNull()
                    } ?: return@launch

                    // 釣果マーキングと合計数を反映
                    setting.fishingCatchAtsParams = fishingMarkingTimeList
                    setting.updateTimestamp()
                    val params = setting.fishingParams
                    // Unlike registerLocalFishingCatch, the total is recomputed from all marks, 2,
                    // 1 and 4 giving "7", and capped, and a missing spot or memo becomes an empty
                    // string.
                    setting.fishingParams =
                        WakasagiHistoryOfflineSettingFishingCrypticParams(
                            params?.fishingSpot.orEmpty(),
                            min(
                                fishingMarkingTimeList.map { item -> item.fishingCount }.sum().toLong(),
                                WakasagiHistoryOfflineSettingFishingCatchAtCrypticParams.MAX_FISHING_COUNT
                            ).toInt().toString(),
                            params?.fishingMemo.orEmpty()
                        )

                    val result = withContext(Dispatchers.IO) {
                        runCatching { dao.update(setting).blockingAwait() }
                    }
                    if (result.isFailure) {
                        showErrorRegisterFishingMarkDialog()
                        return@launch
                    }

                    // 自身が生きてなければ何もしない
                    if (_binding == null) return@launch

                    // Reloads the list, totals and counter text from the saved record.
                    setupFishingData(setting)
                    dataList.value?.let { dl ->
                        binding.lineChart.setupData(
                            dl,
                            fishingMarkingTimeList
                        )
                    }
                    updateMinusButtonState()
                }
            }
    }

    companion object {
        /**
         * The generated builder carries selectedTackleId, which AutoBundle.bind reads back in
         * onCreate.
         */
        fun create(selectedTackleId: String): WakasagiLiveFragment {
            return WakasagiLiveFragmentAutoBundle.builder(selectedTackleId).build()
        }
    }


    private fun vibrator_on() {
    }

    /**
     * Each call plays the sound on its own MediaPlayer created on Dispatchers.IO, so quick taps
     * can overlap. The coroutine waits the clip's duration, and the player is released when the
     * coroutine completes, also when the scope is cancelled first; if the fragment is detached or
     * create returns null, nothing plays and nothing is released.
     */
    private fun playSound(resid: Int, scope: CoroutineScope) {
        var mp: MediaPlayer? = null

        scope.launch(Dispatchers.IO) {
            val context = context ?: return@launch
            val player = MediaPlayer.create(context, resid) ?: return@launch
            mp = player
            player.start()
            // 再生が終わるまで待つ
            delay(player.duration.toLong())
        }.invokeOnCompletion {
            mp?.release()
        }
    }
}
