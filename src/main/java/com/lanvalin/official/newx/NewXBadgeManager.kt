/*
 * Fetches badge lists through the GraphQL repository, resolves each badge's image through the
 * download repository, and wraps the results in ListBadgesEntity values. Each fetch zips one image
 * download per badge into a single Observable, then narrows it to a Single with firstOrError.
 * getBadges and getSeriesBadges also push the result into the store's listBadgesEntity.
 * getBadgesNotRenew leaves the store untouched, so getNewBadgeList can compare against saved ids
 * without publishing.
 */
package com.lanvalin.official.newx

import com.lanvalin.official.entity.BadgesEntity
import com.lanvalin.official.entity.ListBadgesEntity
import com.lanvalin.official.newx.store.NewXStorable
import com.lanvalin.official.newx.store.NewXStore
import com.lanvalin.official.repository.DownLoadReelImageToS3Repository
import com.lanvalin.official.repository.GraphQLQueryRepository
import com.lanvalin.official.utils.LanvalinApplication
import com.gojuno.koptional.toOptional
import io.reactivex.Observable
import io.reactivex.Single

class NewXBadgeManager constructor(
    private val store: NewXStorable,
    private val graphQLQueryRepository: GraphQLQueryRepository,
    private val urlRepository: DownLoadReelImageToS3Repository
) {
    companion object {
        /**
         * Built on first access to instance, using the shared store and a GraphQL repository
         * created with the application instance.
         */
        private val instanceLazy = lazy { NewXBadgeManager(
            NewXStore.getInstance(),
            GraphQLQueryRepository(LanvalinApplication.getInstance()),
            DownLoadReelImageToS3Repository()
        ) }
        /**
         * Renames the getter so it does not clash on the JVM with the explicit getInstance
         * function below.
         */
        @get:JvmName("instanceValue")
        val instance get() = instanceLazy.value

        fun getInstance() = instance
    }

    fun getBadges() = graphQLQueryRepository.getListBadges()
        .flatMapObservable { result ->
            val badges = result.listBadges()
            val badgeList = badges.badges()
            when {
                // Zipping an empty source list completes without emitting, which would make
                // firstOrError fail, so the else branch emits an empty list instead.
                badgeList.isNotEmpty() -> Observable.zip(
                    badgeList.map { badge ->
                        val imagePath = when (badge.is_acquired()) {
                            true -> badge.image()
                            else -> badge.gray_image()
                        }
                        // A failed download becomes an empty string, so one bad image keeps its
                        // badge in the list instead of failing the whole zip.
                        urlRepository.downLoadReelImage(imagePath)
                            .onErrorReturn { "" }
                            .map { BadgesEntity.create(badge, it) }
                            .toObservable()
                    }) {
                    // The zip combiner receives an array of Any in source order, so each element
                    // is cast back to BadgesEntity.
                    ListBadgesEntity.create(badges, it.map { entity ->
                        entity as BadgesEntity })
                }
                else -> Observable.just(ListBadgesEntity.create(badges, emptyList()))
            }
        }
        .firstOrError()
        .doOnSuccess { store.listBadgesEntity.accept(it.toOptional()) }

    /**
     * Same pipeline as getBadges, but the success hook is empty, so the store keeps its previous
     * value.
     */
    fun getBadgesNotRenew() = graphQLQueryRepository.getListBadges()
        .flatMapObservable { result ->
            val badges = result.listBadges()
            val badgeList = badges.badges()
            when {
                badgeList.isNotEmpty() -> Observable.zip(
                    badgeList.map { badge ->
                        val imagePath = when (badge.is_acquired()) {
                            true -> badge.image()
                            else -> badge.gray_image()
                        }
                        urlRepository.downLoadReelImage(imagePath)
                            .onErrorReturn { "" }
                            .map { BadgesEntity.create(badge, it) }
                            .toObservable()
                    }) {
                    ListBadgesEntity.create(badges, it.map { entity ->
                        entity as BadgesEntity })
                }
                else -> Observable.just(ListBadgesEntity.create(badges, emptyList()))
            }
        }
        .firstOrError()
        .doOnSuccess { }

    /**
     * Same pipeline for a single series, and it overwrites the same store slot that getBadges
     * fills.
     */
    fun getSeriesBadges(seriesId: String) = graphQLQueryRepository.getListSeriesBadges(seriesId)
        .flatMapObservable { result ->
            val badges = result.listBadges()
            val badgeList = badges.badges()
            when {
                badgeList.isNotEmpty() -> Observable.zip(
                    badgeList.map { badge ->
                        val imagePath = when (badge.is_acquired()) {
                            true -> badge.image()
                            else -> badge.gray_image()
                        }
                        urlRepository.downLoadReelImage(imagePath)
                            .onErrorReturn { "" }
                            .map { BadgesEntity.create(badge, it) }
                            .toObservable()
                    }) {
                    ListBadgesEntity.create(badges, it.map { entity ->
                        entity as BadgesEntity })
                }
                else -> Observable.just(ListBadgesEntity.create(badges, emptyList()))
            }
        }
        .firstOrError()
        .doOnSuccess { store.listBadgesEntity.accept(it.toOptional()) }

    /**
     * Keeps acquired badges whose badges_id is absent from savedBadgeList; for example, acquired
     * ids a and b with saved [a] yield only b.
     */
    fun getNewBadgeList(savedBadgeList: List<String>) = getBadgesNotRenew()
        .map { it.listBadges
            .filter { badge -> badge.is_acquired }
            .filter { badge -> savedBadgeList.none { badge.badges_id == it } }
        }
}
