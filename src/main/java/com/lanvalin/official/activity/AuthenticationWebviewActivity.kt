package com.lanvalin.official.activity

import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.widget.Button
import com.lanvalin.official.R

/**
 * Web pages of the membership account (sign-up, password reset, account edit). Their URLs can carry
 * the user's tokens, so the page is never handed to the outside browser, and the web session
 * (cookies) is dropped when the screen closes.
 */
class AuthenticationWebviewActivity : WebviewActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<Button>(R.id.browserButton).visibility = View.GONE
    }

    override fun onDestroy() {
        if (isFinishing) {
            CookieManager.getInstance().removeAllCookies(null)
        }
        super.onDestroy()
    }
}
