/*
 * Receives the scroll listener's request for more items near the list's end.
 */
package com.dralenix.android.app.snap.ui.transactions

import androidx.recyclerview.widget.RecyclerView

interface EndlessLoadMoreCallback {
    fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?)
}
