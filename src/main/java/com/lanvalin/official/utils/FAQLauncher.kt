/*
 * Opens the FAQ page in WebviewActivity, passing the configured URL and a localized title as
 * extras.
 */
package com.lanvalin.official.utils

import android.content.Context
import android.content.Intent
import com.lanvalin.official.R
import com.lanvalin.official.activity.WebviewActivity

class FAQLauncher {
    companion object {
        fun startFAQWebView(context: Context) {
            val url = Settings.getUrlsConfigEntity(context)?.faqURL
            // With no URL config or no FAQ URL, nothing is launched and the caller gets no signal.
            if (url != null) {
                val intent = Intent(context, WebviewActivity::class.java)
                intent.putExtra("url", url)
                intent.putExtra("title", context.getString(R.string.reel_error_faq_title))
                context.startActivity(intent)
            }
        }
    }
}
