package com.lanvalin.official

import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.activity.TopActivity
import com.lanvalin.official.adapter.BrakeSettingAdapter
import com.lanvalin.official.common.ReelPairingFragment
import com.lanvalin.official.common.ReelPairingRecyclerViewAdapter
import com.lanvalin.official.fragment.MainUnitSettingReelInfoRegistFragment
import com.lanvalin.official.fragment.RegisterMyTackleCompleteFragment
import com.lanvalin.official.fragment.RegisterMyTackleFragment
import com.lanvalin.official.mreel.fragment.mytackles.MReelMyTackleReelListFragment
import com.lanvalin.official.newx.fragment.ReelDetailFragment
import com.lanvalin.official.newx.fragment.mainUnitSetting.MainUnitSettingFragment
import com.lanvalin.official.newx.model.ble.BleDeviceLocalStorage
import com.lanvalin.official.repository.GraphQLQueryRepository
import io.reactivex.Single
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import stubs.ble.ShadowStandInBluetoothDevice
import stubs.ble.StandInBle
import stubs.ble.StandInNewXReel
import stubs.ble.StandInIMZ100Reel
import stubs.cloud.LocalCloudServer

// J37–J52: NewX reels over Bluetooth LE, from Top ▸ connected reels (NewXActivity, tab 2). One class per job
// that pairs: NewXManager keeps the Application of the first test in its JVM (each class runs in its own).

private val app get() = ApplicationProvider.getApplicationContext<Application>()

/** A reel of the model the cloud sells (IMZ-LB-TW-C); the seed user's tackle has serial SN0001. */
private fun newXReel(serial: String = "SN0100") =
    StandInNewXReel("D0:00:00:00:00:01", "NEWX-REEL-0001", model = "IMZ-LB-TW-C", serial = serial)

/** The screen shown in the setting tab's container (the scan puts the next ones in through the activity). */
private fun NewXActivity.settingScreen(): Fragment? =
    supportFragmentManager.findFragmentById(R.id.fragment_setting_container)
        ?: supportFragmentManager.fragments.firstNotNullOfOrNull { f ->
            f.childFragmentManager.findFragmentById(R.id.fragment_setting_container)
        }

private fun FragmentManager.find(cls: Class<out Fragment>): Fragment? =
    fragments.firstNotNullOfOrNull { if (cls.isInstance(it) && it.isVisible) it else it.childFragmentManager.find(cls) }

/** The started screens, last first. */
private fun startedScreens(): List<Intent> = generateSequence { shadowOf(app).nextStartedActivity }.toList()

/** Waits for the launcher (J35) to start NewXActivity, opens it and goes to the My Tackle tab. */
private fun openStartedArea(): NewXActivity {
    var intent: Intent? = null
    waitFor(40) {
        CrArea.run(500)
        intent = intent ?: startedScreens().firstOrNull { it.component?.className == NewXActivity::class.java.name }
        intent != null
    }
    val activity = Robolectric.buildActivity(NewXActivity::class.java, intent).setup().get()
    CrArea.run(2000)
    activity.changeTab(2)
    CrArea.run(4000)
    return activity
}

