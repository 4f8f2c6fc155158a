/*
 * Lets the user add or edit a hit marker for one tackle's fishing day: a catch time, a catch count
 * from 1 to 20, and a main or sub flag. show() packs the caller's values into arguments,
 * onCreateView reads them back, and onViewCreated wires the buttons and loads the day's stored
 * markers from the local Room DAO into fishingMarkingTimeList. The add/edit button registers when
 * no initial count was passed and edits otherwise. When online and not timed out, each path sends
 * the GraphQL mutation; otherwise a restore closure writes the local record and queues restoration
 * objects on the MReelManager restoration manager. networkrenewonly decides whether failures fall
 * back to that closure or only show an error, and all Rx subscriptions share one
 * CompositeDisposable.
 */
package com.lanvalin.official.wakasagi.fragment.myhistory

import android.app.AlertDialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.room.EmptyResultSetException

import com.lanvalin.official.R
import com.lanvalin.official.databinding.FragmentWakasagiHitMarkerEditDialogBinding
import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.mreel.WakasagiCreateOrUpdateFishingEventMetadataMutationRestorationObject
import com.lanvalin.official.mreel.WakasagiRegisterFishingCatchMutationRestorationObject
import com.lanvalin.official.mreel.WakasagiRegisterFishingCatchMutationRestorationObject_Edit
import com.lanvalin.official.mreel.utils.presentSelectionPopupWindow
import com.lanvalin.official.mreel.utils.SelectionPopupWindowListItem
import com.lanvalin.official.mreel.utils.windowFullFill
import com.lanvalin.official.newx.fragment.NewXLoadingDialogFragment
import com.lanvalin.official.newx.model.entity.fishingdata.fishingevent.FishingEventMetadataContentInterface
import com.lanvalin.official.repository.GraphQLQueryRepository
import com.lanvalin.official.utils.AmplifyManager
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.utils.isLogoutOrOffline
import com.lanvalin.official.utils.isResuming
import com.lanvalin.official.wakasagi.database.history.WakasagiHistoryOfflineSetting
import com.lanvalin.official.wakasagi.database.history.WakasagiHistoryOfflineSettingFishingCatchAtCrypticParams
import com.lanvalin.official.wakasagi.database.history.WakasagiHistoryOfflineSettingFishingCrypticParams
import com.lanvalin.official.wakasagi.model.entity.history.WakasagiFishingEvent
import com.lanvalin.official.webapi.request.CognitoFetchHelper
import com.jakewharton.rxrelay2.BehaviorRelay
import com.trello.rxlifecycle3.components.support.RxDialogFragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.time.LocalDateTime
import java.util.concurrent.TimeUnit

import kotlin.math.max
import kotlin.math.min

import type.RegisterOrUpdateFishingCatchInput

/**
 * Dialog fragment whose result reaches the caller only through the target fragment's
 * refreshFishingEvent, called from the success dialogs.
 */
class WakasagiHitMarkerEditDialogFragment: RxDialogFragment() {

