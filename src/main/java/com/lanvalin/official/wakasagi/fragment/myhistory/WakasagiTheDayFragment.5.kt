package com.lanvalin.official.wakasagi.fragment.myhistory

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.MotionEvent
import com.lanvalin.official.R
import com.lanvalin.official.common.ReelConnectableFragment
import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.mreel.WakasagiDeleteFishingEventMetadataMutationRestorationObject
import com.lanvalin.official.mreel.linechart.getTimeNearestIconEntry
import com.lanvalin.official.mreel.linechart.getTimeNearestIconEntryWithTolerance
import com.lanvalin.official.mreel.model.entity.myhistory.TimeNumber
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.utils.isLogoutOrOffline
import com.lanvalin.official.wakasagi.database.history.WakasagiHistoryOfflineSettingFishingCrypticParams
import com.lanvalin.official.wakasagi.linechart.WakasagiLineChart
import com.lanvalin.official.wakasagi.linechart.getWakasagiLineData
import com.lanvalin.official.wakasagi.linechart.wakasagiDeselectTheDay
import com.lanvalin.official.wakasagi.linechart.wakasagiSelectTheDay
import com.lanvalin.official.wakasagi.model.entity.history.WakasagiFishingEvent
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.concurrent.TimeUnit

// Handles the fishing marks on the day chart: selecting a mark by touch, syncing the selection
// with the chart, and removing fishing marks locally or remotely with their confirmation and
// result dialogs.
class WakasagiTheDayFragment : ReelConnectableFragment() {
    internal var isSwipe = false
    private var loadedFromLocalStorageOnlineLogin = false
    private var network_renew_only = false
    private var selectedFishingEventId: String? = null

    private var selectedFishingMarkEntry: Entry? = null
    private var fishingEvent: WakasagiFishingEvent = WakasagiFishingEvent.empty()

    var gurafu_center_x : Float = -9999.999f
    internal val isLoadingRemote: BehaviorRelay<Boolean> = BehaviorRelay.create()
    internal val isLoadingLocal: BehaviorRelay<Boolean> = BehaviorRelay.create()

    private val disposable = CompositeDisposable()

