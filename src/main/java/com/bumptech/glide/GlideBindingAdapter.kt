/*
 * Data-binding adapters that let layouts load images through Glide, either from a plain URL or
 * from an Amplify Storage key wrapped in AmplifyStorageRequest.
 */
package com.bumptech.glide

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.amplifyframework.core.Amplify
import com.bumptech.glide.amplify.AmplifyStorageRequest
import com.lanvalin.official.R

@BindingAdapter("glide_imageUrl")
fun ImageView.loadImageUrl(imageUrl: String?) {
    Glide.with(this)
        .load(imageUrl)
        .into(this)
}

@BindingAdapter("glide_amplifyStorageKey")
fun ImageView.loadAmplifyStorageKey(key: String?) {
    // A null key becomes a null model, so no storage lookup starts.
    val request = key?.let {
        AmplifyStorageRequest(it, Amplify.Storage)
    }
    Glide.with(this)
        .load(request)
        .error(R.drawable.no_image)
        .into(this)
}
