/*
 * Sends Firebase Analytics events grouped by screen. Each nested object has a category prefix and
 * builds a Bundle for its own events, and every event goes through the companion's
 * sendFirebaseEventLog. That method runs on an IO coroutine and adds app_id and event_time to the
 * bundle. It then tries to fetch the Cognito identity and logs the event with cognito_id on
 * success, or without it on failure. ERNfc maps the intent's "type" extra to a route name from a
 * string array resource, and for writes it packs the parameters into numbered 100-character
 * values.
 */
package com.lanvalin.official.utils

import android.app.Activity
import android.os.Bundle

import com.lanvalin.official.R
import com.lanvalin.official.webapi.request.CognitoFetchHelper
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.orhanobut.logger.Logger

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import kotlin.jvm.JvmStatic

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AnalyticsHelper {
        /**
         * sendScreenName logs the event "screen" with screen_name set to "category:name", so
         * ProductScreen.sendScreenName("top") sends "製品:top".
         */
        abstract class ScreenEvent(private val screenCategory: String)  {
            fun sendScreenName(screenName: String) {
                val bundle = Bundle()
                bundle.putString("screen_name", "$screenCategory:$screenName")
                sendFirebaseEventLog("screen", bundle)
                Logger.d("screen_name: $screenCategory:$screenName")
            }
        }

        object WallPaperScreen : ScreenEvent("壁紙DL")

        object ProductScreen : ScreenEvent("製品")  {
            @JvmStatic
            fun sendScreenNameForJava(screenName: String) {
                this.sendScreenName(screenName = screenName)
            }

            fun sendEvent(activity: Activity) {
                // Without a "url" extra no event is sent. The URL is cut to its first 100
                // characters, the Firebase limit for a parameter value.
                val callParamUrl = activity.intent.getStringExtra("url") ?: return
                val bundle = Bundle()
                bundle.putString("product_url", callParamUrl.take(100))
                sendFirebaseEventLog("product", bundle)
            }
        }

        object CommonScreen : ScreenEvent("共通")

        object MovieScreen : ScreenEvent("動画") {
            fun sendEvent(movieId: String) {
                val bundle = Bundle()
                bundle.putString("videoID", movieId)

                sendFirebaseEventLog("movie_view", bundle)
            }

            fun sendTagEvent(tag: String, tagType: String) {
                val bundle = Bundle()

                // 1 search_tag
                bundle.putString("search_tag", tag)

                // 2 search_tag_type
                bundle.putString("search_tag_type", tagType)

                sendFirebaseEventLog("movie_tag_search", bundle)
            }
        }

        /**
         * The caller's bundle is sent as it is and is changed later on an IO thread, which adds
         * app_id, event_time and cognito_id, so the caller should not reuse it.
         */
        object NewX : ScreenEvent("コネクティングシステム") {
            fun sendEvent(eventName: String, bundle: Bundle) {
                sendFirebaseEventLog(eventName, bundle)
            }
        }

        object ERScreen : ScreenEvent("電動RS")

        object ToolScreen : ScreenEvent("単位") {
            /**
             * The action defaults to "convert" when only the tab is given.
             */
            fun sendEvent(tabName: String, action: String = "convert") {
                val bundle = Bundle()
                bundle.putString("tool_name", tabName)
                bundle.putString("tool_action", action)
                sendFirebaseEventLog("tool", bundle)
            }
        }

        object AppSettingScreen : ScreenEvent("アプリ設定")

        object ERNfc {
            fun sendEvent(activity: Activity, state: String){
                val bundle = Bundle()

                // 1 nfc_state
                bundle.putString("nfc_state", state)

                // 2 nfc_route
                val routeType = activity.intent.getIntExtra("type", 0)
                // routeArray holds the indices 0..n-1 of the route names, so this check keeps
                // routeType inside the array. With 5 names, type 2 picks the third name and type 7
                // gives "". A missing extra gives 0, the first name.
                val routeArray = Array(activity.resources.getStringArray(R.array.analytics_reel_result_route_alphabet).size) { it }
                val routeString = if (routeArray.indices.contains(routeType)) {
                    activity.resources.getStringArray(R.array.analytics_reel_result_route_alphabet)[routeType]
                } else {
                    ""
                }
                bundle.putString("nfc_route", routeString)

                // 3 error_codeがある場合(Error時)
                val code = activity.intent.getStringExtra("code")
                // nfc_error_code is added only when the intent carries a "code" extra.
                if (code != null) {
                    bundle.putString("nfc_error_code", code)
                }

                sendFirebaseEventLog("er_nfc", bundle)
            }

            fun sendReadEvent() {
                // Carries only the common app_id, event_time and cognito_id parameters.
                sendFirebaseEventLog("er_nfc_read", Bundle())
            }

            fun sendWriteEvent(activity: Activity, param: Map<String, Any>) {
                val bundle = Bundle()

                // 1 ルート名
                val route = activity.intent.getIntExtra("type", 0)
                val routeArray = Array(activity.resources.getStringArray(R.array.analytics_reel_result_route_alphabet).size) { it }
                val routeString = if (routeArray.indices.contains(route)) {
                    activity.resources.getStringArray(R.array.analytics_reel_result_route_alphabet)[route]
                } else {
                    ""
                }

                // 常に送信する項目
                val paramsForWrite = mutableMapOf<String, Any?>().apply {
                    // These common fields come first in the joined string, and the caller's
                    // parameters follow sorted by key, so their order is stable.
                    this["_ReelName"] = Settings.getReelName(activity).reelName
                    this["_SettingTime"] = nowTimeString()
                    this["_UserID"] = Settings.getUuid(LanvalinApplication.instance).uuid
                }

                // 項目情報
                val resultParams = if (routeString == "name") {
                    emptyMap<String, Any>()
                } else {
                    param
                }

                // Entries join as "key=value;", so {a=1, b=2} gives "a=1;b=2;". A caller's key
                // that matches a common one replaces its value. A 250-character string becomes
                // er_<route>_1 and er_<route>_2 with 100 characters each, and er_<route>_3 with
                // 50.
                val params = (paramsForWrite + resultParams.toSortedMap()).convertToStringOfDictionary()
                params.chunked(100).forEachIndexed { index, chunk ->
                    bundle.putString("er_${routeString}_${index+1}", chunk)
                }

                sendFirebaseEventLog("er_nfc_write", bundle)
            }
        }

    companion object {
        // The screens are read both as AnalyticsHelper.X and as AnalyticsHelper.Companion.X.
        val WallPaperScreen get() = AnalyticsHelper.WallPaperScreen
        val ProductScreen get() = AnalyticsHelper.ProductScreen
        val CommonScreen get() = AnalyticsHelper.CommonScreen
        val NewX get() = AnalyticsHelper.NewX
        val ERScreen get() = AnalyticsHelper.ERScreen
        val ToolScreen get() = AnalyticsHelper.ToolScreen
        val AppSettingScreen get() = AnalyticsHelper.AppSettingScreen
        val ERNfc get() = AnalyticsHelper.ERNfc

        /**
         * A single CognitoFetchHelper is shared by every event.
         */
        private val cognitoFetchHelper = CognitoFetchHelper()

        /// Firebase Event Parameterそれぞれに送信することに注意
        private fun sendFirebaseEventLog(event: String, bundle: Bundle) {
            // Each call starts its own coroutine, so the caller returns before the event is
            // logged, and the bundle is changed after the call.
            CoroutineScope(Dispatchers.IO).launch {
                // app_id を全てのイベントにつける
                bundle.putString("app_id", Settings.getUuid(LanvalinApplication.instance).uuid)

                // event_time を全てのイベントにつける（ISO 8601形式, 2023-02-02T11:59:36）
                bundle.putString("event_time", nowTimeString())

                // 0. Cognito情報を取得
                val cognitoIdentityJson = kotlin.runCatching {
                    // runCatching turns any exception from the fetch into a failure, so the event
                    // is still logged, only without cognito_id.
                    cognitoFetchHelper.fetchCognitoIdentityWithTokens()
                }

                // 1. 取得に失敗した場合は cognito_id 無しで送信
                cognitoIdentityJson
                    .onFailure {
                        Firebase.analytics.logEvent(event, bundle)
                    }

                // 2. 取得できた場合は cognito_id を付けて送信
                cognitoIdentityJson
                    .onSuccess {
                        // Only one of the two branches runs, so each event is logged exactly once.
                        bundle.putString("cognito_id", it["cognito_id"])
                        Firebase.analytics.logEvent(event, bundle)
                    }

            }
        }

        /**
         * Uses device local time to the second, with no zone or offset.
         */
        private fun nowTimeString(): String = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").format(LocalDateTime.now())

        private fun Map<String, Any?>.convertToStringOfDictionary(): String {
            // An empty map gives ";" because the postfix is always appended.
            return this.entries.joinToString(separator = ";", prefix = "", postfix = ";")
        }
    }
}
