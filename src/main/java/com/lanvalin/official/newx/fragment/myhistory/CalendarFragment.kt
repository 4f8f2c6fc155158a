/*
 * Shows one month as a calendar of casting dates, marking each day with up to six tackle
 * indicators. onResume and the previous/next arrows fetch that month's casting dates through
 * NewXMyTackleManager. A successful fetch rebuilds the week rows, and tapping a marked day passes
 * that day's details to a parent MyHistoryPresenter. The shared calendar field holds the shown
 * month and is changed both by the arrows and by the day loop. The isLoading relay drives a
 * loading dialog: it is set true before each fetch and false on error or after each day view is
 * built.
 */
package com.lanvalin.official.newx.fragment.myhistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.amazonaws.amplify.generated.graphql.CastingDatesQuery
import com.lanvalin.official.R
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.activity.NewXErrorActivity
import com.lanvalin.official.databinding.FragmentCalendarBinding
import com.lanvalin.official.databinding.LayoutCalendarDayBinding
import com.lanvalin.official.databinding.LayoutCalendarWeekBinding
import com.lanvalin.official.databinding.LayoutFaqBinding
import com.lanvalin.official.entity.CastingDate
import com.lanvalin.official.newx.NewXMyTackleManager
import com.lanvalin.official.newx.fragment.NewXLoadingDialogFragment
import com.lanvalin.official.newx.model.NewXErrorViewErrorCode
import com.lanvalin.official.utils.AnalyticsHelper
import com.lanvalin.official.utils.isResuming
import com.jakewharton.rxrelay2.BehaviorRelay
import com.orhanobut.logger.Logger
import com.trello.rxlifecycle3.components.support.RxFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.CancellationException

class CalendarFragment : RxFragment() {

    // region properties of view

    private lateinit var binding: FragmentCalendarBinding
    /**
     * Inflated attached to binding.root in onCreateView, so the FAQ block sits inside the calendar
     * layout.
     */
    private lateinit var faqBinding: LayoutFaqBinding

    // endregion

    // region properties of model

    private var calendar: Calendar = Calendar.getInstance()
    /**
     * Entities from the last successful fetch; day click handlers search it to find the tapped
     * day's casting data.
     */
    private var castingDateList: List<CastingDate> = emptyList()

    // endregion

    // region properties of disposable

    private val newXMyTackleManager = NewXMyTackleManager.instance
    /**
     * The request in flight; it is disposed before a new fetch so a slow reply for an earlier
     * month cannot redraw over the current one.
     */
    private var disposableGetCastingDates: Disposable? = null
    /**
     * Holds the fetch and loading-dialog subscriptions; disposed in onDestroy.
     */
    private val disposable = CompositeDisposable()

    // endregion

    // region properties of IsLoading

    private val isLoading: BehaviorRelay<Boolean> = BehaviorRelay.create<Boolean>()

    // endregion

    // region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Subscribed in onCreate so the dialog already follows isLoading when the first fetch in
        // onResume sets it true.
        manageLoadingFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCalendarBinding.inflate(inflater)
        faqBinding = LayoutFaqBinding.inflate(inflater, binding.root, true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Refetches on every resume, so returning from another screen reloads the month currently
        // shown.
        fetchLastMonthCastingDates()
        AnalyticsHelper.Companion.NewX.sendScreenName(getString(R.string.calendar_screen_name))
    }

    override fun onDestroy() {
        disposable.dispose()
        super.onDestroy()
    }

    // endregion

    // region initialize

    private fun initView() {
        binding.lastImage.setOnClickListener {
            // After a draw the calendar sits on the month's last day; Calendar.add clamps the day,
            // so 31 March minus one month gives the end of February and the month stays correct.
            calendar.add(Calendar.MONTH, -1)
            fetchLastMonthCastingDates()
        }
        binding.nextImage.setOnClickListener {
            calendar.add(Calendar.MONTH, 1)
            fetchLastMonthCastingDates()
        }
        faqBinding.faqText.setOnClickListener {
            val activity = activity
            if (activity is NewXActivity) {
                activity.startFAQWebView()
            }
        }
    }

    // endregion

    // region methods