    /**
     * Argument keys shared by show(), which writes the bundle, and onCreateView, which reads it
     * back.
     */
    companion object {
        private const val ARG_SELECTED_NET_RENEW_ONLY = "ARG_SELECTED_NET_RENEW_ONLY"
        private const val ARG_SELECTED_TACKLE_ID_KEY = "ARG_SELECTED_TACKLE_ID_KEY"
        private const val ARG_SELECTED_FISHING_META_ID_KEY = "ARG_SELECTED_FISHING_META_ID_KEY"
        private const val ARG_SELECTED_FISHING_START_AT_KEY = "ARG_SELECTED_FISHING_START_AT_KEY"
        private const val ARG_SELECTED_FISHING_CATCH_AT_KEY = "ARG_SELECTED_FISHING_CATCH_AT_KEY"
        private const val ARG_SELECTED_FISHING_CATCH_COUNT_KEY = "ARG_SELECTED_FISHING_CATCH_COUNT_KEY"
        private const val ARG_SELECTED_FISHING_IS_MAIN_KEY = "ARG_SELECTED_FISHING_IS_MAIN_KEY"

        /**
         * Creates and shows the dialog under a tag equal to the class's simple name; if a
         * DialogFragment with that tag is already attached, the elvis branch is skipped and
         * nothing new is shown, so repeated taps do not stack dialogs. metaid and
         * fishingCatchCount are stored only when non-null, and onCreateView detects their absence
         * with containsKey; a missing count puts the dialog in register mode.
         */
        fun show(
            fragment: WakasagiTheDayFragment,
            manager: FragmentManager,
            networkrenewonly: Boolean = true,
            selectedTackleId: String,
            selectedFishingEventStartAt: String,
            metaid: String? = null,
            fishingCatchAt: Long,
            fishingCatchCount: Int? = null,
            isMain: Boolean = true
        ) {
            // A destroyed manager can no longer commit the show transaction, so the call returns
            // early.
            if (manager.isDestroyed) { return }

            (manager.findFragmentByTag(WakasagiHitMarkerEditDialogFragment::class.java.simpleName) as? DialogFragment)
                ?: run {
                    val args = Bundle().apply {
                        putBoolean(ARG_SELECTED_NET_RENEW_ONLY, networkrenewonly)
                        putString(ARG_SELECTED_TACKLE_ID_KEY, selectedTackleId)
                        putString(ARG_SELECTED_FISHING_START_AT_KEY, selectedFishingEventStartAt)
                        if (metaid != null) {
                            putString(ARG_SELECTED_FISHING_META_ID_KEY, metaid)
                        }
                        putLong(ARG_SELECTED_FISHING_CATCH_AT_KEY, fishingCatchAt)
                        if (fishingCatchCount != null) {
                            putInt(ARG_SELECTED_FISHING_CATCH_COUNT_KEY, fishingCatchCount)
                        }
                        putBoolean(ARG_SELECTED_FISHING_IS_MAIN_KEY, isMain)
                    }
                    WakasagiHitMarkerEditDialogFragment().also { newFragment: WakasagiHitMarkerEditDialogFragment ->
                        newFragment.setTargetFragment(fragment, 0)
                        newFragment.arguments = args

                        // showNow commits synchronously, so a second show() right after this one
                        // already finds the tag and does nothing.
                        newFragment.showNow(manager, WakasagiHitMarkerEditDialogFragment::class.java.simpleName)
                    }
                }
        }
    }

    private var _binding: FragmentWakasagiHitMarkerEditDialogBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Starts false here while show() defaults to true; the argument read in onCreateView
     * overwrites it.
     */
    private var networkrenewonly = false
    private lateinit var selectedTackleId: String
    private lateinit var selectedFishingEventStartAt: String
    private var metaid: String? = null
    /**
     * Sent to the server and restoration objects through toInt(), which keeps only the low 32 bits
     * of the Long.
     */
    private var fishingCatchAt = 0.toLong()
    /**
     * Null means register mode; a value, even one restored from arguments, means edit mode and
     * pre-fills the count field.
     */
    private var fishingCatchCount: Int? = null
    private var isMain = true

    /**
     * Twenty choices, 1 through 20, for the count popup.
     */
    private val countSelection = (1..20).toList()
    /**
     * In-memory copy of the day's markers. fetchFishingEvent fills it, registerLocalFishingCatch
     * replaces and appends to it, and updateLocalFishingCatch looks up the previous count in it
     * before swapping the entry.
     */
    private var fishingMarkingTimeList: MutableList<WakasagiHistoryOfflineSettingFishingCatchAtCrypticParams> = mutableListOf()

    private val mrManager = MReelManager.getInstance()

    /**
     * Lazy because requireContext throws until the fragment is attached.
     */
    private val graphQLQueryRepository by lazy {
        GraphQLQueryRepository(requireContext())
    }

    /**
     * False by default; set true only while a network mutation is in flight and cleared by every
     * result callback and dialog helper.
     */
    private val isLoading = BehaviorRelay.createDefault<Boolean>(false)

    /**
     * Disposed only in onDestroy, so database and network callbacks can still run after
     * onDestroyView has cleared the binding.
     */
    private val disposable = CompositeDisposable()

