/*
 * Drives connecting and disconnecting a saved tackle entry to its reel over Bluetooth, choosing
 * among three reel managers by the entry's reel type. A connect request stores the target, checks
 * Bluetooth LE support, then the scan and connect permissions, then whether the adapter is on; the
 * permission and enable-Bluetooth answers come back through onRequestPermissionsResult and
 * onActivityResult, so the flow resumes there. Once both checks pass, connectToTargetTackle
 * dispatches to the MReel, NewX or IMZ100 path. Each path wraps success or error in a Result,
 * passes it through filterByBrake and delivers it on the main thread, where loading and error
 * dialogs are handled. The target entry, the two disposables and the MReel retry counter are state
 * shared across these asynchronous steps.
 */
package com.lanvalin.official.common

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.lanvalin.official.R
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.common.store.CommonReelStore
import com.lanvalin.official.imz100.IMZ100ReelManager
import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.mreel.model.entity.NewXMyTackleReelType
import com.lanvalin.official.newx.NewXManager
import com.lanvalin.official.newx.fragment.NewXLoadingDialogFragment
import com.lanvalin.official.newx.model.NewXMyTackleConnectionException
import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity
import com.lanvalin.official.newx.utils.filterByBrake
import com.lanvalin.official.utils.LoginOnlineState
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.utils.isResuming
import com.jakewharton.rxrelay2.BehaviorRelay
import com.orhanobut.logger.Logger
import com.trello.rxlifecycle3.components.support.RxFragment
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit

@Suppress("TooManyFunctions")
abstract class ReelConnectableFragment : RxFragment() {
    protected val manager: NewXManager = NewXManager.getInstance()
    val mrManager: MReelManager = MReelManager.getInstance()
    protected val imz100reelManager: IMZ100ReelManager = IMZ100ReelManager.getInstance()
    /**
     * Its connectedTackleId relay is read to choose between connecting and disconnecting, and to
     * look up the last-updated date after a NewX or IMZ100 connection.
     */
    protected val commonReelStore: CommonReelStore = CommonReelStore.getInstance()
    /**
     * Receives the string from getUpdatedAtLocalStorage after a NewX or IMZ100 connection
     * succeeds; the MReel path emits nothing here. Being a BehaviorRelay, it replays the latest
     * value to each new subscriber.
     */
    val completeConnectDate: BehaviorRelay<String> =
        BehaviorRelay.create()

    /**
     * Holds the running connection chain, and during an MReel retry the pending
     * disconnect-and-wait chain. It is disposed before each new attempt and in onDestroy.
     */
    private var connectToMyTackleDisposable: Disposable? = null
    private var disconnectFromMyTackleDisposable: Disposable? = null
    /**
     * Remembers which entry to connect while the permission request and the enable-Bluetooth
     * activity are pending. Only connectToMyTackle sets it, so a later enable result reconnects to
     * the last stored entry.
     */
    private var targetTackleToConnect: NewXMyTackleEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Disposing both chains stops their callbacks from showing dialogs or touching
     * childFragmentManager after the fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        connectToMyTackleDisposable?.dispose()
        disconnectFromMyTackleDisposable?.dispose()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        listOf(
            "requestCode: $requestCode",
            "resultCode: $resultCode",
            "data: $data"
        ).joinToString(", ").also { Logger.d(it) }

        when (requestCode) {
            // Only the enable-Bluetooth request is handled. RESULT_OK passes true; a cancel passes
            // false, which hasPermissionBluetooth ignores, so no connection starts.
            ActivityRequestCode.ENABLE_BLUETOOTH -> hasPermissionBluetooth(resultCode == Activity.RESULT_OK)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        listOf(
            "requestCode: $requestCode",
            "permissions: $permissions",
            "grantResults: $grantResults"
        ).joinToString(", ").also { Logger.d(it) }

        // An empty grantResults array counts as denied; for example [GRANTED, DENIED] gives false,
        // and only all-granted gives true.
        val allGranted = grantResults.isNotEmpty() && grantResults.all { it == PERMISSION_GRANTED }
        when (requestCode) {
            PermissionRequestCode.ENABLE_SCAN -> hasPermissionScan(allGranted)
        }
    }

