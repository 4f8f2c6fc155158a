package com.lanvalin.official.mreel.fragment.myhistory

import android.app.AlertDialog
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.get
import androidx.lifecycle.lifecycleScope
import com.lanvalin.official.R
import com.lanvalin.official.common.ReelConnectableFragment
import com.lanvalin.official.databinding.LayoutMreelHitCountsBinding
import com.lanvalin.official.mreel.MReelDeleteFishingEventMetadataMutationRestorationObject
import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.mreel.model.entity.myhistory.MReelFishingEvent
import com.lanvalin.official.mreel.model.entity.myhistory.MReelGraphSensorData
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.utils.isLogoutOrOffline
import com.jakewharton.rxrelay2.BehaviorRelay
import com.orhanobut.logger.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.launch

class MReelTheDayFragment : ReelConnectableFragment() {

    private var loadedFromLocalStorageOnlineLogin = false
    private var selectedFishingEventId: String? = null
    private val isLoadingLocal = BehaviorRelay.create<Boolean>()
    private val disposable = CompositeDisposable()

    private fun showErrorFishingMarkNotFoundDialog(error: Throwable? = null) {
        // Remote loading is stopped before the dialog, and dismissing it re-enables the remove
        // button.
        stopLoadingRemote()
        AlertDialog.Builder(context)
            .setMessage(getString(R.string.mreel_the_day_fishing_mark_not_found_error_message))
            .setPositiveButton(getString(R.string.newx_alert_dialog_ok), null)
            .setOnDismissListener {
                binding.hitMarker.removeButton.isEnabled = true
            }
            .create()
            .show()
    }

    private fun removeRemoteFishingMark(tackleId: String, fishingCatchAts: List<Long>) {
        // With nothing to remove, the button is re-enabled directly, since no result dialog will
        // be shown.
        if(fishingCatchAts.isEmpty()) {
            binding.hitMarker.removeButton.isEnabled = true
            return
        }
        // Local copy of the field, so the null check holds for the whole removal.
        val selectedFishingEventId = selectedFishingEventId
        if(selectedFishingEventId == null) {
            showErrorRemoveFishingMarkDialog()
            return
        }
        startLoadingRemote()
        fishingCatchAts.forEach {
            val fishingCatchAtInt = it.toInt()
            val fishingCatchAtLong = it
            var fishingEventMetadataId = ""
            mrManager.graphQLQueryRepository.getTEMAKIFishingEvent(selectedFishingEventId, tackleId)
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(30000L, TimeUnit.MILLISECONDS)
                .subscribeBy(
                    onError = {
                        showErrorRemoveFishingMarkDialog()
                    },
                    onSuccess = { event ->
                        event.toNullable()?.let { mReelFishingEvent ->
                            mReelFishingEvent.fishingCatchAt.firstOrNull { metadata ->
                                (metadata.content as MReelFishingEvent.FishingCatchAt).fishingCatchAt == fishingCatchAtInt
                            }?.let { metadata ->
                                fishingEventMetadataId = metadata.id
                                Logger.d("fishingEventMetadataId:${metadata.id}")
                            }
                            // Blank means no metadata entry matched this catch time, so nothing is
                            // deleted and the error dialog is shown.
                            if(fishingEventMetadataId.isNotBlank()) {
                                graphQLQueryRepository.removeFishingEvent(tackleId, fishingEventMetadataId)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .timeout(30000L, TimeUnit.MILLISECONDS)
                                    .subscribeBy(
                                        onError = {
                                            showErrorRemoveFishingMarkDialog()
                                        },
                                        onSuccess = {
                                            Thread.sleep(1000L)
                                            if(fishingCatchAtLong == fishingCatchAts.last()) {
                                                removeLocalFishingMark(tackleId, fishingCatchAts, true)
                                            }
                                        }
                                    )
                                    .addTo(disposable)
                            } else {
                                showErrorRemoveFishingMarkDialog()
                            }
                        }
                    }
                )
                .addTo(CompositeDisposable())
        }
    }

    private fun showConfirmationRemoveFishingMarkDialog(tackleId: String, fishingCatchAt: Long) {
        var removeButtonDisableFlag = false
        AlertDialog.Builder(context)
            .setMessage(getString(R.string.mreel_the_day_fishing_mark_remove_confirmation_message))
            .setNegativeButton(getString(R.string.newx_alert_dialog_cancel), null)
            .setPositiveButton(getString(R.string.mreel_the_day_fishing_mark_remove_button)) { _, _ ->
                removeButtonDisableFlag = true
                removeFishingMark(tackleId, listOf(fishingCatchAt))
            }
            .setOnDismissListener {
                // The flag is set only on confirm, so a confirmed removal leaves the button
                // disabled; the success or error dialog of the removal re-enables it instead.
                // Cancel or a tap outside re-enables it here.
                if(removeButtonDisableFlag) {
                    removeButtonDisableFlag = false
                    return@setOnDismissListener
                }
                binding.hitMarker.removeButton.isEnabled = true
            }
            .create()
            .show()
    }

