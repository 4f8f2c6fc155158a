/*
 * TopActivity is the home screen. It sends each button to its destination, or to a maintenance
 * screen when the shared store flags that feature as under maintenance. It keeps the login and
 * member buttons in step with the Amplify auth session, and signs out and back in with the stored
 * credentials when the session has no usable identity. A validated-network callback reruns that
 * check and refreshes the news fragments, and an app-wide maintenance subscription can close the
 * screen. Rx subscriptions collect in one CompositeDisposable, which onDestroy disposes after it
 * unregisters the network callback.
 */
package com.lanvalin.official.activity

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.nfc.NfcManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.auth.cognito.exceptions.service.PasswordResetRequiredException
import com.amplifyframework.auth.cognito.options.AWSCognitoAuthSignInOptions
import com.amplifyframework.auth.cognito.options.AuthFlowType
import com.amplifyframework.auth.exceptions.NotAuthorizedException
import com.amplifyframework.auth.exceptions.SignedOutException
import com.amplifyframework.auth.options.AuthSignOutOptions
import com.amplifyframework.auth.result.AuthSessionResult
import com.amplifyframework.core.Amplify
import com.amplifyframework.rx.RxAmplify
import com.lanvalin.official.R
import com.lanvalin.official.databinding.ActivityTopBinding
import com.lanvalin.official.fragment.CommonMenuFragment
import com.lanvalin.official.fragment.TopNewsFragment
import com.lanvalin.official.mreel.database.MReelCrypto
import com.lanvalin.official.newx.activity.NewXMaintenanceActivity
import com.lanvalin.official.newx.store.NewXStorable
import com.lanvalin.official.newx.store.NewXStore
import com.lanvalin.official.utils.AmplifyManager
import com.lanvalin.official.utils.ConnectingSystemLauncher
import com.lanvalin.official.utils.RemoteConfigHelper
import com.lanvalin.official.utils.Settings
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.webapi.request.CognitoFetchHelper
import com.orhanobut.logger.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TopActivity : BaseActivity() {

    /**
     * Nullable so that onDestroy can clear it; async auth callbacks that arrive later reach the
     * views only through ?. and so skip UI updates.
     */
    private var binding: ActivityTopBinding? = null
    /**
     * Maintenance flags and messages are read from this shared store through .value when a button
     * is clicked, so the state at click time decides where the user goes.
     */
    private val store: NewXStorable = NewXStore.getInstance()
    private var connectingSystemLauncher = ConnectingSystemLauncher.getInstance()
    /**
     * Used by the My Lanvalin button to fetch tokens; onDestroy clears its disposables.
     */
    val cognitoFetchHelper = CognitoFetchHelper()

    /**
     * Subscription を保持する CompositeDisposable
     * Activity の onDestroy でまとめて dispose する
     */
    private val disposable = CompositeDisposable()

    // region onCreate

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be inflated before setupClickListener, which returns without attaching any listener
        // while binding is null.
        binding = ActivityTopBinding.inflate(layoutInflater)

        disableEdgeToEdge()

        setContentView(binding?.root)
        hideBackgroundOfStatusBar()
        supportActionBar?.hide()
        setupClickListener()
        // Registered here and unregistered in onDestroy with the same callback instance, so each
        // creation registers it once.
        registerNetworkCallBack()
        RemoteConfigHelper(this).setRemoteConfig()
        // Subscribed last, so a maintenance emission that finishes the activity arrives after the
        // listeners and the network callback are in place.
        subscribeStore() // Subscription を登録
    }

    // endregion onCreate

    // region onResume

    override fun onResume() {
        super.onResume()
        // Runs each time the screen returns to the foreground, for example after LoginActivity
        // closes, so the buttons reflect any sign-in made there.
        syncLoginButtonVisibilityWithLoginState()
    }

    // endregion onResume

    /**
     * ステータスバーの透過（API30以上）
     */
    private fun hideBackgroundOfStatusBar() {
        // Lets the layout draw behind the status bar; with a transparent bar colour, the top of
        // the content shows through it.
        window.setDecorFitsSystemWindows(false)
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
    }

    /**
     * 強制サインアウト＜＞サインイン
     */
    private fun signOutAndSignIn() {
        // Credentials are stored encrypted and decrypted here; a null result for either one skips
        // the sign-in retry and only signs out.
        val emailString = Settings.getAuthSignInEmail(this)
        val passwordString = Settings.getAuthSignInPassword(this)
        val emailStringDecrypted = MReelCrypto.getInstance().decryptString(emailString)
        val passwordStringDecrypted = MReelCrypto.getInstance().decryptString(passwordString)
        // Shows the logged-out buttons right away, before the async sign-out. The cached login
        // flag and identity are cleared only when a network is available, so offline the earlier
        // loginFlag survives.
        runOnUiThread {
            binding?.loginButton?.visibility = View.VISIBLE
            binding?.layoutMemberButton?.visibility = View.GONE
            binding?.loginButton?.isEnabled = true
            binding?.layoutMemberButton?.isEnabled = true
            if (Utils.isNetworkAvailable(this)) {
                AmplifyManager.loginFlag = false
                CognitoFetchHelper.localCognitoIdentity = null
            }
        }
        if (emailStringDecrypted != null && passwordStringDecrypted != null) {
            // USER_PASSWORD_AUTH sends the user name and password directly to Cognito instead of
            // using the SRP exchange.
            val options = AWSCognitoAuthSignInOptions.builder()
                .authFlowType(AuthFlowType.USER_PASSWORD_AUTH).build()
            // Sign-in starts only from the sign-out completion callback, so the new session is
            // created after the old one is gone and is not removed by that sign-out.
            signOut {
                Logger.d("強制サインアウト 成功")
                Amplify.Auth.signIn(
                    emailStringDecrypted,
                    passwordStringDecrypted,
                    options,
                    { res ->
                        Amplify.Auth.fetchUserAttributes(
                            { _ ->
                                Logger.d("強制サインアウト => サインイン成功")
                                runOnUiThread {
                                    // Publishes the new signed-in state to other subscribers of
                                    // Utils.loginStatus and saves registration flags for later
                                    // launches.
                                    Utils.loginStatus.accept(res.isSignedIn)
                                    AmplifyManager.loginFlag = true
                                    Settings.setMReelIsPresentLiveLoginFlag(this, true)
                                    Settings.setRegistered(this, true)
                                    binding?.loginButton?.visibility = View.GONE
                                    binding?.layoutMemberButton?.visibility = View.VISIBLE
                                    binding?.loginButton?.isEnabled = true
                                    binding?.layoutMemberButton?.isEnabled = true
                                    AmplifyManager.loginFlag = true
                                }
                            },
                            { error ->
                                Logger.d("強制サインアウト => サインイン失敗 $error")
                            },
                        )
                    },
                    { error ->
                        Logger.d("強制サインアウト => サインイン失敗 $error")
                    },
                )
            }
        } else {
            signOut {
                Logger.d("強制サインアウト 成功(サインインなし)")
            }
        }
    }

    /**
     * 認証プロバイダからサインアウト
     */
    private fun signOut(onSignOutComplete: () -> Unit) {
        // When connected, a global sign-out revokes the user's tokens on every device; offline,
        // only the local session is cleared. In both cases the completion runs on the UI thread.
        if (isConnected(this)) {
            val options = AuthSignOutOptions.builder().globalSignOut(true).build()
            Amplify.Auth.signOut(options) { runOnUiThread { onSignOutComplete() } }
        } else {
            Amplify.Auth.signOut { runOnUiThread { onSignOutComplete() } }
        }
    }

    /**
     * Called from onResume and from the network callback. The result is either a direct button
     * update, an attribute check, or a full sign-out and sign-in.
     */
    fun syncLoginButtonVisibilityWithLoginState() {
        RxAmplify.Auth.fetchAuthSession()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .timeout(AmplifyManager.timeoutInterval, TimeUnit.MILLISECONDS)
            .subscribeBy(
                onError = { error ->
                    runOnUiThread {
                        // A null binding means the activity has been destroyed, so the error is
                        // dropped.
                        if (binding == null) {
                            return@runOnUiThread
                        } else if (error is TimeoutException) {
                            // Nothing in this file resets this flag. Once it is set, later
                            // successful checks skip the identity check and fall back to the
                            // cached loginFlag.
                            AmplifyManager.timeout = true
                        } else {
                            signOutAndSignIn()
                        }
                    }
                },
                onSuccess = { authSession ->
                    runOnUiThread {
                        // Buttons stay disabled while the check runs; each path below re-enables
                        // them, through signOutAndSignIn, fetchUserAttributes or the cached-flag
                        // branch.
                        binding?.loginButton?.isEnabled = false
                        binding?.layoutMemberButton?.isEnabled = false
                    }
                    authSession as AWSCognitoAuthSession
                    Utils.loginStatus.accept(authSession.isSignedIn)
                    binding?.let { binding ->
                        if (Utils.isNetworkAvailable(this) && !AmplifyManager.timeout) {
                            // SUCCESS leads to a server check of the tokens; any other result type
                            // triggers a re-sign-in.
                            when (authSession.identityIdResult.type) {
                                AuthSessionResult.Type.SUCCESS -> {
                                    fetchUserAttributes()
                                }

                                else -> {
                                    signOutAndSignIn()
                                }
                            }
                        } else {
                            binding.loginButton.visibility = if (AmplifyManager.loginFlag) View.GONE else View.VISIBLE
                            binding.layoutMemberButton.visibility = if (AmplifyManager.loginFlag) View.VISIBLE else View.GONE
                            binding.loginButton.isEnabled = true
                            binding.layoutMemberButton.isEnabled = true
                        }
                    }
                },
            ).addTo(disposable)
    }

    /**
     * A successful attribute fetch confirms that the session's tokens are accepted, so success
     * switches the buttons to the member state and sets loginFlag.
     */
    private fun fetchUserAttributes() {
        Amplify.Auth.fetchUserAttributes(
            {
                runOnUiThread {
                    binding?.also { binding ->
                        binding.loginButton.visibility = View.GONE
                        binding.layoutMemberButton.visibility = View.VISIBLE
                        binding.loginButton.isEnabled = true
                        binding.layoutMemberButton.isEnabled = true
                        AmplifyManager.loginFlag = true
                    }
                }
            },
            {
                // Only these auth errors force a new sign-in. Any other failure re-enables the
                // buttons and leaves their visibility as it is.
                if (it is NotAuthorizedException || it is PasswordResetRequiredException || it is SignedOutException) {
                    signOutAndSignIn()
                } else {
                    runOnUiThread {
                        binding?.loginButton?.isEnabled = true
                        binding?.layoutMemberButton?.isEnabled = true
                    }
                }
            },
        )
    }

    private fun setupClickListener() {
        // Without a binding there are no views, so no listeners are attached.
        val binding: ActivityTopBinding = this.binding ?: return
        binding.loginButton.setOnClickListener {
            // A null flag counts as not in maintenance. The maintenance screen opens only when
            // both the message and the period are present; otherwise the click does nothing.
            if (store.isLoginMaintenance.value != true) {
                startActivity(LoginActivity.createIntent(this)) // メンバーズログイン画面へ遷移
            } else {
                val message: String = store.loginMaintenanceMessage.value ?: return@setOnClickListener
                val period: String = store.loginMaintenancePeriod.value ?: return@setOnClickListener
                startActivity(NewXMaintenanceActivity.createIntent(this, message, period))
            }
        }
        binding.layoutMemberButton.setOnClickListener {
            if (store.isMembershipMaintenance.value != true) {
                // The membership, settings, video and product buttons have no auth check here and
                // open their screens directly.
                startActivity(Intent(this, DigitalMembershipCardActivity::class.java))
            } else {
                val message: String = store.membershipMaintenanceMessage.value ?: return@setOnClickListener
                val period: String = store.membershipMaintenancePeriod.value ?: return@setOnClickListener
                startActivity(NewXMaintenanceActivity.createIntent(this, message, period))
            }
        }
        binding.settingButton.setOnClickListener {
            CommonMenuFragment.show(supportFragmentManager)
        }
        binding.videoButton.setOnClickListener {
            val intent: Intent = Intent(this, WebviewActivity::class.java)
            // WebviewActivity receives the page address and a localized title as intent extras.
            intent.putExtra("url", "https://videos.example/")
            intent.putExtra("title", getString(R.string.top_video_title))
            startActivity(intent)
        }
        binding.productButton.setOnClickListener {
            startActivity(Intent(this, ProductActivity::class.java))
        }
        binding.myLanvalinButton.setOnClickListener { buttonMyLanvalin ->
            buttonMyLanvalin.isEnabled = false
            // The token fetch runs on the IO dispatcher, and runCatching turns any thrown
            // exception into a failed Result instead of letting it escape the coroutine.
            CoroutineScope(Dispatchers.IO).launch {
                val webTokens = runCatching { cognitoFetchHelper.fetchCognitoIdentityWithTokens() }

                // If no Cognito identity and tokens can be fetched, the login screen opens in its
                // My Lanvalin mode instead of the web page.
                if (webTokens.isFailure) {
                    // Starting the activity and changing the view need the main thread, so the
                    // work switches back to it.
                    CoroutineScope(Dispatchers.Main).launch {
                        startActivity(LoginActivity.createIntent(this@TopActivity, shouldStartMyLanvalinOnLoggedIn = true))
                        buttonMyLanvalin.isEnabled = true
                    }
                }

                if (webTokens.isSuccess) {
                    CoroutineScope(Dispatchers.Main).launch {
                        webTokens.getOrThrow().let {
                            // A null intent means no page is opened, but the button is still
                            // re-enabled.
                            val intent = WebviewActivity.createIntentForMyLanvalin(
                                this@TopActivity,
                                it,
                            )
                            // Navigation happens only when WebviewActivity builds
                            // an intent from the tokens.
                            if (intent != null) {
                                startActivity(intent)
                            }
                            buttonMyLanvalin.isEnabled = true
                        }
                    }
                }
            }
        }
        binding.newXButton.setOnClickListener {
            if (store.isConnectingMaintenance.value != true) {
                // The launcher gets the fragment manager so it can show its own UI before the
                // transition.
                connectingSystemLauncher.prepareForTransitToConnectingSystem(this, supportFragmentManager)
            } else {
                val message: String = store.connectingMaintenanceMessage.value ?: return@setOnClickListener
                val period: String = store.connectingMaintenancePeriod.value ?: return@setOnClickListener
                startActivity(NewXMaintenanceActivity.createIntent(this, message, period))
            }
        }

        binding.reelButton.setOnClickListener {
            // 設定値の取得
            val transmissionSetting = Settings.getReelLineConfig(this).reelLineConfig

            // インターネット非接続かつ、リール設定が保存されていない場合
            if (!Utils.isNetworkAvailable(this) && transmissionSetting.isEmpty()) {
                val intent: Intent = Intent(this, ReelErrorActivity::class.java)
                intent.putExtra("title", "リール情報受信")
                intent.putExtra("alert", "エラーが発生しました")
                intent.putExtra("message", "お使いの端末がインターネットに接続されていません。")
                intent.putExtra("code", "E0004")
                startActivity(intent)
                return@setOnClickListener
            }

            // NFC 非対応または NFC 無効の端末
            if (!checkNfcAvailability()) {
                val intent: Intent = Intent(this, ReelErrorActivity::class.java)
                intent.putExtra("title", "リール情報受信")
                intent.putExtra("alert", "エラーが発生しました")
                intent.putExtra("message", "お使いのスマートフォン端末がNFC非対応であるか、NFC機能がOFFになっている可能性がございます。")
                intent.putExtra("code", "E0002")
                startActivity(intent)
                return@setOnClickListener
            }

            val intent: Intent = Intent(this, ReelReceiveActivity::class.java)
            startActivity(intent)
        }
    }

    private fun registerNetworkCallBack() {
        // Requiring both INTERNET and VALIDATED means onAvailable fires only for networks that the
        // system has confirmed can reach the internet.
        val builder: NetworkRequest.Builder = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)

        val connectivityManager: ConnectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.registerNetworkCallback(builder.build(), networkCallback)
    }

    /**
     * Initialized when the activity object is built, so it already exists when onCreate registers
     * it, and onDestroy unregisters the same instance.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            // The callback runs off the main thread; it is skipped once the activity is finishing,
            // and otherwise moves onto the UI thread.
            if (!isFinishing) {
                runOnUiThread {
                    syncLoginButtonVisibilityWithLoginState()
                    fetchTopNews()
                }
            }
        }
    }

    private fun fetchTopNews() {
        // すべての TopNewsFragment のデータを更新する
        supportFragmentManager.fragments.forEach { frag ->
            (frag as? TopNewsFragment)?.fetch()
        }
    }

    /**
     * NFC の有効性判断
     */
    private fun checkNfcAvailability(): Boolean {
        val nfcManager = getSystemService(NFC_SERVICE) as NfcManager
        // Gives false both when the device has no NFC adapter (null) and when the adapter is
        // turned off.
        return nfcManager.defaultAdapter?.isEnabled == true
    }

    /**
     * 有効なネットワーク接続があるかどうかを確認する
     * @return true: 接続有り, false: 接続なし
     */
    fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, the capabilities are null and the result is false; any active
        // network with capabilities counts as connected.
        val network = manager.activeNetwork
        val capabilities = manager.getNetworkCapabilities(network)
        return capabilities != null
    }

    override fun onDestroy() {
        // Cleared first, so callbacks still in flight see a null binding and skip UI work.
        binding = null
        // 登録済みのネットワークコールバックを解除
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.unregisterNetworkCallback(networkCallback)
        disposable.dispose()
        // Also releases the subscriptions held by the Cognito helper used for My Lanvalin.
        cognitoFetchHelper.clearDisposable()
        super.onDestroy()
    }

    /**
     * store を購読し、アプリ全体に影響するメンテナンス状態を監視する
     */
    private fun subscribeStore() {
        // Only true emissions pass the filter. Each one opens the maintenance screen without a
        // back button and finishes this activity, but it does nothing if the message or the period
        // is missing.
        store.isApplicationMaintenance
            .filter { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    val message: String = store.applicationMaintenanceMessage.value ?: return@subscribeBy
                    val period: String = store.applicationMaintenancePeriod.value ?: return@subscribeBy
                    startActivity(NewXMaintenanceActivity.createIntent(this, message, period, showBackButton = false))
                    finish()
                },
            )
            .addTo(disposable)
    }
}
