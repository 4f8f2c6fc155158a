/*
 * Declares one Retrofit endpoint, a GET of url_master.json relative to the base URL, whose body
 * arrives as an Observable of UrlsConfigEntity.
 */
package com.lanvalin.official.webapi.apiservice

import com.lanvalin.official.webapi.UrlsConfigEntity

import io.reactivex.Observable

import retrofit2.http.GET

interface UrlsConfigApiService {
    @GET("url_master.json")
    fun fetch(): Observable<UrlsConfigEntity>
}
