/*
 * Hosts a three-page tab screen for connected reels. It picks the starting tab from login state,
 * registered tackles and fishing history, then wires the header controls, reel-manager listeners
 * and store subscriptions around that pager. onCreate binds the AutoBundle fields, checks login,
 * watches the network and hit-marker streams, and builds the tabs. onResume starts the
 * reel-request services, re-subscribes to store streams, runs auto-connect once, and registers
 * this activity with the three reel managers. onDestroy disposes every subscription, cancels
 * reconnection work, detaches the listeners and unregisters the request receiver, while public
 * helpers such as changeTab and moveMyDataTackle let child screens steer the tabs.
 */
package com.lanvalin.official.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.VibrationEffect
import android.os.VibratorManager
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TabHost

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2

import com.lanvalin.official.R
import com.lanvalin.official.common.store.CommonReelStore
import com.lanvalin.official.databinding.ActivityNewxBinding
import com.lanvalin.official.fragment.CommonMenuFragment
import com.lanvalin.official.imz100.IMZ100ReelManager
import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.mreel.MReelManagerListener
import com.lanvalin.official.mreel.dialog.MReelInformationAlertBleUnconnectedErrorDialog
import com.lanvalin.official.mreel.dialog.MReelInformationAlertSensorDataNotRegisteredDialog
import com.lanvalin.official.mreel.dialog.MReelInformationAlertSensorDataRegisteredDialog
import com.lanvalin.official.mreel.dialog.MReelInformationAlertUnLoggedInErrorDialog
import com.lanvalin.official.mreel.dialog.MReelReelRequestDialog
import com.lanvalin.official.mreel.fragment.live.MReelLiveFishingCatchCongratulationsFragment
import com.lanvalin.official.mreel.fragment.live.MReelLiveFragment
import com.lanvalin.official.mreel.fragment.mydata.MReelMyDataCommonFragment
import com.lanvalin.official.mreel.fragment.mydata.MReelMyDataOfflineFragment
import com.lanvalin.official.mreel.fragment.mydata.MReelMyDataSummaryFragment
import com.lanvalin.official.mreel.fragment.myhistory.MReelMyHistoryTabPagerFragment
import com.lanvalin.official.mreel.fragment.setting.MReelSettingWearableFragment
import com.lanvalin.official.mreel.model.entity.NewXMyTackleReelType
import com.lanvalin.official.mreel.store.MReelStore
import com.lanvalin.official.mreel.utils.createMReelReelRequestReceiveService
import com.lanvalin.official.mreel.utils.getMyTacklesOfflineValue
import com.lanvalin.official.newx.NewXLowBatteryNotifyDialog
import com.lanvalin.official.newx.NewXManager
import com.lanvalin.official.newx.NewXManagerListener
import com.lanvalin.official.newx.NewXMyTackleManager
import com.lanvalin.official.newx.activity.NewXMaintenanceActivity
import com.lanvalin.official.newx.activity.NewXTackleRegistrationActivity
import com.lanvalin.official.newx.fragment.NewXLoadingDialogFragment
import com.lanvalin.official.newx.fragment.NewXSettingFragment
import com.lanvalin.official.newx.fragment.mydata.MyDataSummaryFragment
import com.lanvalin.official.newx.fragment.mydata.NewXMyDataFragment
import com.lanvalin.official.newx.fragment.myhistory.NewXMyHistoryFragment
import com.lanvalin.official.newx.model.NewXErrorViewErrorCode
import com.lanvalin.official.newx.model.ble.BleDeviceLocalStorage
import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity
import com.lanvalin.official.newx.service.ReelRequestReceiveService
import com.lanvalin.official.newx.store.NewXStorable
import com.lanvalin.official.newx.store.NewXStore
import com.lanvalin.official.utils.LoginOnlineState
import com.lanvalin.official.utils.MReelReelRequestReceiver
import com.lanvalin.official.utils.MReelReelRequestType
import com.lanvalin.official.utils.Settings
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.utils.isLogoutOrOffline
import com.lanvalin.official.utils.makeBoldText
import com.lanvalin.official.wakasagi.fragment.live.WakasagiLiveFragment
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.orhanobut.logger.Logger
import com.zalnevex.autobundle.AutoBundle
import com.zalnevex.autobundle.AutoBundleField

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The MReelManagerListener region below supplies the upload, sensor-alert and low-battery
 * callbacks. onTabChanged is an empty TabHost hook, because page changes are driven by the
 * TabLayout listener in setupTab.
 */
class NewXActivity : BaseActivity(), TabHost.OnTabChangeListener, MReelManagerListener, NewXManagerListener {
    /**
     * Managers and stores come from getInstance, so their state outlives this activity. onDestroy
     * detaches this activity from each manager it registered with in onResume.
     */
    private val myTackleManager: NewXMyTackleManager = NewXMyTackleManager.getInstance()
    private val newXManager: NewXManager = NewXManager.getInstance()
    /**
     * Holds subscriptions meant to live as long as the activity: auto-connect, hit-marker status
     * and device fetches. It is disposed only in onDestroy, and a disposed CompositeDisposable
     * disposes anything added to it afterwards straight away.
     */
    private val disposable = CompositeDisposable()
    /**
     * A var because subscribeStore disposes and replaces it on every onResume. Each resume
     * therefore holds exactly one set of store subscriptions instead of stacking duplicates.
     */
    private var storeDisposable = CompositeDisposable()
    /**
     * Replaced in the same way by subscribeNetworkConnectStatus, so that calling it again drops
     * the earlier network subscription.
     */
    private var networkDisposable = CompositeDisposable()
    private val store: NewXStorable = NewXStore.getInstance()
    private val mrStore: MReelStore = MReelStore.getInstance()
    private val mrManager: MReelManager = MReelManager.getInstance()
    private val imz100Manager: IMZ100ReelManager = IMZ100ReelManager.getInstance()
    private lateinit var binding: ActivityNewxBinding
    /**
     * Set by onTabUnselected to the position being left and read by changeToPreviousTab. Before
     * any tab change it is 0.
     */
    private var previousTab: Int = 0
    /**
     * Guards autoConnect. Every onResume subscribes to the first tackle emission, but only the
     * first one that fires, per activity instance, calls autoConnect.
     */
    private var isCallAutoConnected: Boolean = false
    /**
     * Filled by AutoBundle from the intent or the saved state. setupTab may overwrite it, applies
     * it through changeTab and then sets it to null, so state packed later carries no pending tab.
     */
    @AutoBundleField(required = false) var tabIndexPresentedOnCreate: Int? = null
    /**
     * Only createIntent sets this to 1. autoConnect shows the clock-reset pop-up when it sees 1
     * and writes 0 back, so a saved and restored instance does not show it again.
     */
    @AutoBundleField(required = false) var clockResetAndRelaunch: Int = 0