    private fun showConfirmationRemoveMultipleFishingMarkDialog(tackleId: String, fishingEvent: MReelFishingEvent, fishingCatchAts: List<Long>) {
        var removeButtonDisableFlag = false
        AlertDialog.Builder(context)
            .setMessage(getString(R.string.mreel_the_day_fishing_mark_multiple_remove_confirmation_message))
            .setNegativeButton(getString(R.string.newx_alert_dialog_cancel), null)
            .setPositiveButton(getString(R.string.mreel_the_day_fishing_mark_remove_button)) { _, _ ->
                removeButtonDisableFlag = true
                removeFishingMark(tackleId, fishingCatchAts)
            }
            .setOnDismissListener {
                // The flag is set only on confirm, so a confirmed removal leaves the button
                // disabled until the removal's own result dialog is dismissed.
                if(removeButtonDisableFlag) {
                    removeButtonDisableFlag = false
                    return@setOnDismissListener
                }
                binding.hitMarker.removeButton.isEnabled = true
            }
            .create()
            .show()
    }

    private fun removeFishingMark(tackleId: String, fishingCatchAts: List<Long>) {
        val loginOnlineState = Utils.checkLoginOnlineState(requireContext())
        // Logged out or offline, data loaded from local storage, or no event id all take the local
        // path. The remote path needs an event id to look up metadata.
        if(isLogoutOrOffline(loginOnlineState) || loadedFromLocalStorageOnlineLogin || selectedFishingEventId == null) {
            removeLocalFishingMark(tackleId, fishingCatchAts)
            //Amplify App Sync
            val startAtCalendar = LocalDateTime.parse(selectedFishingEventStartAt)
            // One restoration mutation is queued per catch time, so each removal is synced
            // separately later.
            fishingCatchAts.forEach { fishingCatchAt ->
                MReelManager.getInstance().mrAmplifyRestorationManager.add(
                    MReelDeleteFishingEventMetadataMutationRestorationObject(
                        null, "", tackleId, startAtCalendar.year, startAtCalendar.monthValue, startAtCalendar.dayOfMonth, fishingCatchAt
                    )
                )
            }
            return
        }
        removeRemoteFishingMark(tackleId, fishingCatchAts)
    }

    private fun showSuccessRemoveFishingMarkDialog() {
        activity?.runOnUiThread {
            isLoadingLocal.accept(false)
            // Not cancelable, so OK is the only way out and it always triggers the reload.
            AlertDialog.Builder(context)
                .setTitle(R.string.mreel_the_day_fishing_mark_remove_success_title)
                .setMessage(getString(R.string.mreel_the_day_fishing_mark_remove_success_message))
                .setPositiveButton(getString(R.string.newx_alert_dialog_ok)) { _, _ ->
                    loadFishingEvent(true)
                }
                .setOnDismissListener {
                    binding.hitMarker.removeButton.isEnabled = true
                }
                .setCancelable(false)
                .create()
                .show()
        }
    }

    private fun showErrorRemoveFishingMarkDialog() {
        // Posts to the UI thread and clears both loading states before showing the error. Nothing
        // happens when no activity is attached.
        activity?.runOnUiThread {
            stopLoadingRemote()
            isLoadingLocal.accept(false)
            AlertDialog.Builder(context)
                .setMessage(getString(R.string.mreel_the_day_fishing_mark_remove_error_message))
                .setPositiveButton(getString(R.string.newx_alert_dialog_ok), null)
                .setOnDismissListener {
                    binding.hitMarker.removeButton.isEnabled = true
                }
                .create()
                .show()
        }
    }

