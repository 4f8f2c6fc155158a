/*
 * Registers a newly connected reel as a tackle once the user enters a name, choosing between the
 * GraphQL backend and the local offline-setting database. Arguments arrive through AutoBundle
 * fields that are bound in onCreate. Three boolean relays track fetching, mutating and reel
 * communication; they feed the loading dialog, and the last two also gate the register button
 * overlay. The online path registers on the server, stores the bonded device, sends the clock to
 * the reel and opens the complete screen, and it falls back to the local path on network or
 * authorization failures. The local path writes the offline setting row, stores the bonded device
 * and queues a restoration mutation keyed by a generated local tackle id.
 */
package com.lanvalin.official.mreel.fragment.initial

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.room.EmptyResultSetException
import com.amazonaws.mobileconnectors.appsync.GraphQLAPIException
import com.lanvalin.official.R
import com.lanvalin.official.activity.NewXErrorActivity
import com.lanvalin.official.common.ReelConnectableFragment
import com.lanvalin.official.databinding.FragmentMreelInitialRegisterBinding
import com.lanvalin.official.fragment.ValidEmojiFilter
import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.mreel.MReelRegisterMyTackleWithSettingsMutationRestorationObject
import com.lanvalin.official.mreel.database.user.MReelUserOfflineSetting
import com.lanvalin.official.mreel.database.user.MReelUserOfflineSettingReelInfoCrypticParams
import com.lanvalin.official.mreel.fragment.setting.MReelProductNameMaster
import com.lanvalin.official.mreel.model.MReelTabTransitionEnum
import com.lanvalin.official.mreel.model.ble.request.MReelReelRequest
import com.lanvalin.official.mreel.model.entity.NewXMyTackleReelType
import com.lanvalin.official.mreel.utils.hideKeyboard
import com.lanvalin.official.newx.fragment.NewXLoadingDialogFragment
import com.lanvalin.official.newx.model.NewXErrorViewErrorCode
import com.lanvalin.official.newx.model.ble.BleBondedDevice
import com.lanvalin.official.newx.model.ble.BleDeviceLocalStorage
import com.lanvalin.official.newx.model.entity.apimutate.RegisterMyTackleWithSettingsData
import com.lanvalin.official.newx.model.entity.setting.BrakeSettingDetail
import com.lanvalin.official.newx.model.entity.setting.MasterLineSetting
import com.lanvalin.official.newx.model.entity.setting.PincushionSettingDetail
import com.lanvalin.official.repository.GraphQLQueryRepository
import com.lanvalin.official.utils.AnalyticsHelper
import com.lanvalin.official.utils.ConnectingSystemLauncher
import com.lanvalin.official.utils.FAQLauncher
import com.lanvalin.official.utils.LoginOnlineState
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.utils.isResuming
import com.lanvalin.official.wakasagi.database.user.WakasagiUserOfflineSetting
import com.lanvalin.official.wakasagi.fragment.setting.WakasagiProductNameMaster
import com.lanvalin.official.webapi.request.CognitoFetchHelper
import com.jakewharton.rxrelay2.BehaviorRelay
import com.orhanobut.logger.Logger
import com.zalnevex.autobundle.AutoBundle
import com.zalnevex.autobundle.AutoBundleField
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.combineLatest
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import type.RegisterMyTackleWithSettingsInput

/**
 * Must run after the superclass has prepared mrManager and manager, which the back handler and the
 * reel steps use.
 */
class MReelInitialRegisterFragment : ReelConnectableFragment() {

    /**
     * Outcome of checkTackleNameValidation: EMPTY for zero characters, OVER for more than
     * tackleNameMaxLength characters, OK otherwise.
     */
    private enum class TackleNameValidationResult {
        OK,
        EMPTY,
        OVER;
    }

    /**
     * Used only by presentObtainingMasterProductSettingsFailed; onActivityResult pops this screen
     * when that error screen returns, whatever its result code.
     */
    private object RequestCode {
        const val ERROR_GOING_BACK_TO_PREVIOUS_SCREEN = 100
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; the non-null getter below throws if it is
     * read outside that window.
     */
    private var _binding: FragmentMreelInitialRegisterBinding? = null
    private val binding get() = _binding!!

