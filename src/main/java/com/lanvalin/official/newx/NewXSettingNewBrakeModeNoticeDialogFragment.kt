/*
 * Shows a full-screen, non-cancelable notice dialog while any of several boolean conditions is
 * true, and closes it once all of them are false. The companion's subscribe function merges the
 * conditions and keeps only changes. It then passes them through filterByBrake with isResuming
 * and, on the main thread, shows or dismisses the dialog under one tag. Inside the dialog a
 * checkbox toggles its selected state, and the button sends that state to the store's
 * brakeModeNoticeOK. The button does not close the dialog itself.
 */
package com.lanvalin.official.newx

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lanvalin.official.databinding.DialogNewxSettingNewBrakeModeNoticeBinding
import com.lanvalin.official.newx.store.NewXStorable
import com.lanvalin.official.newx.store.NewXStore
import com.lanvalin.official.newx.utils.filterByBrake
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.combineLatest
import io.reactivex.rxkotlin.subscribeBy

class NewXSettingNewBrakeModeNoticeDialogFragment : DialogFragment() {

    companion object {
        private const val NEWX_SETTING_NEW_BRAKE_MODE_NOTICE_FRAGMENT_TAG = "NewXSettingNewBrakeModeNoticeFragmentTag"

        fun create(): NewXSettingNewBrakeModeNoticeDialogFragment {
            return NewXSettingNewBrakeModeNoticeDialogFragment()
        }

        fun FragmentManager.presentBrakeModeNoticeDialog(
            fragmentTag: String = NEWX_SETTING_NEW_BRAKE_MODE_NOTICE_FRAGMENT_TAG,
        ) {
            // Returning early when the tag is already in use keeps repeated true values from
            // stacking a second dialog.
            if (findFragmentByTag(fragmentTag) != null) return
            create().show(this, fragmentTag)
        }

        fun FragmentManager.dismissBrakeModeNoticeDialog(
            fragmentTag: String = NEWX_SETTING_NEW_BRAKE_MODE_NOTICE_FRAGMENT_TAG,
        ) {
            (findFragmentByTag(fragmentTag) as? NewXSettingNewBrakeModeNoticeDialogFragment)?.dismiss()
        }

        /**
         * combineLatest emits only after every source has emitted, then ORs the latest values:
         * [false, true] gives true and [false, false] gives false. An empty list never emits a
         * value. Disposing the result dismisses any open dialog.
         */
        fun FragmentManager.subscribePresentingBrakeModeNoticeDialog(
            conditions: List<Observable<Boolean>>,
            isResuming: Observable<Boolean>,
            fragmentTag: String = NEWX_SETTING_NEW_BRAKE_MODE_NOTICE_FRAGMENT_TAG,
        ): Disposable =
            conditions.combineLatest { values -> values.any { it } }
                .distinctUntilChanged()
                .filterByBrake(isResuming)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose {
                    dismissBrakeModeNoticeDialog(fragmentTag)
                }
                .subscribeBy(
                    onNext = {
                        if (it) {
                            presentBrakeModeNoticeDialog(fragmentTag)
                        } else {
                            dismissBrakeModeNoticeDialog(fragmentTag)
                        }
                    },
                )
    }

    private var _binding: DialogNewxSettingNewBrakeModeNoticeBinding? = null
    /**
     * Throws if read outside the span from onCreateDialog to onDestroyView, since _binding is null
     * there.
     */
    private val binding get() = _binding!!
    private val store: NewXStorable by lazy {
        NewXStore.getInstance()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        _binding = DialogNewxSettingNewBrakeModeNoticeBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(binding.root)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        this.isCancelable = false
        dialog.setCanceledOnTouchOutside(false)

        // The state lives in isSelected, flipped by hand on each click, and that is the value the
        // button reports.
        binding.checkBox.setOnClickListener {
            it.isSelected = !it.isSelected
        }
        binding.button.setOnClickListener {
            store.brakeModeNoticeOK.accept(binding.checkBox.isSelected)
        }
        return dialog
    }

    override fun onDestroyView() {
        // Drops the binding so the inflated views are not held after the view is destroyed.
        _binding = null
        super.onDestroyView()
    }
}