    /**
     * Returns without storing the target when BLE is missing, after checkSupportsBluetoothLE has
     * shown its dialog.
     */
    private fun connectToMyTackle(myTackle: NewXMyTackleEntity) {
        if (!checkSupportsBluetoothLE()) {
            return
        }

        // Stored before the permission check because the rest of the flow may continue in a later
        // callback.
        targetTackleToConnect = myTackle

        checkPermissionScan()
    }

    /**
     * A null argument means disconnect only; a non-null one restarts the full connect flow,
     * including the permission checks, once the disconnect succeeds.
     */
    private fun disconnectThenConnectToMyTackle(myTackleToConnect: NewXMyTackleEntity?) {
        disconnectFromMyTackleDisposable?.dispose()

        // The result is filtered with the isResuming() value taken when this chain is built, not
        // when the result arrives.
        disconnectFromMyTackleDisposable =
            when {
                // Checks MReel first, then NewX; if neither reports a connection, IMZ100 is asked
                // to disconnect.
                mrManager.isConnected() -> mrManager.disconnect()
                manager.isConnected() -> manager.disconnect()
                else -> imz100reelManager.disconnect()
            }.toSingle { Result.success(Unit) }
                .onErrorReturn { Result.failure(it) }
                .toObservable()
                .filterByBrake(isResuming())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onNext = { result ->
                        if (result.isSuccess) {
                            Logger.d("disconnectToMyTackle succeeded")
                            myTackleToConnect?.let {
                                connectToMyTackle(it)
                            }
                        }

                        result.exceptionOrNull()?.let {
                            // On failure no connect is attempted, even when a tackle was passed
                            // in.
                            presentDisconnectionFailure()
                            Logger.e(it, "disconnectToMyTackle failed")
                        }
                    }
                )
    }

    /**
     * Examples: with "A" connected, choosing "A" asks whether to disconnect; with no id (null or
     * empty), choosing "B" connects directly; with "A" connected, choosing "B" disconnects "A" and
     * then connects "B" without asking.
     */
    fun connectOrDisconnectToMyTackle(myTackle: NewXMyTackleEntity) {
        // If the relay holds no value yet, the id is null and the entry is treated as not
        // connected.
        val connectedTackleId: String? = commonReelStore.connectedTackleId.value?.toNullable()
        when {
            // Null is passed, so confirming only disconnects.
            connectedTackleId == myTackle.tackleId -> presentDisconnectTackleAlert(null)
            connectedTackleId.isNullOrEmpty() -> connectToMyTackle(myTackle)
            else -> disconnectThenConnectToMyTackle(myTackle)
        }
    }

    /**
     * Returns false without any dialog when the fragment is detached.
     */
    protected fun checkSupportsBluetoothLE(): Boolean {
        val context = context ?: return false

        val hasBluetoothLESupport =
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
        if (!hasBluetoothLESupport) {
            AlertDialog.Builder(context)
                .setMessage(R.string.newx_bluetooth_le_not_supported)
                .setPositiveButton(R.string.newx_alert_dialog_ok) { _, _ -> }
                .create()
                .show()

            return false
        }

        return true
    }

    /**
     * Only the permissions not yet granted are requested; requireContext expects the fragment to
     * be attached.
     */
    protected fun checkPermissionScan() {
        listOf(
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_SCAN,
        ).filter {
            ContextCompat.checkSelfPermission(requireContext(), it) != PERMISSION_GRANTED
        }.toTypedArray().let {
            if (it.isEmpty()) {
                // With nothing missing, the system dialog is skipped and the flow continues at
                // once.
                hasPermissionScan(true)
            } else {
                // The answer arrives in onRequestPermissionsResult under ENABLE_SCAN.
                requestPermissions(it, PermissionRequestCode.ENABLE_SCAN)
            }
        }
    }

    /**
     * Returns true only for LoginOnline; each other state shows its own error dialog and returns
     * false. A detached fragment also gives false.
     */
    protected fun checkNetworkAndLogin(): Boolean {
        val context = context ?: return false

        when (Utils.checkLoginOnlineState(context)) {
            LoginOnlineState.LoginOffline -> {
                // オフラインでログイン済み
                AlertDialog.Builder(context)
                    .setTitle(R.string.newx_bluetooth_connection_error)
                    .setMessage(R.string.newx_alert_scan_network_invalid)
                    .setPositiveButton(R.string.newx_alert_dialog_ok) { _, _ -> }
                    .create()
                    .show()
                return false
            }

            LoginOnlineState.LogoutOnline -> {
                AlertDialog.Builder(context)
                    .setTitle(R.string.newx_bluetooth_connection_error)
                    .setMessage(R.string.newx_alert_scan_login_invalid)
                    .setPositiveButton(R.string.newx_alert_dialog_ok) { _, _ -> }
                    .create()
                    .show()
                return false
            }

            LoginOnlineState.LogoutOffline -> {
                AlertDialog.Builder(context)
                    .setTitle(R.string.newx_bluetooth_connection_error)
                    .setMessage(R.string.newx_alert_scan_network_login_invalid)
                    .setPositiveButton(R.string.newx_alert_dialog_ok) { _, _ -> }
                    .create()
                    .show()
                return false
            }

            LoginOnlineState.LoginOnline -> {
                // 処理なし
            }
        }

        return true
    }

    /**
     * Second step of the flow: granted goes on to the adapter check, denied shows a dialog
     * pointing to the app settings.
     */
    open fun hasPermissionScan(hasPermission: Boolean) {
        if (hasPermission) {
            checkPermissionBluetooth()
        } else {
            presentPermissionScanDenied()
        }
    }

    protected fun presentPermissionScanDenied() {
        val context = context ?: return

        // Pressing OK opens the app's details settings so the user can grant the permissions by
        // hand.
        AlertDialog.Builder(context)
            .setMessage(R.string.newx_bluetooth_scan_permission_required)
            .setPositiveButton(R.string.newx_alert_dialog_ok) { _, _ ->
                Utils.presentApplicationDetailsSettings(context)
            }
            .create()
            .show()
    }

    protected fun checkPermissionBluetooth() {
        val context = context
        // Expects an attached fragment, since the service is cast straight to BluetoothManager.
        val bluetoothManager = context?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager

        val adapter = bluetoothManager.adapter
        when {
            adapter.isEnabled -> {
                hasPermissionBluetooth(true)
            }

            else -> {
                // Asks the system to turn Bluetooth on; the answer returns to onActivityResult
                // under ENABLE_BLUETOOTH.
                startActivityForResult(
                    Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                    ActivityRequestCode.ENABLE_BLUETOOTH
                )
            }
        }
    }

    /**
     * On false nothing happens: no loading dialog and no error message.
     */
    open fun hasPermissionBluetooth(hasPermission: Boolean) {
        if (hasPermission) {
            connectToTargetTackle()
        }
    }

    private fun connectToTargetTackle() {
        val tackleToConnect = targetTackleToConnect ?: return

        // The tag lets each connect path dismiss this same dialog when its result arrives.
        NewXLoadingDialogFragment.presentLoadingDialog(childFragmentManager, true, CONNECTION_LOADING_FRAGMENT_TAG)
        // Any automatic MReel connection is stopped before a manual one begins.
        mrManager.cancelAutoConnectionImmediately()
        // Disposing the previous chain keeps an older attempt from delivering its result into this
        // one.
        connectToMyTackleDisposable?.dispose()
        when (tackleToConnect.reelType) {
            NewXMyTackleReelType.WAKASAGI -> connectMReel(tackleToConnect, NewXMyTackleReelType.WAKASAGI)
            NewXMyTackleReelType.VERTICAL -> connectMReel(tackleToConnect, NewXMyTackleReelType.VERTICAL)
            NewXMyTackleReelType.CASTING, NewXMyTackleReelType.ELECTRIC -> connectNewX(tackleToConnect)
            NewXMyTackleReelType.IMZ100 -> connectToIMZ100(tackleToConnect)
        }
    }

    /**
     * Runs four MReel steps in order: connect, requestJiggingStart(false),
     * sendClockConfigWithCurrent(null), requestMainUnitInformation(false). Each flatMap passes an
     * earlier failure through unchanged, so the first error skips the remaining steps and reaches
     * the subscriber.
     */
    @Suppress("InstanceOfCheckForException")
    private fun connectMReel(tackle: NewXMyTackleEntity, reelType: NewXMyTackleReelType) {
        connectToMyTackleDisposable =
            mrManager.connect(
                myTackle = tackle,
                reelType = reelType
            ).toSingle { Result.success(Unit) }
                .onErrorReturn { Result.failure(it) }
                .toObservable()
                .flatMap { prev ->
                    if (prev.isFailure) return@flatMap Observable.just(prev)
                    // The Single's value is dropped; only whether the step completed matters.
                    Completable.fromSingle(mrManager.requestJiggingStart(false))
                        .toSingle { Result.success(Unit) }
                        .onErrorReturn { Result.failure(it) }
                        .toObservable()
                }
                .flatMap { prev ->
                    if (prev.isFailure) return@flatMap Observable.just(prev)
                    Completable.fromSingle(mrManager.sendClockConfigWithCurrent(null))
                        .toSingle { Result.success(Unit) }
                        .onErrorReturn { Result.failure(it) }
                        .toObservable()
                }
                .flatMap { prev ->
                    if (prev.isFailure) return@flatMap Observable.just(prev)
                    Completable.fromSingle(mrManager.requestMainUnitInformation(false))
                        .toSingle { Result.success(Unit) }
                        .onErrorReturn { Result.failure(it) }
                        .toObservable()
                }
                .filterByBrake(isResuming())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy { result ->
                    if (result.isSuccess) {
                        // The loading dialog is dismissed only on success or on the final failure,
                        // so it stays up during the retry.
                        NewXLoadingDialogFragment.dismissLoadingDialog(
                            childFragmentManager,
                            CONNECTION_LOADING_FRAGMENT_TAG
                        )


                        // Resetting lets the next connection attempt get its own retry.
                        try_count = 0
                        Logger.d("connectToMyTackle succeeded")
                        // The connected id is recorded through the MReel manager; this path does
                        // not emit completeConnectDate.
                        mrManager.setConnectedTackleId(tackle.tackleId)
                    }

                    result.exceptionOrNull()?.let {
                        // Retry once after a short pause before reporting the failure
                        if (try_count<1) {
                            // Trace: the first failure raises try_count from 0 to 1, disconnects
                            // while ignoring errors, waits one second and calls connectMReel
                            // again. A second failure finds try_count at 1, takes the else branch
                            // and shows the error, so there are at most two attempts.
                            try_count += 1
                            // Reassigning the disposable means onDestroy or a new connect also
                            // cancels the pending retry.
                            connectToMyTackleDisposable = mrManager.disconnect()
                                .onErrorComplete()
                                .delay(1, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeBy(onComplete = {
                                    connectMReel(tackle, reelType)
                                })
                        } else {
                            NewXLoadingDialogFragment.dismissLoadingDialog(
                                childFragmentManager,
                                CONNECTION_LOADING_FRAGMENT_TAG
                            )


                            try_count = 0
                            Logger.e(it, "connectToMyTackle failed")
                            // A NetworkUnavailable error gets its own message; every other error
                            // shows the general connection failure.
                            if (it is NewXMyTackleConnectionException.NetworkUnavailable) {
                                presentNetworkUnavailable()
                            } else {
                                presentConnectionFailure()
                            }
                        }
                    }
                }
    }

    /**
     * Used only by the MReel path.
     */
    private var try_count = 0
    /**
     * The NewX path makes a single attempt with no retry and dismisses the loading dialog on
     * either outcome.
     */
    private fun connectNewX(tackle: NewXMyTackleEntity) {
        connectToMyTackleDisposable =
            manager.connect(tackle)
                .toSingle { Result.success(Unit) }
                .onErrorReturn { Result.failure(it) }
                .toObservable()
                .filterByBrake(isResuming())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy { result ->
                    NewXLoadingDialogFragment.dismissLoadingDialog(
                        childFragmentManager,
                        CONNECTION_LOADING_FRAGMENT_TAG
                    )
                    if (result.isSuccess) {
                        Logger.d("connectToMyTackle succeeded")
                        // The cast expects the host activity to be NewXActivity.
                        val newXActivity = activity as NewXActivity
                        // The date is emitted only if the store already holds a connected id.
                        commonReelStore.connectedTackleId.value?.toNullable()?.let {
                            completeConnectDate.accept(newXActivity.getUpdatedAtLocalStorage(it))
                        }
                    }

                    result.exceptionOrNull()?.let {
                        Logger.e(it, "connectToMyTackle failed")
                        when {
                            it is NewXMyTackleConnectionException.NetworkUnavailable -> presentNetworkUnavailable()
                            // When isShowE011Error is true, the generic dialog is skipped and the
                            // flag is reset. For example, with the flag true no dialog appears and
                            // the flag becomes false, so the next failure shows the dialog.
                            !manager.isShowE011Error -> presentConnectionFailure()
                            else -> { manager.isShowE011Error = false }
                        }
                    }
                }
    }

    /**
     * The IMZ100 path also makes a single attempt with no retry.
     */
    private fun connectToIMZ100(tackle: NewXMyTackleEntity) {
        connectToMyTackleDisposable =
            imz100reelManager.connect(tackle)
                .toSingle { Result.success(Unit) }
                .onErrorReturn { Result.failure(it) }
                .toObservable()
                .filterByBrake(isResuming())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy { result ->
                    NewXLoadingDialogFragment.dismissLoadingDialog(
                        childFragmentManager,
                        CONNECTION_LOADING_FRAGMENT_TAG
                    )

                    if (result.isSuccess) {
                        Logger.d("connectToMyTackle succeeded")
                        // Expects the store to hold a connected id by the time success is
                        // observed, because of the non-null assertion.
                        completeConnectDate.accept((activity as NewXActivity).getUpdatedAtLocalStorage(commonReelStore.connectedTackleId.value?.toNullable()!!))
                    }

                    result.exceptionOrNull()?.let {
                        Logger.e(it, "connectToMyTackle failed")
                        when {
                            it is NewXMyTackleConnectionException.NetworkUnavailable -> presentNetworkUnavailable()
                            else -> presentConnectionFailure()
                        }
                    }
                }
    }

    fun presentConnectionFailure() {
        val context = context ?: return

        AlertDialog.Builder(context)
            .setTitle(R.string.newx_bluetooth_connection_error)
            .setMessage(R.string.newx_failed_to_connect_to_tackle)
            .setPositiveButton(R.string.newx_alert_dialog_ok) { _, _ -> }
            .create()
            .show()
    }

    protected fun presentNetworkUnavailable() {
        val context = context ?: return

        AlertDialog.Builder(context)
            .setTitle(R.string.newx_bluetooth_connection_error)
            .setMessage(R.string.error_text_e002)
            .setPositiveButton(R.string.newx_alert_dialog_ok) { _, _ -> }
            .create()
            .show()
    }

    private fun presentDisconnectionFailure() {
        val context = context ?: return
        AlertDialog.Builder(context)
            .setMessage(R.string.error_text_disconnect_myTackle)
            .setPositiveButton(R.string.newx_alert_dialog_ok) { _, _ -> }
            .create()
            .show()
    }

    /**
     * Yes calls disconnectThenConnectToMyTackle with the given entry, so null means disconnect
     * only; No does nothing.
     */
    private fun presentDisconnectTackleAlert(myTackle: NewXMyTackleEntity?) {
        val context = context ?: return

        AlertDialog.Builder(context)
            .setMessage(R.string.newx_alert_disconnect_tackle)
            .setPositiveButton(R.string.newx_alert_dialog_yes) { _, _ ->
                disconnectThenConnectToMyTackle(myTackle)
            }
            .setNegativeButton(R.string.newx_alert_dialog_no) { _, _ -> }
            .create()
            .show()
    }

    /**
     * Compared only in onRequestPermissionsResult.
     */
    private object PermissionRequestCode {
        const val ENABLE_SCAN = 100
    }

    /**
     * Compared only in onActivityResult.
     */
    private object ActivityRequestCode {
        const val ENABLE_BLUETOOTH = 101
    }

    /**
     * Inserts dateString into the last-updated format string; resources needs an attached
     * fragment.
     */
    protected fun updateDateText(dateString: String): String {
        return resources.getString(R.string.last_updated_history_date, dateString)
    }

    companion object {
        /**
         * Shared by every call that shows or dismisses the connection loading dialog, so a dismiss
         * finds the dialog that was shown.
         */
        private const val CONNECTION_LOADING_FRAGMENT_TAG = "connectionLoadingFragmentTag"
    }
}
