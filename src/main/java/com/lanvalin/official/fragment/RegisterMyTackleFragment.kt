/*
 * Runs the final step of registering a reel ("tackle"). Once the fragment first resumes, it
 * fetches the master product settings for the reel's model and firmware and fills the line and
 * brake pickers. It enables the footer button only when the name and every picker are valid, then
 * sends the registration mutation. On success it saves the tackle locally, writes its settings to
 * the local database, sends the initial configuration and clock to the reel through the manager
 * that matches the reel type, and moves to the completion screen. The three BehaviorRelay flags
 * are shared by the loading dialog and the button-enabled stream. The AutoBundle fields must be
 * bound in onCreate before any network call reads them.
 */
package com.lanvalin.official.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.amazonaws.mobileconnectors.appsync.GraphQLAPIException
import com.lanvalin.official.R
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.activity.NewXErrorActivity
import com.lanvalin.official.adapter.BrakeSettingAdapter
import com.lanvalin.official.databinding.FragmentRegisterMyTackleBinding
import com.lanvalin.official.imz100.IMZ100ReelManager
import com.lanvalin.official.imz100.database.setting.IMZ100Setting
import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.mreel.model.entity.NewXMyDataSeriesId
import com.lanvalin.official.mreel.model.entity.NewXMyTackleReelType
import com.lanvalin.official.newx.NewXManager
import com.lanvalin.official.newx.database.imzCommon.IMZSettingDao
import com.lanvalin.official.newx.database.imzCommon.IMZSettingEntity
import com.lanvalin.official.newx.database.setting.NewXSetting
import com.lanvalin.official.newx.fragment.NewXLoadingDialogFragment
import com.lanvalin.official.newx.model.NewXErrorViewErrorCode
import com.lanvalin.official.newx.model.ble.BleBondedDevice
import com.lanvalin.official.newx.model.ble.BleDeviceLocalStorage
import com.lanvalin.official.newx.model.ble.request.NewXReelRequest
import com.lanvalin.official.newx.model.entity.apimutate.RegisterMyTackleWithSettingsData
import com.lanvalin.official.newx.model.entity.setting.BrakeSettingDetail
import com.lanvalin.official.newx.model.entity.setting.MasterLineSettingRepository
import com.lanvalin.official.newx.model.entity.setting.MasterProductSettingDataCode
import com.lanvalin.official.newx.model.entity.setting.MyTackleSettingDetail
import com.lanvalin.official.newx.model.entity.setting.PincushionSettingDetail
import com.lanvalin.official.newx.view.PincushionSettingView
import com.lanvalin.official.repository.GraphQLQueryRepository
import com.lanvalin.official.utils.AnalyticsHelper
import com.lanvalin.official.utils.isResuming
import com.lanvalin.official.utils.setOnTouchListenerForHidingSoftInput
import com.lanvalin.official.webapi.request.CognitoFetchHelper
import com.jakewharton.rxbinding3.widget.textChanges
import com.jakewharton.rxrelay2.BehaviorRelay
import com.orhanobut.logger.Logger
import com.trello.rxlifecycle3.components.support.RxFragment
import com.zalnevex.autobundle.AutoBundle
import com.zalnevex.autobundle.AutoBundleField
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.combineLatest
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.launch
import androidx.room.EmptyResultSetException

class RegisterMyTackleFragment : RxFragment() {

    /**
     * Request code for the error screen; onActivityResult pops this fragment when that screen
     * returns, whatever its result code.
     */
    private object RequestCode {
        const val ERROR_GOING_BACK_TO_PREVIOUS_SCREEN = 100
    }

    /**
     * Set in onCreateView; nullable so callbacks arriving without a view can skip UI work with `?:
     * return` or safe calls.
     */
    private var binding: FragmentRegisterMyTackleBinding? = null

    /**
     * Holds every Rx subscription made here, including nested inserts; all are disposed together
     * in onDestroy.
     */
    private val disposables = CompositeDisposable()

    private val brakeSettingAdapter = BrakeSettingAdapter(true)

    /**
     * Lazy because resources need an attached context. It is the inclusive upper bound used by the
     * footer button's name check.
     */
    private val tackleNameMaxLength: Int by lazy {
        resources.getInteger(R.integer.newx_tackle_name_max_length)
    }

    /**
     * Lazy so requireContext() runs only on first use, which happens after the fragment is
     * attached.
     */
    private val graphQLQueryRepository: GraphQLQueryRepository by lazy {
        GraphQLQueryRepository(requireContext())
    }

