/*
 * Shows a non-cancelable confirmation that sensor data is registered, with the message picked from
 * a flag stored in the fragment arguments. show creates the dialog with that flag. onCreateView
 * keeps the binding, and onViewCreated sets the text and makes close and OK both dismiss. onStart
 * then applies windowFullFill once the dialog is started.
 */
package com.lanvalin.official.mreel.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lanvalin.official.R
import com.lanvalin.official.databinding.DialogMreelInformationAlertSensorDataRegisteredBinding
import com.lanvalin.official.mreel.utils.windowFullFill

class MReelInformationAlertSensorDataRegisteredDialog() : DialogFragment() {

    // Kept in the arguments, which the fragment manager restores when it recreates the dialog (rotation).
    constructor(isOver300mb: Boolean) : this() { arguments = bundleOf("isOver300mb" to isOver300mb) }
    /**
     * Missing arguments count as false, which selects the _80_ message.
     */
    private val isOver300mb get() = arguments?.getBoolean("isOver300mb") == true

    private lateinit var binding: DialogMreelInformationAlertSensorDataRegisteredBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        DialogMreelInformationAlertSensorDataRegisteredBinding.inflate(inflater).also {
            binding = it
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.isCancelable = false
        // true shows the _100_ string, otherwise the _80_ string.
        val msg = if (isOver300mb) {
            getString(R.string.mreel_information_alert_sensor_data_100_registered)
        } else {
            getString(R.string.mreel_information_alert_sensor_data_80_registered)
        }
        binding.messageTextView.text = msg
        binding.closeButton.setOnClickListener { dismiss() }
        binding.okButton.setOnClickListener { dismiss() }
    }

    override fun onStart() {
        super.onStart()
        windowFullFill()
    }

    companion object {
        fun show(manager: FragmentManager, isOver300mb: Boolean = false) {
            // A destroyed manager means the call does nothing and no dialog appears.
            if (manager.isDestroyed) {
                return
            }
            MReelInformationAlertSensorDataRegisteredDialog(isOver300mb)
                .show(manager, "MReelInformationAlertSensorDataRegisteredDialog")
        }
    }
}
