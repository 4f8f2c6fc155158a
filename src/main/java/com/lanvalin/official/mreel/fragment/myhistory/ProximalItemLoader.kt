/*
 * Callback that takes a data index and finds the fishing marking whose catch time is nearest that
 * sample's createdAt. It writes the marking, its catch time and its note into shared refs, then
 * shows the note in the balloon.
 */
package com.lanvalin.official.mreel.fragment.myhistory

import com.lanvalin.official.mreel.database.history.MReelHistoryFishingMarking
import com.lanvalin.official.mreel.linechart.getLineData
import com.lanvalin.official.mreel.model.entity.myhistory.MReelGraphSensorData
import com.github.mikephil.charting.data.Entry
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class ProximalItemLoader(
    private val markingItem: Ref.ObjectRef<MReelHistoryFishingMarking?>,
    private val fragment: MReelTheDayFragment,
    private val fishingCatchAt: Ref.LongRef,
    private val selectedFishingMark: Entry,
    private val fishingMemo: Ref.ObjectRef<String>,
    private val balloonBuilder: MReelBalloon.Builder,
    private val dataList: List<MReelGraphSensorData>
) : (Int) -> Unit {
    /**
     * For example, markings at 1000 and 5000 with a sample at 3500 are 2500 and 1500 away, so the
     * 5000 marking wins; on a tie the first in list order wins. With no markings, the selected
     * entry's createdAt and an empty memo are used. index must be valid for dataList.
     */
    override fun invoke(index: Int) {
        // 2. 最も近いFishingMarkingを検索して markingItem に参照を入れる処理
        markingItem.element = fragment.fishingMarkingList
            .minByOrNull { marking ->
                abs(marking.fishingCatchAt - dataList[index].createdAt)
            }

        // 3. 使用するcatchAt値の決定（見つからなければselectedのcreatedAtを使う）
        fishingCatchAt.element = markingItem.element?.fishingCatchAt
            ?: getLineData(selectedFishingMark).createdAt

        // 4. 使用するnote値の決定（見つからなければ空文字）
        fishingMemo.element = markingItem.element?.note ?: ""

        // 5. UI更新（メモ表示）
        balloonBuilder.updateMemoTextView(fishingMemo.element)
    }
}
