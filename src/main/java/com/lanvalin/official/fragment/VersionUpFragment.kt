/*
 * Drives the firmware update screen for one selected reel. It shows the current and latest
 * firmware versions and enables the update button once a readiness check passes. A tap rechecks
 * readiness, looks up a download key online, downloads the firmware file and starts a foreground
 * service to write it to the reel. The service reports back through versionUpStore streams, which
 * close the screen, report a communication failure or drop the acknowledgement watchers. The
 * isUpdating relay is shared state that drives the progress dialog. Subscriptions are split across
 * four CompositeDisposables so each phase can be torn down on its own, and onDestroy disposes all
 * of them and stops the service.
 */
package com.lanvalin.official.fragment

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import com.lanvalin.official.R
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.activity.NewXErrorActivity
import com.lanvalin.official.common.ReelConnectableFragment
import com.lanvalin.official.databinding.FragmentVersionUpBinding
import com.lanvalin.official.mreel.model.entity.NewXMyTackleReelType
import com.lanvalin.official.mreel.utils.getMyTacklesOfflineValue
import com.lanvalin.official.newx.NewXReelDetailManager
import com.lanvalin.official.newx.NewXVersionUpProgressDialogFragment
import com.lanvalin.official.newx.model.NewXBLECommunicationException
import com.lanvalin.official.newx.model.NewXErrorViewErrorCode
import com.lanvalin.official.newx.model.NewXVersionUpConditionException
import com.lanvalin.official.newx.model.ble.NewXLogDataStatus
import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity
import com.lanvalin.official.newx.model.entity.setting.MasterProductSettingDataCode
import com.lanvalin.official.newx.service.NewXVersionUpServiceAutoBundle
import com.lanvalin.official.newx.store.NewXStorable
import com.lanvalin.official.newx.store.NewXStore
import com.lanvalin.official.newx.store.NewXVersionUpStorable
import com.lanvalin.official.newx.utils.filterByBrake
import com.lanvalin.official.repository.DownLoadToS3Repository
import com.lanvalin.official.repository.GraphQLQueryRepository
import com.lanvalin.official.utils.ConnectingSystemLifecycleObserver
import com.lanvalin.official.utils.LoginOnlineState
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.utils.isLogoutOrOffline
import com.lanvalin.official.utils.isResuming
import com.gojuno.koptional.None
import com.jakewharton.rxrelay2.BehaviorRelay
import com.orhanobut.logger.Logger
import com.zalnevex.autobundle.AutoBundle
import com.zalnevex.autobundle.AutoBundleField
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import java.io.File

class VersionUpFragment : ReelConnectableFragment() {

    companion object {
        /**
         * Both arguments go into the fragment's arguments through the generated AutoBundle builder
         * and are read back into the annotated fields by AutoBundle.bind in onCreate.
         */
        fun create(selectedTackleId: String, latestFirmwareVersion: String): VersionUpFragment {
            return VersionUpFragmentAutoBundle
                    .builder(selectedTackleId, latestFirmwareVersion).build()
        }
    }

    /**
     * Filled by AutoBundle.bind in onCreate, so it must not be read before onCreate has run; it
     * picks the tackle out of the store's list.
     */
    @AutoBundleField
    lateinit var selectedTackleId: String

    /**
     * Written over the matched tackle entity in subscribeTackle, so this argument is what the
     * screen shows until an online lookup replaces it.
     */
    @AutoBundleField
    lateinit var latestFirmwareVersion: String

    /**
     * Set only in onCreateView; callbacks still null-check it because it is declared nullable.
     */
    var binding: FragmentVersionUpBinding? = null

    private val store: NewXStorable = NewXStore.getInstance()

    /**
     * Lazy because requireContext throws before the fragment is attached; the first use is inside
     * callbacks that run after the view exists.
     */
    private val graphQLQueryRepository by lazy { GraphQLQueryRepository(requireContext()) }

    private val downLoadToS3Repository by lazy { DownLoadToS3Repository(requireContext()) }

    /**
     * Comes from the same NewXStore.getInstance() call as store, typed as NewXVersionUpStorable to
     * reach the version-up streams.
     */
    private val versionUpStore: NewXVersionUpStorable by lazy { NewXStore.getInstance() }

