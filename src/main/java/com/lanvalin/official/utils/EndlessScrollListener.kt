/*
 * Drives paging in a RecyclerView. On each scroll it compares the item count with the visible rows
 * and calls onLoadMore with the next page number once the end is within five items. It then waits
 * until the item count grows before firing again; reset starts over from page 0.
 */
package com.lanvalin.official.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class EndlessScrollListener(val layoutManager: LinearLayoutManager) :
    RecyclerView.OnScrollListener() {
    var firstVisibleItem = 0
    var totalItemCount = 0
    var visibleItemCount = 0
    private var previousTotal = 0
    private var visibleThreshold = 5
    private var currentPage = 0
    private var loading = true

    fun reset() {
        firstVisibleItem = 0
        visibleItemCount = 0
        totalItemCount = 0
        previousTotal = 0
        loading = true
        currentPage = 0
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        visibleItemCount = recyclerView.childCount
        totalItemCount = layoutManager.itemCount
        firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        if (loading) {
            if (totalItemCount > previousTotal) {
                loading = false
                previousTotal = totalItemCount
            }
        }
        // For example, 20 items, 8 children and first visible 7 give 20-8=12 <= 7+5, so page 1
        // loads.
        if (!loading && totalItemCount - visibleItemCount <= firstVisibleItem + visibleThreshold) {
            // End has been reached
            currentPage++
            onLoadMore(currentPage)
            loading = true
        }
    }

    abstract fun onLoadMore(currentPage: Int)
}
