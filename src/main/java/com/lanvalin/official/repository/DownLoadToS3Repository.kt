/*
 * Downloads an Amplify Storage object into the app's cache directory and exposes it as an
 * Observable of events. The stream gives Progression events with byte counts, then one Completion
 * holding the local file, and then completes. A storage error ends the stream instead.
 * Observable.create runs its body once per subscriber, so nothing starts until subscription and
 * each subscriber starts its own download.
 */
package com.lanvalin.official.repository

import android.content.Context
import com.amplifyframework.core.Amplify
import com.amplifyframework.core.Consumer
import com.amplifyframework.storage.StorageException
import com.amplifyframework.storage.result.StorageDownloadFileResult
import com.amplifyframework.storage.result.StorageTransferProgress
import com.amplifyframework.storage.s3.options.AWSS3StorageDownloadFileOptions
import io.reactivex.Observable
import java.io.File

class DownLoadToS3Repository(private val context: Context) {
    fun downLoadFirmware(
        key: String,
        serialNumber: String,
    ): Observable<Event> {
        return Observable.create { emitter ->
            val onNext =
                Consumer<StorageTransferProgress> { data ->
                    emitter.onNext(
                        Event.Progression(
                            currentBytes = data.currentBytes,
                            totalBytes = data.totalBytes,
                        ),
                    )
                }
            val onResult =
                Consumer<StorageDownloadFileResult> { data ->
                    emitter.onNext(Event.Completion(file = data.file))
                    // Completion is emitted before onComplete, so the file is the last item
                    // subscribers receive.
                    emitter.onComplete()
                }
            val onError =
                Consumer<StorageException> { error ->
                    emitter.onError(error)
                }
            // The serial number is prefixed with no separator: serial AB12 gives AB12firmware.bin
            // in the cache directory.
            val localFile =
                File(
                    context.cacheDir,
                    "$serialNumber$FIRMWARE_FILENAME",
                )
            val options = AWSS3StorageDownloadFileOptions.defaultInstance()
            val operation =
                Amplify.Storage.downloadFile(
                    key,
                    localFile,
                    options,
                    onNext,
                    onResult,
                    onError,
                )
            // Disposing the subscription cancels the in-flight transfer, so it stops feeding an
            // emitter nobody observes.
            emitter.setCancellable { operation.cancel() }
        }
    }

    sealed interface Event {
        data class Progression(val currentBytes: Long, val totalBytes: Long) : Event

        data class Completion(val file: File) : Event
    }

    companion object {
        const val FIRMWARE_FILENAME = "firmware.bin"
    }
}
