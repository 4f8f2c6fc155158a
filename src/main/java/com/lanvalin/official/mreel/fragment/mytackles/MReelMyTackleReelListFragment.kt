/*
 * Shows the user's registered reels as a list and routes taps on each item to connection, detail,
 * live or timeline screens. Every onResume rebuilds the adapter from the stored list, or the local
 * fallback list, and toggles the loading relay that drives the loading dialog. Two store
 * subscriptions, started in onViewCreated, then refresh the items in place when the tackle list or
 * the connected reel id changes. Both subscriptions call updateList on the adapter, so they rely
 * on showMyTackleList having created it. Item taps come back through the presenter callbacks.
 * Detail and live screens open inside the parent NewXSettingFragment.
 */
package com.lanvalin.official.mreel.fragment.mytackles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lanvalin.official.R
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.common.ReelConnectableFragment
import com.lanvalin.official.common.ReelScanFragment
import com.lanvalin.official.common.store.CommonReelStore
import com.lanvalin.official.databinding.FragmentMreelMyTackleReelListBinding
import com.lanvalin.official.mreel.dialog.MReelInformationAlertBleUnconnectedErrorDialog
import com.lanvalin.official.mreel.dialog.MReelInformationAlertUnLoggedInErrorDialog
import com.lanvalin.official.mreel.fragment.live.MReelLiveFragment
import com.lanvalin.official.mreel.fragment.mytackle.MReelMyTackleReelFragment
import com.lanvalin.official.mreel.model.entity.NewXMyTackleReelType
import com.lanvalin.official.mreel.utils.getMyTacklesOrLocalList
import com.lanvalin.official.newx.NewXMyTackleManager
import com.lanvalin.official.newx.fragment.NewXLoadingDialogFragment
import com.lanvalin.official.newx.fragment.NewXSettingFragment
import com.lanvalin.official.newx.fragment.ReelDetailFragment
import com.lanvalin.official.newx.fragment.myTackle.MyTackleAdapter
import com.lanvalin.official.newx.fragment.myTackle.MyTackleAdapterPresenter
import com.lanvalin.official.newx.fragment.myTackle.MyTackleViewItem
import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity
import com.lanvalin.official.newx.store.NewXStorable
import com.lanvalin.official.newx.store.NewXStore
import com.lanvalin.official.newx.utils.filterByBrake
import com.lanvalin.official.utils.AmplifyManager
import com.lanvalin.official.utils.AnalyticsHelper
import com.lanvalin.official.utils.LoginOnlineState
import com.lanvalin.official.utils.Settings
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.utils.isResuming
import com.lanvalin.official.wakasagi.fragment.live.WakasagiLiveFragment
import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import java.util.concurrent.TimeUnit

/**
 * Acts as the adapter's presenter, so every per-item button tap lands in one of the onClick
 * overrides below.
 */
class MReelMyTackleReelListFragment : ReelConnectableFragment(), MyTackleAdapterPresenter {

    /**
     * Only valid between onCreateView and onDestroyView, because onDestroyView sets the backing
     * field to null.
     */
    private val binding: FragmentMreelMyTackleReelListBinding get() = _binding!!
    private var _binding: FragmentMreelMyTackleReelListBinding? = null

    /**
     * Holds the two store subscriptions and the loading-dialog subscription, and is disposed only
     * in onDestroy.
     */
    private val disposable = CompositeDisposable()
    /**
     * Cleared in onPause, so a device fetch started in onResume is cancelled when the screen
     * leaves the foreground. Clearing keeps the container usable for the next resume.
     */
    private val getDeviceDisposable = CompositeDisposable()
    /**
     * Assigned anew by showMyTackleList on each resume. The store subscriptions update this
     * instance.
     */
    private lateinit var adapter: MyTackleAdapter

    private val myTackleManager = NewXMyTackleManager.instance
    private val store: NewXStorable = NewXStore.instance
    /**
     * Starts false. It goes true while showMyTackleList builds the list and back to false once the
     * adapter is set. The loading dialog watches this value.
     */
    private val isLoading = BehaviorRelay.createDefault(false)

    /**
     * Both buttons are wired directly in setupClickListener, so these two presenter callbacks do
     * nothing.
     */
    override fun onClickReelRegisterButton() {
    }

