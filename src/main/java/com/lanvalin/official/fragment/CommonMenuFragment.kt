/*
 * Shows a shared navigation menu as a dialog pinned to the screen's top-end corner. When its view
 * is created, it reads the signed-in account from an Amplify Cognito session and user attributes,
 * hides the button for the screen already on display, and wires every button. Most buttons first
 * return to TopActivity and then start their target screen on top of it. The account name and
 * layout visibility live in companion fields, so each new menu opens with the last known state
 * before the fetch finishes. Sign-out and account removal clear the AmplifyManager flags and the
 * local Cognito identity, then ask TopActivity to resync its login button.
 */
package com.lanvalin.official.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.nfc.NfcManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.amazonaws.amplify.generated.graphql.DeleteUserServiceProfilesMutation
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.AuthUserAttributeKey
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.auth.cognito.exceptions.service.PasswordResetRequiredException
import com.amplifyframework.auth.cognito.result.AWSCognitoAuthSignOutResult
import com.amplifyframework.auth.exceptions.NotAuthorizedException
import com.amplifyframework.auth.exceptions.SignedOutException
import com.amplifyframework.auth.options.AuthSignOutOptions
import com.amplifyframework.auth.result.AuthSessionResult
import com.amplifyframework.core.Action
import com.amplifyframework.core.Amplify
import com.amplifyframework.rx.RxAmplify
import com.apollographql.apollo.GraphQLCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.lanvalin.official.R
import com.lanvalin.official.activity.AuthenticationWebviewActivity
import com.lanvalin.official.activity.LoginActivity
import com.lanvalin.official.activity.ProductActivity
import com.lanvalin.official.activity.ReelErrorActivity
import com.lanvalin.official.activity.ReelReceiveActivity
import com.lanvalin.official.activity.SettingActivity
import com.lanvalin.official.activity.ToolActivity
import com.lanvalin.official.activity.TopActivity
import com.lanvalin.official.activity.WebviewActivity
import com.lanvalin.official.databinding.FragmentCommonMenuBinding
import com.lanvalin.official.newx.NewXManager
import com.lanvalin.official.newx.activity.NewXMaintenanceActivity
import com.lanvalin.official.newx.store.NewXStore
import com.lanvalin.official.repository.GraphQLQueryRepository
import com.lanvalin.official.utils.AmplifyManager
import com.lanvalin.official.utils.AnalyticsHelper
import com.lanvalin.official.utils.ConnectingSystemLauncher
import com.lanvalin.official.utils.MyTackleAppSyncClient
import com.lanvalin.official.utils.ScreenBrightnessManager
import com.lanvalin.official.utils.Settings
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.webapi.request.CognitoFetchHelper
import com.orhanobut.logger.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CommonMenuFragment : DialogFragment() {
    private val connectingSystemLauncher = ConnectingSystemLauncher.instance

    protected val manager: NewXManager = NewXManager.instance

    private var disconnectFromMyTackleDisposable: Disposable? = null
    /**
     * Holds the session-fetch subscription and is disposed in onDestroy, so a pending fetch stops
     * when the fragment is destroyed.
     */
    private val disposable = CompositeDisposable()

    /**
     * Used by the account-edit and web-view buttons to fetch token parameters; its own disposables
     * are cleared in onDestroy.
     */
    internal val cognitoFetchHelper = CognitoFetchHelper()

    private val graphQLQueryRepository: GraphQLQueryRepository by lazy {
        GraphQLQueryRepository(context = requireContext())
    }

    /**
     * END or TOP places the dialog in the top-end corner instead of the default centre.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).also { dialog ->
            dialog.window?.setGravity(Gravity.END or Gravity.TOP)
        }

    private var _binding: FragmentCommonMenuBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView and throws outside that span, so async
     * callbacks read _binding instead.
     */
    private val binding: FragmentCommonMenuBinding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCommonMenuBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs first so the cached account state is drawn at once; the two calls after it need the
        // binding from onCreateView.
        fetchSession()
        hideCurrentButton()
        setupClickListener()
    }

    override fun onResume() {
        super.onResume()
        // While the menu is shown, brightness is kept full and the popup flag is set; onDestroy
        // reverses both.
        ScreenBrightnessManager.fullSettingScreenBrightness(true)
        ScreenBrightnessManager.setShowPopUp(true)
    }

    override fun onDestroy() {
        disposable.dispose()
        cognitoFetchHelper.clearDisposable()
        ScreenBrightnessManager.delaySwitchShouldKeepBrightnessAndFull()
        ScreenBrightnessManager.setShowPopUp(false)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped to avoid holding destroyed
        // views.
        _binding = null
    }

    /**
     * Writes the companion cache before drawing, so a later menu instance starts from these values
     * even when this view is already gone. With no arguments, it hides the account row and the
     * remove button and clears the name. Drawing is posted to the UI thread because callers run on
     * Amplify and coroutine threads. With no activity, only the cache changes.
     */
    private fun updateAccountLayout(visibility: Int = View.GONE, name: String = "") {
        accountLayoutVisibility = visibility
        accountName = name

        // UIスレッドでUI操作を行う
        activity?.runOnUiThread {
            // The view may be destroyed between posting and running, so a null binding skips the
            // drawing.
            val binding = _binding ?: return@runOnUiThread
            binding.accountNameTextView.text = accountName
            binding.accountLayout.visibility = accountLayoutVisibility
            binding.removeAccountButton.visibility = accountLayoutVisibility
        }
    }

    /**
     * Offline, or after an earlier fetch timed out, no network call is made and the row follows
     * AmplifyManager.loginFlag. Otherwise the cached state is shown first, and then the session is
     * fetched with a timeout.
     */
    private fun fetchSession() {
        if (!Utils.isNetworkAvailable(context) || AmplifyManager.timeout) {
            accountLayoutVisibility = if (AmplifyManager.loginFlag) View.VISIBLE else View.GONE

            if (AmplifyManager.loginFlag) {
                // If menuAccountName was never stored, the name falls back to the companion cache,
                // for example an empty string on a fresh process.
                updateAccountLayout(accountLayoutVisibility, name = AmplifyManager.menuAccountName ?: accountName)
            } else {
                updateAccountLayout()
            }
        } else {
            updateAccountLayout(accountLayoutVisibility, name = accountName)

            RxAmplify.Auth.fetchAuthSession()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(AmplifyManager.timeoutInterval, TimeUnit.MILLISECONDS)
                .subscribeBy(
                    onError = {
                        if (it is TimeoutException) {
                            // Once set, every later fetchSession takes the offline branch. In this
                            // class only sign-out and account removal reset it.
                            AmplifyManager.timeout = true
                        }
                        updateAccountLayout()
                    },

                    onSuccess = {
                        val session = it as AWSCognitoAuthSession
                        when (session.identityIdResult.type) {
                            // Only a successful identity-id result goes on to read attributes. Any
                            // other result type hides the account row through the else branch.
                            AuthSessionResult.Type.SUCCESS -> {
                                // A timeout flag set by another fetch makes this path trust
                                // loginFlag and skip the attribute request.
                                if (AmplifyManager.timeout) {
                                    accountLayoutVisibility = if (AmplifyManager.loginFlag) View.VISIBLE else View.GONE

                                    if (AmplifyManager.loginFlag) {
                                        updateAccountLayout(accountLayoutVisibility, name = accountName)
                                    } else {
                                        updateAccountLayout()
                                    }
                                } else {
                                    // The success callback builds the name from the family and
                                    // given name attributes. A missing attribute becomes an empty
                                    // string, so with neither present the name is " 様".
                                    Amplify.Auth.fetchUserAttributes({
                                        val lastName = (it.firstOrNull { it.key == AuthUserAttributeKey.familyName() }?.value
                                            ?: "")
                                        val firstName = (it.firstOrNull { it.key == AuthUserAttributeKey.givenName() }?.value
                                            ?: "")
                                        // For example, familyName "Sato" and givenName "Ken" give
                                        // "Sato Ken 様".
                                        accountName = "$lastName $firstName 様"
                                        updateAccountLayout(View.VISIBLE, accountName)

                                        // Stores the name in AmplifyManager so the offline branch
                                        // above can show it.
                                        AmplifyManager.updateMenuAccountName(accountName)
                                    },
                                        { error ->
                                            when (error) {
                                                is NotAuthorizedException,
                                                is PasswordResetRequiredException,
                                                is SignedOutException -> {
                                                    // AWSのトークンが不正なのでコールドログイン
                                                    if (isAdded) signOut()
                                                }

                                                else -> {}
                                            }
                                        })
                                }
                            }

                            else -> {
                                updateAccountLayout()
                            }
                        }
                    }
                ).addTo(disposable)
        }
    }

    /**
     * Without a connection, only the local sign-out runs. With one, a global sign-out invalidates
     * tokens on every device. Each branch updates the layout and then, on the main dispatcher,
     * resyncs TopActivity and calls onComplete. Callers' follow-up steps therefore run even when
     * sign-out does not fully succeed. The login flags are reset only on complete or partial
     * results.
     */
    private fun signOut(onComplete: (() -> Unit)? = null) {
        // isConnected only checks that the active network has capabilities, so airplane mode takes
        // this local path.
        if (!isConnected(requireContext())) {
            Amplify.Auth.signOut { signOutResult ->
                when (signOutResult) {
                    is AWSCognitoAuthSignOutResult.CompleteSignOut -> {
                        // Sign Out completed fully and without errors.
                        AmplifyManager.loginFlag = false
                        AmplifyManager.timeout = false

                        // Clears the stored identity so later fetches do not reuse the signed-out
                        // user's id.
                        CognitoFetchHelper.setLocalCognitoIdentity(cognitoId = null)

                        updateAccountLayout()

                        // Switches to the main dispatcher before touching the activity or running
                        // the caller's follow-up.
                        CoroutineScope(Dispatchers.Main).launch {
                            (activity as? TopActivity)?.syncLoginButtonVisibilityWithLoginState()

                            onComplete?.invoke()
                        }
                    }

                    is AWSCognitoAuthSignOutResult.PartialSignOut -> {
                        // Sign Out completed with some errors. User is signed out of the device.
                        AmplifyManager.loginFlag = false
                        AmplifyManager.timeout = false

                        CognitoFetchHelper.setLocalCognitoIdentity(cognitoId = null)
                        updateAccountLayout()

                        CoroutineScope(Dispatchers.Main).launch {
                            (activity as? TopActivity)?.syncLoginButtonVisibilityWithLoginState()

                            onComplete?.invoke()
                        }
                    }

                    else -> {
                        // A failed local sign-out leaves loginFlag and timeout untouched but still
                        // completes the flow.
                        updateAccountLayout()

                        CoroutineScope(Dispatchers.Main).launch {
                            (activity as? TopActivity)?.syncLoginButtonVisibilityWithLoginState()

                            onComplete?.invoke()
                        }
                    }
                }
            }
        } else {
            // オンライン時はグローバルサインアウトする
            val options = AuthSignOutOptions.builder()
                .globalSignOut(true)
                .build()

            // Only a complete global sign-out resets the flags. Partial or failed results just
            // redraw the layout and run onComplete.
            Amplify.Auth.signOut(options) { result ->
                if (result is AWSCognitoAuthSignOutResult.CompleteSignOut) {
                    AmplifyManager.loginFlag = false
                    AmplifyManager.timeout = false

                    CognitoFetchHelper.setLocalCognitoIdentity(cognitoId = null)

                    updateAccountLayout()

                    CoroutineScope(Dispatchers.Main).launch {
                        (activity as? TopActivity)?.syncLoginButtonVisibilityWithLoginState()

                        onComplete?.invoke()
                    }
                } else {
                    updateAccountLayout()

                    CoroutineScope(Dispatchers.Main).launch {
                        (activity as? TopActivity)?.syncLoginButtonVisibilityWithLoginState()

                        onComplete?.invoke()
                    }
                }
            } // end of signOut
        }
    }

    /**
     * Account removal runs in a fixed order. First the DeleteUserServiceProfiles mutation runs,
     * then the Cognito user is deleted from onResponse. A response carrying GraphQL errors shows
     * the error dialog instead of moving on to deleteUser.
     */
    private fun removeAccount() {
        // A new AppSync client is built for each call; the mutation takes no input fields.
        val call = MyTackleAppSyncClient(requireContext()).client()
            .mutate(DeleteUserServiceProfilesMutation.builder().build())

        Logger.d("start removeAccount")

        call.enqueue(object : GraphQLCall.Callback<DeleteUserServiceProfilesMutation.Data>() {
            // A transport failure shows the retry dialog with the exception message. The dialog is
            // posted to the UI thread because the callback does not run on it.
            override fun onFailure(e: ApolloException) {
                Logger.e("removeAccount", "GraphQL Mutation failed", e)
                ThreadUtils.runOnUiThread {
                    AlertDialog.Builder(requireContext())
                        .setTitle("エラー")
                        .setMessage("申し訳ございませんが、もう一度退会ボタンを押して下さい。\nエラー詳細: ${e.message}")
                        .setPositiveButton("OK") { _, _ ->
                        }
                        .create()
                        .show()
                }
            }

            override fun onResponse(response: Response<DeleteUserServiceProfilesMutation.Data>) {
                if (response.hasErrors()) {
                    Logger.e("removeAccount", "GraphQL Mutation returned errors")
                    ThreadUtils.runOnUiThread {
                        AlertDialog.Builder(requireContext())
                            .setTitle("エラー")
                            .setMessage("申し訳ございませんが、もう一度退会ボタンを押して下さい。")
                            .setPositiveButton("OK") { _, _ ->
                            }
                            .create()
                            .show()
                    }
                    return
                }
                // Deleting the Cognito user is reached only after a mutation response without
                // errors. On success, the flags, the local identity and the companion cache are
                // reset, and the app returns to top.
                Amplify.Auth.deleteUser(Action {
                    AmplifyManager.loginFlag = false
                    AmplifyManager.timeout = false

                    CognitoFetchHelper.setLocalCognitoIdentity(cognitoId = null)

                    // INFO
                    // きれいにするため全てリセット
                    accountName = ""
                    accountLayoutVisibility = View.GONE

                    CoroutineScope(Dispatchers.Main).launch {
                        (activity as? TopActivity)?.syncLoginButtonVisibilityWithLoginState()

                        backToTop()
                    }

                }) { e ->
                    Logger.e("removeAccount", "Amplify.Auth.deleteUser failed", e)
                    // A failed deletion shows the same retry dialog with the error message, and
                    // the login flags stay set.
                    ThreadUtils.runOnUiThread {
                        AlertDialog.Builder(requireContext())
                            .setTitle("エラー")
                            .setMessage("申し訳ございませんが、もう一度退会ボタンを押して下さい。\nエラー詳細: ${e.message}")
                            .setPositiveButton("OK") { _, _ ->
                            }
                            .create()
                            .show()
                    }
                }
            }
        })
    }

    /**
     * Returns true only when the device has an NFC adapter and it is switched on. Devices without
     * NFC report a null adapter.
     */
    private fun checkNfcAvailability(): Boolean {
        val manager = requireContext().getSystemService(Context.NFC_SERVICE) as NfcManager
        val adapter = manager.defaultAdapter

        return (adapter != null && adapter.isEnabled)
    }

    /**
     * Treats any active network that reports capabilities as connected, without checking that it
     * reaches the internet. With no active network, the capabilities are null and the result is
     * false.
     */
    fun isConnected(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork
        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
        return networkCapabilities != null
    }

    private fun hideCurrentButton() {
        // Each button is hidden while its own activity hosts the menu, so it cannot reopen the
        // current screen.
        binding.productButton.isVisible = activity !is ProductActivity
        binding.toolButton.isVisible = activity !is ToolActivity
        binding.topButton.isVisible = activity !is TopActivity
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses the existing TopActivity and finishes the activities above
     * it. Callers start their target after this call so the target sits above top.
     */
    internal fun backToTop() {
        dialog?.dismiss()
        Intent(requireContext(), TopActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }.run(::startActivity)
    }

    private fun setupClickListener() {
        /** 閉じる */
        binding.closeButton.setOnClickListener {
            dialog?.dismiss()
        }
        /** アカウント編集 */
        binding.editAccountButton.setOnClickListener {
            // The token fetch runs off the main thread. Both outcomes switch back to main and stop
            // if the fragment is no longer added.
            CoroutineScope(Dispatchers.IO).launch {
                runCatching {
                    cognitoFetchHelper.fetchCognitoIdentityWithTokens()
                }.onFailure { e ->
                    CoroutineScope(Dispatchers.Main).launch {
                        if (!isAdded) return@launch
                        (e as AuthException).run {
                            // The failure is shown as a dialog titled with the exception message,
                            // with its recovery suggestion as the body.
                            AlertDialog.Builder(requireContext())
                                .setTitle(message)
                                .setMessage(recoverySuggestion)
                                .setPositiveButton("OK") { _, _ -> }
                                .create()
                                .show()
                        }
                    }
                }.onSuccess { params ->
                    CoroutineScope(Dispatchers.Main).launch {
                        if (!isAdded) return@launch
                        val uri = Settings.getUrlsConfigEntity(requireContext())?.editAccountUrl
                            ?.buildUpon()

                        // With no config or no edit URL, nothing happens and the menu stays open.
                        // Otherwise each fetched parameter is appended as a query parameter, for
                        // example two pairs add two parameters.
                        if (uri != null) {
                            backToTop()

                            params.forEach { (key, value) ->
                                uri.appendQueryParameter(key, value)
                            }

                            startActivity(
                                Intent(requireContext(), AuthenticationWebviewActivity::class.java)
                                    .apply {
                                        putExtra("url", uri.toString())
                                    }
                            )
                        }
                    }
                }
            }
        }
        /** ログアウト */
        binding.signOutButton.setOnClickListener {
            // After sign-out finishes, the stored sign-in info and the live login flag are cleared
            // before returning to top.
            signOut {
                requireContext().run {
                    Settings.resetAuthSignInInfo(context = this)
                    Settings.setMReelIsPresentLiveLoginFlag(
                        context = this,
                        isLogin = false
                    )
                }
                backToTop()
            }
        }
        /** みんなの動画 */
        binding.movieButton.setOnClickListener {
            // Opens the shared video page in the in-app web view, titled from resources.
            backToTop()
            Intent(requireContext(), WebviewActivity::class.java)
                .apply {
                    putExtra("url", "https://channel.example/")
                    putExtra("title", getString(R.string.top_video_title))
                }.also(::startActivity)
        }
        /** 製品情報 */
        binding.productButton.setOnClickListener {
            backToTop()
            Intent(requireContext(), ProductActivity::class.java)
                .also(::startActivity)
        }
        /** マイダイワ */
        binding.myLanvalinButton.setOnClickListener { view ->
            view.isEnabled = false
            // The button is disabled at once to block repeated taps and is re-enabled once the
            // fetch result is handled. With no tokens, the user goes to login flagged as coming from
            // MyLanvalin, after returning to top. On success the MyLanvalin web view opens without
            // backToTop, so the menu stays open.
            val context = context
                ?: return@setOnClickListener

            // Both callbacks use the context captured above rather than requireContext. Any fetch
            // failure, not only missing tokens, sends the user to login.
            CoroutineScope(Dispatchers.IO).launch {
                runCatching {
                    cognitoFetchHelper.fetchCognitoIdentityWithTokens()
                }.onFailure { e ->
                    CoroutineScope(Dispatchers.Main).launch {
                        LoginActivity.createIntent(
                            context = context,
                            shouldStartMyLanvalinOnLoggedIn = true
                        ).also { intent ->
                            backToTop()
                            startActivity(intent)

                            view.isEnabled = true
                        }
                    }
                }.onSuccess { params ->
                    CoroutineScope(Dispatchers.Main).launch {
                        // If no intent can be built, nothing starts, but the button is still
                        // re-enabled.
                        WebviewActivity.createIntentForMyLanvalin(
                            context = context,
                            loginParameters = params
                        )
                        ?.also { intent ->
                            startActivity(intent)
                        }
                        view.isEnabled = true
                    }
                }
            }
        }
        /** リールモードへ */
        binding.reelButton.setOnClickListener {
            // The error screen for no connection needs both no network and an empty stored line
            // config. Online with an empty config, or offline with a stored one, moves on to the
            // NFC check.
            val reelLineConfig = Settings.getReelLineConfig(requireContext()).reelLineConfig

            if(!Utils.isNetworkAvailable(requireContext()) && reelLineConfig.isEmpty()){
                val intent = Intent(requireContext(), ReelErrorActivity::class.java)
                intent.putExtra("title", it.context.getString(R.string.reel_error_receive_title))
                intent.putExtra("alert","エラーが発生しました")
                intent.putExtra("message","お使いの端末がインターネットに接続されていません。")
                intent.putExtra("code", "E0004")
                startActivity(intent)
            } else if (!checkNfcAvailability()) {
                val intent = Intent(requireContext(), ReelErrorActivity::class.java)
                intent.putExtra("title", it.context.getString(R.string.reel_error_receive_title))
                intent.putExtra("alert","エラーが発生しました")
                intent.putExtra("message","お使いのスマートフォン端末がNFC非対応であるか、NFC機能がOFFになっている可能性がございます。")
                intent.putExtra("code", "E0002")
                startActivity(intent)
            } else {
                // Only when both checks pass does the menu return to top and open the receive
                // screen.
                backToTop()
                val intent = Intent(requireContext(), ReelReceiveActivity::class.java)
                startActivity(intent)
            }
        }
        /** PRO RElOOKへ/メンテナンス画面 */
        binding.newXButton.setOnClickListener {
            // Returns to top first. A maintenance value of null or false hands over to the
            // connecting-system launcher. True with both a message and a period opens the
            // maintenance screen. True with either one missing stops after returning to top.
            backToTop()

            val store = NewXStore.instance
            context?.let { currentContext ->
                val isOnMaintenance = store.isConnectingMaintenance.value
                if (isOnMaintenance != true) {
                    connectingSystemLauncher.prepareForTransitToConnectingSystem(
                        context = currentContext,
                        fragmentManager = parentFragmentManager
                    )
                    return@setOnClickListener
                }

                val message = store.connectingMaintenanceMessage.value ?: return@setOnClickListener
                val period = store.connectingMaintenancePeriod.value ?: return@setOnClickListener
                val intent = NewXMaintenanceActivity.createIntent(
                    context = currentContext,
                    title = message,
                    period = period
                )

                startActivity(intent)
            }
        }
        /** ラインライダー */
        binding.toolButton.setOnClickListener {
            backToTop()
            startActivity(
                Intent(requireContext(), ToolActivity::class.java)
            )
            // The screen name is sent after the activity start is requested, with "トップ" as the
            // source screen.
            AnalyticsHelper.Companion.ToolScreen.sendScreenName("トップ")
        }
        /** WALLPAPER */
        binding.wallPaperButton.setOnClickListener {
            // Without a wallpaper URL in the config, nothing happens and the menu stays open.
            Settings.getUrlsConfigEntity(requireContext())
                ?.wallpaperDownloadUrl
                ?.let { uri ->
                    backToTop()
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                    AnalyticsHelper.Companion.WallPaperScreen.sendScreenName("トップ")
                }
        }
        /** アプリケーション設定 */
        binding.settingButton.setOnClickListener {
            backToTop()
            startActivity(
                Intent(requireContext(), SettingActivity::class.java)
            )
            AnalyticsHelper.Companion.AppSettingScreen.sendScreenName("トップ")
        }
        /** TOPへ */
        binding.topButton.setOnClickListener {
            backToTop()
        }

        /** 退会手続き */
        binding.removeAccountButton.setOnClickListener {
            // The negative button runs removeAccount. The positive one signs out, clears the
            // stored sign-in info, returns to top and opens LoginActivity above it.
            AlertDialog.Builder(requireContext())
                .setTitle("MyDAIWA退会手続き")
                .setMessage("下記ボタンを押すと\n退会手続きを実行します。\nお客様の情報は全て削除\nされますが、よろしいでしょうか？")
                .setNegativeButton("退会する") { _, _ ->
                    removeAccount()
                }
                .setPositiveButton("ログイン画面に戻る") { _, _ ->
                    signOut {
                        requireContext().run {
                            Settings.resetAuthSignInInfo(context = this)
                            backToTop()
                            startActivity(LoginActivity.createIntent(this))
                        }
                    }
                }
                .create()
                .show()
        }
    }

    companion object {
        const val NEWX_BACK_TO_TOP_FLAG_NAME = "newx_back_to_top_flag"
        const val NEWX_BACK_TO_TOP_FLAG_VALUE = "newx_back_to_top"

        /**
         * Process-wide cache shared by all menu instances. It lasts across dismissals and is what
         * a new menu draws before its fetch completes.
         */
        private var accountName = ""
        private var accountLayoutVisibility = View.GONE

        fun show(manager: FragmentManager) {
            // Skips showing on a destroyed FragmentManager, since committing a transaction there
            // would throw.
            if (manager.isDestroyed) return
            CommonMenuFragment().show(manager, "CommonMenuFragment")
        }
    }
}
