/*
 * Shows a non-cancelable message dialog whose text depends on a MReelReelRequestType. The
 * companion show passes the type, whose name is stored in the arguments. onCreateDialog reads it
 * back through type, picks the matching string resource, and wraps the layout in a plain Dialog
 * with a transparent window. Both buttons only dismiss it.
 */
package com.lanvalin.official.mreel.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lanvalin.official.R
import com.lanvalin.official.databinding.DialogMreelReelRequestBinding
import com.lanvalin.official.utils.MReelReelRequestType

class MReelReelRequestDialog() : DialogFragment() {

    // Kept in the arguments, which the fragment manager restores when it recreates the dialog (rotation).
    constructor(type: MReelReelRequestType) : this() { arguments = bundleOf("type" to type.name) }
    /**
     * Needs the arguments set by the typed constructor: requireArguments throws when there are
     * none, and valueOf throws for a name that is not in the enum.
     */
    private val type get() = MReelReelRequestType.valueOf(requireArguments().getString("type")!!)

    private lateinit var binding: DialogMreelReelRequestBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireContext()).also {
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isCancelable = false
            binding = DialogMreelReelRequestBinding.inflate(layoutInflater)
            it.setContentView(binding.root)
            binding.messageTextView.text = requireContext().getString(
                when (type) {
                    MReelReelRequestType.InternalError -> R.string.mreel_information_alert_inner_error_message
                    MReelReelRequestType.BatteryWarning -> R.string.mreel_information_alert_battery_warning_message
                }
            )
            binding.closeButton.setOnClickListener { dismiss() }
            binding.okButton.setOnClickListener { dismiss() }
        }

    companion object {
        fun show(manager: FragmentManager, type: MReelReelRequestType) {
            if (manager.isDestroyed) {
                return
            }
            MReelReelRequestDialog(type)
                .show(manager, "MReelReelRequestDialog")
        }
    }
}
