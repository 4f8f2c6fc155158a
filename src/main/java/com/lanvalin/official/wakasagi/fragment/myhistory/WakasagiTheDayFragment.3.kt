package com.lanvalin.official.wakasagi.fragment.myhistory

import android.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanvalin.official.R
import com.lanvalin.official.common.ReelConnectableFragment
import com.lanvalin.official.common.UnixTimeUtils
import com.lanvalin.official.common.filterByRounded30Sec
import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.mreel.WakasagiCreateOrUpdateFishingEventMetadataMutationRestorationObject
import com.lanvalin.official.mreel.utils.hideKeyboard
import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity
import com.lanvalin.official.newx.model.entity.fishingdata.fishingevent.FishingEventMetadataContentInterface
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.wakasagi.model.entity.history.WakasagiFishingEvent
import com.lanvalin.official.wakasagi.model.entity.myhistory.WakasagiGraphSensorData
import com.jakewharton.rxrelay2.BehaviorRelay
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// Fragment that shows the fishing record of a single day.
class WakasagiTheDayFragment() : ReelConnectableFragment() {

    // 魚釣りの日付に存在するタックルID
    private var selectedTackleId: String? = null

    private var selectedTackle: NewXMyTackleEntity? = null

    private var todayLocalFirstUnixTime: Long? = null
    private var todayRemoteFirstUnixTime: Long? = null

    private var fishingEvent: WakasagiFishingEvent = WakasagiFishingEvent.empty()
    private var isSensorDataFetchComplete = false
    private var remoteSensorData: List<WakasagiGraphSensorData> = emptyList()

    private var gurafu_center_x: Float = -9999.999f

    private var isInitialGraphDrawn: Boolean = true

    private var fetchSensorDataJob: Job? = null
    private var fetchSensorDataAllJob: Job? = null

    private var sensorLocalSize = 0
    private var sensorS3Size = 0

    private val isLoadingRemote: BehaviorRelay<Boolean> = BehaviorRelay.create()
    private val isLoadingLocal: BehaviorRelay<Boolean> = BehaviorRelay.create()

    private fun addCreateOrUpdateFishingEventRestoration() {

        // 画面に設定されている値を取得
        val memo = getBinding().memo.editText.text.toString()
        val spot = getBinding().header.fishingSpot.text.toString()
        val fishingNote = WakasagiFishingEvent.Note(memo)
        val fishingSpot = WakasagiFishingEvent.FishingSpot(spot)

        // One restoration object is queued per tackle id, all with the same note, spot and date.
        selectedTackleIds.forEach { tackleId ->

            // 選択されている日付を取得
            val day = LocalDateTime.parse(selectedFishingEventStartAt)
            val year = day.year
            val month = day.monthValue
            val dayOfMonth = day.dayOfMonth

            // タックルによって合計値の取得方法を変える
            val fishingTotalCount = if (Utils.equalsTackleId(requireContext(), tackleId, this.selectedTackleId ?: selectedTackle?.tackleId ?: "")) {
                // 合計値を画面から取得
                val totalCount = getBinding().header.fishingTotalCount.text.toString().toLongOrNull()
                WakasagiFishingEvent.FishingTotalCount(totalCount)
            } else {
                // 合計値を自動計算
                WakasagiFishingEvent.FishingTotalCount(-1L)
            }

            // リストアオブジェクトを生成・追加
            val contents = if (fishingTotalCount.totalCount != null && fishingTotalCount.totalCount == -1L) {
                listOf<FishingEventMetadataContentInterface>(fishingNote, fishingSpot)
            } else {
                listOf<FishingEventMetadataContentInterface>(fishingNote, fishingSpot, fishingTotalCount)
            }

            val mutationInputs = contents.map {
                it.buildMetadataInput()
            }


            val restorationObject = WakasagiCreateOrUpdateFishingEventMetadataMutationRestorationObject(
                null,
                "",
                mutationInputs,
                tackleId,
                year,
                month,
                dayOfMonth
            )

            MReelManager.getInstance().mrAmplifyRestorationManager.add(restorationObject)
        }
    }

