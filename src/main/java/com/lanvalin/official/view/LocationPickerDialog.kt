/*
 * Lets the user pick one Area from the area list in SystemData with a NumberPicker inside an
 * AlertDialog, and passes the chosen Area to a LocationPickerListener when OK is pressed. The list
 * is reloaded in onCreateDialog, replacing any dataSet assigned beforehand, and the picker's index
 * maps straight back into that list.
 */
package com.lanvalin.official.view

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.lanvalin.official.databinding.DialogPickerBinding
import com.lanvalin.official.entity.Area
import com.lanvalin.official.utils.SystemData

class LocationPickerDialog : DialogFragment() {
    var dataSet: List<Area> = mutableListOf()
    var listener: LocationPickerListener? = null
    private var _binding: DialogPickerBinding? = null
    /**
     * Non-null accessor, valid only after onCreateDialog has inflated the binding.
     */
    private val binding get() = _binding!!
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogPickerBinding.inflate(layoutInflater)
        // Overwrites any dataSet set by the caller before the dialog was created.
        dataSet = SystemData.getInstance(requireContext()).dataEntity.areaDataEntity.data
        dataSet.let {
            val displayedValues: MutableList<String> = ArrayList()
            for (area in it) {
                displayedValues.add(area.areaName)
            }
            // Picker values 0 to size-1 match dataSet positions, so value i shows
            // dataSet[i].areaName; three areas give values 0 to 2.
            binding.numberPicker.maxValue = it.size - 1
            binding.numberPicker.minValue = 0
            binding.numberPicker.displayedValues = displayedValues.toTypedArray()
        }
        val builder = AlertDialog.Builder(requireContext())
        // The OK handler needs listener to be set, since it is dereferenced with !!, and passes
        // the Area at the picker's current index; the negative button only cancels the dialog.
        builder.setView(binding.root)
            .setPositiveButton("OK"
            ) { _, _ ->
                listener!!.onDataSet(
                    this,
                    dataSet[binding.numberPicker.value]
                )
            }.setNegativeButton(
                "キャンセル"
            ) { dialog: DialogInterface, _: Int ->
                dialog.cancel()
            }
        return builder.create()
    }
    interface LocationPickerListener {
        fun onDataSet(dialog: LocationPickerDialog, result: Area)
    }
}