    private fun setCalendarView(castingDates: List<CastingDatesQuery.CastingDate>) {
        castingDateList = castingDates.map { castingDate -> CastingDate(castingDate) }
        // Keyed by day of month without a leading zero ("d"): a start of 2024-05-07T06:00 gives
        // key "7". A later casting date on the same day replaces the earlier entry, and distinct
        // drops repeated tackles.
        val sortedCastingDates = mutableMapOf<String, List<CastingDatesQuery.MyTackle>>()
        castingDateList.forEach { castingDate ->
            val formatter = DateTimeFormatter.ofPattern("d")
            val dateTime = LocalDateTime.parse(castingDate.castingStartAt, DateTimeFormatter.ISO_DATE_TIME)
            Logger.d("aaa " + dateTime.format(formatter))
            val beforeEndAt = dateTime.format(formatter)
            sortedCastingDates[beforeEndAt] = castingDate.myTackles.distinct()
        }

        // カレンダーの年月の文字列設定
        val dateFormat =
            SimpleDateFormat(getString(R.string.format_calendar_month), Locale.JAPANESE)
        // The month title uses a resource pattern with the Japanese locale.
        binding.calendarMonthText.text = dateFormat.format(calendar.time)

        // Clears the previous month's rows so switching months does not stack grids.
        binding.calendarDayLayout.removeAllViews()

        // 今月の一日目から最終日の日付までforを回す
        var calendarWeekLayout =
            LayoutCalendarWeekBinding.inflate(layoutInflater, binding.calendarDayLayout, false)
        // Days in the shown month, e.g. 30 for April and 29 for February 2024.
        val endDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        for (day in 1..endDay) {
            // This moves the shared calendar; after the loop it points at the last day, while year
            // and month stay unchanged for the next fetch.
            calendar.set(Calendar.DAY_OF_MONTH, day)
            // Rows run Sunday to Saturday. Saturday closes a row and starts a new one, and other
            // weekdays add their row only when they are the month's last day, so a partial final
            // week still appears. Example: a month ending on Wednesday the 31st adds its last row
            // at day 31. Cells before the 1st keep the layout's defaults.
            when (calendar.get(Calendar.DAY_OF_WEEK)) {
                Calendar.SUNDAY -> {
                    calendarWeekLayout.sundayText.text = "$day"
                    setCalendarDayView(calendarWeekLayout.sundayLayout, sortedCastingDates, "$day")
                    if (endDay == day) {
                        binding.calendarDayLayout.addView(calendarWeekLayout.root)
                    }
                }
                Calendar.MONDAY -> {
                    calendarWeekLayout.mondayText.text = "$day"
                    setCalendarDayView(calendarWeekLayout.mondayLayout, sortedCastingDates, "$day")
                    if (endDay == day) {
                        binding.calendarDayLayout.addView(calendarWeekLayout.root)
                    }
                }
                Calendar.TUESDAY -> {
                    calendarWeekLayout.tuesdayText.text = "$day"
                    setCalendarDayView(calendarWeekLayout.tuesdayLayout, sortedCastingDates, "$day")
                    if (endDay == day) {
                        binding.calendarDayLayout.addView(calendarWeekLayout.root)
                    }
                }
                Calendar.WEDNESDAY -> {
                    calendarWeekLayout.wednesdayText.text = "$day"
                    setCalendarDayView(calendarWeekLayout.wednesdayLayout, sortedCastingDates, "$day")
                    if (endDay == day) {
                        binding.calendarDayLayout.addView(calendarWeekLayout.root)
                    }
                }
                Calendar.THURSDAY -> {
                    calendarWeekLayout.thursdayText.text = "$day"
                    setCalendarDayView(calendarWeekLayout.thursdayLayout, sortedCastingDates, "$day")
                    if (endDay == day) {
                        binding.calendarDayLayout.addView(calendarWeekLayout.root)
                    }
                }
                Calendar.FRIDAY -> {
                    calendarWeekLayout.fridayText.text = "$day"
                    setCalendarDayView(calendarWeekLayout.fridayLayout, sortedCastingDates, "$day")
                    if (endDay == day) {
                        binding.calendarDayLayout.addView(calendarWeekLayout.root)
                    }
                }
                Calendar.SATURDAY -> {
                    calendarWeekLayout.saturdayText.text = "$day"
                    setCalendarDayView(calendarWeekLayout.saturdayLayout, sortedCastingDates, "$day")
                    binding.calendarDayLayout.addView(calendarWeekLayout.root)
                    // When the month ends on a Saturday, this fresh row is inflated but never
                    // added.
                    calendarWeekLayout = LayoutCalendarWeekBinding.inflate(
                        layoutInflater,
                        binding.calendarDayLayout,
                        false
                    )
                }
            }
        }
    }

    // endregion

    // region methods of API

