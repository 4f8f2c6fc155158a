/*
 * Works out which reel model is connected by matching the stored shipping data against the stored
 * model configuration. It then shows and saves the model's name, and turns its buttons into entry
 * points for the other reel screens. Both stored values are JSON strings decoded with the Gson
 * returned by Utils.getUIntGson. The model code read from the shipping data decides how the second
 * lookup key is built. Four of the buttons open ReelMainActivity with a different "tab" extra.
 */
package com.lanvalin.official.activity

import android.content.Intent
import android.os.Bundle
import com.lanvalin.official.databinding.ActivityReelTopBinding
import com.lanvalin.official.fragment.CommonMenuFragment
import com.lanvalin.official.utils.AnalyticsHelper
import com.lanvalin.official.utils.Settings
import com.lanvalin.official.utils.Utils
import com.google.gson.Gson
import jp.co.garrolia.sdk.ereel.EReelModelName
import jp.co.garrolia.sdk.ereel.model_master.ReelModelConfigEntity
import jp.co.garrolia.sdk.ereel.reel_nfc_tag.ShippingDataParams
import jp.co.garrolia.sdk.ereel.reel_nfc_tag.ShippingDataParams2

class ReelTopActivity : BaseActivity() {

    private var _binding: ActivityReelTopBinding? = null
    private val binding get() = _binding!!


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityReelTopBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AnalyticsHelper.Companion.ERScreen.sendScreenName("画面選択")

        val gson: Gson = Utils.getUIntGson()
        val shippingData = Settings.getReelShippingData(this).reelShippingData
        // The shipping data is decoded first as ShippingDataParams only to read modelName. For
        // newer models the same JSON is decoded again below as ShippingDataParams2.
        val nfcData: ShippingDataParams =
            gson.fromJson(shippingData, ShippingDataParams::class.java)
        val modelCode = nfcData.modelName.trim()

        val modelConfig: ReelModelConfigEntity = gson.fromJson(
            Settings.getReelModelConfig(this).reelModelConfig,
            ReelModelConfigEntity::class.java
        )
        // Models listed by getModelNamesAfter26y build their un_code from three serial fields. All
        // other models use counterType. The pair of model_code and un_code must match exactly one
        // configured entry.
        val reelName: String =
            if (EReelModelName.getModelNamesAfter26y().contains(modelCode)) {
                val nfcData2: ShippingDataParams2 =
                    gson.fromJson(shippingData, ShippingDataParams2::class.java)
                // Each part is trimmed before joining. For example, " 12", "34 " and "5" give
                // "12345".
                val modelUnCode = nfcData2.serialNo0.trim() + nfcData2.serialNo1.trim() + nfcData2.serialNo2.trim()


                // first throws NoSuchElementException when no entry matches both codes, so
                // onCreate fails if the stored config lacks this reel.
                val targetData2 = modelConfig.model_data.first {
                    it.model_attribute.model_code == modelCode && it.model_attribute.un_code == modelUnCode
                }
                targetData2.model_attribute.name
            } else {
                val modelUnCode = nfcData.counterType.trim()


                val targetData = modelConfig.model_data.first {
                    it.model_attribute.model_code == modelCode && it.model_attribute.un_code == modelUnCode
                }
                targetData.model_attribute.name
            }

        // The resolved name is saved on every creation, so the stored name follows the currently
        // stored shipping data.
        Settings.setReelName(this, reelName)

        binding.reelText.text = reelName

        binding.menuButton.setOnClickListener {
            CommonMenuFragment.show(supportFragmentManager)
        }

        binding.lineButton.setOnClickListener {
            Intent(this, ReelMainActivity::class.java).apply {
                // The tab index picks which page ReelMainActivity shows. The buttons map to 0 for
                // line, 2 for maintenance, 1 for setting and 3 for name.
                putExtra("tab", 0)
                startActivity(this)
            }
        }

        binding.maintenanceButton.setOnClickListener {
            Intent(this, ReelMainActivity::class.java).apply {
                putExtra("tab", 2)
                startActivity(this)
            }
        }

        binding.settingButton.setOnClickListener {
            Intent(this, ReelMainActivity::class.java).apply {
                putExtra("tab", 1)
                startActivity(this)
            }
        }

        binding.nameButton.setOnClickListener {
            Intent(this, ReelMainActivity::class.java).apply {
                putExtra("tab", 3)
                startActivity(this)
            }
        }

        binding.topButton.setOnClickListener {
            Intent(this, TopActivity::class.java).apply {
                startActivity(this)
            }
        }

    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }

}
