/*
 * Lets the user step through the line options stored for the connected reel model, choose a length
 * and thickness variation, and pass the choice to ReelSendActivity. onCreateView decodes the
 * stored shipping data and model master to find this reel's model entry, and that entry's
 * line_attribute list drives the previous and next buttons. ReelLineDialog picks the variation and
 * reports it back through onDataSet. On completion the selected line_id is looked up in the
 * separately stored line config, and the position found there is sent along with the variation
 * index; an unknown line_id opens ReelErrorActivity with code E0001 instead.
 */
package com.lanvalin.official.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanvalin.official.R
import com.lanvalin.official.activity.ReelErrorActivity
import com.lanvalin.official.activity.ReelSendActivity
import com.lanvalin.official.databinding.FragmentReelLineBinding
import com.lanvalin.official.utils.AnalyticsHelper
import com.lanvalin.official.utils.GlideApp
import com.lanvalin.official.utils.Settings
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.view.ReelLineDialog
import com.google.gson.Gson
import jp.co.garrolia.sdk.ereel.EReelModelName
import jp.co.garrolia.sdk.ereel.model_master.ModelDataEntity
import jp.co.garrolia.sdk.ereel.model_master.ReelLineAttributeEntity
import jp.co.garrolia.sdk.ereel.model_master.ReelLineConfigEntity
import jp.co.garrolia.sdk.ereel.model_master.ReelModelConfigEntity
import jp.co.garrolia.sdk.ereel.reel_nfc_tag.ShippingDataParams
import jp.co.garrolia.sdk.ereel.reel_nfc_tag.ShippingDataParams2

class ReelLineFragment : BaseFragment(),ReelLineDialog.ReelLineDialogListener {

    /**
     * Parsed once, on first use, from the stored line config and reused for every line_id lookup;
     * requireContext means it may only be touched while the fragment is attached.
     */
    private val lineConfig by lazy {
        val lineConfigEntity = Settings.getReelLineConfig(requireContext()).reelLineConfig
        Gson().fromJson(lineConfigEntity, ReelLineConfigEntity::class.java)
    }

    private var _binding: FragmentReelLineBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private var lineAttribute = listOf<ReelLineAttributeEntity>()
    /**
     * Position in lineAttribute; currentVariationIndex is a position in that line's
     * line_variations and goes back to 0 whenever the line changes.
     */
    private var currentIndex = 0
    private var currentVariationIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsHelper.Companion.ERScreen.sendScreenName("糸入力")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here and rebuilt in the
        // next onCreateView.
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentReelLineBinding.inflate(inflater)
        val model_data: ModelDataEntity
        val gson = Utils.getUIntGson()
        //リールのモデルと巻きタイプを取り出し型して取得
        val shippingDataEntity = Settings.getReelShippingData(requireContext()).reelShippingData
        val params = gson.fromJson(shippingDataEntity, ShippingDataParams::class.java)
        val modelCode = params.modelName.trim()
        //モデルマスターを取得
        val modelDataEntity = Settings.getReelModelConfig(requireContext()).reelModelConfig
        val modelMaster = gson.fromJson(modelDataEntity, ReelModelConfigEntity::class.java)
        // Models in this list match un_code against the three trimmed serial fields joined
        // together, e.g. "12", "34", "5" give "12345". Other models match it against counterType.
        // first throws NoSuchElementException when no entry matches.
        if(EReelModelName.getModelNamesAfter26y().contains(modelCode)){ //シリアル番号で照合
            // The same JSON is decoded a second time as ShippingDataParams2 to reach the serial
            // fields.
            val params2 = gson.fromJson(
                shippingDataEntity,
                ShippingDataParams2::class.java
            )
            val serial = params2.serialNo0.trim() + params2.serialNo1.trim() + params2.serialNo2.trim()
            model_data = modelMaster.model_data.first{ it.model_attribute.model_code == modelCode && it.model_attribute.un_code == serial }
        }else{    //それ以外は
            val counterType = params.counterType.trim()
            model_data = modelMaster.model_data.first{ it.model_attribute.model_code == modelCode && it.model_attribute.un_code == counterType }
        }

        lineAttribute = model_data.line_attribute
        binding.reelNameText.text = model_data.model_attribute.name

