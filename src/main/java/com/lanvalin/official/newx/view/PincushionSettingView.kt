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
import com.lanvalin.official.newx.model.entity.setting.LineType
import com.lanvalin.official.newx.model.entity.setting.MasterLineSetting
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * ライン設定(ライン種類・太さ・性能値)とスプールを選択するView
 */
class PincushionSettingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val selectionPlaceholder: String by lazy { context.getString(R.string.pincushion_selection_placeholder) }

    val lineDataList: BehaviorRelay<List<MasterLineSetting.LineDataItem>> = BehaviorRelay.createDefault(emptyList())
    val spoolDataList: BehaviorRelay<List<String>> = BehaviorRelay.createDefault(emptyList())
    val selectedLineType: BehaviorRelay<Optional<Int>> = BehaviorRelay.createDefault(None)
    val selectedLineSize: BehaviorRelay<Optional<Double>> = BehaviorRelay.createDefault(None)
    val selectedLineCondition: BehaviorRelay<Optional<Int>> = BehaviorRelay.createDefault(None)
    /** 選択中のスプール。未選択の間は値を持たない */
    val selectedSpoolData: BehaviorRelay<String> = BehaviorRelay.create()

    private val lineTypeButton: Button by lazy { findViewById<Button>(R.id.lineTypeButton) }
    private val lineSizeButton: Button by lazy { findViewById<Button>(R.id.lineSizeButton) }
    private val lineConditionButton: Button by lazy { findViewById<Button>(R.id.lineConditionButton) }
    private val spoolButton: Button by lazy { findViewById<Button>(R.id.spoolButton) }

    init {
        orientation = VERTICAL
        View.inflate(context, R.layout.view_newx_pincushion_setting, this)

        lineTypeButton.setOnClickListener(this::onClickLineTypeButton)
        lineSizeButton.setOnClickListener(this::onClickLineSizeButton)
        lineConditionButton.setOnClickListener(this::onClickLineConditionButton)
        spoolButton.setOnClickListener(this::onClickSpoolButton)
    }

    /**
     * 選択されたラインタイプに一致するアイテム
     */
    val selectedLineData: MasterLineSetting.LineDataItem?
        get() = (lineDataList.value ?: emptyList()).firstOrNull { it.type == selectedLineType.value?.toNullable() }

    /**
     * 全ての選択項目(ライン種類・太さ・性能値・スプール)が選択された状態かどうか
     */
    val areAllFieldsSelected: Observable<Boolean>
        get() = Observable.combineLatest(
            listOf(
                lineDataList.map { it.isNotEmpty() },
                selectedLineType.map { it !is None },
                selectedLineSize.map { it !is None },
                selectedLineCondition.map { it !is None },
                selectedSpoolData.map { true }.startWith(false)
            ),
            Function<Array<Any>, Boolean> { args -> args.all { it as Boolean } }
        )

    /**
     * 保存済みの設定値でボタンを初期化します。
     */
    fun initButtons(lineType: Int, lineSize: Double, lineCondition: Int, selectedSpoolData: String) {
        this.selectedLineType.accept(lineType.toOptional())
        this.selectedLineSize.accept(lineSize.toOptional())
        this.selectedLineCondition.accept(lineCondition.toOptional())
        this.selectedSpoolData.accept(selectedSpoolData)
        updateButtons()
    }

    /**
     * 全てのボタンを更新します。スプールが未選択ならリストの先頭を選択します。
     */
    fun updateButtons() {
        if (!selectedSpoolData.hasValue()) {
            spoolDataList.value?.firstOrNull()?.let { selectedSpoolData.accept(it) }
        }
        val lineDataList = this.lineDataList.value ?: emptyList()
        lineTypeButton.text = if (lineDataList.isNotEmpty()) selectedLineData?.name ?: selectionPlaceholder else null
        lineTypeButton.isEnabled = lineDataList.isNotEmpty()

        val selectedItem = selectedLineData
        val lineType = LineType.values().find { it.rawValue == selectedItem?.type?.toUShort() } ?: LineType.NOTHING
        lineSizeButton.text = if (selectedItem != null) {
            selectedLineSize.value?.toNullable()?.let { lineType.sizeUnit.getLabelText(resources, it) } ?: selectionPlaceholder
        } else {
            null
        }
        lineSizeButton.isEnabled = selectedItem != null

        lineConditionButton.text = if (selectedItem != null) {
            selectedLineCondition.value?.toNullable()?.toString() ?: selectionPlaceholder
        } else {
            null
        }
        lineConditionButton.isEnabled = selectedItem != null

        spoolButton.text = selectedSpoolData.value ?: selectionPlaceholder
    }

    /**
     * [view]内のスプールガイドを、アイコンもタップ処理もない案内文だけの表示にします。
     */
    fun removeDrawableAndClickEvent(view: View) {
        val guide = view.findViewById<TextView>(R.id.spoolGuide) ?: return
        guide.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        guide.setOnClickListener(null)
        guide.isClickable = false
    }

    private fun onClickLineTypeButton(sender: View) {
        val button = sender as? Button ?: return
        button.presentSelectionPopupWindow(
            lineDataList.value ?: emptyList(),
            onItemClick = {
                // 種類が変わった場合、太さと性能値は選び直し
                if (selectedLineType.value?.toNullable() != it.type) {
                    selectedLineSize.accept(None)
                    selectedLineCondition.accept(None)
                }
                selectedLineType.accept(it.type.toOptional())
                updateButtons()
            }
        )
    }

    private fun onClickLineSizeButton(sender: View) {
        val button = sender as? Button ?: return
        val dataItem = selectedLineData ?: return
        val lineType = LineType.values().find { it.rawValue == dataItem.type.toUShort() } ?: LineType.NOTHING
        val items = dataItem.size.map {
            object : SelectionPopupWindowListItem {
                override val popupItemDisplayText: String
                    get() = lineType.sizeUnit.getLabelText(resources, it).toString()
                val value: Double = it
            }
        }
        button.presentSelectionPopupWindow(
            items,
            onItemClick = {
                selectedLineSize.accept(it.value.toOptional())
                updateButtons()
            }
        )
    }

    private fun onClickLineConditionButton(sender: View) {
        val button = sender as? Button ?: return
        val dataItem = selectedLineData ?: return
        val items = dataItem.condition.map {
            object : SelectionPopupWindowListItem {
                override val popupItemDisplayText: String
                    get() = it.toString()
                val value: Int = it
            }
        }
        button.presentSelectionPopupWindow(
            items,
            onItemClick = {
                selectedLineCondition.accept(it.value.toOptional())
                updateButtons()
            }
        )
    }

    private fun onClickSpoolButton(sender: View) {
        val button = sender as? Button ?: return
        val items = (spoolDataList.value ?: emptyList()).map {
            object : SelectionPopupWindowListItem {
                override val popupItemDisplayText: String
                    get() = it
            }
        }
        button.presentSelectionPopupWindow(
            items,
            onItemClick = {
                selectedSpoolData.accept(it.popupItemDisplayText)
                updateButtons()
            }
        )
    }
}
