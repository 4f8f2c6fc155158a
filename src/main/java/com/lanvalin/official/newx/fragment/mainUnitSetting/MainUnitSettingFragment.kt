/*
 * Shows the settings screen for one saved tackle, picked by selectedTackleId. The screen has a
 * tackle summary header and two tabs whose bodies are child fragments swapped inside
 * mainUnitSettingContainer. onViewCreated wires a store stream that redraws the header and rebinds
 * its click handlers. Tab touches, the return button and the back press first ask the current
 * child whether reel-body edits are pending, and confirm through a dialog before switching or
 * popping. Two more streams refresh the header's last-updated text, and all subscriptions share
 * one CompositeDisposable tied to the view and fragment lifecycles.
 */
package com.lanvalin.official.newx.fragment.mainUnitSetting

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.lanvalin.official.R
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.common.ReelConnectableFragment
import com.lanvalin.official.databinding.FragmentMainUnitSettingBinding
import com.lanvalin.official.fragment.MainUnitSettingReelInfoRegistFragment
import com.lanvalin.official.mreel.utils.myTacklesOfflineValue
import com.lanvalin.official.newx.model.ble.NewXLogDataStatus
import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity
import com.lanvalin.official.newx.store.NewXStorable
import com.lanvalin.official.newx.store.NewXStore
import com.lanvalin.official.newx.utils.filterByBrake
import com.lanvalin.official.utils.AmplifyManager
import com.lanvalin.official.utils.ConnectingSystemLifecycleObserver
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.utils.isResuming
import com.zalnevex.autobundle.AutoBundle
import com.zalnevex.autobundle.AutoBundleField
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo

class MainUnitSettingFragment : ReelConnectableFragment() {
    private lateinit var binding: FragmentMainUnitSettingBinding
    private val store: NewXStorable = NewXStore.getInstance()
    /**
     * Cleared in onDestroyView so that streams started in onViewCreated stop touching a dead
     * binding, and disposed for good in onDestroy; after dispose, any later addTo disposes the new
     * subscription immediately.
     */
    private val disposable = CompositeDisposable()

    /**
     * Filled from the arguments built by create when onCreate calls AutoBundle.bind; reading it
     * before that throws because the property is lateinit.
     */
    @AutoBundleField
    lateinit var selectedTackleId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, since every child fragment and subscription there reads
        // selectedTackleId.
        AutoBundle.bind(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMainUnitSettingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The offline banner shows when either the login is not online or AmplifyManager.timeout
        // is set; only both conditions passing hides it.
        val isOnlineMode = Utils.isLoginOnline(requireContext()) && !AmplifyManager.timeout
        binding.offlineTextView.visibility = if (isOnlineMode) View.GONE else View.VISIBLE

        subscribeStore()
        initTabLayoutSetting()
        changeTabLayoutSetting()
        subscribeConnectTackle()
        subscribeLogDataNone()
    }

    override fun onDestroyView() {
        disposable.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        disposable.dispose()
        super.onDestroy()
    }

    private fun subscribeStore() {
        // combineLatest emits only after both sources have emitted once, then again on each change
        // of either the tackle list or the connected tackle id.
        Observables.combineLatest(
            store.myTackles,
            commonReelStore.connectedTackleId,
        )
            .filterByBrake(isResuming())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe { (_, connectedTackleId) ->
                val myTacklesOffline = store.myTacklesOfflineValue
                // The emitted list is ignored; the lookup reads store.myTacklesOfflineValue, and
                // when no entry has selectedTackleId the emission is dropped and the header keeps
                // its last state.
                val myTackle = myTacklesOffline.firstOrNull { it.tackleId == selectedTackleId } ?: return@subscribe
                // Handlers are rebound on every emission so that they always act on the newest
                // entity for this tackle.
                setOnClickButton(myTackle)
                setMyTackleView(myTackle, connectedTackleId.toNullable())
            }
            .addTo(disposable)
    }

