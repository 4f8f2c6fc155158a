package com.lanvalin.official.mreel.fragment.myhistory

import android.app.AlertDialog
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.lanvalin.official.R
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.common.ReelConnectableFragment
import com.lanvalin.official.common.UnixTimeUtils
import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.mreel.MReelRegisterFishingCatchMutationRestorationObject
import com.lanvalin.official.mreel.fragment.live.MReelLiveWindingSpeedExplanationFragment
import com.lanvalin.official.mreel.linechart.lineData
import com.lanvalin.official.mreel.model.entity.myhistory.MReelFishingEvent
import com.lanvalin.official.mreel.model.entity.myhistory.MReelGraphSensorData
import com.lanvalin.official.mreel.model.entity.myhistory.TimeNumber
import com.lanvalin.official.mreel.utils.OnDragListener
import com.lanvalin.official.mreel.utils.presentSelectionPopupWindow
import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity
import com.lanvalin.official.newx.store.NewXStorable
import com.lanvalin.official.newx.store.NewXStore
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.utils.isLogoutOrOffline
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import type.FishingCatchInput

class MReelTheDayFragment : ReelConnectableFragment() {

    var clickedView: View? = null
    var isGraphSetupInProgress: Boolean = false
    private var isSensorDataFetchComplete: Boolean = false
    private var loadedFromLocalStorageOnlineLogin: Boolean = false
    private var selectedFishingEventId: String? = null
    var selectedFishingMarkEntry: Entry? = null
    private var selectedTackle: NewXMyTackleEntity? = null
    private var selectedTackleId: String? = null
    var sensorLocalSize: Int = 0
    private val store: NewXStorable = NewXStore.getInstance()
    private lateinit var fishingEvent: MReelFishingEvent
    var gurafu_center_x: Float = 0F

    private var isInitialGraphDrawn: Boolean = false
    private var fishingMarkHourSelectionItems: List<TimeNumber> = emptyList()
    private var fishingMarkMinutesSelectionItems: List<TimeNumber> = emptyList()
    private var fishingMarkSecondsSelectionItems: List<TimeNumber> = emptyList()
    private var actionScopeHourSelectionItems: List<TimeNumber> = emptyList()
    private var actionScopeMinutesSelectionItems: List<TimeNumber> = emptyList()
    private var actionScopeSecondsSelectionItems: List<TimeNumber> = emptyList()

    private fun setupClickListener() {

        binding.reloadButton.setOnClickListener {
            reload()
            GlobalScope.launch {
            }
        }

        binding.memo.saveButton.setOnClickListener {
            deleteBalloonView()
            // The save button is not re-enabled here.
            binding.memo.saveButton.isEnabled = false

            /* リモートに送信 */
            sendRemoteFishingEvent(selectedFishingEventId)
        }
        // 一時的に無効化して500ミリ秒後に有効化
        binding.memo.saveButton.isEnabled = false
        // The save button is disabled for the first 500 ms after setup. Being in the view
        // lifecycle scope, the re-enable is dropped if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(500)
            binding.memo.saveButton.isEnabled = true
        }

        binding.fishingReport.setOnClickListener {
            binding.fishingReport.isEnabled = false
            deleteBalloonView()

            val filtering1SecList = getFiltering1SecList(getRemoteSensorData())
            val fragment = MReelFishingReportFragment().apply {
                dataList1Sec = filtering1SecList
                // Several catches at the same second are reported once.
                catchAtList = this@MReelTheDayFragment.fishingEvent.fishingCatchAt.map { it.content.fishingCatchAt.toLong() }.distinct().toMutableList()
                fishingInn = this@MReelTheDayFragment.binding.header.fishingInn.text.toString()
                fishingType = this@MReelTheDayFragment.binding.header.fishingType.text.toString()
                setSelectedFishingEventStartAt(this@MReelTheDayFragment.getSelectedFishingEventStartAt())
                setSelectedTackle(this@MReelTheDayFragment.selectedTackle)
                setSelectedTackleId(this@MReelTheDayFragment.selectedTackleId)
                setSelectedTackleIds(this@MReelTheDayFragment.getSelectedTackleIds())
                setOnBackButton {
                    this@MReelTheDayFragment.binding.fishingReport.isEnabled = true
                }
            }

            parentFragment?.let {
                it.childFragmentManager.beginTransaction()
                    .add(R.id.container, fragment)
                    .addToBackStack(null)
                    .commit()
            }
        }

