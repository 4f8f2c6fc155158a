/*
 * Sends the user either to an offline-confirmation screen or straight to NewXActivity, based on a
 * timeout flag, the login state, network availability and a stored "offline checked" setting.
 * startConnectingSystem is the entry point and picks the route. On the online route, TopActivity
 * is first brought to the front with CLEAR_TOP and SINGLE_TOP, and then NewXActivity is started on
 * top of it. The confirmation screen keeps the setting-tab flag in an extra. Its enter button
 * saves the checkbox state and then takes the same top-then-online route. Its return button just
 * finishes the screen.
 */
package com.lanvalin.official.mreel.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.lanvalin.official.R
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.activity.TopActivity
import com.lanvalin.official.activity.WebviewActivity
import com.lanvalin.official.databinding.ActivityConnectingSystemOfflineCheckerBinding
import com.lanvalin.official.fragment.CommonMenuFragment
import com.lanvalin.official.utils.EdgeToEdgeUtils
import com.lanvalin.official.utils.isLogoutOrOffline
import com.lanvalin.official.utils.Settings
import com.lanvalin.official.utils.Utils

class ConnectingSystemOfflineCheckerActivity : AppCompatActivity() {

    companion object {
        /**
         * The intent builder writes the setting-tab flag under this extra key and onCreate reads
         * it back, so both sides must use the same key.
         */
        private var PRESENT_SETTING_KEY = "KEY"
        private fun createConnectingSystemOfflineIntent(context: Context, shouldPresentSettingTab: Boolean): Intent {
            return Intent(context, ConnectingSystemOfflineCheckerActivity::class.java).apply {
                putExtra(PRESENT_SETTING_KEY, shouldPresentSettingTab)
            }
        }

        private fun createConnectingSystemOnlineIntent(context: Context, shouldPresentSettingTab: Boolean): Intent {
            return NewXActivity.createIntent(context, shouldPresentSettingTab)
        }

        private fun backToTop(context: Context) {
            val topIntent = Intent(context, TopActivity::class.java)
            // If TopActivity is already in the task, the activities above it are finished and the
            // existing instance gets the intent instead of a new instance being created.
            topIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            context.startActivity(topIntent)
        }

        /**
         * The branch order matters. A timeout shows the offline screen unless skipOfflineChecked
         * is set, even when the network is up. For example, isTimeOut=true with skip=false goes
         * offline. isTimeOut=false while logged in with the network up goes online. An offline
         * state with the stored check set to true also goes online.
         */
        fun startConnectingSystem(
            context: Context,
            shouldPresentSettingTabFlag: Boolean,
            skipOfflineChecked: Boolean,
            isTimeOut: Boolean = false
        ) {
            val checkLoginOnlineState = Utils.checkLoginOnlineState(context)
            val isLoginOfflineOrLogout = isLogoutOrOffline(checkLoginOnlineState)
            val isOfflineChecked = Settings.getConnectingSystemOfflineChecked(context)

            val intent = if (isTimeOut && !skipOfflineChecked) {
                // タイムアウト時はオフライン確認画面を表示する
                ConnectingSystemOfflineCheckerActivity.createConnectingSystemOfflineIntent(context, shouldPresentSettingTabFlag)
            } else if ((!isLoginOfflineOrLogout && Utils.isNetworkAvailable(context)) || isOfflineChecked || skipOfflineChecked) {
                // backToTop runs as a side effect while the intent is being chosen, so the stack
                // is cleared down to TopActivity before NewXActivity is started. The offline
                // branches leave the stack untouched.
                backToTop(context)
                ConnectingSystemOfflineCheckerActivity.createConnectingSystemOnlineIntent(context, shouldPresentSettingTabFlag)
            } else {
                ConnectingSystemOfflineCheckerActivity.createConnectingSystemOfflineIntent(
                    context,
                    shouldPresentSettingTabFlag
                )
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityConnectingSystemOfflineCheckerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 引数のシステム設定表示フラグ
        val shouldPresentSettingTabFlag = intent.getBooleanExtra(PRESENT_SETTING_KEY, false)

        EdgeToEdgeUtils.optimizeEdgeToEdge(binding.root)

        binding.settingButton.setOnClickListener {
            // Show Menu Fragment
            CommonMenuFragment.show(this.supportFragmentManager)
        }

        binding.checkButton.setOnClickListener {
            // The selected state acts as a toggled checkbox and is only read when enter is tapped.
            binding.checkButton.isSelected = !(binding.checkButton.isSelected)
        }

        binding.enterButton.setOnClickListener {
            // The checkbox state is stored through Settings. When startConnectingSystem later
            // reads the matching getter as true, it skips this screen and goes straight to the
            // online route.
            Settings.setConnectingSystemOfflineChecked(this, binding.checkButton.isSelected)
            backToTop(this)
            // This uses the same order as the online branch: clear to TopActivity first, then
            // start NewXActivity.
            this.startActivity(ConnectingSystemOfflineCheckerActivity.createConnectingSystemOnlineIntent(this, shouldPresentSettingTabFlag))
        }

        binding.returnButton.setOnClickListener {
            this.finish()
        }

        binding.faqLayout.faqText.setOnClickListener {
            val urls = Settings.getUrlsConfigEntity(this)
            // If there is no URL config or no FAQ URL, the tap does nothing.
            urls?.let { urlsConfig ->
                val faqURL = urlsConfig.faqURL
                if (faqURL != null) {
                    val intent = Intent(this, WebviewActivity::class.java).apply {
                        putExtra("url", faqURL)
                        putExtra("title", getString(R.string.reel_error_faq_title))
                    }
                    this.startActivity(intent)
                }
            }
        }
    }
}
