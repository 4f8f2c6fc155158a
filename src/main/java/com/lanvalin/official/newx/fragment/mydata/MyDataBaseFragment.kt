/*
 * Base fragment for the data screens. It fetches metadata for one tackle or for all tackles and
 * turns it into a cast count, a longest-carry figure, a ranked carry list, a brake-mode pie chart
 * and a monthly bar chart of fishing events. Subclasses assign the view fields and implement
 * reload, which runs on every resume. The bar chart pages backwards: dragging near its left edge
 * fetches an earlier period, and the result passes through additionalFishingEvents to be merged
 * into displayMonthlyFishingEventCountData. The chart is then rebuilt and shifted so the same bars
 * stay in view, and resetProperties clears the paging flags on each full load.
 */
package com.lanvalin.official.newx.fragment.mydata

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.fragment.app.Fragment
import com.lanvalin.official.R
import com.lanvalin.official.databinding.CellDistanceListBinding
import com.lanvalin.official.databinding.LayoutFaqBinding
import com.lanvalin.official.databinding.LayoutMyDataCastDataBinding
import com.lanvalin.official.entity.CastHistory
import com.lanvalin.official.mreel.model.entity.NewXMyTackleReelType
import com.lanvalin.official.newx.fragment.BadgeNotifyFragment
import com.lanvalin.official.newx.fragment.NewXLoadingDialogFragment
import com.lanvalin.official.newx.model.entity.mydata.NewXMyDataMetaData
import com.lanvalin.official.newx.store.NewXStorable
import com.lanvalin.official.newx.store.NewXStore
import com.lanvalin.official.repository.GraphQLQueryRepository
import com.lanvalin.official.utils.BrakeSettingDrawableResource
import com.lanvalin.official.utils.Settings
import com.lanvalin.official.utils.fontSizePartiallyChanged
import com.lanvalin.official.utils.isResuming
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
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.math.RoundingMode
import java.text.NumberFormat
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter

private const val DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm"

abstract class MyDataBaseFragment : BadgeNotifyFragment() {

    abstract fun reload()

    protected var barChartView: BarChart? = null
    /**
     * True from the moment an earlier period is requested until updateBarChart applies it. While
     * set, it blocks a second request and the left-edge notice, and it makes gesture end redraw
     * the chart.
     */
    private var addBarChartFlag = false
    /**
     * updateBarChart shifts the viewport right by this many positions, so bars prepended on the
     * left do not move what the user sees.
     */
    private var additionalFishingEventsCount: Float = 0.0f // ドラッグで追加読み込みした数
    /**
     * Earlier months fetched while paging. Only subscribeAdditionalFishEvents consumes them, and a
     * PublishRelay keeps nothing for late subscribers, so it is subscribed in onCreate before any
     * fetch can start.
     */
    protected val additionalFishingEvents: PublishRelay<List<NewXMyDataMetaData.MonthlyFishingEventCountItem>> = PublishRelay.create()
    /**
     * Paging fetch failures; subclasses subscribe to this to show an error screen.
     */
    protected val fetchAdditionalFishingEventsError: PublishRelay<Throwable> = PublishRelay.create()
    protected var barChartDisplayYearTextView: TextView? = null
    protected var maxLengthText: TextView? = null
    protected var castingCountTextView: TextView? = null
    /**
     * Lowest visible x recorded on each translate. updateBarChart moves to this value plus the
     * prepended count, and gesture end checks it against -0.5..0 for the notice. Its reset value
     * is 5.
     */
    private var currentVisibleX: Float = 5.0f
    /**
     * Holds the single data set the bar chart shows. settingBarChart clears and refills it;
     * updateBarChart and resetBarChart replace its elements in place.
     */
    private var barDataSets = mutableListOf<IBarDataSet>()
    /**
     * Once a requested period ends at or before this month, no earlier period is fetched.
     */
    private val oldestEndYearMonth = YearMonth.of(2025, 1)
    /**
     * If the earliest displayed month is at or before this month when the user reaches the left
     * edge, a notice dialog is shown.
     */
    private val oldestFishingEventDate = YearMonth.of(2023, 12)
    protected var brakeModeRate: NewXMyDataMetaData.BrakeModeRate? = null
    protected var tackleId: String? = null // 「全タックル」の場合は Null
    /**
     * Limits the left-edge notice to once per full load.
     */
    private var didShowAlert = false
    /**
     * Set when the requested period reaches oldestEndYearMonth; it stops further paging fetches.
     */
    private var didFetchOldestFishingEvent = false
    /**
     * Months currently in the bar chart, in ascending order with one entry per month. It is null
     * until the first non-empty load and after each reset, which makes the paging paths return
     * early.
     */
    private var displayMonthlyFishingEventCountData: List<NewXMyDataMetaData.MonthlyFishingEventCountItem>? = null
    /**
     * True between gesture start and gesture end. While it is set, fetched months are merged but
     * the redraw waits for gesture end.
     */
    private var dragFlag = false
    /**
     * When no tackle is selected, this is compared with a string resource to choose which brake
     * mode rate list feeds the pie chart.
     */
    protected var currentBrakeModeRateText: String? = null
    protected var pieChartView: PieChart? = null
    /**
     * Reassigned for every ranking row, so it only holds the most recently inflated row.
     */
    private lateinit var cellDistanceBinding: CellDistanceListBinding
    private lateinit var castDataBinding: LayoutMyDataCastDataBinding

