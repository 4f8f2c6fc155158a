package com.lanvalin.official.utils

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.amplify.AmplifyStorageLoader
import com.bumptech.glide.amplify.AmplifyStorageRequest
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream
import okhttp3.OkHttpClient

/**
 * Lets the image library load Amplify Storage keys (loadAmplifyStorageKey): an
 * AmplifyStorageRequest is resolved to its URL and streamed through one shared OkHttp client.
 */
@GlideModule
class LanvalinAppGlideModule : AppGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.prepend(
            AmplifyStorageRequest::class.java,
            InputStream::class.java,
            AmplifyStorageLoader.Factory(OkHttpClient())
        )
    }
}
