/*
 * Shows and edits the wearable alarm settings of one tackle: a master alarm switch, vibration,
 * depth alarm sounds for rising (up) and falling (fl), and a drag sound. On each resume the stored
 * parameters are fetched from the GraphQL repository when online, falling back to the local Room
 * row on any error, or read from that row directly when logged out or offline. initView then maps
 * them onto switches and selectable buttons. Each user change calls register, which reads the UI
 * back into a new parameter object, upserts the local row, sends it to the server or queues a
 * restoration mutation, and passes it to MReelManager. A store subscription keeps the tackle
 * header in step with the connected tackle id.
 */
package com.lanvalin.official.mreel.fragment.setting

import android.content.Context
import android.os.Bundle
import android.os.VibrationEffect
import android.os.VibratorManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.room.EmptyResultSetException
import com.lanvalin.official.R
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.activity.NewXErrorActivity
import com.lanvalin.official.common.ReelConnectableFragment
import com.lanvalin.official.databinding.FragmentMreelSettingWearableBinding
import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.mreel.MReelRegisterMyTackleSettingMutationRestorationObject
import com.lanvalin.official.mreel.database.user.MReelUserOfflineSetting
import com.lanvalin.official.mreel.database.user.MReelUserOfflineSettingReelWearableCrypticParams
import com.lanvalin.official.mreel.database.user.MReelUserOfflineSettingReelWearableCrypticParams.DepthAlarmSoundFlType
import com.lanvalin.official.mreel.database.user.MReelUserOfflineSettingReelWearableCrypticParams.DepthAlarmSoundUpType
import com.lanvalin.official.mreel.database.user.MReelUserOfflineSettingReelWearableCrypticParams.DragSoundType
import com.lanvalin.official.mreel.model.entity.setting.MReelMyTackleWearableSetting
import com.lanvalin.official.mreel.utils.hideKeyboard
import com.lanvalin.official.mreel.utils.toInt
import com.lanvalin.official.newx.fragment.NewXLoadingDialogFragment
import com.lanvalin.official.newx.model.NewXErrorViewErrorCode
import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity
import com.lanvalin.official.newx.model.entity.setting.MyTackleSettingDataCode
import com.lanvalin.official.newx.store.NewXStore
import com.lanvalin.official.newx.utils.filterByBrake
import com.lanvalin.official.repository.GraphQLQueryRepository
import com.lanvalin.official.utils.AmplifyManager
import com.lanvalin.official.utils.ConnectingSystemLifecycleObserver
import com.lanvalin.official.utils.LoginOnlineState
import com.lanvalin.official.utils.ScreenBrightnessManager
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.utils.isLogoutOrOffline
import com.lanvalin.official.utils.isResuming
import com.lanvalin.official.webapi.request.CognitoFetchHelper
import com.zalnevex.autobundle.AutoBundle
import com.zalnevex.autobundle.AutoBundleField
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Subclass of ReelConnectableFragment; mrManager, commonReelStore, connectOrDisconnectToMyTackle
 * and bindToLifecycle are used here without being declared in this class.
 */
