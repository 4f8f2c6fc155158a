/*
 * Handles taps on the hit-marker chart. Each tap clears the balloon and the previously selected
 * mark, then fills the hour, minute and second fields from the tapped time. It then snaps to the
 * nearest icon entry. The fragment's selectedFishingMarkEntry holds the one selected mark, and the
 * chart's selectedHighlightEntry records what stays highlighted.
 */
package com.lanvalin.official.mreel.fragment.myhistory

import android.content.Context
import com.lanvalin.official.R
import com.lanvalin.official.mreel.linechart.deselect
import com.lanvalin.official.mreel.linechart.getTimeNearestIconEntry
import com.lanvalin.official.mreel.linechart.MReelLineChart
import com.lanvalin.official.mreel.linechart.select
import com.lanvalin.official.mreel.model.entity.myhistory.TimeNumber
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

internal class FishingMarkChartValueListener(
    private val fragment: MReelTheDayFragment
) : OnChartValueSelectedListener {

    override fun onNothingSelected() {
        fragment.deleteBalloonView()
    }

    override fun onValueSelected(e: Entry?, h: Highlight?) {
        // Keeps the scroll view from taking over the gesture; this runs even when the entry is
        // null.
        fragment.binding.scrollView.requestDisallowInterceptTouchEvent(true)
        if (e == null) {
            return
        }

        val context: Context = fragment.context ?: return

        fragment.deleteBalloonView()

        // The old mark is deselected and cleared first, so at most one mark appears selected.
        fragment.selectedFishingMarkEntry?.let {
            it.deselect(context)
        }
        fragment.selectedFishingMarkEntry = null

        // "H:m:s" gives unpadded parts, so 09:05:07 becomes "9:5:7"; each part is parsed to Int
        // for TimeNumber and used as button text.
        val time = MReelLineChart.createdAtInSystemTimeZone(e.x, "H:m:s")
        val timeElement = time.split(":")

        val hour = timeElement[0]
        val minute = timeElement[1]
        val second = timeElement[2]

        fragment.binding.fishingMarkHour = TimeNumber.Hour(context, hour.toInt())
        fragment.binding.hitMarker.hourButton.text = fragment.getString(
            R.string.mreel_the_day_hour_format,
            hour
        )
        fragment.binding.fishingMarkMinutes = TimeNumber.Minutes(context, minute.toInt())
        fragment.binding.hitMarker.minuteButton.text = fragment.getString(
            R.string.mreel_the_day_minutes_format,
            minute
        )
        fragment.binding.fishingMarkSeconds = TimeNumber.Seconds(context, second.toInt())
        fragment.binding.hitMarker.secondButton.text = fragment.getString(
            R.string.mreel_the_day_seconds_format,
            second
        )

        var visibleEntryList = fragment.binding.hitMarker.chart.getVisibleEntryList()

        // The visible entries are captured now, but the nearest-icon search runs later on the
        // chart's message queue.
        fragment.binding.hitMarker.chart.post {
            val balanceEntry = fragment.binding.hitMarker.chart.getTimeNearestIconEntry(
                visibleEntryList,
                time
            )

            // With no icon near the tapped time, the raw entry stays highlighted and no balloon
            // appears.
            if (balanceEntry == null) {
                fragment.binding.hitMarker.chart.selectedHighlightEntry = e
                return@post
            }
            visibleEntryList = emptyList()
            balanceEntry.select(context)
            fragment.selectedFishingMarkEntry = balanceEntry
            fragment.binding.hitMarker.chart.selectedHighlightEntry = balanceEntry
            fragment.showBalloonSelectedPoint(context, balanceEntry)
        }
    }
}
