/*
 * Shows the detail screen for one reel, the tackle whose id is selectedTackleId, filling the
 * tackle card, main-unit settings, line settings, casting statistics, brake modes and
 * firmware-update buttons from NewXStore streams. subscribeViewChange reads each store stream and
 * passes values to a set...View method; that method fills the binding and then pushes false into
 * one of the isSet... relays. manageLoadingFragment watches those relays and shows a loading
 * dialog while any of them is true. The brake-mode notice and release dialogs are driven by two
 * further relays and are suppressed through per-session "not show again" tackle-id lists in the
 * store. settingTransitionFlag records whether the screen is being left for one of its own
 * sub-setting screens, and onDestroyView clears those lists only when it is false.
 */
package com.lanvalin.official.newx.fragment

import android.app.AlertDialog
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanvalin.official.R
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.activity.NewXErrorActivity
import com.lanvalin.official.adapter.BrakeSettingAdapter
import com.lanvalin.official.common.ReelConnectableFragment
import com.lanvalin.official.databinding.FragmentReelDetailBinding
import com.lanvalin.official.fragment.PincushionSettingFragment
import com.lanvalin.official.fragment.VersionUpFragment
import com.lanvalin.official.mreel.dialog.MReelInformationAlertUnLoggedInErrorDialog
import com.lanvalin.official.mreel.model.entity.NewXMyTackleReelType
import com.lanvalin.official.mreel.utils.myTacklesOfflineValue
import com.lanvalin.official.newx.NewXLocalStorage
import com.lanvalin.official.newx.NewXReelDetailManager
import com.lanvalin.official.newx.NewXSettingNewBrakeModeNoticeDialogFragment
import com.lanvalin.official.newx.NewXSettingNewBrakeModeReleaseDialogFragment
import com.lanvalin.official.newx.fragment.mainUnitSetting.MainUnitSettingFragment
import com.lanvalin.official.newx.model.NewXErrorViewErrorCode
import com.lanvalin.official.newx.model.ble.BleDeviceLocalStorage
import com.lanvalin.official.newx.model.ble.NewXLogDataStatus
import com.lanvalin.official.newx.model.entity.NewXMyTackleDetailEntity
import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity
import com.lanvalin.official.newx.model.entity.setting.BrakeSettingDetail
import com.lanvalin.official.newx.model.entity.setting.MasterBrakeSetting
import com.lanvalin.official.newx.model.entity.setting.MyTackleSetting
import com.lanvalin.official.newx.model.entity.setting.MyTackleSettingDetail
import com.lanvalin.official.newx.model.entity.setting.PincushionSettingDetail
import com.lanvalin.official.newx.store.NewXStore
import com.lanvalin.official.newx.utils.filterByBrake
import com.lanvalin.official.utils.AmplifyManager
import com.lanvalin.official.utils.AnalyticsHelper
import com.lanvalin.official.utils.ConnectingSystemLifecycleObserver
import com.lanvalin.official.utils.LoginOnlineState
import com.lanvalin.official.utils.isOffline
import com.lanvalin.official.utils.isResuming
import com.lanvalin.official.utils.makeBoldText
import com.lanvalin.official.utils.compareVersions
import com.lanvalin.official.utils.fontSizePartiallyChanged
import com.lanvalin.official.utils.Utils
import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.jakewharton.rxrelay2.BehaviorRelay
import com.orhanobut.logger.Logger
import com.zalnevex.autobundle.AutoBundle
import com.zalnevex.autobundle.AutoBundleField

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.launch

/**
 * Needs AutoBundle arguments from create() and a parent of type NewXSettingFragment. The parent is
 * cast directly on every navigation.
 */
