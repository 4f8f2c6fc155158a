/*
 * Shows one tackle's reel body settings (auto sleep, drag sound, device sound, alert sound and
 * notification), lets the user edit them, and on send pushes them to the server when online, to
 * the local database and to the reel. Store streams in subscribeViewChange fill the views, and
 * four loading relays switch to false as each part is filled; manageLoadingFragment watches these
 * to present a loading dialog. A send click runs registerMyTackleSetting and then
 * saveMyTackleSettingLocalAndSendReel, which saves locally and starts the reel request. That
 * request's success path updates the bonded-device record and shows a completion dialog. The
 * shared fields myTackle, myTackleSettingDetail, pincushionSettingDetail and tackleId are filled
 * by the store subscriptions and must be set before a send can work.
 */
package com.lanvalin.official.newx.fragment.mainUnitSetting

import android.app.AlertDialog
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.lanvalin.official.R
import com.lanvalin.official.activity.NewXErrorActivity
import com.lanvalin.official.common.store.CommonReelStore
import com.lanvalin.official.databinding.FragmentMainUnitSettingReelBodySettingBinding
import com.lanvalin.official.imz100.IMZ100ReelManager
import com.lanvalin.official.imz100.database.setting.IMZ100Setting
import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.mreel.MReelRegisterMyTackleSettingMutationRestorationObject
import com.lanvalin.official.mreel.model.entity.NewXMyTackleReelType
import com.lanvalin.official.mreel.utils.getMyTacklesOfflineValue
import com.lanvalin.official.newx.NewXManager
import com.lanvalin.official.newx.NewXReelDetailManager
import com.lanvalin.official.newx.database.setting.NewXSetting
import com.lanvalin.official.newx.fragment.NewXLoadingDialogFragment
import com.lanvalin.official.newx.model.NewXBLECommunicationException
import com.lanvalin.official.newx.model.NewXErrorViewErrorCode
import com.lanvalin.official.newx.model.ble.BleBondedDevice
import com.lanvalin.official.newx.model.ble.BleDeviceLocalStorage
import com.lanvalin.official.newx.model.ble.NewXLogDataStatus
import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity
import com.lanvalin.official.newx.model.entity.setting.MyTackleSettingDetail
import com.lanvalin.official.newx.model.entity.setting.PincushionSettingDetail
import com.lanvalin.official.newx.store.NewXStorable
import com.lanvalin.official.newx.store.NewXStore
import com.lanvalin.official.newx.utils.filterByBrake
import com.lanvalin.official.utils.AnalyticsHelper
import com.lanvalin.official.utils.LoginOnlineState
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.utils.isResuming
import com.lanvalin.official.utils.setOnDebouncedClickListener
import com.lanvalin.official.webapi.request.CognitoFetchHelper
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.jakewharton.rxrelay2.BehaviorRelay
import com.orhanobut.logger.Logger
import com.trello.rxlifecycle3.components.support.RxFragment
import com.zalnevex.autobundle.AutoBundle
import com.zalnevex.autobundle.AutoBundleField
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import androidx.room.EmptyResultSetException
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit

/**
 * The fragment is bound to one tackle through selectedTackleId, and its send button only works
 * while that same tackle is the connected one (see isSendButtonEnabled).
 */
class MainUnitSettingReelBodySettingFragment : RxFragment() {


    /**
     * Assigned in onCreateView and read by every view helper below, so none of them may run before
     * the view exists.
     */
    private lateinit var binding: FragmentMainUnitSettingReelBodySettingBinding
    /**
     * Assigned only by the combined store subscription, when a tackle with selectedTackleId is
     * found. setDragSoundButton, getDragSoundValue, requestLogDataSend and
     * saveMyTackleSettingLocalAndSendReel read it, and as a lateinit it throws if any of them runs
     * before that assignment.
     */
    private lateinit var myTackle: NewXMyTackleEntity
    /**
     * Baseline for the values on screen. It starts as the stored setting or the default, and is
     * replaced by the sent value after a successful reel request. isEditingMyTackleSetting
     * compares the current UI against it.
     */
    private lateinit var myTackleSettingDetail: MyTackleSettingDetail
    /**
     * Stays null until the store supplies pincushion data. Both user-config send methods stop
     * early and clear isUserConfigSend while it is null.
     */
    private var pincushionSettingDetail: PincushionSettingDetail? = null
    /**
     * Filled from the fragment arguments by AutoBundle.bind in onCreate; the builder in create is
     * the only shown way to set it.
     */
    @AutoBundleField
    lateinit var selectedTackleId: String

    /**
     * Starts empty and is copied from myTackle only when pincushion data arrives. Server
     * registration and both reel requests use it as the tackle id.
     */
    private var tackleId = ""

    private val commonReelStore = CommonReelStore.getInstance()

    private val store: NewXStorable = NewXStore.getInstance()

    private val reelDetailManager = NewXReelDetailManager.getInstance()

    private val disposable = CompositeDisposable()

    private val manager = NewXManager.getInstance()

    private val imZ100ReelManager = IMZ100ReelManager.getInstance()

