/*
 * Subclasses NoSuchElementException, so handlers for that type also catch it.
 */
package jp.co.garrolia.sdk.ereel

import java.util.NoSuchElementException

class NoSuchPasscodeException(message: String? = null) : NoSuchElementException(message)