    fun customHitMakerChartsLongPress(me: MotionEvent) {
        // A long press during a swipe is ignored so dragging the chart never selects a mark.
        if (isSwipe) { return }
        val context = requireContext()
        // The old mark is deselected first, so at most one mark is selected at a time.
        selectedFishingMarkEntry?.let { wakasagiDeselectTheDay(it, context) }
        selectedFishingMarkEntry = null

        // The y value is fixed at 0, so only the horizontal touch position picks the entry.
        val entry = binding.hitMarker.chart.getEntryByTouchPoint(me.x, 0f)

        entry?.let {

            // "H:m:s" gives unpadded fields, so 9:05:07 becomes "9:5:7". The split always yields
            // three numeric parts.
            val xTime = WakasagiLineChart.Companion.createdAtInSystemTimeZone(
                    entry.x,
                    "H:m:s"
            )

            gurafu_center_x = entry.x
            val timeTexts = xTime.split(":")
            val hour = timeTexts[0]
            val minutes = timeTexts[1]
            val seconds = timeTexts[2]

            binding.fishingMarkHour = TimeNumber.Hour(context, hour.toInt())
            binding.hitMarker.hourButton.text = getString(R.string.mreel_the_day_hour_format, hour)
            binding.fishingMarkMinutes = TimeNumber.Minutes(context, minutes.toInt())
            binding.hitMarker.minuteButton.text =
                    getString(R.string.mreel_the_day_minutes_format, minutes)
            binding.fishingMarkSeconds = TimeNumber.Seconds(context, seconds.toInt())
            binding.hitMarker.secondButton.text =
                    getString(R.string.mreel_the_day_seconds_format, seconds)

            // This highlights the touched point first. It is replaced if a mark is found within
            // tolerance.
            val highlight = Highlight(entry.x, 0f, 1)
            binding.hitMarker.chart.highlightValue(highlight)

            // Tolerance of the currently selected width button
            val selectedValue =
                    mapOf(
                            binding.hitMarker.width10secButton to 0L,
                            binding.hitMarker.width1minButton to 3L,
                            binding.hitMarker.width5minButton to 10L,
                            binding.hitMarker.width10minButton to 30L,
                            binding.hitMarker.width60minButton to 60L,
                    ).entries.firstOrNull { it.key.isSelected }?.value ?: 0L

            // The first selected width button sets the tolerance. If none is selected, the
            // tolerance is 0.
            val targetEntry =
                    binding.hitMarker.chart.getTimeNearestIconEntryWithTolerance(
                            binding.hitMarker.chart.getVisibleEntryList(),
                            getWakasagiLineData(
                                    entry
                            ).createdAt,
                            selectedValue
                    )

            if (targetEntry != null) {
                val highlight = Highlight(
                        targetEntry.x,
                        0f,
                        1
                )
                binding.hitMarker.chart.highlightValue(highlight)
                val markTime: List<Long> = listOf()
                wakasagiSelectTheDay(targetEntry, context)
                // The selection must be stored before the click, because the remove button acts on
                // the selected mark.
                selectedFishingMarkEntry = targetEntry
                binding.hitMarker.removeButton.performClick()
            } else {
                // No mark lies within tolerance, so the touched-point highlight stays and the user
                // is told.
                AlertDialog.Builder(context)
                        .setMessage(R.string.wakasagi_the_day_delete_selection_alert_message)
                        .setPositiveButton(R.string.newx_alert_dialog_ok, null)
                        .create()
                        .show()
            }
        }
    }
    private fun slideToSelectedFishingMarkTime() {
        // All three time parts must be set, or the chart is left as it is.
        if (binding.fishingMarkHour == null ||
                binding.fishingMarkMinutes == null ||
                binding.fishingMarkSeconds == null
        ) {
            return
        }

        val selectedTime = LocalDateTime.parse(selectedFishingEventStartAt)
        val year = selectedTime.year
        val monthValue = selectedTime.monthValue
        val dayOfMonth = selectedTime.dayOfMonth
        val hour = binding.fishingMarkHour!!.value
        val minutes = binding.fishingMarkMinutes!!.value
        val seconds = binding.fishingMarkSeconds!!.value

        // The event's date plus the bound hour, minute and second is read as system-zone local
        // time and turned into UTC epoch seconds. For example, 09:00:00 in a UTC+9 zone gives the
        // epoch second of 00:00:00 UTC on the same day. createdAt must use this same epoch-second
        // scale for the exact match below to hit.
        val startAt =
                LocalDateTime.of(
                        year,
                        monthValue,
                        dayOfMonth,
                        hour,
                        minutes,
                        seconds
                )
                        .atZone(ZoneId.systemDefault())
                        .withZoneSameInstant(ZoneOffset.UTC)
                        .toLocalDateTime()
                        .toEpochSecond(ZoneOffset.ofHours(0))

        // The match is exact equality, so a createdAt that differs by even one second finds no
        // entry and clears the selection.
        val targetEntry =
                binding.hitMarker.chart.getVisibleEntryList(minVisibleCount = 1)
                        .find { getWakasagiLineData(it).createdAt == startAt }

        if (targetEntry != null) {
            val highlight = Highlight(
                    targetEntry.x,
                    0f,
                    1
            )
            // Passing false stops MPAndroidChart from calling its selection listener, so this
            // programmatic highlight does not re-trigger the touch handling.
            binding.hitMarker.chart.highlightValue(highlight, false)
            binding.hitMarker.chart.setSelectedHighlightEntry(targetEntry)

            // If the fragment is detached, return now, after the highlight has already been
            // applied.
            val context = context ?: return
            selectedFishingMarkEntry?.let { wakasagiDeselectTheDay(it, context) }
            selectedFishingMarkEntry = null

            val xTime = WakasagiLineChart.Companion.createdAtInSystemTimeZone(
                    targetEntry.x,
                    "H:m:s"
            )

            // This maps the matched time to the nearest icon entry. If there is none, the plain
            // matched entry stays highlighted.
            val entry =
                    binding.hitMarker.chart.getTimeNearestIconEntry(
                            binding.hitMarker.chart.getVisibleEntryList(),
                            xTime
                    )
            if (entry != null) {
                wakasagiSelectTheDay(entry, context)
                selectedFishingMarkEntry = entry
                binding.hitMarker.chart.setSelectedHighlightEntry(entry)
            } else {
                binding.hitMarker.chart.setSelectedHighlightEntry(targetEntry)
                return
            }
        } else {
            binding.hitMarker.chart.setSelectedHighlightEntry(null)
            return
        }
    }

