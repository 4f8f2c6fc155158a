/*
 * Wraps the fragment's getFishingEvent result for a tackle in an Optional, so null becomes None.
 */
package com.lanvalin.official.mreel.fragment.myhistory

import com.lanvalin.official.mreel.model.entity.myhistory.MReelFishingEvent
import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional

internal suspend fun MReelTheDayFragment.sendFishingEventOptional(
    tackleId: String
): Optional<MReelFishingEvent> =
    getFishingEvent(tackleId).toOptional()
