/*
 * Shows a full-screen loading dialog with a rotating image that the user cannot cancel, plus
 * FragmentManager helpers that present it, dismiss it now or after a delay, or drive it from
 * Boolean streams, each keyed by a fragment tag. Presenting and dismissing both look the dialog up
 * with findFragmentByTag, so a second present call with the same tag does nothing while the first
 * dialog is attached. Delayed dismissals share a companion Handler on the main looper and a map
 * that holds one pending Runnable per tag. The dim flag is passed through AutoBundle in create(),
 * bound back in onCreate, and read later in onCreateDialog.
 */
package com.lanvalin.official.newx.fragment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lanvalin.official.R
import com.lanvalin.official.databinding.DialogNewxLoadingBinding
import com.lanvalin.official.newx.utils.filterByBrake
import com.orhanobut.logger.Logger
import com.zalnevex.autobundle.AutoBundle
import com.zalnevex.autobundle.AutoBundleField
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

/**
 * ローディング
 */
class NewXLoadingDialogFragment : DialogFragment() {

    companion object {
        /** ローディング Fragment タグ */
        const val NEWX_LOADING_FRAGMENT_TAG = "NewXLoadingFragmentTag"

        /** mReelプロファイルカレンダー時ローディング画面タグ */
        const val MREEL_CALENDAR_LOADING_TAG = "MREEL_CALENDAR_LOADING_TAG"
        /** mReelプロファイルタイムライン時ローディング画面タグ */
        const val MREEL_TIME_LINE_LOADING_TAG = "MREEL_TIME_LINE_LOADING_TAG"

        /** mReel設定本体初期化時ローディング画面タグ */
        const val MREEL_SETTING_MAIN_UNIT_LOADING_TAG = "MREEL_SETTING_MAIN_UNIT_LOADING_TAG"
        /** mReel設定ユーザー設定値同期時ローディング画面タグ */
        const val MREEL_SETTING_USER_CONFIG_LOADING_TAG = "MREEL_SETTING_USER_CONFIG_LOADING_TAG"

        /**
         * Shared by every instance and every FragmentManager, and bound to the main looper, so
         * delayed dismissals always run on the UI thread.
         */
        private val handler: Handler = Handler(Looper.getMainLooper())
        /**
         * Keyed only by tag and not by FragmentManager, so two managers that use the same tag
         * share one pending-dismiss slot.
         */
        private val dismissDelayRunnableMap = mutableMapOf<String, Runnable>()

        /**
         * Fragmentを取得
         *
         * @param isBackgroundDimmed 背景を暗くするか（デフォルトはtrue）
         * @return ローディング用Fragment
         */
        fun create(isBackgroundDimmed: Boolean = true) =
            NewXLoadingDialogFragmentAutoBundle.builder(isBackgroundDimmed).build()

        /**
         * ローディングを表示する
         *
         * @param isBackgroundDimmed 背景を暗くするか
         * @param fragmentTag ローディングを個別で扱う場合のタグ
         */
        fun FragmentManager.presentLoadingDialog(isBackgroundDimmed: Boolean, fragmentTag: String = NEWX_LOADING_FRAGMENT_TAG) {
            // A dialog already registered under this tag makes the call a no-op, so repeated
            // present calls do not stack dialogs.
            if (this.findFragmentByTag(fragmentTag) != null) return
            val loadingFragment = create(isBackgroundDimmed)
            if (loadingFragment.isStateSaved) return
            try {
                // showNow commits synchronously, so the next lookup by this tag finds the dialog
                // as soon as this returns; failures such as a commit after the state is saved are
                // logged, not rethrown.
                loadingFragment.showNow(this, fragmentTag)
            } catch (e: Exception) {
                Logger.e("ローディング表示エラー$e")
            }
        }

        /**
         * ローディングを非表示にする
         *
         * @param fragmentTag ローディングを個別で扱う場合のタグ
         */
        fun FragmentManager.dismissLoadingDialog(fragmentTag: String = NEWX_LOADING_FRAGMENT_TAG) {
            // Returns quietly if nothing is registered under the tag, or if the fragment under
            // that tag is not this dialog type.
            val loadingDialog = this.findFragmentByTag(fragmentTag) as? NewXLoadingDialogFragment ?: return
            // After the host has saved its state, dismiss() would throw, so the dialog is left in
            // place.
            if (loadingDialog.isStateSaved) return
            try {
                loadingDialog.dismiss()
            } catch (e: Exception) {
                Logger.e("ローディング非表示エラー$e")
            }
        }

        /**
         * The delay is in milliseconds and defaults to 1000. For example, with the default, a call
         * at t=0 and another at t=500 leave only the second runnable, so the dialog closes at
         * t=1500.
         */
        fun FragmentManager.dismissDelayLoadingDialog(fragmentTag: String = NEWX_LOADING_FRAGMENT_TAG, delay: Long = 1 * 1000) {
            val runnable = Runnable {
                dismissLoadingDialog(fragmentTag)
                // By the time this runs, any newer call for the tag has replaced and unposted
                // older runnables, so the entry removed here is this runnable's own.
                dismissDelayRunnableMap.remove(fragmentTag)
            }
            // Replaces and unposts any earlier entry for the tag; cancel then reaches the only
            // pending runnable.
            dismissDelayRunnableMap[fragmentTag]?.let { handler.removeCallbacks(it) }
            dismissDelayRunnableMap[fragmentTag] = runnable
            handler.postDelayed(runnable, delay)
        }

        fun FragmentManager.cancelDismissDelayLoadingDialog(fragmentTag  : String = NEWX_LOADING_FRAGMENT_TAG) {
            // With no pending entry for the tag this does nothing, so calling it twice or before
            // any delayed dismiss is fine.
            val runnable = dismissDelayRunnableMap[fragmentTag] ?: return
            handler.removeCallbacks(runnable)
            dismissDelayRunnableMap.remove(fragmentTag)
        }

        fun FragmentManager.subscribePresentingLoading(conditions: List<Observable<Boolean>>,
                                                       isResuming: Observable<Boolean>,
                                                       isBackgroundDimmed: Boolean = true,
                                                       fragmentTag: String = NEWX_LOADING_FRAGMENT_TAG,
        ): Disposable {
            // combineLatest emits only after every source has emitted once, and yields true if any
            // source is true, e.g. [false, true] gives true and [false, false] gives false; an
            // empty list emits nothing. distinctUntilChanged then ensures present or dismiss runs
            // only when that result flips.
            return Observable.combineLatest(conditions) {
                // The combiner receives an array of Any, so each element is cast back to Boolean.
                it.map { it as Boolean }.any { it }
            }
                .distinctUntilChanged()
                .filterByBrake(isResuming)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose {
                    // Disposing the subscription also removes the dialog, even when the last value
                    // was true, so the dialog does not outlive the subscription.
                    dismissLoadingDialog(fragmentTag)
                }
                .subscribeBy (
                    onNext = { isLoading ->
                        if (isLoading) presentLoadingDialog(isBackgroundDimmed, fragmentTag) else dismissLoadingDialog(fragmentTag)
                    }
                )
        }

        // The same helpers for callers that pass the FragmentManager as the first argument.
        @JvmName("presentLoadingDialogOn")
        fun presentLoadingDialog(fragmentManager: FragmentManager, isBackgroundDimmed: Boolean, fragmentTag: String = NEWX_LOADING_FRAGMENT_TAG) =
            fragmentManager.presentLoadingDialog(isBackgroundDimmed, fragmentTag)

        @JvmName("dismissLoadingDialogOn")
        fun dismissLoadingDialog(fragmentManager: FragmentManager, fragmentTag: String = NEWX_LOADING_FRAGMENT_TAG) =
            fragmentManager.dismissLoadingDialog(fragmentTag)

        @JvmName("dismissDelayLoadingDialogOn")
        fun dismissDelayLoadingDialog(fragmentManager: FragmentManager, fragmentTag: String = NEWX_LOADING_FRAGMENT_TAG, delay: Long = 1 * 1000) =
            fragmentManager.dismissDelayLoadingDialog(fragmentTag, delay)

        @JvmName("cancelDismissDelayLoadingDialogOn")
        fun cancelDismissDelayLoadingDialog(fragmentManager: FragmentManager, fragmentTag: String = NEWX_LOADING_FRAGMENT_TAG) =
            fragmentManager.cancelDismissDelayLoadingDialog(fragmentTag)

        @JvmName("subscribePresentingLoadingOn")
        fun subscribePresentingLoading(fragmentManager: FragmentManager,
                                       conditions: List<Observable<Boolean>>,
                                       isResuming: Observable<Boolean>,
                                       isBackgroundDimmed: Boolean = true,
                                       fragmentTag: String = NEWX_LOADING_FRAGMENT_TAG,
        ): Disposable = fragmentManager.subscribePresentingLoading(conditions, isResuming, isBackgroundDimmed, fragmentTag)
    }