        binding.tackle.selectionButton.setOnClickListener {
            deleteBalloonView()

            val myTackles = store.myTacklesIncludingDeletedValue
            val targetTackles = myTackles
                .filter { getSelectedTackleIds().contains(it.tackleId) }
                .toMutableList()

            // When none of the selected ids is in the store, the offline tackle list is searched
            // instead.
            if (targetTackles.isEmpty()) {
                val offlineTackles = MReelManager.getInstance().localStorageRepository.createOfflineMyTacklesIncludingDeleted()
                targetTackles.clear()
                targetTackles.addAll(
                    elements = offlineTackles.filter { getSelectedTackleIds().contains(it.tackleId) }
                )
            }

            binding.tackle.selectionButton.presentSelectionPopupWindow(
                itemList = targetTackles,
                isAdjustPaddingBecauseLongText = true,
                showsLeftSideSelectionMark = false
            ) {
                // replace without addToBackStack: the new fragment for the chosen tackle takes
                // this one's place.
                val fragment = create(it.tackleId, getSelectedTackleIds(), selectedFishingEventId, getSelectedFishingEventStartAt())
                parentFragmentManager.beginTransaction()
                    .replace(R.id.container, fragment)
                    .commit()
            }
        }

        binding.tackle.myTackleLayout.setOnTapBluetoothIcon {
            deleteBalloonView()

            val isOffline = Utils.checkLoginOnlineState(requireContext()).isLogoutOrOffline()
            if (!isOffline) {
                val selectedTackleId =
                    Utils.getEffectiveId(requireContext(), selectedTackleId ?: selectedTackle?.tackleId ?: "")
                        .takeIf { it.isNotEmpty() }
                        ?: getSelectedTackleIds().lastOrNull()
                // An id with no matching tackle makes the tap do nothing.
                val tackle = store.myTacklesIncludingDeletedValue.find { it.tackleId == selectedTackleId }
                    ?: return@setOnTapBluetoothIcon
                activity?.runOnUiThread {
                    connectOrDisconnectToMyTackle(tackle)
                }
            }
            else {
                // Offline, the first offline tackle is used, whatever the selection.
                val tackle = mrManager.localStorageRepository.createOfflineMyTacklesIncludingDeleted().firstOrNull() ?: return@setOnTapBluetoothIcon
                activity?.runOnUiThread {
                    // The cast throws ClassCastException unless the host activity is a
                    // NewXActivity. The local-storage timestamp is refreshed before connecting.
                    tackle.updatedAtLocalStorage = (activity as NewXActivity).getUpdatedAtLocalStorage(tackle.tackleId)
                    connectOrDisconnectToMyTackle(tackle)
                }
            }
        }

        binding.windingSpeed.aboutSpeedDisplayView.setOnClickListener {
            deleteBalloonView()

            MReelLiveWindingSpeedExplanationFragment.show(parentFragmentManager)
        }

        binding.hitMarker.hourButton.setOnClickListener {
            deleteBalloonView()

            binding.hitMarker.hourButton.presentSelectionPopupWindow(
                itemList = fishingMarkHourSelectionItems
            ) {
                binding.fishingMarkHour = it
                slideToSelectedFishingMarkTime()
            }
        }

        binding.hitMarker.minuteButton.setOnClickListener {
            deleteBalloonView()

            binding.hitMarker.minuteButton.presentSelectionPopupWindow(
                itemList = fishingMarkMinutesSelectionItems
            ) {
                binding.fishingMarkMinutes = it
                slideToSelectedFishingMarkTime()
            }
        }

        binding.hitMarker.secondButton.setOnClickListener {
            deleteBalloonView()

            binding.hitMarker.secondButton.presentSelectionPopupWindow(
                itemList = fishingMarkSecondsSelectionItems
            ) {
                binding.fishingMarkSeconds = it
                slideToSelectedFishingMarkTime()
            }
        }

