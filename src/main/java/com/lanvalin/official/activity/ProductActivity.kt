/*
 * Menu screen for product features. Each button starts one screen: the common menu fragment,
 * product search, the QR/barcode reader, favorites or history. The trend and lineup buttons read a
 * URL from the stored URL config and open it in WebviewClipActivity. If the config or that URL is
 * missing, they do nothing. No state is kept between clicks.
 */
package com.lanvalin.official.activity

import android.content.Intent
import android.os.Bundle
import com.lanvalin.official.databinding.ActivityProductBinding
import com.lanvalin.official.fragment.CommonMenuFragment
import com.lanvalin.official.utils.Settings

class ProductActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is kept local because only the listeners set up in onCreate use it.
        val binding = ActivityProductBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.settingButton.setOnClickListener {
            // Shows the shared menu as a fragment on this activity instead of starting a new
            // screen.
            CommonMenuFragment.show(supportFragmentManager)
        }

        // 商品情報 : 商品検索
        binding.searchButton.setOnClickListener {
            val intent = Intent(this@ProductActivity, ProductSearchActivity::class.java)
            startActivity(intent)
        }

        // 商品情報 : QR/バーコード読む
        binding.barcodeButton.setOnClickListener {
            val intent = Intent(this@ProductActivity, QrReaderActivity::class.java)
            startActivity(intent)
        }

        // 商品情報 : 登録済み商品
        binding.favoriteButton.setOnClickListener {
            val intent = Intent(this@ProductActivity, FavoriteActivity::class.java)
            startActivity(intent)
        }

        // 商品情報 : 閲覧履歴
        binding.historyButton.setOnClickListener {
            val intent = Intent(this@ProductActivity, HistoryActivity::class.java)
            startActivity(intent)
        }

        // 商品情報 : 新商品・トレンド情報
        binding.newProductButton.setOnClickListener {
            // The safe-call chain yields null if the config or productTrendUrl is missing, and the
            // check below then skips starting the web view.
            val url = Settings.getUrlsConfigEntity(this@ProductActivity)?.productTrendUrl?.toString()
            if (url != null) {
                val intent = Intent(this@ProductActivity, WebviewClipActivity::class.java)
                intent.putExtra("url", url)
                startActivity(intent)
            }
        }

        // 商品情報 : 商品ラインナップ
        binding.brandButton.setOnClickListener {
            // Same pattern as the trend button, using productLineupUrl.
            val url = Settings.getUrlsConfigEntity(this@ProductActivity)?.productLineupUrl?.toString()
            if (url != null) {
                val intent = Intent(this@ProductActivity, WebviewClipActivity::class.java)
                intent.putExtra("url", url)
                startActivity(intent)
            }
        }

    }
}
