/*
 * Draws a two-series line chart of depth and gyro swing readings, either as a whole history loaded
 * once or as a live window of about the last minute. setupData builds both data sets from a list
 * of sensor samples and attaches fish-mark icons to depth points whose timestamp matches a
 * recorded catch. addEntry appends one sample at a time, trims points older than the window and
 * rescales both Y axes. Every X value is seconds since a base timestamp held in the companion
 * object, so the base must be set before any X is computed, and all instances share it. Depth is
 * plotted as negative Y on the left axis and gyro values on the right axis, with the gyro set
 * first and the depth set second in both setupData and addEntry.
 */
package com.lanvalin.official.wakasagi.linechart

import android.content.Context
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.lanvalin.official.R
import com.lanvalin.official.wakasagi.database.history.WakasagiHistoryOfflineSettingFishingCatchAtCrypticParams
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
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.round

/**
 * A LineChart subclass whose only constructor requires a non-null AttributeSet. Construction
 * configures the axes and installs one placeholder entry before any real data arrives.
 */
class WakasagiDynamicLineChart(
    context: Context,
    attributeSet: AttributeSet,
) : LineChart(context, attributeSet) {
    /**
     * Depth entries currently plotted, in X order. setupData replaces it with a
     * CopyOnWriteArrayList of the whole history, and addEntry trims its front and appends to it.
     * The X-axis formatter reads its first element to build the left-edge label.
     */
    var visibleEntryList: MutableList<Entry> = mutableListOf()
    /**
     * Gyro entries paired with visibleEntryList. getGyroscopeLineDataSet stores them sorted by X,
     * and addEntry trims and appends them with the same X as the matching depth point.
     */
    private var visibleEntryListGyro: MutableList<Entry> = mutableListOf()
    private var visibleEntryCount = 600f


    /**
     * Layout runs before the placeholder data is set, so addEntry's cast of data to LineData finds
     * a LineData even when no history was loaded.
     */
    init {
        setupLayout()
        initializeSetUpDummyData()
    }

    /**
     * Appends one live sample to both series and redraws. While the base is still 0, this sample
     * becomes the base, so its X is only its msec fraction. After setupData the existing base is
     * kept, so live points continue the history's X scale.
     */
    fun addEntry(depthMeter: Float, sensor: WakasagiGraphSensorData) {
        if (todayFirstUnixTime == 0L) {
            todayFirstUnixTime = sensor.createdAt
        }

        val newWaterCircleEntry = Entry(
            getLineChartX(sensor),
            -depthMeter,
            WakasagiLineData(
                createdAt = sensor.createdAt,
                clutchFlag = sensor.clutch == 1u.toUByte(),
            ),
        )

        // The gyro point reuses the depth point's X, so both series stay aligned sample for
        // sample.
        val newGyroEntry = Entry(
            newWaterCircleEntry.x,
            calcGyroSensorData(sensor.anY),
            WakasagiLineData(
                createdAt = sensor.createdAt,
                clutchFlag = sensor.clutch == 1u.toUByte(),
            ),
        )

        // 表示範囲の左端（約1分前）のX座標
        val visibleStartX = ((System.currentTimeMillis() / 1000 - 59) - todayFirstUnixTime).toFloat()

        // Drops depth points from the front whose X lies left of the window. Example: base 1000
        // and wall clock 1100 give visibleStartX 41, so points with X below 41 are removed. The
        // loop only looks at the first element, so it relies on ascending X. After setupData
        // loaded a long history, the first live call discards everything outside the window.
        try {
            while (visibleEntryList.firstOrNull()?.let { it.x < visibleStartX } == true) {
                visibleEntryList.remove(visibleEntryList.first())
            }
        }catch (e: Exception){
        }

        try {
            // Same trimming for the gyro series, which holds the same X values.
            while (visibleEntryListGyro.firstOrNull()?.let { it.x < visibleStartX } == true) {
                visibleEntryListGyro.remove(visibleEntryListGyro.first())
            }
        }catch (e: Exception){
        }

        // The new point is added after trimming, so it is kept even if its X falls before
        // visibleStartX, and the minOf below never sees an empty list.
        visibleEntryList.add(newWaterCircleEntry)
        visibleEntryListGyro.add(newGyroEntry)

        // 画面上の描画物を更新
        val minWaterChartsItem = visibleEntryList.minOf {
            it.y
        }

        // The deepest visible point has the most negative Y. The left axis always shows at least 6
        // m, and otherwise adds 1 m below the deepest point: an 8.2 m reading gives Y -8.2 and an
        // axis minimum of -9.2.
        if (minWaterChartsItem < -6f) {
            axisLeft.axisMinimum = minWaterChartsItem - 1
        } else {
            axisLeft.axisMinimum = -6f
        }

        val maxGyro = visibleEntryListGyro.maxOfOrNull { it.y } ?: 0f
        val minGyro = visibleEntryListGyro.minOfOrNull { it.y } ?: 0f
        // The gyro range is capped at plus or minus 25 with a margin of 1 on each side. Example:
        // max 30 and min -3 give an axis of -4 to 26, so the axis stops at 26 even for larger
        // readings.
        axisRight.axisMaximum = min(maxGyro, 25f) + 1f
        axisRight.axisMinimum = max(minGyro, -25f) - 1f

        // Gyro goes at index 0 and depth at index 1, the same order setupData uses.
        val dataSets = ArrayList<ILineDataSet>()
        dataSets.add(0, createGyroDataSet(visibleEntryListGyro))
        dataSets.add(1, createWaterDataSet(visibleEntryList))

        (data as LineData).clearValues()
        // A fresh LineData is built from the rebuilt sets on every call, after the old one's data
        // sets were cleared. The cast above depends on data being non-null, which the placeholder
        // from init provides.
        data = LineData(dataSets)

        // Makes the chart recompute its ranges and offsets from the replaced data.
        notifyDataSetChanged()
    }

    /**
     * Fixed styling applied once from init. Touch stays on only for tap highlights, which show the
     * marker view, and all zooming and scaling are off.
     */
    private fun setupLayout() {
        // chart全体のレイアウト的な
        setBackgroundColor(
            Color.TRANSPARENT
        )

        setDrawGridBackground(false)
        setTouchEnabled(true)
        setScaleEnabled(false)

        // Adds 10 of extra space below the content, where the X labels sit.
        setExtraOffsets(0f, 0f, 0f, 10f)

        // The library skips drawing per-entry values and icons once the entry count passes this
        // limit, so the large value keeps fish-mark icons drawn on long histories.
        setMaxVisibleValueCount(
            MAX_VISIBLE_VALUE_COUNT
        )
        isHighlightPerTapEnabled = true
        isHighlightPerDragEnabled = false

        setPinchZoom(false)
        isDoubleTapToZoomEnabled = false

        isScaleXEnabled = false
        isScaleYEnabled = false

        xAxis.apply {
            textColor = Color.WHITE
            textSize = 9f
            setDrawGridLines(true)
            // Forces exactly six evenly spaced labels from axis minimum to maximum, so the first
            // and last labels fall on the axis ends, which the formatter below detects.
            setLabelCount(6, true)
            position = XAxis.XAxisPosition.BOTTOM
            this.valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    // Values are rounded to two decimals and compared with the rounded axis ends
                    // within X_AXIS_THRESHOLD, so only a label at an axis end gets text and the
                    // four inner labels stay empty. Example: an axis ending at 59.5 and a label
                    // value of 59.499 both round to 59.5, which counts as the maximum.
                    val fv = (round(value * 10000) / 10000)
                    val xValue = round(fv * 100) / 100
                    val xAxisMax = round(xAxis.axisMaximum * 100) / 100
                    val xAxisMin = round(xAxis.axisMinimum * 100) / 100

                    // x軸ラベルのX座標がxAxisMinと同じ時だけtrueが返ってくる
                    val isXAxisMin = (xAxisMin - X_AXIS_THRESHOLD) <= xValue && xValue <= (xAxisMin + X_AXIS_THRESHOLD)
                    val isXAxisMax = (xAxisMax - X_AXIS_THRESHOLD) <= xValue && xValue <= (xAxisMax + X_AXIS_THRESHOLD)
                    return when {
                        isXAxisMin -> {
                            try {
                                // The left label shows the minutes between the oldest visible
                                // depth point and now, and an empty list gives no text.
                                val labelText = visibleEntryList.firstOrNull()?.x
                                if (labelText != null) {
                                    val timestamp = System.currentTimeMillis() / 1000
                                    // Example: a point 59.2 s old gives ceil 60, then 60/60 = 1,
                                    // plus 1, so 2. A point 30 s old gives 0 plus 1, so 1.
                                    val difference = (timestamp - todayFirstUnixTime).toFloat().toDouble() - labelText
                                    val minutes = (ceil(difference) / 60).toInt() + 1 // +1はy軸線の位置を考慮しているのと現時刻を1分前として扱う為

                                    // Capped at 5, so a loaded history older than that also shows
                                    // 5.
                                    if (minutes >= 5) {
                                        5.toString() + "分前"
                                    } else {
                                        minutes.toString() + "分前"
                                    }
                                } else {
                                    ""
                                }
                            } catch (e: Exception) {
                                ""
                            }
                        }
                        // The right end is always labelled as the present, regardless of the
                        // data's last X.
                        isXAxisMax -> {
                            "現在"
                        }
                        else -> {
                            ""
                        }
                    }
                }
            }
        }


        axisLeft.apply {
            textColor = Color.WHITE
            setDrawGridLines(true)

            valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    // Labels show the absolute value with one decimal and an m suffix, so a
                    // plotted Y of -2.5 reads 2.5m.
                    return if (axisLeft.axisMinimum >= -1F) {
                        "%.1fm".format(abs(value))
                    } else {
                        "%.1fm".format(abs(value))
                    }
                }
            }
            // The top of the depth axis sits 0.1 above zero, so the zero line stays inside the
            // chart. -6 is the starting floor, which addEntry also keeps as its shallowest
            // minimum.
            axisMaximum = 0.1f
            axisMinimum = -6f
        }

        legend.apply {
            isEnabled = true
            textColor = Color.WHITE
            textSize = 9f
        }

        // The right axis carries the gyro set, and its range is reset whenever gyro data is built.
        axisRight.apply {
            isEnabled = true
            textColor = Color.WHITE
        }

        description.isEnabled = false
    }

    /**
     * Builds the depth set. Icons are on, so fish-mark drawables attached in getWaterLineDataSet
     * are drawn; values are off; highlighting is on, so taps select depth points. Each call also
     * installs a new tooltip marker on the chart, which is why setupData's reset of marker to null
     * does not last.
     */
    private fun createWaterDataSet(dataList: List<Entry>): ILineDataSet {
        val lineDataSet = LineDataSet(dataList, WATER_CHART_NAME).apply {
            setDrawIcons(true)
            mode = LineDataSet.Mode.LINEAR // ここの値を変えると、chartの線の形が変わる。（直線や曲線など）
            color = Color.WHITE
            lineWidth = 1f
            setDrawCircleHole(true)
            setCircleColor(Color.TRANSPARENT)
            circleRadius = 1f
            formLineWidth = 1f
            formSize = 15f
            valueTextSize = 9f
            valueTextColor = Color.WHITE
            setDrawValues(false)
            isHighlightEnabled = true
        }
        // タップした時の吹き出し
        marker = WakasagiToolTipMarkerView(context)

        return lineDataSet
    }

    /**
     * Builds the gyro set against the right axis with highlighting off, so taps only select depth
     * points. It sets the right-axis range from visibleEntryListGyro rather than from dataList, so
     * callers must assign that field first, as both callers do.
     */
    private fun createGyroDataSet(dataList: List<Entry>): ILineDataSet {
        val lineDataSet = LineDataSet(dataList, GYRO_CHART_NAME).apply {
            axisDependency = YAxis.AxisDependency.RIGHT
            setDrawIcons(false)

            val maxGyro = visibleEntryListGyro.maxOfOrNull { it.y } ?: 0f
            val minGyro = visibleEntryListGyro.minOfOrNull { it.y } ?: 0f
            axisRight.axisMaximum = min(maxGyro, 25f) + 1f
            axisRight.axisMinimum = max(minGyro, -25f) - 1f

            mode = LineDataSet.Mode.LINEAR // ここの値を変えると、chartの線の形が変わる。（直線や曲線など）
            color = context.getColor(R.color.mreel_green)
            lineWidth = 1f
            setDrawCircleHole(true)
            setCircleColor(Color.TRANSPARENT)
            circleRadius = 1f
            formLineWidth = 1f
            formSize = 15f
            valueTextSize = 9f
            valueTextColor = Color.WHITE
            setDrawValues(false)
            isHighlightEnabled = false
        }
        return lineDataSet
    }

    /**
     * Loads a full history. The base timestamp is set first because both builders below compute X
     * from it. An empty list leaves the base at 0, so the next addEntry seeds it.
     */
    fun setupData(
        sensorData: List<WakasagiGraphSensorData>,
        fishingMarkingTimeList: List<WakasagiHistoryOfflineSettingFishingCatchAtCrypticParams> = emptyList(),
    ) {
        marker = null
        todayFirstUnixTime = sensorData.firstOrNull()?.createdAt ?: 0L

        // getGyroscopeLineDataSet also removes the old gyro set from the current data before the
        // whole data is replaced below.
        val dataSets = ArrayList<ILineDataSet>()
        dataSets.add(
            0, getGyroscopeLineDataSet(
                convertGyroscopeChartsItem(sensorData),
            ),
        )
        dataSets.add(
            1, getWaterLineDataSet(
                sensorData,
                fishingMarkingTimeList,
            ),
        )
        // Setting data replaces whatever placeholder or live data was shown.
        data = LineData(dataSets)
    }

    /**
     * msec is carried along so gyro points get the same fractional X as their depth
     * points.
     */
    private fun convertGyroscopeChartsItem(data: List<WakasagiGraphSensorData>): List<WakasagiGyroscopeChartsItem> {
        // Keeps the input order; getGyroscopeLineDataSet sorts by X afterward.
        return data.map {
            WakasagiGyroscopeChartsItem(
                msec = it.msec.toFloat(),
                createdAt = it.createdAt,
                gyroscopeY = calcGyroSensorData(it.anY),
            )
        }
    }

    /**
     * A placeholder with one entry at the current epoch seconds and Y 0, so data is a LineData
     * from construction onward. Its X is not relative to the base, and it is dropped once
     * setupData or addEntry replaces the data.
     */
    private fun initializeSetUpDummyData() {
        val entries = (0 until 1).map {
            Entry(System.currentTimeMillis() / 1000f, 0f, WakasagiLineData())
        }

        val lineDataSet = LineDataSet(entries, null).apply {
            setDrawIcons(false)
            mode = LineDataSet.Mode.CUBIC_BEZIER // ここの値を変えると、chartの線の形が変わる。（直線や曲線など）
            color = Color.WHITE
            lineWidth = 1f
            setDrawCircleHole(true)
            setCircleColor(Color.TRANSPARENT)
            circleRadius = 1f
            formLineWidth = 1f
            formLineDashEffect = DashPathEffect(floatArrayOf(10f, 5f), 0f)
            formSize = 15f
            valueTextSize = 9f
            valueTextColor = Color.WHITE
            setDrawValues(false)
        }
        data = LineData(listOf(lineDataSet))
    }

    /**
     * Builds the depth set for setupData and replaces visibleEntryList with it in input order, so
     * the sensor data should already be in time order for addEntry's front trimming.
     */
    private fun getWaterLineDataSet(
        graphSensorDataList: List<WakasagiGraphSensorData>,
        fishingMarkingTimeList: List<WakasagiHistoryOfflineSettingFishingCatchAtCrypticParams>,
    ): ILineDataSet {
        // The left-axis floor follows the deepest sample but never rises above -1. A deepest
        // reading of 4.3 m gives -4.3, while 0.5 m or an empty list gives -1.
        val currentDepth = graphSensorDataList.maxOfOrNull { it.depthMeter } ?: 1f

        axisLeft.apply {
            axisMaximum = 0.1f
            axisMinimum = min(-currentDepth, -1f)
        }

        visibleEntryCount = graphSensorDataList.size.toFloat()

        // A mutable copy, so matched catches can be removed while mapping.
        val registeredFishingCatchList = fishingMarkingTimeList.toMutableList()

        val mutableList = graphSensorDataList.map { detail ->
            val x = getLineChartX(detail)
            val y = -detail.depthMeter
            // A catch matches by exact createdAt seconds. Once matched, every catch with that
            // timestamp is removed, so only the first sample in that second carries the icon, and
            // among duplicate catch records only the first one found is used.
            val registeredFishingCatch = registeredFishingCatchList.find { it.fishingCatchAt == detail.createdAt }

            if (registeredFishingCatch != null) {
                registeredFishingCatchList.removeAll { it.fishingCatchAt == detail.createdAt }
                // Entry with an icon. fetchFishMarkImage may return null for counts outside the
                // map, giving a point with no icon that still has hit and isMain in its data.
                Entry(
                    x,
                    y,
                    fetchFishMarkImage(
                        context,
                        registeredFishingCatch,
                    ),
                    WakasagiLineData(
                        createdAt = detail.createdAt,
                        clutchFlag = detail.clutch == 1u.toUByte(),
                        hit = registeredFishingCatch.fishingCount,
                        isMain = registeredFishingCatch.isMain,
                    ),
                )
            } else {
                Entry(
                    x,
                    y,
                    WakasagiLineData(
                        createdAt = detail.createdAt,
                        clutchFlag = detail.clutch == 1u.toUByte(),
                    ),
                )
            }
        }.toMutableList()

        // Iterators of a CopyOnWriteArrayList read a snapshot, and each add or remove copies the
        // backing array, so every trim step over a long loaded history copies the whole list.
        visibleEntryList = CopyOnWriteArrayList(mutableList)

        val waterDataSet = createWaterDataSet(visibleEntryList)
        // Depth is bound to the left axis, whose range was set above.
        waterDataSet.axisDependency = YAxis.AxisDependency.LEFT

        return waterDataSet
    }

    /**
     * Builds the gyro set for setupData. It hides the right-axis grid lines, removes any gyro set
     * from the current data by label (ignoring case), and stores the entries sorted by X before
     * creating the set.
     */
    private fun getGyroscopeLineDataSet(
        graphSensorDataList: List<WakasagiGyroscopeChartsItem>,
    ): ILineDataSet {
        axisRight.setDrawGridLines(false)
        // A removal failure is only logged; setupData replaces the data afterward anyway.
        try {
            if (data != null) {
                (data as LineData).removeDataSet((data as LineData).getDataSetByLabel(GYRO_CHART_NAME, true))
            }
        } catch (e: Exception) {
            Logger.d("削除失敗$e")
        }

        val gyroChartsItems = graphSensorDataList.map { sensor ->
            val x = getLineChartX(sensor)
            val y = sensor.gyroscopeY
            Entry(x, y)
        }

        // Sorting keeps X ascending, which addEntry's front trimming relies on. These entries
        // carry no WakasagiLineData, unlike the depth entries and the live gyro entries.
        visibleEntryListGyro = gyroChartsItems.sortedBy { it.x }.toMutableList()

        val gyroDataSet = createGyroDataSet(visibleEntryListGyro)

        return gyroDataSet
    }

    /**
     * Scales a raw Y reading by WakasagiGyroscopeChartsItem.gyroResult and then by 0.025. The live
     * and history paths both use it, so their values agree.
     */
    fun calcGyroSensorData(anY: Short): Float {
        return ((anY * WakasagiGyroscopeChartsItem.gyroResult) * 0.025).toFloat()
    }

    companion object {
        private const val MAX_VISIBLE_VALUE_COUNT = 500000
        private const val WATER_CHART_NAME = "水深"
        private const val GYRO_CHART_NAME = "スイングレベル"
        const val FIVE_MINUTES_HUNDRED_MILLI_SECONDS = 600

        // x軸ラベルをXの座標で検知する為の閾値
        private const val X_AXIS_THRESHOLD = 0.03

        /**
         * The base second for every X, kept in the companion, so all chart instances share it and
         * it outlives any single view. setupData overwrites it, while addEntry only seeds it while
         * it is 0.
         */
        private var todayFirstUnixTime: Long = 0L

        private fun getLineChartX(chartsItem: WakasagiGraphSensorData): Float {
            // X is whole seconds since the base plus msec divided by 100 as the fraction.
            // Example: base 1000, createdAt 1012, msec 50 gives x = 12.5. A sample older
            // than the base gets a negative X.
            return chartsItem.createdAt - todayFirstUnixTime + (chartsItem.msec.toFloat() / 100F)
        }

        /**
         * Same formula for gyro items, whose msec is already a Float.
         */
        private fun getLineChartX(chartsItem: WakasagiGyroscopeChartsItem): Float {
            return chartsItem.createdAt - todayFirstUnixTime + (chartsItem.msec / 100F)
        }

        fun fetchFishMarkImage(
            context: Context,
            fishingMark: WakasagiHistoryOfflineSettingFishingCatchAtCrypticParams,
            isSelect: Boolean = false,
        ): Drawable? {
            // The key is the prefix plus the catch count. Counts above 20 use the "20_plus" key,
            // and a count below 1 returns null so the entry gets no icon.
            val countKey = if (fishingMark.fishingCount > 20) "20_plus" else fishingMark.fishingCount.toString()
            // isSelect chooses the selected variant, and isMain chooses connect over sub. Example:
            // count 3, main, not selected gives wakasagi_fish_mark_connect3; count 25, sub,
            // selected gives wakasagi_fish_mark_selected_sub20_plus.
            val fishMarkImageId = if (isSelect) {
                if (fishingMark.isMain) {
                    fishMarkImageMap["wakasagi_fish_mark_selected_connect" + countKey]
                } else {
                    fishMarkImageMap["wakasagi_fish_mark_selected_sub" + countKey]
                }
            } else {
                if (fishingMark.isMain) {
                    fishMarkImageMap["wakasagi_fish_mark_connect" + countKey]
                } else {
                    fishMarkImageMap["wakasagi_fish_mark_sub" + countKey]
                }
            }

            // A missing key yields null instead of a drawable lookup.
            return if (fishMarkImageId != null) {
                ContextCompat.getDrawable(context, fishMarkImageId)
            } else {
                null
            }
        }

        /**
         * Maps resource names to drawable ids. Each count from 1 through 20, plus 20_plus, has six
         * variants: selected or not, for each of connect, sub and mix.
         */
        val fishMarkImageMap: Map<String, Int> = mapOf(
            "wakasagi_fish_mark_selected_connect1" to R.drawable.wakasagi_fish_mark_selected_connect1,
            "wakasagi_fish_mark_selected_sub1" to R.drawable.wakasagi_fish_mark_selected_sub1,
            "wakasagi_fish_mark_connect1" to R.drawable.wakasagi_fish_mark_connect1,
            "wakasagi_fish_mark_sub1" to R.drawable.wakasagi_fish_mark_sub1,
            "wakasagi_fish_mark_mix1" to R.drawable.wakasagi_fish_mark_mix1,
            "wakasagi_fish_mark_selected_mix1" to R.drawable.wakasagi_fish_mark_selected_mix1,
            "wakasagi_fish_mark_selected_connect2" to R.drawable.wakasagi_fish_mark_selected_connect2,
            "wakasagi_fish_mark_selected_sub2" to R.drawable.wakasagi_fish_mark_selected_sub2,
            "wakasagi_fish_mark_connect2" to R.drawable.wakasagi_fish_mark_connect2,
            "wakasagi_fish_mark_sub2" to R.drawable.wakasagi_fish_mark_sub2,
            "wakasagi_fish_mark_mix2" to R.drawable.wakasagi_fish_mark_mix2,
            "wakasagi_fish_mark_selected_mix2" to R.drawable.wakasagi_fish_mark_selected_mix2,
            "wakasagi_fish_mark_selected_connect3" to R.drawable.wakasagi_fish_mark_selected_connect3,
            "wakasagi_fish_mark_selected_sub3" to R.drawable.wakasagi_fish_mark_selected_sub3,
            "wakasagi_fish_mark_connect3" to R.drawable.wakasagi_fish_mark_connect3,
            "wakasagi_fish_mark_sub3" to R.drawable.wakasagi_fish_mark_sub3,
            "wakasagi_fish_mark_mix3" to R.drawable.wakasagi_fish_mark_mix3,
            "wakasagi_fish_mark_selected_mix3" to R.drawable.wakasagi_fish_mark_selected_mix3,
            "wakasagi_fish_mark_selected_connect4" to R.drawable.wakasagi_fish_mark_selected_connect4,
            "wakasagi_fish_mark_selected_sub4" to R.drawable.wakasagi_fish_mark_selected_sub4,
            "wakasagi_fish_mark_connect4" to R.drawable.wakasagi_fish_mark_connect4,
            "wakasagi_fish_mark_sub4" to R.drawable.wakasagi_fish_mark_sub4,
            "wakasagi_fish_mark_mix4" to R.drawable.wakasagi_fish_mark_mix4,
            "wakasagi_fish_mark_selected_mix4" to R.drawable.wakasagi_fish_mark_selected_mix4,
            "wakasagi_fish_mark_selected_connect5" to R.drawable.wakasagi_fish_mark_selected_connect5,
            "wakasagi_fish_mark_selected_sub5" to R.drawable.wakasagi_fish_mark_selected_sub5,
            "wakasagi_fish_mark_connect5" to R.drawable.wakasagi_fish_mark_connect5,
            "wakasagi_fish_mark_sub5" to R.drawable.wakasagi_fish_mark_sub5,
            "wakasagi_fish_mark_mix5" to R.drawable.wakasagi_fish_mark_mix5,
            "wakasagi_fish_mark_selected_mix5" to R.drawable.wakasagi_fish_mark_selected_mix5,
            "wakasagi_fish_mark_selected_connect6" to R.drawable.wakasagi_fish_mark_selected_connect6,
            "wakasagi_fish_mark_selected_sub6" to R.drawable.wakasagi_fish_mark_selected_sub6,
            "wakasagi_fish_mark_connect6" to R.drawable.wakasagi_fish_mark_connect6,
            "wakasagi_fish_mark_sub6" to R.drawable.wakasagi_fish_mark_sub6,
            "wakasagi_fish_mark_mix6" to R.drawable.wakasagi_fish_mark_mix6,
            "wakasagi_fish_mark_selected_mix6" to R.drawable.wakasagi_fish_mark_selected_mix6,
            "wakasagi_fish_mark_selected_connect7" to R.drawable.wakasagi_fish_mark_selected_connect7,
            "wakasagi_fish_mark_selected_sub7" to R.drawable.wakasagi_fish_mark_selected_sub7,
            "wakasagi_fish_mark_connect7" to R.drawable.wakasagi_fish_mark_connect7,
            "wakasagi_fish_mark_sub7" to R.drawable.wakasagi_fish_mark_sub7,
            "wakasagi_fish_mark_mix7" to R.drawable.wakasagi_fish_mark_mix7,
            "wakasagi_fish_mark_selected_mix7" to R.drawable.wakasagi_fish_mark_selected_mix7,
            "wakasagi_fish_mark_selected_connect8" to R.drawable.wakasagi_fish_mark_selected_connect8,
            "wakasagi_fish_mark_selected_sub8" to R.drawable.wakasagi_fish_mark_selected_sub8,
            "wakasagi_fish_mark_connect8" to R.drawable.wakasagi_fish_mark_connect8,
            "wakasagi_fish_mark_sub8" to R.drawable.wakasagi_fish_mark_sub8,
            "wakasagi_fish_mark_mix8" to R.drawable.wakasagi_fish_mark_mix8,
            "wakasagi_fish_mark_selected_mix8" to R.drawable.wakasagi_fish_mark_selected_mix8,
            "wakasagi_fish_mark_selected_connect9" to R.drawable.wakasagi_fish_mark_selected_connect9,
            "wakasagi_fish_mark_selected_sub9" to R.drawable.wakasagi_fish_mark_selected_sub9,
            "wakasagi_fish_mark_connect9" to R.drawable.wakasagi_fish_mark_connect9,
            "wakasagi_fish_mark_sub9" to R.drawable.wakasagi_fish_mark_sub9,
            "wakasagi_fish_mark_mix9" to R.drawable.wakasagi_fish_mark_mix9,
            "wakasagi_fish_mark_selected_mix9" to R.drawable.wakasagi_fish_mark_selected_mix9,
            "wakasagi_fish_mark_selected_connect10" to R.drawable.wakasagi_fish_mark_selected_connect10,
            "wakasagi_fish_mark_selected_sub10" to R.drawable.wakasagi_fish_mark_selected_sub10,
            "wakasagi_fish_mark_connect10" to R.drawable.wakasagi_fish_mark_connect10,
            "wakasagi_fish_mark_sub10" to R.drawable.wakasagi_fish_mark_sub10,
            "wakasagi_fish_mark_mix10" to R.drawable.wakasagi_fish_mark_mix10,
            "wakasagi_fish_mark_selected_mix10" to R.drawable.wakasagi_fish_mark_selected_mix10,
            "wakasagi_fish_mark_selected_connect11" to R.drawable.wakasagi_fish_mark_selected_connect11,
            "wakasagi_fish_mark_selected_sub11" to R.drawable.wakasagi_fish_mark_selected_sub11,
            "wakasagi_fish_mark_connect11" to R.drawable.wakasagi_fish_mark_connect11,
            "wakasagi_fish_mark_sub11" to R.drawable.wakasagi_fish_mark_sub11,
            "wakasagi_fish_mark_mix11" to R.drawable.wakasagi_fish_mark_mix11,
            "wakasagi_fish_mark_selected_mix11" to R.drawable.wakasagi_fish_mark_selected_mix11,
            "wakasagi_fish_mark_selected_connect12" to R.drawable.wakasagi_fish_mark_selected_connect12,
            "wakasagi_fish_mark_selected_sub12" to R.drawable.wakasagi_fish_mark_selected_sub12,
            "wakasagi_fish_mark_connect12" to R.drawable.wakasagi_fish_mark_connect12,
            "wakasagi_fish_mark_sub12" to R.drawable.wakasagi_fish_mark_sub12,
            "wakasagi_fish_mark_mix12" to R.drawable.wakasagi_fish_mark_mix12,
            "wakasagi_fish_mark_selected_mix12" to R.drawable.wakasagi_fish_mark_selected_mix12,
            "wakasagi_fish_mark_selected_connect13" to R.drawable.wakasagi_fish_mark_selected_connect13,
            "wakasagi_fish_mark_selected_sub13" to R.drawable.wakasagi_fish_mark_selected_sub13,
            "wakasagi_fish_mark_connect13" to R.drawable.wakasagi_fish_mark_connect13,
            "wakasagi_fish_mark_sub13" to R.drawable.wakasagi_fish_mark_sub13,
            "wakasagi_fish_mark_mix13" to R.drawable.wakasagi_fish_mark_mix13,
            "wakasagi_fish_mark_selected_mix13" to R.drawable.wakasagi_fish_mark_selected_mix13,
            "wakasagi_fish_mark_selected_connect14" to R.drawable.wakasagi_fish_mark_selected_connect14,
            "wakasagi_fish_mark_selected_sub14" to R.drawable.wakasagi_fish_mark_selected_sub14,
            "wakasagi_fish_mark_connect14" to R.drawable.wakasagi_fish_mark_connect14,
            "wakasagi_fish_mark_sub14" to R.drawable.wakasagi_fish_mark_sub14,
            "wakasagi_fish_mark_mix14" to R.drawable.wakasagi_fish_mark_mix14,
            "wakasagi_fish_mark_selected_mix14" to R.drawable.wakasagi_fish_mark_selected_mix14,
            "wakasagi_fish_mark_selected_connect15" to R.drawable.wakasagi_fish_mark_selected_connect15,
            "wakasagi_fish_mark_selected_sub15" to R.drawable.wakasagi_fish_mark_selected_sub15,
            "wakasagi_fish_mark_connect15" to R.drawable.wakasagi_fish_mark_connect15,
            "wakasagi_fish_mark_sub15" to R.drawable.wakasagi_fish_mark_sub15,
            "wakasagi_fish_mark_mix15" to R.drawable.wakasagi_fish_mark_mix15,
            "wakasagi_fish_mark_selected_mix15" to R.drawable.wakasagi_fish_mark_selected_mix15,
            "wakasagi_fish_mark_selected_connect16" to R.drawable.wakasagi_fish_mark_selected_connect16,
            "wakasagi_fish_mark_selected_sub16" to R.drawable.wakasagi_fish_mark_selected_sub16,
            "wakasagi_fish_mark_connect16" to R.drawable.wakasagi_fish_mark_connect16,
            "wakasagi_fish_mark_sub16" to R.drawable.wakasagi_fish_mark_sub16,
            "wakasagi_fish_mark_mix16" to R.drawable.wakasagi_fish_mark_mix16,
            "wakasagi_fish_mark_selected_mix16" to R.drawable.wakasagi_fish_mark_selected_mix16,
            "wakasagi_fish_mark_selected_connect17" to R.drawable.wakasagi_fish_mark_selected_connect17,
            "wakasagi_fish_mark_selected_sub17" to R.drawable.wakasagi_fish_mark_selected_sub17,
            "wakasagi_fish_mark_connect17" to R.drawable.wakasagi_fish_mark_connect17,
            "wakasagi_fish_mark_sub17" to R.drawable.wakasagi_fish_mark_sub17,
            "wakasagi_fish_mark_mix17" to R.drawable.wakasagi_fish_mark_mix17,
            "wakasagi_fish_mark_selected_mix17" to R.drawable.wakasagi_fish_mark_selected_mix17,
            "wakasagi_fish_mark_selected_connect18" to R.drawable.wakasagi_fish_mark_selected_connect18,
            "wakasagi_fish_mark_selected_sub18" to R.drawable.wakasagi_fish_mark_selected_sub18,
            "wakasagi_fish_mark_connect18" to R.drawable.wakasagi_fish_mark_connect18,
            "wakasagi_fish_mark_sub18" to R.drawable.wakasagi_fish_mark_sub18,
            "wakasagi_fish_mark_mix18" to R.drawable.wakasagi_fish_mark_mix18,
            "wakasagi_fish_mark_selected_mix18" to R.drawable.wakasagi_fish_mark_selected_mix18,
            "wakasagi_fish_mark_selected_connect19" to R.drawable.wakasagi_fish_mark_selected_connect19,
            "wakasagi_fish_mark_selected_sub19" to R.drawable.wakasagi_fish_mark_selected_sub19,
            "wakasagi_fish_mark_connect19" to R.drawable.wakasagi_fish_mark_connect19,
            "wakasagi_fish_mark_sub19" to R.drawable.wakasagi_fish_mark_sub19,
            "wakasagi_fish_mark_mix19" to R.drawable.wakasagi_fish_mark_mix19,
            "wakasagi_fish_mark_selected_mix19" to R.drawable.wakasagi_fish_mark_selected_mix19,
            "wakasagi_fish_mark_selected_connect20" to R.drawable.wakasagi_fish_mark_selected_connect20,
            "wakasagi_fish_mark_selected_sub20" to R.drawable.wakasagi_fish_mark_selected_sub20,
            "wakasagi_fish_mark_connect20" to R.drawable.wakasagi_fish_mark_connect20,
            "wakasagi_fish_mark_sub20" to R.drawable.wakasagi_fish_mark_sub20,
            "wakasagi_fish_mark_mix20" to R.drawable.wakasagi_fish_mark_mix20,
            "wakasagi_fish_mark_selected_mix20" to R.drawable.wakasagi_fish_mark_selected_mix20,
            "wakasagi_fish_mark_selected_connect20_plus" to R.drawable.wakasagi_fish_mark_selected_connect20_plus,
            "wakasagi_fish_mark_selected_sub20_plus" to R.drawable.wakasagi_fish_mark_selected_sub20_plus,
            "wakasagi_fish_mark_connect20_plus" to R.drawable.wakasagi_fish_mark_connect20_plus,
            "wakasagi_fish_mark_sub20_plus" to R.drawable.wakasagi_fish_mark_sub20_plus,
            "wakasagi_fish_mark_mix20_plus" to R.drawable.wakasagi_fish_mark_mix20_plus,
            "wakasagi_fish_mark_selected_mix20_plus" to R.drawable.wakasagi_fish_mark_selected_mix20_plus,
        )
    }

}
