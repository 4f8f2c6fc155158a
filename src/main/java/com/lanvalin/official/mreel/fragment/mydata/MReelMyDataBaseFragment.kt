/*
 * Base fragment for the MReel my-data screens: it swaps the parent's container between an offline
 * fragment and the common fragment, and draws the usage-rate pie charts and the monthly
 * fishing-event bar chart. reload runs on every onResume; when logged out, offline or timed out it
 * shows MReelMyDataOfflineFragment, and when online an offline instance replaces itself with
 * MReelMyDataCommonFragment. The bar chart covers every month from oldestFishingEventDate to the
 * current month, scrolls only sideways, keeps a year-range label up to date and shows a
 * first-month alert once per chart.
 */
package com.lanvalin.official.mreel.fragment.mydata

import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.lanvalin.official.R
import com.lanvalin.official.mreel.model.entity.mydata.MReelMyDataMetaData.RateItem
import com.lanvalin.official.newx.model.entity.mydata.NewXMyDataMetaData
import com.lanvalin.official.newx.store.NewXStorable
import com.lanvalin.official.newx.store.NewXStore
import com.lanvalin.official.repository.GraphQLQueryRepository
import com.lanvalin.official.utils.AmplifyManager
import com.lanvalin.official.utils.BrakeSettingDrawableResource
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.utils.isLogoutOrOffline
import com.lanvalin.official.wakasagi.model.entity.mydata.WakasagiMyDataMetaData
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.jakewharton.rxrelay2.BehaviorRelay
import com.trello.rxlifecycle3.components.support.RxFragment
import java.time.LocalDate
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.ceil

private const val DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm"

/**
 * MReelマイデータ画面の基底Fragment
 */
abstract class MReelMyDataBaseFragment : RxFragment() {
    /**
     * グラフ表示の対象の最も古い釣行年月
     */
    private val oldestFishingEventDate = MReelMyDataBaseFragment.YearMonth(2022, 4)

    /**
     * Chooses which fragment belongs in the container. On an online screen that is not the offline
     * fragment it does nothing, and the swap back to the common view is posted to the UI thread.
     */
    open fun reload() {
        // An Amplify timeout counts as offline even when the login and online check passes.
        if (isLogoutOrOffline(Utils.checkLoginOnlineState(requireContext())) || AmplifyManager.timeout) {
            replaceOfflineView()
        } else {
            if (this is MReelMyDataOfflineFragment) {
                // オフライン画面から戻ってきた場合、通常画面に戻す
                requireActivity().runOnUiThread {
                    replaceFragmentWithoutBackStack(MReelMyDataCommonFragment())
                }
            }
        }
    }

    /**
     * The timeout is cleared first; otherwise reload would send the screen straight back to the
     * offline view.
     */
    protected fun resetTimeoutAndReload() {
        AmplifyManager.timeout = false
        reload()
    }

    private fun replaceOfflineView() {
        // Keeps an offline fragment from replacing itself with a new offline fragment on every
        // resume.
        if (this !is MReelMyDataOfflineFragment) {
            activity?.runOnUiThread {
                replaceFragmentWithoutBackStack(MReelMyDataOfflineFragment())
            }
        }
    }

    /**
     * Built on first use; requireContext means that first use must come while the fragment is
     * attached.
     */
    protected val graphQLQueryRepository: GraphQLQueryRepository by lazy { GraphQLQueryRepository(requireContext()) }

    /**
     * 通信状況の画面への反映通知
     */
    protected val isFetchMyData = BehaviorRelay.createDefault(false)

    protected val store: NewXStorable by lazy { NewXStore.getInstance() }

    /**
     * Chart views whose first-month alert has been shown; this class only adds to the list.
     */
    private val didShowAlertList: MutableList<View> = mutableListOf()

