/*
 * Gives LayeredViewHolder rows a swipe-to-reveal action. A left swipe slides only the foreground,
 * by at most the background's width, and leaves it open. A right swipe slides an open foreground
 * back. mLockedForeground holds the single open foreground. It is cleared by clearView when
 * another row is dragged left, when that foreground is laid out again, or when it is swiped
 * closed.
 */
package com.lanvalin.official.mreel.fragment.myhistory

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class ItemMotionHandler private constructor(): ItemTouchHelper.Callback(){
    companion object {
        /**
         * The helper is built here and bound to this callback because onSwiped needs it; callers
         * get it through getItemTouchHelper.
         */
        fun newInstance(): ItemMotionHandler {
            val newInstance = ItemMotionHandler()
            newInstance.mItemTouchHelper = ItemTouchHelper(newInstance)
            return newInstance
        }
    }

    private lateinit var mItemTouchHelper : ItemTouchHelper
    fun getItemTouchHelper() = mItemTouchHelper
    /**
     * Foreground left open by the last left swipe, or null when none is open.
     */
    private var mLockedForeground: View? = null

    private fun cast(viewHolder: RecyclerView.ViewHolder) = viewHolder as LayeredViewHolder

    /**
     * Half the background's share of the row width: a 200px background on a 1000px row gives 0.1.
     */
    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder) = cast(viewHolder).let { holder ->
        holder.background.width.toFloat() / holder.itemView.width / 2
    }

    /**
     * No drag directions, only horizontal swipes.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) =
        makeMovementFlags(
            0,
            (
                    ItemTouchHelper.LEFT
                            or ItemTouchHelper.RIGHT
                    )
        )

    override fun onMove(
        recyclerView: RecyclerView,
        dragged: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ) = false

    override fun onSwiped(holder: RecyclerView.ViewHolder, direction: Int) = with(holder) {
        // Rows tagged 0 are not drawn offset and their swipes are ignored.
        if (itemView.tag == 0) {
            return@with
        } else {
            val foreground = cast(holder).foreground
            if (direction == ItemTouchHelper.LEFT) {
                // The listener closes this foreground at its next relayout, such as a rebind.
                mLockedForeground = foreground
                foreground.addOnLayoutChangeListener(mUnlockForeground)
            }
            if (direction == ItemTouchHelper.RIGHT) {
                if (foreground == mLockedForeground) {
                    mLockedForeground = null
                }
            }
        }
        // Ends the helper's swipe handling for this view, so the row stays in the list and can be
        // swiped again.
        mItemTouchHelper.onChildViewDetachedFromWindow(itemView)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if (viewHolder.itemView.tag == 0)
        else cast(viewHolder).let { holder ->
            val width = holder.background.width.toFloat()
            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                val result = when {
                    // Left drags stop at the background width: with width 200, dX -350 draws at
                    // -200. Any other open row is closed first.
                    dX < 0 -> {
                        val result = Math.max(dX, -width)
                        unlockForeground(holder)
                        result
                    }
                    // A right drag on the open row starts from -width: with width 200, dX 50 draws
                    // -150 and dX 250 reaches 0. On a closed row nothing is drawn.
                    holder.foreground == mLockedForeground ->
                        Math.min(Math.max(dX - width, -width), 0f)
                    else -> return

                }
                getDefaultUIUtil().onDraw(
                    c,
                    recyclerView,
                    holder.foreground,
                    result,
                    dY,
                    actionState,
                    isCurrentlyActive
                )
                // The background is usable only while fully revealed.
                holder.background.isEnabled =
                    result == -width
            }
        }
    }

    /**
     * Resets the open foreground unless it is the one being dragged, or when isForce is set.
     */
    private fun unlockForeground(selected: LayeredViewHolder, isForce: Boolean = false) {
        mLockedForeground?.let {
            if (it != selected.foreground || isForce) {
                getDefaultUIUtil().clearView(it)
                mLockedForeground = null
            }
        }
    }

    private val mUnlockForeground = object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View?,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // Removes itself first, so it fires once per lock, and resets whichever foreground is
            // open at that moment.
            v?.removeOnLayoutChangeListener(this)
            mLockedForeground?.let {
                getDefaultUIUtil().clearView(it)
                mLockedForeground = null
            }
        }
    }
}
