/*
 * Shows the settings screen for one selected tackle. At the top is a header with that tackle's
 * details and connect state, and below it is a tab bar paired with a ViewPager2 whose pages come
 * from MReelSettingTabPagerAdapter. The tackle id arrives as an AutoBundle field bound in
 * onCreate, and it is passed through Utils.getEffectiveId before every lookup. Each
 * connected-tackle id emitted by commonReelStore redraws the header, which reads tackles from
 * NewXStore when logged in online and from local storage otherwise. The header's Bluetooth icon
 * finds the tackle the same way and passes it to connectOrDisconnectToMyTackle, and a lifecycle
 * observer pops the parent back stack when back is pressed.
 */
package com.lanvalin.official.mreel.fragment.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.common.ReelConnectableFragment
import com.lanvalin.official.databinding.FragmentMreelSettingMainUnitTabPagerBinding
import com.lanvalin.official.mreel.adapter.MReelSettingTabPagerAdapter
import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity
import com.lanvalin.official.newx.store.NewXStore
import com.lanvalin.official.newx.utils.filterByBrake
import com.lanvalin.official.utils.AmplifyManager
import com.lanvalin.official.utils.ConnectingSystemLifecycleObserver
import com.lanvalin.official.utils.LoginOnlineState
import com.lanvalin.official.utils.isResuming
import com.lanvalin.official.utils.Utils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zalnevex.autobundle.AutoBundle
import com.zalnevex.autobundle.AutoBundleField

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

/**
 * M-REELの設定画面のViewPager Fragment
 * ONLINEの場合はNewXStoreのマイタックル情報を表示し、OFFLINEの場合はLocalStorageのマイタックル情報を表示する
 *
 * @see com.lanvalin.official.mreel.adapter.MReelSettingTabPagerAdapter
 */
class MReelSettingMainUnitTabPagerFragment : ReelConnectableFragment() {

    companion object {
        /**
         * Builds the fragment through the generated builder with the tackle id, so AutoBundle.bind
         * in onCreate can restore it into selectedTackleId.
         */
        fun create(
            selectedTackleId: String
        ): MReelSettingMainUnitTabPagerFragment {
            return MReelSettingMainUnitTabPagerFragmentAutoBundle.builder(
                selectedTackleId
            ).build()
        }
    }