    private fun showSuccessSendFishingEventDialog() {

        // ActiveFlagをfalseで設定
        this.isLoadingLocal.accept(false)

        // ActiveFlagをfalseで設定
        this.isLoadingRemote.accept(false)

        // Redraws from the current event before the dialog appears.
        showFishingEvent(fishingEvent = this.fishingEvent)

        AlertDialog.Builder(context)
            .setMessage(getString(R.string.mreel_the_day_fishing_event_send_success_message))
            .setPositiveButton(getString(R.string.newx_alert_dialog_ok), null)
            .create().show()
    }

    private fun showErrorSendFishingEventDialog(error: Throwable) {

        // ActiveFlagをfalseで設定
        this.isLoadingLocal.accept(false)

        // ActiveFlagをfalseで設定
        this.isLoadingRemote.accept(false)

        AlertDialog.Builder(context)
            .setMessage(getString(R.string.mreel_the_day_fishing_event_send_error_message))
            .setPositiveButton(getString(R.string.newx_alert_dialog_ok), null)
            .create().show()
    }

    private fun showErrorSendFishingEventDialog_netonly() {
        // ActiveFlagをfalseで設定
        this.isLoadingLocal.accept(false)
        // ActiveFlagをfalseで設定
        this.isLoadingRemote.accept(false)

        AlertDialog.Builder(context)
            .setMessage(getString(R.string.mreel_the_day_fishing_event_send_error_message_net_only))
            .setPositiveButton(getString(R.string.newx_alert_dialog_ok), null)
            .create().show()
    }

    // 1秒刻みのフィルタリング後のセンサーデータに対してのマーキング
    private fun appendFishingMarkOnFiltering1SecSensorData(filtered: List<WakasagiGraphSensorData>): List<WakasagiGraphSensorData> {
        // まだ割り当てていない釣果時刻のリスト
        val fishingCatchAt = this.fishingEvent.fishingCatchAts?.toMutableList() ?: mutableListOf()

        filtered.forEach { item ->
            // センサーデータと同時刻の釣果
            val zack = fishingCatchAt.find { metadata ->
                metadata.content.fishingCatchAt == item.createdAt
            }

            // Every item is overwritten, so items with no matching catch are cleared to null.
            item.catchAt = zack?.content

            if (item.catchAt != null) {
                // All catches at this second are removed, but only the first one's content was
                // kept, so duplicates at the same second are not shown.
                fishingCatchAt.removeAll { data ->
                    data.content.fishingCatchAt == item.createdAt
                }
                if (fishingCatchAt.isEmpty()) {
                    return@forEach
                }
            }
        }

        return filtered
    }

    // 30秒刻みのフィルタリング後のセンサーデータに対してのマーキング
    private fun appendFishingMarkOnFilteringSensorData(filtered: List<WakasagiGraphSensorData>): List<WakasagiGraphSensorData> {

        // まだ割り当てていない釣果時刻のリスト
        val fishingCatchAt = this.fishingEvent.fishingCatchAts?.toMutableList() ?: mutableListOf()

        filtered.forEach { item ->
            // センサーデータと同じ時間区分の釣果
            val zack = fishingCatchAt.filter { data -> UnixTimeUtils.isSameTimeSegment(data.content.fishingCatchAt, item.createdAt) }

            if (zack.isEmpty()) {
                item.catchAt = null
            } else {

                // 30秒間で釣った魚の合計釣果
                val count = zack.sumOf { it.content.fishingCount }

                // zackの内容が本線だけしかないかどうか
                val all = zack.all { it.content.isMain }

                // true: 本線とサブが混在している
                val hasMain = if (all) {
                    false
                } else {
                    zack.any { it.content.isMain }
                }

                item.catchAt = WakasagiFishingEvent.FishingCatchAt(
                    item.createdAt,
                    count,
                    all,
                    null,
                    hasMain
                )

                // 同じ契機のZackがあれば、そのZackは使用したので削除する
                if (item.catchAt != null) {
                    // Used catches are dropped, so a later item in the same segment cannot count
                    // them twice.
                    fishingCatchAt.removeAll { data ->
                        UnixTimeUtils.isSameTimeSegment(data.content.fishingCatchAt, item.createdAt)
                    }

                    if (fishingCatchAt.isEmpty()) {
                        return@forEach
                    }
                }
            }
        }

        return filtered
    }

