/*
 * Makes a dialog fragment's window fill the screen over a translucent colour background.
 */
package com.lanvalin.official.mreel.utils

import android.graphics.drawable.ColorDrawable
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.lanvalin.official.R

/**
 * view will be entirely covered inside the dialog
 */
fun DialogFragment.windowFullFill() {
    // Returns without change when the dialog or its window does not exist yet, such as before the
    // dialog is created.
    val window = dialog?.window ?: return
    window.setBackgroundDrawable(
        ColorDrawable(ContextCompat.getColor(requireContext(), R.color.black10)))
    window.setLayout(
        WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.MATCH_PARENT)
}
