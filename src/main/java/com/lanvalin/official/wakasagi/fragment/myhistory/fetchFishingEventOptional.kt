/*
 * Wraps the fragment's fishing-event lookup for a tackle in an Optional so callers get None rather
 * than null.
 */
package com.lanvalin.official.wakasagi.fragment.myhistory

import com.lanvalin.official.wakasagi.model.entity.history.WakasagiFishingEvent
import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional

/**
 * 釣行イベントをオプショナルとして取得
 * @param currentTackleId 現在のタックルID
 * @return オプショナルな釣行イベント
 */
suspend fun WakasagiTheDayFragment.fetchMetadataForTackle(currentTackleId: String): Optional<WakasagiFishingEvent> {
    // toOptional turns a null result from getFishingEvent into None and anything else into Some.
    return getFishingEvent(currentTackleId).toOptional()
}
