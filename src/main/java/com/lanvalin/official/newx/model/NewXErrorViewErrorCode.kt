/*
 * Turns failures from the cloud API, the BLE link and JSON parsing into the error code and
 * localized message that the error view shows. Each nested case fills in the same pair, a code
 * such as "E003" and text read from string resources, through getErrorCodeAndMessage. The
 * companion builders choose the case from the exception's type, and some paths also call
 * AmplifyManager.setTimeout(true), which is state shared outside this class. Stateless cases are
 * singleton objects with no cause, while the classes keep the original exception as their cause.
 */
package com.lanvalin.official.newx.model

import android.content.res.Resources
import com.amazonaws.mobileconnectors.appsync.GraphQLAPIException
import com.amplifyframework.api.ApiException
import com.lanvalin.official.R
import com.lanvalin.official.newx.model.entity.NewXJsonElementDecodingException
import com.lanvalin.official.utils.AmplifyManager
import com.google.gson.JsonSyntaxException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import javax.net.ssl.SSLHandshakeException

/**
 * 【NewXとの通信時に起きたエラーに対しErrorViewに伝えるエラーコード／メッセージを示す】
 */
abstract class NewXErrorViewErrorCode(cause: Throwable? = null) : Throwable(cause) {
    /**
     * Value handed to the error view; errorCode is null only for ReceivingCastingDataFromTackle,
     * which shows a message with no code.
     */
    data class ErrorCodeAndMessage(
        val errorCode: String?,
        val message: String
    )

    /**
     * Takes Resources so the text is looked up at display time in the device's current locale
     * rather than stored in the exception.
     */
    abstract fun getErrorCodeAndMessage(resources: Resources): ErrorCodeAndMessage

    /**
     * E001 : NewXとの通信に接続されていない際に発生するエラー
     */
    object NotConnectedToTackle : NewXErrorViewErrorCode() {
        override fun getErrorCodeAndMessage(resources: Resources): ErrorCodeAndMessage {
            val errorCode = "E001"
            return ErrorCodeAndMessage(
                errorCode,
                resources.getString(R.string.error_text_e001)
            )
        }
    }

    /**
     * E002 : ネットワークが接続されていない時に発生するエラー
     */
    object NetworkUnavailable : NewXErrorViewErrorCode() {
        override fun getErrorCodeAndMessage(resources: Resources): ErrorCodeAndMessage {
            val errorCode = "E002"
            return ErrorCodeAndMessage(
                errorCode,
                resources.getString(R.string.error_text_e002)
            )
        }
    }

    /**
     * E003 : NewXとの送受信のどちらか、または両方に失敗した時発生するエラー
     */
    class FailedCommunicatingToTackle(
        cause: Throwable?
    ) : NewXErrorViewErrorCode(cause) {
        override fun getErrorCodeAndMessage(resources: Resources): ErrorCodeAndMessage {
            val errorCode = "E003"
            return ErrorCodeAndMessage(
                errorCode,
                resources.getString(R.string.error_text_e003)
            )
        }
    }

    /**
     * E004 : APIに起因しない(ネットワークが異常)通信エラー
     * amplifyにより未分類のエラーもここに含む
     */
    class NetworkFailure(
        cause: Throwable
    ) : NewXErrorViewErrorCode(cause) {
        override fun getErrorCodeAndMessage(resources: Resources): ErrorCodeAndMessage {
            val errorCode = "E004"
            return ErrorCodeAndMessage(
                errorCode,
                resources.getString(R.string.error_text_e004)
            )
        }
    }

    /**
     * E005 : マスター設定取得時に発生するエラー
     */
    class MasterSettingError(
        cause: Throwable
    ) : NewXErrorViewErrorCode(cause) {
        override fun getErrorCodeAndMessage(resources: Resources): ErrorCodeAndMessage {
            val errorCode = "E005"
            return ErrorCodeAndMessage(
                errorCode,
                resources.getString(R.string.error_text_e005)
            )
        }
    }

    /**
     * E009 : 未承認の権利でAPIにアクセスした際に発生するエラー
     */
    class Unauthorized(
        cause: Throwable
    ) : NewXErrorViewErrorCode(cause) {
        override fun getErrorCodeAndMessage(resources: Resources): ErrorCodeAndMessage {
            val errorCode = "E009"
            return ErrorCodeAndMessage(
                errorCode,
                resources.getString(R.string.error_text_e009)
            )
        }
    }

