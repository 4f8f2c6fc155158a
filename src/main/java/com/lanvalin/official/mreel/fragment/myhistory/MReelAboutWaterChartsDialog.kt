/*
 * Full-screen help dialog that only shows its layout and closes from its close button; callers
 * open it through show in the companion object, which skips a destroyed manager.
 */
package com.lanvalin.official.mreel.fragment.myhistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lanvalin.official.databinding.FragmentMreelAboutWaterChartsDialogBinding
import com.lanvalin.official.mreel.utils.windowFullFill

/**
 * Explains the water-depth chart of the day review. The texts and pictures are in the layout; the close button dismisses it.
 */
class MReelAboutWaterChartsDialog : DialogFragment() {

    /**
     * Set only from onCreateView to onDestroyView; reading binding outside that span throws,
     * because the getter forces a non-null value.
     */
    private var _binding: FragmentMreelAboutWaterChartsDialogBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        viewState: Bundle?
    ): View? {
        _binding = FragmentMreelAboutWaterChartsDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, viewState: Bundle?) {
        super.onViewCreated(view, viewState)

        binding.closeButton.setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        // The dialog can outlive its view, so the binding is dropped here rather than left holding
        // the old view tree.
        _binding = null
        super.onDestroyView()
    }

    //最大化
    override fun onStart() {
        super.onStart()
        windowFullFill()
    }

    companion object {
        fun show(manager: FragmentManager) {
            // Committing a dialog to a destroyed manager would throw, so the call is skipped
            // instead.
            if (manager.isDestroyed) return

            MReelAboutWaterChartsDialog().show(manager, "MReelAboutWaterChartsDialog")
        }
    }
}
