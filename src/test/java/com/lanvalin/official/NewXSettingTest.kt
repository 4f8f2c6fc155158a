package com.lanvalin.official

import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.app.Notification
import com.lanvalin.official.newx.service.ReelRequestReceiveService
import com.lanvalin.official.mreel.MReelManager
import kotlinx.coroutines.runBlocking
import android.app.NotificationManager
import com.amplifyframework.auth.cognito.options.AWSCognitoAuthSignInOptions
import com.amplifyframework.auth.cognito.options.AuthFlowType
import com.lanvalin.official.utils.AmplifyManager
import com.lanvalin.official.utils.Utils
import android.os.Looper
import com.lanvalin.official.activity.TopActivity
import org.robolectric.Robolectric
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.common.store.CommonReelStore
import com.lanvalin.official.mreel.model.entity.NewXMyTackleReelType
import com.lanvalin.official.newx.fragment.NewXSettingFragment
import com.lanvalin.official.newx.fragment.ReelDetailFragment
import com.lanvalin.official.newx.model.ble.BleBondedDevice
import com.lanvalin.official.newx.model.ble.BleDeviceLocalStorage
import com.lanvalin.official.newx.model.ble.NewXEventCode
import com.lanvalin.official.webapi.request.CognitoFetchHelper
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.ble.ShadowStandInBluetoothDevice
import stubs.ble.StandInBle
import stubs.ble.StandInNewXReel
import stubs.cloud.LocalCloudServer
import java.time.Duration
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.core.Amplify
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.lanvalin.official.fragment.MainUnitSettingReelInfoRegistFragment
import com.lanvalin.official.fragment.PincushionSettingFragment
import com.lanvalin.official.newx.NewXLocalStorage
import com.lanvalin.official.newx.NewXSettingNewBrakeModeReleaseDialogFragment
import com.lanvalin.official.newx.fragment.BrakeSettingFragment
import com.lanvalin.official.newx.model.entity.setting.BrakeSettingDetail
import com.lanvalin.official.newx.model.entity.setting.PincushionSettingDetail
import com.lanvalin.official.repository.GraphQLQueryRepository
import com.lanvalin.official.newx.fragment.NotificationSettingFragment
import com.lanvalin.official.newx.fragment.mainUnitSetting.MainUnitSettingFragment
import com.lanvalin.official.newx.fragment.mainUnitSetting.MainUnitSettingReelBodySettingFragment

/**
 * The seed user's NewX tackle t-0001 "My IMZ" (serial SN0001) linked to a stand-in reel with that serial,
 * as the pairing screen links a found reel to an existing tackle (ReelPairingFragment.updateExistingMyTackle):
 * the bonded device saved under the tackle id, the reel bonded with the phone.
 */
object NewXSettingArea {
    var TACKLE_ID = "t-0001"
    val app: Application get() = ApplicationProvider.getApplicationContext()
    val reel = StandInNewXReel("D0:00:00:00:01:01", "NEWX-REEL-0101", model = "IMZ-LB-TW-C", serial = "SN0001")

    /**
     * [user] signed in, the reel bonded and in range, the user's tackle linked to it; the CR area on My Tackle.
     * With no [tackleId], the tackle is first registered with the call the registration screen makes (J39), the
     * cloud giving its id.
     */
    fun openMyTackle(user: String = "angler@example.com", tackleId: String? = "t-0001", tackleName: String = "My IMZ", serial: String = "SN0001"): NewXActivity {
        reel.serial = serial
        CrArea.start()
        reel.bonded = true
        StandInBle.install(app, reel)
        if (user == "angler@example.com") CrArea.signIn() else signIn(user)
        TACKLE_ID = tackleId ?: register(tackleName, serial)
        BleDeviceLocalStorage(app).saveBondedDevice(
            BleBondedDevice(
                CognitoFetchHelper.getLocalCognitoIdentity(), reel.address, TACKLE_ID, tackleName, "IMZ Baitcast Reel", serial,
                false, true, false, false, false,
                castDateTimeOfLastUploadedCastingData = "", castDateTimeOfLastUploadedBeforeCastingData = "",
                reelType = NewXMyTackleReelType.CASTING,
            )
        )
        // Top ▸ connected reels (through the first-launch clock notice): the launcher loads the tackles
        val top = Robolectric.buildActivity(TopActivity::class.java).setup().get()
        CrArea.run(2000)
        tap(top.findViewById(R.id.newXButton))
        tapOk()
        var intent: Intent? = null
        until { intent = intent ?: started(NewXActivity::class.java); intent != null }
        val activity = Robolectric.buildActivity(NewXActivity::class.java, intent).setup().get()
        current = activity
        CrArea.run(2000)
        activity.changeTab(2)
        CrArea.run(4000)
        // a phone that is online calls each new network callback's onAvailable at once; Robolectric's does not
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        CrArea.run(500)
        return activity
    }

