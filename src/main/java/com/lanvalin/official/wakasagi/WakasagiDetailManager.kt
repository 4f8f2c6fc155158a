/*
 * Fetches and decodes a tackle's main-unit settings. A lazily built shared instance takes the
 * application's store and a GraphQL repository. The fetch asks that repository for the tackle's
 * settings and decodes the result with the device data code into a typed setting.
 */
package com.lanvalin.official.wakasagi

import com.lanvalin.official.mreel.store.MReelStore
import com.lanvalin.official.newx.model.entity.setting.MyTackleSetting
import com.lanvalin.official.newx.model.entity.setting.MyTackleSettingDataCode
import com.lanvalin.official.repository.GraphQLQueryRepository
import com.lanvalin.official.utils.LanvalinApplication
import com.lanvalin.official.wakasagi.model.entity.setting.WakasagiMyTackleMainUnitSetting
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class WakasagiDetailManager(
    private val store: MReelStore,
    private val graphQLQueryRepository: GraphQLQueryRepository
) {

    companion object {
        val instance: WakasagiDetailManager by lazy {
            val context = LanvalinApplication.getInstance()
            val store = MReelStore.getInstance()
            return@lazy WakasagiDetailManager(store, GraphQLQueryRepository(context))
        }
    }

    fun fetchMyTackleMainUnitSettings(tackleId: String): Single<MyTackleSetting<WakasagiMyTackleMainUnitSetting>> {
        return graphQLQueryRepository.getMyTackleSettings(tackleId)
            .map {
                return@map MyTackleSettingDataCode.WakakasagiDevice.findAndDecodeFrom(it)
            }
            .subscribeOn(Schedulers.io())
    }
}
