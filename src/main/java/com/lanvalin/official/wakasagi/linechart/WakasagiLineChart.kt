/*
 * A two-series chart on a shared time-based X axis: a depth line on the left axis, drawn negated
 * so deeper points sit lower and carrying fish-mark icons at catch points, and a swing-level line
 * on the right axis computed from each sample's anY value. setupData is the entry point. It can
 * narrow the samples to a window around a center X and slices the full list to the same span for
 * the swing series. It then tears down the previous data and installs dataset 0 (swing) and
 * dataset 1 (depth). X values are seconds from a companion-level base time, so
 * setupTodayFirstUnixTime must run before setupData and before createdAtInSystemTimeZone for their
 * values to agree.
 */
package com.lanvalin.official.wakasagi.linechart

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import com.lanvalin.official.R
import com.lanvalin.official.wakasagi.model.entity.history.WakasagiFishingEvent
import com.lanvalin.official.wakasagi.model.entity.myhistory.WakasagiGraphSensorData
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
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

class WakasagiLineChart(
    context: Context,
    attributeSet: AttributeSet,
) : LineChart(context, attributeSet){

    /**
     * Sorted swing entries from the latest getGyroscopeLineDataSet call; createGyroDataSet reads
     * this list to size the right axis, so it has to be assigned before that call.
     */
    private var visibleEntryListGyro: MutableList<Entry> = mutableListOf()

    /**
     * Read from the styled attribute in init before setupLayout runs, because setupLayout decides
     * on the outline background from it.
     */
    private var showOutline = false

    /**
     * The setter is renamed on the JVM because the generated setSelectedHighlightEntry would
     * otherwise clash with the explicit function of the same signature below. The value serves as
     * the reference X when the windowed filter finds nothing.
     */
    @set:JvmName("selectedHighlightEntryValue")
    var selectedHighlightEntry: Entry? = null
    fun setSelectedHighlightEntry(entry: Entry?) { selectedHighlightEntry = entry }

    companion object {
        /**
         * Equals 500,000.
         */
        private const val MAX_VISIBLE_VALUE_COUNT = 50_0000
        private const val WATER_CHART_NAME = "水深"
        private const val GYRO_CHART_NAME = "スイングレベル"

        /**
         * Builds a map key from mixReelFlag, isSelect, isMain and fishingCount, then resolves it
         * to a drawable. Mixed-reel marks ignore isMain, and any count above 20 shares a "20_plus"
         * key. For example, a non-mixed, main, unselected mark with count 3 looks up
         * "wakasagi_fish_mark_connect3". A key absent from fishMarkImageMap yields null.
         */
        fun fetchFishMarkImage(context: Context, fishingMark: WakasagiFishingEvent.FishingCatchAt, isSelect: Boolean = false): Drawable? {
            val iconId = if(fishingMark.mixReelFlag) {
                if(fishingMark.fishingCount > 20) {
                    if(isSelect) {
                        WakasagiDynamicLineChart.fishMarkImageMap["wakasagi_fish_mark_selected_mix20_plus"]
                    } else {
                        WakasagiDynamicLineChart.fishMarkImageMap["wakasagi_fish_mark_mix20_plus"]
                    }
                } else {
                    if(isSelect) {
                        WakasagiDynamicLineChart.fishMarkImageMap["wakasagi_fish_mark_selected_mix${fishingMark.fishingCount}"]
                    } else {
                        WakasagiDynamicLineChart.fishMarkImageMap["wakasagi_fish_mark_mix${fishingMark.fishingCount}"]
                    }
                }
            } else {
                if(fishingMark.fishingCount > 20) {
                    if(isSelect) {
                        if(fishingMark.isMain) {
                            WakasagiDynamicLineChart.fishMarkImageMap["wakasagi_fish_mark_selected_connect20_plus"]
                        } else {
                            WakasagiDynamicLineChart.fishMarkImageMap["wakasagi_fish_mark_selected_sub20_plus"]
                        }
                    } else {
                        if(fishingMark.isMain) {
                            WakasagiDynamicLineChart.fishMarkImageMap["wakasagi_fish_mark_connect20_plus"]
                        } else {
                            WakasagiDynamicLineChart.fishMarkImageMap["wakasagi_fish_mark_sub20_plus"]
                        }
                    }
                } else {
                    if(isSelect) {
                        if(fishingMark.isMain) {
                            WakasagiDynamicLineChart.fishMarkImageMap["wakasagi_fish_mark_selected_connect${fishingMark.fishingCount}"]
                        } else {
                            WakasagiDynamicLineChart.fishMarkImageMap["wakasagi_fish_mark_selected_sub${fishingMark.fishingCount}"]
                        }
                    } else {
                        if(fishingMark.isMain) {
                            WakasagiDynamicLineChart.fishMarkImageMap["wakasagi_fish_mark_connect${fishingMark.fishingCount}"]
                        } else {
                            WakasagiDynamicLineChart.fishMarkImageMap["wakasagi_fish_mark_sub${fishingMark.fishingCount}"]
                        }
                    }
                }
            }
            return if(iconId != null) {
                ContextCompat.getDrawable(context, iconId)
            } else {
                null
            }
        }

        /**
         * Held in the companion, so every instance shares one base. Both getLineChartX overloads
         * and createdAtInSystemTimeZone read it, which means setting it for one chart shifts X
         * values for all of them.
         */
        private var todayFirstUnixTime: Long = 0L

        /**
         * at, msec を単一変数でグラフ表示用に利用する X 座標
         */
        private fun getLineChartX(item: WakasagiGraphSensorData): Float {
            // The raw msec is masked to its unsigned byte (0 to 255) and divided by 100. A sample
            // at base + 30 s with msec 50 therefore gets X = 30.5.
            val msec = (item.msec.toInt() and 0xFF)
            return item.createdAt - todayFirstUnixTime + msec / 100f
        }

        /**
         * at, msec を単一変数でグラフ表示用に利用する X 座標
         */
        private fun getLineChartX(item: WakasagiGyroscopeChartsItem): Float {
            // Needs no mask here, because convertGyroscopeChartsItem already masked msec when
            // building the item.
            val msec = item.msec
            return item.createdAt - todayFirstUnixTime + msec / 100f
        }

        /**
         * Converts an X value back to clock time. The fractional msec part is dropped by toLong,
         * so X 30.5 becomes base + 30 s, which is then rendered in the device's default zone using
         * the given pattern.
         */
        fun createdAtInSystemTimeZone(xValue: Float, format: String): String {
            val elapsedSeconds = xValue.toLong()
            val createdAt = todayFirstUnixTime + elapsedSeconds
            val formatter = DateTimeFormatter.ofPattern(format)
            return Instant.ofEpochSecond(createdAt).atZone(ZoneId.of("UTC")).withZoneSameInstant(ZoneOffset.systemDefault()).toLocalDateTime().format(formatter)
        }
    }

    /**
     * The attribute is read before setupLayout because setupLayout branches on showOutline.
     */
    init {
        context.obtainStyledAttributes(attributeSet, R.styleable.MReelLineChart).apply {
            showOutline = getBoolean(R.styleable.MReelLineChart_showOutline, false)
            recycle()
        }
        setupLayout()
    }

    /**
     * Index 1 is the depth series in the layout that setupData builds. An empty list is returned
     * when there is no data, when the index is missing, or when the set is not a LineDataSet.
     */
    fun getVisibleEntryList(index: Int = 1): List<Entry> {
        return (data?.dataSets?.getOrNull(index) as? LineDataSet)?.values ?: listOf()
    }

    private fun setupLayout() {

        setBackgroundColor(Color.TRANSPARENT)      // 背景色
        setDrawGridBackground(false)               // チャートのグリッド背景は無効
        if(showOutline) {
            setBackgroundResource(R.drawable.button_background_white_outline)
        }
        setTouchEnabled(true)                             // チャートのタッチは有効
        setScaleEnabled(false)                             // ズームを無効化
        setExtraOffsets(0f, 0f, 0f, 10f)   // チャート全域のマージン
        setMaxVisibleValueCount(MAX_VISIBLE_VALUE_COUNT)
        setHighlightPerTapEnabled(true)
        setHighlightPerDragEnabled(true)
        setPinchZoom(false)
        setDoubleTapToZoomEnabled(false)

        // setScaleEnabled(false) above cleared both axis flags; this call and the next one switch
        // X and Y scaling back on.
        setScaleXEnabled(true)

        setScaleYEnabled(true)

        xAxis.textColor = Color.WHITE
        xAxis.textSize = 9f
        xAxis.setDrawGridLines(true)
        xAxis.position = XAxis.XAxisPosition.BOTTOM

        axisLeft.textColor = Color.WHITE
        axisLeft.setDrawGridLines(true)
        // Depth is plotted as a negative number, so labels show its absolute value. When
        // axisMinimum is below -1, the value is truncated to whole metres first: -3.7 is shown as
        // "3.0m", while on a shallow chart -0.6 is shown as "0.6m".
        axisLeft.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float) =
                if (axisLeft.axisMinimum >= -1f) {
                    "%.1fm".format(abs(value))
                } else {
                    "%.1fm".format(abs(value).toInt().toFloat())
                }
        }

        legend.isEnabled = true
        legend.textColor = Color.WHITE
        legend.textSize = 9f

        // getWaterLineDataSet later calls the single-argument setLabelCount, which replaces this
        // count without forcing it.
        axisLeft.setLabelCount(6, true)
        axisRight.isEnabled = true
        axisRight.textColor = Color.WHITE
        description.isEnabled = false
    }

    /**
     * Highlighting is enabled only on this series, so taps and drags highlight depth entries. The
     * tooltip marker is attached here because setupData clears it before every rebuild.
     */
    private fun createWaterDataSet(entries: MutableList<Entry>): ILineDataSet {
        val dataSet = LineDataSet(entries, WATER_CHART_NAME)
        dataSet.apply {
            setDrawIcons(true)
            mode = LineDataSet.Mode.LINEAR
            color = Color.WHITE   // Line Color
            lineWidth = 1.0f
            setDrawCircleHole(true)
            setCircleColor(Color.TRANSPARENT)
            circleRadius = 1f
            formLineWidth = 1.0f
            formSize = 15f
            valueTextSize = 9f
            valueTextColor = Color.WHITE
            setDrawValues(false)
            setHighlightEnabled(true)
        }
        marker = WakasagiToolTipMarkerView(context)
        return dataSet
    }

    /**
     * The right axis range comes from visibleEntryListGyro, clamped to ±25 and padded by 1. Max 40
     * with min -3 gives 26 and -4, and an empty list gives 1 and -1.
     */
    private fun createGyroDataSet(entries: MutableList<Entry>): ILineDataSet {
        val dataSet = LineDataSet(entries, GYRO_CHART_NAME).apply {
            axisDependency = YAxis.AxisDependency.RIGHT
            setDrawIcons(false)
            val maxValue = visibleEntryListGyro.maxOfOrNull { it.y } ?: 0f
            val minValue = visibleEntryListGyro.minOfOrNull { it.y } ?: 0f

            axisRight.axisMaximum = min(maxValue, 25f) + 1.0f
            axisRight.axisMinimum = max(minValue, -25f) - 1.0f

            mode = LineDataSet.Mode.LINEAR
            color = context.getColor(R.color.mreel_green)   // Line Color
            lineWidth = 1.0f
            setDrawCircleHole(true)
            setCircleColor(Color.TRANSPARENT)
            circleRadius = 1f
            formLineWidth = 1.0f
            formSize = 15f
            valueTextSize = 9f
            valueTextColor = Color.WHITE
            setDrawValues(false)
            setHighlightEnabled(false)
        }
        return dataSet
    }

    /**
     * Keeps the most recent result of the windowed depth filter.
     */
    var filteringData: List<WakasagiGraphSensorData> = listOf()

    /**
     * Keeps samples whose X falls within 1800 units on either side of centerX, with the lower
     * bound clamped at 0; centerX 1000 gives the range 0..2800.
     */
    private fun getFilteredOneMinuteSensorDataWater(sensorData: List<WakasagiGraphSensorData>, centerX: Float) : List<WakasagiGraphSensorData> {
        // centerX を中心にフィルター
        val minX = max(0f, centerX - 1800f)  // 下限は0以上
        val maxX = max(0f, centerX + 1800f)

        // フィルターされたデータを保存
        filteringData = sensorData.filter { item ->
            getLineChartX(item) in minX..maxX
        }

        // データがない場合
        if (filteringData.isEmpty()) {
            // The fallback works by list position rather than time. It finds the sample whose X is
            // closest to the highlighted entry, or to centerX when nothing is highlighted.
            val referenceX = selectedHighlightEntry?.x ?: centerX
            val closestIndex = sensorData.map { getLineChartX(it) }.withIndex().minByOrNull { (_, lineChartX) ->
                abs(lineChartX - referenceX)
            }?.index ?: 0

            // Takes up to 3600 samples starting 1800 before that position. A closest index of 100
            // gives positions 0 until min(size, 3600), and an empty list gives an empty slice.
            val startIndex = max(0, closestIndex - 1800)
            val endIndex = min(sensorData.size, startIndex + 3600)

            filteringData = sensorData.subList(startIndex, endIndex)
        }
        return filteringData
    }

    private fun getFilteredOneMinuteSensorDataSpeed(
        sensorData: List<WakasagiGraphSensorData>,
        waterFirstEntry: WakasagiGraphSensorData?,
        waterLastEntry: WakasagiGraphSensorData?
    ): List<WakasagiGraphSensorData> {

        // Both ends are located in the full list with indexOf, which compares by equality. The
        // slice below includes both ends.
        val startIndex = waterFirstEntry?.let { sensorData.indexOf(it) }
        val endIndex = waterLastEntry?.let { sensorData.indexOf(it) }

        return if (startIndex != null && endIndex != null) {
            sensorData.slice(startIndex..endIndex)
        } else {
            // 安全なサイズでサブリストを返す
            sensorData.subList(0, min(sensorData.size, 36000))
        }
    }

    fun setupTodayFirstUnixTime(createdAt: Long) {
        todayFirstUnixTime = createdAt
    }

    fun setupData(sensorData: List<WakasagiGraphSensorData>, isLessThanOrEqualToOneMinute: Boolean, center_x: Float, sensorData_full: List<WakasagiGraphSensorData>) : List<WakasagiGraphSensorData> {
        // A center_x of -9999.999f selects the midpoint of the visible X range: lowest 100 and
        // highest 500 give 300.
        val resolvedCenterX = if(center_x == -9999.999f) {
            lowestVisibleX + (highestVisibleX - lowestVisibleX) / 2
        } else {
            center_x
        }
        // Outside the one-minute mode, every passed sample is drawn.
        val displayData = if (isLessThanOrEqualToOneMinute) {
            getFilteredOneMinuteSensorDataWater(sensorData, resolvedCenterX)
        } else {
            sensorData
        }

        // An empty displayData passes null for both ends, so the speed data falls back to a
        // bounded slice of the full list.
        val displayDataSpeed = getFilteredOneMinuteSensorDataSpeed(sensorData_full, displayData.firstOrNull(), displayData.lastOrNull())

        // データが null でないことを確認
        if(data != null) {
            // データセットが複数ある場合のみ先頭を削除
            if (data.dataSetCount > 1) {
                // This drops the set at index 0, leaving the old depth set as the first one.
                // removeEntries(1) then finds nothing at index 1 and does nothing.
                data.removeDataSet(data.getDataSetByIndex(0))
            }
        }

        // グラフを更新
        removeEntries(1)

        // Old values and the data object are discarded, and the marker is removed so that
        // createWaterDataSet can attach a new one.
        data?.clearValues()
        setData(null)
        marker = null

        val dataSetList = ArrayList<ILineDataSet>()

        // Position 0 is the swing series and position 1 is the depth series, which
        // getVisibleEntryList and findClosestEntry rely on. In one-minute mode, swing draws from
        // the full list over the same span as the depth window.
        if (isLessThanOrEqualToOneMinute) {
            dataSetList.add(0, getGyroscopeLineDataSet(convertGyroscopeChartsItem(displayDataSpeed)))
        } else {
            dataSetList.add(0, getGyroscopeLineDataSet(convertGyroscopeChartsItem(displayData)))
        }

        dataSetList.add(1, getWaterLineDataSet(displayData))

        // invalidate and notifyDataSetChanged follow so the chart recomputes from the new data and
        // redraws.
        setData(LineData(dataSetList))

        // グラフを再描画
        invalidate()

        notifyDataSetChanged()

        return displayData
    }

    /**
     * The entry list is copied first so that removals do not change the list being iterated. Any
     * exception is logged and ignored.
     */
    private fun removeEntries(index: Int) {
        try {
            val listEntries = getVisibleEntryList(index).toList()
            for (removeItem in listEntries) {
                data.removeEntry(removeItem, index)
            }
        } catch (e: Exception) {
            Logger.d("削除失敗: $e")
        }
    }

    /**
     * Measures the sample string in pixels with the label paint and divides by densityDpi/160. For
     * example, 84 px at 480 dpi becomes 28. Setting min and max to the same value pins the axis
     * width so that labels of different lengths do not shift the plot.
     */
    fun fixWidthAxisLeft(measureText: String = "1000000") {
        val mTextWidth = rendererLeftYAxis.paintAxisLabels.measureText(measureText)
        // dpに変換
        val mFontDensity = resources.displayMetrics.densityDpi / 160f
        // チャートライブラリの処理
        val mWidth = mTextWidth / mFontDensity
        // Y軸のプロパティで関係する値を指定
        axisLeft.maxWidth = mWidth
        axisLeft.minWidth = mWidth
    }

    fun fixWidthAxisRight(measureText: String = "1000000") {
        val mTextWidth = rendererRightYAxis.paintAxisLabels.measureText(measureText)
        // dpに変換
        val mFontDensity = resources.displayMetrics.densityDpi / 160f
        // チャートライブラリの処理
        val mWidth = mTextWidth / mFontDensity
        // Y軸のプロパティで関係する値を指定
        axisRight.maxWidth = mWidth
        axisRight.minWidth = mWidth
    }

    /**
     * Prefers a depth entry with exactly the same createdAt; otherwise it picks the entry with the
     * smallest absolute createdAt difference. Null is returned only when the depth series is
     * empty.
     */
    fun findClosestEntry(targetEntry: Entry): Entry? {

        val closestEntry = getVisibleEntryList(1).firstOrNull {
            it.wakasagiLineData.createdAt == targetEntry.wakasagiLineData.createdAt
        }.takeIf { item ->
            item != null
        } ?: this.getVisibleEntryList(1).minByOrNull {
            Math.abs(it.wakasagiLineData.createdAt - targetEntry.wakasagiLineData.createdAt)
        }

        return closestEntry
    }

    /**
     * Masks msec to 0 to 255 as the sensor-data overload of getLineChartX does, so both series get
     * matching X values for the same sample.
     */
    private fun convertGyroscopeChartsItem(data: List<WakasagiGraphSensorData>) : List<WakasagiGyroscopeChartsItem> {
        return data.map { WakasagiGyroscopeChartsItem(
            msec = (it.msec.toInt() and 0xFF).toFloat(),
            createdAt = it.createdAt,
            gyroscopeY = calcGyroSensorData(it.anY),
        ) }
    }

    private fun getWaterLineDataSet(sensorData: List<WakasagiGraphSensorData>): ILineDataSet {
        // The greatest depth sets the left axis floor, while the top stays at 0.1. Depth 0.8 gives
        // -1.0 and floor -1.2 with two labels; depth 5 gives floor -7; depth 15 gives floor -35.
        // With no samples the floor is -1.2.
        val depthMinData = sensorData.maxOfOrNull { it.depthMeter }
        val minDepth = if (null != depthMinData) {
            -depthMinData
        } else {
            -1f
        }

        axisLeft.axisMaximum = +0f + 0.1f
        if(minDepth >= -1f) {
            axisLeft.axisMinimum = minDepth + -0.2f
            axisLeft.setLabelCount(2)
        } else if (minDepth >= -10f) {
            axisLeft.axisMinimum = minDepth + -2f
            axisLeft.setLabelCount(6)
        } else {
            axisLeft.axisMinimum = minDepth + -20f
            axisLeft.setLabelCount(6)
        }

        val entries = ArrayList<Entry>(sensorData.size)
        for (item in sensorData) {
            val catchAt = item.catchAt
            // Only samples with a catch carry a fish-mark icon and catch details; clutchFlag is
            // true when clutch equals 1.
            val entry = if(catchAt != null) {
                val drawable = fetchFishMarkImage(context, catchAt)
                Entry(getLineChartX(item), -(item.depthMeter), drawable, WakasagiLineData(
                    createdAt = item.createdAt,
                    hit = catchAt.fishingCount,
                    isMain = catchAt.isMain,
                    mixReelFlag = catchAt.mixReelFlag,
                    clutchFlag = item.clutch == 1.toUByte()
                ))
            } else {
                Entry(getLineChartX(item), -(item.depthMeter), WakasagiLineData(
                    createdAt = item.createdAt,
                    clutchFlag = item.clutch == 1.toUByte()
                ))
            }
            entries.add(entry)
        }

        val dataSetLine = createWaterDataSet(entries.toMutableList()).apply {
            axisDependency = YAxis.AxisDependency.LEFT
        }

        return dataSetLine
    }

    /**
     * Any existing set labelled with the swing name, matched ignoring case, is removed first, and
     * a failure there is logged rather than rethrown. The entries are sorted by X and stored
     * before createGyroDataSet reads them.
     */
    private fun getGyroscopeLineDataSet(sensorData: List<WakasagiGyroscopeChartsItem>): ILineDataSet {
        axisRight.setDrawGridLines(false)

        try {
            if (data != null) {
                data.removeDataSet(data.getDataSetByLabel(GYRO_CHART_NAME, true))
            }
        } catch (e: Exception) {
            Logger.d("削除失敗$e")
        }

        val entries = ArrayList<Entry>(sensorData.size)
        for (item in sensorData) {
            entries.add(Entry(getLineChartX(item), item.gyroscopeY))
        }

        visibleEntryListGyro = entries.sortedBy { it.x }.toMutableList()

        return createGyroDataSet(visibleEntryListGyro)
    }


    /**
     * Y軸の加速度計算
     */
    private fun calcGyroSensorData(anY: Short): Float {
        // The product is computed in Double and narrowed to Float.
        return (anY * WakasagiGyroscopeChartsItem.gyroResult * 0.025).toFloat()
    }
}
