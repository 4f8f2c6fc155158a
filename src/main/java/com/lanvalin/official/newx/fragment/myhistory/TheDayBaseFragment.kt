/*
 * Shows one fishing day's casts for one tackle: the cast count and longest distance, a top-5 or
 * most-recent cast list, a scatter chart of cast time against distance, and an editable note
 * stored as fishing event metadata. Subclasses supply the day's values and views through the
 * abstract and protected members, and show errors through presentFetchingFailure and
 * presentUpdatingNoteFailure. Note reads and writes go through the GraphQL repository when the
 * user is logged in online. When offline, or on network or unauthorized errors, they fall back to
 * the local data source, and offline writes also queue restoration objects in MReelManager. The
 * isFetching and isUpdating relays drive a loading dialog, and each Rx subscription made here is
 * added to disposables, which onDestroy disposes.
 */
package com.lanvalin.official.newx.fragment.myhistory

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lanvalin.official.R
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.entity.CastHistory
import com.lanvalin.official.entity.CastHistoryAndNote
import com.lanvalin.official.mreel.MReelCreateOrUpdateFishingEventMetadataMutationRestorationObject
import com.lanvalin.official.mreel.MReelDeleteFishingEventNoteMetadataMutationRestorationObject
import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.mreel.utils.tackleById
import com.lanvalin.official.newx.IMZFishingLocalDataSource
import com.lanvalin.official.newx.NewXLocalCastService
import com.lanvalin.official.newx.adapter.TheDayAdapter
import com.lanvalin.official.newx.fragment.BadgeNotifyFragment
import com.lanvalin.official.newx.fragment.NewXLoadingDialogFragment
import com.lanvalin.official.newx.model.NewXErrorViewErrorCode
import com.lanvalin.official.newx.model.entity.fishingdata.fishingevent.FishingEvent
import com.lanvalin.official.newx.model.entity.fishingdata.fishingevent.FishingEventNote
import com.lanvalin.official.newx.store.NewXStorable
import com.lanvalin.official.newx.store.NewXStore
import com.lanvalin.official.repository.GraphQLQueryRepository
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.utils.fontSizePartiallyChanged
import com.lanvalin.official.utils.isResuming
import com.github.mikephil.charting.charts.ScatterChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.ScatterData
import com.github.mikephil.charting.data.ScatterDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.jakewharton.rxrelay2.BehaviorRelay
import com.orhanobut.logger.Logger
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.time.DateTimeException
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit
import kotlin.math.max

/**
 * Acts as the TheDayAdapter listener: sortCastHistoryAndShowCastList hands this instance to every
 * adapter it builds, so row taps arrive in onClickCell.
 */
abstract class TheDayBaseFragment: BadgeNotifyFragment(), TheDayAdapter.TheDayAdapterListener {

  /**
   * Result code sent to the target fragment's onActivityResult once createFishingEventAndNote has
   * created a new fishing event.
   */
  object ResultCode {
    const val FISHING_EVENT_CREATED = 2
  }

  /**
   * Intent extra key under which the newly created fishing event id is sent with
   * ResultCode.FISHING_EVENT_CREATED.
   */
  object ExtraKeyForResult {
    const val CREATED_FISHING_EVENT_ID = "created_fishing_event_id"
  }

  // Provided by subclasses
  abstract var fishingEventId: String?
  abstract var castingEndAt: String
  /**
   * Parsed with LocalDateTime.parse, so it must be an ISO local date-time;
   * getTheDayStartAndEndUnix and addCreateOrUpdateFishingEventRestoration throw
   * DateTimeParseException otherwise.
   */
  abstract var castingStartAt: String
  /**
   * Kept as text; setCastCountAndDistance shows 0 when it does not parse as an Int.
   */
  abstract var castingCount: String
  /**
   * Kept as text; setCastCountAndDistance shows 0.0 when it does not parse as a Double.
   */
  abstract var castingMaxLength: String

  /**
   * Passed unchanged to every repository and local data source call; null is forwarded as is, and
   * only the restoration objects replace it with "".
   */
  open val tackleId: String? = null

  // Views
  protected var returnButton: Button? = null
  protected var saveNoteButton: Button? = null
  protected var linkTextFaq: TextView? = null
  protected var notePreset1Button: Button? = null
  protected var notePreset2Button: Button? = null
  protected var notePreset3Button: Button? = null
  protected var notePreset4Button: Button? = null
  protected var theDayLongestDistanceText: TextView? = null
  protected var numberTitleText: TextView? = null
  protected var theDayCastCountText: TextView? = null
  protected var castInfoTop10Fields: RecyclerView? = null
  protected var tabLayout: TabLayout? = null
  protected var noteEditText: TextView? = null

