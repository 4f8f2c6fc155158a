/*
 * Composite view with three buttons for choosing a line type, size and condition, with the
 * available line data and each choice held in relays that callers can push to and observe. The
 * type popup lists the line data items. The size and condition popups offer only the values of the
 * item whose type equals the chosen type. After each pick, or after initButtons, updateButtons
 * recomputes every button's text and enabled state from the relays. getAreAllFieldsSelected emits
 * whether the data is non-empty and all three choices are set.
 */
package com.lanvalin.official.mreel.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import com.lanvalin.official.R
import com.lanvalin.official.mreel.model.entity.setting.MReelLineType
import com.lanvalin.official.mreel.utils.SelectionPopupWindowListItem
import com.lanvalin.official.mreel.utils.presentSelectionPopupWindow
import com.lanvalin.official.newx.model.entity.setting.MasterLineSetting
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.functions.Function

class MReelPincushionSettingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val selectionPlaceholder: String by lazy { context.getString(R.string.pincushion_selection_placeholder) }
    val lineDataList: BehaviorRelay<List<MasterLineSetting.LineDataItem>> = BehaviorRelay.createDefault(emptyList())
    /**
     * None means no type is chosen. Otherwise it holds the id compared against LineDataItem.type.
     */
    val selectedLineType: BehaviorRelay<Optional<Int>> = BehaviorRelay.createDefault(None)
    val selectedLineSize: BehaviorRelay<Optional<Double>> = BehaviorRelay.createDefault(None)
    val selectedLineCondition: BehaviorRelay<Optional<Int>> = BehaviorRelay.createDefault(None)

    private val lineTypeButton: Button by lazy { findViewById<Button>(R.id.lineTypeButton) }
    private val lineSizeButton: Button by lazy { findViewById<Button>(R.id.lineSizeButton) }
    private val lineConditionButton: Button by lazy { findViewById<Button>(R.id.lineConditionButton) }

    init {
        // Inflation must come before the lazy button lookups in the calls below, because
        // findViewById runs on first access.
        View.inflate(context, R.layout.view_mreel_pincushion_setting, this)

        lineTypeButton.setOnClickListener(this::onClickLineTypeButton)
        lineSizeButton.setOnClickListener(this::onClickLineSizeButton)
        lineConditionButton.setOnClickListener(this::onClickLineConditionButton)
    }

    /**
     * 選択されたラインタイプ
     */
    private val selectedLineTypeCase: MReelLineType?
        get() {
            // Converts the stored Int id to UShort to match rawValue, so an id of 5 matches the
            // case whose rawValue is 5u.
            return MReelLineType.values().firstOrNull { it.rawValue == selectedLineType.value?.toNullable()?.toUShort() }
        }

    /**
     * 選択されたラインタイプに一致するアイテム
     */
    val selectedLineData: MasterLineSetting.LineDataItem?
        get() {
            // Null when no type is chosen or no item has that type. The size and condition buttons
            // and popups are available only while this is non-null.
            return (lineDataList.value ?: emptyList()).firstOrNull { it.type == selectedLineType.value?.toNullable() }
        }

    /**
     * 全ての選択項目が選択された状態かどうかを返します。
     */
    fun getAreAllFieldsSelected(): Observable<Boolean> {
        // The relays have default values and emit on subscription, so a value arrives at once. For
        // example, false is emitted while any choice is None, and true only once all four checks
        // hold.
        return Observable.combineLatest(
            listOf(
                this.lineDataList.map { it.isNotEmpty() },
                this.selectedLineType.map { it !is None },
                this.selectedLineSize.map { it !is None },
                this.selectedLineCondition.map { it !is None }
            ),
            Function<Array<Any>, Boolean> { args -> args.map { it as Boolean }.all { it } }
        )
    }

    /**
     * ボタンを初期化します。
     */
    fun initButtons(initLineType: Int, initLineSize: Double, initLineCondition: Int) {
        // Stored without checking them against lineDataList. Buttons refresh only here and after
        // popup picks, so pushing new line data alone does not update them.
        this.selectedLineType.accept(initLineType.toOptional())
        this.selectedLineSize.accept(initLineSize.toOptional())
        this.selectedLineCondition.accept(initLineCondition.toOptional())
        this.updateButtons()
    }

    /**
     * 全てのボタンを更新します。
     */
    private fun updateButtons() {
        this.updateLineTypeButton()
        this.updateLineSizeButton()
        this.updateLineConditionButton()
    }

    /**
     * ライン種類のボタンを更新します。
     *
     */
    private fun updateLineTypeButton() {
        val lineDataList = this.lineDataList.value ?: emptyList()
        val selectedItem = lineDataList.firstOrNull { it.type == this.selectedLineType.value?.toNullable() }
        val selectedName = selectedItem?.name

        // With no data the text is cleared and the button disabled. With data but no matching
        // type, the placeholder is shown.
        lineTypeButton.text = if (lineDataList.isNotEmpty()) {
            selectedName ?: this.selectionPlaceholder
        } else {
            null
        }
        lineTypeButton.isEnabled = lineDataList.isNotEmpty()
    }

    /**
     * ライン太さのボタンを更新します。
     */
    private fun updateLineSizeButton() {
        val selectedItem = this.selectedLineData
        // A stored size is shown even if the selected item's list does not contain it. The
        // placeholder appears only when the size is None.
        lineSizeButton.text = if (selectedItem != null) {
            this.selectedLineSize.value?.toNullable()?.toString() ?: this.selectionPlaceholder
        } else {
            null
        }
        lineSizeButton.isEnabled = selectedItem != null
    }

    /**
     * ライン性能値のボタンを更新します。
     */
    private fun updateLineConditionButton() {
        val selectedItem = this.selectedLineData
        lineConditionButton.text = if (selectedItem != null) {
            this.selectedLineCondition.value?.toNullable()?.toString() ?: this.selectionPlaceholder
        } else {
            null
        }
        lineConditionButton.isEnabled = selectedItem != null
    }

    /**
     * ライン種類ボタンをクリックしたときの動作です。
     */
    private fun onClickLineTypeButton(sender: View) {
        // Clicks from a view that is not a Button are ignored.
        val button = sender as? Button ?: return

        val lineItems = this.lineDataList.value ?: emptyList()

        button.presentSelectionPopupWindow(
            lineItems,
            onItemClick = {
                this.selectedLineType.accept(it.type.toOptional())
                if (it.size.none { size -> size == this.selectedLineSize.value?.toNullable() }) this.selectedLineSize.accept(None)
                if (it.condition.none { condition -> condition == this.selectedLineCondition.value?.toNullable() }) this.selectedLineCondition.accept(None)
                this.updateButtons()
            }
        )
    }

    /**
     * ライン太さボタンをクリックしたときの動作です。
     */
    private fun onClickLineSizeButton(sender: View) {
        val button = sender as? Button ?: return
        // No popup opens while no line data item matches the chosen type.
        val dataItem = this.selectedLineData ?: return

        val lineItems = dataItem.size
            .map {
                // Wraps each number as a popup item, so the popup can show its text and
                // onItemClick receives the typed value back.
                object : SelectionPopupWindowListItem {
                    override val popupItemDisplayText: String
                        get() = it.toString()

                    val value: Double = it
                }
            }

        button.presentSelectionPopupWindow(
            lineItems,
            onItemClick = {
                this.selectedLineSize.accept(it.value.toOptional())
                this.updateButtons()
            }
        )
    }

    /**
     * ライン性能ボタンをクリックしたときの動作です。
     */
    private fun onClickLineConditionButton(sender: View) {
        val button = sender as? Button ?: return
        val dataItem = this.selectedLineData ?: return

        val lineItems = dataItem.condition
            .map {
                object : SelectionPopupWindowListItem {
                    override val popupItemDisplayText: String
                        get() = it.toString()

                    val value: Int = it
                }
            }

        button.presentSelectionPopupWindow(
            lineItems,
            onItemClick = {
                this.selectedLineCondition.accept(it.value.toOptional())
                this.updateButtons()
            }
        )
    }
}
