/*
 * Shows a maintenance notice with a message, a formatted period, an FAQ button and an optional
 * back button, with all three values supplied through the launching intent. createIntent packs the
 * values with the generated AutoBundle builder, and onCreate unpacks them with AutoBundle.bind
 * before filling the views. The FAQ URL is looked up from Settings on each click.
 */
package com.lanvalin.official.newx.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.lanvalin.official.R
import com.lanvalin.official.activity.BaseActivity
import com.lanvalin.official.activity.WebviewActivity
import com.lanvalin.official.databinding.ActivityNewxMaintenanceBinding
import com.lanvalin.official.utils.Settings
import com.zalnevex.autobundle.AutoBundle
import com.zalnevex.autobundle.AutoBundleField

class NewXMaintenanceActivity: BaseActivity() {

    /**
     * Created on first access, which happens inside onCreate's apply block, so the views it
     * exposes come from this DataBindingUtil.setContentView call.
     */
    private val binding: ActivityNewxMaintenanceBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_newx_maintenance)
    }

    @AutoBundleField
    var message: String = ""

    @AutoBundleField
    var period: String = ""

    @AutoBundleField
    var showBackButton: Boolean = true

    companion object {
        fun createIntent(context: Context, title: String, period: String, showBackButton: Boolean = true): Intent {
            return NewXMaintenanceActivityAutoBundle.builder(title, period, showBackButton). build(context)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_newx_maintenance)

        // Fills the @AutoBundleField properties from the intent, and must run before the apply
        // block reads them; otherwise the views show the defaults, an empty message and period
        // with a visible back button.
        AutoBundle.bind(this)

        binding.apply {
            maintenanceMessageTextView.text = message
            // The period is inserted into the string resource template, so an empty period still
            // shows the template's surrounding text.
            maintenancePeriodTextView.text = String.format(getString(R.string.newx_maintenance_period), period)

            faqButton.setOnClickListener {
                val urlsConfigEntity = Settings.getUrlsConfigEntity(this@NewXMaintenanceActivity)
                // When either the URL config or its FAQ URL is null, the click does nothing.
                urlsConfigEntity?.faqURL?.let { faqUrl ->
                    val intent = Intent(this@NewXMaintenanceActivity, WebviewActivity::class.java)
                    intent.putExtra("url", faqUrl)
                    intent.putExtra("title", getString(R.string.reel_error_faq_title))
                    startActivity(intent)
                }
            }

            if (showBackButton) backButton.visibility = View.VISIBLE
            else backButton.visibility = View.GONE

            backButton.setOnClickListener {
                onBackPressed()
                // finish() closes this screen regardless of what onBackPressed does in
                // BaseActivity.
                finish()
            }
        }
    }
}
