/*
 * Shows and edits the auto-speed pattern settings of one reel, identified by selectedTackleId, and
 * writes them to the local database and over the reel connection to the device. On each resume the
 * stored settings are loaded from the database. The first time the selected reel is also the
 * connected one, the device's current pattern is read instead, then saved back silently. Every
 * popup selection goes through presentSelectionPopupWindow, whose handlers change params and call
 * updateViews to redraw button texts, enablement and the before/after graph. Sending runs a fixed
 * chain: local save, user-config read and send, meijin-config read, then meijin send. Three
 * BehaviorRelays drive one loading dialog, and the CompositeDisposable is cleared only in
 * onDestroy, so late callbacks check _binding before touching views.
 */
package com.lanvalin.official.wakasagi.fragment.setting

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.ListPopupWindow
import androidx.lifecycle.lifecycleScope
import androidx.room.EmptyResultSetException
import com.lanvalin.official.R
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.activity.NewXErrorActivity
import com.lanvalin.official.common.ReelConnectableFragment
import com.lanvalin.official.databinding.FragmentWakasagiSettingAutoSpeedBinding
import com.lanvalin.official.mreel.MReelDetailManager
import com.lanvalin.official.newx.NewXReelDetailManager
import com.lanvalin.official.newx.fragment.NewXLoadingDialogFragment
import com.lanvalin.official.newx.model.NewXBLECommunicationException
import com.lanvalin.official.newx.model.NewXErrorViewErrorCode
import com.lanvalin.official.newx.model.ble.BleDeviceLocalStorage
import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity
import com.lanvalin.official.newx.store.NewXStore
import com.lanvalin.official.newx.utils.filterByBrake
import com.lanvalin.official.utils.AmplifyManager
import com.lanvalin.official.utils.ConnectingSystemLifecycleObserver
import com.lanvalin.official.utils.LoginOnlineState
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.utils.isResuming
import com.lanvalin.official.wakasagi.database.user.WakasagiUserOfflineSetting
import com.lanvalin.official.wakasagi.database.user.WakasagiUserOfflineSettingAutoSpeedCrypticParams
import com.lanvalin.official.wakasagi.database.user.WakasagiUserOfflineSettingAutoSpeedPatternData
import com.lanvalin.official.wakasagi.database.user.WakasagiUserOfflineSettingDataService
import com.lanvalin.official.wakasagi.model.WakasagiMeijinConfig
import com.lanvalin.official.wakasagi.model.entity.setting.WakasagiMasterAutoSpeedSetting
import com.lanvalin.official.mreel.utils.SelectionPopupWindowListItem
import com.lanvalin.official.wakasagi.utils.WakasagiButtonAvailability
import com.lanvalin.official.webapi.request.CognitoFetchHelper
import com.gojuno.koptional.None
import com.gojuno.koptional.toOptional
import com.jakewharton.rxrelay2.BehaviorRelay
import com.orhanobut.logger.Logger
import com.zalnevex.autobundle.AutoBundle
import com.zalnevex.autobundle.AutoBundleField
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Holds the editable settings in params and rebuilds the screen from them after every change.
 * Instances are meant to come from create, because selectedTackleId is filled in by
 * AutoBundle.bind in onCreate from what create stored.
 */
class WakasagiSettingAutoSpeedFragment : ReelConnectableFragment() {
    companion object {
        /**
         * Longest custom pattern name kept. Both the edit-text refill and saveCustomName cut the
         * name to this many characters, so a 20-character entry keeps its first 13.
         */
        private const val CUSTOM_NAME_MAX_LENGTH = 13

        /**
         * Builds the fragment through the generated AutoBundle builder with selectedTackleId as
         * its one argument; AutoBundle.bind in onCreate copies it back into the field.
         */
        fun create(selectedTackleId: String): WakasagiSettingAutoSpeedFragment {
            return WakasagiSettingAutoSpeedFragmentAutoBundle.builder(selectedTackleId).build()
        }
    }

    /**
     * Set only by AutoBundle.bind in onCreate; being lateinit, reading it earlier throws. This raw
     * id is used for the database, BLE storage and reel requests. Tackle-list lookups first
     * convert it with Utils.getEffectiveId.
     */
    @AutoBundleField
    lateinit var selectedTackleId: String

    /**
     * Working copy of the settings shown on screen. Popup handlers change it in place, and
     * setupButtonSelection swaps in a new object. The click listeners read this property at the
     * moment they are clicked.
     */
    var params = WakasagiSettingAutoSpeedData()

    /**
     * Non-null only between onCreateView and onDestroyView. Asynchronous callbacks test it for
     * null because Rx subscriptions here outlive the view.
     */
    private var _binding: FragmentWakasagiSettingAutoSpeedBinding? = null

    /**
     * Step-length choices for presets P1, P2 and P4. A value's index also picks the roll-up length
     * from the matching rollUpLengthChoiceValues_p table, so each of these arrays must keep the
     * same length and order as its roll-up table.
     */
    val stepLengthChoiceChoiceValues_p1_p2_p4 = arrayOf(5, 10, 15, 20, 30, 50)
    val stepLengthChoiceChoiceValues_p3 = arrayOf(5, 10, 15, 20, 30)
    val stepLengthChoiceChoiceValues_p5 = arrayOf(5, 10, 15)

    /**
     * Step-length choices for non-preset patterns, chosen by small step rate (Parameter4) ranges
     * 1–2, 3–4, 5–6 and 7–10. Every one of these tables starts 5, 10, which is why
     * chengeattractStepsButton's index 1 resets the length to 10 in all ranges.
     */
    val stepLengthChoiceValues_case1_2 = arrayOf(5, 10, 15, 20, 30, 50, 100)
    val stepLengthChoiceValues_case3_4 = arrayOf(5, 10, 15, 20, 30, 50)
    val stepLengthChoiceValues_case5_6 = arrayOf(5, 10, 15, 20, 30)
    val stepLengthChoiceValues_case7_10 = arrayOf(5, 10, 15, 20)
    /**
     * Roll-up waiting time choices. A selection is stored in Parameter2 as ten times its value, so
     * 0.5 becomes 5 and is shown again as 5 / 10 = "0.5".
     */
    val rollUpWaitingTimeChoiceValues_pc = arrayOf(0.5f, 1.0f, 2.0f, 3.0f, 4.0f, 5.0f)
    val smallStepRateChoiceValues_pc = (1..10).toList().toTypedArray()
    /**
     * Repetition interval choices 1–5 for presets P1 to P5; other patterns get 1–10. The chosen
     * value is stored in Parameter5 as ten times its value.
     */
    val repititionIntervalChoiceValues_p1_p5 = (1..5).map { it.toFloat() }.toTypedArray()
    val repititionIntervalChoiceValues = (1..10).map { it.toFloat() }.toTypedArray()
    /**
     * Repetition count choices, stored unchanged in Parameter6.
     */
    val repititionRateChoiceValues = (1..10).toList().toTypedArray()
    val rollUpLengthChoiceValues = (0..200).toList().toTypedArray()


    /**
     * Roll-up length set automatically for each P1 step length, by position. For example, step 30
     * sits at index 4 of the P1/P2/P4 step table, so Parameter7 becomes 60.
     */
    val rollUpLengthChoiceValues_p1 = arrayOf(30, 30, 30, 30, 60, 90)
    val rollUpLengthChoiceValues_p2 = arrayOf(30, 60, 60, 60, 90, 150)
    val rollUpLengthChoiceValues_p3 = arrayOf(30, 90, 90, 100, 150)
    val rollUpLengthChoiceValues_p4 = arrayOf(30, 30, 30, 30, 60, 90)

    /**
     * Roll-up length per step length when Parameter4 = 1, indexed like
     * stepLengthChoiceValues_case1_2; case2 to case10 follow the same scheme for Parameter4 2 to
     * 10. Example: Parameter4 = 3 and step length 20 give index 3 in case3_4, and case3[3] = 90.
     */
    val rollUpLengthChoiceValues_case1 = arrayOf(30, 30, 30, 30, 60, 60, 150)
    val rollUpLengthChoiceValues_case2 = arrayOf(30, 30, 60, 60, 90, 150, 200)
    val rollUpLengthChoiceValues_case3 = arrayOf(30, 60, 60, 90, 150, 200)
    val rollUpLengthChoiceValues_case4 = arrayOf(30, 60, 90, 90, 150, 200)
    val rollUpLengthChoiceValues_case5 = arrayOf(30, 60, 90, 150, 200)
    val rollUpLengthChoiceValues_case6 = arrayOf(60, 90, 150, 150, 200)
    val rollUpLengthChoiceValues_case7 = arrayOf(60, 90, 150, 150)
    val rollUpLengthChoiceValues_case8 = arrayOf(60, 90, 150, 200)
    val rollUpLengthChoiceValues_case9 = arrayOf(60, 150, 150, 200)
    val rollUpLengthChoiceValues_case10 = arrayOf(60, 150, 200, 200)


    /**
     * Prepended to every roll-up length list so the user can choose 0, which is shown as "-". The
     * popup therefore offers only "-" and the one length that matches the current step.
     */
    val rollUpLengthChoiceValues_pc_common = arrayOf(0)

    private val reelDetailManager = NewXReelDetailManager.getInstance()
    private val mrDetailManager = MReelDetailManager.getInstance()
    /**
     * Latest coroutine started by savePattern, kept so that a new save cancels one that is still
     * running.
     */
    private var saveParamsJob: Job? = null