    /**
     * Arguments are read here rather than in onCreate; missing string arguments fall back to ""
     * through getString's default.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentWakasagiHitMarkerEditDialogBinding.inflate(inflater, container, false)
        arguments?.let {
            networkrenewonly = it.getBoolean(ARG_SELECTED_NET_RENEW_ONLY)
            selectedTackleId = it.getString(ARG_SELECTED_TACKLE_ID_KEY, "")
            selectedFishingEventStartAt = it.getString(ARG_SELECTED_FISHING_START_AT_KEY, "")
            // containsKey keeps metaid null when show() was called without one, instead of reading
            // a default.
            if (it.containsKey(ARG_SELECTED_FISHING_META_ID_KEY)) {
                metaid = it.getString(ARG_SELECTED_FISHING_META_ID_KEY)
            }
            fishingCatchAt = it.getLong(ARG_SELECTED_FISHING_CATCH_AT_KEY)
            if (it.containsKey(ARG_SELECTED_FISHING_CATCH_COUNT_KEY)) {
                fishingCatchCount = it.getInt(ARG_SELECTED_FISHING_CATCH_COUNT_KEY)
            }
            // getBoolean returns false when the key is absent; show() always writes it, so the
            // stored flag is used.
            isMain = it.getBoolean(ARG_SELECTED_FISHING_IS_MAIN_KEY)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The loading subscription is set up before any request can flip isLoading.
        manageLoadingFragment()

        // Exactly one of the two buttons shows the selected style, matching isMain.
        binding.mainButton.updateEnableState(isMain)
        binding.subButton.updateEnableState(!isMain)

        // Edit mode starts with the current count in the field; register mode leaves it as the
        // layout defines it.
        fishingCatchCount?.let {
            binding.countText.setText(it.toString())
        }

        // The count text and the selection button open the same popup anchored to the count text.
        listOf(
            binding.countText,
            binding.selectionButton
        )
        .forEach {
            it.setOnClickListener {
                // Builds one list item per number, so the popup lists 20 entries whose display
                // text is the number; picking one writes that text into countText, which the
                // register and edit paths later parse with toIntOrNull.
                countSelection.map { countNumber ->
                    object : SelectionPopupWindowListItem {
                        override val popupItemDisplayText: String get() = "$countNumber"
                    }
                }.also { items ->
                    binding.countText.presentSelectionPopupWindow(items) { countNumber ->
                        binding.countText.setText(countNumber.popupItemDisplayText)
                    }
                }
            }
        }
        // Choosing main or sub only changes the local flag and button styles; nothing is saved
        // until the add/edit button is tapped.
        binding.mainButton.setOnClickListener {
            isMain = true
            binding.mainButton.updateEnableState(isMain)
            binding.subButton.updateEnableState(!isMain)
        }
        binding.subButton.setOnClickListener {
            isMain = false
            binding.mainButton.updateEnableState(isMain)
            binding.subButton.updateEnableState(!isMain)
        }
        // The mode is fixed by the fishingCatchCount argument, not by whether a marker already
        // exists at fishingCatchAt: a non-null count edits and returns, otherwise a new marker is
        // registered.
        binding.addEditButton.setOnClickListener {
            fishingCatchCount?.also {
                updateFishingMark()
                return@setOnClickListener
            }
            registerFishingMark()
        }
        binding.closeButton.setOnClickListener {
            dismiss()
        }

        // Runs last, after all listeners exist, so the list may still be empty when the user taps
        // add/edit.
        fetchFishingEvent()
    }

    //フィッシングカウントの取得
    private fun fetchFishingEvent() {
        // The list is assigned on the main thread. Any error, including
        // Room's EmptyResultSetException when no row exists yet, leaves the list empty. A tap on
        // the add/edit button before this finishes also works against an empty list.
        mrManager.localStorageRepository.wakasagiHistoryOfflineSettingDao
            .get(selectedTackleId, selectedFishingEventStartAt)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {

                },
                onSuccess = { offlineSetting: WakasagiHistoryOfflineSetting ->

                    offlineSetting.getFishingCatchAtsParams()?.let {
                        // toMutableList gives a separate copy, so later add and remove calls
                        // change this list and not the one the setting returned.
                        fishingMarkingTimeList = it.toMutableList()
                    } ?: run {
                        // A setting with no marker list resets the in-memory list to empty.
                        fishingMarkingTimeList = mutableListOf()
                    }
                }
            ).addTo(disposable)
    }

    //刺しマーカーの登録
    private fun registerFishingMark() {
        // A count that is not a number, such as text that cannot be parsed, ends the method
        // without any dialog or request.
        val fishingCount = binding.countText.text.toString().toIntOrNull() ?: return
        WakasagiHistoryOfflineSettingFishingCatchAtCrypticParams(
            fishingCatchAt = fishingCatchAt,
            fishingCount = fishingCount,
            isMain = isMain,
        ).also { fishingMark: WakasagiHistoryOfflineSettingFishingCatchAtCrypticParams ->
            (fun() {
                // オフライン時・通信失敗時のローカル更新と復元用オブジェクトの登録
                registerLocalFishingCatch(
                    tackleId = selectedTackleId,
                    fishingStartAt = selectedFishingEventStartAt,
                    fishingMark = fishingMark,
                    onSuccess = {
                        updateFishingEventRestorationObject(offlineSetting = it)
                    }
                )
                // The same mutation input as the online call below, queued so the restoration
                // manager can send it later; the metadata id and note are always null for a new
                // marker.
                RegisterOrUpdateFishingCatchInput.builder()
                    .tackleId(selectedTackleId)
                    .fishingCatchAt(fishingCatchAt.toInt())
                    .fishingEventMetadataId(null)
                    .fishingCount(fishingMark.fishingCount)
                    .isMain(fishingMark.isMain)
                    .note(null)
                    .build()
                    .also {
                        // Queued inside the restore closure, so it is added only on the offline
                        // path or after an online failure when networkrenewonly is false.
                        MReelManager.getInstance().mrAmplifyRestorationManager.add(
                            WakasagiRegisterFishingCatchMutationRestorationObject(it)
                        )
                    }
            }).also { restore ->
                if (!Utils.checkLoginOnlineState(requireContext()).run { isLogoutOrOffline() || AmplifyManager.timeout }) {
                    // The loading flag is raised only on the online branch; the offline branch
                    // shows its dialogs without it.
                    isLoading.accept(true)

                    // Sends the registration; a TimeoutException after 30000 ms reaches onError
                    // and is handled exactly like a server failure.
                    graphQLQueryRepository.registerOrUpdateFishingCatch(
                        tackleId = selectedTackleId,
                        fishingCatchAt = fishingCatchAt.toInt(),
                        fishingEventMetadataId = null,
                        fishingCount = fishingMark.fishingCount,
                        isMain = fishingMark.isMain,
                        note = null
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .timeout(30000, TimeUnit.MILLISECONDS)
                    .subscribeBy(
                        onError = {
                            isLoading.accept(false)
                            if (!networkrenewonly) {
                                // Falls back to the local write and restoration queue, so the
                                // marker is kept locally and resent later.
                                restore()
                            } else {
                                // In network-only mode a failure writes nothing locally and leaves
                                // the dialog open for another try.
                                showErrorRegisterFishingMarkDialog_networkonly()
                            }
                        },
                        onSuccess = {
                            isLoading.accept(false)
                            if (!networkrenewonly) {
                                // After a server success the local record is updated without an
                                // onSuccess callback, so no restoration object is queued; the
                                // success dialog comes from registerLocalFishingCatch.
                                registerLocalFishingCatch(
                                    tackleId = selectedTackleId,
                                    fishingStartAt = selectedFishingEventStartAt,
                                    fishingMark = fishingMark
                                )
                            } else {
                                // Network-only mode skips the local database and shows the success
                                // dialog directly.
                                showSuccessRegisterFishingMarkDialog()
                            }
                        }
                    ).addTo(disposable)
                }
                else {
                    // Offline, logged out, or with AmplifyManager.timeout set, the request is
                    // never sent and the mode picks the error dialog or the local fallback.
                    if (networkrenewonly) {
                        showErrorRegisterFishingMarkDialog_networkonly()
                    } else {
                        restore()
                    }
                }
            }
        }
    }

    /**
     * Queues a metadata create-or-update restoration object built from the local setting's memo,
     * spot and total, so the server can later match the totals written locally.
     */
    private fun updateFishingEventRestorationObject(offlineSetting: WakasagiHistoryOfflineSetting) {
        // Parses the event start as ISO-8601 local date-time text; any other format throws
        // DateTimeParseException before anything is queued.
        val dateTime = LocalDateTime.parse(selectedFishingEventStartAt)
        val offlineParams = offlineSetting.getFishingParams()
        // Nothing is queued unless the stored total parses as a Long, for example "12" gives 12
        // while "abc" skips the whole block; a missing memo or spot is sent as an empty text.
        offlineParams?.fishingTotalCount?.toLongOrNull()?.let { totalCount ->
            val note = offlineSetting.getFishingParams()?.fishingMemo ?: ""
            val spot = offlineSetting.getFishingParams()?.fishingSpot ?: ""

            listOf<FishingEventMetadataContentInterface>(
                WakasagiFishingEvent.Note(note),
                WakasagiFishingEvent.FishingSpot(spot),
                WakasagiFishingEvent.FishingTotalCount(totalCount)
            )
            .map {
                // Turns each of the three metadata items into its input, giving a list of three in
                // note, spot, total order.
                it.buildMetadataInput()
            }
            .also {
                // The date fields come from the start-at text, so the restoration manager can find
                // the event by tackle and day.
                MReelManager.getInstance().mrAmplifyRestorationManager.add(
                    WakasagiCreateOrUpdateFishingEventMetadataMutationRestorationObject(
                        input = null,
                        createFishingEventId = "",
                        createMetadataInputs = it,
                        createTackleId = offlineSetting.tackleId,
                        createYear = dateTime.year,
                        createMonth = dateTime.monthValue,
                        createDay = dateTime.dayOfMonth
                    )
                )
            }
        }
    }

