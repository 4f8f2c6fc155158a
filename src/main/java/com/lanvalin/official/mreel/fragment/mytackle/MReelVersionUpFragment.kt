/*
 * Runs a firmware update for one saved reel in two phases, download and then install over
 * Bluetooth LE, and keeps the screen's overlays, progress figures and navigation locks in step
 * with each phase. The download button fetches the product setting, downloads the firmware file
 * and checks that the reel is ready; only then is the update side uncovered. The update button
 * checks readiness again, subscribes to the version-up store, sends the update request,
 * disconnects the reel and scans for it in DFU mode. The first scan match is connected over GATT
 * and, after service discovery, handed to the Nordic DFU service with the downloaded file. DFU
 * progress, completion and errors come back through a registered listener. Success saves the new
 * version locally (and on the server when logged in and online) and reconnects after a delay;
 * failure restores the controls so the user can try again.
 */
package com.lanvalin.official.mreel.fragment.mytackle

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ParcelUuid
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import com.lanvalin.official.R
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.activity.NewXErrorActivity
import com.lanvalin.official.common.ReelConnectableFragment
import com.lanvalin.official.databinding.FragmentMreelVersionUpBinding
import com.lanvalin.official.mreel.model.MReelConstants
import com.lanvalin.official.mreel.model.entity.NewXMyTackleReelType
import com.lanvalin.official.mreel.services.DfuService
import com.lanvalin.official.mreel.utils.myTacklesOfflineValue
import com.lanvalin.official.newx.model.NewXErrorViewErrorCode
import com.lanvalin.official.newx.model.NewXVersionUpConditionException
import com.lanvalin.official.newx.model.ble.BleDeviceLocalStorage
import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity
import com.lanvalin.official.newx.model.entity.setting.MasterProductSetting
import com.lanvalin.official.newx.store.NewXStorable
import com.lanvalin.official.newx.store.NewXStore
import com.lanvalin.official.newx.store.NewXVersionUpStorable
import com.lanvalin.official.newx.utils.filterByBrake
import com.lanvalin.official.repository.DownLoadToS3Repository
import com.lanvalin.official.repository.GraphQLQueryRepository
import com.lanvalin.official.utils.ConnectingSystemLifecycleObserver
import com.lanvalin.official.utils.FAQLauncher
import com.lanvalin.official.utils.LoginOnlineState
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.utils.isResuming
import com.gojuno.koptional.rxjava2.filterSome
import com.jakewharton.rxrelay2.BehaviorRelay
import com.orhanobut.logger.Logger
import com.zalnevex.autobundle.AutoBundle
import com.zalnevex.autobundle.AutoBundleField

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import no.nordicsemi.android.dfu.DfuProgressListener
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter
import no.nordicsemi.android.dfu.DfuServiceInitiator
import no.nordicsemi.android.dfu.DfuServiceListenerHelper

/**
 * Both constructor arguments are read through AutoBundle: create() puts them in the arguments, and
 * onCreate binds them back into the two lateinit fields before anything reads them.
 */
class MReelVersionUpFragment : ReelConnectableFragment() {

    @AutoBundleField
    lateinit var selectedTackleId: String

    @AutoBundleField
    lateinit var latestFirmwareVersion: String

    /**
     * versionUpStore comes from the same NewXStore singleton, viewed through its version-up
     * interface.
     */
    private val store: NewXStorable = NewXStore.getInstance()
    private val graphQLQueryRepository by lazy { GraphQLQueryRepository(requireContext()) }
    private val downLoadToS3Repository by lazy { DownLoadToS3Repository(requireContext()) }
    private val versionUpStore: NewXVersionUpStorable by lazy { NewXStore.getInstance() }

    /**
     * Holds subscriptions for the fragment's lifetime and is disposed in onDestroy. The version-up
     * store subscriptions live in their own container so they can be cleared after one result
     * without touching the rest.
     */
    private val disposable = CompositeDisposable()
    private val disposablesForVersionUpStore = CompositeDisposable()

