/*
 * Turns one IMZSettingEntity's reel spool params into a history list of MyTackleSetting records
 * for a fixed tackle id, newest first.
 */
package com.lanvalin.official.fragment

import com.lanvalin.official.newx.database.imzCommon.IMZSettingEntity
import com.lanvalin.official.newx.model.entity.setting.MyTackleSetting
import com.lanvalin.official.newx.model.entity.setting.PincushionSettingDetail
import java.time.LocalDateTime

internal class MyTackleHistoryMapper(
    private val tackleId: String
) : (IMZSettingEntity) -> List<MyTackleSetting<PincushionSettingDetail>> {

    override fun invoke(
        it: IMZSettingEntity
    ): List<MyTackleSetting<PincushionSettingDetail>> {
        // Entries whose created time can't be read sort as LocalDateTime.MIN and end up last. Each
        // record gets empty id and updatedAt strings, and a null reelSpoolParams yields an empty
        // list.
        return it.reelSpoolParams?.sortedByDescending { entity ->
            entity.getCreatedAtDateTime() ?: LocalDateTime.MIN
        }?.map { pincushion ->
            MyTackleSetting(
                id = "",
                tackleId = tackleId,
                createdAt = pincushion.createdAt,
                updatedAt = "",
                dataDetail = pincushion.toPincushionSettingDetail()
            )
        } ?: emptyList()
    }
}
