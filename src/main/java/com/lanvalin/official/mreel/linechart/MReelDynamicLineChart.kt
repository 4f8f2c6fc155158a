/*
 * Draws a live depth-over-time line for reel sensor samples, with depth as negative y and time as
 * seconds from a base time. setupData rebuilds everything from a full sample list. addEntry
 * appends one sample, trims points older than five minutes by the wall clock, and rebuilds the
 * chart data. Both put a white data set of all visible points first, followed by red data sets for
 * runs where the clutch is on and the depth is greater than ten samples earlier. The base time
 * lives in the companion object, so every instance shares it, and addEntry sets it only while it
 * is still zero.
 */
package com.lanvalin.official.mreel.linechart

import android.content.Context
import android.graphics.Color
import android.graphics.DashPathEffect
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.lanvalin.official.R
import com.lanvalin.official.mreel.model.entity.myhistory.MReelGraphSensorData
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.round

class MReelDynamicLineChart(context: Context, attributeSet: AttributeSet) : LineChart(context, attributeSet) {

    companion object {
        const val FIVE_MINUTES_HUNDRED_MILLI_SECONDS = 3000
        /**
         * Large limit so entry icons, such as hit markers, are not suppressed once many points are
         * loaded.
         */
        private const val MAX_VISIBLE_VALUE_COUNT = 500000
        /**
         * Epoch seconds that x = 0 stands for, shared by all instances and read by the x-axis
         * formatter; zero means not yet set.
         */
        private var todayFirstUnixTime: Long = 0

        /**
         * X is seconds since todayFirstUnixTime plus msec / 100; createdAt 30 s after the base
         * with msec 50 gives 30.5.
         */
        private fun getLineChartX(item : MReelGraphSensorData): Float {
            val elapsedSeconds = (item.createdAt - todayFirstUnixTime).toFloat()
            return elapsedSeconds + item.msec / 100.0f
        }

        /**
         * Removes entries from the front while their x lies before now minus 300 s in
         * base-relative seconds; with base 1000 and now 1500 the cutoff is 200, so x 150 goes and
         * x 250 stays. It relies on ascending x and stops at the first newer entry. Any exception
         * stops the trimming and keeps the rest.
         */
        private fun removeOldEntries(dataSet: ILineDataSet) {
            try {
                val currentTime = System.currentTimeMillis() / 1000
                val fiveMinutesAgo = currentTime - (300)

                while (dataSet.entryCount != 0 && dataSet.getEntryForIndex(0).x < (fiveMinutesAgo - todayFirstUnixTime).toFloat()) {
                    dataSet.removeEntry(0)
                }
            }catch (e : Exception){

            }
        }
    }
    /**
     * White-line points in ascending x; setupData replaces the list with a copy-on-write list, and
     * addEntry trims its head and appends to it.
     */
    var visibleEntryList = mutableListOf<Entry>()
    /**
     * One red data set per run, drawn after the white set. It is copy-on-write so addEntry can
     * remove emptied sets while iterating.
     */
    private var redChartDataSets: CopyOnWriteArrayList<ILineDataSet> = CopyOnWriteArrayList(mutableListOf())
    private var visibleEntryCount = 3000f

    init {
        setupLayout()
        initializeSetUpDummyData()
    }

