/*
 * Hosts one of two fragments in a single container, chosen by a flag from the launching intent:
 * the unregistered-tackle screen, or the reel scan screen placed on the back stack. On every
 * creation it cancels MReelManager's auto connection, then restores the flag from the intent or,
 * after recreation, from the saved state. The saved state holds a copy of the intent extras
 * written in onSaveInstanceState. A back stack listener finishes the activity once the container
 * is empty, and the header's setting button opens the common menu.
 */
package com.lanvalin.official.newx.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lanvalin.official.R
import com.lanvalin.official.activity.WebviewActivity
import com.lanvalin.official.common.ReelScanFragment
import com.lanvalin.official.databinding.ActivityNewxTackleRegistrationBinding
import com.lanvalin.official.fragment.CommonMenuFragment
import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.newx.fragment.unregistered.MyTackleUnregisteredFragment
import com.lanvalin.official.utils.Settings
import com.zalnevex.autobundle.AutoBundle
import com.zalnevex.autobundle.AutoBundleField

class NewXTackleRegistrationActivity : AppCompatActivity() {

    private lateinit var binding: ActivityNewxTackleRegistrationBinding
    @AutoBundleField
    var presentMyTackleUnregisteredFlag: Boolean = false

    private val mrManager = MReelManager.getInstance()

    companion object {
        fun createIntent(
            context: Context,
            presentMyTackleUnregisteredFlag: Boolean,
        ): Intent {
            return NewXTackleRegistrationActivityAutoBundle.builder(presentMyTackleUnregisteredFlag)
                .build(context)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on every onCreate, including recreation after a configuration change.
        mrManager.cancelAutoConnectionAfterComplete()

        if (savedInstanceState != null) {
            // Reads the same keys as the intent, because onSaveInstanceState copies all intent
            // extras into the bundle.
            AutoBundle.bind(this, savedInstanceState)
        } else {
            AutoBundle.bind(this)
        }

        binding = ActivityNewxTackleRegistrationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // True goes straight to the unregistered screen; false starts pairing with the scan
        // fragment.
        if (presentMyTackleUnregisteredFlag) {
            replaceMyTackleUnregisteredFragment()
        } else {
            replaceNewXPairingFragment()
        }

        // Only the scan fragment is on the back stack, so this fires when it is popped and the
        // container becomes empty.
        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) finish()
        }

        binding.header.settingButton.setOnClickListener {
            CommonMenuFragment.show(supportFragmentManager)
        }

    }

    /**
     * Not added to the back stack, so the system back press finishes the activity directly rather
     * than emptying the container.
     */
    private fun replaceMyTackleUnregisteredFragment() {
        val fragment = MyTackleUnregisteredFragment()
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .commit()
    }

    /**
     * Added to the back stack, so the scan's return button can pop it; the activity then finishes
     * instead of showing an empty container.
     */
    private fun replaceNewXPairingFragment() {
        val fragment = ReelScanFragment.create()
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // If the intent has no extras, nothing is copied and the bind on recreation sees only the
        // superclass state.
        intent.extras?.let { outState.putAll(it) }
    }

    /**
     * Does nothing when the URL config or its FAQ URL is missing; the "url" and "title" extras
     * match those sent by the maintenance screen.
     */
    fun startFAQWebView() {
        Settings.getUrlsConfigEntity(this)?.faqURL?.let {
            val intent = Intent(this, WebviewActivity::class.java)
            intent.putExtra("url", it)
            intent.putExtra("title", getString(R.string.reel_error_faq_title))
            startActivity(intent)
        }
    }
}
