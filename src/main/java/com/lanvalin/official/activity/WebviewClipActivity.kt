/*
 * Hosts a WebView with back, forward, reload, close, open-in-browser and favorite controls. When a
 * page on a lanvalin.com host starts loading, onPageStarted hides the favorite button, marks it
 * selected if the page's stripped URL is already stored, and calls getThumbnail. getThumbnail
 * queries the product search API on an IO coroutine and passes the JSON to onPostExecute on the UI
 * thread. onPostExecute fills in or builds the shared record and shows the button again. The
 * favorite click handler then adds that record to, or removes it from, the favorites kept in
 * Settings, up to 100 entries.
 */
package com.lanvalin.official.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.lanvalin.official.databinding.ActivityWebviewClipBinding
import com.lanvalin.official.databinding.ToastFavoriteBinding
import com.lanvalin.official.entity.ProductEntity
import com.lanvalin.official.entity.Record
import com.lanvalin.official.utils.AnalyticsHelper
import com.lanvalin.official.utils.Settings
import com.google.gson.Gson
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WebviewClipActivity : BaseActivity() {

    private lateinit var binding: ActivityWebviewClipBinding

    /**
     * Comes from the "record" extra, or is built by onPostExecute or the click handler.
     * onPageStarted clears it when a page with a different stripped URL starts.
     */
    var record: Record? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityWebviewClipBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AnalyticsHelper.ProductScreen.sendEvent(this)

        binding.backButton.setOnClickListener {
            binding.webView.goBack()
        }

        binding.forwardButton.setOnClickListener {
            binding.webView.goForward()
        }

        binding.reloadButton.setOnClickListener {
            binding.webView.reload()
        }

        binding.closeButton.setOnClickListener {
            finish()
        }

        binding.favoriteButton.setOnClickListener {

            // A copy of the stored favorites; it is edited and then written back whole through
            // setFavorite.
            val favoriteItems =
                ArrayList<Record>(Settings.getFavorite(this@WebviewClipActivity).favorite)

            // onPageStarted sets the selected state from the stored favorites, and it is flipped
            // after each add or remove, so it stands for whether this page is saved.
            if (binding.favoriteButton.isSelected) {

                // すでに登録されている場合かつ、選択状態だったら
                // 該当レコードを削除
                val url = binding.webView.url?:""
                val targetUrl = stripUrl(url)
                // Removes every entry whose url matches, so duplicate entries for the page are
                // dropped together.
                favoriteItems.removeAll { item -> item.url == targetUrl }
                Settings.setFavorite(this@WebviewClipActivity, favoriteItems)
                showToast("お気に入りを解除しました")
            } else {
                // 未登録時

                if (favoriteItems.size >= 100) {
                    val builder = AlertDialog.Builder(this@WebviewClipActivity)
                    builder.setTitle("お気に入りの登録は100件までになります。")
                    builder.setMessage("新しいページをお気に入り登録する場合は、申し訳ございませんが、これまで登録したページをお気に入りから削除したうえで、追加をお願いします。")

                    builder.setPositiveButton("OK") { dialog, _ ->
                        dialog.dismiss()
                    }
                    builder.create().show()
                    return@setOnClickListener
                } else {

                    if (record != null) {
                        // Detailセクションから来た場合はRecordが存在する
                        record?.url = stripUrl(record!!.url)
                        favoriteItems.add(record!!)
                    } else {
                        Log.i("Debug", "OnButton Webview title: " + binding.webView.title)

                        // Reached when onPostExecute has not produced a record yet, so the entry
                        // has only the page URL and title and no images.
                        record = Record(
                            stripUrl(binding.webView.url!!),
                            listOf(binding.webView.title!!), emptyList(), emptyList()
                        )
                        favoriteItems.add(record!!)

                        if (favoriteItems.size > 100) {
                            favoriteItems.removeAt(0)
                        }
                    }

                    Settings.setFavorite(this@WebviewClipActivity, favoriteItems)
                    showToast("お気に入りに追加しました")
                }
            }

            // Runs after both a removal and an addition, keeping the selected state in step with
            // what was just saved.
            binding.favoriteButton.isSelected = !binding.favoriteButton.isSelected
        }

        binding.browserButton.setOnClickListener {
            val uri = Uri.parse(binding.webView.url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        }

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.useWideViewPort = true
        // Zoom機能とズームアウトの設定をtrueとする
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.builtInZoomControls = true
        binding.webView.settings.displayZoomControls = false

        // LOAD_NO_CACHE is also the condition onPageFinished checks before it clears the cache.
        binding.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // The favorite button stays hidden until onPostExecute shows it. It stays hidden
                // for hosts outside lanvalin.com and when the search request fails.
                binding.favoriteButton.visibility = View.GONE
                // Enables the back and forward buttons from the WebView's history at the start of
                // each page load.
                binding.backButton.isEnabled = view?.canGoBack() ?: false
                binding.forwardButton.isEnabled = view?.canGoForward() ?: false

                url?.let { currentUrl ->
                    // dawiaドメイン以外の場合ならお気に入り登録扱いなし
                    if (!(Uri.parse(currentUrl).host?.endsWith("lanvalin.com") ?: false)) {
                        return
                    }

                    // お気に入りに登録されているかどうかを調べる
                    val favoriteItems = ArrayList<Record>(
                        Settings.getFavorite(this@WebviewClipActivity).favorite
                    )
                    val targetUrl = stripUrl(url)
                    // Stored URLs are saved in stripped form, so the current URL is stripped the
                    // same way before comparing.
                    val isFavorite = favoriteItems.firstOrNull { item -> item.url == targetUrl } != null

                    binding.favoriteButton.isSelected = isFavorite
                    // Dropped when a page for another address starts so a Record from the previous
                    // page is never saved for this one. getThumbnail builds the new one.
                    if (record?.url?.let { stripUrl(it) } != targetUrl) {
                        record = null
                    }
                    // Receives the raw URL because getThumbnail strips it again in its own way.
                    getThumbnail(url)
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                // ページ表示後にキャッシュを削除
                view?.let { webView ->
                    webView.settings?.let { settings ->
                        if (settings.cacheMode == WebSettings.LOAD_NO_CACHE) {
                            // Passing true also removes the cached files on disk.
                            webView.clearCache(true)
                        }
                    }
                }

                Log.i("Debug", "OnFinish Webview title: ${view?.title}")
            }

        }

        // Detail経由でRecordが渡されるので取得する
        record = intent.getSerializableExtra("record") as? Record

        // Without a "url" extra nothing is loaded.
        intent.getStringExtra("url")?.let {
            binding.webView.loadUrl(it)
        }

        intent.getStringExtra("title")?.let {
            if (it.isNotEmpty()) {
                binding.titleTextView.text = intent.getStringExtra("title")
            }
        }
    }

    private fun stripUrl(url: String) =
        url.replace("?utm_source=lanvalin&utm_medium=app&utm_campaign=code", "", ignoreCase = true)
            .replace("?utm_source=lanvalin&utm_medium=app&utm_campaign=mov", "", ignoreCase = true)
            .replace("?utm_source=lanvalin&utm_medium=app&utm_campaign=search", "", ignoreCase = true)
            .replace("&utm_source=lanvalin&utm_medium=app&utm_campaign=search", "", ignoreCase = true)
            .replace("&utm_source=lanvalin&utm_medium=app&utm_campaign=code", "", ignoreCase = true)
            .replace("index.html", "", ignoreCase = true)

    override fun onBackPressed() {
        // Returns RESULT_OK with an empty Intent to the caller before the default back handling
        // finishes the screen.
        setResult(Activity.RESULT_OK, Intent())
        super.onBackPressed()
    }

    fun showToast(toastText: String) {
        // The toast uses an inflated custom layout and is shown along the bottom edge at full
        // width.
        val toast = Toast(this)

        val toastBinding = ToastFavoriteBinding.inflate(layoutInflater)
        toastBinding.toastText.text = toastText

        toast.view = toastBinding.root
        toast.duration = Toast.LENGTH_SHORT

        toast.setGravity(Gravity.BOTTOM or Gravity.FILL_HORIZONTAL, 0, 0)
        toast.show()
    }

    fun getThumbnail(url: String) {

        // If there is no configured search URL, nothing is requested and the favorite button stays
        // hidden for this page.
        val baseUrl =
            Settings.getUrlsConfigEntity(this@WebviewClipActivity)?.productSearchApiUrl
                ?: return

        val word =
            url.replace("https://", "", ignoreCase = true)
                .replace("index.html", "", ignoreCase = true)
                .replace("?utm_source=lanvalin&utm_medium=app&utm_campaign=code", "", ignoreCase = true)
                .replace("?utm_source=lanvalin&utm_medium=app&utm_campaign=mov", "", ignoreCase = true)
                .replace("?utm_source=lanvalin&utm_medium=app&utm_campaign=search", "", ignoreCase = true)
                .replace("&utm_source=lanvalin&utm_medium=app&utm_campaign=search", "", ignoreCase = true)
                .replace("&utm_source=lanvalin&utm_medium=app&utm_campaign=code", "", ignoreCase = true)
                .replace("http://", "", ignoreCase = true)

        Log.i("Debug", "getThumbnail: " + word)

        // The search word is URL-encoded as UTF-8, and the request asks for a single result in
        // JSON.
        val requestUrl = "$baseUrl/?show-results&result-count=1&result-format=json&result-info=all&result-fields=text-996&search=(_TEXT/EQ/${1}/'${URLEncoder.encode(word, "UTF-8")}')"

        CoroutineScope(Dispatchers.IO).launch {
            // Any exception while reading yields null and ends the coroutine, so onPostExecute is
            // not called and the button stays hidden.
            val result = kotlin.runCatching {
                URL(requestUrl).readText()
            }.getOrNull() ?: return@launch

            // onPostExecute changes views, so it is posted to the main thread.
            runOnUiThread {
                onPostExecute(result)
            }
        }

    }

    fun onPostExecute(result: String) {


        // 一覧取得処理
        val entity = kotlin.runCatching {
            // Reading images.size on every result inside runCatching means missing fields fail
            // here and return early, instead of failing in the checks below.
            Gson().fromJson(result, ProductEntity::class.java)
                .also { it.response.searchresults.record.forEach { r -> r.images.size } }
        }.getOrNull() ?: return
        Log.d("Debug", "thumbnail: " + result)


        // With no results, or no images on the first result, the button is still shown, but the
        // record is left unchanged.
        if (entity.response.searchresults.record.isEmpty()) {
            // 配列の中身がない場合はそのまま表示
            binding.favoriteButton.visibility = View.VISIBLE
            return
        }

        if (entity.response.searchresults.record.get(0).images.isEmpty()) {
            // 配列の中身がない場合はそのまま表示
            binding.favoriteButton.visibility = View.VISIBLE
            return
        }

        val images = entity.response.searchresults.record.get(0).images

        // An existing record gets images only if it has none. Otherwise a new record is built from
        // the unstripped WebView URL, which the click handler strips when it saves it.
        if (record != null) {
            // Detailから来た場合
            if (record!!.images.isEmpty()) {
                record!!.images = images
            }
        } else {
            // 一般Webviewから来た場合 記事登録処理
            record =
                Record(
                    binding.webView.url!!,
                    listOf(binding.webView.title!!), images, emptyList()
                )
        }

        binding.favoriteButton.visibility = View.VISIBLE
    }
}