    /**
     * Loading flags, each true while its kind of work is under way. manageLoadingFragment hands
     * all three to the loading dialog.
     */
    private val isFetchMyTackle = BehaviorRelay.createDefault(false)
    private val isUpdateMyTackle = BehaviorRelay.createDefault(false)
    /**
     * Set true around each reel request. Several chains set it true again right before their next
     * request, so the flag stays up between steps.
     */
    private val isCommunicating = BehaviorRelay.createDefault(false)
    /**
     * True until the first reel read starts. setupButtonSelection clears it, so the device is
     * queried at most once per fragment instance, and later reloads use database data.
     */
    private var isReelDataFetched = true
    private val disposable = CompositeDisposable()
    /**
     * Pattern settings drawn as the "before" line in the graph. updateGraph resets it to the
     * current settings when it is null or the pattern type changed. updateBeforePatternGraphData
     * sets it just before a selection is applied.
     */
    private var beforeAutoSpeedPattern: WakasagiUserOfflineSettingAutoSpeedPatternData? = null
    /**
     * Keeps the back-press observer from being added again each time setupClickListener runs.
     */
    private var isBackPressedObserverAdded = false


    /**
     * Throws while _binding is null, that is, before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!



    /**
     * Only the store subscription and navigation listeners are set here. The setting buttons get
     * their listeners later, in setupButtonSelection, once data has come from the database or the
     * reel.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        subscribeStore()

        setupNavigationButtonClickListener()

        // グラフのスタイルを設定する
        WakasagiAutoSpeedGraphService.setupGraphStyle(
            binding.wakasagiAutoSpeedGraphChart,
            requireContext()
        )
    }

    /**
     * Follows the connected tackle id and redraws the send overlay and the tackle card on each
     * emission; errors and completion are ignored. The overlay is shown whenever the connected
     * reel is not this screen's tackle, including when none is connected, since None never equals
     * Some(selectedTackleId).
     */
    private fun subscribeStore() {
        // ストアの準備
        commonReelStore.connectedTackleId
            .filterByBrake(isResuming())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribeBy(
                onError = {},
                onComplete = {},
                onNext = { connectedTackleId ->
                    // オーバーレイ追記
                    binding.sendButtonLayout.setShowsOverlayView(connectedTackleId != selectedTackleId.toOptional())

                    // リール接続の有無に応じた処理
                    updateMyTackleView(connectedTackleId.toNullable())
                }
            )
            .addTo(disposable)
    }

    private fun setupNavigationButtonClickListener() {
        // 戻るボタン
        binding.backButton.setOnClickListener {
            // Leaves the screen without sending; unsent selections stay only in params.
            parentFragmentManager.popBackStack()
        }

        // The host activity must be a NewXActivity, as in the other casts in this fragment; the
        // cast throws otherwise.
        binding.faqLayout.root.setOnClickListener {
            (activity as NewXActivity).startFAQWebView()
        }
        binding.customNameSaveButton.setOnClickListener {
            // Saves only the custom name of the current pattern to the database; nothing is sent
            // to the reel.
            saveCustomName()
        }
    }

    /**
     * Offline path of updateMyTackleView. It builds the tackle list from local storage, stamps
     * each entry's updatedAtLocalStorage from the activity, and shows the entry whose id equals
     * the effective id of selectedTackleId. When nothing matches, the card is left as it is rather
     * than showing another tackle.
     */
    private fun fetchLocalStorage(connectedTackleId: String?) {
        val myTackles = mrManager.localStorageRepository.createOfflineMyTackles().map { tackle ->
            val updatedTime = (activity as NewXActivity).getUpdatedAtLocalStorage(tackle.tackleId)
            tackle.updatedAtLocalStorage = updatedTime
            tackle
        }
        
        // selectedTackleId に一致するものを表示する (画面はこのIDに基づく)
        // 変換後の実IDを使用して検索
        val effectiveId = Utils.getEffectiveId(requireContext(), selectedTackleId)
        val targetTackle = myTackles.find { it.tackleId == effectiveId }

        if (targetTackle != null) {
            setMyTackleView(targetTackle, connectedTackleId)
        } else {
            // ローカルすらなければ何もしない。いきなり無関係なタックルを表示しない。
            return
        }
    }

    /**
     * Online login reads the tackle from NewXStore; any other login state reads it from local
     * storage. Both paths look up the effective id. connectedTackleId is null when no reel is
     * connected, and an online miss leaves the card unchanged.
     */
    private fun updateMyTackleView(connectedTackleId: String?) {
        if (Utils.checkLoginOnlineState(requireContext()) == LoginOnlineState.LoginOnline) {
            val myTackles = NewXStore.getInstance().myTacklesValue
            val effectiveId = Utils.getEffectiveId(requireContext(), selectedTackleId)
            val myTackle = myTackles.find { it.tackleId == effectiveId }
            
            if (myTackle != null) {
                setMyTackleView(myTackle, connectedTackleId)
            }
        } else {
            fetchLocalStorage(connectedTackleId)
        }
    }

    /**
     * Overwrites updatedAtLocalStorage on the entity passed in, then passes it and the connected
     * id to myTackleLayout.
     */
    private fun setMyTackleView(myTackle: NewXMyTackleEntity, connectedTackleId: String?) {
        val updatedTime = (activity as NewXActivity).getUpdatedAtLocalStorage(myTackle.tackleId)
        myTackle.updatedAtLocalStorage = updatedTime
        
        binding.myTackleLayout.setMyTackle(myTackle, connectedTackleId)
    }

