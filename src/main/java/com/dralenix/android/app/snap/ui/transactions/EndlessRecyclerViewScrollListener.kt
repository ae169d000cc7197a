/*
 * Asks for more items when a RecyclerView is scrolled near its end. On each scroll it reads the
 * last visible position from the layout manager. It treats a rise in item count as the end of the
 * pending load. When the end comes within visibleThreshold items, it calls the callback once and
 * then waits for the count to grow again.
 */
package com.dralenix.android.app.snap.ui.transactions

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class EndlessRecyclerViewScrollListener : RecyclerView.OnScrollListener {
    private var mLayoutManager: RecyclerView.LayoutManager
    private var visibleThreshold = 5
    /**
     * Starts true, so no request fires until the first items arrive and the count exceeds 0.
     */
    private var loading = true
    private var previousTotalItemCount = 0
    private var mCallback: EndlessLoadMoreCallback

    constructor(layoutManager: LinearLayoutManager, callback: EndlessLoadMoreCallback) {
        mCallback = callback
        mLayoutManager = layoutManager
    }

    /**
     * Starts over as a new listener would, for a list that has been replaced and may be shorter.
     */
    fun resetState() {
        loading = true
        previousTotalItemCount = 0
    }

    /**
     * Returns the largest per-span position, or 0 for an empty array.
     */
    private fun getLastVisibleItem(lastVisibleItemPositions: IntArray): Int {
        var maxSize = 0
        for (i in lastVisibleItemPositions.indices) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i]
            } else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i]
            }
        }
        return maxSize
    }

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        var lastVisibleItemPosition = 0
        val totalItemCount = mLayoutManager.itemCount
        if (mLayoutManager is StaggeredGridLayoutManager) {
            // A staggered grid reports one last visible position per span.
            val lastVisibleItemPositions = (mLayoutManager as StaggeredGridLayoutManager).findLastVisibleItemPositions(null)
            lastVisibleItemPosition = getLastVisibleItem(lastVisibleItemPositions)
        } else if (mLayoutManager is GridLayoutManager) {
            lastVisibleItemPosition = (mLayoutManager as GridLayoutManager).findLastVisibleItemPosition()
        } else if (mLayoutManager is LinearLayoutManager) {
            lastVisibleItemPosition = (mLayoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        }

        // A grown item count means the last load has finished
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
        }

        // Example: with 20 items, last position 15 gives 15+5=20, which is not above 20, so
        // nothing happens. Position 16 gives 21, so onLoadMore(0, 20, view) fires and loading
        // stays true until the count passes 20.
        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            mCallback.onLoadMore(0, totalItemCount, view)
            loading = true
        }

    }
}
