/*
 * Lets the user start a Bluetooth LE search for reels, then moves to pairing with whatever was
 * found. A tap on the scan button first disconnects any current link. It then checks BLE support
 * and the network timeout flag, and goes through the scan and Bluetooth permission checks before
 * starting a scan filtered by two service UUIDs. Results collect in the bluetoothDevices relay
 * without duplicate addresses, while the isScanning relay drives a loading dialog. A five-second
 * timer ends the scan and opens either ReelPairingFragment or NewXErrorActivity; a scan failure
 * also sends an analytics event and opens the error screen.
 */
package com.lanvalin.official.mreel.fragment.initial

import android.Manifest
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
import android.os.Bundle
import android.os.ParcelUuid
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

import com.lanvalin.official.R
import com.lanvalin.official.activity.NewXErrorActivity
import com.lanvalin.official.common.ReelConnectableFragment
import com.lanvalin.official.common.ReelPairingFragment
import com.lanvalin.official.databinding.FragmentMreelInitialNewxViewBinding
import com.lanvalin.official.entity.BleDevice
import com.lanvalin.official.imz100.model.ble.IMZ100ReelConstants
import com.lanvalin.official.newx.fragment.NewXLoadingDialogFragment
import com.lanvalin.official.newx.model.NewXConstants
import com.lanvalin.official.newx.model.NewXErrorViewErrorCode
import com.lanvalin.official.utils.AmplifyManager
import com.lanvalin.official.utils.AnalyticsHelper
import com.lanvalin.official.utils.FAQLauncher
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.utils.isResuming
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

class MReelInitialNewXViewFragment : ReelConnectableFragment() {
    companion object {
        /**
         * Request code matched in onRequestPermissionsResult to route the location permission
         * answer to hasPermissionLocation.
         */
        private const val REQUEST_CODE_ENABLE_LOCATION = 102
        /**
         * Analytics event name and parameter key sent from onScanFailed together with the scan
         * error code.
         */
        private const val FIREBASE_EVENT_SCAN_ERROR = "NewX_scan_error"
        private const val FIREBASE_EVENT_SCAN_ERROR_PARAM = "errorCode"

        fun create(): MReelInitialNewXViewFragment {
            return MReelInitialNewXViewFragment()
        }
    }

    /**
     * Kept so onDestroyView can disable and remove the callback it registers.
     */
    private var onBackPressedCallback: OnBackPressedCallback? = null

    private var _binding: FragmentMreelInitialNewxViewBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Devices found in the current scan. It starts empty, gets a new list on each addition and is
     * cleared at the start of every scan.
     */
    private val bluetoothDevices = BehaviorRelay.createDefault<List<BleDevice>>(emptyList())

