/*
 * Keeps two arrow buttons and an optional button in step with a ViewPager. Arrow clicks move one
 * page with smooth scrolling. Selecting a page hides the arrow at each end and enables the
 * optional button only on the last page. The pager is held through a WeakReference, so this
 * listener does not keep it alive.
 */
package com.lanvalin.official.utils

import android.view.View
import android.widget.Button
import android.widget.ImageButton
import androidx.viewpager.widget.ViewPager
import java.lang.ref.WeakReference

class SlideArrowButtonOnPageChangeListener(
        viewPager: ViewPager,
        private val leftArrowButton: ImageButton,
        private val rightArrowButton: ImageButton,
        private val slideToEnableButton: Button? = null
) : ViewPager.OnPageChangeListener {

    private val viewPagerRef = WeakReference(viewPager)

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // no-op
    }

    override fun onPageSelected(position: Int) {
        // Does nothing if the pager has been collected or has no adapter; with 3 pages and
        // position 2, the left arrow shows, the right arrow is gone and the button is enabled.
        viewPagerRef.get()?.adapter?.count?.let { pageCount ->
            leftArrowButton.visibility = if (position == 0) View.GONE else View.VISIBLE
            rightArrowButton.visibility = if (position == pageCount - 1) View.GONE else View.VISIBLE
            slideToEnableButton?.isEnabled = position == pageCount - 1
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        // no-op
    }

    init {
        // 左矢印ボタンのクリックリスナー設定
        leftArrowButton.setOnClickListener {
            // Steps back one page with animation, and does nothing once the pager is gone.
            viewPagerRef.get()?.let { vp ->
                vp.currentItem?.let { currentItem ->
                    vp.setCurrentItem(currentItem - 1, true)
                }
            }
        }

        // 右矢印ボタンのクリックリスナー設定
        rightArrowButton.setOnClickListener {
            viewPagerRef.get()?.let { vp ->
                vp.currentItem?.let { currentItem ->
                    vp.setCurrentItem(currentItem + 1, true)
                }
            }
        }
    }
}
