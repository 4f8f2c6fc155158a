package com.lanvalin.official.mreel.fragment.myhistory

import android.app.AlertDialog
import android.content.res.Resources
import android.util.TypedValue
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import com.lanvalin.official.R
import com.lanvalin.official.common.ReelConnectableFragment
import com.lanvalin.official.mreel.linechart.MReelLineChart
import com.lanvalin.official.mreel.linechart.deselect
import com.lanvalin.official.mreel.linechart.getLineData
import com.lanvalin.official.mreel.linechart.getTimeNearestIconEntryWithTolerance
import com.lanvalin.official.mreel.linechart.select
import com.lanvalin.official.mreel.model.entity.myhistory.MReelGraphSensorData
import com.lanvalin.official.mreel.model.entity.myhistory.TimeNumber
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointD
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import kotlin.math.abs
import kotlin.math.roundToInt

class MReelTheDayFragment : ReelConnectableFragment() {

    internal var isSwipe = false
    internal var selectedFishingMarkEntry: Entry? = null

    internal var gurafu_center_x: Float = 0.0f

    enum class FishingReportButtonState(val value: Int) {
        FISHING_REPORT_GRAY_DISABLE(0),
        FISHING_REPORT_CALCULATING_GRAY_DISABLE(1),
        FISHING_REPORT_WHITE_ENABLE(2)
    }

    private fun getBalloonDirection(
        centerX: Double,
        centerY: Double,
        FishingMarkpx: MPPointD
    ): Orientation {

        var direction: Orientation = Orientation.UNDER
        val offsetpixel = 285

        // The system display metrics are used, not the app's. At density 2.0, 285 dp becomes 570
        // px.
        val resources = Resources.getSystem()
        val offset = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            offsetpixel.toFloat(),
            resources.displayMetrics
        ).roundToInt()

        // A mark more than 10 px right of the chart center gets its balloon on the left side, so
        // the balloon opens toward the middle of the chart. The 10 px band around the center on
        // each axis counts as "level with the center".
        if (centerX + 10 < FishingMarkpx.x) {
            if (centerY + 10 < FishingMarkpx.y) {
                direction = Orientation.UPPERLEFT
            } else if (FishingMarkpx.y < centerY - 10) {
                direction = Orientation.LOWERLEFT
            } else {
                // When the mark is level with the center, a left balloon needs `offset` px of
                // room. If x - offset would go past the left edge, it drops to LOWERLEFT instead.
                if (FishingMarkpx.x - offset < 0) {
                    direction = Orientation.LOWERLEFT
                } else {
                    direction = Orientation.LEFT
                }
            }
        } else if (FishingMarkpx.x < centerX - 10) {
            if (centerY + 10 < FishingMarkpx.y) {
                direction = Orientation.UPPERRIGHT
            } else if (FishingMarkpx.y < centerY - 10) {
                direction = Orientation.LOWERRIGHT
            } else {
                // This mirrors the left case: a right balloon that would run past the chart width
                // falls back to LOWERRIGHT.
                if (FishingMarkpx.x + offset > binding.hitMarker.chart.width) {
                    direction = Orientation.LOWERRIGHT
                } else {
                    direction = Orientation.RIGHT
                }
            }
        } else {
            if (centerY + 10 < FishingMarkpx.y) {
                direction = Orientation.UP
            } else if (FishingMarkpx.y < centerY - 10) {
                direction = Orientation.UNDER
            } else {
                // A mark near the center on both axes gets the same direction as one above the
                // center.
                direction = Orientation.UNDER
            }
        }

