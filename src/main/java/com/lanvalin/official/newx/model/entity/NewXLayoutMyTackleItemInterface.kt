/*
 * Shared display helpers for a tackle list item: the resolved product name, the last-updated text,
 * and whether the item is the connected tackle.
 */
package com.lanvalin.official.newx.model.entity

import android.content.res.Resources
import com.lanvalin.official.R
import com.lanvalin.official.mreel.fragment.setting.MReelProductNameMaster

interface NewXLayoutMyTackleItemInterface {
    val tackleId: String
    val tackleName: String?
    val productName: String
    val modelNum: String
    val reelImagePath: String
    val updatedAtLocalStorage: String?

    /**
     * 表示する製品名（型番から自動変換された名前を優先、なければ製品名）
     */
    fun getProductNameText(): String
    {
        val productNameAutoGet = MReelProductNameMaster.getProductNameFrom(modelNum)
        // When the model-number lookup gives an empty string, the stored productName is shown
        // instead.
        return productNameAutoGet.ifEmpty {
            productName
        }
    }

    /**
     * 最終更新日テキスト
     */
    fun getLastUpdatedText(resources: Resources): String {
        // A null timestamp is passed as an empty string, so the format string still receives its
        // argument.
        return resources.getString(R.string.last_updated_history_date, updatedAtLocalStorage ?: "")
    }

    /**
     * @param connectedTackleId 接続中のタックルID
     */
    fun isThisTackleConnected(connectedTackleId: String?) =
        connectedTackleId != null && (tackleId == connectedTackleId)
}
