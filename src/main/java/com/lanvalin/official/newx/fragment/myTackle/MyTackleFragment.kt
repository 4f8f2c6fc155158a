/*
 * Hosts the tackle list screen and acts as the presenter for its own MyTackleAdapter. It reads the
 * stored tackles, wraps them with the connected tackle id into view items, and hands them to the
 * adapter. Whenever the connected id changes, a connection completes or log data is received, it
 * rebuilds the item list from the store and pushes it through updateList. A BehaviorRelay of
 * loading flags drives a loading dialog that is wired up in onCreate, before any view exists.
 * Subscriptions are collected in one CompositeDisposable, which is disposed in onDestroy.
 */
package com.lanvalin.official.newx.fragment.myTackle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.fragment.app.FragmentTabHost
import com.lanvalin.official.R
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.common.ReelConnectableFragment
import com.lanvalin.official.databinding.FragmentMyTackleBinding
import com.lanvalin.official.newx.fragment.NewXLoadingDialogFragment
import com.lanvalin.official.newx.fragment.NewXSettingFragment
import com.lanvalin.official.newx.fragment.ReelDetailFragment
import com.lanvalin.official.newx.model.ble.NewXLogDataStatus
import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity
import com.lanvalin.official.newx.store.NewXStorable
import com.lanvalin.official.newx.store.NewXStore
import com.lanvalin.official.newx.utils.filterByBrake
import com.lanvalin.official.utils.AnalyticsHelper
import com.lanvalin.official.utils.isResuming
import com.gojuno.koptional.toOptional
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class MyTackleFragment:  ReelConnectableFragment(), MyTackleAdapterPresenter {

    private lateinit var binding: FragmentMyTackleBinding
    private lateinit var adapter: MyTackleAdapter
    private val disposable = CompositeDisposable()
    private val store: NewXStorable = NewXStore.getInstance()
    /**
     * Set true just before the first list is built and false once the adapter is attached;
     * manageLoadingFragment hands this relay to the loading dialog helper.
     */
    private val isLoading = BehaviorRelay.create<Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        manageLoadingFragment()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMyTackleBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each emission rebuilds all rows from the store's current tackles with the newly emitted
        // connected id.
        this.subscribeViewChange()

        val myTackles = this.store.myTacklesValue

        isLoading.accept(true)

        // This is the only place the adapter and layout manager are created; every later refresh
        // goes through updateList.
        this.showMyTackleList(myTackles)

        val screenName = getString(R.string.my_tackle_screen_name)
        AnalyticsHelper.Companion.NewX.sendScreenName(screenName)

        val activity = activity as NewXActivity
        activity.resetShowAgainBrakeModeDialog()

        this.subscribeConnectTackle()

        this.subscribeLogDataNone()
    }

    override fun onDestroy() {
        disposable.dispose()
        super.onDestroy()
    }

    private fun subscribeViewChange() {
        commonReelStore.connectedTackleId.filterByBrake(this.isResuming())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribeBy {
                val connectedTackleId = it.component1()

                val newItems = createMyTackleViewItemList(this.store.myTacklesValue, connectedTackleId)
                this.adapter.updateList(newItems)
            }
            .addTo(disposable)
    }

    private fun showMyTackleList(newXMyTackleEntityList: List<NewXMyTackleEntity>) {

        val activity = activity as NewXActivity
        val myTackleList = newXMyTackleEntityList.map { myTackle ->
            myTackle.updatedAtLocalStorage = activity.getUpdatedAtLocalStorage(myTackle.tackleId)
            return@map myTackle
        }

        // Reads the relay's current value instead of subscribing; a null value and an empty
        // optional both become a null connected id.
        val connectedTackleId = commonReelStore.connectedTackleId.value
        val itemList = createMyTackleViewItemList(myTackleList, connectedTackleId?.toNullable() )

        val context = this.requireContext()
        this.adapter = MyTackleAdapter(itemList, context, this)

        binding.myTackleListLayout.layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
        binding.myTackleListLayout.adapter = this.adapter

        isLoading.accept(false)
    }

    private fun createMyTackleViewItemList(
        newXMyTackleEntityList: List<NewXMyTackleEntity>,
        connectedTackleId: String?
    ): List<MyTackleViewItem> {

        // Row order is fixed: the title, then one Entity per tackle in store order, then the
        // register and FAQ buttons. With two tackles this gives five rows, with the tackles at
        // positions 1 and 2; with no tackles it gives just three rows.
        val itemList = mutableListOf<MyTackleViewItem>()

        itemList.add(MyTackleViewItem.Title)

        val tackles = newXMyTackleEntityList.map { entity ->
            MyTackleViewItem.Entity(
                entity,
                connectedTackleId
            )
        }
        itemList.addAll(tackles)

        itemList.add(MyTackleViewItem.RegisterButton)

        itemList.add(MyTackleViewItem.FAQButton)

        return itemList
    }

    override fun onClickBluetoothImageButton(myTackle: NewXMyTackleEntity) {

        this.connectOrDisconnectToMyTackle(myTackle)
    }

    override fun onClickDetailButton(myTackle: NewXMyTackleEntity) {

        val parent = parentFragment as NewXSettingFragment
        val activity = activity as NewXActivity
        // The flag is set on the activity before the parent NewXSettingFragment is asked to show
        // ReelDetailFragment for this tackle; the cast throws if the parent is of another type.
        activity.transitionFlg = true

        parent.replaceFragment(ReelDetailFragment.create(myTackle.tackleId))
    }

    override fun onClickTimeLineButton(myTackle: NewXMyTackleEntity) {

        // Stores the chosen tackle first, then switches the tab host to its first tab.
        this.store.selectedMyTackleForMyHistory.accept(myTackle.toOptional())

        val tabhost = requireActivity().findViewById<View>(R.id.tabhost) as FragmentTabHost
        tabhost.currentTab = 0
    }

    override fun onClickFAQButton() {
        val activity = activity as NewXActivity

        activity.startFAQWebView()
    }

    override fun onClickToTopButton() {
        val activity = activity as NewXActivity
        activity.backToTop()
    }

    override fun onClickReelRegisterButton() {
        val activity = activity as NewXActivity

        activity.startNewXTackleRegistrationActivity()
    }

    private fun manageLoadingFragment() {
        val fragmentManager = childFragmentManager
        // The subscription returned by the loading helper, which also receives the current
        // resuming state, is kept in disposable so that onDestroy ends it.
        with(NewXLoadingDialogFragment) {
            fragmentManager.subscribePresentingLoading(
                listOf(isLoading),
                this@MyTackleFragment.isResuming()
            )
        }
            .addTo(disposable)
    }

    /**
     * @description
     * 接続完了時に日付を更新する。
     */
    private fun subscribeConnectTackle() {
        // Bound to the lifecycle, so it ends when the view is destroyed.
        completeConnectDate
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe {
                updateDate()
            }.addTo(disposable)
    }

    private fun updateDate() {
        val myTackleList = this.store.myTacklesValue.map { myTackle ->

            if (myTackle.tackleId == commonReelStore.connectedTackleId.value?.toNullable()) {
                val activity = getActivity() as? NewXActivity
                myTackle.updatedAtLocalStorage = activity?.getUpdatedAtLocalStorage(myTackle.tackleId)
            }

            return@map myTackle
        }

        val connectedTackleId = commonReelStore.connectedTackleId.value
        val itemList = createMyTackleViewItemList(myTackleList, connectedTackleId?.toNullable() )
        this.adapter.updateList(itemList)
    }
    private fun subscribeLogDataNone() {
        this.store.logDataStatus
            .filter { it == NewXLogDataStatus.Received }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe {
                updateDate()
            }.addTo(disposable)
    }
}
