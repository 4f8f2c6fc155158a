/*
 * Robolectric tests that start from the Top screen and follow taps into web pages, the store
 * update prompt, member events, the barcode scanner and the reel-info screen, checking the Intents
 * each screen starts. A local cloud server runs for the whole class, and CrArea.start runs before
 * every test. started() empties the shadow's queue of started Intents, so each call sees only what
 * was started since the previous call. open() then builds the next activity from one of those
 * Intents. The scanner tests feed the camera one NV21 preview frame holding a barcode generated
 * with ZXing, reached through private fields read by reflection.
 */
package com.lanvalin.official

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.hardware.Camera
import android.view.SurfaceView
import android.view.ViewGroup
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.lanvalin.official.activity.DigitalMembershipCardActivity
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.activity.ProductActivity
import com.lanvalin.official.activity.QrReaderActivity
import com.lanvalin.official.activity.ReelErrorActivity
import com.lanvalin.official.activity.TopActivity
import com.lanvalin.official.activity.WebviewActivity
import com.lanvalin.official.activity.WebviewClipActivity
import com.lanvalin.official.utils.ScanErrorDialog
import com.lanvalin.official.utils.Settings
import com.lanvalin.official.mreel.fragment.mytackles.MReelMyTackleReelListFragment
import com.lanvalin.official.newx.fragment.mainUnitSetting.MainUnitSettingFragment
import com.lanvalin.official.newx.store.NewXStore
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPausedAsyncTask
import stubs.vision.ShadowStandInBarcodeDetector
import stubs.cloud.LocalCloudServer
import java.time.LocalDate

/** J04 news, J06 update prompt, J17 member events, J20 barcode/QR scan, J91 FAQ, J93 warranty and repair pages: reached from Top. */
@RunWith(RobolectricTestRunner::class)
class PagesTest {
    /**
     * Class-wide hooks: the server is started once before the first test of this class and stopped
     * after the last.
     */
    companion object {
        @BeforeClass @JvmStatic fun startCloud() { LocalCloudServer.start() }
        @AfterClass @JvmStatic fun stopCloud() { LocalCloudServer.stop() }
    }

    /**
     * A getter, so the Application is looked up on each access rather than stored when the class
     * is built.
     */
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() {
        CrArea.start()
    }

    /** Every screen [activity] has started so far, in the order started. */
    private fun started(activity: Activity): List<Intent> =
        generateSequence { shadowOf(activity).nextStartedActivity }.toList().reversed()

    /**
     * setup() drives the activity through create, start and resume, so its views exist when this
     * returns.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent): T = Robolectric.buildActivity(cls, intent).setup().get()

    private fun top(): TopActivity = Robolectric.buildActivity(TopActivity::class.java).setup().get()

    /**
     * True only when the adapter has [count] items and that many rows are attached as children, so
     * every row is bound; laidOut(1) waits for a single bound news row.
     */
    private fun RecyclerView.laidOut(count: Int): Boolean = adapter?.itemCount == count && childCount == count

    @Test
    fun topNewsRowOpensItsPage() {
        val top = top()
        val list = top.findViewById<View>(R.id.topNewsFragment).findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.laidOut(1) }
        val row = list.getChildAt(0)
        assertEquals("Spring cup entries open", row.findViewById<TextView>(R.id.titleTextView).text.toString())
        assertEquals("2026.12.1", row.findViewById<TextView>(R.id.dayTextView).text.toString())
        // the NEW mark, shown for a month from the news' day, carries its word; the link arrow shows
        val mark = row.findViewById<TextView>(R.id.newTextView)
        assertEquals("NEW", mark.text.toString())
        // The expected visibility is worked out from today, so the assertion holds both before and
        // after the month from the news' day runs out.
        assertEquals(LocalDate.now() < LocalDate.of(2026, 12, 1).plusMonths(1), mark.isShown)
        // it stands on its own row's title line (as the row's last view it stood above the next row's title)
        val title = row.findViewById<TextView>(R.id.titleTextView)
        // Returns the view's top edge in screen coordinates.
        fun y(v: View) = IntArray(2).also { v.getLocationOnScreen(it) }[1]
        // The two vertical spans overlap when each top lies above the other's bottom; this is
        // checked only while the mark is shown.
        if (mark.isShown) assertTrue(y(mark) < y(title) + title.height && y(title) < y(mark) + mark.height)
        assertNotNull(scrollTo(row.findViewById<ImageView>(R.id.linkArrowImageView)).drawable)