    /**
     * This and the next three relays each start true, meaning their part of the screen is still
     * pending. Each setter below sets its relay to false once its views are filled.
     */
    private val isSetAutoSleepButton = BehaviorRelay.createDefault(true)

    private val isSetDragSoundButton = BehaviorRelay.createDefault(true)

    private val isSetMyTackleSettingView = BehaviorRelay.createDefault(true)

    private val isSetPincushionValue = BehaviorRelay.createDefault(true)

    /**
     * Has no initial value. It is true from the moment a send starts until success or failure,
     * which blocks repeated clicks and drives the second loading dialog.
     */
    private val isUserConfigSend = BehaviorRelay.create<Boolean>()

    /**
     * Takes the store's connected tackle id each time pincushion data is applied.
     */
    private val connectedTackleId = BehaviorRelay.createDefault<Optional<String>>(None)

    /**
     * Kept apart from disposable so that clearing it in waitCastDataReceived cancels only the
     * pending wait, not the fragment's other subscriptions.
     */
    private var waitCastDataReceivedDispose = CompositeDisposable()

    /**
     * The players are created lazily, on the first click of their drag-sound button, so no sound
     * is loaded unless the user previews it.
     */
    private val dragSound1Lazy = lazy { MediaPlayer.create(context, R.raw.sound_drag_1) }
    private val dragSound2Lazy = lazy { MediaPlayer.create(context, R.raw.sound_drag_2) }
    private val dragSound3Lazy = lazy { MediaPlayer.create(context, R.raw.sound_drag_3) }
    private val dragSound1: MediaPlayer by dragSound1Lazy
    private val dragSound2: MediaPlayer by dragSound2Lazy
    private val dragSound3: MediaPlayer by dragSound3Lazy

    companion object {
        /**
         * Value reported by getAutoSleepValue when none of the three auto-sleep buttons is
         * selected.
         */
        private const val DEFAULT_SETTING_AUTO_SLEEP = 300
        private const val FIREBASE_EVENT_LOG_REEL_SETTING = "NewX_reel_setting"
        private const val FIREBASE_EVENT_LOG_REEL_SETTING_PARAM_AUTO_SLEEP = "autoSleep"
        private const val FIREBASE_EVENT_LOG_REEL_SETTING_PARAM_ALERT_SOUND = "alertSound"
        private const val FIREBASE_EVENT_LOG_REEL_SETTING_PARAM_DEVICE_SOUND = "deviceSound"
        private const val FIREBASE_EVENT_LOG_REEL_SETTING_PARAM_NOTIFICATION = "notification"

        /**
         * Builds the fragment with selectedTackleId stored in its arguments through the generated
         * AutoBundle builder.
         */
        fun create(selectedTackleId: String): MainUnitSettingReelBodySettingFragment {
            return MainUnitSettingReelBodySettingFragmentAutoBundle.builder(selectedTackleId).build()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding must come first, because everything after it reads selectedTackleId. The loading
        // dialogs are subscribed here, before onViewCreated starts changing the loading relays.
        AutoBundle.bind(this)
        manageLoadingFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMainUnitSettingReelBodySettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val isLoginOnLine: Boolean =
            Utils.checkLoginOnlineState(requireContext()) == LoginOnlineState.LoginOnline
        // Offline, all four loading relays become false at once, so the first loading dialog does
        // not wait for them. Online, they stay true until each part has been filled.
        loadingValueInit(isLoginOnLine)
        setOnClickButton()
        subscribeViewChange()
        // The send button's enabled state follows the connected tackle from here on.
        isSendButtonEnabled()
        AnalyticsHelper.Companion.NewX.sendScreenName(getString(R.string.reel_body_setting_screen_name))

    }

    override fun onDestroy() {
        disposable.dispose()
        waitCastDataReceivedDispose.dispose()
        // Only players that were actually created are released; calling value on an uninitialized
        // lazy would create a player just to free it.
        listOf(dragSound1Lazy, dragSound2Lazy, dragSound3Lazy)
            .filter { it.isInitialized() }
            .forEach { it.value?.release() }
        super.onDestroy()
    }

    // region Fragment fun
    private fun subscribeViewChange() {
        // combineLatest waits until all three streams have emitted once, then fires on any change.
        // The myTackles value itself is ignored, and the tackle is looked up again from the
        // offline list. bindToLifecycle ends the subscription at the matching lifecycle event.
        Observables.combineLatest(
            store.myTackles,
            store.pincushionSetting,
            commonReelStore.connectedTackleId,
        )
            .filterByBrake(isResuming())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe { (_, pincushionSetting, connectedTackleId) ->
                myTackle =
                    getMyTacklesOfflineValue(store).firstOrNull { it.tackleId == selectedTackleId }
                        ?: return@subscribe
                // Only a present pincushion setting with a non-null dataDetail updates tackleId
                // and the pincushion value. Otherwise isSetPincushionValue stays true and sending
                // is not possible.
                pincushionSetting
                    .toNullable()
                    ?.dataDetail
                    ?.let {

                        tackleId = myTackle.tackleId
                        this.connectedTackleId.accept(connectedTackleId)
                        setPincushionValue(it)

                    }
            }
            .addTo(disposable)

        // A separate stream for the tackle's own settings. It refreshes the switches and then the
        // auto-sleep and drag-sound buttons.
        store
            .myTackleSettingDetail
            .filterByBrake(isResuming())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle<Optional<MyTackleSettingDetail>>())
            .subscribe { optionalSettingDetail ->
                val entity =
                    getMyTacklesOfflineValue(store).firstOrNull { it.tackleId == selectedTackleId }
                        ?: return@subscribe

                // With no stored setting, the default is shown and becomes the baseline for edit
                // detection.
                myTackleSettingDetail = optionalSettingDetail.toNullable()
                    ?: MyTackleSettingDetail.createDefault()

                setMyTackleSettingView()

                val isLoginOnline: Boolean =
                    (Utils.checkLoginOnlineState(requireContext()) == LoginOnlineState.LoginOnline)

                // Online, the buttons are filled only after the master device settings load
                // successfully. Only success matters, and the returned value is not read.
                // setDragSoundButton reads myTackle, which the other subscription assigns.
                if (isLoginOnline) {
                    getMasterProductSettings(entity)
                } else {
                    setAutoSleepButton()
                    setDragSoundButton()
                }
            }
            .addTo(disposable)
    }

