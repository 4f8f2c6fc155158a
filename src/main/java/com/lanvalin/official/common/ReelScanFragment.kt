/*
 * Runs the reel registration scan screen: a scan button cancels auto-reconnection, disconnects any
 * connected reel manager, checks BLE support and permissions, then starts a filtered BLE scan.
 * Each matching advertisement is added once, keyed by address, to the bluetoothDevices relay. A
 * 20-second timer stops the scan and either opens ReelPairingFragment with the collected list or
 * shows a not-found error screen. The isScanning relay drives a loading dialog for the whole flow,
 * so each step sets it true or false. stopScan is also run on pause and destroy, so no scan or
 * timer outlives the visible screen.
 */
package com.lanvalin.official.common

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Paint
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.ParcelUuid
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.lanvalin.official.R
import com.lanvalin.official.activity.NewXErrorActivity
import com.lanvalin.official.activity.WebviewActivity
import com.lanvalin.official.databinding.FragmentMreelInitialScanBinding
import com.lanvalin.official.entity.BleDevice
import com.lanvalin.official.imz100.model.ble.IMZ100ReelConstants
import com.lanvalin.official.mreel.fragment.initial.MReelInitialNewXViewFragment
import com.lanvalin.official.mreel.model.MReelConstants
import com.lanvalin.official.newx.fragment.NewXLoadingDialogFragment
import com.lanvalin.official.newx.model.NewXConstants
import com.lanvalin.official.newx.model.NewXErrorViewErrorCode
import com.lanvalin.official.utils.AmplifyManager
import com.lanvalin.official.utils.AnalyticsHelper
import com.lanvalin.official.utils.FAQLauncher
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.utils.isResuming
import com.lanvalin.official.wakasagi.model.WakasagiConstants
import com.jakewharton.rxrelay2.BehaviorRelay
import com.orhanobut.logger.Logger
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * mrManager, manager, imz100reelManager and the permission-check calls are used here but not
 * declared in this class, so they come from ReelConnectableFragment.
 */
class ReelScanFragment : ReelConnectableFragment() {

    /**
     * Event name sent from onScanFailed; the parameter key below carries the platform scan error
     * code.
     */
    private val FIREBASE_EVENT_SCAN_ERROR = "NewX_scan_error"
    private val FIREBASE_EVENT_SCAN_ERROR_PARAM = "errorCode"

    /**
     * onRequestPermissionsResult matches this code to send the location permission result to
     * hasPermissionLocation.
     */
    private val REQUEST_CODE_ENABLE_LOCATION = 102

    companion object {
        /**
         * Takes no arguments, so the new instance starts with an empty device list and scanning
         * off.
         */
        fun create(): ReelScanFragment {
            return ReelScanFragment()
        }
    }

    // UI
    private var _binding: FragmentMreelInitialScanBinding? = null
    /**
     * Throws IllegalStateException when read before onCreateView or after onDestroyView.
     */
    private val binding get() = checkNotNull(_binding)

    // Data
    private val bluetoothDevices = BehaviorRelay.createDefault(listOf<BleDevice>())
    /**
     * Falls back to an empty list so addDevice and its duplicate check never handle null.
     */
    private val bluetoothDevicesValue
        get() = bluetoothDevices.value ?: emptyList()

    /**
     * Observed by the loading dialog set up in onCreate, so every path that ends the scan flow
     * must push false or the dialog stays up.
     */
    private val isScanning = BehaviorRelay.createDefault(false)

    // Other
    private val disposable = CompositeDisposable()

    /**
     * Kept apart from disposable so stopScan can cancel only the 20-second timer; clear() leaves
     * it reusable for the next scan, while dispose() in onDestroy does not.
     */
    private val scanTimerDisposable = CompositeDisposable()

    // BLEデバイススキャンコールバック
    private var scanCallback: ScanCallback? = object : ScanCallback() {
        // The scanner reports results on this callback; it is the same instance later passed to
        // stopScan.
        @SuppressLint("MissingPermission")
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            val device = result.device

            // サービスUUIDを取得
            val serviceUuids = result.scanRecord?.serviceUuids
            // Only the first advertised service UUID is kept; it is null when the scan record or
            // its UUID list is absent.
            val serviceUuid = serviceUuids?.firstOrNull()?.uuid

            // タックル名の文字列長さが11以上、または "CRS-C a" のデバイスだけ登録
            if ((device.name?.length ?: 0) >= 11 || (device.name == "CRS-C a")) {
                // Because addDevice skips known addresses, repeated advertisements give one entry;
                // a device with a null name counts as length 0 and is dropped unless it matches
                // neither rule.
                addDevice(device, null, serviceUuid)
            }
        }

