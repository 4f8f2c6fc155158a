/*
 * Tests the electric-reel screens end to end. Each test builds StandInReel objects with seeded
 * memory, walks the screens from ReelReceiveActivity on, and asserts on both the views and the
 * bytes the reel holds afterwards. Robolectric starts no activity by itself, so each step taps a
 * button, takes the queued intent and builds the next screen from it through start. hold
 * dispatches the reel's tag to the NFC adapter again and again until the current screen starts
 * another, and readReel and openTab chain these into the usual path: receive, success, reel top,
 * then a ReelMainActivity tab. setUp must make the NFC adapter present and enabled before any
 * screen opens.
 */
package com.lanvalin.official

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.SeekBar
import android.widget.TabWidget
import android.widget.TextView
import android.widget.TabHost
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.lanvalin.official.activity.ReelDownloadActivity
import com.lanvalin.official.activity.ReelErrorActivity
import com.lanvalin.official.activity.ReelMainActivity
import com.lanvalin.official.activity.ReelReceiveActivity
import com.lanvalin.official.activity.ReelReceiveTutorialActivity
import com.lanvalin.official.activity.ReelReproActivity
import com.lanvalin.official.activity.ReelReproWalkthroughActivity
import com.lanvalin.official.activity.ReelSendActivity
import com.lanvalin.official.activity.ReelSuccessActivity
import com.lanvalin.official.activity.ReelTopActivity
import com.lanvalin.official.utils.Settings
import com.lanvalin.official.view.ReelLineDialog
import jp.co.garrolia.sdk.ereel.reel_data_map.ReelDataMapER300
import jp.co.garrolia.sdk.ereel.reel_data_map.ReelDataMapER300JIG
import jp.co.garrolia.sdk.ereel.reel_data_map.ReelDataMapER500BLE
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowNfcAdapter
import stubs.cloud.LocalCloudServer
import stubs.ereel.ShadowStandInIsoDep
import stubs.ereel.StandInReel
import java.time.Duration
import java.util.Base64