    /**
     * The three flags start false, and each shows the loading dialog while true. isFetching covers
     * the master-settings query, isMutating the registration mutation, and isCommunicating the
     * sending of the configuration to the reel.
     */
    private val isFetching = BehaviorRelay.createDefault(false)
    private val isMutating = BehaviorRelay.createDefault(false)
    private val isCommunicating = BehaviorRelay.createDefault(false)

    @AutoBundleField
    lateinit var mainUnitInformation: NewXReelRequest.MainUnitInformationTransMissionRequest

    @AutoBundleField
    var deviceImageResId: Int = 0

    @AutoBundleField
    var deviceName: String = ""

    @AutoBundleField
    var deviceAddress: String = ""

    @AutoBundleField
    var reelType: NewXMyTackleReelType = NewXMyTackleReelType.CASTING

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AutoBundle.bind(this)
        // The loading dialog is driven by all three flags and gated by the resume state.
        val fetchMutatingObservables =
            listOf(isFetching, isMutating, isCommunicating)
        NewXLoadingDialogFragment.subscribePresentingLoading(
            childFragmentManager,
            fetchMutatingObservables,
            isResuming()
        ).addTo(disposables)
        // take(1) after filtering for true runs the master-settings fetch once, at the first
        // resume, not on every return to the foreground.
        isResuming()
            .filter { it }
            .take(1)
            .subscribeBy(
                onNext = {
                    fetchMasterProductSettings()
                }
            ).addTo(disposables)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here also cancels in-flight network, reel and database subscriptions, so their
        // callbacks stop touching the fragment.
        disposables.dispose()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentRegisterMyTackleBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding ?: return
        AnalyticsHelper.Companion.NewX.sendScreenName(getString(R.string.registration_step3_screen_name))
        // A throwaway PincushionSettingView is built only to call removeDrawableAndClickEvent on
        // the inflated root.
        PincushionSettingView(requireContext()).removeDrawableAndClickEvent(view)
        binding.scrollView.setOnTouchListenerForHidingSoftInput()

        binding.productNameText.text = deviceName
        binding.productImageView.setImageResource(deviceImageResId)

        binding.aboutLimitLineText.setOnClickListener {
            PincushionLineLimitDialogFragment.create().show(childFragmentManager, "")
        }

        binding.faqText.setOnClickListener {
            (activity as? NewXActivity)?.startFAQWebView()
        }

        binding.brakeSettingRecyclerView.adapter = brakeSettingAdapter

        binding.footerButton.setOnClickListener {
            // navigate to registration completed
            val tackleName = binding.tackleNameEditText.text.toString()
            // An empty name turns the hint text red and stops. A valid name resets it to white
            // below.
            if (tackleName.isEmpty()) {
                binding.tackleNameEditTextExplanation.setTextColor(Color.RED)
                return@setOnClickListener
            }
            binding.tackleNameEditTextExplanation.setTextColor(Color.WHITE)
            val pincushionSettingView = binding.pincushionSettingView
            val line = pincushionSettingView.selectedLineData
            // The size and condition relays hold wrapper values that are unwrapped to nullable
            // here. If any of the four selections is still null, the click does nothing more, and
            // the button stays enabled.
            val lineSize = pincushionSettingView.selectedLineSize.value?.toNullable()
            val lineCondition = pincushionSettingView.selectedLineCondition.value?.toNullable()
            val spoolName = pincushionSettingView.selectedSpoolData.value
            if (line != null && lineSize != null && lineCondition != null && spoolName != null) {
                val lineSetting = PincushionSettingDetail.createFromLineData(
                    line,
                    lineSize,
                    lineCondition,
                    spoolName
                )
                val brakeSetting = BrakeSettingDetail.createFromBrakeDataList(
                    brakeSettingAdapter.getSelectedBrakeDataList()
                )
                // The button is disabled at once to block a second tap. The enabled stream
                // recomputes it later from the relays, for example after a failed mutation resets
                // isMutating.
                binding.footerButton.isEnabled = false
                performRegisterMyTackle(mainUnitInformation, tackleName, lineSetting, brakeSetting)
            }
        }

        subscribeFooterButtonEnabled()

