/*
 * Runs the pairing step of reel registration: it lists the BLE reels passed in, and when one is
 * tapped it runs the permission chain, makes sure the reel is bonded, connects through the manager
 * that fits the reel's service UUID, and reads the reel's main-unit information. Bond results from
 * system broadcasts, from the caution dialog and from startDeviceScan itself all go into the
 * deviceBonded relay. One subscription on that relay picks the connect path. After connecting, the
 * reel's serial and model number are looked up among the account's tackles when online, or among
 * locally stored bonded devices otherwise. That lookup leads either to refreshing the stored
 * record and moving to the connected screens, or to a registration fragment. Three busy relays
 * drive the loading dialog, and a 50-second main-looper task shows the failure dialog if nothing
 * cancels it first.
 */
package com.lanvalin.official.common

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.amazonaws.amplify.generated.graphql.MyTacklesQuery
import com.lanvalin.official.R
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.activity.NewXErrorActivity
import com.lanvalin.official.common.ble.ReelMainUnitInformationTransMissionRequest
import com.lanvalin.official.databinding.FragmentMreelInitialPairingBinding
import com.lanvalin.official.entity.BleDevice
import com.lanvalin.official.fragment.RegisterMyTackleFragmentAutoBundle
import com.lanvalin.official.imz100.model.ble.IMZ100ReelConstants
import com.lanvalin.official.mreel.fragment.MReelPairingConnectableFragment
import com.lanvalin.official.mreel.fragment.initial.MReelInitialRegisterFragmentAutoBundle
import com.lanvalin.official.mreel.fragment.setting.MReelProductNameMasterModelNumber
import com.lanvalin.official.mreel.model.MReelConstants
import com.lanvalin.official.mreel.model.MReelTabTransitionEnum
import com.lanvalin.official.mreel.model.ble.request.MReelReelRequest
import com.lanvalin.official.mreel.model.entity.NewXMyTackleReelType
import com.lanvalin.official.newx.fragment.NewXLoadingDialogFragment
import com.lanvalin.official.newx.model.NewXConstants
import com.lanvalin.official.newx.model.NewXErrorViewErrorCode
import com.lanvalin.official.newx.model.NewXMyTackleConnectionException
import com.lanvalin.official.newx.model.ble.BleBondedDevice
import com.lanvalin.official.newx.model.ble.BleDeviceLocalStorage
import com.lanvalin.official.newx.model.ble.request.NewXReelRequest
import com.lanvalin.official.newx.model.entity.setting.MyTackleSettingDetail
import com.lanvalin.official.newx.model.entity.setting.PincushionSettingDetail
import com.lanvalin.official.newx.utils.filterByBrake
import com.lanvalin.official.repository.GraphQLQueryRepository
import com.lanvalin.official.utils.AnalyticsHelper
import com.lanvalin.official.utils.ConnectingSystemLauncher
import com.lanvalin.official.utils.FAQLauncher
import com.lanvalin.official.utils.LoginOnlineState
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.utils.compareVersions
import com.lanvalin.official.utils.isResuming
import com.lanvalin.official.wakasagi.fragment.WakasagiPairingConnectableFragment
import com.lanvalin.official.wakasagi.fragment.setting.WakasagiProductNameMasterModelNumber
import com.lanvalin.official.wakasagi.model.WakasagiConstants
import com.lanvalin.official.webapi.request.CognitoFetchHelper
import com.gojuno.koptional.toOptional
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.orhanobut.logger.Logger
import com.trello.rxlifecycle3.components.support.RxFragment
import com.zalnevex.autobundle.AutoBundle
import com.zalnevex.autobundle.AutoBundleField
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlin.Pair

/**
 * Acts as the adapter's tap listener and implements the MReel and Wakasagi pairing interfaces. The
 * manager, mrManager and imz100reelManager objects and the permission and support checks are not
 * declared here; they are reached through the supertypes.
 */
