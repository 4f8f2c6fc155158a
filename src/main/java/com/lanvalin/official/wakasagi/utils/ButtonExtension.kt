/*
 * Shows a modal dropdown list under a button and, on the main-unit settings screen, turns the
 * picked text into a reel setting. presentSelectionPopupWindow builds the list from the items'
 * display texts and highlights the entry matching the current value. On a click it updates the
 * button and runs the caller's callback. It then dispatches on buttonName to one of the private
 * changeState functions, each of which parses the text and writes the result into the shared
 * WakasagiSettingMainUnitData.
 */
package com.lanvalin.official.wakasagi.utils

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import androidx.appcompat.widget.ListPopupWindow
import com.lanvalin.official.R
import com.lanvalin.official.databinding.FragmentWakasagiSettingMainUnitBinding
import com.lanvalin.official.mreel.utils.SelectableStringArrayAdapter
import com.lanvalin.official.mreel.utils.SelectionPopupWindowListItem
import com.lanvalin.official.wakasagi.fragment.setting.WakasagiSettingMainUnitData
import com.lanvalin.official.wakasagi.model.entity.setting.WakasagiMasterMainUnitSetting

/**
 * The dispatch happens only when buttonName is the resource entry name of one of the settings
 * buttons. Parsed values are written into params, so a caller that omits it loses them in a fresh
 * default object.
 */
fun <T : SelectionPopupWindowListItem> Button.presentSelectionPopupWindow(
    items: List<T>,
    binding: Any? = null,
    params: WakasagiSettingMainUnitData = WakasagiSettingMainUnitData(),
    buttonName: String,
    selectedValue: Any = this.text,
    isCentering: Boolean = false,
    updateText: Boolean = true,
    onItemClick: ((item: T) -> Unit)? = null,
) {
    val imm = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(this.windowToken, 0)

    val listPopupWindow = ListPopupWindow(context)
    val displayTexts = items.map { it.popupItemDisplayText }
    // Items are matched by popupItemCompareValue against selectedValue, which defaults to the
    // button's current text. With no match the position is -1.
    val selectedPosition = items.indexOfFirst {
        selectedValue == it.popupItemCompareValue()
    }
    val adapter = SelectableStringArrayAdapter(
        context,
        R.layout.simple_spinner_dropdown_item,
        displayTexts,
        selectedPosition,
        isCentering = isCentering,
    )
    listPopupWindow.setOnItemClickListener { _, _, position, _ ->
        if (updateText) {
            // The text is set before the dispatch below, so the funaberi stop mode handler reads
            // the new label; with updateText false it sees the old one instead.
            this.text = displayTexts.getOrNull(position) ?: ""
        }
        adapter.selectedPosition = position
        adapter.notifyDataSetChanged()
        listPopupWindow.dismiss()
        // The callback runs after the popup is dismissed and before the settings dispatch.
        onItemClick?.invoke(items[position])

        val text = displayTexts.getOrNull(position) ?: ""
        if (binding is FragmentWakasagiSettingMainUnitBinding) {
            // Entry names are resolved on every click so they can be compared with buttonName. A
            // name that matches none of the six leaves params untouched.
            val dandanStopSpeedRootStr = binding.root.resources.getResourceEntryName(binding.dandanStopSpeedButton.id)
            val dandanStopLengthRootStr = binding.root.resources.getResourceEntryName(binding.dandanStopLengthButton.id)
            val funaberiStopModeRootStr = binding.root.resources.getResourceEntryName(binding.funaberiStopModeButton.id)
            val funaberiStopSlowdownRateRootStr =
                binding.root.resources.getResourceEntryName(binding.funaberiStopSlowdownRateButton.id)
            val funaberiStopPositionRootStr =
                binding.root.resources.getResourceEntryName(binding.funaberiStopPositionButton.id)
            val lineThicknessRootStr = binding.root.resources.getResourceEntryName(binding.lineThicknessButton.id)

            when (buttonName) {
                dandanStopSpeedRootStr -> {
                    changeStateDandanStopSpeedButton(text, params)
                }

                dandanStopLengthRootStr -> {
                    changeStateDandanStopLengthButton(text, params)
                }

                funaberiStopModeRootStr -> {
                    changeStateFunaberiStopModeButton(
                        text = text,
                        binding = binding,
                        params = params,
                    )
                }

                funaberiStopSlowdownRateRootStr -> {
                    changeStateFunaberiStopSlowdownRateButton(text, params)
                }

                funaberiStopPositionRootStr -> {
                    changeStateFunaberiStopPositionButton(text, params)
                }

                lineThicknessRootStr -> {
                    changeStateLineThicknessButton(text, params)
                }
            }
        }
    }
    listPopupWindow.setAdapter(adapter)
    listPopupWindow.isModal = true
    listPopupWindow.anchorView = this
    listPopupWindow.show()

    // ListPopupWindow applies setSelection only while the popup is showing, hence the call after
    // show().
    listPopupWindow.setSelection(selectedPosition)
}