    protected var distanceListLayout: LinearLayout? = null
    protected val disposable = CompositeDisposable()
    /**
     * Lazy because requireContext needs the fragment to be attached; first use comes from a fetch.
     */
    private val graphQLQueryRepository: GraphQLQueryRepository by lazy {
        GraphQLQueryRepository(requireContext())
    }
    protected val store: NewXStorable = NewXStore.getInstance()

    /**
     * MyDataのメタデータを取得し、各UIに反映する
     */
    protected fun getMyDataMetaData(tackleId: String?, endYearMonth: YearMonth): Single<NewXMyDataMetaData> {
        // Subscribers receive the metadata after the UI updates in doOnSuccess have run on the
        // main thread. Nothing is fetched or displayed until something subscribes.
        return graphQLQueryRepository.getMyDataMetaData(tackleId, endYearMonth)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .doOnSuccess { myDataMetaData ->
                brakeModeRate = myDataMetaData.brakeModeRate
                this.tackleId = tackleId
                // The longest carry is the first ranking entry's carry, or 0.0 when the ranking is
                // empty.
                setDistanceTextView(myDataMetaData.totalCastCount, myDataMetaData.castCarryRanking.firstOrNull()?.carry ?: 0.0)
                setDistanceListView(myDataMetaData.castCarryRanking)
                if (tackleId != null) {
                    // If the tackle is not in the store, the lambda returns here, so neither chart
                    // is updated for this result.
                    val myTackle = store.myTacklesIncludingDeleted.value?.find { it.tackleId == tackleId } ?: return@doOnSuccess
                    // A CASTING reel shows the imz rates; any other reel type shows the imz100
                    // rates.
                    if (myTackle.reelType == NewXMyTackleReelType.CASTING) {
                        pieChartView?.let { settingPieChart(myDataMetaData.brakeModeRate.imzBrakeModeRate, it) }
                    } else {
                        pieChartView?.let { settingPieChart(myDataMetaData.brakeModeRate.imz100BrakeModeRate, it) }
                    }
                } else {
                    // With all tackles selected, the list follows the title held in
                    // currentBrakeModeRateText. Any other value, including null, gives the imz
                    // rates.
                    if (currentBrakeModeRateText == getString(R.string.the_day_imz100_brakeRate_title)) {
                        pieChartView?.let { settingPieChart(myDataMetaData.brakeModeRate.imz100BrakeModeRate, it) }
                    } else {
                        pieChartView?.let { settingPieChart(myDataMetaData.brakeModeRate.imzBrakeModeRate, it) }
                    }
                }
                // The bar chart comes last; settingBarChart also resets the paging state.
                barChartView?.let { settingBarChart(myDataMetaData.monthlyFishingEventCount, it, endYearMonth) }
            }
    }

