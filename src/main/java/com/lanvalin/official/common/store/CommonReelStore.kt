/*
 * Holds reel connection state that is shared across the app in one lazily created instance: a
 * relay that replays the connected tackle id, starting as None, and the reel type used for the
 * connection.
 */
package com.lanvalin.official.common.store

import com.lanvalin.official.mreel.model.entity.NewXMyTackleReelType
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.jakewharton.rxrelay2.BehaviorRelay

/**
 * リールが接続されているか等のデータを保持
 */
class CommonReelStore {

    /**
     * 接続しているか, 接続しているリールのID
     */
    val connectedTackleId = BehaviorRelay.createDefault<Optional<String>>(None)

    /**
     * 接続に利用したリール情報を保持
     */
    var targetServiceReelType: NewXMyTackleReelType? = null

    companion object {
        /**
         * Renaming the getter avoids a JVM signature clash with getInstance().
         */
        @get:JvmName("instanceValue")
        val instance: CommonReelStore by lazy {
            CommonReelStore()
        }

        fun getInstance() = instance
    }
}
