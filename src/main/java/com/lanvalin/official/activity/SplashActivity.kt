/*
 * Runs the launch screen. It starts a download of the URL configuration, records a first-launch
 * UUID, plays the logo animation, and after 1.2 seconds routes the user onward. If a "product"
 * extra is present, the user is first asked whether to open it in WebviewActivity. Otherwise, or
 * on "あとで", startApp goes to maintenance, TopActivity or TutorialActivity, in that order of
 * priority. The main-thread handler holds the one delayed step, and onDestroy cancels it.
 */
package com.lanvalin.official.activity

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import com.lanvalin.official.R
import com.lanvalin.official.databinding.ActivitySplashBinding
import com.lanvalin.official.newx.activity.NewXMaintenanceActivity
import com.lanvalin.official.newx.store.NewXStorable
import com.lanvalin.official.newx.store.NewXStore
import com.lanvalin.official.utils.Settings
import com.lanvalin.official.webapi.UrlsConfig
import com.lanvalin.official.webapi.UrlsConfigEntity
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.UUID
import kotlin.Result

class SplashActivity :
    AppCompatActivity(R.layout.activity_splash) {

    private var _binding: ActivitySplashBinding? = null
    private val binding get() = _binding!!

    /**
     * Non-null only when the launch intent carried a "product" URL. toWalkThrough uses it to
     * decide whether to show the dialog.
     */
    private var deeplinkIntent: Intent? = null
    /**
     * Overwritten from the intent extras in onCreate, so they can be null. They are only shown
     * when deeplinkIntent is set.
     */
    private var alertTitle: String? = ""
    private var alertMessage: String? = ""

    private val store: NewXStorable = NewXStore.getInstance()

    private val handler = Handler(Looper.getMainLooper())


    /**
     * The subscription is fire-and-forget: no Disposable is kept, and the request is not cancelled
     * when this screen closes.
     */
    private fun fetchUrlsConfig() {
        // The reply is stored through the application context, so a reply after this screen is
        // gone is still kept without holding the activity.
        val context = applicationContext
        UrlsConfig.loadEntity()
            .subscribe(object : Observer<Result<UrlsConfigEntity>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: Result<UrlsConfigEntity>) {
                    // Only a successful Result is stored. A failed Result, or an error signal,
                    // leaves any previously stored configuration in place.
                    t.getOrNull()?.let { settings ->
                        Settings.setUrlsConfigEntity(context, settings)
                    }
                }

                override fun onError(e: Throwable) {
                    return
                }

                override fun onComplete() {
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        fetchUrlsConfig()

        intent.getStringExtra("movie")
        val product = intent.getStringExtra("product")
        alertTitle = intent.getStringExtra("title")
        alertMessage = intent.getStringExtra("message")
        intent.getStringExtra("message_id")

        // A "product" value is opened as a URL in WebviewActivity, but only after the user
        // confirms in the dialog.
        if (product != null) {
            deeplinkIntent =
                Intent(this, WebviewActivity::class.java).putExtra("url", product)
        }

        // ロゴのアニメーションを設定
        val anim = AnimationUtils.loadAnimation(this, R.anim.logo)
        binding.logoImage.startAnimation(anim)

        // 初回起動でUUIDを取得、端末に保持
        if (Settings.getUuid(this).uuid.isEmpty()) {
            val uuid = UUID.randomUUID().toString()
            Settings.setUuid(this, uuid)
        }


        // 1.2秒のタイマーを動かして、１つのActivityの遷移
        handler.postDelayed({
            toWalkThrough()
        }, 1200)
    }


    private fun toWalkThrough() {
        // With a deep link, the dialog replaces the immediate jump. "開く" opens the link and
        // finishes, skipping the maintenance and tutorial checks.
        if (deeplinkIntent != null) {
            AlertDialog.Builder(this)
                .setTitle(alertTitle)
                .setMessage(alertMessage)
                .setPositiveButton("開く") { _, _ ->
                    startActivity(deeplinkIntent)
                    finish()
                }
                .setNegativeButton("あとで") { _, _ ->
                    startApp()
                }
                .show()
        } else {
            startApp()
        }
    }

    private fun startApp() {
        // Only an exact true counts. A null value, for example when the store has not been filled
        // yet, is treated as not in maintenance.
        if (store.isApplicationMaintenance.value == true) {
            val maintenanceMessage = store.applicationMaintenanceMessage.value.orEmpty()
            val maintenancePeriod = store.applicationMaintenancePeriod.value.orEmpty()

            startActivity(
                NewXMaintenanceActivity.createIntent(
                    this,
                    maintenanceMessage,
                    maintenancePeriod,
                    false
                )
            )
            finish()
            return
        }

        // チュートリアル表示済みであればTOPへ、未表示であればチュートリアルへ
        if (Settings.getTutorial(this).tutorial) {
            startActivity(Intent(this, TopActivity::class.java))
            finish()
        } else {
            startActivity(Intent(this, TutorialActivity::class.java))
            finish()
        }
    }

    override fun onDestroy() {
        // Cancels the pending 1200 ms callback, so toWalkThrough never runs after this activity is
        // destroyed, for example when the user leaves during the animation.
        handler.removeCallbacksAndMessages(null)
        _binding = null
        super.onDestroy()
    }

}
