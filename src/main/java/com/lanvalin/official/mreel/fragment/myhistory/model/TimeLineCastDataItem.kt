/*
 * Builds one timeline row of cast data, either by summarising a group of NewXCastData records or
 * by copying a single CastingDate. Both paths fill the same fields and format the start time with
 * DateFormatUtility's hyphen style.
 */
package com.lanvalin.official.mreel.fragment.myhistory.model

import com.lanvalin.official.entity.CastingDate
import com.lanvalin.official.newx.database.cast.NewXCastData
import com.lanvalin.official.utils.DateFormatUtility
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * タイムラインに表示するキャストデータ
 */
data class TimeLineCastDataItem(
    // タックル名の配列
    val tackleNames: List<String>,
    // キャスト回数
    val castingCount: Int,
    // 最大飛距離
    val maxLength: Double,
    // ノートの存在有無
    val noteExists: Boolean,
    // 日時のフォーマット文字
    val castingDateText: String
) {
    companion object {
        /**
         * 配列を一つにまとめたTimeLineCastDataItemの生成メソッド
         *
         * @param dataList 変換対象のNewXCastDataの配列
         * @param tackleNames タックル名の配列
         * @param noteExists ノートの存在有無
         *
         * @return 変換後のTimeLineCastDataItem
         */
        fun from(dataList: List<NewXCastData>, tackleNames: List<String>, noteExists: Boolean): TimeLineCastDataItem {
            // The count is the list size and the longest flyingDistance wins; dataList must not be
            // empty, because maxOf throws on an empty list.
            return TimeLineCastDataItem(
                tackleNames = tackleNames,
                castingCount = dataList.size,
                maxLength = dataList.maxOf { it.flyingDistance },
                noteExists = noteExists,
                castingDateText = dataList.map { it.getCreatedAtCastDataTime() }
                    .minBy { (it?.toEpochSecond() ?: Long.MAX_VALUE) }
                    ?.let {
                        // The earliest created time is shown: records without a time rank as
                        // Long.MAX_VALUE, so times 10:05 and 09:30 give 09:30, and only an
                        // all-null list falls back to the empty string.
                        DateFormatUtility.formatHyphenDateTime(
                            it.toLocalDateTime()
                        )
                    } ?: ""
            )
        }

        /**
         * キャストデータから唯一のキャストを生成
         *
         * @param castingDate キャストデータ
         *
         * @return 生成したキャストデータ
         */
        fun from(castingDate: CastingDate?): TimeLineCastDataItem? {
            // A missing source yields no row rather than an empty one.
            if (castingDate == null) return null
            // Only tackles whose visibility flag is exactly true are kept, ordered by tackleId,
            // with missing names shown as empty text; castingStartAt must parse as an ISO
            // date-time, or parse throws.
            return TimeLineCastDataItem(
                tackleNames = castingDate.myTackles
                    .filter { it.isHistoryVisible() == true }
                    .sortedBy { it.tackleId() }
                    .map { it.tackleName() ?: "" },
                castingCount = castingDate.castingCount,
                maxLength = castingDate.maxLength,
                noteExists = castingDate.noteExists,
                castingDateText = DateFormatUtility.formatHyphenDateTime(LocalDateTime.parse(
                    castingDate.castingStartAt,
                    DateTimeFormatter.ISO_DATE_TIME
                ))
            )
        }
    }
}
