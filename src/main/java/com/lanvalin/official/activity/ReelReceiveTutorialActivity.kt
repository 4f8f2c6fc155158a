/*
 * Shows the supported models listed in the stored tutorial config and records the app's current
 * versionName as accepted, but only if the check button is selected when accept is pressed.
 * createIntentIfNeeded returns an Intent only while the stored version differs from the current
 * one, so a checked acceptance hides this screen until the version changes. Accepting unchecked
 * stores an empty string, which differs from any non-empty versionName, so the screen returns.
 * Both the back button and system back go to TopActivity instead of just closing this screen.
 */
package com.lanvalin.official.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import com.lanvalin.official.R
import com.lanvalin.official.databinding.ActivityReelReceiveTutorialBinding
import com.lanvalin.official.fragment.CommonMenuFragment
import com.lanvalin.official.utils.AnalyticsHelper
import com.lanvalin.official.utils.EdgeToEdgeUtils
import com.lanvalin.official.utils.Settings
import com.google.gson.Gson
import jp.co.garrolia.sdk.ereel.model_master.ReelTutorialConfigEntity

class ReelReceiveTutorialActivity :
    AppCompatActivity(R.layout.activity_reel_receive_tutorial) {
    private var _binding: ActivityReelReceiveTutorialBinding? = null

    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = ActivityReelReceiveTutorialBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Sends a fixed analytics screen name each time the screen is created.
        AnalyticsHelper.Companion.ERScreen.sendScreenName("対応機種")


        // Edge-to-Edge対応
        EdgeToEdgeUtils.optimizeEdgeToEdge(binding.root)

        setupClickListener()
        setupTextView()

    }

    private fun setupClickListener() {
        binding.settingButton.setOnClickListener {
            CommonMenuFragment.show(this.supportFragmentManager)
        }
        binding.checkButton.setOnClickListener {
            // The check button's selected flag is the only state the accept handler reads.
            it.isSelected = !it.isSelected
        }
        binding.acceptButton.setOnClickListener {
            // チェック時のみ現在のバージョンを同意済みとして保存する
            Settings.setReelTutorialVersion(
                this,
                if (binding.checkButton.isSelected) {
                    // A null versionName is stored as an empty string.
                    packageManager.getPackageInfo(packageName, 0).versionName ?: ""
                } else {
                    ""
                }
            )

            // Closes the screen after the accepted version is saved, whether or not the check was
            // selected.
            finish()
        }
        binding.backButton.setOnClickListener {
            //必要な処理はonBackPressedDispatcherに記述する
            onBackPressedDispatcher.onBackPressed()
        }

        // 戻る操作ではTopActivityへ戻る
        onBackPressedDispatcher.addCallback {
            // This callback replaces the default back handling. With CLEAR_TOP and SINGLE_TOP, an
            // existing TopActivity in the task is brought forward, and the activities above it,
            // including this one, are closed.
            startActivity(
                Intent(
                    this@ReelReceiveTutorialActivity,
                    TopActivity::class.java
                ).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            )
        }
    }

    private fun setupTextView() {
        // Writes each operation_model_data entry's model_name on its own line. An empty list
        // leaves the text empty.
        binding.targetModelNamesTextView.text = Gson()
            .fromJson(
                Settings.getReelTutorialConfig(this@ReelReceiveTutorialActivity).reelTutorialConfig,
                ReelTutorialConfigEntity::class.java
            ).operation_model_data
            .map { it.model_name }
            .joinToString("\n")
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }

    companion object {
        // 保存済みのバージョンが現在のバージョンと異なる場合のみIntentを返す
        fun createIntentIfNeeded(context: Context): Intent? {
            val version =
                context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
            // Compares the saved accepted version with the current versionName, where null is
            // treated as an empty string on both sides of the check.
            return if (Settings.getReelTutorialVersion(context).reelTutorialVersion != version) {
                Intent(context, ReelReceiveTutorialActivity::class.java)
            } else {
                null
            }
        }
    }
}
