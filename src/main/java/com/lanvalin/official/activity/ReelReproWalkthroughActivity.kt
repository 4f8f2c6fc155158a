/*
 * Shows a five-page image walkthrough and then hands the NFC bytes and code it was started with on
 * to ReelReproActivity. onCreate inflates the binding, reports the screen name, and wires the
 * pager before it reads the "data" and "acode" extras. The send button's click handler captures
 * those extras. The same button is also given to the pager's slide listener, so that listener can
 * act on it as pages change. The binding is usable only between onCreate and onDestroy.
 */
package com.lanvalin.official.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.lanvalin.official.R
import com.lanvalin.official.adapter.ReelAdapter
import com.lanvalin.official.databinding.ActivityReelReproWalkthroughBinding
import com.lanvalin.official.utils.AnalyticsHelper
import com.lanvalin.official.utils.SlideArrowButtonOnPageChangeListener
import com.google.android.material.tabs.TabLayout
import jp.co.garrolia.sdk.ereel.ReelNfc

class ReelReproWalkthroughActivity : BaseActivity() {

    private var _binding: ActivityReelReproWalkthroughBinding? = null
    /**
     * Throws if read after onDestroy has cleared _binding, so it must only be used while the views
     * exist.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityReelReproWalkthroughBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AnalyticsHelper.Companion.ERScreen.sendScreenName("リプロ")

        setupViewPager()

        // Either extra may be null. Both are forwarded unchanged, so a missing extra also arrives
        // as null in ReelReproActivity.
        val data = intent.getByteArrayExtra("data")
        val aCode = intent.getStringExtra("acode")

        Log.d("ReelDebug", "Walkthrough acode: $aCode\ndata: $data")

        binding.sendButton.setOnClickListener {
            // 中断中のリプロを破棄してからリプロ画面へ遷移する
            ReelNfc.destroySuspendingReprogramming()

            Intent(this, ReelReproActivity::class.java).apply {
                putExtra("data", data)
                putExtra("acode", aCode)
                // Type 5 marks this run as coming from the walkthrough. ReelSuccessActivity checks
                // for exactly 5 to decide that its back button returns to ReelReceiveActivity
                // instead of ReelTopActivity.
                putExtra("type", 5)

                startActivity(this)
            }
        }

        binding.backButton.setOnClickListener {
            // Only closes this screen, so the user lands on whatever activity is below it on the
            // stack.
            finish()
        }
    }

    override fun onDestroy() {
        // Dropping the binding before super.onDestroy stops this activity from holding its view
        // tree after it is destroyed.
        _binding = null
        super.onDestroy()
    }

    // 画像ページャーの作成
    private fun setupViewPager() {
        val reelImages = intArrayOf(
            R.drawable.reel_connect_vup0,
            R.drawable.reel_connect_vup1,
            R.drawable.reel_connect_vup2,
            R.drawable.reel_connect_vup3,
            R.drawable.reel_connect_vup4
        )
        // The adapter gets the drawable ids in page order, so page 0 shows reel_connect_vup0.
        binding.viewPager.adapter = ReelAdapter(this, reelImages)


        // The listener receives both arrow buttons and the send button as slideToEnableButton,
        // which lets it change them when the page changes.
        binding.viewPager.addOnPageChangeListener(
            SlideArrowButtonOnPageChangeListener(
                viewPager = binding.viewPager,
                leftArrowButton = binding.leftArrow,
                rightArrowButton = binding.rightArrow,
                slideToEnableButton = binding.sendButton
            )
        )

        // These two listeners link the pager and the tab indicator in both directions: a swipe
        // selects the matching tab, and a tab tap moves the pager.
        binding.viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.viewPagerIndicator))
        binding.viewPagerIndicator.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(binding.viewPager))

    }



}
