package com.lanvalin.official.newx.fragment.unregistered

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.lanvalin.official.R
import com.lanvalin.official.common.ReelScanFragment
import com.lanvalin.official.utils.AnalyticsHelper

/**
 * First screen of NewXTackleRegistrationActivity when the user has no tackle registered yet: a
 * notice and a button that moves on to the reel scan, where the registration starts.
 */
class MyTackleUnregisteredFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_my_tackle_unregistered, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 未登録画面のトラッキング
        AnalyticsHelper.Companion.NewX.sendScreenName(getString(R.string.unregistered_screen_name))

        // Button(タックルを登録): the scan goes on the back stack, so back returns to this notice.
        val registerButton: Button = view.findViewById(R.id.registerTackleButton)
        registerButton.setOnClickListener {
            parentFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, ReelScanFragment.create())
                .addToBackStack(null)
                .commit()
        }
    }
}
