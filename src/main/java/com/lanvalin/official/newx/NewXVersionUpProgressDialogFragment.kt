package com.lanvalin.official.newx

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lanvalin.official.R
import com.lanvalin.official.databinding.DialogNewxVersionupProgressBinding
import com.lanvalin.official.newx.store.NewXStore
import com.lanvalin.official.newx.store.NewXVersionUpStorable
import com.lanvalin.official.newx.utils.filterByBrake
import com.lanvalin.official.utils.makeBoldText
import com.gojuno.koptional.rxjava2.filterSome
import com.zalnevex.autobundle.AutoBundle
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

/**
 * Non-cancelable full-screen dialog that shows version-up progress and the final result from the
 * shared version-up store; its close button only emits an event and never dismisses the dialog
 * itself.
 */
class NewXVersionUpProgressDialogFragment : DialogFragment() {

    companion object {
        const val NEWX_VERSION_UP_PROGRESS_FRAGMENT_TAG = "NewXVersionUpProgressFragmentTag"

        fun create(): NewXVersionUpProgressDialogFragment {
            return NewXVersionUpProgressDialogFragment()
        }

        /**
         * Does nothing if any fragment already holds the tag, so repeated true signals do not
         * stack a second dialog.
         */
        fun FragmentManager.presentUpdatingDialog(fragmentTag: String = NEWX_VERSION_UP_PROGRESS_FRAGMENT_TAG) {
            if (findFragmentByTag(fragmentTag) != null) {
                return
            }

            create().show(this, fragmentTag)
        }

        /**
         * If no fragment has the tag, or the fragment is of another type, the cast yields null and
         * nothing happens.
         */
        fun FragmentManager.dismissUpdatingDialog(fragmentTag: String = NEWX_VERSION_UP_PROGRESS_FRAGMENT_TAG) {
            (findFragmentByTag(fragmentTag) as? NewXVersionUpProgressDialogFragment)?.dismiss()
        }

        fun FragmentManager.subscribePresentingUpdateDialog(
            conditions: List<Observable<Boolean>>,
            isResuming: Observable<Boolean>,
            fragmentTag: String = NEWX_VERSION_UP_PROGRESS_FRAGMENT_TAG
        ): Disposable {
            // combineLatest emits only after every condition has emitted at least once, then maps
            // to true when any condition is true; with an empty list it completes without
            // emitting. distinctUntilChanged keeps the same value from showing or dismissing twice
            // in a row.
            return Observable.combineLatest(conditions, Function<Array<Any>, Boolean> { it.map { value -> value as Boolean }.any { value -> value } })
                .distinctUntilChanged()
                .filterByBrake(isResuming)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose { dismissUpdatingDialog(fragmentTag) }
                .subscribeBy {
                    // Show and dismiss both go through the tag, so they reach the dialog only
                    // while it is attached to this manager.
                    if (it) {
                        presentUpdatingDialog(fragmentTag)
                    } else {
                        dismissUpdatingDialog(fragmentTag)
                    }
                }
        }
    }

    /**
     * Resolved on first use, so every dialog instance reads the one shared store instance.
     */
    private val versionUpStore: NewXVersionUpStorable by lazy { NewXStore.instance }
    private val disposable = CompositeDisposable()
    private lateinit var binding: DialogNewxVersionupProgressBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AutoBundle.bind(this)

        // The subscribers touch binding, which is only assigned in onCreateDialog, so the store's
        // emissions must arrive after the dialog exists.
        subscribeVersionUpStore()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            binding = DialogNewxVersionupProgressBinding.inflate(layoutInflater)
            setContentView(binding.root)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            // Back presses and outside taps cannot dismiss the dialog, so the store's close event
            // is the user's only way out.
            isCancelable = false
            setCanceledOnTouchOutside(false)

            binding.closeButton.setOnClickListener {
                versionUpStore.updatingDialogCloseEvent.accept(Unit)
            }
            binding.updateIndicatorComment.text = getString(R.string.version_up_indicator_update).makeBoldText(
                resources.getStringArray(R.array.version_up_indicator_update_bold_text_list).toList()
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A disposed CompositeDisposable also disposes anything added to it later, so this
        // fragment instance gets no more store updates.
        disposable.dispose()
    }

    private fun subscribeVersionUpStore() {
        versionUpStore.updatingCompletion
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy { result ->
                if (result.isSuccess) {
                    // On success, the completion text replaces the indicator text and the close
                    // button is enabled.
                    binding.updateIndicatorComment.visibility = View.GONE
                    binding.updateCompletionComment.visibility = View.VISIBLE

                    binding.closeButton.isEnabled = true
                    binding.updateCompletionComment.text = getString(R.string.version_up_indicator_completion)
                }
                // On failure, the indicator is shown again with the failure text and highlighted
                // words, and the close button is enabled as on success.
                result.exceptionOrNull()?.let {
                    binding.updateIndicatorComment.visibility = View.VISIBLE
                    binding.updateCompletionComment.visibility = View.GONE

                    binding.updateIndicatorComment.text = getString(R.string.version_up_indicator_update_failed).makeBoldText(
                        resources.getStringArray(R.array.version_up_indicator_failed_bold_text_list).toList()
                    )

                    binding.closeButton.isEnabled = true
                }
            }
            .addTo(disposable)

         // filterSome drops empty optionals, so only real progress triples reach the binding.
         versionUpStore.updatingProgress
             .skip(1) // skip the current value emitted on subscription
             .filterSome()
             .observeOn(AndroidSchedulers.mainThread())
             .subscribeBy { (currentBytes, totalBytes, updatedProgress) ->
                 val percent = (currentBytes.toFloat() / totalBytes * updatedProgress).toInt()
                 // Example: 50 of 200 bytes with updatedProgress 100 gives 0.25 × 100 = 25; toInt
                 // truncates any fraction.
                 binding.updatingProgressPercent = percent
             }
             .addTo(disposable)
    }
}