    /**
     * Wires every setting button to a selection popup and the send button to updateMyTackle. It
     * runs after each load and after most selections. setOnClickListener replaces earlier
     * listeners, the item lists are rebuilt from the constant tables, and choices that depend on
     * params are made when a button is clicked.
     */
    private fun setupClickListener() {
        // -setup_bluetoth_icon-
        binding.myTackleLayout.setOnTapBluetoothIcon {
            // Finds the tackle the same way as updateMyTackleView; when none matches, the tap does
            // nothing.
            val myTackle = if (Utils.checkLoginOnlineState(requireContext()) == LoginOnlineState.LoginOnline) {
                val effectiveId = Utils.getEffectiveId(requireContext(), selectedTackleId)
                NewXStore.getInstance().myTacklesValue.find { it.tackleId == effectiveId }
            } else {
                // オフラインの場合はローカルから取得して代入
                mrManager.localStorageRepository.createOfflineMyTackles().map { tackle ->
                    val updatedTime = (activity as NewXActivity).getUpdatedAtLocalStorage(tackle.tackleId)
                    tackle.updatedAtLocalStorage = updatedTime
                    tackle
                }.find { it.tackleId == Utils.getEffectiveId(requireContext(), selectedTackleId) }
            }
            val tackle = myTackle ?: return@setOnTapBluetoothIcon
            connectOrDisconnectToMyTackle(tackle)
        }

        // Only its parameter8 list is used, as the speed setting choices.
        val masterSetting = WakasagiMasterAutoSpeedSetting.createDefault()

        // Pattern items compare by display text, the same text changeStateButtons later passes to
        // Pattern.fromText.
        val pattern = Pattern.values().toMutableList().map { item ->
            object : SelectionPopupWindowListItem {
                override val popupItemDisplayText: String = item.text
                override fun popupItemCompareValue(): Any = item.text
            }
        }
        // Each item displays and compares by the same string, so presentSelectionPopupWindow can
        // pre-select the row equal to the button's current text.
        val stepLengthChoiceList = stepLengthChoiceChoiceValues_p1_p2_p4.toMutableList().map { value ->
            object : SelectionPopupWindowListItem {
                override val popupItemDisplayText: String = value.toString()
                override fun popupItemCompareValue(): Any = value.toString()
            }
        }
        val stepLengthChoiceP3List = stepLengthChoiceChoiceValues_p3.toMutableList().map { value ->
            object : SelectionPopupWindowListItem {
                override val popupItemDisplayText: String = value.toString()
                override fun popupItemCompareValue(): Any = value.toString()
            }
        }
        val stepLengthChoiceP5List = stepLengthChoiceChoiceValues_p5.toMutableList().map { value ->
            object : SelectionPopupWindowListItem {
                override val popupItemDisplayText: String = value.toString()
                override fun popupItemCompareValue(): Any = value.toString()
            }
        }

        val stepLengthChoiceCase12List = stepLengthChoiceValues_case1_2.toMutableList().map { value ->
            object : SelectionPopupWindowListItem {
                override val popupItemDisplayText: String = value.toString()
                override fun popupItemCompareValue(): Any = value.toString()
            }
        }
        val stepLengthChoiceCase34List = stepLengthChoiceValues_case3_4.toMutableList().map { value ->
            object : SelectionPopupWindowListItem {
                override val popupItemDisplayText: String = value.toString()
                override fun popupItemCompareValue(): Any = value.toString()
            }
        }
        val stepLengthChoiceCase56List = stepLengthChoiceValues_case5_6.toMutableList().map { value ->
            object : SelectionPopupWindowListItem {
                override val popupItemDisplayText: String = value.toString()
                override fun popupItemCompareValue(): Any = value.toString()
            }
        }
        val stepLengthChoiceCase710List = stepLengthChoiceValues_case7_10.toMutableList().map { value ->
            object : SelectionPopupWindowListItem {
                override val popupItemDisplayText: String = value.toString()
                override fun popupItemCompareValue(): Any = value.toString()
            }
        }
        // String.format uses the default locale, so the text may contain a comma decimal
        // separator; chengeattractRollupWaitingTimeButton converts it back before parsing.
        val rollUpWaitingTimeChoiceList = rollUpWaitingTimeChoiceValues_pc.toMutableList().map { value ->
            object : SelectionPopupWindowListItem {
                override val popupItemDisplayText: String = String.format("%.1f", value)
                override fun popupItemCompareValue(): Any = String.format("%.1f", value)
            }
        }
        val smallStepRateChoiceList = smallStepRateChoiceValues_pc.toMutableList().map { value ->
            object : SelectionPopupWindowListItem {
                override val popupItemDisplayText: String = value.toString()
                override fun popupItemCompareValue(): Any = value.toString()
            }
        }
        // "%.0f" matches how updateButtonViews shows Parameter5 / 10, so the current value is
        // found in the list; 30 shows as "3".
        val repititionIntervalChoiceP1P5List = repititionIntervalChoiceValues_p1_p5.toMutableList().map { value ->
            object : SelectionPopupWindowListItem {
                override val popupItemDisplayText: String = String.format("%.0f", value)
                override fun popupItemCompareValue(): Any = String.format("%.0f", value)
            }
        }
        val repititionIntervalChoiceList = repititionIntervalChoiceValues.toMutableList().map { value ->
            object : SelectionPopupWindowListItem {
                override val popupItemDisplayText: String = String.format("%.0f", value)
                override fun popupItemCompareValue(): Any = String.format("%.0f", value)
            }
        }
        val repititionRateChoiceList = repititionRateChoiceValues.toMutableList().map { value ->
            object : SelectionPopupWindowListItem {
                override val popupItemDisplayText: String = value.toString()
                override fun popupItemCompareValue(): Any = value.toString()
            }
        }
        val speedSettingList = masterSetting.parameter8.toMutableList().map { value ->
            object : SelectionPopupWindowListItem {
                override val popupItemDisplayText: String = value
                override fun popupItemCompareValue(): Any = value
            }
        }


        // Each popup receives the button's resource entry name, which presentSelectionPopupWindow
        // uses to choose the change handler.
        binding.patternButton.setOnClickListener {
            val buttonName = resources.getResourceEntryName(binding.patternButton.id)
            binding.patternButton.presentSelectionPopupWindow(
                pattern, binding,params,buttonName
            )
        }
        binding.attractLengthButton.setOnClickListener {
            val buttonName = resources.getResourceEntryName(binding.attractLengthButton.id)
            // The pattern is checked first: P1/P2/P4, P3 and P5 have fixed lists, and any other
            // pattern is matched on its Parameter4 range. If such a pattern has Parameter4 outside
            // 1–10, no popup opens.
            if(params.reelAutoSpeedSettingPattern == Pattern.TypeP1 || params.reelAutoSpeedSettingPattern == Pattern.TypeP2 || params.reelAutoSpeedSettingPattern == Pattern.TypeP4) {
                binding.attractLengthButton.presentSelectionPopupWindow(
                    stepLengthChoiceList, binding,params,buttonName
                )
            } else if(params.reelAutoSpeedSettingPattern == Pattern.TypeP3) {
                binding.attractLengthButton.presentSelectionPopupWindow(
                    stepLengthChoiceP3List, binding,params,buttonName
                )
            } else if(params.reelAutoSpeedSettingPattern == Pattern.TypeP5) {
                binding.attractLengthButton.presentSelectionPopupWindow(
                    stepLengthChoiceP5List, binding,params,buttonName
                )
            } else if(params.reelAutoSpeedSettingParameter4 in 1..2) {
                binding.attractLengthButton.presentSelectionPopupWindow(
                    stepLengthChoiceCase12List, binding,params,buttonName
                )
            } else if(params.reelAutoSpeedSettingParameter4 in 3..4) {
                binding.attractLengthButton.presentSelectionPopupWindow(
                    stepLengthChoiceCase34List, binding,params,buttonName
                )
            } else if(params.reelAutoSpeedSettingParameter4 in 5..6) {
                binding.attractLengthButton.presentSelectionPopupWindow(
                    stepLengthChoiceCase56List, binding,params,buttonName
                )
            } else if(params.reelAutoSpeedSettingParameter4 in 7..10) {
                binding.attractLengthButton.presentSelectionPopupWindow(
                    stepLengthChoiceCase710List, binding,params,buttonName
                )
            }
        }
        binding.attractRollupWaitingTimeButton.setOnClickListener {
            val buttonName = resources.getResourceEntryName(binding.attractRollupWaitingTimeButton.id)
            binding.attractRollupWaitingTimeButton.presentSelectionPopupWindow(
                rollUpWaitingTimeChoiceList, binding,params,buttonName
            )
        }
        binding.attractStepsButton.setOnClickListener {
            val buttonName = resources.getResourceEntryName(binding.attractStepsButton.id)
            binding.attractStepsButton.presentSelectionPopupWindow(
                smallStepRateChoiceList, binding,params,buttonName
            )
        }
        binding.repititionIntervalButton.setOnClickListener {
            val buttonName = resources.getResourceEntryName(binding.repititionIntervalButton.id)
            // Compares Pattern entries by declaration order, so P1 to P5 must stay next to each
            // other in the enum for this range check to hold.
            if(params.reelAutoSpeedSettingPattern >= Pattern.TypeP1 && params.reelAutoSpeedSettingPattern <= Pattern.TypeP5) {
                binding.repititionIntervalButton.presentSelectionPopupWindow(
                    repititionIntervalChoiceP1P5List, binding,params,buttonName
                )
            } else {
                binding.repititionIntervalButton.presentSelectionPopupWindow(
                    repititionIntervalChoiceList, binding,params,buttonName
                )
            }
        }
        binding.repititionCountButton.setOnClickListener {
            val buttonName = resources.getResourceEntryName(binding.repititionCountButton.id)
            binding.repititionCountButton.presentSelectionPopupWindow(
                repititionRateChoiceList, binding,params,buttonName
            )
        }
        binding.repititionRollupLengthButton.setOnClickListener {
            // Built at click time because it depends on both Parameter4 and Parameter1, and
            // Parameter1 must appear in the matching step table. Example: Parameter4 = 1 and
            // Parameter1 = 50 give index 5 in case1_2 and case1[5] = 60, so the choices are "-"
            // and "60". Parameter4 outside 1–10 uses the case10 table.
            val rollUpLengthChoiceList =
                when {
                    (params.reelAutoSpeedSettingParameter4 in 1..1) -> (rollUpLengthChoiceValues_pc_common + rollUpLengthChoiceValues_case1[stepLengthChoiceValues_case1_2.indexOf(params.reelAutoSpeedSettingParameter1)])
                    (params.reelAutoSpeedSettingParameter4 in 2..2) -> (rollUpLengthChoiceValues_pc_common + rollUpLengthChoiceValues_case2[stepLengthChoiceValues_case1_2.indexOf(params.reelAutoSpeedSettingParameter1)])
                    (params.reelAutoSpeedSettingParameter4 in 3..3) -> (rollUpLengthChoiceValues_pc_common + rollUpLengthChoiceValues_case3[stepLengthChoiceValues_case3_4.indexOf(params.reelAutoSpeedSettingParameter1)])
                    (params.reelAutoSpeedSettingParameter4 in 4..4) -> (rollUpLengthChoiceValues_pc_common + rollUpLengthChoiceValues_case4[stepLengthChoiceValues_case3_4.indexOf(params.reelAutoSpeedSettingParameter1)])
                    (params.reelAutoSpeedSettingParameter4 in 5..5) -> (rollUpLengthChoiceValues_pc_common + rollUpLengthChoiceValues_case5[stepLengthChoiceValues_case5_6.indexOf(params.reelAutoSpeedSettingParameter1)])
                    (params.reelAutoSpeedSettingParameter4 in 6..6) -> (rollUpLengthChoiceValues_pc_common + rollUpLengthChoiceValues_case6[stepLengthChoiceValues_case5_6.indexOf(params.reelAutoSpeedSettingParameter1)])
                    (params.reelAutoSpeedSettingParameter4 in 7..7) -> (rollUpLengthChoiceValues_pc_common + rollUpLengthChoiceValues_case7[stepLengthChoiceValues_case7_10.indexOf(params.reelAutoSpeedSettingParameter1)])
                    (params.reelAutoSpeedSettingParameter4 in 8..8) -> (rollUpLengthChoiceValues_pc_common + rollUpLengthChoiceValues_case8[stepLengthChoiceValues_case7_10.indexOf(params.reelAutoSpeedSettingParameter1)])
                    (params.reelAutoSpeedSettingParameter4 in 9..9) -> (rollUpLengthChoiceValues_pc_common + rollUpLengthChoiceValues_case9[stepLengthChoiceValues_case7_10.indexOf(params.reelAutoSpeedSettingParameter1)])
                    (params.reelAutoSpeedSettingParameter4 in 10..10) -> (rollUpLengthChoiceValues_pc_common + rollUpLengthChoiceValues_case10[stepLengthChoiceValues_case7_10.indexOf(params.reelAutoSpeedSettingParameter1)])
                    else -> (rollUpLengthChoiceValues_pc_common + rollUpLengthChoiceValues_case10[stepLengthChoiceValues_case7_10.indexOf(params.reelAutoSpeedSettingParameter1)])
                }.toMutableList().map { value ->
                    object : SelectionPopupWindowListItem {
                        // 0 は「-」として表示する
                        override val popupItemDisplayText: String = if (value == 0) "-" else value.toString()
                        override fun popupItemCompareValue(): Any = if (value == 0) "-" else value.toString()
                    }
                }

            val buttonName = resources.getResourceEntryName(binding.repititionRollupLengthButton.id)
            binding.repititionRollupLengthButton.presentSelectionPopupWindow(
                rollUpLengthChoiceList, binding,params,buttonName
            )
        }
        binding.speedSettingButton.setOnClickListener {
            val buttonName = resources.getResourceEntryName(binding.speedSettingButton.id)
            binding.speedSettingButton.presentSelectionPopupWindow(
                speedSettingList, binding, params,buttonName
            )

        }

        binding.sendButton.setOnClickListener {
            // Sends the settings currently held in params. The whole local-save and reel-send
            // chain starts here, with dialogs enabled.
            updateMyTackle(createUserConfigWithButtonSelection())
        }
        setUpOnBackPressedObserver()
    }

