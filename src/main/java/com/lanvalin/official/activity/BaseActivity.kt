/*
 * Acts as the base for the app's activities. It wraps setContentView to apply edge-to-edge
 * adjustments to the given root view unless a subclass opts out. It also runs a forced-update
 * check through RemoteConfigHelper on every resume and offers a keyboard-hiding helper.
 */
package com.lanvalin.official.activity

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import com.lanvalin.official.newx.store.NewXStorable
import com.lanvalin.official.newx.store.NewXStore
import com.lanvalin.official.utils.EdgeToEdgeUtils
import com.lanvalin.official.utils.RemoteConfigHelper

open class BaseActivity : AppCompatActivity() {
    
    private val store: NewXStorable = NewXStore.getInstance()
    
    private var enableEdgeToEdge = true
    
    /**
     * Subclasses can call this to disable edge-to-edge processing
     */
    fun disableEdgeToEdge() {
        // Only views passed to setContentView after this call are affected, so it must be called
        // before setContentView.
        enableEdgeToEdge = false
    }
    
    override fun setContentView(view: View?) {
        super.setContentView(view)
        
        // Apply edge-to-edge optimizations if enabled
        if (enableEdgeToEdge && view != null) {
            EdgeToEdgeUtils.optimizeEdgeToEdge(view)
        }
    }
    
    override fun onResume() {
        super.onResume()
        // Runs each time the activity comes back to the foreground, not only on first launch.
        fetchForceUpdate()
    }
    
    private fun fetchForceUpdate() {
        RemoteConfigHelper(this).fetchForceUpdate()
    }
    
    /**
     * Helper function to hide the keyboard
     */
    fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(
            (currentFocus ?: View(this)).windowToken,
            0
        )
    }
}
