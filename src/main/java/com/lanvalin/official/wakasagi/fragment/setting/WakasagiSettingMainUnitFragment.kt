/*
 * Shows and edits the main-unit settings of the selected tackle, loading them from the server, the
 * local Room table or the connected reel, and sending edits back. On every resume it fetches from
 * the server when logged in online, falling back to the local row on network or auth errors, or
 * reads the local row when offline. Every load path ends in setupButtonSelection, which rebuilds
 * params, may first read the live reel config, then renders all controls and installs their
 * listeners. The controls only edit params; the send button runs updateMyTackle, then
 * updateMyTackleLocal, then requestUserConfigSend, which means server, then local row, then reel.
 * Three BehaviorRelay busy flags feed one loading dialog, and every subscription goes into one
 * CompositeDisposable that is disposed in onDestroy.
 */
package com.lanvalin.official.wakasagi.fragment.setting

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.SeekBar
import androidx.room.EmptyResultSetException
import com.lanvalin.official.R
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.activity.NewXErrorActivity
import com.lanvalin.official.common.ReelConnectableFragment
import com.lanvalin.official.databinding.FragmentWakasagiSettingMainUnitBinding
import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.mreel.MReelRegisterMyTackleSettingMutationRestorationObject
import com.lanvalin.official.newx.NewXReelDetailManager
import com.lanvalin.official.newx.fragment.NewXLoadingDialogFragment
import com.lanvalin.official.newx.model.NewXBLECommunicationException
import com.lanvalin.official.newx.model.NewXErrorViewErrorCode
import com.lanvalin.official.newx.model.ble.BleDeviceLocalStorage
import com.lanvalin.official.newx.utils.filterByBrake
import com.lanvalin.official.utils.LoginOnlineState
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.utils.isLogoutOrOffline
import com.lanvalin.official.utils.isResuming
import com.lanvalin.official.wakasagi.WakasagiDetailManager
import com.lanvalin.official.wakasagi.database.user.WakasagiUserOfflineSetting
import com.lanvalin.official.wakasagi.database.user.WakasagiUserOfflineSettingReelSettingCrypticParams
import com.lanvalin.official.wakasagi.model.WakasagiUserConfig
import com.lanvalin.official.wakasagi.model.entity.setting.WakasagiMasterMainUnitSetting
import com.lanvalin.official.wakasagi.model.entity.setting.WakasagiMyTackleMainUnitSetting
import com.lanvalin.official.mreel.utils.SelectionPopupWindowListItem
import com.lanvalin.official.wakasagi.utils.WakasagiButtonAvailability
import com.lanvalin.official.wakasagi.utils.presentSelectionPopupWindow
import com.lanvalin.official.webapi.request.CognitoFetchHelper
import com.gojuno.koptional.None
import com.gojuno.koptional.toOptional
import com.jakewharton.rxrelay2.BehaviorRelay
import com.orhanobut.logger.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Relies on ReelConnectableFragment for commonReelStore, mrManager, bindToLifecycle and
 * isResuming. It must be hosted as a child of WakasagiSettingMainUnitTabPagerFragment, because
 * selectedTackleId casts parentFragment to that type.
 */
class WakasagiSettingMainUnitFragment : ReelConnectableFragment() {

    /** ViewBinding. */
    private var _binding: FragmentWakasagiSettingMainUnitBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView, and reading it outside that window
     * throws. That is why the callbacks in requestUserConfigRead check _binding before touching
     * views.
     */
    private val binding get() = _binding!!

    /** データ. */
    private var params = WakasagiSettingMainUnitData()

    /** 「選択」. */
    private val selectionPlaceholder: String = "選択"

    /**
     * Shared singletons: reelDetailManager registers settings on the server, and mrDetailManager
     * fetches them.
     */
    private val reelDetailManager = NewXReelDetailManager.instance
    private val mrDetailManager = WakasagiDetailManager.instance