        binding.previousButton.setOnClickListener {
            decreaseIndex()
        }

        binding.nextButton.setOnClickListener {
            increaseIndex()
        }

        binding.lineSelectButton.setOnClickListener {
            val lineWeightText = binding.lineSelectButton.text.toString()
            val lineWeightUnit = getString(R.string.reel_line_weight_unit)
            // trim(char) strips the unit character from both ends, e.g. unit "x" turns "3x" into
            // "3". single() throws unless the unit string has exactly one character.
            val lineWeightValue = lineWeightText.trim(lineWeightUnit.single())
            // The dialog gets the current line position and the thickness now shown; the variation
            // it chooses comes back through onDataSet.
            ReelLineDialog.newInstance(currentIndex,lineWeightValue).apply {
                listener = this@ReelLineFragment
            }.show(parentFragmentManager,"ReelLineDialog")
        }

        binding.completeButton.setOnClickListener {
            val lineId = lineAttribute[currentIndex].line_id
            // This index points into lineConfig.model_data, not into lineAttribute, and is what
            // ReelSendActivity receives as model_index.
            val index = lineConfig.model_data.indexOfFirst { it.line_id == lineId }

            //エラーハンドリング
            if(index == -1){
                toErrorActivity("エラーが発生しました","お使いの電動リールがアプリサービス対象外であるか、初めに情報を受信したリールと異なるリールであることが考えられます。","E0001")
                return@setOnClickListener
            }

            //選択された値を次の画面に渡す
            val intent = Intent(context, ReelSendActivity::class.java)
            intent.putExtra("type",1)
            intent.putExtra("model_index",index)
            intent.putExtra("variation_index",currentVariationIndex)
            startActivity(intent)
        }

        binding.topButton.setOnClickListener {
            activity?.finish()
        }

        setLineInfo()
        setLineData(0)

        return binding.root
    }

    private fun toErrorActivity(alert: String, message: String, code: String){
        val intent = Intent(context, ReelErrorActivity::class.java)
        intent.putExtra("title",getString(R.string.reel_error_receive_title))
        intent.putExtra("alert",alert)
        intent.putExtra("message",message)
        intent.putExtra("code",code)
        intent.putExtra("type",1)
        startActivity(intent)
    }

    private fun setLineInfo(){
        val lineId = lineAttribute[currentIndex].line_id
        // As with the complete button, a line_id missing from the line config leads to the error
        // screen.
        val modelData = lineConfig.model_data.firstOrNull { it.line_id == lineId }
        // Returning here leaves the previous line's image and name on screen; callers still run
        // setLineData afterwards.
        if(modelData == null){
            toErrorActivity("エラーが発生しました","お使いの電動リールがアプリサービス対象外であるか、初めに情報を受信したリールと異なるリールであることが考えられます。","E0001")
            return
        }

        GlideApp.with(requireContext()).load(modelData.model_attribute.product_image_url).into(binding.lineImage)
        binding.lineNameText.text = modelData.model_attribute.name
    }

    private fun setLineData(index: Int){
        currentVariationIndex = index
        val lineVariations = lineAttribute[currentIndex].line_variations[index]
        // The value and the unit string are joined with nothing between them, e.g. length 300 and
        // unit "m" give "300m".
        binding.lengthText.text = "%s%s".format(lineVariations.length,getString(R.string.reel_line_length_unit))
        binding.lineSelectButton.text = "%s%s".format(lineVariations.thick,getString(R.string.reel_line_weight_unit))
    }

    private fun increaseIndex(){
        // Wraps around: with three lines, pressing next at index 2 goes back to 0.
        if(currentIndex < lineAttribute.size-1){
            currentIndex ++
        }else{
            currentIndex = 0
        }
        setLineInfo()
        setLineData(0)
    }

    private fun decreaseIndex(){
        // Wraps backwards: pressing previous at index 0 jumps to the last line.
        if(currentIndex != 0){
            currentIndex --
        }else{
            currentIndex = lineAttribute.size-1
        }
        setLineInfo()
        setLineData(0)
    }

    override fun onDataSet(dialog: ReelLineDialog, result: Int) {
        // The dialog can report back after this fragment's view is gone, and the binding would
        // then throw, so the result is used only while a view exists.
        if(view != null){
            setLineData(result)
        }
    }
}
