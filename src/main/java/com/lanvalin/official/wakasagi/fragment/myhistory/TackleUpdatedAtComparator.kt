/*
 * Orders tackles by updatedAt, oldest first, for sorting calls.
 */
package com.lanvalin.official.wakasagi.fragment.myhistory

import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity

/**
 * タックル更新日時でタックルを比較するコンパレータ
 */
class TackleUpdatedAtComparator : Comparator<NewXMyTackleEntity> {
    override fun compare(o1: NewXMyTackleEntity, o2: NewXMyTackleEntity): Int {
        // If updatedAt is nullable, compareValues puts a null before any value, so such tackles
        // sort first.
        return compareValues(o1.updatedAt, o2.updatedAt)
    }
}
