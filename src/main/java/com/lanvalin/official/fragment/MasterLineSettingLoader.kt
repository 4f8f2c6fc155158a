/*
 * Extension on PincushionSettingFragment that looks up the master line setting for the tackle's
 * reel type, copies the stored pincushion detail into the fragment's field, and then draws the
 * pincushion view on the main thread.
 */
package com.lanvalin.official.fragment

import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PincushionSettingFragment.loadMasterLineSetting(
    tackle: NewXMyTackleEntity
) {
    val masterLineSetting = getMasterLineSettingLocal(reelType = tackle.reelType)

    // Nothing is drawn while no pincushion setting is stored
    val setting = store.pincushionSetting.value?.toNullable() ?: return
    // When the stored setting has no detail, this returns before the assignment, so the field
    // keeps its earlier value and nothing is drawn.
    pincushionSettingDetail = setting.dataDetail ?: return

    // Only the view creation runs on the main dispatcher; the lookups above stay on the caller's
    // dispatcher.
    withContext(Dispatchers.Main) {
        createPincushionView(
            masterLineSetting = masterLineSetting,
            pincushionSettingDetail = pincushionSettingDetail
        )
    }
}
