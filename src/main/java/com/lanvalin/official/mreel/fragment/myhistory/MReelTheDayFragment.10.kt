package com.lanvalin.official.mreel.fragment.myhistory

import android.app.AlertDialog
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.lanvalin.official.R
import com.lanvalin.official.common.ReelConnectableFragment
import com.lanvalin.official.mreel.database.history.MReelHistoryOfflineSettingFishingCrypticParams
import com.lanvalin.official.mreel.fragment.myhistory.service.MReelTheDayDataService
import com.lanvalin.official.mreel.model.entity.myhistory.MReelFishingEvent
import com.lanvalin.official.utils.Utils
import com.jakewharton.rxrelay2.BehaviorRelay
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class MReelTheDayFragment : ReelConnectableFragment() {

    private var fetchSensorDataJob: Job? = null
    private var loadedFromLocalStorageOnlineLogin: Boolean = false

    private var sensorLocalSize: Int = 0
    private var sensorS3Size: Int = 0

    private val isLoadingLocal = BehaviorRelay.create<Boolean>()

    private var fishingEvent: MReelFishingEvent? = null

    enum class FishingReportButtonState(val value: Int) {
        FISHING_REPORT_GRAY_DISABLE(0),
        FISHING_REPORT_CALCULATING_GRAY_DISABLE(1),
        FISHING_REPORT_WHITE_ENABLE(2)
    }

    /**
     * Values are read from the current header and memo text when this is called.
     */
    private fun createCrypticParams(): MReelHistoryOfflineSettingFishingCrypticParams {
        return MReelHistoryOfflineSettingFishingCrypticParams().apply {
            fishingInn = binding.header.fishingInn.text.toString()
            fishingType = binding.header.fishingType.text.toString()
            fishingMemo = binding.memo.editText.text.toString()
            fishingMarkings = fishingMarkingList
        }
    }

    /**
     * 釣行データが無い場合のダイアログ
     */
    private fun showNoExistDataDialog() {

        AlertDialog.Builder(context).apply {
            setMessage(R.string.mreel_the_day_time_selection_alert_message)
            setPositiveButton(R.string.newx_alert_dialog_ok, null)
            // The show button is re-enabled however the dialog is closed, not only through OK.
            setOnDismissListener {
                if (!binding.actionScope.showButton.isEnabled) {
                    binding.actionScope.showButton.isEnabled = true
                }
            }
        }.create().show()
    }

    private fun showBalloonFailedFetchDataDialog() {

        AlertDialog.Builder(context).apply {
            setMessage(R.string.mreel_the_day_balloon_failed_fetch_data)
            setPositiveButton(R.string.newx_alert_dialog_ok, null)
        }.create().run {
            show()
        }
    }

    /**
     * スライダーの範囲をグラフの描画領域に留める
     */
    private fun limitSliderRangeToGraphBounds() {
        viewLifecycleOwner.lifecycleScope.launch {
            binding.actionScope.slideBarArea.apply {
                // The slider area gets the chart's content rectangle, so it covers the plot area
                // only and not the axis margins.
                val contentRect = binding.actionScope.chart.viewPortHandler

                top = contentRect.contentTop().toInt()
                bottom = contentRect.contentBottom().toInt()
                left = contentRect.contentLeft().toInt()
                right = contentRect.contentRight().toInt()
            }
        }
    }

    private fun showCalculatingView() {
        viewLifecycleOwner.lifecycleScope.launch {
            binding.windingSpeed.percentage.calculatingTextView.visibility = View.VISIBLE
            binding.windingSpeed.percentage.percentagesLayout.visibility = View.GONE
            binding.fallSpeed.percentage.calculatingTextView.visibility = View.VISIBLE
            binding.fallSpeed.percentage.percentagesLayout.visibility = View.GONE
        }
    }

    private fun hiddenCalculatingView() {
        viewLifecycleOwner.lifecycleScope.launch {
            binding.windingSpeed.percentage.calculatingTextView.visibility = View.GONE
            binding.windingSpeed.percentage.percentagesLayout.visibility = View.VISIBLE
            binding.fallSpeed.percentage.calculatingTextView.visibility = View.GONE
            binding.fallSpeed.percentage.percentagesLayout.visibility = View.VISIBLE
        }
    }

    /**
     * ローカルとリモートのセンサーデータを取得する
     */
    private fun fetchSensorData() {
        // A second call while a fetch is still running is ignored rather than starting a parallel
        // load.
        if (fetchSensorDataJob?.isActive == true) return
        // Without an effective tackle ID nothing is fetched and the loading flag is not raised.
        val tackleId = effectiveTackleId ?: return

        fetchSensorDataJob = viewLifecycleOwner.lifecycleScope.launch {
            isLoadingLocal.accept(true)
            limitSliderRangeToGraphBounds()

            // Each source is wrapped so a failure there becomes an empty list in the merge instead
            // of ending the whole load.
            val localDeferred = async { runCatching { MReelTheDayDataService.localSensorDataDeferred(tackleId) } }
            val remoteDeferred = async { runCatching { MReelTheDayDataService.remoteSensorDataDeferred(tackleId) } }
            val fishingDeferred = async { MReelTheDayDataService.fishingEventDeferred(tackleId) }

            val localResult = localDeferred.await()
            val remoteResult = remoteDeferred.await()

            val mergedSensorData = MReelTheDayDataService.mergeSensorData(
                localResult.getOrNull() ?: emptyList(),
                remoteResult.getOrNull() ?: emptyList()
            )

            // 件数が前回と異なる場合は計算中として扱う
            val localChanged = sensorLocalSize != 0 && localResult.getOrNull()?.size != sensorLocalSize
            val remoteChanged = sensorS3Size != 0 && remoteResult.getOrNull()?.size != sensorS3Size

            if (!localChanged && !remoteChanged) {
                changeStateFishingReportButton(FishingReportButtonState.FISHING_REPORT_WHITE_ENABLE)
                hiddenCalculatingView()
            } else {
                showCalculatingView()
                changeStateFishingReportButton(FishingReportButtonState.FISHING_REPORT_CALCULATING_GRAY_DISABLE)
            }

            // Offline with no selected event, the data is marked as loaded from local storage.
            if (!Utils.isLoginOnline(requireContext()) && selectedFishingEventId == null) {
                loadedFromLocalStorageOnlineLogin = true
            }

            // A null result keeps the fishing event from the previous load.
            fishingDeferred.await()?.let { fishingEvent = it }

            remoteSensorData = appendFishingMarkOnFiltering1SecSensorData(mergedSensorData)

            showFishingEvent(fishingEvent)

            showTotalSpeedPercentages(remoteSensorData)
            renderLineChart()
        }.also { job ->
            job.invokeOnCompletion {
                isLoadingLocal.accept(false)
            }
        }
    }

}
