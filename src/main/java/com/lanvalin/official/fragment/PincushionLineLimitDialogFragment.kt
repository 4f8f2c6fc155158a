/*
 * Dialog fragment that shows the pincushion line limit layout full screen over a transparent
 * window. It closes through its cancel button, back press or a tap outside.
 */
package com.lanvalin.official.fragment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.lanvalin.official.databinding.DialogPincushionLineLimitBinding

class PincushionLineLimitDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Takes the default dialog from DialogFragment and fills in its content and window before
        // returning it.
        return super.onCreateDialog(savedInstanceState).apply {
            val binding =
                DialogPincushionLineLimitBinding.inflate(this.layoutInflater)

            binding.cancelButton.setOnClickListener {
                dismiss()
            }

            setContentView(binding.root)

            // The transparent background and match-parent size leave the layout's own views to set
            // what is seen across the whole screen.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT) )
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Cancelable is set on the fragment rather than the dialog, so DialogFragment handles
            // back-press dismissal.
            this@PincushionLineLimitDialogFragment.isCancelable = true
            setCanceledOnTouchOutside(true)
        }
    }

    companion object {

        /**
         * Factory with no arguments, since the dialog takes no Bundle input.
         */
        fun create(): PincushionLineLimitDialogFragment {
            return PincushionLineLimitDialogFragment()
        }
    }
}