        binding.hitMarker.registerButton.setOnClickListener {
            deleteBalloonView()

            binding.hitMarker.registerButton.isEnabled = false

            if (binding.fishingMarkHour == null || binding.fishingMarkMinutes == null || binding.fishingMarkSeconds == null) {
                AlertDialog.Builder(context)
                    .setMessage(R.string.mreel_the_day_time_no_selection_alert_message)
                    .setPositiveButton(R.string.newx_alert_dialog_ok, null)
                    .setOnDismissListener {
                        binding.hitMarker.registerButton.isEnabled = true
                    }
                    .create()
                    .show()
                return@setOnClickListener
            }

            // The registered time is the highlighted chart entry's createdAt, not the
            // hour/minute/second selections; those only have to be non-null.
            val fishingMarkingUnixTime = binding.hitMarker.chart.selectedHighlightEntry?.lineData?.createdAt
            if (fishingMarkingUnixTime == null) {
                AlertDialog.Builder(context)
                    .setMessage(R.string.mreel_the_day_time_selection_no_data_alert_message)
                    .setPositiveButton(R.string.newx_alert_dialog_ok, null)
                    .setOnDismissListener {
                        binding.hitMarker.registerButton.isEnabled = true
                    }
                    .create()
                    .show()
                return@setOnClickListener
            }

            // 同じ時刻の釣果マークが既に登録済みの場合は登録しない
            val existingFishingMark = getFishingMarkingList().map { it.fishingCatchAt }.distinct().find {
                it == fishingMarkingUnixTime
            }
            // Duplicates are matched on the exact second, so marks one second apart are both
            // allowed.
            if (existingFishingMark != null) {
                AlertDialog.Builder(context)
                    .setMessage(R.string.mreel_the_day_fishing_mark_register_existing_error_message)
                    .setPositiveButton(R.string.newx_alert_dialog_ok, null)
                    .setOnDismissListener {
                        binding.hitMarker.registerButton.isEnabled = true
                    }
                    .create()
                    .show()
                return@setOnClickListener
            }

            // Id order: selectedTackleId, then the selected tackle's id, then "". Whatever
            // Utils.getEffectiveId returns is used unless it is empty, in which case the last
            // selected tackle id is used.
            val selectedTackleId =
                Utils.getEffectiveId(requireContext(), selectedTackleId ?: selectedTackle?.tackleId ?: "")
                    .takeIf { it.isNotEmpty() }
                    ?: getSelectedTackleIds().lastOrNull()
            // With no tackle id the tap ends silently with the button re-enabled.
            if (selectedTackleId == null) {
                binding.hitMarker.registerButton.isEnabled = true
                return@setOnClickListener
            }

            // Data loaded from local storage is handled as offline even while logged in. The mark
            // is saved locally and a register-catch mutation is queued with the restoration
            // manager.
            if (Utils.checkLoginOnlineState(requireContext()).isLogoutOrOffline() || loadedFromLocalStorageOnlineLogin) {
                // Long.toInt keeps only the low 32 bits, so epoch seconds above 2147483647 would
                // wrap.
                registerLocalFishingMark(selectedTackleId, fishingMarkingUnixTime.toInt())

                val input = FishingCatchInput.builder()
                    .tackleId(selectedTackleId)
                    .fishingCatchAt(fishingMarkingUnixTime.toInt())
                    .build()
                MReelManager.getInstance().mrAmplifyRestorationManager.add(
                    restorationObject = MReelRegisterFishingCatchMutationRestorationObject(input)
                )
            }
            else {
                registerRemoteFishingMark(selectedTackleId, fishingMarkingUnixTime.toInt())
            }
        }

        binding.hitMarker.removeButton.setOnClickListener {
            deleteBalloonView()

            binding.hitMarker.removeButton.isEnabled = false

            if (binding.fishingMarkHour == null || binding.fishingMarkMinutes == null || binding.fishingMarkSeconds == null) {
                AlertDialog.Builder(context)
                    .setMessage(R.string.mreel_the_day_delete_no_selection_alert_message)
                    .setPositiveButton(R.string.newx_alert_dialog_ok, null)
                    .setOnDismissListener {
                        binding.hitMarker.removeButton.isEnabled = true
                    }
                    .create()
                    .show()
                return@setOnClickListener
            }

            // Removal uses the tapped fishing-mark entry, not the chart highlight used by
            // registration.
            val fishingMarkingUnixTime = selectedFishingMarkEntry?.lineData?.createdAt
            if (fishingMarkingUnixTime == null) {
                AlertDialog.Builder(context)
                    .setMessage(R.string.mreel_the_day_delete_selection_alert_message)
                    .setPositiveButton(R.string.newx_alert_dialog_ok, null)
                    .setOnDismissListener {
                        binding.hitMarker.removeButton.isEnabled = true
                    }
                    .create()
                    .show()
                return@setOnClickListener
            }

            val selectedTackleId =
                Utils.getEffectiveId(requireContext(), selectedTackleId ?: selectedTackle?.tackleId ?: "")
                    .takeIf { it.isNotEmpty() }
                    ?: getSelectedTackleIds().lastOrNull()
            if (selectedTackleId == null) {
                binding.hitMarker.removeButton.isEnabled = true
                return@setOnClickListener
            }

            // At the 10-minute and 60-minute widths one point covers a 30-second sample, so every
            // mark in the same time segment is collected. At the narrower widths only the exact
            // selected second is removed.
            val isRadioButtonSelected = binding.hitMarker.width10minButton.isSelected || binding.hitMarker.width60minButton.isSelected
            if (isRadioButtonSelected) {
                val dataList = getFishingMarkingList()

                val existingFishingMarkingList = dataList.map { it.fishingCatchAt }.distinct().filter {
                    UnixTimeUtils.isSameTimeSegment(it, fishingMarkingUnixTime)
                }

                // More than one match asks to remove them all; exactly one asks for that one; none
                // re-enables the button.
                if (existingFishingMarkingList.size > 1) {
                    // 複数の釣果マークが選択時間帯に含まれていることを通知して全てを削除するか選択させる
                    showConfirmationRemoveMultipleFishingMarkDialog(selectedTackleId, fishingEvent, existingFishingMarkingList)
                } else {
                    val existingFishingMark = existingFishingMarkingList.firstOrNull()
                    if (existingFishingMark != null) {
                        showConfirmationRemoveFishingMarkDialog(selectedTackleId, existingFishingMark)
                    } else {
                        binding.hitMarker.removeButton.isEnabled = true
                    }
                }
            } else {
                showConfirmationRemoveFishingMarkDialog(selectedTackleId, fishingMarkingUnixTime)
            }
        }

