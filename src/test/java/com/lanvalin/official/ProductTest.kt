/*
 * Robolectric tests walk the product screens against a local cloud server: keyword search, opening
 * a hit in the page viewer, favourites, typed barcodes and the viewing history. Screens are
 * chained by hand: a test taps, takes the started Intent from the activity's shadow and builds the
 * next activity from it, so its extras arrive as on a device. What the screens stored is read back
 * through Settings. Each test initializes FirebaseApp and calls loadUrlMaster before building any
 * activity.
 */
package com.lanvalin.official

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.lanvalin.official.activity.BarcodeInputActivity
import com.lanvalin.official.activity.FavoriteActivity
import com.lanvalin.official.activity.HistoryActivity
import com.lanvalin.official.activity.ProductActivity
import com.lanvalin.official.activity.ProductSearchActivity
import com.lanvalin.official.activity.WebviewActivity
import com.lanvalin.official.activity.WebviewClipActivity
import com.lanvalin.official.utils.ScanErrorDialog
import com.lanvalin.official.utils.Settings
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWebView
import stubs.cloud.LocalCloudServer

/** J19, J21, J22–J23: keyword search, barcode input, product page favorites, against the local product search. */
@RunWith(RobolectricTestRunner::class)
class ProductTest {
    companion object {
        @BeforeClass @JvmStatic fun startCloud() { LocalCloudServer.start() }
        @AfterClass @JvmStatic fun stopCloud() { LocalCloudServer.stop() }
    }

    /**
     * A getter, not a stored value, so each use asks for the application context of the test now
     * running.
     */
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() {
        FirebaseApp.initializeApp(app)
        loadUrlMaster(app)
    }

    /**
     * peekNextStartedActivity leaves the intent queued, so a waitFor can poll it and a later call
     * still sees the same one; nextStartedActivity, used elsewhere, removes it.
     */
    private fun started(activity: Activity): Intent? = shadowOf(activity).peekNextStartedActivity()

    /** Products ▸ Search, [keyword]; the search screen once it shows the hit count. */
    private fun search(keyword: String): ProductSearchActivity {
        val products = Robolectric.buildActivity(ProductActivity::class.java).setup().get()
        tap(products.findViewById(R.id.searchButton))
        // Taking the intent from the shadow and building the search screen from it carries over
        // any extras the Products screen put on it.
        val searchIntent = shadowOf(products).nextStartedActivity
        assertEquals(ProductSearchActivity::class.java.name, searchIntent.component?.className)

        val search = Robolectric.buildActivity(ProductSearchActivity::class.java, searchIntent).setup().get()
        search.findViewById<EditText>(R.id.searchEdit).setText(keyword)
        tap(search.findViewById(R.id.searchButton))
        val count = search.findViewById<TextView>(R.id.countText)
        // The count text is empty until results arrive, so this poll is what waits for the search;
        // reading hits earlier would see an empty list.
        waitFor { count.text.isNotEmpty() }
        return search
    }

    /** Products ▸ Search, a keyword, the hit list; tapping the first hit. */
    private fun searchAndOpenFirstHit(): Intent {
        val search = search("imz100")
        assertEquals("1 件", search.findViewById<TextView>(R.id.countText).text.toString())

        val list = search.findViewById<RecyclerView>(R.id.recyclerView)
        // The list is polled separately: a filled count does not mean the rows are laid out yet.
        waitFor { list.childCount > 0 }
        // the hit's image, fetched from the thumbnail host
        val thumbnail = list.getChildAt(0).findViewById<ImageView>(R.id.thumbnail)
        waitFor { thumbnail.drawable != null }
        scrollTo(thumbnail)
        tap(list.getChildAt(0))
        // Consumes the product-page intent the tap started; some callers build the viewer from it,
        // others need only the side effect of opening the hit.
        return shadowOf(search).nextStartedActivity
    }

