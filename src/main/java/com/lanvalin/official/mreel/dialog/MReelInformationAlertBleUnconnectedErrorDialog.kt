/*
 * Shows a non-cancelable dialog about a missing BLE connection: onCreateDialog wraps the inflated
 * layout in a plain Dialog with a transparent window background, and both buttons just dismiss it.
 */
package com.lanvalin.official.mreel.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.lanvalin.official.databinding.ActivityMreelInformationBleUnconnectedErrorBinding

class MReelInformationAlertBleUnconnectedErrorDialog : DialogFragment() {

    companion object {
        const val tag = "MReelInformationAlertBleUnconnectedErrorDialogTag"
    }

    private lateinit var binding: ActivityMreelInformationBleUnconnectedErrorBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireContext()).also {
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Set on the fragment, so back presses and outside taps are ignored and only the two
            // buttons can close the dialog.
            isCancelable = false
            binding = ActivityMreelInformationBleUnconnectedErrorBinding.inflate(layoutInflater)
            it.setContentView(binding.root)
            binding.closeButton.setOnClickListener { dismiss() }
            binding.okButton.setOnClickListener { dismiss() }
        }
}
