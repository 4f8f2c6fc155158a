package com.lanvalin.official.mreel.fragment.myhistory

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.GradientDrawable
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.Button
import com.lanvalin.official.common.ReelConnectableFragment
import com.lanvalin.official.common.UnixTimeUtils
import com.lanvalin.official.mreel.database.history.MReelHistoryFishingMarking
import com.lanvalin.official.mreel.fragment.myhistory.service.FishingMarkingDataService
import com.lanvalin.official.mreel.linechart.getLineData
import com.lanvalin.official.mreel.model.entity.myhistory.MReelFishingEvent
import com.lanvalin.official.mreel.model.entity.myhistory.MReelGraphSensorData
import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity
import com.lanvalin.official.utils.LanvalinApplication
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.utils.isLogoutOrOffline
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.orhanobut.logger.Logger
import kotlinx.coroutines.launch
import kotlin.math.abs

class MReelTheDayFragment : ReelConnectableFragment() {

    private var selectedTackleId : String? = null

    private var selectedTackle: NewXMyTackleEntity? = null
    lateinit var selectedTackleIds: ArrayList<String>
    private var selectedFishingEventId : String? = null
    lateinit var selectedFishingEventStartAt : String
    var selectedFishingMarkEntry: Entry? = null
    private lateinit var fishingEvent: MReelFishingEvent

    // 直前にクリックされたビュー（ボタンのクリックでは吹き出しを表示しない）
    var clickedView: View? = null
    private var balloonView: MReelBalloon? = null

    fun showBalloonSelectedPoint(context: Context, point: Entry) {
        // The click is read and then cleared, so only the click right before this call can
        // suppress the balloon.
        val clickedView1 = clickedView
        clickedView = null
        // Taps on the width, register and remove buttons also reach this path. They return here so
        // no balloon opens for them.
        if (clickedView1 == binding.hitMarker.width10secButton) return
        else if (clickedView1 == binding.hitMarker.width1minButton) return
        else if (clickedView1 == binding.hitMarker.width5minButton) return
        else if (clickedView1 == binding.hitMarker.width10minButton) return
        else if (clickedView1 == binding.hitMarker.width60minButton) return
        else if (clickedView1 == binding.hitMarker.registerButton) return
        else if (clickedView1 == binding.hitMarker.removeButton) return

        var moveDepthGraph = calcMoveDepthGraph(context)
        // A negative value means the chart bottom is below mid-screen. The view is scrolled by
        // that amount and measured again until the bottom is at or above the middle.
        while (moveDepthGraph < 0) {
            val scrollY = abs(moveDepthGraph)
            binding.scrollView.smoothScrollBy(0, scrollY)
            moveDepthGraph = calcMoveDepthGraph(context)
        }
        // Blocks the calling thread for 100 ms before the chart position is used below.
        Thread.sleep(100)

        val list = getFiltering1SecList(getRemoteSensorData())
        val hitList = list.filter { it.hit == 1 }
        selectedFishingMarkEntry?.let { selectedFishingMark ->
            getLineData(selectedFishingMark)?.let { selectedFishingMark1SecData ->
                if (binding.hitMarker.width10minButton.isSelected || binding.hitMarker.width60minButton.isSelected) {
                    val samePeriodEntries = hitList.filter {
                        UnixTimeUtils.isSameTimeSegment(it.createdAt, selectedFishingMark1SecData.createdAt)
                    }
                    balloonView = showBalloonView(context, point, samePeriodEntries)
                } else {
                    val selectedFishingMark1SecEntries = hitList.filter { it.createdAt == selectedFishingMark1SecData.createdAt }
                    balloonView = showBalloonView(context, point, selectedFishingMark1SecEntries)
                }
            }
        }
    }

    private fun calcMoveDepthGraph(context: Context) : Int {
        val chartLoca = intArrayOf(0,0)
        binding.hitMarker.chart.getLocationInWindow(chartLoca)
        val chart = Point(chartLoca[0],chartLoca[1])
        val graphY = chart.y + binding.hitMarker.chart.height

        val metrics = DisplayMetrics()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(metrics)
        // Example: heightPixels 2000 gives a half of 1000. With a chart bottom at 1300, the result
        // is -300, so the caller scrolls by 300.
        val moveDepthGraph = metrics.heightPixels / 2 - graphY

        Logger.d("Android端末の画面の高さ / 2:${metrics.heightPixels / 2}")
        Logger.d("水深グラフbottomのY座標:${graphY}")
        Logger.d("移動量:${moveDepthGraph}")
        return moveDepthGraph
    }

