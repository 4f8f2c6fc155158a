package com.lanvalin.official.mreel.fragment.myhistory

import android.app.AlertDialog
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.lanvalin.official.R
import com.lanvalin.official.common.ReelConnectableFragment
import com.lanvalin.official.common.UnixTimeUtils
import com.lanvalin.official.common.filterByRounded30Sec
import com.lanvalin.official.mreel.model.entity.myhistory.MReelFishingEvent
import com.lanvalin.official.mreel.model.entity.myhistory.MReelGraphSensorData
import com.lanvalin.official.mreel.utils.hideKeyboard
import com.lanvalin.official.mreel.utils.toInt
import com.lanvalin.official.utils.AmplifyManager
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.disposables.CompositeDisposable
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MReelTheDayFragment : ReelConnectableFragment() {

    private var balloonView: MReelBalloon? = null

    private var isSensorDataFetchComplete: Boolean = false
    internal var sensorLocalSize: Int = 0
    private var sensorS3Size: Int = 0

    private var todayRemoteFirstUnixTime: Long? = 0
    private var todayLocalFirstUnixTime: Long? = 0

    private var isInitialGraphDrawn: Boolean = false
    internal var gurafu_center_x: Float = -9999.999F

    internal val isLoadingLocal: BehaviorRelay<Boolean> = BehaviorRelay.create()

    private var fetchAllDataDisposable: CompositeDisposable = CompositeDisposable()

    internal fun showSuccessSendFishingEventDialog() {
        isLoadingLocal.accept(false)

        // スワイプリフレッシュローディング停止
        stopLoadingRemote()

        // ダイアログ描画
        AlertDialog.Builder(context)
            .setMessage(getString(R.string.mreel_the_day_fishing_event_send_success_message))
            .setPositiveButton(getString(R.string.newx_alert_dialog_ok), null)
            .setOnDismissListener {
                // The save button is re-enabled only when the dialog is dismissed, not when it is
                // shown.
                binding.memo.saveButton.isEnabled = true
            }
            .create()
            .show()
    }

    private fun showErrorSendFishingEventDialog() {
        // If activity is null, nothing runs, so the loading relay and the remote loading indicator
        // are not reset.
        activity?.runOnUiThread {
            isLoadingLocal.accept(false)

            // スワイプリフレッシュローディング停止
            stopLoadingRemote()

            AlertDialog.Builder(context)
                .setMessage(getString(R.string.mreel_the_day_fishing_event_send_error_message))
                .setPositiveButton(getString(R.string.newx_alert_dialog_ok), null)
                .setOnDismissListener {
                    binding.memo.saveButton.isEnabled = true
                }
                .create()
                .show()
        }
    }

    /**
     * 1秒スケールのSensorData全部に対し、FishingMarkingのfishingCatchAtが一致した場合にhitを1にする。
     */
    private fun appendFishingMarkOnFiltering1SecSensorData(list: List<MReelGraphSensorData>): List<MReelGraphSensorData> {
        // FishingMarkingのfishingCatchAtを重複なしで取得
        val fishingMarkingCreatedAtList =
            fishingMarkingList.map { it.fishingCatchAt }.distinct().toMutableList()

        // A matched time is removed from the working list, so each distinct fishingCatchAt marks
        // only the first element with that createdAt. For two elements at time 100 and one marking
        // at 100, hit becomes 1 and then 0. Once the list is empty, the remaining elements get 0.
        list.forEach {
            it.hit = fishingMarkingCreatedAtList.contains(it.createdAt).toInt()
            if (it.hit > 0) {
                // 一致した要素を削除
                fishingMarkingCreatedAtList.remove(it.createdAt)
                if (fishingMarkingCreatedAtList.isEmpty()) {
                    return@forEach
                }
            }
        }

        return list
    }

    /**
     * １秒以外のSensorData全部に対し、同じ時間区間にあるFishingMarkingのfishingCatchAtの件数をhitに設定する。
     */
    private fun appendFishingMarkOnFilteringSensorData(list: List<MReelGraphSensorData>): List<MReelGraphSensorData> {
        // FishingMarkingのfishingCatchAtを重複なしで取得
        val fishingMarkingCreatedAtList =
            fishingMarkingList.map { it.fishingCatchAt }.distinct().toMutableList()

        list.forEach {
            val count = fishingMarkingCreatedAtList.count { createdAt ->
                UnixTimeUtils.isSameTimeSegment(createdAt, it.createdAt)
            }
            it.hit = count

            // Markings counted for this segment are removed, so a later element in the same
            // segment gets 0 rather than counting them again.
            if (it.hit > 0) {
                // 同じ時間区間のfishingMarkingを全て削除
                fishingMarkingCreatedAtList.removeIf { createdAt ->
                    UnixTimeUtils.isSameTimeSegment(createdAt, it.createdAt)
                }
                if (fishingMarkingCreatedAtList.isEmpty()) {
                    return@forEach
                }
            }
        }

        return list
    }

    private fun showFishingEvent(fishingEvent: MReelFishingEvent) {
        activity?.run {
            runOnUiThread {
                fishingEvent.note?.let {
                    // This cast throws ClassCastException if the content is of another type. The
                    // same applies to the two casts below.
                    val newNote = it.content as MReelFishingEvent.Note
                    binding.memo.editText.setText(newNote.note)
                }
                fishingEvent.fishingType?.let {
                    val newFishingType = it.content as MReelFishingEvent.FishingType
                    binding.header.fishingType.setText(newFishingType.fishingType)
                }
                fishingEvent.boatInn?.let {
                    val newBoatInn = it.content as MReelFishingEvent.BoatInn
                    binding.header.fishingInn.setText(newBoatInn.boatInn)
                }
            }
        }
    }

    private fun renderLineChart(
        isLatestGetFlag: Boolean = true,
    ) {
        // This is read on the calling thread before the UI-thread block and performClick run, so
        // the redraw gets the balloon state as it was at call time.
        val isShowBalloonView = balloonView?.isShowing ?: false
        activity?.run {
            runOnUiThread {
                // 選択中のhitMakerボタンに合わせて再描画
                with(
                    listOf(
                        binding.hitMarker.width10secButton,
                        binding.hitMarker.width1minButton,
                        binding.hitMarker.width5minButton,
                        binding.hitMarker.width10minButton,
                        binding.hitMarker.width60minButton,
                    ).first { it.isSelected }
                ) {
                    performClick()
                    viewLifecycleOwner.lifecycleScope.launch {
                        renderLineChartJob(
                            isLatestGetFlag,
                            isAnimation = false,
                            isShowBalloonView,
                            historyFishingEventUuid
                        )
                    }
                }
            }
        }
    }

    private fun showFishingDate() {
        // "uuuu" is the proleptic year, so dates parse and format without an era field.
        val fishingDateFormatter = DateTimeFormatter.ofPattern("uuuu年MM月dd日")
        binding.header.theDayCastingDate.text =
            LocalDateTime.parse(selectedFishingEventStartAt).format(fishingDateFormatter)
    }

    private fun getFiltering1SecList(data: List<MReelGraphSensorData>): List<MReelGraphSensorData> {
        // Set.add returns false for a createdAt already seen, so only the first element for each
        // timestamp is kept, in input order.
        val map = mutableSetOf<Any>()
        return data.filter { map.add(it.createdAt) }.let {
            appendFishingMarkOnFiltering1SecSensorData(it.toList())
        }
    }

    private fun getFiltering30SecList(data: List<MReelGraphSensorData>): List<MReelGraphSensorData> {
        return filterByRounded30Sec(data).let {
            appendFishingMarkOnFilteringSensorData(it.toList())
        }
    }

    // 選択日の開始時刻と終了時刻のエポック秒をシステムのタイムゾーンで求める
    private fun getTheDayStartAndEndUnix(): Pair<Long, Long> {
        val fishingEventStartAtDatetime = LocalDateTime.parse(selectedFishingEventStartAt)
        val zoneId = ZoneId.systemDefault()

       // LocalTime.MAX is 23:59:59.999999999, and toEpochSecond drops the fraction, so the end
       // value is the last whole second of the day. On a day with no offset change the two values
       // are 86399 apart.
       return Pair(
           ZonedDateTime.of(
               fishingEventStartAtDatetime.toLocalDate(),
               LocalTime.MIDNIGHT,
               zoneId,
           ).toEpochSecond(),
           ZonedDateTime.of(
               fishingEventStartAtDatetime.toLocalDate(),
               LocalTime.MAX,
               zoneId,
           ).toEpochSecond(),
       )
    }

    private fun reload() {
        // 画面描画前処理
        activity?.hideKeyboard()
        // Returns before any state is reset, so fields keep their previous values when the
        // fragment has no context.
        if (context == null) {
            return
        }
        AmplifyManager.setTimeout(false)
        setSelectedTackle()
        // A disposed CompositeDisposable disposes anything added to it later, so a new one is
        // needed for the next fetch.
        fetchAllDataDisposable.dispose()
        fetchAllDataDisposable = CompositeDisposable()
        sensorLocalSize = 0
        sensorS3Size = 0
        isSensorDataFetchComplete = false
        todayRemoteFirstUnixTime = 0
        todayLocalFirstUnixTime = 0
        // This is the same sentinel as the initial value, so after a reload the field reads as
        // unset again.
        gurafu_center_x = -9999.999F
        isInitialGraphDrawn = true
        binding.windingSpeed.count.hitList = listOf()
        binding.fallSpeed.count.hitList = listOf()
        binding.fallSpeed.aboutSpeedDisplayView.removeAllViews()
        clickedView = null

        deleteBalloonView()
        binding.hitMarker.chart.selectedHighlightEntry = null
        binding.hitMarker.chart.highlightValue(null)
        binding.actionScope.chart.highlightValue(null)
        changeStateFishingReportButton(FishingReportButtonState.FISHING_REPORT_GRAY_DISABLE)

        // 実行中のセンサーデータ取得をキャンセル
        fetchSensorDataJob?.cancel()
        fetchSensorDataJob = null

        fetchSensorDataAllJob?.cancel()
        fetchSensorDataAllJob = null

        fetchSensorData()
    }

    private var fetchSensorDataJob: Job? = null
    private var fetchSensorDataAllJob: Job? = null

    private fun managePullToRefresh() {
        val swiperefresh = binding.swiperefresh
        swiperefresh.setOnRefreshListener {
            swiperefresh.isRefreshing = false
            reload()
            GlobalScope.launch {
            }
        }
    }

    internal var clickedView: View? = null

    enum class FishingReportButtonState(val value: Int) {
        FISHING_REPORT_GRAY_DISABLE(0),
        FISHING_REPORT_CALCULATING_GRAY_DISABLE(1),
        FISHING_REPORT_WHITE_ENABLE(2)
    }

}
