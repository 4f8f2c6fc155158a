/*
 * Opens the connecting-system screen, optionally after a one-time alert dialog, and first
 * refreshes the list of months that contain fishing data. Control flows from
 * prepareForTransitToConnectingSystem to showFirmwareUpdateAlert, then launchConnectingSystem,
 * getListMonthExistsFishing, optionally getDevice, and finally startConnectingSystem. When the
 * user is online, the code syncs with the restoration manager and fetches the account's tackles,
 * saving a bonded-device record for each qualifying reel. The steps share one singleton's state: a
 * CompositeDisposable for Rx work, the last local-query Job, a flag guarding the delayed
 * sync-failure path, and the global store. Both ways of leaving this flow cancel that query Job
 * and replace the disposable, and every path dismisses the tagged loading dialog or leaves the
 * screen.
 */
package com.lanvalin.official.utils

import android.app.AlertDialog
import android.content.Context
import androidx.fragment.app.FragmentManager
import com.amazonaws.amplify.generated.graphql.ListMonthExistsFishingQuery
import com.amazonaws.mobileconnectors.appsync.GraphQLAPIException
import com.lanvalin.official.R
import com.lanvalin.official.activity.NewXErrorActivity
import com.lanvalin.official.mreel.MReelAmplifyRestorationManager
import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.mreel.activity.ConnectingSystemOfflineCheckerActivity
import com.lanvalin.official.mreel.fragment.myhistory.MReelTimelineLocalService
import com.lanvalin.official.mreel.model.MReelTabTransitionEnum
import com.lanvalin.official.mreel.model.entity.NewXMyTackleReelType
import com.lanvalin.official.mreel.utils.getMyTacklesOfflineValue
import com.lanvalin.official.newx.NewXMyTackleManager
import com.lanvalin.official.newx.fragment.NewXLoadingDialogFragment
import com.lanvalin.official.newx.model.NewXErrorViewErrorCode
import com.lanvalin.official.newx.model.ble.BleBondedDevice
import com.lanvalin.official.newx.model.ble.BleDeviceLocalStorage
import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity
import com.lanvalin.official.newx.store.NewXStorable
import com.lanvalin.official.newx.store.NewXStore
import com.lanvalin.official.webapi.request.CognitoFetchHelper
import com.gojuno.koptional.toOptional
import com.orhanobut.logger.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A process-wide singleton, so every call shares the fields below and a new launch can overlap an
 * earlier one that has not finished.
 */
class ConnectingSystemLauncher {
    private val myTackleManager: NewXMyTackleManager = NewXMyTackleManager.getInstance()
    private val store: NewXStorable = NewXStore.getInstance()

    /**
     * Declared as var because a disposed CompositeDisposable disposes anything added to it later.
     * Leaving the flow disposes it and swaps in a fresh one so the next launch can still
     * subscribe.
     */
    private var disposable = CompositeDisposable()
    private val cognitoFetchHelper = CognitoFetchHelper()
    private var currentJob: CompletableJob = SupervisorJob()
    /**
     * Runs on the IO dispatcher under a SupervisorJob, so one failed child does not cancel the
     * others. It is handed to the local timeline service for the month query.
     */
    private val scope = CoroutineScope(Dispatchers.IO + currentJob)
    /**
     * Holds only the most recent local month query, so that leaving the flow can cancel it.
     */
    private var getLocalListJob: Job? = null

    /**
     * Becomes true once a delayed sync-failure timer has moved the flow on. Any later timer from
     * the same launch then only dismisses the loading dialog.
     */
    private var isTranslation = false

    companion object {
        const val CONNECTING_SYSTEM_LAUNCHER_TAG = "ConnectingSystemLauncherTag"

        /**
         * Kotlin's lazy is synchronized by default, so concurrent first accesses still create a
         * single instance.
         */
        private val instanceDelegate = lazy { ConnectingSystemLauncher() }
        /**
         * Renames the JVM getter, which would otherwise be getInstance() and clash with the
         * function below.
         */
        @get:JvmName("instanceValue")
        val instance: ConnectingSystemLauncher by instanceDelegate

        fun getInstance() = instance
    }

