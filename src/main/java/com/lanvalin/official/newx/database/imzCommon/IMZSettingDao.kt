/*
 * Reactive storage contract keyed by tackle id: reads emit a Single, and writes finish as a
 * Completable.
 */
package com.lanvalin.official.newx.database.imzCommon

import io.reactivex.Completable
import io.reactivex.Single

interface IMZSettingDao<T> {
    fun get(tackleId: String): Single<T>
    fun insert(entity: T): Completable
    fun update(entity: T): Completable
    fun delete(entity: T): Completable
}
