/*
 * Shows one tackle's summary card above a tabbed settings pager that cannot be swiped, and keeps
 * the card's connection state current. Each connected-tackle id emitted by the reel store triggers
 * a lookup of the tackle, from NewXStore when logged in online or from local storage otherwise.
 * The found tackle is stamped with the activity's local-storage update time and then passed to the
 * card. Tapping the card's Bluetooth icon repeats the same lookup before connecting or
 * disconnecting. The view binding is valid only between onCreateView and onDestroyView.
 */
package com.lanvalin.official.wakasagi.fragment.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.common.ReelConnectableFragment
import com.lanvalin.official.databinding.FragmentWakasagiSettingMainUnitTabPagerBinding
import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity
import com.lanvalin.official.newx.store.NewXStore
import com.lanvalin.official.newx.utils.filterByBrake
import com.lanvalin.official.utils.AmplifyManager
import com.lanvalin.official.utils.ConnectingSystemLifecycleObserver
import com.lanvalin.official.utils.LoginOnlineState
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.utils.isResuming
import com.google.android.material.tabs.TabLayoutMediator
import com.zalnevex.autobundle.AutoBundle
import com.zalnevex.autobundle.AutoBundleField
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import com.lanvalin.official.wakasagi.adapter.WakasagiSettingTabPagerAdapter

class WakasagiSettingMainUnitTabPagerFragment : ReelConnectableFragment() {

    private var _binding: FragmentWakasagiSettingMainUnitTabPagerBinding? = null
    /**
     * checkNotNull throws IllegalStateException if the binding is read outside that window, for
     * example after onDestroyView.
     */
    private val binding get() = checkNotNull(_binding)
    /**
     * Filled from the arguments by AutoBundle.bind in onCreate; reading it earlier throws because
     * it is lateinit.
     */
    @AutoBundleField
    lateinit var selectedTackleId: String
    /**
     * Holds the store subscription so onDestroy can dispose it.
     */
    private val disposable = CompositeDisposable()

    /**
     * Recomputed on every read and needs an attached context through requireContext.
     */
    val effectiveId: String
        get() = Utils.getEffectiveId(requireContext(), selectedTackleId)

    private fun subscribeStore() {
        // isResuming() is evaluated once, when onViewCreated subscribes; errors and completion are
        // ignored, so only onNext changes the card.
        commonReelStore.connectedTackleId
            .filterByBrake(isResuming())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribeBy(
                onError = {},
                onComplete = {},
                onNext = {
                    updateMyTackleView(it.toNullable())
                }
            ).addTo(disposable)
    }

    private fun fetchLocalStorage(connectedTackleId: String?) {
        // Every offline tackle is stamped before the search, not just the match; if no tackle has
        // effectiveId, the card is left unchanged.
        val myTackle = mrManager.localStorageRepository.createOfflineMyTackles().map {
            it.updatedAtLocalStorage = (activity as NewXActivity).getUpdatedAtLocalStorage(it.tackleId)
            it
        }.find {
            it.tackleId == effectiveId
        } ?: return
        setMyTackleView(myTackle, connectedTackleId)
    }

    private fun updateMyTackleView(connectedTackleId: String?) {
        // Only the LoginOnline state reads the in-memory store; any other state falls back to
        // local storage.
        if (Utils.checkLoginOnlineState(requireContext()) == LoginOnlineState.LoginOnline) {
            val myTackle = NewXStore.getInstance().myTacklesValue.find {
                it.tackleId == effectiveId
            } ?: return
            setMyTackleView(myTackle, connectedTackleId)
        } else {
            fetchLocalStorage(connectedTackleId)
        }
    }

    private fun setMyTackleView(myTackle: NewXMyTackleEntity, connectedTackleId: String?) {
        // apply mutates the passed entity, so tackles taken from NewXStore also get the
        // local-storage timestamp.
        binding.myTackleLayout.setMyTackle(
                myTackle.apply {
                    updatedAtLocalStorage = (activity as NewXActivity).getUpdatedAtLocalStorage(myTackle.tackleId)
                },
                connectedTackleId
        )
    }

    private fun setupTabLayoutAndViewPager() {
        val viewPager = binding.viewPager
        val tabLayout = binding.tabLayout

        viewPager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        // Pages change only through tab selection, not by swiping.
        viewPager.isUserInputEnabled = false

        // The pages use childFragmentManager and the view's lifecycle, so they are torn down with
        // this view.
        val adapter = WakasagiSettingTabPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        viewPager.adapter = adapter

        // Each tab title is the string resource the adapter returns for that position; attach must
        // come after the adapter is set.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            val titleRes = adapter.createResourceOfTitle(position)
            tab.text = getString(titleRes)
        }.attach()
    }

    private fun setupClickListener() {
        binding.myTackleLayout.setOnTapBluetoothIcon {
            // The tackle is looked up again at tap time, so the current login state decides the
            // source; with no match the tap does nothing.
            val myTackle = if (Utils.checkLoginOnlineState(requireContext()) == LoginOnlineState.LoginOnline) {
                NewXStore.getInstance().myTacklesValue.find {
                    it.tackleId == effectiveId
                }
            } else {
                mrManager.localStorageRepository.createOfflineMyTackles().map {
                    it.updatedAtLocalStorage = (activity as NewXActivity).getUpdatedAtLocalStorage(it.tackleId)
                    it
                }.find {
                    it.tackleId == effectiveId
                }
            } ?: return@setOnTapBluetoothIcon
            connectOrDisconnectToMyTackle(myTackle)
        }
        setUpOnBackPressedObserver()
    }

    private fun setUpOnBackPressedObserver() {
        // A back press pops the parent back stack, and the observer is tied to the view lifecycle.
        val onBackPressedObserver = ConnectingSystemLifecycleObserver(activity as NewXActivity)
        onBackPressedObserver.setOnBackPressedListener(object : ConnectingSystemLifecycleObserver.OnBackPressedListener {
            override fun onBackPressed() {
                parentFragmentManager.popBackStack()
            }
        })
        activity?.let { viewLifecycleOwner.lifecycle.addObserver(onBackPressedObserver) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The subscription writes to binding, which onCreateView has already set by this point.
        subscribeStore()
        setupTabLayoutAndViewPager()
        setupClickListener()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentWakasagiSettingMainUnitTabPagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AutoBundle.bind(this)
    }

    override fun onResume() {
        super.onResume()
        // The offline banner shows when the user is not logged in online or when
        // AmplifyManager.timeout is true, and it is rechecked on each resume.
        binding.offlineTextView.visibility = if ((Utils.checkLoginOnlineState(requireContext()) != LoginOnlineState.LoginOnline || AmplifyManager.timeout)) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is detached before the binding is dropped, so the pager no longer references
        // it.
        binding.viewPager.adapter = null
        _binding = null
    }

    override fun onDestroy() {
        disposable.dispose()
        super.onDestroy()
    }

    companion object {
        fun create(selectedTackleId: String): WakasagiSettingMainUnitTabPagerFragment {
            // The generated builder stores the id in the arguments, which AutoBundle.bind later
            // reads into selectedTackleId.
            return WakasagiSettingMainUnitTabPagerFragmentAutoBundle.builder(selectedTackleId).build()
        }
    }
}