    // ViewBinding
    private var _binding: FragmentMreelVersionUpBinding? = null
    /**
     * Throws once the view is destroyed, because _binding is set in onCreateView and cleared in
     * onDestroyView; callbacks that touch binding must therefore stop by then.
     */
    private val binding: FragmentMreelVersionUpBinding get() = checkNotNull(_binding)

    /**
     * Set on each updateView call. startDFUScan reads it to choose the DFU device name, and
     * presentUpdateCompletion reads it to reconnect.
     */
    private var currentMyTackle: NewXMyTackleEntity? = null
    private var latestVersion: String = ""
    private var downloadedFirmwareFile: File? = null
    private var file: File? = null

    /**
     * Set to true when the download or update button is pressed, and back to false when that phase
     * ends in success or failure.
     */
    private val isDownloading = BehaviorRelay.createDefault<Boolean>(false)
    private val isUpdating = BehaviorRelay.createDefault<Boolean>(false)

    /**
     * Lets mGattCallbacks act on only the first connection-state change of an attempt;
     * presentUpdateFailure and presentUpdateCompletion reset it for the next attempt.
     */
    private var isConnecting: Boolean = false
    private var intentForVersionUpService: Intent? = null

    /**
     * Returns null when the adapter has no LE scanner, and every caller then returns without
     * scanning.
     */
    private fun getScanner(): BluetoothLeScanner? {
        val manager = context?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        return manager.adapter.bluetoothLeScanner
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before subscribeTackle, whose filter reads selectedTackleId.
        AutoBundle.bind(this)
        subscribeTackle()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMreelVersionUpBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The update side starts covered; it is uncovered only after a download passes the
        // readiness check.
        binding.downloadLayout.showsOverlayView = false
        binding.updateLayout.showsOverlayView = true
        setupFAQ()
        setUpOnBackPressedObserver()
    }

    private fun setUpOnBackPressedObserver() {
        // Back presses pop this fragment. The observer is tied to the view lifecycle, so it goes
        // away with the view.
        val activity = (activity as NewXActivity)
        val observer = ConnectingSystemLifecycleObserver(activity)
        observer.setOnBackPressedListener(object : ConnectingSystemLifecycleObserver.OnBackPressedListener {
            override fun onBackPressed() {
                parentFragmentManager.popBackStack()
            }
        })
        this.activity?.let { viewLifecycleOwner.lifecycle.addObserver(observer) }
    }

    override fun onResume() {
        super.onResume()
        // DFU Serviceの通知リスナーとアプリケーションUIの同期を維持する BroadcastReceiverを設定
        DfuServiceListenerHelper.registerProgressListener(requireContext(), dfuProgressListener)
        // ここでDFUプロセスを示すために、必ず通知チャンネルを作成する 注：APIレベル26以前では何もしない
        DfuServiceInitiator.createDfuNotificationChannel(requireContext())
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
        disposablesForVersionUpStore.dispose()
        // A non-empty scanTimerDisposable means a scan was started and its 15-second timer has not
        // yet fired or been cleared, so the scan is stopped here too.
        if (scanTimerDisposable.size() > 0) stopScan()
        scanTimerDisposable.dispose()
        bluetoothGatt?.close()
        bluetoothGatt = null
        // Stops the update service if an intent was kept for it, so it does not outlive the
        // fragment.
        intentForVersionUpService?.let { intent -> activity?.stopService(intent) }
        intentForVersionUpService = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Kept until the view is gone, so DFU progress, completion and errors that come while
        // paused still reach this fragment.
        DfuServiceListenerHelper.unregisterProgressListener(requireContext(), dfuProgressListener)
        _binding = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The error screens opened with this request code return here, and the user is sent back
        // to the previous screen.
        if (requestCode == RequestCode.ERROR_GOING_BACK_TO_PREVIOUS_SCREEN) {
            parentFragmentManager.popBackStack()
        }
    }

