/*
 * Builds a number-picker dialog from arguments packed by newInstance: an integer range min..max,
 * optional labels that replace the two end values, and a multiplier and suffix for display. The
 * current text, if found among the labels, is preselected. Position i shows i × multiplier rounded
 * to one decimal, but the listener always receives the raw position, not the shown number.
 * onDataSet fires on every scroll, and Cancel fires it again with the starting position, so
 * callers should treat each call as the latest value. OK only closes the dialog.
 */
package com.lanvalin.official.view

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.lanvalin.official.databinding.DialogPickerBinding
import kotlin.math.roundToInt

/**
 * 数値選択ダイアログ
 */
class NumberPickerDialog: DialogFragment() {

    private var _binding: DialogPickerBinding? = null
    private val binding get() = _binding!!

    /**
     * The setter gets a different JVM name so it does not clash with the explicit setListener
     * below; both assign the same field.
     */
    @set:JvmName("listenerValue") var listener: NumberPickerDialogListener? = null
    fun setListener(listener: NumberPickerDialogListener?) { this.listener = listener }
    /**
     * Set from the arguments in onCreateDialog, so it stays empty until the dialog has been
     * created.
     */
    var type: String = ""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val min = requireArguments().getInt(ARGS_KEY_MIN, 0)
        val max = requireArguments().getInt(ARGS_KEY_MAX, 0)
        val minString = requireArguments().getString(ARGS_KEY_MIN_STRING, "")
        val maxString = requireArguments().getString(ARGS_KEY_MAX_STRING, "")
        // Defaults to 0 when absent, which makes every unlabeled entry show 0 followed by the
        // suffix.
        val multiplier = requireArguments().getFloat(ARGS_KEY_MULTIPLIER, 0f)

        val suffix = requireArguments().getString(ARGS_KEY_SUFFIX, "")
        val selectedValue = requireArguments().getString(ARGS_KEY_SELECTED_VALUE, "")
        type = requireArguments().getString(ARGS_KEY_TYPE, "")

        _binding = DialogPickerBinding.inflate(layoutInflater)
        binding.numberPicker.maxValue = max
        binding.numberPicker.minValue = min

        val displayedValues = mutableListOf<String>()
        // Adds one entry per integer in min..max inclusive, so the list has max - min + 1 items
        // and matches the picker's range.
        for (i in min .. max) {
            if (i == min && minString.isNotEmpty()) {
                displayedValues.add(minString)
            } else if (i == max && maxString.isNotEmpty()) {
                displayedValues.add(maxString)
            } else {
                // Rounds to one decimal: with i = 7 and multiplier 0.5, 7 × 0.5 × 10 = 35, which
                // rounds to 35 and gives 3.5. With multiplier 1 and i = 3, the value is 3.0, which
                // the next line shows as "3".
                val calcValue: Float = (i * multiplier * 10).roundToInt().toFloat() / 10
                // 倍率1の場合は整数表示
                val str = if (multiplier == 1.0f) "${calcValue.toInt()}$suffix" else "${calcValue}$suffix"
                displayedValues.add(str)
            }
        }

        // The picker's values run from min to max, so an index into displayedValues is shifted by
        // min. If selectedValue is not in the list, the first entry (min) is used.
        val selectedIndex: Int = displayedValues.indexOf(selectedValue).coerceAtLeast(0) + min

        binding.numberPicker.value = selectedIndex
        binding.numberPicker.displayedValues = displayedValues.toTypedArray()
        // Reports every intermediate position while the user scrolls, not only the final choice.
        binding.numberPicker.setOnValueChangedListener { numberPicker, oldIndex, newIndex ->
            listener?.onDataSet(this, newIndex)
        }

        // Cancel reports the starting position again to undo the values sent while scrolling. The
        // positive button has no handler because the result was already delivered.
        return AlertDialog.Builder(requireContext())
            .setView(binding.root)
            .setNegativeButton("キャンセル") { _, _ ->
                listener?.onDataSet(this, selectedIndex)
            }
            .setPositiveButton("OK", null)
            .create()
    }

    interface NumberPickerDialogListener {
        fun onDataSet(dialog: NumberPickerDialog, result: Int)
    }

    companion object {
        const val TAG = "NumberPickerDialog"

        private const val ARGS_KEY_MIN = "min"
        private const val ARGS_KEY_MAX = "max"
        private const val ARGS_KEY_MIN_STRING = "minString"
        private const val ARGS_KEY_MAX_STRING = "maxString"
        private const val ARGS_KEY_MULTIPLIER = "multiplier"
        private const val ARGS_KEY_SUFFIX = "suffix"
        private const val ARGS_KEY_TYPE = "type"
        private const val ARGS_KEY_SELECTED_VALUE = "selectedValue"

        /**
         * The value to preselect is the last parameter here. It must match one displayed string
         * exactly, suffix included, or position min is used.
         */
        fun newInstance(min: Int, max: Int, jaDirectInputMessage: String, jaMessage: String, scale: Float, unitMessage: String, type: String, currentValue: String): NumberPickerDialog = NumberPickerDialog().apply {
            arguments = bundleOf(
                ARGS_KEY_MIN to min,
                ARGS_KEY_MAX to max,
                ARGS_KEY_MIN_STRING to jaDirectInputMessage,
                ARGS_KEY_MAX_STRING to jaMessage,
                ARGS_KEY_MULTIPLIER to scale,
                ARGS_KEY_SUFFIX to unitMessage,
                ARGS_KEY_TYPE to type,
                ARGS_KEY_SELECTED_VALUE to currentValue
            )
        }
        /**
         * Takes the same arguments with the current value first and forwards them in the other
         * overload's order.
         */
        fun newInstance(current: String, min: Int, max: Int, minText: String, maxText: String, scale: Float, unit: String, type: String): NumberPickerDialog =
            newInstance(min, max, minText, maxText, scale, unit, type, current)
    }
}
