/*
 * Copies Firebase Remote Config values into the shared NewX store and reacts to fetch failures.
 * setRemoteConfig is the entry point: it configures fetching, activates the latest values, then
 * runs setters that push maintenance state for eight areas, a version string and news into the
 * store, and finally the version check that can raise an update dialog. It also keeps one realtime
 * update listener (held in the companion) that re-activates values and refreshes only the
 * maintenance data and publish flag. All fetch and listener failures follow one rule: a
 * client-side error while offline is tolerated, and anything else opens the network error screen.
 */
package com.lanvalin.official.utils

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.lanvalin.official.R
import com.lanvalin.official.activity.NewXErrorActivity
import com.lanvalin.official.newx.model.NewXErrorViewErrorCode
import com.lanvalin.official.newx.store.NewXStorable
import com.lanvalin.official.newx.store.NewXStore
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.orhanobut.logger.Logger

/**
 * The context is used for string lookups, network checks, showing an AlertDialog and starting
 * activities, so it has to support all four; an Activity does.
 */
class RemoteConfigHelper(private val context: Context) {

    private companion object {
        // The shared instance keeps one realtime listener at a time across helpers.
        var configUpdateRegistration: ConfigUpdateListenerRegistration? = null
    }

    /**
     * Firebase.remoteConfig is the default app's singleton, so every helper instance reads the
     * same activated values.
     */
    private val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig
    private val store: NewXStorable = NewXStore.instance

