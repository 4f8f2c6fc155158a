/*
 * Hosts the settings tab's child fragments in a single container and tells the hosting
 * NewXActivity whether to overlay its tab layout, based on which child has just started. On first
 * creation only, it polls the store's offline my-tackles list for a short time, then picks the
 * first child: the initial popup if the list is still empty, otherwise the reel list. A child
 * lifecycle callback registered in onViewCreated and removed in onDestroyView applies the overlay
 * decision on every child start. replaceFragment pushes later children onto the back stack, while
 * the first child is committed without a back-stack entry.
 */
package com.lanvalin.official.newx.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lanvalin.official.R
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.common.ReelPairingFragment
import com.lanvalin.official.common.ReelScanFragment
import com.lanvalin.official.databinding.FragmentNewxSettingBinding
import com.lanvalin.official.fragment.RegisterMyTackleCompleteFragment
import com.lanvalin.official.fragment.RegisterMyTackleFragment
import com.lanvalin.official.mreel.fragment.initial.MReelInitialCompleteFragment
import com.lanvalin.official.mreel.fragment.initial.MReelInitialRegisterFragment
import com.lanvalin.official.mreel.fragment.mytackles.MReelMyTackleReelListFragment
import com.lanvalin.official.mreel.fragment.mytackles.MReelMyTackleReelListInitialPopupFragment
import com.lanvalin.official.mreel.utils.myTacklesOfflineValue
import com.lanvalin.official.newx.store.NewXStorable
import com.lanvalin.official.newx.store.NewXStore
import com.trello.rxlifecycle3.components.support.RxFragment

class NewXSettingFragment : RxFragment() {
    private var _binding: FragmentNewxSettingBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * Only its myTacklesOfflineValue is read here.
     */
    private val store: NewXStorable = NewXStore.instance

    /**
     * Holds the exact callback instance so onDestroyView can unregister it.
     */
    private var fragmentLifecycleCallbacks: FragmentManager.FragmentLifecycleCallbacks? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNewxSettingBinding.inflate(inflater)
        return binding.root
    }

    /**
     * The overlay is turned on for the seven listed types and off for any other child, including
     * the reel list; if the host is not a NewXActivity, nothing happens.
     */
    private fun setTabLayoutOverlayView(currentFragment: Fragment) {
        val activity = this.activity as? NewXActivity ?: return
        when (currentFragment) {
            is MReelMyTackleReelListInitialPopupFragment -> {
                activity.setTabLayoutOverlayView(true)
                return
            }
            is MReelInitialCompleteFragment -> {
                activity.setTabLayoutOverlayView(true)
                return
            }
            is RegisterMyTackleCompleteFragment -> {
                activity.setTabLayoutOverlayView(true)
                return
            }
            is ReelScanFragment -> {
                activity.setTabLayoutOverlayView(true)
                return
            }
            is ReelPairingFragment -> {
                activity.setTabLayoutOverlayView(true)
                return
            }
            is MReelInitialRegisterFragment -> {
                activity.setTabLayoutOverlayView(true)
                return
            }
            is RegisterMyTackleFragment -> {
                activity.setTabLayoutOverlayView(true)
                return
            }
            else -> {
                activity.setTabLayoutOverlayView(false)
                return
            }
        }
    }

    private fun registerFragmentLifecycleCallbacks() {
        // Passing false limits the callback to direct children of childFragmentManager; their own
        // nested fragments do not trigger it.
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                super.onFragmentStarted(fm, f)
                // 各画面のTabLayoutとしての振る舞いの決定
                setTabLayoutOverlayView(f)
            }
        }.also { fragmentLifecycleCallbacks = it }, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 起動時のみ処理を走らせるようセット
        if (savedInstanceState == null) {
            checkMyTackleSize()
        }
        // Registered after the initial commit, but commit() is asynchronous, so the first child's
        // start still reaches the callback.
        registerFragmentLifecycleCallbacks()
    }

    private fun checkMyTackleSize() {
        var index = 0
        // マイタックルが取得できるまで待機する
        while (store.myTacklesOfflineValue.size == 0) {
            index = index.plus(1)
            // 0.1秒づつ5回までリトライ
            Thread.sleep(100)
            if (index >= 5) {
                break
            }
        }
        // The list is checked once more after the waits: an empty list gives the initial popup,
        // and any entries give the reel list.
        initReplaceFragment(if (store.myTacklesOfflineValue.size == 0) {MReelMyTackleReelListInitialPopupFragment()}else{MReelMyTackleReelListFragment()})
    }

    fun replaceFragment(replaceFragment: Fragment) {
        // Added to the back stack, so back returns to the previous child.
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_setting_container, replaceFragment)
            .addToBackStack(null).commit()
    }

    private fun initReplaceFragment(replaceFragment: Fragment) {
        // No back-stack entry, so this child is the root of the container.
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_setting_container, replaceFragment).commit()
    }

    override fun onDestroyView() {
        // Unregistering here prevents a later onViewCreated from leaving two callbacks firing on
        // the same child manager.
        fragmentLifecycleCallbacks?.let { childFragmentManager.unregisterFragmentLifecycleCallbacks(it) }
        fragmentLifecycleCallbacks = null
        super.onDestroyView()
        _binding = null
    }
}