    /**
     * Disposed in onDestroy rather than onDestroyView, so subscriptions added here outlive a view
     * being torn down and recreated.
     */
    private val disposable = CompositeDisposable()
    private val connectingSystemLauncher = ConnectingSystemLauncher.getInstance()
    /**
     * Lazy because resources need the fragment to be attached; read by validation and by the OVER
     * dialog message.
     */
    private val tackleNameMaxLength: Int by lazy {
        resources.getInteger(R.integer.newx_tackle_name_max_length)
    }

    /**
     * Lazy because requireContext throws before the fragment is attached.
     */
    private val graphQLQueryRepository: GraphQLQueryRepository by lazy {
        GraphQLQueryRepository(requireContext())
    }
    /**
     * Each relay starts at false, so no loading dialog or overlay is shown until a step flips it.
     */
    private val isFetching = BehaviorRelay.createDefault<Boolean>(false)
    private val isMutating = BehaviorRelay.createDefault<Boolean>(false)
    /**
     * Set to true when the reel configuration step starts.
     */
    private val isCommunicating = BehaviorRelay.createDefault<Boolean>(false)

    /**
     * The AutoBundle fields keep these defaults until AutoBundle.bind copies values from the
     * fragment arguments.
     */
    @AutoBundleField
    var deviceName: String = ""

    @AutoBundleField
    var deviceAddress: String = ""

    /**
     * Resource id shown in productImageView; the default of 0 stays in place when the argument is
     * absent.
     */
    @AutoBundleField
    var deviceImageResId: Int = 0

    /**
     * WAKASAGI selects the wakasagi register and storage variants; every value is also written
     * into the stored bonded device.
     */
    @AutoBundleField
    var reelType: NewXMyTackleReelType = NewXMyTackleReelType.VERTICAL

    /**
     * Supplies modelNum, serialNo, fwVersion and bleName to every register path; reading it before
     * AutoBundle.bind throws UninitializedPropertyAccessException.
     */
    @AutoBundleField
    lateinit var mainUnitInformation: MReelReelRequest.MainUnitInformationTransMissionRequest

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must precede every use of the AutoBundle fields, since mainUnitInformation is lateinit.
        AutoBundle.bind(this)

        // Hands all three relays to the loading dialog presenter on the child fragment manager;
        // the returned subscription is owned by disposable.
        with(NewXLoadingDialogFragment) { childFragmentManager.subscribePresentingLoading(listOf(isFetching, isMutating, isCommunicating), isResuming()) }.addTo(disposable)

        // Registered with this fragment as lifecycle owner, so the callback only intercepts back
        // presses while the fragment is at least started.
        requireActivity().onBackPressedDispatcher.addCallback(this) {

            // if connection closed accidentally or by system, it should not be reconnecting.
            mrManager.cancelReconnectingUnexpectedDisconnection()

            // Only one of the two disconnects runs; if mrManager is connected it is used,
            // otherwise manager's disconnect is called. Failures are only logged.
            if (mrManager.isConnected()) {
                mrManager.disconnect()
                    .subscribeBy(
                        onError = {
                            Logger.d("リールの切断に失敗しました")
                        },
                        onComplete = {
                        }
                    )
                    .addTo(disposable)
            } else {
                manager.disconnect()
                    .subscribeBy(
                        onError = {
                            Logger.d("リールの切断に失敗しました")
                        },
                        onComplete = {
                        }
                    )
                    .addTo(disposable)
            }

            // Runs right after the disconnect is subscribed, without waiting for it to complete or
            // fail.
            presentNewXActivity()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    override fun onDestroyView() {
        // Cleared before super so that nothing later in the view teardown reaches the binding.
        _binding = null
        super.onDestroyView()
    }

    private fun presentNewXActivity() {
        // Hands off to the connecting system with the ADD tab; this fragment does not wait for any
        // result from it.
        connectingSystemLauncher.prepareForTransitToConnectingSystem(
            requireContext(),
            parentFragmentManager,
            MReelTabTransitionEnum.ADD,
            true
        )

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMreelInitialRegisterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sent on every view creation, so a recreated view reports the screen again.
        AnalyticsHelper.Companion.NewX.sendScreenName(getString(R.string.registration_step3_screen_name))

        // キーボードを自動で閉じる //
        binding.scrollView.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    activity?.hideKeyboard()
                }
            }
            false
        }
        // 製品名入力 //
        binding.productNameText.setText(deviceName)

        // 製品画像 //
        val isWakasagi = reelType == NewXMyTackleReelType.WAKASAGI
        binding.productImageView.setImageResource(deviceImageResId)

