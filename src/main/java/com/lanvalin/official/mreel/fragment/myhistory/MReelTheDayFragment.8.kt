package com.lanvalin.official.mreel.fragment.myhistory

import android.app.AlertDialog
import android.content.Context
import com.lanvalin.official.R
import com.lanvalin.official.common.ReelConnectableFragment
import com.lanvalin.official.mreel.linechart.deselect
import com.lanvalin.official.mreel.linechart.getTimeNearestIconEntry
import com.lanvalin.official.mreel.linechart.select
import com.lanvalin.official.mreel.linechart.MReelLineChart
import com.lanvalin.official.newx.model.NewXErrorViewErrorCode
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class MReelTheDayFragment : ReelConnectableFragment() {

    private val disposable = CompositeDisposable()

    private var selectedFishingEventId: String? = null
    internal var selectedFishingMarkEntry: Entry? = null

    private var actionScopeSelectedStartEntry: Entry? = null
    private var actionScopeSelectedEndEntry: Entry? = null

    internal var gurafu_center_x = 0f

    /**
     * BehaviorRelay hands its latest value to each new subscriber.
     */
    internal val isLoadingLocal: BehaviorRelay<Boolean> = BehaviorRelay.create()

    /**
     * The previous mark is deselected first, so at most one icon entry is selected at a time.
     */
    private fun getNearestFishingMark(context: Context, entry: Entry) {
        selectedFishingMarkEntry?.deselect(context)
        selectedFishingMarkEntry = null

        // 選択したEntryに時間に一番近いアイコンEntryを取得
        val createdAt = MReelLineChart.createdAtInSystemTimeZone(
            timeCount = entry.x,
            format = "H:m:s"
        )
        val entryList = binding.hitMarker.chart.getVisibleEntryList()
        val iconEntry = binding.hitMarker.chart.getTimeNearestIconEntry(entryList, createdAt)

        // No icon near this time: the tapped entry itself is highlighted and no mark stays
        // selected.
        if (null == iconEntry) {
            binding.hitMarker.chart.setSelectedHighlightEntry(entry)
            return
        }

        iconEntry.select(context)
        selectedFishingMarkEntry = iconEntry
        binding.hitMarker.chart.setSelectedHighlightEntry(iconEntry)
    }

    private fun moveGraphCenteredHighlightPosition(highlight: Highlight) {
        // Each offset is half the window width, for example 60 s / 2 = 30, so the highlight lands
        // in the centre. The first selected button wins. With none selected, both charts go back
        // to x = 0.
        mapOf(
            binding.hitMarker.width10secButton to highlight.x - 5,
            binding.hitMarker.width1minButton to highlight.x - 30,
            binding.hitMarker.width5minButton to highlight.x - 150,
            binding.hitMarker.width10minButton to highlight.x - 300,
            binding.hitMarker.width60minButton to highlight.x - 1800
        ).entries.firstOrNull { it.key.isSelected }?.let {
            // Both charts are moved by the same amount so their x positions stay in step.
            binding.hitMarker.chart.moveViewToX(it.value)
            binding.actionScope.chart.moveViewToX(it.value)
        } ?: run {
            binding.hitMarker.chart.moveViewToX(0f)
            binding.actionScope.chart.moveViewToX(0f)
        }
    }

    private fun selectStartTimeMovingGraphAndBar() {
        val startHour = binding.actionScopeStartHour?.value ?: return
        val startMinutes = binding.actionScopeStartMinutes?.value ?: return
        val startSeconds = binding.actionScopeStartSeconds?.value ?: return

        val nearlyEntry = getXValueNearTimeFromSpeedGraphArea(
            hour = startHour,
            minutes = startMinutes,
            second = startSeconds,
            isRefresh = binding.hitMarker.width10secButton.isSelected || binding.hitMarker.width1minButton.isSelected || binding.hitMarker.width5minButton.isSelected
        ) ?: return

        actionScopeSelectedStartEntry = nearlyEntry
        binding.hitMarker.chart.moveViewToX(nearlyEntry.x)
        binding.actionScope.chart.moveViewToX(nearlyEntry.x)

        // ラインの描画を待機
        binding.actionScope.chart.post {
            val halfWidth = (0.5f * binding.actionScope.startSlideBar.width).toInt()

            // スライドバーの移動
            val position =
                binding.actionScope.chart.getPosition(nearlyEntry, YAxis.AxisDependency.RIGHT)
            // Pixel offset inside slideBarArea, shifted by half the bar width so the bar is
            // centred on the entry.
            val position1 =
                position.x.toInt() - (binding.actionScope.slideBarArea.x + halfWidth).toInt()
            val left = binding.actionScope.endSlideBar.x.toInt()

            // If the start would reach or pass the end bar, it is laid out 5 px to the right of
            // the end bar's x.
            if (position1 >= left) {
                binding.actionScope.startSlideBar.layout(
                    left + 5,
                    binding.actionScope.endSlideBar.top,
                    left + binding.actionScope.endSlideBar.width + 5,
                    binding.actionScope.endSlideBar.bottom,
                )
                updateActionScopeStartTimeButton()
                return@post
            }

            val canRight2 =
                maxOf(-halfWidth, position1)

            // The bar only moves when position1 lies between -halfWidth and the end bar's left
            // edge, so it is not clamped.
            val left1 = minOf(canRight2, binding.actionScope.endSlideBar.left)
            if (position1 == left1) {
                binding.actionScope.startSlideBar.layout(
                    position1,
                    binding.actionScope.startSlideBar.top,
                    position1 + binding.actionScope.startSlideBar.width,
                    binding.actionScope.startSlideBar.bottom,
                )
            }

            updateActionScopeStartTimeButton()
            updateActionScopeEndTimeButton()
        }
    }

    private fun selectEndTimeMovingBar() {
        val endHour = binding.actionScopeEndHour?.value ?: return
        val endMinutes = binding.actionScopeEndMinutes?.value ?: return
        val endSeconds = binding.actionScopeEndSeconds?.value ?: return

        val selectedEntry = getXValueNearTimeFromSpeedGraphArea(
            hour = endHour,
            minutes = endMinutes,
            second = endSeconds
        )

        deleteBalloonView()

        actionScopeSelectedEndEntry = selectedEntry
        val highestVisibleX = binding.actionScope.chart.highestVisibleX

        // 現在の見えるチャートのEntryと比較して一番近いEntryを取得
        val prevEntry =
            (binding.actionScope.chart.getVisibleEntryList().filter {
                val timeInterval = abs(it.x - highestVisibleX)
                timeInterval <= 60
            }.minByOrNull {
                val timeInterval = abs(it.x - highestVisibleX)
                timeInterval
            }
                ?: binding.actionScope.chart.getVisibleEntryList().filter {
                    it.x < highestVisibleX
                }.minByOrNull {
                    abs(it.x - highestVisibleX)
                }) ?: return

        val endSlideWidth = binding.actionScope.endSlideBar.width
        val halfWidth = (endSlideWidth * 0.5f).toInt()

        val startX =
            (binding.actionScope.chart.getPosition(prevEntry, YAxis.AxisDependency.LEFT) ?: return).x.toInt() -
                (binding.actionScope.slideBarArea.x + halfWidth).toInt()

        // 選択したEntryまでのX軸
        val endX =
            (binding.actionScope.chart.getPosition(selectedEntry, YAxis.AxisDependency.LEFT) ?: return).x.toInt() -
                (binding.actionScope.slideBarArea.x + halfWidth).toInt()

        // endX clamped between the start bar's left edge and the area width minus half the bar.
        val moveTo = minOf(
            maxOf(
                binding.actionScope.startSlideBar.left, endX
            ), binding.actionScope.slideBarArea.width - halfWidth
        )

        val left = binding.actionScope.startSlideBar.x.toInt()
        // If the end would reach or pass the start bar, it is placed 5 px right of the start bar's
        // x.
        if (endX <= left) {
            binding.actionScope.endSlideBar.layout(
                left + 5,
                binding.actionScope.startSlideBar.top,
                left + binding.actionScope.startSlideBar.width + 5,
                binding.actionScope.startSlideBar.bottom,
            )
            updateActionScopeEndTimeButton()
        } else {
            if (startX > left) {

                // A target beyond the visible right edge snaps the bar to the right-edge entry.
                if (endX >= startX) {
                    binding.actionScope.endSlideBar.layout(
                        startX,
                        binding.actionScope.endSlideBar.top,
                        startX + binding.actionScope.endSlideBar.width,
                        binding.actionScope.endSlideBar.bottom,
                    )
                    updateActionScopeEndTimeButton()
                    return
                }

                // Moves the bar only when endX needed no clamping.
                if (endX == moveTo) {
                    binding.actionScope.endSlideBar.layout(
                        endX,
                        binding.actionScope.endSlideBar.top,
                        endX + binding.actionScope.endSlideBar.width,
                        binding.actionScope.endSlideBar.bottom,
                    )
                }
            }
        }
    }

    private fun getXValueNearTimeFromSpeedGraphArea(
        hour: Int,
        minutes: Int,
        second: Int,
        isRefresh: Boolean = false
    ): Entry? {

        // アクションスコープで指定した時刻を取得
        val time = LocalDateTime.parse(selectedFishingEventStartAt)
        // Only the date comes from selectedFishingEventStartAt. The time comes from the pickers.
        // parse throws if the string is not an ISO local date-time, and of throws if a picker
        // value is out of range.
        val dateTime =
            LocalDateTime.of(
                time.year,
                time.month,
                time.dayOfMonth,
                hour,
                minutes,
                second
            )

        // Reads the picked wall-clock time in the device time zone and turns it into UTC epoch
        // seconds. With the device at UTC+9, 09:00:00 local becomes 00:00:00 UTC of the same day.
        val epochSeconds =
            dateTime.atZone(ZoneId.systemDefault()).withZoneSameInstant(ZoneOffset.UTC)
                .toLocalDateTime().toEpochSecond(ZoneOffset.ofHours(0))

        // Uses the sample with exactly this createdAt, else the nearest one. Returns null when
        // remoteSensorData is empty. Clicking the selected width button again re-applies that
        // zoom. If neither 10 sec nor 1 min is selected, 5 min is clicked.
        if (isRefresh) {
            val sensorData = remoteSensorData.firstOrNull {
                it.createdAt == epochSeconds
            } ?: remoteSensorData.minByOrNull {
                abs(it.createdAt - epochSeconds)
            } ?: return null

            // Hit-marker x of the chosen sample: createdAt seconds after todayFirstUnixTime plus
            // msec / 100. For example, msec 250 and createdAt 3600 s after the start give 2.5 +
            // 3600 = 3602.5.
            gurafu_center_x = 1f * sensorData.msec / 100 + (sensorData.createdAt - todayFirstUnixTime)

            if (binding.hitMarker.width10secButton.isSelected) {
                binding.hitMarker.width10secButton.performClick()
            } else if (binding.hitMarker.width1minButton.isSelected) {
                binding.hitMarker.width1minButton.performClick()
            } else {
                binding.hitMarker.width5minButton.performClick()
            }
        }

        // Seconds since todayFirstUnixTime, the same scale as chart x. Entries within 60 s are
        // preferred, else the nearest visible one. It returns null when nothing is visible.
        val unixTime = epochSeconds - todayFirstUnixTime

        // 指定した時刻をx軸の値に変換し一番絵横に近いEntryを取得
        val visibleList = binding.actionScope.chart.getVisibleEntryList()
        return visibleList.filter { abs(unixTime.toInt() - it.x.toInt()) <= 60 }
            .minByOrNull { abs(it.x.toInt() - unixTime.toInt()) }
            ?: visibleList.minByOrNull { abs(it.x.toInt() - unixTime.toInt()) }
    }

    /**
     * Success also saves the mark locally with isAfterRemote set. On NetworkFailure or
     * Unauthorized it saves locally only. Any other error shows the error dialog. The request is
     * cut off after 30 s.
     */
    private fun registerRemoteFishingMark(tackleId: String?, fishingCatchAt: Int) {
        startLoadingRemote()

        graphQLQueryRepository.registerFishingCatch(fishingEventId = tackleId, times = fishingCatchAt)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .timeout(30000, TimeUnit.MILLISECONDS)
            .subscribeBy(
                onSuccess = {
                    registerLocalFishingMark(
                        tackleId = tackleId,
                        fishingCatchAt = fishingCatchAt,
                        isAfterRemote = true
                    )
                },
                onError = {
                    stopLoadingRemote()

                    val errorCode = NewXErrorViewErrorCode.buildFrom(it)
                    if (errorCode is NewXErrorViewErrorCode.NetworkFailure || errorCode is NewXErrorViewErrorCode.Unauthorized) {
                        registerLocalFishingMark(
                            tackleId = tackleId,
                            fishingCatchAt = fishingCatchAt
                        )
                    } else {
                        showErrorRegisterFishingMarkDialog(it)
                    }
                }
            ).addTo(disposable)
    }

    private fun showSuccessRegisterFishingMarkDialog(tackleId: String?) {
        stopLoadingRemote()
        // The dialog is not cancelable, so only OK closes it. Closing it re-enables the register
        // button.
        AlertDialog.Builder(context).setMessage(getString(R.string.mreel_the_day_fishing_mark_register_success_message))
            .setPositiveButton(getString(R.string.newx_alert_dialog_ok)) { _, _ ->
                if (tackleId == null) {
                    // With a null tackleId the event is reloaded with true. Otherwise it is
                    // fetched remotely when an event is selected, else reloaded.
                    loadFishingEvent(true)
                } else {
                    selectedFishingEventId?.let {
                        fetchRemoteFishingEvent(tackleId, it)
                    } ?: kotlin.run {
                        loadFishingEvent()
                    }
                }
            }
            .setOnDismissListener {
                binding.hitMarker.registerButton.isEnabled = true
            }
            .setCancelable(false)
            .create().show()
    }

    private fun showErrorRegisterFishingMarkDialog(throwable: Throwable) {
        (activity)?.runOnUiThread {
            stopLoadingRemote()
            isLoadingLocal.accept(false)

            AlertDialog.Builder(context)
                .setMessage(getString(R.string.mreel_the_day_fishing_mark_register_error_message))
                .setPositiveButton(
                    getString(R.string.newx_alert_dialog_ok),
                    null
                )
                .setOnDismissListener {
                    binding.hitMarker.registerButton.isEnabled = true
                }
                .create().show()
        }
    }
}