    //登録完了後
    private fun showSuccessRegisterFishingMarkDialog() {
        // Not cancelable, so the only way out is OK, which refreshes the caller and closes this
        // dialog.
        isLoading.accept(false)
        AlertDialog.Builder(context)
            .setCancelable(false)
            .setMessage(getString(R.string.wakasagi_the_day_hit_maker_edit_dialog_add_success))
            .setPositiveButton(getString(R.string.newx_alert_dialog_ok)) { _, _ ->
                (targetFragment as? WakasagiTheDayFragment)?.also {
                    // Skipped when there is no target fragment or it is not a
                    // WakasagiTheDayFragment; the dialog still closes.
                    it.refreshFishingEvent(selectedTackleId)
                }
                dismiss()
            }.create().show()
    }

    //刺しマーカー登録失敗
    private fun showErrorRegisterFishingMarkDialog() {
        // Unlike the success dialog, this one leaves the edit dialog open so the user can retry.
        isLoading.accept(false)
        AlertDialog.Builder(context)
            .setMessage(getString(R.string.wakasagi_the_day_hit_maker_edit_dialog_add_error))
            .setPositiveButton(getString(R.string.newx_alert_dialog_ok), null)
            .create()
            .show()
    }

    //ネットワークオンリー時の刺しマーカー登録失敗
    private fun showErrorRegisterFishingMarkDialog_networkonly() {
        isLoading.accept(false)
        AlertDialog.Builder(context)
            .setMessage(getString(R.string.wakasagi_the_day_hit_maker_edit_dialog_add_error_net_only))
            .setPositiveButton(getString(R.string.newx_alert_dialog_ok), null)
            .create()
            .show()
    }

