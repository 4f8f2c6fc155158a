/*
 * Builds a four-tab reel screen in a fragment-backed TabHost. The fragment for the second tab
 * depends on the model's app_alignment. That model is found by parsing the stored shipping data
 * and model config JSON and matching a model code plus unit code. Tab tags "0" to "3" match each
 * tab's position, so updateTabState can turn the current tag into an index and swap every tab icon
 * between its on and off drawable. setupTab must run before the intent's "tab" extra selects a tab
 * and before icon states are refreshed.
 */
package com.lanvalin.official.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TabHost
import android.widget.TextView
import com.lanvalin.official.R
import com.lanvalin.official.databinding.ActivityReelMainBinding
import com.lanvalin.official.fragment.CommonMenuFragment
import com.lanvalin.official.fragment.ReelLineFragment
import com.lanvalin.official.fragment.ReelMaintenanceFragment
import com.lanvalin.official.fragment.ReelNameFragment
import com.lanvalin.official.fragment.ReelSettingER300CFragment
import com.lanvalin.official.fragment.ReelSettingFragment
import com.lanvalin.official.fragment.ReelSettingFragmentER300JIG
import com.lanvalin.official.fragment.ReelSettingFragmentER500BLE
import com.lanvalin.official.utils.Settings
import com.lanvalin.official.utils.Utils
import jp.co.garrolia.sdk.ereel.EReelModelName
import jp.co.garrolia.sdk.ereel.model_master.ModelDataEntity
import jp.co.garrolia.sdk.ereel.model_master.ReelModelConfigEntity
import jp.co.garrolia.sdk.ereel.reel_nfc_tag.ShippingDataParams
import jp.co.garrolia.sdk.ereel.reel_nfc_tag.ShippingDataParams2

class ReelMainActivity : BaseActivity() {

    private var _binding: ActivityReelMainBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = ActivityReelMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupTab()
        // The "tab" extra defaults to 0, the first tab, and is only valid once setupTab has added
        // the tabs.
        binding.tabhost.currentTab = intent.getIntExtra("tab", 0)
        updateTabState()

        // Every tab switch redraws all four icons so that only the selected tab shows its on
        // image.
        binding.tabhost.setOnTabChangedListener {
            updateTabState()
        }
        binding.settingButton.setOnClickListener {
            CommonMenuFragment.show(this.supportFragmentManager)
        }
    }

    private fun setupTab() {
        // A Gson set up for unsigned-integer fields reads both stored JSON strings.
        val gson = Utils.getUIntGson()
        val reelShippingData = Settings.getReelShippingData(this@ReelMainActivity).reelShippingData
        val shippingData = gson.fromJson(
            reelShippingData,
            ShippingDataParams::class.java
        )
        // The model name is trimmed because it is compared exactly against model_code.
        val modelName = shippingData.modelName.trim()
        val modelConfig = gson.fromJson(
            Settings.getReelModelConfig(this@ReelMainActivity).reelModelConfig,
            ReelModelConfigEntity::class.java
        )

        val modelData: ModelDataEntity
        // Models listed in modelNamesAfter26y use the newer shipping format, where the unit code
        // is the three trimmed serial fields joined, for example "A " + "B" + " C" giving "ABC".
        // Older models use the trimmed counterType instead.
        if (EReelModelName.modelNamesAfter26y.contains(modelName)) {
            // 26年度以降フォーマット
            val shippingData2 = gson.fromJson(
                reelShippingData,
                ShippingDataParams2::class.java
            )
            val unCode = shippingData2.serialNo0.trim() + shippingData2.serialNo1.trim() +
                shippingData2.serialNo2.trim()
            // first throws NoSuchElementException when no model_data entry matches both the model
            // code and the unit code, and onCreate then fails.
            modelData = modelConfig.model_data.first {
                modelName == it.model_attribute.model_code &&
                        unCode == it.model_attribute.un_code
            }
        } else {
            // 26年度以前フォーマット
            val unCode = shippingData.counterType.trim()
            modelData = modelConfig.model_data.first {
                modelName == it.model_attribute.model_code &&
                        unCode == it.model_attribute.un_code
            }
        }

        // 上部のタブ
        binding.tabhost.setup(this, supportFragmentManager, R.id.container)

        // 1つ目のタブ
        val spec1: TabHost.TabSpec = binding.tabhost.newTabSpec("0")
        // Every indicator starts in the on state, and onCreate corrects this through
        // updateTabState after the real tab is selected.
        spec1.setIndicator(getTabIcon(0, true))
        binding.tabhost.addTab(spec1, ReelLineFragment::class.java, null)

        // 2つ目のタブ
        val spec2: TabHost.TabSpec = binding.tabhost.newTabSpec("1")
        spec2.setIndicator(getTabIcon(1, true))

        // ER300JIG、ER400JIGの場合はReelSettingFragmentER300JIGを表示する
        if (listOf("ER300JIG", "ER400JIG").contains(modelData.map_attribute.app_alignment)) {
            binding.tabhost.addTab(spec2, ReelSettingFragmentER300JIG::class.java, null)
        }
        // ER500BLEもしくはER300Bの場合はReelSettingFragmentER500BLEを表示する
        else if (listOf("ER500BLE", "ER300B").contains(modelData.map_attribute.app_alignment)) {
            binding.tabhost.addTab(spec2, ReelSettingFragmentER500BLE::class.java, null)
        }
        //ER300Cの場合はReelSettingER300CFragmentを表示する
        else if (listOf("ER300C").contains(modelData.map_attribute.app_alignment)) {
            binding.tabhost.addTab(spec2, ReelSettingER300CFragment::class.java, null)
        } else {
            binding.tabhost.addTab(spec2, ReelSettingFragment::class.java, null)
        }

        // 3つ目のタブ
        val spec3: TabHost.TabSpec = binding.tabhost.newTabSpec("2")
        spec3.setIndicator(getTabIcon(2, true))
        binding.tabhost.addTab(spec3, ReelMaintenanceFragment::class.java, null)

        // 4つ目のタブ
        val spec4: TabHost.TabSpec = binding.tabhost.newTabSpec("3")
        spec4.setIndicator(getTabIcon(3, true))
        binding.tabhost.addTab(spec4, ReelNameFragment::class.java, null)
    }

    private fun getTabIcon(index: Int, enable: Boolean): View {
        val view = View.inflate(this@ReelMainActivity, R.layout.tab_reel_icon, null)
        // The label is taken from the reel_tab string array by index, so that array needs at least
        // four entries.
        view.findViewById<TextView>(R.id.textView).text = resources.getStringArray(R.array.reel_tab)[index]
        return setTabState(view, index, enable)
    }

    private fun setTabState(view: View, index: Int, enable: Boolean): View {
        // The drawable name comes from the index and the state, for example index 2 enabled gives
        // "reel_tab2_on".
        val imageFileName = if (enable) {
            "reel_tab${index}"+"_on"
        } else {
            "reel_tab${index}"+"_off"
        }
        // getIdentifier returns 0 when no drawable has that name.
        val resourceId = resources.getIdentifier(
            imageFileName,
            "drawable",
            packageName
        )
        view.findViewById<ImageView>(R.id.imageView).setImageResource(resourceId)
        return view
    }

    private fun updateTabState() {
        val selectedTabTag: String = binding.tabhost.currentTabTag
        // Assumes exactly four tab views. It works only because each tab tag from setupTab is the
        // decimal form of its own position.
        for (i in 0..3) {
            val view = binding.tabhost.tabWidget.getChildAt(i)
            setTabState(view, i, i == selectedTabTag.toInt())
        }
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }
}