        binding.tackleNameEditText.apply {
            // Appends the emoji filter to whatever filters the layout already set, instead of
            // replacing them.
            filters = filters + ValidEmojiFilter()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            RequestCode.ERROR_GOING_BACK_TO_PREVIOUS_SCREEN -> {
                // Reached after either master-settings error screen returns, so the user lands
                // back on the previous registration step.
                parentFragmentManager.popBackStack()
            }
            else -> {
                // No-op
            }
        }
    }

    private fun subscribeFooterButtonEnabled() {
        val binding = binding ?: return
        // Four boolean streams are combined, and the button is enabled only when all four are
        // true. combineLatest emits only after every source has emitted once, so the button keeps
        // its layout state until then.
        listOf(
            binding.tackleNameEditText
                .textChanges()
                .map { name -> 1 <= name.length && name.length <= tackleNameMaxLength },

            binding.pincushionSettingView.areAllFieldsSelected,

            brakeSettingAdapter.selectedBrakeSettingId.map {
                // Every brake row must have a selection. With 3 items and 3 selected ids this is
                // true; with 3 items and 2 ids it is false.
                brakeSettingAdapter.items.size == it.size
            },

            // enabled only while neither registering nor communicating
            listOf(isMutating, isCommunicating)
                .combineLatest { values -> values.all { !(it as Boolean) } }
        )
            .combineLatest { values -> values.all { it as Boolean } }
            .compose(bindToLifecycle())
            .subscribeBy { isEnabled ->
                binding.footerButton.isEnabled = isEnabled
            }
            .addTo(disposables)
    }

    private fun fetchMasterProductSettings() {
        // Set before the query starts so the loading dialog appears immediately; both result
        // callbacks clear it before anything else.
        isFetching.accept(true)
        graphQLQueryRepository
            .getMasterProductSettings(
                mainUnitInformation.modelNum, mainUnitInformation.fwVersion
            ).flatMap { productSettingData ->
                val lineSettingData = MasterProductSettingDataCode.Line
                    .findAndDecodeFrom(productSettingData)
                // Decoding runs inside flatMap, so an exception while decoding either code reaches
                // onError and the error screen, just like a network failure.
                val brakeSettingData = MasterProductSettingDataCode.Brake
                    .findAndDecodeFrom(productSettingData)
                Single.just(Pair(lineSettingData, brakeSettingData))
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Logger.e("error: " + it)
                    isFetching.accept(false)
                    presentObtainingMasterProductSettingsFailed(it)
                },
                onSuccess = {
                    Logger.d("success: " + it)
                    isFetching.accept(false)
                    val lineSettingData = it.first
                    val brakeSettingData = it.second
                    binding?.pincushionSettingView?.apply {
                        // Line data is pushed before spool data, and updateButtons runs only after
                        // both lists are set.
                        lineDataList.accept(lineSettingData.lineData)
                        // An empty spool list is replaced by a single placeholder entry, so the
                        // spool picker always has at least one item to show.
                        if (lineSettingData.spoolData.isEmpty()) {
                            spoolDataList.accept(
                                listOf(context.getString(R.string.spool_data_nothing))
                            )
                        } else {
                            spoolDataList.accept(lineSettingData.spoolData)
                        }
                        updateButtons()
                    }
                    val brakeSettingList = brakeSettingData.initiallyAvailableBrakeSettings
                    brakeSettingList.firstOrNull()?.let { data ->
                        brakeSettingAdapter.setBrakeSettingSelected(data.id, true)
                    }
                    brakeSettingAdapter.items = brakeSettingList

                    viewLifecycleOwner.lifecycleScope.launch {
                        val masterLineSettingRepository = MasterLineSettingRepository()
                        when (reelType) {
                            NewXMyTackleReelType.IMZ100 -> {
                                masterLineSettingRepository.saveIMZ100(lineSettingData)
                            }
                            NewXMyTackleReelType.CASTING -> {
                                masterLineSettingRepository.saveCasting(lineSettingData)
                            }
                            else -> {
                                // Reel types other than IMZ100 and CASTING are only logged; their
                                // line data is not saved.
                                Logger.e("reelType Invalid")
                            }
                        }
                    }
                }
            )
            .addTo(disposables)
    }

    private fun performRegisterMyTackle(
        mainUnitInformation: NewXReelRequest.MainUnitInformationTransMissionRequest,
        tackleName: String,
        lineSetting: PincushionSettingDetail,
        brakeSetting: BrakeSettingDetail
    ) {
        // Keeps the loading dialog up and the footer button disabled for the whole mutation.
        isMutating.accept(true)
        graphQLQueryRepository
            .registerMyTackleWithSettings(
                mainUnitInformation.modelNum,
                mainUnitInformation.serialNo,
                tackleName,
                mainUnitInformation.fwVersion,
                lineSetting,
                brakeSetting
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Logger.e("error: " + it)
                    isMutating.accept(false)
                    presentRegistrationFailed(it)
                },
                onSuccess = {
                    Logger.d("success: " + it)
                    sendInitialConfigurationToTackle(
                        it.registerMyTackleWithSettings, lineSetting, brakeSetting
                    )
                    isMutating.accept(false)
                }
            )
            .addTo(disposables)
    }

    private fun sendInitialConfigurationToTackle(
        myTackle: RegisterMyTackleWithSettingsData,
        lineSetting: PincushionSettingDetail,
        brakeSetting: BrakeSettingDetail
    ) {
        // Raised before the local saves and the reel calls so the loading dialog stays up until
        // the screen changes.
        isCommunicating.accept(true)
        val tackleId = myTackle.tackleId
        // Always true here, so the stored bonded device starts marked as not yet fully
        // initialized.
        val tackleInitializationNotCompleted = true

        // Both local saves start before any reel communication, so the tackle is recorded even if
        // sending to the reel fails.
        saveToLocalStorage(myTackle, tackleInitializationNotCompleted)
        saveIMZSettingToLocalDB(myTackle, lineSetting)

        // IMZ100 reels take their own settings record, default settings and manager, and the early
        // return keeps them out of the branch below.
        if (reelType == NewXMyTackleReelType.IMZ100) {
            createIMZ100Setting(
                tackleId, lineSetting, brakeSetting
            )
            val imz100ReelManager = IMZ100ReelManager.getInstance()
            // The initial configuration is sent first, then the current clock. A failure in either
            // step skips the rest and goes straight to the callback.
            imz100ReelManager.sendInitialConfiguration(
                tackleId,
                MyTackleSettingDetail.createDefaultForIMZ100(),
                lineSetting
            ).flatMap { imz100ReelManager.sendClockConfigWithCurrent(tackleId) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { _: Unit?, error: Throwable? ->
                    Logger.d(
                        "sendInitialConfigurationToTackle error: "
                                + error + " (<- null if succeeded)"
                    )

                    // Success and failure are treated the same: the error is only logged, and the
                    // completion screen always follows. The connected tackle id is recorded only
                    // if the manager is still connected at that moment.
                    if (imz100ReelManager.isConnected()) {
                        imz100ReelManager.setConnectedTackleId(tackleId)
                    }
                    fragmentTransactionCommit()
                }.addTo(disposables)
            return
        }
        // Every reel type other than IMZ100 reaches this branch, including types the
        // master-settings save only logs.
        createNewXSetting(
            tackleId, lineSetting, brakeSetting
        )
        val newXManager = NewXManager.getInstance()
        newXManager.sendInitialConfiguration(
            tackleId,
            MyTackleSettingDetail.createDefault(),
            lineSetting
        ).flatMap { newXManager.sendClockConfigWithCurrent(tackleId) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { _: Unit?, error: Throwable? ->
                Logger.d(
                    "sendInitialConfigurationToTackle error: "
                            + error + " (<- null if succeeded)"
                )

                if (newXManager.isConnected()) {
                    newXManager.setConnectedTackleId(tackleId)
                }
                fragmentTransactionCommit()
            }.addTo(disposables)
    }

    private fun saveToLocalStorage(
        myTackle: RegisterMyTackleWithSettingsData,
        tackleInitializationNotCompleted: Boolean
    ) {
        // Without a context nothing is saved, and no error is reported to the caller.
        val context = context ?: return

        // updatedAt is the current epoch time in milliseconds, and both upload dates start empty.
        val module = BleBondedDevice(
            CognitoFetchHelper.getLocalCognitoIdentity(),
            deviceAddress,
            myTackle.tackleId,
            myTackle.tackleName,
            myTackle.product.name,
            myTackle.serialNumber,
            isFirmwareUpdated = false,
            tackleInitializationNotCompleted,
            isDeviceSettingNotSent = false,
            isLineSettingNotSent = false,
            isBrakeSettingNotSent = false,
            updatedAt = System.currentTimeMillis().toULong(),
            castDateTimeOfLastUploadedCastingData = "",
            castDateTimeOfLastUploadedBeforeCastingData = "",
            reelType = reelType,
            firmwareVersion = myTackle.firmwareVersion ?: "",
            modelNumber = myTackle.product.modelNumber
        )
        // The server's response supplies the tackle id, name, product and serial. The device
        // address comes from the fragment arguments, and the owner comes from the locally cached
        // Cognito identity.
        BleDeviceLocalStorage(context).saveBondedDevice(module)
    }

    private fun fragmentTransactionCommit() {
        val nextFragment = RegisterMyTackleCompleteFragment()
        // Pops every entry on the parent back stack, inclusive, before showing the completion
        // screen, so Back cannot return into the registration steps.
        parentFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        parentFragmentManager.beginTransaction()
            .replace(R.id.fragment_setting_container, nextFragment)
            .commit()
    }

    private fun presentObtainingMasterProductSettingsFailed(error: Throwable) {
        // The error is classified before the context check, so it is classified even when the
        // method then returns without a context.
        val errorErrorViewErrorCode = NewXErrorViewErrorCode.buildFrom(error, true)
        val context = context ?: return
        val title = binding?.titleView?.text?.toString() ?: ""
        // Three outcomes: an Unauthorized code gets its own error screen, GraphQL-level errors are
        // wrapped as a master-settings error, and anything else shows a generic "failed fetching
        // settings" message with an empty last argument.
        val intent = when (errorErrorViewErrorCode) {
            is NewXErrorViewErrorCode.Unauthorized -> {
                NewXErrorActivity.createIntent(context, title, errorErrorViewErrorCode)
            }
            else -> {
                if (error is GraphQLAPIException.GraphQLErrors) {
                    NewXErrorActivity.createIntent(
                        context,
                        title,
                        NewXErrorViewErrorCode.MasterSettingError(error)
                    )
                } else {
                    val errorMessage =
                        getString(R.string.error_text_failed_fetching_setting_master_to_register)
                    NewXErrorActivity.createIntent(context, title, errorMessage, "")
                }
            }
        }
        // Started for a result so that returning from the error screen pops this fragment through
        // onActivityResult.
        startActivityForResult(intent, RequestCode.ERROR_GOING_BACK_TO_PREVIOUS_SCREEN)
    }

    private fun presentRegistrationFailed(error: Throwable?) {
        // A null throwable stays null, so it falls through to the generic dialog below.
        val error = error?.let { NewXErrorViewErrorCode.buildFrom(it) }
        val context = context ?: return
        when (error) {
            is NewXErrorViewErrorCode.Unauthorized -> {
                val title = binding?.titleView?.text?.toString()
                // Unlike the fetch failure, this error screen is started without a request code,
                // so this fragment stays on the back stack when it returns.
                startActivity(
                    NewXErrorActivity.createIntent(context, title ?: "", error)
                )
                return
            }
            else -> {
                // No-op
            }
        }
        // Any non-Unauthorized failure shows a dialog and leaves the user on this screen. The
        // footer button re-enables once isMutating has been reset.
        val alertDialog = AlertDialog.Builder(context)
            .setTitle(R.string.error_title_failed_to_register_tackle)
            .setMessage(R.string.error_text_failed_to_register_tackle)
            .setPositiveButton(R.string.newx_alert_dialog_ok) { _, _ -> }
            .create()
        alertDialog.show()
    }

    private fun saveIMZSettingToLocalDB(
        myTackle: RegisterMyTackleWithSettingsData,
        lineSetting: PincushionSettingDetail
    ) {
        val localCognitoIdentity = CognitoFetchHelper.getLocalCognitoIdentity()
        // Both timestamps use the current UTC time. now is formatted to the minute and used as the
        // record's creation time, while nowUtcForQuery uses PincushionSettingDetail's formatter
        // for the spool parameters.
        val now = DateTimeFormatter
            .ofPattern("uuuu-MM-dd HH:mm")
            .format(LocalDateTime.now(ZoneOffset.UTC))
        val nowUtcForQuery = LocalDateTime.now(ZoneOffset.UTC).atOffset(ZoneOffset.UTC)
            .format(PincushionSettingDetail.DATE_TIME_FORMATTER)

        // The DAO and entity are chosen from the product's series id in the server response, not
        // from the reelType argument. Other series save nothing.
        when (NewXMyDataSeriesId.fromSeriesId(myTackle.product.seriesId)) {
            NewXMyDataSeriesId.IMZ100 -> {
                saveSettingToLocalDB(
                    MReelManager.getInstance().localStorageRepository.newXSettingDao,
                    NewXSetting.create(myTackle.tackleId, localCognitoIdentity, now)
                        .also {
                            it.reelSpoolParams = listOf(lineSetting.toCrypticParams(nowUtcForQuery))
                        },
                    myTackle.tackleId
                )
            }
            NewXMyDataSeriesId.CASTING -> {
                saveSettingToLocalDB(
                    MReelManager.getInstance().localStorageRepository.imz100SettingDao,
                    IMZ100Setting.create(myTackle.tackleId, localCognitoIdentity, now)
                        .also {
                            it.reelSpoolParams = listOf(lineSetting.toCrypticParams(nowUtcForQuery))
                        },
                    myTackle.tackleId
                )
            }
            else -> {
                // No-op
            }
        }
    }

    /**
     * Generic over IMZSettingEntity so the same check-then-insert serves both DAO types.
     */
    private fun <T : IMZSettingEntity> saveSettingToLocalDB(
        dao: IMZSettingDao<T>,
        setting: T,
        tackleId: String
    ) {
        // 一応重複ないか確認する
        dao.get(tackleId)
            .subscribeOn(Schedulers.io())
            .subscribeBy(onSuccess = {
                // 重複してたからinsertしない
            }, onError = {
                if (it is EmptyResultSetException) {
                    // 重複してないからインサートする
                    dao.insert(setting)
                        .subscribeOn(Schedulers.io())
                        .subscribe()
                        .addTo(disposables)
                } else {
                    // 謎のエラーだからログだけ出しておく
                    Logger.w("Error: $it")
                }
            })
            .addTo(disposables)
    }

    private fun createNewXSetting(
        tackleId: String,
        lineSettings: PincushionSettingDetail,
        brakeSetting: BrakeSettingDetail,
    ) {
        // Builds a complete NewX settings record with default reel settings in the IMZ parameter
        // form, one spool entry from the chosen line, and the brake parameters.
        val now = DateTimeFormatter
            .ofPattern("yyyy-MM-dd HH:mm")
            .format(LocalDateTime.now(ZoneOffset.UTC))
        val nowUtcForQuery = LocalDateTime.now(ZoneOffset.UTC).atOffset(ZoneOffset.UTC)
            .format(PincushionSettingDetail.DATE_TIME_FORMATTER)
        val localCognitoIdentity = CognitoFetchHelper.getLocalCognitoIdentity()

        val setting = NewXSetting.create(tackleId, localCognitoIdentity, now).also {
            it.reelSettingParams = MyTackleSettingDetail.createDefault().toCrypticParamsIMZ()
            it.reelSpoolParams = listOf(lineSettings.toCrypticParams(nowUtcForQuery))
            it.reelBrakeParams = brakeSetting.toCrypticParams()
        }

        // onErrorComplete turns any insert failure into silent completion; the registration flow
        // carries on either way.
        MReelManager.getInstance().localStorageRepository.newXSettingDao
            .insert(setting)
            .subscribeOn(Schedulers.io())
            .onErrorComplete()
            .subscribe()
            .addTo(disposables)
    }

    private fun createIMZ100Setting(
        tackleId: String,
        lineSettings: PincushionSettingDetail,
        brakeSetting: BrakeSettingDetail,
    ) {
        // Mirrors createNewXSetting, but uses IMZ100 defaults and their own parameter form, and
        // writes to the IMZ100 settings DAO.
        val now = DateTimeFormatter
            .ofPattern("yyyy-MM-dd HH:mm")
            .format(LocalDateTime.now(ZoneOffset.UTC))
        val nowUtcForQuery = LocalDateTime.now(ZoneOffset.UTC).atOffset(ZoneOffset.UTC)
            .format(PincushionSettingDetail.DATE_TIME_FORMATTER)
        val localCognitoIdentity = CognitoFetchHelper.getLocalCognitoIdentity()

        val setting = IMZ100Setting.create(tackleId, localCognitoIdentity, now).also {
            it.reelSettingParams = MyTackleSettingDetail.createDefaultForIMZ100()
                .toCrypticParamsIMZ100()
            it.reelSpoolParams = listOf(lineSettings.toCrypticParams(nowUtcForQuery))
            it.reelBrakeParams = brakeSetting.toCrypticParams()
        }

        // As above, insert errors are swallowed, and the subscription lives until onDestroy
        // disposes it.
        MReelManager.getInstance().localStorageRepository.imz100SettingDao
            .insert(setting)
            .subscribeOn(Schedulers.io())
            .onErrorComplete()
            .subscribe()
            .addTo(disposables)
    }
}
