/*
 * Resolves an Amplify Storage key to a URL string, delivered once through a Single. No file bytes
 * are fetched here.
 */
package com.lanvalin.official.repository

import com.amplifyframework.core.Amplify
import io.reactivex.Single

class DownLoadReelImageToS3Repository {
    fun downLoadReelImage(s3directory:String):Single<String>{
        return Single.create{ emitter ->
            Amplify.Storage.getUrl(s3directory,
                { storageResult ->
                    run {
                        emitter.onSuccess(storageResult.url.toString())
                    }
                },
                {
                    // Any storage failure reaches subscribers as a plain Exception with no message
                    // or cause.
                    emitter.onError(Exception())
                }
            )
        }
    }
}
