/*
 * Shows a full-screen dialog that explains line winding and cannot be dismissed with the back
 * button; a boolean argument switches it to correction texts. The start button asks the parent
 * manager's first fragment, if it is a MReelSettingLineWindingFragment, to send the line setting,
 * then closes. The close button only closes. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.lanvalin.official.mreel.fragment.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lanvalin.official.R
import com.lanvalin.official.databinding.FragmentMreelSettingLineWindingExplanationBinding
import com.lanvalin.official.mreel.utils.windowFullFill

class MReelSettingLineWindingExplanationFragment(): DialogFragment() {

    // Kept in the arguments, which the fragment manager restores when it recreates the dialog (rotation).
    constructor(modeCorrection: Boolean) : this() { arguments = bundleOf("modeCorrection" to modeCorrection) }
    /**
     * Gives false when there are no arguments, as after the no-argument constructor.
     */
    private val modeCorrection get() = arguments?.getBoolean("modeCorrection") == true

    private var _binding: FragmentMreelSettingLineWindingExplanationBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        viewState: Bundle?
    ): View? {

        //戻るボタンの無効化
        isCancelable = false

        _binding = FragmentMreelSettingLineWindingExplanationBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, viewState: Bundle?) {
        super.onViewCreated(view, viewState)

        binding.closeButton.setOnClickListener {
            dismiss()
        }

        binding.startButton.setOnClickListener {
            // Only the first fragment in the parent manager is considered
            val lineWindingFragment = parentFragmentManager.fragments
                .firstOrNull() as? MReelSettingLineWindingFragment

            // If the cast fails, nothing is sent, but the dialog still closes.
            lineWindingFragment?.sendLineSetting()

            dismiss()
        }

        // Without the flag, the layout's default texts stay.
        if (modeCorrection) {
            binding.titleTextView.text = getString(R.string.mreel_setting_line_winding_explanation_correction_title)
            binding.messageTextView.text = getString(R.string.mreel_setting_line_winding_explanation_correction_message)
            binding.startButton.text = getString(R.string.mreel_setting_line_winding_explanation_correction_start_button)
        }
    }

    //Viewが破棄されるタイミングでBinding変数を破棄
    override fun onDestroyView() {
        _binding = null
        System.gc()
        super.onDestroyView()
    }

    //最大化
    override fun onStart() {
        super.onStart()
        // Runs after super.onStart, because the dialog window exists by then.
        windowFullFill()
    }

    companion object {
        fun show(manager: FragmentManager, modeCorrection: Boolean = false) {

            // A destroyed manager cannot take the transaction, so nothing is shown.
            if (manager.isDestroyed) return

            val fragment = MReelSettingLineWindingExplanationFragment(modeCorrection)
            // No check for an existing tag is made, so repeated calls add another dialog.
            fragment.show(manager, "MReelSettingLineWindingExplanationFragment")
        }
    }
}
