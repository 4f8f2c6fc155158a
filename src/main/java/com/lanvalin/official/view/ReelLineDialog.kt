/*
 * Lets the user pick a line thickness for one line slot of the connected reel's model. It reads
 * the shipping data and the model config JSON stored by Settings, parses both with Gson, and finds
 * the model entry whose model_code and un_code match. It then lists the thickness strings of that
 * slot's line variations. OK passes the picker position to the listener, which must be set
 * beforehand; Cancel only closes the dialog.
 */
package com.lanvalin.official.view

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.lanvalin.official.databinding.DialogPickerBinding
import com.lanvalin.official.utils.Settings
import com.google.gson.Gson
import jp.co.garrolia.sdk.ereel.EReelModelName
import jp.co.garrolia.sdk.ereel.model_master.ReelLineVariationEntity
import jp.co.garrolia.sdk.ereel.model_master.ReelModelConfigEntity
import jp.co.garrolia.sdk.ereel.reel_nfc_tag.ShippingDataParams
import jp.co.garrolia.sdk.ereel.reel_nfc_tag.ShippingDataParams2

/**
 * リールライン選択肢ダイアログ
 */
class ReelLineDialog : DialogFragment() {
    private var _binding: DialogPickerBinding? = null
    private val binding get() = _binding!!

    var listener: ReelLineDialogListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val lineIndex = requireArguments().getInt(ARGS_KEY_LINE_INDEX, 0)
        // Falls back to "1" when no thickness was passed.
        val lineThick = requireArguments().getString(ARGS_KEY_LINE_THICK, "1")

        _binding = DialogPickerBinding.inflate(layoutInflater)
        val gson = Gson()

        val reelShippingData = Settings.getReelShippingData(requireContext()).reelShippingData
        val shippingDataParams = gson.fromJson(reelShippingData, ShippingDataParams::class.java)
        val modelMaster = Settings.getReelModelConfig(requireContext()).reelModelConfig
        val modelConfig = gson.fromJson(modelMaster, ReelModelConfigEntity::class.java)
        val modelName = shippingDataParams.modelName.trim()
        // For models in modelNamesAfter26y, the same JSON is read again as ShippingDataParams2,
        // and the un_code is the three trimmed serial fields joined together. Other models use the
        // trimmed counterType.
        val modelData = if (modelName in EReelModelName.modelNamesAfter26y) {
            val params2 = gson.fromJson(reelShippingData, ShippingDataParams2::class.java)
            val unCode = params2.serialNo0.trim() + params2.serialNo1.trim() + params2.serialNo2.trim()
            // first throws if no entry matches both codes, so this dialog can only be built for a
            // reel present in the stored config.
            modelConfig.model_data.first {
                it.model_attribute.model_code == modelName && it.model_attribute.un_code == unCode
            }
        } else {
            val unCode = shippingDataParams.counterType.trim()
            modelConfig.model_data.first {
                it.model_attribute.model_code == modelName && it.model_attribute.un_code == unCode
            }
        }

        // lineIndex must be a valid index into line_attribute.
        val reelLineVariations: List<ReelLineVariationEntity> = modelData.line_attribute[lineIndex].line_variations
        val reelLineThicks: List<String> = reelLineVariations.map {
            it.thick
        }
        // indexOf gives -1 when lineThick is not among the thicknesses.
        val selectedIndex: Int = reelLineThicks.indexOf(lineThick)
        // Positions 0..size-1 map one-to-one to reelLineThicks, so the result sent to the listener
        // is an index into line_variations.
        binding.numberPicker.maxValue = reelLineVariations.size -1
        binding.numberPicker.minValue = 0
        binding.numberPicker.value = selectedIndex
        binding.numberPicker.displayedValues = reelLineThicks.toTypedArray()

        return AlertDialog.Builder(requireContext())
            .setView(binding.root)
            .setNegativeButton("キャンセル", null)
            .setPositiveButton("OK") { _, _ ->
                listener!!.onDataSet(this, binding.numberPicker.value)
            }
            .create()
    }

    interface ReelLineDialogListener {
        fun onDataSet(dialog: ReelLineDialog, result: Int)
    }

    companion object {
        const val TAG: String = "ReelLineDialog"

        private const val ARGS_KEY_LINE_INDEX = "lineIndex"
        private const val ARGS_KEY_LINE_THICK = "lineThick"

        fun newInstance(lineIndex: Int, lineThick: String): ReelLineDialog = ReelLineDialog().apply {
            arguments = bundleOf(
                    ARGS_KEY_LINE_INDEX to lineIndex,
                    ARGS_KEY_LINE_THICK to lineThick
            )
        }
    }
}