    @Test
    fun keywordSearchOpensHitAndRecordsHistory() {
        val page = searchAndOpenFirstHit()
        assertEquals(WebviewClipActivity::class.java.name, page.component?.className)
        assertTrue(page.getStringExtra("url")!!.contains("pages/product-imz100?utm_source=lanvalin"))
        // Opening the hit stored one history entry; its title is a list, and the first element is
        // compared.
        assertEquals(listOf("IMZ100 Reel"), Settings.getHistory(app).history.map { it.title[0] })
        // a keyword with a space, and one in kana, find their products: the hit count and the first hit's title
        for ((keyword, hits, first) in listOf(Triple("ice smelt", "1 件", "Smelt Counter Reel"), Triple("リール", "4 件", "IMZ Baitcast Reel"))) {
            val search = search(keyword)
            assertEquals(hits, search.findViewById<TextView>(R.id.countText).text.toString())
            val list = search.findViewById<RecyclerView>(R.id.recyclerView)
            waitFor { list.childCount > 0 }
            assertEquals(first, scrollTo(list.getChildAt(0).findViewById<TextView>(R.id.title)).text.toString())
        }
    }

    /** Robolectric's WebView, calling its client's onPageStarted and onPageFinished for each page it loads, as a phone's does. */
    @Implements(WebView::class)
    class PageLoadingWebView : ShadowWebView() {
        /**
         * Turning this on in the shadow's constructor makes every load run the WebViewClient
         * callbacks, which the favourite star's show-and-hide logic needs in the test below.
         */
        init { performSuccessfulPageLoadClientCallbacks() }
    }

    @Test
    @Config(shadows = [PageLoadingWebView::class])
    fun favoriteFromProductPageShowsInFavorites() {
        // Only this test uses the PageLoadingWebView shadow, through @Config; the viewer is built
        // from the intent the tapped hit started.
        val clip = Robolectric.buildActivity(WebviewClipActivity::class.java, searchAndOpenFirstHit()).setup().get()
        // the page is on the app's own web host: its start hides the star until the page-URL lookup answers
        val star = clip.findViewById<View>(R.id.favoriteButton)
        // The star becomes visible only after the lookup, so a tap before this poll would hit a
        // hidden view.
        waitFor { star.visibility == View.VISIBLE }
        tap(star)
        // the favourite is the record the search hit passed: its title, its images
        assertEquals(1, Settings.getFavorite(app).favorite.size)
        // Unlike the URL the viewer was given, the stored favourite URL has no utm query.
        assertEquals("https://www.lanvalin.com/pages/product-imz100", Settings.getFavorite(app).favorite[0].url)
        assertEquals(listOf("IMZ100 Reel"), Settings.getFavorite(app).favorite[0].title)
        assertEquals(listOf("product-imz100.png"), Settings.getFavorite(app).favorite[0].images)

        val favorites = Robolectric.buildActivity(FavoriteActivity::class.java).setup().get()
        assertEquals("登録件数：1件", favorites.findViewById<TextView>(R.id.historyCountText).text.toString())
        // the bulk-delete 完了 shows only in delete mode
        assertTrue(favorites.findViewById<View>(R.id.deleteButton).isShown)
        assertFalse(favorites.findViewById<View>(R.id.deleteCompleteButton).isShown)
        tap(favorites.findViewById(R.id.deleteButton))
        assertTrue(favorites.findViewById<View>(R.id.deleteCompleteButton).isShown)

        // tapping the star again removes it
        tap(clip.findViewById(R.id.favoriteButton))
        assertEquals(0, Settings.getFavorite(app).favorite.size)
    }

    @Test
    fun typedBarcodeOpensProductPage() {
        val input = Robolectric.buildActivity(BarcodeInputActivity::class.java).setup().get()
        input.findViewById<EditText>(R.id.barcodeEdit).setText("4900000000023")
        // The thirteenth digit box mirrors the last character typed, the 3 at the end of the code.
        assertEquals("3", input.findViewById<TextView>(R.id.digit13).text.toString())
        tap(input.findViewById(R.id.searchButton))
        // Polling relies on started() peeking, so the intent is still there for the next line.
        waitFor { started(input) != null }
        val page = started(input)!!
        assertEquals(WebviewActivity::class.java.name, page.component?.className)
        // The barcode route opens WebviewActivity, not the clip viewer, and its URL carries
        // utm_medium=app and utm_campaign=code as well as utm_source.
        assertTrue(page.getStringExtra("url")!!.contains("pages/product-imz100?utm_source=lanvalin&utm_medium=app&utm_campaign=code"))
        assertEquals(1, Settings.getHistory(app).history.size)
    }

