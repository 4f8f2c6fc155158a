/*
 * Builds a read-only maintenance summary for a reel from JSON strings kept in Settings, each
 * parsed by Gson into its own SDK params class. The model-master entry is found by matching
 * model_code plus a second key: models listed in EReelModelName.modelNamesAfter26y use the three
 * joined serial segments, and other models use the counter type. The matched entry supplies the
 * image and reel name, while the usage log, up to five line-history slots and six repair entries
 * are formatted into string resources. The binding exists only between onCreateView and
 * onDestroyView, and the two buttons either close the host activity or open a web view.
 */
package com.lanvalin.official.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lanvalin.official.R
import com.lanvalin.official.activity.WebviewActivity
import com.lanvalin.official.databinding.FragmentReelMaintenanceBinding
import com.lanvalin.official.utils.AnalyticsHelper
import com.lanvalin.official.utils.GlideApp
import com.lanvalin.official.utils.Settings
import com.google.gson.Gson

import jp.co.garrolia.sdk.ereel.EReelModelName
import jp.co.garrolia.sdk.ereel.model_master.ModelDataEntity
import jp.co.garrolia.sdk.ereel.model_master.ReelLineConfigEntity
import jp.co.garrolia.sdk.ereel.model_master.ReelModelConfigEntity
import jp.co.garrolia.sdk.ereel.reel_nfc_tag.LineInputHistoryDataParams
import jp.co.garrolia.sdk.ereel.reel_nfc_tag.LogDataParams
import jp.co.garrolia.sdk.ereel.reel_nfc_tag.RegistNameParams
import jp.co.garrolia.sdk.ereel.reel_nfc_tag.RepairHistoryDataParams
import jp.co.garrolia.sdk.ereel.reel_nfc_tag.ShippingDataParams
import jp.co.garrolia.sdk.ereel.reel_nfc_tag.ShippingDataParams2

class ReelMaintenanceFragment : BaseFragment() {
    /**
     * Backing field for the view binding; it is null whenever no view exists.
     */
    private var _binding: FragmentReelMaintenanceBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so it may be used only while the
     * view is alive.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Sent once per fragment instance, because onCreate does not run again when only the view
        // is recreated.
        AnalyticsHelper.Companion.ERScreen.sendScreenName("メンテナンス")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view tree while the fragment instance itself may stay
        // in the back stack.
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentReelMaintenanceBinding.inflate(inflater)

        // When the fragment is detached, the inflated layout is returned empty, with none of the
        // reel data filled in.
        val context = context ?: return binding.root

        // リール関連
        val shippingToJson = Settings.getReelShippingData(context).reelShippingData
        val registNameToJson = Settings.getReelRegistName(context).reelRegistName
        val logDataToJson = Settings.getReelLogData(context).reelLogData
        val lineInputHistoryDataToJson = Settings.getReelLineInputHistoryData(context).reelLineInputHistoryData
        val maintenanceHistoryDataToJson = Settings.getReelRepairHistoryData(context).reelRepairHistoryData

        val gson = Gson()
        // Each stored string is parsed on its own, and all of them must be present for the
        // dereferences below to work.
        val shippingData = gson.fromJson(shippingToJson, ShippingDataParams::class.java)
        val registNameData = gson.fromJson(registNameToJson, RegistNameParams::class.java)
        val logData = gson.fromJson(logDataToJson, LogDataParams::class.java)
        val lineInputHistoryData = gson.fromJson(lineInputHistoryDataToJson, LineInputHistoryDataParams::class.java)
        val maintenanceHistoryData = gson.fromJson(maintenanceHistoryDataToJson, RepairHistoryDataParams::class.java)

        // リールマスター（モデルごとの詳細データあり）
        val configToJson = Settings.getReelModelConfig(requireContext()).reelModelConfig
        // The parsed model master holds one entry per model in model_data, and that list is
        // searched below.
        val reelModelConfigEntity = gson.fromJson(configToJson, ReelModelConfigEntity::class.java)

        // Stays null when no model_data entry matches, which leaves the image and reel name empty
        // below.
        var modelData: ModelDataEntity?

