/*
 * Shows a non-cancelable notice that sensor data is not registered, with one of two messages
 * chosen by a flag kept in the fragment arguments. The companion show builds it with that flag.
 * onCreateView inflates and stores the binding, onViewCreated fills the text and wires the
 * buttons, and onStart calls windowFullFill. The register button dismisses the dialog and opens
 * the login screen.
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
import com.lanvalin.official.activity.LoginActivity
import com.lanvalin.official.databinding.DialogMreelInformationAlertSensorDataNotRegisteredBinding
import com.lanvalin.official.mreel.utils.windowFullFill

class MReelInformationAlertSensorDataNotRegisteredDialog() : DialogFragment() {

    // Kept in the arguments, which the fragment manager restores when it recreates the dialog (rotation).
    constructor(isOver300mb: Boolean) : this() { arguments = bundleOf("isOver300mb" to isOver300mb) }
    /**
     * Reads false when arguments are absent, as with the no-argument constructor, so the _80_
     * message is shown then.
     */
    private val isOver300mb get() = arguments?.getBoolean("isOver300mb") == true

    private lateinit var binding: DialogMreelInformationAlertSensorDataNotRegisteredBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        DialogMreelInformationAlertSensorDataNotRegisteredBinding.inflate(inflater).also {
            binding = it
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.isCancelable = false
        // A true flag picks the _100_ string, false the _80_ string.
        val msg = if (isOver300mb) {
            getString(R.string.mreel_information_alert_sensor_data_100_not_registered)
        } else {
            getString(R.string.mreel_information_alert_sensor_data_80_not_registered)
        }
        binding.messageTextView.text = msg
        binding.registerButton.setOnClickListener {
            dismiss()
            startActivity(LoginActivity.createIntent(requireContext()))
        }
        binding.closeButton.setOnClickListener { dismiss() }
    }

    override fun onStart() {
        super.onStart()
        windowFullFill()
    }

    companion object {
        fun show(manager: FragmentManager, isOver300mb: Boolean = false) {
            // Returns without showing when the manager is already destroyed, so no transaction is
            // committed to it.
            if (manager.isDestroyed) {
                return
            }
            MReelInformationAlertSensorDataNotRegisteredDialog(isOver300mb)
                .show(manager, "MReelInformationAlertSensorDataNotRegisteredDialog")
        }
    }
}
