/*
 * Acts as a callback taking a memo, button and drawable: it builds a marking from the shared refs
 * and the new memo, then passes it to the fragment's save method.
 */
package com.lanvalin.official.mreel.fragment.myhistory

import android.graphics.drawable.GradientDrawable
import android.widget.Button
import com.lanvalin.official.mreel.database.history.MReelHistoryFishingMarking
import kotlin.jvm.internal.Ref

class FishingMemoSaver(
    private val markingItem: Ref.ObjectRef<MReelHistoryFishingMarking?>,
    private val fishingCatchAt: Ref.LongRef,
    private val fragment: MReelTheDayFragment
) : (String, Button?, GradientDrawable) -> Unit {
    override fun invoke(fishingMemo: String, editButton: Button?, editButtonDrawable: GradientDrawable) {
        // The refs are read at call time, so the id and catch time are whatever was last written
        // to them, and a null marking gives a null id.
        val updatedMarking = MReelHistoryFishingMarking(
            id = markingItem.element?.id,
            fishingCatchAt = fishingCatchAt.element,
            note = fishingMemo
        )
        fragment.saveFishingMarkingNote(updatedMarking, editButton, editButtonDrawable)
    }
}