    /** Runs the reel-request service NewXActivity starts (it asks for the logs the reel announces), as a phone would. */
    fun runRequestService() {
        var intent = shadowOf(app).nextStartedService
        while (intent.component?.className != ReelRequestReceiveService::class.java.name) intent = shadowOf(app).nextStartedService
        Robolectric.buildService(ReelRequestReceiveService::class.java, intent).create().startCommand(0, 1)
    }

    /** Registers a tackle of the reel's model as RegisterMyTackleFragment does, with the default line and brakes; its id. */
    private fun register(tackleName: String, serial: String): String {
        var id: String? = null
        GraphQLQueryRepository(app).registerMyTackleWithSettings(reel.model, serial, tackleName, reel.fwVersion,
            PincushionSettingDetail.createDefault(), BrakeSettingDetail.createDefault())
            .subscribe({ id = it.registerMyTackleWithSettings.tackleId }, { throw it })
        until { id != null }
        return id!!
    }

    /** Signs [user] in with the calls and flags LoginActivity uses (as CrArea.signIn does for the seed user). */
    private fun signIn(user: String) {
        val done = CountDownLatch(1)
        val options = AWSCognitoAuthSignInOptions.builder().authFlowType(AuthFlowType.USER_PASSWORD_AUTH).build()
        Amplify.Auth.signIn(user, "Passw0rd!", options, { r ->
            Utils.loginStatus.accept(r.isSignedIn); AmplifyManager.loginFlag = r.isSignedIn; done.countDown()
        }, { done.countDown() })
        while (!done.await(50, TimeUnit.MILLISECONDS)) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    /** The last started screen of class [cls] among those not yet taken, or null. */
    private fun started(cls: Class<*>): Intent? {
        var i = shadowOf(app).nextStartedActivity
        while (i != null && i.component?.className != cls.name) i = shadowOf(app).nextStartedActivity
        return i
    }

    /** Runs the main looper in step with the clock until [ready] or [seconds]. */
    fun until(seconds: Long = 40, ready: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!ready() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(100)
        }
        if (!ready()) dump()
        assertTrue("timed out", ready())
    }

    var current: NewXActivity? = null

    /** On a timeout: prints what the reel got, the screens, open dialogs and texts. */
    fun dump() {
        println("DUMP requests ${reel.receivedRequests.map { Integer.toHexString(it.toInt()) }} connected=${connectedTackleId()} reel=${reel.isConnected}")
        current?.let { a -> fragments(a.supportFragmentManager).forEach { println("DUMP fragment ${it.javaClass.simpleName} ${it.isResumed}") } }
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { println("DUMP dialog " + it.window?.decorView?.let { v -> CrArea.texts(v) }) }
        println("DUMP started " + shadowOf(app).nextStartedActivity)
        current?.let { println("DUMP texts " + CrArea.texts(it.window.decorView)) }
    }

    fun connectedTackleId(): String? = CommonReelStore.getInstance().connectedTackleId.value?.toNullable()

    /** The screen in the My Tackle tab (NewXSettingFragment's child). */
    fun screen(activity: NewXActivity): Fragment? =
        activity.supportFragmentManager.fragments.filterIsInstance<NewXSettingFragment>().singleOrNull()
            ?.childFragmentManager?.fragments?.lastOrNull { it.isResumed }

    /** Waits until the tackle is connected and the reel's first log request has come. */
    fun connected() {
        until(60) { connectedTackleId() == TACKLE_ID && NewXEventCode.LOG_DATA_SEND_REQUEST.code in reel.receivedRequests }
        CrArea.run(2000)
    }

    /** Taps the Bluetooth icon on the screen shown and waits until the reel's first log request has come. */
    fun connect(activity: NewXActivity) {
        tap(screen(activity)!!.requireView().findViewById(R.id.bluetoothImage))
        connected()
    }