        val modelName = shippingData.modelName.trim()

        // 26年以降モデルのkey
        if (modelName in EReelModelName.modelNamesAfter26y) {
            // 26年以降のシリアル番号
            val shippingData2 = gson.fromJson(shippingToJson, ShippingDataParams2::class.java)
            // The same shipping JSON is parsed a second time as ShippingDataParams2 to read the
            // serial fields, and the three trimmed parts are joined with no separator, e.g. "AB" +
            // "12" + "C" gives "AB12C".
            val unCode = shippingData2.run {
                serialNo0.trim() + serialNo1.trim() + serialNo2.trim()
            }

            // An entry must match both model_code and un_code; modelData is null
            // when none does.
            modelData = reelModelConfigEntity.model_data.firstOrNull {
                (it.model_attribute.model_code == modelName) && (it.model_attribute.un_code == unCode) // 26年以降の条件
            }
        } else {
            // 25年以前のカウンター型式
            val unCode = shippingData.counterType.trim()

            // firstOrNull keeps the first matching entry, so any later duplicates with the same
            // codes are ignored.
            modelData = reelModelConfigEntity.model_data.firstOrNull {
                (it.model_attribute.model_code == modelName) && (it.model_attribute.un_code == unCode) // 25年以前の条件
            }
        }

        // The load is tied to this fragment's lifecycle through with(this), and a null URL is
        // passed straight on when no model matched.
        GlideApp.with(this).load(modelData?.model_attribute?.product_image_url).into(binding.imageView)
        // Falls back to an empty string so the label is cleared instead of showing "null".
        binding.reelNameText.text = modelData?.model_attribute?.name ?: ""
        binding.registNameText.text = registNameData.nameData

        // ログ（総巻上量・総時間）
        val log: Float = (logData.totalUpL.toDouble().toFloat() / 1_000f).toInt() / 10.0f
        // The log value is totalUpL divided by 1000, cut to an integer and then divided by 10,
        // which truncates to one decimal: 123456 becomes 123.456, then 123, then 12.3. Values
        // above 9999.9 are displayed as 9999.9.
        binding.logText.text = getString(
            R.string.reel_maintenance_log_format,
            String.format("%.1f", if (log > 9_999.9f) 9_999.9f else log), // 上限は9999.9
            logData.totalTime.toString()
        )

        // 使用ライン記録
        val line1 = if (lineInputHistoryData.year1 != 0u) {
            "'" + lineInputHistoryData.year1.toString() + "/" + lineInputHistoryData.month1.toString() + "/" + lineInputHistoryData.day1.toString() + "：" + getLineNameFromKind(lineInputHistoryData.lineKind1) + " " + String.format("%.1f", lineInputHistoryData.lineGo1) + getString(R.string.reel_line_weight_unit) + " " + lineInputHistoryData.lineLength1.toString() + getString(R.string.reel_line_length_unit)
        } else {
            ""
        }
        // Like slot 1, a slot whose year is 0 counts as empty and yields "". Otherwise it reads as
        // apostrophe, year/month/day, "：", line name, weight with one decimal plus its unit, and
        // length plus its unit.
        val line2 = if (lineInputHistoryData.year2 != 0u) {
            "'" + lineInputHistoryData.year2.toString() + "/" + lineInputHistoryData.month2.toString() + "/" + lineInputHistoryData.day2.toString() + "：" + getLineNameFromKind(lineInputHistoryData.lineKind2) + " " + String.format("%.1f", lineInputHistoryData.lineGo2) + getString(R.string.reel_line_weight_unit) + " " + lineInputHistoryData.lineLength2.toString() + getString(R.string.reel_line_length_unit)
        } else {
            ""
        }
        val line3 = if (lineInputHistoryData.year3 != 0u) {
            "'" + lineInputHistoryData.year3.toString() + "/" + lineInputHistoryData.month3.toString() + "/" + lineInputHistoryData.day3.toString() + "：" + getLineNameFromKind(lineInputHistoryData.lineKind3) + " " + String.format("%.1f", lineInputHistoryData.lineGo3) + getString(R.string.reel_line_weight_unit) + " " + lineInputHistoryData.lineLength3.toString() + getString(R.string.reel_line_length_unit)
        } else {
            ""
        }
        val line4 = if (lineInputHistoryData.year4 != 0u) {
            "'" + lineInputHistoryData.year4.toString() + "/" + lineInputHistoryData.month4.toString() + "/" + lineInputHistoryData.day4.toString() + "：" + getLineNameFromKind(lineInputHistoryData.lineKind4) + " " + String.format("%.1f", lineInputHistoryData.lineGo4) + getString(R.string.reel_line_weight_unit) + " " + lineInputHistoryData.lineLength4.toString() + getString(R.string.reel_line_length_unit)
        } else {
            ""
        }
        val line5 = if (lineInputHistoryData.year5 != 0u) {
            "'" + lineInputHistoryData.year5.toString() + "/" + lineInputHistoryData.month5.toString() + "/" + lineInputHistoryData.day5.toString() + "：" + getLineNameFromKind(lineInputHistoryData.lineKind5) + " " + String.format("%.1f", lineInputHistoryData.lineGo5) + getString(R.string.reel_line_weight_unit) + " " + lineInputHistoryData.lineLength5.toString() + getString(R.string.reel_line_length_unit)
        } else {
            ""
        }
        // The five slots are passed by position, so an empty slot leaves a blank at its place in
        // the format.
        binding.lineHistoryText.text = getString(
            R.string.reel_maintenance_line_history_format,
            line1,
            line2,
            line3,
            line4,
            line5
        )

