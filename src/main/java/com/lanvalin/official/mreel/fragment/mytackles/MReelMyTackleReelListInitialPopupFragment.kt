/*
 * Shows the my-tackle reel list as a first-run screen. A single sample entry from
 * BleBondedDevice.createSample() fills the list, the initial register popup is made visible, and
 * the title, offline notice, list and FAQ row are dimmed and disabled beneath it. The register
 * button swaps ReelScanFragment into fragment_setting_container and adds it to the back stack, and
 * the FAQ row asks the host NewXActivity to open its FAQ web view. On each resume the host's tab
 * overlay and the offline notice are refreshed. View references exist only between onCreateView
 * and onDestroyView, through the binding.
 */
package com.lanvalin.official.mreel.fragment.mytackles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanvalin.official.R
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.common.ReelScanFragment
import com.lanvalin.official.databinding.FragmentMreelMyTackleReelListInitialPopupBinding
import com.lanvalin.official.newx.fragment.myTackle.MyTackleAdapter
import com.lanvalin.official.newx.fragment.myTackle.MyTackleAdapterPresenter
import com.lanvalin.official.newx.fragment.myTackle.MyTackleViewItem
import com.lanvalin.official.newx.model.ble.BleBondedDevice
import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity
import com.lanvalin.official.newx.store.NewXStorable
import com.lanvalin.official.newx.store.NewXStore
import com.lanvalin.official.utils.AmplifyManager
import com.lanvalin.official.utils.LoginOnlineState
import com.lanvalin.official.utils.Utils
import com.trello.rxlifecycle3.components.support.RxFragment

class MReelMyTackleReelListInitialPopupFragment: RxFragment(), MyTackleAdapterPresenter {
    private val store: NewXStorable = NewXStore.getInstance()
    private lateinit var adapter: MyTackleAdapter
    private var _binding: FragmentMreelMyTackleReelListInitialPopupBinding? = null
    /**
     * Non-null view of _binding; reading it before onCreateView or after onDestroyView throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMreelMyTackleReelListInitialPopupBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListener()
        showMyTackleList(listOf(BleBondedDevice.createSample().toMyTackle()))
        showInitialRegisterPopup()
        setOverlayView(true)
    }

    private fun setTabLayoutOverlayView() {
        val activity = activity as? NewXActivity ?: return
        // The tab overlay is shown while store.listMonthExistsFishingValue is empty; a host that
        // is not a NewXActivity is skipped.
        activity.setTabLayoutOverlayView(store.listMonthExistsFishingValue.isEmpty())
    }

    override fun onResume() {
        super.onResume()
        setTabLayoutOverlayView()
        // The offline notice is hidden only when the login state is LoginOnline and
        // AmplifyManager.timeout is false; any other case shows it.
        binding.offlineTextView.visibility = if (Utils.checkLoginOnlineState(requireContext()) == LoginOnlineState.LoginOnline && !AmplifyManager.timeout) View.GONE else
            View.VISIBLE
    }

    override fun onDestroyView() {
        // Detaches the adapter, which holds this fragment as its presenter, before the binding is
        // dropped.
        binding.myTackleListLayout.adapter = null
        _binding = null
        super.onDestroyView()
    }

    private fun setupClickListener() {
        binding.registerButton.setOnClickListener {
            val fragment = ReelScanFragment.create()
            parentFragmentManager.beginTransaction()
                .replace(R.id.fragment_setting_container, fragment)
                .addToBackStack(null)
                .commit()
        }
        binding.faqLayout.root.setOnClickListener {
            (activity as NewXActivity).startFAQWebView()
        }
    }

    private fun showMyTackleList(newXMyTackleEntityList: List<NewXMyTackleEntity>) {
        val myTackleList = createMyTackleViewItemList(newXMyTackleEntityList)
        // Each call builds a new adapter with this fragment as presenter and replaces the previous
        // one.
        adapter = MyTackleAdapter(myTackleList, requireContext(), this)
        binding.myTackleListLayout.adapter = adapter
    }

    private fun createMyTackleViewItemList(newXMyTackleEntityList: List<NewXMyTackleEntity>): List<MyTackleViewItem> {
        // Wraps every entity as an Entity item with a null second argument; an empty input gives
        // an empty list.
        return newXMyTackleEntityList.map { MyTackleViewItem.Entity(it, null) }
    }

    private fun setOverlayView(enableOverlay: Boolean) {
        // The register button and popup layout are left out, so they stay fully opaque and enabled
        // above the dimmed views.
        val overlayViewList = listOf(
            binding.titleTextView,
            binding.offlineTextView,
            binding.myTackleListLayout,
            binding.faqLayout.root,
        )
        overlayViewList.forEach { view -> view.alpha = if (enableOverlay) 0.2f else 1f }
        overlayViewList.forEach { view -> view.isEnabled = !enableOverlay }
    }

    private fun showInitialRegisterPopup() {
        binding.initialRegisterPopupLayout.visibility = View.VISIBLE
    }

    /**
     * Callbacks from list items have no effect on this screen.
     */
    override fun onClickToTopButton() {
    }

    override fun onClickFAQButton() {
    }

    override fun onClickTimeLineButton(myTackle: NewXMyTackleEntity) {
    }

    override fun onClickDetailButton(myTackle: NewXMyTackleEntity) {
    }

    override fun onClickBluetoothImageButton(myTackle: NewXMyTackleEntity) {
    }

    override fun onClickReelRegisterButton() {
    }
}