    /**
     * AutoBundle.bind in onCreate fills this from the arguments, and onCreateDialog runs
     * afterwards, so it sees the value passed to create().
     */
    @JvmField
    @AutoBundleField
    var isBackgroundDimmed : Boolean = true

    private var _binding: DialogNewxLoadingBinding? = null
    /**
     * Throws if used outside the span from onCreateDialog to onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AutoBundle.bind(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The layout is inflated with the dialog's own inflater and set as its content, since no
        // onCreateView is overridden.
        _binding = DialogNewxLoadingBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(binding.root)
        // A transparent window background and a MATCH_PARENT layout make the dialog cover the
        // whole screen, so only the inflated layout is visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Together with the next line, this blocks back-press and outside-touch cancellation, so
        // only dismiss() closes the dialog.
        this.isCancelable = false
        dialog.setCanceledOnTouchOutside(false)
        // A dim amount of 0 removes the shading behind the dialog; otherwise the window's default
        // dim stays.
        if (!isBackgroundDimmed) {
            dialog.window?.setDimAmount(0.0f)
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // 画像のアニメーション
        val loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate)
        // Started in onStart, so the rotation begins again each time the dialog becomes started.
        binding.loadingImage.startAnimation(loadingAnimation)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references; any access through binding after this throws.
        _binding = null
    }
}