    private fun setMyTackleView(myTackle: NewXMyTackleEntity, connectedTackleId: String?) {
        binding.myTackleLayout.apply {
            val updatedAtLocalStorage =
                (activity as NewXActivity).getUpdatedAtLocalStorage(myTackle.tackleId)
            // Writes the activity's local-storage timestamp into the entity itself before the view
            // reads it, so the object held in the store's list is changed too.
            myTackle.updatedAtLocalStorage = updatedAtLocalStorage
            setMyTackle(myTackle, connectedTackleId)
        }
    }

    private fun initTabLayoutSetting() {
        //初期表示はReelBodySettingのタブ
        val myTacklesFragment = MainUnitSettingReelBodySettingFragment.create(selectedTackleId)
        // Loads the reel-body tab as the first child; changeTab treats selected position 0 as this
        // same child.
        childFragmentManager.beginTransaction().apply {
            replace(
                R.id.mainUnitSettingContainer, myTacklesFragment
            )
            commit()
        }
    }

    private fun changeTabLayoutSetting() {
        // getChildAt(0) is the tab strip holding one view per tab, so each tab view gets its own
        // touch listener.
        binding.tabLayout.apply {
            //詳細設定編集中に違うタブに移動しようとした場合のトータル処理
            for (i in 0 until tabCount) {
                (getChildAt(0) as ViewGroup).getChildAt(i).setOnTouchListener { _, event ->
                    when (event.action) {
                        MotionEvent.ACTION_DOWN ->
                            this@MainUnitSettingFragment.isEditingMyTackleSettingWhenChangeTab()
                    }
                    // Consuming every event stops the tab from selecting itself; selection moves
                    // only through getTabAt(...).select() in changeTab, after the pending-edit
                    // check on ACTION_DOWN.
                    return@setOnTouchListener true
                }
            }
        }
    }

    private fun setOnClickButton(myTackle: NewXMyTackleEntity) {
        binding.myTackleLayout.setOnTapBluetoothIcon {
            connectOrDisconnectToMyTackle(myTackle)
        }
        binding.returnButton.setOnClickListener {
            isEditingMyTackleSettingWhenPopBackStack()
        }
        binding.faqLayout.faqText.setOnClickListener {
            (activity as NewXActivity).startFAQWebView()
        }
        setUpOnBackPressedObserver()
    }

    private fun setUpOnBackPressedObserver() {
        val connectingSystemLifecycleObserver =
            ConnectingSystemLifecycleObserver(activity as NewXActivity).apply {
                onBackPressedListener = object : ConnectingSystemLifecycleObserver.OnBackPressedListener {
                    override fun onBackPressed() {
                        this@MainUnitSettingFragment.isEditingMyTackleSettingWhenPopBackStack()
                    }
                }
            }
        // Ties the back handler to this fragment's lifecycle, and routes a back press through the
        // same pending-edit check as the return button.
        activity?.let { lifecycle.addObserver(connectingSystemLifecycleObserver) }
    }

    private fun isEditingMyTackleSettingWhenPopBackStack() {
        //現在の子フラグメントを取得
        //詳細設定を編集中の場合はダイアログを出す
        //編集中でない場合はそのまま戻る
        when (val fragment = this.childFragmentManager
        .findFragmentById(R.id.mainUnitSettingContainer)) {
            is MainUnitSettingReelBodySettingFragment -> {
                // Only the reel-body child can report pending edits, so any other child, or an
                // empty container, pops at once.
                when (fragment.isEditingMyTackleSetting) {
                    true -> showEditingMyTackleSettingDialog(true)
                    false -> {
                        parentFragmentManager.popBackStack()
                    }
                }
            }
            else -> {
                parentFragmentManager.popBackStack()
            }
        }
    }

