/*
 * Shows the registration name last read from a reel in an editable field and opens
 * ReelSendActivity with whatever the field holds. The stored JSON is parsed with Gson each time
 * the view is created, and the binding exists only from onCreateView to onDestroyView.
 */
package com.lanvalin.official.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanvalin.official.activity.ReelSendActivity
import com.lanvalin.official.databinding.FragmentReelNameBinding
import com.lanvalin.official.utils.AnalyticsHelper
import com.lanvalin.official.utils.Settings
import com.google.gson.Gson
import jp.co.garrolia.sdk.ereel.reel_nfc_tag.RegistNameParams

class ReelNameFragment : BaseFragment() {

    private var _binding: FragmentReelNameBinding? = null
    /**
     * Throws if read outside that span; the click listeners only run while the view exists.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsHelper.Companion.ERScreen.sendScreenName("登録名")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentReelNameBinding.inflate(inflater)

        // 前回リールから読み取った登録名を表示する
        val registNameData = Gson().fromJson(
            Settings.getReelRegistName(requireContext()).reelRegistName,
            RegistNameParams::class.java
        )
        // A null parse result or a missing name leaves the field empty.
        binding.nameEdit.setText(registNameData?.nameData?.trim() ?: "")

        // 入力した登録名を送信画面に渡す
        binding.completeButton.setOnClickListener {
            val intent = Intent(context, ReelSendActivity::class.java)
            intent.putExtra("type", 4)
            // Read at tap time, so the edited text is sent along with type 4.
            intent.putExtra("name", binding.nameEdit.text.toString())
            startActivity(intent)
        }

        binding.topButton.setOnClickListener {
            activity?.finish()
        }

        return binding.root
    }
}
