/*
 * Shows the completion screen after registration and logs a screen-view event. Both the button and
 * the system back press lead to the connecting-system screen in ADD mode. The tackle ID arrives as
 * an AutoBundle argument that is bound in onCreate. On destroy, that ID is handed to MReelManager
 * as the connected tackle, but only while a device connection is still up.
 */
package com.lanvalin.official.mreel.fragment.initial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import com.lanvalin.official.R
import com.lanvalin.official.databinding.FragmentMreelInitialCompleteBinding
import com.lanvalin.official.fragment.BaseFragment
import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.mreel.model.MReelTabTransitionEnum
import com.lanvalin.official.utils.AnalyticsHelper
import com.lanvalin.official.utils.ConnectingSystemLauncher
import com.lanvalin.official.utils.FAQLauncher
import com.zalnevex.autobundle.AutoBundle
import com.zalnevex.autobundle.AutoBundleField

class MReelInitialCompleteFragment : BaseFragment() {

    companion object {
        /**
         * Stores tackleID in the fragment arguments, so AutoBundle.bind can restore it in
         * onCreate, including when the fragment is recreated.
         */
        fun create(tackleID: String): MReelInitialCompleteFragment {
            return MReelInitialCompleteFragmentAutoBundle
                .builder(tackleID)
                .build()
        }
    }

    private var _binding: FragmentMreelInitialCompleteBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; after that _binding is null and this
     * accessor throws.
     */
    private val binding: FragmentMreelInitialCompleteBinding get() = _binding!!

    private val connectingSystemLauncher = ConnectingSystemLauncher.getInstance()
    private val mrManager = MReelManager.getInstance()
    /**
     * Holds an empty string until AutoBundle.bind runs in onCreate.
     */
    @AutoBundleField
    var tackleID: String = ""

    // MARK: - Fragment Method
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMreelInitialCompleteBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 画面遷移
        AnalyticsHelper.Companion.NewX.sendScreenName(getString(R.string.registration_complete_screen_name))

        // ボタン押下時処理
        binding.myTacklesButton.setOnClickListener {
            presentNewXActivity()
        }

        // FAQ遷移処理
        binding.faqLayout.root.setOnClickListener {
            FAQLauncher.startFAQWebView(requireContext())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AutoBundle.bind(this)

        // Passing the fragment as lifecycle owner means the callback intercepts back presses only
        // while the fragment is active, and it is removed on destroy.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
                presentNewXActivity()
            }
    }

    override fun onDestroy() {
        // If the device has already disconnected, nothing is recorded and the manager's connected
        // tackle stays as it was.
        if(mrManager.isConnected()) {
            mrManager.setConnectedTackleId(tackleID)
        }

        super.onDestroy()
    }

    override fun onDestroyView() {
        // Cleared here because the view can be destroyed while the fragment instance lives on.
        _binding = null
        super.onDestroyView()
    }

    // 接続システム画面遷移
    private fun presentNewXActivity() {
        connectingSystemLauncher.apply {
            prepareForTransitToConnectingSystem(requireContext(), parentFragmentManager, MReelTabTransitionEnum.ADD,true)
        }
    }

}