    /**
     * リストの上位5件とその他に分ける
     */
    private fun createUsageRateTop5WithOther(
        allRateItems: List<RateItem>,
    ): List<RateItem> {
        // Sorts by rate, highest first with ties by name, and separates items already named その他.
        // For A40, B20, C15, D10, E5, F4 and その他6 the result is A to E plus one その他 of 10; for A
        // to E alone with no その他 it is just A to E.
        val rateItems = allRateItems.sortedWith(
            compareByDescending<RateItem> { it.rate }.thenBy { it.name }
        )
        val (otherItems, mainItems) = rateItems.partition { tackleUsageRateItem ->
            tackleUsageRateItem.name == "その他"
        }
        // Several その他 entries are summed as Double and turned back into Float when the slice is
        // built.
        val otherRate = otherItems.sumOf { it.rate.toDouble() }
        // 上位5件に含むリスト
        val top5Items = mainItems.take(5)
        // 上位5件に含まない残りのリスト
        val remainingItems = mainItems.drop(5)
        val remainingRate = remainingItems.sumOf { it.rate.toDouble() }

        return when {
            // リストが6件以上の場合は残りを「その他」にまとめる
            remainingItems.isNotEmpty() -> {
                val totalOtherRate = (otherRate + remainingRate).toFloat()
                // When the folded rates sum to 0 or less, no その他 slice is added and the items
                // beyond the top five don't appear at all.
                if (totalOtherRate <= 0.0f) {
                    top5Items
                } else {
                    top5Items + RateItem(
                        "その他",
                        totalOtherRate
                    )
                }
            }
            // 「その他」もなく5件以下の場合は上位5件を表示する
            otherRate <= 0.0 -> {
                top5Items
            }
            // 「その他」がある場合は「その他」を表示する
            else -> {
                top5Items + RateItem(
                    "その他",
                    otherRate.toFloat()
                )
            }
        }
    }

    /**
     * The chart is cleared first so an earlier dataset can't stay on screen when the new list
     * turns out empty.
     */
    fun settingPieChart(allRateItems: List<RateItem>, pieChartView: PieChart) {
        pieChartView.clear()

        val rateItems = createUsageRateTop5WithOther(allRateItems)
        // Empty when the input is empty, or when it holds only その他 items whose rates add up to 0
        // or less.
        if (rateItems.isEmpty()) {
            with(pieChartView) {
                setNoDataText("データがありません")
                setNoDataTextColor(Color.WHITE)
                invalidate()
            }
            return
        }

        // Colors follow list position, so the largest slice gets the color for index 0; without a
        // context the result is empty and the chart gets an empty dataset instead of the no-data
        // text.
        val pieChartData = pieChartData(rateItems)

        // グラフ設定をする
        pieChartView.legend.apply {
            textColor = Color.WHITE
            xEntrySpace = 5.0f
            horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
            verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
            orientation = Legend.LegendOrientation.HORIZONTAL
            isWordWrapEnabled = true
        }
        val entryList: List<PieEntry> = pieChartData.map { data ->
            PieEntry(data.rate, data.brakeModeName)
        }
        val colorList: List<Int> = pieChartData.map { data -> data.color }

        val dataSet = PieDataSet(entryList, "").apply {
            setColors(colorList)
        }
        val data = PieData(dataSet)

        pieChartView.data = data

        // Slice values, hole, rotation, tap highlight and entry labels are all off, so the legend
        // is the only place names appear.
        data.setDrawValues(false)
        pieChartView.isDrawHoleEnabled = false
        pieChartView.isRotationEnabled = false
        pieChartView.isHighlightPerTapEnabled = false
        pieChartView.setDrawEntryLabels(false)

        pieChartView.invalidate()
    }

    /**
     * One pie slice: legend label, color int and rate as given by the input item.
     */
    data class BrakeDataWithColour(
        // ブレーキモード名
        val brakeModeName: String,

        // 色情報
        val color: Int,

        // 使用率
        val rate: Float,
    )

    private fun pieChartData(
        tackleUsageRate: List<RateItem>,
    ): List<BrakeDataWithColour> {

        val context = this.context ?: return emptyList()

        return tackleUsageRate.mapIndexed { index, tackleUsageRateItem ->
            BrakeDataWithColour(
                brakeModeName = tackleUsageRateItem.name,
                color = BrakeSettingDrawableResource.getRadarChartColor(index, context),
                rate = tackleUsageRateItem.rate
            )
        }
    }

    /**
     * Draws like settingPieChart, but plots every item as given, with no sorting, top-five cut or
     * その他 merge, so slice order and colors follow the input order.
     */
    fun settingPieChart_wakasagi(
        tackleUsageRate: List<WakasagiMyDataMetaData.TackleUsageRateItem_wakasagi>,
        pieChartView: PieChart,
    ) {

        pieChartView.clear()

        if (tackleUsageRate.isEmpty()) {
            with(pieChartView) {
                setNoDataText("データがありません")
                setNoDataTextColor(Color.WHITE)
                invalidate()
            }
            return
        }

        val pieChartData = pieChartData_wakasagi(tackleUsageRate)

        // グラフ設定をする
        pieChartView.legend.apply {
            textColor = Color.WHITE
            xEntrySpace = 5.0f
            horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
            verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
            orientation = Legend.LegendOrientation.HORIZONTAL
            isWordWrapEnabled = true
        }

        val entryList: List<PieEntry> = pieChartData.map { data ->
            PieEntry(data.rate, data.brakeModeName)
        }
        val colorList: List<Int> = pieChartData.map { data -> data.color }

        val dataSet = PieDataSet(entryList, "").apply {
            setColors(colorList)
        }
        val data = PieData(dataSet)

        pieChartView.data = data

        data.setDrawValues(false)
        pieChartView.isDrawHoleEnabled = false
        pieChartView.isRotationEnabled = false
        pieChartView.isHighlightPerTapEnabled = false
        pieChartView.setDrawEntryLabels(false)

        pieChartView.invalidate()
    }