    /**
     * Samples are expected in time order, since the first one becomes the base and runs compare
     * each entry with the one ten places earlier. An empty list sets the base to zero, so the next
     * addEntry takes its own time as base.
     */
    fun setupData(sensorData : List<MReelGraphSensorData>,fishingMarkingTimeList : List<Long> = emptyList()) {
        todayFirstUnixTime = sensorData.firstOrNull()?.createdAt ?: 0L

        // Empty input gives 1, so the minimum becomes -1; depth 4.2 gives -4.2, and depth 0.5
        // still gives -1, keeping at least one metre visible.
        val maxDepth = sensorData.maxOfOrNull { it.depthMeter } ?: 1f
        axisLeft.axisMaximum = 0.1f
        axisLeft.axisMinimum = min(-maxDepth, -1f)

        visibleEntryCount = sensorData.size.toFloat()

        // Each time is removed once used, so a time listed once puts the hit marker only on the
        // first sample with that createdAt.
        val confirmHitTimes = fishingMarkingTimeList.toMutableList()
        val originalSeriesEntryList = sensorData.map {
            val y = -it.depthMeter
            val x = getLineChartX(it)
            if (confirmHitTimes.contains(it.createdAt)) {
                confirmHitTimes.remove(it.createdAt)
                val drawable = ContextCompat.getDrawable(context, R.drawable.mreel_live_fishing_hit_marker)
                Entry(x, y, drawable, MReelLineData(createdAt = it.createdAt, clutchFlag = it.clutch.toInt() == 1))
            } else {
                Entry(x, y, MReelLineData(createdAt = it.createdAt, clutchFlag = it.clutch.toInt() == 1))
            }
        }.toMutableList()

        visibleEntryList = CopyOnWriteArrayList(originalSeriesEntryList)
        redChartDataSets = CopyOnWriteArrayList(mutableListOf<ILineDataSet>())

        var redCurrentList = mutableListOf<Entry>()
        val redSeriesEntryList = mutableListOf<List<Entry>>()
        var isRed = false

        // Each entry is compared with the one ten places earlier. Indices below 10, and pairs 60 s
        // or more apart, are skipped without starting, extending or ending a run. For example, an
        // entry at x 100, y -3.2 against an earlier entry at x 95, y -2.0, both with the clutch
        // on, starts a run.
        for ((index,entry) in visibleEntryList.withIndex()) {
            val entryOldest = visibleEntryList.getOrNull(index - 10)
            if (entryOldest == null || entry.x - entryOldest.x >= 60f) continue

            if (
                !isRed
                && index > 0
                && getLineData(entry).clutchFlag
                && entry.y < entryOldest.y
                && getLineData(entryOldest).clutchFlag
            ) {
                isRed = true
                if (redCurrentList.size >= 2) {
                    redSeriesEntryList.add(CopyOnWriteArrayList(redCurrentList.toList()))
                }
                redCurrentList = mutableListOf<Entry>()
                redCurrentList.add(entry)
            } else if (
                isRed
                && (!getLineData(entry).clutchFlag || entry.y >= entryOldest.y)
            ) {
                // A run ends when the clutch is off or the depth is no longer greater; runs of one
                // entry are dropped here.
                isRed = false
                if (redCurrentList.size >= 2) {
                    redSeriesEntryList.add(CopyOnWriteArrayList(redCurrentList.toList()))
                }
                redCurrentList.clear()
            } else if (isRed) {
                redCurrentList.add(entry)
            }
        }
        // A run still open at the end is kept even with a single entry, unlike runs closed inside
        // the loop.
        if (redCurrentList.isNotEmpty()) redSeriesEntryList.add(CopyOnWriteArrayList(redCurrentList.toList()))

        val newDataSets: MutableList<ILineDataSet> = mutableListOf()

        // 水深グラフを作成
        val originalChartDataSet = createDataSet(visibleEntryList, "水深グラフ", Color.WHITE)
        // The white set goes first; the red sets follow and so are drawn over it.
        newDataSets.add(0, originalChartDataSet)

        // 赤のグラフを作成
        for (seriesEntry in redSeriesEntryList) {
            val redChartDataSet = createDataSet(seriesEntry, "赤色ドラグ水深グラフ", Color.RED)
            redChartDataSet.isHighlightEnabled = false
            redChartDataSets.add(redChartDataSet)
        }
        newDataSets.addAll(redChartDataSets)

        data = LineData(newDataSets)
    }