    /**
     * Each call starts a new fetch and swaps in a new realtime listener; the settings and defaults
     * tasks are started but not awaited before fetchAndActivate.
     */
    fun setRemoteConfig() {
        remoteConfig.setConfigSettingsAsync(
            remoteConfigSettings {
                // Within one hour of the last successful fetch, fetchAndActivate serves the cached
                // values instead of contacting the backend.
                minimumFetchIntervalInSeconds = 3600
            })

        //set in-app defaults
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // The success branch runs the setters in order, and setupdete_flag has to come before
        // fetchForceUpdate because the check reads the version it has just stored.
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                setMaintenanceFlagAndMessage()
                setPublishFlag()
                setupdete_flag()
                setupNews()
                fetchForceUpdate()
            } else {
                // For example, a client exception with network available shows the error screen,
                // the same exception offline only logs a warning so the app continues with cached
                // or default values, and any other exception shows the error screen.
                if (task.exception is FirebaseRemoteConfigClientException) {
                    if (Utils.isNetworkAvailable(context)) {
                        showNetworkFailureErrorView()
                    }else{
                        Logger.w("FirebaseRemoteConfig オフラインとして続ける")
                    }
                } else {
                    showNetworkFailureErrorView()
                }
            }
        }

        // Removing the previous registration before adding a new one keeps repeated calls, from
        // this or another helper, from stacking listeners that would each fetch and show error
        // screens.
        configUpdateRegistration?.remove()
        configUpdateRegistration = remoteConfig.addOnConfigUpdateListener(object: ConfigUpdateListener{
            override fun onUpdate(configUpdate: ConfigUpdate) {
                // The update callback only signals that new values exist, and fetchAndActivate is
                // what makes them visible to the getters; version, news and the update dialog are
                // not refreshed here and keep the values from the initial fetch.
                remoteConfig.fetchAndActivate().addOnCompleteListener{ task ->
                    if (task.isSuccessful) {
                        setMaintenanceFlagAndMessage()
                        setPublishFlag()
                    } else {
                        if (task.exception is FirebaseRemoteConfigClientException) {
                            if (Utils.isNetworkAvailable(context)) {
                                showNetworkFailureErrorView()
                            }else{
                                Logger.w("FirebaseRemoteConfig オフラインとして続ける")
                            }
                        } else {
                            showNetworkFailureErrorView()
                        }
                    }
                }
            }

            // Uses the same offline rule as the fetch callbacks, but returns silently instead of
            // logging.
            override fun onError(error: FirebaseRemoteConfigException) {
                if (error is FirebaseRemoteConfigClientException && !Utils.isNetworkAvailable(context)) {
                    return
                }
                showNetworkFailureErrorView()
            }
        })
    }

    /**
     * Compares the version string in the store with the fixed reference 3.6.2, part by part, and
     * shows the update dialog only when the stored value is strictly higher.
     */
    fun fetchForceUpdate() {
        //初期化 versionを比較する変数
        var currentversion = store.applicationcurrent_version.value ?: ""

        val currentversionArray = currentversion.split(".")
        val previous_currentversionArray = "3.6.2".split(".")

        // Only three-part strings are compared: an empty value splits to one part and "3.7" to
        // two, so both return without a dialog.
        if(currentversionArray.size != 3){
            return
        }

        // A non-numeric part such as "3.x.0" makes toInt throw; the exception is printed and no
        // dialog appears.
        try {
            val current_majorVersion = currentversionArray[0].toInt()
            val current_minorVersion = currentversionArray[1].toInt()
            val current_patchVersion = currentversionArray[2].toInt()
            val previous_current_majorVersion = previous_currentversionArray[0].toInt()
            val previous_current_minorVersion = previous_currentversionArray[1].toInt()
            val previous_current_patchVersion = previous_currentversionArray[2].toInt()

            // Parts are compared as integers, most significant first: "3.6.10" beats 3.6.2 on the
            // patch (10 > 2), "4.0.0" wins on the major, and "3.6.2" itself is not higher, so it
            // shows nothing.
            if (current_majorVersion > previous_current_majorVersion ||
                (current_majorVersion == previous_current_majorVersion && current_minorVersion > previous_current_minorVersion) ||
                (current_majorVersion == previous_current_majorVersion && current_minorVersion == previous_current_minorVersion && current_patchVersion > previous_current_patchVersion)) {
                showForceUpdateDialog()
            }
        } catch (e: Exception) {
            println(e)
        }
    }

    /**
     * The dialog cannot be cancelled, so its single button, which opens the store page, is the
     * only way to close it.
     */
    private fun showForceUpdateDialog() {
        AlertDialog.Builder(context)
            .setTitle("アップデートのお知らせ")
            .setMessage("各種パフォーマンスの改善および新機能を追加しました。安定的にご利用いただくために、最新バージョンへのアップデートをお願いいたします。")
            .setPositiveButton("アップデート") { dialog, _ ->
                showStore()
                // The dialog is dismissed only after the store activity has been started.
                dialog.dismiss()
            }
            .setCancelable(false)
            .create()
            .show()
    }

    private fun showStore() {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("https://play.google.com/store/apps/details?id=com.lanvalin.official")
            // Limiting the intent to the Play Store package keeps a browser from handling the
            // link; if that package is missing, startActivity throws ActivityNotFoundException.
            setPackage("com.android.vending")
        }
        context.startActivity(intent)
    }


    //接続エラー画面に遷移する
    private fun showNetworkFailureErrorView() {
        // A new Exception with no details is wrapped in NetworkFailure; each failure path calls
        // this, so an initial fetch failure and a later listener error each start their own error
        // screen.
        val intent = NewXErrorActivity.createIntent(
            context,
            context.getString(R.string.title_reel_detail),
            NewXErrorViewErrorCode.NetworkFailure(Exception()),
            true
        )

        context.startActivity(intent)
    }

    //メンテナンスの処理
    private fun setMaintenanceFlagAndMessage() {

        // 各タブのメンテナンスとメッセージの取得
        setMaintenanceData(
            "connecting",
            R.string.maintenance_flag_connecting_develop, R.string.maintenance_message_connecting_develop, R.string.maintenance_period_connecting_develop,
            R.string.maintenance_flag_connecting_staging, R.string.maintenance_message_connecting_staging, R.string.maintenance_period_connecting_staging,
            R.string.maintenance_flag_connecting_release, R.string.maintenance_message_connecting_release, R.string.maintenance_period_connecting_release
        )

        setMaintenanceData(
            "movie",
            R.string.maintenance_flag_movie_develop, R.string.maintenance_message_movie_develop, R.string.maintenance_period_movie_develop,
            R.string.maintenance_flag_movie_staging, R.string.maintenance_message_movie_staging, R.string.maintenance_period_movie_staging,
            R.string.maintenance_flag_movie_release, R.string.maintenance_message_movie_release, R.string.maintenance_period_movie_release
        )

        setMaintenanceData(
            "product",
            R.string.maintenance_flag_product_develop, R.string.maintenance_message_product_develop, R.string.maintenance_period_product_develop,
            R.string.maintenance_flag_product_staging, R.string.maintenance_message_product_staging, R.string.maintenance_period_product_staging,
            R.string.maintenance_flag_product_release, R.string.maintenance_message_product_release, R.string.maintenance_period_product_release
        )

        setMaintenanceData(
            "mydaiwa",
            R.string.maintenance_flag_mydaiwa_develop, R.string.maintenance_message_mydaiwa_develop, R.string.maintenance_period_mydaiwa_develop,
            R.string.maintenance_flag_mydaiwa_staging, R.string.maintenance_message_mydaiwa_staging, R.string.maintenance_period_mydaiwa_staging,
            R.string.maintenance_flag_mydaiwa_release, R.string.maintenance_message_mydaiwa_release, R.string.maintenance_period_mydaiwa_release
        )

        setMaintenanceData(
            "electric_reel",
            R.string.maintenance_flag_electric_reel_develop, R.string.maintenance_message_electric_reel_develop, R.string.maintenance_period_electric_reel_develop,
            R.string.maintenance_flag_electric_reel_staging, R.string.maintenance_message_electric_reel_staging, R.string.maintenance_period_electric_reel_staging,
            R.string.maintenance_flag_electric_reel_release, R.string.maintenance_message_electric_reel_release, R.string.maintenance_period_electric_reel_release
        )

        setMaintenanceData(
            "login",
            R.string.maintenance_flag_login_develop, R.string.maintenance_message_login_develop, R.string.maintenance_period_login_develop,
            R.string.maintenance_flag_login_staging, R.string.maintenance_message_login_staging, R.string.maintenance_period_login_staging,
            R.string.maintenance_flag_login_release, R.string.maintenance_message_login_release, R.string.maintenance_period_login_release
        )

        setMaintenanceData(
            "membership",
            R.string.maintenance_flag_membership_develop, R.string.maintenance_message_membership_develop, R.string.maintenance_period_membership_develop,
            R.string.maintenance_flag_membership_staging, R.string.maintenance_message_membership_staging, R.string.maintenance_period_membership_staging,
            R.string.maintenance_flag_membership_release, R.string.maintenance_message_membership_release, R.string.maintenance_period_membership_release
        )

        setMaintenanceData(
            "application",
            R.string.maintenance_flag_application_develop, R.string.maintenance_message_application_develop, R.string.maintenance_period_application_develop,
            R.string.maintenance_flag_application_staging, R.string.maintenance_message_application_staging, R.string.maintenance_period_application_staging,
            R.string.maintenance_flag_application_release, R.string.maintenance_message_application_release, R.string.maintenance_period_application_release
        )
    }

    /**
     * The same call shape serves every area: three remote keys are read, then the type string
     * picks the store fields that receive them.
     */
    private fun setMaintenanceData(
        type: String,
        flagDevelopResId: Int, messageDevelopResId: Int, periodDevelopResId: Int,
        flagStagingResId: Int, messageStagingResId: Int, periodStagingResId: Int,
        flagReleaseResId: Int, messageReleaseResId: Int, periodReleaseResId: Int
    ) {
        // Only the release resource ids are turned into remote keys; each resource string is the
        // name of a Remote Config parameter, not the value itself.
        val flag = remoteConfig.getBoolean(context.getString(flagReleaseResId))
        val message = remoteConfig.getString(context.getString(messageReleaseResId))
        val period = remoteConfig.getString(context.getString(periodReleaseResId))

        // A type string that matches no branch writes nothing to the store.
        when (type) {
            "connecting" -> {
                store.isConnectingMaintenance.accept(flag)
                store.connectingMaintenanceMessage.accept(message)
                store.connectingMaintenancePeriod.accept(period)
            }
            "electric_reel" -> {
                store.isElectricReelMaintenance.accept(flag)
                store.electricReelMaintenanceMessage.accept(message)
                store.electricReelMaintenancePeriod.accept(period)
            }
            "movie" -> {
                store.isMovieMaintenance.accept(flag)
                store.movieMaintenanceMessage.accept(message)
                store.movieMaintenancePeriod.accept(period)
            }
            "login" -> {
                store.isLoginMaintenance.accept(flag)
                store.loginMaintenanceMessage.accept(message)
                store.loginMaintenancePeriod.accept(period)
            }
            "membership" -> {
                store.isMembershipMaintenance.accept(flag)
                store.membershipMaintenanceMessage.accept(message)
                store.membershipMaintenancePeriod.accept(period)
            }
            "mydaiwa" -> {
                // The "mydaiwa" type writes to the myLanvalin store fields.
                store.isMyLanvalinMaintenance.accept(flag)
                store.myLanvalinMaintenanceMessage.accept(message)
                store.myLanvalinMaintenancePeriod.accept(period)
            }
            "product" -> {
                store.isProductMaintenance.accept(flag)
                store.productMaintenanceMessage.accept(message)
                store.productMaintenancePeriod.accept(period)
            }
            "application" -> {
                store.isApplicationMaintenance.accept(flag)
                store.applicationMaintenanceMessage.accept(message)
                store.applicationMaintenancePeriod.accept(period)
            }
        }
    }

    private fun setPublishFlag() {
        // Called after every successful activation with a constant true, so the store never
        // receives false from here.
        store.imz100Presenter.accept(true)
    }

    private fun setupdete_flag() {
        // Passes the raw remote string to the store without checking its format; fetchForceUpdate
        // does the parsing later.
        val value = remoteConfig.getString("current_version_release")
        store.applicationcurrent_version.accept(value)
    }

    // ニュース
    private fun setupNews() {
        val value = remoteConfig.getString("news_release")
        // The news value is forwarded unparsed.
        store.newsString.accept(value)
    }
}
