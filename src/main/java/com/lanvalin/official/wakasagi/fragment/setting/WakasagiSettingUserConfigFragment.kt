/*
 * Lets the user view and edit one tackle's name, note and reel series, register or unregister that
 * tackle, and send an all-reset to the connected reel. The tackle is the one whose id the parent
 * pager fragment exposes. On each resume the current settings are loaded from the server when the
 * user is online, or from the local offline-setting table otherwise. Store subscriptions set up in
 * onViewCreated copy tackle names, notes and series values into the inputs. Saving and deleting
 * call the server when the user is logged in online and the Amplify timeout flag is not set;
 * otherwise they queue restoration objects and change local storage only. Four boolean relays
 * track pending work and are handed to the loading dialog helper in onCreate, and the flows set
 * them back to false as they finish.
 */
package com.lanvalin.official.wakasagi.fragment.setting

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.room.EmptyResultSetException
import com.lanvalin.official.R
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.activity.NewXErrorActivity
import com.lanvalin.official.common.ReelConnectableFragment
import com.lanvalin.official.databinding.FragmentWakasagiSettingUserConfigBinding
import com.lanvalin.official.fragment.ValidEmojiFilter
import com.lanvalin.official.mreel.MReelDeleteMyTackleMutationRestorationObject
import com.lanvalin.official.mreel.MReelDetailManager
import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.mreel.MReelRegisterMyTackleSettingMutationRestorationObject
import com.lanvalin.official.mreel.MReelUpdateMyTackleMutationRestorationObject
import com.lanvalin.official.mreel.database.user.MReelUserOfflineSettingReelInfoCrypticParams
import com.lanvalin.official.mreel.model.MReelTabTransitionEnum
import com.lanvalin.official.mreel.model.entity.setting.MReelMasterSeriesSetting
import com.lanvalin.official.mreel.model.entity.setting.MReelMyTackleSeriesSetting
import com.lanvalin.official.mreel.store.MReelStore
import com.lanvalin.official.mreel.utils.SelectionPopupWindowListItem
import com.lanvalin.official.mreel.utils.hideKeyboard
import com.lanvalin.official.mreel.utils.myTacklesOfflineValue
import com.lanvalin.official.mreel.utils.presentSelectionPopupWindow
import com.lanvalin.official.newx.NewXMyTackleManager
import com.lanvalin.official.newx.NewXReelDetailManager
import com.lanvalin.official.newx.fragment.NewXLoadingDialogFragment
import com.lanvalin.official.newx.model.NewXErrorViewErrorCode
import com.lanvalin.official.newx.model.ble.BleBondedDevice
import com.lanvalin.official.newx.model.ble.BleDeviceLocalStorage
import com.lanvalin.official.newx.store.NewXStorable
import com.lanvalin.official.newx.store.NewXStore
import com.lanvalin.official.newx.utils.filterByBrake
import com.lanvalin.official.repository.GraphQLQueryRepository
import com.lanvalin.official.utils.AmplifyManager
import com.lanvalin.official.utils.ConnectingSystemLauncher
import com.lanvalin.official.utils.LoginOnlineState
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.utils.isLogoutOrOffline
import com.lanvalin.official.utils.isResuming
import com.lanvalin.official.wakasagi.database.user.WakasagiUserOfflineSetting
import com.lanvalin.official.webapi.request.CognitoFetchHelper
import com.gojuno.koptional.None
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import type.UpdateMyTackleInput

/**
 * Must be hosted as a child of WakasagiSettingMainUnitTabPagerFragment, because selectedTackleId
 * casts the parent fragment to that type on every read.
 */
class WakasagiSettingUserConfigFragment : ReelConnectableFragment() {
    
    /**
     * Backing field for binding. It is set in onCreateView and cleared in onDestroyView, so views
     * can only be reached between those two calls.
     */
    private var _binding: FragmentWakasagiSettingUserConfigBinding? = null
    
    private val connectingSystemLauncher = ConnectingSystemLauncher.getInstance()
    
    /**
     * Cached product names for the series popup. The master series setting stream fills it
     * whenever it carries a non-empty list. Otherwise it is built on a tap of the series button
     * from the selected tackle's model number, and it is rebuilt on each tap while it stays empty.
     */
    private var productNameList = listOf<String>()
    
    /**
     * Lazy because requireContext only works once the fragment is attached. Its first use is in
     * updateMyTackle, after a button tap.
     */
    private val graphQLQueryRepository: GraphQLQueryRepository by lazy {
        GraphQLQueryRepository(requireContext())
    }
    
    private val store: NewXStorable = NewXStore.getInstance()
    private val mrStore = MReelStore.getInstance()
    
    /**
     * reelDetailManager performs the server delete, and mrDetailManager performs the two series
     * fetches on resume.
     */
    private val reelDetailManager = NewXReelDetailManager.getInstance()
    private val mrDetailManager = MReelDetailManager.getInstance()
    