    /**
     * Public entry point. The tab choice and skipOfflineChecked are passed unchanged through every
     * step until startConnectingSystem uses them.
     */
    fun prepareForTransitToConnectingSystem(
        context: Context,
        fragmentManager: FragmentManager,
        shouldPresentSettingTab: MReelTabTransitionEnum = MReelTabTransitionEnum.NONE,
        skipOfflineChecked: Boolean = false
    ) {
        showFirmwareUpdateAlert(
            context,
            fragmentManager,
            shouldPresentSettingTab,
            skipOfflineChecked
        )
    }

    /**
     * Shows the loading dialog, then picks a path. The online path syncs first, then loads the
     * month list and the devices. Any other login state loads only the month list and then opens
     * the screen.
     */
    private fun launchConnectingSystem(
        context: Context,
        fragmentManager: FragmentManager,
        shouldPresentSettingTab: MReelTabTransitionEnum = MReelTabTransitionEnum.NONE,
        skipOfflineChecked: Boolean = false
    ) {
        // Cleared on every launch so the failure timer of this launch can proceed at least once.
        isTranslation = false
        // Each dismiss call below uses this tag, so the dialog must be shown before any of them
        // can run.
        NewXLoadingDialogFragment.presentLoadingDialog(fragmentManager, true, CONNECTING_SYSTEM_LAUNCHER_TAG)
        // Only LoginOnline triggers the sync and the tackle fetch. Every other state goes to the
        // offline branch.
        when (Utils.checkLoginOnlineState(context)) {
            LoginOnlineState.LoginOnline -> {
                MReelManager.instance.mrAmplifyRestorationManager.sync(
                    failure = {
                        // Proceed after 3 seconds unless the transition has already started
                        CoroutineScope(Dispatchers.Main).launch {
                            // On sync failure, for example, the flow waits 3000 ms on the main
                            // thread and then continues with getDevice as if the sync had worked.
                            delay(3000L)
                            // Only the first failure timer to expire moves on. Any later one
                            // only dismisses the loading dialog.
                            if (!isTranslation) {
                                isTranslation = true
                                getListMonthExistsFishing(context) {
                                    getDevice(context, fragmentManager, shouldPresentSettingTab, skipOfflineChecked)
                                }
                            } else{
                                // Dismisses only; no second transition starts.
                                NewXLoadingDialogFragment.dismissLoadingDialog(fragmentManager, CONNECTING_SYSTEM_LAUNCHER_TAG)
                            }
                        }
                        Unit
                    },
                    success =  {
                        getListMonthExistsFishing(context) {
                            // On sync success the flow continues at once, without the 3-second
                            // delay or the isTranslation check.
                            getDevice(context, fragmentManager, shouldPresentSettingTab, skipOfflineChecked)
                        }
                    },
                    withSensorData = false
                )
            }
            else -> {
                // Offline or logged-out users skip getDevice, so no bonded devices are saved and
                // no tackle sync happens.
                getListMonthExistsFishing(context) {
                    NewXLoadingDialogFragment.dismissLoadingDialog(fragmentManager, CONNECTING_SYSTEM_LAUNCHER_TAG)
                    startConnectingSystem(context, shouldPresentSettingTab, skipOfflineChecked)
                }
            }
        }
    }

