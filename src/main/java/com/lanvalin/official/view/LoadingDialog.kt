/*
 * Shows a full-screen, non-cancelable loading overlay with a spinning image, optionally adding an
 * NFC image, status text and a cancel button. The type given at construction decides in onCreate
 * whether those NFC parts appear; in the NFC case the button forwards to the
 * LoadingDialogListener. nfcReadyImage, nfcCompleteImage and setNfcText then update those views as
 * a scan progresses, and onStart stretches the window to fill its parent each time the dialog
 * starts.
 */
package com.lanvalin.official.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import com.lanvalin.official.R
import com.lanvalin.official.databinding.DialogLoadingBinding

class LoadingDialog : Dialog {

    /**
     * Inflated when the object is built, before either constructor body runs, so both can set it
     * as the content view.
     */
    private val binding: DialogLoadingBinding = DialogLoadingBinding.inflate(layoutInflater)
    /**
     * JvmName on the setter avoids a clash with setListener below, which would otherwise have the
     * same JVM signature.
     */
    @set:JvmName("listenerValue") var listener: LoadingDialogListener? = null
    fun setListener(listener: LoadingDialogListener?) { this.listener = listener }
    /**
     * 0 means plain loading; any other value adds the NFC views and cancel button. Read only in
     * onCreate, so it must be set before the dialog is first shown.
     */
    var type = 0

    constructor(context: Context) : super(context) {
        // requestWindowFeature has to be called before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(binding.root)
        // Back presses and outside taps do not dismiss it; the cancel button only notifies the
        // listener, and this class never dismisses itself.
        setCancelable(false)
    }

    constructor(context: Context, type: Int) : super(context) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(binding.root)
        setCancelable(false)
        this.type = type
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val animation = AnimationUtils.loadAnimation(context, R.anim.rotate)
        binding.loadingImage.startAnimation(animation)
        // INVISIBLE rather than GONE keeps the hidden views' space in the layout.
        if (type == 0){
            binding.nfcImage.visibility = View.INVISIBLE
            binding.nfcBottomText.visibility = View.INVISIBLE
            binding.cancelButton.visibility = View.INVISIBLE
            binding.cancelButton.isEnabled = false
        }else{
            binding.nfcImage.visibility = View.VISIBLE
            binding.nfcBottomText.visibility = View.VISIBLE
            binding.cancelButton.visibility = View.VISIBLE
            binding.cancelButton.isEnabled = true
            binding.cancelButton.setOnClickListener {
                // With no listener set, the click has no effect.
                listener?.onCancel(this)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        window?.let {
            val layoutParams = it.attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            // Reassigning attributes is what applies the changed width and height to the window.
            it.attributes = layoutParams
        }
    }

    fun nfcReadyImage() {
        binding.nfcImage.setImageResource(R.drawable.nfc_window)
        // Shows the cancel button again, undoing the GONE set by nfcCompleteImage, so the dialog
        // can be reused for another scan.
        binding.cancelButton.visibility = View.VISIBLE
    }

    fun nfcCompleteImage() {
        binding.nfcImage.setImageResource(R.drawable.nfc_success)
        // GONE removes the button from the layout once the scan has succeeded.
        binding.cancelButton.visibility = View.GONE
    }

    fun setNfcText(text: String) {
        binding.nfcBottomText.text = text
    }

    interface LoadingDialogListener {
        fun onCancel(dialog: LoadingDialog)
    }
}
