package com.lanvalin.official

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.ScatterChart
import com.google.android.material.tabs.TabLayout
import com.lanvalin.official.activity.WebviewActivity
import com.lanvalin.official.databinding.LayoutMreelCalendarWeekBinding
import com.lanvalin.official.mreel.fragment.myhistory.MReelTheDayFragment
import com.lanvalin.official.newx.fragment.myhistory.TheDayFragment
import com.lanvalin.official.repository.GraphQLQueryRepository
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.cloud.LocalCloudServer
import java.time.Duration
import java.time.YearMonth

/** J74–J80: the fishing history of the signed-in user, from the local cloud. */
@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    companion object {
        @BeforeClass @JvmStatic fun startCloud() { LocalCloudServer.start() }
        @AfterClass @JvmStatic fun stopCloud() { LocalCloudServer.stop() }
    }

    // each test starts from the seed data (a test here deletes a day)
    @Before fun start() { LocalCloudServer.start(); CrArea.start() }

    @Test
    fun timelineListsTheServersFishingMonth() {
        CrArea.signIn()
        val activity = CrArea.open(0)
        // the newest month (April 2024) opens with its casting day: 2 casts with the IMZ reel, longest 51.0 m
        val shown = CrArea.texts(activity.findViewById(R.id.expandableListView))
        assertTrue(shown.toString(), shown.containsAll(listOf("2024年4月", "2024/04/06", "2", "51.0", "My IMZ")))
    }

    @Test
    fun calendarMarksTheFishingDayAndOpensIt() {
        CrArea.signIn()
        val activity = CrArea.open(0)
        tap(activity.findViewById<TabLayout>(R.id.myHistoryTabLayout).getTabAt(1)!!.view)
        CrArea.run(2000)
        // page back from this month to April 2024, the seed user's fishing month
        val back = YearMonth.now().let { (it.year - 2024) * 12 + it.monthValue - 4 }
        repeat(back) { tap(activity.findViewById<View>(R.id.lastImage)) }
        CrArea.run(4000)
        assertEquals("2024年4月", activity.findViewById<TextView>(R.id.calendarMonthText).text.toString())
        val weeks = activity.findViewById<ViewGroup>(R.id.calendarDayLayout)
        val day6 = (0 until weeks.childCount).map { LayoutMreelCalendarWeekBinding.bind(weeks.getChildAt(it)) }
            .first { it.saturdayText.text == "6" }.saturdayLayout.getChildAt(0)
        tap(day6)
        CrArea.run(4000)
        // the day's review (J76) opens on that date
        assertEquals("2024年04月06日", activity.findViewById<TextView>(R.id.theDayCastingDate).text.toString())
        // its FAQ link opens the FAQ page
        val day = all(activity.supportFragmentManager).first { it is TheDayFragment }.requireView()
        tap(day.findViewById<TextView>(R.id.linkTextFaq))
        val faq = Robolectric.buildActivity(WebviewActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertTrue(shadowOf(faq.findViewById<WebView>(R.id.webView)).lastLoadedUrl.endsWith("pages/faq"))
        assertEquals("よくある質問", faq.findViewById<TextView>(R.id.titleTextView).text.toString())
    }

    @Test
    fun castingDayShowsItsCastsAndLongestCast() {
        CrArea.signIn()
        val activity = CrArea.open(0)
        tap(activity.findViewById<View>(R.id.foreground))
        CrArea.run(4000)
        // two casts on 2024-04-06, the longer one 51.0 m, each under its title
        val count = scrollTo(activity.findViewById<TextView>(R.id.theDayCastCountText))
        assertEquals("2回", count.text.toString())
        val longest = scrollTo(activity.findViewById<TextView>(R.id.theDayLongestDistanceText))
        assertEquals("51.0m", longest.text.toString())
        // read from the top: count, longest cast, the list's two orders as tabs, then the list
        val day = count.parent as View
        val tabs = day.findViewById<TabLayout>(R.id.tabLayout)
        val list = day.findViewById<RecyclerView>(R.id.castInfoTop10Fields)
        val order = listOf(R.id.theDayCastCountTitleText to "キャスト数", R.id.theDayLongestDistanceTitleText to "最長飛距離")
            .map { (id, title) -> scrollTo(activity.findViewById<TextView>(id)).also { assertEquals(title, it.text.toString()) } }
            .let { listOf(it[0], count, it[1], longest, tabs, list) }
            .map { top(scrollTo(it)) }
        assertEquals(order.sorted(), order)
        assertEquals(listOf("TOP5", "新しい順"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(2, scrollTo(list).adapter!!.itemCount)
        // the casts' chart: its time axis and the tackle's name, in a colour that reads on the chart's ground
        val chart = scrollTo(day.findViewById<ScatterChart>(R.id.scatterChartView))
        val times = chart.xAxis.run { computeLabelValues(axisMinimum, axisMaximum).map { valueFormatter.getAxisLabel(it, this) } }
        assertTrue(times.toString(), times.isNotEmpty() && times.all { it.startsWith("05:") })
        assertEquals(listOf("My IMZ"), chart.data.dataSets.map { it.label })
        val ground = (chart.background as ColorDrawable).color
        assertTrue(listOf(chart.xAxis, chart.axisLeft, chart.legend).all { ColorUtils.calculateContrast(it.textColor, ground) >= 3.0 })
    }

    /** [v]'s top within the page that scrolls it. */
    private fun top(v: View): Int = generateSequence(v) { it.parent as? View }.takeWhile { it !is androidx.core.widget.NestedScrollView && it !is android.widget.ScrollView }.sumOf { it.top }

    @Test
    fun castRowShowsItsBrakeActionScope() {
        CrArea.signIn()
        val activity = CrArea.open(0)
        tap(activity.findViewById<View>(R.id.foreground))
        CrArea.run(4000)
        // the top row is the longest cast (05:20, 51.0 m)
        tap(scrollTo(activity.findViewById<RecyclerView>(R.id.castInfoTop10Fields)).getChildAt(0))
        CrArea.run(2000)
        assertEquals("2024/04/06 05:20", activity.findViewById<TextView>(R.id.dateValue).text.toString())
        // brake power 2 is shown one-based; spool peak 3 counts in 20 ms = 2250 rpm; 300 samples = 6.0 s
        // (each beside its caption, with its unit)
        assertEquals(listOf(listOf("ブレーキ強度", "3"), listOf("最大スプール回転数", "2250", "rpm"), listOf("キャスト時間", "6.0", "秒")),
            listOf(R.id.brakeValue, R.id.spoolValue, R.id.castValue).map { CrArea.texts(scrollTo(activity.findViewById<View>(it)).parent as View) })
    }

    @Test
    fun memoForTheDayIsSavedToTheServer() {
        CrArea.signIn()
        val activity = CrArea.open(0)
        tap(activity.findViewById<View>(R.id.foreground))
        CrArea.run(4000)
        activity.findViewById<EditText>(R.id.noteEditText).setText("Two casts into the wind ")
        // a preset adds its own words
        tap(activity.findViewById<TextView>(R.id.notePreset1Button))
        tap(activity.findViewById<View>(R.id.saveNoteButton))
        CrArea.run(3000)
        // a completion notice, and the day's event holds the memo
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        val event = GraphQLQueryRepository(activity).getFishingEvent("e-0001", null).blockingGet().toNullable()
        assertEquals("Two casts into the wind 釣れた！", event?.note?.content?.note)
    }

    @Test
    fun verticalTripShowsItsDay() {
        CrArea.signIn()
        val activity = CrArea.open(0)
        // March 2024, the vertical reel's trip, is the second month: open it, then its trip
        val months = activity.findViewById<RecyclerView>(R.id.expandableListView)
        months.scrollToPosition(1)
        CrArea.run(500)
        tap(months.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.titleView))
        CrArea.run(4000)
        months.scrollToPosition(1)
        CrArea.run(500)
        // the trip's row names its boat inn and fishing type
        val row = CrArea.texts(months.findViewHolderForAdapterPosition(1)!!.itemView)
        assertTrue(row.toString(), row.containsAll(listOf("Harbor Maru", "タチウオジギング")))
        tap(months.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.foreground))
        CrArea.run(8000)
        // the trip's day review opens on its date, with the speed panels and the fishing report button
        val shown = CrArea.texts(activity.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("2024年03月16日", "巻取り速度", "フォール速度", "釣行レポート")))
        // each speed panel's bar runs from 遅い to 速い, and each band's hit count stands beside the band
        val day = all(activity.supportFragmentManager).first { it is MReelTheDayFragment }.requireView()
        for (panel in listOf(R.id.windingSpeed, R.id.fallSpeed).map { day.findViewById<View>(it) }) {
            val (slow, fast) = listOf(R.id.slowTextView, R.id.fastTextView).map { scrollTo(panel.findViewById<TextView>(it)) }
            assertEquals(listOf("遅い", "速い"), listOf(slow.text.toString(), fast.text.toString()))
            assertTrue(slow.right < fast.left)
            val rows = listOf(R.id.hit1Layout, R.id.hit2Layout, R.id.hit3Layout, R.id.hit4Layout, R.id.hit5Layout)
                .map { CrArea.texts(scrollTo(panel.findViewById<View>(it))) }
            assertEquals(listOf("1～2", "3～4", "5～6", "7～9", "Hi"), rows.map { it.first() })
            assertTrue(rows.toString(), rows.all { it.size == 2 })
        }
    }

    /** Slides [row] to the left with the finger as a user would, the screen drawn frame by frame meanwhile. */
    private fun swipeLeft(row: View) {
        val list = generateSequence(row.parent) { it.parent }.first { it is RecyclerView } as RecyclerView
        scrollTo(row)
        val at = IntArray(2).also { row.getLocationInWindow(it) }
        val listAt = IntArray(2).also { list.getLocationInWindow(it) }
        val y = (at[1] - listAt[1] + row.height / 2).toFloat()
        val from = list.width * 0.9f
        val t = SystemClock.uptimeMillis()
        fun frame() {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            row.rootView.draw(Canvas(Bitmap.createBitmap(row.rootView.width, row.rootView.height, Bitmap.Config.ARGB_8888)))
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0))
        for (i in 1..10) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, from - list.width * 0.07f * i, y, 0))
            frame()
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, from - list.width * 0.7f, y, 0))
        repeat(60) { frame() }
    }

    /** Taps the positive button of the dialog shown last. */
    private fun ok() = tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))

    @Test
    fun deletedDayIsGoneFromTheTimelineAndItsMonth() {
        CrArea.signIn()
        val activity = CrArea.open(0)
        // April 2024's casting day, slid open to its delete button, deleted and confirmed
        val row = activity.findViewById<View>(R.id.foreground)
        swipeLeft(row)
        tap((row.parent as View).findViewById(R.id.background))
        ok()
        CrArea.run(4000)
        ok() // the deletion's notice; the timeline reloads
        CrArea.run(4000)
        // with no tackle chosen, the day is gone and so is its month: March 2024 is the newest left
        val shown = CrArea.texts(activity.findViewById(R.id.expandableListView))
        assertTrue(shown.toString(), "2024/04/06" !in shown && "2024年4月" !in shown && "2024年3月" in shown)
    }
}