  // Other properties
  protected val graphQLQueryRepository: GraphQLQueryRepository by lazy {
    GraphQLQueryRepository(requireContext())
  }
  /**
   * The rows currently given to the adapter, at most five; onClickCell indexes this list, so its
   * order must match what the adapter shows.
   */
  protected var castHistoryOnTop5: List<CastHistoryAndNote> = emptyList()
  /**
   * Sorted in place by sortCastHistoryAndShowCastList, so its order changes each time the tab
   * changes.
   */
  protected var castHistoryOnTargetDate: ArrayList<CastHistoryAndNote> = arrayListOf()
  protected var disposables = CompositeDisposable()
  protected var adapter: TheDayAdapter? = null
  private var fishingEventMetadataNote: FishingEvent.Metadata<FishingEventNote>? = null

  /**
   * Also read through isFetching() below, which returns it non-null with !!; setting this property
   * to null would make that call throw.
   */
  override var isFetching: BehaviorRelay<Boolean>? = BehaviorRelay.createDefault<Boolean>(false)
  /**
   * The JvmName keeps this function from clashing with the JVM getter of the isFetching property.
   */
  @JvmName("isFetchingRelay")
  fun isFetching(): BehaviorRelay<Boolean> {
    return isFetching!!
  }

  /**
   * True while a note save or delete is running; cleared on every success and error path of
   * updateNote, deleteNote and their local fallbacks.
   */
  private val isUpdating = BehaviorRelay.createDefault<Boolean>(false)

  /**
   * Holds the text of the selected tab and is compared with the tab string resources. Only the
   * top5 and recent strings pick a list; any other text leaves the list unchanged.
   */
  private var currentTabText: String = ""

  /**
   * Kept so fetchData can remove the previous listener before adding a new one.
   */
  private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

  val fishingLocalDataSource: IMZFishingLocalDataSource = IMZFishingLocalDataSource()

  private val store: NewXStorable = NewXStore.getInstance()

  companion object {
    // Year-month-day pattern with Japanese unit characters; uuuu is the proleptic year field of
    // java.time.
    const val DATE_TIME_FORMAT = "uuuu年MM月dd日"
    // Hour-minute pattern used for the chart's x-axis labels.
    private const val CHART_CASTING_TIME_FORMAT = "HH:mm"
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    LayoutInflater.from(context)
    currentTabText = getString(R.string.the_day_cast_list_top5)
    // Ties the loading dialog to both relays, so it shows while either a fetch or an update is
    // running; the subscription lives until onDestroy.
    with(NewXLoadingDialogFragment) { childFragmentManager.subscribePresentingLoading(listOf(isFetching(), isUpdating), isResuming()) }.addTo(disposables)
  }
  override fun onDestroy() {
    // Disposed before super so no callback can reach views or dialogs of a destroyed fragment.
    disposables.dispose()
    super.onDestroy()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The fragment survives on the back stack while its view is recreated, so currentTabText
    // restores the tab last chosen. An empty value is treated as the top5 tab.
    if (currentTabText == "" || currentTabText == getString(R.string.the_day_cast_list_top5)) {
      // 1st Tab(top5)をデフォルトに設定
      tabLayout?.getTabAt(0)?.select()
    } else if (currentTabText == getString(R.string.the_day_cast_list_recent)) {
      // 2nd Tab(最新)をデフォルトに設定
      tabLayout?.getTabAt(1)?.select()
    }

    // Each preset button appends its string to the current note instead of replacing it, so
    // presets can be combined with typed text.
    notePreset1Button?.setOnClickListener {
      noteEditText?.append(getString(R.string.note_preset1))
    }

    notePreset2Button?.setOnClickListener {
      noteEditText?.append(getString(R.string.note_preset2))
    }

    notePreset3Button?.setOnClickListener {
      noteEditText?.append(getString(R.string.note_preset3))
    }

    notePreset4Button?.setOnClickListener {
      noteEditText?.append(getString(R.string.note_preset4))
    }

    // Saving also covers deletion: saveNote treats a blank note as a delete request.
    saveNoteButton?.setOnClickListener {
      this.saveNote()
    }

    returnButton?.setOnClickListener {
      // Pops this fragment off the parent back stack, going back to whatever pushed it.
      parentFragmentManager.popBackStack()
    }

    linkTextFaq?.setOnClickListener {
      (activity as? NewXActivity)?.startFAQWebView()
    }
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, including the return from CastDataDetailsFragment.
    this.fetchData()
  }