    private fun showBalloonView(context: Context,
                                selectedFishingMark: Entry,
                                dataList: List<MReelGraphSensorData>) : MReelBalloon? {
        val fishingType = binding.header.fishingType.text.toString()
        val fishingInn = binding.header.fishingInn.text.toString()
        val fishingMemo = binding.memo.editText.text.toString()
        val selectedTackleId = Utils.getEffectiveId(
            requireContext(),
            this.selectedTackleId ?: selectedTackle?.tackleId ?: return null
        )
        val selectedFishingEventId = this.selectedFishingEventId
        val selectedFishingEventStartAt = this.selectedFishingEventStartAt

        val chart = binding.hitMarker.chart
        val valueToPixelMatrix = chart.getPixelForValues(
            selectedFishingMark.x,
            selectedFishingMark.y,
            YAxis.AxisDependency.LEFT
        )
        val px = valueToPixelMatrix.x
        val py = valueToPixelMatrix.y

        val centerX = getCenterX()
        val centerY = getCenterY()
        val balloonDirection = getBalloonDirection(centerX,centerY,valueToPixelMatrix)

        // 選択位置に最も近いヒットマーカー
        var startTime = fishingMarkingList.minByOrNull {
            abs(it.fishingCatchAt - getLineData(selectedFishingMark)!!.createdAt)
        }
        var datumTime = startTime?.fishingCatchAt ?: getLineData(selectedFishingMark)!!.createdAt
        var memo = startTime?.note ?: ""

        if (dataList.isEmpty()) {
            Logger.d("吹き出しに表示する水深のリストの取得に失敗しました")
            showBalloonFailedFetchDataDialog()
            return null
        }

        val waterDepthList = mutableListOf<Int>()
        val cnt2 = dataList.iterator()
        while (cnt2.hasNext()){
            val data = cnt2.next()
            waterDepthList.add(data.depth)
        }

        // The balloon depth must come from a record at exactly datumTime. When the nearest
        // marker's time is not in dataList, the failure dialog is shown instead.
        val balloonWaterDepthList = dataList.filter { it.createdAt == datumTime }
        if (balloonWaterDepthList.isEmpty()) {
            Logger.d("吹き出しに表示する水深の取得に失敗しました")
            showBalloonFailedFetchDataDialog()
            return null
        }
        val balloonWaterDepth = balloonWaterDepthList.first().depth

        val balloon = MReelBalloon.Builder(context, view = chart).apply {
            setOrientation(balloonDirection)
            setWaterDepthList(waterDepthList, balloonWaterDepth)
            setFishingInfo(fishingMemo, fishingType, fishingInn)
            setFishingMemo_2(memo)
            setSelectedTackleId_2(selectedTackleId)
            setSelectedFishingEventId_2(selectedFishingEventId)
            setSelectedFishingEventStartAt_2(selectedFishingEventStartAt)
            setOnSaveMemoListener { note, editButton, editButtonDrawable ->
                val fishingMarking = startTime ?: return@setOnSaveMemoListener
                // Saving is skipped unless the marker's time still matches datumTime, which the
                // change listener may have recomputed.
                if (fishingMarking.fishingCatchAt != datumTime) return@setOnSaveMemoListener
                saveFishingMarkingNote(fishingMarking.copy(note = note), editButton, editButtonDrawable)
            }
            // These assignments update variables captured by the save listener, so later saves use
            // the changed note.
            setChangeMemoListener { changedMemo ->
                memo = changedMemo
                startTime = startTime?.copy(note = changedMemo)
                datumTime = startTime?.fishingCatchAt ?: getLineData(selectedFishingMark)!!.createdAt
                if (dataList.any { it.createdAt == datumTime }) {
                    setFishingMemo_2(memo)
                }
            }
        }.build()
        balloon.show(px.toInt(), py.toInt())
        return balloon
    }

    fun saveFishingMarkingNote(editedFishingMarking : MReelHistoryFishingMarking, editButton: Button?, editButtonDrawable: GradientDrawable) {

        val tackleId = Utils.getEffectiveId(
            requireContext(),
            selectedTackleId ?: selectedTackle?.tackleId ?: return
        )

        // The login and online state is read here, before the coroutine starts, and passed
        // unchanged to save.
        val isOffline = isLogoutOrOffline(Utils.checkLoginOnlineState(requireContext()))

        LanvalinApplication.instance.applicationScope.launch {
            startLoadingRemote()

            // Only the marker with the edited id gets the new note. Every other marker is kept as
            // it is.
            val newFishingMarkList = fishingEvent.fishingCatchAt.map { fishingMark ->
                if (fishingMark.id == editedFishingMarking.id) {
                    fishingMark.copy(content = fishingMark.content.copy(note = editedFishingMarking.note))
                } else {
                    fishingMark
                }
            }
            val result = FishingMarkingDataService.save(
                tackleId,
                selectedTackleIds,
                selectedFishingEventStartAt,
                editedFishingMarking,
                newFishingMarkList.map { MReelHistoryFishingMarking.from(it) },
                isOffline,
                mrManager!!
            )
            if (result.isSuccess) {
                stopLoadingRemote()
                showSuccessSendFishingEventDialog()
                // The cached event is replaced only on success, so a failed save leaves the
                // earlier notes in place.
                fishingEvent = fishingEvent.copy(fishingCatchAt = newFishingMarkList)
                editButtonDrawable.setColor(Color.TRANSPARENT)
                editButton?.background = editButtonDrawable
                editButton?.isEnabled = true
            }
            // On failure the edit button is re-enabled with a transparent background, the same as
            // on success.
            result.exceptionOrNull()?.let {
                // 保存失敗
                stopLoadingRemote()
                showErrorSendFishingEventDialog()
                Logger.d("ヒットマーカーごとのメモ保存失敗：${it}")
                editButtonDrawable.setColor(Color.TRANSPARENT)
                editButton?.background = editButtonDrawable
                editButton?.isEnabled = true
            }
        }
    }

    fun deleteBalloonView(){
        // dismiss is called only when the balloon exists and is showing.
        if (balloonView != null && balloonView?.getIsShowing() == true) balloonView?.dismiss()
    }
}
