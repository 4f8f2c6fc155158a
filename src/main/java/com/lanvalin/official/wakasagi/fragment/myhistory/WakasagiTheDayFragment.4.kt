package com.lanvalin.official.wakasagi.fragment.myhistory

import android.app.AlertDialog
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.lanvalin.official.R
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.common.ReelConnectableFragment
import com.lanvalin.official.common.UnixTimeUtils
import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.mreel.linechart.getTimeNearestIconEntryWithTolerance
import com.lanvalin.official.mreel.model.entity.myhistory.TimeNumber
import com.lanvalin.official.mreel.utils.presentSelectionPopupWindow
import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity
import com.lanvalin.official.newx.store.NewXStorable
import com.lanvalin.official.newx.store.NewXStore
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.utils.isLogoutOrOffline
import com.lanvalin.official.wakasagi.linechart.WakasagiLineChart
import com.lanvalin.official.wakasagi.linechart.getWakasagiLineData
import com.lanvalin.official.wakasagi.linechart.wakasagiDeselectTheDay
import com.lanvalin.official.wakasagi.linechart.wakasagiSelectTheDay
import com.lanvalin.official.wakasagi.model.entity.history.WakasagiFishingEvent
import com.lanvalin.official.wakasagi.model.entity.myhistory.WakasagiGraphSensorData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.jakewharton.rxrelay2.BehaviorRelay
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WakasagiTheDayFragment: ReelConnectableFragment() {

    private val store: NewXStorable = NewXStore.getInstance()
    private var fishingEvent = WakasagiFishingEvent.empty()
    private var remoteSensorData = emptyList<WakasagiGraphSensorData>()
    val isLoadingRemote: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)
    var sensorLocalSize = 0
    private var isSensorDataFetchComplete = false
    private var network_renew_only = false
    var gurafu_center_x = -9999.999f
    private var isInitialGraphDrawn = true

    private var selectedTackle: NewXMyTackleEntity? = null
    private var selectedTackleId: String? = null
    private var selectedFishingEventId: String? = null

    private var selectedFishingMarkEntry: Entry? = null
    private var fishingGraphHourSelectionItems = emptyList<TimeNumber.Hour>()
    private var fishingGraphMinuteSelectionItems = emptyList<TimeNumber.Minutes>()
    private var selectedGraphStartHour: TimeNumber.Hour? = null
    private var selectedGraphStartMinute: TimeNumber.Minutes? = null
    private var fishingMarkHourSelectionItems = emptyList<TimeNumber>()
    private var fishingMarkMinutesSelectionItems = emptyList<TimeNumber>()
    private var fishingMarkSecondsSelectionItems = emptyList<TimeNumber>()

    private var isGraphSetupInProgress = false

    private fun setupClickListener() {
        // 前の画面に戻る
        binding.backButton.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // 釣果グラフ: 開始時間選択
        binding.fishingResultGraph.hourButton.setOnClickListener {
            binding.fishingResultGraph.hourButton.presentSelectionPopupWindow(
                items = fishingGraphHourSelectionItems
            ) {
                selectedGraphStartHour = it
                // The graph is rebuilt from the cached remote data; nothing is fetched again.
                refreshFishingGraph(remoteSensorData)
            }
        }
        binding.fishingResultGraph.minuteButton.setOnClickListener {
            binding.fishingResultGraph.minuteButton.presentSelectionPopupWindow(
                items = fishingGraphMinuteSelectionItems
            ) {
                selectedGraphStartMinute = it
                refreshFishingGraph(remoteSensorData)
            }
        }

        // 最新のデータを読み込む
        binding.reloadButton.setOnClickListener {
            reload()
            GlobalScope.launch { }
        }

        // メモを保存する
        binding.memo.saveButton.setOnClickListener {
            sendRemoteFishingEvent(selectedFishingEventId)
        }
        // The save button ignores taps for the first 500 ms after setup. The re-enable is
        // cancelled with the view.
        binding.memo.saveButton.isEnabled = false
        viewLifecycleOwner.lifecycleScope.launch {
            delay(500)
            binding.memo.saveButton.isEnabled = true
        }

        // タックル選択
        binding.tackle.selectionButton.setOnClickListener {
            val tackles = store.getMyTacklesIncludingDeletedValue()
                .filter { selectedTackleIds.contains(it.tackleId) }
                .ifEmpty {
                    MReelManager.getInstance().localStorageRepository.createOfflineMyTacklesIncludingDeleted()
                        .filter { selectedTackleIds.contains(it.tackleId) }
                }

            binding.tackle.selectionButton.presentSelectionPopupWindow(
                items = tackles,
                isIndicatorHidden = true,
                isDividerHidden = false
            ) { myTackle ->
                val fragment = create(myTackle.tackleId, selectedTackleIds, selectedFishingEventId, selectedFishingEventStartAt)
                // This replaces the screen with a fresh instance for the chosen tackle, keeping
                // the same event and start time. There is no addToBackStack call, so back skips
                // this screen.
                parentFragmentManager
                    .beginTransaction()
                    .replace(R.id.container, fragment)
                    .commit()
            }
        }
        binding.tackle.myTackleLayout.setOnTapBluetoothIcon {
            if (Utils.checkLoginOnlineState(requireContext()).isLogoutOrOffline) {
                // When logged out or offline, the first offline tackle is used, not the selected
                // one. Its local update time is stamped before connecting. The host must be a
                // NewXActivity or this cast throws.
                mrManager.localStorageRepository.createOfflineMyTacklesIncludingDeleted().firstOrNull()?.let { myTackle ->
                    activity?.runOnUiThread {
                        myTackle.updatedAtLocalStorage = (activity as NewXActivity).getUpdatedAtLocalStorage(myTackle.tackleId)
                        connectOrDisconnectToMyTackle(myTackle)
                    }
                }
            } else {
                // This uses the same fallback chain as registration: the effective selected id,
                // then the last of selectedTackleIds.
                val tackleId = Utils.getEffectiveId(requireContext(), selectedTackleId ?: selectedTackle?.tackleId ?: "").ifEmpty { null }
                    ?: selectedTackleIds.lastOrNull()
                store.getMyTacklesIncludingDeletedValue().firstOrNull { it.tackleId == tackleId }?.let {
                    activity?.runOnUiThread {
                        connectOrDisconnectToMyTackle(it)
                    }
                }
            }
        }

        // ヒットマーカー: 時間選択
        binding.hitMarker.hourButton.setOnClickListener {
            binding.hitMarker.hourButton.presentSelectionPopupWindow(
                items = fishingMarkHourSelectionItems
            ) {
                binding.fishingMarkHour = it
                // The chart slides again after each single field is picked, so a partly changed
                // time is applied at once.
                slideToSelectedFishingMarkTime()
            }
        }
        binding.hitMarker.minuteButton.setOnClickListener {
            binding.hitMarker.minuteButton.presentSelectionPopupWindow(
                items = fishingMarkMinutesSelectionItems
            ) {
                binding.fishingMarkMinutes = it
                slideToSelectedFishingMarkTime()
            }
        }
        binding.hitMarker.secondButton.setOnClickListener {
            binding.hitMarker.secondButton.presentSelectionPopupWindow(
                items = fishingMarkSecondsSelectionItems
            ) {
                binding.fishingMarkSeconds = it
                slideToSelectedFishingMarkTime()
            }
        }

        // ヒットマーカー: 登録
        binding.hitMarker.registerButton.setOnClickListener {
            if (binding.fishingMarkHour != null && binding.fishingMarkMinutes != null && binding.fishingMarkSeconds != null) {
                // Registration uses the chart's highlighted entry, which is set even when no
                // marker icon lies near the tap.
                val createdAt = binding.hitMarker.chart.selectedHighlightEntry?.getWakasagiLineData()?.createdAt
                if (createdAt != null) {
                    val existingFishingCatchAts = fishingEvent.fishingCatchAts?.distinct()?.toMutableList() ?: mutableListOf()
                    // The tackle id falls back from selectedTackleId, to selectedTackle, to the
                    // last of selectedTackleIds. When all are missing, the click silently does
                    // nothing.
                    val tackleId = Utils.getEffectiveId(requireContext(),
                        selectedTackleId ?: selectedTackle?.tackleId ?: "").ifEmpty {
                        null
                    } ?: selectedTackleIds.lastOrNull() ?: return@setOnClickListener

                    // At 10 and 60 minute widths one point stands for a whole time segment, so
                    // catches are matched by segment rather than by exact createdAt. More than one
                    // match only shows an alert; one match opens it for editing; none creates a
                    // new catch at createdAt.
                    if (binding.hitMarker.width10minButton.isSelected || binding.hitMarker.width60minButton.isSelected) {
                        val existingFishingCatchAtInSelectedWidth = existingFishingCatchAts.map { it.content.fishingCatchAt }
                            .filter { UnixTimeUtils.isSameTimeSegment(it, createdAt) }

                        if (existingFishingCatchAtInSelectedWidth.size > 1) {
                            val dialog = AlertDialog.Builder(context)
                                .setMessage(R.string.wakasagi_the_day_hit_maker_alert_msg)
                                .setPositiveButton(R.string.newx_alert_dialog_ok, null)
                                .create()
                            dialog.show()
                        } else if (existingFishingCatchAtInSelectedWidth.size == 1) {
                            existingFishingCatchAtInSelectedWidth.firstOrNull()?.let { selectedFishingCatchAt ->
                                existingFishingCatchAts.firstOrNull { it.content.fishingCatchAt == selectedFishingCatchAt }?.let { selectedExistingCatchAt ->
                                    WakasagiHitMarkerEditDialogFragment.show(
                                        this, parentFragmentManager,
                                        network_renew_only, tackleId, selectedFishingEventStartAt,
                                        selectedExistingCatchAt.id, selectedFishingCatchAt,
                                        selectedExistingCatchAt.content.fishingCount,
                                        selectedExistingCatchAt.content.isMain
                                    )
                                }
                            }
                        } else {
                            WakasagiHitMarkerEditDialogFragment.show(
                                this, parentFragmentManager,
                                network_renew_only, tackleId, selectedFishingEventStartAt,
                                null, createdAt
                            )
                        }
                    } else {
                        // At the finer widths, only an exact createdAt match is edited; any other
                        // time opens the dialog for a new catch.
                        existingFishingCatchAts.firstOrNull { it.content.fishingCatchAt == createdAt }?.let { existingFishingCatchAt ->
                            WakasagiHitMarkerEditDialogFragment.show(
                                this, parentFragmentManager,
                                network_renew_only, tackleId, selectedFishingEventStartAt,
                                existingFishingCatchAt.id, createdAt,
                                existingFishingCatchAt.content.fishingCount,
                                existingFishingCatchAt.content.isMain
                            )
                        } ?: WakasagiHitMarkerEditDialogFragment.show(
                            this, parentFragmentManager,
                            network_renew_only, tackleId, selectedFishingEventStartAt,
                            null, createdAt
                        )
                    }

                } else {
                    val dialog = AlertDialog.Builder(context)
                        .setMessage(R.string.mreel_the_day_time_selection_no_data_alert_message)
                        .setPositiveButton(R.string.newx_alert_dialog_ok, null)
                        .create()
                    dialog.show()
                }
            } else {
                val dialog = AlertDialog.Builder(context)
                    .setMessage(R.string.wakasagi_the_day_time_no_selection_alert_message)
                    .setPositiveButton(R.string.newx_alert_dialog_ok, null)
                    .create()
                dialog.show()
            }
        }

        // ヒットマーカー: 削除
        binding.hitMarker.removeButton.setOnClickListener {
            if (binding.fishingMarkHour != null && binding.fishingMarkMinutes != null && binding.fishingMarkSeconds != null) {
                // Removal reads selectedFishingMarkEntry, not the chart highlight. It is set only
                // when a tap resolved to a marker icon, so tapping plain line data leads to the
                // no-selection alert.
                val createdAt = selectedFishingMarkEntry?.getWakasagiLineData()?.createdAt
                if (createdAt != null) {
                    val tackleId = Utils.getEffectiveId(requireContext(),
                        selectedTackleId ?: selectedTackle?.tackleId ?: "").ifEmpty {
                        null
                    } ?: selectedTackleIds.lastOrNull() ?: return@setOnClickListener

                    if (binding.hitMarker.width10minButton.isSelected || binding.hitMarker.width60minButton.isSelected) {
                        // Catch times are deduplicated before matching. When no catch falls in the
                        // segment, no dialog is shown at all.
                        val existingFishingCatchAtInSelectedWidth = fishingEvent.fishingCatchAts?.map { it.content.fishingCatchAt }?.distinct().orEmpty()
                            .filter { UnixTimeUtils.isSameTimeSegment(it, createdAt) }

                        if (existingFishingCatchAtInSelectedWidth.size > 1) {
                            // Several catches in one 10 or 60 minute segment cannot be told apart,
                            // so all of them go to one confirmation.
                            showConfirmationRemoveMultipleFishingMarkDialog(tackleId, existingFishingCatchAtInSelectedWidth)
                        } else if (existingFishingCatchAtInSelectedWidth.size == 1) {
                            existingFishingCatchAtInSelectedWidth.firstOrNull()?.let { selectedFishingCatchAt ->
                                showConfirmationRemoveFishingMarkDialog(tackleId, fishingEvent, selectedFishingCatchAt)
                            }
                        }
                    } else {
                        showConfirmationRemoveFishingMarkDialog(tackleId, fishingEvent, createdAt)
                    }
                } else {
                    val dialog = AlertDialog.Builder(context)
                        .setMessage(R.string.wakasagi_the_day_delete_selection_alert_message)
                        .setPositiveButton(R.string.newx_alert_dialog_ok, null)
                        .create()
                    dialog.show()
                }
            } else {
                val dialog = AlertDialog.Builder(context)
                    .setMessage(R.string.mreel_the_day_delete_no_selection_alert_message)
                    .setPositiveButton(R.string.newx_alert_dialog_ok, null)
                    .create()
                dialog.show()
            }
        }

        // ヒットマーカー: 選択
        binding.hitMarker.chart.setDragDecelerationEnabled(false)
        binding.hitMarker.chart.setNoDataText(getString(R.string.mreel_the_day_water_depth_line_chart_no_data_text))
        binding.hitMarker.chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                // This keeps the enclosing ScrollView from taking over the touch while a value is
                // picked.
                binding.scrollView.requestDisallowInterceptTouchEvent(true)
                val context = context ?: return
                e?.let { selectedEntry ->
                    // Deselect previous selected entry.
                    selectedFishingMarkEntry?.wakasagiDeselectTheDay(context)
                    // The previous marker is cleared before the lookup, so a tap that finds no
                    // icon leaves nothing selected for removal.
                    selectedFishingMarkEntry = null

                    // Apply the selected selectedFishingMark.
                    val selectedHourText = WakasagiLineChart.createdAtInSystemTimeZone(selectedEntry.x, "H:m:s").split(":")
                    val hour = selectedHourText[0]
                    val minute = selectedHourText[1]
                    val second = selectedHourText[2]

                    // 選択中のヒットマーカーの時間をセットする
                    binding.fishingMarkHour = TimeNumber.Hour(context, hour.toInt())
                    binding.hitMarker.hourButton.text = getString(R.string.mreel_the_day_hour_format, hour)
                    binding.fishingMarkMinutes = TimeNumber.Minutes(context, minute.toInt())
                    binding.hitMarker.minuteButton.text = getString(R.string.mreel_the_day_minutes_format, minute)
                    binding.fishingMarkSeconds = TimeNumber.Seconds(context, second.toInt())
                    binding.hitMarker.secondButton.text = getString(R.string.mreel_the_day_seconds_format, second)

                    val visibleEntries = binding.hitMarker.chart.getVisibleEntryList()
                    // A tolerance of 0 is passed. When no icon entry is found, only the plain
                    // entry is highlighted.
                    val nearestEntry = binding.hitMarker.chart.getTimeNearestIconEntryWithTolerance(
                        visibleEntries, selectedEntry.getWakasagiLineData().createdAt, 0
                    )
                    if (nearestEntry == null) {
                        binding.hitMarker.chart.selectedHighlightEntry = selectedEntry
                        return
                    }
                    val newSelectedHighlightEntries = emptyList<Entry>()

                    nearestEntry.wakasagiSelectTheDay(context)
                    this@WakasagiTheDayFragment.selectedFishingMarkEntry = nearestEntry
                    binding.hitMarker.chart.selectedHighlightEntry = nearestEntry
                }
            }

            override fun onNothingSelected() {}
        })

        // ヒットマーカー: 表示幅変更
        val widthChangingButtons = View.OnClickListener { v ->
            if (isGraphSetupInProgress) {
                return@OnClickListener
            }

            // Clicks are dropped from here until the coroutine at the end clears this flag. That
            // coroutine runs only after this handler returns, so quick repeated taps cannot start
            // a second setup.
            isGraphSetupInProgress = true

            binding.hitMarker.lifecycleOwner = viewLifecycleOwner
            // The gesture listener is detached during setup and attached again below, once the new
            // data is in place.
            binding.hitMarker.chart.setOnChartGestureListener(null)
            isLoadingRemote.accept(true)

            // Update button designs.
            binding.hitMarker.width10secButton.isSelected = false
            binding.hitMarker.width1minButton.isSelected = false
            binding.hitMarker.width5minButton.isSelected = false
            binding.hitMarker.width10minButton.isSelected = false
            binding.hitMarker.width60minButton.isSelected = false
            v.isSelected = true

            val fragment = this@WakasagiTheDayFragment
            val widthChangingButton = v

            // 表示幅（秒）
            val rawWidth = if (widthChangingButton == binding.hitMarker.width10secButton) {
                10
            } else if (widthChangingButton == binding.hitMarker.width1minButton) {
                60
            } else if (widthChangingButton == binding.hitMarker.width5minButton) {
                300
            } else if (widthChangingButton == binding.hitMarker.width10minButton) {
                600
            } else {
                3600
            }

            // Computed only while gurafu_center_x still holds the -9999.999f marker. It is the
            // centre of the current visible range minus half the new width, so the new window
            // stays centred. For example, visible 1000..4600 with a 600-second width gives 2800 -
            // 300 = 2500.
            val gurafu_center_x_offset = if (fragment.gurafu_center_x == -9999.999f) {
                val centerXOffset = binding.hitMarker.chart.lowestVisibleX + ((binding.hitMarker.chart.highestVisibleX - binding.hitMarker.chart.lowestVisibleX) / 2) - (rawWidth / 2)
                centerXOffset
            } else {
                -9999.999f
            }

            val context = context ?: return@OnClickListener
            // The selection lists are built once, on the first width change, covering 0–23 hours
            // and 0–59 minutes and seconds.
            if (fishingMarkHourSelectionItems.isEmpty()) {
                fishingMarkHourSelectionItems = IntRange(0, 23).toList().map { TimeNumber.Hour(context, it) }
                fishingMarkMinutesSelectionItems = IntRange(0, 59).toList().map { TimeNumber.Minutes(context, it) }
                fishingMarkSecondsSelectionItems = IntRange(0, 59).toList().map { TimeNumber.Seconds(context, it) }
            }

            // 10 s, 1 min and 5 min read the 1-second list; 10 min and 60 min read the 30-second
            // list. The unsampled data is used only for a view outside these five buttons.
            val sampledRemoteSensorData = if (widthChangingButton == binding.hitMarker.width10secButton ||
                widthChangingButton == binding.hitMarker.width1minButton ||
                widthChangingButton == binding.hitMarker.width5minButton) {
                getFiltering1SecList(remoteSensorData)
            } else if (widthChangingButton == binding.hitMarker.width10minButton ||
                    widthChangingButton == binding.hitMarker.width60minButton) {
                getFiltering30SecList(remoteSensorData)
            } else {
                remoteSensorData
            }

            val filterBySecond = widthChangingButton == binding.hitMarker.width10secButton ||
                    widthChangingButton == binding.hitMarker.width1minButton ||
                    widthChangingButton == binding.hitMarker.width5minButton

            // Map data to LineChart
            val filteredList = if (sampledRemoteSensorData.isNotEmpty()) {
                // The day's first unix time must be set before setupData.
                binding.hitMarker.chart.setupTodayFirstUnixTime(fragment.todayFirstUnixTime)
                binding.hitMarker.chart.setupData(sampledRemoteSensorData, filterBySecond, gurafu_center_x, remoteSensorData)
            } else {
                emptyList()
            }

            // ジェスチャー中は親のスクロールを止める
            binding.hitMarker.chart.setOnChartGestureListener(object : OnChartGestureListener {
                override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
                    fragment.binding.scrollView.requestDisallowInterceptTouchEvent(true)
                }

                override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {}

                override fun onChartLongPressed(me: MotionEvent?) {}

                override fun onChartDoubleTapped(me: MotionEvent?) {}

                override fun onChartSingleTapped(me: MotionEvent?) {}

                override fun onChartFling(me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float) {}

                override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {}

                override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {}
            })
            binding.hitMarker.chart.fixWidthAxisLeft()
            binding.hitMarker.chart.fixWidthAxisRight()
            binding.hitMarker.chart.resetViewPortOffsets()
            // This jumps to the centred offset only while no centre has been stored.
            if (gurafu_center_x == -9999.999f) {
                binding.hitMarker.chart.moveViewToX(gurafu_center_x_offset)
            }

            // 全ての履歴を取得し次第グラフにセットする
            if (isInitialGraphDrawn) {
                if (sensorLocalSize == remoteSensorData.size || isSensorDataFetchComplete) {
                    isInitialGraphDrawn = false
                }
                binding.hitMarker.chart.moveViewToX(binding.hitMarker.chart.xChartMax)
            }

            binding.hitMarker.chart.selectedHighlightEntry?.let { selectedHighlight ->
                binding.hitMarker.chart.findClosestEntry(selectedHighlight)?.let { closestEntry ->
                    // Rewind highlight entry to selected position.
                    val highlight = Highlight(closestEntry.x, 0f, 1)
                    binding.hitMarker.chart.highlightValue(highlight, true)

                    // 表示幅が変更された際に選択ポイントを表示範囲にセットする
                    val x = if (widthChangingButton == binding.hitMarker.width10secButton) {
                        highlight.x - 5
                    } else if (widthChangingButton == binding.hitMarker.width1minButton) {
                        highlight.x - 30
                    } else if (widthChangingButton == binding.hitMarker.width5minButton) {
                        highlight.x - 150
                    } else if (widthChangingButton == binding.hitMarker.width10minButton) {
                        highlight.x - 300
                    } else if (widthChangingButton == binding.hitMarker.width60minButton) {
                        highlight.x - 1800
                    } else {
                        highlight.x
                    }
                    binding.hitMarker.chart.moveViewToX(x)
                } ?: run {
                    val highlight = Highlight(binding.hitMarker.chart.xChartMin, 0f, 1)
                    binding.hitMarker.chart.highlightValue(highlight, true)
                    binding.hitMarker.chart.moveViewToX(highlight.x)
                }
            }

            // 狭い表示幅を予めセットしておく
            val widthPreset = rawWidth * 10
            if (minOf(widthPreset, filteredList.size) != filteredList.size) {
                binding.hitMarker.chart.setVisibleXRangeMinimum(rawWidth.toFloat())
                binding.hitMarker.chart.setVisibleXRangeMaximum(rawWidth.toFloat())
            } else {
                if (filteredList.lastOrNull()?.createdAt != null &&
                        filteredList.firstOrNull()?.createdAt != null &&
                        filteredList.lastOrNull()!!.createdAt - filteredList.firstOrNull()!!.createdAt > rawWidth.toLong()) {
                    binding.hitMarker.chart.setVisibleXRangeMinimum(rawWidth.toFloat())
                    binding.hitMarker.chart.setVisibleXRangeMaximum(rawWidth.toFloat())
                } else {
                    binding.hitMarker.chart.fitScreen()
                }
            }

            // X軸のフォーマッタを状況に応じて切り替える
            if (widthChangingButton == binding.hitMarker.width10secButton ||
                widthChangingButton == binding.hitMarker.width1minButton) {
                listOf(binding.hitMarker.chart).forEach {
                    it.xAxis.setLabelCount(3, false)
                    it.xAxis.valueFormatter = object : ValueFormatter() {
                        override fun getFormattedValue(value: Float): String =
                            WakasagiLineChart.createdAtInSystemTimeZone(value, "H:mm:ss")
                    }
                }
            } else {
                listOf(binding.hitMarker.chart).forEach {
                    it.xAxis.setLabelCount(3, false)
                    it.xAxis.valueFormatter = object : ValueFormatter() {
                        override fun getFormattedValue(value: Float): String =
                            WakasagiLineChart.createdAtInSystemTimeZone(value, "H:mm")
                    }
                }
            }

            emptyList<Entry>()
            // Clearing the flag here ends the loading state and re-opens width clicks. The
            // coroutine is tied to the view lifecycle.
            viewLifecycleOwner.lifecycleScope.launch {
                isLoadingRemote.accept(false)

                // Allow processing button click event again
                isGraphSetupInProgress = false
            }
        }
        binding.hitMarker.width10secButton.setOnClickListener(widthChangingButtons)
        binding.hitMarker.width1minButton.setOnClickListener(widthChangingButtons)
        binding.hitMarker.width5minButton.setOnClickListener(widthChangingButtons)
        binding.hitMarker.width10minButton.setOnClickListener(widthChangingButtons)
        binding.hitMarker.width60minButton.setOnClickListener(widthChangingButtons)
        // This only marks 60 min as selected without running the listener, so the chart is not set
        // up here. Because of it, register and remove start in segment matching mode.
        binding.hitMarker.width60minButton.isSelected = true

        // 水温データの脚注ポップアップを表示する
        binding.hitMarker.aboutWaterCharts.setOnClickListener {
            WakasagiAboutWaterChartsDialog.show(parentFragmentManager)
        }

        // FAQ
        binding.faqLayout.root.setOnClickListener {
            (activity as NewXActivity).startFAQWebView()
        }
    }

}
