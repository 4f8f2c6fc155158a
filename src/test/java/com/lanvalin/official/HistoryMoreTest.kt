package com.lanvalin.official

import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.mreel.fragment.myhistory.MReelActionScopeFragment
import com.lanvalin.official.mreel.fragment.myhistory.MReelFishingReportFragment
import com.lanvalin.official.mreel.fragment.myhistory.MReelTheDayFragment
import com.lanvalin.official.mreel.model.entity.MReelMyDataReelType
import com.lanvalin.official.newx.fragment.mydata.MyDataTackleFragment
import com.lanvalin.official.repository.GraphQLQueryRepository
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.cloud.LocalCloudServer

/** Walks the fragments of [fm] and their children. */
private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

private inline fun <reified T : Fragment> NewXActivity.shown(): T? = all(supportFragmentManager).filterIsInstance<T>().lastOrNull { it.isResumed }

/** Picks the item showing [text] in the selection popup that [button] opens. */
private fun pick(button: View, text: String) {
    button.performClick()
    CrArea.run(500)
    val popup = shadowOf(ApplicationProvider.getApplicationContext<Application>()).latestPopupWindow
    val list = popup.contentView.let { it as? ListView ?: (it as ViewGroup).getChildAt(0) as ListView }
    val position = (0 until list.adapter.count).first { text in CrArea.texts(list.adapter.getView(it, null, list)) }
    list.performItemClick(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))
    CrArea.run(1000)
}

/** J80–J83: the seed MReel trip e-0002 (2024-03-16, sensor log 06:00–07:00 UTC in the storage stand-in). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class HistoryMoreTest {
    companion object {
        @BeforeClass @JvmStatic fun startCloud() { LocalCloudServer.start() }
        @AfterClass @JvmStatic fun stopCloud() { LocalCloudServer.stop() }
    }

    @Before fun start() { CrArea.start() }

    /** History tab ▸ March 2024 ▸ the vertical reel's trip, once its sensor log is loaded. */
    private fun openTrip(): NewXActivity {
        CrArea.signIn()
        val activity = CrArea.open(0)
        val months = activity.findViewById<RecyclerView>(R.id.expandableListView)
        months.scrollToPosition(1)
        CrArea.run(500)
        months.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.titleView).performClick()
        CrArea.run(4000)
        months.scrollToPosition(1)
        CrArea.run(500)
        months.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.foreground).performClick()
        waitFor(60) { CrArea.run(500); activity.findViewById<View>(R.id.fishingReport)?.isEnabled == true && activity.shown<MReelTheDayFragment>() != null }
        CrArea.run(3000)
        return activity
    }

    @Test
    fun fishingReportSumsUpTheTripsSensorLog() {
        val activity = openTrip()
        activity.findViewById<View>(R.id.fishingReport).performClick()
        CrArea.run(2000)
        val report = activity.shown<MReelFishingReportFragment>()!!
        println("REPORT " + CrArea.texts(report.requireView()))
    }

    @Test
    fun hitMarkerIsRegisteredOnTheServer() {
        val activity = openTrip()
        val day = activity.shown<MReelTheDayFragment>()!!.requireView()
        println("DAY " + CrArea.texts(day))
        pick(day.findViewById(R.id.hourButton), "6時")
        pick(day.findViewById(R.id.minuteButton), "45分")
        pick(day.findViewById(R.id.secondButton), "10秒")
        println("DAY2 " + CrArea.texts(day))
        day.findViewById<View>(R.id.registerButton).performClick()
        CrArea.run(4000)
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { println("DIALOG " + CrArea.texts(it.window!!.decorView)) }
        val event = GraphQLQueryRepository(activity).getTEMAKIFishingEvent("e-0002", "t-0002").blockingGet().toNullable()
        println("CATCHES " + event?.fishingCatchAt?.map { it.content?.fishingCatchAt })
    }

    @Test
    fun actionScopeOfAWindUp() {
        val activity = openTrip()
        val day = activity.shown<MReelTheDayFragment>()!!.requireView()
        pick(day.findViewById(R.id.startHourButton), "6時")
        pick(day.findViewById(R.id.startMinutesButton), "30分")
        pick(day.findViewById(R.id.startSecondsButton), "0秒")
        pick(day.findViewById(R.id.endHourButton), "6時")
        pick(day.findViewById(R.id.endMinutesButton), "31分")
        pick(day.findViewById(R.id.endSecondsButton), "0秒")
        day.findViewById<View>(R.id.showButton).performClick()
        CrArea.run(2000)
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { println("DIALOG " + CrArea.texts(it.window!!.decorView)) }
        val scope = activity.shown<MReelActionScopeFragment>()
        println("SCOPE " + scope?.let { CrArea.texts(it.requireView()) })
    }

    @Test
    fun castingMyDataShowsTheCastTotals() {
        CrArea.signIn()
        val activity = CrArea.open(1)
        activity.findViewById<View>(R.id.reelTypeSelectionButton).performClick()
        CrArea.run(500)
        val popup = shadowOf(ApplicationProvider.getApplicationContext<Application>()).latestPopupWindow
        val list = popup.contentView.let { it as? ListView ?: (it as ViewGroup).getChildAt(0) as ListView }
        val position = MReelMyDataReelType.CASTING.ordinal
        list.performItemClick(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))
        CrArea.run(6000)
        println("MYDATA " + CrArea.texts(activity.window.decorView))
    }

    @Test
    fun tackleMyDataFromTheReelDetail() {
        CrArea.signIn()
        val activity = CrArea.open(2)
        activity.findViewById<View>(R.id.detailMyTackleButton).performClick()
        CrArea.run(6000)
        activity.findViewById<View>(R.id.checkHistoryFishingButton).performClick()
        CrArea.run(6000)
        val tackle = activity.shown<MyDataTackleFragment>()
        println("TACKLE " + tackle?.let { CrArea.texts(it.requireView()) })
    }
}
