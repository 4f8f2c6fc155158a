/*
 * Runs the sign-in screen: it checks an email and password pair, signs in through Amplify's
 * Cognito auth with the USER_PASSWORD_AUTH flow, and then sends the user on to the next screen. On
 * success it saves the encrypted credentials and fetches the user attributes. From there it may
 * open a web account-edit page (when the familyName attribute is empty), a My-Lanvalin web page,
 * or, once MReelManager has cleared other users' local data and synced tackles, NewXActivity or
 * TopActivity. A loading dialog tagged LOGIN_ACTIVITY_TAG is shown on submit and dismissed on each
 * completion path, and each failure branch re-enables the submit button. A store subscription
 * sends the user to the maintenance screen whenever the login-maintenance flag turns true, and
 * onDestroy releases the subscriptions and the binding.
 */
package com.lanvalin.official.activity

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.Patterns
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.AuthUserAttributeKey
import com.amplifyframework.auth.cognito.options.AWSCognitoAuthSignInOptions
import com.amplifyframework.auth.cognito.options.AuthFlowType
import com.amplifyframework.auth.result.AuthSignInResult
import com.amplifyframework.core.Amplify
import com.lanvalin.official.R
import com.lanvalin.official.databinding.ActivityLoginBinding
import com.lanvalin.official.fragment.CommonMenuFragment
import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.mreel.database.MReelCrypto
import com.lanvalin.official.newx.activity.NewXMaintenanceActivity
import com.lanvalin.official.newx.fragment.NewXLoadingDialogFragment
import com.lanvalin.official.newx.store.NewXStorable
import com.lanvalin.official.newx.store.NewXStore
import com.lanvalin.official.utils.AmplifyManager
import com.lanvalin.official.utils.AnalyticsHelper
import com.lanvalin.official.utils.Settings
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.webapi.request.CognitoFetchHelper
import com.google.android.material.textfield.TextInputLayout
import com.zalnevex.autobundle.AutoBundle
import com.zalnevex.autobundle.AutoBundleField
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginActivity : BaseActivity() {
    companion object {
        const val LOGIN_ACTIVITY_TAG = "LoginActivityTag"

        /**
         * Builds the intent through the generated AutoBundle builder. Both flags default to false
         * and are read back into the fields below by AutoBundle.bind in onCreate.
         */
        fun createIntent(
            context: Context,
            shouldStartNewXActivityOnLoggedIn: Boolean = false,
            shouldStartMyLanvalinOnLoggedIn: Boolean = false,
        ): Intent {
            return LoginActivityAutoBundle.builder()
                .shouldStartNewXActivityOnLoggedIn(shouldStartNewXActivityOnLoggedIn)
                .shouldStartMyLanvalinOnLoggedIn(shouldStartMyLanvalinOnLoggedIn).build(context)
        }
    }

    /**
     * Nullable so onDestroy can drop the views. Reading binding after that throws, so the
     * asynchronous sign-in callbacks use _binding?. to re-enable the button.
     */
    private var _binding: ActivityLoginBinding? = null
    private val binding get() = _binding!!

    /**
     * Filled from the intent extras by AutoBundle.bind and optional, so a missing extra leaves it
     * false. When true, a completed login goes to NewXActivity instead of TopActivity.
     */
    @AutoBundleField(required = false)
    var shouldStartNewXActivityOnLoggedIn: Boolean = false

    /**
     * When true, a successful login opens the My-Lanvalin web page and the normal activity switch
     * at the end of the sync is skipped.
     */
    @AutoBundleField(required = false)
    var shouldStartMyLanvalinOnLoggedIn: Boolean = false

    /**
     * Shared singleton store. Only the login-maintenance flag, message and period are read here.
     */
    private val store: NewXStorable = NewXStore.instance

    /**
     * Holds the store subscription made in subscribeStore so onDestroy can dispose of it.
     */
    private val disposable = CompositeDisposable()

    /**
     * Fetches the identity tokens that are passed to the account-edit and My-Lanvalin web pages.
     * Its own disposables are cleared in onDestroy.
     */
    private val cognitoFetchHelper = CognitoFetchHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before any click callback reads the two flags. Both flags are only read inside
        // listeners, which fire after this call.
        AutoBundle.bind(this)
        // Subscribes before the URL configuration check, so the maintenance redirect still works
        // when the offline alert is shown below.
        subscribeStore()
        val connectivityManager =
            getSystemService(ConnectivityManager::class.java)
        val urlsConfigEntity = Settings.getUrlsConfigEntity(this)
        // Without the URL configuration, the sign-up, reset and edit links have nothing to open.
        // The alert sends the user to TopActivity, and the early return leaves every listener
        // below unattached.
        if (urlsConfigEntity == null) {
            showOfflineAlert()
            return
        }
        // The button stays disabled until a text watcher finds a valid email and a non-blank
        // password.
        binding.isLoginSubmitButtonEnabled = false

        val activity =this
        binding.menuButton.setOnClickListener {
            CommonMenuFragment.show(activity.supportFragmentManager)
        }

        // Reads the configuration again at click time and does nothing when no sign-up URL is set.
        binding.signUpButton.setOnClickListener {
            val urlsConfigEntity = Settings.getUrlsConfigEntity(activity)
            val url = urlsConfigEntity?.signUpUrlString
            if (url != null) {
                val intent = Intent(activity, AuthenticationWebviewActivity::class.java)
                    intent.putExtra("url", url)
                    startActivity(intent)
                }
        }

        // Same pattern as sign-up, but opens the reset-password URL.
        binding.resetPasswordButton.setOnClickListener {
            val urlsConfigEntity = Settings.getUrlsConfigEntity(activity)
            val url = urlsConfigEntity?.resetPasswordUrlString
            if (url != null) {
                val intent = Intent(activity, AuthenticationWebviewActivity::class.java)
                intent.putExtra("url", url)
                startActivity(intent)
            }
        }
        binding.loginSubmitButton.setOnClickListener {
            // Disabled first so repeated taps can't start a second sign-in while one is pending.
            // Each failure branch below turns it back on.
            binding.isLoginSubmitButtonEnabled = false
            NewXLoadingDialogFragment.presentLoadingDialog(
                activity.supportFragmentManager,
                true,
                LOGIN_ACTIVITY_TAG
            )
            activity.hideKeyboard()
            val username = binding.editTextTextEmailAddress.text.toString()
            val password = binding.editTextTextPassword.text.toString()

            // USER_PASSWORD_AUTH sends the password itself in the Cognito auth request instead of
            // using the SRP exchange.
            val options = AWSCognitoAuthSignInOptions.builder().authFlowType(AuthFlowType.USER_PASSWORD_AUTH).build()
            Amplify.Auth.signIn(username, password, options,
                { result: AuthSignInResult ->

                    Utils.loginStatus.accept(result.isSignedIn)

                    if (result.isSignedIn) {
                        // These flags are set before the attributes are fetched, so they stay set
                        // even if fetchUserAttributes fails.
                        AmplifyManager.loginFlag = true
                        Settings.setMReelIsPresentLiveLoginFlag(activity, true)
                        Settings.setRegistered(activity!!, true)
                        // ユーザ情報更新
                        saveUserInfo(username, password)
                        Amplify.Auth.fetchUserAttributes(
                            { attributes ->
                                val userId =
                                    attributes.firstOrNull { it.key == AuthUserAttributeKey.familyName() }?.value
                                        ?: ""
                                // With an empty id, the dialog is dismissed and the account-edit
                                // page opens. The flow still goes on into the data sync below,
                                // where the activity switch is then skipped.
                                if (userId.isEmpty()) {
                                    // 会員情報編集画面を開く
                                    activity.supportFragmentManager.let { manager: FragmentManager ->
                                        NewXLoadingDialogFragment.dismissLoadingDialog(
                                            manager,
                                            LOGIN_ACTIVITY_TAG
                                        )
                                    }
                                    openWebViewMemberEditAccount()
                                }
                                // This check is separate from the one above, so both web pages can
                                // be requested when the id is empty and the flag is set.
                                if (shouldStartMyLanvalinOnLoggedIn) {
                                    // マイ大和を開く
                                    activity.supportFragmentManager.let { manager: FragmentManager ->
                                        NewXLoadingDialogFragment.dismissLoadingDialog(
                                            manager,
                                            LOGIN_ACTIVITY_TAG
                                        )
                                    }

                                    openWebViewMyLanvalin()
                                }
                                // Removes other users' local data first and then syncs tackles.
                                // The next screen is chosen only after both callbacks have run.
                                MReelManager.instance.mrAmplifyRestorationManager.removeOtherUserLocalData {
                                    MReelManager.instance.mrAmplifyRestorationManager.syncTacklesToLocal {

                                        val intent =
                                            if (shouldStartNewXActivityOnLoggedIn) {
                                                NewXActivity.createIntent(this)
                                            } else {
                                                // CLEAR_TOP together with SINGLE_TOP reuses an
                                                // existing TopActivity on the back stack and removes
                                                // the activities above it, so it doesn't stack a new
                                                // copy.
                                                Intent(
                                                    this, TopActivity::class.java
                                                ).setFlags(
                                                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                                )
                                            }

                                        // エンドユーザにスピナーを非表示にすることを伝えます。
                                        activity.supportFragmentManager.let { manager: FragmentManager ->
                                            NewXLoadingDialogFragment.dismissLoadingDialog(
                                                manager,
                                                LOGIN_ACTIVITY_TAG
                                            )
                                        }
                                        // Resets the shared AmplifyManager timeout flag once the
                                        // sync has finished.
                                        AmplifyManager.timeout = false
                                        // Returns only from the sync lambda. The account-edit flow
                                        // already calls backToTop itself.
                                        if (userId.isEmpty()) {
                                            // 会員情報編集画面を開いているため遷移しない
                                            return@syncTacklesToLocal
                                        }

                                        // Activity 遷移
                                        if (!shouldStartMyLanvalinOnLoggedIn) {
                                            // Skipped on the My-Lanvalin path because
                                            // openWebViewMyLanvalin starts its own screen and
                                            // finishes this one.
                                            activity.startActivity(intent)
                                            activity.finish()
                                        }
                                    }
                                }
                            },
                            { error: AuthException ->
                                activity.supportFragmentManager.let { manager: FragmentManager ->
                                    NewXLoadingDialogFragment.dismissLoadingDialog(
                                        manager,
                                        LOGIN_ACTIVITY_TAG
                                    )
                                }
                                Log.e("Amplify: fetchUserAttributes", "====Failed to fetch user attributes====", error)
                                // A failed attribute fetch is reported with the same message
                                // mapping as a failed sign-in.
                                displayToast(failedToSignInMessage(error))
                                // The activity may already be destroyed when this callback
                                // arrives, hence the null-safe binding.
                                _binding?.isLoginSubmitButtonEnabled = true
                            }
                        )

                    } else {
                        // Sign-in returned without an error but isn't complete, for example when
                        // another step is required. A fixed English message is shown.
                        activity.supportFragmentManager.let { manager: FragmentManager ->
                            NewXLoadingDialogFragment.dismissLoadingDialog(
                                manager,
                                LOGIN_ACTIVITY_TAG
                            )
                        }
                        Log.i("AuthQuickstart", "Sign in not complete")
                        displayToast("Sign in not complete")
                        _binding?.isLoginSubmitButtonEnabled = true
                    }
                },
                { error: AuthException ->
                    activity.supportFragmentManager.let { manager: FragmentManager ->
                        NewXLoadingDialogFragment.dismissLoadingDialog(
                            manager,
                            LOGIN_ACTIVITY_TAG
                        )
                    }
                    Log.e("Amplify: signIn", "====Failed to sign in====", error)
                    // Picks the reaction by the exception's simple class name. An unconfirmed user
                    // gets a dialog that leads to the authentication infrastructure login URL, a
                    // required password reset gets a dialog that leads to the reset URL, and
                    // anything else gets a toast.
                    if (error::class.java.simpleName == "UserNotConfirmedException") {
                        displayDialog(failedToSignInMessage(error), activity)
                    } else if (error::class.java.simpleName == "PasswordResetRequiredException") {
                        displayPasswordResetDialog(failedToSignInMessage(error), activity)
                    } else {
                        displayToast(failedToSignInMessage(error))
                    }
                    _binding?.isLoginSubmitButtonEnabled = true
                })
        }
        // Strips every whitespace character from the email as the user types and keeps the cursor
        // close to where it was.
        binding.editTextTextEmailAddress.addTextChangedListener(object : CustomTextWatcher {
            // setText below calls afterTextChanged again. This flag makes that nested call return
            // at once, so the text isn't rewritten in a loop.
            private var isEditing = false
            override fun afterTextChanged(s: Editable?) {
                if (isEditing) return

                isEditing = true

                val selectionStart = binding.editTextTextEmailAddress.selectionStart
                val originalString = s.toString()
                val noSpaceString = originalString.replace("\\s".toRegex(), "")
                if (noSpaceString != originalString) {
                    binding.editTextTextEmailAddress.setText(noSpaceString)
                    val numberOfCharsRemoved = originalString.length - noSpaceString.length
                    val newCursorPosition = (selectionStart - numberOfCharsRemoved).coerceAtLeast(0)
                    binding.editTextTextEmailAddress.setSelection(newCursorPosition)
                }
                // Validation runs after stripping, so it sees the cleaned text. The nested setText
                // call returns before reaching this line.
                binding.isLoginSubmitButtonEnabled = isLoginButtonActivation()

                isEditing = false
            }
        })
        // The password watcher doesn't rewrite the text. It only re-checks whether the button
        // should be enabled.
        binding.editTextTextPassword.addTextChangedListener(object: CustomTextWatcher{
            override fun afterTextChanged(s: Editable?) {
                binding.isLoginSubmitButtonEnabled = isLoginButtonActivation()
            }
        })

        val textInputLayout = findViewById<TextInputLayout>(R.id.textInputLayout)
        // The hint is cleared on the layout, which is looked up by id instead of through the
        // binding.
        textInputLayout.hint = null
    }

    private fun subscribeStore() {
        // Only true values pass. The redirect also needs both the message and the period set;
        // otherwise the event is ignored. It observes on the main thread because it starts an
        // activity.
        store.isLoginMaintenance
            .filter { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {
                val message = store.loginMaintenanceMessage.value ?: return@subscribeBy
                val period = store.loginMaintenancePeriod.value ?: return@subscribeBy
                startActivity(NewXMaintenanceActivity.createIntent(this, message, period))
                finish()
            }).addTo(disposable)
    }

    override fun onResume() {
        super.onResume()

        // Sends the screen name to analytics on every resume, not just the first.
        val screenName = getString(R.string.login_screen_name)
        AnalyticsHelper.NewX.sendScreenName(screenName)
    }

    override fun onDestroy() {
        // Disposes the subscriptions before the binding is dropped.
        disposable.dispose()
        cognitoFetchHelper.clearDisposable()
        _binding = null
        super.onDestroy()
    }

    /**
     * Gives empty defaults for the two other TextWatcher methods, so the anonymous watchers above
     * only implement afterTextChanged.
     */
    interface CustomTextWatcher : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /**
     * The whole email must match Patterns.EMAIL_ADDRESS. The password only needs one character
     * that isn't whitespace: "   " trims to length 0 and fails.
     */
    private fun isLoginButtonActivation(): Boolean {
        val emailTextVal = binding.editTextTextEmailAddress.text.toString()
        val addressValid = Patterns.EMAIL_ADDRESS.matcher(emailTextVal).matches()
        val passwordValid = binding.editTextTextPassword.text.toString().trim().length > 0
        return addressValid && passwordValid
    }

    /**
     * Maps the text of the exception's cause to a localized string. No network wins over any text.
     * A missing cause gives "", and a cause with a null message gives "null"; both map to the
     * unknown-error string. "User does not exist." shows the same string as wrong credentials.
     */
    private fun failedToSignInMessage(error: AuthException): String {
        var message = ""
        message = if (error.cause != null) {
            error.cause!!.message.toString()
        } else {
            ""
        }
        if(!Utils.isNetworkAvailable(this)) message = getString(R.string.sign_in_network_available)
        else if (message.contains("Invalid email address format")) {
            message = getString(R.string.sign_in_invalid_email_address_format)
        } else if (message.contains("Incorrect username or password")) {
            message = getString(R.string.sign_in_incorrect_username_or_password)
        } else if (message.contains("Attempt limit exceeded, please try after some time")) {
            message = getString(R.string.sign_in_attempt_limit_exceeded)
        } else if (message.contains("Password attempts exceeded")) {
            message = getString(R.string.sign_in_password_attempts_exceeded)
        } else if (message.contains("User is not confirmed.")) {
            message = getString(R.string.sign_in_user_not_confirmed)
        } else if (message.contains("Password reset required for the user")) {
            message = getString(R.string.sign_in_password_reset_required)
        } else if (message.contains("User does not exist.")) {
            message = getString(R.string.sign_in_incorrect_username_or_password)
        } else {
            message = getString(R.string.sign_in_unknown_error_occurred)
        }
        return message
    }

    private fun displayToast(message: String) {
        // The sign-in callbacks may run off the main thread. The toast is posted to the UI thread
        // with the application context.
        object : Thread() {
            override fun run() {
                runOnUiThread {
                    Toast.makeText(
                        applicationContext,
                        message,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }.start()
    }

    /**
     * Returns silently when no authentication infrastructure login URL is configured, so no dialog
     * appears. Pressing OK opens that URL in the web screen.
     */
    private fun displayDialog(message: String, context: Context) {
        var url = Settings.getUrlsConfigEntity(this@LoginActivity)?.authenticationInfrastructureLoginUrlString
        if (url == null) return
        val intent = Intent(this, AuthenticationWebviewActivity::class.java)
        object : Thread() {
            override fun run() {
                runOnUiThread {
                    android.app.AlertDialog.Builder(context)
                        .setMessage(message)
                        .setPositiveButton(
                            "OK"
                        ) { dialog, which ->
                            dialog.dismiss()
                            intent.putExtra("url", url)
                            startActivity(intent)
                        }
                        .show()
                }
            }
        }.start()
    }

    /**
     * Same as displayDialog, but pressing OK opens the configured reset-password URL. Nothing is
     * shown when that URL is missing.
     */
    private fun displayPasswordResetDialog(message: String, context: Context) {
        var url = Settings.getUrlsConfigEntity(this@LoginActivity)?.resetPasswordUrlString
        if (url == null) return
        val intent = Intent(this, AuthenticationWebviewActivity::class.java)
        object : Thread() {
            override fun run() {
                runOnUiThread {
                    android.app.AlertDialog.Builder(context)
                        .setMessage(message)
                        .setPositiveButton(
                            "OK"
                        ) { dialog, which ->
                            dialog.dismiss()
                            intent.putExtra("url", url)
                            startActivity(intent)
                        }
                        .show()
                }
            }
        }.start()
    }

    private fun openWebViewMemberEditAccount() {
        val activity = this

        // Fetches the tokens on the IO dispatcher, then switches to Main for every UI step.
        CoroutineScope(Dispatchers.IO).launch {
            val fetchResult = runCatching {
                cognitoFetchHelper.fetchCognitoIdentityWithTokens()
            }

            fetchResult.onFailure {
                CoroutineScope(Dispatchers.Main).launch {
                    AlertDialog.Builder(activity)
                        .setTitle((it as AuthException).message)
                        .setMessage(it.recoverySuggestion)
                        .setPositiveButton("OK") { _, _ ->
                            // Do Nothing
                        }
                        .create()
                        .show()
                }
            }

            fetchResult.onSuccess { tokens ->
                CoroutineScope(Dispatchers.Main).launch {
                    val urlsConfigEntity = Settings.getUrlsConfigEntity(activity)
                    val editAccountUrl = urlsConfigEntity?.editAccountUrl
                    if (editAccountUrl != null) {
                        val builder = editAccountUrl.buildUpon()
                        if (builder != null) {
                            // backToTop starts TopActivity and finishes this screen before the
                            // edit page starts, so the edit page opens above TopActivity.
                            activity.backToTop()
                            // Each token pair is added as a query parameter to the configured
                            // edit-account URL.
                            tokens.forEach { (key, value) ->
                                builder.appendQueryParameter(key, value)
                            }
                            val url = builder.toString()
                            val intent = Intent(activity, AuthenticationWebviewActivity::class.java)
                            intent.putExtra("url", url)
                            intent.putExtra("title", "MyLANVALIN")
                            activity.startActivity(intent)
                        }
                    }
                }
            }
        }
    }

    /**
     * Goes back to the existing TopActivity with the same flags used after login and finishes this
     * activity.
     */
    fun backToTop() {
        val intent = Intent(
            this,
            TopActivity::class.java
        ).setFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        )
        startActivity(intent)
        finish()
    }

    private fun openWebViewMyLanvalin() {
        val activity = this
        CoroutineScope(Dispatchers.IO).launch {
            val fetchResult = runCatching {
                cognitoFetchHelper.fetchCognitoIdentityWithTokens()
            }

            fetchResult.onFailure {
                CoroutineScope(Dispatchers.Main).launch {
                    AlertDialog.Builder(activity)
                        .setTitle((it as AuthException).message)
                        .setMessage(it.recoverySuggestion)
                        .setPositiveButton("OK") { _, _ ->
                            // Do Nothing
                        }
                        .create()
                        .show()
                }
            }

            fetchResult.onSuccess { tokens ->
                CoroutineScope(Dispatchers.Main).launch {
                    // createIntentForMyLanvalin can return null. The login screen then stays open,
                    // with the loading dialog already dismissed.
                    val intent = WebviewActivity.createIntentForMyLanvalin(activity, tokens)
                    if (intent != null) {
                        activity.startActivity(intent)
                        activity.finish()
                    }
                }
            }
        }
    }

    private fun showOfflineAlert() {
        val activity = this

        // Not cancelable, so only OK closes it, which moves to TopActivity and finishes this
        // screen.
        android.app.AlertDialog.Builder(this)
            .setTitle(R.string.error_offline_title)
            .setMessage(R.string.error_webview_no_network_title)
            .setCancelable(false)
            .setPositiveButton("OK") { _, _ ->
                val intent = Intent(
                    activity,
                    TopActivity::class.java
                ).setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
                activity.startActivity(intent)
                activity.finish()
            }.create().show()
    }

    private fun saveUserInfo(userName: String, password: String) {
        // If either value fails to encrypt, the method returns before saving anything, so both are
        // stored or neither is.
        val encryptUsername = MReelCrypto.instance.encryptString(userName) ?: return
        val encryptPassword = MReelCrypto.instance.encryptString(password) ?: return
        Settings.setAuthSignInEmail(this, encryptUsername)
        Settings.setAuthSignInPassword(this, encryptPassword)
    }
}
