/*
 * Fetches an image stream for Glide in two asynchronous steps. Amplify Storage first resolves the
 * request's key into a URL, then an OkHttpStreamFetcher downloads that URL and reports to Glide's
 * callback. Both steps share a cancel flag: a cancel that arrives before the URL resolves stops
 * the download from starting and suppresses the failure callback.
 */
package com.bumptech.glide.amplify

import com.amplifyframework.storage.StorageException
import com.amplifyframework.storage.result.StorageGetUrlResult
import com.bumptech.glide.Priority
import com.bumptech.glide.integration.okhttp3.OkHttpStreamFetcher
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.GlideUrl
import java.io.InputStream
import okhttp3.Call

class AmplifyStorageFetcher(
    private val client: Call.Factory,
    private val request: AmplifyStorageRequest,
) : DataFetcher<InputStream> {

    private var okHttpStreamFetcher: OkHttpStreamFetcher? = null
    private var isCancelled = false

    override fun loadData(
        priority: Priority,
        callback: DataFetcher.DataCallback<in InputStream>
    ) {
        request.behavior.getUrl(
            request.key,
            request.options,
            { result -> onSuccessGetUrl(result, priority, callback) },
            { e -> onErrorGetUrl(e, callback) }
        )
    }

    private fun onSuccessGetUrl(
        result: StorageGetUrlResult,
        priority: Priority,
        callback: DataFetcher.DataCallback<in InputStream>,
    ) {
        if (isCancelled) return

        // The inner fetcher is kept so that cleanup and cancel can reach it once it exists; before
        // this point, both do nothing to the network.
        okHttpStreamFetcher = OkHttpStreamFetcher(
            client,
            GlideUrl(result.url)
        ).also { it.loadData(priority, callback) }
    }

    private fun onErrorGetUrl(
        e: StorageException,
        callback: DataFetcher.DataCallback<in InputStream>,
    ) {
        if (isCancelled) return
        callback.onLoadFailed(e)
    }

    override fun cleanup() {
        okHttpStreamFetcher?.cleanup()
    }

    override fun cancel() {
        isCancelled = true
        okHttpStreamFetcher?.cancel()
    }

    override fun getDataClass(): Class<InputStream> = InputStream::class.java
    override fun getDataSource(): DataSource = DataSource.REMOTE
}