    /**
     * Falls back to an empty list if the relay holds no value.
     */
    private val bluetoothDevicesValue get() = bluetoothDevices.value.orEmpty()
    /**
     * True from the scan button flow until the scan ends or a permission is refused; it drives the
     * loading dialog subscribed in onCreate.
     */
    private val isScanning = BehaviorRelay.createDefault<Boolean>(false)
    private val disposable = CompositeDisposable()
    /**
     * Holds only the scan timeout timer, kept apart from disposable so stopScan can clear it
     * without ending other subscriptions; clear leaves the container usable for the next scan.
     */
    private val scanTimerDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Ties the loading dialog to isScanning for the fragment's whole lifetime rather than the
        // view's; the subscription ends in onDestroy.
        with(NewXLoadingDialogFragment) { childFragmentManager.subscribePresentingLoading(listOf(isScanning), isResuming()) }.addTo(disposable)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMreelInitialNewxViewBinding.inflate(inflater)
        // Enabled callback that pops this fragment from the back stack; runCatching swallows any
        // exception thrown by the pop.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                runCatching { parentFragmentManager.popBackStack() }
            }
        }
        onBackPressedCallback = callback
        // Bound to viewLifecycleOwner, so the dispatcher drops the callback when the view is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Returns without wiring any listeners if the fragment is no longer attached to a context.
        val context = this.context ?: return
        setupFAQ()

        binding.scanButton.setOnClickListener {
            // Cancels any pending reconnection before the link is torn down.
            mrManager.cancelReconnectingUnexpectedDisconnection()

            // Whichever link is active is closed first. The permission and scan chain starts only
            // in onComplete, so a failed disconnect is just logged and no scan begins.
            if (mrManager.isConnected()) {
                mrManager.disconnect().subscribeBy(
                    onError = {
                        Logger.d("リールの切断に失敗しました")
                    },
                    onComplete = {
                        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                        checkSupportBluetoothAndNetworkAvailable()
                    }
                ).addTo(disposable)
            } else {
                // Same flow for manager when mrManager reports no connection.
                manager.disconnect().subscribeBy(
                    onError = {
                        Logger.d("リールの切断に失敗しました")
                    },
                    onComplete = {
                        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                        checkSupportBluetoothAndNetworkAvailable()
                    }
                ).addTo(disposable)
            }
        }

        binding.returnButton.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
    }


    private fun setupFAQ() {
        // Assigning the flags replaces any other paint flags on the FAQ text with underline only.
        binding.faqLayout.faqText.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        binding.faqLayout.faqText.setOnClickListener { FAQLauncher.startFAQWebView(requireContext()) }
    }

    override fun onPause() {
        // Ends any running scan and its timer when the fragment is paused, so no timeout result
        // fires in the background.
        stopScan()
        super.onPause()
    }

    override fun onDestroyView() {
        // Disabled and removed so this callback no longer handles back presses once the view is
        // gone.
        onBackPressedCallback?.isEnabled = false
        onBackPressedCallback?.remove()
        onBackPressedCallback = null
        // Releases the view hierarchy; binding must not be read after this.
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Disposes the loading-dialog and disconnect subscriptions; the scan timer is cleared
        // separately by stopScan.
        disposable.dispose()
        super.onDestroy()
    }

    private fun checkSupportBluetoothAndNetworkAvailable() {
        // Does nothing when checkSupportsBluetoothLE returns false.
        if (checkSupportsBluetoothLE()) {
            val context = context ?: return
            // While AmplifyManager.timeout is set, only a network alert is shown and no scan
            // starts; startDeviceScan resets this flag to false.
            if (AmplifyManager.timeout) {
                val alertDialog = AlertDialog.Builder(context)
                    .setMessage(R.string.newx_alert_scan_network_invalid)
                    .setPositiveButton(R.string.newx_alert_dialog_ok) { _, _ ->
                    }
                    .create()
                alertDialog.show()
            } else {
                // Raises isScanning before the permission checks so the loading dialog covers
                // them.
                isScanning.accept(true)
                checkPermissionScan()
            }
        }
    }

    /**
     * A grant continues to the Bluetooth permission check; a denial lowers isScanning and shows
     * the denial message.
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
     * Last permission step: a grant starts the scan, while a denial only lowers isScanning and
     * shows no message.
     */
    override fun hasPermissionBluetooth(hasPermission: Boolean) {
        if (hasPermission) {
            isScanning.accept(true)
            startDeviceScan()
            return
        }
        isScanning.accept(false)
    }

    private fun checkPermissionLocation() {
        // Keeps only the permissions not yet granted. If fine location is already granted, the
        // list is empty and hasPermissionLocation(true) runs without a request.
        val targetPermissions = listOf(Manifest.permission.ACCESS_FINE_LOCATION).filter {
            ContextCompat.checkSelfPermission(requireContext(), it) != PackageManager.PERMISSION_GRANTED
        }
        if (targetPermissions.isEmpty()) {
            hasPermissionLocation(true)
        } else {
            requestPermissions(targetPermissions.toTypedArray(), REQUEST_CODE_ENABLE_LOCATION)
        }
    }

    /**
     * A denial lowers isScanning and shows a dialog whose OK button opens this app's settings
     * page.
     */
    private fun hasPermissionLocation(hasPermission: Boolean) {
        if (hasPermission) {
            isScanning.accept(true)
            startDeviceScan()
            return
        }
        isScanning.accept(false)

        val context = this.context ?: return
        val alertDialog = AlertDialog.Builder(context)
            .setMessage(R.string.newx_location_permission_required_smaller_than_s)
            .setPositiveButton(R.string.newx_alert_dialog_ok) { _, _ ->
                Utils.presentApplicationDetailsSettings(context)
            }
            .create()
        alertDialog.show()
    }

    private fun startDeviceScan() {
        // Clears the network timeout flag and the previous results before the new scan.
        AmplifyManager.timeout = false
        resetScannedDevices()

        val context = this.context
        val bluetoothManager = context?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        // Without an LE scanner the scan is abandoned, and isScanning is lowered so the loading
        // dialog hides.
        val scanner = bluetoothManager.adapter.bluetoothLeScanner ?: run {
            isScanning.accept(false)
            return
        }
        Logger.d("start ble Device scan")

        // One filter per service UUID. Android reports a result if any filter matches, so a device
        // advertising either service is reported.
        val scanFilters = listOf(
            NewXConstants.BLE_SERVICE_UUID,
            IMZ100ReelConstants.BLE_SERVICE_UUID
        ).map { serviceUuid ->
            ScanFilter.Builder()
                .setServiceUuid(ParcelUuid(serviceUuid))
                .build()
        }
        val scanSettings = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_BALANCED)
            .build()

        // The scan always runs for five seconds. The timer then fires on the main thread, stops
        // the scan, and opens pairing with the collected list or the no-result error. For example,
        // two devices found by then means nextScreen receives both.
        Single.timer(5, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                stopScan()
                if (bluetoothDevices.value.isNullOrEmpty()) {
                    presentFailedNoScanResult()
                } else {
                    nextScreen()
                }
            }
            .addTo(scanTimerDisposable)
        // The timer is armed before startScan, so even a scan that reports nothing ends after five
        // seconds.
        scanner.startScan(scanFilters, scanSettings, scanCallback)
    }

    private fun stopScan() {
        // Lowers isScanning and cancels the pending timer, so stopping early opens neither pairing
        // nor the no-result error.
        isScanning.accept(false)

        scanTimerDisposable.clear()
        val context = this.context
        val bluetoothManager = context?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val scanner = bluetoothManager.adapter.bluetoothLeScanner
        // Skipped when no LE scanner is available.
        scanner?.stopScan(scanCallback)
    }

    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            val scannedDevice = result.device
            // Keeps only the first advertised service UUID; it is null when the advertisement
            // lists none.
            val deviceUuid = result.scanRecord?.serviceUuids?.firstOrNull()?.uuid
            // Accepts named devices whose name has at least 11 characters, plus one exact name. A
            // 10-character name is dropped and an 11-character one is kept.
            if (!scannedDevice.name.isNullOrEmpty()
                && (scannedDevice.name.length >= 11 || scannedDevice.name == "CRS-C a")
            ) {
                addDevice(scannedDevice, null, deviceUuid)
            }
        }

        override fun onScanFailed(errorCode: Int) {
            // An already-started error leaves the running scan and timer alone, while every other
            // code stops them. In every case the code is logged, sent to analytics with an empty
            // tackleID, and shown in the error screen.
            if (errorCode != ScanCallback.SCAN_FAILED_ALREADY_STARTED) {
                stopScan()
            }
            Logger.d("errorCode:「$errorCode」が原因でスキャンに失敗しました。")

            val params = bundleOf(FIREBASE_EVENT_SCAN_ERROR_PARAM to errorCode).apply {
                putString("tackleID", "")
            }
            AnalyticsHelper.Companion.NewX.sendEvent(FIREBASE_EVENT_SCAN_ERROR, params)
            presentScanErrorView(errorCode)
        }
    }

    private fun addDevice(device: BluetoothDevice, productImage: String?, serviceUuid: UUID?) {
        // Skips devices by address because the same device is reported repeatedly during a scan; a
        // repeat leaves the list unchanged and emits nothing.
        val isAlreadyIn = bluetoothDevicesValue.any { it.deviceAddress == device.address }
        if (isAlreadyIn) return

        // Builds a copy rather than changing the relay's current list, then publishes the copy as
        // the new value.
        val newDeviceList = bluetoothDevicesValue.toMutableList().apply {
            add(BleDevice(device.name, device.address, productImage, serviceUuid))
        }
        bluetoothDevices.accept(newDeviceList)
    }

    private fun resetScannedDevices() {
        bluetoothDevices.accept(emptyList())
    }

    private fun presentFailedNoScanResult() {
        val context = this.context ?: return
        // Opens the error activity with the reconnection-failure code and true as the last
        // argument, where presentScanErrorView passes false.
        val intent = NewXErrorActivity.createIntent(
            context,
            getString(R.string.title_register_my_tackle),
            NewXErrorViewErrorCode.ReconnectionCommunicationFailure,
            true
        )
        startActivity(intent)
    }

    private fun nextScreen() {
        // Copies the collected devices into an ArrayList for ReelPairingFragment.create.
        val fragment = ReelPairingFragment.create(ArrayList(bluetoothDevices.value.orEmpty()))
        // Uses the activity's fragment manager and adds the change to the back stack, so back
        // returns to this screen.
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_setting_container, fragment)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result, as when the request is cancelled, counts as denied; otherwise every
        // entry must be granted.
        val isGranted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        when (requestCode) {
            // Other request codes pass only through super.
            REQUEST_CODE_ENABLE_LOCATION -> hasPermissionLocation(isGranted)
        }
    }

    private fun presentScanErrorView(errorCode: Int) {
        val context = this.context ?: return
        val title = getString(R.string.title_register_my_tackle)
        // Wraps the raw scan error code so the error screen receives it.
        val errorCodeViewError = NewXErrorViewErrorCode.ScanError(errorCode)
        val intent = NewXErrorActivity.createIntent(
            context,
            title,
            errorCodeViewError,
            false,
        )
        startActivity(intent)
    }

    private fun showTurningOnUseLocationDialog() {
        val context = requireContext()
        val alertDialog = AlertDialog.Builder(context)
            .setMessage(R.string.newx_use_location_required_smaller_than_s)
            .setPositiveButton(R.string.newx_alert_dialog_ok) { _, _ ->
                activity?.let { activity ->
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    // Opens location settings only if some activity can handle the intent;
                    // otherwise OK just closes the dialog.
                    if (intent.resolveActivity(activity.packageManager) != null) {
                        startActivity(intent)
                    }
                }
            }
            .create()
        alertDialog.show()
    }
}