    private fun isEditingMyTackleSettingWhenChangeTab() {
        //タブの場合は、navControllerからnavigationを行うのではなく、fragmentの切り替えのみのため別処理を行う。
        when (val fragment = this.childFragmentManager
            .findFragmentById(R.id.mainUnitSettingContainer)) {
            //現在のfragmentがReelBodySettingの場合のみ編集中か否かの処理を行う。
            is MainUnitSettingReelBodySettingFragment -> {
                when (fragment.isEditingMyTackleSetting) {
                    true -> showEditingMyTackleSettingDialog(false)
                    // No pending edits means the tab switches straight away, without a dialog.
                    false -> changeTab()
                }
            }
            else -> {
                changeTab()
            }
        }
    }

    private fun changeTab() {
        childFragmentManager.beginTransaction().apply {
            // Toggles between the two children: position 0 selects tab 1 and loads the info-regist
            // fragment, and position 1 goes back. Any other position, such as -1 with nothing
            // selected, leaves the transaction uncommitted.
            when (binding.tabLayout.selectedTabPosition) {
                0 -> {
                    binding.tabLayout.getTabAt(1)?.select()
                    binding.titleText.text = getString(R.string.title_reel_body_setting)
                    replace(R.id.mainUnitSettingContainer,
                        MainUnitSettingReelInfoRegistFragment.create(selectedTackleId))
                    commit()
                }
                1 -> {
                    binding.tabLayout.getTabAt(0)?.select()
                    binding.titleText.text = getString(R.string.title_reel_body_setting)
                    replace(R.id.mainUnitSettingContainer,
                        MainUnitSettingReelBodySettingFragment.create(selectedTackleId))
                    commit()
                }
            }
        }
    }

    private fun showEditingMyTackleSettingDialog(isPopBackButton: Boolean) {
        // setCancelable(false) forces a choice. "Yes" discards the edits by popping or switching
        // tab, as isPopBackButton says, and "No" just closes the dialog and keeps the edit in
        // place.
        AlertDialog.Builder(context)
            .setMessage(getString(R.string.setting_editing_message))
            .setCancelable(false)
            .setPositiveButton(R.string.newx_alert_dialog_yes) { _, _ ->
                when (isPopBackButton) {
                    true -> parentFragmentManager.popBackStack()
                    false -> changeTab()
                }
            }
            .setNegativeButton(R.string.newx_alert_dialog_no) { _, _ -> }
            .create()
            .show()
    }

    private fun subscribeConnectTackle() {
        // Every date emitted on connection completion is formatted by updateDateText and written
        // to the header on the main thread.
        completeConnectDate
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                binding.myTackleLayout.setLastUpdatedText(updateDateText(it))
            }
            .addTo(disposable)
    }

    private fun subscribeLogDataNone() {
        // Reacts only to the Received status, and shows the timestamp stored for the currently
        // connected tackle, not for selectedTackleId.
        store.logDataStatus
            .filter { it == NewXLogDataStatus.Received }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // ログデータを受信した時に更新
                val updatedAt = (activity as? NewXActivity)?.let {
                    // The update is skipped if there is no current value, if the wrapped id is
                    // empty, if the host is not a NewXActivity, or if no timestamp is stored.
                    val tackleId = commonReelStore.connectedTackleId.value ?: return@subscribe
                    val optional = tackleId.toNullable() ?: return@subscribe
                    it.getUpdatedAtLocalStorage(optional) ?: return@subscribe
                }

                // A null result from updateDateText leaves the existing text untouched.
                updatedAt?.let { updateDateText(it)?.let { dateText ->
                    binding.myTackleLayout.setLastUpdatedText(dateText) }
                }
            }
            .addTo(disposable)

    }

    companion object {
        /**
         * The builder packs selectedTackleId into the arguments that AutoBundle.bind reads back in
         * onCreate.
         */
        fun create(selectedTackleId: String) =
            MainUnitSettingFragmentAutoBundle.builder(selectedTackleId).build()
    }
}