    /**
     * 投げた距離などのランキングをリスト表示する
     */
    private fun setDistanceListView(castCarryRanking: List<NewXMyDataMetaData.CastCarryRankingItem>) {
        // Old rows are removed first, so a reload replaces the list instead of appending to it.
        distanceListLayout?.removeAllViews()
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
        val numberFormat = NumberFormat.getNumberInstance()
        // 小数点1桁まで表示
        numberFormat.minimumFractionDigits = 1
        numberFormat.maximumFractionDigits = 1
        // 小数点1桁にする際のroundingMode
        numberFormat.roundingMode = RoundingMode.HALF_UP
        // Rank comes from list position, so index 0 shows 1. With HALF_UP and one fraction digit,
        // a carry of 12.25 shows as 12.3.
        castCarryRanking.forEachIndexed { index, mydata ->
            val castCount = index + 1
            cellDistanceBinding = CellDistanceListBinding.inflate(layoutInflater, distanceListLayout, false)
            cellDistanceBinding.number.text = castCount.toString()
            cellDistanceBinding.dateText.text = formatter.format(mydata.castDateTime)
            cellDistanceBinding.distanceText.text = resources.getString(R.string.distance_meter, numberFormat.format(mydata.carry))
            val brakeModeId = mydata.brakeModeId
            cellDistanceBinding.brakeModeCell.text = Settings.getBrakeModeName(brakeModeId).brakeModeName
            cellDistanceBinding.brakeModeCell.isSelected = true
            // Ids of 100 or more are shifted down by 100 before the name lookup, so 103 shows the
            // same mode name as 3.
            if (brakeModeId >= 100) {
                cellDistanceBinding.brakeModeCell.text = Settings.getBrakeModeName(brakeModeId - 100).brakeModeName
            } else {
                cellDistanceBinding.brakeModeCell.text = Settings.getBrakeModeName(brakeModeId).brakeModeName
            }
            cellDistanceBinding.brakeModeCell.isSelected = true
            context?.let {
                // Drawable lookups are zero-based, hence the extra minus one: both id 3 and id 103
                // use index 2.
                val (background, textView) =
                    if (brakeModeId >= 100) {
                        BrakeSettingDrawableResource.getCellBackground(brakeModeId - 100 - 1, it) to BrakeSettingDrawableResource.getCellText(brakeModeId - 100 - 1, it)
                    } else {
                        BrakeSettingDrawableResource.getCellBackground(brakeModeId - 1, it) to BrakeSettingDrawableResource.getCellText(brakeModeId - 1, it)
                    }
                // A null lookup falls back to resource id 0.
                cellDistanceBinding.brakeModeCell.setBackgroundResource(background ?: 0)
                cellDistanceBinding.brakeModeCell.setTextColor(ContextCompat.getColorStateList(it, textView ?: 0))
            }
            distanceListLayout?.addView(cellDistanceBinding.root)
        }
    }

    /**
     * MyDataの投射数と飛距離をUIにセットするための関数
     */
    private fun setDistanceTextView(castCount: Int, castingLength: Double) {
        // Each view is optional. The count string and the carry label are passed to
        // fontSizePartiallyChanged with their unit text.
        castingCountTextView?.let { text ->
            text.text = getString(R.string.casting_count, castCount).fontSizePartiallyChanged("回")
        }
        maxLengthText?.let { text ->
            text.text = CastHistory.getCastingLengthLabelText(resources, castingLength).toString().fontSizePartiallyChanged("m")
        }
    }

    /**
     * 円グラフの設定
     */
    protected fun settingPieChart(brakeModeRate: List<NewXMyDataMetaData.BrakeModeRateItem>, pieChartView: PieChart) {
        // An empty list clears the chart data and shows a no-data message. In either case
        // invalidate triggers a redraw.
        if (brakeModeRate.isNotEmpty()) {
            val data: List<BrakeDataWithColour> = pieChartData(brakeModeRate)
            val legend = pieChartView.legend
            legend.textColor = Color.WHITE // 凡例の文字色
            legend.xEntrySpace = 5f // 凡例の間隔
            legend.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER // 水平配置
            legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM // 垂直配置
            legend.orientation = Legend.LegendOrientation.HORIZONTAL // 水平/垂直
            legend.isWordWrapEnabled = true // 自動改行

            // Each slice takes its rate as its value and the mode name as its label. Colours are
            // assigned in the same order, so index i of the colours matches entry i.
            val pieDataSet = PieDataSet(data.map { PieEntry(it.rate, it.brakeModeName) }, "")
            pieDataSet.colors = data.map { it.color }

            val pieData = PieData(pieDataSet)
            pieChartView.data = pieData
            pieData.setDrawValues(false) // スライスのパーセンテージ表示を削除
            pieChartView.isDrawHoleEnabled = false // 円グラフの中心部分にある丸を削除(Trueの場合は穴が開く)
            pieChartView.isRotationEnabled = false // 動かないようにする
            pieChartView.setHighlightPerTapEnabled(false) // タップ時の強調を無効にする
            pieChartView.setDrawEntryLabels(false)
        } else {
            pieChartView.data = null
            pieChartView.setNoDataText("データがありません")
            pieChartView.setNoDataTextColor(Color.WHITE)
        }
        pieChartView.invalidate()
    }