    /**
     * The alert appears only when the stored first-launch value equals the string "false". Before
     * showing the dialog, the code calls the setter and records the live-login flag. The launch
     * itself waits until the user presses OK.
     */
    private fun showFirmwareUpdateAlert(
        context: Context,
        fragmentManager: FragmentManager,
        shouldPresentSettingTab: MReelTabTransitionEnum,
        skipOfflineChecked: Boolean
    ) {
        if (Settings.getIsNewXFirstLaunch(context).isNewXFirstLaunch == "false") {
            Settings.setIsNewXFirstLaunch(context)
            // Stores AmplifyManager's current login flag at the moment the alert is shown.
            Settings.setMReelIsPresentLiveLoginFlag(context, AmplifyManager.getLoginFlag())
            val builder = AlertDialog.Builder(context)
            builder
                .setMessage(context.getString(R.string.error_reel_clock_reset_text_launch).applyTextStyles(
                    boldTextList = context.resources.getStringArray(R.array.error_reel_clock_reset_text_launch_bold_text_list).toList(),
                    underlineTextList = context.resources.getStringArray(R.array.error_reel_clock_reset_text_launch_underline_text_list).toList()
                ))
                .setPositiveButton("OK") { dialogInterface, _ ->

                    dialogInterface.dismiss()
                    // The launch starts only from the OK button. If the dialog is dismissed any
                    // other way, the flow does not proceed.
                    launchConnectingSystem(context, fragmentManager, shouldPresentSettingTab, skipOfflineChecked)


                }
                .create()
                .show()
        } else {
            // Any other stored value launches immediately, with no dialog.
            launchConnectingSystem(context, fragmentManager, shouldPresentSettingTab, skipOfflineChecked)
        }
    }