        return direction
    }

    /*グラフ中心のX軸px座標*/
    private fun getCenterX(): Double {
        return (binding.hitMarker.chart.width.toDouble() / 2)
    }

    /*グラフ中心のY軸px座標*/
    private fun getCenterY(): Double {
        return (binding.hitMarker.chart.height.toDouble() / 2)
    }

    // timestamp が存在する時に、list 上の index を返す
    private fun List<MReelGraphSensorData>.findIndex(
        timestamp: Long
    ): Int = indexOfFirst { data -> data.createdAt == timestamp }

    /**
     * Both gray states disable the button. Only the "calculating" state changes the label.
     */
    private fun changeStateFishingReportButton(state: FishingReportButtonState) {
        // With no context the button keeps its current state.
        val context = context ?: return
        val gray = ContextCompat.getColor(context, R.color.gray)
        val white = ContextCompat.getColor(context, R.color.white)
        when (state) {
            FishingReportButtonState.FISHING_REPORT_GRAY_DISABLE -> {
                binding.fishingReport.setBackgroundColor(gray)
                binding.fishingReport.setText("釣行レポート")
                binding.fishingReport.isEnabled = false
            }

            FishingReportButtonState.FISHING_REPORT_CALCULATING_GRAY_DISABLE -> {
                binding.fishingReport.setBackgroundColor(gray)
                binding.fishingReport.setText("釣行レポート(計算中)")
                binding.fishingReport.isEnabled = false
            }

            FishingReportButtonState.FISHING_REPORT_WHITE_ENABLE -> {
                binding.fishingReport.setBackgroundColor(white)
                binding.fishingReport.setText("釣行レポート")
                binding.fishingReport.isEnabled = true
            }
        }
    }

    internal fun customHitMakerChartsLongPress(me: MotionEvent) {
        deleteBalloonView()
        // The balloon is removed on every long press, but a new selection is made only when no
        // swipe is in progress.
        if (!isSwipe) {
            val context = requireContext()
            // The old mark is deselected before the new lookup, so it stays cleared even if the
            // lookup fails below.
            selectedFishingMarkEntry?.let { it.deselect(context) }
            selectedFishingMarkEntry = null
            // Only the x position picks the entry, so y is passed as 0.
            val selectPoint = binding.hitMarker.chart.getEntryByTouchPoint(me.x, 0.toFloat())
            if (selectPoint == null) {
                return
            }
            // Fields are not zero-padded, e.g. "9:5:3", so toInt() parses them directly. The
            // touched x is also stored as the graph center here.
            val (hour, minutes, seconds) = MReelLineChart.createdAtInSystemTimeZone(
                selectPoint.x,
                "H:m:s"
            ).split(":").also { _ ->
                gurafu_center_x = selectPoint.x
            }
            binding.fishingMarkHour = TimeNumber.Hour(context, hour.toInt())
            binding.hitMarker.hourButton.text =
                getString(R.string.mreel_the_day_hour_format, hour)
            binding.fishingMarkMinutes = TimeNumber.Minutes(context, minutes.toInt())
            binding.hitMarker.minuteButton.text =
                getString(R.string.mreel_the_day_minutes_format, minutes)
            binding.fishingMarkSeconds = TimeNumber.Seconds(context, seconds.toInt())
            binding.hitMarker.secondButton.text =
                getString(R.string.mreel_the_day_seconds_format, seconds)
            binding.hitMarker.chart.highlightValue(
                Highlight(
                    selectPoint.x,
                    0.toFloat(),
                    0
                )
            )
            val point = binding.hitMarker.chart.getVisibleEntryList()
            // The tolerance comes from the first selected width button: 10 s → 0, 1 min → 3, 5 min
            // → 10, 10 min → 30, 60 min → 60. If no icon entry lies within it, an alert is shown
            // and the method returns. The previous mark is already deselected at that point and
            // the highlight stays on the touched point.
            val timeNearestEntry = binding.hitMarker.chart.getTimeNearestIconEntryWithTolerance(
                point,
                selectPoint.getLineData().createdAt,
                mapOf({
                    binding.hitMarker.width10secButton
                }() to 0L,
                    { binding.hitMarker.width1minButton }() to 3L,
                    { binding.hitMarker.width5minButton }() to 10L,
                    { binding.hitMarker.width10minButton }() to 30L,
                    { binding.hitMarker.width60minButton }() to 60L)
                    .entries
                    .find { (button, minute) -> button.isSelected }
                    ?.value ?: 0L
            ) ?: run {
                AlertDialog.Builder(context)
                    .setMessage(R.string.mreel_the_day_delete_selection_alert_message)
                    .setPositiveButton(R.string.newx_alert_dialog_ok, null)
                    .create()
                    .show()
                return
            }

            // The highlight moves from the touched point to the snapped icon entry.
            binding.hitMarker.chart.highlightValue(
                Highlight(
                    timeNearestEntry.x,
                    0.toFloat(),
                    0
                )
            )
            emptyList<Entry>()
            timeNearestEntry.select(context)
            // This must be stored before the click below, because the remove action works on the
            // selected mark.
            selectedFishingMarkEntry = timeNearestEntry
            binding.hitMarker.removeButton.performClick()
        }
    }

    internal fun updateActionScopeStartTimeButton() {
        val context = context
        val chart = binding.actionScope.chart
        val slideBar = binding.actionScope.startSlideBar
        // Half the bar width is added so the lookup uses the bar's center, not its left edge.
        val startPointOffset = (slideBar.width * 0.5f).toInt()

        chart.getEntryByTouchPoint(
            binding.actionScope.slideBarArea.x + slideBar.x + startPointOffset,
            0.toFloat()
        )?.let { selectPoint ->
            val (hour, minutes, seconds) = MReelLineChart.createdAtInSystemTimeZone(
                selectPoint.x,
                "H:m:s"
            ).split(":")

            // If the fragment has no context, the buttons and time fields are left unchanged.
            context?.let {


                // 開始時間の設定
                binding.actionScope.startHourButton.setText(
                    getString(
                        R.string.mreel_the_day_hour_format,
                        hour
                    )
                )
                binding.actionScopeStartHour = TimeNumber.Hour(
                    it, hour.toInt()
                )

                // アクションスコープ開始分ボタン名変更
                binding.actionScope.startMinutesButton.setText(
                    getString(
                        R.string.mreel_the_day_minutes_format,
                        minutes
                    )
                )
                binding.actionScopeStartMinutes = TimeNumber.Minutes(
                    it, minutes.toInt()
                )

                // アクションスコープ開始秒ボタン名変更
                binding.actionScope.startSecondsButton.setText(
                    getString(
                        R.string.mreel_the_day_seconds_format,
                        seconds
                    )
                )
                binding.actionScopeStartSeconds = TimeNumber.Seconds(
                    it, seconds.toInt()
                )

            }

        }
    }

    internal fun updateActionScopeEndTimeButton() {
        /*スワイプさらせたら、十字点計算して、ボタン名を変更させる*/

        val context = context
        val chart = binding.actionScope.chart
        val slideBar = binding.actionScope.endSlideBar
        // This uses the same center offset as the start bar.
        val endPointOffset = (slideBar.width * 0.5f).toInt()

        chart.getEntryByTouchPoint(
            binding.actionScope.slideBarArea.x + slideBar.x + endPointOffset,
            0.toFloat()
        )?.let { selectPoint ->
            val (hour, minutes, seconds) = MReelLineChart.createdAtInSystemTimeZone(
                selectPoint.x,
                "H:m:s"
            ).split(":")

            context?.let {


                // アクションスコープ終了時ボタン名変更
                binding.actionScope.endHourButton.setText(
                    getString(
                        R.string.mreel_the_day_hour_format,
                        hour
                    )
                )
                binding.actionScopeEndHour = TimeNumber.Hour(
                    it, hour.toInt()
                )

                // アクションスコープ終了分ボタン名変更
                binding.actionScope.endMinutesButton.setText(
                    getString(
                        R.string.mreel_the_day_minutes_format,
                        minutes
                    )
                )
                binding.actionScopeEndMinutes = TimeNumber.Minutes(
                    it, minutes.toInt()
                )

                // アクションスコープ終了秒ボタン名変更
                binding.actionScope.endSecondsButton.setText(
                    getString(
                        R.string.mreel_the_day_seconds_format,
                        seconds
                    )
                )
                binding.actionScopeEndSeconds = TimeNumber.Seconds(
                    it, seconds.toInt()
                )

            }

        }
    }

    private fun slideToSelectedFishingMarkTime() {
        // All three mark fields are needed to build a time. Without them nothing moves.
        if (binding.fishingMarkHour == null || binding.fishingMarkMinutes == null || binding.fishingMarkSeconds == null) {
            return
        }

        // selectedFishingEventStartAt の時間を取得
        val eventStartAt = LocalDateTime.parse(selectedFishingEventStartAt)
        val year = eventStartAt.year
        val month = eventStartAt.monthValue
        val dayOfEvent = eventStartAt.dayOfMonth

        // 現在の釣り目時間を取得
        val hour = binding.fishingMarkHour!!.value
        val minute = binding.fishingMarkMinutes!!.value
        val second = binding.fishingMarkSeconds!!.value

        // 標準時間の UTC の unix 時間を取得
        val fishingMarkTime = LocalDateTime.of(year, month, dayOfEvent, hour, minute, second)
            .atZone(ZoneId.systemDefault())
            .withZoneSameInstant(ZoneOffset.UTC)
            .toLocalDateTime()
            .toEpochSecond(ZoneOffset.ofHours(0))


        // グラフから、unix 時間が一致する entry を探す
        binding.hitMarker.chart
            .getVisibleEntryList()
            .find { entry -> entry.getLineData().createdAt == fishingMarkTime }
            ?.let { selectedEntry ->
                // 一致する entry があれば、スライドする
                val highlight = Highlight(
                    selectedEntry.x,
                    0.toFloat(),
                    0
                )
                // `false` keeps the chart's value-selected listener from firing for this
                // programmatic highlight.
                binding.hitMarker.chart.highlightValue(
                    highlight,
                    false
                )
                binding.hitMarker.chart.setSelectedHighlightEntry(selectedEntry)
                gurafu_center_x = selectedEntry.x
                moveGraphCenteredHighlightPosition(highlight)
                val context = context ?: return
                getNearestFishingMark(context, selectedEntry)
            }
            ?: run {
                // The chosen value is added to epoch seconds, so it acts as seconds here. For
                // example, the 5-minute width gives a window of ±10 s. If no width button is
                // selected, the tolerance is 0, which means an exact match only.
                var tolerance = mapOf({
                    binding.hitMarker.width10secButton
                }() to 0L,
                    { binding.hitMarker.width1minButton }() to 3L,
                    { binding.hitMarker.width5minButton }() to 10L,
                    { binding.hitMarker.width10minButton }() to 30L,
                    { binding.hitMarker.width60minButton }() to 60L)
                    .entries
                    .find { (button, minute) -> button.isSelected }
                    ?.value ?: 0L

                // グラフから、unix 時間に一番近い entry を探す
                val rangeBeginX = (fishingMarkTime - tolerance)
                val rangeEndX = (fishingMarkTime + tolerance)
                binding.hitMarker.chart
                    .getVisibleEntryList()
                    .filter { entry ->
                        entry.getLineData().createdAt in rangeBeginX..rangeEndX
                    }
                    .minByOrNull { entry -> abs(entry.getLineData().createdAt - fishingMarkTime) }
                    ?.let { nearEntry ->
                        // 一致する entry があれば、スライドする
                        val highlight = Highlight(
                            nearEntry.x,
                            0.toFloat(),
                            0
                        )
                        binding.hitMarker.chart.highlightValue(
                            highlight,
                            false
                        )
                        binding.hitMarker.chart.setSelectedHighlightEntry(nearEntry)
                        gurafu_center_x = nearEntry.x
                        moveGraphCenteredHighlightPosition(highlight)
                        // If detached here, the method returns after the highlight has moved but
                        // before the buttons are updated.
                        val context = context ?: return
                        // The mark fields and buttons are rewritten to the snapped entry's time,
                        // so they show the time that is actually highlighted.
                        val (hour, minutes, seconds) =
                            MReelLineChart.createdAtInSystemTimeZone(nearEntry.x, "H:m:s").split(":")
                        binding.fishingMarkHour = TimeNumber.Hour(context, hour.toInt())
                        binding.hitMarker.hourButton.text =
                            getString(R.string.mreel_the_day_hour_format, hour)
                        binding.fishingMarkMinutes = TimeNumber.Minutes(context, minutes.toInt())
                        binding.hitMarker.minuteButton.text =
                            getString(R.string.mreel_the_day_minutes_format, minutes)
                        binding.fishingMarkSeconds = TimeNumber.Seconds(context, seconds.toInt())
                        binding.hitMarker.secondButton.text =
                            getString(R.string.mreel_the_day_seconds_format, seconds)
                        getNearestFishingMark(context, nearEntry)
                        // 該当する Entry がなければ、アラートダイアログを表示
                    } ?: run {
                    // When nothing lies within the window, the selected highlight is cleared and
                    // the graph center is reset before the dialog is shown.
                    binding.hitMarker.chart.setSelectedHighlightEntry(null)
                    gurafu_center_x = -9999.999f
                    showNoExistDataDialog()
                    return
                }
            }
    }

}