    //刺しマーカーの編集
    private fun updateFishingMark() {
        // Same silent return as in register mode when the count field does not parse.
        val fishingCount = binding.countText.text.toString().toIntOrNull() ?: return

        // Ids containing "L" force the local fallback even when online. The queued Edit
        // restoration object carries a null id for them.
        var isLocalOrTemp = false
        // Copy used only for the queued Edit restoration object; the online call below still sends
        // the original metaid.
        var editMetaid = metaid
        metaid?.also {
            if (it.contains("L")) {
                isLocalOrTemp = true
                // "L"を含むIDはサーバーへ送らずローカルのみ更新する
                editMetaid = null
            }
        }

        // The edited marker keeps the original catch time, which is the key
        // updateLocalFishingCatch uses to replace the old entry.
        WakasagiHistoryOfflineSettingFishingCatchAtCrypticParams(
            fishingCatchAt = fishingCatchAt,
            fishingCount = fishingCount,
            isMain = isMain,
        ).also { fishingMark: WakasagiHistoryOfflineSettingFishingCatchAtCrypticParams ->
            ( fun() {
                // オフライン時・通信失敗時のローカル更新と復元用オブジェクトの登録
                updateLocalFishingCatch(
                    tackleId = selectedTackleId,
                    fishingStartAt = selectedFishingEventStartAt,
                    fishingMark = fishingMark,
                    onSuccess = {
                        updateFishingEventRestorationObject(offlineSetting = it)
                    }
                )
                // Parsed inside the closure, so a malformed start-at throws only when the fallback
                // actually runs.
                val dateTime = LocalDateTime.parse(selectedFishingEventStartAt)
                // Edit restoration object built from positional arguments: a null first value, the
                // catch time as Int, editMetaid, the new count and flag, a null note, then tackle
                // id and the event's year, month and day.
                MReelManager.getInstance().mrAmplifyRestorationManager.add(
                    WakasagiRegisterFishingCatchMutationRestorationObject_Edit(
                        null,
                        fishingCatchAt.toInt(),
                        editMetaid,
                        fishingMark.fishingCount,
                        fishingMark.isMain,
                        null,
                        selectedTackleId,
                        dateTime.year,
                        dateTime.monthValue,
                        dateTime.dayOfMonth
                    )
                )
            }).also { restore ->
                if (!Utils.checkLoginOnlineState(requireContext()).run { isLogoutOrOffline() || AmplifyManager.timeout } && !isLocalOrTemp) {
                    // Reached only when online and the id did not force the local path.
                    isLoading.accept(true)

                    // metaid is passed unchanged here; ids containing "L" never reach this call
                    // because of the isLocalOrTemp check.
                    graphQLQueryRepository.registerOrUpdateFishingCatch(
                        tackleId = selectedTackleId,
                        fishingCatchAt = fishingCatchAt.toInt(),
                        fishingEventMetadataId = metaid,
                        fishingCount = fishingMark.fishingCount,
                        isMain = fishingMark.isMain,
                        note = null
                    ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .timeout(30000, TimeUnit.MILLISECONDS)
                    .subscribeBy(
                        onError = {
                            isLoading.accept(false)
                            if (!networkrenewonly) {
                                // On failure in normal mode the edit is kept locally and queued
                                // for a later retry.
                                restore()
                            } else {
                                // Network-only failure writes nothing and leaves the dialog open.
                                showErrorEditFishingMarkDialog_networkonly()
                            }
                        },
                        onSuccess = {
                            isLoading.accept(false)
                            if (!networkrenewonly) {
                                // Server success in normal mode mirrors the edit locally with no
                                // onSuccess, so no restoration object is queued.
                                updateLocalFishingCatch(
                                    tackleId = selectedTackleId,
                                    fishingStartAt = selectedFishingEventStartAt,
                                    fishingMark = fishingMark
                                )
                            } else {
                                // Network-only success skips the local write.
                                showSuccessEditFishingMarkDialog()
                            }
                        }
                    ).addTo(disposable)
                }
                else {
                    // Also taken when the id forced local handling, even while online.
                    if (networkrenewonly) {
                        showErrorEditFishingMarkDialog_networkonly()
                    } else {
                        restore()
                    }
                }
            }
        }
    }

    // 刺しマーカーの変更を反映する
    private fun updateLocalFishingCatch(
        tackleId: String,
        fishingStartAt: String,
        fishingMark: WakasagiHistoryOfflineSettingFishingCatchAtCrypticParams,
        onSuccess: ((WakasagiHistoryOfflineSetting) -> Unit)? = null
    ) {
        // Loads the stored row for this tackle and day; any load error, including a missing row,
        // shows the edit error dialog and writes nothing.
        val pDao = mrManager.localStorageRepository.wakasagiHistoryOfflineSettingDao
        pDao.get(tackleId, fishingStartAt)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    showErrorEditFishingMarkDialog()
                },
                onSuccess = { existingSetting: WakasagiHistoryOfflineSetting ->
                    val fishingCountBeforeEdit = fishingMarkingTimeList.find {
                        // The previous count comes from the in-memory list, matched by catch time;
                        // when no entry matches, for example because fetchFishingEvent found
                        // nothing, the error dialog is shown and nothing is written.
                        it.fishingCatchAt == fishingMark.fishingCatchAt
                    }?.fishingCount ?: return@subscribeBy showErrorEditFishingMarkDialog()

                    fishingMarkingTimeList.removeAll {
                        // Removes every entry at this catch time, so duplicates collapse into the
                        // single new mark appended next.
                        it.fishingCatchAt == fishingMark.fishingCatchAt
                    }
                    fishingMarkingTimeList.add(fishingMark)

                    existingSetting.setFishingCatchAtsParams(fishingMarkingTimeList)
                    existingSetting.updateTimestamp()

                    // 合計数値の更新
                    existingSetting.getFishingParams()?.also { params: WakasagiHistoryOfflineSettingFishingCrypticParams ->
                        val totalFishingCountNum = params.fishingTotalCount.toIntOrNull() ?: 0

                        // The stored total is shifted by the change in this marker's count instead
                        // of being recomputed; a total that does not parse counts as 0.
                        existingSetting.setFishingParams(
                            WakasagiHistoryOfflineSettingFishingCrypticParams(
                                fishingSpot = params.fishingSpot,
                                fishingTotalCount = totalFishingCountNum.run {
                                    // An unchanged count keeps the total as it is.
                                    when (fishingCountBeforeEdit == fishingMark.fishingCount) {
                                        true -> totalFishingCountNum
                                        false -> {
                                            // A lower count subtracts the difference with a floor
                                            // of 0: total 30, old 5, new 3 gives 28; total 2, old
                                            // 5, new 1 gives max(-2, 0) = 0.
                                            when (fishingCountBeforeEdit > fishingMark.fishingCount) {
                                                true -> max(
                                                    totalFishingCountNum - (fishingCountBeforeEdit - fishingMark.fishingCount),
                                                    0
                                                )

                                                // A higher count adds the difference in Long and
                                                // caps it at MAX_FISHING_COUNT: total 30, old 5, new
                                                // 8 gives 33 unless the cap is lower.
                                                false -> min(
                                                    (totalFishingCountNum + (fishingMark.fishingCount - fishingCountBeforeEdit)).toLong(),
                                                    WakasagiHistoryOfflineSettingFishingCatchAtCrypticParams.MAX_FISHING_COUNT
                                                ).toInt()
                                            }
                                        }
                                    }
                                }.toString(),
                                fishingMemo = params.fishingMemo
                            )
                        )
                    } ?: run {
                        // Without stored fishing params, the total is rebuilt as the capped sum of
                        // every marker, for example 3 + 5 + 2 = 10; spot and memo take the
                        // constructor's defaults.
                        existingSetting.setFishingParams(
                            WakasagiHistoryOfflineSettingFishingCrypticParams(
                                fishingTotalCount = fishingMarkingTimeList.map {
                                    it.fishingCount
                                }.sum().let {
                                    min(it.toLong(), WakasagiHistoryOfflineSettingFishingCatchAtCrypticParams.MAX_FISHING_COUNT)
                                }.toString()
                            )
                        )
                    }

                    pDao.update(existingSetting)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            onError = {
                                showErrorEditFishingMarkDialog()
                            },
                            onComplete = {
                                showSuccessEditFishingMarkDialog()
                                onSuccess?.invoke(existingSetting)
                            }
                        ).addTo(disposable)
                }
            ).addTo(disposable)
    }

    // 刺しマーカーの変更を反映する
    private fun registerLocalFishingCatch(
        tackleId: String,
        fishingStartAt: String,
        fishingMark: WakasagiHistoryOfflineSettingFishingCatchAtCrypticParams,
        onSuccess: ((WakasagiHistoryOfflineSetting) -> Unit)? = null
) {
    // Adds one marker to the local record for this tackle and day, creating the record when none
    // exists; onSuccess runs only after the database write completes.
    val pDao = mrManager.localStorageRepository.wakasagiHistoryOfflineSettingDao
    // Read before the query and used only when a new row has to be created.
    val cognitoIdentityId = CognitoFetchHelper.getLocalCognitoIdentity()
    // Room reports a missing row as EmptyResultSetException, which the error branch treats as
    // "create" rather than as a failure.
    pDao.get(tackleId, fishingStartAt)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeBy(
            onError = { throwable ->
                when (throwable) {
                    is EmptyResultSetException -> {
                        // Appends to whatever the in-memory list holds at this point;
                        // fetchFishingEvent leaves it empty when it finds no row.
                        fishingMarkingTimeList.add(fishingMark)
                        // A new row starts with only the total set, equal to this mark's count
                        // capped at MAX_FISHING_COUNT; spot and memo take the constructor's
                        // defaults.
                        WakasagiHistoryOfflineSetting.create(
                            cognitoId = cognitoIdentityId,
                            tackleId = tackleId,
                            fishingDay = fishingStartAt
                        ).also { localFishingEvent ->
                            localFishingEvent.setFishingParams(
                                WakasagiHistoryOfflineSettingFishingCrypticParams(
                                    fishingTotalCount = min(fishingMark.fishingCount.toLong(), WakasagiHistoryOfflineSettingFishingCatchAtCrypticParams.MAX_FISHING_COUNT).toString()
                                )
                            )
                            // Stores the list and then inserts the row; success shows the register
                            // dialog before onSuccess queues the restoration object.
                            localFishingEvent.setFishingCatchAtsParams(fishingMarkingTimeList)
                            // The insert's outcome alone decides which dialog appears; a failure
                            // here shows the register error dialog and skips onSuccess.
                            pDao.insert(localFishingEvent)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeBy(
                                    onError = {
                                        showErrorRegisterFishingMarkDialog()
                                    },
                                    onComplete = {
                                        showSuccessRegisterFishingMarkDialog()
                                        onSuccess?.invoke(localFishingEvent)
                                    }
                                ).addTo(disposable)
                        }
                    }
                    else -> {
                        // Any other load error shows the register error dialog and writes nothing.
                        showErrorRegisterFishingMarkDialog()
                    }
                }
            },
            onSuccess = { existingSetting: WakasagiHistoryOfflineSetting ->
                fishingMarkingTimeList = existingSetting.getFishingCatchAtsParams()?.toMutableList() ?: mutableListOf()
                fishingMarkingTimeList.add(fishingMark)
                existingSetting.setFishingCatchAtsParams(fishingMarkingTimeList)
                existingSetting.updateTimestamp()

                // 合計数値の更新
                existingSetting.getFishingParams()?.also { params: WakasagiHistoryOfflineSettingFishingCrypticParams ->
                    existingSetting.setFishingParams(
                        WakasagiHistoryOfflineSettingFishingCrypticParams(
                            fishingSpot = params.fishingSpot,
                            fishingTotalCount = ((params.fishingTotalCount.toIntOrNull() ?: 0) + fishingMark.fishingCount).let {
                                // Adds this mark's count to the stored total and caps it: "12"
                                // plus 3 gives 15, and a total that does not parse, such as "abc",
                                // is treated as 0, giving 3.
                                min(it.toLong(), WakasagiHistoryOfflineSettingFishingCatchAtCrypticParams.MAX_FISHING_COUNT)
                            }.toString(),
                            fishingMemo = params.fishingMemo
                        )
                    )
                } ?: run {
                    // Without stored fishing params the total is rebuilt from the full list,
                    // including the mark just added, and capped.
                    existingSetting.setFishingParams(
                        WakasagiHistoryOfflineSettingFishingCrypticParams(
                            fishingTotalCount = fishingMarkingTimeList.map {
                                it.fishingCount
                            }.sum().let {
                                min(it.toLong(), WakasagiHistoryOfflineSettingFishingCatchAtCrypticParams.MAX_FISHING_COUNT)
                            }.toString()
                        )
                    )
                }

                pDao.update(existingSetting)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = {
                            showErrorRegisterFishingMarkDialog()
                        },
                        onComplete = {
                            if (_binding == null) { return@subscribeBy }
                            showSuccessRegisterFishingMarkDialog()
                            onSuccess?.invoke(existingSetting)
                        }
                    ).addTo(disposable)
            }
        ).addTo(disposable)
    }

    //編集完了後
    private fun showSuccessEditFishingMarkDialog() {
        // Same behavior as the register success dialog, with the edit message.
        isLoading.accept(false)
        AlertDialog.Builder(context)
            .setCancelable(false)
            .setMessage(getString(R.string.wakasagi_the_day_hit_maker_edit_dialog_edit_success))
            .setPositiveButton(getString(R.string.newx_alert_dialog_ok)) { _, _ ->
                (targetFragment as? WakasagiTheDayFragment)?.also {
                    it.refreshFishingEvent(selectedTackleId)
                }
                dismiss()
            }.create().show()
    }

    //刺しマーカー編集失敗
    private fun showErrorEditFishingMarkDialog() {
        // Shown for load and write failures in updateLocalFishingCatch; the edit dialog stays
        // open.
        isLoading.accept(false)
        AlertDialog.Builder(context)
            .setMessage(getString(R.string.wakasagi_the_day_hit_maker_edit_dialog_edit_error))
            .setPositiveButton(getString(R.string.newx_alert_dialog_ok), null)
            .create()
            .show()
    }

    //ネットワークオンリー時の刺しマーカー編集失敗
    private fun showErrorEditFishingMarkDialog_networkonly() {
        // Network-only edit failure; nothing was written locally.
        isLoading.accept(false)
        AlertDialog.Builder(context)
            .setMessage(getString(R.string.wakasagi_the_day_hit_maker_edit_dialog_edit_error_net_only))
            .setPositiveButton(getString(R.string.newx_alert_dialog_ok), null)
            .create()
            .show()
    }

    /**
     * Shows or hides the child loading dialog as isLoading changes; the subscription sits in the
     * shared disposable and ends in onDestroy.
     */
    private fun manageLoadingFragment() {
        NewXLoadingDialogFragment.subscribePresentingLoading(
            fragmentManager = childFragmentManager,
            conditions = listOf(isLoading),
            isResuming = isResuming()
        ).addTo(disposable)
    }

    /**
     * Selected buttons get a black tint with white text; unselected ones lose the tint and use
     * black text.
     */
    private fun Button.updateEnableState(isEnable: Boolean) {
        when(isEnable) {
            true -> {
                val baseColor = ContextCompat.getColor(requireContext(), R.color.black)
                val selectedColor = ContextCompat.getColor(requireContext(), R.color.white)

                backgroundTintList = ColorStateList.valueOf(baseColor)
                setTextColor(selectedColor)
            }
            false -> {
                val baseColor = ContextCompat.getColor(requireContext(), R.color.black)

                backgroundTintList = null
                setTextColor(baseColor)
            }
        }
    }

    /**
     * Runs on every start, when the dialog's window already exists.
     */
    override fun onStart() {
        super.onStart()
        windowFullFill()
    }

    override fun onDestroy() {
        // Disposing here stops pending database and network callbacks, so no dialog is shown after
        // the fragment is destroyed.
        disposable.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The binding is gone from here on, while subscriptions stay alive until onDestroy, which
        // is why the register update callback checks _binding before showing its dialog.
        _binding = null
        super.onDestroyView()
    }
}