  /**
   * Passes the tapped cast and the day's summary strings to the detail screen; position indexes
   * castHistoryOnTop5, the same list the adapter was built from.
   */
  override fun onClickCell(position: Int) {
    val bundle = Bundle()
    bundle.putString("tackleId", castHistoryOnTop5[position].castHistory.tackleId)
    bundle.putString("castingDate", castHistoryOnTop5[position].castHistory.castingDate)
    bundle.putDouble("castingLength", castHistoryOnTop5[position].castHistory.castingLength)
    bundle.putString("theDayCastingStartAt", castingStartAt)
    bundle.putString("theDayCastingEndAt", castingEndAt)
    bundle.putString("theDayCastingCount", castingCount)
    bundle.putString("theDayCastingMaxLength", castingMaxLength)
    // Fixed marker string passed under the returnFragment key to the detail fragment.
    bundle.putString("returnFragment", "TheDayFragment")
    val transaction = parentFragmentManager.beginTransaction()
    val fragment = CastDataDetailsFragment()
    fragment.arguments = bundle
    transaction.replace(R.id.container, fragment)
    // Adding to the back stack lets the return button's popBackStack come back here with this
    // instance's fields intact.
    transaction.addToBackStack(null)
    transaction.commit()
  }

  private fun fetchData() {
    this.setCastCountAndDistance()
    // Removing the old listener first keeps one listener registered, however many times onResume
    // runs.
    tabSelectedListener?.let { tabLayout?.removeOnTabSelectedListener(it) }
    tabSelectedListener = object : TabLayout.OnTabSelectedListener {
      override fun onTabSelected(tab: TabLayout.Tab) {
        // Selecting a tab stores its text and rebuilds the list, so the tab labels must equal the
        // the_day_cast_list_top5 and the_day_cast_list_recent strings.
        currentTabText = tab.text.toString()
        sortCastHistoryAndShowCastList()
      }
      override fun onTabUnselected(tab: TabLayout.Tab) {}
      override fun onTabReselected(tab: TabLayout.Tab) {}
    }.also { tabLayout?.addOnTabSelectedListener(it) }
  }

  protected fun setCastCountAndDistance() {
    // Unparseable or empty text falls back to zero instead of throwing.
    val count = castingCount.toIntOrNull() ?: 0
    val maxLength = castingMaxLength.toDoubleOrNull() ?: 0.0

    // The number is formatted into the string resource, then the unit substring is passed to
    // fontSizePartiallyChanged to style that part of the text.
    val castingCountText = getString(R.string.casting_count, count)
    theDayCastCountText?.text = castingCountText.fontSizePartiallyChanged(
      getString(R.string.the_day_casting_count_unit))

    val castingLengthText = getString(R.string.casting_length, maxLength)
    theDayLongestDistanceText?.text = castingLengthText.fontSizePartiallyChanged(
      getString(R.string.the_day_longest_distance_unit))
  }

  @SuppressLint("CheckResult")
  protected fun getFishingEvent(fishingEventId: String) {
    // Raised before the request; each outcome below lowers it, either directly or through
    // getFishingEventFromLocalDB.
    this.isFetching().accept(true)
    graphQLQueryRepository.getFishingEvent(fishingEventId, tackleId)
      .observeOn(AndroidSchedulers.mainThread())
      .compose(this.bindToLifecycle())
      .subscribeBy(
        onSuccess = { fishingEventOp ->
          val fishingEvent = fishingEventOp.toNullable()
          Logger.d(fishingEvent)
          this.updateFishingEventMetadataNote(fishingEvent?.note)
          this.isFetching().accept(false)
        },
        onError = { error ->
          Logger.e(error, "fetchData failed")
          when (NewXErrorViewErrorCode.buildFrom(error)) {
            // ローカルデータを取得する
            is NewXErrorViewErrorCode.NetworkFailure,
            is NewXErrorViewErrorCode.Unauthorized -> {
              // Network and unauthorized failures fall back to the local note, which also lowers
              // isFetching when it finishes.
              this.getFishingEventFromLocalDB()
            }
            else -> {
              this.isFetching().accept(false)
              // Other errors end the fetch and leave the message to the subclass.
              this.presentFetchingFailure(error)
            }
          }
        }
      )
      .addTo(disposables)
  }

  protected fun getFishingEventFromLocalDB() {
    // Loads the locally stored note for this tackle and start time, on the io scheduler, with
    // results handled on the main thread.
    fishingLocalDataSource.getFishingData(tackleId, castingStartAt)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeBy(
        onSuccess = { fishing ->
          this.isFetching().accept(false)
          this.updateFishingEventMetadataNote(fishing.toFishingEventNote(), false)
        },
        onError = {
          this.isFetching().accept(false)
        }
      ).addTo(disposables)
  }