    private fun setupLayout() {
        setBackgroundColor(Color.TRANSPARENT)
        setDrawGridBackground(false)
        setTouchEnabled(true)
        // Touch stays on, but scaling, zooming and tap or drag highlighting are all turned off
        // below, so the view cannot be moved.
        setScaleEnabled(false)

        // extraOffsets を設定して下部に余白を追加
        val bottomOffset = 10f  // 下部余白を設定（この値を調整）
        setExtraOffsets(0f, 0f, 0f, bottomOffset)

        setMaxVisibleValueCount(MAX_VISIBLE_VALUE_COUNT)
        isHighlightPerTapEnabled = false
        isHighlightPerDragEnabled = false
        setPinchZoom(false)
        setDoubleTapToZoomEnabled(false)
        isScaleXEnabled = false
        isScaleYEnabled = false

        xAxis.textColor = Color.WHITE
        xAxis.textSize = 9f
        xAxis.setDrawGridLines(true)
        // Forcing six labels puts ticks exactly on the axis minimum and maximum, which the
        // formatter looks for.
        xAxis.setLabelCount(6, true)
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setValueFormatter(object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                val result = round(value * 10000.0f) / 10000f
                val time = (round(result * 100.0f) / 100f)
                val min = (round(xAxis.axisMinimum * 100f) / 100f)
                val max = (round(xAxis.axisMaximum * 100f) / 100f)
                // Only the two ends get labels. A tick within 0.03 of the rounded minimum shows
                // how many minutes back the oldest point lies, a tick within 0.03 of the maximum
                // shows 現在, and all other ticks are blank.
                return if (min - 0.03 <= time && time <= min + 0.03) {
                    try {
                        val oldestUnixTime = visibleEntryList.firstOrNull()?.x
                        if (oldestUnixTime != null) {
                            // 現在の経過時間（秒単位）
                            val currentElapsedTime = (System.currentTimeMillis() / 1000 - todayFirstUnixTime).toFloat()

                            // 古い水深グラフの時刻と現在の経過時間との差（秒単位）
                            // 差分を分に変換し、1分未満の場合は1分前とみなす
                            val minutesAgo = ((Math.ceil(currentElapsedTime.toDouble() - oldestUnixTime) / 60).toInt() + 1)

                            // 5分以上前の場合は「5分前」に制限
                            val timeLabel = "${minutesAgo}分前"

                            // Five minutes or more is shown as 5分前, matching the five-minute trim
                            // in addEntry.
                            if (minutesAgo >= 5) {
                                "5分前"
                            } else {
                                timeLabel
                            }
                        } else {
                            ""
                        }
                    } catch (_: Exception) {
                        ""
                    }
                } else if (max - 0.03 <= time && time <= max + 0.03) {
                    "現在"
                } else {
                    ""
                }
            }
        })

        axisLeft.textColor = Color.WHITE
        axisLeft.setDrawGridLines(true)
        axisLeft.setValueFormatter(object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // Both branches print the magnitude with one decimal in the default locale, so
                // -3.46 shows as 3.5m.
                return if (axisLeft.axisMinimum >= -1f) {
                    // axisMinimumが-1以上の場合
                    String.format("%.1fm", abs(value))

                } else {
                    // axisMinimumが-1未満の場合
                    String.format("%.1fm", abs(value))
                }
            }
        })
        // Default range until data arrives; setupData and addEntry replace the minimum.
        axisLeft.axisMaximum = 0.1f
        axisLeft.axisMinimum = -6f


        legend.isEnabled = false
        legend.textColor = Color.WHITE

        //right
        axisRight.isEnabled = false
        axisRight.textColor = Color.WHITE

        description.isEnabled = false
    }

    /**
     * Shared style for the white and red lines: linear segments, small transparent circles and
     * hidden value text. Icons are enabled so hit-marker drawables on entries are drawn.
     */
    private fun createDataSet(entries: List<Entry>, label: String, color: Int): ILineDataSet {
        return LineDataSet(entries, label).apply {
            setDrawIcons(true)
            mode = LineDataSet.Mode.LINEAR
            this.color = color
            lineWidth = 1f
            setDrawCircleHole(true)
            setCircleColor(Color.TRANSPARENT)
            circleRadius = 1f
            formLineWidth = 1f
            formSize = 15f
            valueTextSize = 9f
            valueTextColor = Color.WHITE
            setDrawValues(false)
        }
    }

    /**
     * Decides whether the sample joins or starts a red run, drops stale points, then rebuilds the
     * chart data and y range. The plotted y uses depthMeter, while the red test uses
     * sensor.depthMeter.
     */
    fun addEntry(
        depthMeter: Float,
        sensor: MReelGraphSensorData
    ) {
        // Sets the base from the first live sample when setupData never ran or had no samples.
        if (todayFirstUnixTime == 0.toLong()) todayFirstUnixTime = sensor.createdAt

        val y = -depthMeter
        val x = getLineChartX(sensor)
        val newEntry = Entry(
            x,
            y,
            MReelLineData(createdAt = sensor.createdAt, clutchFlag = sensor.clutch.toInt() == 1)
        )

        // Read before the new entry is appended, so it sits ten places before the new one, as in
        // setupData; unlike setupData, there is no 60 s gap check.
        val entryOldest = visibleEntryList.getOrNull(visibleEntryList.size - 10)
        if (entryOldest?.y != null && sensor.clutch.toInt() == 1 && -sensor.depthMeter < entryOldest.y && getLineData(entryOldest).clutchFlag) {
            val redDataSet = redChartDataSets.lastOrNull()
            if (redDataSet != null) {
                if (redDataSet.entryCount != 0) {
                    val redDataSetNewX = redDataSet.getEntryForIndex(redDataSet.entryCount - 1).x
                    val entryNewX = visibleEntryList.lastOrNull()?.x
                    // The point extends the last red set only if that set ends at the newest white
                    // point, meaning the run is still open; otherwise it starts a new red set. An
                    // existing but empty last set leaves the point out of every red set.
                    if (entryNewX == redDataSetNewX) {
                        redDataSet.addEntry(newEntry)
                    }else {
                        val newRedDataSet = createDataSet(mutableListOf(newEntry), "赤色ドラグ水深グラフ", Color.RED)
                        redChartDataSets.add(newRedDataSet)
                    }
                }
            }else {
                val newRedDataSet = createDataSet(mutableListOf(newEntry), "赤色ドラグ水深グラフ", Color.RED)
                redChartDataSets.add(newRedDataSet)
            }
        }

        try {
            // visibleEntryListから古いデータを削除
            while (visibleEntryList.firstOrNull()?.x?.let { it < (System.currentTimeMillis() / 1000 - 300 - todayFirstUnixTime).toFloat() } == true) {
                visibleEntryList.removeAt(0)
            }
        }catch (_: Exception){

        }

        // 赤色の変数も確認
        for (redDataSet in redChartDataSets) {
            removeOldEntries(redDataSet)
            // 空になったデータセットはredChartDataSetsから削除
            if (redDataSet.entryCount == 0){
                redChartDataSets.remove(redDataSet)
            }
        }

        // Appended after trimming, so the new point is never removed and minOf has at least one
        // value.
        visibleEntryList.add(newEntry)
        val redSeries: MutableList<ILineDataSet> = mutableListOf()

        redSeries.add(0, createDataSet(visibleEntryList, "水深グラフ", Color.WHITE))
        (redSeries).addAll(redChartDataSets)
        // The floor follows the deepest visible point with one metre of margin, so -8.3 gives
        // -9.3, but it never rises above -6. This replaces the range that setupData set.
        val minDepth = visibleEntryList.minOf { it.y }
        if (minDepth < -6f) {
            axisLeft.axisMinimum = (minDepth - 1)
        }else {
            axisLeft.axisMinimum = -6f
        }
        data.clearValues()
        data = LineData(redSeries)

        // Recomputes axis ranges and offsets from the new data.
        notifyDataSetChanged()
    }

    /**
     * One placeholder point at the current time in absolute seconds, not relative to
     * todayFirstUnixTime, so the chart has data before any sample.
     */
    private fun initializeSetUpDummyData() {
        val drawable = ContextCompat.getDrawable(context, R.drawable.mreel_live_fishing_hit_marker)
        val values: MutableList<Entry> = ArrayList()

        for (i in 0 until 1) {
            values.add(Entry(System.currentTimeMillis() / 1000.0f, 0f, drawable, MReelLineData()))
        }

        val set = LineDataSet(values, null)
        // The marker drawable is attached to the point but stays hidden.
        set.setDrawIcons(false)
        set.mode = LineDataSet.Mode.CUBIC_BEZIER
        set.highLightColor = Color.TRANSPARENT

        set.color = Color.WHITE
        set.lineWidth = 1f
        set.setDrawCircleHole(true)
        set.setCircleColor(Color.TRANSPARENT)
        set.circleRadius = 1f
        set.formLineWidth = 1f
        set.formLineDashEffect = DashPathEffect(floatArrayOf(10f, 5f), 0f)
        set.formSize = 15f
        set.valueTextSize = 9f
        set.valueTextColor = Color.WHITE
        set.setDrawValues(false)

        // The first addEntry discards this point, since it builds data only from visibleEntryList.
        data = LineData(listOf<ILineDataSet>(set))
    }
}