private fun changeStateDandanStopSpeedButton(
    text: String,
    params: WakasagiSettingMainUnitData = WakasagiSettingMainUnitData(),
) {
    // Text that the master setting cannot parse gives null and keeps the previous value; the other
    // lookups below behave the same way.
    val type = WakasagiMasterMainUnitSetting.getDandanStopSpeedFromString(text)
    if (type != null) {
        params.reelSettingDandanStopSpeed = type
    }
}

private fun changeStateDandanStopLengthButton(
    text: String,
    params: WakasagiSettingMainUnitData = WakasagiSettingMainUnitData(),
) {
    val type = WakasagiMasterMainUnitSetting.getDandanStopLengthFromString(text)
    if (type != null) {
        params.reelSettingDandanStopLength = type
    }
}

private fun changeStateFunaberiStopModeButton(
    text: String,
    binding: FragmentWakasagiSettingMainUnitBinding? = null,
    params: WakasagiSettingMainUnitData = WakasagiSettingMainUnitData(),
) {
    val type = WakasagiMasterMainUnitSetting.getfunaberiStopModeFromString(text)
    if (type != null) {
        params.reelSettingFunaberiStopMode = type
    }
    // The dependent buttons are reset from params and enabled, then disabled according to the mode
    // button's current label.
    if (binding != null) {
        val funaberiStopSlowdownRateButtonInitialString =
            WakasagiMasterMainUnitSetting.getStringFromType(params.reelSettingFunaberiStopSlowdownRate)
        val funaberiStopPositionButtonInitialString =
            "${params.reelSettingFunaberiStopPosition / 10.0}"
        binding.funaberiStopSlowdownRateButton.text = funaberiStopSlowdownRateButtonInitialString
        binding.funaberiStopPositionButton.text = funaberiStopPositionButtonInitialString
        WakasagiButtonAvailability.enable(binding.funaberiStopSlowdownRateButton)
        WakasagiButtonAvailability.enable(binding.funaberiStopPositionButton)
        // The first mode label disables both dependent buttons, and the second disables only the
        // position button. The third, like any unmatched text, leaves both enabled.
        when (binding.funaberiStopModeButton.text) {
            "F1 \u30b9\u30a4\u30c3\u30c1" -> {
                WakasagiButtonAvailability.disable(binding.funaberiStopSlowdownRateButton)
                WakasagiButtonAvailability.disable(binding.funaberiStopPositionButton)
            }

            "F2 \u6e1b\u901f\u30b9\u30a4\u30c3\u30c1" -> {
                WakasagiButtonAvailability.disable(binding.funaberiStopPositionButton)
            }

            "F3 \u6e1b\u901f\u4f4d\u7f6e" -> {}
        }
    }
}

private fun changeStateFunaberiStopSlowdownRateButton(
    text: String,
    params: WakasagiSettingMainUnitData = WakasagiSettingMainUnitData(),
) {
    val type = WakasagiMasterMainUnitSetting.getFunaberiStopSlowdownRateFromString(text)
    if (type != null) {
        params.reelSettingFunaberiStopSlowdownRate = type
    }
}

private fun changeStateFunaberiStopPositionButton(
    text: String,
    params: WakasagiSettingMainUnitData = WakasagiSettingMainUnitData(),
) {
    params.reelSettingFunaberiStopPosition = (text.toDouble() * 10).toInt()
}

private fun changeStateLineThicknessButton(
    text: String,
    params: WakasagiSettingMainUnitData = WakasagiSettingMainUnitData(),
) {
    val type = WakasagiMasterMainUnitSetting.getLineThicknessFromString(text)
    if (type != null) {
        params.reelSettingLineThickness = type
    }
}