class MReelSettingWearableFragment : ReelConnectableFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter throws a
     * NullPointerException outside that window, so asynchronous callbacks that may arrive later
     * check _binding first.
     */
    private var _binding: FragmentMreelSettingWearableBinding? = null
    private val binding: FragmentMreelSettingWearableBinding get() = _binding!!
    /**
     * Holds every Rx subscription made here; it is disposed in onDestroy rather than
     * onDestroyView, so a callback can still arrive after the view is gone.
     */
    private val disposable = CompositeDisposable()
    /**
     * Working copy of the settings last passed to initView; the change* methods write the chosen
     * types into it, and enableDepthButton and enableDragButton read it back to restore the
     * selection when a section is switched on again. register builds its own object from the UI
     * instead of using this field.
     */
    private var params = MReelUserOfflineSettingReelWearableCrypticParams()
    /**
     * Lazy because requireContext only succeeds once the fragment is attached, which is true by
     * the time the first request runs from onResume.
     */
    private val graphQLQueryRepository: GraphQLQueryRepository by lazy {
        GraphQLQueryRepository(requireContext())
    }

    /**
     * Shared by getMyTackleSettings and registerMyTackleSetting: while it is true, either one
     * returns at once, so only one of those requests is in flight. Both success and error
     * callbacks reset it.
     */
    private var isLoading = false

    /**
     * Filled from the fragment arguments by AutoBundle.bind in onViewCreated; reading it earlier
     * throws because it is lateinit. Every lookup passes it through Utils.getEffectiveId before
     * matching tackles or database rows.
     */
    @AutoBundleField
    lateinit var selectedTackleId: String

    companion object {
        /**
         * Tag for the loading dialog on childFragmentManager, so each presentLoadingDialog call is
         * matched by a dismissLoadingDialog on the same dialog.
         */
        const val MREEL_SETTING_WEARABLE_FRAGMENT_TAG = "MReelSettingWearableFragmentTag"
        /**
         * Builds the fragment with the tackle id stored in its arguments through the generated
         * builder, so AutoBundle.bind can restore it, including after recreation.
         */
        fun create(selectedTackleId: String): MReelSettingWearableFragment {
            return MReelSettingWearableFragmentAutoBundle.builder(selectedTackleId).build()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMreelSettingWearableBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before anything reads selectedTackleId; the listeners, the store subscription
        // and the load in onResume all come after it.
        AutoBundle.bind(this)

        setupClickListener()
        subscribeStore()
        setUpOnBackPressedObserver()
    }

    /**
     * Back presses pop this fragment off the parent back stack, as the return button does. The
     * observer is added to viewLifecycleOwner, so it lives only as long as the view. The host must
     * be a NewXActivity, or the cast throws.
     */
    private fun setUpOnBackPressedObserver() {
        val activity = activity as NewXActivity
        val observer = ConnectingSystemLifecycleObserver(activity as NewXActivity)
        observer.setOnBackPressedListener(object : ConnectingSystemLifecycleObserver.OnBackPressedListener {
            override fun onBackPressed() {
                parentFragmentManager.popBackStack()
            }
        })
        if (activity != null) {
            viewLifecycleOwner.lifecycle.addObserver(observer)
        }
    }

    /**
     * Wires the Bluetooth icon, the four switches and all sound buttons. Switch listeners call
     * register only when compoundButton.isPressed, so checked-state changes made by code
     * (initView, or the master switch cascading to the child switches) update the UI without
     * saving. Sound button clicks always save.
     */
    private fun setupClickListener() {
        // Online, the tackle is taken from NewXStore; offline, from the tackles built from local
        // storage. Either way the one matching the effective id is used, and a tap with no match
        // does nothing.
        binding.myTackleLayout.setOnTapBluetoothIcon {
            val myTackle = if (Utils.checkLoginOnlineState(requireContext()) == LoginOnlineState.LoginOnline) {
                val effectiveId = Utils.getEffectiveId(requireContext(), selectedTackleId)
                NewXStore.instance.myTacklesValue.firstOrNull { it.tackleId == effectiveId } ?: return@setOnTapBluetoothIcon
            } else {
                //オフライン
                val myTackles = mrManager.localStorageRepository.createOfflineMyTackles()
                // Every offline tackle gets its local-storage update time from the host activity
                // before one is chosen, since this copy is built fresh from storage.
                myTackles.forEach {
                    it.updatedAtLocalStorage = (activity as NewXActivity).getUpdatedAtLocalStorage(it.tackleId)
                }
                // When offline, the stored tackle matched by the effective id is used. If there is
                // no match, the tap does nothing.
                val effectiveId = Utils.getEffectiveId(requireContext(), selectedTackleId)
                myTackles.firstOrNull { it.tackleId == effectiveId } ?: return@setOnTapBluetoothIcon
            }

            connectOrDisconnectToMyTackle(myTackle)
        }

        // The master switch drives both sections: overlays cover them when it is off, their
        // switches are enabled only when it is on, and both are forced to its state. Setting a
        // child switch fires that switch's own listener, which enables or disables its buttons;
        // that listener does not save because the child was not pressed. For example, turning the
        // alarm off deselects all depth and drag buttons before register saves NONE everywhere.
        binding.alarm.switchButton.setOnCheckedChangeListener { compoundButton, isChecked ->
            binding.depthAlarm.buttonLayout.showsOverlayView = !isChecked
            binding.dragSound.buttonLayout.showsOverlayView = !isChecked
            binding.depthAlarm.switchView.switchButton.isEnabled = isChecked
            binding.dragSound.switchView.switchButton.isEnabled = isChecked
            binding.depthAlarm.switchView.switchButton.isChecked = isChecked
            binding.dragSound.switchView.switchButton.isChecked = isChecked
            // isPressed is true only while the user is touching the switch, so changes made by
            // code do not save.
            if (compoundButton.isPressed) {
                register()
            }
        }
        // Any change to checked gives a 300 ms one-shot vibration at default amplitude, including
        // when initView sets the switch, because only the save is gated by isPressed.
        // VibratorManager exists from API level 31; the safe cast and null-safe calls skip the
        // vibration when it is unavailable.
        binding.vibration.switchButton.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (isChecked) {
                val vibratorManager = requireContext().getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager
                vibratorManager?.defaultVibrator?.vibrate(VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE))
            }
            if (compoundButton.isPressed) {
                register()
            }
        }
        // Switching the depth section on re-enables its eight buttons and restores the selection
        // saved in params; switching it off disables and deselects them.
        binding.depthAlarm.switchView.switchButton.setOnCheckedChangeListener {compoundButton, isChecked ->
            if (isChecked) {
                enableDepthButton()
            } else {
                disableDepthButton()
            }
            if (compoundButton.isPressed) {
                register()
            }
        }
        // Same pattern for the drag section and its three buttons.
        binding.dragSound.switchView.switchButton.setOnCheckedChangeListener {compoundButton, isChecked ->
            if (isChecked) {
                enableDragButton()
            } else {
                disableDragButton()
            }
            if (compoundButton.isPressed) {
                register()
            }
        }
        // One listener serves all four rising-depth buttons: it records the chosen type in params
        // and updates the selection, then plays a preview sound for every button except button0.
        val depthUpButtonClickListener = View.OnClickListener {
            when (it) {
                binding.depthAlarm.upButtonView.button0 -> {
                    changeDepthUpButton(DepthAlarmSoundUpType.Type0)
                }
                binding.depthAlarm.upButtonView.button1 -> {
                    changeDepthUpButton(DepthAlarmSoundUpType.Type1)
                    mrManager.playSound(R.raw.sound_debs_fl1, lifecycleScope)
                }
                binding.depthAlarm.upButtonView.button3 -> {
                    changeDepthUpButton(DepthAlarmSoundUpType.Type3)
                    mrManager.playSound(R.raw.sound_debs_fl3, lifecycleScope)
                }
                binding.depthAlarm.upButtonView.button5 -> {
                    changeDepthUpButton(DepthAlarmSoundUpType.Type5)
                    mrManager.playSound(R.raw.sound_debs_fl5, lifecycleScope)
                }
            }
            // register runs after the selection change so it reads the updated isSelected states.
            register()
        }
        binding.depthAlarm.upButtonView.button0.setOnClickListener(depthUpButtonClickListener)
        binding.depthAlarm.upButtonView.button1.setOnClickListener(depthUpButtonClickListener)
        binding.depthAlarm.upButtonView.button3.setOnClickListener(depthUpButtonClickListener)
        binding.depthAlarm.upButtonView.button5.setOnClickListener(depthUpButtonClickListener)
        // Same handling for the four falling-depth buttons, with their own type enum.
        val depthFLButtonClickListener = View.OnClickListener {
            when (it) {
                binding.depthAlarm.flButtonView.button0 -> {
                    changeDepthFlButton(DepthAlarmSoundFlType.Type0)
                }
                binding.depthAlarm.flButtonView.button1 -> {
                    changeDepthFlButton(DepthAlarmSoundFlType.Type1)
                    mrManager.playSound(R.raw.sound_debs_fl1, lifecycleScope)
                }
                binding.depthAlarm.flButtonView.button3 -> {
                    changeDepthFlButton(DepthAlarmSoundFlType.Type3)
                    mrManager.playSound(R.raw.sound_debs_fl3, lifecycleScope)
                }
                binding.depthAlarm.flButtonView.button5 -> {
                    changeDepthFlButton(DepthAlarmSoundFlType.Type5)
                    mrManager.playSound(R.raw.sound_debs_fl5, lifecycleScope)
                }
            }
            register()
        }
        binding.depthAlarm.flButtonView.button0.setOnClickListener(depthFLButtonClickListener)
        binding.depthAlarm.flButtonView.button1.setOnClickListener(depthFLButtonClickListener)
        binding.depthAlarm.flButtonView.button3.setOnClickListener(depthFLButtonClickListener)
        binding.depthAlarm.flButtonView.button5.setOnClickListener(depthFLButtonClickListener)
        // The drag section has only three buttons and no zero option; each plays its own preview
        // before saving.
        val dragSoundButtonClickListener = View.OnClickListener {
            when (it) {
                binding.dragSound.button1 -> {
                    changeDragButton(DragSoundType.Type1)
                    mrManager.playSound(R.raw.sound_drag_1, lifecycleScope)
                }
                binding.dragSound.button2 -> {
                    changeDragButton(DragSoundType.Type2)
                    mrManager.playSound(R.raw.sound_drag_2, lifecycleScope)

                }
                binding.dragSound.button3 -> {
                    changeDragButton(DragSoundType.Type3)
                    mrManager.playSound(R.raw.sound_drag_3, lifecycleScope)
                }
            }
            register()
        }
        binding.dragSound.button1.setOnClickListener(dragSoundButtonClickListener)
        binding.dragSound.button2.setOnClickListener(dragSoundButtonClickListener)
        binding.dragSound.button3.setOnClickListener(dragSoundButtonClickListener)

        binding.returnButton.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
    }

    /**
     * Re-enables all eight depth buttons and reselects from params. Writing those same values back
     * into params is harmless. If params holds NONE for a row, button0 of that row is selected.
     */
    private fun enableDepthButton() {
        val depthButtons = listOf(
            binding.depthAlarm.upButtonView.button0,
            binding.depthAlarm.upButtonView.button1,
            binding.depthAlarm.upButtonView.button3,
            binding.depthAlarm.upButtonView.button5,
            binding.depthAlarm.flButtonView.button0,
            binding.depthAlarm.flButtonView.button1,
            binding.depthAlarm.flButtonView.button3,
            binding.depthAlarm.flButtonView.button5,
        )
        depthButtons.forEach {
            it.isEnabled = true
        }
        // NONE and Type0 both select button0. For example, params with up = NONE and fl = Type3
        // selects up button0 and fl button3.
        changeDepthUpButton(params.depthAlarmSoundUp)
        changeDepthFlButton(params.depthAlarmSoundFl)
        binding.depthAlarm.buttonLayout.showsOverlayView = false
    }
    /**
     * Disables and deselects all eight buttons but leaves params unchanged, so a later
     * enableDepthButton restores the previous choice.
     */
    private fun disableDepthButton() {
        val depthButtons = listOf(
            binding.depthAlarm.upButtonView.button0,
            binding.depthAlarm.upButtonView.button1,
            binding.depthAlarm.upButtonView.button3,
            binding.depthAlarm.upButtonView.button5,
            binding.depthAlarm.flButtonView.button0,
            binding.depthAlarm.flButtonView.button1,
            binding.depthAlarm.flButtonView.button3,
            binding.depthAlarm.flButtonView.button5,
        )
        depthButtons.forEach {
            it.isEnabled = false
            it.isSelected = false
        }
        binding.depthAlarm.buttonLayout.showsOverlayView = true
    }

    /**
     * initView calls this before assigning the new params object, so its writes land on the
     * previous object and only the reset button selection carries over.
     */
    private fun resetDepthButton() {
        changeDepthUpButton(DepthAlarmSoundUpType.Type0)
        changeDepthFlButton(DepthAlarmSoundFlType.Type0)
    }

    /**
     * A non-null type is stored in params; null leaves params unchanged. Selection follows the
     * argument: NONE or Type0 selects button0, and null selects no button in the row.
     */
    private fun changeDepthUpButton(selectedDepthUp: DepthAlarmSoundUpType?) {
        selectedDepthUp?.let {
            params.depthAlarmSoundUp = it
        }
        binding.depthAlarm.upButtonView.button0.isSelected = (selectedDepthUp == DepthAlarmSoundUpType.NONE) || (selectedDepthUp == DepthAlarmSoundUpType.Type0)
        binding.depthAlarm.upButtonView.button1.isSelected = selectedDepthUp == DepthAlarmSoundUpType.Type1
        binding.depthAlarm.upButtonView.button3.isSelected = selectedDepthUp == DepthAlarmSoundUpType.Type3
        binding.depthAlarm.upButtonView.button5.isSelected = selectedDepthUp == DepthAlarmSoundUpType.Type5
    }

    /**
     * Mirror of changeDepthUpButton for the falling row, with DepthAlarmSoundFlType.
     */
    private fun changeDepthFlButton(selectedDepthFl: DepthAlarmSoundFlType?) {
        selectedDepthFl?.let {
            params.depthAlarmSoundFl = it
        }
        binding.depthAlarm.flButtonView.button0.isSelected = (selectedDepthFl == DepthAlarmSoundFlType.NONE) || (selectedDepthFl == DepthAlarmSoundFlType.Type0)
        binding.depthAlarm.flButtonView.button1.isSelected = selectedDepthFl == DepthAlarmSoundFlType.Type1
        binding.depthAlarm.flButtonView.button3.isSelected = selectedDepthFl == DepthAlarmSoundFlType.Type3
        binding.depthAlarm.flButtonView.button5.isSelected = selectedDepthFl == DepthAlarmSoundFlType.Type5
    }

    /**
     * The drag row has no zero button, so None selects button1, like Type1; null stores nothing
     * and selects no button.
     */
    private fun changeDragButton(selectedDrag: DragSoundType?) {
        selectedDrag?.let {
            params.dragSound = it
        }
        binding.dragSound.button1.isSelected = selectedDrag == DragSoundType.Type1 || selectedDrag == DragSoundType.None
        binding.dragSound.button2.isSelected = selectedDrag == DragSoundType.Type2
        binding.dragSound.button3.isSelected = selectedDrag == DragSoundType.Type3
    }
    /**
     * Re-enables the three drag buttons, restores the selection from params.dragSound and removes
     * the overlay.
     */
    private fun enableDragButton() {
        val dragButtons = listOf(
            binding.dragSound.button1,
            binding.dragSound.button2,
            binding.dragSound.button3,
        )
        dragButtons.forEach {
            it.isEnabled = true
        }
        changeDragButton(params.dragSound)
        binding.dragSound.buttonLayout.showsOverlayView = false
    }
    /**
     * Disables and deselects the three drag buttons; params.dragSound keeps its value for the next
     * enable.
     */
    private fun disableDragButton() {
        val dragButtons = listOf(
            binding.dragSound.button1,
            binding.dragSound.button2,
            binding.dragSound.button3,
        )
        dragButtons.forEach {
            it.isEnabled = false
            it.isSelected = false
        }
        binding.dragSound.buttonLayout.showsOverlayView = true
    }
    /**
     * Saves the settings currently shown. A depth type is read from the selected buttons only when
     * both the master and depth switches are on, and the drag type only when the master and drag
     * switches are on; otherwise NONE or None is saved. A section that is on with no button
     * selected also saves NONE or None. For example, alarm on, depth on, up button3 and fl button0
     * selected, drag off gives up = Type3, fl = Type0, drag = None.
     */
    private fun register() {
        val activeAlarm = binding.alarm.switchButton.isChecked
        val activeVibration = binding.vibration.switchButton.isChecked
        val activeDepth = binding.depthAlarm.switchView.switchButton.isChecked
        val activeDrag = binding.dragSound.switchView.switchButton.isChecked
        // firstOrNull takes the first selected button in list order; the change* methods keep at
        // most one selected per row.
        val depthUpType = if (activeAlarm && activeDepth) {
            val selectedDepthUpButton = listOf(
                binding.depthAlarm.upButtonView.button0,
                binding.depthAlarm.upButtonView.button1,
                binding.depthAlarm.upButtonView.button3,
                binding.depthAlarm.upButtonView.button5
            ).firstOrNull { it.isSelected }
            when(selectedDepthUpButton) {
                binding.depthAlarm.upButtonView.button0 -> {
                    DepthAlarmSoundUpType.Type0
                }
                binding.depthAlarm.upButtonView.button1 -> {
                    DepthAlarmSoundUpType.Type1
                }
                binding.depthAlarm.upButtonView.button3 -> {
                    DepthAlarmSoundUpType.Type3
                }
                binding.depthAlarm.upButtonView.button5 -> {
                    DepthAlarmSoundUpType.Type5
                }
                else -> DepthAlarmSoundUpType.NONE
            }
        } else {
            DepthAlarmSoundUpType.NONE
        }

        val depthFlType = if (activeAlarm && activeDepth) {
            val selectedDepthFlButton = listOf(
                binding.depthAlarm.flButtonView.button0,
                binding.depthAlarm.flButtonView.button1,
                binding.depthAlarm.flButtonView.button3,
                binding.depthAlarm.flButtonView.button5
            ).firstOrNull { it.isSelected }
            when(selectedDepthFlButton) {
                binding.depthAlarm.flButtonView.button0 -> {
                    DepthAlarmSoundFlType.Type0
                }
                binding.depthAlarm.flButtonView.button1 -> {
                    DepthAlarmSoundFlType.Type1
                }
                binding.depthAlarm.flButtonView.button3 -> {
                    DepthAlarmSoundFlType.Type3
                }
                binding.depthAlarm.flButtonView.button5 -> {
                    DepthAlarmSoundFlType.Type5
                }
                else -> DepthAlarmSoundFlType.NONE
            }
        } else {
            DepthAlarmSoundFlType.NONE
        }

        val dragSound = if (activeAlarm && activeDrag) {
            val selectedDepthDragButton = listOf(
                binding.dragSound.button1,
                binding.dragSound.button2,
                binding.dragSound.button3
            ).firstOrNull { it.isSelected }
            when(selectedDepthDragButton) {
                binding.dragSound.button1 -> {
                    DragSoundType.Type1
                }
                binding.dragSound.button2 -> {
                    DragSoundType.Type2
                }
                binding.dragSound.button3 -> {
                    DragSoundType.Type3
                }
                else -> DragSoundType.None
            }
        } else {
            DragSoundType.None
        }
        // This local object shadows the params field, which register does not update.
        val params = MReelUserOfflineSettingReelWearableCrypticParams(
            alarmSound = activeAlarm.toInt(),
            vibration = activeVibration.toInt(),
            depthAlarmSoundUp = depthUpType,
            depthAlarmSoundFl = depthFlType,
            dragSound = dragSound,
        )
        // The local row is always upserted first, whatever the network state.
        updateMyTackleSettingsLocal(params)

        // Online, the setting goes to the server, although registerMyTackleSetting returns at once
        // while another request is loading. Otherwise a mutation input for the effective id is
        // queued on the restoration manager.
        if (Utils.checkLoginOnlineState(requireContext()) == LoginOnlineState.LoginOnline) {
            registerMyTackleSetting(params)
        } else {
            val mutationInput = params.createRegisterMyTackleSettingInput(Utils.getEffectiveId(requireContext(), selectedTackleId))
            MReelManager.instance.mrAmplifyRestorationManager.add(MReelRegisterMyTackleSettingMutationRestorationObject(mutationInput))
        }
        // The new parameters go to MReelManager no matter how the server request ends.
        MReelManager.instance.updateWearableCrypticParams(params)
    }

    /**
     * Maps a parameter object onto the UI and keeps it as params. Depth counts as off when both
     * rows are NONE or both are Type0; a mix such as up = Type0 with fl = NONE counts as on. In
     * the on branch, each row's matching button is selected, and NONE or an unknown type falls
     * back to button0.
     */
    private fun initView(params: MReelUserOfflineSettingReelWearableCrypticParams) {
        resetDepthButton()
        this.params = params
        // The master switch is set first because its listener forces both child switches to its
        // state. The depth and drag switches are then set to their own values afterwards.
        binding.alarm.switchButton.isChecked = params.alarmSound == 1
        binding.vibration.switchButton.isChecked = params.vibration == 1
        if ((params.depthAlarmSoundUp == DepthAlarmSoundUpType.NONE && params.depthAlarmSoundFl == DepthAlarmSoundFlType.NONE) || (params.depthAlarmSoundUp == DepthAlarmSoundUpType.Type0 && params.depthAlarmSoundFl == DepthAlarmSoundFlType.Type0)) {
            binding.depthAlarm.switchView.switchButton.isChecked = false
            disableDepthButton()
        } else {
            binding.depthAlarm.switchView.switchButton.isChecked = true
            enableDepthButton()
            when (params.depthAlarmSoundUp) {
                DepthAlarmSoundUpType.Type0 -> {
                    binding.depthAlarm.upButtonView.button0.isSelected = true
                }
                DepthAlarmSoundUpType.Type1 -> {
                    binding.depthAlarm.upButtonView.button1.isSelected = true
                }
                DepthAlarmSoundUpType.Type3 -> {
                    binding.depthAlarm.upButtonView.button3.isSelected = true
                }
                DepthAlarmSoundUpType.Type5 -> {
                    binding.depthAlarm.upButtonView.button5.isSelected = true
                }
                else ->binding.depthAlarm.upButtonView.button0.isSelected = true
            }
            when (params.depthAlarmSoundFl) {
                DepthAlarmSoundFlType.Type0 -> {
                    binding.depthAlarm.flButtonView.button0.isSelected = true
                }
                DepthAlarmSoundFlType.Type1 -> {
                    binding.depthAlarm.flButtonView.button1.isSelected = true
                }
                DepthAlarmSoundFlType.Type3 -> {
                    binding.depthAlarm.flButtonView.button3.isSelected = true
                }
                DepthAlarmSoundFlType.Type5 -> {
                    binding.depthAlarm.flButtonView.button5.isSelected = true
                }
                else ->binding.depthAlarm.flButtonView.button0.isSelected = true
            }
        }

        // The drag switch follows dragSound alone, even when alarmSound is 0. The button selection
        // below runs only when the alarm is also on.
        binding.dragSound.switchView.switchButton.isChecked = params.dragSound != DragSoundType.None

        if (params.alarmSound != 0 && params.dragSound != DragSoundType.None) {
            when (params.dragSound) {
                DragSoundType.Type1 -> binding.dragSound.button1.isSelected = true
                DragSoundType.Type2 -> binding.dragSound.button2.isSelected = true
                DragSoundType.Type3 -> binding.dragSound.button3.isSelected = true
                else -> binding.dragSound.button1.isSelected = true
            }
        }
        // Set on every initView call, which replaces the earlier listener; the tap opens the depth
        // explanation in the parent fragment manager.
        binding.depthAlarm.switchView.aboutImageView.setOnClickListener {
            MReelSettingDepthExplanationFragment.show(parentFragmentManager)
        }
    }

    /**
     * Each emitted connected tackle id refreshes the tackle header on the main thread. The tackle
     * is matched by effective id, online from NewXStore and offline from local storage, and
     * nothing happens when there is no match or the fragment is detached. Errors and completion
     * are ignored, and the subscription is bound to the fragment lifecycle.
     */
    private fun subscribeStore() {
        commonReelStore.connectedTackleId
            .filterByBrake(isResuming())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(this.bindToLifecycle())
            .subscribeBy(
                onError = {},
                onComplete = {},
                onNext = { connectedTackleIdWrapper ->
                    if (context == null) return@subscribeBy
                    if (Utils.checkLoginOnlineState(requireContext()) == LoginOnlineState.LoginOnline) {
                        val effectiveId = Utils.getEffectiveId(requireContext(), selectedTackleId)
                        val myTackle = NewXStore.instance.myTacklesValue.firstOrNull { it.tackleId == effectiveId } ?: return@subscribeBy
                        setMyTackleView(myTackle, connectedTackleIdWrapper.toNullable())
                    } else {
                        // When offline, the stored tackle matched by the effective id is shown, as in
                        // the Bluetooth tap handler.
                        val effectiveId = Utils.getEffectiveId(requireContext(), selectedTackleId)
                        val myTackle = mrManager.localStorageRepository.createOfflineMyTackles().firstOrNull { it.tackleId == effectiveId } ?: return@subscribeBy
                        setMyTackleView(myTackle, connectedTackleIdWrapper.toNullable())
                    }
                }
            ).addTo(disposable)
    }

    /**
     * A null tackle is ignored. Otherwise the local-storage update time is filled in from the host
     * activity before the tackle and connected id are handed to the header layout.
     */
    private fun setMyTackleView(myTackle: NewXMyTackleEntity?, connectedTackleId: String?) {
        if (myTackle == null) return
        binding.myTackleLayout.let { id ->
            myTackle.updatedAtLocalStorage = (activity as NewXActivity).getUpdatedAtLocalStorage(myTackle.tackleId)
            id.setMyTackle(myTackle, connectedTackleId)
        }
    }

    /**
     * Upserts the local row for the effective tackle id. A query that finds no row fails with
     * Room's EmptyResultSetException, and that case inserts a new row created from the locally
     * cached Cognito identity. Other errors are ignored. A found row gets the new wearable params
     * and is updated, and the keyboard is hidden.
     */
    private fun updateMyTackleSettingsLocal(entity: MReelUserOfflineSettingReelWearableCrypticParams) {
        val localCognitoIdentity = CognitoFetchHelper.getLocalCognitoIdentity()
        val userOfflineSettingDao = mrManager.localStorageRepository.userOfflineSettingDao
        val effectiveId = Utils.getEffectiveId(requireContext(), selectedTackleId)
        userOfflineSettingDao.get(effectiveId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    if (it !is EmptyResultSetException) return@subscribeBy
                    val setting = MReelUserOfflineSetting.create(localCognitoIdentity, effectiveId)
                    setting.reelWearableParams = entity
                    userOfflineSettingDao.insert(setting)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy()
                        .addTo(disposable)
                },
                onSuccess = {
                    this.activity?.hideKeyboard()
                    it.reelWearableParams = entity
                    userOfflineSettingDao.update(it)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy()
                        .addTo(disposable)
                }
            ).addTo(disposable)
    }

    /**
     * Loads the local row and applies it. Any error, including no row, and a row without wearable
     * params both fall back to a default parameter object. _binding is checked first because the
     * query can finish after the view is destroyed.
     */
    private fun getMyTackleSettingsLocal() {
        val userOfflineSettingDao = mrManager.localStorageRepository.userOfflineSettingDao
        userOfflineSettingDao.get(Utils.getEffectiveId(requireContext(), selectedTackleId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    if (_binding == null) return@subscribeBy
                    initView(MReelUserOfflineSettingReelWearableCrypticParams())
                },
                onSuccess = {
                    if (_binding == null) return@subscribeBy
                    initView(it.reelWearableParams ?: MReelUserOfflineSettingReelWearableCrypticParams())
                }
            )
            .addTo(disposable)
    }
    /**
     * Fetches the wearable settings for the effective id under the loading dialog. The response is
     * decoded, and the request fails after a 30 000 ms timeout. Any failure, timeout included,
     * falls back to the local row. On success the decoded detail is cast to the wearable setting
     * type and converted to parameters for initView.
     */
    private fun getMyTackleSettings() {
        if (isLoading) return
        isLoading = true
        with(NewXLoadingDialogFragment) { childFragmentManager.presentLoadingDialog(true, MREEL_SETTING_WEARABLE_FRAGMENT_TAG) }
        val effectiveId = Utils.getEffectiveId(requireContext(), selectedTackleId)
        graphQLQueryRepository.getWearableSettings(effectiveId)
            .map { MyTackleSettingDataCode.MReelWearableDevice.decodeFrom(it) }
            .timeout(30 * 1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    isLoading = false
                    with(NewXLoadingDialogFragment) { childFragmentManager.dismissLoadingDialog(MREEL_SETTING_WEARABLE_FRAGMENT_TAG) }
                    getMyTackleSettingsLocal()
                },
                onSuccess = {
                    isLoading = false
                    with(NewXLoadingDialogFragment) { childFragmentManager.dismissLoadingDialog(MREEL_SETTING_WEARABLE_FRAGMENT_TAG) }
                    val dataDetail = it.dataDetail as MReelMyTackleWearableSetting
                    initView(dataDetail.toMReelUserOfflineSettingReelWearableCrypticParams())
                }
            )
            .addTo(disposable)
    }

    /**
     * Sends the setting to the server under the loading dialog, with the same 30 000 ms timeout.
     * On success only the loading state is cleared; the UI and local row already hold the new
     * values.
     */
    private fun registerMyTackleSetting(wearableSetting: MReelUserOfflineSettingReelWearableCrypticParams) {
        if (isLoading) return
        isLoading = true
        with(NewXLoadingDialogFragment) { childFragmentManager.presentLoadingDialog(true, MREEL_SETTING_WEARABLE_FRAGMENT_TAG) }
        val effectiveId = Utils.getEffectiveId(requireContext(), selectedTackleId)
        graphQLQueryRepository.registerMyTackleSetting(effectiveId, wearableSetting)
            .timeout(30 * 1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    isLoading = false
                    with(NewXLoadingDialogFragment) { childFragmentManager.dismissLoadingDialog(MREEL_SETTING_WEARABLE_FRAGMENT_TAG) }
                    when (NewXErrorViewErrorCode.buildFrom(it)) {
                        is NewXErrorViewErrorCode.NetworkFailure -> {
                            // For network failures the setting is written to the local row again
                            // and the mutation is queued for the restoration manager.
                            updateMyTackleSettingsLocal(wearableSetting)
                            // After a network failure, the same parameters are written to the
                            // local row again and the mutation is queued for the effective id, as
                            // on the offline path in register.
                            MReelManager.instance.mrAmplifyRestorationManager.add(MReelRegisterMyTackleSettingMutationRestorationObject(wearableSetting.createRegisterMyTackleSettingInput(effectiveId)))
                        }
                        is NewXErrorViewErrorCode.Unauthorized -> {
                            // For authorization failures the setting is only written to the local
                            // row again.
                            updateMyTackleSettingsLocal(wearableSetting)
                        }
                        else -> {
                            // Errors other than network and authorization failures open the error
                            // screen.
                            showErrorUpdateMyTackleDialog(it)
                        }
                    }
                },
                onSuccess = {
                    isLoading = false
                    with(NewXLoadingDialogFragment) { childFragmentManager.dismissLoadingDialog(MREEL_SETTING_WEARABLE_FRAGMENT_TAG) }
                }
            )
            .addTo(disposable)
    }

    /**
     * Does nothing when the fragment is detached; otherwise starts NewXErrorActivity with the
     * wearable setting title and an error code built from the throwable.
     */
    private fun showErrorUpdateMyTackleDialog(error: Throwable) {
        context ?: return
        startActivity(
            NewXErrorActivity.createIntent(
                requireContext(),
                getString(R.string.mreel_setting_wearable_title),
                NewXErrorViewErrorCode.buildFrom(error, true),
                false
            )
        )
    }

    /**
     * Disposes all subscriptions, then hands screen brightness back: when the host is a
     * NewXActivity the brightness manager is reinitialised with it and the common menu button gets
     * an action that sets full brightness and shows the popup. This undoes what onResume clears.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()

        val activity = activity as? NewXActivity
        activity?.let {
            ScreenBrightnessManager.initialize(it)
        }
        ScreenBrightnessManager.delaySwitchShouldKeepBrightnessAndFull()
        activity?.setActionForCommonMenuButton {
            ScreenBrightnessManager.fullSettingScreenBrightness(true)
            ScreenBrightnessManager.showPopUp = true
        }
    }

    /**
     * Any view access through binding after this throws until onCreateView runs again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Each resume sets full brightness, detaches the brightness manager from the activity and
     * clears the common menu action, then reloads the settings. Any unsaved UI state is replaced
     * by the stored values.
     */
    override fun onResume() {
        super.onResume()
        ScreenBrightnessManager.fullSettingScreenBrightness(true)
        ScreenBrightnessManager.clearActivity()
        (activity as? NewXActivity)?.setActionForCommonMenuButton(null)

        // Logged out or offline reads only the local row; otherwise the server fetch runs, and it
        // falls back to the local row itself.
        if (Utils.checkLoginOnlineState(requireContext()).isLogoutOrOffline()) {
            getMyTackleSettingsLocal()
        } else {
            getMyTackleSettings()
        }

        // The offline label is hidden only when online and AmplifyManager.timeout is false. For
        // example, online with timeout true shows it, and offline shows it whatever timeout is.
        binding.offlineTextView.isVisible = !(Utils.checkLoginOnlineState(requireContext()) == LoginOnlineState.LoginOnline && !AmplifyManager.timeout)
    }
}
