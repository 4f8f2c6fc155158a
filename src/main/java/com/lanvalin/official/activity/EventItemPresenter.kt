/*
 * Receives taps on an event item's link and status buttons, with URLs.
 */
package com.lanvalin.official.activity

interface EventItemPresenter {
    fun onClickLinkButton(url: String)
    fun onClickStatusButton(url: String)
}
