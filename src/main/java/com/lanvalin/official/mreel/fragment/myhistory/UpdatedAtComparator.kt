/*
 * Orders tackle entities by updatedAt, oldest first; compareValues places a null updatedAt before
 * any value.
 */
package com.lanvalin.official.mreel.fragment.myhistory

import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity

class UpdatedAtComparator : Comparator<NewXMyTackleEntity> {
    override fun compare(o1: NewXMyTackleEntity, o2: NewXMyTackleEntity): Int =
        compareValues(o1.updatedAt, o2.updatedAt)
}
