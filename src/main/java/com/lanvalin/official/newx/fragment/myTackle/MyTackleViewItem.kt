/*
 * Row kinds for a tackle list: three singleton rows plus one Entity row per tackle, which carries
 * an optional connected tackle id.
 */
package com.lanvalin.official.newx.fragment.myTackle

import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity

sealed class MyTackleViewItem {
    object Title : MyTackleViewItem()
    object RegisterButton : MyTackleViewItem()
    object FAQButton : MyTackleViewItem()
    data class Entity(val entity: NewXMyTackleEntity, val connectedTackleId: String?) : MyTackleViewItem()
}
