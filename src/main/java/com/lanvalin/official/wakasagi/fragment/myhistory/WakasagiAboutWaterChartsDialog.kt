package com.lanvalin.official.wakasagi.fragment.myhistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lanvalin.official.databinding.FragmentWakasagiAboutWaterChartsDialogBinding
import com.lanvalin.official.mreel.utils.windowFullFill

/**
 * Footnote popup of the day screen's depth chart: a title, a message and a close button.
 */
class WakasagiAboutWaterChartsDialog : DialogFragment() {

    private var _binding: FragmentWakasagiAboutWaterChartsDialogBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        viewState: Bundle?
    ): View? {
        _binding = FragmentWakasagiAboutWaterChartsDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, viewState: Bundle?) {
        super.onViewCreated(view, viewState)

        binding.closeButton.setOnClickListener {
            dismiss()
        }
    }

    //Viewが破棄されるタイミングでBinding変数を破棄
    override fun onDestroyView() {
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
            // Showing on a destroyed manager would throw IllegalStateException, so the request is
            // dropped instead.
            if (manager.isDestroyed) return

            WakasagiAboutWaterChartsDialog().show(manager, "WakasagiAboutWaterChartsDialog")
        }
    }
}
