/*
 * Sorts failures of an upload to S3 into timeout, Cognito ID fetch, session, upload and
 * incorrect-time cases. All five subclasses only pass an optional message and cause on to
 * Exception, so callers tell them apart by type alone.
 */
package com.lanvalin.official.newx.model

sealed class UpLoadToS3Exception(message: String? = null, cause: Throwable? = null): Exception(message, cause) {
    class TimeoutError(message: String? = null, cause: Throwable? = null) : UpLoadToS3Exception(message, cause)
    class FetchCognitoIdError(message: String? = null, cause: Throwable? = null) : UpLoadToS3Exception(message, cause)
    class SessionError(message: String? = null, cause: Throwable? = null) : UpLoadToS3Exception(message, cause)
    class UploadError(message: String? = null, cause: Throwable? = null) : UpLoadToS3Exception(message, cause)
    class TimeIncorrectError(message: String? = null, cause: Throwable? = null) : UpLoadToS3Exception(message, cause)
}
