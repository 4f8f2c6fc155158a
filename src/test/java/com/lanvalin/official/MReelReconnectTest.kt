package com.lanvalin.official

import android.widget.ImageView
import com.lanvalin.official.common.store.CommonReelStore
import com.lanvalin.official.mreel.fragment.mytackles.MReelMyTackleReelListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.ble.ShadowStandInBluetoothDevice
import stubs.ble.StandInBleReel

/** J42: a registered m-Reel that goes out of range is reconnected by the app itself (its reconnect worker). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class MReelReconnectTest {
    private val m = MReelArea()
    @Before fun start() {
        m.start()
        // On a phone the app's process is named after the package, as the manifest names no other; Robolectric
        // leaves the application's process name unset on API 28+, and WorkManager then takes the app for a
        // secondary process and leaves its work to the system's job scheduler, which nothing runs here.
        if (m.app.applicationInfo.processName == null) m.app.applicationInfo.processName = m.app.packageName
    }
    @After fun stop() = m.stop()

    @Test
    fun droppedReelReconnectsByItself() = with(m) {
        val area = registerReel()
        val tackleId = tackleId()
        val connectedIds = mutableListOf<String?>()
        CommonReelStore.instance.connectedTackleId.subscribe { synchronized(connectedIds) { connectedIds += it.toNullable() } }
        runUntil { reel.isConnected && synchronized(connectedIds) { connectedIds.last() } == tackleId }
        // the reel goes out of range: the phone's stack reports that the link timed out
        reel.dropConnections(StandInBleReel.LINK_TIMEOUT)
        runUntil { synchronized(connectedIds) { null in connectedIds } }
        runUntil(60) { reel.isConnected && synchronized(connectedIds) { connectedIds.last() } == tackleId }
        // the reel's row shows it connected again
        val list = firstList(area.shown<MReelMyTackleReelListFragment>()!!.requireView())!!
        runUntil {
            (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<ImageView>(R.id.bluetoothImage) }
                .any { shadowOf(it.drawable).createdFromResId == R.drawable.bluetooth_on }
        }
        assertEquals(tackleId, CommonReelStore.instance.connectedTackleId.value?.toNullable())
    }
}