        // Reports errors from startScan, including when the platform refuses to start.
        override fun onScanFailed(errorCode: Int) {
            // ALREADY_STARTED(1) の場合はスキャンを停止しない
            if (errorCode != SCAN_FAILED_ALREADY_STARTED) {
                // stopScan also clears the 20-second timer, so a failed scan never reaches
                // nextScreen or the not-found screen; with ALREADY_STARTED the timer and
                // isScanning are left running.
                stopScan()
            }

            Logger.d("errorCode:「$errorCode」が原因でスキャンに失敗しました。")

            // Firebase に `errorCode` のプロパティ情報をつけて、イベントを送信
            var bundle = bundleOf(Pair(FIREBASE_EVENT_SCAN_ERROR_PARAM, errorCode))
            bundle.putString("tackleID", "")
            // Sends the event with the error code under FIREBASE_EVENT_SCAN_ERROR_PARAM and a
            // tackleID entry.
            AnalyticsHelper.Companion.NewX.sendEvent(FIREBASE_EVENT_SCAN_ERROR, bundle)

            presentScanErrorView(errorCode) // エラー画面に遷移
        }
    }

    //region BaseFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        // The loading-dialog subscription is added to disposable here, not per view, so it
        // survives view recreation and ends only in onDestroy.
        super.onCreate(savedInstanceState)
        with(NewXLoadingDialogFragment) {
            childFragmentManager.subscribePresentingLoading(
                conditions = listOf(isScanning),
                isResuming = isResuming(),
            ).addTo(disposable)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without a parent; the fragment container attaches the returned root.
        _binding = FragmentMreelInitialScanBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 自動接続をキャンセル
        stopAutoConnection()

        // 接続済みクライアントがいれば、切断
        disconnectIfConnectedThen {
        }

        // バックボタンの挙動を制御するコールバック関数を登録
        // （システムバックボタンまたはアクションバーの戻るボタンを押した時に動作。親レイヤーへ）
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            // isAdded is checked first because parentFragmentManager throws when the fragment is
            // detached.
            if (isAdded && parentFragmentManager.backStackEntryCount > 0) {
                // 自分のスタックがあれば、自分のスタックへ
                parentFragmentManager.popBackStack()
            } else {
                // 自分のスタックがなければ、親レイヤーへ
                isEnabled = false
                // The callback is disabled before re-dispatching, otherwise the dispatcher would
                // hand the same press back to it in a loop.
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }

        // スクリーン名の送信
        AnalyticsHelper.Companion.NewX.sendScreenName(getString(R.string.registration_step1_screen_name))

        // IMZ ステップボタンが押されたら初期設定画面に遷移
        binding.imzBleScanStepButton.setOnClickListener {
            // Uses the activity's fragment manager and container, so the pushed screen sits on the
            // activity back stack rather than the parent's.
            val fragment = MReelInitialNewXViewFragment()
            requireActivity().supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_setting_container, fragment)
                .addToBackStack(null)
                .commit()
        }

        // ワカサギ ステップボタンが押されたらガイドを表示
        binding.wakasagiBleScanStepButton.setOnClickListener {
            showGuide_wakasagi()
        }

        // ICC ステップボタンが押されたらガイドを表示
        binding.iccBleScanStepButton.setOnClickListener {
            showGuide()
        }

        // Underlines the FAQ text and makes it open the FAQ web view.
        setupFAQ()

        // スキャンボタンが押されたらスキャンを開始
        binding.scanButton.setOnClickListener {
            // 自動接続をキャンセル
            stopAutoConnection()

            // 接続済みクライアントがいれば、切断
            disconnectIfConnectedThen {
                // NewX BLEデバイスのスキャン
                startScan()
            }
        }

        // 戻るボタンで前画面に遷移
        binding.returnButton.setOnClickListener {
            // Pops the parent's back stack, the same stack the back callback pops first.
            parentFragmentManager.popBackStack()
        }
    }
    //endregion


    // クライアントの切断
    // 接続済みクライアントがいれば、切断
    private fun disconnectIfConnectedThen(onCompleteAction: () -> Unit) {

        // Only the first connected manager in this order is disconnected; if manager and
        // imz100reelManager are both connected, only manager is.
        val connectedClient = listOf<BLEReelManager>(
            mrManager,
            manager,
            imz100reelManager
        )
            .firstOrNull { manager -> manager.isConnected() }

        // 接続済み(connectedClient)があれば、切断
        if (connectedClient != null) {
            // A null result from disconnect() runs the action at once via the elvis branch; on an
            // error the action never runs, so the scan does not start.
            connectedClient.disconnect()?.subscribeBy(
                onError = { throwable ->
                    // 切断に失敗
                    Logger.d("リールの切断に失敗しました")
                    Unit
                },
                onComplete = {
                    onCompleteAction()
                }
            )?.addTo(disposable) ?: onCompleteAction()
        } else {
            // With nothing connected the action runs synchronously on the caller's thread.
            onCompleteAction()
        }
    }

    /**
     * スキャンを開始
     */
    private fun startScan() {
        // Returns without changing isScanning when the fragment is detached.
        val context = context ?: return

        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // BLE対応を確認してからパーミッションを確認
        checkSupportBluetoothAndNetworkAvailable()
    }

    /**
     * スキャンの停止
     */
    private fun stopScan() {
        // スキャン中フラグを無効に
        isScanning.accept(false)

        // スキャン中タイマーのイベント購読を解除
        scanTimerDisposable.clear()

        // 現在のアダプタを取得
        val bluetoothManager =
            context?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        // stopScan passes the same callback instance that startScan used, since the scanner
        // identifies a running scan by that callback.
        val bluetoothAdapter = bluetoothManager.adapter

        // スキャンコールバックを停止
        bluetoothAdapter.bluetoothLeScanner?.stopScan(scanCallback)
    }

    /**
     * スキャンデバイスの追加
     */
    private fun addDevice(device: BluetoothDevice, productImage: String?, serviceUuid: UUID?) {

        // すでに追加済みであれば処理しない
        bluetoothDevicesValue.forEach { bluetoothDevice ->
            if (bluetoothDevice.deviceAddress == device.address) {
                // Non-local return from the inline forEach, so the whole addDevice ends and
                // nothing is emitted.
                return
            }
        }

        // デバイス一覧にスキャンしたデバイスを登録
        bluetoothDevices.accept(bluetoothDevicesValue.toMutableList().apply {
            // A new list is built and emitted rather than mutating the current one, so relay
            // subscribers and nextScreen see the updated value.
            add(
                BleDevice(
                    deviceName = device.name,
                    deviceAddress = device.address,
                    productImage = productImage,
                    serviceUuid = serviceUuid,
                )
            )
        })
    }

    /**
     * スキャンデバイスのリセット
     */
    private fun resetScannedDevices() {
        // Called at each scan start, so results from an earlier scan never reach the pairing
        // screen.
        bluetoothDevices.accept(listOf())
    }

    /**
     * スキャン失敗のエラー画面を表示
     */
    private fun presentFailedNoScanResult() {
        // A detached fragment shows nothing; the screen uses the ReconnectionCommunicationFailure
        // code, not a scan error code.
        val context = context ?: return
        val title = getString(R.string.title_register_my_tackle)
        val intent = NewXErrorActivity.createIntent(
            context,
            title,
            NewXErrorViewErrorCode.ReconnectionCommunicationFailure,
        )

        startActivity(intent)
    }

    private fun setupFAQ() {
        // Assignment replaces every existing paint flag with the underline flag alone.
        binding.faqLayout.faqText.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        binding.faqLayout.faqText.setOnClickListener {
            // requireContext is safe here because the click listener only fires while the view is
            // attached.
            FAQLauncher.startFAQWebView(requireContext())
        }
    }
    /**
     * 次の画面に遷移
     */
    private fun nextScreen() {
        // Copies the relay value into an ArrayList for ReelPairingFragment.create; an absent value
        // becomes an empty list.
        var fragment =
            ReelPairingFragment.create(ArrayList(bluetoothDevices.value ?: listOf<BleDevice>()))
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_setting_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Run before each scan and on view creation so no manager reconnects to a reel while the user
     * is choosing one.
     */
    private fun stopAutoConnection() {
        mrManager.cancelAutoConnectionImmediately()
        manager.cancelReconnectingUnexpectedDisconnection()
        mrManager.cancelReconnectingUnexpectedDisconnection()
        imz100reelManager.cancelReconnectingUnexpectedDisconnection()
    }

    override fun onResume() {
        super.onResume()
        // Only the mrManager auto-connection is cancelled again on resume; reconnection handling
        // is not touched here.
        mrManager.cancelAutoConnectionImmediately()
    }

    override fun onPause() {
        // Stopping here also clears the timer, so no navigation or error screen is launched while
        // the fragment is paused.
        stopScan()
        super.onPause()
    }

    override fun onDestroyView() {
        // After this, reading binding throws until the next onCreateView.
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // stopScan runs before scanCallback is nulled so the scanner receives the same callback it
        // started with.
        stopScan()
        scanTimerDisposable.dispose()
        disposable.dispose()
        scanCallback = null
        _binding = null
        super.onDestroy()
    }

    //region BluetoothPermissionFragment

    private fun checkSupportBluetoothAndNetworkAvailable() {
        // Returns before isScanning is set, so an unsupported device never shows the loading
        // dialog.
        if (!checkSupportsBluetoothLE()) {
            return
        }

        // Set before permission checks so the loading dialog covers any permission prompts that
        // follow.
        isScanning.accept(true)

        checkPermissionScan()
    }

    /**
     * Result hook for the scan permission check; granting it moves on to the Bluetooth permission
     * check.
     */
    override fun hasPermissionScan(hasPermission: Boolean) {
        if (hasPermission) {
            isScanning.accept(true)
            checkPermissionBluetooth()
        } else {
            isScanning.accept(false)
            // Ends the flow with the denial screen, with isScanning already false.
            presentPermissionScanDenied()
        }
    }

    /**
     * Result hook for the Bluetooth permission check; a denial only hides the loading dialog and
     * shows nothing else.
     */
    override fun hasPermissionBluetooth(hasPermission: Boolean) {
        if (hasPermission) {
            isScanning.accept(true)
            startDeviceScan()
        } else {
            isScanning.accept(false)
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private fun checkPermissionLocation() {
        // Only fine location is checked; any missing permission is requested and the answer
        // arrives through onRequestPermissionsResult.
        val missingPermissions = listOf(
            Manifest.permission.ACCESS_FINE_LOCATION
        )
            .filter { permission ->
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            }

        // With nothing missing, no system prompt appears and the scan starts at once.
        if (missingPermissions.isEmpty()) {
            hasPermissionLocation(true)
        } else {
            requestPermissions(
                missingPermissions.toTypedArray(),
                REQUEST_CODE_ENABLE_LOCATION
            )
        }
    }

    /**
     * Handles both a direct grant and the result of the permission request.
     */
    private fun hasPermissionLocation(hasPermission: Boolean) {
        if (hasPermission) {
            isScanning.accept(true)

            startDeviceScan()
        } else {
            isScanning.accept(false)

            // The dialog is built only while a context exists; its button opens this app's system
            // settings page.
            val alertDialog = context?.let {
                AlertDialog.Builder(it)
                    .setMessage(R.string.newx_location_permission_required_smaller_than_s)
                    .setPositiveButton(R.string.newx_alert_dialog_ok) { _, _ ->
                        // 設定アプリケーションの詳細設定画面に遷移
                        Utils.presentApplicationDetailsSettings(it)
                    }
                    .create()
            }
            // A null dialog (detached fragment) is skipped, so the flow just ends with isScanning
            // false.
            alertDialog?.show()
        }
    }
    //endregion




    /**
     * デバイスのスキャンを開始
     */
    @SuppressLint("MissingPermission")
    private fun startDeviceScan() {
        // タイムアウト状態を解除
        AmplifyManager.setTimeout(false)

        // スキャン結果をリセット
        resetScannedDevices()

        // 現在のアダプタを取得
        val bluetoothManager =
            context?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        // Reading adapter assumes a context is present, since the cast does not accept null.
        val bluetoothAdapter = bluetoothManager.adapter
        // Without an LE scanner the method returns before the timer or scan starts.
        val bluetoothScanner = bluetoothAdapter.bluetoothLeScanner ?: return

        // The scan filters below are matched separately, so an advertisement with any one of the
        // four service UUIDs is reported.
        Logger.d("start ble Device scan")

        // スキャンフィルタと設定
        val scanFilters = listOf(
            MReelConstants.BLE_SERVICE_UUID,
            WakasagiConstants.BLE_SERVICE_UUID,
            NewXConstants.BLE_SERVICE_UUID,
            IMZ100ReelConstants.BLE_SERVICE_UUID
        ).map { uuid ->
            ScanFilter.Builder()
                .setServiceUuid(ParcelUuid(uuid))
                .build()
        }
        // Balanced mode sets the scan's power and latency trade-off; the 20-second timer, not the
        // mode, bounds how long the scan runs.
        val scanSettings = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_BALANCED)
            .build()

        // スキャン開始処理
        Single.timer(20L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // スキャンを停止
                stopScan()

                // スキャン結果があるか確認
                val hasScanResult = bluetoothDevices.value?.isNotEmpty() ?: false

                // スキャンした結果を確認し、遷移を制御
                if (hasScanResult) {
                    // The timer ran 20 seconds and stopScan has already run; any device found
                    // leads to pairing, otherwise the not-found screen opens.
                    nextScreen()
                } else {
                    // タックル未検出エラー画面を表示
                    presentFailedNoScanResult()
                }
            }
            .addTo(scanTimerDisposable)

        // スキャンコールバックを開始
        bluetoothScanner.startScan(scanFilters, scanSettings, scanCallback)
    }




    /**
     * Location permission results arrive here from requestPermissions in checkPermissionLocation.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The base class gets the callback first, so any request codes it handles are not lost.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // すべてのパーミッション許可を取れているか
        val hasPermissionAll = grantResults.isNotEmpty() && grantResults.all {
            // An empty grantResults, as for a cancelled request, counts as denied because of the
            // isNotEmpty check.
            it == PackageManager.PERMISSION_GRANTED
        }

        // requestCodeでリクエストを判別
        when (requestCode) {
            // Other request codes are ignored here.
            REQUEST_CODE_ENABLE_LOCATION -> hasPermissionLocation(hasPermissionAll)
        }
    }

    /**
     * Unlike presentFailedNoScanResult, this screen carries the platform scan error code through
     * ScanError.
     */
    private fun presentScanErrorView(errorCode: Int) {
        val context = context ?: return
        val title = getString(R.string.title_register_my_tackle)
        val intent = NewXErrorActivity.createIntent(
            context,
            title,
            NewXErrorViewErrorCode.ScanError(errorCode),
        )

        // Starts a separate activity; the scan has already been stopped unless the error was
        // ALREADY_STARTED.
        startActivity(intent)
    }

    /**
     * Builds a dialog whose button opens the system location source settings.
     */
    private fun showTurningOnUseLocationDialog() {
        val alertDialog = AlertDialog.Builder(requireContext())
            .setMessage(R.string.newx_use_location_required_smaller_than_s)
            .setPositiveButton(R.string.newx_alert_dialog_ok) { _, _ ->
                // 設定アプリケーションの位置情報設定を開く画面に遷移
                activity?.let { activity ->
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    // The resolveActivity check avoids ActivityNotFoundException when no settings
                    // screen handles the action.
                    if (intent.resolveActivity(activity.packageManager) != null) {
                        startActivity(intent)
                    }
                }
            }
            .create()

        alertDialog.show()
    }

    /**
     * Uses the same WebviewActivity extras as showGuide; only the url value differs.
     */
    private fun showGuide_wakasagi() {
        val intent = Intent(context, WebviewActivity::class.java)
        // WebviewActivity reads the page address from the url extra.
        intent.putExtra("url", "https://www.maker.example/jp/app/guide#a9")
        intent.putExtra("title", getString(R.string.mreel_initial_step1_icc_web_title))
        startActivity(intent)
    }
    /**
     * Opens the guide page in WebviewActivity with the ICC step title.
     */
    private fun showGuide() {
        val intent = Intent(context, WebviewActivity::class.java)
        intent.putExtra("url", "https://www.maker.example/jp/app/guide")
        intent.putExtra("title", getString(R.string.mreel_initial_step1_icc_web_title))
        startActivity(intent)
    }
}