    private fun removeRemoteFishingMark(tackleId: String, fishingCatchAts: List<Long>) {

        // An empty list returns before the loading flag is raised.
        if (fishingCatchAts.isEmpty()) { return }
        isLoadingRemote.accept(true)
        val fishingEventId = selectedFishingEventId?.toString()

        // The error dialog also lowers both loading flags, undoing the accept above.
        if (fishingEventId == null) {
            showErrorRemoveFishingMarkDialog()
            return
        }

        for (i in fishingCatchAts) {

            // Each callback keeps the catch time from its own iteration, which is then used to
            // find that catch's metadata id.
            val param = i

            var tempMetaId = ""
            mrManager.graphQLQueryRepository
                    .getWAKASAGIFishingEvent(
                            fishingEventId = fishingEventId,
                            tackleId = tackleId
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .timeout(30000, TimeUnit.MILLISECONDS)
                    .subscribeBy(
                            onError = {
                                showErrorRemoveFishingMarkDialog()
                            },
                            onSuccess = { fishingEvent ->
                                // 	fishingCatchAt から対象の metaId を取得
                                val metaId = fishingEvent
                                        .toNullable()
                                        ?.fishingCatchAts
                                        ?.find { it.content.fishingCatchAt == param }
                                        ?.id

                                if (metaId != null) {
                                    tempMetaId = metaId
                                }

                                if (tempMetaId.isNotBlank()) {
                                    // Deletion is keyed by the metadata id, not by the catch time.
                                    graphQLQueryRepository
                                            .removeFishingEvent(
                                                    tackleId,
                                                    tempMetaId
                                            )
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .timeout(30000, TimeUnit.MILLISECONDS)
                                            .subscribeBy(
                                                    onError = {
                                                        showErrorRemoveFishingMarkDialog()
                                                    },
                                                    onSuccess = {
                                                        if (param == fishingCatchAts.last()){
                                                            // In network-only mode the local store is left
                                                            // untouched and only the success dialog is shown.
                                                            // Otherwise the local copy is removed as well.
                                                            if (!network_renew_only) {
                                                                removeLocalFishingMark(tackleId, fishingCatchAts, true)
                                                                Thread.sleep(2000)
                                                            } else {
                                                                showSuccessRemoveFishingMarkDialog()
                                                            }
                                                        }
                                                    }
                                            )
                                            .addTo(disposable)

                                } else {
                                    showErrorRemoveFishingMarkDialog()
                                }
                            }
                    ).addTo(CompositeDisposable())
        }
    }

    private fun showConfirmationRemoveFishingMarkDialog(
            tackleId: String,
            fishingEvent: WakasagiFishingEvent,
            fishingCatchAt: Long
    ) {

        // Cancel does nothing. Confirm removes just this one catch time.
        AlertDialog.Builder(context)
                .setMessage(getString(R.string.wakasagi_the_day_fishing_mark_remove_confirmation_message))
                .setNegativeButton(getString(R.string.newx_alert_dialog_cancel), null)
                .setPositiveButton(
                        getString(R.string.mreel_the_day_fishing_mark_remove_button),
                        DialogInterface.OnClickListener { _, _ ->
                            removeFishingMark(tackleId = tackleId, fishingCatchAts = listOf(fishingCatchAt))
                        }
                )
                .create()
                .show()
    }

    private fun showConfirmationRemoveMultipleFishingMarkDialog(
        tackleId: String,
        fishingCatchAts: List<Long>
    ) {

        // Confirm removes every given catch time in one call.
        AlertDialog.Builder(context)
            .setMessage(getString(R.string.wakasagi_the_day_fishing_mark_multiple_remove_confirmation_message))
            .setNegativeButton(getString(R.string.newx_alert_dialog_cancel), null)
            .setPositiveButton(
                getString(R.string.mreel_the_day_fishing_mark_remove_button),
                DialogInterface.OnClickListener { _, _ ->
                    removeFishingMark(tackleId = tackleId, fishingCatchAts = fishingCatchAts)
                }
            )
            .create()
            .show()
    }

    private fun removeFishingMark(tackleId: String, fishingCatchAts: List<Long>) {
        val isonOffline = Utils.checkLoginOnlineState(requireContext());

        // The remote path needs an online login, data not loaded from local storage, and a known
        // event id. Anything else takes the local path.
        if (!(isLogoutOrOffline(isonOffline)) && !loadedFromLocalStorageOnlineLogin && selectedFishingEventId != null) {
            removeRemoteFishingMark(tackleId = tackleId, fishingCatchAts = fishingCatchAts)
        }else{
            //network only
            if(network_renew_only){
                showErrorRemoveFishingMarkDialog_networkonly();
                return
            }
            // Remove locally and queue the remote deletion for later restoration
            removeLocalFishingMark(tackleId = tackleId, fishingCatchAts = fishingCatchAts)

            // selectedFishingEventStartAt must be an ISO local date-time string, or parse throws.
            val selectedTime = LocalDateTime.parse(selectedFishingEventStartAt)

            // One restoration object is queued per catch time. It carries the event's date so the
            // remote deletion can be replayed later.
            for ( num in fishingCatchAts) {
                val recoverydata = WakasagiDeleteFishingEventMetadataMutationRestorationObject(
                    null, "",tackleId,
                    year = selectedTime.year,
                    monthValue = selectedTime.monthValue,
                    dayOfMonth = selectedTime.dayOfMonth,
                    fishingCatchAt = num,
                )
                MReelManager.getInstance()
                    .mrAmplifyRestorationManager
                    .add(recoverydata)
            }
        }
    }

    private fun showSuccessRemoveFishingMarkDialog() {
        // This can be reached from network callbacks, so the dialog is posted to the UI thread.
        activity?.runOnUiThread {
            isLoadingLocal.accept(false)
            AlertDialog.Builder(context)
                    .setTitle(R.string.mreel_the_day_fishing_mark_remove_success_title)
                    .setMessage(
                            getString(R.string.wakasagi_the_day_fishing_mark_remove_success_message)
                    )
                    .setPositiveButton(
                            getString(R.string.newx_alert_dialog_ok),
                            DialogInterface.OnClickListener { _, _ ->
                                loadFishingEvent(true)
                            }
                    )
                    .setCancelable(false)
                    .create()
                    .show()
        }
    }
    private fun showErrorRemoveFishingMarkDialog() {
        activity?.runOnUiThread {
            // Both flags are lowered, because this error can come from either the remote or the
            // local path.
            isLoadingRemote.accept(false)
            isLoadingLocal.accept(false)
            AlertDialog.Builder(context)
                    .setMessage(
                            getString(R.string.wakasagi_the_day_fishing_mark_remove_error_message)
                    )
                    .setPositiveButton(getString(R.string.newx_alert_dialog_ok), null)
                    .create()
                    .show()
        }
    }

    private fun showErrorRemoveFishingMarkDialog_networkonly() {
        activity?.runOnUiThread {
            isLoadingRemote.accept(false)
            isLoadingLocal.accept(false)
            AlertDialog.Builder(context)
                    .setMessage(
                            getString(R.string.wakasagi_the_day_fishing_mark_remove_error_message_net_only)
                    )
                    .setPositiveButton(getString(R.string.newx_alert_dialog_ok), null)
                    .create()
                    .show()
        }
    }

    private fun createFishingCrypticParams(
    ): WakasagiHistoryOfflineSettingFishingCrypticParams {
        val fishingCount = inputConvertTotalCount()
        return WakasagiHistoryOfflineSettingFishingCrypticParams().apply {
            fishingSpot = binding.header.fishingSpot.text.toString()
            // The count is stored as a string, using the value resolved by inputConvertTotalCount.
            fishingTotalCount = fishingCount.toString()
            fishingMemo = binding.memo.editText.text.toString()
        }
    }

    private fun inputConvertTotalCount(): Long {
        // Typed text that parses as a number wins. Otherwise the catch counts are summed, and with
        // no catches the result is 0. For example, text "abc" with catch counts 2 and 3 gives 5.
        return binding.header.fishingTotalCount.text.toString().toLongOrNull()
                ?: (fishingEvent.fishingCatchAts?.sumOf { it.content.fishingCount } ?: 0)
                .toLong()
    }
}
