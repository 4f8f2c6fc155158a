/*
 * A sealed exception hierarchy that names each kind of failure an upload can end in, so callers
 * can tell the kinds apart with `is` checks or an exhaustive `when`. Every subclass only passes
 * its optional message and cause up to Exception. isInvalidSystemTimeError groups two of these
 * kinds as possible symptoms of a wrong device clock.
 */
package com.lanvalin.official.mreel.uploader

sealed class MReelS3UploadingError(
    message: String? = null,
    cause: Throwable? = null
) : Exception(message, cause) {

    class FailedToEncode(message: String? = null, cause: Throwable? = null) : MReelS3UploadingError(message, cause)

    class UploaderTimeout(message: String? = null, cause: Throwable? = null) : MReelS3UploadingError(message, cause)

    class FailedToFetchCognitoID(message: String? = null, cause: Throwable? = null) : MReelS3UploadingError(
        message,
        cause
    )

    class UploadForbidden(message: String? = null, cause: Throwable? = null) : MReelS3UploadingError(message, cause)

    class UploadPathError(message: String? = null, cause: Throwable? = null) : MReelS3UploadingError(message, cause)

    class PhoneTimeIncorrect(message: String? = null, cause: Throwable? = null) : MReelS3UploadingError(
        message,
        cause
    )

    class ServerCertificateUntrusted(message: String? = null, cause: Throwable? = null) : MReelS3UploadingError(
        message,
        cause
    )

    class FailedToUpload(message: String? = null, cause: Throwable? = null) : MReelS3UploadingError(message, cause)

    /**
     * True only for UploadForbidden and ServerCertificateUntrusted; PhoneTimeIncorrect and all
     * other kinds give false.
     */
    fun isInvalidSystemTimeError(): Boolean {
        return this is UploadForbidden || this is ServerCertificateUntrusted
    }
}