  protected fun settingChart(
    castHistoryOnTargetDate: ArrayList<CastHistoryAndNote>,
    scatterChartView: ScatterChart
  ) {
    // One chart series per tackle, ordered and coloured by chartData.
    val data = this.chartData(castHistoryOnTargetDate)
    // 予め必要な分だけエントリを追加する
    val scatterDataSets: ArrayList<IScatterDataSet> = arrayListOf()
    data.forEach { dataPart ->
      val entries: ArrayList<Entry> = arrayListOf()
      dataPart.castHistories.forEach { castHistory ->
        entries.add(
          Entry(
            castHistory.getCastingLocalDateTime().toLocalTime().toSecondOfDay().toFloat(),
            castHistory.castingLength.toFloat()
          )
        )
      }
      // Entries are sorted by x because the chart library's data sets look entries up by x and
      // expect ascending order.
      val dataSet = ScatterDataSet(entries.sortedBy { it.x }, dataPart.tackleName)
      dataSet.axisDependency = YAxis.AxisDependency.LEFT
      dataSet.color = dataPart.color
      dataSet.scatterShape = ScatterChart.ScatterShape.CIRCLE
      // Fixed circle size in the chart's units, with value labels turned off to keep the scatter
      // readable.
      dataSet.scatterShapeSize = 10F
      dataSet.setDrawValues(false)
      scatterDataSets.add(dataSet)
    }
    // Replaces any previous data on the chart with this day's series.
    scatterChartView.data = ScatterData(scatterDataSets)

    val timeLabelFormatter: ValueFormatter = object : ValueFormatter() {
      override fun getAxisLabel(value: Float, axis: AxisBase): String {
        // Seconds below zero are shifted forward by one day and seconds above 86399 back by one
        // day, so -60 becomes 86340 and shows "23:59". A value still out of range after the shift
        // makes ofSecondOfDay throw, and the label falls back to "00:00".
        val adjustedValue = if (value < 0) {
          // MEMO: 0未満の秒数は1日分(86400秒)を足してから変換する
          value.toLong() + 24 * 60 * 60
        } else if (value > (24 * 60 * 60 - 1)) {
          value.toLong() - 24 * 60 * 60
        } else {
          value.toLong()
        }
        val localTime = try {
          LocalTime.ofSecondOfDay(adjustedValue)
        } catch (e: DateTimeException) {
          return "00:00"
        }
        // x values are seconds of the day, so the label is that second shown as HH:mm; for example
        // 37800 shows 10:30.
        return DateTimeFormatter.ofPattern(CHART_CASTING_TIME_FORMAT).format(localTime)
      }
    }

    val xAxis: XAxis = scatterChartView.xAxis
    xAxis.isEnabled = true
    xAxis.textColor = Color.WHITE
    xAxis.position = XAxis.XAxisPosition.BOTTOM
    xAxis.setDrawGridLines(true)
    // Granularity of 120 seconds stops the axis from placing labels closer than two minutes apart
    // when zoomed in.
    xAxis.granularity = TimeUnit.SECONDS.toSeconds(120).toFloat()
    xAxis.valueFormatter = timeLabelFormatter
    // With no casts the axis is pinned to 0 to 1 so the chart does not compute a range from no
    // values.
    if (data.isEmpty() || data.all { it.castHistories.isEmpty() }) {
      xAxis.axisMinimum = 0F
      xAxis.axisMaximum = 1F
    } else {
      // Uses the same time-of-day seconds as the entries, so the axis bounds match the plotted
      // points.
      val xEntries = data.flatMap { it.castHistories }
        .map { castHistory -> castHistory.getCastingLocalDateTime().toLocalTime().toSecondOfDay().toFloat() }
      val minX = xEntries.minOrNull() ?: 0F
      val maxX = xEntries.maxOrNull() ?: 0F
      // The padding is the relative spread times 80, in seconds. For casts from 36000 (10:00) to
      // 39600 (11:00) it is 3600 / 36000 * 80 = 8, so the axis runs 35992 to 39608. A single
      // distinct time, or an earliest cast at second zero, gets 80 seconds on each side.
      val spaceRate = (if (maxX > minX && minX > 0F) {
        (maxX - minX) / minX
      } else {
        1F
      }) * 80
      // Points at the earliest and latest times therefore sit inside the axis instead of on its
      // edges.
      xAxis.axisMinimum = minX - spaceRate
      xAxis.axisMaximum = maxX + spaceRate
    }

    val leftAxis: YAxis = scatterChartView.axisLeft
    leftAxis.isEnabled = true
    leftAxis.textColor = Color.WHITE
    leftAxis.setDrawGridLines(false)
    // Distances start at zero, so the bottom of the chart always means 0 and bar heights compare
    // fairly.
    leftAxis.axisMinimum = 0F

    val rightAxis: YAxis = scatterChartView.axisRight
    rightAxis.isEnabled = false

    // Zooming is allowed only along the time axis.
    scatterChartView.isScaleXEnabled = true
    scatterChartView.isScaleYEnabled = false

    val legend = scatterChartView.legend
    legend.form = Legend.LegendForm.DEFAULT
    legend.textColor = Color.WHITE
    legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
    legend.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
    legend.orientation = Legend.LegendOrientation.HORIZONTAL
    legend.xEntrySpace = 15F
    legend.setWordWrapEnabled(true)

    // Shown by the chart only when it has no data object.
    scatterChartView.setNoDataText("データがありません")
    // Must follow the data and axis changes so the chart recomputes its ranges before invalidate
    // redraws it.
    scatterChartView.notifyDataSetChanged()
    scatterChartView.invalidate()
  }