    data class BrakeDataWithColour(val brakeModeName: String, val color: Int, val rate: Float) {}

    /**
     * 円グラフのデータを整理して「BrakeMode」が選択された色に応答する
     */
    private fun pieChartData(brakeModeRate: List<NewXMyDataMetaData.BrakeModeRateItem>): List<BrakeDataWithColour> {
        // Returns an empty list when the fragment is detached. Ids above 100 are shifted: 101
        // gives the name for 1 and colour index 0, while 5 gives the name for 5 and colour index
        // 4.
        val context = context ?: return emptyList()
        return brakeModeRate.map { brakeData ->
            if (brakeData.brakeModeId > 100) {
                val color = BrakeSettingDrawableResource.getRadarChartColor(brakeData.brakeModeId - 100 - 1, context)
                return@map BrakeDataWithColour(Settings.getBrakeModeName(brakeData.brakeModeId - 100).brakeModeName, color, brakeData.rate)
            } else {
                val color = BrakeSettingDrawableResource.getRadarChartColor(brakeData.brakeModeId - 1, context)
                return@map BrakeDataWithColour(Settings.getBrakeModeName(brakeData.brakeModeId).brakeModeName, color, brakeData.rate)
            }
        }
    }

    /**
     * 直近12ヶ月分の実釣履歴から棒グラフ作成
     */
    private fun settingBarChart(
        monthlyFishingEventCount: List<NewXMyDataMetaData.MonthlyFishingEventCountItem>, barChartView: BarChart, endYearMonth: YearMonth
    ) {
        // Every full load starts paging over from a clean state.
        resetProperties() // 連続で棒グラフを触った際の初期設定(カウントアップなど)
        // For example, an endYearMonth of 2025-01 or earlier means no earlier period will ever be
        // requested for this load.
        if (endYearMonth <= oldestEndYearMonth) {
            didFetchOldestFishingEvent = true
        }
        if (monthlyFishingEventCount.isNotEmpty()) {
            // The list is padded to at least 12 months so the 12-bar window is full.
            val data = addEmptyDataIfNeeded(monthlyFishingEventCount)
            displayMonthlyFishingEventCountData = data
            val dataSet = createBarDataSet(data)
            dataSet.color = "#B0E0E6".toColorInt()
            barDataSets.clear()
            barDataSets.add(dataSet)
            val barData = BarData(barDataSets)
            barChartView.data = barData
            barData.setDrawValues(false)

            // Description
            barChartView.description.isEnabled = false

            // X軸設定
            val xAxis = barChartView.xAxis
            xAxis.isEnabled = true
            xAxis.textColor = Color.WHITE
            xAxis.gridColor = Color.DKGRAY
            xAxis.position = XAxis.XAxisPosition.BOTTOM // X軸をグラフの下に配置

            // X軸のラベル設定
            xAxis.valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    return value.toInt().toString() // Int値をStringに変換
                }
            }
            xAxis.labelCount = 12 // ラベルの数を設定
            xAxis.granularity = 1f
            xAxis.setDrawGridLines(false)

            // Y軸設定
            val leftAxis = barChartView.axisLeft
            leftAxis.isEnabled = true
            leftAxis.textColor = Color.WHITE
            leftAxis.gridColor = Color.DKGRAY
            leftAxis.axisMinimum = 0f // Set minimum to 0
            leftAxis.granularity = 1f // Set granularity to 1
            barChartView.axisRight.isEnabled = false

            // 凡例を非表示
            barChartView.legend.isEnabled = false