    /**
     * タブ選択で画面遷移したか
     * - タブ選択時 true
     * - onPause時 false
     */
    var transitionFlg = false

    /**
     * The coroutine that waits for RESUMED before showing the congratulations dialog. It is
     * cancelled before a new one starts, so at most one such dialog is pending at a time.
     */
    private var showSuccessHitMarkerDialogJob: Job? = null

    /**
     * Set back to false on each network change. The first of the sync success or failure callbacks
     * sets it to true, so only one getDevice call runs per change.
     */
    private var isDeviceFetched = false
    // MReelReelRequestTypeを受け取るReceiver
    var mReelReelRequestReceiver: MReelReelRequestReceiver? = null
    var isTackleListTimelineClicked: Boolean = false

    companion object {
        /**
         * Matched in onRequestPermissionsResult to pick out the notification permission result.
         */
        private const val REQUEST_NOTIFICATION_PERMISSION = 1000

        /**
         * Builds the intent through the generated AutoBundle builder. shouldPresentSettingTab
         * stores index 2, the tab whose reselection handler looks up NewXSettingFragment, and
         * shouldClockResetAndRelaunch stores 1. For example, createIntent(ctx, true) opens on tab
         * 2, unless setupTab overrides the index because no tackles are registered.
         */
        fun createIntent(
            context: Context,
            shouldPresentSettingTab: Boolean = false,
            shouldClockResetAndRelaunch: Boolean = false
        ): Intent {
            val builder = NewXActivityAutoBundle.builder()
            if (shouldPresentSettingTab) {
                builder.tabIndexPresentedOnCreate(2)
            }
            if (shouldClockResetAndRelaunch) {
                builder.clockResetAndRelaunch(1)
            }
            return builder.build(context)
        }
    }

    /**
     * The three hit-marker alert dialogs are kept in fields so that closeHitMakerDialog can
     * dismiss whichever is still showing before the next result is displayed.
     */
    private var existingErrAlertDialog: AlertDialog? = null
    private var noDataAlertDialog: AlertDialog? = null
    private var registErrAlertDialog: AlertDialog? = null

    /**
     * Runs on the main looper, so dialog calls are legal here. A message must carry an
     * MReelReelRequestType serialized under that class's full name as its key, and anything else
     * is ignored. onDestroy removes pending messages.
     */
    val updateHandler: Handler = @SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            val bundle = msg.data

