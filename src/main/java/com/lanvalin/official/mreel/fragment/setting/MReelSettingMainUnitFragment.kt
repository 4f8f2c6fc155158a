/*
 * Shows and edits the main-unit settings of one tackle, the one named by the parent pager's
 * effectiveId, and saves edits to the server, the local offline-settings table and the reel. On
 * each resume the starting values come from the local table when the user is logged out or
 * offline, and from the server otherwise. Both paths end in setupButtonSelection. Once per
 * instance, and only when the connected tackle is the selected one, that method replaces the
 * values with ones read from the reel and quietly saves any difference. All editing happens on the
 * mutable params object, which the update*Views methods render and the click listeners change.
 * Sending runs server registration (or a queued restoration when not online), then a local insert
 * or update, then the reel send, in that order, while three boolean relays mark each stage as busy
 * for the loading dialog.
 */
package com.lanvalin.official.mreel.fragment.setting

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.room.EmptyResultSetException
import com.lanvalin.official.R
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.activity.NewXErrorActivity
import com.lanvalin.official.common.ReelConnectableFragment
import com.lanvalin.official.databinding.FragmentMreelSettingMainUnitBinding
import com.lanvalin.official.mreel.MReelDetailManager
import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.mreel.MReelRegisterMyTackleSettingMutationRestorationObject
import com.lanvalin.official.mreel.database.user.MReelUserOfflineSetting
import com.lanvalin.official.mreel.database.user.MReelUserOfflineSettingReelSettingCrypticParams
import com.lanvalin.official.mreel.model.MReelUserConfig
import com.lanvalin.official.mreel.model.entity.setting.MReelMyTackleMainUnitSetting
import com.lanvalin.official.mreel.utils.toInt
import com.lanvalin.official.newx.NewXReelDetailManager
import com.lanvalin.official.newx.fragment.NewXLoadingDialogFragment
import com.lanvalin.official.newx.model.NewXBLECommunicationException
import com.lanvalin.official.newx.model.NewXErrorViewErrorCode
import com.lanvalin.official.newx.model.ble.BleDeviceLocalStorage
import com.lanvalin.official.newx.utils.filterByBrake
import com.lanvalin.official.utils.LoginOnlineState
import com.lanvalin.official.utils.isLogoutOrOffline
import com.lanvalin.official.utils.isResuming
import com.lanvalin.official.utils.Utils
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
 * Must be hosted as a child of MReelSettingMainUnitTabPagerFragment, because selectedTackleId
 * casts parentFragment to that type on every read.
 */