/** J28–J34: the electric reel over NFC, from ReelReceiveActivity, with the stand-in reel. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInIsoDep::class, EReelTest.RealTabHost::class, EReelTest.RealTabSpec::class])
class EReelTest {
    /** Robolectric's own TabHost shadow keeps tabs in a list without their indicator views; the reel tabs need the real ones. */
    @Implements(TabHost::class)
    class RealTabHost : org.robolectric.shadows.ShadowViewGroup()

    /**
     * Listing these in the config with no shadow methods replaces Robolectric's default shadows
     * for TabHost and TabSpec, so the framework's own tab code runs. RealTabHost still extends
     * ShadowViewGroup, so the view-group shadowing stays in place.
     */
    @Implements(TabHost.TabSpec::class)
    class RealTabSpec

    /**
     * One cloud server serves every test in the class; it starts before the first test and stops
     * after the last.
     */
    companion object {
        // the reel config host is routed to whichever port the server takes
        @BeforeClass @JvmStatic fun startCloud() { LocalCloudServer.start(18096) }
        @AfterClass @JvmStatic fun stopCloud() { LocalCloudServer.stop() }
    }

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * One ER300 map both seeds the ER300 reels and reads their memory back in the assertions.
     * ER300JIG and ER500BLE reels get a fresh map of their own at each use.
     */
    private val map = ReelDataMapER300()

    @Before fun setUp() {
        FirebaseApp.initializeApp(app)
        // The NFC hardware flag and the system feature are both switched on before
        // getDefaultAdapter is asked, and then the adapter is enabled. reelErrorsShowTheirCodes
        // switches it off for one case and back on afterwards.
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true)
    }

    /** An ER300 of the model config (model_code ER300, un_code UN300, mf_code MF01, a_code A300). */
    private fun er300(softVersion: String = "1.0.2", passcode: String = "A300", model: String = "ER300", serialNo: Int = 1234) = StandInReel(passcode).apply {
        // SerialNo is 1234 by default. The tests pass 5678 to make a second reel that differs only
        // in its serial number, and the app must refuse to write to that reel.
        put(map.dataShippingSetting(), mapOf("ModelName" to model, "SerialNo" to serialNo, "ManufactDate" to "2401", "CounterType" to "UN300"))
        put(map.dataSoftwareVersion(), mapOf("SoftVersion" to softVersion))
        put(map.dataModuleModel(), mapOf("ModuleData" to "MF01"))
        put(map.dataRegistName(), mapOf("NameData" to "TARO"))
        // TotalTime 120 is the value maintenanceShowsUsageLog looks for in the usage log.
        put(map.dataStatusOfUse(), mapOf("TotalTime" to 120, "FishingCount1" to 7))
        put(map.dataUserSetting(), mapOf("JiggingLength" to 10, "JiggingInterval" to 5, "AutoStop" to 20, "FukaseSens" to 5))
    }

    /** An ER300JIG of the model config (model_code ER300JIG, un_code UN301, a_code A301), set to its combination jerk with custom values. */
    private fun er300jig() = StandInReel("A301").apply {
        val jig = ReelDataMapER300JIG()
        put(jig.dataShippingSetting(), mapOf("ModelName" to "ER300JIG", "SerialNo" to 4321, "ManufactDate" to "2401", "CounterType" to "UN301"))
        put(jig.dataSoftwareVersion(), mapOf("SoftVersion" to "1.0.2"))
        put(jig.dataModuleModel(), mapOf("ModuleData" to "MF01"))
        // JigCombiSpd 25 and JigCombiCnt 3 are the starting points that
        // settingBarsEndAtTheirPickersTop drags up to the top.
        put(jig.dataUserSetting(), mapOf("JiggingLength" to 10, "JiggingInterval" to 5, "AutoStop" to 20, "FukaseSens" to 5,
            "PickUpJigging" to 4, "PickUpOutput" to 10, "JigOnePitCus" to 1, "JigOnePitLen" to 12, "JigOnePitSpd" to 20, "JigOnePitSpc" to 6,
            "JigOnePoseLen" to 9, "JigOnePoseSpd" to 25, "JigOnePoseSpc" to 8, "JigCombiCus" to 1, "JigCombiMakiLen" to 10,
            "JigCombiMakiSpd" to 31, "JigCombiLen" to 15, "JigCombiSpd" to 25, "JigCombiSpc" to 7, "JigCombiCnt" to 3))
    }

    /** A newer-model reel of the model config, laid out by the ER500BLE map: its un_code the first three of [serial], in jigging mode. */
    private fun newerReel(model: String, serial: String, module: String, passcode: String) = StandInReel(passcode).apply {
        val ble = ReelDataMapER500BLE()
        // The serial is spread one character per field, SerialNo0 to SerialNo4, so serial needs at
        // least five characters. For "5B001" the fields get 5, B, 0, 0 and 1, and the rest of the
        // number is always 00042.
        put(ble.dataShippingSetting(), (0..4).associate { "SerialNo$it" to serial[it].toString() } + mapOf("ModelName" to model, "SerialNo5_9" to "00042"))
        put(ble.dataSoftwareVersion(), mapOf("SoftVersion" to "1.0.2"))
        put(ble.dataModuleModel(), mapOf("ModuleData" to module))
        // The one-pitch reads start from PickUpJigging 2, JigOnePitLen 12 and JigOnePitSpc 6.
        // JiggingLength 15 is the 1.5m that the ER300C check expects.
        put(ble.dataUserSetting(), mapOf("AutoStop" to 20, "PickUpJigging" to 2, "PickUpOutput" to 10, "JiggingLength" to 15, "JiggingSpeed" to 20,
            "JiggingInterval" to 5, "JiggingRange" to 30, "JigOnePitCus" to 1, "JigOnePitLen" to 12, "JigOnePitSpd" to 20, "JigOnePitSpc" to 6,
            "JigOnePoseLen" to 9, "JigOnePoseSpd" to 25, "JigOnePoseSpc" to 8, "JigCombiMakiLen" to 10, "JigCombiMakiSpd" to 31, "JigCombiLen" to 9,
            "JigCombiSpd" to 25, "JigCombiSpc" to 4, "JigCombiCnt" to 5, "FukaseSens" to 5, "FirSetting" to 3, "DecSetting" to 10))
    }

    /** Drags the thumb of [bar], scrolled into sight, to where [value] lies on it. */
    private fun slide(bar: SeekBar, value: Int) {
        // Maps a value to an x coordinate inside the padded track. The Int product is divided by a
        // Float, so nothing is truncated: with min 0, max 30, width 300 and padding 10 on each
        // side, 25 lands at 10 + 280 × 25 / 30 ≈ 243.3.
        val at = { v: Int -> bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * (v - bar.min) / (bar.max - bar.min).toFloat() }
        // The start point is taken after scrollTo, so the touch begins on the thumb where it
        // currently sits.
        val (from, to, y) = Triple(at(scrollTo(bar).progress), at(value), bar.height / 2f)
        val t = SystemClock.uptimeMillis()
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0))
        // Five moves 16 ms apart walk from the thumb to the target in equal fifths before the
        // finger lifts at 100 ms, so the bar sees a drag rather than a jump.
        for (i in 1..5) bar.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16L, MotionEvent.ACTION_MOVE, from + (to - from) * i / 5, y, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, to, y, 0))
        // Lets the change listeners run before the caller reads the shown value.
        idle(200)
    }

    /**
     * Advances the main looper's clock by ms and runs whatever falls due; no real time passes.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Opens the receive screen and waits for the reel master config; returns the screen and what it started. */
    private fun openReceive(): Pair<ReelReceiveActivity, List<String>> {
        val receive = Robolectric.buildActivity(ReelReceiveActivity::class.java).setup().get()
        val started = mutableListOf<String>()
        // Polls for up to 10 s and stops at the first started screen. The list therefore holds at
        // most one class name, and it stays empty, after the full wait, when nothing starts.
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end && started.isEmpty()) {
            idle(50); Thread.sleep(20)
            shadowOf(receive).nextStartedActivity?.let { started += it.component!!.className }
        }
        return receive to started
    }

    /** Holds the reel to the phone until activity starts another screen. */
    private fun hold(activity: Activity, reel: StandInReel): Intent {
        val adapter = shadowOf(NfcAdapter.getDefaultAdapter(app))
        val end = System.currentTimeMillis() + 30000
        while (System.currentTimeMillis() < end) {
            // The queue is checked before each touch, so a screen that was already started returns
            // at once. After that the tag is dispatched about every 60 ms until something starts
            // or 30 s pass.
            shadowOf(activity).nextStartedActivity?.let { return it }
            adapter.dispatchTagDiscovered(reel.tag)
            idle(30); Thread.sleep(30)
        }
        throw AssertionError("the screen did not move on")
    }

    /**
     * Copies the intent with its extras but points it at cls, so the screen is built whatever
     * class the intent named. Callers that care about the class assert it first.
     */
    private fun <T : Activity> start(cls: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(cls, Intent(intent).setClass(app, cls)).setup().get()

    /** J28: reads the reel and lands on the reel top screen. */
    private fun readReel(reel: StandInReel): ReelTopActivity {
        val (receive, _) = openReceive()
        tap(receive.findViewById(R.id.receiveButton))
        val success = hold(receive, reel)
        // Only a successful read passes here; error and download screens fail the assertion.
        assertEquals(ReelSuccessActivity::class.java.name, success.component?.className)
        val successScreen = start(ReelSuccessActivity::class.java, success)
        tap(successScreen.findViewById(R.id.backButton))
        // The success screen's back button leads to the reel top, whose intent is built here.
        return start(ReelTopActivity::class.java, shadowOf(successScreen).nextStartedActivity)
    }

    private fun openTab(top: ReelTopActivity, button: Int): ReelMainActivity {
        tap(top.findViewById(button))
        // Each tab button starts ReelMainActivity; idle(100) lets the tab content fill before the
        // caller reads it.
        val main = start(ReelMainActivity::class.java, shadowOf(top).nextStartedActivity)
        idle(100)
        return main
    }

    @Test
    fun readsReelDataAndOpensReelTop() {
        readReel(er300())
        // Settings keeps the shipping data as JSON text, and the regex picks out the ModelName
        // value.
        assertEquals("ER300", Settings.getReelShippingData(app).reelShippingData.let {
            Regex("\"ModelName\":\"([^\"]*)\"").find(it)!!.groupValues[1].trim()
        })
        assertEquals(true, Settings.getReelRegistName(app).reelRegistName.contains("TARO"))
    }

    @Test
    fun writesOwnerNameToReel() {
        val reel = er300()
        val main = openTab(readReel(reel), R.id.nameButton)
        main.findViewById<EditText>(R.id.nameEdit).setText("HANAKO")
        tap(main.findViewById(R.id.completeButton))
        val sendIntent = shadowOf(main).nextStartedActivity
        assertEquals(ReelSendActivity::class.java.name, sendIntent.component?.className)
        val send = start(ReelSendActivity::class.java, sendIntent)
        tap(send.findViewById(R.id.sendButton))
        assertEquals(ReelSuccessActivity::class.java.name, hold(send, reel).component?.className)
        // trim { it <= ' ' } strips every character up to the space from both ends, NUL included,
        // before comparing.
        assertEquals("HANAKO", (reel.get(map.dataRegistName())["NameData"] as String).trim { it <= ' ' })
    }

    @Test
    fun ownerNameLongerThanTheReelHoldsIsNotWritten() {
        val reel = er300()
        val main = openTab(readReel(reel), R.id.nameButton)
        // five characters fit the name field, but their 15 UTF-8 bytes do not fit the reel's 10
        main.findViewById<EditText>(R.id.nameEdit).setText("つりたろう")
        tap(main.findViewById(R.id.completeButton))
        val send = start(ReelSendActivity::class.java, shadowOf(main).nextStartedActivity)
        tap(send.findViewById(R.id.sendButton))
        // The error screen comes instead of success, and the reel still holds TARO, so no part of
        // the new name was written.
        assertEquals(ReelErrorActivity::class.java.name, hold(send, reel).component?.className)
        assertEquals("TARO", (reel.get(map.dataRegistName())["NameData"] as String).trim { it <= ' ' })
    }

    @Test
    fun firstVisitOpensNfcTutorial() {
        // On a first visit the receive screen starts the tutorial and nothing else.
        assertEquals(listOf(ReelReceiveTutorialActivity::class.java.name), openReceive().second)
        // the tutorial shows its step and the served models; "don't show again" and start keep it away
        val tutorial = Robolectric.buildActivity(ReelReceiveTutorialActivity::class.java).setup().get()
        assertTrue(scrollTo(tutorial.findViewById<TextView>(R.id.targetModelNamesTextView)).text.isNotEmpty())
        val hide = tutorial.findViewById<TextView>(R.id.checkButton)
        assertEquals(app.getString(R.string.reel_tutorial_hidden_button), hide.text.toString())
        tap(hide)
        // The button toggles its selected state to mark the choice.
        assertTrue(hide.isSelected)
        tap(tutorial.findViewById(R.id.acceptButton))
        assertTrue(tutorial.isFinishing)
        // Once the hidden choice is accepted, createIntentIfNeeded returns null, so later visits
        // open no tutorial.
        assertEquals(null, ReelReceiveTutorialActivity.createIntentIfNeeded(app))
    }

    @Test
    fun maintenanceShowsUsageLog() {
        val main = openTab(readReel(er300()), R.id.maintenanceButton)
        // The 120 is the TotalTime seeded by er300.
        assertEquals(true, scrollTo(main.findViewById<TextView>(R.id.logText)).text.contains("120"))
        assertEquals("TARO", scrollTo(main.findViewById<TextView>(R.id.registNameText)).text.toString().trim { it <= ' ' })
        scrollTo(main.findViewById<View>(R.id.slpButton))
        scrollTo(main.findViewById<View>(R.id.topButton))
        // each of the four tabs carries its word
        val tabs = main.findViewById<TabWidget>(android.R.id.tabs)
        // The tab labels come from real indicator views, which exist only because RealTabHost lets
        // the framework build them.
        assertEquals(listOf("ライン", "設定", "メンテナンス", "名前"),
            (0 until tabs.tabCount).map { scrollTo(tabs.getChildTabViewAt(it).findViewById<TextView>(R.id.textView)).text.toString() })
    }

    @Test
    fun changesSettingsOnReel() {
        val reel = er300()
        val main = openTab(readReel(reel), R.id.settingButton)
        // the form stands for an ER300: only its drag-sound and depth-alarm rows are hidden
        listOf(R.id.windingModeShortButton, R.id.fukaseModeOnButton, R.id.completeButton).forEach { scrollTo(main.findViewById<View>(it)) }
        assertFalse(main.findViewById<View>(R.id.dragSoundOnButton).isShown)
        // the search-mode pattern rows open once search mode is on
        tap(main.findViewById(R.id.fukaseModeOnButton))
        idle(100)
        // The click row is tapped only after search mode is on and the looper has run. FukaseClick
        // then reaches the reel as 1.
        tap(main.findViewById(R.id.fukaseClickOnButton))
        tap(main.findViewById(R.id.completeButton))
        val send = start(ReelSendActivity::class.java, shadowOf(main).nextStartedActivity)
        tap(send.findViewById(R.id.sendButton))
        assertEquals(ReelSuccessActivity::class.java.name, hold(send, reel).component?.className)
        assertEquals("1", reel.get(map.dataUserSetting())["FukaseClick"].toString())
        // a jigging reel: its combination jerk and one-pitch jerk pages read the lengths and intervals it holds
        val jig = er300jig()
        // form is a var, and shown, randomPatternNote and send read it when they are called. Each
        // reassignment below therefore makes them act on the newest settings screen.
        var form = openTab(readReel(jig), R.id.settingButton)
        val shown = { ids: List<Int> -> ids.map { scrollTo(form.findViewById<TextView>(it)).text.toString() } }
        // the one-pitch pause page: ランダム shows its note under the pattern row, パターン1 hides it again
        val randomPatternNote = {
            tap(form.findViewById(R.id.jiggingModeOnePitchPauseButton))
            tap(form.findViewById(R.id.jiggingPatternRButton))
            assertEquals(listOf("パターン1〜3をランダムな順番で繰り返します。"), shown(listOf(R.id.jiggingPatternRTextView)))
            tap(form.findViewById(R.id.jiggingPattern1Button))
            assertFalse(form.findViewById<View>(R.id.jiggingPatternRTextView).isShown)
        }
        val combination = listOf(R.id.combinationJerkLengthButton, R.id.combinationJerkIntervalButton, R.id.combinationJerkCountButton)
        // The held values trace to these: JigCombiLen 15 → 1.5m, JigCombiSpc 7 → 0.7秒, JigCombiCnt
        // 3 → 3回.
        assertEquals(listOf("1.5m", "0.7秒", "3回"), shown(combination))
        tap(form.findViewById(R.id.jiggingModeOnePitchJerkButton))
        // JigOnePitLen 12 and JigOnePitSpc 6 read as 1.2m and 0.6秒 by the same tenth scaling.
        assertEquals(listOf("1.2m", "0.6秒"), shown(listOf(R.id.onePitchJerkLengthButton, R.id.onePitchJerkIntervalButton)))
        randomPatternNote()
        // a changed length, interval and count reach the reel, and read back on the next touch
        tap(form.findViewById(R.id.jiggingModeCombinationJerkButton))
        // Sliding to 25, 12 and 6 should read 2.5m, 1.2秒 and 6回, and these raw values are what the
        // reel is then expected to hold.
        slide(form.findViewById(R.id.combinationJerkLengthSeekBar), 25)
        slide(form.findViewById(R.id.combinationJerkIntervalSeekBar), 12)
        slide(form.findViewById(R.id.combinationJerkCountSeekBar), 6)
        assertEquals(listOf("2.5m", "1.2秒", "6回"), shown(combination))
        tap(form.findViewById(R.id.completeButton))
        val jigSend = start(ReelSendActivity::class.java, shadowOf(form).nextStartedActivity)
        tap(jigSend.findViewById(R.id.sendButton))
        assertEquals(ReelSuccessActivity::class.java.name, hold(jigSend, jig).component?.className)
        val held = jig.get(ReelDataMapER300JIG().dataUserSetting())
        // PickUpJigging 4 and the one-pitch 12 and 6 are unchanged, so the send keeps the fields
        // the form did not touch.
        assertEquals(listOf("4", "25", "12", "6", "12", "6"),
            listOf("PickUpJigging", "JigCombiLen", "JigCombiSpc", "JigCombiCnt", "JigOnePitLen", "JigOnePitSpc").map { held[it].toString() })
        // Reading the reel again builds a fresh form from what the reel now holds.
        form = openTab(readReel(jig), R.id.settingButton)
        assertEquals(listOf("2.5m", "1.2秒", "6回"), shown(combination))
        // a newer-model ER500BLE (H02501J): its one-pitch jerk reads, a changed length and interval reach the reel and read back on the next touch
        fun send(reel: StandInReel) {
            // Completes the current form and holds reel until success; both newer-model reels use
            // this.
            tap(form.findViewById(R.id.completeButton))
            val sending = start(ReelSendActivity::class.java, shadowOf(form).nextStartedActivity)
            tap(sending.findViewById(R.id.sendButton))
            assertEquals(ReelSuccessActivity::class.java.name, hold(sending, reel).component?.className)
        }
        val ble = newerReel("H02501J", "5B001", "MF05", "A500")
        val onePitch = listOf(R.id.onePitchJerkLengthButton, R.id.onePitchJerkIntervalButton)
        form = openTab(readReel(ble), R.id.settingButton)
        assertEquals(listOf("1.2m", "0.6秒"), shown(onePitch))
        slide(form.findViewById(R.id.onePitchJerkLengthSeekBar), 25)
        slide(form.findViewById(R.id.onePitchJerkIntervalSeekBar), 12)
        send(ble)
        // PickUpJigging stays 2, while the one-pitch length and interval take the dragged 25 and
        // 12.
        assertEquals(listOf("2", "25", "12"), listOf("PickUpJigging", "JigOnePitLen", "JigOnePitSpc").map { ble.get(ReelDataMapER500BLE().dataUserSetting())[it].toString() })
        form = openTab(readReel(ble), R.id.settingButton)
        assertEquals(listOf("2.5m", "1.2秒"), shown(onePitch))
        randomPatternNote() // its one-pitch pause page likewise
        // an ER300C (H02309N), read with the ER500BLE map its entry's mf_code names: a changed jigging length likewise
        val er300c = newerReel("H02309N", "3C001", "MF03", "A30C")
        form = openTab(readReel(er300c), R.id.settingButton)
        // JiggingLength 15 from newerReel reads 1.5m. Slid to 25, it reaches the reel as 25 and
        // reads back as 2.5m.
        assertEquals(listOf("1.5m"), shown(listOf(R.id.jiggingLengthButton)))
        slide(form.findViewById(R.id.jiggingLengthSeekBar), 25)
        send(er300c)
        assertEquals("25", er300c.get(ReelDataMapER500BLE().dataUserSetting())["JiggingLength"].toString())
        form = openTab(readReel(er300c), R.id.settingButton)
        assertEquals(listOf("2.5m"), shown(listOf(R.id.jiggingLengthButton)))
    }

    @Test
    fun setsLineLoadedOnReel() {
        val reel = er300()
        val main = openTab(readReel(reel), R.id.lineButton)
        assertEquals("PE line 2", main.findViewById<TextView>(R.id.lineNameText).text.toString())
        // the ER300 offers two lines, each in two thicknesses
        tap(main.findViewById(R.id.nextButton))
        assertEquals("Nylon line 3", main.findViewById<TextView>(R.id.lineNameText).text.toString())
        tap(main.findViewById(R.id.nextButton))
        tap(main.findViewById(R.id.lineSelectButton))
        idle(100)
        // single() fails unless exactly one ReelLineDialog is among the fragments.
        val dialog = all(main.supportFragmentManager).filterIsInstance<ReelLineDialog>().single()
        val picker = dialog.requireDialog().findViewById<NumberPicker>(R.id.numberPicker)
        assertTrue(picker.isShown)
        assertEquals(listOf("2", "3"), picker.displayedValues.toList())
        dialog.dismiss()
        idle(100)
        scrollTo(main.findViewById<View>(R.id.topButton))
        tap(main.findViewById(R.id.completeButton))
        val send = start(ReelSendActivity::class.java, shadowOf(main).nextStartedActivity)
        tap(send.findViewById(R.id.sendButton))
        assertEquals(ReelSuccessActivity::class.java.name, hold(send, reel).component?.className)
        // line PE2 of the line config (fw_model_code 3), variation 2 x 300 of the ER300 model config
        val line = reel.get(map.dataSetLineLengthCommand())
        assertEquals(listOf("20", "3", "300"), listOf("LineGo", "LineKind", "LineLength").map { line[it].toString() })
    }

    @Test
    fun settingBarsEndAtTheirPickersTop() {
        // each bar runs over its picker's range; dragged to its end it reads the top, and the reel takes it
        val jig = er300jig()
        val form = openTab(readReel(jig), R.id.settingButton)
        listOf(R.id.combinationJerkSpeedSeekBar, R.id.combinationJerkCountSeekBar).forEach { slide(form.findViewById(it), form.findViewById<SeekBar>(it).max) }
        // At the top the speed bar shows the hi label and the count bar shows 10回. The reel then
        // holds JigCombiSpd 31 and JigCombiCnt 10, up from 25 and 3.
        assertEquals(listOf(app.getString(R.string.reel_setting_line_speed_hi), "10回"),
            listOf(R.id.combinationJerkSpeedButton, R.id.combinationJerkCountButton).map { scrollTo(form.findViewById<TextView>(it)).text.toString() })
        tap(form.findViewById(R.id.completeButton))
        val send = start(ReelSendActivity::class.java, shadowOf(form).nextStartedActivity)
        tap(send.findViewById(R.id.sendButton))
        assertEquals(ReelSuccessActivity::class.java.name, hold(send, jig).component?.className)
        assertEquals(listOf("31", "10"), listOf("JigCombiSpd", "JigCombiCnt").map { jig.get(ReelDataMapER300JIG().dataUserSetting())[it].toString() })
    }

    @Test
    fun updatesReelFirmware() {
        // The reel starts at 1.0.1 so the read finds newer firmware. softVersionAfterUpdate 1.0.2
        // is the SoftVersion checked once the update is done.
        val reel = er300(softVersion = "1.0.1").apply { softVersionAfterUpdate = "1.0.2" }
        val repro = openRepro(reel)
        val complete = repro.findViewById<View>(R.id.completeButton)
        val adapter = shadowOf(NfcAdapter.getDefaultAdapter(app))
        val until = System.currentTimeMillis() + 30000
        // The tag is dispatched about every 60 ms, for up to 30 s, until the transfer ends and the
        // complete button is enabled.
        while (!complete.isEnabled && System.currentTimeMillis() < until) {
            adapter.dispatchTagDiscovered(reel.tag)
            idle(30); Thread.sleep(30)
        }
        assertEquals(true, complete.isEnabled)
        tap(complete)
        val success = start(ReelSuccessActivity::class.java, shadowOf(repro).nextStartedActivity)
        tap(success.findViewById(R.id.backButton))
        assertEquals(ReelReceiveActivity::class.java.name, shadowOf(success).nextStartedActivity.component?.className)
        // The expected bytes are the Base64 entry for er300-1.0.2.bin in the server's web.json,
        // compared with what the reel installed.
        val firmware = org.json.JSONObject(javaClass.getResource("/stubs/cloud/web.json")!!.readText())
            .getJSONObject("firmware").getString("er300-1.0.2.bin")
        assertEquals(true, Base64.getDecoder().decode(firmware).contentEquals(reel.installedFirmware))
        assertEquals("1.0.2", (reel.get(map.dataSoftwareVersion())["SoftVersion"] as String).trim { it <= ' ' })
    }

    @Test
    fun firmwareMissingOnServerIsNotOffered() {
        val (receive, _) = openReceive()
        tap(receive.findViewById(R.id.receiveButton))
        val found = hold(receive, er300(softVersion = "1.0.1"))
        // the server no longer has the file: the error screen shows and the update stays off
        val download = start(ReelDownloadActivity::class.java, Intent(found).putExtra("url", found.getStringExtra("url")!!.replace(".bin", "-gone.bin")))
        tap(download.findViewById(R.id.downloadButton))
        var error: Intent? = null
        val end = System.currentTimeMillis() + 10000
        while (error == null && System.currentTimeMillis() < end) { idle(50); Thread.sleep(20); error = shadowOf(download).nextStartedActivity }
        assertEquals("E0000", error?.getStringExtra("code"))
        // Ten more short idles let the screen settle after the error before the button's state is
        // read.
        repeat(10) { Thread.sleep(30); idle(30) }
        assertFalse(download.findViewById<View>(R.id.versionUpButton).isEnabled)
    }

    /** J34 up to the update screen: the read finds newer firmware, which is downloaded; the walkthrough is paged through. */
    private fun openRepro(reel: StandInReel): ReelReproActivity {
        val (receive, _) = openReceive()
        tap(receive.findViewById(R.id.receiveButton))
        val download = start(ReelDownloadActivity::class.java, hold(receive, reel))
        tap(download.findViewById(R.id.downloadButton))
        val versionUp = download.findViewById<View>(R.id.versionUpButton)
        val end = System.currentTimeMillis() + 10000
        // Waits up to 10 s for the download to enable the version-up button.
        while (!versionUp.isEnabled && System.currentTimeMillis() < end) { idle(50); Thread.sleep(20) }
        tap(versionUp)
        val walkthrough = start(ReelReproWalkthroughActivity::class.java, shadowOf(download).nextStartedActivity)
        // Four right-arrow taps, each followed by 500 ms of looper time, page to the walkthrough's
        // end, where send starts ReelReproActivity.
        repeat(4) { tap(walkthrough.findViewById(R.id.rightArrow)); idle(500) }
        tap(walkthrough.findViewById(R.id.sendButton))
        return start(ReelReproActivity::class.java, shadowOf(walkthrough).nextStartedActivity)
    }

    @Test
    fun reelErrorsShowTheirCodes() {
        fun receiveError(reel: StandInReel): String? {
            val (receive, _) = openReceive()
            tap(receive.findViewById(R.id.receiveButton))
            val error = hold(receive, reel)
            assertEquals(ReelErrorActivity::class.java.name, error.component?.className)
            return error.getStringExtra("code")
        }
        // NFC switched off
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(false)
        val (off, _) = openReceive()
        tap(off.findViewById(R.id.receiveButton))
        // With NFC off no reel is touched: tapping receive alone starts the error screen with
        // E0002.
        assertEquals("E0002", shadowOf(off).nextStartedActivity.getStringExtra("code"))
        // Switched back on so the remaining cases reach the reel.
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true)
        // a model the app does not serve
        assertEquals("E0001", receiveError(er300(model = "ER999")))
        // a reel that refuses the model's passcode
        assertEquals("E0003", receiveError(er300(passcode = "B300")))
        // writing to another reel than the one read
        val main = openTab(readReel(er300()), R.id.nameButton)
        main.findViewById<EditText>(R.id.nameEdit).setText("HANAKO")
        tap(main.findViewById(R.id.completeButton))
        val send = start(ReelSendActivity::class.java, shadowOf(main).nextStartedActivity)
        tap(send.findViewById(R.id.sendButton))
        val other = er300(serialNo = 5678)
        // Same model, but serial 5678 instead of 1234: the write is refused with E0001, and the
        // other reel keeps TARO.
        assertEquals("E0001", hold(send, other).getStringExtra("code"))
        assertEquals("TARO", (other.get(map.dataRegistName())["NameData"] as String).trim { it <= ' ' })
        // updating the firmware of another reel than the one read
        val otherOld = er300(softVersion = "1.0.1", serialNo = 5678)
        // openRepro reads and downloads for serial 1234, then the update is held to serial 5678.
        // E0001 comes back and nothing is installed.
        assertEquals("E0001", hold(openRepro(er300(softVersion = "1.0.1")), otherOld).getStringExtra("code"))
        assertEquals(null, otherOld.installedFirmware)
    }

    @Test
    fun reelScreensShowReelData() {
        val reel = er300().apply {
            // One line-history entry: Year1 24, Month1 5 and Day1 6 give '24/5/6, and LineLength1
            // 300 gives 300m in the first line of the history text.
            put(map.dataInputLineHistory(), mapOf("InputType1" to 1, "Year1" to 24, "Month1" to 5, "Day1" to 6, "LineGo1" to 20, "LineKind1" to 3, "LineLength1" to 300))
            put(map.dataRepairHistory(), mapOf("SerialNo1" to "R00001"))
        }
        val top = readReel(reel)
        assertEquals("ER300", top.findViewById<TextView>(R.id.reelText).text.toString())
        val maintenance = openTab(top, R.id.maintenanceButton)
        assertEquals("'24/5/6：PE line 2 2.0号 300m", maintenance.findViewById<TextView>(R.id.lineHistoryText).text.lines()[0])
        assertEquals("R00001", maintenance.findViewById<TextView>(R.id.maintenanceHistoryText).text.lines()[0].trim { it <= ' ' })
        // Each openTab from the same top starts a new ReelMainActivity on another tab.
        assertEquals(5, openTab(top, R.id.settingButton).findViewById<SeekBar>(R.id.biteSensitivitySeekBar).progress)
        assertEquals("TARO", openTab(top, R.id.nameButton).findViewById<EditText>(R.id.nameEdit).text.toString())
    }

    @Test
    fun settingsSendKeepsTheReelsCalibration() {
        // a newer-model reel whose two calibration groups (bytes 74-79 and 96-101 of its user settings) differ
        val reel = newerReel("H02501J", "5B001", "MF05", "A500")
        // The two six-byte groups get different values, 10 to 15 and 40 to 45, so a send that
        // copied one group over the other would show in the comparison.
        for (i in 0 until 6) { reel.memory[512 + 74 + i] = (10 + i).toByte(); reel.memory[512 + 96 + i] = (40 + i).toByte() }
        reel.put(ReelDataMapER500BLE().dataUserSetting(), emptyMap())
        // Collects the same twelve bytes the loop wrote, in order, for the before-and-after
        // comparison.
        val calibration = { m: ByteArray -> m.slice(512 + 74 until 512 + 80) + m.slice(512 + 96 until 512 + 102) }
        val before = calibration(reel.memory)
        val form = openTab(readReel(reel), R.id.settingButton)
        // Changes one setting so that a real settings write takes place.
        slide(form.findViewById(R.id.onePitchJerkLengthSeekBar), 25)
        tap(form.findViewById(R.id.completeButton))
        val send = start(ReelSendActivity::class.java, shadowOf(form).nextStartedActivity)
        tap(send.findViewById(R.id.sendButton))
        assertEquals(ReelSuccessActivity::class.java.name, hold(send, reel).component?.className)
        assertEquals(before, calibration(reel.memory))
    }
}