    /**
     * E014 : NewXがビジー状態の際に発生するエラー
     */
    object TackleIsBusy : NewXErrorViewErrorCode() {
        override fun getErrorCodeAndMessage(resources: Resources): ErrorCodeAndMessage {
            val errorCode = "E014"
            return ErrorCodeAndMessage(
                errorCode,
                resources.getString(R.string.error_text_e014)
            )
        }
    }

    /**
     * E013 : 時刻が合っていないことに起因するエラー
     */
    object TimeIncorrectError : NewXErrorViewErrorCode() {
        override fun getErrorCodeAndMessage(resources: Resources): ErrorCodeAndMessage {
            val errorCode = "E013"
            return ErrorCodeAndMessage(
                errorCode,
                resources.getString(R.string.error_text_e013)
            )
        }
    }

    /**
     * E011 : 再接続時の通信に失敗した場合に発生するエラー
     */
    object ReconnectionCommunicationFailure : NewXErrorViewErrorCode() {
        override fun getErrorCodeAndMessage(resources: Resources): ErrorCodeAndMessage {
            val errorCode = "E011"
            return ErrorCodeAndMessage(
                errorCode,
                resources.getString(R.string.error_text_e011)
            )
        }
    }

    /**
     * E012 : NewXからログデータを取得した際にデータのフォーマットに異常があった際に発生するエラー
     */
    class LogDataFormatError(private val tackleName: String) : NewXErrorViewErrorCode() {
        /**
         * The message resource is formatted with tackleName as its argument, so the text names the
         * NewX whose log data failed to parse.
         */
        override fun getErrorCodeAndMessage(resources: Resources): ErrorCodeAndMessage {
            val errorCode = "E012"
            return ErrorCodeAndMessage(
                errorCode,
                resources.getString(R.string.error_text_e012, tackleName)
            )
        }
    }

    /**
     * E016 : 更新を実施するにはNewXの充電が必要な場合に発生するエラー
     */
    object ChargingRequiredForUpdating : NewXErrorViewErrorCode() {
        override fun getErrorCodeAndMessage(resources: Resources): ErrorCodeAndMessage {
            val errorCode = "E016"
            return ErrorCodeAndMessage(
                errorCode,
                resources.getString(R.string.error_text_e016)
            )
        }
    }

    /**
     * E018 : NewXの本体側やMPU/外部ICのエラーにより更新が失敗した場合に発生するエラー
     */
    object MainUnitMpuExternalIcErrorForUpdating : NewXErrorViewErrorCode() {
        override fun getErrorCodeAndMessage(resources: Resources): ErrorCodeAndMessage {
            val errorCode = "E018"
            return ErrorCodeAndMessage(
                errorCode,
                resources.getString(R.string.error_text_e018)
            )
        }
    }

    /**
     * NewXからキャストデータを受信している際に表示するメッセージ(エラーコードなし)
     */
    object ReceivingCastingDataFromTackle : NewXErrorViewErrorCode() {
        override fun getErrorCodeAndMessage(resources: Resources): ErrorCodeAndMessage {
            // A status message rather than a failure, so it returns no code, only text.
            val errorMessage = resources.getString(R.string.error_text_receiving_casting_data_from_tackle)
            return ErrorCodeAndMessage(
                null,
                errorMessage
            )
        }
    }

    /**
     * E021 : 取得したデータのJson形式が異常だった場合に発生する
     */
    class WrongDataFormat(
        cause: Throwable
    ) : NewXErrorViewErrorCode(cause) {
        override fun getErrorCodeAndMessage(resources: Resources): ErrorCodeAndMessage {
            val errorCode = "E021"
            return ErrorCodeAndMessage(
                errorCode,
                resources.getString(R.string.error_text_e004)
            )
        }
    }

    /**
     * E1xx(E101,E102...) : スキャンに失敗した場合に起きるエラー
     */
    class ScanError(
        private val scanCallbackErrorCode: Int
    ) : NewXErrorViewErrorCode() {
        override fun getErrorCodeAndMessage(resources: Resources): ErrorCodeAndMessage {
            // The code is built from the scan callback's integer by adding 100, so 1 gives "E101"
            // and 2 gives "E102"; the message is the same scan-error text for any value.
            val errorCode = "E" + (100 + scanCallbackErrorCode)
            return ErrorCodeAndMessage(
                errorCode,
                resources.getString(R.string.error_text_scan_error)
            )
        }
    }