class ReelDetailFragment : ReelConnectableFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView. The binding getter throws outside that
     * window, which is why asynchronous callbacks check _binding or context first.
     */
    private var _binding: FragmentReelDetailBinding? = null
    private val binding get() = _binding!!

    /**
     * Filled from the fragment arguments by AutoBundle.bind in onCreate. Being lateinit, reading
     * it before onCreate throws.
     */
    @AutoBundleField
    lateinit var selectedTackleId: String
    /**
     * Set to true just before replacing this screen with a sub-setting, version-up or history
     * screen, and reset to false on back or return. When true, onDestroyView keeps the
     * not-show-again lists and checkFwUpdate holds back the recommend dialog.
     */
    private var settingTransitionFlag: Boolean = false

    private val store = NewXStore.getInstance()
    private val reelDetailManager = NewXReelDetailManager.getInstance()

    /**
     * Loading flags, one per screen section plus the unauthenticated firmware fetch. true means
     * still loading. loadingValueInit raises them, and each set...View method or the fetch lowers
     * its own.
     */
    private val isSetMyTackleView = BehaviorRelay.create<Boolean>()
    private val isSetMyTackleSettingView = BehaviorRelay.create<Boolean>()
    private val isSetPincushionView = BehaviorRelay.create<Boolean>()
    private val isSetCastingsView = BehaviorRelay.create<Boolean>()
    private val isSetBrakeSettingView = BehaviorRelay.create<Boolean>()
    private val isFetchFirmWareSendRequest = BehaviorRelay.create<Boolean>()
    /**
     * disposable lives until onDestroy and is cleared by pull-to-refresh. viewDisposable holds
     * view-bound subscriptions and is cleared, not disposed, in onDestroyView so it can take new
     * ones for the next view.
     */
    private val disposable = CompositeDisposable()
    private val viewDisposable = CompositeDisposable()

    /**
     * Created once per fragment instance. It is reattached in onViewCreated and detached in
     * onDestroyView, so its items survive view recreation.
     */
    private val adapter = BrakeSettingAdapter(false)

    /**
     * Lets the first checkFwUpdate call after a reset only arm the recommend dialog, so the dialog
     * can appear from the second call onward.
     */
    private var isFirstPopUp: Boolean = true
    /**
     * Stays CASTING until the first matching tackle arrives. It feeds the IMZ100 check in
     * checkBrakeModeLevelAndPermission and the offline default brake request.
     */
    private var reel_type: NewXMyTackleReelType = NewXMyTackleReelType.CASTING

    /**
     * Default false so the dialog presenters start with both dialogs hidden. Only
     * checkBrakeModeLevelAndPermission raises them, and the close handlers lower them.
     */
    private val isBrakeModeNotice = BehaviorRelay.createDefault(false)
    private val isBrakeModeRelease = BehaviorRelay.createDefault(false)

    /**
     * The loading and dialog presenters are set up here rather than with the view. Their
     * subscriptions go into disposable and survive view recreation until onDestroy or
     * pull-to-refresh.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AutoBundle.bind(this)
        manageLoadingFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentReelDetailBinding.inflate(layoutInflater)
        // Re-armed on every new view, so returning to this screen again suppresses the recommend
        // dialog on the first firmware check.
        isFirstPopUp = true
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flags must be raised before the store subscriptions below can lower them. Otherwise
        // a section could report finished and then be marked loading again.
        loadingValueInit()
        // The dialog result handlers are subscribed before subscribeViewChange, which can open
        // those dialogs.
        closeBrakeModeNoticeDialog()
        closeBrakeModeReleaseDialog()
        subscribeViewChange()
        val bold = getString(R.string.reel_detail_version_up_bold_text)
        binding.versionUpButton.text =
            getString(R.string.reel_detail_version_up_button).makeBoldText(listOf(bold))

        binding.brakeSettingListView.isNestedScrollingEnabled = false
        binding.brakeSettingListView.adapter = adapter
        // Lays the brake list out in 4 rows that fill column by column. Every item width is forced
        // to half the list width minus 10, so a 1000 px list gets 490 px items and two columns
        // fit. setBrakeModeSettingView may replace this manager once brake data arrives.
        binding.brakeSettingListView.layoutManager =
            object : GridLayoutManager(context, 4, RecyclerView.HORIZONTAL, false) {
                override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
                    lp.width = width / 2 - 10
                    return true
                }
            }
        // The offline banner shows when the login state is not online or when AmplifyManager
        // reports a timeout. It is recomputed when settings arrive.
        binding.offlineTextView.isVisible =
            !Utils.isLoginOnline(requireContext()) || AmplifyManager.timeout
        managePullToRefresh()
        //Analyticsイベント送信
        AnalyticsHelper.Companion.NewX.sendScreenName(getString(R.string.reel_detail_screen_name))
        setUpOnBackPressedObserver()
        subscribeConnectTackle()
        subscribeLogDataNone()
    }

    /**
     * Back press resets both flags before popping. With settingTransitionFlag false, onDestroyView
     * then empties the not-show-again lists. The observer is tied to the view lifecycle, so it is
     * removed along with the view.
     */
    private fun setUpOnBackPressedObserver(){

        val connectingSystemLifecycleObserver = ConnectingSystemLifecycleObserver(activity as NewXActivity)
        connectingSystemLifecycleObserver.setOnBackPressedListener(object : ConnectingSystemLifecycleObserver.OnBackPressedListener{
            override fun onBackPressed() {
                isFirstPopUp = true
                settingTransitionFlag = false
                parentFragmentManager.popBackStack()
            }
        })
        if (activity != null)
            viewLifecycleOwner.lifecycle.addObserver(connectingSystemLifecycleObserver)
    }

    /**
     * Ends the presenter and store subscriptions in disposable and releases the manager's own
     * subscriptions. The fragment is not reused after this.
     */
    override fun onDestroy() {
        disposable.dispose()
        reelDetailManager.disposableClear()
        super.onDestroy()
    }

    /**
     * Leaving other than into a sub-setting screen resets all three not-show-again lists to empty.
     * The brake and version-up dialogs can then appear again the next time a detail screen opens.
     * Detaching the adapter and layout manager stops the list keeping the old view around.
     */
    override fun onDestroyView() {
        if (!settingTransitionFlag) {
            emptyList<String>().toOptional().let {
                store.notShowAgainBrakeModeNoticeDialog.accept(it)
                store.notShowAgainBrakeModeReleaseDialog.accept(it)
                store.notShowAgainVersionUpDialog.accept(it)
            }
        }
        binding.brakeSettingListView.layoutManager = null
        binding.brakeSettingListView.adapter = null
        binding.swiperefresh.setOnRefreshListener(null)
        viewDisposable.clear()
        _binding = null
        super.onDestroyView()
    }

    /**
     * Wires five store streams to the view. It runs from onViewCreated and again after
     * pull-to-refresh has cleared disposable, so each subscription exists once per call.
     */
    private fun subscribeViewChange() {
        store.myTackles
            .filterByBrake(isResuming())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe {
                // Looks for the selected tackle first in the emitted list, then in the offline
                // cache. If neither holds it, nothing on the screen changes.
                val myTackle = it.firstOrNull { myTackle ->
                    myTackle.tackleId == selectedTackleId
                } ?: store.myTacklesOfflineValue.firstOrNull {
                    it.tackleId == selectedTackleId
                }
                ?: return@subscribe

                // Listeners are re-bound on every emission so they capture the newest tackle
                // entity. reel_type is only updated after checkFwUpdate has run with this entity.
                setOnClickButton(myTackle)
                checkFwUpdate(myTackle)
                setCastNotifySetting()
                reel_type = myTackle.reelType

                // When logged in and online, detail and settings come from the API. Otherwise
                // settings come from the local database, and the casting section shows offline
                // placeholders.
                if (Utils.checkLoginOnlineState(requireContext()) ==
                    LoginOnlineState.LoginOnline
                ) {
                    getReelDetailValueFromAPI(myTackle)
                } else {
                    reelDetailManager.getMyTackleSettingsFromLocalDB(
                        myTackle.tackleId,
                        myTackle.reelType
                    )
                    setOfflineMyTackleDetailView()
                }
            }
            .addTo(disposable)

        // Each change of the connected tackle id re-renders the card. A null id is passed through,
        // so the card can show the disconnected state.
        commonReelStore.connectedTackleId
            .filterByBrake(isResuming())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe {
                val myTackle = store.myTacklesOfflineValue.find { tackle ->
                    tackle.tackleId == selectedTackleId
                } ?: return@subscribe

                // The Optional is unwrapped to nullable here. An empty Optional becomes null,
                // meaning no tackle is connected.
                val binary = it
                setMyTackleView(myTackle, binary.toNullable())
            }
            .addTo(disposable)

        // skip(1) drops the first emission of each stream. Nothing renders until both settings
        // streams have emitted again after subscribing, and after that each new value from either
        // stream re-renders both sections.
        Observables.combineLatest(
            store.myTackleSettingDetail.skip(1),
            store.pincushionSetting.skip(1)
        )
            .filterByBrake(isResuming())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribeBy(onNext = {
                val myTackleSetting = it.first
                val pincushionSetting = it.second
                val myTackle = (store.myTacklesOfflineValue.find { myTackle ->
                    myTackle.tackleId == selectedTackleId
                } ?: return@subscribeBy).tackleCode ?: return@subscribeBy

                setMyTackleSettingView(myTackleSetting)
                setPincushionView(pincushionSetting)

                val isOnline = Utils.isLoginOnline(requireContext())
                binding.offlineTextView.isVisible = !isOnline
                if (isOnline) {
                    // The master brake request needs the tackle code, so a cached tackle without
                    // one stops before any brake data is requested. Offline, the default brake
                    // setting for reel_type is requested instead.
                    getMasterBrakeSettingAPI(myTackle)
                } else {
                    getMasterBrakeSettingDefault()
                }
            }
            )
            .addTo(disposable)

        // Statistics are shown only while online. Offline, the placeholders written by
        // setOfflineMyTackleDetailView stay in place.
        store.myTackleDetail
            .filterByBrake(isResuming())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe {
                if (Utils.isLoginOnline(requireContext())) {
                    setMyTackleDetailView(it)
                }
            }
            .addTo(disposable)

        // Skips the first emission, and also skips if the view has gone or the value is empty.
        // Only a real MasterBrakeSetting reaches setBrakeModeSettingView.
        store.masterBrakeSetting.skip(1)
            .filterByBrake(isResuming())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe {
                if (_binding == null) return@subscribe
                val masterBrakeSetting = it.toNullable()
                    ?: return@subscribe
                setBrakeModeSettingView(masterBrakeSetting)
            }.addTo(disposable)
    }

    /**
     * Raises the firmware loading flag, then fetches the latest firmware without authentication in
     * the view's coroutine scope, so the fetch is cancelled with the view. On success it stores
     * the version on the entity and re-runs checkFwUpdate. The stored value is never null (an
     * empty string at worst), so that re-run cannot start another fetch. On failure it lowers the
     * flag and logs.
     */
    private fun fetchLatestFirmwareVersionIsLogout(myTackle: NewXMyTackleEntity){
            isFetchFirmWareSendRequest.accept(true)
            viewLifecycleOwner.lifecycleScope.launch {
                try {
                    val masterProductSetting = reelDetailManager.getMasterDeviceSettingsNoAuth(myTackle.modelNum,myTackle.firmwareVersion.orEmpty())
                    myTackle.latestFirmwareVersion = masterProductSetting.firmwareVersion.orEmpty()
                    isFetchFirmWareSendRequest.accept(false)
                    checkFwUpdate(myTackle)
                }catch (t: Exception){
                    isFetchFirmWareSendRequest.accept(false)
                    Logger.e("最新FW情報取得失敗：$t")
                }
            }
    }

    /**
     * Chooses between the version-up button and the "complete" button. Offline hides both. A null
     * current firmware leaves them as they are. An unknown latest version starts a fetch and
     * returns. A bonded device flagged as updated shows "complete". Only a compareVersions result
     * of exactly 1 counts as a recommended update, and any other result also shows "complete".
     */
    private fun checkFwUpdate(myTackle: NewXMyTackleEntity) {
        fun setVersionUpButtonVisibility(hideButton: Boolean, visibleComplete: Boolean) {
            binding.versionUpButton.isVisible = !hideButton
            binding.versionUpCompleteButton.isVisible = visibleComplete
        }

        if (Utils.checkLoginOnlineState(requireContext()).isOffline()) {
            setVersionUpButtonVisibility(hideButton = true, visibleComplete = false)
            return
        }

        val fwVersion = myTackle.firmwareVersion ?: return
        val latestFwVersion = myTackle.latestFirmwareVersion
        if (latestFwVersion == null){
            fetchLatestFirmwareVersionIsLogout(myTackle)
            return
        }
        // The bonded-device record for this tackle id comes from local BLE storage. Without a
        // context the check stops here and the buttons keep their previous state.
        val bleDeviceLocalStorage = BleDeviceLocalStorage(context ?: return)
        val bondedDevice = bleDeviceLocalStorage.getBondedDevice(selectedTackleId)
        Logger.d("fwバージョン新$latestFwVersion" + "旧$fwVersion")

        val isRecommendVersionUp = latestFwVersion.compareVersions(fwVersion) == 1
        setVersionUpButtonVisibility(hideButton = false, visibleComplete = false)
        if (bondedDevice?.isFirmwareUpdated == true) {
            setVersionUpButtonVisibility(hideButton = true, visibleComplete = true)
        } else if (isRecommendVersionUp) {
            // Adding this tackle to both brake lists makes checkBrakeModeLevelAndPermission return
            // early for it, so no brake dialog appears while an update is pending.
            sendNotShowAgainBrakeModeNotice(selectedTackleId)
            sendNotShowAgainBrakeModeRelease(selectedTackleId)
            setVersionUpButtonVisibility(hideButton = false, visibleComplete = false)
            val activity = activity as NewXActivity
            // The recommend dialog needs the activity's transitionFlg, a check that is not the
            // first since the reset, and that the screen was not just left for a sub-screen. For
            // example, the first call after onCreateView only sets isFirstPopUp to false, and the
            // next call can show it.
            if (activity.transitionFlg){
                if (!isFirstPopUp && !settingTransitionFlag) {
                    showRecommendVersionUpDialog(myTackle)
                }
            }
            // From the second pass on, settingTransitionFlag is cleared here, so a later pass may
            // prompt again.
            if (!isFirstPopUp){
                settingTransitionFlag = false
            }
            isFirstPopUp = false
        } else {
            setVersionUpButtonVisibility(hideButton = true, visibleComplete = true)
        }
    }

    /**
     * Renders the installed brake modes. It uses the stored brake detail, or a default when none
     * is stored. Up to 4 installed modes use a vertical list. More use the 4-row horizontal grid,
     * so 6 modes fill one column of 4 and a second of 2, each item half the list width.
     */
    private fun setBrakeModeSettingView(masterBrakeSetting: MasterBrakeSetting) {
        val brakeSettingDetail = store.brakeSettingDetail.value?.toNullable()?.data
            ?: BrakeSettingDetail.createDefault().data
        val brakeModeLevel4 = 4

        val brakeSettingDetailList = mutableListOf<Int>()
        val brakeSettingDataList =
            masterBrakeSetting.getInstalledBrakeSettings(brakeSettingDetail)

        if (brakeSettingDataList.size <= brakeModeLevel4) {
            binding.brakeSettingListView.layoutManager = LinearLayoutManager(context)
        } else {
            binding.brakeSettingListView.layoutManager =
                object : GridLayoutManager(context, 4, RecyclerView.HORIZONTAL, false) {
                    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
                        lp.width = width / 2 - 10
                        return true
                    }
                }
        }
        masterBrakeSetting.brakeData.forEach {
            brakeSettingDetailList.add(it.id)
        }
        // The heading shows the installed brake level computed from the same brake detail.
        binding.blockBrakeSettingText.text = String.format(
            getString(R.string.brake_setting_brake_mode),
            masterBrakeSetting.getInstalledBrakeSettingLevel(brakeSettingDetail)
        )

        // Every installed mode is marked selected in the adapter once the items are replaced.
        // Lowering the flag then lets the loading dialog close for this section.
        adapter.items = brakeSettingDataList
        brakeSettingDataList.forEach { brakeSettingData ->
            adapter.setBrakeSettingSelected(brakeSettingData.id, true)
        }
        isSetBrakeSettingView.accept(false)
        checkBrakeModeLevelAndPermission(masterBrakeSetting)
    }

    /**
     * Requests detail and settings for the tackle together. Only failures are handled here: an
     * error from either request opens the error screen, titled with the current title text. If the
     * view is already gone, nothing is opened.
     */
    private fun getReelDetailValueFromAPI(myTackle: NewXMyTackleEntity) {
        Observables.combineLatest(
            reelDetailManager.getMyTackleDetail(myTackle.tackleId).toObservable(),
            reelDetailManager.getMyTackleSettings(myTackle.tackleId).toObservable()
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    val binding = _binding ?: return@subscribeBy
                    val context = binding.titleTextView.context
                    val title = binding.titleTextView.text.toString()
                    val error = NewXErrorViewErrorCode.buildFrom(it)
                    startActivity(NewXErrorActivity.createIntent(context, title, error, true))
                }
            )
            .addTo(disposable)
    }

    /**
     * Requires the selected tackle in the online tackle list (not the offline cache) and a brake
     * format version, and silently does nothing without them. A failure opens the error screen
     * titled with the brake mode setting title.
     */
    private fun getMasterBrakeSettingAPI(tackleCode: String) {
        val myTackle = store
            .myTacklesValue
            .find { tackle ->
                tackle.tackleId == selectedTackleId
            } ?: return
        val brakeFormatVersion = myTackle.brakeFormatVersion ?: return

        reelDetailManager.getMasterBrakeSetting(tackleCode, brakeFormatVersion)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    val context = this.context ?: return@subscribeBy
                    val title = getString(R.string.title_reel_brake_mode_setting)
                    val error = NewXErrorViewErrorCode.buildFrom(it)
                    startActivity(NewXErrorActivity.createIntent(context, title, error, true))
                }
            )
            .addTo(disposable)
    }

    /**
     * Copies the last-updated time from the activity's local storage onto the entity before the
     * card renders it. The card shows the connected state from connectedTackleId.
     */
    private fun setMyTackleView(myTackle: NewXMyTackleEntity, connectedTackleId: String?) {
        val myTackleLayout = binding.myTackleLayout
        val newXActivity = activity as NewXActivity
        myTackle.updatedAtLocalStorage = newXActivity.getUpdatedAtLocalStorage(myTackle.tackleId)
        myTackleLayout.setMyTackle(myTackle, connectedTackleId)
        isSetMyTackleView.accept(false)
    }

    /**
     * An empty setting only lowers the loading flag and leaves the previous texts in place.
     */
    private fun setPincushionView(pincushionSetting: Optional<MyTackleSetting<PincushionSettingDetail>>) {
        val pincushionSetting = pincushionSetting.toNullable()
        if (pincushionSetting == null) {
            isSetPincushionView.accept(false)
            return
        }

        val pincushionSettingDataDetail = pincushionSetting.dataDetail

        binding.pincushionReelSettingDate.text = pincushionSetting.updatedAtText

        binding.spoolNameSetting.text =
            pincushionSettingDataDetail.spoolData ?: getString(R.string.spool_data_nothing)
        binding.threadType.text = pincushionSettingDataDetail.name

        // Nylon and Fluoro show the size truncated to a whole number (12.7 becomes "12") in the lb
        // format. PE and Estelle show the raw size (1.5 stays "1.5") in the gou format. Any other
        // name leaves the thickness text unchanged.
        when (pincushionSettingDataDetail.name) {
            PincusionSettingName.NYLON.threadType, PincusionSettingName.Fluoro.threadType -> {
                binding.thickness.text = String.format(
                    getString(R.string.pincushion_lb_size),
                    pincushionSettingDataDetail.size.toInt().toString()
                )
            }
            PincusionSettingName.PE.threadType, PincusionSettingName.ESTELLE.threadType -> {
                binding.thickness.text = String.format(
                    getString(R.string.pincushion_gou_size),
                    pincushionSettingDataDetail.size.toString()
                )
            }
            else -> {
            }
        }
        binding.remainThreadCondition.text = pincushionSettingDataDetail.condition.toString()

        isSetPincushionView.accept(false)
    }

    /**
     * An empty setting only lowers the loading flag. Otherwise each switch shows the on or off
     * text, and autoSleep, held in seconds, is formatted below.
     */
    private fun setMyTackleSettingView(myTackleSetting: Optional<MyTackleSettingDetail>) {
        val enableText = getString(R.string.reel_setting_switch_on)
        val disableText = getString(R.string.reel_setting_switch_off)

        val myTackleSettingValue = myTackleSetting.toNullable()
        if (myTackleSettingValue == null) {
            isSetMyTackleSettingView.accept(false)
            return
        }

        // 0 is shown as 5 minutes, from 300 seconds converted. Under 60 shows seconds, so 30 gives
        // "30". From 60 up shows whole minutes truncated, so 90 gives 1.
        if (myTackleSettingValue.autoSleep == AUTO_SLEEP_TIME_NONE) {
            binding.autoSleep.text = String.format(
                getString(R.string.auto_sleep_time_minutes),
                TimeUnit.SECONDS.toMinutes((AUTO_SLEEP_TIME_FIVE_MINUTE.toLong()))
            )
        } else {
            binding.autoSleep.text =
                if (myTackleSettingValue.autoSleep < AUTO_SLEEP_TIME_ONE_MINUTE) {
                    String.format(
                        getString(R.string.auto_sleep_time_seconds),
                        myTackleSettingValue.autoSleep
                    )
                } else {
                    String.format(
                        getString(R.string.auto_sleep_time_minutes),
                        TimeUnit.SECONDS.toMinutes((myTackleSettingValue.autoSleep).toLong())
                    )
                }
        }

        binding.alertSound.text = if (myTackleSettingValue.alertSound) enableText else disableText
        binding.deviceSound.text = if (myTackleSettingValue.deviceSound) enableText else disableText
        // No drag-sound value hides the row. With device sound off the text reads off, and the
        // row's visibility is left as it was. Otherwise the label gets the value plus one, so a
        // stored 0 reads "1".
        if (myTackleSettingValue.dragSound == null) {
            binding.dragSoundLayout.isVisible = false
        } else {
            if (!myTackleSettingValue.deviceSound) {
                binding.dragSound.text = getString(R.string.reel_setting_switch_off)
            } else {
                binding.dragSoundLayout.isVisible = true
                binding.dragSound.text =
                    getString(R.string.main_unit_setting_operating_drag_sound_text) + myTackleSettingValue.dragSound?.plus(1)?.toString()
            }
        }
        binding.notificationBySmartWatch.text =
            if (myTackleSettingValue.notification) enableText else disableText

        isSetMyTackleSettingView.accept(false)
    }

    /**
     * Reads the per-tackle distance notification switch from local storage. The text reads off
     * when there is no context.
     */
    private fun setCastNotifySetting() {
        val castNotifySwitchText = getString(
            if (getNotificationText(selectedTackleId)) {
                R.string.reel_setting_switch_on
            } else {
                R.string.reel_setting_switch_off
            }
        )
        binding.castingDataNotification.text = castNotifySwitchText
    }

    private fun getNotificationText(tackleID: String): Boolean {
        val context = context ?: return false
        return NewXLocalStorage(context).getNewXSettingFlyingDistanceNotification(tackleID)
    }

    /**
     * Each statistic goes through fontSizePartiallyChanged with its unit string. The latest cast
     * date uses the yyyy-MM-dd pattern, and a missing date leaves the text empty. The offline note
     * is then hidden.
     */
    private fun setMyTackleDetailView(myTackleDetail: NewXMyTackleDetailEntity) {
        binding.castingCountText.text = getString(R.string.casting_count, myTackleDetail.totalCastingCount)
            .fontSizePartiallyChanged(CASTING_COUNT_UNIT)

        val formatter = DateTimeFormatter.ofPattern(LATEST_CASTING_DATE_FORMAT)
        val latestCastingDateText = myTackleDetail
            .latestCastingDate?.format(formatter)
            ?.let {
                getString(R.string.latest_cast_date, it)
            } ?: ""
        binding.latestCastDateText.text = latestCastingDateText

        binding.latestCastDateCountText.text =
            getString(
                R.string.latest_cast_date_count,
                myTackleDetail.latestCastingCount
            )
                .fontSizePartiallyChanged(CASTING_COUNT_UNIT)

        binding.sumCastingLengthText.text =
            getString(R.string.casting_all_length, myTackleDetail.castingLengthSumKilometer)
                .fontSizePartiallyChanged(SUM_CASTING_LENGTH_UNIT)

        binding.averageCastingLengthText.text =
            getString(R.string.casting_length, myTackleDetail.averageCastingLengthMeter)
                .fontSizePartiallyChanged(AVERAGE_CASTING_LENGTH_UNIT)

        binding.castOfflineTextView.isVisible = false
        isSetCastingsView.accept(false)
    }

    /**
     * Offline placeholders for every statistic. The casting loading flag is lowered too, so the
     * loading dialog is not held open offline.
     */
    private fun setOfflineMyTackleDetailView() {
        binding.castingCountText.text = getString(R.string.casting_offline_cast_count)
        binding.latestCastDateText.text = ""
        binding.latestCastDateCountText.text = getString(R.string.casting_offline_cast_count)
        binding.sumCastingLengthText.text = getString(R.string.casting_offline_all_length)
        binding.averageCastingLengthText.text = getString(R.string.casting_offline_average_length)
        binding.castOfflineTextView.isVisible = true
        isSetCastingsView.accept(false)
    }

    /**
     * Called on every tackle emission, replacing the previous listeners. Each navigating listener
     * sets settingTransitionFlag to true before replaceFragment, so onDestroyView keeps the
     * not-show-again lists.
     */
    private fun setOnClickButton(myTackle: NewXMyTackleEntity) {
        val activity = activity as NewXActivity
        val newXSettingFragment = parentFragment as NewXSettingFragment
        binding.myTackleLayout.setOnTapBluetoothIcon {
            connectOrDisconnectToMyTackle(myTackle)
        }

        // Both logged-out states, online or offline, get the not-logged-in dialog instead of the
        // brake screen. All other states navigate.
        binding.blockBrakeSettingButton.setOnClickListener {
            val state = Utils.checkLoginOnlineState(requireContext())
            when (state) {
                LoginOnlineState.LogoutOffline,
                LoginOnlineState.LogoutOnline -> {
                    MReelInformationAlertUnLoggedInErrorDialog()
                        .show(
                            parentFragmentManager,
                            "MReelInformationAlertUnLoggedInErrorDialogTag"
                        )
                }
                else -> {
                    settingTransitionFlag = true
                    newXSettingFragment.replaceFragment(
                        BrakeSettingFragment.create(
                            selectedTackleId
                        )
                    )
                }
            }
        }

        binding.pincushionReelInformationSettingButton.setOnClickListener {
            settingTransitionFlag = true
            newXSettingFragment.replaceFragment(
                PincushionSettingFragment.create(
                    selectedTackleId
                )
            )
        }

        binding.blockSettingInformationButton.setOnClickListener {
            settingTransitionFlag = true
            newXSettingFragment.replaceFragment(
                MainUnitSettingFragment.create(
                    selectedTackleId
                )
            )
        }

        binding.notificationSettingButton.setOnClickListener {
            settingTransitionFlag = true
            newXSettingFragment.replaceFragment(
                NotificationSettingFragment.create(
                    selectedTackleId
                )
            )
        }

        // The version-up button opens the attention dialog first. Navigation, and with it
        // settingTransitionFlag, happens only on that dialog's OK.
        binding.versionUpButton.setOnClickListener {
            showVersionUpAttentionDialog(myTackle)
        }

        binding.checkHistoryFishingButton.setOnClickListener {
            settingTransitionFlag = true
            activity.moveMyDataTackle(myTackle)
        }

        binding.faqLayout.faqText.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        binding.faqLayout.faqText.setOnClickListener {
            activity.startFAQWebView()
        }

        // Leaving via this button counts as leaving the flow, so onDestroyView will empty the
        // not-show-again lists.
        binding.returnToMyTackleButton.setOnClickListener {
            settingTransitionFlag = false
            parentFragmentManager.popBackStack()
        }
    }

    /**
     * Raises the brake notice or release dialog flag. It requires online without timeout, stored
     * brake detail, a context, an installed level below 4 and a reel other than IMZ100. For
     * example, 6 permitted brake entries at installed level 2 take the release path. An installed
     * level of 4 raises nothing.
     */
    private fun checkBrakeModeLevelAndPermission(masterBrakeSetting: MasterBrakeSetting) {
        val brakeModeLevel4 = 4
        fun All4BrakeAndPermission() =
            masterBrakeSetting.brakeData.all { it.permission } && masterBrakeSetting.brakeData.size > brakeModeLevel4

        if (!Utils.isLoginOnline(requireContext()) || AmplifyManager.timeout) return
        val brakeSettingData = store.brakeSettingDetail.value?.toNullable()?.data ?: return
        val context = context ?: return

        if (masterBrakeSetting.getInstalledBrakeSettingLevel(brakeSettingData) < brakeModeLevel4 &&
            reel_type != NewXMyTackleReelType.IMZ100
        ) {
            // All modes permitted on a reel with more than four: offer the release dialog, otherwise the notice
            if (All4BrakeAndPermission()) {
                // The return inside forEach leaves the whole method, so a tackle already in the
                // list gets no dialog. Then the per-tackle local setting must also be true.
                store.notShowAgainBrakeModeReleaseDialog.value
                    ?.toNullable()
                    ?.forEach {
                        if (it == selectedTackleId) return
                    }
                if (NewXLocalStorage(context).getNewXSettingBrakeModeRelease(selectedTackleId)) {
                    isBrakeModeRelease.accept(true)
                }
            } else {
                store.notShowAgainBrakeModeNoticeDialog.value
                    ?.toNullable()
                    ?.forEach {
                        if (it == selectedTackleId) return
                    }
                if (NewXLocalStorage(context).getNewXSettingBrakeModeNotice(selectedTackleId)) {
                    isBrakeModeNotice.accept(true)
                }
            }
        }
    }

    /**
     * Adds the tackle id to the release list once. A missing list becomes a one-item list. A new
     * list is published rather than the existing one changed, and an id already present causes no
     * emission.
     */
    private fun sendNotShowAgainBrakeModeRelease(tackleID: String) {

        val notShowAgainList = store.notShowAgainBrakeModeReleaseDialog.value
            ?.toNullable()

        if (notShowAgainList == null) {
            store.notShowAgainBrakeModeReleaseDialog.accept(
                listOf(tackleID)
                    .toOptional()
            )
        } else {
            val existing = notShowAgainList.firstOrNull {
                it == tackleID
            }

            if (existing == null) {
                val newList = notShowAgainList.map {
                    it
                }
                    .toMutableList()
                newList.add("$tackleID")
                store.notShowAgainBrakeModeReleaseDialog.accept(
                    newList.toOptional()
                )
            }
        }
    }

    /**
     * Same add-once rule as the release helper, applied to the notice list.
     */
    private fun sendNotShowAgainBrakeModeNotice(tackleID: String) {

        val notShowAgainList = store.notShowAgainBrakeModeNoticeDialog.value
            ?.toNullable()

        if (notShowAgainList == null) {
            store.notShowAgainBrakeModeNoticeDialog.accept(
                listOf(tackleID)
                    .toOptional()
            )
        } else {
            val existing = notShowAgainList.firstOrNull {
                it == tackleID
            }
            if (existing == null) {
                val newList = notShowAgainList.map {
                    it
                }
                    .toMutableList()
                newList.add("$tackleID")
                store.notShowAgainBrakeModeNoticeDialog.accept(
                    newList.toOptional()
                )
            }
        }
    }

    /**
     * Same add-once rule, applied to the version-up list. The recommend dialog reads this list.
     */
    private fun sendNotShowAgainVersionUp(tackleID: String) {

        val notShowAgainList = store.notShowAgainVersionUpDialog.value
            ?.toNullable()

        if (notShowAgainList == null) {
            store.notShowAgainVersionUpDialog.accept(
                listOf(tackleID)
                    .toOptional()
            )
        } else {
            val existing = notShowAgainList.firstOrNull {
                it == tackleID
            }

            if (existing == null) {
                val newList = notShowAgainList.map {
                    it
                }
                    .toMutableList()
                newList.add("$tackleID")
                store.notShowAgainVersionUpDialog.accept(
                    newList.toOptional()
                )
            }
        }
    }

    /**
     * Each emission stores the inverse of the emitted value as this tackle's notice setting and
     * hides the dialog. A false emission also adds the tackle to the session notice list.
     */
    private fun closeBrakeModeNoticeDialog() {
        store.brakeModeNoticeOK
            .filterByBrake(isResuming())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe {
                val context = this.context ?: return@subscribe
                NewXLocalStorage(context)
                    .setNewXSettingBrakeModeNotice(
                        selectedTackleId,
                        !it
                    )
                this.isBrakeModeNotice.accept(false)
                if (!it) {
                    sendNotShowAgainBrakeModeNotice(selectedTackleId)
                }

            }.addTo(viewDisposable)
    }

    /**
     * Same handling as the notice dialog for the release setting and list. Every emission then
     * navigates to the brake setting screen, with settingTransitionFlag set so the lists survive.
     */
    private fun closeBrakeModeReleaseDialog() {
        store.brakeModeReleaseOK
            .filterByBrake(isResuming())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe {
                val context = this.context ?: return@subscribe
                NewXLocalStorage(context)
                    .setNewXSettingBrakeModeRelease(
                        selectedTackleId,
                        !it
                    )
                this.isBrakeModeRelease.accept(false)
                if (!it) {
                    sendNotShowAgainBrakeModeRelease(selectedTackleId)
                }
                settingTransitionFlag = true
                (parentFragment as NewXSettingFragment).run {
                    replaceFragment(BrakeSettingFragment.create(selectedTackleId))
                }
            }.addTo(viewDisposable)
    }

    /**
     * Presenters run on childFragmentManager and are added to disposable. Pull-to-refresh clears
     * disposable and calls this again to resubscribe them.
     */
    private fun manageLoadingFragment() {
        val fragmentManager = childFragmentManager
        NewXLoadingDialogFragment.subscribePresentingLoading(
            fragmentManager,
            listOf(
                isSetMyTackleSettingView,
                isSetPincushionView,
                isSetMyTackleView,
                isSetCastingsView,
                isSetBrakeSettingView,
                isFetchFirmWareSendRequest
            ),
            isResuming()
        ).addTo(disposable)

        with(NewXSettingNewBrakeModeNoticeDialogFragment) {
            fragmentManager.subscribePresentingBrakeModeNoticeDialog(
                listOf(
                    isBrakeModeNotice
                ),
                isResuming()
            )
        }.addTo(disposable)


        with(NewXSettingNewBrakeModeReleaseDialogFragment) {
            fragmentManager.subscribePresentingBrakeModeReleaseDialog(
                listOf(
                    isBrakeModeRelease
                ),
                isResuming()
            )
        }.addTo(disposable)
    }

    /**
     * The five view sections start as loading. The firmware fetch starts as not loading, since it
     * is raised only when a fetch begins.
     */
    private fun loadingValueInit() {
        isSetCastingsView.accept(true)
        isSetMyTackleView.accept(true)
        isSetPincushionView.accept(true)
        isSetMyTackleSettingView.accept(true)
        isSetBrakeSettingView.accept(true)
        isFetchFirmWareSendRequest.accept(false)
    }

    /**
     * Refresh clears disposable, which holds the store subscriptions, presenters and pending API
     * requests, and stops the spinner at once. It then rebuilds everything with the first-popup
     * guard re-armed. viewDisposable is left alone, so the dialog handlers and update-time
     * subscriptions continue.
     */
    private fun managePullToRefresh(){
        binding.swiperefresh.setOnRefreshListener {
            disposable.clear()
            this.binding.swiperefresh.isRefreshing = false
            isFirstPopUp = true
            manageLoadingFragment()
            loadingValueInit()
            subscribeViewChange()
        }
    }
    /**
     * Re-runs the firmware check using the online tackle list's current value. If the list is
     * empty or lacks the tackle, nothing happens.
     */
    override fun onResume() {
        super.onResume()
        store.myTackles.value?.let { tackles->
            tackles.firstOrNull { it.tackleId == selectedTackleId }?.let { myTackle ->
                checkFwUpdate(myTackle)
            }
        }
    }

    /**
     * Skipped for a tackle already in the version-up list. Choosing to hold off adds it to that
     * list, so later checks in this session stay quiet until onDestroyView empties the list.
     */
    private fun showRecommendVersionUpDialog(myTackle: NewXMyTackleEntity) {
        val notShowAgainList = store.notShowAgainVersionUpDialog.value
            ?.toNullable()

        notShowAgainList?.forEach {
            if (it == selectedTackleId) {
                return
            }
        }

        AlertDialog.Builder(context)
            .setMessage(getString(R.string.reel_detail_version_up_next))
            .setPositiveButton(R.string.button_next) { _, _ ->
                showVersionUpAttentionDialog(myTackle)
            }
            .setNegativeButton(R.string.button_reserve) { _, _ ->
                sendNotShowAgainVersionUp(selectedTackleId)
            }
            .create()
            .show()
    }

    /**
     * Confirms before updating. OK marks the transition and opens the update screen with the
     * tackle id and the latest version, or an empty string if it is unknown. Return does nothing.
     */
    private fun showVersionUpAttentionDialog(myTackle: NewXMyTackleEntity) {
        val context = this.context ?: return
        val newXSettingFragment = parentFragment as NewXSettingFragment
        val titleView = requireActivity()
            .layoutInflater
            .inflate(R.layout.view_version_up_attention_dialog_title, null)
        AlertDialog.Builder(context)
            .setCustomTitle(titleView)
            .setMessage(
                getString(R.string.reel_detail_setting_version_up_attention_dialog_text).makeBoldText(
                    resources.getStringArray(R.array.reel_detail_setting_version_up_attention_dialog_title_bold_text_list)
                        .toList()
                )
            )
            .setPositiveButton(R.string.newx_alert_dialog_ok) { _, _ ->
                settingTransitionFlag = true
                newXSettingFragment.replaceFragment(
                    VersionUpFragment.create(
                        myTackle.tackleId,
                        myTackle.latestFirmwareVersion.orEmpty()
                    )
                )
            }
            .setNegativeButton(
                R.string.button_return
            ) { _, _ ->
            }
            .create()
            .show()
    }

    /**
     * Each completed-connection date is formatted with updateDateText and shown on the card. The
     * subscription lives in viewDisposable, and emissions after the view is gone are ignored.
     */
    private fun subscribeConnectTackle() {
        completeConnectDate
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (_binding == null) {
                    return@subscribe
                }
                val formatUpdateTime = updateDateText(it)
                binding.myTackleLayout.setLastUpdatedText(formatUpdateTime)
            }.addTo(viewDisposable)
    }

    /**
     * Runs when log data reaches Received. It shows the stored update time of the connected
     * tackle, which may differ from the selected one, and stops if the view, activity, connected
     * id, stored time or formatted text is missing.
     */
    private fun subscribeLogDataNone() {
        store.logDataStatus
            .filter { state ->
                state == NewXLogDataStatus.Received
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (_binding == null) return@subscribe
                val updatedAt = (activity as? NewXActivity)
                    ?.getUpdatedAtLocalStorage(
                        commonReelStore.connectedTackleId.value?.toNullable() ?: return@subscribe
                    )
                    ?: return@subscribe

                updateDateText(updatedAt).also { s ->
                    if (s != null)
                        binding.myTackleLayout.setLastUpdatedText(s)
                }
            }
            .addTo(viewDisposable)
    }

    /**
     * Offline fallback that requests the default brake setting for reel_type on the IO scheduler.
     * The result is not read here.
     */
    private fun getMasterBrakeSettingDefault() {
        reelDetailManager
            .getMasterBrakeSettingDefault(reel_type,selectedTackleId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
            .addTo(disposable)
    }


    companion object {
        /**
         * Builds the fragment with selectedTackleId in its arguments, which onCreate reads back
         * through AutoBundle.bind.
         */
        fun create(selectedTackleId: String): ReelDetailFragment {
            return ReelDetailFragmentAutoBundle.builder(selectedTackleId).build()
        }

        /**
         * Date pattern for the latest cast date, followed by the unit strings passed to
         * fontSizePartiallyChanged.
         */
        private const val LATEST_CASTING_DATE_FORMAT = "yyyy-MM-dd"
        private const val CASTING_COUNT_UNIT = "回"
        private const val SUM_CASTING_LENGTH_UNIT = "km"
        private const val AVERAGE_CASTING_LENGTH_UNIT = "m"

        /**
         * Auto-sleep values in seconds. 0 is displayed using the 300-second value.
         */
        private const val AUTO_SLEEP_TIME_NONE = 0
        private const val AUTO_SLEEP_TIME_ONE_MINUTE = 60
        private const val AUTO_SLEEP_TIME_FIVE_MINUTE = 300
    }
}
