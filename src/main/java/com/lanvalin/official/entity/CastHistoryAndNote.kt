/*
 * Pairs a CastHistory with a flag telling whether it has a note, and builds that list from a
 * ListCastings GraphQL response. For each casting, metadata entries are walked in descending
 * dataType order, so a type 4 entry records its castNo before the type 1 entries are read. Each
 * type 1 entry becomes one CastHistory whose distance comes from JSON in its data value. It is
 * flagged when its castNo matches the recorded one.
 */
package com.lanvalin.official.entity

import com.amazonaws.amplify.generated.graphql.ListCastingsQuery
import com.google.gson.Gson
import java.io.Serializable

/**
 * リスト表示のために取得した記録値を飛距離のエンティティで扱いやすくするためのClass.
 * @property castHistory 記録値
 * @property withNote ノート付きかどうかを判別
 */
data class CastHistoryAndNote(
    var castHistory: CastHistory,
    var withNote: Boolean
) : Serializable {
    companion object {

        /**
         * dataType 4 のメタデータの castNo でノート付きを判定し、dataType 1 の飛距離から履歴を作成する.
         */
        fun createListFrom(listCastings: List<ListCastingsQuery.ListCasting>)
                : List<CastHistoryAndNote>
        {
            return ArrayList<CastHistoryAndNote>().apply {
                // Declared outside the loop, so a castNo recorded for one casting stays set while
                // later castings are processed.
                var selectedCastNo = ""
                listCastings.forEach {
                    val casting: ListCastingsQuery.Casting = it.casting()
                    val tackle: ListCastingsQuery.MyTackle = it.myTackle()
                    // Castings whose metadata is null add no entries.
                    it.castMetadata()?.let {
                            // Descending order visits types [1, 4, 2] as 4, 2, 1, so the note's
                            // castNo is known before distances are compared; other types are
                            // skipped.
                            metadata -> metadata.sortedByDescending { it.dataType() }.forEach {
                        if (it.dataType() == 4) {
                            selectedCastNo = it.castNo()
                        }
                        if (it.dataType() == 1) {
                            // The JSON in dataValue is parsed into Carry, and its carry field
                            // becomes castingLength.
                            val carry = Gson().fromJson(it.dataValue(), Carry::class.java)
                            // A null tackle name is stored as an empty string.
                            val castHistory = CastHistory(
                                casting.tackleId(),
                                tackle.tackleName() ?: "",
                                tackle.product().name(),
                                casting.castDateTime(),
                                carry.carry,
                                casting.relatedDataSet()
                            )
                            // withNote is true only when this entry's castNo equals the latest
                            // type 4 castNo seen.
                            val castHistoryAndNote = CastHistoryAndNote(
                                castHistory,
                                selectedCastNo == it.castNo()
                            )
                            this.add(castHistoryAndNote)
                        }
                    }
                    }
                }
            }.toList()
        }
    }
}
