package com.lanvalin.official.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.lanvalin.official.R
import com.lanvalin.official.activity.DigitalMembershipCardActivity
import com.lanvalin.official.databinding.LayoutDigitalMembershipZoomBinding

class ZoomQrCodeDialogFragment : DialogFragment() {

    lateinit var binding: LayoutDigitalMembershipZoomBinding

    private var qrCodeDrawable: Drawable? = null
    private var activity_base: DigitalMembershipCardActivity? = null


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        binding = LayoutDigitalMembershipZoomBinding.inflate(layoutInflater)
        // A dialog the fragment manager recreates (rotation) has no drawable yet; the activity sets it
        // through setQrCodeDrawable once its QR image is loaded again.
        binding.digitalMembershipQrCodeZoom.setImageDrawable(qrCodeDrawable)
        val dialog = Dialog(requireContext(), R.style.dialogStyle)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        setBrightnessMax(dialog)

        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A recreated dialog has no listener set, so it notifies the activity hosting it. Only a
        // dismissal on the shown screen notifies: the screen's own destruction (rotation) dismisses too.
        if (isResumed) (activity_base ?: activity as? DigitalMembershipCardActivity)?.public_onResume()
    }

    private fun setBrightnessMax(dialog: Dialog) {
        val layoutParams = WindowManager.LayoutParams()
        // Copies the current window attributes so only the brightness changes.
        layoutParams.copyFrom(dialog.window?.attributes)
        // 1f is full brightness for this window only while it is shown, overriding the user's
        // setting.
        layoutParams.screenBrightness = 1f
        dialog.window?.attributes = layoutParams
    }

    fun setQrCodeDrawable(drawable: Drawable?) {
        this.qrCodeDrawable = drawable
        if (this::binding.isInitialized) binding.digitalMembershipQrCodeZoom.setImageDrawable(drawable)
    }

    fun setDismissListener(digitalMembershipCardActivity: DigitalMembershipCardActivity) {
        this.activity_base = digitalMembershipCardActivity
    }
}
