/*
 * Callbacks the tackle list adapter invokes for row clicks; onClickLiveButton has an empty
 * default, so an implementer may leave it out.
 */
package com.lanvalin.official.newx.fragment.myTackle

import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity

interface MyTackleAdapterPresenter {
    fun onClickBluetoothImageButton(myTackle: NewXMyTackleEntity)
    fun onClickReelRegisterButton()
    fun onClickDetailButton(myTackle: NewXMyTackleEntity)
    fun onClickTimeLineButton(myTackle: NewXMyTackleEntity)
    fun onClickLiveButton(myTackle: NewXMyTackleEntity) {}
    fun onClickFAQButton()
    fun onClickToTopButton()
}
