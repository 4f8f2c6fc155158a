/*
 * Shows a full-screen, non-cancelable dialog whose button pushes the checkbox state into the
 * shared store's brakeModeReleaseOK relay. Companion extensions on FragmentManager show or dismiss
 * it under one tag. The subscribe helper merges boolean streams to decide when it should be
 * visible.
 */
package com.lanvalin.official.newx

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lanvalin.official.databinding.DialogNewxSettingNewBrakeReleaseBinding
import com.lanvalin.official.newx.store.NewXStorable
import com.lanvalin.official.newx.store.NewXStore
import com.lanvalin.official.newx.utils.filterByBrake
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

class NewXSettingNewBrakeModeReleaseDialogFragment : DialogFragment() {
    private val store: NewXStorable by lazy {
        NewXStore.instance
    }

    private var _binding: DialogNewxSettingNewBrakeReleaseBinding? = null
    /**
     * Valid only from onCreateDialog until onDestroyView; reading it outside that window throws.
     */
    private val binding: DialogNewxSettingNewBrakeReleaseBinding
        get() = _binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Inflated with the dialog's own inflater and set as its content, so no onCreateView is
        // needed.
        _binding = DialogNewxSettingNewBrakeReleaseBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(binding.root)
        // A transparent window background plus MATCH_PARENT sizing lets the layout itself draw the
        // full screen.
        dialog.window?.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Back press and outside taps cannot close it, and a click does not dismiss it either, so
        // it stays until dismissBrakeModeReleaseDialog runs.
        isCancelable = false
        dialog.setCanceledOnTouchOutside(false)

        binding.button.setOnClickListener {
            // Each click emits the current checkbox state again, so repeated taps send repeated
            // values.
            store.brakeModeReleaseOK.accept(binding.checkBox.isChecked)
        }

        return dialog
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    companion object {
        private const val NEWX_SETTING_NEW_BRAKE_MODE_RELEASE_FRAGMENT_TAG =
            "NewXSettingNewBrakeModeReleaseFragmentTag"

        fun create(): NewXSettingNewBrakeModeReleaseDialogFragment {
            return NewXSettingNewBrakeModeReleaseDialogFragment()
        }

        fun FragmentManager.presentBrakeModeReleaseDialog(
            fragmentTag: String = NEWX_SETTING_NEW_BRAKE_MODE_RELEASE_FRAGMENT_TAG
        ) {
            // If a fragment already holds the tag, nothing is shown, so repeated true values never
            // stack dialogs.
            findFragmentByTag(fragmentTag)?.let { return@presentBrakeModeReleaseDialog }
            create().show(this, fragmentTag)
        }

        fun FragmentManager.dismissBrakeModeReleaseDialog(
            fragmentTag: String = NEWX_SETTING_NEW_BRAKE_MODE_RELEASE_FRAGMENT_TAG
        ) {
            (findFragmentByTag(fragmentTag) as? NewXSettingNewBrakeModeReleaseDialogFragment)?.let {
                // Only a fragment of this exact type is dismissed; anything else under the tag is
                // left alone.
                it.dismiss()
            }
        }

        fun FragmentManager.subscribePresentingBrakeModeReleaseDialog(
            conditions: List<Observable<Boolean>>,
            isResuming: Observable<Boolean>,
            fragmentTag: String = NEWX_SETTING_NEW_BRAKE_MODE_RELEASE_FRAGMENT_TAG
        ): Disposable {
            // The dialog is shown while any of the conditions holds.
            return Observable.combineLatest(conditions) {
                // Emits once every source has emitted, for example [false, true, false] gives
                // true.
                it.toList().map { any ->  any as Boolean }.any { x -> x }
            }.distinctUntilChanged()
                .filterByBrake(isResuming)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose {
                    // Disposing the subscription also hides the dialog, so it cannot outlive its
                    // driver.
                    this.dismissBrakeModeReleaseDialog(fragmentTag)
                }
                .subscribeBy {
                    if (it) {
                        this.presentBrakeModeReleaseDialog(fragmentTag)
                    } else {
                        this.dismissBrakeModeReleaseDialog(fragmentTag)
                    }
                }
        }
    }
}
