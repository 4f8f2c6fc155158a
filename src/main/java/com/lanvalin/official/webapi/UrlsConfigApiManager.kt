package com.lanvalin.official.webapi

import com.lanvalin.official.R
import com.lanvalin.official.utils.LanvalinApplication
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit service of type T against the URL master's base URL (string resource
 * urls_config_base_url). Calls run on the io scheduler, so subscribers need not choose one.
 */
abstract class UrlsConfigApiManager<T>(serviceClass: Class<T>) {

    val service: T = Retrofit.Builder()
        .baseUrl(LanvalinApplication.instance.getString(R.string.urls_config_base_url))
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
        .build()
        .create(serviceClass)
}
