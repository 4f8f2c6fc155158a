/*
 * Glide model loader that turns each AmplifyStorageRequest into an AmplifyStorageFetcher sharing
 * one OkHttp call factory; the nested Factory supplies it when registered with Glide.
 */
package com.bumptech.glide.amplify

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream
import okhttp3.Call

class AmplifyStorageLoader(
    private val client: Call.Factory,
) : ModelLoader<AmplifyStorageRequest, InputStream> {

    /**
     * The request itself is the source key, so its equals, hashCode and disk-cache key decide
     * which loads Glide treats as the same image.
     */
    override fun buildLoadData(
        model: AmplifyStorageRequest,
        width: Int,
        height: Int,
        options: Options,
    ): ModelLoader.LoadData<InputStream> =
        ModelLoader.LoadData(
            model,
            AmplifyStorageFetcher(client, model)
        )

    override fun handles(model: AmplifyStorageRequest): Boolean = true

    class Factory(private val client: Call.Factory) : ModelLoaderFactory<AmplifyStorageRequest, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): AmplifyStorageLoader =
            AmplifyStorageLoader(client)
        override fun teardown() {
            // Do nothing.
        }
    }
}