    /** MyTackle取得中. */
    private val isFetchMyTackle: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)
    /** MyTackle更新中. */
    private val isUpdateMyTackle: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)
    /** MR通信中. */
    private val isCommunicating: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)

    /**
     * Starts true and is cleared the first time setupButtonSelection reads the reel. So the live
     * reel config is read at most once per fragment instance, and later calls render params
     * directly.
     */
    private var isReelDataFetched: Boolean = true

    /** 選択中のタックルID. */
    private val selectedTackleId get() = ((parentFragment as WakasagiSettingMainUnitTabPagerFragment).effectiveId)

    /** 購読破棄用 */
    private val disposable: CompositeDisposable = CompositeDisposable()

    /**
     * The settings controls get no listeners here. setupClickListener runs only after a load
     * reaches the render step in setupButtonSelection or requestUserConfigRead.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observePeripherals()
        setupNavigationButtonClickListener()
    }

    /**
     * Shows the overlay on the send area whenever the connected tackle id differs from the
     * selected one, including when no reel is connected, since an empty Optional never equals a
     * wrapped id. bindToLifecycle ties the stream to the fragment lifecycle, and errors and
     * completion are ignored.
     */
    private fun observePeripherals() {
        commonReelStore.connectedTackleId
            .filterByBrake(isResuming())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribeBy(
                onComplete = {},
                onError = {},
                onNext = { connectedTackleId ->
                    binding.sendButtonLayout.setShowsOverlayView(connectedTackleId != selectedTackleId.toOptional())
                }
            )
            .addTo(disposable)
    }

    /**
     * Back uses the parent's parentFragmentManager, so it pops the pager that hosts this page
     * rather than the page alone. The FAQ handler casts the activity to NewXActivity.
     */
    private fun setupNavigationButtonClickListener() {
        binding.backButton.setOnClickListener {
            parentFragment?.parentFragmentManager?.popBackStack()
        }

        binding.faqLayout.root.setOnClickListener {
            (activity as NewXActivity).startFAQWebView()
        }
    }

    /**
     * Each control writes straight into params, and nothing leaves the device until the send
     * button is pressed. This runs again on each render, and each call replaces the earlier
     * listeners on the same views.
     */
    private fun setupClickListener() {
        // 但々ストップ
        binding.dandanStopSwitch.setOnCheckedChangeListener { _, isChecked ->
            params.reelSettingDandanStop = isChecked
            // Refreshing here also enables or disables the speed and length buttons, which depend
            // on the switch.
            updateDandanStopViews()
        }

        // The master lists of selectable values are built once per setupClickListener call and
        // shared by all popup listeners below.
        val masterSetting = WakasagiMasterMainUnitSetting.createDefault()
        binding.dandanStopSpeedButton.setOnClickListener {
            val items = masterSetting.dandanStopSpeed.map { name ->
                object : SelectionPopupWindowListItem {
                    override val popupItemDisplayText: String = name
                }
            }
            // The button's layout id entry name is passed with binding and params, so the shared
            // popup helper knows which button opened it.
            val buttonName = binding.dandanStopSpeedButton.resources.getResourceEntryName(binding.dandanStopSpeedButton.id)

            binding.dandanStopSpeedButton.presentSelectionPopupWindow(items, binding, params, buttonName)
        }

        binding.dandanStopLengthButton.setOnClickListener {
            val items = masterSetting.dandanStopLength.map { it.toDouble().toString() }.map { name ->
                object : SelectionPopupWindowListItem {
                    override val popupItemDisplayText: String = name
                }
            }
            val buttonName = binding.dandanStopLengthButton.resources.getResourceEntryName(binding.dandanStopLengthButton.id)

            binding.dandanStopLengthButton.presentSelectionPopupWindow(items, binding, params, buttonName)
        }

        // フナベリストップ
        binding.funaberiStopModeButton.setOnClickListener {
            val items = masterSetting.funaberiStopMode.map { name ->
                object : SelectionPopupWindowListItem {
                    override val popupItemDisplayText: String = name
                }
            }
            val buttonName = binding.funaberiStopModeButton.resources.getResourceEntryName(binding.funaberiStopModeButton.id)

            binding.funaberiStopModeButton.presentSelectionPopupWindow(items, binding, params, buttonName)
        }

        binding.funaberiStopSlowdownRateButton.setOnClickListener {
            val items = masterSetting.funaberiStopSlowdownRate.map { name ->
                object : SelectionPopupWindowListItem {
                    override val popupItemDisplayText: String = name
                }
            }
            val buttonName = binding.funaberiStopSlowdownRateButton.resources.getResourceEntryName(binding.funaberiStopSlowdownRateButton.id)

            binding.funaberiStopSlowdownRateButton.presentSelectionPopupWindow(items, binding, params, buttonName)
        }

        binding.funaberiStopPositionButton.setOnClickListener {
            // Positions are stored in tenths: a master value of 25 is listed as "2.5", the same
            // scaling that updateFunaberiStopViews uses.
            val items = masterSetting.funaberiStopPosition.map { (it.toDouble() / 10).toString() }.map { name ->
                object : SelectionPopupWindowListItem {
                    override val popupItemDisplayText: String = name
                }
            }
            val buttonName = binding.funaberiStopPositionButton.resources.getResourceEntryName(binding.funaberiStopPositionButton.id)

            binding.funaberiStopPositionButton.presentSelectionPopupWindow(items, binding, params, buttonName)
        }

        // ライン規定値
        binding.lineThicknessButton.setOnClickListener {
            val items = masterSetting.lineThickness.map { name ->
                object : SelectionPopupWindowListItem {
                    override val popupItemDisplayText: String = name
                }
            }
            val buttonName = binding.lineThicknessButton.resources.getResourceEntryName(binding.lineThicknessButton.id)

            binding.lineThicknessButton.presentSelectionPopupWindow(items, binding, params, buttonName)
        }

        binding.lineLengthSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The seek bar counts whole display units, while params holds tenths. For example,
                // progress 45 shows "45" and stores 450.
                binding.lineLengthValue.text = "%.0f".format(progress.toDouble() * 1.0)
                params.reelSettingLineLength = progress * 10
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        // 電源モード
        binding.motorModeSwitch.setOnCheckedChangeListener { _, isChecked ->
            params.reelSettingMotorMode = isChecked
        }

        // 停滞アラーム
        binding.alarmSoundSwitch.setOnCheckedChangeListener { _, isChecked ->
            params.reelSettingAlarmSound = isChecked
        }

        // 液晶バックライト
        val backLightButtonClick = View.OnClickListener {
            // Maps the tapped view to a BackLight value; any view other than the three buttons
            // falls back to TypeOn.
            params.reelSettingBackLight = when (it) {
                binding.screenBackLightOffButton -> BackLight.TypeOff
                binding.screenBackLightOnButton -> BackLight.TypeOn
                binding.screenBackLightAutoOffButton -> BackLight.TypeAutoOff
                else -> BackLight.TypeOn
            }

            // Re-renders so that exactly one of the three buttons appears selected.
            updateBackLightViews()
        }

        binding.screenBackLightOffButton.setOnClickListener(backLightButtonClick)
        binding.screenBackLightOnButton.setOnClickListener(backLightButtonClick)
        binding.screenBackLightAutoOffButton.setOnClickListener(backLightButtonClick)

        // 通信ボタン
        binding.sendButton.setOnClickListener {
            // Sends the current params with alerts on, because isNoAlert defaults to false.
            updateMyTackle(createUserConfigWithButtonSelection())
        }
    }

    /**
     * The central render step shared by every load path. On the first call while the selected
     * tackle is the connected reel, it reads the reel instead of rendering. requestUserConfigRead
     * then calls back here with the reel's values, and because the flag is now false, that second
     * call renders. Otherwise all seven view groups are refreshed before setupClickListener runs,
     * so the initial values are set without any listeners attached.
     */
    private fun setupButtonSelection(crypticParams: WakasagiUserOfflineSettingReelSettingCrypticParams) {
        params = WakasagiSettingMainUnitData.createFromParams(crypticParams)

        val connectedTackleId = commonReelStore.connectedTackleId.value?.toNullable() ?: ""

        if (isReelDataFetched && connectedTackleId == selectedTackleId) {
            isReelDataFetched = false
            requestUserConfigRead()
        }
        else {
            updateDandanStopViews()
            updateFunaberiStopViews()
            updateLineThicknessViews()
            updateLineLengthViews()
            updatepowerViews()
            updatalarmViews()
            updateBackLightViews()

            setupClickListener()
        }
    }

    /**
     * Both buttons show labels from getStringFromType and are usable only while the switch is on.
     */
    private fun updateDandanStopViews() {
        binding.dandanStopSwitch.isChecked = params.reelSettingDandanStop

        val dandanStopSpeed = WakasagiMasterMainUnitSetting.getStringFromType(params.reelSettingDandanStopSpeed)
        val dandanStopLength = WakasagiMasterMainUnitSetting.getStringFromType(params.reelSettingDandanStopLength)

        binding.dandanStopSpeedButton.text = dandanStopSpeed
        binding.dandanStopLengthButton.text = dandanStopLength

        if (params.reelSettingDandanStop) {
            WakasagiButtonAvailability.enable(binding.dandanStopSpeedButton)
            WakasagiButtonAvailability.enable(binding.dandanStopLengthButton)
        }
        else {
            WakasagiButtonAvailability.disable(binding.dandanStopSpeedButton)
            WakasagiButtonAvailability.disable(binding.dandanStopLengthButton)
        }
    }

    /**
     * Both dependent buttons are enabled first, then the mode narrows them. F1 disables slowdown
     * rate and position, F2 disables only position, and F3 leaves both on. A null mode label shows
     * the placeholder.
     */
    private fun updateFunaberiStopViews() {
        val funaberiStopMode = WakasagiMasterMainUnitSetting.getStringFromType(params.reelSettingFunaberiStopMode)
        binding.funaberiStopModeButton.text = funaberiStopMode?.toString() ?: selectionPlaceholder
        binding.funaberiStopModeButton.isEnabled = true

        val slowdownRate = WakasagiMasterMainUnitSetting.getStringFromType(params.reelSettingFunaberiStopSlowdownRate)
        // The position is stored in tenths, so a stored 25 renders as "2.5".
        val position = (params.reelSettingFunaberiStopPosition.toDouble() / 10).toString()

        binding.funaberiStopSlowdownRateButton.text = slowdownRate
        binding.funaberiStopPositionButton.text = position

        WakasagiButtonAvailability.enable(binding.funaberiStopSlowdownRateButton)
        WakasagiButtonAvailability.enable(binding.funaberiStopPositionButton)

        when (params.reelSettingFunaberiStopMode) {
            FunaberiStopMode.TypeF1 -> {
                WakasagiButtonAvailability.disable(binding.funaberiStopSlowdownRateButton)
                WakasagiButtonAvailability.disable(binding.funaberiStopPositionButton)
            }
            FunaberiStopMode.TypeF2 -> {
                WakasagiButtonAvailability.disable(binding.funaberiStopPositionButton)
            }
            FunaberiStopMode.TypeF3 -> {
            }
        }
    }

    /**
     * A missing label falls back to the placeholder.
     */
    private fun updateLineThicknessViews() {
        val lineThickness = WakasagiMasterMainUnitSetting.getStringFromType(params.reelSettingLineThickness)
        binding.lineThicknessButton.text = lineThickness?.toString() ?: selectionPlaceholder
    }

    /**
     * Keeps params within what the seek bar shows. Values 50..990 in tenths are kept. Anything
     * else, such as 0 or 1200, is reset to 300 and written back to params, so a later send uses
     * the reset value. A value of 300 displays "30" with progress 30.
     */
    private fun updateLineLengthViews() {
        var lineLength = params.reelSettingLineLength
        if (lineLength in 50..990) {
            lineLength = params.reelSettingLineLength
        }
        else {
            lineLength = 300
            params.reelSettingLineLength = lineLength
        }

        binding.lineLengthValue.text = "%.0f".format(lineLength.toDouble() / 10)
        binding.lineLengthSeekBar.progress = lineLength / 10
    }

    private fun updatepowerViews() {
        binding.motorModeSwitch.isChecked = params.reelSettingMotorMode
    }

    private fun updatalarmViews() {
        binding.alarmSoundSwitch.isChecked = params.reelSettingAlarmSound
    }

    /**
     * Clears all three buttons, then selects the one matching params. The when is an expression
     * over BackLight, so every value must map to a button.
     */
    private fun updateBackLightViews() {
        for (button in listOf<Button>(binding.screenBackLightOffButton, binding.screenBackLightOnButton, binding.screenBackLightAutoOffButton)) {
            button.isSelected = false
        }

        when (params.reelSettingBackLight) {
            BackLight.TypeOff -> binding.screenBackLightOffButton
            BackLight.TypeOn -> binding.screenBackLightOnButton
            BackLight.TypeAutoOff -> binding.screenBackLightAutoOffButton
        }.isSelected = true
    }

    /**
     * params is the only source here. The reel-owned fields are replaced later, in
     * requestUserConfigSend.
     */
    private fun createUserConfigWithButtonSelection(): WakasagiUserConfig {
        // 通信用設定
        return params.createWakasagiUserConfig()
    }

    /**
     * Reads the Room row for the selected tackle. A read error or missing row renders defaults,
     * and so does a row without reelSettingParams.
     */
    private fun fetchMyTackleLocal() {
        mrManager.localStorageRepository.wakasagiuserOfflineSettingDao.get(selectedTackleId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                setupButtonSelection(WakasagiUserOfflineSettingReelSettingCrypticParams())
            }, onSuccess = { wakasagiuserOfflineSettingEntity ->
                setupButtonSelection(wakasagiuserOfflineSettingEntity.reelSettingParams ?: WakasagiUserOfflineSettingReelSettingCrypticParams())
            }).addTo(disposable)
    }

    /**
     * Upserts the local row, and on success always continues to the reel send. A Room Single with
     * no row fails with EmptyResultSetException, which is treated as the signal to insert a new
     * row for the current Cognito identity; any other error ends the chain. Failures open the
     * error screen unless isNoAlert is set, in which case only the update flag is cleared.
     */
    private fun updateMyTackleLocal(config: WakasagiUserConfig, isNoAlert: Boolean) {
        val wakasagiuserOfflineSettingDao = mrManager.localStorageRepository.wakasagiuserOfflineSettingDao
        // Captured before the async read, so the row targets the tackle that was selected at call
        // time.
        val tackleId = selectedTackleId
        val cognitoIdentity = CognitoFetchHelper.localCognitoIdentity
        wakasagiuserOfflineSettingDao.get(tackleId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                if (it is EmptyResultSetException) {
                    val newEntity = WakasagiUserOfflineSetting.create(cognitoIdentity, tackleId)
                    newEntity.reelSettingParams = config.toCrypticParams()
                    wakasagiuserOfflineSettingDao.insert(newEntity).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(onError = { insertError ->
                        if (!isNoAlert) showErrorUpdateMyTackleDialog(insertError) else isUpdateMyTackle.accept(false)
                    }, onComplete = {
                            requestUserConfigSend(config, isNoAlert)
                        }).addTo(disposable)
                } else {
                    if (!isNoAlert) showErrorUpdateMyTackleDialog(it) else isUpdateMyTackle.accept(false)
                }
            }, onSuccess = {
                it.reelSettingParams = config.toCrypticParams()
                wakasagiuserOfflineSettingDao.update(it).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onError = {
                        if (!isNoAlert) showErrorUpdateMyTackleDialog(it) else isUpdateMyTackle.accept(false)
                    }, onComplete = {
                        requestUserConfigSend(config, isNoAlert)
                    }).addTo(disposable)
            }).addTo(disposable)
    }

    /**
     * Masks each config field into the stored integer range. The mask keeps the low 8 bits, or 16
     * bits for lineLength, so results fall in 0..255 or 0..65535.
     */
    private fun WakasagiUserConfig.toCrypticParams(): WakasagiUserOfflineSettingReelSettingCrypticParams {
        return WakasagiUserOfflineSettingReelSettingCrypticParams(
            gradualDepthStopFunction = this.gradualDepthStopFunction.toInt() and 0xff,
            gradualDepthStopSpeed = this.gradualDepthStopSpeed.toInt() and 0xff,
            gradualDepthStopSpeedM = this.gradualDepthStopSpeedM.toInt() and 0xff,
            boatEdgeMode = this.boatEdgeMode.toInt() and 0xff,
            boatEdgeDeceleration = this.boatEdgeDeceleration.toInt() and 0xff,
            boatEdgeDecelerationStartPosition = this.boatEdgeDecelerationStartPosition.toInt() and 0xff,
            lineSize = this.lineSize.toInt() and 0xff,
            lineLength = this.lineLength.toInt() and 0xffff,
            ecoPower = this.ecoPower.toInt() and 0xff,
            alarm = this.alarm.toInt() and 0xff,
            backlight = this.backlight.toInt() and 0xff
        )
    }

    /**
     * Loads the server settings with a 30-second timeout. NetworkFailure and Unauthorized fall
     * back to the local row. Other errors render defaults and open the error screen. On success
     * the detail is cast to WakasagiMyTackleMainUnitSetting before it is rendered.
     */
    private fun fetchMyTackle(tackleId: String) {
        isFetchMyTackle.accept(true)
        mrDetailManager.fetchMyTackleMainUnitSettings(tackleId)
            .observeOn(AndroidSchedulers.mainThread())
            .timeout(30, TimeUnit.SECONDS)
            .subscribeBy(
                onError = { throwable ->
                    when (NewXErrorViewErrorCode.buildFrom(throwable)) {
                        is NewXErrorViewErrorCode.NetworkFailure, is NewXErrorViewErrorCode.Unauthorized -> {
                            fetchMyTackleLocal()
                            isFetchMyTackle.accept(false)
                        }
                        else -> {
                            setupButtonSelection(WakasagiUserOfflineSettingReelSettingCrypticParams())
                            showErrorFetchMyTackleDialog(throwable)
                        }
                    }
                },
                onSuccess = { myTackleMainUnitSetting ->
                    isFetchMyTackle.accept(false)
                    setupButtonSelection((myTackleMainUnitSetting.dataDetail as WakasagiMyTackleMainUnitSetting).toCrypticParams())
                }
            )
            .addTo(disposable)
    }

    /**
     * After a successful send, stamps the bonded-device entry with the current epoch milliseconds.
     * Nothing happens if the selected tackle has no bonded entry.
     */
    private fun updateLocalStorageUpdatedAt() {
        val localStorage = BleDeviceLocalStorage(requireContext())
        val bondedDevice = localStorage.getBondedDevice(selectedTackleId) ?: return
        bondedDevice.updatedAt = System.currentTimeMillis().toULong()
        val storage = BleDeviceLocalStorage(requireContext())
        storage.saveBondedDevice(bondedDevice)
    }

    /**
     * Re-emits the current connected id, or None, on the relay. Subscribers such as
     * observePeripherals then run again without a real connection change.
     */
    private fun updateTackleInformationImmediately() {
        val tackleId = commonReelStore.connectedTackleId.value ?: None
        commonReelStore.connectedTackleId.accept(tackleId)
    }

    /**
     * Clears the fetch flag before the context check, so the busy state ends even when the
     * fragment is detached.
     */
    private fun showErrorFetchMyTackleDialog(throwable: Throwable) {
        isFetchMyTackle.accept(false)
        val context = context ?: return
        val title = getString(R.string.mreel_setting_main_unit_title)
        val errorCode = NewXErrorViewErrorCode.buildFrom(throwable)
        val intent = NewXErrorActivity.createIntent(context, title, errorCode, true)
        startActivity(intent)
    }

    /**
     * Only a NewXBLECommunicationException opens an error screen; any other throwable just clears
     * the update flag.
     */
    private fun showErrorUpdateMyTackleReelErrorDialog(throwable: Throwable) {
        isUpdateMyTackle.accept(false)
        val context = context ?: return
        if (throwable is NewXBLECommunicationException) {
            val title = getString(R.string.mreel_setting_main_unit_title)
            val errorCode = NewXErrorViewErrorCode.buildFromNewXBLECommunicationException(throwable)
            val intent = NewXErrorActivity.createIntent(context, title, errorCode, false)
            startActivity(intent)
        }
    }

    /**
     * Stores the settings on the server, or queues them when not logged in online, then hands off
     * to updateMyTackleLocal. When offline, the register input goes to mrAmplifyRestorationManager
     * as a restoration object and the server call is skipped. On NetworkFailure or Unauthorized
     * the local path still runs, and isUpdateMyTackle is cleared right away while the local write
     * and the reel send continue.
     */
    private fun updateMyTackle(config: WakasagiUserConfig, isNoAlert: Boolean = false) {
        isUpdateMyTackle.accept(true)

        val registerMyTackleSettingInput = WakasagiMyTackleMainUnitSetting.create(config.toCrypticParams())

        if (Utils.checkLoginOnlineState(requireContext()) != LoginOnlineState.LoginOnline) {
            val input = registerMyTackleSettingInput.createRegisterMyTackleSettingInput(selectedTackleId)
            MReelManager.instance.mrAmplifyRestorationManager.add(MReelRegisterMyTackleSettingMutationRestorationObject(input))
            updateMyTackleLocal(config, isNoAlert)
            return
        }
        isUpdateMyTackle.accept(true)
        reelDetailManager.registerMyTackleSetting(selectedTackleId, registerMyTackleSettingInput)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .timeout(30, TimeUnit.SECONDS)
            .subscribeBy(
                onComplete = {
                    updateMyTackleLocal(config, isNoAlert)
                },
                onError = {
                    when (NewXErrorViewErrorCode.buildFrom(it)) {
                        is NewXErrorViewErrorCode.NetworkFailure, is NewXErrorViewErrorCode.Unauthorized -> {
                            updateMyTackleLocal(config, isNoAlert)
                            isUpdateMyTackle.accept(false)
                        }
                        else -> {
                            if (!isNoAlert) showErrorUpdateMyTackleDialog(it) else isUpdateMyTackle.accept(false)
                        }
                    }
                }
            )
            .addTo(disposable)
    }

    /**
     * Clears the update flag and shows a non-cancelable dialog. Pressing OK re-emits the connected
     * id, so views that depend on it refresh.
     */
    private fun showSuccessUpdateMyTackleDialog() {
        isUpdateMyTackle.accept(false)
        val context = context ?: return
        AlertDialog.Builder(context)
            .setTitle(R.string.main_unit_setting_sending_completion_title)
            .setMessage(R.string.main_unit_setting_sending_completion_message)
            .setCancelable(false)
            .setPositiveButton(getString(R.string.newx_alert_dialog_ok)) { _, _ ->
                updateTackleInformationImmediately()
            }
            .create()
            .show()
    }

    /**
     * Passes true to buildFrom, which the fetch error path does not do.
     */
    private fun showErrorUpdateMyTackleDialog(throwable: Throwable) {
        isUpdateMyTackle.accept(false)
        val context = context ?: return
            val title = getString(R.string.mreel_setting_main_unit_title)
            val errorCode = NewXErrorViewErrorCode.buildFrom(throwable, true)
            val intent = NewXErrorActivity.createIntent(context, title, errorCode, false)
            startActivity(intent)
    }

    /**
     * Clears the reel flag; the dialog's OK button has no follow-up action.
     */
    private fun showErrorSendUserConfigDialog() {
        isCommunicating.accept(false)
        val context = context ?: return
        AlertDialog.Builder(context)
            .setTitle(R.string.mreel_setting_main_unit_sending_error_title)
            .setMessage(R.string.mreel_setting_main_unit_sending_error_message)
            .setCancelable(false)
            .setPositiveButton(getString(R.string.newx_alert_dialog_ok)) { _, _ -> }
            .create()
            .show()
    }

    /**
     * Reads the live reel config. On error, the views are rendered from params as they stand. On
     * success, if the reel values differ from params, they are first stored silently and then fed
     * back into setupButtonSelection, which now renders them. Both callbacks return early if the
     * view is gone.
     */
    private fun requestUserConfigRead() {
        isCommunicating.accept(true)
        mrManager.requestUserConfigReadForWakasagi(false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    if (_binding == null) return@subscribeBy
                    isCommunicating.accept(false)
                    updateDandanStopViews()
                    updateFunaberiStopViews()
                    updateLineThicknessViews()
                    updateLineLengthViews()
                    updatepowerViews()
                    updatalarmViews()
                    updateBackLightViews()

                    setupClickListener()
                },
                onSuccess = {
                    Logger.d("User config read is: ${it.config}")
                    if (_binding == null) return@subscribeBy
                    val config = it.config
                    isCommunicating.accept(false)
                    if (params != WakasagiSettingMainUnitData.createFromParams(config.toCrypticParams())) {
                        // Silent sync: the reel's values become the stored settings and are sent
                        // back to the reel without any dialogs.
                        updateMyTackle(config, true)
                    }

                    setupButtonSelection(config.toCrypticParams())
                }
            )
            .addTo(disposable)
    }

    /**
     * Reads the reel before writing to it. The current reel config supplies defaultWindUp,
     * chaseWindUp, autoSpeed and autoWaitingPattern, which this screen never edits, so the send
     * keeps the reel's own values; depthCalibration is always sent as 0. A read failure shows the
     * send error even when isNoAlert is set, but a write failure shows it only when alerts are on.
     * On success, the not-sent flag is cleared and updatedAt is stamped.
     */
    private fun requestUserConfigSend(config: WakasagiUserConfig, isNoAlert: Boolean) {
        isCommunicating.accept(true)
        // The busy state moves from the update flag to the reel flag.
        isUpdateMyTackle.accept(false)
        mrManager.requestUserConfigReadForWakasagi(false)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    isCommunicating.accept(false)
                    showErrorSendUserConfigDialog()
                },
                onSuccess = {
                    Logger.d("User config read is: ${it.config}")
                    isCommunicating.accept(false)
                    val latestConfig = it.config
                    config.defaultWindUp = latestConfig.defaultWindUp
                    config.chaseWindUp = latestConfig.chaseWindUp
                    config.autoSpeed = latestConfig.autoSpeed
                    config.autoWaitingPattern = latestConfig.autoWaitingPattern
                    config.depthCalibration = 0u
                    isCommunicating.accept(true)
                    mrManager.requestUserConfigSendForWakasagi(selectedTackleId, config)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            onError = {
                                isCommunicating.accept(false)
                                if (!isNoAlert) showErrorSendUserConfigDialog()
                            },
                            onSuccess = {
                                updateIsDeviceSettingNotSentFlag(false)
                                updateLocalStorageUpdatedAt()
                                isCommunicating.accept(false)
                                if (!isNoAlert) showSuccessUpdateMyTackleDialog()
                            }
                        )
                        .addTo(disposable)
                }
            )
            .addTo(disposable)
    }

    /**
     * Persists the bonded-device flag for the selected tackle; does nothing if the tackle has no
     * bonded entry.
     */
    private fun updateIsDeviceSettingNotSentFlag(isDeviceSettingNotSent: Boolean) {
        val localStorage = BleDeviceLocalStorage(requireContext())
        val bondedDevice = localStorage.getBondedDevice(selectedTackleId) ?: return
        bondedDevice.isDeviceSettingNotSent = isDeviceSettingNotSent
        val storage = BleDeviceLocalStorage(requireContext())
        storage.saveBondedDevice(bondedDevice)
    }

    /**
     * Creates the binding that every update method and listener relies on.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWakasagiSettingMainUnitBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Passes the three busy relays together under one tag. onResume and onPause use the same tag
     * string, so all three places must change together.
     */
    private fun manageLoadingFragment() {
        NewXLoadingDialogFragment.subscribePresentingLoading(
            childFragmentManager,
            listOf(isFetchMyTackle, isUpdateMyTackle, isCommunicating),
            isResuming(),
            true,
            "MREEL_SETTING_MAIN_UNIT_LOADING_TAG"
        ).addTo(disposable)
    }

    /**
     * Subscribed in onCreate rather than onViewCreated, so it lasts until onDestroy disposes it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        manageLoadingFragment()
    }

    /**
     * Reloads on every resume, so returning from the error screen or another page refreshes the
     * settings. When logged out or offline, only the local row is used.
     */
    override fun onResume() {
        super.onResume()

        NewXLoadingDialogFragment.cancelDismissDelayLoadingDialog(
            childFragmentManager,
            "MREEL_SETTING_MAIN_UNIT_LOADING_TAG"
        )
        if (Utils.checkLoginOnlineState(requireContext()).isLogoutOrOffline()){
            fetchMyTackleLocal()
            return
        }
        fetchMyTackle(selectedTackleId)
    }

    /**
     * Pairs with the cancel call in onResume, using the same tag.
     */
    override fun onPause() {
        super.onPause()

        NewXLoadingDialogFragment.dismissDelayLoadingDialog(
            childFragmentManager,
            "MREEL_SETTING_MAIN_UNIT_LOADING_TAG"
        )
    }

    /**
     * Disposes every subscription, including those added on each resume; the disposable is not
     * used again after this.
     */
    override fun onDestroy() {
        disposable.dispose()

        super.onDestroy()
    }

    /**
     * Nulling the binding lets later async callbacks detect that the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }
}
