/*
 * Shows the depth alarm explanation as a dialog that is resized in onStart on each start and
 * closes through its close button; show is the entry point callers use.
 */
package com.lanvalin.official.mreel.fragment.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lanvalin.official.databinding.FragmentMreelSettingDepthExplanationBinding
import com.lanvalin.official.mreel.utils.windowFullFill

/**
 * Explains the depth alarm settings. The texts and pictures are in the layout; the close button dismisses it.
 */
class MReelSettingDepthExplanationFragment : DialogFragment() {

    private var _binding: FragmentMreelSettingDepthExplanationBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        viewState: Bundle?
    ): View? {
        _binding = FragmentMreelSettingDepthExplanationBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, viewState: Bundle?) {
        super.onViewCreated(view, viewState)

        binding.closeButton.setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    //最大化
    override fun onStart() {
        super.onStart()
        // Runs after super.onStart has shown the dialog, so its window exists.
        windowFullFill()
    }

    companion object {
        fun show(manager: FragmentManager) {
            // Skips the transaction a destroyed manager cannot commit.
            if (manager.isDestroyed) return

            // Nothing checks for an instance already shown under this tag, so two calls add two
            // dialogs.
            MReelSettingDepthExplanationFragment().show(manager, "MReelSettingDepthExplanationFragment")
        }
    }
}
