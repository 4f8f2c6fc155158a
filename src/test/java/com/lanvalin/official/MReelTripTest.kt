package com.lanvalin.official

import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.mreel.fragment.myhistory.MReelTheDayFragment
import com.lanvalin.official.mreel.linechart.MReelLineChart
import com.lanvalin.official.mreel.linechart.getLineData
import com.lanvalin.official.mreel.model.entity.MReelMyDataReelType
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.ble.ShadowStandInBluetoothDevice
import stubs.cloud.LocalCloudServer

/**
 * J61 + J55 → J74, J80, J84: what a reel recorded live reaches the history and My Data. The samples stay on the
 * phone (a ten-minute bucket is uploaded only once full or ten minutes old); the hit goes to the cloud.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class], qualifiers = "h1600dp")
class MReelRecordedTripTest {
    private val m = MReelArea(online = true)
    @Before fun start() = m.start()
    @After fun stop() = m.stop()

    /** The views with [id] under [v], lists laid out as on a screen. */
    private fun found(v: View, id: Int): List<View> {
        if (v is RecyclerView) m.layOut(v)
        return (if (v.id == id) listOf(v) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { found(g.getChildAt(it), id) } } ?: emptyList())
    }

    @Test
    fun liveTripReachesHistoryAndMyData() = with(m) {
        val area = registerReel()
        val id = tackleId()
        val live = openLive(area)
        val sensors = MReelManager.instance.localStorageRepository.reelSensorDao
        runUntil { sensors.getAllCount(id).blockingGet() >= 100 }
        // (1) the hit button: the cloud holds a catch of this reel
        click(live, R.id.fishingMarkRegisterButton)
        // the seed angler's data in the cloud stand-in
        val events = { LocalCloudServer.userData("ap-northeast-1:5f0c2b8e-1d3a-4e6f-8a9b-000000000001").getAsJsonArray("fishingEvents") }
        runUntil { events().any { e -> e.asJsonObject.getAsJsonArray("fishingEventMetadata").any { it.asJsonObject["tackleId"]?.asString == id } } }
        // (2) History: today's trip with this reel; its day charts the samples kept on the phone, the hit marked
        area.changeTab(0)
        var trip: View? = null
        runUntil { trip = found(area.window.decorView, R.id.foreground).firstOrNull { MReelArea.TACKLE_NAME in allTexts(it.parent as View) }; trip != null }
        assertTrue(LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd")) in allTexts(trip!!.parent as View))
        trip!!.performClick()
        runUntil { area.shown<MReelTheDayFragment>()?.view?.findViewById<MReelLineChart>(R.id.chart)?.getVisibleEntryList()?.isNotEmpty() == true }
        runUntil { area.findViewById<View>(R.id.fishingReport).isEnabled }
        val day = area.shown<MReelTheDayFragment>()!!.requireView().findViewById<View>(R.id.hitMarker)
        // the 10-second width charts every second
        day.findViewById<View>(R.id.width10secButton).performClick()
        runUntil { true }
        val entries = day.findViewById<MReelLineChart>(R.id.chart).getVisibleEntryList()
        val recorded = sensors.getAll(id).blockingGet().map { it.createdAt }.toSet()
        assertTrue(entries.size.toString(), entries.size >= 5)
        assertTrue(entries.all { getLineData(it).createdAt in recorded })
        // the reel's depth (12.3 m, drawn downwards) and the hit's marker
        assertEquals(-12.3f, entries.last().y, 0.01f)
        assertTrue(entries.any { getLineData(it).hit > 0 })
        // (3) My Data, vertical reels: the seed's one trip with three fish, and now this trip with its fish
        area.changeTab(1)
        runUntil { area.findViewById<View>(R.id.reelTypeSelectionButton) != null }
        area.findViewById<View>(R.id.reelTypeSelectionButton).performClick()
        runUntil { true }
        val list = shadowOf(app).latestPopupWindow.contentView.let { it as? ListView ?: (it as ViewGroup).getChildAt(0) as ListView }
        val at = MReelMyDataReelType.VERTICAL.ordinal
        list.performItemClick(list.adapter.getView(at, null, list), at, list.adapter.getItemId(at))
        runUntil { CrArea.texts(area.window.decorView).containsAll(listOf("合計 2回", "合計 4匹")) }
    }
}
