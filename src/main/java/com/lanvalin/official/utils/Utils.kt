/*
 * Gathers app-wide helpers on one companion object: reading the package version name and the first
 * configured locale, testing for a cellular, Wi-Fi or Ethernet network, building a Gson with
 * UIntAdapter, opening this app's system settings page, and mapping local IDs through Settings.
 * Login state comes from combining the shared loginStatus relay with network availability. The
 * synchronous checkLoginOnlineState feeds isLoginOnline, while the deprecated callback overload
 * asks RxAmplify for the auth session and keeps its subscription in the shared
 * CompositeDisposable. Both login checks clear AmplifyManager.loginFlag and the local Cognito
 * identity when the user is found signed out while online.
 */
package com.lanvalin.official.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.core.Consumer
import com.amplifyframework.rx.RxAmplify
import com.lanvalin.official.webapi.request.CognitoFetchHelper
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class Utils {
    companion object{

        /**
         * Last known signed-in flag, starting as false, so checkLoginOnlineState reports a logout
         * state until true is pushed; a BehaviorRelay replays its latest value to new subscribers
         * and never terminates.
         */
        val loginStatus : BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)

        /**
         * Returns an empty string both when the package info has no version name and when the
         * lookup throws NameNotFoundException.
         */
        fun getVersionName(context: Context): String = try {
            context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_META_DATA).versionName ?: ""
        } catch (exception: PackageManager.NameNotFoundException) {
            exception.printStackTrace()
            ""
        }

        /**
         * Takes the highest-priority locale, index 0 of the configuration's locale list.
         */
        fun getCurrentLocale(context: Context) : Locale {
            return context.resources.configuration.locales.get(0)
        }

        fun isNetworkAvailable(context: Context?) : Boolean {
            if (context == null) return false
            val connectivityManager  = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // activeNetwork is null when nothing is connected; capabilities are then null and the
            // method falls through to false.
            val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            if (capabilities != null) {
                // Only these three transports count; a network reporting none of them yields
                // false.
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || capabilities.hasTransport(
                        NetworkCapabilities.TRANSPORT_WIFI
                    ) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)){
                    return true
                }
            }
            return false
        }

        /**
         * Builds a new Gson on every call, including every read of uIntGson.
         */
        fun getUIntGson() : Gson {
            return GsonBuilder()
                .registerTypeAdapter(UInt::class.java, UIntAdapter())
                .create()
        }
        /**
         * Renames the Java getter, which would otherwise be getUIntGson() with the same signature
         * as the function above.
         */
        @get:JvmName("uIntGsonValue")
        val uIntGson: Gson get() = getUIntGson()

        /**
         * FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity context; the package URI
         * selects this app's details page.
         */
        fun presentApplicationDetailsSettings(context: Context){
            val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .setData(Uri.fromParts("package", context.packageName, null))
            context.startActivity(intent)
        }

        @Deprecated("")
        fun checkLoginOnlineState(context: Context, onResponse: Consumer<LoginOnlineState>) {
            // Without a network, or once an earlier fetch has timed out, the answer comes from
            // AmplifyManager.loginFlag without contacting the auth service.
            if (!isNetworkAvailable(context) || AmplifyManager.timeout) {
                if (AmplifyManager.loginFlag) {
                    onResponse.accept(LoginOnlineState.LoginOffline)
                } else {
                    onResponse.accept(LoginOnlineState.LogoutOffline)
                }
            } else {
                // The session is fetched on the io scheduler, delivered on the main thread, and
                // cut off after AmplifyManager.timeoutInterval milliseconds.
                RxAmplify.Auth.fetchAuthSession()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .timeout(AmplifyManager.timeoutInterval, TimeUnit.MILLISECONDS)
                    .subscribeBy(
                        onError = {
                            if (it is TimeoutException){
                                // Setting timeout sends later calls down the offline branch above
                                // without fetching again; any other error reports LogoutOffline.
                                AmplifyManager.timeout = true
                                onResponse.accept(LoginOnlineState.LogoutOnline)
                            }else {
                                onResponse.accept(LoginOnlineState.LogoutOffline)
                            }
                        },
                        onSuccess = { session ->
                            if ((session as AWSCognitoAuthSession).isSignedIn) {
                                // The network is checked again because it may have dropped while
                                // the fetch was pending.
                                if (isNetworkAvailable(context)) {
                                    onResponse.accept(LoginOnlineState.LoginOnline)
                                } else {
                                    onResponse.accept(LoginOnlineState.LoginOffline)
                                }
                            } else {
                                // Signed out while online: the stored login flag and local Cognito
                                // identity are cleared before LogoutOnline is reported.
                                if (isNetworkAvailable(context)) {
                                    //remove a local cognito id
                                    AmplifyManager.loginFlag = false
                                    CognitoFetchHelper.setLocalCognitoIdentity(null)

                                    onResponse.accept(LoginOnlineState.LogoutOnline)
                                } else {
                                    onResponse.accept(LoginOnlineState.LogoutOffline)
                                }
                            }
                        }
                    )
                    .addTo(disposable)
            }
        }

        /**
         * Answers without a network call: relay true with a network gives LoginOnline, true
         * without gives LoginOffline; false with a network clears the login flag and local Cognito
         * identity and gives LogoutOnline, otherwise LogoutOffline.
         */
        fun checkLoginOnlineState(context: Context): LoginOnlineState {
            return if (loginStatus.value == true){
                if (isNetworkAvailable(context)) {
                    LoginOnlineState.LoginOnline
                } else {
                    LoginOnlineState.LoginOffline
                }
            }else{
                if (isNetworkAvailable(context)) {
                    //remove a local cognito id
                    AmplifyManager.loginFlag = false
                    CognitoFetchHelper.setLocalCognitoIdentity(null)

                    LoginOnlineState.LogoutOnline
                } else {
                    LoginOnlineState.LogoutOffline
                }
            }
        }

        /**
         * Goes through the synchronous check, so it shares that check's side effect of clearing
         * the stored login when signed out while online.
         */
        fun isLoginOnline(context: Context): Boolean {
            return checkLoginOnlineState(context) == LoginOnlineState.LoginOnline
        }

        /**
         * Collects the subscriptions made by the deprecated callback check.
         */
        private val disposable: CompositeDisposable = CompositeDisposable()

        /**
         * A null or empty mapping falls back to localId itself, so an unmapped "a1" stays "a1".
         */
        fun getEffectiveId(context: Context, localId: String) : String{
            val key = Settings.getLocalToCloudIDMapping(context, localId)
            return if(key.isNullOrEmpty()) localId else key
        }

        /**
         * Compares after mapping both IDs, so a local ID and the cloud ID it maps to count as
         * equal.
         */
        fun equalsTackleId(context: Context, id1: String, id2: String): Boolean {
            return getEffectiveId(context, id1) == getEffectiveId(context, id2)
        }
    }
}
