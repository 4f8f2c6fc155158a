package com.lanvalin.official

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.lanvalin.official.databinding.LayoutMreelCalendarWeekBinding
import com.lanvalin.official.repository.GraphQLQueryRepository
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.cloud.LocalCloudServer
import java.time.YearMonth

/** J74–J80: the fishing history of the signed-in user, from the local cloud. */
@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    companion object {
        @BeforeClass @JvmStatic fun startCloud() { LocalCloudServer.start() }
        @AfterClass @JvmStatic fun stopCloud() { LocalCloudServer.stop() }
    }

    @Before fun start() { CrArea.start() }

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
        activity.findViewById<TabLayout>(R.id.myHistoryTabLayout).getTabAt(1)!!.also { assertTrue(it.view.isShown) }.select()
        CrArea.run(2000)
        // page back from this month to April 2024, the seed user's fishing month
        val back = YearMonth.now().let { (it.year - 2024) * 12 + it.monthValue - 4 }
        repeat(back) { activity.findViewById<View>(R.id.lastImage).also { assertTrue(it.isShown) }.performClick() }
        CrArea.run(4000)
        assertEquals("2024年4月", activity.findViewById<TextView>(R.id.calendarMonthText).text.toString())
        val weeks = activity.findViewById<ViewGroup>(R.id.calendarDayLayout)
        val day6 = (0 until weeks.childCount).map { LayoutMreelCalendarWeekBinding.bind(weeks.getChildAt(it)) }
            .first { it.saturdayText.text == "6" }.saturdayLayout.getChildAt(0)
        assertTrue(day6.isShown)
        day6.performClick()
        CrArea.run(4000)
        // the day's review (J76) opens on that date
        assertEquals("2024年04月06日", activity.findViewById<TextView>(R.id.theDayCastingDate).text.toString())
    }

    @Test
    fun castingDayShowsItsCastsAndLongestCast() {
        CrArea.signIn()
        val activity = CrArea.open(0)
        activity.findViewById<View>(R.id.foreground).also { assertTrue(it.isShown) }.performClick()
        CrArea.run(4000)
        // two casts on 2024-04-06, the longer one 51.0 m
        assertEquals("2回", activity.findViewById<TextView>(R.id.theDayCastCountText).text.toString())
        assertEquals("51.0m", activity.findViewById<TextView>(R.id.theDayLongestDistanceText).text.toString())
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.castInfoTop10Fields).adapter!!.itemCount)
        // the list's two orders, as tabs
        assertTrue(CrArea.texts(activity.window.decorView).containsAll(listOf("TOP5", "新しい順")))
    }

    // a tall screen, so the cast list below the day's header is laid out
    @Test @Config(qualifiers = "h1600dp")
    fun castRowShowsItsBrakeActionScope() {
        CrArea.signIn()
        val activity = CrArea.open(0)
        activity.findViewById<View>(R.id.foreground).also { assertTrue(it.isShown) }.performClick()
        CrArea.run(4000)
        // the top row is the longest cast (05:20, 51.0 m)
        activity.findViewById<RecyclerView>(R.id.castInfoTop10Fields).getChildAt(0).performClick()
        CrArea.run(2000)
        assertEquals("2024/04/06 05:20", activity.findViewById<TextView>(R.id.dateValue).text.toString())
        // brake power 2 is shown one-based; spool peak 3 counts in 20 ms = 2250 rpm; 300 samples = 6.0 s
        assertEquals("3", activity.findViewById<TextView>(R.id.brakeValue).text.toString())
        assertEquals("2250", activity.findViewById<TextView>(R.id.spoolValue).text.toString())
        assertEquals("6.0", activity.findViewById<TextView>(R.id.castValue).text.toString())
    }

    @Test
    fun memoForTheDayIsSavedToTheServer() {
        CrArea.signIn()
        val activity = CrArea.open(0)
        activity.findViewById<View>(R.id.foreground).also { assertTrue(it.isShown) }.performClick()
        CrArea.run(4000)
        activity.findViewById<EditText>(R.id.noteEditText).setText("Two casts into the wind ")
        // a preset adds its own words
        activity.findViewById<TextView>(R.id.notePreset1Button).also { assertTrue(it.isShown) }.performClick()
        activity.findViewById<View>(R.id.saveNoteButton).also { assertTrue(it.isShown) }.performClick()
        CrArea.run(3000)
        // a completion notice, and the day's event holds the memo
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        val event = GraphQLQueryRepository(activity).getFishingEvent("e-0001", null).blockingGet().toNullable()
        assertEquals("Two casts into the wind 釣れた！", event?.note?.content?.note)
    }

    @Test @Config(qualifiers = "h1600dp")
    fun verticalTripShowsItsDay() {
        CrArea.signIn()
        val activity = CrArea.open(0)
        // March 2024, the vertical reel's trip, is the second month: open it, then its trip
        val months = activity.findViewById<RecyclerView>(R.id.expandableListView)
        months.scrollToPosition(1)
        CrArea.run(500)
        months.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.titleView).also { assertTrue(it.isShown) }.performClick()
        CrArea.run(4000)
        months.scrollToPosition(1)
        CrArea.run(500)
        // the trip's row names its boat inn and fishing type
        val row = CrArea.texts(months.findViewHolderForAdapterPosition(1)!!.itemView)
        assertTrue(row.toString(), row.containsAll(listOf("Harbor Maru", "タチウオジギング")))
        months.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.foreground).also { assertTrue(it.isShown) }.performClick()
        CrArea.run(8000)
        // the trip's day review opens on its date, with the speed panels and the fishing report button
        val shown = CrArea.texts(activity.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("2024年03月16日", "巻取り速度", "フォール速度", "釣行レポート")))
    }
}
