/*
 * Shows the result of a finished reel operation, using a title and a message passed as extras, and
 * reports a success event. The back button decides where to go from the "type" extra. Type 5
 * returns to an existing ReelReceiveActivity, and any other value opens ReelTopActivity. Both
 * paths then finish this screen.
 */
package com.lanvalin.official.activity

import android.content.Intent
import android.os.Bundle
import com.lanvalin.official.R
import com.lanvalin.official.databinding.ActivityReelSuccessBinding
import com.lanvalin.official.fragment.CommonMenuFragment
import com.lanvalin.official.utils.AnalyticsHelper

class ReelSuccessActivity : BaseActivity() {


    private var _binding: ActivityReelSuccessBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityReelSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AnalyticsHelper.Companion.ERNfc.sendEvent(this, "Success")

        val title = intent.getStringExtra("title")
        val message = intent.getStringExtra("message")

        // The title extra is inserted into a format string resource. A missing extra reaches the
        // formatter as null.
        binding.titleTextView.text = getString(R.string.reel_result_title_format, title)
        binding.messageTextView.text = message

        binding.settingButton.setOnClickListener {
            CommonMenuFragment.show(supportFragmentManager)
        }

        binding.backButton.setOnClickListener {
            // A missing "type" extra defaults to 0, so only callers that put exactly 5 take the
            // receive branch.
            if (intent.getIntExtra("type", 0) == 5) {
                // Walkthroughからのリプロであれば、Receiveに戻る
                Intent(this, ReelReceiveActivity::class.java).apply {
                    // CLEAR_TOP with SINGLE_TOP reuses a ReelReceiveActivity already in the task
                    // and removes the screens above it, instead of stacking a new copy.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    startActivity(this)
                }
            } else {
                // REEL TOPに戻る
                val reelTopIntent = Intent(this, ReelTopActivity::class.java)
                startActivity(reelTopIntent)
            }
            // Runs after either branch, so this screen never stays behind the one it opened.
            finish()
        }
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }

}
