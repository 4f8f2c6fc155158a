/*
 * Runs a paged keyword search against a product search API read from settings and shows the
 * results in a RecyclerView. The search button or the keyboard's search action stores the typed
 * text and calls search with append false, which resets the page and drops the old adapter;
 * scrolling near the end raises page and calls search with append true. search builds the query
 * URL and hands it to GetUrlContentTask, which fetches the body off the main thread and, in
 * onPostExecute, parses it with Gson, fills or extends the adapter and records the total hit
 * count. page, adapter and totalhitsCount are shared by all of these calls, and the stored total
 * is what stops further page requests.
 */
package com.lanvalin.official.activity

import android.annotation.SuppressLint
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanvalin.official.R
import com.lanvalin.official.adapter.ProductAdapter
import com.lanvalin.official.databinding.ActivityProductSearchBinding
import com.lanvalin.official.entity.ProductEntity
import com.lanvalin.official.entity.Record
import com.lanvalin.official.fragment.CommonMenuFragment
import com.lanvalin.official.utils.AnalyticsHelper
import com.lanvalin.official.utils.EndlessScrollListener
import com.lanvalin.official.utils.Settings
import com.lanvalin.official.view.LoadingDialog
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

class ProductSearchActivity : BaseActivity() {
    private var _binding: ActivityProductSearchBinding? = null
    /**
     * Throws once onDestroy has cleared _binding, so the asynchronous callback checks _binding
     * directly before touching views.
     */
    private val binding get() = _binding!!
    private var loadingDialog: LoadingDialog? = null
    /**
     * Total hits from the last response; search compares the adapter's item count against it to
     * stop requesting more pages.
     */
    private var totalhitsCount = 0
    private var searchString = ""
    /**
     * One-based result page: reset to 1 by a new search and incremented by the scroll listener
     * before each appending search.
     */
    var page = 1
    private var endlessScrollListener: EndlessScrollListener? = null
    private var adapter: ProductAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityProductSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AnalyticsHelper.ProductScreen.sendScreenName(screenName = "キーワード検索")

        // 設定ボタン
        binding.settingButton.setOnClickListener { CommonMenuFragment.show(supportFragmentManager) }