    @Test
    fun unknownBarcodeShowsScanError() {
        val input = Robolectric.buildActivity(BarcodeInputActivity::class.java).setup().get()
        input.findViewById<EditText>(R.id.barcodeEdit).setText("4999999999999")
        tap(input.findViewById(R.id.searchButton))
        waitFor { ShadowDialog.getLatestDialog() is ScanErrorDialog }
        assertEquals(null, started(input))
        // the dialog says the code was not found and offers a keyword search
        val dialog = ShadowDialog.getLatestDialog() as ScanErrorDialog
        assertTrue(scrollTo(dialog.findViewById<TextView>(R.id.messageText)).text.isNotEmpty())
        tap(dialog.findViewById(R.id.searchButton))
        assertEquals(ProductSearchActivity::class.java.name, started(input)?.component?.className)
    }

    @Test
    fun historyListsViewedProductAndDeletesSelected() {
        searchAndOpenFirstHit()
        val history = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        val count = history.findViewById<TextView>(R.id.historyCountText)
        assertEquals("閲覧履歴件数：1件", count.text.toString())

        assertFalse(history.findViewById<View>(R.id.deleteCompleteButton).isShown)
        tap(history.findViewById(R.id.deleteButton))
        assertTrue(history.findViewById<View>(R.id.deleteCompleteButton).isShown)
        val list = history.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.childCount > 0 }
        val thumbnail = list.getChildAt(0).findViewById<ImageView>(R.id.thumbnail)
        waitFor { thumbnail.drawable != null }
        tap(list.getChildAt(0).findViewById(R.id.checkButton))
        tap(history.findViewById(R.id.deleteCompleteButton))
        // The deletion asks for confirmation in an AlertDialog; its positive button carries it
        // out.
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
        // Idling the main looper runs work posted by the confirmation, so the count label and
        // Settings are read after the delete.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("閲覧履歴件数：0件", count.text.toString())
        assertEquals(0, Settings.getHistory(app).history.size)
    }

    @Test
    fun historyKeepsEditModeAndTicksAfterLeavingTheScreen() {
        searchAndOpenFirstHit()
        // The controller is kept, not only the activity, so the test can drive the lifecycle
        // below.
        val screen = Robolectric.buildActivity(HistoryActivity::class.java).setup()
        val list = screen.get().findViewById<RecyclerView>(R.id.recyclerView)
        tap(screen.get().findViewById(R.id.deleteButton))
        waitFor { list.childCount > 0 }
        tap(list.getChildAt(0).findViewById(R.id.checkButton))
        // the user leaves the screen briefly and comes back: the row still shows its tick
        screen.pause().stop().restart().start().resume()
        waitFor { list.childCount > 0 }
        val check = list.getChildAt(0).findViewById<View>(R.id.checkButton)
        // The row must be both visible, so still in edit mode, and selected, so still ticked.
        assertTrue(check.isShown && check.isSelected)
    }

    @Test
    fun newProductsAndLineupOpenInProductPageViewer() {
        val products = Robolectric.buildActivity(ProductActivity::class.java).setup().get()
        tap(products.findViewById(R.id.newProductButton))
        val trend = shadowOf(products).nextStartedActivity
        assertEquals(WebviewClipActivity::class.java.name, trend.component?.className)
        assertTrue(trend.getStringExtra("url")!!.endsWith("pages/product-trend"))
        tap(products.findViewById(R.id.brandButton))
        assertTrue(shadowOf(products).nextStartedActivity.getStringExtra("url")!!.endsWith("pages/product-lineup"))
    }
}