            barChartView.isScaleXEnabled = false
            barChartView.isScaleYEnabled = false
            barChartView.setHighlightPerTapEnabled(false) // タップされた際の色を変わったりしないようにする
            barChartView.isDragXEnabled = true // 一度に12本見れるようにして、スクロールで左右を動くようにする
            barChartView.fitScreen() // 画面グラフいっぱいに収める処理
            barChartView.setVisibleXRangeMaximum(12f) // 表示されるデータの数を設定
            val months = data.map { it.yearMonth.month.value.toString() }
            barChartView.isDragDecelerationEnabled = false // 慣性スクロールを無効
            // This formatter replaces the one set above. Labels are month numbers looked up by bar
            // index.
            barChartView.xAxis.valueFormatter = IndexAxisValueFormatter(months)
            // The listener drives paging and the year label as the user drags.
            barChartView.onChartGestureListener = setOnBarChartListener()

            // 一番右からのスタートに設定
            barChartView.moveViewToX(data.size.toFloat())
            // The label shows the 12 months ending at endYearMonth, or ending at the first month
            // plus 11 if that is later.
            updateBarChartDisplayYearTextView(endYearMonth)
            this.barChartView = barChartView // 代入
        } else {
            barChartView.setNoDataText("データがありません")
            barChartView.setNoDataTextColor(Color.WHITE)
            barChartView.data = null
        }
        barChartView.invalidate()
    }

    /**
     * 棒グラフのデータセット作成
     */
    private fun createBarDataSet(monthlyFishingEventCount: List<NewXMyDataMetaData.MonthlyFishingEventCountItem>): BarDataSet {
        // x is the list index, not a month value. Labels therefore come from
        // IndexAxisValueFormatter, and data[x] is the item for a bar.
        val entries: ArrayList<BarEntry> = ArrayList()

        // 棒グラフのデータを設定
        for (index in monthlyFishingEventCount.indices) {
            val barEntry = BarEntry(index.toFloat(), monthlyFishingEventCount[index].fishingEventCount.toFloat())
            // 各エントリーに元のMonthlyFishingEventCountItemを保持する
            barEntry.data = monthlyFishingEventCount[index]
            entries.add(barEntry)
        }
        return BarDataSet(entries, "実釣履歴")
    }

    /**
     * 棒グラフに12ヶ月分表示させるため、不足している月を0件で補うデータ作成
     */
    private fun addEmptyDataIfNeeded(monthlyFishingEventCount: List<NewXMyDataMetaData.MonthlyFishingEventCountItem>): List<NewXMyDataMetaData.MonthlyFishingEventCountItem> {
        // The list must not be empty, because minBy throws on an empty list; both callers check
        // this first. For example, 9 months starting at 2024-04 get 3 zero-count months, 2024-01
        // to 2024-03, in front. Lists of 12 or more months are returned unchanged.
        if (monthlyFishingEventCount.size < 12) {
            val emptyDataList = mutableListOf<NewXMyDataMetaData.MonthlyFishingEventCountItem>()
            val emptyDataCount = 12 - monthlyFishingEventCount.size
            val earliestDate = monthlyFishingEventCount.minBy { it.yearMonth }.yearMonth
            var currentDate = earliestDate.minusMonths(1)
            for (i in 0 until emptyDataCount) {
                emptyDataList.add(NewXMyDataMetaData.MonthlyFishingEventCountItem(currentDate, 0))
                currentDate = currentDate.minusMonths(1)
            }
            emptyDataList.addAll(monthlyFishingEventCount)
            return emptyDataList.sortedBy { it.yearMonth }
        }
        return monthlyFishingEventCount
    }

    /**
     * 線を引っ張った際に足りない部分のデータを取得する
     */
    private fun fetchAdditionalFishingEvents(endYearMonth: YearMonth): Single<NewXMyDataMetaData> {
        // Runs the same query as getMyDataMetaData with the stored tackleId but makes no UI
        // updates. Months go to additionalFishingEvents and failures to
        // fetchAdditionalFishingEventsError; there is no switch to the main thread here.
        return graphQLQueryRepository.getMyDataMetaData(tackleId, endYearMonth)
            .compose(bindToLifecycle())
            .doOnSuccess { getMyDataMetaData -> additionalFishingEvents.accept(getMyDataMetaData.monthlyFishingEventCount) }
            .doOnError { fetchAdditionalFishingEventsError.accept(it) }
    }

    /**
     * 棒グラフを引っ張る操作を開始している場合。データを取得、不足している部分にデータを追加する処理
     */
    private fun subscribeAdditionalFishEvents() {
        // Subscribed once in onCreate and kept until onDestroy. The filter drops empty results,
        // and also results whose earliest month equals the earliest displayed month, treating them
        // as a repeat of what is already shown.
        additionalFishingEvents
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                //　同じデータの場合を防ぐ
                if (it.isEmpty()) return@filter false
                val endYearMonth = it.minBy { item -> item.yearMonth }.yearMonth
                val displayEndYearMonth = (displayMonthlyFishingEventCountData?.minBy { item -> item.yearMonth })?.yearMonth
                endYearMonth != displayEndYearMonth
            }
            .subscribe { monthlyFishingEventCountItem ->
                // データ取得完了時に実行される処理
                applyAdditionalFishingEvents(monthlyFishingEventCountItem)
            }
            .addTo(disposable)
    }

    /**
     * 不足していたデータを画面に表示させる処理
     */
    private fun applyAdditionalFishingEvents(monthlyFishingEventCountItem: List<NewXMyDataMetaData.MonthlyFishingEventCountItem>) {
        // Merges the new months into the displayed ones. On a duplicate month, distinctBy keeps
        // the displayed item because it comes first in the sum. For example, 12 displayed months
        // plus 12 new earlier months give 24 months and a count of 12. If nothing is displayed, as
        // after a reset, the result is discarded. During a drag the redraw is left to
        // onChartGestureEnd, which sees addBarChartFlag still set.
        val data = addEmptyDataIfNeeded(monthlyFishingEventCountItem)
        if (displayMonthlyFishingEventCountData != null) {
            val displayCount = displayMonthlyFishingEventCountData!!.size
            displayMonthlyFishingEventCountData = (displayMonthlyFishingEventCountData!! + data).distinctBy { it.yearMonth }.sortedBy { it.yearMonth }
            additionalFishingEventsCount = (displayMonthlyFishingEventCountData!!.size - displayCount).toFloat() // 何個のデータを新しく追加して表示させているのかのカウントを付与。リセットするときは0を代入
            if (!dragFlag) {
                updateBarChart() // 更新処理
            }
        }
    }

    /**
     * 棒グラフの線の部分を動かした際の監視処理
     */
    private fun setOnBarChartListener(): OnChartGestureListener {
        // Only gesture start, gesture end and translate act; the other callbacks are empty.
        return object : OnChartGestureListener {
            override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
                dragFlag = true // ドラッグ中のフラグ
            }

            override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
                dragFlag = false // 線を離すフラグ
                val data = displayMonthlyFishingEventCountData ?: return
                // A paging fetch was started during this gesture. The chart is redrawn with
                // whatever months have been merged, which also clears addBarChartFlag.
                // currentVisibleX is reset afterwards because updateBarChart has already used it
                // as the base position.
                if (addBarChartFlag) {
                    updateBarChart()
                    currentVisibleX = 5.0f
                }
                // If the gesture ended at the left edge, the notice is shown once, but only when
                // the earliest month is at or before oldestFishingEventDate and no fetch is
                // outstanding.
                if (currentVisibleX in -0.5f..0.0f) {
                    if (data.minBy { it.yearMonth }.yearMonth <= oldestFishingEventDate && !didShowAlert && !addBarChartFlag) {
                        showAlertIfNeeded()
                        didShowAlert = true
                    }
                }
            }

            override fun onChartLongPressed(me: MotionEvent?) {
                // Do nothing
            }

            override fun onChartDoubleTapped(me: MotionEvent?) {
                // Do nothing
            }

            override fun onChartSingleTapped(me: MotionEvent?) {
                // Do nothing
            }

            override fun onChartFling(me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float) {
                // Do nothing
            }

            override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {
                // Do nothing
            }

            /**
             * 動かすたびに内部データの更新、アラートの表示、日付表示の更新を行う処理
             */
            override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {
                // lowestVisibleX is read on every move, so a single drag can both start a fetch
                // and later show the notice.
                val barChartView = barChartView ?: return
                val data = displayMonthlyFishingEventCountData ?: return
                currentVisibleX = barChartView.lowestVisibleX
                // 左端に近づいたら過去分の実釣履歴を追加取得する
                if (currentVisibleX < 6) {
                    if (!didFetchOldestFishingEvent) {
                        val yearMonth = data.minBy { it.yearMonth }.yearMonth.minusMonths(1)
                        if (yearMonth <= oldestEndYearMonth) didFetchOldestFishingEvent = true
                        if (!addBarChartFlag) {
                            addBarChartFlag = true
                            // Errors already reach fetchAdditionalFishingEventsError through
                            // doOnError. The empty onError keeps RxJava from treating the error as
                            // unhandled.
                            fetchAdditionalFishingEvents(yearMonth)
                                .subscribeBy(onError = { })
                                .addTo(disposable)
                        }
                    }
                }
                if (currentVisibleX in -0.5f..0.1f) {
                    // Unlike the check at gesture end, this one also requires that no drag is in
                    // progress.
                    if (data.minBy { it.yearMonth }.yearMonth <= oldestFishingEventDate && !didShowAlert && !addBarChartFlag && !dragFlag) {
                        showAlertIfNeeded()
                        didShowAlert = true
                    }
                }

                // 日付文字列を表示させるための処理
                val dataPosition =
                    when {
                        // 1.最初の状態の日付表示変化がない場合の処理
                        barChartView.highestVisibleX <= 0 -> {
                            0
                        }

                        // 2.最後まで動かした場合の処理
                        barChartView.highestVisibleX.toInt() >= data.size -> {
                            data.size
                        }

                        // 3.途中の処理
                        else -> {
                            barChartView.highestVisibleX.toInt()
                        }
                    }
                // dataPosition turns the right-edge x into a list index, since x equals the index
                // in createBarDataSet. The label then shows the 12 months ending at that month.
                updateBarChartDisplayYearTextView(data[dataPosition].yearMonth)
            }
        }
    }

    /**
     * X軸のアイテム(月)を保持する
     */
    private fun barChartData(monthlyFishingEventCount: List<NewXMyDataMetaData.MonthlyFishingEventCountItem>): List<Int?> {
        // monthlyFishingEventCountItemから値を取得して月ごとのリストを生成するたけ
        val currentYear = LocalDate.now().year
        val monthlyFishingEvents = mutableListOf<Int?>()

        for (month in 1..12) {
            val monthItem = monthlyFishingEventCount.find {
                it.yearMonth.year == currentYear && it.yearMonth.monthValue == month
            }
            monthlyFishingEvents.add(monthItem?.fishingEventCount)
        }

        return monthlyFishingEvents
    }

    /**
     * The OK button only closes the dialog. Callers set didShowAlert, so the notice appears once
     * per load.
     */
    private fun showAlertIfNeeded() {
        AlertDialog.Builder(context)
            .setMessage(R.string.my_data_fishing_event_alert_text)
            .setPositiveButton(R.string.newx_alert_dialog_ok) { dialog, _ ->
                // Do nothing
            }
            .create()
            .show()
    }

    // 線を動かした際、初期表記に戻すための処理
    private fun resetProperties() {
        // Called at the start of every full bar chart load.
        currentVisibleX = 5f
        didShowAlert = false
        didFetchOldestFishingEvent = false
        displayMonthlyFishingEventCountData = null
        additionalFishingEventsCount = 0f
        dragFlag = false
        addBarChartFlag = false
    }

    // ライフサイクルに応じたセットアップ
    override fun onCreate(savedInstanceState: Bundle?) {
        // The relays are subscribed here, before reload in onResume can start a fetch. They stay
        // subscribed across view recreation until onDestroy.
        super.onCreate(savedInstanceState)
        subscribeIsFetching()
        subscribeAdditionalFishEvents()
        // faqBinding must exist before onResume, which underlines its text.
        faqBinding = LayoutFaqBinding.inflate(LayoutInflater.from(context))
        castDataBinding = LayoutMyDataCastDataBinding.inflate(LayoutInflater.from(context))
        cellDistanceBinding = CellDistanceListBinding.inflate(LayoutInflater.from(context))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Replaces the bar chart's data with an empty set until a load fills it.
        resetBarChart()
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads through the subclass.
        reload()
        faqBinding.faqText.paintFlags = Paint.UNDERLINE_TEXT_FLAG
    }

    override fun onDestroy() {
        // Disposes every subscription added to disposable, including the relay subscriptions made
        // in onCreate.
        disposable.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The chart views are dropped along with the view hierarchy. The paging paths null-check
        // barChartView before using it.
        pieChartView = null
        barChartView = null
        barChartDisplayYearTextView = null
    }

    // 棒グラフを元の設定に戻す
    private fun resetBarChart() {
        // Uses the same colour as the loaded data set. replaceAll only swaps existing elements, so
        // an empty list stays empty and the chart gets empty data.
        val dataSet = createBarDataSet(emptyList()).apply {
            color = "#B0E0E6".toColorInt()
        }
        barDataSets.replaceAll { dataSet }
        val barData = BarData(barDataSets)
        barChartView?.data = barData
        barChartView?.invalidate()
    }

    /**
     * 棒グラフ上部の年月日付表示部分の更新処理
     */
    private fun updateBarChartDisplayYearTextView(date: YearMonth) {
        // The window is the 12 months ending at date, but it never ends before the first shown
        // month plus 11. For example, with a first month of 2024-01, a date of 2024-05 gives
        // 2024-01 to 2024-12, and a date of 2025-03 gives 2024-04 to 2025-03.
        displayMonthlyFishingEventCountData ?: return
        val firstItem = displayMonthlyFishingEventCountData!![0]
        val lastItem = firstItem.yearMonth.plusMonths(11)
        val safeDate = if (date < lastItem) lastItem else date
        val lastDate = DateTimeFormatter.ofPattern("yyyy年M月").format(safeDate)
        val firstDate = DateTimeFormatter.ofPattern("yyyy年M月").format(safeDate.minusMonths(11))
        barChartDisplayYearTextView?.text = getString(R.string.my_data_fishing_event_display_year, firstDate, lastDate)
    }

    /**
     * 棒グラフのデータ更新
     */
    private fun updateBarChart() {
        // Rebuilds the data set from the merged months and keeps the view on the same bars: from
        // lowest x 3 with 12 months prepended, it moves to x 15. Clearing addBarChartFlag allows
        // the next fetch.
        val barChartView = barChartView ?: return
        val data = displayMonthlyFishingEventCountData ?: return
        val dataSet = createBarDataSet(data).apply {
            color = "#B0E0E6".toColorInt()
        }
        barDataSets.replaceAll { dataSet }
        (barChartView.data as BarData).notifyDataChanged()
        // データセットを再設定
        barChartView.notifyDataSetChanged()
        barChartView.setVisibleXRangeMaximum(12f) // 表示されるデータの数を設定
        val months = data.map { it.yearMonth.month.value.toString() }
        barChartView.xAxis.valueFormatter = IndexAxisValueFormatter(months)
        barChartView.isDragDecelerationEnabled = false
        // 追加読み込みした分だけ表示位置をずらす
        barChartView.moveViewToX(currentVisibleX + additionalFishingEventsCount)
        addBarChartFlag = false
        this.barChartView = barChartView
    }

    /**
     * JvmName avoids a JVM signature clash with the getter of the isFetching property below. The
     * call throws if that property has been set to null.
     */
    @JvmName("isFetchingRelay")
    protected fun isFetching(): BehaviorRelay<Boolean> {
        return isFetching!!
    }

    /**
     * Starts as false; subclasses push true and false around their fetches.
     */
    override var isFetching: BehaviorRelay<Boolean>? = BehaviorRelay.createDefault(false)

    fun subscribeIsFetching() {
        // Passes the relay and isResuming() to NewXLoadingDialogFragment's
        // subscribePresentingLoading on the child fragment manager. The returned subscription is
        // disposed in onDestroy.
        with(NewXLoadingDialogFragment) { childFragmentManager.subscribePresentingLoading(listOf(isFetching()), isResuming()) }.addTo(disposable)
    }

    /**
     * Assigned in onCreate and first used in onResume, so it is set before first use.
     */
    private lateinit var faqBinding: LayoutFaqBinding

    /**
     * Does nothing without a parent fragment. Otherwise it swaps R.id.container in the parent's
     * child fragment manager and adds the change to the back stack, so back returns to this
     * screen.
     */
    fun replaceFragment(replaceFragment: Fragment) {
        parentFragment ?: return
        parentFragment!!.childFragmentManager.beginTransaction()
            .replace(R.id.container, replaceFragment)
            .addToBackStack(null)
            .commit()
    }
}