    /**
     * Fetches the account's tackles with a 30-second limit. Network or authorization errors fall
     * back to offline tackles and open the screen in timeout mode. Any other error opens the error
     * screen.
     */
    private fun getDevice (
        context: Context,
        fragmentManager: FragmentManager,
        shouldPresentSettingTab: MReelTabTransitionEnum = MReelTabTransitionEnum.NONE,
        skipOfflineChecked: Boolean = false
    ) {
        // A response slower than 30000 ms ends in onError, and buildFrom then classifies that
        // error.
        myTackleManager.getDevices()
            .timeout(30000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose {

            }
            .doFinally {

            }
            .subscribeBy(
                onError = {
                    Logger.e(it, "getDevices failed")
                    NewXLoadingDialogFragment.dismissLoadingDialog(fragmentManager, CONNECTING_SYSTEM_LAUNCHER_TAG)
                    val errorCode = NewXErrorViewErrorCode.buildFrom(it)
                    if(errorCode is NewXErrorViewErrorCode.NetworkFailure ||
                        errorCode is NewXErrorViewErrorCode.Unauthorized) {
                        // Replaces the tackles in the store with the offline value before opening
                        // the screen, so the screen shows locally known reels.
                        store.myTackles.accept(getMyTacklesOfflineValue(store))
                        startConnectingSystem(context, shouldPresentSettingTab, skipOfflineChecked, isTimeOut = true)
                    } else {
                        // This branch leaves for the error screen instead of the connecting
                        // system, so it does its own cleanup below.
                        val intent = NewXErrorActivity.createIntent(
                            context = context,
                            title = context.getString(R.string.title_reel_detail),
                            errorViewErrorCode = NewXErrorViewErrorCode.buildFrom(it),
                            presentTopOnClose = true
                        )

                        // Stops pending local work and Rx subscriptions so they cannot call
                        // completion or open the connecting system after the error screen.
                        getLocalListJob?.cancel()
                        disposable.dispose()
                        disposable = CompositeDisposable()
                        context.startActivity(intent)
                    }
                },
                onSuccess = { tackles ->
                    fetchCognitoId { cognitoId ->
                        val both = listOf(
                            NewXMyTackleReelType.VERTICAL,
                            NewXMyTackleReelType.WAKASAGI,
                            NewXMyTackleReelType.CASTING,
                            NewXMyTackleReelType.IMZ100
                        )
                        // Keeps only the four listed reel types, and only tackles whose deletedAt
                        // is null.
                        val vertical: List<NewXMyTackleEntity> =
                            tackles.filter { both.contains(it.reelType) }
                                .filter { it.deletedAt == null }

                        // Only tackles with no bonded-device record for their tackleId are saved,
                        // so existing records are never overwritten here.
                        val localStorage = BleDeviceLocalStorage(context)
                        vertical.forEach { tackle ->
                            if (localStorage.getBondedDevice(tackle.tackleId) == null) {

                                // CTW612 models are registered as WAKASAGI reels
                                var reelType = tackle.reelType
                                // For example, a tackle whose productName contains "CTW612" is
                                // saved as WAKASAGI, whatever reelType the server reported.
                                if (tackle.productName.contains("CTW612")) {
                                    reelType = NewXMyTackleReelType.WAKASAGI
                                }

                                // The new record has an empty device address, every
                                // pending-setting flag set to false, and updatedAt set to the
                                // current epoch milliseconds.
                                localStorage.saveBondedDevice(
                                    bondedDevice = BleBondedDevice(
                                        cognitoId = cognitoId,
                                        deviceAddress = "",
                                        tackleId = tackle.tackleId,
                                        tackleName = tackle.tackleName ?: "",
                                        productName = tackle.productName,
                                        serialNumber = tackle.serialNumber,
                                        isFirmwareUpdated = false,
                                        isInitializationNotCompleted = false,
                                        isDeviceSettingNotSent = false,
                                        isLineSettingNotSent = false,
                                        isBrakeSettingNotSent = false,
                                        updatedAt = System.currentTimeMillis().toULong(),
                                        castDateTimeOfLastUploadedCastingData = "",
                                        castDateTimeOfLastUploadedBeforeCastingData = "",
                                        reelType = reelType,
                                        firmwareVersion = tackle.firmwareVersion ?: "",
                                        modelNumber = tackle.modelNum
                                    )
                                )
                            }
                        }
                    }

                    fetchCognitoId(success = { cognitoId ->

                        val manager = MReelAmplifyRestorationManager(context, store)
                        manager.syncTacklesToLocalAddTackle(
                            cognitoId, tackles,
                            completion = {
                                NewXLoadingDialogFragment.dismissLoadingDialog(fragmentManager, CONNECTING_SYSTEM_LAUNCHER_TAG)
                                startConnectingSystem(context, shouldPresentSettingTab, skipOfflineChecked)
                            }
                        )
                    }, failure = {
                        Logger.e(it, "fetchCognitoIdentity failed")
                        CoroutineScope(Dispatchers.Main).launch {
                            // fetchCognitoId reports failure on the IO dispatcher, so the dialog
                            // and screen work is moved to the main thread here.
                            NewXLoadingDialogFragment.dismissLoadingDialog(fragmentManager, CONNECTING_SYSTEM_LAUNCHER_TAG)
                            store.myTackles.accept(getMyTacklesOfflineValue(store))
                            startConnectingSystem(context, shouldPresentSettingTab, skipOfflineChecked, isTimeOut = true)
                        }
                    })
                }
            ).addTo(disposable)
    }

    /**
     * This fetch is separate from the one in getDevice's onSuccess, and nothing orders the
     * bonded-device saving against the tackle sync and screen launch.
     */
    fun fetchCognitoId(failure: (Throwable) -> Unit = {}, success: (cognitoId: String) -> Unit) {
        // Runs on the IO dispatcher, so success is called off the main thread. If the fetch
        // throws, failure is called instead.
        CoroutineScope(Dispatchers.IO).launch {
            // runCatching turns any exception thrown by the helper into a call to failure,
            // including coroutine cancellation.
            runCatching {
                cognitoFetchHelper.fetchCognitoIdentityWithTokens()
            }.onSuccess {
                // If the result has no "cognito_id" entry, Kotlin's null toString yields the
                // string "null", and success receives that string.
                success(it["cognito_id"].toString())
            }.onFailure(failure)
        }
    }

    /**
     * Always calls completion exactly once per path. The store's month list is updated only when
     * local data is read.
     */
    private fun getListMonthExistsFishing(context: Context, completion: () -> Unit) {

        when {
            // Logged-out or offline users never query the server and read months from local data
            // only.
            Utils.checkLoginOnlineState(context).isLogoutOrOffline() -> {
                getLocalMReelListMonthExistsFishing(
                    onComplete = {
                        store.listMonthExistsFishing.accept(it.distinct().toMutableList().toOptional())
                        completion()
                    },
                    onError = {
                        completion()
                    }
                )
            }
            else -> {
                // The null argument is passed as is. The server result is not written to the store
                // in this method.
                myTackleManager.getMReelListMonthExistsFishing(null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .timeout(30000L, TimeUnit.MILLISECONDS)
                    .subscribeBy(
                        onError = {
                            if (NewXErrorViewErrorCode.buildFrom(it) is NewXErrorViewErrorCode.NetworkFailure) {
                                // A network failure marks AmplifyManager as timed out. The GraphQL
                                // check below can reset that flag.
                                AmplifyManager.setTimeout(true)
                            }
                            (it as? GraphQLAPIException)?.let {
                                // Either of these two message texts resets the timeout flag to
                                // false, even after the network check above set it.
                                if (it.localizedMessage.contains("不明なエラーが発生しました。") ||
                                    it.localizedMessage.contains("Cannot return null for non-nullable type")
                                ) {
                                    // Errors of this kind are not treated as a timeout, but the
                                    // flow still falls back to local data below.
                                    AmplifyManager.setTimeout(false)
                                }
                            }
                            getLocalMReelListMonthExistsFishing(
                                onComplete = {
                                    store.listMonthExistsFishing.accept(it.distinct().toMutableList().toOptional())
                                    completion()
                                },
                                onError = {
                                    completion()
                                }
                            )
                        },
                        onSuccess = {
                            AmplifyManager.setTimeout(false)
                            if (it.isEmpty()) {
                                // An empty server response also falls back to local months, so the
                                // store can still be filled offline.
                                getLocalMReelListMonthExistsFishing(
                                    onComplete = {
                                        store.listMonthExistsFishing.accept(it.distinct().toMutableList().toOptional())
                                        completion()
                                    },
                                    onError = {
                                        completion()
                                    }
                                )
                            } else  {
                                // With a non-empty response, the method completes without updating
                                // store.listMonthExistsFishing.
                                completion()
                            }
                        }
                    ).addTo(disposable)
            }

        }
    }

    /**
     * Queries months from local storage for every local tackle. Callers remove duplicate months
     * before storing the result.
     */
    private fun getLocalMReelListMonthExistsFishing(onComplete: (List<ListMonthExistsFishingQuery.ListMonthExistsFishing>) -> Unit, onError: (Throwable) -> Unit) {
        // Deleted tackles are included, so months fished with since-deleted reels still count.
        val tackleId = MReelManager.instance.localStorageRepository.createOfflineMyTacklesIncludingDeleted().map { it.tackleId }

        // Overwrites any earlier job reference, so only the latest query can be cancelled later.
        this.getLocalListJob = MReelTimelineLocalService.getLocalMReelListMonthExistsFishing(
            scope, tackleId,
            onComplete = { onComplete(it) },
            onError = { onError(it) }
        )
    }

    private fun startConnectingSystem(context: Context, shouldPresentSettingTab: MReelTabTransitionEnum, skipOfflineChecked: Boolean, isTimeOut: Boolean = false) {
        // ADD always shows the add-reel view. DELETE and NONE show it only when the stored month
        // list is empty.
        val shouldShowAddReel = when (shouldPresentSettingTab) {
            MReelTabTransitionEnum.ADD -> true
            MReelTabTransitionEnum.DELETE,
            MReelTabTransitionEnum.NONE -> store.listMonthExistsFishingValue.isEmpty()
        }

        // Shared cleanup before leaving. Late callbacks from the month query or from Rx
        // subscriptions cannot fire after the screen opens.
        getLocalListJob?.cancel()
        disposable.dispose()
        disposable = CompositeDisposable()

        // isTimeOut is true only on the fallback paths in getDevice, after a network or
        // authorization error or a failed Cognito fetch.
        ConnectingSystemOfflineCheckerActivity.startConnectingSystem(context, shouldShowAddReel, skipOfflineChecked, isTimeOut)
    }
}