    private fun subscribeTackle() {
        // Runs updateView again on every connected-tackle change so the Bluetooth icon reflects
        // the current connection. Emissions are ignored when the selected tackle is no longer in
        // the offline list.
        commonReelStore.connectedTackleId
            .filterByBrake(this.isResuming())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy { connectedTackleId ->
                val myTackle = store.myTacklesOfflineValue.firstOrNull { it.tackleId == selectedTackleId } ?: return@subscribeBy
                updateView(myTackle, connectedTackleId.toNullable())
            }
            .addTo(disposable)
    }

    private fun updateView(myTackle: NewXMyTackleEntity, connectedTackleId: String?) {
        // 接続中・接続済みのアイコンの種類を更新
        val activity = activity as NewXActivity
        // The timestamp comes from the activity's local storage, so the layout shows when the
        // tackle was last saved on this device.
        myTackle.updatedAtLocalStorage = activity.getUpdatedAtLocalStorage(myTackle.tackleId)
        binding.myTackleLayout.setMyTackle(myTackle, connectedTackleId)
        this.currentMyTackle = myTackle
        binding.currentVersionText.text = getString(R.string.version_up_current_version, myTackle.firmwareVersion)
        binding.latestVersionText.text = getString(R.string.version_up_latest_version, latestFirmwareVersion)
        // Both version labels start from the argument; fetchFirmwareDownloadKey may later replace
        // the latest one with the server's value.
        this.latestVersion = latestFirmwareVersion

        binding.backButton.setOnClickListener { parentFragmentManager.popBackStack() }

        // ファームウェアダウンロードボダンの制御
        binding.downloadButton.setOnClickListener {
            // Order matters here: the update side is covered and its indicator hidden before the
            // fetch starts, so the update button cannot be pressed during a download.
            isDownloading.accept(true)
            binding.apply {
                downloadingProgressPercent = 0
                downloadIndicatorComment.setText(R.string.version_up_indicator_download)
                downloadIndicatorLayout.setVisibility(View.VISIBLE)
                updateLayout.showsOverlayView = true
                updateIndicatorLayout.setVisibility(View.INVISIBLE)
            }
            // Locks the tabs, common menu and FAQ until the download ends in completion, failure
            // or an error screen.
            switchTransitionState(false)
            fetchFirmwareDownloadKey(myTackle)
        }

        // フームウェアアップデートボタン
        binding.updateButton.setOnClickListener {
            // The readiness check is repeated at update time, because the reel's state may have
            // changed since the download.
            isUpdating.accept(true)
            checkReadyToUpdateBeforeUpdate(myTackle)
        }

        // FAQ
        val faq = binding.faqLayout.faqText
        faq.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        binding.myTackleLayout.setOnTapBluetoothIcon {
            // When online, the tackle is chosen by selectedTackleId. Otherwise it is chosen by
            // selectedTackleId from the cached tackles.
            val myTackle: NewXMyTackleEntity? = when (Utils.checkLoginOnlineState(requireContext())) {
                LoginOnlineState.LoginOnline -> {
                    // ログイン＆オンライン時は「選択中のタックル」を対象とする
                    NewXStore.getInstance().myTacklesValue.find { it.tackleId == selectedTackleId }
                }
                else -> {
                    // ログアウト時or オフライン時は キャッシュされたタックルリストから取得
                    mrManager.localStorageRepository.createOfflineMyTackles().map { tackle ->
                        tackle.updatedAtLocalStorage = activity.getUpdatedAtLocalStorage(tackle.tackleId)
                        tackle
                    }.firstOrNull { it.tackleId == selectedTackleId }
                }
            }
            myTackle ?: return@setOnTapBluetoothIcon
            // MyTackleLayoutのBluetooth接続アイコンをタップで接続・リール引き上げ
            connectOrDisconnectToMyTackle(myTackle)
        }
    }

    /**
     * Only LoginOnline uses the signed-in query; every other state uses the IAM variant.
     */
    private fun getMasterProductSetting(modelNumber: String, firmwareVersion: String): Single<MasterProductSetting> {
        return when (Utils.checkLoginOnlineState(requireContext())) {
            LoginOnlineState.LoginOnline -> graphQLQueryRepository.getMasterProductSetting(modelNumber, firmwareVersion)
            LoginOnlineState.LogoutOnline -> graphQLQueryRepository.getMasterProductSettingIAM(modelNumber, firmwareVersion)
            else -> graphQLQueryRepository.getMasterProductSettingIAM(modelNumber, firmwareVersion)
        }
    }