    private fun showTotalSpeedPercentages(sensorData: List<MReelGraphSensorData>) {
        // With no data, both percentage bars and hit rows are hidden. When the fragment has no
        // activity, nothing is done.
        if (sensorData.isEmpty()) {
            activity?.runOnUiThread {
                binding.windingSpeed.percentage.percentagesLayout.visibility = View.GONE
                binding.windingSpeed.count.hit1Layout.visibility = View.GONE
                binding.fallSpeed.percentage.percentagesLayout.visibility = View.GONE
                binding.fallSpeed.count.hit1Layout.visibility = View.GONE
            } ?: return
        } else {
            var t0 = 0.0                 // 20 ～ 60
            var t1 = 0.0                 // 60 ～ 100
            var t2 = 0.0                 // 100 ～ 140
            var t3 = 0.0                 // 140 ～ 200
            var t4 = 0.0                 // 200 ～
            var tHit0 = 0                // 0 ～ 60
            var tHit1 = 0                // 60 ～ 100
            var tHit2 = 0                // 100 ～ 140
            var tHit3 = 0                // 140 ～ 200
            var tHit4 = 0                // 200 ～

            var s0 = 0.0                 // 20 ～ 60
            var s1 = 0.0                 // 60 ～ 100
            var s2 = 0.0                 // 100 ～ 140
            var s3 = 0.0                 // 140 ～ 200
            var s4 = 0.0                 // 200 ～
            var sHit0 = 0                // 0 ～ 60
            var sHit1 = 0                // 60 ～ 100
            var sHit2 = 0                // 100 ～ 140
            var sHit3 = 0                // 140 ～ 200
            var sHit4 = 0                // 200 ～

            if (sensorData.size > 10) {
                // The depth change against the sample 10 lines earlier decides the speed range
                for (i in 10 until sensorData.size) {
                    val currentSensorData = sensorData[i]
                    val compareSensorData = sensorData[i - 10]
                    // For example, depths 150 then 80 give 70, which falls in the 60 to 100 band.
                    val depth = currentSensorData.depth - compareSensorData.depth
                    val hit = currentSensorData.hit
                    // Clutch value 1 feeds the winding-speed totals; every other value feeds the
                    // fall-speed totals.
                    if (currentSensorData.clutch == 1) {
                        when (abs(depth)) {
                            in 0 until 20 -> {
                                tHit0 += hit
                            }
                            in 20 until 60 -> {
                                t0 += 1
                                tHit0 += hit
                            }
                            in 60 until 100 -> {
                                t1 += 1
                                tHit1 += hit
                            }
                            in 100 until 140 -> {
                                t2 += 1
                                tHit2 += hit
                            }
                            in 140 until 200 -> {
                                t3 += 1
                                tHit3 += hit
                            }
                            else -> {
                                t4 += 1
                                tHit4 += hit
                            }
                        }
                    } else {
                        when (abs(depth)) {
                            in 0 until 20 -> {
                                sHit0 += hit
                            }
                            in 20 until 60 -> {
                                s0 += 1
                                sHit0 += hit
                            }
                            in 60 until 100 -> {
                                s1 += 1
                                sHit1 += hit
                            }
                            in 100 until 140 -> {
                                s2 += 1
                                sHit2 += hit
                            }
                            in 140 until 200 -> {
                                s3 += 1
                                sHit3 += hit
                            }
                            else -> {
                                s4 += 1
                                sHit4 += hit
                            }
                        }
                    }
                }

                val total = t0 + t1 + t2 + t3 + t4
                val tPer0 = calcPercentage(t0, total)
                val tPer1 = calcPercentage(t1, total)
                val tPer2 = calcPercentage(t2, total)
                val tPer3 = calcPercentage(t3, total)
                val tPer4 = calcPercentage(t4, total)
                val tTotal = tPer0 + tPer1 + tPer2 + tPer3 + tPer4
                // When the shares sum below 100, the shortfall goes to the first band so the
                // weights fill the bar. For example, 33, 33, 33, 0, 0 sum to 99, so the first
                // becomes 34.
                val t100 = if(tTotal < 100) tPer0 + (100 - tTotal) else tPer0

                val totalSlack = s0 + s1 + s2 + s3 + s4
                val sPer0 = calcPercentage(s0, totalSlack)
                val sPer1 = calcPercentage(s1, totalSlack)
                val sPer2 = calcPercentage(s2, totalSlack)
                val sPer3 = calcPercentage(s3, totalSlack)
                val sPer4 = calcPercentage(s4, totalSlack)
                val sTotal = sPer0 + sPer1 + sPer2 + sPer3 + sPer4
                // Same shortfall rule as the winding shares, applied to the fall shares.
                val s100 = if(sTotal < 100) sPer0 + (100 - sTotal) else sPer0

                activity?.runOnUiThread {
                    showTotalSpeedPercentages(binding.windingSpeed.percentage.percentagesLayout, listOf(t100, tPer1, tPer2, tPer3, tPer4))
                    showTotalSpeedPercentages(binding.fallSpeed.percentage.percentagesLayout, listOf(s100, sPer1, sPer2, sPer3, sPer4))
                    showTotalHitCounts(binding.windingSpeed.count, listOf(tHit0, tHit1, tHit2, tHit3, tHit4))
                    showTotalHitCounts(binding.fallSpeed.count, listOf(sHit0, sHit1, sHit2, sHit3, sHit4))
                }
            }
        }
    }

    private fun showTotalSpeedPercentages(layout: LinearLayout, percentages: List<Int>) {
        viewLifecycleOwner.lifecycleScope.launch {
            percentages.forEachIndexed { index, value ->
                layout[index].layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, value.toFloat())
            }
        }
    }

    private fun showTotalHitCounts(layout: LayoutMreelHitCountsBinding, counts: List<Int>) {
        // Fewer than five counts are ignored, so the binding always gets one count per band.
        if(counts.size < 5) return
        layout.hitList = counts
    }

}