  /**
   * One chart series: the tackle's display name, its series colour, and that tackle's casts.
   */
  data class CastDataWithColour(
    val tackleName: String,
    val color: Int,
    val castHistories: List<CastHistory>
  )

  private fun chartData(data: ArrayList<CastHistoryAndNote>): ArrayList<CastDataWithColour> {
    /**
     * Groups by tackleId and orders groups by cast count, largest first. With 7 casts on tackle A
     * and 3 on B, A takes index 0 (persianRed) and B index 1 (dodgerBlue). An empty input gives an
     * empty list.
     */
    val groupedCastHistories = data.groupBy { it.castHistory.tackleId }
    val groupedCastHistoriesEntries = groupedCastHistories.entries.toList()
      .sortedByDescending { it.value.size }
    /**
     * The series name comes from the first cast in each group; first() cannot fail because groupBy
     * builds no empty groups.
     */
    return ArrayList(groupedCastHistoriesEntries.mapIndexed { index, entry ->
      CastDataWithColour(
        entry.value.first().castHistory.tackleName,
        this.getColour(requireContext(), index),
        entry.value.map { it.castHistory }
      )
    })
  }

  /**
   * Indexes 0 to 4 get distinct colours; every index from 5 on shares chocolate, so series from
   * the sixth tackle on look the same.
   */
  private fun getColour(context: Context, index: Int): Int = when (index) {
    0 -> ContextCompat.getColor(context, R.color.persianRed)
    1 -> ContextCompat.getColor(context, R.color.dodgerBlue)
    2 -> ContextCompat.getColor(context, R.color.forestGreen)
    3 -> ContextCompat.getColor(context, R.color.sunflower)
    4 -> ContextCompat.getColor(context, R.color.blueViolet)
    else -> ContextCompat.getColor(context, R.color.chocolate)
  }

  protected fun updateFishingEventMetadataNote(
    fishingEventMetadataNote: FishingEvent.Metadata<FishingEventNote>?,
    isFirstLaunch: Boolean = false
  ) {
    // Stores the metadata for saveNote and deleteNote; a null argument clears both the field and
    // the note text.
    this.fishingEventMetadataNote = fishingEventMetadataNote
    noteEditText?.setText(fishingEventMetadataNote?.content?.note)

    if (isFirstLaunch) {
        noteEditText?.setText(fishingEventMetadataNote?.content?.note)

    }
  }

  private fun saveNote() {
    // Read once here; both the blank check and the save use this value.
    val inputNote = noteEditText?.text.toString()
    // 空のときは削除機能
    val context = noteEditText?.context
    // A blank note means delete: with stored metadata the user is asked to confirm deletion, and
    // with none there is nothing to delete, so a warning is shown.
    if (inputNote.isBlank() && context != null) {
      val noteMetadata = this.fishingEventMetadataNote
      if (noteMetadata != null) {
        // Not cancelable, so the dialog closes only through OK, which deletes, or Cancel, which
        // does nothing.
        AlertDialog.Builder(context)
          .setMessage(R.string.the_day_note_deletion_confirmation_message)
          .setPositiveButton(
            R.string.newx_alert_dialog_ok
          ) { _, _ ->
            this.deleteNote(noteMetadata)
          }
          .setNegativeButton(R.string.newx_alert_dialog_cancel) { _, _ -> }
          .setCancelable(false)
          .create()
          .show()
      } else {
        // Shown when the note is blank and no saved note exists.
        AlertDialog.Builder(context)
          .setMessage(R.string.the_day_note_violation_blank_text)
          .setPositiveButton(
            R.string.newx_alert_dialog_ok
          ) { _, _ -> }
          .create()
          .show()
      }
      // Ends a blank save here, since the dialog callbacks handle any deletion.
      return
    }

    // Built before the serialization check and only sent once that check passes.
    val fishingEventNote = FishingEventNote(note = inputNote)
    try {
      // Serializes the note only to test that Gson can encode it; the JSON is discarded and any
      // throwable shows the invalid-character dialog.
      Gson().toJson(FishingEventNote(inputNote))
    } catch (t: Throwable) {
      Logger.e(t, "toJson(fishingEventNote) failed")
      context?.let {
        AlertDialog.Builder(context)
          .setMessage(R.string.the_day_note_violation_invalid_character)
          .setPositiveButton(
            R.string.newx_alert_dialog_ok
          ) { _, _ -> }
          .create()
          .show()
      }
      return
    }
    // Reached only for a non-blank note that passed the serialization check.
    this.updateNote(fishingEventNote)
  }

