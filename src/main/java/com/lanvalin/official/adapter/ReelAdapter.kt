/*
 * Supplies a ViewPager with one ImageView per drawable id. The view is created when the pager asks
 * for a page and removed when the pager discards it, and the view itself serves as the page key.
 */
package com.lanvalin.official.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter

/**
 * Pages of the reel NFC how-to: one full-size image per page, in the order of imageIds.
 */
class ReelAdapter(private val context: Context, private val imageIds: IntArray) : PagerAdapter() {

    override fun getCount(): Int = imageIds.size

    /**
     * The page object returned by instantiateItem is the view, so an identity check is enough to
     * match a page to its view.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView.setImageResource(imageIds[position])
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