    /**
     * The server's appSourceUrl is used as the download key, and any firmware version it reports
     * replaces latestFirmwareVersion, which updateMyTackle later saves.
     */
    private fun fetchFirmwareDownloadKey(myTackle: NewXMyTackleEntity) {
        getMasterProductSetting(modelNumber = myTackle.modelNum, firmwareVersion = myTackle.firmwareVersion ?: "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { masterProductSetting ->
                    Logger.d(masterProductSetting)
                    masterProductSetting.firmwareVersion?.let {
                        binding.apply {
                            latestVersionText.text = getString(R.string.version_up_latest_version, it)
                            latestFirmwareVersion = it
                        }
                    }
                    downloadFirmware(masterProductSetting.appSourceUrl, myTackle)
                },
                onError = {
                    with(binding.titleTextView) {
                        // On a lookup error, navigation is unlocked before the error screen opens;
                        // onActivityResult then pops this screen.
                        val intent =
                            NewXErrorActivity.createIntent(
                                context,
                                text.toString(),
                                NewXErrorViewErrorCode.buildFrom(it, true),
                                false
                            )
                        switchTransitionState(true)
                        startActivityForResult(intent, RequestCode.ERROR_GOING_BACK_TO_PREVIOUS_SCREEN)
                    }
                }
            ).addTo(disposable)
    }

    private fun downloadFirmware(key: String, myTackle: NewXMyTackleEntity) {
        // Emits progress events and then a single completion event that carries the saved file.
        downLoadToS3Repository.downLoadFirmware(key, myTackle.serialNumber)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    Logger.d(it)
                    when (it) {
                        is DownLoadToS3Repository.Event.Progression -> {
                            // For example, 300 of 1200 bytes gives a ratio of 0.25 and a display
                            // of 25.
                            val ratio = it.currentBytes.toFloat() / it.totalBytes
                            val percent = (ratio * 100).toInt()
                            binding.downloadingProgressPercent = percent
                        }

                        is DownLoadToS3Repository.Event.Completion -> {
                            // dfuUpdate later reads this file; without it, the DFU start returns
                            // without doing anything.
                            downloadedFirmwareFile = it.file
                            binding.downloadingProgressPercent = 100
                            binding.downloadIndicatorComment.setText(R.string.version_up_indicator_download_completed)
                            checkReadyToUpdateAfterDownload(myTackle)

                        }
                    }
                },
                onError = {
                    Logger.e(it, "downLoadFirmware failed")
                    presentDownloadFailure()
                }
            ).addTo(disposable)
    }

    /**
     * Readiness is checked after the download. Only a NewXVersionUpConditionException opens an
     * error screen; any other error just unlocks navigation and leaves the overlays as they were.
     */
    private fun checkReadyToUpdateAfterDownload(myTackle: NewXMyTackleEntity) {
        mrManager.isReadyForUpdate(myTackle)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { throwable ->
                    isDownloading.accept(false)
                    switchTransitionState(true)
                    when (throwable) {
                        is NewXVersionUpConditionException -> presentVersionUpConditionError(throwable)
                    }
                },
                onComplete = {
                    isDownloading.accept(false)
                    // ダウンロードインジケータの真ん中アニメみたいな表示をすべて非表示に
                    binding.downloadIndicatorProgressBar.setVisibility(View.INVISIBLE)
                    binding.downloadIndicatorText.setVisibility(View.INVISIBLE)
                    // ダウンロードボタン側にオーバーレイを表示し、アップデートボタン側のオーバーレイを外す
                    binding.downloadLayout.showsOverlayView = true
                    binding.updateLayout.showsOverlayView = false
                    switchTransitionState(true)
                }
            ).addTo(disposable)
    }

    /**
     * Readiness failures here only clear the busy flag; a NewXVersionUpConditionException also
     * opens the error screen.
     */
    private fun checkReadyToUpdateBeforeUpdate(myTackle: NewXMyTackleEntity) {
        mrManager.isReadyForUpdate(myTackle)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { throwable ->
                    isUpdating.accept(false)
                    when (throwable) {
                        is NewXVersionUpConditionException -> presentVersionUpConditionError(throwable)
                    }
                },
                onComplete = {
                    subscribeVersionUpStore()
                    binding.apply {
                        updatingProgressPercent = 0
                        updateIndicatorComment.setText(R.string.mreel_my_tackle_version_up_updating)
                        updateIndicatorComment.setVisibility(View.VISIBLE)
                        updateIndicatorLayout.setVisibility(View.VISIBLE)
                        updateLayout.showsOverlayView = true
                        // Covering the back layout as well keeps the user from leaving while the
                        // reel is being rewritten.
                        backLayout.showsOverlayView = true
                    }
                    switchTransitionState(false)
                    sendFirmwareUpdateRequest()
                }
            ).addTo(disposable)
    }



    /** UIの切り替え（タブ、共通メニュー、FAQの有効・無効） */
    private fun switchTransitionState(isEnabled: Boolean) {
        (activity as NewXActivity).apply {
            // isEnabled false covers the tab layout and turns off the common menu and the FAQ
            // link; true undoes all three.
            setTabLayoutOverlayView(!isEnabled)
            switchCommonMenuClickListener(isEnabled)
        }
        binding.faqLayout.faqText.isEnabled = isEnabled
    }

    /**
     * Feeds store results into the same completion and failure handlers used by the DFU listener.
     * Both subscriptions are dropped after the first result, so each update attempt subscribes
     * afresh.
     */
    private fun subscribeVersionUpStore() {
        // 完了
        versionUpStore.updatingCompletion
            .filterByBrake(this.isResuming())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy { result ->
                if (result.isSuccess) {
                    presentUpdateCompletion()
                }

                // A failed result holds an exception, so exactly one of these two branches runs
                // for each result.
                result.exceptionOrNull()?.let {
                    presentUpdateFailure()
                }
                // clear() rather than dispose(), so the container can accept new subscriptions on
                // the next attempt.
                disposablesForVersionUpStore.clear()
            }
            .addTo(disposablesForVersionUpStore)

        // 進捗
        versionUpStore.updatingProgress
            .skip(1)
            .filterSome()
            .filterByBrake(this.isResuming())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy { progress ->
                val (sent, total) = progress
                // For example, 512 sent of 2048 total gives 25.
                binding.updatingProgressPercent = (sent.toFloat() / total * 100).toInt()
            }.addTo(disposablesForVersionUpStore)
    }

    /**
     * FW更新要求
     * ACK受信時：リールとの接続を切断し、DFUスキャンを開始する
     * NCK受信時：エラー画面を表示する
     * また、1秒後にもリールとの接続を切断し、DFUスキャンを開始する
     */
    private fun sendFirmwareUpdateRequest() {
        // An error here opens an error screen that is not tied to a request code, so this fragment
        // stays on the back stack.
        mrManager.sendFirmwareUpdateRequest()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Logger.e("FW更新要求失敗；NCK受信")
                    val context = context ?: return@subscribeBy
                    startActivity(
                        NewXErrorActivity.createIntent(
                            context,
                            getString(R.string.mreel_my_tackle_version_up_title),
                            NewXErrorViewErrorCode.FailedCommunicatingToTackle(it),
                            true
                        )
                    )
                },
                onComplete = {
                    Logger.e("FW更新要求成功；ACK受信")
                    mrManager.disconnect()
                        .subscribeBy(
                            onError = {
                                Logger.e("E011エラー:リールとの接続の切断に失敗しました")
                            },
                            onComplete = {
                                startDFUScan()
                            }
                        )
                        .addTo(disposable)
                }
            ).addTo(disposable)
        // Runs on the view lifecycle scope, so it is cancelled if the view is destroyed within the
        // second.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(1000)
            mrManager.disconnect()
                .subscribeBy(
                    onError = {
                        Logger.e("E011エラー:リールとの接続の切断に失敗しました")
                    },
                    onComplete = {
                        startDFUScan()
                    }
                )
                .addTo(disposable)
        }
    }

    /**
     * Holds only the scan timeout, so its size tells onDestroy whether a scan may still be
     * running.
     */
    private val scanTimerDisposable = CompositeDisposable()

    /**
     * Android reports a result that matches either filter: the DFU service UUID, or the DFU
     * advertising name for this reel type.
     */
    private fun startDFUScan() {
        val scanner = getScanner() ?: return
        val filterDfuUuid = ScanFilter.Builder().setServiceUuid(ParcelUuid(MReelConstants.BLE_DFU_SERVICE_UUID)).build()
        // The WAKASAGI reel type advertises a different DFU name from the other types.
        val deviceName = if (currentMyTackle?.reelType == NewXMyTackleReelType.WAKASAGI) "GR_CRYSTIA_DFU" else "GRFIT_DFU"
        val filterWakasagi = ScanFilter.Builder().setDeviceName(deviceName).build()
        val scanFilters: MutableList<ScanFilter> = ArrayList()
        scanFilters.add(filterDfuUuid)
        scanFilters.add(filterWakasagi)
        val settings = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_BALANCED).build()
        // Caps the scan at 15 seconds. stopScan clears this timer, so a stop that comes first also
        // cancels the timeout.
        Single.timer(15, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                stopScan()
            }.addTo(scanTimerDisposable)
        scanner.startScan(scanFilters, settings, scanCallback)
    }

    private val scanCallback: ScanCallback = object : ScanCallback() {

        // The first match stops the scan and is connected, so at most one device is picked per
        // scan.
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            val scanner = getScanner() ?: return
            // スキャン停止
            scanner.stopScan(this)
            // アドレス取得
            val deviceAddress = result.device.address
            connect(deviceAddress)
        }

        override fun onScanFailed(errorCode: Int) {
            // スキャン失敗
            if (errorCode != ScanCallback.SCAN_FAILED_ALREADY_STARTED) {
                stopScan()
            }
            Logger.d("errorCode:「${errorCode}」が原因でスキャンに失敗しました。")
        }
    }

    private var mSelectedDevice: BluetoothDevice? = null

    /**
     * Closes any earlier GATT client before opening a new one, so only one connection is held.
     * autoConnect false asks for a direct connection attempt.
     */
    private fun connect(deviceAddress: String) {
        val manager = context?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val adapter = manager.adapter
        if (null != adapter) {
            mSelectedDevice = adapter.getRemoteDevice(deviceAddress)
            if (null != mSelectedDevice) {
                bluetoothGatt?.close()
                bluetoothGatt = mSelectedDevice?.connectGatt(context, false, mGattCallbacks)
            }
        }
    }

    /**
     * Also closed and cleared in onDestroy.
     */
    private var bluetoothGatt: BluetoothGatt? = null
    /**
     * Bluetooth delivers these callbacks off the main thread, so UI work is posted to the main
     * looper.
     */
    private val mGattCallbacks: BluetoothGattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
            if (!isConnecting) {
                isConnecting = true
                // A disconnect reported as the first state change is treated as a failed
                // connection and ends the attempt.
                if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    //接続失敗
                    Logger.d("接続失敗")
                    // UIの更新はメインスレッド（UIスレッド）で行う
                    val handler = Handler(Looper.getMainLooper())
                    handler.post {
                        presentUpdateFailure()
                    }
                    return
                } else if (newState == BluetoothProfile.STATE_CONNECTED) {
                    //接続成功
                    Logger.d("接続成功")
                    // Service discovery must finish before the DFU starts; onServicesDiscovered
                    // continues from here.
                    bluetoothGatt?.discoverServices()
                }
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
            super.onServicesDiscovered(gatt, status)
            // Calls dfuUpdate whatever the discovery status is.
            dfuUpdate()
        }
    }

    /**
     * Needs both the scanned device and the downloaded file, and returns silently if either is
     * missing. The DFU service then reconnects on its own by address and reports through
     * dfuProgressListener.
     */
    private fun dfuUpdate() {
        val selectedDevice = mSelectedDevice ?: return
        val filePath = downloadedFirmwareFile ?: return
        val starter = DfuServiceInitiator(selectedDevice.address)
            .setDeviceName(selectedDevice.name)
            .setKeepBond(true)
        starter.setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true)

        // データオブジェクトの準備を待機する時間を設定
        starter.setPrepareDataObjectDelay(3)
        // A null URI with a file path makes the library read the zip from the downloaded file.
        starter.setZip(null, filePath.path)
        starter.start(requireContext(), DfuService::class.java)
    }

    private fun stopScan() {
        val scanner = getScanner() ?: return
        // Clears the timeout first, so calling stopScan again later is harmless.
        scanTimerDisposable.clear()
        scanner.stopScan(scanCallback)
    }

    // DFUの進捗リスナー（onResumeでDfuServiceListenerHelperに登録、onDestroyViewで解除）
    private val dfuProgressListener: DfuProgressListener = object : DfuProgressListenerAdapter() {
        override fun onDeviceConnecting(deviceAddress: String) {
        }

        override fun onDfuProcessStarting(deviceAddress: String) {
        }

        // Uses the same success path as a successful result from the version-up store.
        override fun onDfuCompleted(deviceAddress: String) {
            super.onDfuCompleted(deviceAddress)
            presentUpdateCompletion()
        }

        override fun onProgressChanged(deviceAddress: String, percent: Int, speed: Float, avgSpeed: Float, currentPart: Int, partsTotal: Int) {
            super.onProgressChanged(deviceAddress, percent, speed, avgSpeed, currentPart, partsTotal)
            // The library reports a whole percentage, so it is shown as it comes.
            binding.updatingProgressPercent = percent
        }

        override fun onError(deviceAddress: String, error: Int, errorType: Int, message: String?) {
            super.onError(deviceAddress, error, errorType, message)
            Logger.e("Error：$message")
            presentUpdateFailure()
        }
    }

    /**
     * Reached only from a download stream error.
     */
    private fun presentDownloadFailure() {
        isDownloading.accept(false)
        binding.downloadLayout.showsOverlayView = false
        switchTransitionState(true)
        binding.downloadIndicatorComment.setText(R.string.version_up_indicator_download_failed)
    }

    /**
     * Saves the new version at once, then waits 12 seconds inside the view's lifecycle scope.
     * After the wait it shows completion, unlocks navigation, reconnects to the tackle and resets
     * the flags. Because of the wait, the UI still shows the update as running for those seconds;
     * if the view is destroyed during the wait, the coroutine is cancelled and nothing after it
     * runs.
     */
    private fun presentUpdateCompletion() {
        // 成功
        // 「ご使用のリールの設定が完了しました」表示
        updateMyTackle() //updateMyTackle() → connectOrDisconnectToMyTackle(myTackle)
        viewLifecycleOwner.lifecycleScope.launch {
        // 再接続の前に待機する
        delay(12000)

        val handler = Handler(Looper.getMainLooper())
        handler.post {
            // UIの更新はメインスレッド（UIスレッド）で行う
            binding.apply {
                updatingProgressPercent = 100
                updateIndicatorComment.setVisibility(View.VISIBLE)
                updateIndicatorComment.setText(com.lanvalin.official.R.string.mreel_version_up_indicator_completion)
                updateIndicatorText.setVisibility(View.INVISIBLE)
                updateIndicatorProgressBar.setVisibility(View.INVISIBLE)
                backLayout.showsOverlayView = false
            }
        }

        // This and the reconnect run inside the coroutine after the delay, not straight after
        // updateMyTackle.
        switchTransitionState(true)
        currentMyTackle?.let { tackle ->
            connectOrDisconnectToMyTackle(tackle)
        }
        // Posted after the UI post, so the flags reset only after completion is shown.
        handler.post {
            binding.let {
                isConnecting = false
                isUpdating.accept(false)
            }
        }
        }
    }

    /**
     * Reached from the GATT callback (posted to the main thread), from the DFU error callback and
     * from a failed store result. It uncovers the update side and the back layout so the user can
     * retry or leave.
     */
    private fun presentUpdateFailure() {
        // 失敗
        // 「更新に失敗しました。」表示
        binding.apply {
            updateIndicatorComment.setVisibility(View.VISIBLE)
            updateIndicatorComment.setText(R.string.mreel_version_up_indicator_update_failed)
            updateIndicatorText.setVisibility(View.INVISIBLE)
            updateIndicatorProgressBar.setVisibility(View.INVISIBLE)
            updateLayout.showsOverlayView = false
            backLayout.showsOverlayView = false
        }
        switchTransitionState(true)
        // Resetting this lets the next connection attempt act on its first state change.
        isConnecting = false
        isUpdating.accept(false)
    }

    // バージョンアップ条件のエラーだったら、エラー画面へ行く
    private fun presentVersionUpConditionError(versionUpConditionException: NewXVersionUpConditionException) {
        // Returns without navigating if the fragment is detached or the title text is missing.
        val context = getContext() ?: return
        val titleText = binding.titleTextView?.text?.toString() ?: return
        val intent = NewXErrorActivity.createIntent(context, titleText, versionUpConditionException.getErrorCode())
        startActivityForResult(intent, RequestCode.ERROR_GOING_BACK_TO_PREVIOUS_SCREEN)
    }

    // キャッシュのFW情報を更新し、ログイン＆オンラインの場合のみサーバのFW情報も更新する
    private fun updateMyTackle() {
        val context = context ?: return
        BleDeviceLocalStorage(context).getBondedDevice(selectedTackleId)?.let { myTackle ->
            myTackle.firmwareVersion = latestFirmwareVersion
            BleDeviceLocalStorage(context).saveBondedDevice(myTackle)
        }
        when (Utils.checkLoginOnlineState(context)) {
            LoginOnlineState.LoginOnline -> {
                graphQLQueryRepository.updateFirmwareVersion(selectedTackleId, latestFirmwareVersion)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onSuccess = { Logger.d("UpdateMyTackleMutation:FW情報更新成功") },
                        onError = {
                            Logger.d("UpdateMyTackleMutation:FW情報更新失敗")
                            showErrorUpdateMyTackleDialog(it)
                        }
                    ).addTo(disposable)
            }
            else -> {
                // それ以外の場合、何もしない
            }
        }
    }

    private fun showErrorUpdateMyTackleDialog(it: Throwable) {
        val context: Context = context ?: return
        startActivity(
            NewXErrorActivity.createIntent(
                context,
                getString(R.string.mreel_my_tackle_version_up_title),
                NewXErrorViewErrorCode.buildFrom(it),
                true
            )
        )
    }

    /**
     * Underlines the FAQ text and opens the FAQ web view on tap; switchTransitionState turns the
     * link off during a download or update.
     */
    private fun setupFAQ() {
        binding.faqLayout.faqText.apply {
            paintFlags = Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener {
                FAQLauncher.startFAQWebView(requireContext())
            }
        }
    }

    companion object {
        /**
         * Builds the fragment with both values in its arguments; onCreate reads them back through
         * AutoBundle.bind.
         */
        fun create(
            selectedTackleId: String,
            latestFirmwareVersion: String
        ): MReelVersionUpFragment {
            return MReelVersionUpFragmentAutoBundle.builder(
                selectedTackleId,
                latestFirmwareVersion
            ).build()
        }
    }

    private object RequestCode {
        /**
         * Shared by fetchFirmwareDownloadKey and presentVersionUpConditionError, so
         * onActivityResult treats both error screens the same way.
         */
        const val ERROR_GOING_BACK_TO_PREVIOUS_SCREEN = 100
    }
}