    /**
     * 釣果情報表示
     */
    private fun showFishingEvent(fishingEvent: WakasagiFishingEvent) {
        // 0 when there are no catches.
        val fishingTotalCount = fishingEvent.fishingCatchAts?.sumOf { it.content.fishingCount } ?: 0

        var mainCount = 0
        var subCount = 0
        var mainMax = 0
        var subMax = 0
        // Maxima stay 0 for a category with no catches.
        fishingEvent.fishingCatchAts?.forEach {
            if (it.content.isMain) {
                mainCount += it.content.fishingCount
                if (mainMax < it.content.fishingCount) {
                    mainMax = it.content.fishingCount
                }
            } else {
                subCount += it.content.fishingCount
                if (subMax < it.content.fishingCount) {
                    subMax = it.content.fishingCount
                }
            }
        }

        // Skipped entirely when the fragment is detached from its activity.
        activity?.runOnUiThread {
            fishingEvent.note?.let {
                val note = it.content.note
                getBinding().memo.editText.setText(note)
            }

            fishingEvent.fishingSpot?.let {
                val fishingSpot = it.content.fishingSpot
                getBinding().header.fishingSpot.setText(fishingSpot)
            }

            // Hintは自動計算された値と決めていたため、常に釣果の真実の値は変えないでいる
            // 手入力の値が合った場合は、それをUIに表現するようにして、自動計算の値と異なる場合もUIに表現する
            getBinding().header.fishingTotalCount.hint = "${fishingTotalCount}(自動計算)"
            // The count labels are only updated when total-count metadata exists.
            fishingEvent.fishingTotalCount?.let {
                val count = it.content.totalCount
                // Example: catches summing 12 with a typed total of 15 show 15, while the hint
                // still reads "12(自動計算)".
                if (count == null || fishingTotalCount.toLong() == count) {
                    getBinding().header.fishingTotalCount.setText(fishingTotalCount.toString())
                } else {
                    getBinding().header.fishingTotalCount.setText((count ?: fishingTotalCount).toString())
                }

                getBinding().hitMarker.textViewMainCountVal.text =
                    getString(
                        R.string.wakasagi_the_day_fish_count_unit,
                        mainCount
                    )
                getBinding().hitMarker.textViewSubCountVal.text = getString(
                    R.string.wakasagi_the_day_fish_count_unit,
                    subCount
                )
                getBinding().hitMarker.textViewMainMaxVal.text = getString(
                    R.string.wakasagi_the_day_fish_count_unit,
                    mainMax
                )
                getBinding().hitMarker.textViewSubMaxVal.text = getString(
                    R.string.wakasagi_the_day_fish_count_unit,
                    subMax
                )
            }

            // The graph is always redrawn from the remote sensor data.
            this.refreshFishingGraph(remoteSensorData)
        }
    }

    // 選択中の表示幅ボタンを押し直し、グラフを描画し直す
    private fun renderLineChart(isLatestGetFlag: Boolean = true) {

        // メインスレッド
        activity?.runOnUiThread {

            // first() throws NoSuchElementException when no width button is selected, so exactly
            // one of them must be selected before this runs.
            val ref = listOf(getBinding().hitMarker.width10secButton,
                getBinding().hitMarker.width1minButton,
                getBinding().hitMarker.width5minButton,
                getBinding().hitMarker.width10minButton,
                getBinding().hitMarker.width60minButton
            ).first { button ->
                button.isSelected
            }

            // Clicking the selected button again re-applies its width before the chart body is
            // rendered below.
            ref.performClick()

            // Tied to the view lifecycle, so the render is cancelled when the view is destroyed.
            this.viewLifecycleOwner.lifecycleScope.launch {
                renderLineChartBody(this@WakasagiTheDayFragment, isLatestGetFlag)
            }
        }
    }

