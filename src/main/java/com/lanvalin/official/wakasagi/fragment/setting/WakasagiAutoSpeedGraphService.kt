package com.lanvalin.official.wakasagi.fragment.setting

import android.content.Context
import android.graphics.Color
import com.lanvalin.official.wakasagi.database.user.WakasagiUserOfflineSettingAutoSpeedPatternData
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

/**
 * Draws the "motion image" of an auto-speed pattern: how high the rig is lifted (cm, Y) over time
 * (seconds, X). One repetition lifts the rig in parameter4 steps of parameter1 cm, waiting
 * parameter2 tenths of a second after each step; the rest of the roll-up length parameter7 (if
 * longer than the steps) is then wound in one go, and parameter5 tenths of a second pass before
 * the next repetition. parameter6 repetitions are drawn. Winding runs at a speed set by
 * parameter8 (level L=0 to H=9). The setting in use before the latest edit is drawn behind, in
 * grey, so the effect of a change can be seen.
 */
internal object WakasagiAutoSpeedGraphService {
    private val CURRENT_COLOR = Color.parseColor("#3C8CE7")
    private val BEFORE_COLOR = Color.parseColor("#C8C8C8")
    private val AXIS_TEXT_COLOR = Color.parseColor("#888888")
    private val GRID_COLOR = Color.parseColor("#E6E6E6")

    // Winding speed of level L (0) in cm/s; each level adds the same amount again.
    private const val SPEED_CM_PER_SECOND_PER_LEVEL = 5f

    fun setupGraphStyle(chart: LineChart, context: Context) {
        chart.description.isEnabled = false
        chart.legend.isEnabled = false
        chart.setTouchEnabled(false)
        chart.setScaleEnabled(false)
        chart.setDrawGridBackground(false)
        chart.setNoDataText("")

        chart.xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            textColor = AXIS_TEXT_COLOR
            gridColor = GRID_COLOR
            axisMinimum = 0f
            granularity = 1f
        }
        chart.axisLeft.apply {
            textColor = AXIS_TEXT_COLOR
            gridColor = GRID_COLOR
            axisMinimum = 0f
        }
        chart.axisRight.isEnabled = false
    }

    fun setGraphData(
        chart: LineChart,
        current: WakasagiUserOfflineSettingAutoSpeedPatternData,
        before: WakasagiUserOfflineSettingAutoSpeedPatternData?,
        context: Context
    ) {
        val dataSets = mutableListOf<ILineDataSet>()
        // The earlier setting is left out when it is the same as the current one.
        if (before != null && before != current) {
            dataSets.add(createDataSet(createEntries(before), BEFORE_COLOR))
        }
        dataSets.add(createDataSet(createEntries(current), CURRENT_COLOR))

        chart.data = LineData(dataSets)
        chart.notifyDataSetChanged()
        chart.invalidate()
    }

    private fun createDataSet(entries: List<Entry>, color: Int): LineDataSet =
        LineDataSet(entries, "").apply {
            this.color = color
            lineWidth = 2f
            setCircleColor(color)
            circleRadius = 1f
            setDrawCircleHole(false)
            setDrawValues(false)
            isHighlightEnabled = false
        }

    /**
     * The corner points of the rig's path, starting at (0, 0).
     */
    private fun createEntries(setting: WakasagiUserOfflineSettingAutoSpeedPatternData): List<Entry> {
        val stepLength = setting.reelAutoSpeedSettingParameter1.coerceAtLeast(0).toFloat()
        val stepWait = setting.reelAutoSpeedSettingParameter2.coerceAtLeast(0) / 10f
        val steps = setting.reelAutoSpeedSettingParameter4.coerceAtLeast(0)
        val interval = setting.reelAutoSpeedSettingParameter5.coerceAtLeast(0) / 10f
        val repetitions = setting.reelAutoSpeedSettingParameter6.coerceAtLeast(1)
        val rollUpLength = setting.reelAutoSpeedSettingParameter7.coerceAtLeast(0).toFloat()
        val speed = (AutoSpeed.fromValue(setting.reelAutoSpeedSettingParameter8).value + 1) * SPEED_CM_PER_SECOND_PER_LEVEL

        var time = 0f
        var height = 0f
        val entries = mutableListOf(Entry(time, height))
        fun lift(length: Float) {
            if (length <= 0f) return
            time += length / speed
            height += length
            entries.add(Entry(time, height))
        }
        fun wait(seconds: Float) {
            if (seconds <= 0f) return
            time += seconds
            entries.add(Entry(time, height))
        }

        repeat(repetitions) {
            repeat(steps) {
                lift(stepLength)
                wait(stepWait)
            }
            lift(rollUpLength - stepLength * steps)
            wait(interval)
        }
        return entries
    }
}
