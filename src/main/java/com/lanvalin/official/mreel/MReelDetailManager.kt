/*
 * Loads MReel settings through GraphQLQueryRepository, decodes the wanted entry from each response
 * and pushes the result into the matching MReelStore relay so other code can observe it. Each
 * fetch returns a Single that subscribes on the io scheduler. The store is written in doOnSuccess,
 * so it changes only when a subscriber receives a successful result. Master settings are keyed by
 * model number plus firmware or line format version, and My Tackle settings by tackle id.
 * fetchMyTackleMainUnitSettings decodes its entry but writes nothing to the store.
 */
package com.lanvalin.official.mreel

import com.lanvalin.official.mreel.model.entity.setting.MReelMasterLineSetting
import com.lanvalin.official.mreel.model.entity.setting.MReelMasterSeriesSetting
import com.lanvalin.official.mreel.model.entity.setting.MReelMyTackleLineSetting
import com.lanvalin.official.mreel.model.entity.setting.MReelMyTackleMainUnitSetting
import com.lanvalin.official.mreel.model.entity.setting.MReelMyTackleSeriesSetting
import com.lanvalin.official.mreel.store.MReelStore
import com.lanvalin.official.newx.model.entity.setting.MasterProductSettingDataCode
import com.lanvalin.official.newx.model.entity.setting.MyTackleSetting
import com.lanvalin.official.newx.model.entity.setting.MyTackleSettingDataCode
import com.lanvalin.official.repository.GraphQLQueryRepository
import com.lanvalin.official.utils.LanvalinApplication
import com.gojuno.koptional.toOptional
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class MReelDetailManager(
    private val store: MReelStore,
    private val graphQLQueryRepository: GraphQLQueryRepository
) {
    companion object {
        /**
         * Built lazily on first use, so LanvalinApplication.instance must already be set by then.
         */
        @get:JvmName("instanceValue")
        val instance: MReelDetailManager by lazy {
            MReelDetailManager(
                MReelStore.instance,
                GraphQLQueryRepository(LanvalinApplication.instance)
            )
        }
        /**
         * Java callers use this function; the JvmName on the property getter renames that getter
         * to instanceValue, so its JVM signature does not clash with getInstance().
         */
        fun getInstance() = instance
    }

    fun fetchMasterSeriesSetting(modelNum: String, firmwareVersion: String): Single<MReelMasterSeriesSetting> {
        // The decoded entry is cast unchecked; if the decoder returns another type, the map
        // throws, the Single ends in onError and the store is not touched.
        return graphQLQueryRepository.getMasterProductSettings(modelNum, firmwareVersion)
            .map { MasterProductSettingDataCode.MReelSeries.findAndDecodeFrom(it) as MReelMasterSeriesSetting}
            .subscribeOn(Schedulers.io())
            .doOnSuccess{
                store.masterSeriesSetting.accept(it.toOptional())
            }
    }

    fun fetchMasterLineSetting(tackleCode: String, lineFormatVersion: Int): Single<MReelMasterLineSetting> {
        // Unlike the series fetch, the repository is asked for the line entry by its data code
        // directly, so no decode-and-cast step follows.
        return graphQLQueryRepository.getMasterProductSetting(
            tackleCode,
            MasterProductSettingDataCode.MReelLine,
            lineFormatVersion
        ).subscribeOn(Schedulers.io()).doOnSuccess{
            store.masterLineSetting.accept(it.toOptional())
        }
    }

    fun fetchMyTackleSeriesSetting(tackleId: String): Single<MyTackleSetting<MReelMyTackleSeriesSetting>> {
        return graphQLQueryRepository.getMyTackleSettings(tackleId)
            .map { MyTackleSettingDataCode.MReelSeries.findAndDecodeFrom(it) as MyTackleSetting<MReelMyTackleSeriesSetting> }
            .subscribeOn(Schedulers.io())
            .doOnSuccess{
                // Only dataDetail is stored, not the MyTackleSetting wrapper that the Single emits
                // to the caller.
                store.myTackleSeriesSetting.accept(it.dataDetail.toOptional())
            }
    }

    fun fetchMyTackleLineSetting(tackleId: String): Single<MyTackleSetting<MReelMyTackleLineSetting>> {
        return graphQLQueryRepository.getMyTackleSettings(tackleId).map{
            MyTackleSettingDataCode.MReelLine.findAndDecodeFrom(it) as MyTackleSetting<MReelMyTackleLineSetting>
        }.subscribeOn(Schedulers.io())
            .doOnSuccess{
                store.myTackleLineSetting.accept(it.dataDetail.toOptional())
            }
    }

    fun fetchMyTackleMainUnitSettings(tackleId: String): Single<MyTackleSetting<MReelMyTackleMainUnitSetting>> {
        return graphQLQueryRepository.getMyTackleSettings(tackleId).map {
            MyTackleSettingDataCode.MReelDevice.findAndDecodeFrom(it) as MyTackleSetting<MReelMyTackleMainUnitSetting>
        }
            .subscribeOn(Schedulers.io())
    }
}
