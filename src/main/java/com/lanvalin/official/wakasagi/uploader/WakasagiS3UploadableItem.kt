/*
 * Supplies an S3 upload's content as a stream and the key it is stored under.
 */
package com.lanvalin.official.wakasagi.uploader

import java.io.ByteArrayInputStream
import java.nio.file.Path

interface WakasagiS3UploadableItem {
    fun getInputStreamToUpload(tackleId: String): ByteArrayInputStream

    fun getUploadingDestinationKey(cognitoId: String, tackleId: String): Path
}