            // メッセージを取り出す
            val requestType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // On API 33 and later the typed getSerializable overload is used. Older versions
                // fall back to the untyped call with a safe cast, so a value of the wrong type
                // becomes null instead of throwing.
                bundle.getSerializable(MReelReelRequestType::class.java.name, MReelReelRequestType::class.java)
            } else {
                bundle.getSerializable(MReelReelRequestType::class.java.name) as? MReelReelRequestType
            }
            // A fresh MReelReelRequestDialog is requested for each message that carries a valid
            // request type.
            if (requestType != null) MReelReelRequestDialog.show(supportFragmentManager, requestType)
        }
    }

    /**
     * The order matters here. AutoBundle must bind before setupTab reads
     * tabIndexPresentedOnCreate, and the binding must be inflated before setupTab and the
     * subscriptions touch its views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        binding = ActivityNewxBinding.inflate(layoutInflater)
        // On recreation the saved bundle wins over the launching intent. That keeps the cleared
        // tab index and the reset clock flag instead of replaying the original extras.
        if (savedInstanceState != null) AutoBundle.bind(this, savedInstanceState) else AutoBundle.bind(this)

        setContentView(binding.root)

        // ログイン状態を確認する
        myTackleManager.getLoginStatus()

        // ネットワークの接続状況を監視する
        subscribeNetworkConnectStatus()

        // Builds the pager and tabs. It may also select the starting tab, which fires the
        // tab-selection listener it installs.
        setupTab()

        subscribeAddHitMarkerStatus()
    }

    /**
     * Re-run on every resume, so each step below must tolerate repetition. The service starts
     * check whether the service is already running, subscribeStore replaces its own subscriptions,
     * and the listener registrations overwrite earlier ones.
     */
    override fun onResume() {
        super.onResume()
        createReelRequestReceiveService()
        createMReelReelRequestReceiveService(this)
        subscribeStore()

        // Waits for the first tackle list emission, so auto-connect starts only once the store has
        // produced a tackle list. If the store never emits, autoConnect never runs.
        store.myTackles.firstElement()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (!isCallAutoConnected) {
                    autoConnect()
                    isCallAutoConnected = true
                }
            }.addTo(disposable)

        // Login status is checked again here, on top of the check in onCreate, so it is refreshed
        // each time the screen returns.
        myTackleManager.getLoginStatus()

        binding.header.settingButton.setOnClickListener { CommonMenuFragment.show(supportFragmentManager) }
        // Replaces any pre-action a child screen installed through setActionForCommonMenuButton.
        // After a resume the button only opens the common menu.
        setActionForCommonMenuButton()

        binding.header.mreelLiveIndicatorLayout.setOnClickListener { startLiveFragment() }
        // All three reel managers report to this activity while it exists. The registrations stay
        // in place across pauses and are removed only in onDestroy.
        mrManager.setListener(this)
        newXManager.setListener(this)
        imz100Manager.setListener(this)

        // Restarts the header spinner on each resume. startAnimation replaces any animation
        // already running on that view.
        startHeaderLoadingRotation()

        // Hides the sync indicator on every resume. startedS3Upload shows it again when the
        // manager reports a new upload.
        stoppedS3Upload()
    }

    /**
     * A given showAction runs before the common menu opens, and null just opens the menu. The old
     * listener is cleared first, then replaced.
     */
    fun setActionForCommonMenuButton(showAction: (() -> Unit)? = null) {
        binding.header.settingButton.setOnClickListener(null)
        binding.header.settingButton.setOnClickListener{
            showAction?.invoke()
            CommonMenuFragment.show(supportFragmentManager)
        }
    }

    /**
     * MReel auto-connect starts only when none of the three reel managers reports a connection. On
     * Android 13 and later the notification permission is requested at the same time. The
     * clock-reset check is separate, so it runs even when a reel is already connected.
     */
    private fun autoConnect() {
        // MReel・Newx・imz100接続していなければ、MReelの自動接続
        if (!mrManager.isConnected() && !newXManager.isConnected() && !imz100Manager.isConnected()) {
            mrManager.autoConnect()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                showRequestPermissionDialog()
            }
        }
        // 時計リセット後の再起動時はダイアログを出す
        if (clockResetAndRelaunch == 1) {
            showClockResetPopUp()
            clockResetAndRelaunch = 0
        }
    }

    private fun showRequestPermissionDialog() {
        // The permission is requested only if it is not already granted, so later calls do nothing
        // once the user has allowed it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                REQUEST_NOTIFICATION_PERMISSION
            )
        }
    }

    /**
     * The result is only logged. An empty grantResults array, as for a cancelled request, is
     * treated the same as a denial, and nothing retries the request.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST_NOTIFICATION_PERMISSION -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Logger.d("Android13以降_権限付与")
                } else {
                    Logger.d("Android13以降_権限拒否")
                    // 拒否された場合,特に何もしない
                }
            }

            else -> {}
        }
    }

    /**
     * Subscriptions are disposed first so that no stream callback touches views during teardown.
     * Then reconnection and auto-connect work is cancelled and the listeners are detached. The
     * don't-show-again flags are cleared, so they last only for this activity's life.
     */
    override fun onDestroy() {
        disposable.dispose()
        storeDisposable.dispose()
        networkDisposable.dispose()
        newXManager.cancelReconnectingUnexpectedDisconnection()
        mrManager.cancelAutoConnectionAfterComplete()
        mrManager.cancelReconnectingUnexpectedDisconnection()
        mrManager.removeListener()
        mrManager.removeLifecycleObserver()
        newXManager.removeListener()
        imz100Manager.removeListener()
        resetShowAgainBrakeModeDialog()
        // A null token removes every queued callback and message on the handler, so no request
        // dialog is shown after destruction.
        updateHandler.removeCallbacksAndMessages(null)
        // The receiver is unregistered only if one was set, and the field is then set to null.
        mReelReelRequestReceiver?.let {
            unregisterReceiver(it)
        }
        mReelReelRequestReceiver = null
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Packs the AutoBundle fields after super, so the cleared tab index and clock flag are
        // what onCreate restores.
        AutoBundle.pack(this, outState)
    }

    /**
     * Overrides the starting tab only when no tackles are registered. Logged-out or offline users
     * are checked against the offline tackle list, and logged-in online users against the online
     * list. With no fishing months the tab is 2; with any fishing month it is 0. Example: logged
     * out, no offline tackles and an empty month list gives tab 2. When tackles do exist, the
     * index from the intent or saved state is kept.
     */
    private fun setupTab() {

        // マイタックル未登録の場合、釣果の有無で初期表示タブを決める
        if (Utils.checkLoginOnlineState(this).isLogoutOrOffline()) {
            if (store.getMyTacklesOfflineValue().isEmpty()) {
                if (store.listMonthExistsFishingValue.isEmpty()) {
                    tabIndexPresentedOnCreate = 2
                } else {
                    tabIndexPresentedOnCreate = 0
                }
            }
        } else if(store.myTacklesValue.isEmpty()) {
            if (store.listMonthExistsFishingValue.isEmpty()) {
                tabIndexPresentedOnCreate = 2
            } else {
                tabIndexPresentedOnCreate = 0
            }
        }

        // ViewPagerとTabLayoutの作成
        val adapter = ViewPagerAdapter(this)
        // offscreenPageLimit equals the page count, so every page fragment is kept. That lets the
        // lookups by fragment type in supportFragmentManager.fragments find pages the user has not
        // opened yet.
        val viewPager = binding.viewPager
        viewPager.adapter = adapter
        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        viewPager.offscreenPageLimit = adapter.itemCount
        // Swiping is disabled, so the page changes only through tab selection.
        viewPager.isUserInputEnabled = false

        // Titles are picked by position from a three-entry list. The adapter must therefore have
        // no more than three pages, or the lookup throws.
        TabLayoutMediator(binding.tabLayout, viewPager) { tab, position ->
            tab.text = getString(listOf(R.string.title_my_history, R.string.title_my_data, R.string.my_tackle_screen_name)[position])
        }.attach()

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Set on every selection, including ones made in code through changeTab. It is
                // reset to false in onPause.
                transitionFlg = true
                tab?.let { t ->
                    val newTabIndex = t.position
                    // Jumps straight to the page without a scrolling animation.
                    binding.viewPager.setCurrentItem(newTabIndex, false)
                    // version up suggest状態保持
                    val notShowAgainVersionUpDialogState = store.notShowAgainVersionUpDialog.value?.toNullable()
                    // 設定タブ以外が選択され、バージョンアップお勧めダイアログ状態が保持されている場合はリセットする
                    if (newTabIndex != 2 && !notShowAgainVersionUpDialogState.isNullOrEmpty()) {
                        store.notShowAgainVersionUpDialog.accept((Optional.toOptional(null)))
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Records the tab being left so that changeToPreviousTab can return to it.
                tab?.let { previousTab = it.position }
            }

            // Tapping the current tab again resets that tab's child stack. Tab 0 rebuilds the
            // history pager, tab 1 falls back to the common my-data screen, and tab 2 pops the
            // whole settings back stack.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                when (tab?.position) {
                    0 -> {
                        resetMyHistoryTabPage()
                    }
                    1 -> {
                        val fragment = supportFragmentManager.fragments.firstOrNull { it is NewXMyDataFragment }
                        fragment?.let { f ->
                            val childManager = f.childFragmentManager
                            val lastFragment = childManager.fragments.lastOrNull()
                            // Replaces the child only when the top screen is none of the four
                            // my-data screens. Tapping while one of them is on top changes
                            // nothing.
                            if (lastFragment !is MReelMyDataOfflineFragment &&
                                lastFragment !is MReelMyDataCommonFragment &&
                                lastFragment !is MReelMyDataSummaryFragment &&
                                lastFragment !is MyDataSummaryFragment) {
                                childManager.beginTransaction()
                                    .replace(R.id.container, MReelMyDataCommonFragment())
                                    .commit()
                            }
                        }
                    }
                    2 -> { //タブ再クリック時にバックスタックをクリアする
                        val fragment = supportFragmentManager.fragments.firstOrNull { it is NewXSettingFragment }
                        // With a null name and POP_BACK_STACK_INCLUSIVE, every entry on the
                        // settings fragment's child back stack is popped. Nothing happens if that
                        // fragment is not attached.
                        fragment?.childFragmentManager?.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    }
                }
            }
        })

        // Each tab gets a custom view whose icon is derived from its index.
        for (i in 0 until binding.tabLayout.tabCount) {
            binding.tabLayout.getTabAt(i)?.customView = getTabIcon(i, true)
        }

        // Applied only when an index is set, and cleared afterwards so it is used once.
        tabIndexPresentedOnCreate?.let { changeTab(it) }
        tabIndexPresentedOnCreate = null
    }

    /**
     * Tab 0 is reset to its first screen before selection. Selecting the tab that is already
     * selected makes TabLayout fire onTabReselected, which resets that tab again. An out-of-range
     * index gives a null tab, and that null is passed to selectTab.
     */
    fun changeTab(index: Int) {
        val tab = binding.tabLayout.getTabAt(index)
        if(tab?.position == 0) {
            resetMyHistoryTabPage()
        }
        binding.tabLayout.selectTab(tab)
    }

    // 自分の釣果タブの画面を削除し最初の画面を表示させる
    private fun resetMyHistoryTabPage() {
        // Does nothing if the history page fragment is not attached yet. Otherwise the container
        // always gets a new MReelMyHistoryTabPagerFragment, whatever is on top, so the previous
        // pager's state is discarded.
        val fragment = supportFragmentManager.fragments.firstOrNull { it is NewXMyHistoryFragment }
        fragment?.let { f ->
            val childManager = f.childFragmentManager
            val lastFragment = childManager.fragments.lastOrNull()
            if (lastFragment !is MReelMyHistoryTabPagerFragment) {
                childManager.beginTransaction().
                    replace(R.id.container, MReelMyHistoryTabPagerFragment()).commit()
            } else {
                childManager.beginTransaction().
                    replace(R.id.container, MReelMyHistoryTabPagerFragment()).commit()
            }
        }
    }

    private fun getTabIcon(index: Int, state: Boolean): View {
        // タブアイコンの表示設定
        val view = layoutInflater.inflate(R.layout.tab_icon, null)
        setTabState(view, index, state)
        return view
    }

    private fun setTabState(view: View, index: Int, state: Boolean): View {
        // The drawable is resolved by name, so index 1 looks up ic_tab_newx1. getIdentifier
        // returns 0 when no drawable has that name, so the resources must keep this naming
        // pattern.
        val imgResName = "ic_tab_newx$index"
        val res = resources.getIdentifier(imgResName, "drawable", packageName)
        view.findViewById<ImageView>(R.id.imageView).apply {
            setImageResource(res)
        }
        return view
    }

    private fun subscribeStore() {
        // Disposing and rebuilding on every resume keeps a single subscription per stream however
        // often the activity is resumed.
        storeDisposable.dispose(); storeDisposable = CompositeDisposable()

        // Every emission builds a new pop-up. Nothing prevents several from stacking if the alert
        // fires repeatedly.
        store.receiveReelClockResetAlert
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {
                showClockResetPopUp()
            }).addTo(storeDisposable)

        // The live indicator is shown only while jigging mode is starting and the connected tackle
        // id resolves to a non-empty name. The name comes from the online list when logged in
        // online with tackles, and from local offline tackles otherwise. jiggingModeIsStarting is
        // read only when a new tackle id arrives, so a change to it alone does not update the
        // indicator.
        CommonReelStore.getInstance().connectedTackleId
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { connectedTackleId ->
                if (!mrStore.jiggingModeIsStarting) {
                    binding.header.mreelLiveIndicatorLayout.isVisible = false
                    return@subscribeBy
                }

                val connectedReelName: String? = if (store.myTacklesValue.isNotEmpty() && Utils.checkLoginOnlineState(this) == LoginOnlineState.LoginOnline) {
                    store.myTacklesValue.find { entity -> entity.tackleId == connectedTackleId.toNullable() }?.tackleName
                } else {
                    val offlineTackles = mrManager.localStorageRepository.createOfflineMyTackles()
                    offlineTackles.find { entity -> entity.tackleId == connectedTackleId.toNullable() }?.tackleName
                }

                if (connectedReelName.isNullOrEmpty() || connectedTackleId == None) {
                    binding.header.mreelLiveIndicatorLayout.isVisible = false
                    return@subscribeBy
                }
                binding.header.reelNameTextView.text = getString(
                    R.string.mreel_live_indicator_message,
                    connectedReelName
                )
                binding.header.mreelLiveIndicatorLayout.isVisible = true

            }).addTo(storeDisposable)

        // 工事中設定の監視
        store.isConnectingMaintenance
            .filter { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {
                // ローカルの保守中情報を読み込む
                val message = store.connectingMaintenanceMessage.value ?: return@subscribeBy
                val period = store.connectingMaintenancePeriod.value ?: return@subscribeBy
                val intent = NewXMaintenanceActivity.createIntent(
                    this, message, period
                )
                startActivity(intent)
                finish()
            }).addTo(storeDisposable)
    }

    // 復旧処理にてリール時計リセット発動後にアプリ立ち上げた際のポップアップ
    private fun showClockResetPopUp() {
        // Builds a new dialog on each call, with the phrases from the string array shown in bold
        // inside the message text.
        AlertDialog.Builder(this).setMessage(
            getString(R.string.error_reel_clock_reset_text).makeBoldText(
                resources.getStringArray(R.array.error_reel_clock_reset_text_bold_text_list).toList()
            )
        ).setPositiveButton("OK") { dialog, _ ->
            dialog.dismiss()
        }.create().show()
    }

    /**
     * Only failures are handled: any error opens NewXErrorActivity with a scope built from the
     * throwable. Success produces no action here, unlike getDevice, which also closes the loading
     * dialog and applies a timeout.
     */
    fun getDevices() {
        myTackleManager.getDevices()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                Logger.e(it, "getDevices failed")
                // 異常系はエラー画面に遷移させる
                val title = getString(
                    R.string.title_reel_detail
                )
                val scope = NewXErrorViewErrorCode.buildFrom(it)
                val intent = NewXErrorActivity.createIntent(this, title, scope, true)
                startActivity(intent)
            }).addTo(disposable)
    }

    fun backToTop() {
        val intent = Intent(this, TopActivity::class.java)
        // With CLEAR_TOP and SINGLE_TOP, an existing TopActivity in the task is brought forward
        // and the activities above it are finished, this one included.
        intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
    }

    // よくある質問へ遷移
    fun startFAQWebView() {
        // Nothing starts when the URL config is missing. A null FAQ URL returns from
        // startFAQWebView itself, because let is inline.
        Settings.getUrlsConfigEntity(this)?.let { url ->
            val intent = Intent(this, WebviewActivity::class.java)
            intent.putExtra("url", url.faqURL ?: return)
            intent.putExtra("title", getString(R.string.reel_error_faq_title))
            startActivity(intent)
        }
    }

    // フラグに応じて連携〜登録の流れが開始される
    fun startNewXTackleRegistrationActivity(
        presentMyTackleUnregisteredFlag: Boolean = false
    ) {
        // The flag is passed on to the registration screen, which decides which step of the flow
        // to begin with.
        val intent = NewXTackleRegistrationActivity.createIntent(this, presentMyTackleUnregisteredFlag)
        startActivity(intent)
    }

    // 未ログインエラー表示
    private fun unLoginError() {
        // ダイアログ表示
        MReelInformationAlertUnLoggedInErrorDialog().show(
            supportFragmentManager,
            "MReelInformationAlertUnLoggedInErrorDialogTag"
        )
    }

    // Bluetooth未接続エラー表示
    private fun bleUnconnectedError() {
        // ダイアログ表示
        MReelInformationAlertBleUnconnectedErrorDialog().show(
            supportFragmentManager,
            "MReelInformationAlertUnLoggedInErrorDialogTag"
        )
    }

    /**
     * Checks run in order: the live login flag, then a connected tackle id, then a matching
     * offline tackle. The first failure shows its error dialog and stops. The settings tab is
     * selected next, and the reel type picks which live fragment to show inside it.
     */
    private fun startLiveFragment() {
        //ログイン時のみ
        if (!Settings.getMReelIsPresentLiveLoginFlag(this)){
            //ログイン未実施の場合
            unLoginError()
        } else {
            // The current connected tackle id is read once, as a snapshot, rather than subscribed
            // to.
            val connectedTackleId = CommonReelStore.getInstance().connectedTackleId.value?.toNullable()
            if (connectedTackleId == null) {
                //リール未接続の場合
                bleUnconnectedError()
            } else {
                // 遷移処理
                val myTackle =
                    store.getMyTacklesOfflineValue().find { it.tackleId == connectedTackleId }
                        ?: run {
                            //エラーでリール情報が取得できない場合の処理
                            bleUnconnectedError()
                            // This return exits startLiveFragment, so no tab change happens when
                            // the tackle cannot be found.
                            return
                        }
                //設定画面のタブをクリックする　※LiveFragmentはこの配下に作成される
                if (binding.tabLayout.selectedTabPosition != 2) {
                    // changeTab runs only when tab 2 is not already selected. Reselecting it would
                    // fire onTabReselected, which pops the whole settings back stack.
                    changeTab(2)
                }

                // VERTICAL reels get MReelLiveFragment and every other type gets
                // WakasagiLiveFragment. In both branches nothing happens if that live fragment is
                // already on top, and a wearable screen on top is just popped.
                when (myTackle.reelType) {
                    NewXMyTackleReelType.VERTICAL -> {
                        val settingFragment =
                            supportFragmentManager.fragments.firstOrNull { it is NewXSettingFragment }
                        settingFragment?.let {
                            //リール情報や連携の選択タブの場合はそのままLiveFragmentへ遷移する
                            when (settingFragment.childFragmentManager.fragments.lastOrNull()) {
                                is MReelLiveFragment -> {
                                    //最上部がLiveの場合は何もしない
                                    return
                                }
                                is MReelSettingWearableFragment -> {
                                    //WearableFragment表示中の場合は1つ戻す
                                    settingFragment.childFragmentManager.popBackStack()
                                    // Only the wearable screen is popped. No live fragment is
                                    // pushed in this case.
                                    return
                                }
                                else -> {
                                    // LiveFragmentを作成して遷移する
                                    val live = MReelLiveFragment.create(connectedTackleId)
                                    (settingFragment as NewXSettingFragment).replaceFragment(live)
                                }
                            }
                        }
                    }

                    else -> {
                        val settingFragment =
                            supportFragmentManager.fragments.firstOrNull { it is NewXSettingFragment }
                        settingFragment?.let {
                            //リール情報や連携の選択タブの場合はそのままLiveFragmentへ遷移する
                            when (settingFragment.childFragmentManager.fragments.lastOrNull()) {
                                is WakasagiLiveFragment -> {
                                    //最上部がLiveの場合は何もしない
                                    return
                                }
                                is MReelSettingWearableFragment -> {
                                    //WearableFragment表示中の場合は1つ戻す
                                    settingFragment.childFragmentManager.popBackStack()
                                    return
                                }
                                else -> {
                                    // LiveFragmentを作成して遷移する
                                    val live =
                                        WakasagiLiveFragment.create(
                                            connectedTackleId
                                        )
                                    (settingFragment as NewXSettingFragment).replaceFragment(
                                        live
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * マイデータタブへの切り替え
     */
    fun moveMyDataTackle() {
        // Switches to tab 1 without changing its content.
        changeTab(1)
    }

    /**
     * Switches to tab 1 and then picks content by login state. Online users get the detail screen
     * for the given tackle; everyone else gets the common my-data screen. If the my-data page
     * fragment is not attached, only the tab changes.
     */
    fun moveMyDataTackle(myTackle: NewXMyTackleEntity) {
        changeTab(1)

        val myDataFragment = supportFragmentManager.fragments.filterIsInstance<NewXMyDataFragment>().firstOrNull()
        myDataFragment?.let { f ->
            val childManager = f.childFragmentManager
            if (Utils.checkLoginOnlineState(this@NewXActivity) == LoginOnlineState.LoginOnline) {
                f.presentMyDataTackleFragment(myTackle)
            } else {
                // ログインオンライン以外は共通のマイデータ画面を表示する
                childManager.beginTransaction()
                    .replace(R.id.container, MReelMyDataCommonFragment())
                    .commit()
            }
        }
    }

    /**
     * Same pattern as startFAQWebView. A missing config or a missing warranty URL starts nothing.
     */
    fun startWarrantyView() {
        Settings.getUrlsConfigEntity(this)?.let { url ->
            val intent = Intent(this, WebviewActivity::class.java)
            intent.putExtra("url", url.imzLbTwCWarrantyURL ?: return)
            intent.putExtra("title", getString(R.string.main_unit_setting_reel_info_webview_warranty))
            startActivity(intent)
        }
    }

    /**
     * Same pattern for the SLP plus URL. A missing config or a missing URL starts nothing.
     */
    fun startSlpPlusView() {
        Settings.getUrlsConfigEntity(this)?.let { url ->
            val intent = Intent(this, WebviewActivity::class.java)
            intent.putExtra("url", url.imzLbTwCSlpPlusURL ?: return)
            intent.putExtra("title", getString(R.string.main_unit_setting_reel_info_webview_slpplus))
            startActivity(intent)
        }
    }

    /**
     * Returns an empty string when no bonded device is stored for the id.
     */
    fun getUpdatedAtLocalStorage(tackleID: String): String {
        val device = BleDeviceLocalStorage(this).getBondedDevice(tackleID)
        return device?.formattedUpdatedAt ?: ""
    }

    // サービスが起動していなければ起動する
    private fun createReelRequestReceiveService() {
        // Looks for a running service with ReelRequestReceiveService's class name. Because
        // onResume calls this each time, the service is started again in the foreground if it has
        // stopped.
        var serviceEnabled = false
        val serviceName = ReelRequestReceiveService::class.java.name
        for (info in (getSystemService(ACTIVITY_SERVICE) as ActivityManager).getRunningServices(Int.MAX_VALUE)) {
            if (serviceName == info.service.className) {
                serviceEnabled = true
                break
            }
        }
        if (!serviceEnabled) {
            startForegroundService(Intent(this, ReelRequestReceiveService::class.java))
        }
    }

    private fun startHeaderLoadingRotation() { // 回転を定義する
        // One full turn around the view's centre, every 2000 ms at a constant speed, repeating
        // without end.
        val rotate = RotateAnimation(0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f)
        rotate.duration = 2000
        rotate.interpolator = LinearInterpolator()
        rotate.repeatCount = Animation.INFINITE
        // fillAfter keeps the transformation from the last frame if the animation ends.
        rotate.fillAfter = true
        binding.header.headerLoading.startAnimation(rotate)
    }

    /**
     * Goes back to the tab recorded by onTabUnselected. Because changeTab is used, returning to
     * tab 0 also resets the history page.
     */
    fun changeToPreviousTab() {
        this.changeTab(this.previousTab)
    }

    // 設定タブ選択中のみ、TabLayoutの上に重なるオーバーレイ表示を切り替える
    fun setTabLayoutOverlayView(enableOverlay: Boolean) {
        // Takes effect only while tab 2 is selected. On other tabs the call is ignored and the
        // overlay keeps its last state.
        if (binding.tabLayout.selectedTabPosition == 2) {
            binding.tabLayoutOverlay.setShowsOverlayView(enableOverlay)
        }
    }

    // ブレーキモード・バージョンアップのもう一度表示しないフラグを初期化する
    fun resetShowAgainBrakeModeDialog() {
        // Writing an empty Optional clears each flag. onDestroy calls this, so the three choices
        // last no longer than this activity.
        store.notShowAgainBrakeModeNoticeDialog.accept((Optional.toOptional(null)))
        store.notShowAgainBrakeModeReleaseDialog.accept((Optional.toOptional(null)))
        store.notShowAgainVersionUpDialog.accept((Optional.toOptional(null)))
    }

    /** 共通メニューボタンの有効・無効を切り替える */
    fun switchCommonMenuClickListener(isEnabled: Boolean) {
        // Only enables or disables the button; its current click listener is left in place.
        binding.header.settingButton.isEnabled = isEnabled
    }

    // region MReelManagerListener

    /**
     * サーバーとデータ同期開始
     */
    override fun startedS3Upload() {
        // runOnUiThread runs at once on the main thread and posts from any other thread, so the
        // manager can call this from wherever it works.
        runOnUiThread {
            binding.header.duringCommunicationView.isVisible = true
        }
    }

    /**
     * サーバーとデータ同期終了
     */
    override fun stoppedS3Upload() {
        // Called from onResume as well as by the manager, so the indicator starts hidden.
        runOnUiThread {
            binding.header.duringCommunicationView.isVisible = false
        }
    }

    override fun presentSensorDataAlert(type: MReelManager.SensorDataAlertType, registered: Boolean) {
        // The when covers both alert types. Type80 maps to false and Type100 to true, and that
        // flag is passed to the dialog. registered then picks which of the two dialog classes is
        // shown.
        val dialogType = when (type) {
            MReelManager.SensorDataAlertType.Type80 -> false
            MReelManager.SensorDataAlertType.Type100 -> true
        }
        runOnUiThread {
            if (registered) {
                MReelInformationAlertSensorDataRegisteredDialog.show(supportFragmentManager, dialogType)
            } else {
                MReelInformationAlertSensorDataNotRegisteredDialog.show(supportFragmentManager, dialogType)
            }
        }
    }

    /**
     * 低電圧アラート
     */
    override fun lowBatteryNotifyAlert() {
        // Each call asks for the dialog, marshalled to the main thread.
        runOnUiThread {
            NewXLowBatteryNotifyDialog.show(supportFragmentManager)
        }
    }

    // endregion
    /**
     * ネットワーク状態の監視を購読する
     */
    private fun subscribeNetworkConnectStatus() {
        // Rebuilding the composite means a repeated call replaces the earlier subscription.
        // skip(1) drops the first emission, and distinctUntilChanged passes only real changes. For
        // example, the emissions true, true, false reach the subscriber as true, false.
        networkDisposable.dispose()
        networkDisposable = CompositeDisposable()
        store.networkConnectStatus.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            // 監視開始時にイベントを発行しないようにする
            .skip(1)
            .distinctUntilChanged()
            .subscribe {
                // Reset before syncing so that this change gets its own device fetch.
                isDeviceFetched = false
                // ログインオンラインの場合、同期後にデバイス情報を取得する
                if (Utils.checkLoginOnlineState(this) == LoginOnlineState.LoginOnline) {
                    // The loading dialog is shown only for logged-in online users, and getDevice
                    // closes it once the fetch finishes or fails. For any other login state
                    // nothing happens on a network change.
                    NewXLoadingDialogFragment.presentLoadingDialog(supportFragmentManager, true)
                    // AmplifyBackendと同期を取る
                    MReelManager.getInstance().mrAmplifyRestorationManager.sync({
                        if (!isDeviceFetched) {
                            isDeviceFetched = true
                            getDevice()
                        }
                    }, {
                        if (!isDeviceFetched) {
                            isDeviceFetched = true
                            // 同期に失敗した場合もデバイス情報を取得する
                            getDevice()
                        }
                    }, false)
                }
            }.addTo(networkDisposable)
    }

    private fun subscribeAddHitMarkerStatus() {
        mrManager.resetAddHitMarkerStatus()
        // The loading dialog is shown only while the status is IS_REGISTERING; every other status
        // dismisses it. Each outcome handler resets the manager's status and wait flag before it
        // shows its dialog.
        mrManager.addHitMarkerStatus.observeOn(AndroidSchedulers.mainThread()).subscribe { status ->
                changeLoading(status == MReelManager.AddHitMarkerStatus.IS_REGISTERING)
                when (status) {
                    MReelManager.AddHitMarkerStatus.REGISTRATION_COMPLETE -> {
                        mrManager.resetAddHitMarkerStatus()
                        mrManager.resetAddHitMarkerWaitFlag()
                        // The catch time is read before it is reset, then passed on with the
                        // marking time list, to which the success dialog appends it.
                        val fishingCatchAt = mrManager.getFishingCatchAt()
                        mrManager.resetFishingCatchAt()
                        showSuccessRegisterFishingMarkDialog(fishingCatchAt.toInt(), mrManager.getFishingMarkingTimeList() as MutableList<Long>)
                    }
                    MReelManager.AddHitMarkerStatus.ALREADY_REGISTERED -> showExistingErrAlertDialog()
                    MReelManager.AddHitMarkerStatus.CANNOT_REGISTER -> showNoDataAlertDialog()
                    MReelManager.AddHitMarkerStatus.REGISTRATION_FAILED -> showErrorRegisterFishingMarkDialog()
                    else -> {}
                }
            }.addTo(disposable)
    }
    private fun changeLoading(present: Boolean) {
        if (present) {
            NewXLoadingDialogFragment.presentLoadingDialog(supportFragmentManager, true)
        } else {
            NewXLoadingDialogFragment.dismissLoadingDialog(supportFragmentManager)
        }
    }
    /**
     * Appends the catch time to the list it is given, closes any other hit-marker dialog and
     * vibrates. A pending congratulations job is replaced, and the new one waits until the
     * activity is resumed.
     */
    private fun showSuccessRegisterFishingMarkDialog(fishingCatchAt: Int, fishingMarkingTimeList: MutableList<Long>) {
        fishingMarkingTimeList.add(fishingCatchAt.toLong())
        closeHitMakerDialog()
        vibration()
        showSuccessHitMarkerDialogJob?.cancel()
        showSuccessHitMarkerDialogJob = null
        try {
            showSuccessHitMarkerDialogJob = lifecycleScope.launch {
                // repeatOnLifecycle would run the block again on every resume. Cancelling its own
                // job right after the first show makes the dialog appear once.
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    MReelLiveFishingCatchCongratulationsFragment.show(this@NewXActivity, supportFragmentManager, fishingCatchAt)
                    showSuccessHitMarkerDialogJob?.cancel()
                    showSuccessHitMarkerDialogJob = null
                }
            }
        } catch (e: Exception) {
            Logger.d("ヒットマーカー登録ダイアログ表示エラー：$e")
        }
    }
    /**
     * Clears the manager's status and closes earlier dialogs before showing the already-registered
     * alert. The dialog is kept in a field so a later result can dismiss it.
     */
    private fun showExistingErrAlertDialog() {
        mrManager.resetAddHitMarkerStatus()
        mrManager.resetAddHitMarkerWaitFlag()
        closeHitMakerDialog()
        vibration()
        existingErrAlertDialog = AlertDialog.Builder(this)
            .setMessage(R.string.mreel_the_day_fishing_mark_register_existing_error_message)
            .setPositiveButton(R.string.newx_alert_dialog_ok, null)
            .create()
        existingErrAlertDialog?.show()
    }
    /**
     * Same sequence as the already-registered alert, but with the no-data message.
     */
    private fun showNoDataAlertDialog() {
        mrManager.resetAddHitMarkerStatus()
        mrManager.resetAddHitMarkerWaitFlag()
        closeHitMakerDialog()
        vibration()
        noDataAlertDialog = AlertDialog.Builder(this)
            .setMessage(R.string.mreel_live_selection_no_data_alert_message)
            .setPositiveButton(R.string.newx_alert_dialog_ok, null)
            .create()
        noDataAlertDialog?.show()
    }
    /**
     * Same sequence, but with the registration-failure message.
     */
    private fun showErrorRegisterFishingMarkDialog() {
        mrManager.resetAddHitMarkerStatus()
        mrManager.resetAddHitMarkerWaitFlag()
        closeHitMakerDialog()
        vibration()
        registErrAlertDialog = AlertDialog.Builder(this)
            .setMessage(R.string.mreel_the_day_fishing_mark_register_error_message)
            .setPositiveButton(R.string.newx_alert_dialog_ok, null)
            .create()
        registErrAlertDialog?.show()
    }
    private fun closeHitMakerDialog() {
        // Each kept dialog is dismissed only if it is still showing; null entries are skipped.
        listOf(existingErrAlertDialog, noDataAlertDialog, registErrAlertDialog).forEach { dialog ->
            dialog?.let {
                if (it.isShowing) it.dismiss()
            }
        }
        // The congratulations dialog is closed only when it reports itself as displayed.
        if (MReelLiveFishingCatchCongratulationsFragment.getDisplayingFlag()) {
            MReelLiveFishingCatchCongratulationsFragment.closeDialog()
        }
    }
    private fun vibration() {
        // If the VibratorManager service is missing, the safe casts make this do nothing. A 300 ms
        // single pulse is used, and -1 is VibrationEffect.DEFAULT_AMPLITUDE.
        val vibratorManager = getSystemService(VIBRATOR_MANAGER_SERVICE) as? VibratorManager
        val vibrator = vibratorManager?.defaultVibrator
        vibrator?.vibrate(VibrationEffect.createOneShot(300, -1))
    }

    // デバイス情報を取得し、完了後にローディングを閉じる
    private fun getDevice() {
        // Fails after 30000 ms if no result arrives. The loading dialog is dismissed on success,
        // on error and on timeout, so it never stays open indefinitely.
        myTackleManager.getDevices()
            .timeout(30000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = {
                    NewXLoadingDialogFragment.dismissLoadingDialog(supportFragmentManager)
                },
                onError = {
                    NewXLoadingDialogFragment.dismissLoadingDialog(supportFragmentManager)
                }).addTo(disposable)
    }

    override fun onPause() {
        super.onPause()
        // Cleared on every pause, so it is true only between a tab selection and the next pause.
        transitionFlg = false
    }

    /**
     * Left empty; tab changes are handled by the TabLayout listener in setupTab.
     */
    override fun onTabChanged(tabId: String?) { }

}