    /** My Tackle ▸ Detail on the tackle's row. */
    fun openDetail(activity: NewXActivity): ReelDetailFragment {
        tap(screen(activity)!!.requireView().findViewById(R.id.detailMyTackleButton))
        until { screen(activity) is ReelDetailFragment }
        CrArea.run(4000)
        return screen(activity) as ReelDetailFragment
    }

    /** Asks the cloud stand-in's GraphQL endpoint as the signed-in user; the reply's data. */
    fun cloud(query: String): JsonObject {
        var token: String? = null
        val done = CountDownLatch(1)
        Amplify.Auth.fetchAuthSession({ s ->
            token = (s as AWSCognitoAuthSession).userPoolTokensResult.value?.idToken; done.countDown()
        }, { done.countDown() })
        while (!done.await(50, TimeUnit.MILLISECONDS)) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        val c = URL("http://127.0.0.1:${LocalCloudServer.DEFAULT_PORT}/graphql").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Authorization", token)
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(JsonObject().apply { addProperty("query", query) }.toString().toByteArray()) }
        return JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject.getAsJsonObject("data")
    }

    /** The tackle's settings of [dataCode] on the server, newest first (their details). */
    fun serverSettings(dataCode: Int): List<JsonObject> =
        cloud("query Check { myTackleSettingHistory(input: {tackleId: \"$TACKLE_ID\", dataCode: $dataCode}) { dataCode dataDetail createdAt } }")
            .getAsJsonArray("myTackleSettingHistory").map { JsonParser.parseString(it.asJsonObject.get("dataDetail").asString).asJsonObject }

    /** The tackle as the server holds it. */
    fun serverTackle(): JsonObject =
        cloud("query Check { myTackles(input: {with_deleted: true}) { tackleId tackleName deletedAt } }")
            .getAsJsonArray("myTackles").map { it.asJsonObject }.single { it.get("tackleId").asString == TACKLE_ID }

    /** The screen of class [T] in the My Tackle tab or inside it, once resumed. */
    inline fun <reified T : Fragment> shown(activity: NewXActivity): T {
        var found: T? = null
        until { found = fragments(activity.supportFragmentManager).filterIsInstance<T>().firstOrNull { it.isResumed }; found != null }
        CrArea.run(3000)
        return found!!
    }

    fun fragments(fm: androidx.fragment.app.FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** Taps the positive button of the dialog shown last. */
    fun tapOk() {
        when (val dialog = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }) {
            is AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            is androidx.appcompat.app.AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            else -> error("no dialog: $dialog")
        }
        CrArea.run(500)
    }
}

