/*
 * Draws a depth-over-time line with red overlay runs, or replaces it with acceleration and
 * gyroscope lines, on an MPAndroidChart LineChart. Every x value is seconds after a baseline held
 * in the companion object, plus msec/100. That baseline is shared by all instances and should be
 * set through setupTodayFirstUnixTime before data is loaded or x values are formatted back to
 * times. setupData windows the samples, clears old entries and builds the datasets, then sizes the
 * left axis. renderSpeedGraphs switches the legend and axes to speed mode, swaps in two new
 * datasets and fits both y axes.
 */
package com.lanvalin.official.mreel.linechart

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.lanvalin.official.R
import com.lanvalin.official.mreel.model.entity.myhistory.MReelGraphSensorData
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.LegendEntry
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.orhanobut.logger.Logger
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class MReelLineChart : LineChart {

    companion object {

        /**
         * Passed to setMaxVisibleValueCount in setupLayout.
         */
        private const val MAX_VISIBLE_VALUE_COUNT = 500000

        /**
         * Unix-second baseline subtracted by every x conversion; because it lives in the companion
         * object, setting it on one chart changes it for all of them.
         */
        private var todayFirstUnixTime: Long = 0

        /**
         * Inverse of getLineChartX: drops the fraction and adds the baseline back, then formats in
         * the device zone. With baseline 1000 and x 65.7, the instant is 1065 epoch seconds.
         */
        fun createdAtInSystemTimeZone(xValue: Float, format: String): String {
            val unixTime = xValue.toLong() + todayFirstUnixTime
            val dateTimeFormatter = DateTimeFormatter.ofPattern(format)
            val instant = Instant.ofEpochSecond(unixTime)
            val zone = ZoneId.of("UTC")

            return instant.atZone(zone)
                .withZoneSameInstant(ZoneOffset.systemDefault())
                .toLocalDateTime()
                .format(dateTimeFormatter)
        }

        /**
         * Example: createdAt 1060, baseline 1000 and msec 50 give x = 60 + 0.5 = 60.5.
         */
        private fun getLineChartX(item: MReelGraphSensorData): Float {
            val msec10msRatio = (item.msec.toFloat() / 100)
            return item.createdAt - todayFirstUnixTime + msec10msRatio
        }

        /**
         * Same formula as the sensor-data overload, so speed lines share the depth chart's x
         * scale.
         */
        private fun getLineChartX(item: ActionScopeChartsItem): Float {
            val msec10msRatio = (item.msec.toFloat() / 100)
            return item.createdAt - todayFirstUnixTime + msec10msRatio
        }
    }

    /**
     * Holds the last windowed result and is overwritten on each one-minute setupData call.
     */
    var filteringData = listOf<MReelGraphSensorData>()
    /**
     * Read by isValidDragFrom1SecSensorData outside one-minute mode, so the caller must fill it
     * before setupData.
     */
    var full1SecSensorData = listOf<MReelGraphSensorData>()

    /**
     * When set, its x replaces centerX as the reference in the empty-window fallback.
     */
    var selectedHighlightEntry: Entry? = null


    /**
     * Read from the styleable attribute before setupLayout runs, since setupLayout checks it.
     */
    private var showOutline = false

    /**
     * Attributes are read and recycled first, because setupLayout depends on showOutline.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.MReelLineChart)
        this.showOutline = typedArray.getBoolean(R.styleable.MReelLineChart_showOutline, false)
        typedArray.recycle()

        setupLayout()
    }

    /**
     * Per-sample values for the speed lines; accelZ and gyroscopeY are already scaled by
     * convertActionScopeChartsItem.
     */
    private data class ActionScopeChartsItem(
        val msec: Float,
        val createdAt: Long,
        val accelZ: Float,
        val gyroscopeY: Float,
    )

    private fun getFilteredOneMinuteSensorDataWater(
        sensorData: List<MReelGraphSensorData>,
        centerX: Float
    ): List<MReelGraphSensorData> {
        /**
         * Window of ±1800 chart units around the center, clamped at 0. For example, center 1000
         * gives the range 0 to 2800.
         */
        val startX = max(0f, centerX - 1800f)
        val endX = max(0f, centerX + 1800f)

        /**
         * Both bounds are inclusive, and x is computed per element with the same formula as the
         * plotted entries.
         */
        filteringData = sensorData.filter { startX <= getLineChartX(it) && getLineChartX(it) <= endX }

        if (filteringData.size == 0) {
            // データが1分以上ある場合には正常に描画されるが、1分以下の場合には0分～1分にかけてデータが全て無いことになるので、
            // 情報が全く無い状態は中央座標に最も近いデータのある点を抽出する
            var nearestCenterX = 0
            // Index-aligned with sensorData, so the index of the nearest x is also a sensorData
            // index.
            val xValues = sensorData.map { getLineChartX(it) }

            // 直前に選択されたEntryがあればそのx座標を、無ければ渡された中心座標を基準にする
            val xCenter = selectedHighlightEntry?.x ?: centerX
            // With empty sensorData nothing is found, nearestCenterX stays 0, and the subList
            // below comes out empty.
            xValues.withIndex().minByOrNull { abs((it.value - xCenter)) }?.let {
                nearestCenterX = (it.index)
            }
            // Here 1800 counts list elements, not chart units. For example, nearest index 100
            // gives start 0 and end min(3600, size).
            val nearestStartIndex =
                (nearestCenterX - 1800).coerceAtLeast(0)  // nearestIndexを中心として前後30分の範囲を定義
            val nearestEndIndex =
                (nearestStartIndex + 1800 * 2).coerceAtMost(sensorData.size)  // nearestIndexを中心として前後30分の範囲を定義

            // subList returns a view backed by sensorData, not a copy.
            filteringData = sensorData.subList(nearestStartIndex, nearestEndIndex)
        }

        return filteringData
    }

    /**
     * Picks speed samples. If either water endpoint is null, it takes the first 36000 elements.
     * Otherwise it takes the elements between the two endpoints' positions.
     */
    private fun getFilteredOneMinuteSensorDataSpeed(
        sensorData: List<MReelGraphSensorData>,
        waterFirstEntry: MReelGraphSensorData?,
        waterLastEntry: MReelGraphSensorData?
    ): List<MReelGraphSensorData> {
        val speedEntries: List<MReelGraphSensorData>
        if (waterLastEntry == null || waterFirstEntry == null) {
            // firstEntryかlastEntryがnullの場合, sensorDataの先頭から最大36000件を取得
            speedEntries = sensorData.subList(0, min(sensorData.size, 3600 * 10))
        } else {
            // 両方存在する場合, firstEntryとlastEntryの間のデータを取得
            val lastIndex = sensorData.indexOf(waterLastEntry)
            // Positions are found by equality, using the first matching occurrence.
            val firstIndex = sensorData.indexOf(waterFirstEntry)
            // The range is inclusive at both ends.
            speedEntries = sensorData.slice(firstIndex..lastIndex)
        }
        return speedEntries
    }

    /**
     * Call this before setupData, renderSpeedGraphs or createdAtInSystemTimeZone so all x values
     * share one origin.
     */
    fun setupTodayFirstUnixTime(createdAt: Long) {
        todayFirstUnixTime = createdAt
    }

    /**
     * LineChartに描画するデータをセットする
     * @param isLessThanOrEqualToOneMinute trueの場合は中心座標の前後30分のデータに絞り込む
     * @param center_x 中心座標 -9999.999fの場合は現在の表示範囲の中心を使う
     * @return 描画に使ったデータを返却
     */
    fun setupData(
        sensorData: List<MReelGraphSensorData>,
        isLessThanOrEqualToOneMinute: Boolean,
        center_x: Float,
    ): List<MReelGraphSensorData> {

        // Example of the sentinel: a visible range of 100 to 300 gives a center of 200.
        val actualCenterX = when (center_x) {
            -9999.999f ->
                lowestVisibleX + (highestVisibleX - lowestVisibleX) / 2
            else -> center_x
        }
        val filteredSensorData: List<MReelGraphSensorData>
        if (isLessThanOrEqualToOneMinute) {
            // Only one-minute mode windows the data; otherwise every sample is plotted.
            filteredSensorData = getFilteredOneMinuteSensorDataWater(sensorData, actualCenterX)
        } else {
            filteredSensorData = sensorData
        }

        // グラフを一度クリアする
        removeEntries(0)
        // removeEntries must run while the old data still exists, because it lists the entries to
        // remove from it.
        setData(null)


        // Each sample becomes an Entry with y equal to the negated depth, so deeper points plot
        // lower. Samples with hit > 0 carry the marker icon, and the payload records createdAt,
        // hit and whether clutch equals 1. The entries are sorted by x for drawing.
        val entries = filteredSensorData.map {
            val x = getLineChartX(it)
            val y = -it.depthMeter
            if (it.hit > 0) {
                val icon = ContextCompat.getDrawable(context, R.drawable.mreel_live_fishing_hit_marker)
                Entry(x, y,
                    icon,
                    MReelLineData(
                        createdAt = it.createdAt,
                        hit = it.hit,
                        clutchFlag = it.clutch.toInt() == 1,
                    )
                )
            } else {
                Entry(x, y, MReelLineData(
                    createdAt = it.createdAt,
                    hit = it.hit,
                    clutchFlag = it.clutch.toInt() == 1,
                ))
            }
        }.sortedBy { it.x }
        var previousEntry: Entry? = null

        val lineDataSets = mutableListOf<ILineDataSet>()
        val white = Color.WHITE
        val colorDrag = Color.RED
        // True while a red run is open.
        var isRedDataSetAdd = false
        // Finished runs, each drawn as its own red dataset.
        val redDataSetList = mutableListOf<List<Entry>>()
        val redPointsList = mutableListOf<Entry>()

        val minValue: Float
        // Run state machine over consecutive pairs. A run opens when both points have the clutch
        // flag and y falls. It closes when the clutch flag drops or y stops falling, and otherwise
        // extends once the drop is confirmed. Pairs 60 or more units apart match no branch, so
        // they neither extend nor close a run.
        entries.forEachIndexed { index, currentEntry ->
            previousEntry = entries.getOrNull(index - 1)

            if (previousEntry != null) {
                val timeDifference = currentEntry.x - previousEntry!!.x
                // x軸の差が60秒以上の時は赤色の判定をしない
                if (timeDifference < 60f) {
                    if (index > 0 && !isRedDataSetAdd && getLineData(currentEntry).clutchFlag && (currentEntry.y < previousEntry!!.y) && getLineData(
                            previousEntry!!
                        ).clutchFlag == true
                    ) {
                        // In one-minute mode the falling pair is accepted as is; otherwise it must
                        // be confirmed by the 1-second data.
                        if (isLessThanOrEqualToOneMinute || isValidDragFrom1SecSensorData(
                                previousEntry!!,
                                currentEntry
                            )
                        ) {
                            // Red Dataset
                            if (redPointsList.size >= 2) {
                                // Stores a copy, so later changes to redPointsList do not alter
                                // the stored run.
                                redDataSetList.add(redPointsList.toList())
                            }
                            // This point is where the new run starts.
                            redPointsList.add(currentEntry)

                            isRedDataSetAdd = true
                        }
                    } else if (isRedDataSetAdd && (!getLineData(currentEntry).clutchFlag || currentEntry.y >= previousEntry!!.y)) {
                        // A run is kept only if it has at least two points, since a single point
                        // draws no segment.
                        if (redPointsList.size >= 2) {
                            redDataSetList.add(redPointsList.toList())
                        }
                        redPointsList.clear()
                        isRedDataSetAdd = false
                    } else if (isRedDataSetAdd && (isLessThanOrEqualToOneMinute || isValidDragFrom1SecSensorData(
                            previousEntry!!,
                            currentEntry
                        ))
                    ) {
                        // Reaching this branch means both earlier checks failed, so the clutch
                        // flag is still set and y is still falling.
                        redPointsList.add(currentEntry)
                    }
                }
            }
        }

        // Flushes a run still open at the last entry; this check only requires the list to be
        // non-empty.
        if (redPointsList.isNotEmpty()) {
            redDataSetList.add(redPointsList.toList())
        }
        // 水深グラフ
        val chartValuesLineDataSet = createDataSet(entries, "水深グラフ", white)

        // The depth set is index 0, which getVisibleEntryList, removeEntries and findClosestEntry
        // read by default.
        lineDataSets.add(chartValuesLineDataSet)

        // 赤色ドラグ部分
        redDataSetList.forEach { entries ->
            val redLineDataSet = createDataSet(entries, "赤色ドラグ水深グラフ", colorDrag)
            // Red overlays cannot be highlighted, so taps and drags select entries on the white
            // depth line.
            redLineDataSet.isHighlightEnabled = false
            lineDataSets.add(redLineDataSet)
        }

        this.data = LineData(lineDataSets.toList())

        // y is negated depth, so the surface sits at 0 and the top stays just above it.
        axisLeft.axisMaximum = 0.1f
        val dataMinValue = lineData.yMin
        // Padding grows with the deepest point. For example, yMin −0.5 gives a minimum of −0.7
        // with 2 labels, −5 gives −7, and −30 gives −50.
        when {
            dataMinValue >= -1 -> {
                minValue = dataMinValue - 0.2f
                axisLeft.labelCount = 2
            }

            dataMinValue >= -10 -> {
                minValue = dataMinValue - 2f
                axisLeft.labelCount = 6
            }

            else -> {
                minValue = dataMinValue - 20f
                axisLeft.labelCount = 6
            }
        }
        axisLeft.axisMinimum = minValue

        // Redraws the chart and then refreshes it from the new data.
        invalidate()
        this.notifyDataSetChanged()

        // In one-minute mode this is the same list now held in filteringData.
        return filteredSensorData
    }

    /**
     * Common styling for the depth line and red runs. Icons are on so hit markers draw, circles
     * are transparent, and value labels are hidden.
     */
    private fun createDataSet(entries: List<Entry>, label: String, color: Int): LineDataSet {
        val dataSet = LineDataSet(entries, label)
        dataSet.setDrawIcons(true)
        dataSet.mode = LineDataSet.Mode.LINEAR
        dataSet.color = color
        dataSet.lineWidth = 1f
        dataSet.setDrawCircleHole(true)
        dataSet.setCircleColor(Color.TRANSPARENT)
        dataSet.circleRadius = 1f
        dataSet.formLineWidth = 1f
        dataSet.formSize = 15f
        dataSet.valueTextSize = 9f
        dataSet.valueTextColor = Color.WHITE
        dataSet.setDrawValues(false)
        return dataSet
    }

    /**
     * Confirms a drop when the 1-second samples in [preEntry.x, currentEntry.x] show at least two
     * clutch-on depth increases.
     */
    private fun isValidDragFrom1SecSensorData(
        preEntry: Entry,
        currentEntry: Entry
    ): Boolean {

        val startX = preEntry.x
        val endX = currentEntry.x
        val filteredData =
            full1SecSensorData.filter {
                // These x values have no msec term, so they are whole seconds after the baseline.
                startX <= (it.createdAt - todayFirstUnixTime).toFloat() &&
                        (it.createdAt - todayFirstUnixTime).toFloat() <= endX
            }

        return hasIncreasedDepth(filteredData)
    }

    /**
     * 深さが二度以上変化して上昇したかどうかを確認する関数
     *
     * @param data List of MReelGraphSensorData representing the depth data points
     * @return Boolean indicating whether the depth has increased twice
     */
    private fun hasIncreasedDepth(data: List<MReelGraphSensorData>): Boolean {
        // Counts adjacent pairs where both samples have clutch 1 and depthMeter rises, returning
        // true at the second such pair. Lists shorter than three elements always return false.
        var increaseCount = 0

        for (i in 1 until data.size) {
            val currentDepth = data[i]
            val previousDepth = data[i - 1]
            if (currentDepth.clutch.toInt() == 1 && currentDepth.depthMeter > previousDepth.depthMeter && previousDepth.clutch.toInt() == 1) {
                increaseCount++
                if (increaseCount == 2) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Runs once from the constructor, after showOutline is known.
     */
    private fun setupLayout() {
        setBackgroundColor(Color.TRANSPARENT)
        setDrawGridBackground(false)
        // The outline drawable replaces the transparent background set above.
        if (showOutline) setBackgroundResource(R.drawable.button_background_white_outline)
        setTouchEnabled(true)
        // setScaleX/YEnabled below turn both axis scales back on afterwards, so those later calls
        // decide the final state.
        setScaleEnabled(false)
        // Adds 10 units of space below the plot area.
        setExtraOffsets(0f, 0f, 0f, 10f)

        setMaxVisibleValueCount(MAX_VISIBLE_VALUE_COUNT)
        isHighlightPerTapEnabled = true  // allows highlighting touched item
        isHighlightPerDragEnabled = true
        setPinchZoom(false) // xy方向バラバラにzoomする
        isDoubleTapToZoomEnabled = false // ダブルタップした時のzoom
        isScaleXEnabled = true
        isScaleYEnabled = true

        xAxis.setTextColor(Color.WHITE)
        xAxis.textSize = 9f
        xAxis.setDrawGridLines(true)  // グリッド線を表示する
        xAxis.position = XAxis.XAxisPosition.BOTTOM

        axisLeft.textColor = Color.WHITE
        axisLeft.setDrawGridLines(false)  // グリッド線を表示しない
        // Reads axisMinimum at draw time. Shallow charts (minimum ≥ −1) show one decimal; deeper
        // ones truncate to whole metres, so −12.7 shows as "12.0m". abs turns the negated depth
        // back into a positive label.
        axisLeft.valueFormatter = (object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return if (axisLeft.axisMinimum >= -1f) {
                    String.format("%.1fm", abs(value))
                } else {
                    String.format("%.1fm", abs(value).toInt().toFloat())
                }
            }
        })

        // getAccelerationLineDataSet turns the legend back on with custom entries for speed mode.
        legend.isEnabled = false
        legend.textColor = Color.WHITE

        // Speed mode re-enables the right axis.
        this.axisRight.isEnabled = false
        this.axisRight.textColor = Color.WHITE

        description.isEnabled = false
    }

    /**
     * Removes every entry from the given dataset one by one. With no data the list is empty and
     * nothing happens; exceptions are logged and swallowed.
     */
    private fun removeEntries(index: Int) {
        try {
            val entriesCopy = getVisibleEntryList(index).toList() // コピーしてから操作することで反復中の変更を避ける
            for (entry in entriesCopy) {
                data.removeEntry(entry, index)
            }
        } catch (e: Exception) {
            Logger.d("削除失敗: $e")
        }
    }

    /**
     * Returns an empty list when there is no data, the index is out of range, or the dataset is
     * not a LineDataSet.
     */
    fun getVisibleEntryList(index: Int = 0): List<Entry> {
        val dataSets = data?.dataSets
        return (dataSets?.getOrNull(index) as? LineDataSet)?.values ?: emptyList()
    }

    /**
     * Raw acZ and anY are multiplied by fixed scale factors to get the plotted values.
     */
    private fun convertActionScopeChartsItem(data: List<MReelGraphSensorData>): List<ActionScopeChartsItem> {
        return data.map {
            ActionScopeChartsItem(
                msec = it.msec.toFloat(),
                createdAt = it.createdAt,
                accelZ = (0.000244140625 * it.acZ * 3.125).toFloat(),
                gyroscopeY = (0.0152587890625 * it.anY * 0.05).toFloat(),
            )
        }
    }

    /**
     * Besides building the dataset, this switches the chart into speed mode: x scaling off, a
     * green and orange custom legend, and the right axis on. It also removes any Acceleration set
     * and clears the chart data.
     */
    private fun getAccelerationLineDataSet(
        sensorData: List<ActionScopeChartsItem>
    ): LineDataSet {
        val accLabel = "Acceleration"
        // 加速度
        setScaleXEnabled(false)
        legend.isEnabled = true

        legend.setCustom(
            listOf(
                LegendEntry().apply {
                    formColor = context.getColor(R.color.mreel_green)
                    label =
                        context.getString(R.string.mreel_the_day_speed_line_chart_acceleration)
                },
                LegendEntry().apply {
                    formColor = context.getColor(R.color.mreel_orange)
                    label = context.getString(R.string.mreel_the_day_speed_line_chart_gyroscope)
                },
            )
        )
        axisRight.isEnabled = true
        axisRight.setTextColor(context.getColor(R.color.mreel_orange))
        axisRight.setDrawGridLines(true)  // グリッド線を表示する

        try {
            if (data != null) {
                // The label lookup ignores case.
                val dataSet = data.getDataSetByLabel(accLabel, true)
                data.removeDataSet(dataSet)

                data.clearValues()
                // Leaves the chart with no data; renderSpeedGraphs assigns the new LineData right
                // after this call.
                this.data = null
            }
        } catch (e: Exception) {
            Logger.d("削除失敗$e")
        }

        val lineEntries = sensorData.map {
            Entry(getLineChartX(it), it.accelZ)
        }.sortedBy { it.x }

        val lineDataSet = LineDataSet(lineEntries, accLabel)
        lineDataSet.setDrawIcons(false)
        lineDataSet.mode = LineDataSet.Mode.LINEAR
        lineDataSet.highLightColor = Color.TRANSPARENT
        lineDataSet.color = context.getColor(R.color.mreel_green)
        lineDataSet.lineWidth = 1f
        lineDataSet.setDrawCircleHole(true)
        lineDataSet.setCircleColor(Color.TRANSPARENT)
        lineDataSet.circleRadius = 1f
        lineDataSet.formLineWidth = 1f
        lineDataSet.formSize = 15f
        lineDataSet.valueTextSize = 9f
        lineDataSet.valueTextColor = Color.WHITE
        lineDataSet.setDrawValues(false)
        return lineDataSet
    }

    /**
     * Recolors the left axis green to match the acceleration line and removes any existing Gyro
     * set from the current data.
     */
    private fun getGyroscopeLineDataSet(
        sensorData: List<ActionScopeChartsItem>
    ): LineDataSet {
        val gyroLabel = "Gyro"

        axisLeft.setDrawGridLines(false)  // グリッド線を表示しない
        axisLeft.textColor = context.getColor(R.color.mreel_green)

        try {
            if (data != null) {
                val dataSet = data.getDataSetByLabel(gyroLabel, true)
                data.removeDataSet(dataSet)
            }
        } catch (e: Exception) {
            Logger.d("削除失敗$e")
        }

        // 角速度
        val lineEntries = sensorData.map {
            Entry(getLineChartX(it), it.gyroscopeY)
        }.sortedBy { it.x }

        val lineDataSet = LineDataSet(lineEntries, gyroLabel)
        lineDataSet.setDrawIcons(false)
        lineDataSet.mode = LineDataSet.Mode.LINEAR
        lineDataSet.highLightColor = Color.TRANSPARENT
        lineDataSet.color = context.getColor(R.color.mreel_orange)
        lineDataSet.lineWidth = 1f
        lineDataSet.setDrawCircleHole(true)
        lineDataSet.setCircleColor(Color.TRANSPARENT)
        lineDataSet.circleRadius = 1f
        lineDataSet.formLineWidth = 1f
        lineDataSet.formSize = 15f
        lineDataSet.valueTextSize = 9f
        lineDataSet.valueTextColor = Color.WHITE
        lineDataSet.setDrawValues(false)
        return lineDataSet
    }

    /**
     * Clamps the y range to ±25 and adds 1 unit of padding on both axes. For example, yMax 40
     * becomes 26 and yMin −3 becomes −4.
     */
    private fun heightToFit() {
        val moreThanYMax = 25f
        val lessThanYMin = -25f
        val yOffset = 1f
        val yMax = min(lineData.yMax, moreThanYMax) + yOffset
        val yMin = max(lineData.yMin, lessThanYMin) - yOffset


        axisLeft.axisMaximum = yMax
        axisRight.axisMaximum = yMax

        axisLeft.axisMinimum = yMin
        axisRight.axisMinimum = yMin
    }

    fun renderSpeedGraphs(
        sensorData: List<MReelGraphSensorData>,
        isLessThanOrEqualToOneMinute: Boolean,
        waterFirstEntry: MReelGraphSensorData?,
        waterLastEntry: MReelGraphSensorData?
    ) {
        // Trimming to the water endpoints applies only in one-minute mode.
        val chartValues = convertActionScopeChartsItem(
            if (isLessThanOrEqualToOneMinute) getFilteredOneMinuteSensorDataSpeed(
                sensorData,
                waterFirstEntry,
                waterLastEntry
            ) else sensorData
        )

        // Gyro is built first; the acceleration step then clears the chart's data before the new
        // LineData is assigned.
        val gyroscopeLineDataSet = getGyroscopeLineDataSet(chartValues)
        val accelerationLineDataSet = getAccelerationLineDataSet(chartValues)

        // Gyro is index 0 and acceleration is index 1.
        this.data = LineData(
            listOf(
                gyroscopeLineDataSet,
                accelerationLineDataSet
            )
        )
        // Must follow the data assignment, because it reads lineData's y extremes.
        heightToFit()
        invalidate()
        this.notifyDataSetChanged()
    }

    /**
     * 左Y軸の幅を、ラベル「1000000」の長さを基準に固定する
     */
    fun fixWidthAxisLeft(measureText: String = "1000000") {
        // Measures the text with the axis label paint, then divides by densityDpi/160 to get dp.
        // For example, 140 px at 480 dpi (factor 3) gives about 46.7 dp. Setting min and max to
        // the same value fixes the width.
        val pixelsWidth =
            rendererLeftYAxis.paintAxisLabels.measureText(measureText)
        val dpi = resources.displayMetrics.densityDpi / 160f
        val dpWidth = pixelsWidth / dpi
        axisLeft.maxWidth = dpWidth
        axisLeft.minWidth = dpWidth
    }

    /**
     * Same width fixing for the right axis, measured with its own label paint.
     */
    fun fixWidthAxisRight(measureText: String = "1000000") {
        val pixelsWidth =
            rendererRightYAxis.paintAxisLabels.measureText(measureText)
        val dpi = resources.displayMetrics.densityDpi / 160f
        val dpWidth = pixelsWidth / dpi
        axisRight.maxWidth = dpWidth
        axisRight.minWidth = dpWidth
    }

    /**
     * Searches dataset 0 for an exact createdAt match first, then for the smallest absolute
     * difference. Returns null when that dataset has no entries.
     */
    fun findClosestEntry(targetEntry: Entry): Entry? {
        // 最初に visibleEntryList 内で同じ createdAt を持つ Entry を検索
        val matchingEntry = getVisibleEntryList()
            .firstOrNull { getLineData(it).createdAt == getLineData(targetEntry).createdAt }

        if (matchingEntry != null) {
            return matchingEntry
        }

        // 一致する createdAt が存在しない場合、最も近い createdAt を持つ Entry を返す
        return getVisibleEntryList().minByOrNull {
            abs(getLineData(it).createdAt - getLineData(targetEntry).createdAt)
        }
    }
}