/** Top ▸ connected reels (through the first-launch clock notice; the launcher syncs the tackles and their settings). */
fun enterFromTop(): NewXActivity {
    val top = Robolectric.buildActivity(TopActivity::class.java).setup().get()
    CrArea.run(2000)
    tap(top.findViewById(R.id.newXButton))
    (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    return openStartedArea()
}

/** My Tackle ▸ Register ▸ Scan; the scan runs for 20 s (real time, an Rx timer). */
fun scan(activity: NewXActivity): NewXActivity {
    tap(activity.findViewById(R.id.registerButton))
    CrArea.run(1000)
    tap(activity.findViewById(R.id.scanButton))
    waitFor(30) { activity.settingScreen() is ReelPairingFragment }
    CrArea.run(1000)
    return activity
}

private fun foundReels(activity: NewXActivity): RecyclerView = activity.findViewById(R.id.bleDeviceRecyclerView)

/** J38 ▸ taps the found reel: the phone bonds with it, the app connects and asks for the main-unit information. */
fun pair(activity: NewXActivity) {
    startedScreens()
    tap((foundReels(activity).findViewHolderForAdapterPosition(0) as ReelPairingRecyclerViewAdapter.ViewHolder).deviceListLayout)
}

/** Opens the drop-down of [button] and picks its item [index] (the list is in the popup's own window). */
private fun pick(button: View, index: Int) {
    tap(button)
    CrArea.run(500)
    val global = Class.forName("android.view.WindowManagerGlobal")
    val views = global.getDeclaredField("mViews").apply { isAccessible = true }
        .get(global.getMethod("getInstance").invoke(null)) as List<*>
    val list = views.filterIsInstance<View>().last().let { root -> find(root, ListView::class.java)!! }
    list.performItemClick(list.getChildAt(index), index, list.adapter.getItemId(index))
    CrArea.run(500)
}

private fun <T : View> find(v: View, cls: Class<T>): T? =
    if (cls.isInstance(v)) cls.cast(v)
    else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), cls) } }

/** J39 ▸ names the tackle, picks PE 1.5 at 100 % and every brake pattern offered (the four without a condition), then taps Register. */
fun register(activity: NewXActivity) {
    waitFor(60) { activity.settingScreen() is RegisterMyTackleFragment }
    CrArea.run(3000)
    val screen = activity.settingScreen()!!.requireView()
    screen.findViewById<EditText>(R.id.tackleNameEditText).setText("New reel")
    pick(screen.findViewById(R.id.lineTypeButton), 2)
    pick(screen.findViewById(R.id.lineSizeButton), 1)
    pick(screen.findViewById(R.id.lineConditionButton), 5)
    val brakes = screen.findViewById<RecyclerView>(R.id.brakeSettingRecyclerView)
    assertEquals(4, brakes.adapter!!.itemCount)
    for (i in 0 until brakes.adapter!!.itemCount) {
        val name = (brakes.findViewHolderForAdapterPosition(i) as BrakeSettingAdapter.ViewHolder).binding.brakeNameTextView
        if (!name.isSelected) tap(name)
    }
    CrArea.run(500)
    val button = screen.findViewById<View>(R.id.footerButton)
    assertTrue(button.isEnabled)
    tap(button)
    waitFor(60) { activity.settingScreen() is RegisterMyTackleCompleteFragment }
    // J40: the complete screen says so
    CrArea.run(500)
    val title = scrollTo(activity.settingScreen()!!.requireView().findViewById<TextView>(R.id.titleView))
    assertEquals(app.getString(R.string.register_my_tackle_complete), title.text.toString())
}

/** J45 ▸ from the registration's complete screen: To My Tackle ▸ the "New reel" row's Detail; the detail page's view. */
fun openNewReelDetail(registering: NewXActivity): View {
    tap(registering.settingScreen()!!.requireView().findViewById(R.id.toMyTacklesButton))
    val activity = openStartedArea()
    val list = activity.supportFragmentManager.find(MReelMyTackleReelListFragment::class.java)!!.requireView()
    val tackles = list.findViewById<RecyclerView>(R.id.myTackleListLayout)
    waitFor { CrArea.run(500); tackles.childCount >= 3 }
    val row = (0 until tackles.childCount).map { tackles.getChildAt(it) }.single { "New reel" in CrArea.texts(it) }
    tap(row.findViewById(R.id.detailMyTackleButton))
    CrArea.run(6000)
    return activity.supportFragmentManager.find(ReelDetailFragment::class.java)!!.requireView()
}

