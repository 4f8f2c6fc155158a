/*
 * Shows a reel error screen built from the "title", "alert", "message" and "code" intent extras,
 * logs those values under the "ReelDebug" tag and sends an "Error" analytics event once per
 * creation. The view binding lives in a nullable field that onCreate fills and onDestroy clears,
 * so the binding getter only works between those two calls. The three buttons open the shared
 * menu, open the FAQ page in WebviewActivity, or close the screen.
 */
package com.lanvalin.official.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.lanvalin.official.R
import com.lanvalin.official.databinding.ActivityReelErrorBinding
import com.lanvalin.official.fragment.CommonMenuFragment
import com.lanvalin.official.utils.AnalyticsHelper
import com.lanvalin.official.utils.Settings

class ReelErrorActivity : BaseActivity() {

    private var _binding: ActivityReelErrorBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = ActivityReelErrorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AnalyticsHelper.Companion.ERNfc.sendEvent(this, "Error")


        // The "title" extra is inserted into the reel_result_title_format string, and the error
        // code is wrapped the same way with reel_error_format below.
        val titleString = getString(
            R.string.reel_result_title_format,
            intent.getStringExtra("title")
        )
        val alertString = intent.getStringExtra("alert")
        val messageString = intent.getStringExtra("message")
        val codeString = intent.getStringExtra("code")
        Log.d(
            "ReelDebug",
            "alert: \n$alertString\nmessage:\n$messageString\ncode:\n$codeString"
        )
        binding.titleTextView.text = titleString
        binding.alertTextView.text = alertString
        binding.errorCodeTextView.text = getString(R.string.reel_error_format, codeString)
        binding.errorMessageTextView.text = messageString

        binding.settingButton.setOnClickListener {
            CommonMenuFragment.show(this.supportFragmentManager)
        }
        binding.faqButton.setOnClickListener {
            // If no URL config is stored or its faqUrl is null, the click returns early and
            // nothing opens.
            val url =
                Settings.getUrlsConfigEntity(this@ReelErrorActivity)?.faqUrl ?: return@setOnClickListener
            startActivity(
                Intent(this@ReelErrorActivity, WebviewActivity::class.java).apply {
                    putExtra("url", url.toString())
                    putExtra("title", getString(R.string.reel_error_faq_title))
                }
            )
        }
        binding.backButton.setOnClickListener {
            finish()
        }
    }

    override fun onDestroy() {
        // Released before super.onDestroy so the view hierarchy is not held past this activity's
        // lifetime.
        _binding = null
        super.onDestroy()
    }
}