    private fun showFishingDate() {
        val dateFormatter = DateTimeFormatter.ofPattern("uuuu年MM月dd日")
        val fishingTime = LocalDateTime.parse(selectedFishingEventStartAt)
        val dateStr = fishingTime.format(dateFormatter)
        getBinding().header.theDayCastingDate.text = dateStr
    }

    // createdAtが重複するデータを除き、釣果マークを付与したリストを返す
    private fun getFiltering1SecList(data: List<WakasagiGraphSensorData>): List<WakasagiGraphSensorData> {
        val setList = mutableSetOf<Long>()
        // Set.add returns false for a repeat, so the first item per createdAt is kept and order is
        // preserved.
        val distinct = data.filter { setList.add(it.createdAt) }.toList()
        return this.appendFishingMarkOnFiltering1SecSensorData(distinct)
    }

    // 30秒単位に丸めて絞り込んだデータに、釣果マークを付与したリストを返す
    private fun getFiltering30SecList(localOrRemote: List<WakasagiGraphSensorData>): List<WakasagiGraphSensorData> {
        val filter = localOrRemote.filterByRounded30Sec()
        return appendFishingMarkOnFilteringSensorData(filter.toList())
    }

    private fun getTheDayStartAndEndUnix(): Pair<Long, Long> {
        // 選択された日の始まりと終わりのUnix秒
        val fishDay = LocalDateTime.parse(selectedFishingEventStartAt)
        // Uses the device time zone, so the range shifts if the zone changes.
        val fishStartTime = ZonedDateTime.of(fishDay.toLocalDate(), LocalTime.MIDNIGHT, ZoneId.systemDefault()).toEpochSecond()
        // LocalTime.MAX is 23:59:59.999999999; toEpochSecond drops the fraction, so on a 24-hour
        // day end = start + 86399.
        val fishEndTime = ZonedDateTime.of(fishDay.toLocalDate(), LocalTime.MAX, ZoneId.systemDefault()).toEpochSecond()
        return Pair(fishStartTime, fishEndTime)
    }

    private fun reload() {
        activity?.hideKeyboard()

        // Returns before any binding access when the fragment has no context.
        if (context == null) {
            return
        }

        setSelectedTackle()

        // State is reset before fetching so values from the previous load do not mix with the new
        // one.
        sensorS3Size = 0
        sensorLocalSize = 0
        isSensorDataFetchComplete = false
        todayLocalFirstUnixTime = null
        todayRemoteFirstUnixTime = null
        // Same initial value as the field declaration.
        gurafu_center_x = -9999.999f
        isInitialGraphDrawn = true

        getBinding().hitMarker.chart.setSelectedHighlightEntry(null)
        getBinding().hitMarker.chart.highlightValue(null)

        // In-flight fetches are cancelled so their results cannot overwrite the reloaded data.
        this.fetchSensorDataJob?.cancel()
        this.fetchSensorDataJob = null
        this.fetchSensorDataAllJob?.cancel()
        this.fetchSensorDataAllJob = null

        fetchSensorData()
    }

    private fun managePullToRefresh() {
        val swiperefresh: SwipeRefreshLayout = getBinding().swiperefresh
        swiperefresh.setOnRefreshListener {
            // The spinner is hidden at once, not when loading ends.
            swiperefresh.isRefreshing = false
            reload()
            // Runs outside the view lifecycle, so reload() does not wait for it and it keeps
            // running after the view is gone.
            GlobalScope.launch {
                reloadAllSensorData()
            }
        }
    }
}