        // 点検記録&修理
        binding.maintenanceHistoryText.text = getString(
            R.string.reel_maintenance_repair_history_format,
            maintenanceHistoryData.serialNo1,
            maintenanceHistoryData.serialNo2,
            maintenanceHistoryData.serialNo3,
            maintenanceHistoryData.serialNo4,
            maintenanceHistoryData.serialNo5,
            maintenanceHistoryData.serialNo6,
        )

        /********************
         * クリックイベント
         ********************/

        // 閉じる
        binding.topButton.setOnClickListener {
            // Finishes the whole host activity, not just this fragment.
            activity?.finish()
        }

        // 修理履歴
        binding.slpButton.setOnClickListener {

            // The click does nothing if the URL config or the repair-history URL is missing.
            val urlsConfig = Settings.getUrlsConfigEntity(requireContext()) ?: return@setOnClickListener
            val url = urlsConfig.slpPlusRepairHistoryUrl ?: return@setOnClickListener

            val intent = Intent(requireContext(), WebviewActivity::class.java)
            // The URL is passed as a String extra under the key "url", and the title under
            // "title".
            intent.putExtra("url", url.toString())
            intent.putExtra("title", getString(R.string.reel_maintenance_slp_webview_title))
            startActivity(intent)
        }

        return binding.root
    }

    // MARK: その他

    /** ライン種別からライン名を取得 */
    private fun getLineNameFromKind(lineKind: UInt): String {

        // The line master is read and parsed again on every call, which means up to five times per
        // view creation.
        val lineConfig = lineConfig()
        // Returned unchanged when no entry's firmware code equals lineKind.
        var name = "[未登録]"

        for (data in lineConfig.model_data) {

            // Integer.decode accepts decimal, "0x"/"#" hex and leading-zero octal, so "0x1A" and
            // "26" both give 26. A malformed code throws NumberFormatException.
            val fwCode = Integer.decode(data.model_attribute.fw_model_code)
            // The loop stops at the first match, so the earliest entry with that code supplies the
            // name.
            if (fwCode.toUInt() == lineKind) {
                name = data.model_attribute.name
                break
            }
        }

        return name
    }

    /**
     * Parses the stored line-config JSON into the line master whose model_data entries map
     * firmware codes to names.
     */
    private fun lineConfig(): ReelLineConfigEntity {
        val context = requireContext()
        // requireContext throws if the fragment is not attached, so this must only run while it
        // is.
        val config = Settings.getReelLineConfig(context).reelLineConfig

        val gson = Gson()
        return gson.fromJson(config, ReelLineConfigEntity::class.java)
    }
}
