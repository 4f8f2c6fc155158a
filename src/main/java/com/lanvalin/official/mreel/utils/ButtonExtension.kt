/*
 * Shows a modal dropdown anchored to a button, listing the display text of each item and
 * highlighting the item whose compare value equals selectedValue. The soft keyboard is hidden
 * first. A tap updates the highlight, optionally copies the tapped text onto the button, closes
 * the popup and then hands the tapped item to the callback.
 */
package com.lanvalin.official.mreel.utils

import android.content.Context
import android.widget.AdapterView
import android.widget.Button
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.ListPopupWindow
import com.lanvalin.official.R

fun <T : SelectionPopupWindowListItem> Button.presentSelectionPopupWindow(
    items: List<T>,
    selectedValue: Any = text,
    isCentering: Boolean = false,
    updateText: Boolean = true,
    onItemClick: ((T) -> Unit)? = null
) {
    val imm: InputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)

    val listPopupWindow = ListPopupWindow(context)
    val displayTexts = items.map { it.popupItemDisplayText }

    // Gives -1 when no item's compare value equals selectedValue, for example when the button text
    // matches nothing; that -1 goes to both the adapter and setSelection.
    val selectedItemIndex = items.indexOfFirst { selectedValue == it.popupItemCompareValue() }

    val adapter = SelectableStringArrayAdapter(
        context,
        R.layout.simple_spinner_dropdown_item,
        displayTexts,
        selectedItemIndex,
        isCentering = isCentering
    )

    listPopupWindow.setOnItemClickListener(
        AdapterView.OnItemClickListener { parent, view, position, id ->
            if (updateText) {
                // getOrNull keeps an out-of-range position from throwing and writes an empty text
                // instead.
                text = displayTexts.getOrNull(position) ?: ""
            }
            // Moves the highlight to the tapped row and redraws the list before the popup closes.
            adapter.selectedPosition = position
            adapter.notifyDataSetChanged()
            listPopupWindow.dismiss()

            // The callback runs after dismiss, so it sees the popup already closed and the button
            // text already updated.
            onItemClick?.invoke(items[position])
        })

    listPopupWindow.setAdapter(adapter)
    listPopupWindow.isModal = true
    listPopupWindow.setAnchorView(this)
    listPopupWindow.show()
    // Called after show, since the popup's list only exists while it is showing.
    listPopupWindow.setSelection(selectedItemIndex)
}