        // 検索ボタン
        binding.searchButton.setOnClickListener {
            val inputManager =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(
                this.currentFocus?.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
            // The keyword is captured here rather than inside search, so pages loaded later by
            // scrolling keep using it even if the field is edited in the meantime.
            searchString = binding.searchEdit.text.toString()
            search(append = false)
        }

        // 検索テキストフィールド
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        binding.searchEdit.requestFocus()
        // Returning true consumes the IME search action; any other action returns false so the
        // default handling still runs.
        binding.searchEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val inputManager =
                    getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow(
                    this.currentFocus?.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
                searchString = binding.searchEdit.text.toString()
                search(append = false)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        // 商品リスト
        val manager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = manager
        val dividerItemDecoration = DividerItemDecoration(
            binding.recyclerView.context, manager.orientation
        )
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider)!!)
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
        // page is incremented before search runs, so after the first page (1) the next scroll
        // requests result-page=2.
        endlessScrollListener = object : EndlessScrollListener(manager) {
            override fun onLoadMore(currentPage: Int) {
                page++
                search(append = true)
            }
        }
        binding.recyclerView.addOnScrollListener(endlessScrollListener!!)
    }

    /**
     * The first response creates the adapter from a copy of the list and later responses append to
     * it; because a new search sets adapter to null, its first response builds a fresh adapter.
     */
    private fun setAdapter(products: MutableList<Record>) {
        if (adapter != null) {
            adapter!!.appendRecordItems(ArrayList(products))
        } else {
            adapter = ProductAdapter(products = ArrayList(products), activity = this)
            binding.recyclerView.adapter = adapter
        }
    }

    fun search(append: Boolean) {
        val settingEntity = Settings.getUrlsConfigEntity(this)
        if (settingEntity != null) {
            val api = settingEntity.productSearchApiUrl
            if (api != null) {
                // A new search clears the visible rows at once and nulls the adapter, so the next
                // response starts a new list from page 1.
                if (!append) {
                    page = 1
                    adapter?.clear()
                    adapter = null
                    endlessScrollListener?.let { it.reset() }
                }

                // Any dialog from an earlier request is dismissed first, so overlapping requests
                // leave only one dialog on screen.
                loadingDialog?.dismiss()
                loadingDialog = LoadingDialog(this)
                loadingDialog!!.show()
                val allPage = page
                // Asks for 20 results per page; with page 3 the URL carries result-page=3.
                var url =
                    "$api/?show-results&result-count=20&result-page=$allPage&result-format=json"

                url += "&result-fields=text-996"
                url += "&search-mode=synonym"
                url += "&result-info=all"
                // The keyword is URL-encoded as UTF-8 so spaces and non-ASCII characters survive
                // in the query string.
                url += "&search=(_TEXT/EQ/0/${URLEncoder.encode(searchString, "UTF-8")})&sort-order=wordweight:z,weight:z&log-keyword"
                // 全件取得済みなら追加読み込みしない
                if (adapter != null && adapter!!.items?.size == totalhitsCount) {
                    // The dialog was already shown, so it is dismissed again here; with 45 hits
                    // the pages fill 20, 40 and 45 items and the next scroll stops at this point.
                    // A null items list never matches, so the request goes ahead.
                    loadingDialog?.dismiss()
                    return
                }
                GetUrlContentTask().execute(url)
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    private inner class GetUrlContentTask : AsyncTask<String, Int, String>() {
        /**
         * Set when the request throws; onPostExecute uses it to show an error toast instead of
         * parsing the empty content.
         */
        private var failed = false

        /**
         * Runs on a background thread and returns the whole body with every line followed by a
         * newline, or an empty string when any exception occurs.
         */
        protected override fun doInBackground(vararg urls: String): String {
            var content = ""
            try {
                //generate the url object
                val url = URL(urls[0])
                //open connection
                val urlConnection = url.openConnection() as HttpURLConnection
                // The inner finally disconnects even when reading fails, while the outer catch
                // turns that failure into failed = true.
                try {
                    urlConnection.requestMethod = "GET"
                    urlConnection.doOutput = false
                    // Timeouts
                    urlConnection.connectTimeout = 5000
                    // Both connecting and reading give up after 5000 ms; a timeout arrives as an
                    // exception handled by the catch below.
                    urlConnection.readTimeout = 5000
                    urlConnection.connect()
                    val br = BufferedReader(InputStreamReader(urlConnection.inputStream))
                    br.use {
                        var results: String? = ""
                        while (br.readLine().also { results = it } != null) content += """$results
"""
                    }
                } finally {
                    urlConnection.disconnect()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                failed = true
                if (loadingDialog != null) loadingDialog!!.dismiss()
                content = ""
            }

            return content
        }

        override fun onPostExecute(result: String) {
            // The activity may have been destroyed while the request ran; _binding is then null
            // and the result is dropped without touching views.
            if (_binding == null) return
            if (failed) {
                loadingDialog?.dismiss()
                Toast.makeText(this@ProductSearchActivity, "検索に失敗しました", Toast.LENGTH_SHORT).show()
                return
            }
            // Null fields along response.searchresults.record fall back to an empty list and a
            // missing totalhits to 0, so such a response shows "0 件".
            val entity = Gson().fromJson(result, ProductEntity::class.java)
            val products = entity?.response?.searchresults?.record ?: listOf()
            // The adapter is filled before totalhitsCount is updated, so the next search compares
            // the grown list against this response's total.
            setAdapter(products = products.toMutableList())
            totalhitsCount = entity?.response?.totalhits ?: 0
            binding.countText.text = String.format("%s 件", totalhitsCount)
            binding.countText.visibility = View.VISIBLE
            binding.borderLine.visibility = View.VISIBLE
            loadingDialog?.dismiss()
        }
    }

    /**
     * _binding is cleared before super.onDestroy, which lets a late onPostExecute see null and
     * return early.
     */
    override fun onDestroy() {
        endlessScrollListener = null
        adapter = null
        binding.recyclerView.adapter = null
        _binding = null

        super.onDestroy()
    }
}
