/*
 * Binds UrlsConfigApiService to UrlsConfigApiManager through its type argument and Java class.
 */
package com.lanvalin.official.webapi.apiservice

import com.lanvalin.official.webapi.UrlsConfigApiManager

class UrlsConfigApi : UrlsConfigApiManager<UrlsConfigApiService>(UrlsConfigApiService::class.java) {
}