        // トラブルシューティング //
        binding.faqLayout.root.setOnClickListener {
            FAQLauncher.startFAQWebView(requireContext())
        }

        // 登録ボタン
        binding.registerButton.setOnClickListener {
            // Set before the keyboard callback so the overlay and loading dialog appear while the
            // name is checked; each branch below is responsible for clearing it.
            isMutating.accept(true)
            activity?.hideKeyboard {

                val tackleName = binding.tackleNameEditText.text.toString()

                // 入力チェック
                val validateResult = checkTackleNameValidation(tackleName)
                // Example: an empty field gives EMPTY and a name one character past the maximum
                // gives OVER; both show a dialog and re-enable the button.
                when (validateResult) {
                    TackleNameValidationResult.EMPTY,
                    TackleNameValidationResult.OVER -> {
                        showTackleNameErrorDialog(validateResult)
                        isMutating.accept(false)
                    }
                    else -> {
                        // Only LoginOnline goes to the server; every other login state registers
                        // locally straight away.
                        when (Utils.checkLoginOnlineState(requireContext())) {
                            LoginOnlineState.LoginOnline -> {
                                if(isWakasagi) {
                                    performRegisterMyTackle_wakasagi(mainUnitInformation, tackleName)
                                } else {
                                    performRegisterMyTackle(mainUnitInformation, tackleName)
                                }
                            }
                            else -> {
                                if(isWakasagi) {
                                    performRegisterMyTackleToLocalStorage_wakasagi(mainUnitInformation, tackleName)
                                } else {
                                    performRegisterMyTackleToLocalStorage(mainUnitInformation, tackleName)
                                }
                            }
                        }
                    }
                }
            }
        }

        // The overlay now follows isMutating and isCommunicating for the life of this view.
        subscribeFooterButtonEnabled()

