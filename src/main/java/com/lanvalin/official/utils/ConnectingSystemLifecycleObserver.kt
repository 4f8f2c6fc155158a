package com.lanvalin.official.utils

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Hooks the device back button for a screen of the connected-reel area.
 *
 * The screen adds this observer to its own lifecycle. On create it registers a callback on the
 * activity's back dispatcher, bound to that lifecycle: the callback is active only while the
 * screen is started and is removed when the screen is destroyed. A back press then goes to
 * [onBackPressedListener] instead of the activity.
 */
class ConnectingSystemLifecycleObserver(private val activity: FragmentActivity) :
    DefaultLifecycleObserver {

    /**
     * 戻るボタン押下時の処理
     */
    fun interface OnBackPressedListener {
        fun onBackPressed()
    }

    /**
     * Set either as a property or through [setOnBackPressedListener]; the property's JVM setter
     * is renamed so that the two do not clash.
     */
    @set:JvmName("assignOnBackPressedListener")
    var onBackPressedListener: OnBackPressedListener? = null

    fun setOnBackPressedListener(listener: OnBackPressedListener) {
        onBackPressedListener = listener
    }

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressedListener?.onBackPressed()
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        activity.onBackPressedDispatcher.addCallback(owner, onBackPressedCallback)
    }
}
