package com.lanvalin.official

import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleDispatcher
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.amplifyframework.auth.cognito.options.AWSCognitoAuthSignInOptions
import com.amplifyframework.auth.cognito.options.AuthFlowType
import com.amplifyframework.core.Amplify
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.activity.TopActivity
import com.lanvalin.official.fragment.VersionUpFragment
import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.mreel.fragment.mytackles.MReelMyTackleReelListFragment
import com.lanvalin.official.mreel.model.entity.NewXMyTackleReelType
import com.lanvalin.official.newx.model.ble.BleBondedDevice
import com.lanvalin.official.newx.model.ble.BleDeviceLocalStorage
import com.lanvalin.official.newx.model.ble.NewXEventCode
import com.lanvalin.official.newx.model.ble.NewXLogDataStatus
import com.lanvalin.official.newx.fragment.NewXSettingFragment
import com.lanvalin.official.newx.fragment.ReelDetailFragment
import com.lanvalin.official.newx.service.NewXVersionUpService
import com.lanvalin.official.newx.service.ReelRequestReceiveService
import com.lanvalin.official.newx.store.NewXStore
import com.lanvalin.official.utils.AmplifyManager
import com.lanvalin.official.utils.Utils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import stubs.ble.ShadowStandInBluetoothDevice
import stubs.ble.StandInBle
import stubs.ble.StandInIMZ100Reel
import stubs.ble.StandInNewXReel
import stubs.cloud.LocalCloudServer
import java.io.File
import java.util.concurrent.CountDownLatch

/**
 * A seed user's casting tackle (NewX t-0001, or IMZ100 t-0004 of the IMZ100 seed user), paired with a stand-in reel on
 * this phone, connected from My Tackle, with the log/alert service the area starts running. Shared by the classes below: the reel managers
 * keep the first test's Application, so each job has its own class (each class runs in its own JVM).
 */