  @SuppressLint("CheckResult")
  private fun updateNote(fishingEventNote: FishingEventNote) {
    // Raised before the online check; the offline path lowers it from saveFishingDataLocalDB's
    // callbacks.
    this.isUpdating.accept(true)
    val context = requireContext()
    // Offline users save locally only, which also queues restoration objects.
    if (!Utils.isLoginOnline(context)) {
      this.saveFishingDataLocalDB(fishingEventNote.note)
      return
    }
    val fishingEventId = this.fishingEventId
    // With a known event id only the note metadata is written; without one the event and its note
    // are created together, and the new id is stored for later saves.
    val observable =
      if (fishingEventId != null) {
        this.updateFishingEventNote(fishingEventId, fishingEventNote)
      } else {
        this.createFishingEventAndNote(fishingEventNote)
      }
    // After the server write succeeds, the note is also written locally with the current UTC time
    // as uuuu-MM-dd HH:mm. That local write's errors are dropped by onErrorComplete, so it never
    // changes the result shown to the user.
    observable
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeBy(
        onComplete = {
          this.isUpdating.accept(false)
          this.showUpdateMemoCompleteDialog()
          // ローカル保存
          val currentDateTime = DateTimeFormatter.ofPattern("uuuu-MM-dd HH:mm")
            .format(LocalDateTime.now(ZoneOffset.UTC))
          fishingLocalDataSource.saveFishingData(tackleId, castingStartAt, currentDateTime, fishingEventNote.note)
            .subscribeOn(Schedulers.io())
            .onErrorComplete()
            .subscribe()
            .addTo(disposables)
        },
        onError = { error ->
          Logger.e(error, "createFishingEventAndMetadata failed")
          when (NewXErrorViewErrorCode.buildFrom(error)) {
            is NewXErrorViewErrorCode.NetworkFailure,
            is NewXErrorViewErrorCode.Unauthorized -> {
              // ローカルに保存する
              saveFishingDataLocalDB(fishingEventNote.note)
            }
            else -> {
              // その他のエラー
              this.isUpdating.accept(false)
              // Failures other than network or unauthorized are not saved locally and go to the
              // subclass to present.
              this.presentUpdatingNoteFailure(error)
            }
        }
        }
      ).addTo(disposables)
  }

  private fun saveFishingDataLocalDB(note: String) {

    // A null time is passed here, unlike the online path, which passes the current UTC time.
    fishingLocalDataSource.saveFishingData(tackleId, castingStartAt, null, note)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeBy(
        onComplete = {
          this.isUpdating.accept(false)
          this.showUpdateMemoCompleteDialog()
        },
        onError = { error ->
          this.isUpdating.accept(false)
          this.presentUpdatingNoteFailure(error)
        }
      ).addTo(disposables)

    // Runs as soon as the local save is subscribed, not after it completes, so restoration objects
    // are queued even when the local write later fails.
    addCreateOrUpdateFishingEventRestoration()

  }

  private fun showUpdateMemoCompleteDialog() {
    // Does nothing when the fragment is no longer attached to a context.
    val context = this.context ?: return
    AlertDialog.Builder(context)
      .setTitle(R.string.the_day_note_updating_completion_title)
      .setMessage(R.string.the_day_note_updating_completion_message)
      .setPositiveButton(
        R.string.newx_alert_dialog_ok
      ) { _, _ ->
        if (!Utils.isLoginOnline(context)) {
          // Pressing OK reloads the note: offline from the local data source, online from the
          // server by event id.
          getFishingEventFromLocalDB()
        } else {
          // After a create, fishingEventId was already set in createFishingEventAndNote, so this
          // reload reaches the new event. With no id, nothing is reloaded.
          this.fishingEventId?.let {
            this.getFishingEvent(it)
          }
        }
      }
      .setCancelable(false)
      .create()
      .show()
  }

  abstract fun presentFetchingFailure(error: Throwable)

  abstract fun presentUpdatingNoteFailure(error: Throwable)

  private fun updateFishingEventNote(
    fishingEventId: String,
    fishingEventNote: FishingEventNote
  ): Completable {
    // Sends only the note, as a one-item metadata list; the repository's Single result is reduced
    // to completion.
    return this.graphQLQueryRepository.createOrUpdateFishingEventMetadata(
      fishingEventId,
      tackleId,
      listOf(fishingEventNote)
    )
      .ignoreElement()
  }

  private fun createFishingEventAndNote(fishingEventNote: FishingEventNote): Completable {
    // Creates the event for this day's start, end and tackle together with its note in one
    // request.
    return this.graphQLQueryRepository.createFishingEventAndMetadata(
      castingStartAt,
      castingEndAt,
      tackleId,
      listOf(fishingEventNote)
    ).doOnSuccess { data ->
      val createdFishingEventId = data.createFishingEventAndMetadata()
      // Saving the id here makes the next save update this event instead of creating another one.
      this.fishingEventId = createdFishingEventId
      // 作成したIDを呼び出し元のFragmentに通知する
      this.targetFragment?.onActivityResult(
        this.targetRequestCode,
        ResultCode.FISHING_EVENT_CREATED,
        Intent().putExtra(ExtraKeyForResult.CREATED_FISHING_EVENT_ID, createdFishingEventId)
      )
    }.ignoreElement()
  }

