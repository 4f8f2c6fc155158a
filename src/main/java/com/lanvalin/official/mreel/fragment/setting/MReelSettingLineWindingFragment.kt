/*
 * Shows, saves and sends the line-winding settings of one selected tackle. onCreate binds the
 * fragment arguments and links three busy-state relays to a loading dialog. onViewCreated
 * subscribes to store streams and wires the click handlers, and onResume fetches the master and
 * per-tackle line settings. That fetch goes through the detail manager when online and through the
 * local user-setting DAO otherwise. Saving tries a GraphQL registration first and then writes the
 * values to local storage, and it queues a restoration mutation when the network or authorization
 * fails. Sending pushes a numeric line mode to the reel, and every subscription is collected into
 * one CompositeDisposable that is disposed in onDestroy.
 */
package com.lanvalin.official.mreel.fragment.setting

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.room.EmptyResultSetException
import com.lanvalin.official.R
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.activity.NewXErrorActivity
import com.lanvalin.official.common.ReelConnectableFragment
import com.lanvalin.official.databinding.FragmentMreelSettingLineWindingBinding
import com.lanvalin.official.mreel.MReelDetailManager
import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.mreel.MReelRegisterMyTackleSettingMutationRestorationObject
import com.lanvalin.official.mreel.database.user.MReelUserOfflineSetting
import com.lanvalin.official.mreel.database.user.MReelUserOfflineSettingReelSpoolCrypticParams
import com.lanvalin.official.mreel.model.entity.setting.MReelMasterLineProduct
import com.lanvalin.official.mreel.model.entity.setting.MReelMasterLineSetting
import com.lanvalin.official.mreel.model.entity.setting.MReelMyTackleLineSetting
import com.lanvalin.official.mreel.store.MReelStore
import com.lanvalin.official.mreel.utils.SelectionPopupWindowListItem
import com.lanvalin.official.mreel.utils.hideKeyboard
import com.lanvalin.official.mreel.utils.presentSelectionPopupWindow
import com.lanvalin.official.newx.fragment.NewXLoadingDialogFragment
import com.lanvalin.official.newx.model.NewXBLECommunicationException
import com.lanvalin.official.newx.model.NewXErrorViewErrorCode
import com.lanvalin.official.newx.model.ble.BleDeviceLocalStorage
import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity
import com.lanvalin.official.newx.model.entity.setting.MasterLineSetting
import com.lanvalin.official.newx.store.NewXStorable
import com.lanvalin.official.newx.store.NewXStore
import com.lanvalin.official.newx.utils.filterByBrake
import com.lanvalin.official.repository.GraphQLQueryRepository
import com.lanvalin.official.utils.AmplifyManager
import com.lanvalin.official.utils.ConnectingSystemLifecycleObserver
import com.lanvalin.official.utils.LoginOnlineState
import com.lanvalin.official.utils.Settings
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.utils.isLogoutOrOffline
import com.lanvalin.official.utils.isResuming
import com.lanvalin.official.webapi.request.CognitoFetchHelper
import com.gojuno.koptional.None
import com.jakewharton.rxrelay2.BehaviorRelay
import com.zalnevex.autobundle.AutoBundle
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class MReelSettingLineWindingFragment : ReelConnectableFragment() {
    companion object {
        /**
         * Builds the fragment through the AutoBundle builder, which stores the id as an argument;
         * AutoBundle.bind in onCreate copies it back into selectedTackleId, so that field must not
         * be read before onCreate.
         */
        fun create(selectedTackleId: String): MReelSettingLineWindingFragment {
            return MReelSettingLineWindingFragmentAutoBundle.builder(selectedTackleId).build()
        }
    }

    /**
     * Every lookup first passes this id through Utils.getEffectiveId, so the id matched against
     * tackles and storage rows may differ from the one given to create.
     */
    lateinit var selectedTackleId: String
    /**
     * Starts from a default so the pincushion view and the mode popup can be built before any
     * master setting arrives; the store stream and createPincushionView replace it later.
     */
    private var masterLineSetting: MReelMasterLineSetting = MReelMasterLineSetting.createDefault()

    /**
     * Lazy because requireContext throws until the fragment is attached; the first save that goes
     * online creates it.
     */
    private val graphQLQueryRepository: GraphQLQueryRepository by lazy {
        GraphQLQueryRepository(requireContext())
    }
    private val mrDetailManager = MReelDetailManager.getInstance()
    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter below throws
     * outside that window.
     */
    private var _binding: FragmentMreelSettingLineWindingBinding? = null
    private val store: NewXStorable = NewXStore.getInstance()
    private val mrStore = MReelStore.getInstance()
    /**
     * Each of these three relays is true while a tackle fetch, a settings save or a reel send is
     * running; manageLoadingFragment hands all three to the loading dialog.
     */
    private val isFetchMyTackle: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)
    private val isUpdateMyTackle: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)
    private val isCommunicating: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)
    /**
     * Collects every subscription made here so onDestroy can cancel them in one call.
     */
    private val disposable = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentMreelSettingLineWindingBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Runs from onViewCreated, so the view exists when each handler touches binding.
     */
    private fun subscribeStore() {
        commonReelStore.connectedTackleId
            .filterByBrake(isResuming())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribeBy(
                onError = {},
                onComplete = {},
                onNext = { connectedId ->
                    if (
                        Utils.checkLoginOnlineState(requireContext()) ==
                        LoginOnlineState.LoginOnline
                    ) {
                        // The online path looks the tackle up in the tackles cached in NewXStore;
                        // if no tackle matches the effective id, the tackle view is left
                        // unchanged.
                        val effectiveTackleId =
                            Utils.getEffectiveId(requireContext(), selectedTackleId)
                        val myTackle =
                            store.myTacklesValue.firstOrNull { it.tackleId == effectiveTackleId }
                        if (myTackle == null) return@subscribeBy
                        setMyTackleView(myTackle, connectedId.toNullable())
                    } else {
                        // When not logged in online, the tackle list is rebuilt from local storage
                        // instead.
                        fetchLocalStorage(connectedId.toNullable())
                    }
                },
            )
            .addTo(disposable)

        // Draws the pincushion once with default selections, so the view has content before the
        // store streams emit.
        createPincushionView(
            masterLineSetting = masterLineSetting,
            pincushionSettingDetail = MReelMyTackleLineSetting.createDefault(),
        )

        // This stream only swaps the stored master setting and does not redraw; the new values
        // appear at the next createPincushionView call from the tackle-setting stream or the local
        // fetch.
        mrStore.masterLineSetting
            .filterByBrake(isResuming())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(
                {
                    // An empty optional is ignored, so the previous master setting stays in use.
                    val masterLineSetting = it.toNullable() ?: return@subscribe
                    this.masterLineSetting = masterLineSetting
                },
                {},
            ).addTo(disposable)

        mrStore.myTackleLineSetting
            .filterByBrake(isResuming())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(
                {
                    val myTackleLineSetting = it.toNullable() ?: return@subscribe
                    // Redraws with the latest master setting and the tackle's saved type, size and
                    // condition as the initial selections.
                    createPincushionView(
                        masterLineSetting = masterLineSetting,
                        pincushionSettingDetail = myTackleLineSetting,
                    )
                },
                {},
            ).addTo(disposable)
    }

    /**
     * The activity!! cast throws if the fragment is detached or its host is not a NewXActivity.
     */
    private fun fetchLocalStorage(connectedId: String?) {
        val myTackles =
            mrManager.localStorageRepository.createOfflineMyTackles().map { myTackle ->
                myTackle.updatedAtLocalStorage =
                    (activity!! as NewXActivity).getUpdatedAtLocalStorage(myTackle.tackleId)
                myTackle
            }
        val effectiveTackleId = Utils.getEffectiveId(requireContext(), selectedTackleId)
        val myTackle = myTackles.firstOrNull { it.tackleId == effectiveTackleId }
        if (myTackle != null) {
            // Nothing is shown when no stored tackle matches or the activity is already gone.
            activity?.runOnUiThread {
                setMyTackleView(myTackle, connectedId)
            }
        }
    }

    /**
     * Shared by the online and offline paths; connectedId is null when no reel is connected.
     */
    private fun setMyTackleView(
        myTackle: NewXMyTackleEntity,
        connectedId: String?,
    ) {
        // Stamps the tackle with the host activity's stored update time before it is displayed.
        myTackle.updatedAtLocalStorage =
            (activity!! as NewXActivity).getUpdatedAtLocalStorage(myTackle.tackleId)
        binding.myTackleLayout.setMyTackle(myTackle = myTackle, connectedId)
        val effectiveTackleId = myTackle.tackleId
        // The send button is overlaid whenever this tackle is not the connected one; for example,
        // a null connectedId always sets the overlay.
        binding.sendButtonLayout.showsOverlayView = effectiveTackleId != connectedId
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        subscribeStore()
        setupClickListener()
    }

    /**
     * Raises the fetch flag first; every branch below ends by clearing it, either here or in
     * fetchLineSettingByMyTackleLocal.
     */
    private fun fetchLineSettingByMyTackle() {
        isFetchMyTackle.accept(true)
        // When logged out or offline, only the locally stored selection is loaded.
        if (Utils.checkLoginOnlineState(requireContext()).isLogoutOrOffline()) {
            fetchLineSettingByMyTackleLocal()
            return
        }
        val effectiveTackleId = Utils.getEffectiveId(requireContext(), selectedTackleId)
        val myTackle = store.myTacklesValue.firstOrNull { it.tackleId == effectiveTackleId }
        // If the store has no tackle with the effective id, the code falls back to local storage.
        if (myTackle == null) {
            fetchLineSettingByMyTackleLocal()
            return
        }
        val tackleCode = myTackle.tackleCode
        val lineFormatVersion = myTackle.lineFormatVersion
        // Without a line format version the master setting cannot be requested, so this case also
        // goes to local storage.
        if (lineFormatVersion != null) {
            val fetchMasterLineSetting =
                mrDetailManager
                    .fetchMasterLineSetting(tackleCode, lineFormatVersion)
                    .toObservable()
            val fetchMyTackleLineSetting =
                mrDetailManager.fetchMyTackleLineSetting(tackleId = effectiveTackleId).toObservable()
            // combineLatest waits for both requests, and the 30 second timeout fails the chain
            // with an error; the subscriber handles only completion and errors.
            Observables
                .combineLatest(
                    fetchMasterLineSetting,
                    fetchMyTackleLineSetting,
                ).observeOn(AndroidSchedulers.mainThread())
                .timeout(30000L, TimeUnit.MILLISECONDS)
                .subscribeBy(
                    onError = {
                        when (NewXErrorViewErrorCode.buildFrom(it)) {
                            is NewXErrorViewErrorCode.NetworkFailure -> {
                                // Network failures fall back to the local copy, which clears the
                                // busy flag itself.
                                fetchLineSettingByMyTackleLocal()
                            }

                            is NewXErrorViewErrorCode.Unauthorized -> {
                                // Authorization failures are handled the same way as network
                                // failures.
                                fetchLineSettingByMyTackleLocal()
                            }

                            else -> {
                                // Any other error clears the flag and opens the error screen.
                                isFetchMyTackle.accept(false)
                                showErrorFetchMyTackleDialog(it)
                            }
                        }
                    },
                    onComplete = {
                        isFetchMyTackle.accept(false)
                    },
                ).addTo(disposable)
        } else {
            fetchLineSettingByMyTackleLocal()
        }
    }

    /**
     * Stamps the bonded-device record for this tackle with the current epoch milliseconds; nothing
     * happens when no bonded device is stored for the effective id.
     */
    private fun updateLocalStorageUpdatedAt() {
        val effectiveTackleId = Utils.getEffectiveId(requireContext(), selectedTackleId)
        val bleDevice =
            BleDeviceLocalStorage(requireContext()).getBondedDevice(effectiveTackleId) ?: return
        bleDevice.updatedAt = System.currentTimeMillis().toULong()
        BleDeviceLocalStorage(requireContext()).saveBondedDevice(bleDevice)
    }

    private fun updateTackleInformationImmediately() {
        // Pushes the current connected id (or None) again, so its subscribers, such as the one in
        // subscribeStore, run once more and redraw the tackle view.
        commonReelStore.connectedTackleId.accept(commonReelStore.connectedTackleId.value ?: None)
    }

    /**
     * Saves the current mode text and pincushion selections for the effective tackle, online first
     * when possible.
     */
    private fun updateMyTackle() {
        isUpdateMyTackle.accept(true)
        val mode = binding.modeInputValueButton.text.toString()
        // These !! calls throw unless a line size, type and condition are all selected in the
        // pincushion view.
        val weight = binding.pincushionSettingView.selectedLineSize.value!!.toNullable()!!
        val type = binding.pincushionSettingView.selectedLineType.value!!.toNullable()!!
        val condition = binding.pincushionSettingView.selectedLineCondition.value!!.toNullable()!!
        val myTackleLineSetting =
            MReelMyTackleLineSetting(mode = mode, size = weight, type = type, condition = condition)
        val effectiveTackleId = Utils.getEffectiveId(requireContext(), selectedTackleId)
        // The offline path queues the registration for later replay through the restoration
        // manager, then writes the same values to local storage.
        fun registerLocalAndRestoration() {
            val registerMyTackleSettingInput =
                myTackleLineSetting.createRegisterMyTackleSettingInput(effectiveTackleId)
            MReelManager.getInstance().mrAmplifyRestorationManager.add(
                MReelRegisterMyTackleSettingMutationRestorationObject(registerMyTackleSettingInput),
            )
            updateMyTackleLocal(createCrypticParams())
        }
        // The remote call is tried only when logged in online and AmplifyManager has not flagged a
        // timeout.
        if (
            Utils.checkLoginOnlineState(requireContext()) == LoginOnlineState.LoginOnline &&
            !AmplifyManager.timeout
        ) {
            isUpdateMyTackle.accept(true)
            // On success the values are also written locally, so offline reads match what the
            // server holds.
            graphQLQueryRepository
                .registerMyTackleSetting(tackleId = effectiveTackleId, myTackleLineSetting)
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(30000L, TimeUnit.MILLISECONDS)
                .subscribeBy(
                    onSuccess = {
                        updateMyTackleLocal(createCrypticParams())
                    },
                    onError = {
                        when (NewXErrorViewErrorCode.buildFrom(it)) {
                            is NewXErrorViewErrorCode.NetworkFailure -> {
                                // A network failure keeps the change by queuing it and saving it
                                // locally.
                                registerLocalAndRestoration()
                            }

                            is NewXErrorViewErrorCode.Unauthorized -> {
                                // An authorization failure is handled the same way as a network
                                // failure.
                                registerLocalAndRestoration()
                            }

                            else -> {
                                // Other errors show the error screen without saving locally.
                                showErrorUpdateMyTackleDialog(it)
                            }
                        }
                    },
                ).addTo(disposable)
        } else {
            // Offline, or after an Amplify timeout, the change goes straight to the queue and
            // local storage.
            registerLocalAndRestoration()
        }
    }

    /**
     * Clears the save flag before the context check, so the loading dialog is released even when
     * the fragment is detached.
     */
    private fun showSuccessUpdateMyTackleDialog() {
        isUpdateMyTackle.accept(false)
        val context = context ?: return
        val title = context.getString(R.string.mreel_setting_line_winding_title)
        // The message is the screen title followed directly by the completion text.
        AlertDialog
            .Builder(context)
            .setMessage(String.format("%s%s", title, context.getString(R.string.mreel_setting_complete)))
            .setCancelable(false)
            .setPositiveButton(
                getString(R.string.newx_alert_dialog_ok),
                null,
            ).create()
            .show()
    }

    /**
     * Ends a failed save; buildFrom gets an extra true argument here, which the fetch error path
     * does not pass.
     */
    private fun showErrorUpdateMyTackleDialog(error: Throwable) {
        isUpdateMyTackle.accept(false)
        val context = context ?: return
        val title = getString(R.string.mreel_setting_line_winding_title)
        val intent =
            NewXErrorActivity.createIntent(
                context,
                title,
                NewXErrorViewErrorCode.buildFrom(error, true),
                false,
            )
        startActivity(intent)
    }

    /**
     * Like showErrorUpdateMyTackleDialog, but the error code is built from a BLE communication
     * exception.
     */
    private fun showTackleErrorUpdateMyTackleDialog(error: NewXBLECommunicationException) {
        isUpdateMyTackle.accept(false)
        val context = context ?: return
        val title = getString(R.string.mreel_setting_line_winding_title)
        val intent =
            NewXErrorActivity.createIntent(
                context,
                title,
                NewXErrorViewErrorCode.buildFromNewXBLECommunicationException(error),
                false,
            )
        startActivity(intent)
    }

    /**
     * The mode label in the message comes from whichever mode button is selected.
     */
    private fun showErrorSendLineModeDialog() {
        val context = context ?: return
        val mode =
            if (binding.modeInputButton.isSelected) {
                context.getString(R.string.mreel_setting_line_winding_mode_input_button)
            } else {
                context.getString(R.string.mreel_setting_line_winding_mode_correction)
            }
        val description = context.getString(R.string.mreel_setting_line_winding_mode_input_failure_message, mode)
        AlertDialog
            .Builder(context)
            .setTitle(R.string.mreel_setting_line_winding_mode_input_failure_title)
            .setMessage(description)
            .setPositiveButton(R.string.newx_alert_dialog_ok, null)
            .setCancelable(false)
            .create()
            .show()
    }

    /**
     * Both buttons call updateTackleInformationImmediately; the negative button can also open a
     * manual page chosen by the sent mode.
     */
    private fun showSuccessSendLineModeDialog() {
        val context = context ?: return
        val mode =
            if (binding.modeInputButton.isSelected) {
                context.getString(R.string.mreel_setting_line_winding_mode_input_button)
            } else {
                context.getString(R.string.mreel_setting_line_winding_mode_correction)
            }
        val description =
            context.getString(R.string.mreel_setting_line_winding_mode_input_success_message, mode)

        AlertDialog
            .Builder(context)
            .setTitle(R.string.mreel_setting_line_winding_mode_input_success_title)
            .setMessage(description)
            .setNegativeButton("\u53d6\u6271\u8aac\u660e\u66f8") { _, _ ->
                updateTackleInformationImmediately()
                // If the URL config has no iccReelBleScanStep, the tap only refreshes and opens no
                // page.
                if (Settings.getUrlsConfigEntity(context)?.iccReelBleScanStep == null) return@setNegativeButton
                // Opens the manual page matching the selected line mode
                val url =
                    if (mode == "\u9053\u7cf8\u5165\u529b") {
                        // Shadows the outer label with the master mode list, used only to find a
                        // position.
                        val mode = masterLineSetting.mode
                        val text = binding.modeInputValueButton.text.toString()
                        // The display text is turned back into a detailed name and looked up; for
                        // example, index 1 gives 2 and the second branch, while a missing name
                        // gives -1, then 0, and the default page.
                        val modeIndex = mode.indexOf(MReelMasterLineSetting.getDetailedNameFromType(text))
                        when (modeIndex + 1) {
                            2 -> {
                                "https://manual.example/reel/IC-manual_P2"
                            }

                            3 -> {
                                "https://manual.example/reel/IC-manual_P3"
                            }

                            4 -> {
                                "https://manual.example/reel/IC-manual_P4"
                            }

                            else -> {
                                "https://manual.example/reel/IC-manual_P1"
                            }
                        }
                    } else {
                        "https://manual.example/reel/IC-manual_P5"
                    }
                // The page opens in whatever app handles ACTION_VIEW for the URI.
                val uri = Uri.parse(url)
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }.setPositiveButton(
                getString(R.string.newx_alert_dialog_ok),
            ) { _, _ ->
                updateTackleInformationImmediately()
            }.setCancelable(false)
            .create()
            .show()
    }

    /**
     * Also stores the given master setting in the field, so later mode lookups and sends use the
     * setting that was drawn.
     */
    private fun createPincushionView(
        masterLineSetting: MReelMasterLineSetting,
        pincushionSettingDetail: MReelMyTackleLineSetting,
    ) {
        this.masterLineSetting = masterLineSetting
        val condition = masterLineSetting.condition
        // condition holds the minimum and maximum length; a missing entry defaults to 0 or 1000.
        val min = condition.getOrElse(0) { 0 }
        val max = condition.getOrElse(1) { 1000 }
        val step = 10
        // For example, [100, 155] gives 100, 110 … 150 (six values), an empty list gives the 101
        // values 0 through 1000, and a max below the min gives an empty list.
        val lineCondition = (min..max step step).toList()
        val lineSize = masterLineSetting.size
        val lineData =
            masterLineSetting.type.map { lineType ->
                val productName = MReelMasterLineProduct.from(lineType)?.productName ?: ""
                MasterLineSetting.LineDataItem(
                    name = productName,
                    size = lineSize,
                    condition = lineCondition,
                    type = lineType,
                )
            }

        // Shows the first master mode, or "P1" when the list is empty, converted to its display
        // form.
        val mode = masterLineSetting.mode.firstOrNull()
        val modeIndex = MReelMasterLineSetting.getTypeFromDetailedName(mode ?: "P1")
        binding.modeInputValueButton.setText(modeIndex)
        // The new line data is pushed before initButtons applies the tackle's saved selections.
        binding.pincushionSettingView.lineDataList.accept(lineData)
        binding.pincushionSettingView.initButtons(
            initLineType = pincushionSettingDetail.type,
            initLineSize = pincushionSettingDetail.size,
            initLineCondition = pincushionSettingDetail.condition,
        )
    }

    /**
     * Ends a failed fetch by clearing the flag and opening the error screen.
     */
    private fun showErrorFetchMyTackleDialog(error: Throwable) {
        isFetchMyTackle.accept(false)
        val context = context ?: return
        val title = getString(R.string.mreel_setting_line_winding_title)
        val intent =
            NewXErrorActivity.createIntent(
                context,
                title,
                NewXErrorViewErrorCode.buildFrom(error),
                false,
            )
        startActivity(intent)
    }

    /**
     * Called once from onViewCreated after subscribeStore.
     */
    private fun setupClickListener() {
        binding.myTackleLayout.setOnTapBluetoothIcon {
            // Finds the tackle the same way as subscribeStore and fetchLocalStorage: from the
            // store online, from local storage otherwise.
            val myTackle: NewXMyTackleEntity? =
                if (Utils.checkLoginOnlineState(requireContext()) ==
                    LoginOnlineState.LoginOnline
                ) {
                    val effectiveTackleId =
                        Utils.getEffectiveId(requireContext(), selectedTackleId)
                    NewXStore
                        .getInstance()
                        .myTacklesValue
                        .firstOrNull { it.tackleId == effectiveTackleId }
                } else {
                    val myTackles =
                        mrManager.localStorageRepository.createOfflineMyTackles().map { myTackle ->
                            myTackle.updatedAtLocalStorage =
                                (activity!! as NewXActivity).getUpdatedAtLocalStorage(myTackle.tackleId)
                            myTackle
                        }
                    // Offline, the stored tackle matched by the effective id is used.
                    val effectiveTackleId =
                        Utils.getEffectiveId(requireContext(), selectedTackleId)
                    myTackles.firstOrNull { it.tackleId == effectiveTackleId }
                }
            // A tap does nothing when no tackle matches the effective id.
            if (myTackle == null) return@setOnTapBluetoothIcon
            connectOrDisconnectToMyTackle(myTackle)
        }
        // Input mode enables the mode value button and removes the overlay on the pincushion
        // settings.
        binding.modeInputButton.setOnClickListener {
            it.isSelected = true
            binding.modeCorrectionButton.isSelected = false
            binding.modeNoteTextView.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.gray),
            )
            binding.modeInputValueButton.isEnabled = true
            binding.modeInputValueButton.alpha = 1.0F
            binding.pincushionSettingLayout.showsOverlayView = false
        }
        // performClick runs only a listener that is already set, so this must follow the setup
        // above; it makes input mode the starting selection.
        binding.modeInputButton.performClick()
        // Each mode button deselects the other, so at most one is selected and sendLineSetting
        // sends at most one mode.
        binding.modeCorrectionButton.setOnClickListener {
            it.isSelected = true
            binding.modeInputButton.isSelected = false
            binding.modeNoteTextView.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.white),
            )
            binding.modeInputValueButton.isEnabled = false
            binding.modeInputValueButton.alpha = 0.66F
            binding.pincushionSettingLayout.showsOverlayView = true
        }
        // Offers every master mode except "P5", in display form; for example, [P1, P2, P5] yields
        // two items.
        binding.modeInputValueButton.setOnClickListener {
            val items =
                masterLineSetting.mode
                    .toMutableList()
                    .apply { remove("P5") }
                    .map { MReelMasterLineSetting.getTypeFromDetailedName(it) }
                    .map { type ->
                        object : SelectionPopupWindowListItem {
                            override val popupItemDisplayText: String
                                get() = type
                        }
                    }
            binding.modeInputValueButton.presentSelectionPopupWindow(items)
        }
        // Opens the explanation sheet and tells it whether correction mode is selected.
        binding.sendButton.setOnClickListener {
            MReelSettingLineWindingExplanationFragment.show(
                parentFragmentManager,
                binding.modeCorrectionButton.isSelected,
            )
        }
        binding.saveButton.setOnClickListener {
            updateMyTackle()
        }
        binding.backButton.setOnClickListener { parentFragmentManager.popBackStack() }
        binding.faqLayout.root.setOnClickListener {
            (activity!! as NewXActivity).startFAQWebView()
        }
        // Registered here, after the view exists, because it uses viewLifecycleOwner.
        setUpOnBackPressedObserver()
    }

    /**
     * The observer pops this fragment from the parent back stack when back is pressed.
     */
    private fun setUpOnBackPressedObserver() {
        val onBackPressedObserver =
            ConnectingSystemLifecycleObserver(activity!! as NewXActivity).apply {
                setOnBackPressedListener(
                    object : ConnectingSystemLifecycleObserver.OnBackPressedListener {
                        override fun onBackPressed() {
                            parentFragmentManager.popBackStack()
                        }
                    },
                )
            }
        activity?.let { activity ->
            viewLifecycleOwner.lifecycle.addObserver(onBackPressedObserver)
        }
    }

    /**
     * Clears the communication flag on both outcomes; on success it also stamps the bonded device
     * before the success dialog.
     */
    private fun requestLineSettingMode(mode: Int) {
        isCommunicating.accept(true)
        mrManager
            .requestLineSettingMode(requireTackleId = false, mode = mode.toUByte())
            .observeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onComplete = {
                    isCommunicating.accept(false)
                    updateLocalStorageUpdatedAt()
                    showSuccessSendLineModeDialog()
                },
                onError = {
                    isCommunicating.accept(false)
                    showErrorSendLineModeDialog()
                },
            ).addTo(disposable)
    }

    /**
     * In input mode the value sent is the 1-based position of the shown mode among the master
     * modes; for example, the second mode sends 2 and an unknown text gives -1 + 1 = 0. Correction
     * mode sends 5, and nothing is sent when neither button is selected.
     */
    fun sendLineSetting() {
        if (binding.modeInputButton.isSelected) {
            val mode = masterLineSetting.mode.map { MReelMasterLineSetting.getTypeFromDetailedName(it) }
            val modeIndex = mode.indexOf(binding.modeInputValueButton.text.toString())
            requestLineSettingMode(modeIndex + 1)
        }
        if (binding.modeCorrectionButton.isSelected) {
            requestLineSettingMode(5)
        }
    }

    /**
     * Loads the locally saved selection for the effective tackle; any error, including a missing
     * row, only clears the fetch flag.
     */
    private fun fetchLineSettingByMyTackleLocal() {
        val userOfflineSettingDao = mrManager.localStorageRepository.userOfflineSettingDao
        val effectiveTackleId = Utils.getEffectiveId(requireContext(), selectedTackleId)
        userOfflineSettingDao
            .get(effectiveTackleId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    isFetchMyTackle.accept(false)
                },
                onSuccess = { setting ->
                    val params = setting?.reelSpoolParams
                    if (params != null) {
                        // The stored strings are parsed back into a Double size and Int type and
                        // condition, and the current master setting is reused.
                        createPincushionView(
                            masterLineSetting = masterLineSetting,
                            pincushionSettingDetail =
                                MReelMyTackleLineSetting(
                                    mode = params.reelSpoolMode,
                                    size = params.reelSpoolLineWeightMemo.toDouble(),
                                    type = params.reelSpoolLineTypeMemo.toInt(),
                                    condition = params.reelSpoolLineLengthMemo.toInt(),
                                ),
                        )
                        isFetchMyTackle.accept(false)
                    } else {
                        // A stored row without spool params clears the flag and leaves the view
                        // unchanged.
                        isFetchMyTackle.accept(false)
                    }
                },
            ).addTo(disposable)
    }

    /**
     * Updates the existing row for the effective tackle, or inserts one when Room reports an empty
     * result; every outcome ends in the success or error dialog, which clears the save flag.
     */
    private fun updateMyTackleLocal(crypticParams: MReelUserOfflineSettingReelSpoolCrypticParams) {
        // The identity is read on the calling thread, before the database work starts, and is only
        // used when a new row is created.
        val cognitoIdentity = CognitoFetchHelper.getLocalCognitoIdentity()
        val userOfflineSettingDao = mrManager.localStorageRepository.userOfflineSettingDao
        val effectiveTackleId = Utils.getEffectiveId(requireContext(), selectedTackleId)
        userOfflineSettingDao
            .get(effectiveTackleId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    if (it is EmptyResultSetException) {
                        // A new row is created for this identity and tackle and given the new
                        // spool params.
                        val setting =
                            MReelUserOfflineSetting.create(cognitoIdentity, effectiveTackleId)
                                .apply {
                                    reelSpoolParams = crypticParams
                                }
                        userOfflineSettingDao
                            .insert(setting)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeBy(
                                onError = { insertError ->
                                    showErrorUpdateMyTackleDialog(insertError)
                                },
                                onComplete = {
                                    showSuccessUpdateMyTackleDialog()
                                },
                            ).addTo(disposable)
                    } else {
                        // Any other read error is shown as a save failure.
                        showErrorUpdateMyTackleDialog(it)
                    }
                },
                onSuccess = { setting ->
                    activity?.hideKeyboard()
                    setting.apply {
                        // The existing row keeps its other fields; only the spool params are
                        // replaced.
                        reelSpoolParams = crypticParams
                    }
                    userOfflineSettingDao.update(setting)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            onError = {
                                showErrorUpdateMyTackleDialog(it)
                            },
                            onComplete = {
                                showSuccessUpdateMyTackleDialog()
                            },
                        ).addTo(disposable)
                },
            ).addTo(disposable)
    }

    /**
     * Stores the mode text and the three selections as strings; fetchLineSettingByMyTackleLocal
     * parses them back into numbers.
     */
    private fun createCrypticParams(): MReelUserOfflineSettingReelSpoolCrypticParams {
        val crypticParams = MReelUserOfflineSettingReelSpoolCrypticParams()
        crypticParams.reelSpoolMode = binding.modeInputValueButton.text.toString()
        crypticParams.reelSpoolLineTypeMemo = binding.pincushionSettingView.selectedLineType.value?.toNullable().toString()
        crypticParams.reelSpoolLineWeightMemo = binding.pincushionSettingView.selectedLineSize.value?.toNullable().toString()
        crypticParams.reelSpoolLineLengthMemo = binding.pincushionSettingView.selectedLineCondition.value?.toNullable().toString()
        return crypticParams
    }

    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val binding: FragmentMreelSettingLineWindingBinding
        get() = _binding!!

    /**
     * The loading dialog is driven by the three busy relays; its subscription joins the shared
     * disposable.
     */
    private fun manageLoadingFragment() {
        with(NewXLoadingDialogFragment) {
            childFragmentManager.subscribePresentingLoading(
                listOf(isFetchMyTackle, isUpdateMyTackle, isCommunicating),
                isResuming(),
            )
        }.addTo(disposable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding must come first so selectedTackleId is set before anything reads it.
        AutoBundle.bind(this)
        manageLoadingFragment()
    }

    override fun onResume() {
        super.onResume()
        // Refetches on every resume, so settings changed elsewhere are picked up.
        fetchLineSettingByMyTackle()
        // The offline label is shown under the same condition that sends saves to the local path:
        // not logged in online, or an Amplify timeout.
        binding.offlineTextView.isVisible =
            !(
                Utils.checkLoginOnlineState(requireContext()) ==
                    LoginOnlineState.LoginOnline && !AmplifyManager.timeout
            )
    }

    override fun onDestroy() {
        // Cancels every subscription at once, including those that touch the view.
        disposable.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the destroyed view from being held while the fragment
        // lives on.
        _binding = null
    }
}
