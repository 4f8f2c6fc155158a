package com.lanvalin.official

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.amazonaws.amplify.generated.graphql.MyDataMetaDataV3Query
import com.amazonaws.amplify.generated.graphql.MyDataTEMAKIMetaDataQuery
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.mreel.fragment.mydata.MReelBadgeListFragment
import com.lanvalin.official.mreel.model.entity.MReelMyDataReelType
import com.lanvalin.official.mreel.model.entity.mydata.MReelMyDataMetaData
import com.lanvalin.official.newx.model.entity.mydata.NewXMyDataMetaData
import com.lanvalin.official.newx.fragment.mydata.MyDataSummaryFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.cloud.LocalCloudServer

/** J84, J85, J87 and J88: My Data totals and badges of the signed-in user, from the local cloud. */
@RunWith(RobolectricTestRunner::class)
class MyDataTest {
    companion object {
        /**
         * One server serves all tests of the class; none of them change the seed data, so they can
         * share it.
         */
        @BeforeClass @JvmStatic fun startCloud() { LocalCloudServer.start() }
        @AfterClass @JvmStatic fun stopCloud() { LocalCloudServer.stop() }
    }

    @Before fun start() { CrArea.start() }

    @Test
    fun myDataShowsTotalsAndBadgesFromTheServer() {
        CrArea.signIn()
        val activity = CrArea.open(1)
        val shown = CrArea.texts(activity.window.decorView)
        // two fishing trips (casting, vertical), and one of the three badges acquired
        assertTrue(shown.toString(), shown.contains("合計 2回"))
        assertTrue(shown.toString(), shown.contains("1/3"))
    }

    /** Picks [position] in the selection popup that [buttonId] opens. */
    private fun choose(activity: NewXActivity, buttonId: Int, position: Int) {
        tap(activity.findViewById<View>(buttonId))
        // Half a second of run time lets the popup open before it is read.
        CrArea.run(500)
        val popup = shadowOf(ApplicationProvider.getApplicationContext<Application>()).latestPopupWindow
        // The popup's content is either the ListView itself or a container whose first child is
        // the ListView.
        val list = popup.contentView.let { it as? ListView ?: (it as ViewGroup).getChildAt(0) as ListView }
        // getView builds a fresh row for position, so the entry need not be on screen;
        // performItemClick then notifies the list's listener as a tap would.
        list.performItemClick(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))
        // Six seconds cover the query for the chosen reel type and the redraw; the caller reads
        // the texts once, afterwards.
        CrArea.run(6000)
    }

    @Test
    fun verticalMyDataShowsTripsTimeAndCatches() {
        CrArea.signIn()
        val activity = CrArea.open(1)
        // The enum's ordinal is used as the row position, so the popup rows must follow the order
        // of MReelMyDataReelType.
        choose(activity, R.id.reelTypeSelectionButton, MReelMyDataReelType.VERTICAL.ordinal)
        // Read once, after the fixed wait; 06:00 to 11:00 is expected to print as 合計 5.0時間.
        val shown = CrArea.texts(activity.window.decorView)
        // the vertical reel's one trip: 06:00-11:00 with three fish
        assertTrue(shown.toString(), shown.containsAll(listOf("合計 1回", "合計 5.0時間", "合計 3匹")))
    }

    @Test
    fun castingMyDataShowsItsBadgesAndTheBadgeList() {
        CrArea.signIn()
        val activity = CrArea.open(1)
        choose(activity, R.id.reelTypeSelectionButton, MReelMyDataReelType.CASTING.ordinal)
        // the casting family's two badges in the strip, the acquired one with its name and date
        val shown = CrArea.texts(activity.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("1/2", "First cast", "2024/01/01")))
        // Only the resumed summary fragment is taken, and there must be exactly one.
        val summary = all(activity.supportFragmentManager).filterIsInstance<MyDataSummaryFragment>().single { it.isResumed }
        val strip = summary.requireView().findViewById<View>(R.id.badgeListView).findViewById<RecyclerView>(R.id.list)
        // Two items, matching the 1/2 the strip shows.
        assertEquals(2, strip.adapter!!.itemCount)
        // J88: the badge list
        tap(summary.requireView().findViewById(R.id.badgeListButton))
        // Four seconds let the badge list screen open before its fragment is looked up.
        CrArea.run(4000)
        val list = all(activity.supportFragmentManager).filterIsInstance<MReelBadgeListFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.list)
        // scrollTo returns the list it scrolled to, whose adapter must hold at least one badge.
        assertTrue(scrollTo(list).adapter!!.itemCount > 0)
        // each badge shows its image from the cloud
        waitFor { CrArea.run(200); (0 until list.childCount).all { list.getChildAt(it).findViewById<ImageView>(R.id.badgeImage).drawable != null } }
    }

    @Test
    fun myDataWithoutRatesOrMonthsReadsAsEmpty() {
        // the query leaves these fields null when the user has no such data
        val vertical = MReelMyDataMetaData.createFrom("1", MyDataTEMAKIMetaDataQuery.Data(
            MyDataTEMAKIMetaDataQuery.MyDataTEMAKIMetaData("MyDataReelMetaDataType", null, null, null, null, null, null)))
        // Null rates and null month counts must come out as empty collections.
        assertTrue(vertical.tackleUsageRate.isEmpty() && vertical.boatUsageRate.isEmpty() && vertical.fishingTypeUsageRate.isEmpty())
        assertTrue(vertical.fishingEventPerYearMonth.isEmpty())
        // Built with a count of 0 and every nullable field null.
        val casting = NewXMyDataMetaData.createFrom("1", MyDataMetaDataV3Query.Data(
            MyDataMetaDataV3Query.MyDataMetaDataV3("MyDataMetaDataType", 0, null, null, null)))
        assertTrue(casting.brakeModeRate.imzBrakeModeRate.isEmpty() && casting.monthlyFishingEventCount.isEmpty())
    }
}
