package com.lanvalin.official.newx

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lanvalin.official.databinding.DialogNewxReelRequestBinding
import com.lanvalin.official.mreel.utils.windowFullFill
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class NewXLowBatteryNotifyDialog() : DialogFragment()  {
    private var _binding: DialogNewxReelRequestBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; access outside that span throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogNewxReelRequestBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeButton.setOnClickListener {
            this.dismiss()
        }
        binding.okButton.setOnClickListener {
            this.dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        this.windowFullFill()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the fragment does not hold a destroyed view.
        _binding = null
    }

    companion object {
        // Shows the dialog each time the app process reaches RESUMED.
        fun show(manager: FragmentManager) {
            val observer = ProcessLifecycleOwner.get()
            // Runs in the process-wide scope, so the loop keeps going until a resume finds the
            // calling screen gone.
            observer.lifecycleScope.launch {
                observer.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    // The manager may belong to a finished screen by a later resume; the loop
                    // then ends. Showing is skipped while the screen's state is saved.
                    if (manager.isDestroyed) {
                        this@launch.cancel()
                    } else if (!manager.isStateSaved) {
                        val dialog = NewXLowBatteryNotifyDialog()
                        dialog.show(manager, "NewXLowBatteryNotifyDialog")
                    }
                }
            }
        }
    }
}