/** J41: connect and disconnect the registered NewX reel from its My Tackle row. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class NewXConnectTest {
    companion object {
        @BeforeClass @JvmStatic fun startCloud() { LocalCloudServer.start() }
        @AfterClass @JvmStatic fun stopCloud() { LocalCloudServer.stop() }
    }

    @Test
    fun bluetoothIconConnectsSetsTheClockSendsTheSettingsAndFetchesLogsThenDisconnects() = with(NewXSettingArea) {
        val activity = openMyTackle()
        connect(activity)
        // the clock set, the configuration sent, the log download started
        assertTrue(reel.receivedRequests.toString(), NewXEventCode.CLOCK_CONFIG_SEND.code in reel.receivedRequests)
        assertTrue(reel.receivedRequests.toString(), NewXEventCode.USER_CONFIG_SEND.code in reel.receivedRequests)
        val icon = screen(activity)!!.requireView().findViewById<ImageView>(R.id.bluetoothImage)
        assertEquals(R.drawable.bluetooth_on, shadowOf(icon.drawable).createdFromResId)
        // a second tap asks before disconnecting
        tap(icon)
        tapOk()
        until { connectedTackleId() == null && !reel.isConnected }
    }
}

/** J44: rename (an empty name refused), then delete (disconnecting it first), the connected NewX tackle from Main-unit settings ▸ reel info. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class NewXReelInfoTest {
    companion object {
        @BeforeClass @JvmStatic fun startCloud() { LocalCloudServer.start() }
        @AfterClass @JvmStatic fun stopCloud() { LocalCloudServer.stop() }
    }

    @Test
    fun reelInfoRenamesThenDeletesTheTackle() = with(NewXSettingArea) {
        val activity = openMyTackle()
        connect(activity)
        tap(openDetail(activity).requireView().findViewById(R.id.blockSettingInformationButton))
        val tabs = shown<MainUnitSettingFragment>(activity).requireView().findViewById<TabLayout>(R.id.tabLayout)
        // the tabs take only a touch down (the body tab asks first if edited)
        scrollTo((tabs.getChildAt(0) as ViewGroup).getChildAt(1)).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        val info = shown<MainUnitSettingReelInfoRegistFragment>(activity).requireView()
        // the reel info shows the tackle's values as it opens
        assertEquals("My IMZ", info.findViewById<EditText>(R.id.tackleNameEditText).text.toString())
        assertEquals(app.getString(R.string.main_unit_setting_reel_info_registration_day, "2024年03月01日"),
            info.findViewById<TextView>(R.id.registration_date).text.toString())
        assertEquals("保証期間内", info.findViewById<TextView>(R.id.warranty_validity_text).text.toString())
        // an empty name is refused: the hint turns red and nothing is asked
        val asked = ShadowDialog.getShownDialogs().count { it.isShowing }
        info.findViewById<EditText>(R.id.tackleNameEditText).setText("")
        tap(info.findViewById(R.id.registerButton))
        CrArea.run(500)
        assertEquals(asked, ShadowDialog.getShownDialogs().count { it.isShowing })
        assertEquals(app.getColor(R.color.darkRed), info.findViewById<TextView>(R.id.tackleNameEditTextExplanation).currentTextColor)
        Thread.sleep(600) // the button takes one tap per half second (wall clock)
        info.findViewById<EditText>(R.id.tackleNameEditText).setText("Bay IMZ")
        tap(info.findViewById(R.id.registerButton))
        tapOk() // rename? OK
        until { serverTackle().get("tackleName").asString == "Bay IMZ" }
        until { BleDeviceLocalStorage(app).getBondedDevice(TACKLE_ID)?.tackleName == "Bay IMZ" }
        tapOk() // renamed
        tap(info.findViewById(R.id.deleteButton))
        // the connected reel is disconnected first
        until { !reel.isConnected && connectedTackleId() == null }
        CrArea.run(1000)
        tapOk() // delete? OK
        until { !serverTackle().get("deletedAt").isJsonNull }
        until { BleDeviceLocalStorage(app).getBondedDevice(TACKLE_ID)?.deletedAt != BleBondedDevice.NO_DELETED_AT }
    }
}

/** J46: Brake ▸ Send, enabled once the reel is connected (from this screen): the reel gets the brake frame, the server the setting. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class NewXBrakeTest {
    companion object {
        @BeforeClass @JvmStatic fun startCloud() { LocalCloudServer.start() }
        @AfterClass @JvmStatic fun stopCloud() { LocalCloudServer.stop() }
    }

    @Test
    fun brakeModesAreSentToTheConnectedReelAndTheServer() = with(NewXSettingArea) {
        val activity = openMyTackle()
        runRequestService()
        tap(openDetail(activity).requireView().findViewById(R.id.blockBrakeSettingButton))
        val brake = shown<BrakeSettingFragment>(activity).requireView()
        val send = brake.findViewById<View>(R.id.sendButton)
        // pick each mode the master offers that the tackle does not hold yet
        val list = brake.findViewById<RecyclerView>(R.id.brakeSettingListView)
        fun pickAll() {
            (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.brakeNameTextView) }
                .filter { !it.isSelected }.forEach { tap(it) }
            CrArea.run(500)
        }
        pickAll()
        assertFalse(send.isEnabled) // not while the reel is not connected
        connect(activity) // the Bluetooth icon on the brake screen
        pickAll()
        assertTrue("${list.childCount} of ${list.adapter?.itemCount}", send.isEnabled)
        // (connecting already sent the tackle's stored modes: wait for the frame this Send makes)
        val sent = reel.receivedRequests.count { it == NewXEventCode.BREAK_INFORMATION_SEND.code }
        tap(send)
        until { reel.receivedRequests.count { it == NewXEventCode.BREAK_INFORMATION_SEND.code } == sent + 1 }
        until { serverSettings(4).size == 2 }
        assertEquals(list.adapter!!.itemCount, serverSettings(4).first().getAsJsonArray("data").size())
        // the angler turns the reel to the last of the modes the app set and casts: the log the app fetches carries it
        reel.brakeMode = 4
        reel.recordCast(1, List(100) { 20.toShort() })
        until(60) {
            runBlocking { MReelManager.instance.localStorageRepository.newXCastDataDao.suspendGetByTackleId(TACKLE_ID) }
                .any { it.decryptBrakeSetting?.usedBrake == 4 }
        }
    }
}

/**
 * A NewX whose brake master permits all six modes (IMZ-LB-TW-X), registered on the register page with the four
 * a new reel is offered: its detail page offers the release dialog (its own class: the app's singletons outlive a test, each class has its JVM).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class NewXBrakeReleaseTest {
    companion object {
        @BeforeClass @JvmStatic fun startCloud() { LocalCloudServer.start() }
        @AfterClass @JvmStatic fun stopCloud() { LocalCloudServer.stop() }
    }

    @Test
    fun releaseDialogOpensTheBrakePageAndStaysAwayOnceTicked() = with(NewXSettingArea) {
        CrArea.start()
        StandInBle.install(app, StandInNewXReel("D0:00:00:00:04:50", "NEWX-REEL-0450", model = "IMZ-LB-TW-X", serial = "SN0450"))
        CrArea.signIn()
        val registering = scan(enterFromTop())
        pair(registering)
        register(registering) // the four modes offered, all chosen
        // ▸ To My Tackle ▸ its row's Detail
        val activity = androidx.fragment.app.FragmentManager.findFragment<Fragment>(openNewReelDetail(registering)).requireActivity() as NewXActivity
        fun release() = fragments(activity.supportFragmentManager).filterIsInstance<NewXSettingNewBrakeModeReleaseDialogFragment>()
            .firstOrNull()?.dialog?.takeIf { it.isShowing }
        fun back() { activity.onBackPressedDispatcher.onBackPressed(); CrArea.run(2000) }
        for (tick in listOf(false, true)) {
            if (tick) openDetail(activity)
            until { release() != null }
            val dialog = release()!!
            assertEquals(app.getString(R.string.newx_brake_mode_release_title), scrollTo(dialog.findViewById<TextView>(R.id.title)).text)
            assertEquals(app.getString(R.string.reel_tutorial_hidden_button), scrollTo(dialog.findViewById<TextView>(R.id.checkBoxText)).text)
            val checkBox = scrollTo(dialog.findViewById<CheckBox>(R.id.checkBox))
            assertEquals("確認", checkBox.text)
            if (tick) tap(checkBox)
            val button = dialog.findViewById<TextView>(R.id.button)
            assertEquals(app.getString(R.string.title_reel_brake_mode_setting), button.text)
            tap(button)
            val modes = shown<BrakeSettingFragment>(activity).requireView().findViewById<RecyclerView>(R.id.brakeSettingListView)
            assertEquals(6, modes.adapter!!.itemCount) // the master permits all six
            back() // to the detail page: not offered again while the user stays there
            until { screen(activity) is ReelDetailFragment }
            CrArea.run(3000)
            assertNull(release())
            back() // to My Tackle: unticked, the next visit offers it again (the loop's second turn)
        }
        // ticked: no more, once the page has read the master (four installed: level 2)
        val modes = openDetail(activity).requireView().findViewById<TextView>(R.id.blockBrakeSettingText)
        until { modes.text == app.getString(R.string.brake_setting_brake_mode, "2") }
        CrArea.run(2000)
        assertNull(release())
    }
}

/** J47: Line/spool ▸ Send, with the reel connected: the reel's settings, the server and the history list. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class NewXLineTest {
    companion object {
        @BeforeClass @JvmStatic fun startCloud() { LocalCloudServer.start() }
        @AfterClass @JvmStatic fun stopCloud() { LocalCloudServer.stop() }
    }

    @Test
    fun lineSettingIsSentAndJoinsTheHistory() = with(NewXSettingArea) {
        val activity = openMyTackle()
        connect(activity)
        tap(openDetail(activity).requireView().findViewById(R.id.pincushionReelInformationSettingButton))
        val line = shown<PincushionSettingFragment>(activity).requireView()
        val history = line.findViewById<ViewGroup>(R.id.pincushionMaintenanceHistoryLayout)
        assertEquals(1, history.childCount)
        val sent = reel.receivedRequests.count { it == NewXEventCode.USER_CONFIG_SEND.code }
        val send = line.findViewById<TextView>(R.id.pincushionSendToNewXButton)
        assertEquals(app.getString(R.string.button_send_reel), send.text.toString())
        tap(send)
        until { reel.receivedRequests.count { it == NewXEventCode.USER_CONFIG_SEND.code } == sent + 1 }
        until { serverSettings(2).size == 2 }
        until { history.childCount == 2 }
        assertEquals(1, serverSettings(2).first().get("type").asInt) // the tackle's line type, kept
    }
}

/** J48: Main-unit settings ▸ body ▸ auto-sleep 30 s ▸ Send, with the reel connected (leaving unsent asks first). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class NewXBodyTest {
    companion object {
        @BeforeClass @JvmStatic fun startCloud() { LocalCloudServer.start() }
        @AfterClass @JvmStatic fun stopCloud() { LocalCloudServer.stop() }
    }

    @Test
    fun autoSleepIsSentToTheReelAndTheServer() = with(NewXSettingArea) {
        val activity = openMyTackle()
        connect(activity)
        tap(openDetail(activity).requireView().findViewById(R.id.blockSettingInformationButton))
        val body = shown<MainUnitSettingReelBodySettingFragment>(activity).requireView()
        tap(body.findViewById(R.id.autoSleep30sButton))
        // leaving with an unsent edit asks first; No stays on the screen
        val unit = shown<MainUnitSettingFragment>(activity)
        tap(unit.requireView().findViewById(R.id.returnButton))
        CrArea.run(500)
        val warning = ShadowDialog.getShownDialogs().last { it.isShowing } as AlertDialog
        assertTrue(CrArea.texts(warning.window!!.decorView).contains(app.getString(R.string.setting_editing_message)))
        warning.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        CrArea.run(500)
        assertTrue(unit.isResumed)
        tap(body.findViewById(R.id.sendButton))
        // the settings body: version (4), app id (2 + n), then the sleep time in seconds
        until {
            reel.userConfig?.let { c ->
                val idLength = java.nio.ByteBuffer.wrap(c, 4, 2).order(java.nio.ByteOrder.LITTLE_ENDIAN).short.toInt()
                java.nio.ByteBuffer.wrap(c, 6 + idLength, 2).order(java.nio.ByteOrder.LITTLE_ENDIAN).short.toInt()
            } == 30
        }
        until { serverSettings(1).first().get("autoSleep").asInt == 30 }
    }
}

/** J49: Notifications ▸ the cast-distance switch, kept per tackle and shown on the detail page. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class NewXNotificationTest {
    companion object {
        @BeforeClass @JvmStatic fun startCloud() { LocalCloudServer.start() }
        @AfterClass @JvmStatic fun stopCloud() { LocalCloudServer.stop() }
    }

    @Test
    fun castNotificationSwitchIsKeptForTheTackle() = with(NewXSettingArea) {
        val activity = openMyTackle()
        tap(openDetail(activity).requireView().findViewById(R.id.notificationSettingButton))
        val notification = shown<NotificationSettingFragment>(activity)
        val switch = notification.requireView().findViewById<android.widget.CompoundButton>(R.id.castingDataNotificationSwitch)
        assertTrue(switch.isChecked) // on until the user switches it off
        tap(switch)
        assertEquals(false, NewXLocalStorage(app).getNewXSettingFlyingDistanceNotification(TACKLE_ID))
        tap(notification.requireView().findViewById(R.id.returnButton))
        val detail = shown<ReelDetailFragment>(activity).requireView()
        assertEquals(app.getString(R.string.reel_setting_switch_off), detail.findViewById<TextView>(R.id.castingDataNotification).text.toString())
    }
}

/**
 * J49: with the switch on (as it starts), a cast on the connected reel brings a notification with its distance.
 * The app numbers the notification by the tackle id (tackleId.toInt()): the tackle is one registered now, with the id
 * the cloud gives.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class NewXCastNotificationTest {
    companion object {
        @BeforeClass @JvmStatic fun startCloud() { LocalCloudServer.start() }
        @AfterClass @JvmStatic fun stopCloud() { LocalCloudServer.stop() }
    }

    @Test
    fun castOnTheConnectedReelBringsItsDistance() = with(NewXSettingArea) {
        val activity = openMyTackle(tackleId = null, tackleName = "Cast notice", serial = "SN0300")
        runRequestService()
        connect(activity) // the Bluetooth icon on the tackle's row
        reel.recordCast(1, List(300) { 20.toShort() })
        val prefix = app.getString(R.string.newx_cast_log_notification_content_body)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        until(60) { notifications.allNotifications.any { it.extras.getCharSequence(Notification.EXTRA_TEXT)?.startsWith(prefix) == true } }
    }
}
