/*
 * Error screen showing a title, a message and an optional error code. Callers build its Intent
 * with createIntent. The AutoBundle builder packs the four values into extras, and AutoBundle.bind
 * copies them back into the annotated fields in onCreate, which must happen before the fields are
 * read. onCreate then signs the user out for one specific code, fills the views and registers a
 * back callback. Depending on presentTopOnClose and the activity stack, that callback either
 * returns to TopActivity or finishes with the CLOSE result.
 */
package com.lanvalin.official.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.databinding.DataBindingUtil
import com.lanvalin.official.R
import com.lanvalin.official.databinding.ActivityNewxErrorBinding
import com.lanvalin.official.newx.model.NewXErrorViewErrorCode
import com.lanvalin.official.utils.Settings
import com.lanvalin.official.utils.getActivityStack
import com.lanvalin.official.webapi.request.CognitoFetchHelper
import com.zalnevex.autobundle.AutoBundle
import com.zalnevex.autobundle.AutoBundleField

/** エラー画面 */
class NewXErrorActivity : BaseActivity() {
    private val binding: ActivityNewxErrorBinding by lazy {
        // The layout is inflated and set as content on first access, which happens at the
        // setContentView call in onCreate.
        DataBindingUtil.setContentView(this, R.layout.activity_newx_error)
    }
    @AutoBundleField
    @get:JvmName("getTitle_2")
    var title = ""
    @AutoBundleField
    var message = ""
    @AutoBundleField
    var errorCode = ""
    @AutoBundleField
    var presentTopOnClose = false

    object RequestCode {
        /**
         * Result code set when the screen closes normally and goes back to the caller.
         */
        const val CLOSE = 100
    }

    companion object {
        /**
         * @param context Context
         * @param title String
         * @param message String
         * @param errorCode String
         * @param presentTopOnClose Trueの場合は閉じるボタンを押すとHOME画面が表示される、Falseの場合は前の画面に戻る
         * @return Intent
         */
        fun createIntent(context: Context, title: String, message:String, errorCode: String, presentTopOnClose: Boolean = false): Intent =
            NewXErrorActivityAutoBundle.builder(title, message, errorCode, presentTopOnClose)
                .build(context)

        /**
         * Resolves the code and message from resources. A null code becomes an empty string, and
         * Unauthorized always forces a return to the top screen.
         */
        fun createIntent(context: Context, title: String, errorViewErrorCode: NewXErrorViewErrorCode, presentTopOnClose: Boolean = false): Intent {
            val (errorCode, message) = errorViewErrorCode.getErrorCodeAndMessage(context.resources)
            return createIntent(
                context,
                title,
                message,
                errorCode ?: "",
                if (errorViewErrorCode is NewXErrorViewErrorCode.Unauthorized) true else presentTopOnClose
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Must run before the fields are read. Until then they hold their empty or false defaults.
        AutoBundle.bind(this)
        // Runs before the views are filled, so the sign-out happens even if the user never presses
        // a button.
        signOutWhenE009Error()

        binding.apply {
            titleTextView.text = title
            errorMessageTextView.text = message
            // A blank code gives null text, so no code line is shown. Otherwise the code is
            // inserted into reel_error_format.
            errorCodeTextView.text = errorCode.takeIf { it.isNotBlank() }?.let {
                getString(R.string.reel_error_format, it)
            }
            faqButton.setOnClickListener {
                // Does nothing if the config or its faqURL is null.
                Settings.getUrlsConfigEntity(this@NewXErrorActivity)?.faqURL?.also { url ->
                    val intent = Intent(this@NewXErrorActivity, WebviewActivity::class.java).apply {
                        putExtra("url", url)
                        putExtra("title", getString(R.string.reel_error_faq_title))
                    }
                    startActivity(intent)
                }
            }
            backButton.setOnClickListener {
                // Goes through the dispatcher, so the button behaves the same as the system back
                // key.
                onBackPressed()
            }
        }

        // Also goes to the top screen when getActivityStack reports 1, since there is no earlier
        // screen to return to.
        if (presentTopOnClose || getActivityStack(this@NewXErrorActivity) == 1) {
            binding.backButton.setText(R.string.error_newx_back_to_top_button)
            onBackPressedDispatcher.addCallback(this) {
                Intent(this@NewXErrorActivity, TopActivity::class.java).apply {
                    // These flags reuse an existing TopActivity and clear the activities above it
                    // instead of stacking a new copy.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                }.also {
                    startActivity(it)
                }
                finish()
            }
        } else {
            binding.backButton.setText(R.string.error_newx_back_button)
            onBackPressedDispatcher.addCallback(this) {
                // Sends the launching intent back with result code CLOSE.
                setResult(RequestCode.CLOSE, intent)
                finish()
            }
        }
    }

    private fun signOutWhenE009Error() {
        if (errorCode == "E009") {
            CognitoFetchHelper.signOut()
        }
    }

}
