package com.lanvalin.official

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.nfc.NfcAdapter
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.lanvalin.official.activity.BarcodeInputActivity
import com.lanvalin.official.activity.DigitalMembershipCardActivity
import com.lanvalin.official.activity.EditProfileActivity
import com.lanvalin.official.activity.FavoriteActivity
import com.lanvalin.official.activity.LoginActivity
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.activity.NewXErrorActivity
import com.lanvalin.official.activity.ProductActivity
import com.lanvalin.official.activity.ProductSearchActivity
import com.lanvalin.official.activity.ReelReceiveActivity
import com.lanvalin.official.activity.ReelReceiveTutorialActivity
import com.lanvalin.official.activity.SettingActivity
import com.lanvalin.official.activity.ToolActivity
import com.lanvalin.official.activity.TopActivity
import com.lanvalin.official.activity.WebviewActivity
import com.lanvalin.official.activity.WebviewClipActivity
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import com.lanvalin.official.utils.ScanErrorDialog
import org.robolectric.shadows.ShadowNfcAdapter
import stubs.cloud.LocalCloudServer

/**
 * The README's start command: launches SplashActivity under Robolectric with the local stand-in cloud,
 * follows each screen the app starts by itself, prints it and saves a screenshot in target/screens/.
 * [areas] then opens a few screens of each area from Top, signed in as the seed user, and saves each.
 * Not part of the test suite (its name matches no test pattern); run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    private val screens = File(System.getProperty("basedir"), "target/screens").apply { mkdirs() }
    private var count = 0

    private fun show(activity: Activity, name: String = activity.javaClass.simpleName, root: View = activity.window.decorView) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(screens, "%02d-%s.png".format(++count, name))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen ${count}: ${activity.javaClass.name} -> ${file.path}")
    }

    /** Runs the main looper (and its clock) while background work goes on, until [done] or [ms]. */
    private fun until(ms: Long = 20_000, done: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + ms
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); Thread.sleep(50)
        }
    }

    /** Builds the screen of class [cls] the app started last (other started screens are passed over). */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> open(cls: Class<T>): T = open(20_000, cls) as T

    /** Builds whichever of [classes] the app starts first within [ms]. */
    private fun open(ms: Long, vararg classes: Class<out Activity>): Activity {
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        var intent: Intent? = null
        until(ms) {
            while (intent == null) intent = (app.nextStartedActivity ?: break).takeIf { i -> classes.any { it.name == i.component?.className } }
            intent != null
        }
        val cls = classes.first { it.name == checkNotNull(intent) { "${classes.map { it.simpleName }} not started" }.component?.className }
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun click(activity: Activity, id: Int) = tap(activity.findViewById(id))

    /** Opens the common menu over [activity] and waits for its account row to settle. */
    private fun menu(activity: AppCompatActivity): DialogFragment {
        click(activity, R.id.settingButton)
        until { activity.supportFragmentManager.findFragmentByTag("CommonMenuFragment") != null }
        val menu = activity.supportFragmentManager.findFragmentByTag("CommonMenuFragment") as DialogFragment
        until(5000) { menu.requireView().findViewById<View>(R.id.accountLayout).visibility == View.VISIBLE }
        return menu
    }

    @Test
    fun start() {
        LocalCloudServer.start()
        // The Firebase libraries' manifests are not merged here: start FirebaseApp as their provider would.
        com.google.firebase.FirebaseApp.initializeApp(androidx.test.core.app.ApplicationProvider.getApplicationContext())
        try {
            val queue = ArrayDeque<android.content.Intent>()
            queue.add(android.content.Intent().setClassName("com.lanvalin.official", "com.lanvalin.official.activity.SplashActivity"))
            while (queue.isNotEmpty() && count < 6) {
                val intent = queue.removeFirst()
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(intent.component!!.className) as Class<Activity>
                val activity = Robolectric.buildActivity(cls, intent).setup().get()
                show(activity)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300))
                if (cls.simpleName == "TutorialActivity") tap(activity.findViewById(R.id.skipButton))
                while (true) queue.add(shadowOf(activity).nextStartedActivity ?: break)
            }
        } finally {
            LocalCloudServer.stop()
        }
    }

    /** A few screens of each area, each reached from Top as a user would; screenshots from 11 on. */
    @Test
    fun areas() {
        count = 10
        LocalCloudServer.start()
        CrArea.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        loadUrlMaster(app) // as SplashActivity does at start
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true)
        try {
            // account: Top ▸ login, signed in as the seed user; Top ▸ menu with the account row
            val top = Robolectric.buildActivity(TopActivity::class.java).setup().get()
            until(2000)
            click(top, R.id.loginButton)
            val login = open(LoginActivity::class.java).also { show(it) }
            login.findViewById<EditText>(R.id.editTextTextEmailAddress).setText("angler@example.com")
            login.findViewById<EditText>(R.id.editTextTextPassword).setText("Passw0rd!")
            click(login, R.id.loginSubmitButton)
            val signedIn = open(TopActivity::class.java)
            until(5000) { signedIn.findViewById<View>(R.id.layoutMemberButton).visibility == View.VISIBLE }
            show(signedIn)
            // Top ▸ membership card, its code zoomed
            click(signedIn, R.id.layoutMemberButton)
            val card = open(DigitalMembershipCardActivity::class.java)
            until { card.findViewById<android.widget.ImageView>(R.id.layout_qr_code).drawable != null }
            show(card)
            scrollTo(card.findViewById<View>(R.id.topButton))
            show(card, "DigitalMembershipCardActivity-events")
            click(card, R.id.layout_qr_code)
            show(card, "ZoomQrCodeDialogFragment", (card.supportFragmentManager.findFragmentByTag("ZoomQrCodeDialogFragment") as DialogFragment).dialog!!.window!!.decorView)
            menu(signedIn).let { show(signedIn, "CommonMenuFragment", it.dialog!!.window!!.decorView) }

            // tools: Top ▸ menu ▸ conversion tool
            tap(menu(signedIn).requireView().findViewById(R.id.toolButton))
            val tool = open(ToolActivity::class.java)
            tool.findViewById<EditText>(R.id.editOne).setText("16")
            show(tool)

            // web pages: Top ▸ menu ▸ settings ▸ terms of use
            tap(menu(signedIn).requireView().findViewById(R.id.settingButton))
            val settings = open(SettingActivity::class.java).also { show(it) }
            // settings ▸ edit profile, a birth month chosen
            click(settings, R.id.editButton)
            val edit = open(EditProfileActivity::class.java)
            click(edit, R.id.birthdayButton)
            tap((ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
            show(edit)
            click(settings, R.id.termsLayout)
            show(open(WebviewActivity::class.java))

            // products: Top ▸ products ▸ search, lineup (starred), favorites
            click(signedIn, R.id.productButton)
            val products = open(ProductActivity::class.java).also { show(it) }
            click(products, R.id.searchButton)
            val search = open(ProductSearchActivity::class.java)
            search.findViewById<EditText>(R.id.searchEdit).setText("imz100")
            click(search, R.id.searchButton)
            until { search.findViewById<TextView>(R.id.countText).text.isNotEmpty() }
            show(search)
            click(products, R.id.brandButton)
            val lineup = open(WebviewClipActivity::class.java)
            click(lineup, R.id.favoriteButton)
            show(lineup)
            click(products, R.id.favoriteButton)
            show(open(FavoriteActivity::class.java))
            // a typed code the search does not know: the scan-error dialog
            val input = Robolectric.buildActivity(BarcodeInputActivity::class.java).setup().get()
            input.findViewById<EditText>(R.id.barcodeEdit).setText("4999999999999")
            click(input, R.id.searchButton)
            until { ShadowDialog.getLatestDialog() is ScanErrorDialog }
            show(input, "ScanErrorDialog", ShadowDialog.getLatestDialog().window!!.decorView)

            // electric reel: Top ▸ reel ▸ the NFC reader screen (and its first-visit tutorial)
            click(signedIn, R.id.reelButton)
            val receive = open(ReelReceiveActivity::class.java).also { show(it) }
            show(open(ReelReceiveTutorialActivity::class.java))
            receive.finish()

            // connected reels: Top ▸ connected reels, through the clock notice; history, My Data, My Tackle tabs
            click(signedIn, R.id.newXButton)
            tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE))
            // signed in, the launcher first reads the tackles from the cloud; when that fails it shows the error
            // screen, and the tabs are then opened directly (as CrArea.open does)
            val entered = open(60_000, NewXActivity::class.java, NewXErrorActivity::class.java)
            val newX = entered as? NewXActivity
                ?: show(entered).let { Robolectric.buildActivity(NewXActivity::class.java).setup().get() }
            for ((tab, name) in listOf(0 to "history", 1 to "MyData", 2 to "MyTackle")) {
                CrArea.run(3000)
                newX.changeTab(tab)
                CrArea.run(6000)
                show(newX, "NewXActivity-$name")
            }
        } finally {
            LocalCloudServer.stop()
        }
    }
}
