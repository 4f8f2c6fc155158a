/*
 * Shows the member prompt after the tutorial and reports the screen name to analytics. Sign-up
 * opens LoginActivity and closes this screen. Sign-in opens LoginActivity through createIntent but
 * keeps this screen underneath. The third button just closes, returning to whatever activity lies
 * below.
 */
package com.lanvalin.official.activity

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.lanvalin.official.R
import com.lanvalin.official.databinding.ActivityTutorialMemberBinding
import com.lanvalin.official.utils.AnalyticsHelper

class TutorialMemberActivity : AppCompatActivity(R.layout.activity_tutorial_member) {

    private var _binding: ActivityTutorialMemberBinding? = null
    /**
     * Valid only between onCreate and onDestroy; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityTutorialMemberBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AnalyticsHelper.Companion.CommonScreen.sendScreenName("チュートリアル会員登録")

        setup()
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }

    private fun setup() {
        binding.signUpButton.setOnClickListener {
            startActivity(Intent(this, LoginActivity::class.java))
            // Finishing here means leaving login does not come back to this prompt.
            finish()
        }
        binding.signInButton.setOnClickListener {
            // No finish here, so backing out of login returns to this prompt.
            startActivity(LoginActivity.createIntent(this))
        }
        binding.signThroughButton.setOnClickListener { finish() }
    }
}