/** The value of [single] once it has come (work on the app's threads may post back to the main looper). */
private fun <T : Any> await(single: Single<T>): T {
    var result: T? = null
    var error: Throwable? = null
    single.subscribe({ result = it }, { error = it })
    waitFor(30) { result != null || error != null }
    return result ?: throw error!!
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class NewXTest {
    companion object {
        @BeforeClass @JvmStatic fun startCloud() { LocalCloudServer.start() }
        @AfterClass @JvmStatic fun stopCloud() { LocalCloudServer.stop() }
    }

    private val reel = newXReel()

    @Before fun start() {
        CrArea.start()
        StandInBle.install(app, reel)
    }

    @Test
    fun scanListsTheNearbyReel() {
        val activity = scan(CrArea.open(2))
        val list = foundReels(activity)
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0) as ReelPairingRecyclerViewAdapter.ViewHolder
        assertEquals(reel.name, row.deviceNameTextView.text.toString())
    }
}

/** J38: the seed user's tackle t-0001 is this reel (serial SN0001). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class NewXRelinkTest {
    companion object {
        @BeforeClass @JvmStatic fun startCloud() { LocalCloudServer.start() }
        @AfterClass @JvmStatic fun stopCloud() { LocalCloudServer.stop() }
    }

    private val reel = newXReel(serial = "SN0001")

    @Before fun start() {
        CrArea.start()
        StandInBle.install(app, reel)
    }

    @Test
    fun pairingAReelThatIsAlreadyMyTackleRelinksItAndReopensTheArea() {
        CrArea.signIn()
        val activity = scan(enterFromTop())
        pair(activity)
        waitFor(90) { CrArea.run(500); startedScreens().any { it.component?.className == NewXActivity::class.java.name } }
        assertTrue(reel.bonded)
        // the tackle is linked to this reel, and the reel got the tackle's stored settings (its app id is the tackle's)
        assertEquals(reel.address, BleDeviceLocalStorage(app).getBondedDevice("t-0001")!!.deviceAddress)
        assertEquals("t-0001", reel.settingsAppId)
    }
}

/** J39, J45, J44: a reel the user has not registered yet (serial SN0100) is registered, and its detail page opened (▸ To My Tackle ▸ its row's Detail), then its reel info. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class NewXDetailTest {
    companion object {
        @BeforeClass @JvmStatic fun startCloud() { LocalCloudServer.start() }
        @AfterClass @JvmStatic fun stopCloud() { LocalCloudServer.stop() }
    }

    private val reel = newXReel()

    @Before fun start() {
        CrArea.start()
        StandInBle.install(app, reel)
    }

    @Test
    fun pairingANewReelRegistersItAndItsDetailPageShowsItsSettings() {
        CrArea.signIn()
        val registering = scan(enterFromTop())
        pair(registering)
        register(registering)
        // the cloud holds the new tackle, the reel took its id and brake patterns, the phone keeps it as its reel
        val tackle = await(GraphQLQueryRepository(app).getMyTackles()).myTackles().single { it.serialNumber() == "SN0100" }
        assertEquals("New reel", tackle.tackleName())
        assertEquals(tackle.tackleId(), reel.settingsAppId)
        assertTrue(reel.brakeInformation != null)
        assertEquals(reel.address, BleDeviceLocalStorage(app).getBondedDevice(tackle.tackleId())!!.deviceAddress)
        val detail = openNewReelDetail(registering)
        // the line and spool picked at registration, the brake patterns installed, no casts yet
        assertEquals("PE", detail.findViewById<TextView>(R.id.threadType).text.toString())
        assertEquals("1.5号", detail.findViewById<TextView>(R.id.thickness).text.toString())
        assertEquals("IMZLB", detail.findViewById<TextView>(R.id.spool_name_setting).text.toString())
        assertEquals(4, detail.findViewById<RecyclerView>(R.id.brakeSettingListView).adapter!!.itemCount)
        assertEquals("0回", detail.findViewById<TextView>(R.id.castingCountText).text.toString())
        // the values stand beside their titles
        assertEquals(app.getString(R.string.reel_detail_average_casting_length),
            scrollTo(detail.findViewById<TextView>(R.id.averageCastingLengthTitle)).text.toString())
        // J44 ▸ Main-unit settings ▸ reel info: a reel registered now is under warranty
        val screens = FragmentManager.findFragment<Fragment>(detail).parentFragmentManager
        tap(detail.findViewById(R.id.blockSettingInformationButton))
        CrArea.run(2000)
        val tabs = screens.find(MainUnitSettingFragment::class.java)!!.requireView().findViewById<TabLayout>(R.id.tabLayout)
        scrollTo((tabs.getChildAt(0) as ViewGroup).getChildAt(1)).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        CrArea.run(1000)
        // the reel's auto-sleep is not set yet (the body tab shows 5 min): leaving the tab asks first; Yes
        (ShadowDialog.getShownDialogs().last { it.isShowing } as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        CrArea.run(2000)
        val info = screens.find(MainUnitSettingReelInfoRegistFragment::class.java)!!.requireView()
        assertEquals("保証期間内", scrollTo(info.findViewById<TextView>(R.id.warranty_validity_text)).text.toString())
    }
}

/**
 * J39, J45, J41 for an IMZ100 (a reel of the IMZ100 product, serial SN0500): registered with the IMZ100's line and brake
 * masters, its detail page opened, and connected from there (one class: the reel managers keep the first test's Application).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class IMZ100DetailTest {
    companion object {
        @BeforeClass @JvmStatic fun startCloud() { LocalCloudServer.start() }
        @AfterClass @JvmStatic fun stopCloud() { LocalCloudServer.stop() }
    }

    private val reel = StandInIMZ100Reel("D0:00:00:00:00:05", "IMZ100-REEL-0500", serial = "SN0500")

    @Before fun start() {
        CrArea.start()
        StandInBle.install(app, reel)
    }

    @Test
    fun pairingANewIMZ100RegistersItAndItsDetailPageShowsItsSettings() {
        CrArea.signIn()
        val registering = scan(enterFromTop())
        pair(registering)
        // an IMZ100 is not bonded by the system: the pairing caution's OK goes on
        var caution: androidx.appcompat.app.AlertDialog? = null
        waitFor(30) { CrArea.run(500); caution = ShadowDialog.getShownDialogs().filterIsInstance<androidx.appcompat.app.AlertDialog>().lastOrNull { it.isShowing }; caution != null }
        caution!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        register(registering)
        val tackle = await(GraphQLQueryRepository(app).getMyTackles()).myTackles().single { it.serialNumber() == "SN0500" }
        assertEquals(tackle.tackleId(), reel.settingsAppId)
        val detail = openNewReelDetail(registering)
        // the IMZ100's own spool, its PE sizes and its four brake modes offered from the start
        assertEquals("PE", detail.findViewById<TextView>(R.id.threadType).text.toString())
        assertEquals("1.0号", detail.findViewById<TextView>(R.id.thickness).text.toString())
        assertEquals("IMZ100", detail.findViewById<TextView>(R.id.spool_name_setting).text.toString())
        assertEquals(4, detail.findViewById<RecyclerView>(R.id.brakeSettingListView).adapter!!.itemCount)
        // the IMZ100's first drag sound
        assertEquals(app.getString(R.string.main_unit_setting_operating_drag_sound_text) + "1", scrollTo(detail.findViewById<TextView>(R.id.dragSound)).text.toString())
        // J41 ▸ the detail page's Bluetooth icon: the reel, still connected from its registration, is disconnected (Yes),
        // then connected again (the phone bonded with it on the first connection)
        val icon = detail.findViewById<ImageView>(R.id.bluetoothImage)
        tap(icon)
        (ShadowDialog.getShownDialogs().last { it.isShowing } as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor(30) { CrArea.run(500); !reel.isConnected && shadowOf(icon.drawable).createdFromResId == R.drawable.bluetooth_off }
        tap(icon)
        waitFor(60) { CrArea.run(500); reel.isConnected && shadowOf(icon.drawable).createdFromResId == R.drawable.bluetooth_on }
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && app.getString(R.string.newx_bluetooth_connection_error) in CrArea.texts(it.window!!.decorView) })
    }
}
