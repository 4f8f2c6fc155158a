/*
 * Contract for items shown by presentSelectionPopupWindow: display text, plus a compare value that
 * defaults to that text.
 */
package com.lanvalin.official.mreel.utils

@Suppress("RedundantVisibilityModifier")
interface SelectionPopupWindowListItem {

    /**
     * ``presentSelectionPopupWindow`` の選択項目として表示するためのテキストを返します。
     * @return ``presentSelectionPopupWindow`` の選択肢表示項目として表示するための文字列
     */
    public val popupItemDisplayText: String

    /**
     * アイテムの比較に使用する値を返します。既定では表示テキストを返します。
     *
     * @return アイテムの比較に使用する値
     */
    public fun popupItemCompareValue(): Any {
        return this.popupItemDisplayText
    }
}