internal class NewXReelArea<R : StandInNewXReel>(
    val reel: R, val user: String, val cognitoId: String,
    val tackleId: String, val tackleName: String, val productName: String, val reelType: NewXMyTackleReelType,
) {
    val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val startedAt = System.currentTimeMillis()

    fun start() {
        LocalCloudServer.start()
        CrArea.start()
        // The library manifests are not merged: start the process lifecycle as its startup provider would.
        LifecycleDispatcher.init(app)
        ProcessLifecycleOwner.Companion::class.java.getMethod("init\$lifecycle_process", android.content.Context::class.java)
            .invoke(ProcessLifecycleOwner.Companion, app)
        signIn()
        reel.bonded = true
        StandInBle.install(app, reel)
        // the reel was paired with the tackle and registered on this phone (J38–J40)
        BleDeviceLocalStorage(app).saveBondedDevice(
            BleBondedDevice(
                cognitoId, reel.address, tackleId, tackleName, productName, reel.serial,
                isFirmwareUpdated = false, isInitializationNotCompleted = false, isDeviceSettingNotSent = false,
                isLineSettingNotSent = false, isBrakeSettingNotSent = false, updatedAt = System.currentTimeMillis().toULong(),
                castDateTimeOfLastUploadedCastingData = "", castDateTimeOfLastUploadedBeforeCastingData = "",
                reelType = reelType, modelNumber = reel.model,
            )
        )
    }

    fun stop() = LocalCloudServer.stop()

    /** Signs [user] in, with the calls and flags LoginActivity uses (as CrArea.signIn does for the first seed user). */
    private fun signIn() {
        CrArea.signOut()
        val done = CountDownLatch(1)
        val options = AWSCognitoAuthSignInOptions.builder().authFlowType(AuthFlowType.USER_PASSWORD_AUTH).build()
        Amplify.Auth.signIn(user, "Passw0rd!", options, { r ->
            Utils.loginStatus.accept(r.isSignedIn); AmplifyManager.loginFlag = r.isSignedIn; done.countDown()
        }, { done.countDown() })
        runUntil { done.count == 0L }
    }

    /** Top ▸ connected reels (through the first-launch clock notice), then the My Tackle tab, as TackleTest does. */
    private fun openMyTackle(): NewXActivity {
        val top = Robolectric.buildActivity(TopActivity::class.java).setup().get()
        CrArea.run(2000)
        tap(top.findViewById(R.id.newXButton))
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        var intent: Intent? = null
        runUntil(40) {
            var i = shadowOf(app).nextStartedActivity
            while (i != null && intent == null) {
                if (i.component?.className == NewXActivity::class.java.name) intent = i
                i = shadowOf(app).nextStartedActivity
            }
            intent != null
        }
        val area = Robolectric.buildActivity(NewXActivity::class.java, intent).setup().get()
        CrArea.run(2000)
        area.changeTab(2)
        runUntil { all(area.supportFragmentManager).any { it is MReelMyTackleReelListFragment } }
        return area
    }

    /**
     * CR area ▸ My Tackle ▸ the tackle's Bluetooth icon (J41): the phone connects to the reel and the app sets it up
     * (settings, clock) and asks for its logs. The system runs the reel request service the area started.
     */
    fun connect(): NewXActivity {
        val area = openMyTackle()
        val list = all(area.supportFragmentManager).filterIsInstance<MReelMyTackleReelListFragment>().single()
        val tackles = list.requireView().findViewById<RecyclerView>(R.id.myTackleListLayout)
        runUntil { tackles.childCount > 0 }
        val row = (0 until tackles.childCount).map { tackles.getChildAt(it) }.single { tackleName in CrArea.texts(it) }
        var intent = shadowOf(app).nextStartedService
        while (intent.component?.className != ReelRequestReceiveService::class.java.name) intent = shadowOf(app).nextStartedService
        Robolectric.buildService(ReelRequestReceiveService::class.java, intent).create().startCommand(0, 1)
        tap(row.findViewById(R.id.bluetoothImage))
        // the set-up ends with the log request (0x0010), which the reel answers (no logs yet)
        runUntil(60) { reel.isConnected && LOG_DATA_SEND_REQUEST in reel.receivedRequests }
        return area
    }

    /** The objects the app put in the S3 stand-in's bucket under [prefix] since this test began. */
    fun uploaded(prefix: String): List<File> =
        File(S3_BUCKET, prefix).walk().filter { it.isFile && it.lastModified() >= startedAt - 1000 }.toList()

    val castRows get() = runBlocking { MReelManager.instance.localStorageRepository.newXCastDataDao.suspendGetByTackleId(tackleId) }

    fun shownDialog(area: NewXActivity, tag: String): DialogFragment? =
        (area.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.takeIf { it.dialog?.isShowing == true }

    companion object {
        // the local bucket folder of the app's storage configuration (res/raw/amplifyconfiguration.json), which
        // -Dstubs.cloud.storage moves for the storage plugin and the cloud stand-in alike
        val S3_BUCKET = File(System.getProperty("stubs.cloud.storage", "/tmp/lanvalin-local-s3"))
        const val LOG_DATA_SEND_REQUEST: Short = 0x0010

        /** The first seed user's NewX tackle t-0001. */
        fun newX() = NewXReelArea(
            StandInNewXReel("D0:00:00:00:02:01", "NEWX-REEL-0001", model = "IMZ-LB-TW-C", serial = "SN0001"),
            "angler@example.com", "ap-northeast-1:5f0c2b8e-1d3a-4e6f-8a9b-000000000001",
            "t-0001", "My IMZ", "IMZ Baitcast Reel", NewXMyTackleReelType.CASTING,
        )

        /** The IMZ100 seed user's tackle t-0004. */
        fun imz100() = NewXReelArea(
            StandInIMZ100Reel("D0:00:00:00:02:02", "IMZ100-REEL-0004", model = "IMZ100", serial = "SN0004"),
            "imz100@example.com", "ap-northeast-1:5f0c2b8e-1d3a-4e6f-8a9b-000000000004",
            "t-0004", "My IMZ100", "IMZ100 Reel", NewXMyTackleReelType.IMZ100,
        )
    }
}

/** J51: a cast on the connected reel is fetched, stored in Room and uploaded to S3 (reel-sensingData). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class NewXCastLogTest {
    private val m = NewXReelArea.newX()
    @Before fun start() = m.start()
    @After fun stop() = m.stop()

    @Test
    fun castLogIsStoredAndUploaded() = with(m) {
        connect()
        reel.recordCast(7, List(40) { 3.toShort() })
        // the reel hands over both logs and forgets them once the app has acknowledged them
        runUntil(60) { reel.logs.isEmpty() && castRows.any { it.uploadedAt != null && it.decryptBaseInfo?.tentativeCastNum == 7L } }
        // (the cloud's own casts of the tackle may be restored beside it)
        val row = castRows.single { it.decryptBaseInfo?.tentativeCastNum == 7L }
        assertTrue(row.createdAtCast != null && row.createdAtBefore != null)
        val cast = uploaded("reel-sensingData/$cognitoId").filter { it.parentFile.name == "cast" }
        assertTrue(cast.any { row.createdAtCast!! in it.readText() })
    }
}

/** J52: the reel's low-battery alert shows the dialog in the area and is uploaded to S3 (reel-AlertData). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class NewXAlertTest {
    private val m = NewXReelArea.newX()
    @Before fun start() = m.start()
    @After fun stop() = m.stop()

    @Test
    fun lowBatteryShowsTheDialogAndIsUploaded() = with(m) {
        val area = connect()
        reel.alert(batteryWarning = true)
        runUntil { shownDialog(area, "NewXLowBatteryNotifyDialog") != null }
        val dialog = shownDialog(area, "NewXLowBatteryNotifyDialog")!!.requireView()
        assertTrue(area.getString(R.string.mreel_information_alert_battery_warning_message) in CrArea.texts(dialog))
        tap(dialog.findViewById(R.id.okButton))
        runUntil { uploaded("reel-AlertData").any { tackleId in it.path && "\"batteryWarning\":true" in it.readText() } }
    }
}

/**
 * J50: My Tackle ▸ Detail ▸ Version up ▸ OK ▸ Update: the firmware the product master names is downloaded from S3 and
 * sent to the reel, which installs it and restarts; once the app has reconnected, the account's tackle has the new
 * firmware version (UpdateMyTackle).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class NewXVersionUpTest {
    private val m = NewXReelArea.newX()
    @Before fun start() = m.start()
    @After fun stop() = m.stop()

    @Test
    fun firmwareIsSentToTheReelAndTheTackleUpdated() = with(m) {
        // the maker's bucket holds the firmware of the IMZ-001 product master (appSourceUrl firmware/imz-1.2.0.bin)
        val firmware = ByteArray(300) { (it * 7).toByte() }
        File(NewXReelArea.S3_BUCKET, "firmware/imz-1.2.0.bin").apply { parentFile.mkdirs() }.writeBytes(firmware)
        reel.fwVersion = "1.1.0"
        reel.fwVersionAfterUpdate = "1.2.0"
        val area = connect()
        val setting = all(area.supportFragmentManager).filterIsInstance<NewXSettingFragment>().single()
        tap(setting.childFragmentManager.fragments.single().requireView().findViewById(R.id.detailMyTackleButton))
        runUntil { all(area.supportFragmentManager).any { it is ReelDetailFragment && it.isResumed } }
        val detail = all(area.supportFragmentManager).filterIsInstance<ReelDetailFragment>().single()
        runUntil { detail.requireView().findViewById<View>(R.id.versionUpButton).isShown }
        tap(detail.requireView().findViewById(R.id.versionUpButton))
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        runUntil { all(area.supportFragmentManager).any { it is VersionUpFragment && it.isResumed } }
        val versionUp = all(area.supportFragmentManager).filterIsInstance<VersionUpFragment>().single()
        val update = versionUp.requireView().findViewById<View>(R.id.updateButton)
        // (the screen's readiness check has the reel send its pending logs: wait until they are in)
        runUntil { update.isEnabled && NewXStore.getInstance().logDataStatusValue != NewXLogDataStatus.Receiving }
        tap(update)
        // the system runs the update service the screen starts
        var intent: Intent? = null
        runUntil {
            var i = shadowOf(app).nextStartedService
            while (i != null && intent == null) {
                if (i.component?.className == NewXVersionUpService::class.java.name) intent = i
                i = shadowOf(app).nextStartedService
            }
            intent != null
        }
        Robolectric.buildService(NewXVersionUpService::class.java, intent).create().startCommand(0, 1)
        runUntil(60) { reel.installedFirmware != null }
        assertEquals(firmware.size, reel.installedFirmware!!.size)
        runUntil(120) { tackleFirmware() == "1.2.0" }
    }

    private fun tackleFirmware(): String? =
        LocalCloudServer.userData(m.cognitoId).getAsJsonArray("tackles")
            .map { it.asJsonObject }.single { it.get("tackleId").asString == m.tackleId }.get("firmwareVersion")?.asString
}

/** J52: an alert other than low battery (temperature) is acknowledged to the reel and uploaded, with no dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class NewXOtherAlertTest {
    private val m = NewXReelArea.newX()
    @Before fun start() = m.start()
    @After fun stop() = m.stop()

    @Test
    fun temperatureAlertIsAcknowledgedAndUploadedWithoutTheDialog() = with(m) {
        val area = connect()
        reel.alert(temperatureWarning = true)
        runUntil { uploaded("reel-AlertData").any { tackleId in it.path && "\"temperatureWarning\":true" in it.readText() } }
        assertTrue(NewXEventCode.ALERT_NOTIFY.code in reel.acknowledged)
        assertNull(shownDialog(area, "NewXLowBatteryNotifyDialog"))
    }
}
