/*
 * Sets up process-wide services when the app starts. It exposes the running instance through the
 * companion, installs a silent logger and an RxJava error handler, and registers the Amplify API,
 * auth, logging and S3 plugins. It also reports foreground and background changes to NewXStore.
 * Order matters in onCreate: instance is assigned first, and every plugin is added before
 * Amplify.configure. An AmplifyException is logged and startup goes on without Amplify.
 */
package com.lanvalin.official.utils

import android.app.Application
import android.content.Context
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex

import com.amplifyframework.AmplifyException
import com.amplifyframework.api.aws.AWSApiPlugin
import com.amplifyframework.api.aws.ApiAuthProviders
import com.amplifyframework.api.aws.OkHttpConfigurator
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.core.Amplify
import com.amplifyframework.logging.AndroidLoggingPlugin
import com.amplifyframework.logging.LogLevel
import com.amplifyframework.storage.s3.AWSS3StoragePlugin
import com.lanvalin.official.mreel.database.MReelCrypto
import com.lanvalin.official.newx.store.NewXStore
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy

import io.reactivex.plugins.RxJavaPlugins

import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class LanvalinApplication : Application() {

    companion object {
        /**
         * Unset until onCreate runs, so reading it earlier throws
         * UninitializedPropertyAccessException. The JvmName on the getter keeps it from clashing
         * with getInstance() in JVM signatures.
         */
        @get:JvmName("instanceValue")
        lateinit var instance: LanvalinApplication

        fun getInstance() = instance
    }

    /**
     * SupervisorJob stops one failing child from cancelling its siblings, and children run on the
     * main thread. Nothing here cancels this scope.
     */
    val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onCreate() {
        super.onCreate()
        instance = this
        initLogger()

        // Sends RxJava errors that could not be delivered to Logger instead of the default
        // handling. The adapter added in initLogger rejects every priority.
        RxJavaPlugins.setErrorHandler { throwable ->
            Logger.e("RxJava", "Unhandled RxJava error", throwable)
        }

        try {
            val apiAuthProviders = ApiAuthProviders.builder()
                .cognitoUserPoolsAuthProvider(CustomCognitoUserPoolsAuthProvider())
                .oidcAuthProvider {
                    // The OIDC provider must return a token synchronously, so the callback-based
                    // session fetch is bridged through a future. get() blocks the calling thread
                    // until a callback fires. It yields null when the session has no id token, and
                    // a fetch error surfaces as ExecutionException.
                    val future = CompletableFuture<String?>()
                    Amplify.Auth.fetchAuthSession(
                        {
                            val session = it as AWSCognitoAuthSession
                            future.complete(session.userPoolTokensResult.value?.idToken)
                        },
                        future::completeExceptionally
                    )
                    future.get()
                }
                .build()
            // Gives the configured API client 30 second read, connect and write timeouts.
            val okHttpConfigurator = OkHttpConfigurator {
                it.readTimeout(30, TimeUnit.SECONDS)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)

            }
            val apiPlugin = AWSApiPlugin.builder()
                .apiAuthProviders(apiAuthProviders)
                .configureClient("my-tackle-develop-graphql_api_AMAZON_COGNITO_USER_POOLS", okHttpConfigurator)
                .build()
            Amplify.addPlugin(apiPlugin)
            Amplify.addPlugin(AWSCognitoAuthPlugin())
            Amplify.addPlugin(AndroidLoggingPlugin(LogLevel.VERBOSE))
            Amplify.addPlugin(AWSS3StoragePlugin())
            // Configure reads the configuration for the plugins added above, so any addPlugin call
            // must come before it.
            Amplify.configure(applicationContext)
        } catch (e: AmplifyException) {
            Log.e("LanvalinApp", "Could not initialize Amplify", e)
        }

        // NewX アプリごとの起動/終了監視
        val newXStore = NewXStore.getInstance()
        // Process lifecycle events are used: ON_START when the app's first activity becomes
        // visible and ON_STOP after its last one stops. Each event pushes true or false into
        // newXStore.isForeground.
        ProcessLifecycleOwner.get().lifecycle.addObserver(
            LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_START -> newXStore.isForeground.accept(true)
                    Lifecycle.Event.ON_STOP -> newXStore.isForeground.accept(false)
                    else -> Unit
                }
            }
        )
        // Constructed only for whatever its constructor does, since the instance is not kept.
        MReelCrypto()
    }

    private fun initLogger() {
        Logger.addLogAdapter(
            object
                : AndroidLogAdapter(
                PrettyFormatStrategy.newBuilder().build()
            ) {
                // Because this returns false for every priority, the adapter drops all Logger
                // output.
                override fun isLoggable(priority: Int, tag: String?): Boolean = false
            }
        )
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Runs after super.attachBaseContext and before onCreate, so classes in secondary dex
        // files can load during startup.
        MultiDex.install(this)
    }

}
