/*
 * Converts dp to pixels and places a toast just below an anchor view, centred horizontally on it,
 * by measuring the toast's view and computing top-left offsets.
 */
package com.lanvalin.official.utils

import android.content.res.Resources
import android.graphics.Rect
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.Toast

object Dimension {
    fun dp(dp: Float): Float {
        // Uses the system display metrics, not a context's, so the result ignores any per-context
        // density override.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)
    }

    fun positionToast(toast: Toast, view: View, window: Window, offsetX: Int, offsetY: Int) {
        // アンカーとなるView の座標を取得
        // Get the coordinates of the View that becomes the anchor
        val displayRect = Rect()
        window.decorView.getWindowVisibleDisplayFrame(displayRect)

        val xy = IntArray(2)
        view.getLocationInWindow(xy) // view の座標を取得

        // Moves the window coordinates into the visible display frame by removing the frame's left
        // and top offsets.
        xy[0] = xy[0] - displayRect.left
        xy[1] = xy[1] - displayRect.top

        // 画面サイズを取得
        val dm = DisplayMetrics()
        val wm = window.windowManager
        wm.defaultDisplay.getMetrics(dm)

        // アンカーとなるViewのサイズ
        val parentWidth = view.width
        val parentHeight = view.height

        // Toast の座標を求める
        toast.view?.measure(
            View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.UNSPECIFIED),
        )
        val toastWidth = toast.view?.measuredWidth

        // Toastを配置するgravityを設定する
        val gravity = Gravity.TOP or Gravity.LEFT
        // Centres the toast under the anchor. For example, anchor width 300, toast width 200,
        // anchor x 40 and offsetX 0 give (300-200)/2+40 = 90. The toast must have a view set.
        val newX = (parentWidth - toastWidth!!) / 2 + xy[0] + offsetX
        val newY = xy[1] + parentHeight + offsetY

        // gravityを設定して座標にToastを配置
        toast.setGravity(gravity, newX, newY)
    }
}
