/*
 * Shows a dialog with two number pickers, month 1–12 and year 1918 to MAX_YEAR, and hands the
 * chosen pair to a DatePickerDialog.OnDateSetListener. The OK button dereferences the listener
 * with !!, so setListener must be called before the dialog is shown. The month starts at the
 * current calendar month and the year at 2000.
 */
package com.lanvalin.official.view

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.lanvalin.official.R
import java.util.Calendar

/**
 * 月年ダイアログ (年月日の中の日がない)
 */
class MonthYearPickerDialog : DialogFragment() {
    companion object {
        private const val MAX_YEAR = 2017 // 今日の年の取得のみでいいかも
    }

    //決定ボタン処理
    private var listener: DatePickerDialog.OnDateSetListener? = null
    /**
     * Kept only in a plain field, so it has to be set again on any new instance of this fragment
     * before OK is pressed.
     */
    fun setListener(listener: DatePickerDialog.OnDateSetListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        val inflater = requireActivity().layoutInflater
        val cal = Calendar.getInstance()
        val dialogView: View = inflater.inflate(R.layout.dialog_month_year, null)
        val monthSpinner = dialogView.findViewById<View>(R.id.picker_month) as NumberPicker
        val yearSpinner = dialogView.findViewById<View>(R.id.picker_year) as NumberPicker
        monthSpinner.minValue = 1
        monthSpinner.maxValue = 12
        // Calendar.MONTH counts from 0, so adding 1 maps January (0) to picker value 1. The OK
        // callback therefore passes a month from 1 to 12, not the 0-based month that
        // DatePickerDialog normally reports.
        monthSpinner.value = cal[Calendar.MONTH] + 1
        yearSpinner.minValue = 1918
        yearSpinner.maxValue = MAX_YEAR
        yearSpinner.value = 2000
        // No day is picked, so the listener receives a null view and a fixed day of 0 along with
        // the picker values.
        builder.setView(dialogView).setPositiveButton("OK") { _, _ ->
            listener!!.onDateSet(
                null,
                yearSpinner.value,
                monthSpinner.value,
                0
            )
        }
            .setNegativeButton(
                "キャンセル"
            ) { _, _ ->
                if (dialog != null) {
                    dialog?.cancel()
                }
            }
        return builder.create()
    }
}