    /**
     * Holds the long-lived subscriptions plus the download, readiness and updatingCompletion
     * subscriptions; it is only disposed in onDestroy.
     */
    private val disposable = CompositeDisposable()
    /**
     * Holds only the dialog-close subscription, which clears this composite itself when the close
     * event arrives.
     */
    private val disposablesForVersionUpStore = CompositeDisposable()
    /**
     * Holds the receiveAck and disconnect watchers; the first ack disposes it and a successful
     * completion clears it, so a disconnect counts as a failure only until then.
     */
    private val disposableForUpdateComplete = CompositeDisposable()
    /**
     * Holds the readiness check run while binding the view; the first successful check disposes
     * it, and RxJava disposes anything added to a disposed CompositeDisposable straight away.
     */
    private val disposableForBeforeUpdate = CompositeDisposable()

    /**
     * Set only when the download reports Completion; startUpdate returns early while it is null.
     */
    private var downloadedFirmwareFile: File? = null

    /**
     * Kept so onDestroy can stop the same service it started.
     */
    private var intentForVersionUpService: Intent? = null

    /**
     * Starts at false and replays its latest value to the progress dialog subscription; it turns
     * true on the update tap and back to false on readiness errors, the close event and
     * presentUpdateFailure.
     */
    private val isUpdating: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)

    /**
     * Latch so that repeated readiness errors open the error screen only once; nothing here resets
     * it.
     */
    private var showError = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything reads selectedTackleId or latestFirmwareVersion.
        AutoBundle.bind(this)
        // Tying the callback to this fragment's lifecycle means back presses pop this screen only
        // while it is active.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            parentFragmentManager.popBackStack()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentVersionUpBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stays disabled until checkReadyToUpdateBeforeUpdate completes without error.
        binding?.updateButton?.isEnabled = false
        subscribeTackle()
        subscribeConnectTackle()
        subscribeLogDataNone()

        // アップデートダイアログ表示処理
        with(NewXVersionUpProgressDialogFragment) {
            // subscribePresentingUpdateDialog is an extension declared in the dialog's companion,
            // so the with block brings it into scope; it is given isUpdating to follow and the
            // result of isResuming().
            childFragmentManager.subscribePresentingUpdateDialog(listOf(isUpdating), isResuming())
                .addTo(disposable)
        }
        setUpOnBackPressedObserver()
    }

    private fun setUpOnBackPressedObserver() {
        // The hard cast throws if this fragment is hosted by any activity other than NewXActivity.
        val newXActivity = activity as NewXActivity
        val onBackPressedObserver =
                ConnectingSystemLifecycleObserver(newXActivity)
        onBackPressedObserver.setOnBackPressedListener(object :
                ConnectingSystemLifecycleObserver.OnBackPressedListener {
            override fun onBackPressed() {
                parentFragmentManager.popBackStack()
            }
        })
        // Registering on the fragment lifecycle lets the observer route back presses to the
        // listener above, which pops this screen.
        if (activity != null) {
            lifecycle.addObserver(onBackPressedObserver)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
        disposablesForVersionUpStore.dispose()
        disposableForUpdateComplete.dispose()
        disposableForBeforeUpdate.dispose()

        // Stops the version-up service only if startUpdate actually launched it, then drops the
        // intent so it is not stopped twice.
        intentForVersionUpService?.let { intent ->
            activity?.stopService(intent)
        }
        intentForVersionUpService = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the error-screen request is handled: returning from NewXErrorActivity closes this
        // screen as well.
        when (requestCode) {
            RequestCode.ERROR_GOING_BACK_TO_PREVIOUS_SCREEN -> {
                parentFragmentManager.popBackStack()
            }
        }
    }

    private fun subscribeTackle() {
        // Emits the latest tackle list with the connected tackle id whenever either changes, so
        // updateView reruns on each change.
        val imz100ReelParameter =
            Observables.combineLatest(store.myTackles, commonReelStore.connectedTackleId)

        // The selected tackle is searched first in the live list and then in the offline copy; if
        // neither has it, the emission is ignored.
        imz100ReelParameter.filterByBrake(isResuming())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {
                val tackles = it.first
                val connectedTackleId = it.second

                val myTackle = tackles.firstOrNull { tackle -> tackle.tackleId == selectedTackleId
                } ?: getMyTacklesOfflineValue(store).firstOrNull { tackle ->
                    tackle.tackleId == selectedTackleId
                } ?: return@subscribeBy
                myTackle.latestFirmwareVersion = latestFirmwareVersion

                updateView(myTackle, connectedTackleId.toNullable())
            })
            .addTo(disposable)
    }

    /**
     * Runs on every emission from subscribeTackle, so listeners are rebound and a new readiness
     * check is started each time.
     */
    private fun updateView(myTackle: NewXMyTackleEntity, connectedTackleId: String?) {
        val binding = this.binding ?: return

        val myTackleLayout = binding.myTackleLayout
        // Same hard cast as in setUpOnBackPressedObserver; the activity supplies the stored
        // last-update time for this tackle id.
        val newXActivity = activity as NewXActivity
        // リールのLocalStorageから最終更新日時を取得
        myTackle.updatedAtLocalStorage =
            newXActivity.getUpdatedAtLocalStorage(myTackle.tackleId)

        myTackleLayout.setMyTackle(
            myTackle,
            connectedTackleId
        )
        // The Bluetooth icon toggles the connection to this tackle through the base class.
        myTackleLayout.setOnTapBluetoothIcon {
            connectOrDisconnectToMyTackle(myTackle)
        }
        binding.currentVersionText.text =
            getString(R.string.version_up_current_version, myTackle.firmwareVersion)
        binding.latestVersionText.text =
            getString(R.string.version_up_latest_version, myTackle.latestFirmwareVersion)

        binding.returnButton.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        binding.updateButton.setOnClickListener {
            // Setting the relay first shows the progress dialog while the readiness check and
            // download run.
            isUpdating.accept(true)
            checkReadyToUpdateBeforeDownload(myTackle)
        }

        // Assigning paintFlags replaces every existing flag with underline only.
        binding.faqLayout.faqText.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        binding.faqLayout.faqText.setOnClickListener {
            newXActivity.startFAQWebView()
        }

        // This pre-check is what enables the update button; the tap repeats the check because the
        // reel's state may change in between.
        checkReadyToUpdateBeforeUpdate(myTackle)
    }

    /**
     * A logged-in online user gets the authenticated GraphQL lookup and LogoutOnline gets the
     * no-auth lookup; any other state fetches nothing. The state is read twice, once per branch.
     */
    private fun fetchFirmwareDownloadKey(myTackle: NewXMyTackleEntity) {
        if (!Utils.checkLoginOnlineState(requireContext()).isLogoutOrOffline()) {
            fetchLatestFirmwareVersionIsLogin(myTackle)
        } else if (Utils.checkLoginOnlineState(requireContext()) == LoginOnlineState.LogoutOnline) {
            fetchLatestFirmwareVersionIsLogout(myTackle)
        }
    }

    /**
     * ログイン状態であればこの処理
     */
    private fun fetchLatestFirmwareVersionIsLogin(myTackle: NewXMyTackleEntity) {
        // バージョンアップの処理

        graphQLQueryRepository.getMasterProductSetting(myTackle.tackleCode, MasterProductSettingDataCode.Product)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { error ->
                            val binding = this.binding ?: return@subscribeBy

                            // 他のエラー時と同じように画面遷移
                            val activity = binding.titleTextView.context
                            val intent = NewXErrorActivity.createIntent(
                                activity,
                                binding.titleTextView.text.toString(),
                                NewXErrorViewErrorCode.buildFrom(error, true),
                                false
                            )
                            startActivityForResult(intent, RequestCode.ERROR_GOING_BACK_TO_PREVIOUS_SCREEN)
                        },
                        onSuccess = {
                            Logger.d(it)
                            it.firmwareVersion?.let { firmwareVersion ->
                                binding?.latestVersionText?.text = getString(R.string.version_up_latest_version, firmwareVersion)
                            }
                            downloadFirmware(it.appSourceUrl, myTackle)
                        }
                ).addTo(disposable)
    }

    /**
     * Runs in the view's lifecycle scope, so the request is cancelled when the view is destroyed.
     */
    private fun fetchLatestFirmwareVersionIsLogout(myTackle: NewXMyTackleEntity) {
        val manager = NewXReelDetailManager.getInstance()
        // バージョンアップの処理
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // A missing current firmware version is sent as an empty string.
                val response = manager.getMasterDeviceSettingsNoAuth(myTackle.modelNum, myTackle.firmwareVersion ?: "")
                // The server's version, null included, replaces the one taken from the fragment
                // argument.
                myTackle.latestFirmwareVersion = response.firmwareVersion
                response.firmwareVersion?.let {
                    binding?.latestVersionText?.text =
                        getString(R.string.version_up_latest_version, it)
                }
                // appSourceUrl is passed on as the download key.
                downloadFirmware(response.appSourceUrl, myTackle)
            } catch (exception: CancellationException) {
                // Rethrown so that coroutine cancellation is not reported as a failure by the
                // generic catch below.
                throw exception
            } catch (exception: Exception) {
                // Without a view there is no title to show, so the error is dropped.
                val binding = this@VersionUpFragment.binding ?: return@launch

                // 他のエラー時と同じように画面遷移
                val activity = binding.titleTextView.context
                // Opened for a result so that onActivityResult pops this screen when the user
                // leaves the error screen.
                val intent = NewXErrorActivity.createIntent(
                    activity,
                    binding.titleTextView.text.toString(),
                    NewXErrorViewErrorCode.buildFrom(
                        exception,
                        true
                    ),
                    false
                )
                startActivityForResult(intent, RequestCode.ERROR_GOING_BACK_TO_PREVIOUS_SCREEN)
            }
        }
    }

    /**
     * The repository emits progress events; only Completion keeps the file and starts the update.
     * Any download error is shown as a Timeout failure by presentUpdateFailure.
     */
    fun downloadFirmware(key: String, myTackle: NewXMyTackleEntity) {
        downLoadToS3Repository.downLoadFirmware(key, myTackle.serialNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { error ->
                            Logger.e(error, "downLoadFirmware failed")
                            presentUpdateFailure()
                        },
                        onNext = {
                            Logger.d(it)
                            if (it is DownLoadToS3Repository.Event.Completion) {
                                downloadedFirmwareFile = it.file
                                startUpdate(myTackle)
                            }
                        }
                ).addTo(disposable)
    }

    /**
     * CASTING reels are checked through manager and all other reel types through
     * imz100reelManager. On completion the download key is fetched; on error the dialog is hidden,
     * and only a NewXVersionUpConditionException opens an error screen.
     */
    private fun checkReadyToUpdateBeforeDownload(myTackle: NewXMyTackleEntity) {
        if (myTackle.reelType == NewXMyTackleReelType.CASTING) {
            manager.isReadyForUpdate(myTackle)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                            onError = { error ->
                                isUpdating.accept(false)
                                if (error is NewXVersionUpConditionException) {
                                    presentVersionUpConditionError(error)
                                }
                            },
                            onComplete = {
                                fetchFirmwareDownloadKey(myTackle)
                            }
                    ).addTo(disposable)
        } else {
            imz100reelManager.isReadyForUpdate(myTackle)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                            onError = { error ->
                                isUpdating.accept(false)
                                if (error is NewXVersionUpConditionException) {
                                    presentVersionUpConditionError(error)
                                }
                            },
                            onComplete = {
                                fetchFirmwareDownloadKey(myTackle)
                            }
                    ).addTo(disposable)
        }
    }

    /**
     * Same branching as checkReadyToUpdateBeforeDownload, but success only enables the update
     * button and disposes disposableForBeforeUpdate so later results from this check are not
     * observed.
     */
    private fun checkReadyToUpdateBeforeUpdate(myTackle: NewXMyTackleEntity) {
        if (myTackle.reelType == NewXMyTackleReelType.CASTING) {
            manager.isReadyForUpdate(myTackle)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                            onError = { error ->
                                isUpdating.accept(false)
                                if (error is NewXVersionUpConditionException) {
                                    presentVersionUpConditionError(error)
                                }
                            },
                            onComplete = {
                                val binding = this.binding ?: return@subscribeBy
                                binding.updateButton.isEnabled = true
                                disposableForBeforeUpdate.dispose()
                            }
                    ).addTo(disposableForBeforeUpdate)
        } else {
            imz100reelManager.isReadyForUpdate(myTackle)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                            onError = { error ->
                                isUpdating.accept(false)
                                if (error is NewXVersionUpConditionException) {
                                    presentVersionUpConditionError(error)
                                }
                            },
                            onComplete = {
                                val binding = this.binding ?: return@subscribeBy
                                binding.updateButton.isEnabled = true
                                disposableForBeforeUpdate.dispose()
                            }
                    ).addTo(disposableForBeforeUpdate)
        }
    }

    private fun startUpdate(myTackle: NewXMyTackleEntity) {
        // Subscribing before starting the service means events the service publishes as soon as it
        // runs already have an observer; this happens even if the early returns below fire.
        subscribeVersionUpStore()
        val activity = activity ?: return
        val firmwareFile = downloadedFirmwareFile ?: return
        val intent = NewXVersionUpServiceAutoBundle.builder(
                myTackle.tackleId,
                myTackle.tackleName ?: "",
                firmwareFile,
                myTackle
        ).build(activity)
        // Stored so onDestroy can stop this service.
        intentForVersionUpService = intent
        activity.startForegroundService(intent)
    }

    // updatingの完了を購読
    private fun subscribeVersionUpStore() {
        // ダイアログを閉じるときのイベントで購読を破棄し、前の画面に戻る
        versionUpStore.updatingDialogCloseEvent
                .filterByBrake(isResuming())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onNext = {
                            isUpdating.accept(false)
                            parentFragmentManager.popBackStack()

                            disposablesForVersionUpStore.clear()
                        }
                ).addTo(disposablesForVersionUpStore)

        // コマンドアップデートの結果受け取り
        versionUpStore.updatingCompletion
                .filterByBrake(isResuming())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onNext = {
                            if (it.isSuccess) {
                                // アップデート完了
                                disposableForUpdateComplete.clear()
                            } else {
                                // A failed Result carries its exception; only
                                // NewXBLECommunicationException is reported, which includes the
                                // NotConnected failure pushed by the disconnect watcher below.
                                val error = it.exceptionOrNull()
                                if (error is NewXBLECommunicationException) {
                                    // アップデート失敗
                                    presentUpdateFailure()
                                }
                            }
                        }
                ).addTo(disposable)

        // UpDataStart後の応答の受け取
        versionUpStore.receiveAck
                .filterByBrake(isResuming())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onNext = {
                            disposableForUpdateComplete.dispose()
                        }
                ).addTo(disposableForUpdateComplete)

        // A None connected id means the reel dropped during the update; pushing a NotConnected
        // failure into updatingCompletion routes it through presentUpdateFailure. This watcher
        // sits in disposableForUpdateComplete, so it stops once the first ack arrives.
        commonReelStore.connectedTackleId
                .filterByBrake(isResuming())
                .observeOn(AndroidSchedulers.mainThread())
                .filter { it == None }
                .subscribeBy(
                        onNext = {
                            // コマンドアップデート時にリールとリールが切断された際の処置
                            versionUpStore.updatingCompletion.accept(Result.failure(NewXBLECommunicationException.NotConnected))
                        }
                ).addTo(disposableForUpdateComplete)
    }

    /**
     * Hides the dialog and leaves this screen before opening the error screen; the error code is
     * always Timeout, whatever the cause.
     */
    private fun presentUpdateFailure() {
        isUpdating.accept(false)
        parentFragmentManager.popBackStack()

        val context = this.context ?: return
        startActivity(NewXErrorActivity.createIntent(
            context,
            getString(R.string.title_version_up),
            NewXErrorViewErrorCode.buildFromNewXBLECommunicationException(NewXBLECommunicationException.Timeout),
            false
        ))
    }

    /**
     * The first condition error sets the latch even if the context or title check below then
     * returns without opening a screen.
     */
    private fun presentVersionUpConditionError(exception: NewXVersionUpConditionException) {
        if (showError) return
        showError = true
        val context = this.context ?: return
        val title = binding?.titleTextView?.text?.toString() ?: return
        val intent = NewXErrorActivity.createIntent(
            context,
            title,
            exception.getErrorCode()
        )
        // The result comes back to onActivityResult, which pops this screen.
        startActivityForResult(intent, RequestCode.ERROR_GOING_BACK_TO_PREVIOUS_SCREEN)
    }

    private fun subscribeConnectTackle() {
        // completeConnectDate comes from the base class; each value is formatted by updateDateText
        // for the tackle layout.
        completeConnectDate.subscribe {
            binding?.myTackleLayout?.setLastUpdatedText(updateDateText(it))
        }.addTo(disposable)
    }

    /**
     * Only a Received log status refreshes the last-updated text.
     */
    private fun subscribeLogDataNone() {
        store.logDataStatus
            .filter { logDataStatus -> logDataStatus == NewXLogDataStatus.Received }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                binding ?: return@subscribe
                // The connected tackle id is passed to getUpdatedAtLocalStorage as the serial
                // number; a non-NewXActivity host or no connected tackle abandons the update.
                val callUpdatedAtLocalStorage =
                    (activity as? NewXActivity)?.let { activity ->
                        val serialNumber =
                            commonReelStore.connectedTackleId.value?.toNullable()
                                ?: return@subscribe
                        return@let activity.getUpdatedAtLocalStorage(serialNumber)
                    } ?: return@subscribe
                // A null formatted text leaves the current label unchanged.
                updateDateText(callUpdatedAtLocalStorage)?.let {
                    binding?.myTackleLayout?.setLastUpdatedText(it)
                }
            }.addTo(disposable)
    }

    private object RequestCode {
        /**
         * Shared by both startActivityForResult calls and matched in onActivityResult.
         */
        const val ERROR_GOING_BACK_TO_PREVIOUS_SCREEN = 100
    }
}