    /**
     * Builders that pick the error case from a raw exception; buildFrom is the general entry point
     * and sends GraphQLAPIException on to the GraphQL builder.
     */
    companion object {
        /**
         * amplifyからのエラーより、NewXErrorViewErrorCodeを生成する
         * タイムアウトと判断されるエラーだった場合はAmplifyManagerにタイムアウトを設定する
         */
        private fun buildFromApiException(
            apiException: ApiException
        ): NewXErrorViewErrorCode {
            // Branches on the cause of the ApiException, not on the ApiException itself, so the
            // same wrapper can map to four different cases.
            when (apiException.cause) {
                // SSLハンドシェイクの失敗は端末時刻の不一致として扱う
                is SSLHandshakeException -> return TimeIncorrectError
                // 大分類GraphqlAPINonRetryableException
                is ApiException.NonRetryableException -> return Unauthorized(apiException.cause as ApiException.NonRetryableException)
                // ネットワークに接続されていない時に発生
                is UnknownHostException -> return NetworkFailure(apiException)
                // その他はタイムアウトとして扱う
                else -> {
                    // Any cause not matched above, including a null cause, is taken as a timeout:
                    // the shared flag is set before returning E004. UnknownHostException also
                    // returns E004 but leaves the flag unset.
                    AmplifyManager.setTimeout(true)
                    return NetworkFailure(apiException)
                }
            }
        }

        fun buildFromGraphQLAPIException(
            graphQLAPIException: GraphQLAPIException
        ): NewXErrorViewErrorCode {
            // Only OperationFailure carries an inner ApiException to classify; it is unwrapped and
            // passed to buildFromApiException.
            when (graphQLAPIException) {
                is GraphQLAPIException.OperationFailure -> return buildFromApiException(graphQLAPIException.exception)
                else -> {
                    // Every other GraphQL failure sets the timeout flag and becomes E004, with the
                    // GraphQL exception kept as its cause.
                    AmplifyManager.setTimeout(true)
                    return NetworkFailure(graphQLAPIException)
                }
            }
        }

        fun buildFromNewXBLECommunicationException(newXBLECommunicationException: NewXBLECommunicationException): NewXErrorViewErrorCode {
            // NotConnected maps to E001 and Busy to E014, both singletons. Any other BLE exception
            // becomes E003 and keeps the exception as its cause.
            when (newXBLECommunicationException) {
                is NewXBLECommunicationException.NotConnected -> return NotConnectedToTackle
                is NewXBLECommunicationException.Busy -> return TackleIsBusy
                else -> return FailedCommunicatingToTackle(newXBLECommunicationException)
            }
        }

        /**
         * isMasterProductSettingQueryError changes only the two JSON-parsing branches; with the
         * default false a parse failure gives E021, and with true it gives E005. For example, a
         * JsonSyntaxException from the master settings query yields MasterSettingError.
         */
        fun buildFrom(
            throwable: Throwable,
            isMasterProductSettingQueryError: Boolean = false
        ): NewXErrorViewErrorCode {
            when (throwable) {
                is GraphQLAPIException -> return buildFromGraphQLAPIException(throwable)
                is NewXJsonElementDecodingException -> {
                    // The same exception maps to E005 or E021 depending only on the caller's flag;
                    // the exception is kept as the cause either way.
                    if (isMasterProductSettingQueryError) {
                        return MasterSettingError(throwable)
                    } else {
                        return WrongDataFormat(throwable)
                    }
                }
                is JsonSyntaxException -> {
                    // Handled the same way as the decoding exception above, so Gson syntax errors
                    // and entity decoding errors reach the user as the same code.
                    if (isMasterProductSettingQueryError) {
                        return MasterSettingError(throwable)
                    } else {
                        return WrongDataFormat(throwable)
                    }
                }
                is TimeoutException -> {
                    // A TimeoutException sets the shared timeout flag before becoming E004. The
                    // else branch below also returns E004 but does not touch the flag.
                    AmplifyManager.setTimeout(true)
                    return NetworkFailure(throwable)
                }
                else -> return NetworkFailure(throwable)
            }
        }
    }
}
