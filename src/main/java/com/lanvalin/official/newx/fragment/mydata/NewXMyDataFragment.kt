/*
 * Hosts the My Data screen by swapping child fragments into R.id.container through
 * childFragmentManager. On first creation it picks the content from the login state and
 * AmplifyManager.timeout: the common data fragment when online and not timed out, otherwise the
 * offline fragment. The public methods let children or callers push a tackle detail or any
 * fragment onto the back stack. replaceOfflineView can be called from outside to fall back to the
 * offline screen.
 */
package com.lanvalin.official.newx.fragment.mydata

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lanvalin.official.R
import com.lanvalin.official.databinding.FragmentNewxMyDataBinding
import com.lanvalin.official.mreel.fragment.mydata.MReelMyDataCommonFragment
import com.lanvalin.official.mreel.fragment.mydata.MReelMyDataOfflineFragment
import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity
import com.lanvalin.official.utils.AmplifyManager
import com.lanvalin.official.utils.LoginOnlineState
import com.lanvalin.official.utils.Utils

class NewXMyDataFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only on first creation: after recreation the child fragment manager restores the
        // previous child itself, so replacing again would rebuild the child for nothing.
        if (savedInstanceState == null) {
            when (Utils.checkLoginOnlineState(requireContext())) {
                LoginOnlineState.LoginOnline -> {
                    if (!AmplifyManager.timeout) {
                        // 初回表示時、表示対象フラグメントに応じて置き換える
                        requireActivity().runOnUiThread {
                            replaceFragmentWithoutBackStack(MReelMyDataCommonFragment())
                        }
                        // Returning here skips the offline fallback below, so the online view and
                        // the offline view are never both queued.
                        return
                    }
                    // Reached when online but AmplifyManager.timeout is set, so a timed-out
                    // session also gets the offline screen.
                    replaceOfflineView()
                }
                else -> replaceOfflineView()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // layoutをBindingのrootとして生成
        return FragmentNewxMyDataBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Adds to the back stack, so Back returns to the fragment that was in the container before.
     */
    fun presentMyDataTackleFragment(selectedMyTackle: NewXMyTackleEntity) {
        val transaction = childFragmentManager.beginTransaction()
        val tackleFragment = MyDataTackleFragment.create(selectedMyTackle)
        transaction.replace(R.id.container, tackleFragment)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    fun replaceFragment(replaceFragment: Fragment) {

        childFragmentManager
            .beginTransaction()
            .replace(R.id.container, replaceFragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * No back stack entry, so Back leaves this screen instead of returning to an empty container.
     */
    private fun replaceFragmentWithoutBackStack(replaceFragment: Fragment) {
        childFragmentManager
            .beginTransaction()
            .replace(R.id.container, replaceFragment)
            .commit()
    }

    fun replaceOfflineView() {
        // オフライン用画面を表示
        requireActivity().runOnUiThread {
            replaceFragmentWithoutBackStack(MReelMyDataOfflineFragment())
        }
    }
}