    /**
     * Loading flags for fetching settings, saving (also held while devices are reloaded), sending
     * the all-reset, and deleting. Each starts as false, so the loading helper sees a current
     * value as soon as it subscribes.
     */
    private val isFetchMyTackleInfo = BehaviorRelay.createDefault(false)
    private val isUpdateMyTackle = BehaviorRelay.createDefault(false)
    private val isCommunicating = BehaviorRelay.createDefault(false)
    private val isDeleteMyTackle = BehaviorRelay.createDefault(false)
    
    /**
     * Holds every subscription made in this fragment, including the loading dialog one from
     * onCreate. It is disposed only in onDestroy, not in onDestroyView.
     */
    private val disposable = CompositeDisposable()
    
    /**
     * Read from the parent pager on every access rather than cached, so each call uses the id the
     * parent holds at that moment. The cast fails if the parent is missing or is another fragment
     * type.
     */
    private val selectedTackleId: String
        get() = (parentFragment as WakasagiSettingMainUnitTabPagerFragment).effectiveId
    
    /**
     * Non-null accessor that throws when used before onCreateView or after onDestroyView. The
     * asynchronous callbacks below that write to views go through it.
     */
    private val binding get() = _binding!!
    
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWakasagiSettingUserConfigBinding.inflate(inflater, container, false)
        return binding.root
    }
    
    /**
     * Store subscriptions and click listeners are both set up here rather than in onCreate,
     * because both write to binding, which exists only from now on.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        subscribeViewChange()
        setupClickListener()
        
        // Appends to the filters already on the field rather than replacing them, so any length or
        // input filters from the layout stay active.
        binding.tackleNameEditText.filters = binding.tackleNameEditText.filters + ValidEmojiFilter()
        
        // Let the note field scroll by keeping the parent from intercepting touches while pressed
        binding.tackleNoteEditText.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    v.parent?.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    v.parent?.requestDisallowInterceptTouchEvent(false)
                }
            }
            // Returning false leaves the event unconsumed, so the EditText still handles it itself
            // for cursor placement, selection and scrolling.
            return@setOnTouchListener false
        }
        
        subscribeStore()
    }
    
    private fun subscribeStore() {
        commonReelStore.connectedTackleId
            .filterByBrake(isResuming())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribeBy(
                onNext = {
                },
                onError = {
                },
                onComplete = {
                }
            ).addTo(disposable)
    }
    
    private fun setupClickListener() {
        // Opens the series popup. The product name list is built here only when the master series
        // setting has not already filled it.
        binding.reelSeriesSelectionButton.setOnClickListener {
            if(productNameList.isEmpty()){
                // Looks for the selected tackle in the online list when logged in online,
                // otherwise in the offline list. If that fails it tries a freshly built offline
                // list, and if no tackle has the id the tap does nothing.
                val currentTackleEntity = when(Utils.checkLoginOnlineState(requireContext())) {
                    LoginOnlineState.LoginOnline -> {
                        store.myTacklesValue.firstOrNull{ it.tackleId == selectedTackleId }
                    }else -> {
                        store.myTacklesOfflineValue.firstOrNull{ it.tackleId == selectedTackleId }
                    }
                } ?: MReelManager.getInstance().localStorageRepository.createOfflineMyTackles().firstOrNull{ it.tackleId == selectedTackleId }
                ?: return@setOnClickListener
                // The model number picks the type, and the type picks which product names are
                // offered.
                val type = WakasagiProductNameMasterModelNumber.getModelNumber(currentTackleEntity.modelNum)
                productNameList = WakasagiProductNameMaster.getProductNameList(type)
            }
            // Each name is wrapped as a popup item whose display text is the name itself.
            binding.reelSeriesSelectionButton.presentSelectionPopupWindow(productNameList.map { productName ->
                object : SelectionPopupWindowListItem {
                    override val popupItemDisplayText: String
                        get() = productName
                }
            })
        }
        
        binding.slpPlusButton.setOnClickListener {
            (activity as NewXActivity).startSlpPlusView()
        }
        
        // The save flag is raised before the keyboard is hidden, so loading is already signalled
        // while updateMyTackle waits for the hideKeyboard callback.
        binding.registerButton.setOnClickListener {
            isUpdateMyTackle.accept(true)
            activity?.hideKeyboard {
                updateMyTackle()
            }
        }
        
        // The all-reset is sent only after the user confirms with OK; Cancel does nothing and the
        // dialog cannot be dismissed any other way.
        binding.allresetButton.setOnClickListener {
            AlertDialog.Builder(context)
                .setMessage(R.string.main_unit_setting_reel_info_allreset_confirm)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.newx_alert_dialog_ok)) { _: DialogInterface, _: Int ->
                    requestresetConfigSend()
                }
                .setNegativeButton(R.string.newx_alert_dialog_cancel) { _: DialogInterface, _: Int ->
                    // no-op
                }
                .create()
                .show()
        }
        
        binding.unregisterButton.setOnClickListener {
            showDeleteMyTackleDialog()
        }
        
        // Pops the back stack of the manager that holds the parent pager, so the whole settings
        // pager is left, not just this page.
        binding.backButton.setOnClickListener {
            parentFragment?.parentFragmentManager?.popBackStack()
        }
        
        binding.faqLayout.root.setOnClickListener {
            (activity as NewXActivity).startFAQWebView()
        }
    }
    
    /**
     * Sends the all-reset only when the reel currently connected is the selected tackle. When no
     * reel is connected, or a different one is, the error dialog is shown and nothing is sent.
     */
    private fun requestresetConfigSend() {
        isCommunicating.accept(true)
        // The save flag is dropped here so that only isCommunicating marks this request.
        isUpdateMyTackle.accept(false)
        
        if (commonReelStore.connectedTackleId.value?.toNullable().orEmpty() == selectedTackleId) {
            // On both success and failure the communicating flag is dropped before the matching
            // dialog is shown.
            mrManager.requestallresetSend(selectedTackleId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = {
                        isCommunicating.accept(false)
                        showSuccessUpdateallresetDialog()
                    },
                    onError = {
                        isCommunicating.accept(false)
                        showErrorSendallresetDialog()
                    },
                )
                .addTo(disposable)
            
        } else {
            showErrorSendallresetDialog()
        }
    }
    
    private fun showErrorSendallresetDialog() {
        // Cleared before the context check, so the loading flag drops even when the fragment is
        // detached and no dialog can be shown.
        isCommunicating.accept(false)
        val ctx = context ?: return
        
        AlertDialog.Builder(ctx)
            .setTitle(R.string.mreel_setting_main_unit_sending_error_title)
            .setMessage(R.string.mreel_setting_main_unit_sending_error_message)
            .setCancelable(false)
            .setPositiveButton(getString(R.string.newx_alert_dialog_ok)) { _: DialogInterface, _: Int ->
                // no-op
            }
            .create()
            .show()
    }
    
    private fun showSuccessUpdateallresetDialog() {
        // Cleared before the context check for the same reason: the flag must fall even when no
        // dialog can be shown.
        isUpdateMyTackle.accept(false)
        val ctx = context ?: return
        
        val message = ctx.getString(R.string.main_unit_setting_reel_info_allreset_ok_confirm)
        AlertDialog.Builder(ctx)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(getString(R.string.newx_alert_dialog_ok)) { _: DialogInterface, _: Int ->
                // no-op
            }
            .create()
            .show()
    }
    
    /**
     * Fills the tackle name and series from the loaded tackle list, or from the offline list when none is loaded.
     */
    private fun setTackleListValue(){
        // An empty or missing online list means nothing has been loaded, so the offline list is
        // built from local storage instead. A tackle not found in whichever list is chosen leaves
        // the inputs unchanged.
        if (store.myTackles.value.isNullOrEmpty()){
            val offlineList = MReelManager.getInstance().localStorageRepository.createOfflineMyTackles()
            offlineList.firstOrNull { it.tackleId == selectedTackleId }?.let { tackle ->
                binding.tackleNameEditText.setText(tackle.tackleName)
                // The stored model number is turned into a product name for the series button.
                val modelName = WakasagiProductNameMaster.getProductNameFrom(tackle.modelNum)
                binding.reelSeriesSelectionButton.text = modelName
            }
            return
        }
        store.myTackles.value?.let { tackles ->
            tackles.firstOrNull { it.tackleId == selectedTackleId }?.let { tackle ->
                binding.tackleNameEditText.setText(tackle.tackleName)
                val modelName = WakasagiProductNameMaster.getProductNameFrom(tackle.modelNum)
                binding.reelSeriesSelectionButton.text = modelName
            }
        }
    }
    
    /**
     * Fills the inputs from the locally stored reel info, falling back to the tackle list.
     */
    private fun setupEditText(reelInfoParams: MReelUserOfflineSettingReelInfoCrypticParams?){
        // With stored params, the name and memo come from them. The series button is filled only
        // while empty, either from the stored model or else from the tackle list, and that
        // fallback also overwrites the name. Without params, name and series come from the tackle
        // list and the memo is left as it is.
        reelInfoParams?.let { params ->
            binding.tackleNameEditText.setText(params.reelInfoName)
            // A non-empty button text is kept, so a series already shown is not replaced by the
            // stored model.
            if (binding.reelSeriesSelectionButton.text.isEmpty()) {
                if (params.reelMyTackleCurrentModel.isNotEmpty()){
                    binding.reelSeriesSelectionButton.text = params.reelMyTackleCurrentModel
                }else{
                    setTackleListValue()
                }
            }
            binding.tackleNoteEditText.setText(params.reelInfoMemo)
        }?: run {
            setTackleListValue()
        }
    }
    
    /**
     * Three store streams feed the inputs on the main thread and are bound to the fragment
     * lifecycle. They are subscribed from onViewCreated because every handler writes to binding.
     */
    private fun subscribeViewChange() {
        store.myTackles
            .filterByBrake(isResuming())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe {
                // Emissions without the selected tackle are ignored. Any matching emission
                // overwrites the name field, including text the user has typed, while a null note
                // leaves the note field as it is.
                val tackle = it.firstOrNull { tackle ->
                    tackle.tackleId == selectedTackleId
                } ?: return@subscribe
                
                binding.tackleNameEditText.setText(tackle.tackleName)
                tackle.note?.let { note ->
                    binding.tackleNoteEditText.setText(note)
                }
            }
            .addTo(disposable)
        
        // Only an MReelMasterSeriesSetting with a non-empty name list replaces productNameList.
        // None, another type, a null list or an empty list all keep the cached names.
        mrStore.masterSeriesSetting
            .filterByBrake(isResuming())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe {
                (it.toNullable() as? MReelMasterSeriesSetting)?.let { setting ->
                    setting.name?.let {
                        if (it.isNotEmpty()) {
                            productNameList = it
                        }
                    }
                }
            }
            .addTo(disposable)
        
        // The tackle's own series name overwrites the button text. onDestroyView sets this relay
        // and the master one to None, and None is skipped by both handlers.
        mrStore.myTackleSeriesSetting
            .filterByBrake(isResuming())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe {
                (it.toNullable() as? MReelMyTackleSeriesSetting)?.let { setting ->
                    setting.name?.let {
                        binding.reelSeriesSelectionButton.text = it
                    }
                }
            }
            .addTo(disposable)
    }
    
    /**
     * On OK the reel is disconnected first, and deleteMyTackle runs only from the disconnect's
     * onComplete, so nothing is deleted unless the disconnect completes.
     */
    private fun showDeleteMyTackleDialog() {
        AlertDialog.Builder(context)
            .setMessage(R.string.main_unit_setting_reel_info_delete_confirm)
            .setCancelable(false)
            .setPositiveButton(getString(R.string.newx_alert_dialog_ok)) { _: DialogInterface, _: Int ->
                mrManager.disconnect()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onComplete = {
                            deleteMyTackle()
                        }
                    )
                    .addTo(disposable)
            }
            .setNegativeButton(R.string.newx_alert_dialog_cancel) { _: DialogInterface, _: Int ->
                // no-op
            }
            .create()
            .show()
    }
    
    /**
     * The dialog cannot be cancelled and has only an OK button, so presentNewXActivity is the only
     * way out after a successful delete.
     */
    private fun showSuccessDeleteMyTackleDialog() {
        isDeleteMyTackle.accept(false)
        AlertDialog.Builder(context)
            .setTitle(R.string.main_unit_setting_reel_info_delete_success_title)
            .setMessage(getString(R.string.main_unit_setting_reel_info_delete_success))
            .setCancelable(false)
            .setPositiveButton(R.string.newx_alert_dialog_ok) { _: DialogInterface, _: Int ->
                presentNewXActivity()
            }
            .create()
            .show()
    }
    
    /**
     * The delete flag is cleared before the context check. The error is shown in a separate
     * activity titled with the reel body setting string, passing true as the last intent argument.
     */
    private fun showErrorDeleteMyTackleDialog(error: Throwable) {
        isDeleteMyTackle.accept(false)
        val ctx = context ?: return
        
        val title = getString(R.string.title_reel_body_setting)
        val intent = NewXErrorActivity.createIntent(
            ctx,
            title,
            NewXErrorViewErrorCode.buildFrom(error),
            true
        )
        startActivity(intent)
    }
    
    /**
     * Updates the bonded device saved for the tackle with the new name and product name.
     */
    private fun updateLocalStorage(tackleId: String, tackleName: String, productName: String) {
        // Nothing is written when no bonded device is stored for the id. Otherwise the record is
        // rebuilt with the current local identity, the new name, the new product name and the
        // current time in milliseconds, and the remaining arguments are copied from the stored
        // device.
        val storage = BleDeviceLocalStorage(requireContext())
        val device = storage.getBondedDevice(tackleId) ?: return
        
        val myTackle = BleBondedDevice(
            CognitoFetchHelper.getLocalCognitoIdentity(),
            device.deviceAddress,
            device.tackleId,
            tackleName,
            productName,
            device.serialNumber,
            device.isFirmwareUpdated,
            device.isInitializationNotCompleted,
            device.isDeviceSettingNotSent,
            device.isLineSettingNotSent,
            device.isBrakeSettingNotSent,
            System.currentTimeMillis().toULong(),
            device.maxrecrod_reset_At,
            device.castDateTimeOfLastUploadedCastingData,
            device.castDateTimeOfLastUploadedBeforeCastingData,
            reelType = device.reelType,
            firmwareVersion = device.firmwareVersion,
            modelNumber = device.modelNumber
        )
        
        // Saves the rebuilt record. Callers pass the name edit text as tackleName and the series
        // button text as productName.
        storage.saveBondedDevice(myTackle)
    }
    
    /**
     * Reloads the tackle list from the server on the io scheduler with a 30 second timeout,
     * holding the save flag while it runs. On success the current connected tackle id, or None, is
     * pushed again so its subscribers run once more. Network or authorization errors fall back to
     * getDevicesLocal, and any other error opens the error activity.
     */
    private fun getDevices() {
        isUpdateMyTackle.accept(true)
        NewXMyTackleManager.getInstance().getDevices()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .timeout(30000, TimeUnit.MILLISECONDS)
            .subscribeBy(
                onSuccess = {
                    commonReelStore.connectedTackleId.accept(
                        commonReelStore.connectedTackleId.value ?: None
                    )
                    isUpdateMyTackle.accept(false)
                },
                onError = { error ->
                    isUpdateMyTackle.accept(false)
                    val errorCode = NewXErrorViewErrorCode.buildFrom(error)
                    when (errorCode) {
                        is NewXErrorViewErrorCode.NetworkFailure,
                        is NewXErrorViewErrorCode.Unauthorized -> {
                            getDevicesLocal()
                        }
                        else -> {
                            val ctx = context ?: return@subscribeBy
                            val title = getString(R.string.title_reel_detail)
                            startActivity(
                                NewXErrorActivity.createIntent(
                                    ctx,
                                    title,
                                    NewXErrorViewErrorCode.buildFrom(error),
                                    true
                                )
                            )
                        }
                    }
                }
            )
            .addTo(disposable)
    }
    
    /**
     * Pushes the connected tackle id again, then replaces the loaded list with the offline list
     * from local storage. This is skipped only when the list is known to be empty: a null list
     * does not have size 0, so it is replaced.
     */
    private fun getDevicesLocal(){
        commonReelStore.connectedTackleId.accept(commonReelStore.connectedTackleId.value ?: None)
        if (store.myTackles.value?.size == 0){
            return
        }
        val offlineList =
            MReelManager.getInstance().localStorageRepository.createOfflineMyTackles()
        store.myTackles.accept(offlineList)
    }
    
    /**
     * isOnline picks both the message and what OK does: online reloads devices from the server,
     * offline reloads them from local storage. It defaults to true, but updateMyTackleLocal always
     * passes its own flag, which defaults to false.
     */
    private fun showSuccessUpdateMyTackleDialog(isOnline : Boolean = true) {
        isUpdateMyTackle.accept(false)
        val ctx = context ?: return
        
        val message = if(isOnline){
            ctx.getString(R.string.mreel_setting_user_config_update_success_online)
        }else{
            ctx.getString(R.string.mreel_setting_user_config_update_success_offline)
        }
        
        AlertDialog.Builder(ctx)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(getString(R.string.newx_alert_dialog_ok)) { _: DialogInterface, _: Int ->
                if (isOnline) {
                    getDevices()
                } else {
                    getDevicesLocal()
                }
            }
            .create()
            .show()
    }
    
    /**
     * Unlike the fetch and delete error paths, the error code is built with an extra true
     * argument, and createIntent receives false as its last argument.
     */
    private fun showErrorUpdateMyTackleDialog(error: Throwable) {
        isUpdateMyTackle.accept(false)
        val ctx = context ?: return
        
        val title = getString(R.string.mreel_setting_user_config_title)
        val intent = NewXErrorActivity.createIntent(
            ctx,
            title,
            NewXErrorViewErrorCode.buildFrom(error, true),
            false
        )
        startActivity(intent)
    }
    
    
    /**
     * Reached only when the online fetch fails with an error other than network, authorization or
     * wrong data format.
     */
    private fun showErrorFetchSelectionDialog(error: Throwable) {
        isFetchMyTackleInfo.accept(false)
        val ctx = context ?: return
        
        val title = getString(R.string.mreel_setting_user_config_title)
        val intent = NewXErrorActivity.createIntent(
            ctx,
            title,
            NewXErrorViewErrorCode.buildFrom(error),
            false
        )
        startActivity(intent)
    }
    
    
    /**
     * When the user is online and the Amplify timeout flag is not set, the server delete is tried
     * first, and on success only local storage is cleaned. A network or authorization failure, or
     * being offline, instead queues a delete restoration object holding the tackle id and then
     * cleans local storage, so the user still reaches the success dialog.
     */
    private fun deleteMyTackle() {
        isDeleteMyTackle.accept(true)
        
        val removeRestoration: () -> Unit = {
            val deleteMyTackleMutationRestorationObject =
                MReelDeleteMyTackleMutationRestorationObject(null, selectedTackleId)
            MReelManager.getInstance().mrAmplifyRestorationManager.add(
                deleteMyTackleMutationRestorationObject
            )
            deleteLocalStorage()
        }
        
        if (Utils.checkLoginOnlineState(requireContext()) == LoginOnlineState.LoginOnline &&
            !AmplifyManager.getTimeout()) {
            // Times out after 30 seconds. A timeout error goes through buildFrom like any other
            // error, so which branch it takes depends on that mapping.
            reelDetailManager.deleteMyTackle(selectedTackleId)
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(30000, TimeUnit.MILLISECONDS)
                .subscribeBy(
                    onComplete = {
                        deleteLocalStorage()
                    },
                    onError = { error ->
                        when(NewXErrorViewErrorCode.buildFrom(error)){
                            is NewXErrorViewErrorCode.NetworkFailure,
                            is NewXErrorViewErrorCode.Unauthorized -> {
                                removeRestoration()
                            }
                            else -> {
                                isDeleteMyTackle.accept(false)
                                showErrorDeleteMyTackleDialog(error)
                            }
                        }
                    }
                )
                .addTo(disposable)
        }else{
            removeRestoration()
        }
    }
        
    /**
     * The bonded device is only logically deleted. The offline setting row is then read and
     * deleted, and success is shown after that delete completes. When Room reports no row with
     * EmptyResultSetException, success is shown at once.
     */
    private fun deleteLocalStorage() {
        val localStorage = BleDeviceLocalStorage(requireContext())
        localStorage.logicalDeleteBondedDevice(selectedTackleId)
        
        val userOfflineSettingDao = mrManager.localStorageRepository.wakasagiuserOfflineSettingDao
        userOfflineSettingDao.get(selectedTackleId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = {
                    userOfflineSettingDao.delete(it)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            onComplete = {
                                isDeleteMyTackle.accept(false)
                                showSuccessDeleteMyTackleDialog()
                            }
                        ).addTo(disposable)
                },
                onError = {
                    if (it is EmptyResultSetException) {
                        isDeleteMyTackle.accept(false)
                        showSuccessDeleteMyTackleDialog()
                    }
                }
            )
            .addTo(disposable)
    }
    
    /**
     * Hands over to the connecting-system launcher with the DELETE transition, using this
     * fragment's parent manager.
     */
    private fun presentNewXActivity() {
        val context = requireContext()
        connectingSystemLauncher.prepareForTransitToConnectingSystem(
            context,
            parentFragmentManager,
            MReelTabTransitionEnum.DELETE,
            true
        )
    }
    
    /**
     * Reads the stored offline setting. If the row is missing or the read fails,
     * setupEditText(null) fills the inputs from the tackle list instead. Either way the fetch flag
     * is cleared afterwards.
     */
    private fun fetchSelectionByMyTackleLocal(){
        mrManager.localStorageRepository.wakasagiuserOfflineSettingDao
            .get(selectedTackleId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { setting ->
                    setupEditText(setting.reelInfoParams)
                    isFetchMyTackleInfo.accept(false)
                },
                onError = {
                    setupEditText(null)
                    isFetchMyTackleInfo.accept(false)
                }
            )
            .addTo(disposable)
    }
    
    /**
     * Saves the reel info to the local database, inserting a new row when none exists yet.
     */
    private fun updateMyTackleLocal(entity: MReelUserOfflineSettingReelInfoCrypticParams, isOnline: Boolean = false) {
        // The identity is taken at save time, before the asynchronous read, and is used only if a
        // new row has to be inserted.
        val userIdentityId = CognitoFetchHelper.getLocalCognitoIdentity()
        val wakasagiuserOfflineSettingDao = mrManager.localStorageRepository.wakasagiuserOfflineSettingDao
        
        // Updates the existing row, or inserts a new one when Room's Single reports
        // EmptyResultSetException. Both paths then refresh the bonded device record and show the
        // success dialog with isOnline. Any other read error, and any update or insert error,
        // opens the error activity.
        wakasagiuserOfflineSettingDao.get(selectedTackleId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { userSetting ->
                    userSetting.reelInfoParams = entity
                    
                    wakasagiuserOfflineSettingDao.update(userSetting)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            onComplete = {
                                val tackleName = binding.reelSeriesSelectionButton.text as String
                                val productName = binding.tackleNameEditText.text.toString()
                                updateLocalStorage(selectedTackleId, productName, tackleName)
                                showSuccessUpdateMyTackleDialog(isOnline)
                            },
                            onError = { error ->
                                showErrorUpdateMyTackleDialog(error)
                            }
                        )
                        .addTo(disposable)
                },
                onError = { error ->
                    if (error is EmptyResultSetException) {
                        // A new row is created with only the identity and tackle id before the
                        // reel info params are attached.
                        val userSetting = WakasagiUserOfflineSetting.create(
                            userIdentityId,
                            selectedTackleId,
                        )
                        userSetting.reelInfoParams = entity
                        
                        wakasagiuserOfflineSettingDao.insert(userSetting)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeBy(
                                onComplete = {
                                    val tackleName = binding.reelSeriesSelectionButton.text as String
                                    val productName = binding.tackleNameEditText.text.toString()
                                    updateLocalStorage(selectedTackleId, productName, tackleName)
                                    showSuccessUpdateMyTackleDialog(isOnline)
                                },
                                onError = { insertError ->
                                    showErrorUpdateMyTackleDialog(insertError)
                                }
                            )
                            .addTo(disposable)
                    } else {
                        showErrorUpdateMyTackleDialog(error)
                    }
                }
            )
            .addTo(disposable)
    }
    
    /**
     * Builds the reel info to store locally from the current inputs.
     */
    private fun createCrypticParams(): MReelUserOfflineSettingReelInfoCrypticParams{
        // A fresh params object, returned unfilled when the fragment has no context, for example
        // after it has been detached.
        val reelInfoParams = MReelUserOfflineSettingReelInfoCrypticParams()
        context ?: return reelInfoParams
        // The serial number comes from the stored bonded device. When none is stored, the serial
        // falls back to an empty string.
        val tackle = BleDeviceLocalStorage(requireContext()).getBondedDevice(selectedTackleId)?.toMyTackle()
        reelInfoParams.reelInfoId =  selectedTackleId
        reelInfoParams.reelInfoSerialNo =  tackle?.serialNumber ?: ""
        reelInfoParams.reelInfoName = binding.tackleNameEditText.text.toString()
        reelInfoParams.reelInfoMemo = binding.tackleNoteEditText.text.toString()
        // Ideographic spaces (U+3000) in the series text become ordinary spaces, so a series name
        // with a full-width space between two words is stored with an ASCII space.
        reelInfoParams.reelMyTackleCurrentModel = binding.reelSeriesSelectionButton.text.toString().replace("\u3000", " ")
        return  reelInfoParams
    }
    
    /**
     * The series, name and note are read once at the start for the server calls.
     * createCrypticParams reads the inputs again when the local save runs, so edits made while a
     * request is pending reach local storage but not the server.
     */
    private fun updateMyTackle() {
        isUpdateMyTackle.accept(true)
        
        val modelName = binding.reelSeriesSelectionButton.text as String
        val nickname = binding.tackleNameEditText.text.toString()
        val note = binding.tackleNoteEditText.text.toString()
        
        // One series object serves both the online mutation and the queued register input in the
        // fallback.
        val mReelMyTackleSeriesSetting = MReelMyTackleSeriesSetting(modelName)
        
        // Used offline, when the Amplify timeout flag is set, or after a network or authorization
        // failure. It queues the series setting, then the name and note update, and saves locally.
        // It passes no isOnline flag, so the success dialog shows the offline message and OK
        // reloads locally.
        val removeRestoration = {
            MReelManager.getInstance().mrAmplifyRestorationManager.add(
                MReelRegisterMyTackleSettingMutationRestorationObject(
                    mReelMyTackleSeriesSetting.createRegisterMyTackleSettingInput(selectedTackleId)
                )
            )
            val operation = UpdateMyTackleInput.builder()
                .tackleId(selectedTackleId)
                .tackleName(nickname)
                .note(note)
                .build()
            val restorationObject = MReelUpdateMyTackleMutationRestorationObject(operation)
            MReelManager.getInstance().mrAmplifyRestorationManager.add(restorationObject)
            updateMyTackleLocal(createCrypticParams())
        }
        
        // combineLatest over two single-value sources completes only after both complete, and
        // errors as soon as either one errors. So if one mutation fails, the whole save takes the
        // error branch even when the other mutation succeeded.
        if (Utils.checkLoginOnlineState(requireContext()) == LoginOnlineState.LoginOnline &&
            !AmplifyManager.getTimeout()) {
            // The series setting and the name and note are sent together. Times out after 30
            // seconds. On success the inputs are saved locally, and OK on the
            // success dialog reloads devices online.
            Observables.combineLatest(
                graphQLQueryRepository.registerMyTackleSetting(selectedTackleId, mReelMyTackleSeriesSetting).toObservable(),
                graphQLQueryRepository.updateMyTackleName(selectedTackleId, nickname, note).toObservable()
            )
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(30000, TimeUnit.MILLISECONDS)
                .subscribeBy(
                    onComplete = {
                        updateMyTackleLocal(createCrypticParams(), true)
                    },
                    onError = { error ->
                        when(NewXErrorViewErrorCode.buildFrom(error)){
                            is NewXErrorViewErrorCode.NetworkFailure,
                            is NewXErrorViewErrorCode.Unauthorized -> {
                                // The fallback queues both mutations, whichever of them failed,
                                // and then saves locally.
                                removeRestoration()
                            }
                            else -> {
                                isUpdateMyTackle.accept(false)
                                showErrorUpdateMyTackleDialog(error)
                            }
                        }
                    }
                )
                .addTo(disposable)
        }else{
            removeRestoration()
        }
    }
    
    /**
     * The fetch falls back to local data when the user is offline or logged out, when the tackle
     * is missing from the online list, or when it has no firmware version. Otherwise the master
     * series for that model and firmware and the tackle's own series are fetched together within
     * 30 seconds. Emitted values are ignored here, and completion only clears the fetch flag.
     */
    private fun fetchSelectionByMyTackle() {
        isFetchMyTackleInfo.accept(true)
        
        if (isLogoutOrOffline(Utils.checkLoginOnlineState(requireContext()))) {
            fetchSelectionByMyTackleLocal()
            return
        }
        
        // Without an online tackle or its firmware version, fall back to the local data
        val myTackle = store.myTacklesValue.firstOrNull { it.tackleId == selectedTackleId } ?: run {
            fetchSelectionByMyTackleLocal()
            return
        }
        
        val modelNumber = myTackle.modelNum
        val firmwareVersion = myTackle.firmwareVersion ?: run {
            fetchSelectionByMyTackleLocal()
            return
        }
        
        Observables.combineLatest(
            mrDetailManager.fetchMasterSeriesSetting(modelNumber, firmwareVersion).toObservable(),
            mrDetailManager.fetchMyTackleSeriesSetting(selectedTackleId).toObservable()
        ).observeOn(AndroidSchedulers.mainThread())
            .timeout(30000, TimeUnit.MILLISECONDS)
            .subscribeBy(
                onComplete = {
                    isFetchMyTackleInfo.accept(false)
                },
                onError = { error ->
                    when(NewXErrorViewErrorCode.buildFrom(error)){
                        is NewXErrorViewErrorCode.NetworkFailure,
                        is NewXErrorViewErrorCode.Unauthorized,
                        is NewXErrorViewErrorCode.WrongDataFormat -> {
                            // Wrong data format is treated as recoverable here and falls back to
                            // local data, unlike in the save and delete paths.
                            fetchSelectionByMyTackleLocal()
                        }
                        else -> {
                            isFetchMyTackleInfo.accept(false)
                            showErrorFetchSelectionDialog(error)
                        }
                    }
                }
            )
            .addTo(disposable)
    }
    
    /**
     * Subscribed in onCreate, so it lasts until onDestroy rather than following the view. The tag
     * must match the one used in onResume and onPause.
     */
    private fun manageLoadingFragment() {
        val targets = listOf(
            isFetchMyTackleInfo,
            isUpdateMyTackle,
            isCommunicating,
            isDeleteMyTackle
        )
        // isResuming() is evaluated once, at the moment of this call.
        NewXLoadingDialogFragment.subscribePresentingLoading(
            childFragmentManager,
            targets,
            isResuming(),
            true,
            "MREEL_SETTING_USER_CONFIG_LOADING_TAG"
        ).addTo(disposable)
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        manageLoadingFragment()
    }
    
    override fun onResume() {
        super.onResume()
        // Cancels any delayed dismissal scheduled in onPause for this tag, then starts a fresh
        // settings fetch, so the settings are reloaded on every resume.
        NewXLoadingDialogFragment.cancelDismissDelayLoadingDialog(
            childFragmentManager,
            "MREEL_SETTING_USER_CONFIG_LOADING_TAG"
        )
        fetchSelectionByMyTackle()
    }
    
    override fun onPause() {
        // Requests the delayed dismissal of the loading dialog for this tag; onResume cancels it.
        super.onPause()
        NewXLoadingDialogFragment.dismissDelayLoadingDialog(
            childFragmentManager,
            "MREEL_SETTING_USER_CONFIG_LOADING_TAG"
        )
    }
    
    override fun onDestroy() {
        // Disposes all subscriptions, including the loading dialog one from onCreate, before the
        // base class teardown runs.
        disposable.dispose()
        super.onDestroy()
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // Both series relays are set to None, so the next view's subscriptions do not show this
        // view's series values. The handlers in subscribeViewChange skip None.
        mrStore.masterSeriesSetting.accept(None)
        mrStore.myTackleSeriesSetting.accept(None)
        _binding = null
    }
}