        // 入力の制御
        binding.tackleNameEditText.apply {
            // Appends to the existing filters instead of replacing them, so any filters set in the
            // layout stay in effect.
            val emojiFilter = ValidEmojiFilter()
            filters = filters + emojiFilter
        }
    }

    /**
     * Builds a registration input from the mainUnitInformation field (not a parameter), with empty
     * strings and null settings. It attaches the local tackle id and adds the result to the
     * restoration manager.
     */
    private fun registerRestorationOperation(localTackleId: String, tackleName: String) {
        // リストア用データ保持
        val registerMyTackleWithSettingsInput = RegisterMyTackleWithSettingsInput.builder()
            .modelNumber(mainUnitInformation.modelNum)
            .serialNumber(mainUnitInformation.serialNo)
            .tackleName(tackleName)
            .accessCodeId("")
            .purchaseDate("")
            .purchaseStoreName("")
            .firmwareVersion(mainUnitInformation.fwVersion)
            .note("")
            .lineSetting(null)
            .brakeSetting(null)
            .build()
        val keepData = MReelRegisterMyTackleWithSettingsMutationRestorationObject(registerMyTackleWithSettingsInput)
        keepData.localTackleId = localTackleId
        MReelManager.getInstance().mrAmplifyRestorationManager.add(keepData)
    }

    /**
     * Length is counted in Kotlin chars, so a character outside the basic plane counts as two.
     * Example: with a maximum of 20, a 21-char name returns OVER.
     */
    private fun checkTackleNameValidation(tackleName: String) : TackleNameValidationResult {
        if (tackleName.isEmpty()) {
            return TackleNameValidationResult.EMPTY
        } else if(tackleName.length > tackleNameMaxLength) {
            return TackleNameValidationResult.OVER
        } else {
            return TackleNameValidationResult.OK
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (
            requestCode == RequestCode.ERROR_GOING_BACK_TO_PREVIOUS_SCREEN
        ) {
            parentFragmentManager.popBackStack()
        }
    }

    /**
     * combineLatest emits only after both relays have a value, which the default-seeded relays
     * give at once. Example: isMutating true and isCommunicating false makes all() false, so the
     * overlay is shown.
     */
    private fun subscribeFooterButtonEnabled() {
        // 登録中・通信中でなければ有効
        listOf(
            isMutating,
            isCommunicating,
        ).combineLatest { it.all { !it } }
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                // The overlay is shown while either flag is true and hidden when both are false.
                binding.registerButtonLayout.showsOverlayView = !it
            }
            .addTo(disposable)
    }

    /**
     * Generates a fresh local tackle id, then looks it up in the offline-setting DAO. A found row
     * skips the insert, and a Room EmptyResultSetException leads to inserting a new row. Any other
     * error shows the failure dialog.
     */
    private fun performRegisterMyTackleToLocalStorage(mainUnitInformation: MReelReelRequest.MainUnitInformationTransMissionRequest, tackleName: String) {

        // Set again because this method is also entered as the fallback from
        // performRegisterMyTackle, which leaves the flag true.
        isMutating.accept(true)

        val userOfflineSettingDao = mrManager.localStorageRepository.userOfflineSettingDao
        val localTackleId = BleBondedDevice.createLocalTackleId()
        val localCognitoIdendity = CognitoFetchHelper.getLocalCognitoIdentity()

        userOfflineSettingDao.get(localTackleId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { value ->
                    saveToLocalStorage(mainUnitInformation, localTackleId, tackleName)
                    registerRestorationOperation(localTackleId, tackleName)
                    isMutating.accept(false)
                    showNextCompleteFragment(localTackleId)
                },
                onError = { error ->
                    if (error is EmptyResultSetException) {
                        val entity = MReelUserOfflineSetting.create(
                            localCognitoIdendity,
                            localTackleId
                        )
                        // Wraps the id, serial number and name into the row's reel info params,
                        // with an empty fourth value.
                        entity.reelInfoParams = (MReelUserOfflineSettingReelInfoCrypticParams(
                            localTackleId,
                            mainUnitInformation.serialNo,
                            tackleName,
                            ""
                        ))

                        // Once the insert completes, it runs the same steps as a found row. An
                        // insert error shows the failure dialog and clears isMutating.
                        userOfflineSettingDao.insert(entity)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeBy(
                                onComplete = {
                                    saveToLocalStorage(mainUnitInformation, localTackleId, tackleName)
                                    registerRestorationOperation(localTackleId, tackleName)
                                    isMutating.accept(false)
                                    showNextCompleteFragment(localTackleId)
                                },
                                onError = {
                                    presentRegistrationFailed(it)
                                    isMutating.accept(false)
                                }
                            )
                            .addTo(disposable)
                    } else {
                        // Any error other than an empty result is logged and shown without
                        // inserting anything.
                        Logger.w("Error: ")
                        Logger.w("${error.toString()}")
                        presentRegistrationFailed(error)
                        isMutating.accept(false)
                    }

                }
            )
            .addTo(disposable)

    }

    /**
     * Wakasagi twin of the local path: it differs only in the DAO, the row type and the
     * bonded-device save helper. The restoration entry is built the same way.
     */
    private fun performRegisterMyTackleToLocalStorage_wakasagi(mainUnitInformation: MReelReelRequest.MainUnitInformationTransMissionRequest, tackleName: String) {

        isMutating.accept(true)

        val wakasagiuserOfflineSettingDao = mrManager.localStorageRepository.wakasagiuserOfflineSettingDao
        val localTackleId = BleBondedDevice.createLocalTackleId()
        val localCognitoIdendity = CognitoFetchHelper.getLocalCognitoIdentity()

        wakasagiuserOfflineSettingDao.get(localTackleId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { value ->
                    saveToLocalStorage_wakasagi(mainUnitInformation, localTackleId, tackleName)
                    registerRestorationOperation(localTackleId, tackleName)
                    isMutating.accept(false)
                    showNextCompleteFragment(localTackleId)
                },
                onError = { error ->
                    if (error is EmptyResultSetException) {
                        val entity = WakasagiUserOfflineSetting.create(
                            localCognitoIdendity,
                            localTackleId
                        )
                        entity.reelInfoParams = (MReelUserOfflineSettingReelInfoCrypticParams(
                            localTackleId,
                            mainUnitInformation.serialNo,
                            tackleName,
                            ""
                        ))

                        // Inserts the new wakasagi row; completion and error are handled the same
                        // way as in the non-wakasagi path.
                        wakasagiuserOfflineSettingDao.insert(entity)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeBy(
                                onComplete = {
                                    saveToLocalStorage_wakasagi(
                                        mainUnitInformation,
                                        localTackleId,
                                        tackleName)
                                    registerRestorationOperation(localTackleId, tackleName)
                                    isMutating.accept(false)
                                    showNextCompleteFragment(localTackleId)
                                },
                                onError = {
                                    presentRegistrationFailed(it)
                                    isMutating.accept(false)
                                }
                            )
                            .addTo(disposable)
                    } else {
                        Logger.w("Error: ")
                        Logger.w("${error.toString()}")
                        presentRegistrationFailed(error)
                        isMutating.accept(false)
                    }

                }
            )
            .addTo(disposable)

    }

    /**
     * Server registration with placeholder settings: a line item with an empty name and empty
     * lists and zero numbers, plus a brake setting from an empty list.
     */
    private fun performRegisterMyTackle(mainUnitInformation: MReelReelRequest.MainUnitInformationTransMissionRequest, tackleName: String) {
        isMutating.accept(true)
        val lineSetting = PincushionSettingDetail.createFromLineData(
            MasterLineSetting.LineDataItem(
                name = "",
                size = emptyList(),
                condition = emptyList(),
                type = 0
            ),
            0.0,
            0,
            ""
        )
        val brakeSetting = BrakeSettingDetail.createFromBrakeDataList(emptyList())
        graphQLQueryRepository.registerMyTackleWithSettings(
            modelNumber = mainUnitInformation.modelNum,
            serialNumber = mainUnitInformation.serialNo,
            tackleName = tackleName,
            firmwareVersion = mainUnitInformation.fwVersion,
            lineSetting = lineSetting,
            brakeSetting = brakeSetting
        )
            .observeOn(AndroidSchedulers.mainThread())
            .timeout(30000L, TimeUnit.MILLISECONDS)
            .subscribeBy(
                onSuccess = {
                    Logger.d("success: ${it}")
                    sendInitialConfigurationToTackle(it.registerMyTackleWithSettings)
                    isMutating.accept(false)
                },
                onError = {
                    Logger.e("error: ${it}")

                    val errorCode =
                        NewXErrorViewErrorCode.buildFrom(it)
                    if (errorCode !is NewXErrorViewErrorCode.NetworkFailure
                        && errorCode !is NewXErrorViewErrorCode.Unauthorized) {
                        isMutating.accept(false)
                        presentObtainingMasterProductSettingsFailed(it)
                        return@subscribeBy
                    } else {
                        performRegisterMyTackleToLocalStorage(mainUnitInformation, tackleName)
                    }
                }
            )
            .addTo(disposable)
    }

    /**
     * Wakasagi twin of performRegisterMyTackle. Success uses the same
     * sendInitialConfigurationToTackle, and failures fall back to the wakasagi local path.
     */
    private fun performRegisterMyTackle_wakasagi(mainUnitInformation: MReelReelRequest.MainUnitInformationTransMissionRequest, tackleName: String) {
        isMutating.accept(true)
        val lineSetting = PincushionSettingDetail.createFromLineData(
            MasterLineSetting.LineDataItem(
                name = "",
                size = emptyList(),
                condition = emptyList(),
                type = 0
            ),
            0.0,
            0,
            ""
        )
        val brakeSetting = BrakeSettingDetail.createFromBrakeDataList(emptyList())
        graphQLQueryRepository.registerMyTackleWithSettings(
            modelNumber = mainUnitInformation.modelNum,
            serialNumber = mainUnitInformation.serialNo,
            tackleName = tackleName,
            firmwareVersion = mainUnitInformation.fwVersion,
            lineSetting = lineSetting,
            brakeSetting = brakeSetting
        )
            .observeOn(AndroidSchedulers.mainThread())
            .timeout(30000L, TimeUnit.MILLISECONDS)
            .subscribeBy(
                onSuccess = {
                    Logger.d("success: ${it}")
                    sendInitialConfigurationToTackle(it.registerMyTackleWithSettings)
                    isMutating.accept(false)
                },
                onError = {
                    Logger.e("error: ${it}")

                    val errorCode =
                        NewXErrorViewErrorCode.buildFrom(it)
                    if (errorCode !is NewXErrorViewErrorCode.NetworkFailure
                        && errorCode !is NewXErrorViewErrorCode.Unauthorized) {
                        isMutating.accept(false)
                        presentObtainingMasterProductSettingsFailed(it)
                        return@subscribeBy
                    } else {
                        performRegisterMyTackleToLocalStorage_wakasagi(mainUnitInformation, tackleName)
                    }
                }
            )
            .addTo(disposable)
    }

    /**
     * Uses the tackle id returned by the server, not a local id, for storage, the reel commands
     * and navigation.
     */
    private fun sendInitialConfigurationToTackle(myTackle: RegisterMyTackleWithSettingsData) {
        isCommunicating.accept(true)
        val tackleId = myTackle.tackleId

        // This is stored with isInitializationNotCompleted = true before any reel communication. A
        // failed clock send therefore does not undo the registration.
        saveToLocalStorage(myTackle)

        // This local value shadows the inherited manager for the rest of the method.
        val manager = MReelManager.getInstance()

        // Success and error are handled the same way: the upload starts only if the reel is still
        // connected, and the complete screen always opens.
        manager
            .sendClockConfigWithCurrent(tackleId = tackleId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = {
                    if (manager.isConnected()) {
                        manager.startUploadingToS3(tackleId)
                    }

                    showNextCompleteFragment(tackleId)
                },
                onError = {
                    Logger.d("sendInitialConfigurationToTackle error: ${it} (<- null if succeeded)")

                    if (manager.isConnected()) {
                        manager.startUploadingToS3(tackleId)
                    }

                    showNextCompleteFragment(tackleId)
                }
            )
            .addTo(disposable)
    }

    /**
     * Looks up the product name by model number and falls back to the reel's BLE name when the
     * lookup gives null or empty. Does nothing if the fragment is detached. All pending flags are
     * stored as false.
     */
    private fun saveToLocalStorage(mainUnitInformation: MReelReelRequest.MainUnitInformationTransMissionRequest, tackleId: String, tackleName: String) {
        context?.let { context ->

            var productName = MReelProductNameMaster.getProductNameFrom(mainUnitInformation.modelNum)
            if(productName.isNullOrEmpty()) {
                productName = mainUnitInformation.bleName
            }

            // The positional current-millis value is converted to ULong; the two cast timestamps
            // start empty.
            val bondedDevice = BleBondedDevice(
                CognitoFetchHelper.getLocalCognitoIdentity(),
                deviceAddress,
                tackleId,
                tackleName,
                productName,
                mainUnitInformation.serialNo,
                isFirmwareUpdated = false,
                isInitializationNotCompleted = false,
                isDeviceSettingNotSent = false,
                isLineSettingNotSent = false,
                isBrakeSettingNotSent = false,
                (System.currentTimeMillis()).toULong(),
                castDateTimeOfLastUploadedCastingData = "",
                castDateTimeOfLastUploadedBeforeCastingData = "",
                reelType = reelType,
                firmwareVersion = mainUnitInformation.fwVersion,
                modelNumber = mainUnitInformation.modelNum
            )
            BleDeviceLocalStorage(context).saveBondedDevice(bondedDevice)

        }
    }

    /**
     * Same as saveToLocalStorage with the model lookup, but the product name comes from the
     * wakasagi master.
     */
    private fun saveToLocalStorage_wakasagi(mainUnitInformation: MReelReelRequest.MainUnitInformationTransMissionRequest, tackleId: String, tackleName: String) {
        context?.let { context ->

            var productName = WakasagiProductNameMaster.getProductNameFrom(mainUnitInformation.modelNum)
            if(productName.isNullOrEmpty()) {
                productName = mainUnitInformation.bleName
            }

            val bondedDevice = BleBondedDevice(
                CognitoFetchHelper.getLocalCognitoIdentity(),
                deviceAddress,
                tackleId,
                tackleName,
                productName,
                mainUnitInformation.serialNo,
                isFirmwareUpdated = false,
                isInitializationNotCompleted = false,
                isDeviceSettingNotSent = false,
                isLineSettingNotSent = false,
                isBrakeSettingNotSent = false,
                (System.currentTimeMillis()).toULong(),
                castDateTimeOfLastUploadedCastingData = "",
                castDateTimeOfLastUploadedBeforeCastingData = "",
                reelType = reelType,
                firmwareVersion = mainUnitInformation.fwVersion,
                modelNumber = mainUnitInformation.modelNum
            )
            BleDeviceLocalStorage(context).saveBondedDevice(bondedDevice)

        }
    }

    /**
     * Stores what the server returned: tackle id, name, product name and serial number. Firmware
     * and model come from mainUnitInformation, and the timestamp falls back to the constructor
     * default.
     */
    private fun saveToLocalStorage(myTackle: RegisterMyTackleWithSettingsData) {
        context?.let { context ->
            val bondedDevice = BleBondedDevice(
                CognitoFetchHelper.getLocalCognitoIdentity(),
                deviceAddress,
                myTackle.tackleId,
                myTackle.tackleName,
                myTackle.product.name,
                myTackle.serialNumber,
                isFirmwareUpdated = false,
                isInitializationNotCompleted = true,
                isDeviceSettingNotSent = false,
                isLineSettingNotSent = false,
                isBrakeSettingNotSent = false,
                castDateTimeOfLastUploadedCastingData = "",
                castDateTimeOfLastUploadedBeforeCastingData = "",
                reelType = reelType,
                firmwareVersion = mainUnitInformation.fwVersion,
                modelNumber = mainUnitInformation.modelNum
            )
            BleDeviceLocalStorage(context).saveBondedDevice(bondedDevice)
        }
    }

    /**
     * Posted to the UI thread. The replace is not added to the back stack, so back from the
     * complete screen does not return here.
     */
    private fun showNextCompleteFragment(tackleId: String) {
        activity?.runOnUiThread {
            val newFragment = MReelInitialCompleteFragment.create(tackleId)
            val transaction = parentFragmentManager.beginTransaction()
            transaction
                .replace(R.id.fragment_setting_container, newFragment)
                .commit()
        }
    }

    /**
     * Unauthorized opens the error screen with that code, and a GraphQLErrors exception is wrapped
     * as MasterSettingError. Anything else shows the generic master-settings message with an empty
     * second text. Each is started for a result.
     */
    private fun presentObtainingMasterProductSettingsFailed(error: Throwable) {
        activity?.runOnUiThread {

            // The code is built with isMasterProductSettingQueryError = true, unlike the call in
            // the registration error handler.
            val errorCode =
                NewXErrorViewErrorCode.buildFrom(
                    error,
                    isMasterProductSettingQueryError = true
                )
            // Stops without showing anything if the fragment has already detached.
            val context = context ?: return@runOnUiThread

            val intent =
                if (errorCode is NewXErrorViewErrorCode.Unauthorized) {
                    NewXErrorActivity.createIntent(
                        context,
                        binding.titleView.text?.toString() ?: "",
                        errorCode
                    )
                } else if (error is GraphQLAPIException.GraphQLErrors) {
                    NewXErrorActivity.createIntent(
                        context,
                        binding.titleView.text?.toString() ?: "",
                        NewXErrorViewErrorCode.MasterSettingError(error)
                    )
                } else {
                    NewXErrorActivity.createIntent(
                        context,
                        binding.titleView.text?.toString() ?: "",
                        getString(R.string.error_text_failed_fetching_setting_master_to_register),
                        ""
                    )
                }
            startActivityForResult(intent, RequestCode.ERROR_GOING_BACK_TO_PREVIOUS_SCREEN)
        }
    }

    /**
     * A null error gives a null code and falls through to the alert dialog. Only Unauthorized
     * opens the error screen, and that one is started without requesting a result, so this
     * fragment stays.
     */
    private fun presentRegistrationFailed(error: Throwable? = null) {
        activity?.runOnUiThread {

            val errorCode = error?.let { NewXErrorViewErrorCode.buildFrom(it) }
            val context = context ?: return@runOnUiThread

            if (errorCode is NewXErrorViewErrorCode.Unauthorized) {
                startActivity(
                    NewXErrorActivity.createIntent(
                        context,
                        binding.titleView.text?.toString() ?: "",
                        errorCode
                    )
                )
            } else {
                val alert = AlertDialog.Builder(context)
                    .setTitle(R.string.error_title_failed_to_register_tackle)
                    .setMessage(R.string.error_text_failed_to_register_tackle)
                    .setPositiveButton(R.string.newx_alert_dialog_ok) { _, _ ->
                    }
                    .create()
                alert.show()
            }
        }
    }

    /**
     * Only EMPTY and OVER are passed in from the click handler, so the empty-string branch is not
     * reached from there. The OVER message formats the current maximum length into the text.
     */
    private fun showTackleNameErrorDialog(validateResult: TackleNameValidationResult) {
        val msg = when(validateResult) {
            TackleNameValidationResult.EMPTY -> context?.getString(R.string.error_tackle_name_empty_message)
            TackleNameValidationResult.OVER -> context?.getString(R.string.error_tackle_name_over_message, tackleNameMaxLength)
            else -> ""
        }
        val alert = AlertDialog.Builder(requireContext())
            .setTitle(R.string.error_tackle_name_input_title)
            .setMessage(msg)
            .setPositiveButton(R.string.newx_alert_dialog_ok)  { _, _ ->
            }
            .create()
        alert.show()
    }

}