    /**
     * Filled by AutoBundle.bind in onCreate; because it is lateinit, reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @AutoBundleField
    lateinit var selectedTackleId: String

    /**
     * Reading binding while this is null, for example from a callback that runs after
     * onDestroyView, throws a NullPointerException.
     */
    private var _binding: FragmentMreelSettingMainUnitTabPagerBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * Holds the connected-tackle subscription until onDestroy disposes it.
     */
    private val disposable = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMreelSettingMainUnitTabPagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        subscribeStore()
        setupTabLayoutAndViewPager()
        setupClickListener()
    }

    /**
     * 接続対象のマイタックルIDの監視
     */
    private fun subscribeStore() {
        // Each emitted id is converted to a nullable and redraws the header on the main thread,
        // since the header is a view. Errors and completion are ignored, so after an error the
        // header simply stops refreshing.
        commonReelStore.connectedTackleId
            .filterByBrake(isResuming())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribeBy(
                onNext = { connectedTackleId ->
                    updateMyTackleView(connectedTackleId.toNullable())
                },
                onError = {},
                onComplete = {}
            )
            .addTo(disposable)
    }

    /**
     * LocalStorageに保存されたマイタックル情報の取得
     *
     * @param connectedTackleId 接続中のtackleId、なければNULL
     */
    private fun fetchLocalStorage(connectedTackleId: String?) {
        // updatedAtLocalStorageはNewXActivityから取得して設定する
        val myTackles = mrManager.localStorageRepository.createOfflineMyTackles().map {
            // apply changes each entity in place and returns it, so map yields the same objects
            // with updatedAtLocalStorage set. The host must be a NewXActivity, or the cast throws.
            it.apply {
                updatedAtLocalStorage = (
                    (activity as NewXActivity).getUpdatedAtLocalStorage(it.tackleId)
                )
            }
        }

        // LocalStorageに保存されたマイタックル
        val effectiveId = Utils.getEffectiveId(requireContext(), selectedTackleId)
        // If no stored tackle matches the effective id, the method returns without touching the
        // header, which keeps whatever it last showed.
        val myTackle = myTackles
            .firstOrNull {
                it.tackleId == effectiveId
            } ?: return

        setMyTackleView(myTackle, connectedTackleId)
    }

    /**
     * 選択したタックルを表示する
     *
     * @param connectedTackleId 接続中のtackleId、なければNULL
     */
    private fun updateMyTackleView(connectedTackleId: String?) {
        // ONLINEの場合は最新のマイタックル情報を取得する
        if (Utils.checkLoginOnlineState(requireContext()) == LoginOnlineState.LoginOnline) {
            // ONLINE時に取得した最新情報
            val store = NewXStore.getInstance()
            val effectiveId = Utils.getEffectiveId(requireContext(), selectedTackleId)
            // Reads the store's current tackle list at this moment; as in the offline path, no
            // match means an early return with no redraw.
            val myTackle = store.myTacklesValue.firstOrNull {
                it.tackleId == effectiveId
            } ?: return

            setMyTackleView(myTackle, connectedTackleId)
        } else {
            fetchLocalStorage(connectedTackleId)
        }
    }

    /**
     * マイタックル表示を設定する
     *
     * @param myTackle 表示するタックル情報
     * @param connectedTackleId 接続中のtackleId、なければNULL
     */
    private fun setMyTackleView(myTackle: NewXMyTackleEntity, connectedTackleId: String?) {
        binding.myTackleLayout.apply {
            myTackle.apply {
                // The timestamp is set here as well so that online entities from NewXStore carry
                // it too; offline ones already received it in fetchLocalStorage.
                updatedAtLocalStorage = (activity as NewXActivity).getUpdatedAtLocalStorage(tackleId)
            }
            setMyTackle(myTackle, connectedTackleId)
        }
    }

    /**
     * ViewPagerとTabLayoutの作成
     */
    private fun setupTabLayoutAndViewPager() {
        val viewpager = binding.viewPager
        val tabs: TabLayout = binding.tabLayout
        viewpager.apply {
            // -1 is ViewPager2's default setting, which leaves offscreen page retention to its
            // internal RecyclerView instead of keeping a fixed number of neighbouring pages.
            offscreenPageLimit = -1
            isUserInputEnabled = true
        }
        // Passing childFragmentManager and the view lifecycle ties the page fragments to this
        // fragment and to its current view.
        val adapter = MReelSettingTabPagerAdapter(
            childFragmentManager,
            viewLifecycleOwner.lifecycle
        )
        viewpager.adapter = adapter
        // attach creates one tab per adapter position and titles the tab at position n with the
        // string resource the adapter returns for n.
        TabLayoutMediator(tabs, viewpager) { tab, position ->
            val titleResId = adapter.createResourceOfTitle(position = position)
            tab.text = getString(titleResId)
        }.attach()
    }

    /**
     * ClickListenerの設定
     */
    private fun setupClickListener() {
        binding.myTackleLayout.apply {
            setOnTapBluetoothIcon {
                // The tackle is looked up again at tap time rather than reusing the one last
                // drawn, so it follows the current online state. A null result ends the handler
                // without connecting.
                val myTackle = if (Utils.checkLoginOnlineState(requireContext()) == LoginOnlineState.LoginOnline) {
                    val effectiveId = Utils.getEffectiveId(requireContext(), selectedTackleId)
                    NewXStore.getInstance().myTacklesValue
                        .firstOrNull { it.tackleId == effectiveId }
                } else {
                    val offlineMyTackles = mrManager.localStorageRepository.createOfflineMyTackles()
                    val updatedMyTackles = offlineMyTackles.map { myTackle ->
                        myTackle.apply {
                            updatedAtLocalStorage = (activity as NewXActivity).getUpdatedAtLocalStorage(tackleId)
                        }
                    }
                    val effectiveId = Utils.getEffectiveId(requireContext(), selectedTackleId)
                    updatedMyTackles.firstOrNull { it.tackleId == effectiveId }
                } ?: return@setOnTapBluetoothIcon

                connectOrDisconnectToMyTackle(myTackle)
            }
        }
        setUpOnBackPressedObserver()
    }

    /**
     * 戻るボタンの処理
     */
    private fun setUpOnBackPressedObserver() {
        // Added to the view lifecycle, so pressing back while this view exists pops the parent
        // fragment manager's back stack.
        val observer = ConnectingSystemLifecycleObserver(activity as NewXActivity).apply {
            setOnBackPressedListener(object : ConnectingSystemLifecycleObserver.OnBackPressedListener {
                override fun onBackPressed() {
                    parentFragmentManager.popBackStack()
                }
            })
        }
        activity?.let {
            viewLifecycleOwner.lifecycle.addObserver(observer)
        }
    }

    /**
     * Recomputed on every read; requireContext throws if the fragment is not attached.
     */
    val effectiveId: String
        get() = Utils.getEffectiveId(requireContext(), selectedTackleId)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills selectedTackleId, which onViewCreated and later lookups read; the fragment
        // lifecycle calls onCreate before those.
        AutoBundle.bind(this)
    }

    override fun onResume() {
        super.onResume()
        binding.apply {
            offlineTextView.apply {
                // Checked again on every resume. For example, logged in online but with
                // AmplifyManager.timeout true gives VISIBLE; the offline label is hidden only when
                // online with no timeout.
                visibility = if (Utils.checkLoginOnlineState(requireContext()) == LoginOnlineState.LoginOnline &&
                    !AmplifyManager.timeout) View.GONE else View.VISIBLE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is detached before _binding is cleared because binding throws afterwards;
        // the destroyed ViewPager2 then no longer holds the adapter.
        binding.viewPager.adapter = null
        _binding = null
    }

    override fun onDestroy() {
        // Disposed before super.onDestroy, which ends the connected-tackle subscription.
        disposable.dispose()
        super.onDestroy()
    }
}