        //No data →No dataのテキストになる
        binding.hitMarker.chart.setDragDecelerationEnabled(false)
        binding.hitMarker.chart.setNoDataText(getString(R.string.mreel_the_day_water_depth_line_chart_no_data_text))

        binding.hitMarker.chart.setOnChartValueSelectedListener(ChartValueSelectedHandler(this))


        val listener = View.OnClickListener { view ->
            deleteBalloonView()

            clickedView = view
            // Nothing in this listener clears the flag, so further width taps are ignored until it
            // is reset elsewhere.
            if(!isGraphSetupInProgress) {
                isGraphSetupInProgress = true

                // コード上でLifecycleOwnerを設定
                binding.hitMarker.lifecycleOwner = viewLifecycleOwner
                binding.actionScope.lifecycleOwner = viewLifecycleOwner

                // 描画済みグラフのリスナーを解除
                binding.hitMarker.chart.onChartGestureListener = null
                binding.actionScope.chart.onChartGestureListener = null

                startLoadingRemote()

                // ボタンの色を変化させる
                binding.hitMarker.width10secButton.isSelected = false
                binding.hitMarker.width1minButton.isSelected = false
                binding.hitMarker.width5minButton.isSelected = false
                binding.hitMarker.width10minButton.isSelected = false
                binding.hitMarker.width60minButton.isSelected = false
                view.isSelected = true


                if (isInitialGraphDrawn) {
                    val dataList1Sec = getFiltering1SecList(getRemoteSensorData())
                    binding.hitMarker.chart.setFull1SecSensorData(dataList1Sec)
                }

                // 表示幅（秒）
                var width = if (view == binding.hitMarker.width10secButton) {
                    10
                } else if (view == binding.hitMarker.width1minButton) {
                    60
                } else if (view == binding.hitMarker.width5minButton) {
                    300
                } else if (view == binding.hitMarker.width10minButton) {
                    600
                } else { // view == binding.width60minButton
                    3600
                }
                // -9999.999F marks "no stored centre". When gurafu_center_x holds a real value,
                // deff_center_x is never used.
                var deff_center_x = -9999.999F

                // gurafu_center_x が -9999.999F のときは現在の表示範囲の中央を基準に移動先を決める
                if (gurafu_center_x != -9999.999F) {
                    deff_center_x = -9999.999F

                } else {
                    // This is the left edge of a width-wide window centred on the current view.
                    // For a visible range of 100..700 and width 60, the centre is 400 and the
                    // result is 370.
                    deff_center_x =
                        binding.hitMarker.chart.lowestVisibleX + (binding.hitMarker.chart.highestVisibleX - binding.hitMarker.chart.lowestVisibleX) / 2 - width / 2


                }

                val context = context ?: return@OnClickListener

                // The selection lists are built once, on the first tap: 24 hours, 60 minutes and
                // 60 seconds, separately for the fishing mark and the action scope.
                if (fishingMarkHourSelectionItems.isEmpty()) {
                    fishingMarkHourSelectionItems = (0..23).map { TimeNumber.Hour(context, it) }
                    fishingMarkMinutesSelectionItems = (0..59).map { TimeNumber.Minutes(context, it) }
                    fishingMarkSecondsSelectionItems = (0..59).map { TimeNumber.Seconds(context, it) }

                    actionScopeHourSelectionItems = (0..23).map { TimeNumber.Hour(context, it) }
                    actionScopeMinutesSelectionItems = (0..59).map { TimeNumber.Minutes(context, it) }
                    actionScopeSecondsSelectionItems = (0..59).map { TimeNumber.Seconds(context, it) }
                }

                // 各ボタンに応じて表示領域の描画
                val graphSensorDataList = when (view) {
                    binding.hitMarker.width10secButton,
                    binding.hitMarker.width1minButton,
                    binding.hitMarker.width5minButton -> {
                        getFiltering1SecList(getRemoteSensorData())
                    }
                    binding.hitMarker.width10minButton,
                    binding.hitMarker.width60minButton -> {
                        getFiltering30SecList(getRemoteSensorData())
                    }
                    else -> {
                        getRemoteSensorData()
                    }
                }

                // 1秒間隔のデータを使うグラフのみ値を制限する
                val shouldLimitedToAttenuVertical = when (view) {
                    binding.hitMarker.width10secButton,
                    binding.hitMarker.width1minButton,
                    binding.hitMarker.width5minButton -> {
                        true
                    }
                    else -> {
                        false
                    }
                }

                // 水深チャートにデータを設定
                val nextFilteringData: List<MReelGraphSensorData> =
                    if (graphSensorDataList.isNotEmpty()) {
                        binding.hitMarker.chart.setupTodayFirstUnixTime(getTodayFirstUnixTime())
                        with(binding.hitMarker.chart) {
                            setupData(
                                dataList = graphSensorDataList,
                                shouldLimitedToAttenuVertical = shouldLimitedToAttenuVertical,
                                gurafu_center_x = this@MReelTheDayFragment.gurafu_center_x,
                            )
                        }
                    } else {
                        listOf()
                    }

                binding.hitMarker.chart.onChartGestureListener = ChartGestureAfterLoad(this@MReelTheDayFragment)

                // 右Y軸を設定
                with(binding.hitMarker.chart) {
                    // Labels drawn in Color.TRANSPARENT keep the right axis taking its space
                    // without showing values.
                    val axisRight = axisRight
                    axisRight.isEnabled = true
                    axisRight.textColor = Color.TRANSPARENT
                    fixWidthAxisLeft()
                    fixWidthAxisRight()
                }

                // At the narrow widths the action scope gets the full raw data, clipped to the
                // first and last points shown in the water-depth chart.
                val graphSensorDataForActionScope = when (view) {
                    binding.hitMarker.width10secButton,
                    binding.hitMarker.width1minButton,
                    binding.hitMarker.width5minButton -> {
                        getRemoteSensorData()
                    }
                    else -> {
                        graphSensorDataList
                    }
                }

                if (graphSensorDataForActionScope.isNotEmpty()) {
                    binding.actionScope.chart.renderSpeedGraphs(
                        graphSensorDataForActionScope,
                        shouldLimitedToAttenuVertical,
                        binding.hitMarker.chart.filteringData.firstOrNull(),
                        binding.hitMarker.chart.filteringData.lastOrNull()
                    )
                }


                // 各ボタンに応じてデータと表示領域を描画
                binding.hitMarker.chart.resetViewPortOffsets()
                binding.actionScope.chart.resetViewPortOffsets()
                // The charts move to the computed window only when no centre is stored.
                if (gurafu_center_x == -9999.999F) {
                    binding.hitMarker.chart.moveViewToX(deff_center_x)
                    binding.actionScope.chart.moveViewToX(deff_center_x)
                }

                when {
                    // 最初のレンダーのみ
                    isInitialGraphDrawn -> {
                        // 末尾に移動する
                        if (sensorLocalSize == getRemoteSensorData().size || isSensorDataFetchComplete) {
                            isInitialGraphDrawn = false
                        }
                        // This overrides the move made just above.
                        binding.hitMarker.chart.moveViewToX(binding.hitMarker.chart.xChartMax)
                        binding.actionScope.chart.moveViewToX(binding.actionScope.chart.xChartMax)
                    }
                }

                // A kept highlight is moved to the nearest entry in the new data, whose resolution
                // may differ. With no match it falls back to the first x value.
                binding.hitMarker.chart.selectedHighlightEntry?.let { highlight ->
                    val entry = binding.hitMarker.chart.findClosestEntry(highlight)
                    if (entry != null) {
                        val newHighlight = Highlight(entry.x, 0F, 0)
                        binding.hitMarker.chart.highlightValue(newHighlight, true)
                        moveGraphCenteredHighlightPosition(newHighlight)
                    } else {
                        val newHighlight = Highlight(binding.hitMarker.chart.xChartMin, 0F, 0)
                        binding.hitMarker.chart.highlightValue(newHighlight, true)
                        binding.hitMarker.chart.moveViewToX(newHighlight.x)
                        binding.actionScope.chart.moveViewToX(newHighlight.x)
                    }
                }

                // 水深チャートのX軸の表示範囲を設定する前に、アクションスコープチャートのリスナーを設定する
                binding.actionScope.chart.onChartGestureListener = ChartGestureAfterCenter(this@MReelTheDayFragment)

                // データ範囲が表示幅より狭い場合は全体を表示する
                if (Math.min(width * 10, nextFilteringData.size) != nextFilteringData.size) {
                    binding.hitMarker.chart.setVisibleXRangeMinimum(width.toFloat())
                    binding.hitMarker.chart.setVisibleXRangeMaximum(width.toFloat())

                    binding.actionScope.chart.setVisibleXRangeMinimum(width.toFloat())
                    binding.actionScope.chart.setVisibleXRangeMaximum(width.toFloat())
                } else {
                    val lastCreatedAt = nextFilteringData.lastOrNull()?.createdAt
                    val firstCreatedAt = nextFilteringData.firstOrNull()?.createdAt
                    // Fewer points can still span more than width seconds, for example with gaps,
                    // so the window is still locked then.
                    if (lastCreatedAt != null && firstCreatedAt != null && lastCreatedAt - firstCreatedAt > width.toLong()) {
                        binding.hitMarker.chart.setVisibleXRangeMinimum(width.toFloat())
                        binding.hitMarker.chart.setVisibleXRangeMaximum(width.toFloat())

                        binding.actionScope.chart.setVisibleXRangeMinimum(width.toFloat())
                        binding.actionScope.chart.setVisibleXRangeMaximum(width.toFloat())
                    } else {
                        binding.hitMarker.chart.fitScreen()
                        binding.actionScope.chart.fitScreen()
                    }
                }


                // X軸ラベルの設定
                when (view) {
                    binding.hitMarker.width10secButton,
                    binding.hitMarker.width1minButton,
                    binding.hitMarker.width5minButton -> {
                        // Both charts get the same label count and formatter so their X axes line
                        // up.
                        listOf(binding.hitMarker.chart, binding.actionScope.chart).forEach { chart ->
                            chart.xAxis.setLabelCount(3)
                            chart.xAxis.valueFormatter = XAxisLabelFormatterNarrow()
                        }
                    }

                    else -> {
                        listOf(binding.hitMarker.chart, binding.actionScope.chart).forEach { chart ->
                            chart.xAxis.setLabelCount(3)
                            chart.xAxis.valueFormatter = XAxisLabelFormatterWide()
                        }
                    }
                }

                with(binding.actionScope.chart) {
                    axisLeft.valueFormatter = AxisLeftLabelFormatter()
                    axisRight.valueFormatter = AxisRightLabelFormatter()

                    // Y軸幅を固定
                    fixWidthAxisLeft()
                    fixWidthAxisRight()
                }

                // データがない場合はスライドバーを非表示にする
                binding.actionScope.slideBarArea.visibility = if (getRemoteSensorData().isEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

                // invalidate runs before notifyDataSetChanged here.
                binding.actionScope.chart.invalidate()
                binding.actionScope.chart.notifyDataSetChanged()

                // Tied to the view lifecycle, so the load is cancelled if the view is destroyed.
                viewLifecycleOwner.lifecycleScope.launch {
                    loadActionScopeGraphData(nextFilteringData = emptyList())
                }
            }
        }
        binding.hitMarker.width10secButton.setOnClickListener(listener)
        binding.hitMarker.width1minButton.setOnClickListener(listener)
        binding.hitMarker.width5minButton.setOnClickListener(listener)
        binding.hitMarker.width10minButton.setOnClickListener(listener)
        binding.hitMarker.width60minButton.setOnClickListener(listener)
        // 60 minutes is shown as the default selection without running the listener.
        binding.hitMarker.width60minButton.isSelected = true


        binding.actionScope.chart.setDragDecelerationEnabled(false)
        binding.actionScope.chart.setNoDataText(getString(R.string.mreel_the_day_speed_line_chart_no_data_text))


        // 水深チャートについての情報ボタンの実装
        binding.hitMarker.aboutWaterCharts.setOnClickListener {
            MReelAboutWaterChartsDialog.show(parentFragmentManager)
        }

        // アクションスコープについての情報ボタンの実装
        binding.actionScope.aboutActionScope.setOnClickListener {
            MReelActionScopeExplanationFragment.show(parentFragmentManager)
        }

        // アクションスコープの時間選択ボタンの実装
        binding.actionScope.startHourButton.setOnClickListener {
            deleteBalloonView()

            binding.actionScope.startHourButton.presentSelectionPopupWindow(
                itemList = actionScopeHourSelectionItems
            ) {
                // アクションスコープの時間設定
                binding.actionScopeStartHour = it

                // グラフとバーを動かす
                selectStartTimeMovingGraphAndBar()
            }
        }
        // アクションスコープの時間選択ボタンの実装
        binding.actionScope.startMinutesButton.setOnClickListener {
            deleteBalloonView()

            binding.actionScope.startMinutesButton.presentSelectionPopupWindow(
                itemList = actionScopeMinutesSelectionItems
            ) {
                // アクションスコープの時間設定
                binding.actionScopeStartMinutes = it

                // グラフとバーを動かす
                selectStartTimeMovingGraphAndBar()
            }
        }

        // アクションスコープの時間選択ボタンの実装
        binding.actionScope.startSecondsButton.setOnClickListener {
            deleteBalloonView()

            binding.actionScope.startSecondsButton.presentSelectionPopupWindow(
                itemList = actionScopeSecondsSelectionItems
            ) {
                // アクションスコープの時間設定
                binding.actionScopeStartSeconds = it

                selectStartTimeMovingGraphAndBar()
            }
        }

        // アクションスコープの時間選択ボタンの実装
        binding.actionScope.endHourButton.setOnClickListener {
            deleteBalloonView()

            binding.actionScope.endHourButton.presentSelectionPopupWindow(
                itemList = actionScopeHourSelectionItems
            ) {
                // アクションスコープの時間設定
                binding.actionScopeEndHour = it
                // バーを動かす
                selectEndTimeMovingBar()

            }
        }

        // アクションスコープの時間選択ボタンの実装
        binding.actionScope.endMinutesButton.setOnClickListener {
            deleteBalloonView()

            binding.actionScope.endMinutesButton.presentSelectionPopupWindow(
                itemList = actionScopeMinutesSelectionItems
            ) {
                // アクションスコープの時間設定
                binding.actionScopeEndMinutes = it
                // バーを動かす
                selectEndTimeMovingBar()

            }
        }
        // アクションスコープの時間選択ボタンの実装
        binding.actionScope.endSecondsButton.setOnClickListener {
            deleteBalloonView()

            binding.actionScope.endSecondsButton.presentSelectionPopupWindow(
                itemList = actionScopeSecondsSelectionItems
            ) {
                // アクションスコープの時間設定
                binding.actionScopeEndSeconds = it
                // バーを動かす
                selectEndTimeMovingBar()

            }
        }

        // アクションスコープのバーを動かしたときの処理
        binding.actionScope.startSlideBar.setOnTouchListener(
            OnDragListener(
                onTouched = {
                    val group = it as ViewGroup
                    group.getChildAt(0)?.setBackgroundColor(group.context.getColor(android.R.color.white))
                },
                onReleased = {
                    val group = it as ViewGroup
                    group.getChildAt(0)?.setBackgroundColor(group.context.getColor(android.R.color.holo_red_dark))
                },
                onDrag = { v, x, y ->
                    val newX = x.toInt()
                    val newY = y.toInt()

                    // 親スクロールビューのスクロールと干渉しないように設定
                    binding.scrollView.requestDisallowInterceptTouchEvent(true)
                    deleteBalloonView()

                    val lowerLimit = -(v.width * 0.5F).toInt()
                    val x2 = max(lowerLimit, newX)
                    val clampedX = min(x2, binding.actionScope.endSlideBar.left)
                    if (newX == clampedX) {
                        v.layout(newX, v.top, newX + v.width, v.bottom)
                    }
                    updateActionScopeStartTimeButton()
                }
            )
        )

        // アクションスコープのバーを動かしたときの処理
        binding.actionScope.endSlideBar.setOnTouchListener(
            OnDragListener(
                onTouched = {
                    val group = it as ViewGroup
                    group.getChildAt(0)?.setBackgroundColor(group.context.getColor(android.R.color.white))
                },
                onReleased = {
                    val group = it as ViewGroup
                    group.getChildAt(0)?.setBackgroundColor(group.context.getColor(android.R.color.holo_red_dark))
                },
                onDrag = { v, x, y ->
                    val newX = x.toInt()
                    val newY = y.toInt()

                    // 親スクロールビューのスクロールと干渉しないように設定
                    binding.scrollView.requestDisallowInterceptTouchEvent(true)
                    deleteBalloonView()
                    val halfWidth = (v.width * 0.5F).toInt()
                    val upperLimit = binding.actionScope.slideBarArea.width - halfWidth
                    val x2 = max(binding.actionScope.startSlideBar.left, newX)
                    val clampedX = min(x2, upperLimit)
                    if (newX == clampedX) {
                        v.layout(newX, v.top, newX + v.width, v.bottom)
                    }
                    updateActionScopeEndTimeButton()
                }
            )
        )

        binding.actionScope.showButton.setOnClickListener {
            deleteBalloonView()

            binding.actionScope.showButton.isEnabled = false

            val startHour = binding.actionScopeStartHour
            val startMinutes = binding.actionScopeStartMinutes
            val startSeconds = binding.actionScopeStartSeconds
            val endHour = binding.actionScopeEndHour
            val endMinutes = binding.actionScopeEndMinutes
            val endSeconds = binding.actionScopeEndSeconds

            // All six start and end selections must be set.
            if (startHour == null
                || startMinutes == null
                || startSeconds == null
                || endHour == null
                || endMinutes == null
                || endSeconds == null) {
                this.showNoExistDataDialog()
                return@setOnClickListener
            }
            val ahh = startHour.value
            val ammm = startMinutes.value
            val ass = startSeconds.value
            val bhh = endHour.value
            val bmm = endMinutes.value
            val bss = endSeconds.value

            // LocalDateTime.parse needs an ISO local date-time such as 2000-01-01T05:30:00 and
            // throws DateTimeParseException on any other form.
            val selectedFishingEventStartAt = LocalDateTime.parse(getSelectedFishingEventStartAt())

            // Both ends take the event's start date, so a span that crosses midnight cannot be
            // expressed here.
            val afff = LocalDateTime.of(selectedFishingEventStartAt.year, selectedFishingEventStartAt.month, selectedFishingEventStartAt.dayOfMonth, ahh, ammm, ass)
            val bfff = LocalDateTime.of(selectedFishingEventStartAt.year, selectedFishingEventStartAt.month, selectedFishingEventStartAt.dayOfMonth, bhh, bmm, bss)

            /**
             * UTC化するための補正、そのあとUnixTimeに変換する前にzone offset 0を指定する
             */
            val a = afff.atZone(ZoneId.systemDefault()).withZoneSameInstant(ZoneOffset.UTC).toLocalDateTime().toEpochSecond(
                ZoneOffset.ofHours(0)
            )
            // Equals the instant's epoch second in the device zone, the same as a above. For
            // example, 09:00:00 in a UTC+9 zone becomes 00:00:00 UTC, and that is the value
            // compared with createdAt.
            val b = bfff.atZone(ZoneId.systemDefault()).withZoneSameInstant(ZoneOffset.UTC).toLocalDateTime().toEpochSecond(
                ZoneOffset.ofHours(0)
            )

            // Both ends must match a recorded createdAt to the exact second; a time with no sample
            // ends here with the no-data dialog.
            val startAtList = this.getRemoteSensorData().firstOrNull { it.createdAt == a }
            if (startAtList == null) {
                this.showNoExistDataDialog()
                return@setOnClickListener
            }

            val endAtList = this.getRemoteSensorData().firstOrNull { it.createdAt == b }
            if (endAtList == null) {
                this.showNoExistDataDialog()
                return@setOnClickListener
            }

            val differ = b - a

            // Only spans of 1 to 300 seconds get past this check; a zero span or one longer than 5
            // minutes shows the range alert and re-enables the button when it is dismissed.
            if (differ == 0L || differ > 300L) {
                AlertDialog.Builder(context)
                    .setMessage(R.string.mreel_the_day_time_selection_range_alert_message)
                    .setPositiveButton(R.string.newx_alert_dialog_ok, null)
                    .setOnDismissListener {
                        binding.actionScope.showButton.isEnabled = true
                    }
                    .create()
                    .show()
                return@setOnClickListener
            }

            val filteringData = when {

                // The list is chosen by the selected width, matching what the chart shows.
                this.binding.hitMarker.width10secButton.isSelected ||
                this.binding.hitMarker.width1minButton.isSelected || this.binding.hitMarker.width5minButton.isSelected
                -> {
                    getFiltering1SecList(getRemoteSensorData())
                }

                this.binding.hitMarker.width10minButton.isSelected ||
                        this.binding.hitMarker.width60minButton.isSelected ->{
                    getFiltering30SecList(getRemoteSensorData())
                }
                else ->{
                    getRemoteSensorData()
                }
            }

            // The indexes come from the same 1-second or 30-second list the chart is using. With
            // the 30-second list, a second present in the raw data may be missing here.
            val aIndex = findIndex(filteringData, a)
            var bIndex = findIndex(filteringData, b)

            // A result of -1 ends the tap with the button re-enabled and no dialog.
            if (aIndex == -1 || bIndex == -1) {
                binding.actionScope.showButton.isEnabled = true
                return@setOnClickListener
            }

            // Both thresholds start at the first sample's depth, so a single-sample range gives
            // min == max.
            var maxThreshold: Int = filteringData[aIndex].depth
            var minThreshold: Int = filteringData[aIndex].depth

            // アクションスコープで読み込む最小水深(min)と最大水深(max)を絞り込む
            var index = aIndex
            // Scans aIndex..bIndex inclusive. For depths 12, 15, 9 the result is min 9 and max 15.
            // If bIndex is below aIndex the loop does not run and both stay at the start depth.
            while (index <= bIndex) {
                if (filteringData[index].depth < minThreshold) {
                    minThreshold = filteringData[index].depth
                } else if (filteringData[index].depth > maxThreshold) {
                    maxThreshold = filteringData[index].depth
                }
                index++
            }

            // The settings must be stored before MReelActionScopeFragment is added, because it is
            // created with no arguments.
            viewModel.setActionScopeSetting(a, b, minThreshold, maxThreshold)

            val fragment = MReelActionScopeFragment().apply {
                setOnBackButton {
                    this@MReelTheDayFragment.binding.actionScope.showButton.isEnabled = true
                }
            }

            parentFragment?.let {
                it.childFragmentManager.beginTransaction()
                    .add(R.id.container, fragment)
                    .addToBackStack(null)
                    .commit()
            }

        }

        binding.backButton.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        binding.faqLayout.root.setOnClickListener {
            (activity as NewXActivity).startFAQWebView()
        }

    }
}