        tap(row)
        // last() is the most recently started Intent, the one the row tap started.
        val page = started(top).last()
        assertEquals(WebviewActivity::class.java.name, page.component?.className)
        assertEquals("https://news.example/spring-cup", page.getStringExtra("url"))
        // a campaign's page hides the outside-browser button
        assertFalse(page.getBooleanExtra("show_browser_button", true))
    }

    /**
     * reset() gives back a task; waiting until it completes keeps the next Top from reading values
     * left over from an earlier fetch.
     */
    private fun resetRemoteConfig() {
        val reset = FirebaseRemoteConfig.getInstance().reset()
        waitFor { reset.isComplete }
    }

    @Test
    fun newerVersionAsksToUpdateFromTheStore() {
        // Publishes a release version above the one restored in the finally block, so Top must
        // prompt.
        LocalCloudServer.publishRemoteConfig("current_version_release", "3.7.0")
        // This JVM has fetched the template already: the library throttles fetches within the hour.
        // Forget it, as a freshly started app has nothing fetched.
        resetRemoteConfig()
        try {
            val top = top()
            waitFor { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).title == "アップデートのお知らせ" } == true }
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            // The prompt cannot be dismissed with Back; only its buttons close it.
            assertFalse(shadowOf(dialog).isCancelable)
            tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
            lateinit var intents: List<Intent>
            // The Intents are captured inside the wait, because started() empties the queue and a
            // second call would come back empty.
            waitFor { started(top).also { intents = it }.isNotEmpty() }
            val store = intents.last()
            assertEquals(Intent.ACTION_VIEW, store.action)
            // The store Intent targets the Play Store package, and its id query parameter carries
            // the app's package name.
            assertEquals("com.android.vending", store.`package`)
            assertEquals("com.lanvalin.official", store.data!!.getQueryParameter("id"))
        } finally {
            LocalCloudServer.publishRemoteConfig("current_version_release", "3.6.2")
            // later tests start from the published version: nothing fetched, nothing in the app-wide store
            resetRemoteConfig()
            // Also puts the restored version into the app-wide store, which outlives this test
            // within the JVM.
            NewXStore.instance.applicationcurrent_version.accept("3.6.2")
        }
    }

    @Test
    fun memberEventsOpenTheirPagesAndThePortalSignedIn() {
        CrArea.signIn()
        val top = top()
        // The member button is tapped only once it has become visible after sign-in.
        waitFor { top.findViewById<View>(R.id.layoutMemberButton).visibility == View.VISIBLE }
        tap(top.findViewById(R.id.layoutMemberButton))
        val card = open(DigitalMembershipCardActivity::class.java, started(top).last())
        val list = card.findViewById<RecyclerView>(R.id.event_recyclerView)
        // Waits for more than one event with every row bound; a null adapter keeps waiting instead
        // of failing.
        waitFor { list.adapter?.itemCount.let { it != null && it > 1 && list.childCount == it } }
        // every event row and its buttons can be scrolled to on the phone's screen
        (0 until list.childCount).map { list.getChildAt(it) }.forEach { row ->
            scrollTo(row.findViewById<View>(R.id.event_item_title))
            scrollTo(row.findViewById<View>(R.id.link_button))
            scrollTo(row.findViewById<View>(R.id.status_button))
        }
        val spring = list.getChildAt(0)
        assertEquals("Spring cup", spring.findViewById<TextView>(R.id.event_item_title).text.toString())

        tap(spring.findViewById(R.id.link_button))
        // single() also checks that the link tap started exactly one screen.
        val detail = started(card).single()
        assertEquals(WebviewActivity::class.java.name, detail.component?.className)
        assertTrue(detail.getStringExtra("url")!!.endsWith("pages/event-spring-cup"))

        // the entry page is on the member portal: it opens signed in
        tap(spring.findViewById(R.id.status_button))
        lateinit var intents: List<Intent>
        waitFor { started(card).also { intents = it }.isNotEmpty() }
        // The entry page's URL must carry an id_token query parameter, which is how it opens
        // signed in.
        val entry = Uri.parse(intents.single().getStringExtra("url"))
        assertEquals("my.lanvalin.example", entry.host)
        assertNotNull(entry.getQueryParameter("id_token"))
    }

    @Test
    fun faqOpensFromTheReelErrorScreen() {
        // Top ▸ Electric reel without NFC: the error screen, whose FAQ button opens the FAQ
        val top = top()
        tap(top.findViewById(R.id.reelButton))
        // A device without NFC gets the reel error screen as the only screen started.
        val error = open(ReelErrorActivity::class.java, started(top).single())
        tap(error.findViewById(R.id.faqButton))
        val faq = open(WebviewActivity::class.java, started(error).single())
        assertTrue(shadowOf(faq.findViewById<WebView>(R.id.webView)).lastLoadedUrl.endsWith("pages/faq"))
        assertEquals(app.getString(R.string.reel_error_faq_title), faq.findViewById<TextView>(R.id.titleTextView).text.toString())
    }

    /** Top ▸ Products ▸ Barcode, the camera on, and one preview frame showing the product code [code] as [format]. */
    private fun scan(code: String, format: BarcodeFormat = BarcodeFormat.QR_CODE): QrReaderActivity {
        // Grants the camera permission and registers one back-facing camera, so the reader can
        // open a camera without asking.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        val top = top()
        tap(top.findViewById(R.id.productButton))
        val products = open(ProductActivity::class.java, started(top).single())
        tap(products.findViewById(R.id.barcodeButton))
        val reader = open(QrReaderActivity::class.java, started(products).single())
        val preview = reader.findViewById<ViewGroup>(R.id.preview)
        val surface = (0 until preview.childCount).map { preview.getChildAt(it) }.filterIsInstance<SurfaceView>().single()
        // The shadow surface is never created by itself, so each registered callback is told
        // directly; toList copies the callbacks so they may change the list while it is walked.
        shadowOf(surface).fakeSurfaceHolder.callbacks.toList().forEach { it.surfaceCreated(surface.holder) }

        // the camera CameraSource opened
        val source = QrReaderActivity::class.java.getDeclaredField("mCameraSource").apply { isAccessible = true }.get(reader)
        // Reads the reader's private camera source and then that source's private Camera, to learn
        // its preview size and to feed it a frame.
        val camera = source.javaClass.getDeclaredField("camera").apply { isAccessible = true }.get(source) as Camera
        val size = camera.parameters.previewSize
        // A BitMatrix exactly the preview's size, so each module maps onto one luma byte.
        val bars = MultiFormatWriter().encode(code, format, size.width, size.height)
        // NV21 is a luma plane of width×height followed by interleaved chroma at a quarter of that
        // per channel; 640×480 gives 307200 + 153600 = 460800 bytes, and 128 is neutral chroma, so
        // the frame stays gray.
        val nv21 = ByteArray(size.width * size.height * 3 / 2) { 128.toByte() }
        for (y in 0 until size.height) for (x in 0 until size.width) {
            // A set bit is a dark bar (luma 0); every other pixel is white (255).
            nv21[y * size.width + x] = if (bars[x, y]) 0 else 255.toByte()
        }
        // Hands the frame to the reader's preview callback, as one camera frame would be.
        shadowOf(camera).invokePreviewCallback(nv21)
        return reader
    }

    @Test
    @Config(shadows = [ShadowStandInBarcodeDetector::class, ShadowStandInBarcodeDetector.Builder::class])
    fun scannedBarcodeOpensProductPageOrTheScanError() {
        // A code that the cloud answers with a product page.
        val reader = scan("4900000000023", BarcodeFormat.EAN_13)
        lateinit var intents: List<Intent>
        waitFor { started(reader).also { intents = it }.isNotEmpty() }
        val page = intents.single()
        assertEquals(WebviewClipActivity::class.java.name, page.component?.className)
        assertTrue(page.getStringExtra("url")!!.endsWith("pages/product-imz100?utm_source=lanvalin&utm_medium=app&utm_campaign=code"))
        assertEquals(listOf("IMZ100 Reel"), Settings.getHistory(app).history.map { it.title[0] })
        // After opening the page the reader finishes, and the scan is kept in the history under
        // the product's title.
        assertTrue(reader.isFinishing)

        // A new scan whose code matches no product ends in the scan error dialog, and no screen is
        // started.
        val unknown = scan("4999999999999")
        waitFor { ShadowDialog.getLatestDialog() is ScanErrorDialog }
        assertTrue(started(unknown).isEmpty())
    }

    @Test
    @Config(shadows = [ShadowStandInBarcodeDetector::class, ShadowStandInBarcodeDetector.Builder::class])
    fun closingTheScannerWhileItLooksUpAnUnknownCodeShowsNoScanError() {
        // the product lookup waits for its answer until the test lets it through
        val lookups = mutableListOf<Runnable>()
        // The executor only collects each task instead of running it, so the lookup stays pending
        // until the test runs it.
        ShadowPausedAsyncTask.overrideExecutor { lookups += it }
        val reader = scan("4999999999999")
        waitFor { lookups.isNotEmpty() }
        // the user closes the scanner before the lookup answers that no product matches
        tap(reader.findViewById(R.id.closeButton))
        assertTrue(reader.isFinishing)
        // Runs the held lookup on its own thread and waits for it; idling the main looper then
        // runs whatever it posted back.
        Thread(lookups.single()).apply { start(); join() }
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(ShadowDialog.getLatestDialog() is ScanErrorDialog)
    }

    /**
     * Depth first: returns the first visible fragment of [cls], searching each fragment's children
     * when the fragment itself is not it, or null.
     */
    private fun FragmentManager.find(cls: Class<out Fragment>): Fragment? =
        fragments.firstNotNullOfOrNull { if (cls.isInstance(it) && it.isVisible) it else it.childFragmentManager.find(cls) }

    @Test
    fun warrantyAndRepairServicePagesOpenFromTheReelInfo() {
        // Top ▸ Connected reels ▸ My Tackle ▸ the IMZ tackle's detail ▸ main-unit settings ▸ reel info
        CrArea.signIn()
        val top = top()
        CrArea.run(2000)
        tap(top.findViewById(R.id.newXButton))
        // the first-launch clock notice
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE))
        lateinit var intents: List<Intent>
        waitFor { started(top).also { intents = it }.isNotEmpty() }
        val area = open(NewXActivity::class.java, intents.last())
        CrArea.run(3000)
        area.changeTab(2)
        CrArea.run(4000)
        val list = area.supportFragmentManager.find(MReelMyTackleReelListFragment::class.java)!!.requireView()
        val tackles = list.findViewById<RecyclerView>(R.id.myTackleListLayout)
        // The signed-in user has two tackles.
        waitFor { tackles.adapter?.itemCount == 2 }
        // the list shows what fits on the phone: scroll to each row until the IMZ tackle's
        val imz = (0 until 2).firstNotNullOf { i ->
            tackles.scrollToPosition(i)
            CrArea.run(500)
            tackles.findViewHolderForAdapterPosition(i)?.itemView?.takeIf { "My IMZ" in CrArea.texts(it) }
        }
        tap(imz.findViewById(R.id.detailMyTackleButton))
        CrArea.run(2000)
        tap(area.findViewById(R.id.blockSettingInformationButton))
        CrArea.run(2000)
        // the reel-info tab answers a touch
        val settings = area.supportFragmentManager.find(MainUnitSettingFragment::class.java)!!.requireView()
        // The TabLayout's first child holds the tab views; index 1 is the second tab, reel info.
        val reelInfoTab = (settings.findViewById<ViewGroup>(R.id.tabLayout).getChildAt(0) as ViewGroup).getChildAt(1)
        val now = SystemClock.uptimeMillis()
        // Only a down event is sent, stamped with the current uptime.
        reelInfoTab.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        CrArea.run(2000)
        // Empties the queue of what was started so far, so the single() below sees only the
        // warranty button's screen.
        started(area)

        tap(area.findViewById(R.id.warrantyButton))
        val warranty = started(area).single()
        assertEquals(WebviewActivity::class.java.name, warranty.component?.className)
        assertTrue(warranty.getStringExtra("url")!!.endsWith("pages/warranty"))
        // This call to started() sees only the repair-service screen, since the previous call
        // already took the warranty one.
        tap(area.findViewById(R.id.slpplus_button))
        assertTrue(started(area).single().getStringExtra("url")!!.endsWith("pages/repair-service"))
    }

    @Test
    fun pinchOnTheScannerBeforeTheCameraIsAllowedKeepsItOpen() {
        // Top ▸ Products ▸ Barcode, the camera not allowed yet: two fingers spread on the screen and lift
        val top = top()
        tap(top.findViewById(R.id.productButton))
        val products = open(ProductActivity::class.java, started(top).single())
        tap(products.findViewById(R.id.barcodeButton))
        val reader = open(QrReaderActivity::class.java, started(products).single())
        // Two finger pointers with ids 0 and 1.
        val fingers = Array(2) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        // Builds one event with a pointer per x value, all at y 300, and sends it to the whole
        // activity.
        fun touch(action: Int, vararg x: Float) = reader.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x.size, fingers,
            Array(x.size) { i -> MotionEvent.PointerCoords().apply { this.x = x[i]; y = 300f; pressure = 1f; size = 1f } }, 0, 0, 1f, 1f, 0, 0, 0, 0))
        touch(MotionEvent.ACTION_DOWN, 150f)
        // Pointer index 1 is shifted into the action, so this is the second finger going down.
        touch(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 150f, 210f)
        // The fingers spread apart: from 150/210 through 100/260 to 20/340.
        touch(MotionEvent.ACTION_MOVE, 100f, 260f)
        touch(MotionEvent.ACTION_MOVE, 20f, 340f)
        touch(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 20f, 340f)
        touch(MotionEvent.ACTION_UP, 20f)
        // The pinch, made before the camera is allowed, must leave the scanner open.
        assertFalse(reader.isFinishing)
    }
}
