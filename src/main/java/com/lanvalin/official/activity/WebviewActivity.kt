package com.lanvalin.official.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.TextView
import com.lanvalin.official.R
import com.lanvalin.official.utils.Settings

/**
 * In-app web page. Extras: "url" (the page), "title" (shown above it when not empty) and
 * "show_browser_button" (false hides the button that opens the page in the outside browser).
 */
open class WebviewActivity : BaseActivity() {

    companion object {
        private const val MY_LANVALIN_TITLE = "MyLANVALIN"

        /**
         * The member portal, signed in: each entry of loginParameters (the Cognito tokens and id)
         * becomes a query parameter of the portal URL of the cached URL master. Null when no URL
         * master is cached yet.
         */
        fun createIntentForMyLanvalin(context: Context, loginParameters: Map<String, String>): Intent? {
            val builder = Settings.getUrlsConfigEntity(context)?.authenticationInfrastructureUrl?.buildUpon()
                ?: return null
            loginParameters.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
            return Intent(context, WebviewActivity::class.java)
                .putExtra("url", builder.toString())
                .putExtra("title", MY_LANVALIN_TITLE)
                .putExtra("show_browser_button", false)
        }
    }

    protected lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutInflater.inflate(R.layout.activity_webview, null))

        webView = findViewById(R.id.webView)
        val backButton = findViewById<Button>(R.id.backButton)
        val forwardButton = findViewById<Button>(R.id.forwardButton)
        val browserButton = findViewById<Button>(R.id.browserButton)

        backButton.setOnClickListener { webView.goBack() }
        forwardButton.setOnClickListener { webView.goForward() }
        findViewById<Button>(R.id.reloadButton).setOnClickListener { webView.reload() }
        findViewById<Button>(R.id.closeButton).setOnClickListener { finish() }
        browserButton.setOnClickListener {
            webView.url?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
        }
        if (!intent.getBooleanExtra("show_browser_button", true)) {
            browserButton.visibility = View.GONE
        }

        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.useWideViewPort = true
        webView.settings.loadWithOverviewMode = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                backButton.isEnabled = view?.canGoBack() ?: false
                forwardButton.isEnabled = view?.canGoForward() ?: false
            }
        }

        intent.getStringExtra("title")?.let {
            if (it.isNotEmpty()) {
                findViewById<TextView>(R.id.titleTextView).text = it
            }
        }
        intent.getStringExtra("url")?.let { webView.loadUrl(it) }
    }

    /**
     * Back steps back through the pages first, and leaves the screen only from the first page.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