    /**
     * Adds, once per fragment, a lifecycle observer whose back-press callback pops the back stack,
     * the same action as the back button.
     */
    private fun setUpOnBackPressedObserver() {
        if (isBackPressedObserverAdded) return
        val onBackPressedHandler = ConnectingSystemLifecycleObserver(activity as NewXActivity)
        onBackPressedHandler.setOnBackPressedListener(object: ConnectingSystemLifecycleObserver.OnBackPressedListener {
            override fun onBackPressed() {
                parentFragmentManager.popBackStack()
            }
        })

        if (activity != null) {
            lifecycle.addObserver(onBackPressedHandler)
            isBackPressedObserverAdded = true
        }
    }


    /**
     * Converts the stored database parameters into screen data, then takes the common path.
     */
    private fun setupButtonSelection(params: WakasagiUserOfflineSettingAutoSpeedCrypticParams) {
        setupButtonSelection(WakasagiSettingAutoSpeedData.createFromParams(params))
    }

    /**
     * Installs data as params. The reel is asked for its current settings only on the first call
     * and only while the selected tackle is the connected one; otherwise the screen is drawn and
     * the buttons wired. requestUserConfigRead returns here after a successful read, by which time
     * the flag is cleared, and draws directly on error, so the buttons are wired on both paths.
     */
    private fun setupButtonSelection(data: WakasagiSettingAutoSpeedData) {
        this.params = data

        val connectedTackleId = commonReelStore.connectedTackleId.value?.toNullable() ?: ""
        val isReelConnected = connectedTackleId == selectedTackleId
        
        if (isReelDataFetched && isReelConnected) {
            isReelDataFetched = false
            requestUserConfigRead()
        } else {
            updateViews()
            setupClickListener()
        }
    }

    /**
     * Redraws buttons and graph from params; every change handler ends with this call.
     */
    private fun updateViews(hennkou:Array<Int> = emptyArray()) {
        updateButtonViews(hennkou)
        updateGraph()
    }

    private fun updateButtonViews(hennkou:Array<Int>) {
        // カスタム名エリアの表示/非表示制御
        updateCustomNameUI()

        // パターンボタンの表示
        updatePatternButtonText()


        // Parameter2 and Parameter5 are stored as ten times the shown value: Parameter2 = 15 shows
        // "1.5", and Parameter5 = 30 shows "3". Parameter7 = 0 shows "-", matching the roll-up
        // list.
        val pattleNo1 = params.reelAutoSpeedSettingParameter1.toString()
        val pattleNo2 = String.format("%.1f",(params.reelAutoSpeedSettingParameter2 / 10f))
        val pattleNo4 = params.reelAutoSpeedSettingParameter4.toString()
        val pattleNo5 = String.format("%.0f",(params.reelAutoSpeedSettingParameter5 / 10f))
        val pattleNo6 = params.reelAutoSpeedSettingParameter6.toString()
        val pattleNo7 = if(params.reelAutoSpeedSettingParameter7 == 0) "-" else params.reelAutoSpeedSettingParameter7.toString()
        val pattleNo8 = params.reelAutoSpeedSettingParameter8.text

        binding.attractLengthButton.text = pattleNo1
        binding.attractRollupWaitingTimeButton.text = pattleNo2
        binding.attractStepsButton.text = pattleNo4
        binding.repititionIntervalButton.text = pattleNo5
        binding.repititionCountButton.text = pattleNo6
        binding.repititionRollupLengthButton.text = pattleNo7
        binding.speedSettingButton.text = pattleNo8

        /*
         * 1.Steps Length button have enable/disable state in each pattern.
         * 2.Small Step Rate and fall-Winding Waiting Time button have enable/disable state in each pattern.
         * 3.Repetition Interval button have enable/disable state in each pattern.
         * 4.Repetition Rate and fall-Winding Length button have enable/disable state in each pattern.
         * 5.Speed Setting button have enable/disable state for each pattern.
         */
        WakasagiButtonAvailability.enable(binding.attractLengthButton)                  // 1
        WakasagiButtonAvailability.enable(binding.repititionIntervalButton)             // 3
        WakasagiButtonAvailability.enable(binding.speedSettingButton)                   // 5

        WakasagiButtonAvailability.disable(binding.attractRollupWaitingTimeButton)                 // 2 attractRollupWaitingTimeButton
        WakasagiButtonAvailability.disable(binding.attractStepsButton)                   // 2 attractStepsButton
        // Waiting time, step rate, repetition count and roll-up length can be edited only for PC
        // patterns. Step length, repetition interval and speed stay enabled for every pattern.
        if (params.reelAutoSpeedSettingPattern.isPcPattern()) {
            WakasagiButtonAvailability.enable(binding.attractRollupWaitingTimeButton)   // 2
            WakasagiButtonAvailability.enable(binding.attractStepsButton)               // 2
            WakasagiButtonAvailability.enable(binding.repititionCountButton)               // 4
            WakasagiButtonAvailability.enable(binding.repititionRollupLengthButton)         // 4
        } else {
            WakasagiButtonAvailability.disable(binding.attractRollupWaitingTimeButton)   // 2
            WakasagiButtonAvailability.disable(binding.attractStepsButton)               // 2
            WakasagiButtonAvailability.disable(binding.repititionCountButton)               // 4
            WakasagiButtonAvailability.disable(binding.repititionRollupLengthButton)         // 4
        }
    }

    private fun updateCustomNameUI() {
        // カスタムパターンの場合のみ名称を入力・編集できるようにする
        val shouldShowCustomName = params.reelAutoSpeedSettingPattern.isCustomPcPattern()
        binding.customNameGroup.visibility = if (shouldShowCustomName) View.VISIBLE else View.GONE

        if (shouldShowCustomName) {
            // Runs on every redraw, so the field is reset to the name held in params, cut to 13
            // characters.
            binding.customNameEditText.setText(params.customName.take(CUSTOM_NAME_MAX_LENGTH))
        }
    }

    private fun updatePatternButtonText() {
        binding.patternButton.text = params.patternDisplayText
    }

    private fun updateGraph() {
        // This when has no else branch, so adding a Pattern entry requires a subtitle branch here
        // before the code compiles.
        val resourceId = when (params.reelAutoSpeedSettingPattern) {
            Pattern.TypeP1 -> R.string.wakasagi_setting_auto_speed_image_sub_title_p1
            Pattern.TypeP2 -> R.string.wakasagi_setting_auto_speed_image_sub_title_p2
            Pattern.TypeP3 -> R.string.wakasagi_setting_auto_speed_image_sub_title_p3
            Pattern.TypeP4 -> R.string.wakasagi_setting_auto_speed_image_sub_title_p4
            Pattern.TypeP5 -> R.string.wakasagi_setting_auto_speed_image_sub_title_p5
            Pattern.TypePc -> R.string.wakasagi_setting_auto_speed_image_sub_title_pc
            Pattern.TypePc1 -> R.string.wakasagi_setting_auto_speed_image_sub_title_pc1
            Pattern.TypePc2 -> R.string.wakasagi_setting_auto_speed_image_sub_title_pc2
            Pattern.TypePc3 -> R.string.wakasagi_setting_auto_speed_image_sub_title_pc3
            Pattern.TypePc4 -> R.string.wakasagi_setting_auto_speed_image_sub_title_pc4
            Pattern.TypePc5 -> R.string.wakasagi_setting_auto_speed_image_sub_title_pc5
        }
        // タイトルをその選択中PATTERNの名前になるようにする
        binding.wakasagiAutoSpeedGraphPatternName.text = getString(resourceId)
        
        // 現在表示に使用するパターン設定を取得
        val currentPattern = params.currentPatternSetting
        
        // beforeAutoSpeedPatternが未設定の場合や、パターン自体が変わった場合はbefore側も初期化
        // (ここでは、このフラグメントのライフサイクル中に一度も設定されていなければ、今の設定を入れる)
        if (beforeAutoSpeedPattern == null || currentPattern.reelAutoSpeedSettingPattern != beforeAutoSpeedPattern?.reelAutoSpeedSettingPattern) {
             beforeAutoSpeedPattern = currentPattern
        }

        // グラフにパターン情報を設定する
        WakasagiAutoSpeedGraphService.setGraphData(
            binding.wakasagiAutoSpeedGraphChart,
            currentPattern,
            beforeAutoSpeedPattern,
            requireContext()
        )
    }

    /**
     * Records the settings as they are before a change, then redraws. Callers run it just before
     * params is changed, so that the graph can draw the previous line next to the new one.
     */
    private fun updateBeforePatternGraphData() {
        beforeAutoSpeedPattern = params.currentPatternSetting

        updateGraph()
    }

    private fun createUserConfigWithButtonSelection(): WakasagiMeijinConfig {
        // Converts params into the config that the send chain fills in and changes in place.
        return params.createWakasagiMeijinConfig()
    }

