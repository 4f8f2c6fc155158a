/*
 * Shows a non-cancelable dialog saying the user is not logged in. It wraps the inflated layout in
 * a plain Dialog with a transparent window. Close only dismisses. OK first returns to TopActivity
 * through backToTop, then starts the login screen on top of it, then dismisses.
 */
package com.lanvalin.official.mreel.dialog

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.lanvalin.official.activity.LoginActivity
import com.lanvalin.official.activity.TopActivity
import com.lanvalin.official.databinding.ActivityMreelInformationUnLogginErrorBinding

class MReelInformationAlertUnLoggedInErrorDialog : DialogFragment() {

    companion object {
        const val tag = "MReelInformationAlertUnLoggedInErrorDialogTag"
    }

    private lateinit var binding: ActivityMreelInformationUnLogginErrorBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireContext()).also {
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isCancelable = false
            binding = ActivityMreelInformationUnLogginErrorBinding.inflate(layoutInflater)
            it.setContentView(binding.root)
            binding.closeButton.setOnClickListener { dismiss() }
            binding.okButton.setOnClickListener {
                backToTop()
                startActivity(LoginActivity.createIntent(requireContext()))
                dismiss()
            }
        }

    private fun backToTop() {
        // CLEAR_TOP with SINGLE_TOP finishes the activities above an existing TopActivity and
        // delivers the intent to that instance instead of creating another one.
        Intent(context, TopActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .run {
                startActivity(this)
            }
    }
}
