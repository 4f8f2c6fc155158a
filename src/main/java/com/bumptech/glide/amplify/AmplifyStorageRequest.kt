/*
 * Describes an image held in Amplify Storage and serves as Glide's cache key for it.
 */
package com.bumptech.glide.amplify

import com.amplifyframework.storage.StorageAccessLevel
import com.amplifyframework.storage.StorageCategoryBehavior
import com.amplifyframework.storage.options.StorageGetUrlOptions
import com.bumptech.glide.load.Key
import java.security.MessageDigest

class AmplifyStorageRequest(
    val key: String,
    val behavior: StorageCategoryBehavior,
    val options: StorageGetUrlOptions = StorageGetUrlOptions.defaultInstance(),
) : Key {

    /**
     * Built once on first use as access level, a slash, then the key, with a null level counted as
     * PUBLIC. For example, key a.png with no level gives PUBLIC/a.png.
     */
    private val cacheKeyBytes: ByteArray by lazy {
        val level = options.accessLevel ?: StorageAccessLevel.PUBLIC
        "${level.name}/$key".toByteArray(
            charset = Key.CHARSET
        )
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(cacheKeyBytes)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AmplifyStorageRequest) return false
        // Equality ignores behavior and the other options, so two requests with the same level and
        // key are equal.
        return cacheKeyBytes.contentEquals(other.cacheKeyBytes)
    }

    override fun hashCode(): Int = cacheKeyBytes.contentHashCode()
}