  /**
   * Reached only after the user confirms deletion of a blank note, so it always receives existing
   * metadata.
   */
  private fun deleteNote(fishingEventMetadataNote: FishingEvent.Metadata<FishingEventNote>) {
    this.isUpdating.accept(true)
    val context = requireContext()
    // Offline users delete only the local memo, and a restoration object is queued.
    if (!Utils.isLoginOnline(context)) {
      this.deleteLocalMemoAndAddRestorationObject()
      return
    }
    // Deletes by the metadata's own id, not by the fishing event id.
    this.graphQLQueryRepository.deleteFishingEventMetadata(fishingEventMetadataNote.id)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeBy(
        onSuccess = { _ ->
          this.isUpdating.accept(false)
          this.updateFishingEventMetadataNote(null)
          // ローカルの削除保存
          fishingLocalDataSource.deleteFishingMemo(tackleId, castingStartAt, null)
            .subscribeOn(Schedulers.io())
            .onErrorComplete()
            .subscribe()
            .addTo(disposables)
          this.showDeleteSuccessAlert()
        },
        onError = { error ->
          Logger.e(error, "createFishingEventAndMetadata failed")
          when (NewXErrorViewErrorCode.buildFrom(error)) {
            is NewXErrorViewErrorCode.NetworkFailure,
            is NewXErrorViewErrorCode.Unauthorized -> {
              // ローカルから削除する
              deleteLocalMemoAndAddRestorationObject()
            }
            else -> {
              // その他のエラー
              this.isUpdating.accept(false)
              // Only failures other than network or unauthorized skip the local fallback.
              this.presentUpdatingNoteFailure(error)
            }
          }

        }
      ).addTo(disposables)
  }

  private fun showDeleteSuccessAlert() {
    val context = this.context ?: return
    AlertDialog.Builder(context)
      .setTitle(R.string.the_day_note_deletion_completion_title)
      .setMessage(R.string.the_day_note_deletion_completion_message)
      .setPositiveButton(
        R.string.newx_alert_dialog_ok,
        { _, _ ->}
      )
      .setCancelable(false)
      .create()
      .show()
  }

  private fun deleteLocalMemoAndAddRestorationObject() {
    // Deletes the local memo for this tackle and start time; success clears the note field and
    // shows the deletion dialog.
    fishingLocalDataSource.deleteFishingMemo(tackleId, castingStartAt, null)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeBy(
        onComplete = {
          this.isUpdating.accept(false)
          this.updateFishingEventMetadataNote(null)
          this.showDeleteSuccessAlert()
        },
        onError = { error ->
          this.isUpdating.accept(false)
          this.presentUpdatingNoteFailure(error)
        }
      )
      .addTo(disposables)

    // The note field is blank whenever deletion is reached, so this queues both the
    // create-or-update object and the delete object.
    this.addCreateOrUpdateFishingEventRestoration()
  }

  protected fun getMaxCastingLength(castData: List<CastHistoryAndNote>?): Double? {
    // Returns null for a null or empty list so callers can tell "no casts" from a zero distance.
    if (castData == null || castData.isEmpty()) {
      return null
    }
    // Starts from the first cast and keeps the larger value; lengths 12.5, 30.1 and 18.0 give
    // 30.1.
    var maxEntry = castData.first().castHistory.castingLength
    castData.forEach { data ->
      maxEntry = max(maxEntry, data.castHistory.castingLength)
    }
    return maxEntry
  }

  protected fun getCastingCount(castData: List<CastHistoryAndNote>?): Int? {
    // Null stays null, and an empty list gives 0.
    return castData?.size
  }

  protected fun sortCastHistoryAndShowCastList() {
    // Each sort is stable, so the last sort decides the final order and earlier sorts only break
    // its ties. The size guards skip sorting lists of zero or one element.
    if (castHistoryOnTargetDate.size > 1)
      castHistoryOnTargetDate.sortByDescending { it.castHistory.tackleId }
    // Top5 ends ordered by distance, longest first; equal distances go by tackleId ascending, then
    // by castingDate newest first.
    if (currentTabText == getString(R.string.the_day_cast_list_top5)) {
      if (castHistoryOnTargetDate.size > 1)
        castHistoryOnTargetDate.sortByDescending { it.castHistory.castingDate }
      if (castHistoryOnTargetDate.size > 1)
        castHistoryOnTargetDate.sortBy { it.castHistory.tackleId }
      if (castHistoryOnTargetDate.size > 1)
        castHistoryOnTargetDate.sortByDescending { it.castHistory.castingLength }
      // take(5) copies the first five rows of the sorted list, or fewer when there are fewer
      // casts.
      castHistoryOnTop5 = castHistoryOnTargetDate.take(5)
      adapter = TheDayAdapter(castHistoryOnTop5, true, this)
      numberTitleText?.visibility = View.VISIBLE
    } else if (currentTabText == getString(R.string.the_day_cast_list_recent)) {
      // Recent ends ordered by castingDate, newest first, with equal dates ordered by tackleId
      // descending.
      if (castHistoryOnTargetDate.size > 1)
        castHistoryOnTargetDate.sortByDescending { it.castHistory.tackleId }
      if (castHistoryOnTargetDate.size > 1)
        castHistoryOnTargetDate.sortByDescending { it.castHistory.castingDate }
      castHistoryOnTop5 = castHistoryOnTargetDate.take(5)
      adapter = TheDayAdapter(castHistoryOnTop5, false, this)
      numberTitleText?.visibility = View.GONE
    }
    // Only a freshly built adapter is attached; with an unknown tab text the previous adapter
    // stays in place.
    adapter?.let {
      castInfoTop10Fields?.adapter = it
      it.listener = this
    }
    // Redraws the attached list, which may be the old adapter when neither tab matched.
    adapter?.notifyDataSetChanged()
  }

