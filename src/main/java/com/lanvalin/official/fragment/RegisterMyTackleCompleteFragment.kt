/*
 * Shows the completion screen after a tackle registration. Both the system back press and the
 * "back to My Tackle" button go through the same ConnectingSystemLauncher transition with
 * MReelTabTransitionEnum.ADD. The FAQ row opens a web view only when the host is NewXActivity, and
 * the screen name is reported each time the view is created.
 */
package com.lanvalin.official.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.activity.addCallback

import com.lanvalin.official.R
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.mreel.model.MReelTabTransitionEnum
import com.lanvalin.official.utils.AnalyticsHelper
import com.lanvalin.official.utils.ConnectingSystemLauncher

class RegisterMyTackleCompleteFragment : BaseFragment() {

    /**
     * A shared launcher instance is fetched once, when the fragment is constructed.
     */
    private val connectingSystemLauncher = ConnectingSystemLauncher.getInstance()

    /** ========================= 実装 ========================= **/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 戻る操作のoverride
        requireActivity().onBackPressedDispatcher.addCallback(this, true) {
            transitToNewXActivity()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating with a null root means the layout's root layout params are not resolved
        // against a container.
        return inflater.inflate(R.layout.fragment_register_my_tackle_complete, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 登録完了画面のトラッキング
        val screenName = getString(R.string.registration_complete_screen_name)
        // Sent from onViewCreated, so it fires again whenever the view is recreated.
        AnalyticsHelper.Companion.NewX.sendScreenName(screenName)

        // Button(マイタックルに戻る)
        val goToMyTackleButton: Button = view.findViewById(R.id.toMyTacklesButton)
        goToMyTackleButton.setOnClickListener {
            transitToNewXActivity()
        }

        // Button(よくあるご質問)
        val faqLayout: View = view.findViewById(R.id.faqLayout)
        faqLayout.setOnClickListener {
            val parent = activity ?: return@setOnClickListener
            // For any other host activity the tap is ignored.
            if (parent is NewXActivity) parent.startFAQWebView()
        }
    }

    /** ========================= その他 ========================= **/

    /** ConnectingSystemLauncherからNewXActivityへ */
    private fun transitToNewXActivity() {

        // Needs an attached fragment, because requireContext throws otherwise, and it passes the
        // parent fragment manager to the launcher.
        connectingSystemLauncher.prepareForTransitToConnectingSystem(
            requireContext(),
            parentFragmentManager,
            MReelTabTransitionEnum.ADD,
            true
        )

    }
}
