/*
 * Shows a non-cancelable, full-window message dialog with two exits: the main button dismisses it
 * and opens the login screen, while the close button dismisses it and runs an optional callback.
 * The texts are written into the fragment arguments and read back in onViewCreated. Callers
 * normally go through the companion show, which builds the dialog and adds it under a fixed tag.
 */
package com.lanvalin.official.common.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lanvalin.official.activity.LoginActivity
import com.lanvalin.official.databinding.DialogWhiteFillBinding
import com.lanvalin.official.mreel.utils.windowFullFill

class WhiteFillDialog() : DialogFragment() {

    // The texts are kept in the arguments, which the fragment manager restores when it recreates the
    // dialog (rotation); the callback is not, so the recreated close button only dismisses.
    constructor(message: String, buttonText: String? = null, onClickButton: (() -> Unit)?) : this() {
        arguments = bundleOf("message" to message, "buttonText" to buttonText)
        this.onClickButton = onClickButton
    }
    /**
     * A missing message becomes an empty string, and requireArguments throws if the dialog was
     * created with no arguments set.
     */
    val message: String get() = requireArguments().getString("message").orEmpty()
    val buttonText: String? get() = requireArguments().getString("buttonText")
    private var onClickButton: (() -> Unit)? = null

    private lateinit var binding: DialogWhiteFillBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        this.binding = DialogWhiteFillBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // NOTE: ダイアログの外を押してもダイアログを消さないように
        isCancelable = false

        binding.messageTextView.text = message

        // A null buttonText leaves the layout's own label on the button.
        if (buttonText != null) {
            binding.button.text = buttonText
        }

        // This button never invokes onClickButton; it always leads to the login screen.
        binding.button.setOnClickListener {

            dismiss()

            startActivity(LoginActivity.createIntent(requireContext()))
        }

        binding.closeButton.setOnClickListener {

            dismiss()

            // The callback is invoked only after dismiss has been requested.
            onClickButton?.invoke()
        }
    }

    override fun onStart() {

        super.onStart()

        // This runs in onStart because the dialog window is available once the dialog is shown.
        this.windowFullFill()
    }

    companion object {
        fun show(
            manager: FragmentManager,
            message: String,
            buttonText: String? = null,
            onClickButton: (() -> Unit)? = null
        ) {
            WhiteFillDialog(message = message, buttonText = buttonText, onClickButton = onClickButton).show(
                manager,
                "WhiteFillDialog"
            )
        }
    }
}
