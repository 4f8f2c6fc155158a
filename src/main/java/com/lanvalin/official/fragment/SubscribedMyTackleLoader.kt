/*
 * Follows the same path as loadMasterLineSetting. After drawing the pincushion view, it also loads
 * the tackle's setting history from the local database, and both steps run on the main thread.
 */
package com.lanvalin.official.fragment

import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PincushionSettingFragment.loadSubscribedMyTackle(
    myTackle: NewXMyTackleEntity
) {
    val masterLineSetting = getMasterLineSettingLocal(reelType = myTackle.reelType)

    // Nothing is drawn while no pincushion setting is stored
    val setting = store.pincushionSetting.value?.toNullable() ?: return
    // A missing detail returns here, so the history is not loaded either.
    pincushionSettingDetail = setting.dataDetail ?: return

    withContext(Dispatchers.Main) {
        createPincushionView(
            masterLineSetting = masterLineSetting,
            pincushionSettingDetail = pincushionSettingDetail
        )
        // Runs only after createPincushionView, inside the same main-thread block, using the
        // tackle's id and reel type.
        getMyTackleSettingHistoryFromLocalDB(
            tackleId = myTackle.tackleId,
            reelType = myTackle.reelType
        )
    }
}
