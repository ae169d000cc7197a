/*
 * Fades pages during a ViewPager2 swipe and keeps MainFooter in step. While a page sits to the
 * right, it passes the footer the neighbouring visible page, the direction and the offset. At x 0
 * it calls the footer's setPage with no argument, then checks for visibility changes.
 */
package com.dralenix.android.app.snap.ui.activities

import android.view.View

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.abs

private const val MIN_ALPHA = 0.1f

class ViewPagerTransformer (
    private val footer: MainFooter,
    private val adapter: MainPagerAdapter
) : ViewPager2.PageTransformer {
    private var prevVisibility: Array<Boolean> = adapter.visibilityArray

    override fun transformPage(view: View, position: Float) {
        // Pages more than one width away stay opaque, and nearer pages dim by at most MIN_ALPHA.
        // For example, position 0.5 gives 1 - 0.5 * 0.1 = 0.95.
        view.alpha = if (position < -1f || 1f < position)
            1f
        else 1f - abs(position) / 1f * MIN_ALPHA

        when {
            view.x > 0f -> {
                footer.adjacentPage = getAdjacentVisiblePage(footer.currentPage)
                footer.isMovingLeft = footer.adjacentPage < footer.currentPage
                footer.setIconSelectedPercent(position)
            }
            view.x == 0f -> footer.setPage()
        }

        adjustCurrentPage()
    }

    private fun getAdjacentVisiblePage(currentPage: Int): Int {
        for (i in prevVisibility.indices)
            if ((currentPage != i) && prevVisibility[i] && abs(i - footer.currentPage) <= 1)
                return i

        return -1
    }

    /**
     * When visibility changes, the footer moves to a neighbouring page that is visible in both
     * snapshots.
     */
    private fun adjustCurrentPage() {
        val visibility = adapter.visibilityArray
        if (!prevVisibility.contentDeepEquals(visibility)) {
            for (i in prevVisibility.indices) {
                if (i == footer.currentPage) continue
                if (prevVisibility[i] && visibility[i] && abs(i - footer.currentPage) <= 1)
                    footer.setPage(i)
            }
            prevVisibility = visibility
        }
    }
}