    private fun pieChartData_wakasagi(
        tackleUsageRate: List<WakasagiMyDataMetaData.TackleUsageRateItem_wakasagi>,
    ): List<BrakeDataWithColour> {

        val context = this.context ?: return emptyList()

        return tackleUsageRate.mapIndexed { index, tackleUsageRateItem ->
            BrakeDataWithColour(
                brakeModeName = tackleUsageRateItem.tackleName,
                color = BrakeSettingDrawableResource.getRadarChartColor(index, context),
                rate = tackleUsageRateItem.rate
            )
        }
    }

    /**
     * Builds one bar per month from oldestFishingEventDate to today, gives months missing from the
     * list a count of 0, and shows a 12-bar window that starts on the newest months.
     */
    fun settingBarChart(
        monthlyFishingEventCount: List<NewXMyDataMetaData.MonthlyFishingEventCountItem>,
        barChartView: BarChart,
        rangeTextView: TextView,
    ) {
        barChartView.clear()

        // An empty list shows the no-data text instead of a row of zero bars.
        if (monthlyFishingEventCount.isEmpty()) {
            with(barChartView) {
                setNoDataText("データがありません")
                setNoDataTextColor(Color.WHITE)
                invalidate()
            }
            return
        }

        // 1. 最古の年月から今月までの全月を網羅
        val dataEntries = mutableListOf<BarEntry>()
        val oldest = oldestFishingEventDate
        val now = LocalDate.now()
        val startYear = oldest.year
        val startMonth = oldest.month
        val endYear = now.year
        val endMonth = now.monthValue

        val dataMonthList = mutableListOf<MReelMyDataBaseFragment.YearMonth>()
        var xIndex = 0
        // x runs without gaps and always equals the index in dataMonthList; with the oldest month
        // April and today in February of the next year, the first year yields 9 bars, the next 2,
        // and x is 0 to 10.
        for (year in startYear..endYear) {
            val monthList = monthlyFishingEventCount.filter { it.yearMonth.year == year }
            val from = if (year == startYear) startMonth else 1
            val to = if (year == endYear) endMonth else 12
            for (month in from..to) {
                // If the list holds the same month twice, only the first item is drawn.
                val item = monthList.firstOrNull { it.yearMonth.monthValue == month }
                dataEntries.add(BarEntry(xIndex.toFloat(), (item?.fishingEventCount ?: 0).toFloat()))
                dataMonthList.add(MReelMyDataBaseFragment.YearMonth(year, month))
                xIndex++
            }
        }

        // 2. DataSet作成
        val dataSet = BarDataSet(dataEntries, "実釣履歴").apply {
            color = android.graphics.Color.parseColor("#B0E0E6")
        }
        val barData = BarData(mutableListOf<IBarDataSet>(dataSet))
        barData.setDrawValues(false)
        barChartView.data = barData
        barChartView.description.isEnabled = false

        // 3. 横軸（Month）の表示
        barChartView.setVisibleXRangeMinimum(12f)
        barChartView.setVisibleXRangeMaximum(12f)
        val xAxis = barChartView.xAxis
        xAxis.apply {
            isEnabled = true
            textColor = Color.WHITE
            gridColor = Color.DKGRAY
            position = XAxis.XAxisPosition.BOTTOM
            labelCount = dataMonthList.size // 全データ月数分
            granularity = 1f
            setDrawGridLines(false)
            // Labels show only the month number; the year appears only in rangeTextView.
            valueFormatter = object : com.github.mikephil.charting.formatter.ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    val idx = value.toInt()
                    val yearMonth = dataMonthList.getOrNull(idx)
                    return "${yearMonth?.month}"
                }
            }
        }

        // 4. 縦軸
        barChartView.axisLeft.apply {
            isEnabled = true
            textColor = Color.WHITE
            gridColor = Color.DKGRAY
            // Counts start at zero and step in whole numbers.
            axisMinimum = 0f
            granularity = 1f
        }
        barChartView.axisRight.isEnabled = false

        barChartView.legend.isEnabled = false
        // --- グラフを拡大縦スクロール禁止・横スクロールのみ可能にする ---
        barChartView.setScaleXEnabled(false)
        barChartView.setScaleYEnabled(false)
        barChartView.isHighlightPerTapEnabled = false
        barChartView.setDragDecelerationEnabled(false)

        // entryCount is the total bar count, so this scrolls to the last month.
        barChartView.moveViewToX(barChartView.data.entryCount.toFloat())

        // Translation and gesture end both refresh the range label and check for the first-month
        // alert; the other callbacks do nothing.
        barChartView.setOnChartGestureListener(object : OnChartGestureListener {
            override fun onChartGestureEnd(
                me: MotionEvent,
                lastPerformedGesture: ChartTouchListener.ChartGesture
            ) {
                updateRangeTextView(barChartView, rangeTextView, dataMonthList)
                showAlertIfNeeded(barChartView)
            }

            override fun onChartTranslate(me: MotionEvent, dX: Float, dY: Float) {
                updateRangeTextView(barChartView, rangeTextView, dataMonthList)
                showAlertIfNeeded(barChartView)
            }

            override fun onChartGestureStart(
                me: MotionEvent,
                lastPerformedGesture: ChartTouchListener.ChartGesture
            ) {
            }

            override fun onChartLongPressed(me: MotionEvent) {}
            override fun onChartDoubleTapped(me: MotionEvent) {}
            override fun onChartSingleTapped(me: MotionEvent) {}
            override fun onChartFling(
                me1: MotionEvent,
                me2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ) {
            }

            override fun onChartScale(me: MotionEvent, scaleX: Float, scaleY: Float) {}
        })

        barChartView.invalidate()

        // 描画完了を待ってからテキストを更新
        viewLifecycleOwner.lifecycleScope.launch {
            delay(500) // 描画完了まで少し待つ
            updateRangeTextView(barChartView, rangeTextView, dataMonthList)
        }
    }

    /**
     * Rounds the left edge up and the right edge down so only whole bars count, and changes the
     * text only when those months are 11 or more apart. Edges 2.3 and 13.9 give indices 3 and 13,
     * ten months apart, so the text stays as it was.
     */
    private fun updateRangeTextView(
        barChart: BarChart,
        rangeTextView: TextView,
        dataMonthList: List<MReelMyDataBaseFragment.YearMonth>,
    ) {
        val visibleLeft = ceil(barChart.lowestVisibleX).toInt()
        val visibleRight = barChart.highestVisibleX.toInt()
        val startYM = dataMonthList.getOrNull(visibleLeft)
        val endYM = dataMonthList.getOrNull(visibleRight)
        if (startYM != null && endYM != null && (endYM.year * 12 + endYM.month - (startYM.year * 12 + startYM.month)) >= 11) {
            val rangetext = String.format(
                "%d年%d月〜%d年%d月",
                startYM.year, startYM.month, endYM.year, endYM.month
            )
            rangeTextView.text = rangetext
        }
    }

    /**
     * Shows the alert when the first whole visible bar is index 0, once per chart view; the view
     * is recorded only after the dialog shows, so a call without a context tries again later.
     */
    private fun showAlertIfNeeded(barChart: BarChart) {
        if (!didShowAlertList.contains(barChart)) {
            getContext()?.let { context ->
                if (ceil(barChart.lowestVisibleX).toInt() <= 0) {
                    AlertDialog.Builder(context).apply {
                        setMessage(R.string.mreel_mydata_x_axis_reach_zero_message)
                        setPositiveButton(R.string.newx_alert_dialog_ok) { _, _ -> }
                    }.create().show()
                    // アラート表示済みのグラフとして記録
                    didShowAlertList.add(barChart)
                }
            }
        }
    }

    /**
     * Does nothing without a parent fragment; otherwise it replaces R.id.container in the parent
     * and adds the change to the back stack. commitAllowingStateLoss also lets it run after state
     * is saved.
     */
    fun replaceFragment(replaceFragment: Fragment) {
        parentFragment ?: return
        parentFragment!!.childFragmentManager.beginTransaction()
            .replace(R.id.container, replaceFragment)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    /**
     * No back-stack entry, so Back does not return to the view that was replaced.
     */
    private fun replaceFragmentWithoutBackStack(replaceFragment: Fragment) {
        parentFragment ?: return
        parentFragment!!.childFragmentManager.beginTransaction()
            .replace(R.id.container, replaceFragment)
            .commitAllowingStateLoss()
    }

    /**
     * Every resume checks the online state again.
     */
    override fun onResume() {
        super.onResume()
        reload()
    }

    /**
     * グラフの横軸に対応する年月
     */
    private data class YearMonth(
        val year: Int,
        val month: Int,
    )
}
