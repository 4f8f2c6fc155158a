/*
 * Keeps its state in public BehaviorRelays. Callers push spool names and master line data into the
 * list relays, then call initButtons or updateButtons; the relays do not redraw the buttons by
 * themselves. Each button opens a popup of choices, writes the pick into its relay and redraws
 * every button through updateButtons. Size and condition choices come from the LineDataItem whose
 * type equals the selected type, so those two stay disabled until a type matches.
 * areAllFieldsSelected combines the list and selection relays for callers that gate a save action;
 * the spool is not part of it.
 */
package com.lanvalin.official.newx.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.lanvalin.official.R
import com.lanvalin.official.mreel.utils.SelectionPopupWindowListItem
import com.lanvalin.official.mreel.utils.presentSelectionPopupWindow
import com.lanvalin.official.newx.model.entity.setting.MasterLineSetting
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * Line and spool selection of the NewX/IMZ100 pincushion (line winding) settings: spool, line type,
 * line size and line condition, each chosen from the master line settings through a popup.
 */
class PincushionSettingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Shown on any button whose list has data but whose selection is unset.
     */
    private val selectionPlaceholder: String by lazy { context.getString(R.string.pincushion_selection_placeholder) }

    /**
     * The list relays start empty and the selections start unset (None, or no value for the spool).
     */
    val spoolDataList: BehaviorRelay<List<String>> = BehaviorRelay.createDefault(emptyList())
    /**
     * Created without a default, so its value is null until a spool is accepted; updateButtons
     * relies on that null to pick a default spool.
     */
    val selectedSpoolData: BehaviorRelay<String> = BehaviorRelay.create()
    val lineDataList: BehaviorRelay<List<MasterLineSetting.LineDataItem>> = BehaviorRelay.createDefault(emptyList())
    val selectedLineType: BehaviorRelay<Optional<Int>> = BehaviorRelay.createDefault(None)
    val selectedLineSize: BehaviorRelay<Optional<Double>> = BehaviorRelay.createDefault(None)
    val selectedLineCondition: BehaviorRelay<Optional<Int>> = BehaviorRelay.createDefault(None)

    /**
     * Looked up lazily, on first use, which comes after the layout is inflated in init.
     */
    private val spoolButton: Button by lazy { findViewById<Button>(R.id.spoolButton) }
    private val lineTypeButton: Button by lazy { findViewById<Button>(R.id.lineTypeButton) }
    private val lineSizeButton: Button by lazy { findViewById<Button>(R.id.lineSizeButton) }
    private val lineConditionButton: Button by lazy { findViewById<Button>(R.id.lineConditionButton) }

    init {
        orientation = VERTICAL
        // Must come before the listener lines below, whose first access to the lazy buttons needs
        // the inflated children.
        View.inflate(context, R.layout.view_newx_pincushion_setting, this)

        spoolButton.setOnClickListener(this::onClickSpoolButton)
        lineTypeButton.setOnClickListener(this::onClickLineTypeButton)
        lineSizeButton.setOnClickListener(this::onClickLineSizeButton)
        lineConditionButton.setOnClickListener(this::onClickLineConditionButton)
    }

    /**
     * 選択されたラインタイプに一致するアイテム
     */
    val selectedLineData: MasterLineSetting.LineDataItem?
        get() = (lineDataList.value ?: emptyList()).firstOrNull { it.type == selectedLineType.value?.toNullable() }

    /**
     * 全ての選択項目が選択された状態かどうか
     */
    val areAllFieldsSelected: Observable<Boolean>
        get() = Observable.combineLatest(
            listOf(
                lineDataList.map { it.isNotEmpty() },
                selectedLineType.map { it !is None },
                selectedLineSize.map { it !is None },
                selectedLineCondition.map { it !is None }
            ),
            Function<Array<Any>, Boolean> { args -> args.all { it as Boolean } }
        )

    /**
     * ボタンを初期化します。
     */
    fun initButtons(lineType: Int, lineSize: Double, lineCondition: Int, selectedSpoolData: String) {
        // Every selection is accepted before updateButtons, so the buttons are drawn once from the
        // full state. After this the three line selections are never None, and
        // areAllFieldsSelected then depends only on lineDataList being non-empty.
        this.selectedSpoolData.accept(selectedSpoolData)
        this.selectedLineType.accept(lineType.toOptional())
        this.selectedLineSize.accept(lineSize.toOptional())
        this.selectedLineCondition.accept(lineCondition.toOptional())
        updateButtons()
    }

    /**
     * 全てのボタンを更新します。スプールが未選択なら一覧の先頭を選択された状態にします。
     */
    fun updateButtons() {
        val spoolDataList = spoolDataList.value ?: emptyList()
        // Picks the first spool when none is set, so with ["A", "B"] and no selection, "A" becomes
        // selected; an already set spool, even one not in the list, is kept.
        if (selectedSpoolData.value == null && spoolDataList.isNotEmpty()) {
            selectedSpoolData.accept(spoolDataList[0])
        }
        spoolButton.text = selectedSpoolData.value ?: selectionPlaceholder
        // The button is disabled on an empty list, but a previously selected spool still shows as
        // its text.
        spoolButton.isEnabled = spoolDataList.isNotEmpty()

        val lineDataList = lineDataList.value ?: emptyList()
        // With no line data the text is null and the button disabled; with data but no matching
        // type it shows the placeholder.
        lineTypeButton.text = if (lineDataList.isNotEmpty()) selectedLineData?.name ?: selectionPlaceholder else null
        lineTypeButton.isEnabled = lineDataList.isNotEmpty()

        val selectedItem = selectedLineData
        // The size text is the Double's toString, so 2.0 reads "2.0"; size and condition are empty
        // and disabled while no LineDataItem matches the type.
        lineSizeButton.text = if (selectedItem != null) selectedLineSize.value?.toNullable()?.toString() ?: selectionPlaceholder else null
        lineSizeButton.isEnabled = selectedItem != null
        lineConditionButton.text = if (selectedItem != null) selectedLineCondition.value?.toNullable()?.toString() ?: selectionPlaceholder else null
        lineConditionButton.isEnabled = selectedItem != null
    }

    /**
     * Makes the spool guide inside [view] plain guide text, with no icon and no tap action. The
     * spool itself stays selectable, since registration lets the user pick it.
     */
    fun removeDrawableAndClickEvent(view: View) {
        // Returns silently when the given view has no spool guide.
        val guide = view.findViewById<TextView>(R.id.spoolGuide) ?: return
        guide.setCompoundDrawables(null, null, null, null)
        guide.setOnClickListener(null)
        guide.isClickable = false
    }

    /**
     * Wraps a spool, size or condition value so the popup shows its toString.
     */
    private class ValueItem<T>(val value: T) : SelectionPopupWindowListItem {
        override val popupItemDisplayText: String
            get() = value.toString()
    }

    private fun onClickSpoolButton(sender: View) {
        // Ignores a sender that is not a Button.
        val button = sender as? Button ?: return
        button.presentSelectionPopupWindow(
            (spoolDataList.value ?: emptyList()).map { ValueItem(it) },
            onItemClick = {
                selectedSpoolData.accept(it.value)
                updateButtons()
            }
        )
    }

    private fun onClickLineTypeButton(sender: View) {
        val button = sender as? Button ?: return
        button.presentSelectionPopupWindow(
            lineDataList.value ?: emptyList(),
            onItemClick = {
                if (selectedLineType.value?.toNullable() != it.type) {
                    // Only on a type change: a size or condition is kept when the new item lists
                    // it and otherwise cleared, so size 1.5 survives only if the new item's sizes
                    // contain 1.5. Picking the same type again clears nothing.
                    if (selectedLineSize.value?.toNullable() !in it.size) selectedLineSize.accept(None)
                    if (selectedLineCondition.value?.toNullable() !in it.condition) selectedLineCondition.accept(None)
                }
                selectedLineType.accept(it.type.toOptional())
                updateButtons()
            }
        )
    }

    private fun onClickLineSizeButton(sender: View) {
        val button = sender as? Button ?: return
        // No popup while no LineDataItem matches the type; the button is also disabled then.
        val dataItem = selectedLineData ?: return
        button.presentSelectionPopupWindow(
            dataItem.size.map { ValueItem(it) },
            onItemClick = {
                selectedLineSize.accept(it.value.toOptional())
                updateButtons()
            }
        )
    }

    private fun onClickLineConditionButton(sender: View) {
        val button = sender as? Button ?: return
        // Same rule as the size button: the choices come from the matching LineDataItem, and there
        // are none without one.
        val dataItem = selectedLineData ?: return
        button.presentSelectionPopupWindow(
            dataItem.condition.map { ValueItem(it) },
            onItemClick = {
                selectedLineCondition.accept(it.value.toOptional())
                updateButtons()
            }
        )
    }
}
