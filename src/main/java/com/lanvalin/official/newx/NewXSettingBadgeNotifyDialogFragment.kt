/*
 * Shows a full-screen, non-cancelable dialog announcing the newest of a list of badges, driven by
 * an Rx stream of badge lists. The companion's subscribe function reacts to each distinct list
 * after passing it through filterByBrake with isResuming. A non-empty list shows the dialog and
 * pushes the list into the store's newBadgeEntityList; an empty list, or disposal of the
 * subscription, dismisses it. The fragment listens to newBadgeEntityList from the moment it is
 * constructed and fills its views from the first list it receives. Its OK button only reports to
 * the store's newBadgeNotifyOK, and closing the dialog is left to the subscription.
 */
package com.lanvalin.official.newx

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.lanvalin.official.databinding.DialogNewxSettingBadgeNotifyBinding
import com.lanvalin.official.entity.BadgesEntity
import com.lanvalin.official.newx.store.NewXStorable
import com.lanvalin.official.newx.store.NewXStore
import com.lanvalin.official.newx.utils.filterByBrake
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.time.LocalDateTime

class NewXSettingBadgeNotifyDialogFragment : DialogFragment() {

    companion object {
        private const val NEWX_SETTING_BADGE_NOTIFY_FRAGMENT_TAG = "NewXSettingBadgeNotifyFragmentTag"

        private fun create(): NewXSettingBadgeNotifyDialogFragment {
            return NewXSettingBadgeNotifyDialogFragment()
        }

        private fun FragmentManager.presentBadgeNotifyDialog(
            fragmentTag: String = NEWX_SETTING_BADGE_NOTIFY_FRAGMENT_TAG,
            newBadgeList: List<BadgesEntity>,
        ) {
            // If a dialog already exists under the tag this returns early, so a later non-empty
            // list is neither shown nor pushed to the store while one is open.
            if (findFragmentByTag(fragmentTag) != null) return
            create().show(this, fragmentTag)
            // The list is accepted only after show, and the new fragment has already subscribed in
            // its init, so it is listening when the list arrives.
            NewXStore.getInstance().newBadgeEntityList.accept(newBadgeList)
        }
        private fun FragmentManager.dismissBadgeNotifyDialog(
            fragmentTag: String = NEWX_SETTING_BADGE_NOTIFY_FRAGMENT_TAG,
        ) {
            (findFragmentByTag(fragmentTag) as? NewXSettingBadgeNotifyDialogFragment)?.dismiss()
        }

        /**
         * distinctUntilChanged compares lists with equals, so an equal list emitted again does not
         * re-run the show or dismiss step. Callers must keep the returned Disposable, because
         * disposing it dismisses any dialog still open.
         */
        fun FragmentManager.subscribePresentingBadgeNotifyDialog(
            conditions: Observable<List<BadgesEntity>>,
            isResuming: Observable<Boolean>,
            fragmentTag: String = NEWX_SETTING_BADGE_NOTIFY_FRAGMENT_TAG,
        ): Disposable =
            conditions
                .distinctUntilChanged()
                .filterByBrake(isResuming)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose {
                    dismissBadgeNotifyDialog(fragmentTag)
                }
                .subscribeBy(
                    onNext = {
                        if (it.isNotEmpty()) {
                            presentBadgeNotifyDialog(fragmentTag, it)
                        } else {
                            dismissBadgeNotifyDialog(fragmentTag)
                        }
                    },
                )
    }

    private lateinit var binding: DialogNewxSettingBadgeNotifyBinding
    private val store: NewXStorable by lazy {
        NewXStore.getInstance()
    }
    /**
     * Holds only the init subscription: it is cleared after the first list and disposed in
     * onDestroy.
     */
    private val disposable = CompositeDisposable()

    /**
     * The subscription starts when the fragment is constructed, but the handler reads binding,
     * which is assigned only in onCreateDialog, so the list must be delivered after the dialog has
     * been created.
     */
    init {
        // Shows the newest badge once, then stops listening
        store
            .newBadgeEntityList
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { badgeList ->
                val newBadgeItem = badgeList.sortedByDescending { LocalDateTime.parse(it.created_at) }.firstOrNull()
                // The newest badge is the entry with the latest created_at, read by
                // LocalDateTime.parse as an ISO local date-time. For an empty list newBadgeItem is
                // null, so the text and the image are given null.
                binding.newBadgeText.text = newBadgeItem?.name
                Glide.with(requireContext()).load(newBadgeItem?.imageUrl).into(binding.badgeImage)
                // Clearing here disposes this very subscription, so later lists pushed to
                // newBadgeEntityList leave the shown badge unchanged.
                disposable.clear()
            }
            .addTo(disposable)
    }

    override fun onDestroy() {
        disposable.dispose()
        super.onDestroy()
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        binding = DialogNewxSettingBadgeNotifyBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(binding.root)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // With both settings off, neither a back press nor a touch outside closes the dialog.
        this.isCancelable = false
        dialog.setCanceledOnTouchOutside(false)

        binding.okButton.setOnClickListener {
            store.newBadgeNotifyOK.accept(true)
        }

        return dialog
    }
}