    private fun fetchLastMonthCastingDates() {
        // Cancels the previous request before starting a new one.
        disposableGetCastingDates?.dispose()
        isLoading.accept(true)
        disposableGetCastingDates = newXMyTackleManager
            .getCastingDates(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                null
            )
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribeBy(
                onSuccess = {
                    setCalendarView(it)
                },
                onError = {
                    isLoading.accept(false)
                    if (it is CancellationException) {
                        return@subscribeBy
                    }
                    val context = context ?: return@subscribeBy
                    startActivity(
                        NewXErrorActivity.createIntent(
                            context,
                            getString(R.string.title_my_history),
                            NewXErrorViewErrorCode.buildFrom(it),
                            true
                        )
                    )
                }
            )
            .addTo(disposable)
    }

    // endregion

    // region methods of functions

    private fun setCalendarDayView(
        view: LinearLayout,
        sortedCastingDates: Map<String, List<CastingDatesQuery.MyTackle>>,
        beforeEndAt: String
    ) {
        // Null when the day has no casting date; the check below then skips all markers.
        val myTackleNum = sortedCastingDates[beforeEndAt]?.size
        val dayBinding = LayoutCalendarDayBinding.inflate(layoutInflater, view, false)
        // Only days with a casting date become clickable and show markers.
        if (sortedCastingDates.containsKey(beforeEndAt)) {
            val formatter = DateTimeFormatter.ofPattern("dd")
            view.setOnClickListener {
                (parentFragment as? MyHistoryPresenter)?.let {
                    // Pads "7" to "07" to match the two-digit "dd" format used in the search
                    // below.
                    var date = beforeEndAt
                    if (date.length == 1) {
                        date = "0$date"
                    }
                    // Takes the first casting date whose start falls on this day.
                    val castingDate = castingDateList.first {
                        LocalDateTime.parse(it.castingStartAt, DateTimeFormatter.ISO_DATE_TIME).format(formatter).toString() == date
                    }
                    // Counts and maximum length are passed as strings; the fishing event id may be
                    // null.
                    it.onSelectedDay(
                        castingDate.castingCount.toString(),
                        castingDate.maxLength.toString(),
                        castingDate.castingStartAt,
                        castingDate.castingEndAt,
                        castingDate.fishingEvent?.id()
                    )
                }
            }
            // The number of visible markers equals the tackle count, capped at six, e.g. eight
            // tackles show all six. For one to three tackles only those views are set; the others
            // keep the layout's default visibility. For four and five tackles the rest are set to
            // INVISIBLE, which keeps their space.
            when (myTackleNum) {
                0 -> {}
                1 -> dayBinding.tackle1View.visibility = View.VISIBLE
                2 -> {
                    dayBinding.tackle1View.visibility = View.VISIBLE
                    dayBinding.tackle2View.visibility = View.VISIBLE
                }
                3 -> {
                    dayBinding.tackle1View.visibility = View.VISIBLE
                    dayBinding.tackle2View.visibility = View.VISIBLE
                    dayBinding.tackle3View.visibility = View.VISIBLE
                }
                4 -> {
                    dayBinding.tackle1View.visibility = View.VISIBLE
                    dayBinding.tackle2View.visibility = View.VISIBLE
                    dayBinding.tackle3View.visibility = View.VISIBLE
                    dayBinding.tackle4View.visibility = View.VISIBLE
                    dayBinding.tackle5View.visibility = View.INVISIBLE
                    dayBinding.tackle6View.visibility = View.INVISIBLE
                }
                5 -> {
                    dayBinding.tackle1View.visibility = View.VISIBLE
                    dayBinding.tackle2View.visibility = View.VISIBLE
                    dayBinding.tackle3View.visibility = View.VISIBLE
                    dayBinding.tackle4View.visibility = View.VISIBLE
                    dayBinding.tackle5View.visibility = View.VISIBLE
                    dayBinding.tackle6View.visibility = View.INVISIBLE
                }
                else -> {
                    dayBinding.tackle1View.visibility = View.VISIBLE
                    dayBinding.tackle2View.visibility = View.VISIBLE
                    dayBinding.tackle3View.visibility = View.VISIBLE
                    dayBinding.tackle4View.visibility = View.VISIBLE
                    dayBinding.tackle5View.visibility = View.VISIBLE
                    dayBinding.tackle6View.visibility = View.VISIBLE
                }
            }
        }
        // Every day cell gets a day view, with or without casting data.
        view.addView(dayBinding.root)
        // Runs once per day, so a draw emits false about 28–31 times; the first of these ends the
        // loading state.
        isLoading.accept(false)
    }

    // endregion

    // region delegate

    private fun manageLoadingFragment() {
        // Lets the dialog follow isLoading using the current resume state; the returned
        // subscription is disposed with the others in onDestroy.
        with(NewXLoadingDialogFragment) {
            childFragmentManager.subscribePresentingLoading(
                listOf(isLoading),
                isResuming()
            )
        }
            .addTo(disposable)
    }

    // endregion
}
