/*
 * Lets the user type a barcode, mirrors each typed character into thirteen digit boxes, and on
 * search builds a query URL from the configured product search API and fetches it on a background
 * task. The JSON reply is parsed with Gson. When there is at least one hit, the first record is
 * added to the front of the saved history unless an entry's first title matches, and a web view
 * opens the record's URL. With no hits, a scan error dialog is shown with this activity as its
 * listener. The binding exists only between onCreate and onDestroy.
 */
package com.lanvalin.official.activity

import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.lanvalin.official.databinding.ActivityBarcodeInputBinding
import com.lanvalin.official.entity.ProductEntity
import com.lanvalin.official.entity.Record
import com.lanvalin.official.utils.AnalyticsHelper
import com.lanvalin.official.utils.DebugLog
import com.lanvalin.official.utils.ScanErrorDialog
import com.lanvalin.official.utils.Settings
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

class BarcodeInputActivity : BaseActivity(), ScanErrorDialog.ScanErrorListener, TextWatcher {

    private var _binding: ActivityBarcodeInputBinding? = null

    /**
     * Non-null accessor over _binding; it throws if used before onCreate or after onDestroy.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityBarcodeInputBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AnalyticsHelper.Companion.ProductScreen.sendScreenName("バーコード検索")

        binding.closeButton.setOnClickListener {
            // Close reports RESULT_OK to the caller, while the back button finishes without
            // setting a result.
            setResult(RESULT_OK)
            finish()
        }
        binding.searchButton.setOnClickListener {
            search()
        }
        binding.backButton.setOnClickListener {
            finish()
        }
        binding.barcodeEdit.addTextChangedListener(this)
        binding.barcodeEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search()
            }
            // Returning false leaves the editor's default action handling in place after the
            // search starts.
            false
        }
        // Asks for the soft keyboard when the window gains focus, so typing can begin at once.
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        )

        binding.barcodeEdit.requestFocus()
    }

    /**
     * Does nothing when the URL config or its productSearchApiUrl is null. The edit field's text
     * is placed into the search expression exactly as typed.
     */
    private fun search() {
        val settings = Settings.getUrlsConfigEntity(this)
        settings?.productSearchApiUrl?.let { uri ->
            val url = arrayOf("")
            url[0] = uri.toString() + "/?show-results&result-count=20&result-format=json&result-fields=text-996&result-info=all&search=(_TEXT/EQ/25000/${binding.barcodeEdit.text})"
            // The one-element array is spread into execute, and the task reads only urls[0].
            GetUrlContentTask().execute(*url)
        }
    }
    fun onClickDigit(view: View) {
        // The view argument is unused; any tap just brings up the keyboard for the hidden edit
        // field.
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.barcodeEdit, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Every call redraws all thirteen boxes from the full current text, so inserts, deletes and
     * pastes are handled alike. For example, "4901" shows 4, 9, 0, 1 and then nine "*". Characters
     * past the thirteenth are not shown.
     */
    override fun onTextChanged(string: CharSequence?, start: Int, before: Int, count: Int) {
        DebugLog.d("string: $string start: $start before: $before count: $count")
        setText(string, 0, binding.digit1)
        setText(string, 1, binding.digit2)
        setText(string, 2, binding.digit3)
        setText(string, 3, binding.digit4)
        setText(string, 4, binding.digit5)
        setText(string, 5, binding.digit6)
        setText(string, 6, binding.digit7)
        setText(string, 7, binding.digit8)
        setText(string, 8, binding.digit9)
        setText(string, 9, binding.digit10)
        setText(string, 10, binding.digit11)
        setText(string, 11, binding.digit12)
        setText(string, 12, binding.digit13)
    }

    override fun beforeTextChanged(string: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable?) {

    }

    private fun setText(chars: CharSequence?, index: Int, view: TextView) {
        // With null text the box keeps whatever it showed before.
        if (chars == null) return
        if (chars.length > index) {
            view.text = chars[index].toString()
        } else {
            view.text = "*"
        }
    }

    override fun onClose() {

    }

    private inner class GetUrlContentTask : AsyncTask<String, Int, String>() {

        /**
         * Each line read is appended with a trailing "\n". Any exception while connecting or
         * reading, including a connect or read timeout of 5000 ms, is logged, and "" is returned.
         */
        override fun doInBackground(vararg urls: String): String {
            var connection: HttpURLConnection? = null
            var bufferedReader: BufferedReader? = null
            try {
                val url = URL(urls[0])
                connection = url.openConnection() as HttpURLConnection
                connection.requestMethod = "GET"
                connection.doOutput = false
                connection.connectTimeout = 5000
                connection.readTimeout = 5000
                connection.connect()
                bufferedReader = BufferedReader(InputStreamReader(connection.inputStream))
                var line: String?
                var result = ""
                while (bufferedReader.readLine().also { line = it } != null) {
                    result += line + "\n"
                }
                return result
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // A failure while closing is swallowed so that disconnect still runs.
                runCatching { bufferedReader?.close() }
                connection?.disconnect()
            }
            return ""
        }

        /**
         * Runs on the main thread. Any parse or access failure is caught below and only logged, so
         * neither the web view nor the dialog appears.
         */
        override fun onPostExecute(result: String) {
            DebugLog.d("RESULT: $result")
            try {
                val productEntity = Gson().fromJson(result, ProductEntity::class.java)
                if (productEntity.response.totalhits > 0) {
                    val record = productEntity.response.searchresults.record[0]

                    val history = ArrayList(Settings.getHistory(this@BarcodeInputActivity).history)
                    // Only the first title element of each entry is compared. Entries with an
                    // empty title never match, and once a match is found contains stays true.
                    var contains = false
                    for (it in history) {
                        if (it.title.size > 0 && record.title.size > 0 && !contains) {
                            contains = it.title[0] == record.title[0]
                        }
                    }
                    if (!contains) {
                        // Keep the history at most 20 entries by dropping the oldest one
                        if (history.size >= 20) {
                            // New records go in at index 0, so the last index holds the oldest.
                            history.removeAt(history.size - 1)
                        }
                        // Stored in whole seconds, not milliseconds.
                        record.historyTimestamp = System.currentTimeMillis() / 1000
                        history.add(0, record)
                        Settings.setHistory(this@BarcodeInputActivity, history)
                    }

                    val intent = Intent(this@BarcodeInputActivity, WebviewActivity::class.java)
                    // The tracking query is appended starting with "?", or "&" when the URL already has a query.
                    intent.putExtra("url", record.url + (if (record.url.contains('?')) "&" else "?") + "utm_source=lanvalin&utm_medium=app&utm_campaign=code")
                    startActivity(intent)
                } else {
                    val scanErrorDialog = ScanErrorDialog(this@BarcodeInputActivity)
                    scanErrorDialog.listener = this@BarcodeInputActivity
                    scanErrorDialog.setButtonToScan()
                    scanErrorDialog.show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        // Cleared so that the activity keeps no reference to its views after destruction.
        _binding = null
        super.onDestroy()
    }
}