  protected fun checkOfTransitionsFromMyTackleView(): Boolean {

    // Reads the current value of the store's selected tackle for this history view.
    val selectedTackleOp = store.selectedMyTackleForMyHistory.value
    // Returns false when the store has no value yet or its optional is empty, and true only when a
    // tackle is selected.
    selectedTackleOp?.toNullable() ?: return false

    return true

  }

  private fun addCreateOrUpdateFishingEventRestoration() {
    // 復元用の操作を登録する
    val inputNote = noteEditText?.text.toString()
    // Built from the note field as it is now, so a blank field yields a blank note.
    val fishingEventNote = FishingEventNote(note = inputNote)
    val tackleId = this.tackleId
    // Year, month and day come from castingStartAt's local date; the time of day is dropped.
    val time = LocalDateTime.parse(castingStartAt)
    val year = time.year
    val month = time.monthValue
    val day = time.dayOfMonth
    // Queues a create-or-update of the note for replay; a null event id or tackle id is sent as
    // "".
    MReelManager.getInstance().mrAmplifyRestorationManager.add(
      MReelCreateOrUpdateFishingEventMetadataMutationRestorationObject(
        null,
        fishingEventId ?: "",
        listOf(fishingEventNote.buildMetadataInput()),
        tackleId ?: "",
        year,
        month,
        day
      )
    )

    // メモが空のときは削除操作も登録する
    if (inputNote.isBlank()) {
      // A blank note additionally queues a delete, so a deletion made offline is replayed as a
      // delete.
      MReelManager.getInstance().mrAmplifyRestorationManager.add(
        MReelDeleteFishingEventNoteMetadataMutationRestorationObject(
          null,
          fishingEventId ?: "",
          this.tackleId ?: "",
          year,
          month,
          day
        )
      )
    }

  }

  fun getTheDayStartAndEndUnix(): Pair<Long, Long> {
    //　その日の00:00から23:59までの範囲(エポック秒)
    val selectedDayCastStartTime = LocalDateTime.parse(castingStartAt)
    // Uses the device's zone, so the same castingStartAt can give different epoch ranges on
    // devices set to different zones.
    val zoneId = ZoneId.systemDefault()

    // Epoch seconds of the day's 00:00:00 in that zone.
    val selectedDayCastStartTimestampInMillis =
      ZonedDateTime.of(selectedDayCastStartTime.toLocalDate(), LocalTime.MIDNIGHT, zoneId).toEpochSecond()

    // LocalTime.MAX is 23:59:59.999999999 and toEpochSecond drops the fraction, so on a day with
    // no clock change this is start plus 86399.
    val selectedDayCastEndTimestampInMillis =
      ZonedDateTime.of(selectedDayCastStartTime.toLocalDate(), LocalTime.MAX, zoneId).toEpochSecond()

    // Both values are epoch seconds, which is the unit getLocalCastData passes to
    // NewXLocalCastService.
    return Pair(selectedDayCastStartTimestampInMillis, selectedDayCastEndTimestampInMillis)
  }

  /**
   * A computed property: each read calls getLocalCastData and returns a new Single.
   */
  @get:JvmName("localCastDataValue")
  val localCastData: Single<List<CastHistoryAndNote>> get() = getLocalCastData()

  fun getLocalCastData(): Single<List<CastHistoryAndNote>> {
    val startAndEndUnix = this.getTheDayStartAndEndUnix()

    return NewXLocalCastService.getLocalCastData(
      tackleId, startAndEndUnix.first, startAndEndUnix.second
    ).map { castHistories -> castHistories.map {
      // Looks up each cast's tackle in the store by id; a missing id or unknown tackle leaves the
      // name and product as "".
      val tackle = it.tackleId?.let { t -> store.tackleById(t) }
      val name = tackle?.tackleName ?: ""
      val product = tackle?.productName ?: ""
      it.toCastHistoryAndNote(name, product)
    } }

  }

}