    override fun onClickFAQButton() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribed in onCreate and added to disposable, so the loading dialog binding lasts
        // until onDestroy rather than for one view.
        manageLoadingFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMreelMyTackleReelListBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val myTackleTagName = getString(R.string.my_tackle_screen_name)
        AnalyticsHelper.Companion.NewX.sendScreenName(myTackleTagName)
        setupClickListener()
        subscribeStore()
    }

    private fun setupClickListener() {
        // Swaps the settings container to the scan screen and adds the transaction to the back
        // stack, so Back returns to this list.
        binding.registerButton.setOnClickListener {
            parentFragmentManager.beginTransaction()
                .replace(R.id.fragment_setting_container, ReelScanFragment.create())
                .addToBackStack(null)
                .commit()
        }

        binding.faqLayout.root.setOnClickListener {
            (activity as NewXActivity).startFAQWebView()
        }
    }

    override fun onResume() {
        super.onResume()
        val loginState = Utils.checkLoginOnlineState(requireContext())
        // The device fetch runs only when logged in and online. The timeout flag is reset first,
        // so a timeout from an earlier attempt no longer marks the screen offline.
        if (loginState == LoginOnlineState.LoginOnline) {
            AmplifyManager.timeout = false
            // The result is discarded. Errors, including the 30-second timeout, are swallowed by
            // the empty onError.
            myTackleManager.getDevices()
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(30_000, TimeUnit.MILLISECONDS)
                .subscribeBy(onError = {})
                .addTo(getDeviceDisposable)
        }
        // The list is shown at once from the store or the local fallback, whether or not the fetch
        // above ran.
        val myTackleList = store.getMyTacklesOrLocalList()
        isLoading.accept(true)
        showMyTackleList(myTackleList)
        updateOfflineTextViewIsVisible()
    }

    override fun onPause() {
        super.onPause()
        getDeviceDisposable.clear()
    }

    override fun onDestroy() {
        disposable.dispose()
        getDeviceDisposable.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter from the RecyclerView before the binding is dropped.
        binding.myTackleListLayout.adapter = null
        _binding = null
    }

    private fun showMyTackleList(newXMyTackleEntityList: List<NewXMyTackleEntity>) {
        val newXActivity = activity as NewXActivity
        val myTackleList = newXMyTackleEntityList.map {
            // Sets each entity's local-storage timestamp in place and returns the same object, so
            // the entities held by the store are changed too.
            it.updatedAtLocalStorage = newXActivity.getUpdatedAtLocalStorage(it.tackleId)
            it
        }
        // The connected reel id is null when no reel is connected. Each item is built against this
        // id.
        val list = createMyTackleViewItemList(myTackleList, commonReelStore.connectedTackleId.value?.toNullable())
        // A new adapter is created on every call, replacing the one the store subscriptions were
        // updating.
        adapter = MyTackleAdapter(list, requireContext(), this)
        binding.myTackleListLayout.adapter = adapter
        isLoading.accept(false)
    }

    private fun subscribeStore() {
        // Emissions pass through distinctUntilChanged after the switch to the main thread, so the
        // same connected id twice in a row refreshes only once.
        commonReelStore.connectedTackleId
            .filterByBrake(isResuming())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .distinctUntilChanged()
            .subscribeBy(
                onError = {}, onComplete = {},
                onNext = { connectTackleId ->
                    var myTackles = store.getMyTacklesOrLocalList()
                    myTackles = myTackles.map {
                        it.updatedAtLocalStorage =
                            (activity as NewXActivity).getUpdatedAtLocalStorage(
                                it.tackleId
                            )
                        it
                    }
                    if (myTackles.isNotEmpty()) {
                        val viewItemList =
                            createMyTackleViewItemList(myTackles, connectTackleId.toNullable())
                        adapter.updateList(viewItemList)
                    }
                    updateOfflineTextViewIsVisible()
                }
            )
            .addTo(disposable)

        // The emitted value is ignored, and the list is re-read with its local fallback. Unlike
        // the subscription above, an empty result does replace the items.
        store.myTackles
            .filterByBrake(isResuming())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe {
                var myTackleList = store.getMyTacklesOrLocalList()
                myTackleList = myTackleList.map {
                    it.updatedAtLocalStorage =
                        (activity as NewXActivity).getUpdatedAtLocalStorage(
                            it.tackleId
                        )
                    it
                }
                val viewItemList = createMyTackleViewItemList(
                    myTackleList,
                    commonReelStore.connectedTackleId.value?.toNullable()
                )
                adapter.updateList(viewItemList)
                updateOfflineTextViewIsVisible()
            }.addTo(disposable)
    }

    private fun updateOfflineTextViewIsVisible() {
        // Counts as online only if the login state is LoginOnline and no fetch has timed out. For
        // example, LoginOnline with AmplifyManager.timeout true still shows the offline label.
        val isOnline = Utils.checkLoginOnlineState(requireContext()) == LoginOnlineState.LoginOnline && AmplifyManager.timeout.not()
        binding.offlineTextView.visibility = if (isOnline) View.GONE else View.VISIBLE
    }

    private fun createMyTackleViewItemList(
        newXMyTackleEntityList: List<NewXMyTackleEntity>, connectedTackleId: String?
    ): List<MyTackleViewItem> {
        val list = mutableListOf<MyTackleViewItem>()
        // Sorted by tackleId as strings, so "10" comes before "9". Each item carries the connected
        // id so it can tell whether it is the connected reel.
        list.addAll(newXMyTackleEntityList.sortedBy { it.tackleId }
            .map { MyTackleViewItem.Entity(it, connectedTackleId) })
        return list
    }

    override fun onClickBluetoothImageButton(myTackle: NewXMyTackleEntity) {
        connectOrDisconnectToMyTackle(myTackle)
    }

    override fun onClickDetailButton(myTackle: NewXMyTackleEntity) {
        // WAKASAGI and VERTICAL reels open the MReel tackle screen. Every other type first resets
        // both brake-dialog "don't show again" values to empty and sets transitionFlg, then opens
        // ReelDetailFragment.
        val destination = when (myTackle.reelType) {
            NewXMyTackleReelType.WAKASAGI, NewXMyTackleReelType.VERTICAL -> MReelMyTackleReelFragment.create(
                myTackle.tackleId
            )
            else -> {
                store.notShowAgainBrakeModeNoticeDialog.accept(Optional.toOptional(null))
                store.notShowAgainBrakeModeReleaseDialog.accept(Optional.toOptional(null))
                (activity as NewXActivity).transitionFlg = true
                ReelDetailFragment.create(myTackle.tackleId)
            }
        }
        (parentFragment as NewXSettingFragment).replaceFragment(destination)
    }

    override fun onClickTimeLineButton(myTackle: NewXMyTackleEntity) {
        // The selected tackle is published before the tab switch, so the timeline (tab 0) can read
        // it when it opens.
        store.selectedMyTackleForMyHistory.accept(myTackle.toOptional())
        (activity as? NewXActivity)?.apply {
            isTackleListTimelineClicked = true
            changeTab(0)
        }
    }

    override fun onClickLiveButton(myTackle: NewXMyTackleEntity) {
        shouldTransitionLive(myTackle)
    }

    override fun onClickToTopButton() {
        (activity as NewXActivity).backToTop()
    }

    private fun manageLoadingFragment() {
        // The dialog shows while the isLoading relay is true. The returned subscription is added
        // to disposable.
        with(NewXLoadingDialogFragment) { childFragmentManager.subscribePresentingLoading(listOf(isLoading), isResuming()) }.addTo(disposable)
    }

    private fun shouldTransitionLive(myTackle: NewXMyTackleEntity) {
        // Online goes straight to live. Offline needs both AmplifyManager.loginFlag and the saved
        // live-login setting. Any other state needs only the saved setting. Otherwise the
        // not-logged-in dialog is shown.
        when (Utils.checkLoginOnlineState(requireContext())) {
            LoginOnlineState.LoginOnline -> {
                activity?.runOnUiThread {
                    moveToLive(myTackle)
                }
            }
            LoginOnlineState.LoginOffline -> {
                activity?.runOnUiThread {
                    if (AmplifyManager.loginFlag && Settings.getMReelIsPresentLiveLoginFlag(
                            requireContext()
                        )
                    ) {
                        moveToLive(myTackle)
                    } else {
                        unLoginError()
                    }
                }
            }
            else -> {
                activity?.runOnUiThread {
                    if (Settings.getMReelIsPresentLiveLoginFlag(requireContext()).not()) {
                        unLoginError()
                    } else {
                        moveToLive(myTackle)
                    }
                }
            }
        }
    }

    private fun moveToLive(myTackle: NewXMyTackleEntity) {
        // The connected id is read from the CommonReelStore singleton at tap time, not from a
        // value captured earlier.
        val id = CommonReelStore.instance.connectedTackleId.value?.toNullable()
        // Live view is only available for the reel that is currently connected
        if (id != null && id == myTackle.tackleId) {
            // Only VERTICAL reels open MReelLiveFragment. WAKASAGI and every other type open
            // WakasagiLiveFragment.
            val nextFragment = when (myTackle.reelType) {
                NewXMyTackleReelType.VERTICAL -> MReelLiveFragment.create(myTackle.tackleId)
                else -> WakasagiLiveFragment.create(myTackle.tackleId)
            }
            (parentFragment as NewXSettingFragment).replaceFragment(nextFragment)
        } else {
            // Shown when no reel is connected or a different reel is connected.
            bleUnconnectedError()
        }
    }

    private fun unLoginError() {
        MReelInformationAlertUnLoggedInErrorDialog()
            .show(
                parentFragmentManager,
                "MReelInformationAlertUnLoggedInErrorDialogTag"
            )
    }

    private fun bleUnconnectedError() {
        MReelInformationAlertBleUnconnectedErrorDialog()
            .show(
                parentFragmentManager,
                "MReelInformationAlertUnLoggedInErrorDialogTag"
            )
    }
}
