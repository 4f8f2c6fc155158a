package com.lanvalin.official.webapi

import com.lanvalin.official.webapi.apiservice.UrlsConfigApi
import io.reactivex.Observable

object UrlsConfig {

    /**
     * Fetches url_master.json once. A failure is emitted as a failed Result rather than as an
     * error, so subscribers read both outcomes in onNext; callers cache a success in Settings.
     */
    fun loadEntity(): Observable<Result<UrlsConfigEntity>> =
        UrlsConfigApi().service.fetch()
            .map { Result.success(it) }
            .onErrorReturn { Result.failure(it) }
}