    /**
     * Reads the stored row for selectedTackleId, the raw id rather than the effective one. A
     * failed read, including a missing row, and a row without parameters both fall back to default
     * parameters. Either way the flow continues into setupButtonSelection.
     */
    private fun fetchMyTackleLocal() {
        // ★全てのケースで selectedTackleId（リストでタップした個体）の設定を取得する
        mrManager
            .localStorageRepository
            .wakasagiuserOfflineSettingDao
            .get(selectedTackleId) // ← ID指定を固定
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    // 通信エラーや未登録時は、そのIDでの空設定（デフォルト）をセットするだけ
                    setupButtonSelection(WakasagiUserOfflineSettingAutoSpeedCrypticParams())
                },
                onSuccess = {
                    setupButtonSelection(it.reelMaijinParams ?: WakasagiUserOfflineSettingAutoSpeedCrypticParams())
                }
            )
            .addTo(disposable)
    }


    /**
     * Stores config for selectedTackleId. A new row is inserted when the query reports
     * EmptyResultSetException, and the existing row is updated otherwise. In both cases config's
     * pattern is written through updatePattern, and a completed write continues with
     * requestUserConfigSend. With useRxToast true, failures only clear isUpdateMyTackle; otherwise
     * they open the error screen.
     */
    private fun updateMyTackleLocal(config: WakasagiMeijinConfig, useRxToast: Boolean) {
        val wakasagiuserOfflineSettingDao =
            mrManager.localStorageRepository.wakasagiuserOfflineSettingDao

        // 誰のID（CognitoID）であろうとも、操作しているリールのIDで検索・保存する
        val ownerCognitoId = CognitoFetchHelper.getLocalCognitoIdentity()
        val targetTackleId = selectedTackleId

        wakasagiuserOfflineSettingDao.get(targetTackleId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
            onError = {
                if (it is EmptyResultSetException) {
                    // このIDで初めて登録される場合
                    val userOfflineSetting = WakasagiUserOfflineSetting.create(
                        ownerCognitoId,
                        targetTackleId
                    )

                    // A newly created row may have no parameters yet, so defaults are put in
                    // before the pattern is written.
                    if (userOfflineSetting.reelMaijinParams == null) {
                        userOfflineSetting.reelMaijinParams = WakasagiUserOfflineSettingAutoSpeedCrypticParams()
                    }
                    userOfflineSetting.reelMaijinParams?.updatePattern(toPatternData(config))

                    wakasagiuserOfflineSettingDao
                        .insert(userOfflineSetting)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            onError = { insertError -> if (!useRxToast) showErrorUpdateMyTackleDialog(insertError) else isUpdateMyTackle.accept(false) },
                            onComplete = { requestUserConfigSend(config, useRxToast) }
                        )
                        .addTo(disposable)
                } else {
                    // Any other read failure ends the chain here, without anything being sent to
                    // the reel.
                    if (!useRxToast) showErrorUpdateMyTackleDialog(it) else isUpdateMyTackle.accept(false)
                }
            },
            onSuccess = { existingSetting ->
                if (existingSetting.reelMaijinParams == null) {
                    existingSetting.reelMaijinParams = WakasagiUserOfflineSettingAutoSpeedCrypticParams()
                }

                existingSetting.reelMaijinParams?.updatePattern(toPatternData(config))

                wakasagiuserOfflineSettingDao.update(existingSetting)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = { if (!useRxToast) showErrorUpdateMyTackleDialog(it) else isUpdateMyTackle.accept(false) },
                        onComplete = { requestUserConfigSend(config, useRxToast) }
                    )
                    .addTo(disposable)
            }
        ).addTo(disposable)
    }

    /**
     * config.patternID must still be the zero-based pattern index here, not the plus-one slot
     * number used toward the reel. The custom name is taken from params' stored entry for that
     * index, or is empty when there is none.
     */
    private fun toPatternData(config: WakasagiMeijinConfig): WakasagiUserOfflineSettingAutoSpeedPatternData {
        val patternIndex = config.patternID.toInt()
        val currentPatternData = params.patternSettings[patternIndex]
        return WakasagiUserOfflineSettingAutoSpeedPatternData.from(config, currentPatternData?.customName ?: "")
    }

    /**
     * Stamps the bonded-device record with the current time in milliseconds after a successful
     * reel write. Nothing changes when no bonded device is stored for selectedTackleId.
     */
    private fun updateLocalStorageUpdatedAt() {
        val bleDeviceLocalStorage = BleDeviceLocalStorage(requireContext())
        val bleBondedDevice = bleDeviceLocalStorage.getBondedDevice(selectedTackleId) ?: return
        bleBondedDevice.updatedAt = System.currentTimeMillis().toULong()
        BleDeviceLocalStorage(requireContext()).saveBondedDevice(bleBondedDevice)
    }

    /**
     * Re-emits the current connected id, or None, into the store, so that observers, including
     * subscribeStore here, run again and redraw the tackle information.
     */
    private fun updateTackleInformationImmediately() {

        val connectedTackleId = commonReelStore.connectedTackleId.value ?: None
        commonReelStore.connectedTackleId.accept(connectedTackleId)
    }

    private fun showErrorFetchMyTackleDialog(e: Throwable) {
        isFetchMyTackle.accept(false)

        val context = context ?: return

        startActivity(
            NewXErrorActivity.createIntent(
                context,
                getString(R.string.mreel_setting_main_unit_title),
                NewXErrorViewErrorCode.buildFrom(e),
                true
            )
        )
    }

    private fun showErrorUpdateMyTackleReelErrorDialog(e: Throwable) {
        isUpdateMyTackle.accept(false)
        val context = context ?: return
        if (e !is NewXBLECommunicationException) {
            return
        }

        startActivity(
            NewXErrorActivity.createIntent(
                context,
                getString(R.string.mreel_setting_main_unit_title),
                NewXErrorViewErrorCode.buildFromNewXBLECommunicationException(e),
                false
            )
        )
    }

    /**
     * Entry to the save-and-send chain. With isRxToast true it runs silently: failures and success
     * show no dialog.
     */
    private fun updateMyTackle(config: WakasagiMeijinConfig, isRxToast: Boolean = false) {
        isUpdateMyTackle.accept(true)
        updateMyTackleLocal(config,isRxToast)
    }

    /**
     * Shown only at the end of a non-silent send. Pressing OK refreshes the tackle information
     * through the store.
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
            }.create().show()
    }

    /**
     * Opens the error screen for a failed local database step. isUpdateMyTackle is cleared first,
     * even when the fragment is detached and nothing is shown.
     */
    private fun showErrorUpdateMyTackleDialog(e: Throwable) {
        isUpdateMyTackle.accept(false)

        val context = context ?: return

        startActivity(
            NewXErrorActivity.createIntent(
                context,
                getString(R.string.mreel_setting_main_unit_title),
                NewXErrorViewErrorCode.buildFrom(e, true),
                false
            )
        )
    }

    /**
     * Used for any failed reel request on a non-silent path. It clears isCommunicating, and OK
     * only closes the dialog.
     */
    private fun showErrorSendUserConfigDialog() {
        isCommunicating.accept(false)
        val context = context ?: return
        AlertDialog.Builder(context)
            .setTitle(R.string.mreel_setting_main_unit_sending_error_title)
            .setMessage(R.string.mreel_setting_main_unit_sending_error_message)
            .setCancelable(false)
            .setPositiveButton(getString(R.string.newx_alert_dialog_ok)) { _, _ -> }
            .create().show()
    }

    /**
     * Reads the reel's user config, then the meijin config of the pattern the reel has selected,
     * requested as slot index + 1. On success, the pattern id and speed from the user config are
     * merged in, the result is saved locally and sent back silently, and the screen is rebuilt
     * from it. On error, the screen is drawn from the database data.
     */
    private fun requestUserConfigRead() {
        isCommunicating.accept(true)
        mrManager
            .requestUserConfigReadForWakasagi(false)
            .flatMap { config ->
                Logger.d("User config read is: ${config.config}")
                // UByte plus UInt yields UInt, so the sum is narrowed back to UByte. Example:
                // autoWaitingPattern 0 asks for slot 1.
                val meijinNum = (config.config.autoWaitingPattern + 1u).toUByte()
                mrManager.requestMeijinConfigRead(false, selectedTackleId, ubyteArrayOf(0u, meijinNum)).map { meijinConfig ->
                    Pair(config.config, meijinConfig)
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Logger.d("requestUserConfigRead ERROR: $it")
                    isCommunicating.accept(false)
                    if(_binding == null) {return@subscribeBy}
                    updateViews()
                    setupClickListener()
                },
                onSuccess = { (userConfig, meijinConfigRet) ->
                    if(_binding == null) {return@subscribeBy}
                    Logger.d("名人 User config read is: ${meijinConfigRet.config}")
                    val meijinConfig = meijinConfigRet.config
                    isCommunicating.accept(false)

                    // 現在選択されているパターン（PatternID）をメイジン用にマージ
                    meijinConfig.patternID = userConfig.autoWaitingPattern
                    // 自動速度（Parameter8）をメイジン用にマージ
                    meijinConfig.parameter8 = userConfig.autoSpeed

                    // UIの即座な更新を待たずに保存
                    updateMyTackle(meijinConfig, true)
                    
                    // UIを更新
                    params.setPatternSetting(Pattern.fromDeviceId(meijinConfig.patternID), toPatternData(meijinConfig))
                    setupButtonSelection(params)
                }
            )
            .addTo(disposable)
    }

    /**
     * First reel step, told apart from its overload by having two parameters. It reads the user
     * config, copies speed and pattern id from config, sets depthCalibration to 0 and sends the
     * result. On success it clears the not-sent flag, stamps the update time and moves on to
     * requestMeijinConfigRead. isUpdateMyTackle is cleared because the local write has finished;
     * from here on, isCommunicating drives loading.
     */
    private fun requestUserConfigSend(config: WakasagiMeijinConfig, isRxToast: Boolean) {
        isCommunicating.accept(true)
        isUpdateMyTackle.accept(false)
        mrManager
            .requestUserConfigReadForWakasagi(false)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    isCommunicating.accept(false)
                    if(isRxToast) { return@subscribeBy }
                    showErrorSendUserConfigDialog()
                },
                onSuccess = { wakasagiUserConfig ->
                    Logger.d("User config read is: ${wakasagiUserConfig.config}")
                    isCommunicating.accept(false)
                    val userConfig = wakasagiUserConfig.config
                    userConfig.autoSpeed = config.parameter8
                    userConfig.autoWaitingPattern = config.patternID
                    userConfig.depthCalibration = 0u
                    isCommunicating.accept(true)

                    mrManager
                        .requestUserConfigSendForWakasagi(
                            selectedTackleId,
                            userConfig
                        )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            onError = {
                                isCommunicating.accept(false)
                                if(isRxToast) { return@subscribeBy }
                                showErrorSendUserConfigDialog()
                            },
                            onSuccess = {
                                updateIsDeviceSettingNotSentFlag(false)
                                updateLocalStorageUpdatedAt()
                                isCommunicating.accept(false)
                                requestMeijinConfigRead(config, isRxToast)
                            }
                        )
                        .addTo(disposable)
                }
            )
            .addTo(disposable)
    }


    /**
     * Reads the meijin config now stored in the reel slot for config's pattern. It then passes
     * both the config to send and the reel's copy to the three-parameter requestUserConfigSend.
     */
    private fun requestMeijinConfigRead(config: WakasagiMeijinConfig, isRxToast: Boolean) {
        isCommunicating.accept(true)
        // config.patternID is still zero-based here, so it is raised by one for the slot; the next
        // step makes the same change on config itself.
        val byteArray = (config.patternID + 1u).toUByte()
        mrManager
            .requestMeijinConfigRead(false, selectedTackleId, ubyteArrayOf(0u, byteArray))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    isCommunicating.accept(false)
                    if(isRxToast) { return@subscribeBy }
                    showErrorSendUserConfigDialog()
                },
                onSuccess = {
                    Logger.d("User config read is: ${it.config}")
                    val now_config =  it.config
                    val read_config:WakasagiMeijinConfig = config
                    isCommunicating.accept(false)
                    requestUserConfigSend(read_config, now_config, isRxToast)
                }
            )
            .addTo(disposable)
    }

    /**
     * Loads one preset from the connected reel after the user picks it. It reads the user config
     * for the current speed, then the meijin config in slot pattlenum + 1. The reply's pattern id
     * is turned back to zero-based: deviceId 2 is requested as slot 3 and stored as 2. The speed
     * is replaced by the user config's value, and the data goes into params, is saved to the
     * database and redraws the screen. isCommunicating stays true until that save reports back.
     */
    private fun requestMeijinConfigReadforList(pattlenum: Int, isRxToast: Boolean) {
        isCommunicating.accept(true)
        val pattlenum_set = (pattlenum.toUByte() + 1u).toUByte()
        mrManager
            .requestUserConfigReadForWakasagi(false)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    isCommunicating.accept(false)
                    if(isRxToast) { return@subscribeBy }
                    showErrorSendUserConfigDialog()
                },
                onSuccess = { userConfig ->
                    Logger.d("User config read is: ${userConfig.config}")
                    val config = userConfig.config

                    // メイジンの設定を取得し直す（これが「選択したタックル」のデータ）
                    mrManager
                        .requestMeijinConfigRead(false, selectedTackleId, ubyteArrayOf(0u, pattlenum_set))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            onError = {
                                isCommunicating.accept(false)
                                if(isRxToast) { return@subscribeBy }
                                showErrorSendUserConfigDialog()
                            },
                            onSuccess = {
                                if(_binding == null) {
                                    // With the view gone, only the loading flag is cleared. The
                                    // update and save are skipped, since savePattern needs
                                    // viewLifecycleOwner and the redraw needs binding.
                                    isCommunicating.accept(false)
                                    return@subscribeBy
                                }
                                Logger.d("User config read is: ${it.config}")
                                val config_after = it.config

                                // 読み込み用に +1 したパターンIDを元に戻す
                                val newPatID = (config_after.patternID - 1u).toUByte()
                                config_after.patternID = newPatID
                                config_after.parameter8 = config.autoSpeed

                                val after_data = toPatternData(config_after)
                                params.setPatternSetting(Pattern.fromDeviceId(config_after.patternID), after_data)

                                savePattern(after_data) { _ ->
                                    isCommunicating.accept(false)
                                }
                                
                                // UIをリフレッシュ
                                setupButtonSelection(params)
                            }
                        )
                        .addTo(disposable)
                }
            )
            .addTo(disposable)
    }

    /**
     * Final reel step. It turns config.patternID into the reel slot number in place, keeps
     * parameter3, parameter8, name and explanation as the reel already holds them, and writes the
     * meijin config to that slot. The speed reached the reel in the user-config step. Only the
     * non-silent path shows the completion dialog.
     */
    private fun requestUserConfigSend(config: WakasagiMeijinConfig, now_config: WakasagiMeijinConfig, isRxToast: Boolean) {
        isCommunicating.accept(true)
        isUpdateMyTackle.accept(false)
        // Changes the caller's object, so config no longer holds a zero-based pattern id after
        // this line.
        config.patternID = (config.patternID + 1u).toUByte()
        config.parameter3 = now_config.parameter3
        config.parameter8 = now_config.parameter8
        config.name = now_config.name
        config.explanation = now_config.explanation
        isCommunicating.accept(true)
        // メイジン用の設定を使用（基本設定のsendUserConfigは行わない）
        mrManager
            .requestMeijinSend(selectedTackleId, config, ubyteArrayOf(0u, config.patternID))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    isCommunicating.accept(false)
                    if(isRxToast) { return@subscribeBy }
                    showErrorSendUserConfigDialog()
                },
                onSuccess = {
                    updateIsDeviceSettingNotSentFlag(false)
                    updateLocalStorageUpdatedAt()
                    isCommunicating.accept(false)
                    if (!isRxToast) {
                        showSuccessUpdateMyTackleDialog()
                    }
                }
            )
            .addTo(disposable)
    }

    /**
     * Sets the not-sent marker on the bonded-device record; every successful reel write calls it
     * with false. If no bonded device is stored, nothing changes.
     */
    private fun updateIsDeviceSettingNotSentFlag(deviceSettingNotSent: Boolean) {
        val bleDeviceLocalStorage = BleDeviceLocalStorage(requireContext())
        val bleBondedDevice = bleDeviceLocalStorage.getBondedDevice(selectedTackleId) ?: return
        bleBondedDevice.isDeviceSettingNotSent = deviceSettingNotSent
        BleDeviceLocalStorage(requireContext()).saveBondedDevice(bleBondedDevice)
    }


    // ---インフレーターを指定する-
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?

    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = FragmentWakasagiSettingAutoSpeedBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Passes all three flags to NewXLoadingDialogFragment under one tag, the same tag that
     * onResume and onPause use. It is called from onCreate, so the subscription spans the
     * fragment's lifetime and is disposed in onDestroy.
     */
    private fun manageLoadingFragment() {
        val combined = listOf(isFetchMyTackle, isUpdateMyTackle, isCommunicating)
        NewXLoadingDialogFragment
            .subscribePresentingLoading(
                childFragmentManager,
                combined,
                isResuming(),
                true,
                "MREEL_SETTING_MAIN_UNIT_LOADING_TAG"
            ).addTo(disposable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before anything reads selectedTackleId.
        AutoBundle.bind(this)

        manageLoadingFragment()
    }

    override fun onResume() {
        super.onResume()

        // ローディングの保留をキャンセルします。
        NewXLoadingDialogFragment.cancelDismissDelayLoadingDialog(
            childFragmentManager,
            "MREEL_SETTING_MAIN_UNIT_LOADING_TAG"
        )

        // Reloads from the database on every resume. This is what reaches setupButtonSelection
        // and, on the first call, the reel read.
        fetchMyTackleLocal()

        // オフライン表示
        binding.offlineTextView.visibility = if (
            (Utils.checkLoginOnlineState(requireContext()) != LoginOnlineState.LoginOnline)
            || AmplifyManager.timeout
        ) {
            // Any state other than online login, or a timeout reported by AmplifyManager, counts
            // as offline for this label.
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun onPause() {
        super.onPause()

        // Uses the same tag that onResume passes to its cancel call.
        NewXLoadingDialogFragment.dismissDelayLoadingDialog(
            childFragmentManager,
            "MREEL_SETTING_MAIN_UNIT_LOADING_TAG"
        )
    }

    override fun onDestroy() {
        // Disposes every Rx subscription, including the loading-dialog one and any reel request
        // still running. Until this point, callbacks can arrive after onDestroyView, hence the
        // _binding checks.
        disposable.dispose()

        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Releases the view binding; binding throws from here until the next onCreateView.
        _binding = null
    }


    /**
     * Button extension declared inside the fragment so its click handler can call the private
     * change handlers. It shows items in a modal ListPopupWindow anchored to the button and
     * highlights the item whose compare value equals selectedValue, by default the button text. On
     * a pick, it updates the text, calls onItemClick and, when binding is this screen's binding,
     * dispatches on buttonName. Callers must pass binding and params for a pick to reach the
     * screen.
     */
    fun <T : SelectionPopupWindowListItem> Button.presentSelectionPopupWindow(
        items: List<T>,
        binding:Any? = null,
        params:WakasagiSettingAutoSpeedData = WakasagiSettingAutoSpeedData(),
        buttonName:String,
        selectedValue: Any = this.text,
        isCentering: Boolean = false,
        updateText: Boolean = true,
        onItemClick: ((T) -> Unit)? = null
    ) {
        // Hides the soft keyboard, which the custom-name field may have opened, before the list
        // appears.
        val imm = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(this.windowToken, 0)
        val popupWindow = ListPopupWindow(this.context)
        val itemStrings = items.map { it.popupItemDisplayText }
        // Stays -1 when no item matches, so no row is highlighted.
        var selectedIndex = -1
        for ((index, item) in items.withIndex()) {
            if (selectedValue == item.popupItemCompareValue()) {
                selectedIndex = index
                break
            }
        }

        // selectedIndex is the row the adapter draws as chosen when the list first appears.
        val adapter = SelectableStringArrayAdapter(
            this.context,
            R.layout.simple_spinner_dropdown_item,
            itemStrings,
            selectedIndex,
            isCentering
        )
        popupWindow.setOnItemClickListener { _, _, position, _ ->
            if (updateText) {
                this.text = itemStrings.getOrNull(position) ?: ""
            }
            adapter.selectedPosition = position
            adapter.notifyDataSetChanged()
            popupWindow.dismiss()
            // Runs before the dispatch below, so an onItemClick callback sees params before the
            // handler changes them.
            onItemClick?.invoke(items[position])
            
            val selectedItemText = itemStrings.getOrNull(position) ?: ""
            if(binding is FragmentWakasagiSettingAutoSpeedBinding) {
                // Names are resolved from the binding at click time and compared with buttonName,
                // which callers built the same way from the button's id.
                val patternButton = binding.patternButton.id.let { binding.root.resources.getResourceEntryName(it) }
                val attractLengthButton = binding.attractLengthButton.id.let { binding.root.resources.getResourceEntryName(it) }
                val attractRollupWaitingTimeButton = binding.attractRollupWaitingTimeButton.id.let { binding.root.resources.getResourceEntryName(it) }
                val attractStepsButton = binding.attractStepsButton.id.let { binding.root.resources.getResourceEntryName(it) }
                val repititionIntervalButton = binding.repititionIntervalButton.id.let { binding.root.resources.getResourceEntryName(it) }
                val repititionCountButton = binding.repititionCountButton.id.let { binding.root.resources.getResourceEntryName(it) }
                val repititionRollupLengthButton = binding.repititionRollupLengthButton.id.let { binding.root.resources.getResourceEntryName(it) }
                val speedSettingButton = binding.speedSettingButton.id.let { binding.root.resources.getResourceEntryName(it) }

                // The speed button is not in this list, so choosing a speed leaves the graph's
                // before line as it was. For the others, the before line is recorded before the
                // handler edits params.
                val patternButtonList =
                    arrayOf(patternButton, attractLengthButton, attractRollupWaitingTimeButton, attractStepsButton,repititionIntervalButton,repititionCountButton,repititionRollupLengthButton)

                if (patternButtonList.contains(buttonName)) {
                    updateBeforePatternGraphData()
                }

                // Each handler parses the picked text into params and redraws.
                when (buttonName) {
                    patternButton -> changeStateButtons(binding, params, selectedItemText)
                    attractLengthButton-> chengeattractLengthButton(binding,  params, selectedItemText)
                    attractRollupWaitingTimeButton -> chengeattractRollupWaitingTimeButton(binding,  params, selectedItemText)
                    attractStepsButton -> chengeattractStepsButton(binding, params, selectedItemText)
                    repititionIntervalButton  -> chengerepititionIntervalButton(binding,  params, selectedItemText)
                    repititionCountButton -> chengerepititionCountButton(binding,  params, selectedItemText)
                    repititionRollupLengthButton -> chengerepititionRollupLengthButton(binding,  params, selectedItemText)
                    speedSettingButton-> chengespeedSettingButton(binding,  params, selectedItemText)
                }
            }
        }

        popupWindow.setAdapter(adapter)
        popupWindow.isModal = true
        popupWindow.anchorView = this
        popupWindow.show()

        // Called after show because the popup's list view exists only while it is showing.
        popupWindow.setSelection(selectedIndex)
    }

    /**
     * Switches the pattern to the one named by the picked text. For a non-custom pattern while
     * this tackle is connected, the reel's stored preset is requested silently and rebuilds the
     * screen when it arrives. Meanwhile the screen is redrawn at once with the settings params
     * already holds.
     */
    private fun changeStateButtons(binding: FragmentWakasagiSettingAutoSpeedBinding,
                                   params: WakasagiSettingAutoSpeedData = WakasagiSettingAutoSpeedData(),
                                   buttonname:String){

        val pattern = Pattern.fromText(buttonname)
        // Zero-based device id; requestMeijinConfigReadforList adds 1 to get the reel slot.
        val pattleNum = pattern.deviceId.toInt()
        params.reelAutoSpeedSettingPattern = pattern
        // 選択中のリールに接続中で、カスタムパターン以外ならリールからパターン設定を読み込む
        val connectedTackleId = commonReelStore.connectedTackleId.value?.toNullable() ?: ""
        if (connectedTackleId == selectedTackleId && !pattern.isCustomPcPattern()) {
            requestMeijinConfigReadforList(pattleNum, true)
        }
        updateViews()
        setupClickListener()
    }

    /**
     * Sets the step length, then derives the roll-up length (Parameter7) from its index in the
     * table for the current pattern or, for other patterns, for the Parameter4 range. Example: P2
     * with step 20 gives index 3 and roll-up 60. P5 sets 0, shown as "-". Parameter4 outside 1–10
     * uses the case10 table.
     */
    private fun chengeattractLengthButton(binding: FragmentWakasagiSettingAutoSpeedBinding,
                                          params: WakasagiSettingAutoSpeedData = WakasagiSettingAutoSpeedData(),
                                          buttonname:String){
        params.reelAutoSpeedSettingParameter1 = buttonname.toInt()
        var hennkou = emptyArray<Int>()
        if(params.reelAutoSpeedSettingPattern == Pattern.TypeP1) {
            params.reelAutoSpeedSettingParameter7 = rollUpLengthChoiceValues_p1[stepLengthChoiceChoiceValues_p1_p2_p4.indexOf(params.reelAutoSpeedSettingParameter1)]
        } else if(params.reelAutoSpeedSettingPattern == Pattern.TypeP2) {
            params.reelAutoSpeedSettingParameter7 = rollUpLengthChoiceValues_p2[stepLengthChoiceChoiceValues_p1_p2_p4.indexOf(params.reelAutoSpeedSettingParameter1)]

        } else if(params.reelAutoSpeedSettingPattern == Pattern.TypeP3) {
            params.reelAutoSpeedSettingParameter7 = rollUpLengthChoiceValues_p3[stepLengthChoiceChoiceValues_p3.indexOf(params.reelAutoSpeedSettingParameter1)]

        } else if(params.reelAutoSpeedSettingPattern == Pattern.TypeP4) {
            params.reelAutoSpeedSettingParameter7 = rollUpLengthChoiceValues_p4[stepLengthChoiceChoiceValues_p1_p2_p4.indexOf(params.reelAutoSpeedSettingParameter1)]
        } else if(params.reelAutoSpeedSettingPattern == Pattern.TypeP5) {
            params.reelAutoSpeedSettingParameter7 = 0

        } else if(params.reelAutoSpeedSettingParameter4 in 1..1) {
            params.reelAutoSpeedSettingParameter7 = rollUpLengthChoiceValues_case1[stepLengthChoiceValues_case1_2.indexOf(params.reelAutoSpeedSettingParameter1)]
        } else if(params.reelAutoSpeedSettingParameter4 in 2..2) {
            params.reelAutoSpeedSettingParameter7 = rollUpLengthChoiceValues_case2[stepLengthChoiceValues_case1_2.indexOf(params.reelAutoSpeedSettingParameter1)]
        } else if(params.reelAutoSpeedSettingParameter4 in 3..3) {
            params.reelAutoSpeedSettingParameter7 = rollUpLengthChoiceValues_case3[stepLengthChoiceValues_case3_4.indexOf(params.reelAutoSpeedSettingParameter1)]
        } else if(params.reelAutoSpeedSettingParameter4 in 4..4) {
            params.reelAutoSpeedSettingParameter7 = rollUpLengthChoiceValues_case4[stepLengthChoiceValues_case3_4.indexOf(params.reelAutoSpeedSettingParameter1)]
        } else if(params.reelAutoSpeedSettingParameter4 in 5..5) {
            params.reelAutoSpeedSettingParameter7 = rollUpLengthChoiceValues_case5[stepLengthChoiceValues_case5_6.indexOf(params.reelAutoSpeedSettingParameter1)]
        } else if(params.reelAutoSpeedSettingParameter4 in 6..6) {
            params.reelAutoSpeedSettingParameter7 = rollUpLengthChoiceValues_case6[stepLengthChoiceValues_case5_6.indexOf(params.reelAutoSpeedSettingParameter1)]
        } else if(params.reelAutoSpeedSettingParameter4 in 7..7) {
            params.reelAutoSpeedSettingParameter7 = rollUpLengthChoiceValues_case7[stepLengthChoiceValues_case7_10.indexOf(params.reelAutoSpeedSettingParameter1)]
        } else if(params.reelAutoSpeedSettingParameter4 in 8..8) {
            params.reelAutoSpeedSettingParameter7 = rollUpLengthChoiceValues_case8[stepLengthChoiceValues_case7_10.indexOf(params.reelAutoSpeedSettingParameter1)]
        } else if(params.reelAutoSpeedSettingParameter4 in 9..9) {
            params.reelAutoSpeedSettingParameter7 = rollUpLengthChoiceValues_case9[stepLengthChoiceValues_case7_10.indexOf(params.reelAutoSpeedSettingParameter1)]
        } else if(params.reelAutoSpeedSettingParameter4 in 10..10) {
            params.reelAutoSpeedSettingParameter7 = rollUpLengthChoiceValues_case10[stepLengthChoiceValues_case7_10.indexOf(params.reelAutoSpeedSettingParameter1)]
        } else {
            params.reelAutoSpeedSettingParameter7 = rollUpLengthChoiceValues_case10[stepLengthChoiceValues_case7_10.indexOf(params.reelAutoSpeedSettingParameter1)]
        }

        hennkou += 1
        hennkou += 4
        hennkou += 7

        updateViews(hennkou)
        setupClickListener()
    }

    private fun chengeattractRollupWaitingTimeButton(binding: FragmentWakasagiSettingAutoSpeedBinding,
                                                     params: WakasagiSettingAutoSpeedData = WakasagiSettingAutoSpeedData(),
                                                     buttonname:String){
        // The text may carry a locale comma, so it is normalised before parsing, then scaled by
        // ten: "0,5" gives 5 and "3.0" gives 30.
        params.reelAutoSpeedSettingParameter2 = (buttonname.replace(',', '.').toFloat() * 10).toInt()
        updateViews(arrayOf(2))
    }

    /**
     * A new small step rate resets step length and roll-up length to the second entry of the
     * tables for its range, because the previous step length may not exist in the new list.
     * Example: Parameter4 = 6 sets step 10 and roll-up 90; Parameter4 = 9 sets step 10 and roll-up
     * 150.
     */
    private fun chengeattractStepsButton(binding: FragmentWakasagiSettingAutoSpeedBinding,
                                         params: WakasagiSettingAutoSpeedData = WakasagiSettingAutoSpeedData(),
                                         buttonname:String){
        params.reelAutoSpeedSettingParameter4 = buttonname.toInt()
        if(params.reelAutoSpeedSettingParameter4 in 1..1){
            params.reelAutoSpeedSettingParameter1 = stepLengthChoiceValues_case1_2[1]
            params.reelAutoSpeedSettingParameter7 = rollUpLengthChoiceValues_case1[1]
        } else if(params.reelAutoSpeedSettingParameter4 in 2..2){
            params.reelAutoSpeedSettingParameter1 = stepLengthChoiceValues_case1_2[1]
            params.reelAutoSpeedSettingParameter7 = rollUpLengthChoiceValues_case2[1]
        } else if(params.reelAutoSpeedSettingParameter4 in 3..3){
            params.reelAutoSpeedSettingParameter1 = stepLengthChoiceValues_case3_4[1]
            params.reelAutoSpeedSettingParameter7 = rollUpLengthChoiceValues_case3[1]
        } else if(params.reelAutoSpeedSettingParameter4 in 4..4) {
            params.reelAutoSpeedSettingParameter1 = stepLengthChoiceValues_case3_4[1]
            params.reelAutoSpeedSettingParameter7 = rollUpLengthChoiceValues_case4[1]
        } else if(params.reelAutoSpeedSettingParameter4 in 5..5) {
            params.reelAutoSpeedSettingParameter1 = stepLengthChoiceValues_case5_6[1]
            params.reelAutoSpeedSettingParameter7 = rollUpLengthChoiceValues_case5[1]
        } else if(params.reelAutoSpeedSettingParameter4 in 6..6) {
            params.reelAutoSpeedSettingParameter1 = stepLengthChoiceValues_case5_6[1]
            params.reelAutoSpeedSettingParameter7 = rollUpLengthChoiceValues_case6[1]
        } else if(params.reelAutoSpeedSettingParameter4 in 7..7) {
            params.reelAutoSpeedSettingParameter1 = stepLengthChoiceValues_case7_10[1]
            params.reelAutoSpeedSettingParameter7 = rollUpLengthChoiceValues_case7[1]
        } else if(params.reelAutoSpeedSettingParameter4 in 8..8) {
            params.reelAutoSpeedSettingParameter1 = stepLengthChoiceValues_case7_10[1]
            params.reelAutoSpeedSettingParameter7 = rollUpLengthChoiceValues_case8[1]
        } else if(params.reelAutoSpeedSettingParameter4 in 9..9) {
            params.reelAutoSpeedSettingParameter1 = stepLengthChoiceValues_case7_10[1]
            params.reelAutoSpeedSettingParameter7 = rollUpLengthChoiceValues_case9[1]
        } else if(params.reelAutoSpeedSettingParameter4 in 10..10){
            params.reelAutoSpeedSettingParameter1 = stepLengthChoiceValues_case7_10[1]
            params.reelAutoSpeedSettingParameter7 = rollUpLengthChoiceValues_case10[1]
        } else {
            params.reelAutoSpeedSettingParameter1 = stepLengthChoiceValues_case7_10[1]
            params.reelAutoSpeedSettingParameter7 = rollUpLengthChoiceValues_case10[1]
        }

        var hennkou = emptyArray<Int>()
        hennkou += 1
        hennkou += 4
        hennkou += 7

        updateViews(hennkou)
        setupClickListener()
    }

    private fun chengerepititionIntervalButton(binding: FragmentWakasagiSettingAutoSpeedBinding,
                                               params: WakasagiSettingAutoSpeedData = WakasagiSettingAutoSpeedData(),
                                               buttonname:String){
        // "3" becomes 30, the same tenfold scale used for Parameter2.
        params.reelAutoSpeedSettingParameter5 = (buttonname.toFloat() * 10).toInt()
        updateViews(arrayOf(5))
    }

    private fun chengerepititionCountButton(binding: FragmentWakasagiSettingAutoSpeedBinding,
                                            params: WakasagiSettingAutoSpeedData = WakasagiSettingAutoSpeedData(),
                                            buttonname:String){
        params.reelAutoSpeedSettingParameter6 = buttonname.toInt()
        updateViews(arrayOf(6))
    }

    private fun chengerepititionRollupLengthButton(binding: FragmentWakasagiSettingAutoSpeedBinding,
                                                   params: WakasagiSettingAutoSpeedData = WakasagiSettingAutoSpeedData(),
                                                   buttonname:String){
        // "-" is how 0 is displayed in the roll-up list.
        if(buttonname == "-") {
            params.reelAutoSpeedSettingParameter7 = 0
        } else {
            params.reelAutoSpeedSettingParameter7 = buttonname.toInt()
        }
        updateViews(arrayOf(7))
    }

    private fun chengespeedSettingButton(binding: FragmentWakasagiSettingAutoSpeedBinding,
                                         params: WakasagiSettingAutoSpeedData = WakasagiSettingAutoSpeedData(),
                                         buttonname:String){
        // Text that AutoSpeed.fromText does not recognise leaves Parameter8 unchanged; the redraw
        // still resets the button text from params.
        AutoSpeed.fromText(buttonname)?.let {
            params.reelAutoSpeedSettingParameter8 = it
        }
        updateViews()
    }

    /**
     * Stores the typed name, trimmed and cut to 13 characters, in the current pattern. It writes
     * that pattern to the database and reports the outcome in a dialog, with isCommunicating
     * raised during the save.
     */
    private fun saveCustomName() {
        val name = binding.customNameEditText.text.toString().trim()
        params.customName = name.take(CUSTOM_NAME_MAX_LENGTH)
        
        // ボタン表示へ反映
        updatePatternButtonText()

        // 保存処理
        isCommunicating.accept(true)
        savePattern { isSuccess ->
            isCommunicating.accept(false)
            val messageResId = if (isSuccess) R.string.save_success else R.string.save_failure
            AlertDialog.Builder(context)
                .setMessage(getString(messageResId))
                .setPositiveButton(getString(R.string.newx_alert_dialog_ok), null)
                .create().show()
        }
    }

    /**
     * 現在のパターン設定をローカルDBに保存する。
     */
    private fun savePattern(
        data: WakasagiUserOfflineSettingAutoSpeedPatternData = params.currentPatternSetting,
        onCompletion: ((Boolean) -> Unit)? = null
    ) {
        // Makes the before line equal to the settings being saved, so the graph shows no pending
        // difference afterwards.
        updateBeforePatternGraphData()
        val wakasagiuserOfflineSettingDao = mrManager.localStorageRepository.wakasagiuserOfflineSettingDao

        // A newer save cancels one still running, so the older save's onCompletion may not run.
        saveParamsJob?.cancel()
        // Scoped to the view's lifecycle, so the save is cancelled if the view is destroyed.
        // viewLifecycleOwner itself throws when there is no view.
        saveParamsJob = viewLifecycleOwner.lifecycleScope
            .launch {
                val result = WakasagiUserOfflineSettingDataService.savePatternData(
                    selectedTackleId,
                    CognitoFetchHelper.getLocalCognitoIdentity(),
                    params.selectedPatternId,
                    data,
                    wakasagiuserOfflineSettingDao
                )

                // Callers learn only success or failure, not the cause.
                onCompletion?.invoke(result.isSuccess)
            }
    }


    /**
     * Array adapter that draws one row as chosen. selectedPosition is public so the popup's click
     * listener can move the highlight.
     */
    private class SelectableStringArrayAdapter(
        context: Context,
        resource: Int,
        objects: List<String>,
        var selectedPosition: Int = -1,
        val isCentering: Boolean
    ) : ArrayAdapter<String>(context, resource, objects) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent)
            (view as? TextView)?.apply {
                textAlignment = if (isCentering) View.TEXT_ALIGNMENT_CENTER else View.TEXT_ALIGNMENT_TEXT_START
            }
            if (position == selectedPosition) {
                view.setBackgroundResource(R.color.white20)
            } else {
                // Row views are recycled, so a row that is not selected must have its background
                // cleared, or it could keep the highlight from an earlier position.
                view.background = null
            }
            return view
        }
    }

}