    /**
     * Uses the selected tackle's deviceFormatVersion together with the given tackle's code. If the
     * tackle is not found or has no version, no request is made, and the auto-sleep and drag-sound
     * relays stay true. A failure opens the error screen, or does nothing if the fragment is
     * detached.
     */
    private fun getMasterProductSettings(
        myTackle: NewXMyTackleEntity,
    ) {
        getMyTacklesOfflineValue(store)
            .firstOrNull {
                it.tackleId == selectedTackleId
            }
            ?.deviceFormatVersion
            ?.let { deviceFormatVersion ->
                reelDetailManager
                    .getMasterDeviceSetting(myTackle.tackleCode, deviceFormatVersion)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = { error ->
                            val context = context ?: return@subscribeBy

                            startActivity(
                                NewXErrorActivity.createIntent(
                                    context = context,
                                    title = getString(R.string.title_reel_body_setting),
                                    errorViewErrorCode = NewXErrorViewErrorCode.buildFrom(error, true),
                                )
                            )
                        },
                        onSuccess = {
                            setAutoSleepButton()
                            setDragSoundButton()
                        },
                    )
                    .addTo(disposable)
            }
    }

    /**
     * Stores the detail for the later send and marks the pincushion part as loaded.
     */
    private fun setPincushionValue(pincushionSettingDetail: PincushionSettingDetail) {
        this.pincushionSettingDetail = pincushionSettingDetail
        isSetPincushionValue.accept(false)
    }

    /**
     * Once setDragSoundButton has added its listener to deviceSoundSwitch, setting isChecked here
     * to a different value on a later emission also triggers that listener.
     */
    private fun setMyTackleSettingView() {
        binding.deviceSoundSwitch.isChecked = myTackleSettingDetail.deviceSound
        binding.alertSoundSwitch.isChecked = myTackleSettingDetail.alertSound
        binding.notificationSwitch.isChecked = myTackleSettingDetail.notification
        isSetMyTackleSettingView.accept(false)
    }

    private fun setOnClickButton() {
        binding.sendButton.setOnDebouncedClickListener {
            // While the store is still processing received data, the click waits for cast data (up
            // to 10 seconds) instead of sending immediately.
            if (store.isProcessingAnyReceivedData) {
                waitCastDataReceived()
            } else if (isUserConfigSend.value == true) {
                // 設定の送信中は何もしない

            } else {
                // The flag is set before registering, so a repeat click during the send lands in
                // the do-nothing branch.
                isUserConfigSend.accept(true)
                registerMyTackleSetting()
            }
        }
    }

    /**
     * Only 30, 60 and 300 select a button. Any other stored value leaves all three unselected, so
     * a later send reports DEFAULT_SETTING_AUTO_SLEEP. For example, a stored 120 would be sent as
     * 300.
     */
    private fun setAutoSleepButton() {
        when (myTackleSettingDetail.autoSleep) {
            30 -> {
                binding.autoSleep30sButton.isSelected = true
            }
            60 -> {
                binding.autoSleep1mButton.isSelected = true
            }
            300 -> {
                binding.autoSleep5mButton.isSelected = true
            }
        }

        binding.autoSleep1mButton.setOnClickListener {
            selectedAutoSleepButton(binding.autoSleep1mButton)
        }

        binding.autoSleep30sButton.setOnClickListener {
            selectedAutoSleepButton(binding.autoSleep30sButton)
        }

        binding.autoSleep5mButton.setOnClickListener {
            selectedAutoSleepButton(binding.autoSleep5mButton)
        }

        isSetAutoSleepButton.accept(false)
    }

    /**
     * Makes the three auto-sleep buttons behave as an exclusive group: every button is cleared and
     * then only the tapped one is selected.
     */
    private fun selectedAutoSleepButton(selectedButton: Button) {
        arrayOf(
            binding.autoSleep1mButton,
            binding.autoSleep30sButton,
            binding.autoSleep5mButton,
        )
            .forEach { button ->
                button.isSelected = false
            }

        selectedButton.isSelected = true
    }

    private fun setDragSoundButton() {
        // Casting reels have no drag-sound choice. The section is hidden, and getDragSoundValue
        // returns null for them.
        if (myTackle.reelType == NewXMyTackleReelType.CASTING) {
            binding.dragSoundLayout.visibility = View.GONE
            binding.dragSoundTitle.visibility = View.GONE
        } else {
            // A null dragSound, or a value outside 0 to 2, leaves every drag-sound button
            // unselected.
            when (myTackleSettingDetail.dragSound) {
                0 -> {
                    binding.dragSound1Button.isSelected = true
                }
                1 -> {
                    binding.dragSound2Button.isSelected = true
                }
                2 -> {
                    binding.dragSound3Button.isSelected = true
                }
            }

            // The overlay covers the drag-sound buttons whenever device sound is off.
            binding.overlayView.visibility =
                if (myTackleSettingDetail.deviceSound) View.GONE else View.VISIBLE

            binding.dragSoundLayout.visibility = View.VISIBLE
            binding.dragSoundTitle.visibility = View.VISIBLE

            // デバイス音OFF時に選択していたドラグ音を保持し、ON時に復元する
            var selectedDragSound = myTackleSettingDetail.dragSound ?: 0

            // Turning device sound off saves the current choice through getDragSoundValue (0 when
            // nothing is selected) and clears every button. Turning it back on reselects the saved
            // choice, and any value other than 0 or 1 selects button 3. For example, with button 2
            // picked, off then on reselects button 2. Each call of setDragSoundButton replaces
            // this listener and resets the saved choice to the stored setting.
            binding.deviceSoundSwitch.setOnCheckedChangeListener { _, isON ->
                arrayOf(
                    binding.dragSound1Button,
                    binding.dragSound2Button,
                    binding.dragSound3Button,
                )
                    .forEach { button ->
                        button.isEnabled = isON
                    }

                binding.overlayView.visibility =
                    if (isON) View.GONE else View.VISIBLE

                if (isON.not()) {
                    selectedDragSound = getDragSoundValue() ?: 0

                    arrayOf(
                        binding.dragSound1Button,
                        binding.dragSound2Button,
                        binding.dragSound3Button,
                    )
                        .forEach { button ->
                            button.isSelected = false
                        }
                } else {

                    when (selectedDragSound) {
                        0 -> {
                            binding.dragSound1Button.isSelected = true
                        }
                        1 -> {
                            binding.dragSound2Button.isSelected = true
                        }
                        else -> {
                            binding.dragSound3Button.isSelected = true
                        }
                    }
                }
            }

            // When the stored setting has device sound off, the buttons start disabled and
            // unselected. For a non-casting reel, a send in this state reports dragSound 0, while
            // switching device sound on still restores the stored choice. For example, a stored 2
            // comes back as button 3.
            if (!myTackleSettingDetail.deviceSound) {
                arrayOf(
                    binding.dragSound1Button,
                    binding.dragSound2Button,
                    binding.dragSound3Button,
                )
                    .forEach { button ->
                        button.isEnabled = false
                        button.isSelected = false
                    }
            }

            // Each button selects itself exclusively and plays its preview; the first click
            // creates that player.
            binding.dragSound1Button.setOnClickListener {
                selectedDragSoundButton(binding.dragSound1Button)
                dragSound1.start()
            }

            binding.dragSound2Button.setOnClickListener {
                selectedDragSoundButton(binding.dragSound2Button)
                dragSound2.start()
            }

            binding.dragSound3Button.setOnClickListener {
                selectedDragSoundButton(binding.dragSound3Button)
                dragSound3.start()
            }
        }

        isSetDragSoundButton.accept(false)
    }

    private fun selectedDragSoundButton(selectedButton: Button) {
        arrayOf(
            binding.dragSound1Button,
            binding.dragSound2Button,
            binding.dragSound3Button,
        )
            .forEach { button ->
                button.isSelected = false
            }

        selectedButton.isSelected = true
    }

    /**
     * The final argument is the negation of shouldResetMaximumPulseCount for the same timestamp
     * that the success handler later stores. Errors and success return on the main thread.
     */
    private fun requestUserConfigSend(myTackleSettingDetail: MyTackleSettingDetail) {
        val pincushionSettingDetail = pincushionSettingDetail ?: run {
            isUserConfigSend.accept(false)
            return
        }

        val currentTimeMillis = System.currentTimeMillis()
        manager
            .requestUserConfigSend(
                tackleId,
                myTackleSettingDetail,
                pincushionSettingDetail,
                manager.shouldResetMaximumPulseCount(
                    tackleId,
                    currentTimeMillis,
                )
                    .not(),
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { error ->
                    errorRequestUserConfigSend(error)
                },
                onSuccess = {
                    successRequestUserConfigSend(currentTimeMillis, myTackleSettingDetail)
                },
            )
            .addTo(disposable)
    }

    /**
     * Same flow as requestUserConfigSend, but through the IMZ100 manager. The reset decision still
     * comes from manager.
     */
    private fun requestUserConfigSendForIMZ100(myTackleSettingDetail: MyTackleSettingDetail) {
        val pincushionSettingDetail = pincushionSettingDetail ?: run {
            isUserConfigSend.accept(false)
            return
        }

        val currentTimeMillis = System.currentTimeMillis()
        imZ100ReelManager
            .requestUserConfigSend(
                tackleId,
                myTackleSettingDetail,
                pincushionSettingDetail,
                manager.shouldResetMaximumPulseCount(
                    tackleId,
                    currentTimeMillis,
                )
                    .not(),
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { error ->
                    errorRequestUserConfigSend(error)
                },
                onSuccess = {
                    successRequestUserConfigSend(currentTimeMillis, myTackleSettingDetail)
                },
            )
            .addTo(disposable)
    }

    private fun successRequestUserConfigSend(
        currentMillSecond: Long,
        myTackleSettingDetail: MyTackleSettingDetail,
    ) {
        // The sent value becomes the new baseline, so isEditingMyTackleSetting reads false until
        // the user edits again.
        this@MainUnitSettingReelBodySettingFragment.myTackleSettingDetail = myTackleSettingDetail
        isUserConfigSend.accept(false)
        updateIsDeviceSettingNotSentFlag(false)
        updateLocalStoragemaxrecrod_reset_At()
        updateLocalStorageUpdatedAt()

        // onClickReelSetting is true only when the send started from waitCastDataReceived. In that
        // case the flag is cleared and log data is requested after a one-second timer on the io
        // scheduler.
        if (store.onClickReelSetting.value == true) {
            store.onClickReelSetting.accept(false)
            // 設定送信時、ログを読み込むまでにディレイを持たせるのが目的のタイマー
            Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .subscribeBy(
                    onNext = {
                        requestLogDataSend()
                    }
                )
                .addTo(disposable)
        }
        // Runs after updateLocalStorageUpdatedAt, so the updatedAt that stays saved is the
        // request's start time, not the time written a moment earlier.
        updateIsDeviceSettingNotSentFlag(false, currentMillSecond.toULong())
        // The dialog is skipped if the fragment is detached. Pressing OK re-emits the connected
        // tackle id so the store subscriptions refresh the screen.
        context?.let { context ->
            AlertDialog.Builder(context)
                .setTitle(R.string.main_unit_setting_sending_completion_title)
                .setMessage(R.string.main_unit_setting_sending_completion_message)
                .setPositiveButton(R.string.newx_alert_dialog_ok) { _, _ ->
                    updateTackleInformationImmediately()
                }
                .create()
                .show()
        }

    }

    /**
     * Both flags are reset so the user can send again. Only a NewXBLECommunicationException that
     * maps to an error code opens the error screen; any other error is only logged.
     */
    private fun errorRequestUserConfigSend(error: Throwable) {
        Logger.e(error, "requestUserConfigSend failed")
        isUserConfigSend.accept(false)
        store.onClickReelSetting.accept(false)

        (error as? NewXBLECommunicationException)
            ?.let { NewXErrorViewErrorCode.buildFromNewXBLECommunicationException(it) }
            ?.let { code ->
                val context = context ?: return@let
                startActivity(
                    NewXErrorActivity.createIntent(
                        context = context,
                        title = getString(R.string.title_reel_body_setting),
                        errorViewErrorCode = code,
                    )
                )
            }
    }

    /**
     * Reads the current UI into a new setting, keeping the old formatVersion, and logs an
     * analytics event. Offline, it goes straight to local save and reel send. Online, it registers
     * with the server first: a network failure or an unauthorized result falls back to the offline
     * path, any other error resets the flags and opens the error screen, and completion continues
     * with a successful upload.
     */
    private fun registerMyTackleSetting() {
        val autoSleep = getAutoSleepValue()
        val dragSound = getDragSoundValue()
        val alertSound = binding.alertSoundSwitch.isChecked
        val deviceSound = binding.deviceSoundSwitch.isChecked
        val notification = binding.notificationSwitch.isChecked

        val editMyTackleSetting = MyTackleSettingDetail(
            formatVersion = myTackleSettingDetail.formatVersion,
            autoSleep = autoSleep,
            alertSound = alertSound,
            deviceSound = deviceSound,
            notification = notification,
            dragSound = dragSound
        )

        Bundle().apply {
            putInt(FIREBASE_EVENT_LOG_REEL_SETTING_PARAM_AUTO_SLEEP, autoSleep)
            putBoolean(FIREBASE_EVENT_LOG_REEL_SETTING_PARAM_ALERT_SOUND, binding.alertSoundSwitch.isChecked)
            putBoolean(FIREBASE_EVENT_LOG_REEL_SETTING_PARAM_DEVICE_SOUND, binding.deviceSoundSwitch.isChecked)
            putBoolean(FIREBASE_EVENT_LOG_REEL_SETTING_PARAM_NOTIFICATION, binding.notificationSwitch.isChecked)
            // An empty string is sent when no tackle is connected.
            putString("tackleID", commonReelStore.connectedTackleId.value?.toNullable() ?: "")
            AnalyticsHelper.Companion.NewX.sendEvent(FIREBASE_EVENT_LOG_REEL_SETTING, this)
        }

        val isLoginOnline =
            (Utils.checkLoginOnlineState(requireContext()) == LoginOnlineState.LoginOnline)

        if (isLoginOnline.not()) {

            saveMyTackleSettingLocalAndSendReel(editMyTackleSetting, false)

        } else {

            reelDetailManager
                .registerMyTackleSetting(tackleId, editMyTackleSetting)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { error ->
                        Logger.e("registerMyTackleSetting failed")
                        val code = NewXErrorViewErrorCode.buildFrom(error)

                        when (code) {

                            is NewXErrorViewErrorCode.NetworkFailure,
                            is NewXErrorViewErrorCode.Unauthorized -> {

                                saveMyTackleSettingLocalAndSendReel(editMyTackleSetting, false)
                            }

                            else -> {
                                store.onClickReelSetting.accept(false)
                                isUserConfigSend.accept(false)

                                val context = context ?: return@subscribeBy
                                startActivity(
                                    NewXErrorActivity.createIntent(
                                        context = context,
                                        title = getString(R.string.title_reel_body_setting),
                                        errorViewErrorCode = NewXErrorViewErrorCode.buildFrom(error),
                                    )
                                )
                            }
                        }
                    },
                    onComplete = {
                        // 更新成功時
                        saveMyTackleSettingLocalAndSendReel(editMyTackleSetting, true)
                    }
                )
                .addTo(disposable)
        }
    }

    /**
     * The first dialog is driven by the four fill relays, and the second only by isUserConfigSend,
     * so an initial load and a send each show their own loading state.
     */
    private fun manageLoadingFragment() {
        val loadingConditions = listOf(
            isSetAutoSleepButton,
            isSetDragSoundButton,
            isSetPincushionValue,
            isSetMyTackleSettingView,
        )
        NewXLoadingDialogFragment
            .subscribePresentingLoading(
                fragmentManager = childFragmentManager,
                conditions = loadingConditions,
                isResuming = isResuming(),
            )
            .addTo(disposable)

        NewXLoadingDialogFragment
            .subscribePresentingLoading(
                fragmentManager = childFragmentManager,
                conditions = listOf(isUserConfigSend),
                isResuming = isResuming(),
            )
            .addTo(disposable)
    }

    /**
     * Sets the four fill relays together; the caller passes the online state.
     */
    private fun loadingValueInit(isLoading: Boolean) {
        isSetAutoSleepButton.accept(isLoading)
        isSetDragSoundButton.accept(isLoading)
        isSetMyTackleSettingView.accept(isLoading)
        isSetPincushionValue.accept(isLoading)
    }

    /**
     * The button is enabled only when the connected tackle equals selectedTackleId. With None,
     * toNullable gives null, so the button is disabled.
     */
    private fun isSendButtonEnabled() {
        commonReelStore
            .connectedTackleId
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe { connectedTackleId ->
                binding.sendButton.isEnabled =
                    connectedTackleId.toNullable() == selectedTackleId
            }
            .addTo(disposable)
    }
    // endregion

    // region getValue fun
    private fun getAutoSleepValue(): Int {
        // If more than one button is selected, the first match wins in the order 30s, 1m, 5m.
        return when {
            binding.autoSleep30sButton.isSelected -> 30
            binding.autoSleep1mButton.isSelected -> 60
            binding.autoSleep5mButton.isSelected -> 300
            else -> DEFAULT_SETTING_AUTO_SLEEP
        }
    }

    private fun getDragSoundValue(): Int? {
        // Returns null for casting reels. For other reels, no selection counts as 0.
        return if (myTackle.reelType == NewXMyTackleReelType.CASTING) {
            null
        } else {
            when {
                binding.dragSound1Button.isSelected -> 0
                binding.dragSound2Button.isSelected -> 1
                binding.dragSound3Button.isSelected -> 2
                else -> 0
            }
        }


    }
    // endregion

    // region Local storage
    private fun updateIsDeviceSettingNotSentFlag(
        isDeviceSettingNotSent: Boolean,
        currentMillSecond: ULong = BleBondedDevice.NO_UPDATED_AT
    ) {
        // Nothing happens if no bonded device is stored for selectedTackleId. updatedAt is written
        // only when a value other than NO_UPDATED_AT is passed, so the default call changes just
        // the not-sent flag.
        val context = requireContext()
        val localStorage = BleDeviceLocalStorage(context)
        val bondedDevice = localStorage
            .getBondedDevice(selectedTackleId)
            ?: return
        bondedDevice.isDeviceSettingNotSent = isDeviceSettingNotSent

        if (currentMillSecond != BleBondedDevice.NO_UPDATED_AT) {
            bondedDevice.updatedAt = currentMillSecond
        }

        BleDeviceLocalStorage(requireContext()).saveBondedDevice(bondedDevice)
    }

    /**
     * Stamps the bonded device with the current time, or does nothing if the device is not stored.
     */
    private fun updateLocalStorageUpdatedAt() {

        val context = requireContext()
        val localStorage = BleDeviceLocalStorage(context)
        val bondedDevice = localStorage
            .getBondedDevice(selectedTackleId)
            ?: return

        bondedDevice.updatedAt = System.currentTimeMillis().toULong()
        BleDeviceLocalStorage(requireContext()).saveBondedDevice(bondedDevice)
    }

    /**
     * Stamps maxrecrod_reset_At with the current time, or does nothing if the bonded device is not
     * stored.
     */
    private fun updateLocalStoragemaxrecrod_reset_At() {
        val context = requireContext()
        val localStorage = BleDeviceLocalStorage(context)
        val bondedDevice = localStorage
            .getBondedDevice(selectedTackleId)
            ?: return

        bondedDevice.maxrecrod_reset_At = System.currentTimeMillis().toULong()
        BleDeviceLocalStorage(requireContext()).saveBondedDevice(bondedDevice)
    }
    // endregion

    // region for MainUnitSettingFragment public fun
    private fun updateTackleInformationImmediately() {
        // Pushes the current value back into the relay, or None if it has none. Subscribers such
        // as the combined stream and isSendButtonEnabled run again without the connection
        // changing.
        commonReelStore.connectedTackleId.accept(commonReelStore.connectedTackleId.value ?: None)
    }

    /**
     * Builds the same setting that registerMyTackleSetting would send and compares it with the
     * baseline. It needs the view and myTackleSettingDetail to be set, and for non-casting reels
     * myTackle as well.
     */
    val isEditingMyTackleSetting: Boolean get() {
        val autoSleep = getAutoSleepValue()
        val dragSound = getDragSoundValue()
        val alertSound = binding.alertSoundSwitch.isChecked
        val deviceSound = binding.deviceSoundSwitch.isChecked
        val notification = binding.notificationSwitch.isChecked

        val editMyTackleSetting = MyTackleSettingDetail(
            formatVersion = myTackleSettingDetail.formatVersion,
            autoSleep = autoSleep,
            alertSound = alertSound,
            deviceSound = deviceSound,
            notification = notification,
            dragSound = dragSound,
        )

        return (this.myTackleSettingDetail == editMyTackleSetting).not()
    }
    // endregion

    private fun waitCastDataReceived() {
        // Marks the send as started from this wait path, so the success handler then requests log
        // data. Any earlier wait is cancelled before the new one starts.
        store.onClickReelSetting.accept(true)

        waitCastDataReceivedDispose.clear()
        isUserConfigSend.accept(true)

        // The first event within 10 seconds registers the setting and clears this wait, so later
        // events don't register again. A timeout, or any error from the stream, resets both flags
        // and opens the TackleIsBusy error screen.
        store.castDataReceivedOrFailure
            .timeout(10L, TimeUnit.SECONDS)
            .subscribe(
                {
                    registerMyTackleSetting()
                    waitCastDataReceivedDispose.clear()
                }, {
                    isUserConfigSend.accept(false)
                    store.onClickReelSetting.accept(false)
                    context?.let { context ->
                        startActivity(
                            NewXErrorActivity.createIntent(
                                context = context,
                                title = getString(R.string.title_reel_body_setting),
                                errorViewErrorCode = NewXErrorViewErrorCode.TackleIsBusy,
                            )
                        )
                    }
                }
            )
            .addTo(waitCastDataReceivedDispose)
    }

    // region private
    private fun requestLogDataSend() {
        // No request is made while log data is still being received. Casting reels ask manager,
        // and all other reels ask imZ100ReelManager.
        val logStatus = store.logDataStatusValue
        if (logStatus == NewXLogDataStatus.Receiving) {
            // ログデータ受信中のため処理しない
            return
        }

        if (myTackle.reelType == NewXMyTackleReelType.CASTING) {
            manager.requestLogDataSend()
        } else {
            imZ100ReelManager.requestLogDataSend()
        }

    }

    /**
     * Marks the bonded device as not sent until the reel request succeeds. When the upload did not
     * happen, the registration input is queued with the restoration manager. In both cases the
     * setting is saved for its reel type and then sent to the reel. The save runs asynchronously,
     * and the reel request does not wait for it.
     */
    private fun saveMyTackleSettingLocalAndSendReel(
        editMyTackleSetting: MyTackleSettingDetail,
        isLoginOnlineSuccess: Boolean,
    ) {
        // The time is formatted in UTC as "uuuu-MM-dd HH:mm". HH is hour of day 0 to 23, so
        // midnight prints as 00.
        val now = DateTimeFormatter
            .ofPattern("uuuu-MM-dd HH:mm")
            .format(LocalDateTime.now(ZoneOffset.UTC))


        updateIsDeviceSettingNotSentFlag(true)

        // アップロードできなかった場合
        if (!isLoginOnlineSuccess) {

            val input = editMyTackleSetting.createRegisterMyTackleSettingInput(selectedTackleId)
            MReelManager.getInstance().mrAmplifyRestorationManager.add(
                MReelRegisterMyTackleSettingMutationRestorationObject(
                    input
                )
            )

            if (myTackle.reelType == NewXMyTackleReelType.CASTING) {
                // IMZ 設定値をローカルストレージに保存
                saveReelSettingIMZ(
                    reelSetting = editMyTackleSetting,
                    uploadedAt = if (isLoginOnlineSuccess) now else ""
                )
                requestUserConfigSend(editMyTackleSetting)
            } else {
                // IMZ-100 設定値をローカルストレージに保存
                saveReelSettingIMZ100(
                    reelSetting = editMyTackleSetting,
                    uploadedAt = if (isLoginOnlineSuccess) now else ""
                )
                requestUserConfigSendForIMZ100(editMyTackleSetting)
            }
        } else {
            if (myTackle.reelType == NewXMyTackleReelType.CASTING) {
                // IMZ 設定値をローカルストレージに保存
                saveReelSettingIMZ(
                    reelSetting = editMyTackleSetting,
                    uploadedAt = if (isLoginOnlineSuccess) now else ""
                )
                requestUserConfigSend(editMyTackleSetting)
            } else {
                // IMZ-100 設定値をローカルストレージに保存
                saveReelSettingIMZ100(
                    reelSetting = editMyTackleSetting,
                    uploadedAt = if (isLoginOnlineSuccess) now else ""
                )
                requestUserConfigSendForIMZ100(editMyTackleSetting)
            }
        }
    }

    /**
     * リールの設定変更時にリールの設定値保存
     * @param reelSetting　リールの情報
     * @param uploadedAt リールの設定値を最後にアップロード/保存した日時
     */
    private fun saveReelSettingIMZ(reelSetting: MyTackleSettingDetail, uploadedAt: String) {
        // Reads the existing row for the tackle. If there is one, its params are replaced, and
        // uploadedAt changes only when a non-empty value is passed. Room's EmptyResultSetException
        // means there is no row, so a new one is inserted with the local Cognito identity. Other
        // read errors are ignored, and update and insert errors are swallowed by onErrorComplete.
        val newXSettingDao = MReelManager.getInstance().localStorageRepository.newXSettingDao

        val userName = CognitoFetchHelper.getLocalCognitoIdentity()

        newXSettingDao
            .get(selectedTackleId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { settingsEntity ->
                    // カラムがある(レコードがすでにある)場合
                    settingsEntity.apply {
                        // アップロード済みの場合のみ更新日付も保存
                        if (uploadedAt.isNotEmpty()) {
                            this.uploadedAt = uploadedAt
                        }
                        reelSettingParams = reelSetting.toCrypticParamsIMZ()
                    }

                    newXSettingDao.update(settingsEntity)

                        .subscribeOn(Schedulers.io())
                        .onErrorComplete()
                        .subscribe()
                        .addTo(disposable)
                },
                onError = { error ->
                    if (error is EmptyResultSetException) {
                        val settingsEntity = NewXSetting.create(
                            tackleId = selectedTackleId,
                            cognitoId = userName,
                            uploadedAt = uploadedAt
                        ).apply {
                            reelSettingParams = reelSetting.toCrypticParamsIMZ()
                        }
                        newXSettingDao
                            .insert(settingsEntity)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .onErrorComplete()
                            .subscribe()
                            .addTo(disposable)
                    }
                }
            )
            .addTo(disposable)
    }

    /**
     * IMZ-100リールの設定変更時に各リールの設定値保存
     * @param reelSetting　リールの情報
     * @param uploadedAt リールの設定値を最後にアップロード/保存した日時
     */
    private fun saveReelSettingIMZ100(
        reelSetting: MyTackleSettingDetail,
        uploadedAt: String
    ) {
        // Same read, update-or-insert flow as saveReelSettingIMZ, but it uses the IMZ100 table and
        // the IMZ100 parameter form.
        val imz100SettingDao = MReelManager.getInstance().localStorageRepository.imz100SettingDao

        val userName = CognitoFetchHelper.getLocalCognitoIdentity()

        imz100SettingDao
            .get(selectedTackleId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { settingsEntity ->
                    // カラムがある(レコードがすでにある)場合
                    settingsEntity.apply {
                        // アップロード済みの場合のみ更新日付も保存
                        if (uploadedAt.isNotEmpty()) {
                            this.uploadedAt = uploadedAt
                        }
                        reelSettingParams = reelSetting.toCrypticParamsIMZ100()
                    }

                    imz100SettingDao.update(settingsEntity)
                        .subscribeOn(Schedulers.io())
                        .onErrorComplete()
                        .subscribe()
                        .addTo(disposable)
                },
                onError = { error ->
                    if (error is EmptyResultSetException) {
                        val settingsEntity = IMZ100Setting.create(
                            tackleId = selectedTackleId,
                            cognitoId = userName,
                            uploadedAt = uploadedAt
                        ).apply {
                            reelSettingParams = reelSetting.toCrypticParamsIMZ100()
                        }
                        imz100SettingDao
                            .insert(settingsEntity)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .onErrorComplete()
                            .subscribe()
                            .addTo(disposable)
                    }
                }
            )
            .addTo(disposable)
    }
    // endregion

}