class ReelPairingFragment : ReelConnectableFragment(),
    ReelPairingRecyclerViewAdapter.NewXPairingDevicesListener,
    MReelPairingConnectableFragment,WakasagiPairingConnectableFragment  {
    companion object {

        /**
         * Builds the fragment through the generated AutoBundle builder, which stores the device
         * list in the arguments. onCreate binds it back into bluetoothDevices, so that field must
         * not be read before onCreate runs.
         */
        fun create(bluetoothDevices: ArrayList<BleDevice>): ReelPairingFragment =
            ReelPairingFragmentAutoBundle.builder(
                bluetoothDevices
            ).build()

        /**
         * Request code for the fine-location permission request; onRequestPermissionsResult routes
         * only this code, to hasPermissionLocation.
         */
        private const val REQUEST_CODE_ENABLE_LOCATION = 102
    }

    /**
     * Filled by AutoBundle.bind in onCreate; onViewCreated hands this same list to the recycler
     * adapter as the rows to show.
     */
    @AutoBundleField
    lateinit var bluetoothDevices: ArrayList<BleDevice>

    /**
     * Carries (MAC address, bonded) pairs from pairingReceiver, the caution dialog and
     * startDeviceScan. As a PublishRelay it keeps no last value, so only events emitted after
     * startDeviceScan subscribes reach the connect logic.
     */
    private val deviceBonded = PublishRelay.create<Pair<String, Boolean>>()

    /**
     * Non-null only between onCreateView and onDestroyView. The binding getter throws through !!
     * if it is read outside that window.
     */
    private var _binding: FragmentMreelInitialPairingBinding? = null
    private val binding: FragmentMreelInitialPairingBinding get() = _binding!!

    /**
     * Set by onClickConnect; startDeviceScan reads it and stops with the spinner off when it is
     * null.
     */
    private var selectedDevice: BleDevice? = null
    private lateinit var recyclerViewAdapter: ReelPairingRecyclerViewAdapter
    /**
     * isScanning, isCommunicating and isFetching are the three busy flags handed to the loading
     * dialog helper in onCreate. Each starts false, and a BehaviorRelay replays its latest value,
     * so a later subscriber still sees the current state.
     */
    private val isScanning = BehaviorRelay.createDefault(false)
    private val isCommunicating = BehaviorRelay.createDefault(false)
    /**
     * Raised during the online tackle lookup, and cleared by the registration, offline, MReel
     * update and outdated-firmware paths.
     */
    private val isFetching = BehaviorRelay.createDefault(false) // ログイン中の引き取り中くるくるフラグ
    /**
     * Collects every Rx subscription of the fragment and is disposed only in onDestroy. Once
     * disposed, a CompositeDisposable disposes anything added later straight away.
     */
    private val disposable = CompositeDisposable()
    /**
     * Lazy, so requireContext is not called until the first online tackle lookup, when the
     * fragment is attached.
     */
    private val graphQLQueryRepository by lazy { GraphQLQueryRepository(requireContext()) }
    /**
     * Last MReel-format main-unit information handed to the registration fragment. The
     * NotDisconnected error branches of the MReel, Wakasagi and IMZ100 connect methods consult it.
     */
    private var request: MReelReelRequest.MainUnitInformationTransMissionRequest? = null
    /**
     * Last NewX-format main-unit information handed to the registration fragment.
     * connectAndRequestMainUnitInformation reuses it when a non-NewX UUID connection reports
     * NotDisconnected.
     */
    private var requestNewX: NewXReelRequest.MainUnitInformationTransMissionRequest? = null
    /**
     * Main-looper handler that runs the pairing timeout; runnable keeps the posted task so
     * cancelTimeOut can remove it.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var runnable: Runnable? = null
    /**
     * The current subscription to deviceBonded. startDeviceScan removes it from the composite,
     * which also disposes it, before subscribing again.
     */
    private var deviceBondedDisposable: Disposable? = null

    /**
     * Counts bond events that did not report this device as bonded; onClickConnect and each
     * BOND_BONDED broadcast reset it to 0.
     */
    private var retryCnt = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything reads bluetoothDevices, since it copies the arguments written
        // by create into the AutoBundleField.
        AutoBundle.bind(this)

        // Binds the three busy relays to the loading dialog in the child fragment manager. The
        // returned subscription joins disposable, so it lasts until onDestroy rather than
        // following the view.
        NewXLoadingDialogFragment.subscribePresentingLoading(
            childFragmentManager,
            listOf(
                isScanning,
                isCommunicating,
                isFetching
            ),
            isResuming(),
        ).addTo(disposable)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent container; the result is kept in _binding until onDestroyView.
        _binding = FragmentMreelInitialPairingBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // ContextがnullかつrequireContext呼び出しで落ちるのを回避
        context?.let { context ->
            // AnalyticsHelperに画面名を登録
            AnalyticsHelper.Companion.NewX.sendScreenName(context.getString(R.string.registration_step2_screen_name))
            // The adapter gets this fragment as its listener, so a row tap calls onClickConnect.
            recyclerViewAdapter = ReelPairingRecyclerViewAdapter(context, this)
            with(binding.bleDeviceRecyclerView) {
                adapter = recyclerViewAdapter
                layoutManager = LinearLayoutManager(context)
            }
            // Shows exactly the device list passed in through create; no new scan for the list
            // happens on this screen.
            recyclerViewAdapter.list = bluetoothDevices

            setupFAQ()

            // The on-screen return button pops the parent manager's back stack, returning to the
            // previous fragment.
            binding.secondReturnButton.setOnClickListener {
                parentFragmentManager.popBackStack()
            }

            // Registered against the view lifecycle with enabled set to false, so it does not
            // intercept Back until something enables it. When it runs, it pops if the parent has
            // back-stack entries; otherwise it disables itself and redispatches Back to the next
            // callback.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, false) {
                if (isAdded && parentFragmentManager.backStackEntryCount > 0) {
                    parentFragmentManager.popBackStack()
                } else {
                    isEnabled = false
                    requireActivity().onBackPressedDispatcher.onBackPressed() // 直前のOnBackPressedDispatcherに戻す
                }
            }

            // Listens only for bond-state changes, which pairingReceiver turns into deviceBonded
            // events; onDestroyView undoes this registration.
            val filter = IntentFilter()
            filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
            activity?.registerReceiver(pairingReceiver, filter)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Matches the code 100 that presentPairingReconnectionCommunicationFailure passes to
        // startActivityForResult. The pop happens for any result code the error screen returns.
        if (requestCode == 100) {
            // 接続に失敗したフラグメント1 (初期登録画面2) を破棄
            parentFragmentManager.popBackStack()
        }
    }

    // region view appearance setup
    private fun setupFAQ() {
        // テキストに下線をつける
        binding.faqLayout.faqText.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        // テキストクリックでFAQを開く
        binding.faqLayout.faqText.setOnClickListener {
            // Runs only on a click, that is while the view, and with it the fragment's context,
            // exists.
            FAQLauncher.startFAQWebView(requireContext())
        }
    }
    // endregion

    override fun onDestroyView() {
        // Removes the pending timeout first, so presentPairingFailure is not run after the view is
        // gone.
        cancelTimeOut()
        // Detaching the adapter drops the RecyclerView's reference to it before the binding is
        // released.
        binding.bleDeviceRecyclerView.adapter = null
        // Undoes the registration made in onViewCreated, so bond broadcasts stop reaching
        // deviceBonded once the view is destroyed.
        activity?.unregisterReceiver(pairingReceiver)
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Ends every subscription of the fragment, including the loading-dialog binding from
        // onCreate and any pending connect, lookup or settings-sync chain.
        disposable.dispose()
        super.onDestroy()
    }

    // NewXPairingDevicesListener
    override fun onClickConnect(device: BleDevice) {
        // Remembers the tapped device for startDeviceScan and restarts the bond retry count for
        // this attempt.
        selectedDevice = device
        retryCnt = 0
        checkSupportBluetoothAndNetworkAvailable()
    }

    private fun checkSupportBluetoothAndNetworkAvailable() {
        // Stops without any message when the support check fails; otherwise the spinner is raised
        // before the permission checks begin.
        if (!checkSupportsBluetoothLE()) return

        // くるくるアニメーションを表示する
        isScanning.accept(true)

        // The chain continues below: a granted scan permission leads to checkPermissionBluetooth,
        // and a granted Bluetooth permission leads to startDeviceScan.
        checkPermissionScan()
    }

    /**
     * A denial drops the spinner and shows the denied notice. A grant keeps the spinner up and
     * moves on to the Bluetooth permission check.
     */
    override fun hasPermissionScan(hasPermission: Boolean) {
        if (hasPermission) {
            isScanning.accept(true)
            checkPermissionBluetooth()
        } else {
            isScanning.accept(false)
            presentPermissionScanDenied()
        }
    }

    /**
     * Last permission step: a grant starts the bond step in startDeviceScan, while a denial only
     * drops the spinner, with no message.
     */
    override fun hasPermissionBluetooth(hasPermission: Boolean) {
        if (hasPermission) {
            isScanning.accept(true)
            startDeviceScan()
        } else {
            // 拒否
            isScanning.accept(false)
        }
    }

    /**
     * Requests ACCESS_FINE_LOCATION only if it is not yet granted. If nothing is missing it calls
     * hasPermissionLocation(true) directly; otherwise the answer arrives through
     * onRequestPermissionsResult with REQUEST_CODE_ENABLE_LOCATION.
     */
    private fun checkPermissionLocation() {
        val permissions = listOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
        )

        val deniedPermissions = permissions.filter {
            ContextCompat.checkSelfPermission(requireContext(), it) != PackageManager.PERMISSION_GRANTED
        }
        if (deniedPermissions.isEmpty()) {
            hasPermissionLocation(true)
            return
        }
        requestPermissions(deniedPermissions.toTypedArray(), REQUEST_CODE_ENABLE_LOCATION)

    }

    /**
     * A grant continues like hasPermissionBluetooth. A denial shows a dialog whose OK opens the
     * app's details settings, and nothing is shown when the fragment has no context.
     */
    private fun hasPermissionLocation(hasPermission: Boolean) {
        if (hasPermission) {
            isScanning.accept(true)
            startDeviceScan()
        } else {
            // 拒否
            isScanning.accept(false)
            val context = getContext() ?: return
            AlertDialog.Builder(context)
                .setMessage(R.string.newx_location_permission_required_smaller_than_s)
                .setPositiveButton(R.string.newx_alert_dialog_ok) { _, _ ->
                    Utils.presentApplicationDetailsSettings(context)
                }
                .create()
                .show()
        }
    }

    /**
     * Runs the bond step for selectedDevice: it posts the timeout, subscribes to deviceBonded to
     * choose the connect method, then starts bonding, shows the caution dialog, or emits a bonded
     * event at once.
     */
    private fun startDeviceScan() {
        val bleDevice = selectedDevice
        if (bleDevice == null) {
            isScanning.accept(false)
            return
        }
        val macAddress = bleDevice.deviceAddress
        // Raised here and lowered by the failure, caution and lookup paths; the timeout task below
        // is the fallback when none of them runs.
        isCommunicating.accept(true)

        cancelTimeOut()
        // Replaces any earlier timeout task. With 50000 ms, a tap that gets stuck in bonding or
        // connecting ends in the connection-failure dialog after 50 seconds.
        runnable = Runnable {
             Logger.d("接続タイムアウト")
             presentPairingFailure()
        }
        handler.postDelayed(runnable!!, 50000)

        // Drops the previous attempt's subscription, so only one subscription at a time reacts to
        // deviceBonded.
        deviceBondedDisposable?.let { disposable.remove(it) }
        deviceBondedDisposable = deviceBonded
            .subscribe { (address, isBond) ->
                if (address == macAddress && isBond) {
                    when (bleDevice.serviceUuid) {
                        WakasagiConstants.BLE_SERVICE_UUID -> {
                            connectAndRequestMainUnitInformationForWakasagi(bleDevice)
                        }
                        MReelConstants.BLE_SERVICE_UUID -> {
                            connectAndRequestMainUnitInformationForMReel(bleDevice)
                        }
                        NewXConstants.BLE_SERVICE_UUID -> {
                            connectAndRequestMainUnitInformation(bleDevice)
                        }
                        IMZ100ReelConstants.BLE_SERVICE_UUID -> {
                            connectAndRequestMainUnitInformationForIMZ100(bleDevice)
                        }
                        else -> {
                            connectAndRequestMainUnitInformation(bleDevice)
                        }
                    }
                } else {
                    // Any other event, such as a BOND_NONE for this address or a bond change of
                    // another device, counts as a retry. With retryCnt at 0, 1 or 2, the count is
                    // raised and a bonded event for this address is re-emitted, which this same
                    // subscription handles at once by connecting. The fourth such event, at
                    // retryCnt 3, resets the count and opens the reconnection error screen.
                    if (retryCnt <= 2) {
                        retryCnt++
                        deviceBonded.accept(macAddress to true)
                    } else {
                        retryCnt = 0
                        presentPairingReconnectionCommunicationFailure()
                    }
                }
            }.addTo(disposable)

        // getRemoteDevice builds a device object for the stored MAC address, and its bondState
        // decides whether bonding is still needed.
        val bluetoothManager =
            context?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val bluetoothAdapter = bluetoothManager.adapter
        val device: BluetoothDevice? = bluetoothAdapter.getRemoteDevice(macAddress)
        val state = device?.bondState
        Logger.d("state / $state")
        // An unbonded NewX reel starts system bonding with createBond and waits for
        // pairingReceiver's broadcast. Unbonded Wakasagi, MReel and IMZ100 reels show the caution
        // dialog, whose OK emits the bonded event. An unbonded reel with any other UUID just
        // returns.
        if (state != BluetoothDevice.BOND_BONDED) {
            when(bleDevice.serviceUuid) {
                NewXConstants.BLE_SERVICE_UUID -> device?.createBond()
                WakasagiConstants.BLE_SERVICE_UUID -> {
                    showMReelPairingCaution(bleDevice)
                    return
                }
                MReelConstants.BLE_SERVICE_UUID -> {
                    showMReelPairingCaution(bleDevice)
                    return
                }
                IMZ100ReelConstants.BLE_SERVICE_UUID -> {
                    showMReelPairingCaution(bleDevice)
                    return
                }
                else -> {
                    return
                }
            }
            return
        }
        // For a device that is already bonded, the MReel path also checks the adapter's
        // bonded-device list; every other UUID emits the bonded event right away.
        when(bleDevice.serviceUuid) {
            MReelConstants.BLE_SERVICE_UUID -> {
                // A bonded device counts when its whole address matches the pattern built from
                // macAddress. If none matches, the caution dialog is shown instead of connecting.
                val isBonded = bluetoothAdapter.bondedDevices.any {
                    val regex = Regex(macAddress)
                    regex.matches(it.address)
                }
                if (isBonded) {
                    // The relay calls the subscription above on this same thread, so connecting
                    // starts before startDeviceScan returns.
                    deviceBonded.accept(macAddress to true)
                } else {
                    showMReelPairingCaution(bleDevice)
                }
                return
            }
            else -> {
                deviceBonded.accept(macAddress to true)
            }
        }
    }

    // デバイスが使用しているbondingの状態変化を検知する
    private val pairingReceiver = object : BroadcastReceiver() {
        // Registered without a handler, so it runs on the main thread for the bond change of any
        // device; the startDeviceScan subscription decides whether the address is the tapped one.
        override fun onReceive(context: Context?, intent: Intent?) {
            if (context == null || intent == null) return
            when (intent.action) {
                BluetoothDevice.ACTION_BOND_STATE_CHANGED -> {
                    val device: BluetoothDevice? = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
                    if (device != null) {
                        val macAddress = device.address
                        // -1 stands for a missing extra and matches none of the three branches, so
                        // such a broadcast is ignored.
                        val state = intent.getIntExtra(
                            BluetoothDevice.EXTRA_BOND_STATE, -1
                        )
                        when(state) {
                            // A dropped or failed bond is forwarded as not bonded, which the
                            // startDeviceScan subscription counts against retryCnt.
                            BluetoothDevice.BOND_NONE -> {
                                Logger.d("ACTION_BOND_STATE_CHANGED: BOND_NONE ($state)")
                                deviceBonded.accept(macAddress to false)
                            }
                            // The in-progress state is only logged; the outcome arrives in a later
                            // broadcast.
                            BluetoothDevice.BOND_BONDING -> {
                                Logger.d("ACTION_BOND_STATE_CHANGED: BOND_BONDING ($state)")
                            }
                            BluetoothDevice.BOND_BONDED -> {
                                // A finished bond clears the retry count before the event is
                                // forwarded, so earlier failed events stop counting toward the
                                // limit.
                                retryCnt = 0
                                Logger.d("ACTION_BOND_STATE_CHANGED: BOND_BONDED ($state)")
                                deviceBonded.accept(macAddress to true)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Connects a NewX or unknown-UUID reel through manager and keeps only the first main-unit
     * information reply, delivered on the main thread; if the stream ends with no value, onError
     * runs.
     */
    private fun connectAndRequestMainUnitInformation(bleDevice: BleDevice) {
        manager.connectAndRequestMainUnitInformation(address = bleDevice.deviceAddress)
            .toObservable()
            .filterByBrake(isResuming())
            .firstOrError()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Logger.e(it, "IMZ 接続失敗")
                    if (it is NewXMyTackleConnectionException.NotDisconnected) {
                        // On NotDisconnected, a NewX-UUID device gets no handling here. Any other
                        // UUID proceeds with the requestNewX kept from an earlier registration
                        // hand-off, or shows the failure dialog when there is none.
                        when(bleDevice.serviceUuid) {
                            NewXConstants.BLE_SERVICE_UUID -> {
                            }
                            else -> {
                                requestNewX?.let { request ->
                                    mainUnitInformationAccepted(bleDevice, request)
                                } ?: presentPairingFailure()
                            }
                        }
                    } else {
                        // Any other error ends the attempt with the failure dialog, which also
                        // cancels the timeout and drops two spinners.
                        presentPairingFailure()
                    }

                },
                onSuccess = {
                    Logger.d("IMZ 接続成功")
                    mainUnitInformationAccepted(bleDevice, it)
                }
            ).addTo(disposable)
    }

    /**
     * Decides where a NewX-format reel goes after connecting. Online, it looks for an active
     * account tackle with the same serial and model number; when not online, or when that lookup
     * fails, it uses locally stored devices instead.
     */
    private fun mainUnitInformationAccepted(
        bleDevice: BleDevice,
        request: NewXReelRequest.MainUnitInformationTransMissionRequest
    ) {
        val context = requireContext()
        // Any state other than LoginOnline takes the offline path.
        when (Utils.checkLoginOnlineState(context)) {
            LoginOnlineState.LoginOnline -> {
                // Switches the spinner from connecting to fetching, so the loading dialog stays up
                // during the lookup.
                isFetching.accept(true)
                isCommunicating.accept(false)
                // Picks the first tackle whose serialNumber and product modelNumber equal the
                // reel's serialNo and modelNum and whose deletedAt is null. A possible null is
                // wrapped in an Optional so the stream can still emit it.
                graphQLQueryRepository.getMyTackles()
                    .map { result ->
                        result.myTackles()
                            .firstOrNull { myTackle ->
                                myTackle.serialNumber() == request.serialNo &&
                                        myTackle.product().modelNumber() == request.modelNum &&
                                        myTackle.deletedAt() == null
                            }
                            .toOptional()
                    }
                    .timeout(30_000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = {
                            // My タックル登録チェックに失敗したらオフラインとみなして、
                            // 保存済み端末 -> MyTackle登録フラグメントの順に遷移する
                            offlineConnectOrRegisterDevice(bleDevice, request, NewXMyTackleReelType.CASTING)
                        },
                        onSuccess = { (existingMyTackle) ->
                            if (existingMyTackle != null) {
                                // Destructuring the Optional gives null when nothing matched. A
                                // match refreshes the stored record for that tackle, and a query
                                // slower than 30 seconds ends in onError and the offline path.
                                updateExistingMyTackle(existingMyTackle, bleDevice)
                            } else {
                                // アクティブな同じタックルがない場合はアクティブタックル登録
                                presentRegisterMyTackleFragment(bleDevice, request, null, NewXMyTackleReelType.CASTING)
                            }
                        }
                    ).addTo(disposable)
            }
            else -> {
                // ログインしていない場合は、保存済み端末またはログイン画面
                offlineConnectOrRegisterDevice(bleDevice, request, NewXMyTackleReelType.CASTING)
            }
        }
    }

    /**
     * Refreshes the stored bond record of a tackle that is already in the account, pushes the
     * saved settings to the NewX reel, then starts NewXActivity with NEW_TASK and CLEAR_TOP and
     * finishes the current activity.
     */
    private fun updateExistingMyTackle(
        existingMyTackle: MyTacklesQuery.MyTackle,
        bleDevice: BleDevice,
    ) {
        // tackleId keys the stored bond record, the settings lookup and the manager's
        // connected-tackle id.
        val tackleId = existingMyTackle.tackleId()

        val activity = requireActivity()

        val bleDeviceLocalStorage = BleDeviceLocalStorage(activity)
        // The old record, if any, supplies the fields this reconnect must keep. With no old
        // record, they fall back to false, NO_UPDATED_AT or an empty string.
        val currentBondedDeviceData = bleDeviceLocalStorage.getBondedDevice(tackleId)

        // ブルートゥースで接続したデバイスの情報をDBに保存(上書き)
        bleDeviceLocalStorage.saveBondedDevice(
            BleBondedDevice(
                CognitoFetchHelper.getLocalCognitoIdentity(),
                bleDevice.deviceAddress,
                tackleId,
                existingMyTackle.tackleName() ?: "",
                existingMyTackle.product().name(),
                existingMyTackle.serialNumber(),
                // 更新のため、初期値を現在のデバイスの保存状態に合わせる
                currentBondedDeviceData?.isFirmwareUpdated ?: false,
                true,
                false,
                false,
                false,
                currentBondedDeviceData?.updatedAt
                    ?: BleBondedDevice.NO_UPDATED_AT,
                castDateTimeOfLastUploadedCastingData = currentBondedDeviceData?.castDateTimeOfLastUploadedCastingData ?: "",
                castDateTimeOfLastUploadedBeforeCastingData = currentBondedDeviceData?.castDateTimeOfLastUploadedBeforeCastingData ?: "",
                reelType = NewXMyTackleReelType.CASTING,
                firmwareVersion = currentBondedDeviceData?.firmwareVersion ?: "",
                modelNumber = currentBondedDeviceData?.modelNumber ?: ""
            )
        )
        // Tags the live connection with this tackle only while manager reports it is connected.
        if (manager.isConnected()) {
            manager.setConnectedTackleId(tackleId)
        }

        // Reads this tackle's saved settings through mrManager's storage on the io scheduler and
        // sends them to the reel, using the defaults for any missing part, then runs manager's
        // after-connect step. onErrorComplete turns any failure in this chain into completion, so
        // the screen change below happens either way.
        mrManager.localStorageRepository.newXSettingDao
            .get(tackleId)
            .subscribeOn(Schedulers.io())
            .flatMap { setting ->
                manager.requestUserConfigSend(
                    tackleId = tackleId,
                    deviceSetting = setting.reelSettingParams
                        ?.toMyTackleSettingDetail() ?: MyTackleSettingDetail.createDefault(),
                    lineSetting = setting.latestReelSpoolParam
                        ?.toPincushionSettingDetail() ?: PincushionSettingDetail.createDefault(),
                    requireMaximumPulseCount = true
                )
            }
            .ignoreElement()
            .andThen(
                manager.processAfterConnectedToRegisteredTackle(tackleId)
            )
            .onErrorComplete()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                // Completableなので、完了後の処理のみ実装
                onComplete = {
                    // 設定同期に失敗した場合でも、指示待ち画面への遷移は継続する
                    val intent = NewXActivity.createIntent(activity)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)

                    activity.finish()
                }
            ).addTo(disposable)
    }

    // region NewX MyTackle登録画面遷移
    private fun presentRegisterMyTackleFragment(
        bleDevice: BleDevice,
        mainUnitInformation: ReelMainUnitInformationTransMissionRequest,
        reelType: NewXMyTackleReelType
    ) {
        // Splits the shared request type with safe casts: a NewX request fills the first slot and
        // an MReel request the second. A request of neither type leaves both null, so no fragment
        // opens.
        presentRegisterMyTackleFragment(
            bleDevice,
            mainUnitInformation as? NewXReelRequest.MainUnitInformationTransMissionRequest,
            mainUnitInformation as? MReelReelRequest.MainUnitInformationTransMissionRequest,
            reelType,
        )
    }

    /**
     * Opens the registration screen for the connected reel in fragment_setting_container; a NewX
     * request wins when both are given.
     */
    private fun presentRegisterMyTackleFragment(
        bleDevice: BleDevice,
        requestNewX: NewXReelRequest.MainUnitInformationTransMissionRequest?,
        requestMReel: MReelReelRequest.MainUnitInformationTransMissionRequest?,
        reelType: NewXMyTackleReelType,
    ) {
        // The lookup is over on every path through here, so the fetching spinner is dropped first.
        isFetching.accept(false)
        var fragment: RxFragment? = null
        if (requestNewX != null) {
            // If checkNetworkAndLogin fails, the timer and the remaining spinners are cleared and
            // the screen stays where it is.
            if (checkNetworkAndLogin()) {
                // インターネット接続、ログイン済みの場合のみ登録画面へ遷移する
                this.requestNewX = requestNewX

                // Saving requestNewX just above lets a later NotDisconnected error reuse this
                // main-unit information.
                fragment = RegisterMyTackleFragmentAutoBundle.builder(
                    requestNewX,
                    bleDevice.deviceName,
                    bleDevice.deviceAddress,
                    bleDevice.deviceImageResId,
                    reelType,
                ).build()
            } else {
                cancelTimeOut()
                isScanning.accept(false)
                isCommunicating.accept(false)
                return
            }
        } else if (requestMReel != null) {
            // Stored for reuse by the MReel, Wakasagi and IMZ100 error branches; MReel requests
            // skip the network and login check.
            request = requestMReel
            fragment = MReelInitialRegisterFragmentAutoBundle.builder(
                requestMReel,
                bleDevice.deviceName,
                bleDevice.deviceAddress,
                bleDevice.deviceImageResId,
                reelType
            ).build()
        }
        // Added to the back stack, so Back or the next screen's return button comes back to this
        // fragment.
        fragment?.let {
            parentFragmentManager.beginTransaction()
                .replace(
                    R.id.fragment_setting_container,
                    it,
                ).addToBackStack(null)
                .commit()
        }
    }

    /**
     * Cancels the timer and lowers two spinners, then opens the reconnection error screen with
     * request code 100. When that screen returns, onActivityResult pops this fragment off the back
     * stack.
     */
    private fun presentPairingReconnectionCommunicationFailure() {
        // くるくるダイアログを消す
        cancelTimeOut()
        isScanning.accept(false)
        isCommunicating.accept(false)
        context?.let {
            startActivityForResult(
                NewXErrorActivity.createIntent(
                    context = it,
                    title = "",
                    errorViewErrorCode = NewXErrorViewErrorCode.ReconnectionCommunicationFailure
                ), 100
                )
        } ?: return
    }

    /**
     * Common end point for timeouts and connect errors. It cancels the timer, drops the scanning
     * and connecting spinners, and shows a dialog whose OK only closes it; isFetching is left as
     * it is.
     */
    private fun presentPairingFailure() {
        // くるくるダイアログを消す
        cancelTimeOut()
        isScanning.accept(false)
        isCommunicating.accept(false)
        val context = getContext() ?: return
        val dialog = AlertDialog.Builder(context)
            .setTitle(R.string.newx_bluetooth_connection_error)
            .setMessage(R.string.newx_failed_to_connect_to_tackle)
            .setPositiveButton(R.string.newx_alert_dialog_ok) { _, _ ->

            }.create()
        dialog.show()
    }

    /**
     * Shows the no-scan-result message with an OK that only closes the dialog; it touches neither
     * the busy flags nor the timer.
     */
    private fun presentFailedNoScanResult() {
        val context = getContext() ?: return

        val dialog = AlertDialog.Builder(context)
            .setMessage(R.string.newx_failed_no_scan_result)
            .setPositiveButton(R.string.newx_alert_dialog_ok) { _, _ ->

            }.create()
        dialog.show()
    }

    /**
     * Removes the pending timeout task if one was posted. The field is not cleared, and removing a
     * task that is no longer queued does nothing, so repeated calls change nothing.
     */
    private fun cancelTimeOut() {
        runnable?.let {
            handler.removeCallbacks(it)
        }
    }

    /**
     * Pauses before connecting a Wakasagi, MReel or IMZ100 reel. OK raises the spinners again and
     * emits a bonded event, which the startDeviceScan subscription turns into a connect; closing
     * the dialog any other way emits nothing.
     */
    private fun showMReelPairingCaution(device: BleDevice) {
        // くるくるダイアログを消す
        isScanning.accept(false)
        isCommunicating.accept(false)
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.mreel_initial_step2_pairing_caution)
            .setPositiveButton(R.string.newx_alert_dialog_ok
            ) { _, _ ->
                isScanning.accept(true)
                isCommunicating.accept(true)
                deviceBonded.accept(Pair(device.deviceAddress, true))
            }
            .create()
            .show()
    }
    // endregion

    private fun presentFetchingFailure(errorCode: NewXErrorViewErrorCode) {
        // Lowers the fetching spinner, then opens the error screen titled with this step's screen
        // name and the given code. Without a context, only the spinner changes.
        isFetching.accept(false)

        val context = getContext() ?: return

        val screenName = getString(R.string.registration_step2_screen_name)
        startActivity(
            NewXErrorActivity.createIntent(
                context = context,
                title = screenName,
                errorViewErrorCode = errorCode
            )
        )
    }

    /**
     * Only the location request is routed. An empty result array counts as denied, and every
     * requested permission must be granted.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        when (requestCode) {
            REQUEST_CODE_ENABLE_LOCATION -> hasPermissionLocation(granted)
        }
    }

    /**
     * Same record refresh as updateExistingMyTackle, but for MReel and Wakasagi reels. Firmware
     * version and model number come from the fresh main-unit information, and a missing updatedAt
     * becomes the current time. The flow then hands over to ConnectingSystemLauncher on the ADD
     * tab instead of starting NewXActivity.
     */
    override fun updateExistingMyTackleForMReel(
        existingMyTackle: MyTacklesQuery.MyTackle,
        bleDevice: BleDevice,
        mainUnitInformation: MReelReelRequest.MainUnitInformationTransMissionRequest,
        reelType: NewXMyTackleReelType
    ) {
        // Returns before touching storage when the fragment has no context.
        val context = getContext() ?: return
        val tackleId = existingMyTackle.tackleId()

        val bleDeviceLocalStorage = BleDeviceLocalStorage(context)
        val currentBondedDeviceData = bleDeviceLocalStorage.getBondedDevice(tackleId)

        // ブルートゥースで接続したデバイスの情報をDBに保存(上書き)
        bleDeviceLocalStorage.saveBondedDevice(
            BleBondedDevice(
                CognitoFetchHelper.getLocalCognitoIdentity(),
                bleDevice.deviceAddress,
                tackleId,
                existingMyTackle.tackleName() ?: "",
                existingMyTackle.product().name(),
                existingMyTackle.serialNumber(),
                // 更新のため、初期値を現在のデバイスの保存状態に合わせる
                currentBondedDeviceData?.isFirmwareUpdated ?: false,
                true,
                false,
                false,
                false,
                currentBondedDeviceData?.updatedAt
                    ?: System.currentTimeMillis().toULong(),
                castDateTimeOfLastUploadedCastingData = currentBondedDeviceData?.castDateTimeOfLastUploadedCastingData ?: "",
                castDateTimeOfLastUploadedBeforeCastingData = currentBondedDeviceData?.castDateTimeOfLastUploadedBeforeCastingData ?: "",
                reelType = reelType,
                firmwareVersion = mainUnitInformation.fwVersion,
                modelNumber = mainUnitInformation.modelNum
            )
        )
        // Tags the connection with the tackle right away if mrManager is connected; onComplete
        // below sets it again unconditionally after the after-connect step.
        if (mrManager.isConnected()) {
            mrManager.setConnectedTackleId(tackleId)
        }
        // Errors in the after-connect step are swallowed, so the hand-over still happens, and
        // isFetching is cleared just before it.
        mrManager.processAfterConnectedToRegisteredTackle(tackleId)
            .onErrorComplete()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onComplete = {
                    mrManager.setConnectedTackleId(tackleId)
                    isFetching.accept(false)
                    ConnectingSystemLauncher.instance.prepareForTransitToConnectingSystem(context, parentFragmentManager, MReelTabTransitionEnum.ADD, true)
                }
            ).addTo(disposable)

    }

    // 手巻き
    override fun connectAndRequestMainUnitInformationForMReel(bleDevice: BleDevice) {
        // Connects an MReel through mrManager with initPairing set and keeps only the first
        // main-unit information reply.
        mrManager.connectAndRequestMainUnitInformation(address = bleDevice.deviceAddress, initPairing = true)
            .toObservable()
            .filterByBrake(isResuming())
            .firstOrError()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    isScanning.accept(false)
                    Logger.e(it, "手巻き 接続失敗")
                    if (it is NewXMyTackleConnectionException.NotDisconnected) {
                        // On NotDisconnected, only a NewX-UUID device reuses the stored MReel
                        // request (or gets the failure dialog); other UUIDs get no handling in
                        // this branch.
                        when(bleDevice.serviceUuid) {
                            NewXConstants.BLE_SERVICE_UUID -> {
                                request?.let { request ->
                                    mainUnitInformationAcceptedForMReel(bleDevice, request, NewXMyTackleReelType.VERTICAL)
                                } ?: presentPairingFailure()
                            }
                            else -> {
                            }
                        }
                    } else {
                        presentPairingFailure()
                    }

                },
                onSuccess = {
                    val modelNumber = MReelProductNameMasterModelNumber.getModelNumber(it.modelNum)
                    val masterFwVersion = MReelMasterFwVersion.getMasterFwVersion(modelNumber)
                    val connectedFwVersion = it.fwVersion

                    Logger.d("modelNumber:$modelNumber")
                    Logger.d("connectedFwVersion:$connectedFwVersion")
                    Logger.d("masterFwVersion:$masterFwVersion")

                    if(checkFwVersion(masterFwVersion, connectedFwVersion)) {
                        // The reel's modelNum is mapped to a model number and then to that model's
                        // master firmware version. Passing checkFwVersion continues as VERTICAL;
                        // failing it has already started a disconnect, and only the
                        // outdated-firmware dialog follows.
                        mainUnitInformationAcceptedForMReel(bleDevice, it, NewXMyTackleReelType.VERTICAL)
                    } else {
                        showMReelFwVersionOld()
                    }
                }
            ).addTo(disposable)
    }

    override fun mainUnitInformationAcceptedForMReel(
        bleDevice: BleDevice,
        request: MReelReelRequest.MainUnitInformationTransMissionRequest,
        reelType: NewXMyTackleReelType
    ) {
        // Cancelling here stops the 50-second timer once main-unit information is in hand, so the
        // lookup is bounded by its own 30-second timeout instead.
        cancelTimeOut()
        val context = requireContext()
        // Same online and offline decision as mainUnitInformationAccepted, but the caller's
        // reelType is passed on to the offline and registration paths.
        when (Utils.checkLoginOnlineState(context)) {
            LoginOnlineState.LoginOnline -> {
                isFetching.accept(true)
                isCommunicating.accept(false)
                graphQLQueryRepository.getMyTackles()
                    .map { result ->
                        result.myTackles()
                            .firstOrNull { myTackle ->
                                myTackle.serialNumber() == request.serialNo &&
                                        myTackle.product().modelNumber() == request.modelNum &&
                                        myTackle.deletedAt() == null
                            }
                            .toOptional()
                    }
                    .timeout(30_000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = {
                            // My タックル登録チェックに失敗したらオフラインとみなして、
                            // 保存済み端末 -> MyTackle登録フラグメントの順に遷移する
                            offlineConnectOrRegisterDevice(bleDevice, request, reelType)
                        },
                        onSuccess = { (existingMyTackle) ->
                            if (existingMyTackle != null) {
                                    // A match refreshes the stored record through the MReel
                                    // update; no match opens the MReel registration fragment with
                                    // the request in its second slot.
                                    updateExistingMyTackleForMReel(existingMyTackle, bleDevice, request)
                            } else {
                                presentRegisterMyTackleFragment(bleDevice, null, request, reelType)
                            }
                        }
                    ).addTo(disposable)
            }
            else -> {
                // ログインしていない場合は、保存済み端末またはログイン画面
                offlineConnectOrRegisterDevice(bleDevice, request, reelType)
            }
        }
    }

    /**
     * A compareVersions result of -1 starts an asynchronous mrManager disconnect, whose outcome is
     * only logged, and returns false at once. A result of 0, 1 or any other value returns true.
     */
    private fun checkFwVersion(masterFwVersion: String, connectedFwVersion: String): Boolean {
        if (connectedFwVersion.compareVersions(masterFwVersion) == -1) {
            mrManager.disconnect()
                .subscribeBy(
                    onError = {
                        Logger.d("手巻き / クリスティア 切断失敗")
                    },
                    onComplete = {
                        Logger.d("手巻き / クリスティア 切断成功")
                    }
                ).addTo(disposable)
            return false
        } else {
            Logger.d("手巻き / クリスティア 接続成功")
            return true
        }
    }


    /**
     * Clears the timer and all three busy flags, then shows a dialog that Back or an outside tap
     * cannot cancel; its OK only closes it.
     */
    private fun showMReelFwVersionOld() {
        cancelTimeOut()
        isScanning.accept(false)
        isFetching.accept(false)
        isCommunicating.accept(false)

        android.app.AlertDialog.Builder(context)
            .setTitle(R.string.mreel_setting_main_unit_firmware_old_title)
            .setMessage(R.string.mreel_setting_main_unit_firmware_old_message)
            .setCancelable(false)
            .setPositiveButton(getString(R.string.newx_alert_dialog_ok)) { _, _ ->
            }
            .create()
            .show()
    }

    /**
     * Offline fallback for every reel type: it reuses a locally stored bonded device with the same
     * serial and model number that is not marked deleted, and otherwise opens registration.
     */
    private fun offlineConnectOrRegisterDevice(
        bleDevice: BleDevice,
        request: ReelMainUnitInformationTransMissionRequest,
        reelType: NewXMyTackleReelType
    ) {
        val context = getContext() ?: return
        val bleDeviceLocalStorage = BleDeviceLocalStorage(context)

        // シリアル番号とモデル番号が一致し、削除されていない保存済み端末を取得する
        val firstTackleId = bleDeviceLocalStorage.getBondedDevices().filter {
            // A deletedAt equal to NO_DELETED_AT marks a live record, and the first qualifying
            // record's tackleId is used when several match.
            it.serialNumber == request.serialNo &&
                    it.modelNumber == request.modelNum &&
                    it.deletedAt ==  BleBondedDevice.NO_DELETED_AT
        }.map { it.tackleId }.firstOrNull()

        // A stored match is reconnected through mrManager and ConnectingSystemLauncher on the ADD
        // tab, whatever reel type arrived here.
        if (firstTackleId != null) {
            // 保存済機種に接続する
            mrManager.setConnectedTackleId(firstTackleId)
            isFetching.accept(false)
            isCommunicating.accept(false)
            ConnectingSystemLauncher.instance.prepareForTransitToConnectingSystem(context, parentFragmentManager, MReelTabTransitionEnum.ADD, true)
        } else {
            // Goes through the casting overload, so the request's concrete type picks the NewX or
            // MReel registration fragment.
            isFetching.accept(false)
            isCommunicating.accept(false)
            // 保存済み端末が見つからない場合は登録フラグメント
            presentRegisterMyTackleFragment(bleDevice, request, reelType)
        }
    }

    // region IMZ100
    fun connectAndRequestMainUnitInformationForIMZ100(bleDevice: BleDevice) {
        // Connects an IMZ100 reel through imz100reelManager with initPairing set and keeps only
        // its first NewX-format main-unit information reply.
        imz100reelManager.connectAndRequestMainUnitInformation(address = bleDevice.deviceAddress, initPairing = true)
            .toObservable()
            .filterByBrake(isResuming())
            .firstOrError()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    isScanning.accept(false)
                    Logger.d("IMZ100接続失敗")
                    if (it is NewXMyTackleConnectionException.NotDisconnected) {
                        // On NotDisconnected, an IMZ100-UUID device gets no handling. For other
                        // UUIDs, a non-null MReel request field starts this same connect again;
                        // otherwise the failure dialog is shown.
                        when(bleDevice.serviceUuid) {
                            IMZ100ReelConstants.BLE_SERVICE_UUID -> {
                            }
                            else -> {
                                request?.let {
                                    connectAndRequestMainUnitInformationForIMZ100(bleDevice)
                                } ?: presentPairingFailure()
                            }
                        }
                    } else {
                        presentPairingFailure()
                    }
                },
                onSuccess = {
                    Logger.d("IMZ100接続成功")
                    mainUnitInformationAcceptedForIMZ100(bleDevice, it)
                }
            ).addTo(disposable)
    }

    /**
     * Same online and offline decision as mainUnitInformationAccepted, with the IMZ100 reel type
     * and the timeout cancelled first.
     */
    private fun mainUnitInformationAcceptedForIMZ100(
        bleDevice: BleDevice,
        request: NewXReelRequest.MainUnitInformationTransMissionRequest
    ) {
        cancelTimeOut()
        val context = requireContext()
        when (Utils.checkLoginOnlineState(context)) {
            LoginOnlineState.LoginOnline -> {
                isFetching.accept(true)
                isCommunicating.accept(false)
                graphQLQueryRepository.getMyTackles()
                    .map { result ->
                        result.myTackles()
                            .firstOrNull { myTackle ->
                                myTackle.serialNumber() == request.serialNo &&
                                        myTackle.product().modelNumber() == request.modelNum &&
                                        myTackle.deletedAt() == null
                            }
                            .toOptional()
                    }
                    .timeout(30_000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = {
                            // My タックル登録チェックに失敗したらオフラインとみなして、
                            // 保存済み端末 -> MyTackle登録フラグメントの順に遷移する
                            offlineConnectOrRegisterDevice(bleDevice, request, NewXMyTackleReelType.IMZ100)
                        },
                        onSuccess = { (existingMyTackle) ->
                            if (existingMyTackle != null) {
                                // A match runs the IMZ100 update, which syncs settings through
                                // imz100reelManager and restarts NewXActivity like the NewX path.
                                updateExistingMyTackleForIMZ100(existingMyTackle, bleDevice)
                            } else {
                                // アクティブな同じタックルがない場合はアクティブタックル登録
                                presentRegisterMyTackleFragment(bleDevice, request, null, NewXMyTackleReelType.IMZ100)
                            }
                        }
                    ).addTo(disposable)
            }
            else -> {
                // ログインしていない場合は、保存済み端末またはログイン画面
                offlineConnectOrRegisterDevice(bleDevice, request, NewXMyTackleReelType.IMZ100)
            }
        }
    }

    /**
     * Mirrors updateExistingMyTackle for IMZ100, with the same kept fields and fallbacks and the
     * IMZ100 reel type. Settings are read from imz100SettingDao, with IMZ100-specific defaults.
     */
    private fun updateExistingMyTackleForIMZ100(
        existingMyTackle: MyTacklesQuery.MyTackle,
        bleDevice: BleDevice,
    ) {
        val tackleId = existingMyTackle.tackleId()

        val activity = requireActivity()

        val bleDeviceLocalStorage = BleDeviceLocalStorage(activity)
        val currentBondedDeviceData = bleDeviceLocalStorage.getBondedDevice(tackleId)

        // ブルートゥースで接続したデバイスの情報をDBに保存(上書き)
        bleDeviceLocalStorage.saveBondedDevice(
            BleBondedDevice(
                CognitoFetchHelper.getLocalCognitoIdentity(),
                bleDevice.deviceAddress,
                tackleId,
                existingMyTackle.tackleName() ?: "",
                existingMyTackle.product().name(),
                existingMyTackle.serialNumber(),
                // 更新のため、初期値を現在のデバイスの保存状態に合わせる
                currentBondedDeviceData?.isFirmwareUpdated ?: false,
                true,
                false,
                false,
                false,
                currentBondedDeviceData?.updatedAt
                    ?: BleBondedDevice.NO_UPDATED_AT,
                castDateTimeOfLastUploadedCastingData = currentBondedDeviceData?.castDateTimeOfLastUploadedCastingData ?: "",
                castDateTimeOfLastUploadedBeforeCastingData = currentBondedDeviceData?.castDateTimeOfLastUploadedBeforeCastingData ?: "",
                reelType = NewXMyTackleReelType.IMZ100,
                firmwareVersion = currentBondedDeviceData?.firmwareVersion ?: "",
                modelNumber = currentBondedDeviceData?.modelNumber ?: ""
            )
        )
        // Only the IMZ100 manager is tagged with the tackle, and only while it reports a
        // connection.
        if (imz100reelManager.isConnected()) {
            imz100reelManager.setConnectedTackleId(tackleId)
        }

        // As in the NewX path, any failure while reading, sending or running the after-connect
        // step becomes completion, so NewXActivity still opens.
        mrManager.localStorageRepository.imz100SettingDao
            .get(tackleId)
            .subscribeOn(Schedulers.io())
            .flatMap { setting ->
                imz100reelManager.requestUserConfigSend(
                    tackleId = tackleId,
                    deviceSetting = setting.reelSettingParams
                        ?.toMyTackleSettingDetail() ?: MyTackleSettingDetail.createDefaultForIMZ100(),
                    lineSetting = setting.latestReelSpoolParam
                        ?.toPincushionSettingDetail() ?: PincushionSettingDetail.createDefaultForIMZ100(),
                    requireMaximumPulseCount = true
                )
            }
            .ignoreElement()
            .andThen(
                imz100reelManager.processAfterConnectedToRegisteredTackle(tackleId)
            )
            .onErrorComplete()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                // Completableなので、完了後の処理のみ実装
                onComplete = {
                    // 設定同期に失敗した場合でも、指示待ち画面への遷移は継続する
                    val intent = NewXActivity.createIntent(activity)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)

                    activity.finish()
                }
            ).addTo(disposable)
    }
    // endregion

    // region Wakasagi
    override fun connectAndRequestMainUnitInformationForWakasagi(bleDevice: BleDevice) {
        // Connects through mrManager with the WAKASAGI reel type and initPairing set; the firmware
        // check uses the Wakasagi master version lookup.
        mrManager.connectAndRequestMainUnitInformation(address = bleDevice.deviceAddress, initPairing = true, reelType = NewXMyTackleReelType.WAKASAGI)
            .toObservable()
            .filterByBrake(isResuming())
            .firstOrError()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    isScanning.accept(false)
                    Logger.e(it, "クリスティア 接続失敗")
                    if (it is NewXMyTackleConnectionException.NotDisconnected) {
                        // On NotDisconnected, only a NewX-UUID device reuses the stored MReel
                        // request; other UUIDs get no handling here.
                        when(bleDevice.serviceUuid) {
                            NewXConstants.BLE_SERVICE_UUID -> {
                                request?.let { request ->
                                    mainUnitInformationAcceptedForWakasagi(bleDevice, request)
                                } ?: presentPairingFailure()
                            }
                            else -> {
                            }
                        }
                    } else {
                        presentPairingFailure()
                    }
                },
                onSuccess = {
                    val modelNumber = WakasagiProductNameMasterModelNumber.getModelNumber(it.modelNum)
                    val masterFwVersion = WakasagiMasterFwVersion.getMasterFwVersion(modelNumber)
                    val connectedFwVersion = it.fwVersion

                    Logger.d("modelNumber:$modelNumber")
                    Logger.d("connectedFwVersion:$connectedFwVersion")
                    Logger.d("masterFwVersion:$masterFwVersion")

                    if(checkFwVersion(masterFwVersion, connectedFwVersion)) {
                        // Passing the version check moves on to the account or offline lookup;
                        // failing it shows the same outdated-firmware dialog as the MReel path.
                        mainUnitInformationAcceptedForWakasagi(bleDevice, it)
                    } else {
                        showMReelFwVersionOld()
                    }
                }
            ).addTo(disposable)
    }

    /**
     * MReel-style lookup fixed to the WAKASAGI reel type. A match refreshes the record through
     * updateExistingMyTackleForMReel with that type, and no match opens the MReel registration
     * fragment.
     */
    override fun mainUnitInformationAcceptedForWakasagi(
        bleDevice: BleDevice,
        request: MReelReelRequest.MainUnitInformationTransMissionRequest
    ) {
        cancelTimeOut()
        val context = requireContext()
        when (Utils.checkLoginOnlineState(context)) {
            LoginOnlineState.LoginOnline -> {
                isFetching.accept(true)
                isCommunicating.accept(false)
                graphQLQueryRepository.getMyTackles()
                    .map { result ->
                        result.myTackles()
                            .firstOrNull { myTackle ->
                                myTackle.serialNumber() == request.serialNo &&
                                        myTackle.product().modelNumber() == request.modelNum &&
                                        myTackle.deletedAt() == null
                            }
                            .toOptional()
                    }
                    .timeout(30_000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = {
                            // My タックル登録チェックに失敗したらオフラインとみなして、
                            // 保存済み端末 -> MyTackle登録フラグメントの順に遷移する
                            offlineConnectOrRegisterDevice(bleDevice, request, NewXMyTackleReelType.WAKASAGI)
                        },
                        onSuccess = { (existingMyTackle) ->
                            if (existingMyTackle != null) {
                                updateExistingMyTackleForMReel(existingMyTackle, bleDevice, request, NewXMyTackleReelType.WAKASAGI)
                            } else {
                                presentRegisterMyTackleFragment(bleDevice, null, request, NewXMyTackleReelType.WAKASAGI)
                            }
                        }
                    ).addTo(disposable)
            }
            else -> {
                // ログインしていない場合は、保存済み端末またはログイン画面
                offlineConnectOrRegisterDevice(bleDevice, request, NewXMyTackleReelType.WAKASAGI)
            }
        }
    }
    // endregion

}
