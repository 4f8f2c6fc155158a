/*
 * Orders tackles by tackleId ascending using compareValues, which treats a null id as smaller than
 * any non-null one.
 */
package com.lanvalin.official.mreel.fragment.myhistory

import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity

class TackleIdComparator : Comparator<NewXMyTackleEntity> {
    override fun compare(first: NewXMyTackleEntity, second: NewXMyTackleEntity): Int =
        compareValues(first.tackleId, second.tackleId)
}