class MReelSettingMainUnitFragment : ReelConnectableFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; binding throws through !! when read
     * outside that window, so view work must happen while the view exists.
     */
    private var _binding: FragmentMreelSettingMainUnitBinding? = null
    private val binding get() = _binding!!

    /**
     * Working copy of the settings on screen. setupButtonSelection replaces it wholesale and the
     * click listeners change single fields. updateDisplayModeViews and updateBackLightViews can
     * also write a default type into it while rendering.
     */
    private var params = MReelSettingMainUnitData()
    /**
     * reelDetailManager is used only to register settings, and mrDetailManager only to fetch them.
     */
    private val reelDetailManager = NewXReelDetailManager.instance
    private val mrDetailManager = MReelDetailManager.getInstance()

    /**
     * Busy flags, all starting false: one for the server fetch, one for the save chain through
     * server and local table, and one for reel reads and sends. manageLoadingFragment hands all
     * three to the loading dialog helper.
     */
    private val isFetchMyTackle = BehaviorRelay.createDefault(false)
    private val isUpdateMyTackle = BehaviorRelay.createDefault(false)
    /**
     * requestUserConfigSend sets this flag before clearing isUpdateMyTackle, so one of the two
     * stays set across that handover.
     */
    private val isCommunicating = BehaviorRelay.createDefault(false)

    /**
     * Starts true and is only ever set to false, in setupButtonSelection, so the reel is read at
     * most once per fragment instance, even across several resumes.
     */
    private var isReelDataFetched = true

    /**
     * Collects the subscriptions made in this class; it is disposed in onDestroy.
     */
    private val disposable = CompositeDisposable()

    private val selectedTackleId: String
        get() {
            // Read fresh on every access rather than cached, so it follows the parent's current
            // effectiveId; the cast throws ClassCastException if the parent is any other fragment
            // type.
            val parent = parentFragment as MReelSettingMainUnitTabPagerFragment
            return parent.effectiveId
        }

    // ---------------------------------------------------------------------------------------------
    // region Override
    // ---------------------------------------------------------------------------------------------

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching, because the framework adds the returned root to the
        // container itself.
        _binding = FragmentMreelSettingMainUnitBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the store subscription and the navigation listeners are set here. The setting
        // buttons get their listeners later, in setupButtonSelection, after the first data has
        // been rendered.
        subscribeStore()
        setupNavigationButtonClickListener()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before onResume, so the loading helper is already subscribed to the busy flags when
        // the first fetch sets isFetchMyTackle.
        manageLoadingFragment()
    }

    override fun onResume() {
        super.onResume()

        // Pairs with the dismissDelayLoadingDialog call in onPause, which uses the same
        // TAG_LOADING tag.
        with(NewXLoadingDialogFragment) { childFragmentManager.cancelDismissDelayLoadingDialog(TAG_LOADING) }
        // Every resume reloads from scratch. Either way setupButtonSelection runs once the data
        // arrives, which re-renders the views and may start the one-time reel read.
        if (Utils.checkLoginOnlineState(requireContext()).isLogoutOrOffline()) {
            fetchMyTackleLocal()
        } else {
            // The server path sets isFetchMyTackle while it runs; the local path sets no busy
            // flag.
            fetchMyTackle(selectedTackleId)
        }
    }

    override fun onPause() {
        super.onPause()

        // Paired with the cancel call in onResume for the same tag.
        with(NewXLoadingDialogFragment) { childFragmentManager.dismissDelayLoadingDialog(TAG_LOADING) }
    }

    override fun onDestroy() {
        // Disposing before super stops pending fetch, save and reel callbacks from reaching this
        // fragment after it is destroyed.
        disposable.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the old view hierarchy be collected; any later binding
        // access throws until onCreateView runs again.
        _binding = null
    }

    // endregion

    // ---------------------------------------------------------------------------------------------
    // region Init
    // ---------------------------------------------------------------------------------------------

    private fun subscribeStore() {
        // Recomputes the send button overlay whenever the connected tackle id is emitted: the
        // overlay is shown unless the connected id equals the selected one. For example, a
        // connected None against a selected id shows the overlay, and it disappears once that same
        // id is connected. Errors and completion are ignored.
        commonReelStore.connectedTackleId
            .filterByBrake(isResuming())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribeBy(
                onError = {},
                onComplete = {},
                onNext = {
                    binding.sendButtonLayout.showsOverlayView = it != selectedTackleId.toOptional()
                }
            )
            .addTo(disposable)
    }

    private fun setupNavigationButtonClickListener() {
        // Pops from the manager that holds the parent fragment, not from this page's own manager;
        // the ?. calls make it a no-op when there is no parent.
        binding.backButton.setOnClickListener {
            (parentFragment)?.parentFragmentManager?.popBackStack()
        }

        // Assumes the hosting activity is a NewXActivity; the cast throws otherwise.
        binding.faqLayout.root.setOnClickListener {
            (activity as NewXActivity).startFAQWebView()
        }
    }

    /**
     * Attaches the listeners for every setting control. Each handler writes one or more fields of
     * params and then calls the matching update*Views method, so the screen keeps showing params.
     * Nothing leaves the screen until the send button is pressed.
     */
    private fun setupClickListener() {
        // The master alarm switch sets the alarm, depth alarm and drag sound flags together.
        // Turning it on also turns both sub-features on, and turning it off turns them off.
        binding.alarmSwitch.setOnCheckedChangeListener { _, isChecked ->
            params.reelSettingAlarm = isChecked
            params.reelSettingDepthAlarm = isChecked
            params.reelSettingDragSound = isChecked
            updateAlarmViews()
        }

        // Changes only its own flag; updateAlarmViews keeps this switch disabled while the master
        // alarm is off.
        binding.depthAlarmSwitch.setOnCheckedChangeListener { _, isChecked ->
            params.reelSettingDepthAlarm = isChecked
            updateAlarmViews()
        }

        // The four fall buttons share one handler body, and since each listener sits on one
        // button, only the branch for that button runs. For example, tapping the 3 button plays
        // sound_debs_fl3 and stores Type3, while the 0 button plays nothing and stores Type0.
        binding.depthAlarmFall0Button.setOnClickListener {
            params.reelSettingDepthAlarmFall = when (it) {
                binding.depthAlarmFall0Button -> DepthAlarm.Type0
                binding.depthAlarmFall1Button -> {
                    mrManager.playSound(R.raw.sound_debs_fl1, lifecycleScope)
                    DepthAlarm.Type1
                }
                binding.depthAlarmFall3Button -> {
                    mrManager.playSound(R.raw.sound_debs_fl3, lifecycleScope)
                    DepthAlarm.Type3
                }
                binding.depthAlarmFall5Button -> {
                    mrManager.playSound(R.raw.sound_debs_fl5, lifecycleScope)
                    DepthAlarm.Type5
                }
                else -> DepthAlarm.Type0
            }
            updateAlarmViews()
        }
        // Same body as the fall 0 handler; here the Type1 branch runs and plays sound_debs_fl1 as
        // a preview.
        binding.depthAlarmFall1Button.setOnClickListener {
            params.reelSettingDepthAlarmFall = when (it) {
                binding.depthAlarmFall0Button -> DepthAlarm.Type0
                binding.depthAlarmFall1Button -> {
                    mrManager.playSound(R.raw.sound_debs_fl1, lifecycleScope)
                    DepthAlarm.Type1
                }
                binding.depthAlarmFall3Button -> {
                    mrManager.playSound(R.raw.sound_debs_fl3, lifecycleScope)
                    DepthAlarm.Type3
                }
                binding.depthAlarmFall5Button -> {
                    mrManager.playSound(R.raw.sound_debs_fl5, lifecycleScope)
                    DepthAlarm.Type5
                }
                else -> DepthAlarm.Type0
            }
            updateAlarmViews()
        }
        // Same body; the Type3 branch runs with the sound_debs_fl3 preview.
        binding.depthAlarmFall3Button.setOnClickListener {
            params.reelSettingDepthAlarmFall = when (it) {
                binding.depthAlarmFall0Button -> DepthAlarm.Type0
                binding.depthAlarmFall1Button -> {
                    mrManager.playSound(R.raw.sound_debs_fl1, lifecycleScope)
                    DepthAlarm.Type1
                }
                binding.depthAlarmFall3Button -> {
                    mrManager.playSound(R.raw.sound_debs_fl3, lifecycleScope)
                    DepthAlarm.Type3
                }
                binding.depthAlarmFall5Button -> {
                    mrManager.playSound(R.raw.sound_debs_fl5, lifecycleScope)
                    DepthAlarm.Type5
                }
                else -> DepthAlarm.Type0
            }
            updateAlarmViews()
        }
        // Same body; the Type5 branch runs with the sound_debs_fl5 preview.
        binding.depthAlarmFall5Button.setOnClickListener {
            params.reelSettingDepthAlarmFall = when (it) {
                binding.depthAlarmFall0Button -> DepthAlarm.Type0
                binding.depthAlarmFall1Button -> {
                    mrManager.playSound(R.raw.sound_debs_fl1, lifecycleScope)
                    DepthAlarm.Type1
                }
                binding.depthAlarmFall3Button -> {
                    mrManager.playSound(R.raw.sound_debs_fl3, lifecycleScope)
                    DepthAlarm.Type3
                }
                binding.depthAlarmFall5Button -> {
                    mrManager.playSound(R.raw.sound_debs_fl5, lifecycleScope)
                    DepthAlarm.Type5
                }
                else -> DepthAlarm.Type0
            }
            updateAlarmViews()
        }

        // The rise buttons mirror the fall buttons but write reelSettingDepthAlarmUp. They reuse
        // the same three sound resources, so levels 1, 3 and 5 preview identically for rise and
        // fall.
        binding.depthAlarmUp0Button.setOnClickListener {
            params.reelSettingDepthAlarmUp = when (it) {
                binding.depthAlarmUp0Button -> DepthAlarm.Type0
                binding.depthAlarmUp1Button -> {
                    mrManager.playSound(R.raw.sound_debs_fl1, lifecycleScope)
                    DepthAlarm.Type1
                }
                binding.depthAlarmUp3Button -> {
                    mrManager.playSound(R.raw.sound_debs_fl3, lifecycleScope)
                    DepthAlarm.Type3
                }
                binding.depthAlarmUp5Button -> {
                    mrManager.playSound(R.raw.sound_debs_fl5, lifecycleScope)
                    DepthAlarm.Type5
                }
                else -> DepthAlarm.Type0
            }
            updateAlarmViews()
        }
        // Same body as the rise 0 handler; the Type1 branch runs with the sound_debs_fl1 preview.
        binding.depthAlarmUp1Button.setOnClickListener {
            params.reelSettingDepthAlarmUp = when (it) {
                binding.depthAlarmUp0Button -> DepthAlarm.Type0
                binding.depthAlarmUp1Button -> {
                    mrManager.playSound(R.raw.sound_debs_fl1, lifecycleScope)
                    DepthAlarm.Type1
                }
                binding.depthAlarmUp3Button -> {
                    mrManager.playSound(R.raw.sound_debs_fl3, lifecycleScope)
                    DepthAlarm.Type3
                }
                binding.depthAlarmUp5Button -> {
                    mrManager.playSound(R.raw.sound_debs_fl5, lifecycleScope)
                    DepthAlarm.Type5
                }
                else -> DepthAlarm.Type0
            }
            updateAlarmViews()
        }
        // Same body; the Type3 branch runs with the sound_debs_fl3 preview.
        binding.depthAlarmUp3Button.setOnClickListener {
            params.reelSettingDepthAlarmUp = when (it) {
                binding.depthAlarmUp0Button -> DepthAlarm.Type0
                binding.depthAlarmUp1Button -> {
                    mrManager.playSound(R.raw.sound_debs_fl1, lifecycleScope)
                    DepthAlarm.Type1
                }
                binding.depthAlarmUp3Button -> {
                    mrManager.playSound(R.raw.sound_debs_fl3, lifecycleScope)
                    DepthAlarm.Type3
                }
                binding.depthAlarmUp5Button -> {
                    mrManager.playSound(R.raw.sound_debs_fl5, lifecycleScope)
                    DepthAlarm.Type5
                }
                else -> DepthAlarm.Type0
            }
            updateAlarmViews()
        }
        // Same body; the Type5 branch runs with the sound_debs_fl5 preview.
        binding.depthAlarmUp5Button.setOnClickListener {
            params.reelSettingDepthAlarmUp = when (it) {
                binding.depthAlarmUp0Button -> DepthAlarm.Type0
                binding.depthAlarmUp1Button -> {
                    mrManager.playSound(R.raw.sound_debs_fl1, lifecycleScope)
                    DepthAlarm.Type1
                }
                binding.depthAlarmUp3Button -> {
                    mrManager.playSound(R.raw.sound_debs_fl3, lifecycleScope)
                    DepthAlarm.Type3
                }
                binding.depthAlarmUp5Button -> {
                    mrManager.playSound(R.raw.sound_debs_fl5, lifecycleScope)
                    DepthAlarm.Type5
                }
                else -> DepthAlarm.Type0
            }
            updateAlarmViews()
        }

        // Turning drag sound on with no type chosen stores Type1, so a button can be shown as
        // selected. Turning it off keeps the previous type in params for the next time it is
        // switched on.
        binding.electronicDragSoundSwitch.setOnCheckedChangeListener { _, isChecked ->
            params.reelSettingDragSound = isChecked

            if (isChecked && params.reelSettingDragSoundType == DragSound.None) {
                params.reelSettingDragSoundType = DragSound.Type1
            }

            updateAlarmViews()
        }
        // Only the branch for the tapped button runs: buttons 1, 2 and 3 each play their own drag
        // sound preview before storing Type1, Type2 or Type3.
        binding.electronicDragSound1Button.setOnClickListener {
            params.reelSettingDragSoundType = when (it) {
                binding.electronicDragSound1Button -> {
                    mrManager.playSound(R.raw.sound_drag_1, lifecycleScope)
                    DragSound.Type1
                }
                binding.electronicDragSound2Button -> {
                    mrManager.playSound(R.raw.sound_drag_2, lifecycleScope)
                    DragSound.Type2
                }
                binding.electronicDragSound3Button -> {
                    mrManager.playSound(R.raw.sound_drag_3, lifecycleScope)
                    DragSound.Type3
                }
                else -> DragSound.None
            }
            updateAlarmViews()
        }
        binding.electronicDragSound2Button.setOnClickListener {
            params.reelSettingDragSoundType = when (it) {
                binding.electronicDragSound1Button -> {
                    mrManager.playSound(R.raw.sound_drag_1, lifecycleScope)
                    DragSound.Type1
                }
                binding.electronicDragSound2Button -> {
                    mrManager.playSound(R.raw.sound_drag_2, lifecycleScope)
                    DragSound.Type2
                }
                binding.electronicDragSound3Button -> {
                    mrManager.playSound(R.raw.sound_drag_3, lifecycleScope)
                    DragSound.Type3
                }
                else -> DragSound.None
            }
            updateAlarmViews()
        }
        binding.electronicDragSound3Button.setOnClickListener {
            params.reelSettingDragSoundType = when (it) {
                binding.electronicDragSound1Button -> {
                    mrManager.playSound(R.raw.sound_drag_1, lifecycleScope)
                    DragSound.Type1
                }
                binding.electronicDragSound2Button -> {
                    mrManager.playSound(R.raw.sound_drag_2, lifecycleScope)
                    DragSound.Type2
                }
                binding.electronicDragSound3Button -> {
                    mrManager.playSound(R.raw.sound_drag_3, lifecycleScope)
                    DragSound.Type3
                }
                else -> DragSound.None
            }
            updateAlarmViews()
        }

        // Maps the four duration buttons by name: the 1 button to Type60, 5 to Type300, 30 to
        // Type1800 and 60 to Type3600. No preview sound is played for these.
        binding.screenOnDuration1Button.setOnClickListener {
            params.reelSettingAutoSleep = when (it) {
                binding.screenOnDuration1Button -> AutoSleep.Type60
                binding.screenOnDuration5Button -> AutoSleep.Type300
                binding.screenOnDuration30Button -> AutoSleep.Type1800
                binding.screenOnDuration60Button -> AutoSleep.Type3600
                else -> AutoSleep.None
            }
            updateAutoSleepViews()
        }
        binding.screenOnDuration5Button.setOnClickListener {
            params.reelSettingAutoSleep = when (it) {
                binding.screenOnDuration1Button -> AutoSleep.Type60
                binding.screenOnDuration5Button -> AutoSleep.Type300
                binding.screenOnDuration30Button -> AutoSleep.Type1800
                binding.screenOnDuration60Button -> AutoSleep.Type3600
                else -> AutoSleep.None
            }
            updateAutoSleepViews()
        }
        binding.screenOnDuration30Button.setOnClickListener {
            params.reelSettingAutoSleep = when (it) {
                binding.screenOnDuration1Button -> AutoSleep.Type60
                binding.screenOnDuration5Button -> AutoSleep.Type300
                binding.screenOnDuration30Button -> AutoSleep.Type1800
                binding.screenOnDuration60Button -> AutoSleep.Type3600
                else -> AutoSleep.None
            }
            updateAutoSleepViews()
        }
        binding.screenOnDuration60Button.setOnClickListener {
            params.reelSettingAutoSleep = when (it) {
                binding.screenOnDuration1Button -> AutoSleep.Type60
                binding.screenOnDuration5Button -> AutoSleep.Type300
                binding.screenOnDuration30Button -> AutoSleep.Type1800
                binding.screenOnDuration60Button -> AutoSleep.Type3600
                else -> AutoSleep.None
            }
            updateAutoSleepViews()
        }

        // Switching the function display on with no type stored is resolved in
        // updateDisplayModeViews, which then writes TypeUP into params.
        binding.displayModeSwitch.setOnCheckedChangeListener { _, isChecked ->
            params.reelSettingFunctionDisplay = isChecked
            updateDisplayModeViews()
        }
        // The three mode buttons map, in their order, to TypeUP, TypeUPDOWN and TypeKomase.
        binding.displayModeLineWindingSpeedButton.setOnClickListener {
            params.reelSettingFunctionDisplayType = when (it) {
                binding.displayModeLineWindingSpeedButton -> FunctionDisplay.TypeUP
                binding.displayModeLineWindingFallingSpeedButton -> FunctionDisplay.TypeUPDOWN
                binding.displayModeKomaseTimerButton -> FunctionDisplay.TypeKomase
                else -> FunctionDisplay.None
            }
            updateDisplayModeViews()
        }
        binding.displayModeLineWindingFallingSpeedButton.setOnClickListener {
            params.reelSettingFunctionDisplayType = when (it) {
                binding.displayModeLineWindingSpeedButton -> FunctionDisplay.TypeUP
                binding.displayModeLineWindingFallingSpeedButton -> FunctionDisplay.TypeUPDOWN
                binding.displayModeKomaseTimerButton -> FunctionDisplay.TypeKomase
                else -> FunctionDisplay.None
            }
            updateDisplayModeViews()
        }
        binding.displayModeKomaseTimerButton.setOnClickListener {
            params.reelSettingFunctionDisplayType = when (it) {
                binding.displayModeLineWindingSpeedButton -> FunctionDisplay.TypeUP
                binding.displayModeLineWindingFallingSpeedButton -> FunctionDisplay.TypeUPDOWN
                binding.displayModeKomaseTimerButton -> FunctionDisplay.TypeKomase
                else -> FunctionDisplay.None
            }
            updateDisplayModeViews()
        }

        // Back light on with no type stored ends up as Type5s through updateBackLightViews.
        binding.screenBackLightOnSwitch.setOnCheckedChangeListener { _, isChecked ->
            params.reelSettingBackLight = isChecked
            updateBackLightViews()
        }
        // The slightly button stores Type5s and the always button stores TypeAlways.
        binding.screenBackLightOnSlightlyButton.setOnClickListener {
            params.reelSettingBackLightType = when (it) {
                binding.screenBackLightOnSlightlyButton -> BackLight.Type5s
                binding.screenBackLightOnAlwaysButton -> BackLight.TypeAlways
                else -> BackLight.None
            }
            updateBackLightViews()
        }
        binding.screenBackLightOnAlwaysButton.setOnClickListener {
            params.reelSettingBackLightType = when (it) {
                binding.screenBackLightOnSlightlyButton -> BackLight.Type5s
                binding.screenBackLightOnAlwaysButton -> BackLight.TypeAlways
                else -> BackLight.None
            }
            updateBackLightViews()
        }

        // Sends the current params. They become an MReelUserConfig, then cryptic params, and enter
        // updateMyTackle with alerts on, so both success and failure are shown to the user.
        binding.sendButton.setOnClickListener {
            updateMyTackle(createUserConfigWithButtonSelection().toCrypticParams())
        }

        binding.depthAlarmAboutImageView.setOnClickListener {
            MReelSettingDepthExplanationFragment.show(parentFragmentManager)
        }
    }

    // endregion

    // ---------------------------------------------------------------------------------------------
    // region Update
    // ---------------------------------------------------------------------------------------------

    private fun setupButtonSelection(params: MReelUserOfflineSettingReelSettingCrypticParams) {
        // Entry point after every data load. It stores the new values, then either starts the
        // one-time reel read or renders the values and attaches the listeners. When the read
        // starts, rendering is skipped here and happens when requestUserConfigRead calls back:
        // through a second call of this method on success, or directly on error.
        this.params = MReelSettingMainUnitData.createFromParams(params)
        // A missing connected id is replaced by an empty string before the comparison below.
        val tackleId = commonReelStore.connectedTackleId.value?.toNullable() ?: ""

        // Example: on the first call with the selected tackle connected, the flag flips to false
        // and the reel is read, and the call that follows with the reel's values falls through to
        // rendering. If a different tackle is connected the flag stays true, so a later call with
        // the right tackle connected can still read the reel.
        if (isReelDataFetched && tackleId == selectedTackleId) {
            isReelDataFetched = false
            requestUserConfigRead()
            return
        }

        // Views are filled before the listeners are attached, so on the first render the
        // programmatic isChecked writes do not reach the handlers that write back into params.
        updateAlarmViews()
        updateAutoSleepViews()
        updateDisplayModeViews()
        updateBackLightViews()
        // Runs on every render path; setting a listener again replaces the earlier one on the same
        // view.
        setupClickListener()
    }

    private fun updateAlarmViews() {
        // The depth alarm and drag sound switches are enabled only while the master alarm is on.
        // Each section's overlay is shown unless both the master and its own flag are on; for
        // example, alarm on with depth alarm off shows the depth overlay and leaves its switch
        // usable.
        binding.alarmSwitch.isChecked = params.reelSettingAlarm

        binding.depthAlarmSwitch.isChecked = params.reelSettingDepthAlarm
        binding.depthAlarmSwitch.isEnabled = params.reelSettingAlarm
        binding.depthAlarmLayout.showsOverlayView = !(params.reelSettingAlarm && params.reelSettingDepthAlarm)

        // All eleven option buttons are cleared first so that only the stored choices end up
        // selected; when a sub-feature's flag is off, none of its buttons stay selected.
        for (button in listOf(
            binding.depthAlarmUp0Button,
            binding.depthAlarmUp1Button,
            binding.depthAlarmUp3Button,
            binding.depthAlarmUp5Button,
            binding.depthAlarmFall0Button,
            binding.depthAlarmFall1Button,
            binding.depthAlarmFall3Button,
            binding.depthAlarmFall5Button,
            binding.electronicDragSound1Button,
            binding.electronicDragSound2Button,
            binding.electronicDragSound3Button,
        )) {
            button.isSelected = false
        }
        // These when expressions must be exhaustive, so one button in each row is selected
        // whenever the depth alarm flag is set, even while the master alarm is off.
        if (params.reelSettingDepthAlarm) {
            when (params.reelSettingDepthAlarmUp) {
                DepthAlarm.Type0 -> binding.depthAlarmUp0Button
                DepthAlarm.Type1 -> binding.depthAlarmUp1Button
                DepthAlarm.Type3 -> binding.depthAlarmUp3Button
                DepthAlarm.Type5 -> binding.depthAlarmUp5Button
            }.isSelected = true
            when (params.reelSettingDepthAlarmFall) {
                DepthAlarm.Type0 -> binding.depthAlarmFall0Button
                DepthAlarm.Type1 -> binding.depthAlarmFall1Button
                DepthAlarm.Type3 -> binding.depthAlarmFall3Button
                DepthAlarm.Type5 -> binding.depthAlarmFall5Button
            }.isSelected = true
        }

        binding.electronicDragSoundSwitch.isChecked = params.reelSettingDragSound
        binding.electronicDragSoundSwitch.isEnabled = params.reelSettingAlarm
        binding.electronicDragSoundLayout.showsOverlayView = (
            !(params.reelSettingAlarm && params.reelSettingDragSound)
        )
        if (params.reelSettingDragSound) {
            when (params.reelSettingDragSoundType) {
                DragSound.Type1 -> binding.electronicDragSound1Button
                DragSound.Type2 -> binding.electronicDragSound2Button
                DragSound.Type3 -> binding.electronicDragSound3Button
                // A stored None still highlights the first button while params keeps None; only
                // the drag sound switch handler turns None into Type1.
                DragSound.None -> binding.electronicDragSound1Button
            }.isSelected = true
        }
    }

    private fun updateAutoSleepViews() {
        for (button in listOf(
            binding.screenOnDuration1Button,
            binding.screenOnDuration5Button,
            binding.screenOnDuration30Button,
            binding.screenOnDuration60Button,
        )) {
            button.isSelected = false
        }
        // Exactly one duration button always ends up selected; None is shown on the 60 button
        // without changing params.
        when (params.reelSettingAutoSleep) {
            AutoSleep.Type60 -> binding.screenOnDuration1Button
            AutoSleep.Type300 -> binding.screenOnDuration5Button
            AutoSleep.Type1800 -> binding.screenOnDuration30Button
            AutoSleep.Type3600 -> binding.screenOnDuration60Button
            AutoSleep.None -> binding.screenOnDuration60Button
        }.isSelected = true
    }

    private fun updateDisplayModeViews() {
        binding.displayModeSwitch.isChecked = params.reelSettingFunctionDisplay
        // The overlay covers the mode buttons while the function display is off.
        binding.displayModeLayout.showsOverlayView = !params.reelSettingFunctionDisplay

        for (button in listOf(
            binding.displayModeLineWindingSpeedButton,
            binding.displayModeLineWindingFallingSpeedButton,
            binding.displayModeKomaseTimerButton,
        )) {
            button.isSelected = false
        }
        // Reads the switch that was just set from params, so this has the same result as testing
        // params.reelSettingFunctionDisplay.
        if (binding.displayModeSwitch.isChecked) {
            when (params.reelSettingFunctionDisplayType) {
                FunctionDisplay.TypeUP -> binding.displayModeLineWindingSpeedButton
                FunctionDisplay.TypeUPDOWN -> binding.displayModeLineWindingFallingSpeedButton
                FunctionDisplay.TypeKomase -> binding.displayModeKomaseTimerButton
                // Rendering replaces a None type with TypeUP in params. Enabling the display and
                // then sending therefore stores TypeUP even if no mode button was tapped.
                FunctionDisplay.None -> {
                    params.reelSettingFunctionDisplayType = FunctionDisplay.TypeUP
                    binding.displayModeLineWindingSpeedButton
                }
            }.isSelected = true
        }
    }

    private fun updateBackLightViews() {
        binding.screenBackLightOnSwitch.isChecked = params.reelSettingBackLight
        // The overlay covers both back light buttons while back light is off.
        binding.screenBackLightOnLayout.showsOverlayView = !params.reelSettingBackLight

        for (button in listOf(
            binding.screenBackLightOnSlightlyButton,
            binding.screenBackLightOnAlwaysButton,
        )) {
            button.isSelected = false
        }

        if (params.reelSettingBackLight) {
            when (params.reelSettingBackLightType) {
                BackLight.Type5s -> binding.screenBackLightOnSlightlyButton
                BackLight.TypeAlways -> binding.screenBackLightOnAlwaysButton
                // Only while back light is on, a None type is replaced with Type5s in params
                // during rendering, so sending afterwards stores Type5s.
                BackLight.None -> {
                    params.reelSettingBackLightType = BackLight.Type5s
                    binding.screenBackLightOnSlightlyButton
                }
            }.isSelected = true
        }
    }

    // endregion

    private fun createUserConfigWithButtonSelection(): MReelUserConfig {
        // Every save path builds its config here. updateMyTackle's later steps call this again
        // rather than using their entity argument, so params must already hold the values being
        // saved.
        return params.createMReelUserConfig()
    }

    /**
     * Loads the stored settings row for the selected tackle off the main thread. Any error,
     * including the missing-row error that updateMyTackleLocal also handles, falls back to a
     * default-constructed params object, as does a row whose params are null, so the screen still
     * renders.
     */
    private fun fetchMyTackleLocal() {
        mrManager.localStorageRepository.userOfflineSettingDao
            .get(selectedTackleId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    setupButtonSelection(MReelUserOfflineSettingReelSettingCrypticParams())
                },
                onSuccess = {
                    setupButtonSelection(
                        it.reelSettingParams
                            ?: MReelUserOfflineSettingReelSettingCrypticParams()
                    )
                }
            )
            .addTo(disposable)
    }

    /**
     * Fetches the server copy with a 30 000 ms timeout. Network failures and unauthorized errors
     * fall back to the local table; any other error renders default params and opens the error
     * screen, which also clears the busy flag.
     */
    private fun fetchMyTackle(tackleId: String) {
        isFetchMyTackle.accept(true)
        mrDetailManager
            .fetchMyTackleMainUnitSettings(tackleId)
            .observeOn(AndroidSchedulers.mainThread())
            .timeout(30 * 1000, TimeUnit.MILLISECONDS)
            .subscribeBy(
                onError = { error ->
                    when (NewXErrorViewErrorCode.buildFrom(error)) {
                        is NewXErrorViewErrorCode.NetworkFailure,
                        is NewXErrorViewErrorCode.Unauthorized -> {
                            // The busy flag is cleared right away because the local load started
                            // here sets no flag of its own.
                            fetchMyTackleLocal()
                            isFetchMyTackle.accept(false)
                        }
                        else -> {
                            // Default params go through setupButtonSelection before the error
                            // screen opens, so the page has values and listeners, and the one-time
                            // reel read may still start.
                            setupButtonSelection(MReelUserOfflineSettingReelSettingCrypticParams())
                            showErrorFetchMyTackleDialog(error)
                        }
                    }
                },
                onSuccess = { result ->
                    isFetchMyTackle.accept(false)
                    setupButtonSelection((result.dataDetail as MReelMyTackleMainUnitSetting).toCrypticParams())
                }
            )
            .addTo(disposable)
    }

    private fun updateLocalStorageUpdatedAt() {
        // Stamps the bonded device record for the selected tackle with the current time in
        // milliseconds; when no record is stored it returns without writing.
        val bondedDevice = BleDeviceLocalStorage(requireContext()).getBondedDevice(selectedTackleId) ?: return
        bondedDevice.updatedAt = System.currentTimeMillis().toULong()
        BleDeviceLocalStorage(requireContext()).saveBondedDevice(bondedDevice)
    }

    private fun updateTackleInformationImmediately() {
        // Updates the value of the store to update the tackle information.
        val value = commonReelStore.connectedTackleId.value ?: None // type is Optional<String>
        // BehaviorRelay emits even an unchanged value, so accepting the current one again makes
        // every subscriber, such as the overlay check in subscribeStore, run again; an unset relay
        // receives None.
        commonReelStore.connectedTackleId.accept(value)
    }

    private fun showErrorFetchMyTackleDialog(error: Throwable) {
        // The fetch flag is cleared before the context check, so the busy state ends even when the
        // fragment is detached and no screen opens.
        isFetchMyTackle.accept(false)
        context ?: return
        startActivity(
            NewXErrorActivity.createIntent(
                requireContext(),
                getString(R.string.mreel_setting_main_unit_title),
                NewXErrorViewErrorCode.buildFrom(error),
                true
            )
        )
    }

    private fun showErrorUpdateMyTackleReelErrorDialog(error: Throwable) {
        // Only a NewXBLECommunicationException opens a screen; for any other error this method
        // just clears the update flag and returns.
        isUpdateMyTackle.accept(false)
        context?.let { context ->
            val cantConnectError = error as? NewXBLECommunicationException ?: return
            startActivity(
                NewXErrorActivity.createIntent(
                    context,
                    getString(R.string.mreel_setting_main_unit_title),
                    NewXErrorViewErrorCode.buildFromNewXBLECommunicationException(cantConnectError),
                    false,
                )
            )
        }
    }

    private fun updateMyTackle(entity: MReelUserOfflineSettingReelSettingCrypticParams, isNoAlert: Boolean = false) {
        // Saves settings in three stages: server, local table, reel. isNoAlert suppresses the
        // success dialog and all error screens and dialogs, for the quiet sync after a reel read;
        // with it set, failures only clear the busy flags.
        isUpdateMyTackle.accept(true)
        val setting = MReelMyTackleMainUnitSetting.create(entity)
        // Any state other than LoginOnline, including logged out, skips the server. The register
        // input is wrapped in a restoration object and given to the restoration manager, and the
        // local save and reel send proceed at once.
        if (Utils.checkLoginOnlineState(requireContext()) != LoginOnlineState.LoginOnline) {
            val input = setting.createRegisterMyTackleSettingInput(selectedTackleId)
            val restorationObject = MReelRegisterMyTackleSettingMutationRestorationObject(input)
            MReelManager.getInstance().mrAmplifyRestorationManager.add(restorationObject)
            updateMyTackleLocal(createUserConfigWithButtonSelection(), isNoAlert)
            return
        }

        isUpdateMyTackle.accept(true)
        reelDetailManager
            .registerMyTackleSetting(selectedTackleId, setting)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .timeout(30 * 1000, TimeUnit.MILLISECONDS)
            .subscribeBy(
                onError = { error ->
                    when (NewXErrorViewErrorCode.buildFrom(error)) {
                        is NewXErrorViewErrorCode.NetworkFailure,
                        is NewXErrorViewErrorCode.Unauthorized -> {
                            // A network failure or an unauthorized error still continues to the
                            // local save and the reel send, as if the server step had completed.
                            updateMyTackleLocal(createUserConfigWithButtonSelection(), isNoAlert)
                            isUpdateMyTackle.accept(false)
                        }
                        else -> {
                            // Other server errors stop the chain here, and neither the local table
                            // nor the reel is written.
                            if (!isNoAlert) { showErrorUpdateMyTackleDialog(error) } else { isUpdateMyTackle.accept(false) }
                        }
                    }
                },
                onComplete = {
                    updateMyTackleLocal(createUserConfigWithButtonSelection(), isNoAlert)
                }
            )
            .addTo(disposable)
    }

    private fun updateMyTackleLocal(entity: MReelUserConfig, isNoAlert: Boolean) {
        // Writes entity into the settings row for the selected tackle, inserting a row if none
        // exists, then sends entity to the reel. The tackle id and the local identity are captured
        // before the async calls, so the row uses the values current when saving began.
        val userOfflineSettingDao = mrManager.localStorageRepository.userOfflineSettingDao
        val tackleId = selectedTackleId
        val localCognitoIdentity = CognitoFetchHelper.getLocalCognitoIdentity()
        userOfflineSettingDao
            .get(tackleId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    if (it is EmptyResultSetException) {
                        // A new row is created with the local Cognito identity and the tackle id
                        // before its params are filled in.
                        val row = MReelUserOfflineSetting.create(
                            cognitoId = localCognitoIdentity,
                            tackleId = tackleId
                        ).apply {
                            reelSettingParams = entity.toCrypticParams()
                        }
                        // The reel send starts only after the insert completes, so the reel is
                        // never sent values that failed to reach the local table.
                        userOfflineSettingDao
                            .insert(row)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeBy(
                                onError = { insertError ->
                                    if (!isNoAlert) { showErrorUpdateMyTackleDialog(insertError) } else { isUpdateMyTackle.accept(false) }
                                },
                                onComplete = {
                                    requestUserConfigSend(entity, isNoAlert)
                                }
                            )
                            .addTo(disposable)
                    } else {
                        // Any other read error ends the chain; with isNoAlert set it only clears
                        // the update flag.
                        if (!isNoAlert) { showErrorUpdateMyTackleDialog(it) } else { isUpdateMyTackle.accept(false) }
                    }
                },
                onSuccess = { row ->
                    row.apply {
                        // The existing row is changed in place and written back with update, which
                        // keeps its other columns as they were read.
                        reelSettingParams = entity.toCrypticParams()
                    }
                    userOfflineSettingDao
                        .update(row)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            onError = { if (!isNoAlert) { showErrorUpdateMyTackleDialog(it) } else { isUpdateMyTackle.accept(false) } },
                            onComplete = { requestUserConfigSend(entity, isNoAlert) }
                        )
                        .addTo(disposable)
                }
            )
            .addTo(disposable)
    }

    // Converts the user config of the reel into the params stored in the offline setting.
    private fun MReelUserConfig.toCrypticParams(): MReelUserOfflineSettingReelSettingCrypticParams {
        // Starts from a default-constructed object and sets eleven fields, each converted with
        // toInt.
        val crypticParams = MReelUserOfflineSettingReelSettingCrypticParams()
        crypticParams.reelSettingAlarm = alarmEnable.toInt()
        crypticParams.reelSettingDepthAlarm = depthAlarmEnable.toInt()
        crypticParams.reelSettingDepthAlarmUp = depthAlarmUpType.toInt()
        crypticParams.reelSettingDepthAlarmFall = depthAlarmFallType.toInt()
        crypticParams.reelSettingDragSound = electronicDragSoundEnable.toInt()
        crypticParams.reelSettingDragSoundType = electronicDragSound.toInt()
        crypticParams.reelSettingAutoSleep = screenOnDuration.toInt()
        crypticParams.reelSettingFunctionDisplay = displayMode.toInt()
        crypticParams.reelSettingFunctionDisplayWinding = displayModeLineWindingSpeedEnable.toInt()
        crypticParams.reelSettingFunctionDisplayFalling = displayModeLineFallingSpeedEnable.toInt()
        crypticParams.reelSettingBackLight = screenBackLightOn.toInt()
        return crypticParams
    }

    // ---------------------------------------------------------------------------------------------
    // region Dialog
    // ---------------------------------------------------------------------------------------------

    private fun showSuccessUpdateMyTackleDialog() {
        // The dialog cannot be cancelled, so the user has to press OK. That button re-emits the
        // connected tackle id so store subscribers refresh.
        isUpdateMyTackle.accept(false)
        context ?: return
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.main_unit_setting_sending_completion_title)
            .setMessage(R.string.main_unit_setting_sending_completion_message)
            .setCancelable(false)
            .setPositiveButton(getString(R.string.newx_alert_dialog_ok)) { _, _ ->
                // Updates the value of the store to update the tackle information.
                updateTackleInformationImmediately()
            }
            .create()
            .show()
    }

    private fun showErrorUpdateMyTackleDialog(error: Throwable) {
        // Used for every failure in the save chain except the reel send; the error code is built
        // with an extra true argument, unlike the fetch error screen.
        isUpdateMyTackle.accept(false)
        context ?: return
        startActivity(
            NewXErrorActivity.createIntent(
                requireContext(),
                getString(R.string.mreel_setting_main_unit_title),
                NewXErrorViewErrorCode.buildFrom(error, true),
                false,
            )
        )
    }

    private fun showErrorSendUserConfigDialog() {
        // Shown only when the reel send fails with alerts on. It clears the reel flag and offers a
        // single OK that does nothing else.
        isCommunicating.accept(false)
        context ?: return
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.mreel_setting_main_unit_sending_error_title)
            .setMessage(R.string.mreel_setting_main_unit_sending_error_message)
            .setCancelable(false)
            .setPositiveButton(getString(R.string.newx_alert_dialog_ok)) { _, _ -> }
            .create()
            .show()
    }

    //endregion

    private fun requestUserConfigRead() {
        // Reads the current config from the connected reel. On error the views are rendered from
        // the values already in params, which came from the server or the local table, and the
        // listeners are attached. On success the reel's values go through setupButtonSelection,
        // whose flag is already false, so it renders instead of reading again.
        isCommunicating.accept(true)
        mrManager
            .requestUserConfigRead(false)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    isCommunicating.accept(false)
                    updateAlarmViews()
                    updateAutoSleepViews()
                    updateDisplayModeViews()
                    updateBackLightViews()
                    setupClickListener()
                },
                onSuccess = { result ->
                    Logger.d("User config read is: ${result.config}")

                    val userConfigParams = result.config.toCrypticParams()
                    isCommunicating.accept(false)
                    val paramsFromReel = params
                    setupButtonSelection(userConfigParams)
                    if (paramsFromReel != MReelSettingMainUnitData.createFromParams(userConfigParams)) {
                        // paramsFromReel holds the server or local values captured before
                        // setupButtonSelection replaced params. When they differ from the reel's
                        // values, the reel's values are saved through the quiet path. Example: the
                        // server says drag sound Type2 and the reel reports Type3, so Type3 is
                        // saved with isNoAlert true and no dialog appears.
                        updateMyTackle(userConfigParams, isNoAlert = true)
                    }
                }
            )
            .addTo(disposable)
    }

    private fun requestUserConfigSend(config: MReelUserConfig, isNoAlert: Boolean) {
        // The busy state moves from the update flag to the reel flag, with the reel flag set
        // first, before config is sent to the selected tackle.
        isCommunicating.accept(true)
        isUpdateMyTackle.accept(false)
        // On success the bonded device record gets isDeviceSettingNotSent cleared and updatedAt
        // refreshed. With isNoAlert false, a success dialog or an error dialog follows.
        mrManager
            .requestUserConfigSend(selectedTackleId, config)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    isCommunicating.accept(false)
                    if (!isNoAlert) { showErrorSendUserConfigDialog() }
                },
                onSuccess = {
                    updateIsDeviceSettingNotSentFlag(isDeviceSettingNotSent = false)
                    updateLocalStorageUpdatedAt()

                    isCommunicating.accept(false)
                    if (!isNoAlert) { showSuccessUpdateMyTackleDialog() }
                }
            )
            .addTo(disposable)
    }

    private fun updateIsDeviceSettingNotSentFlag(isDeviceSettingNotSent: Boolean) {
        // Reads, changes and saves back the bonded device record for the selected tackle, and
        // returns without writing when none is stored. Each step builds its own
        // BleDeviceLocalStorage from requireContext, which throws if the fragment is detached.
        val bondedDevice = BleDeviceLocalStorage(requireContext())
            .getBondedDevice(selectedTackleId)
            ?: return
        bondedDevice.isDeviceSettingNotSent = isDeviceSettingNotSent
        BleDeviceLocalStorage(requireContext())
            .saveBondedDevice(bondedDevice)
    }

    private fun manageLoadingFragment() {
        // The three flags are passed with isResuming(), true and TAG_LOADING. The returned
        // subscription is kept in disposable, so it ends in onDestroy.
        with(NewXLoadingDialogFragment) { childFragmentManager.subscribePresentingLoading(listOf(
                isFetchMyTackle,
                isUpdateMyTackle,
                isCommunicating,
            ), isResuming(), true, TAG_LOADING) }.addTo(disposable)
    }

    companion object {
        /**
         * Shared by the subscribe, cancel-dismiss and delayed-dismiss calls, so all of them act on
         * the same loading dialog in childFragmentManager.
         */
        private const val TAG_LOADING = "MREEL_SETTING_MAIN_UNIT_LOADING_TAG"
    }
}
