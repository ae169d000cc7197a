package com.dralenix.android.app.snap.ui.transactions

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts spacingPx between the rows of the transactions list; the header at position 0 keeps its
 * place at the top.
 */
class TransactionsItemDecoration(private val spacingPx: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = spacingPx
        }
    }
}
