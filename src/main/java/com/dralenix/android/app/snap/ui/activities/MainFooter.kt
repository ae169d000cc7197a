package com.dralenix.android.app.snap.ui.activities

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.dralenix.android.app.snap.R

/**
 * Animates a bottom navigation footer whose child at index i stands for pager page i. A tap
 * reports the item's index through switchToPagerPosition. During a swipe, setIconSelectedPercent
 * crossfades the icons and scales and recolours the labels of currentPage and adjacentPage, using
 * isMovingLeft to decide which one gains. setPage snaps one page to fully selected. Each item must
 * be a ViewGroup holding an icon holder with the unselected and selected ImageViews, followed by a
 * TextView.
 */
class MainFooter(
    private val footer: ConstraintLayout,
    private val switchToPagerPosition: (Int) -> Unit
) {
    /**
     * Declared above init so that they are already set when setUpFooter first paints the items.
     */
    private val colorTextSelected = ContextCompat.getColor(footer.context, R.color.greenHeaderText)
    private val colorTextNotSelected = ContextCompat.getColor(footer.context, R.color.navy)

    // The initial position of the ViewPager, the current selected item
    var currentPage: Int = 0

    // Page next to the current one during a swipe
    var adjacentPage: Int = 1

    // Direction of the swipe
    var isMovingLeft: Boolean = false

    init {
        setUpFooter()
    }

    private fun setUpFooter() {
        val itemClick = View.OnClickListener {
            // The item's index in the layout is its page number, so the child order must match the
            // page order.
            val swapPage = footer.indexOfChild(it)
            switchToPagerPosition.invoke(swapPage)
        }

        // Set click listener, also maps 'item position' to 'page position'
        for (item in footer.children) {
            item.setOnClickListener(itemClick)
        }

        // Set initial page
        setPage()
    }

    /**
     * Called when calculated percentage of a pager change has updated.
     */
    fun setIconSelectedPercent(position: Float) {
        // Fractions outside 0..1 are ignored, so the items keep their last look.
        if (position < 0f || position > 1f)
            return

        // For example, with position 0.3 and isMovingLeft true, adjacentPage is drawn 30% selected
        // and currentPage 70%. With isMovingLeft false, the two are swapped.
        if (isMovingLeft) {
            setPercentageToSelected(adjacentPage, position)
            setPercentageToSelected(currentPage, 1 - position)
        } else {
            setPercentageToSelected(adjacentPage, 1 - position)
            setPercentageToSelected(currentPage, position)
        }
    }

    /**
     * Set the page as the selected item in the footer.
     */
    fun setPage(page: Int = currentPage) {
        // Only items 0 and 1 are cleared before the chosen page is fully selected.
        setPercentageToSelected(0, 0f)
        setPercentageToSelected(1, 0f)
        setPercentageToSelected(page, 1f)
        currentPage = page
    }

    private fun setPercentageToSelected(iconIdx: Int, percentToSelected: Float) {
        // Missing children become null and are skipped, but a child of another type makes the cast
        // throw.
        val item = footer.getChildAt(iconIdx) as ViewGroup?
        val iconHolder = item?.getChildAt(0) as ViewGroup?
        val iconNot = iconHolder?.getChildAt(0) as ImageView?
        val iconSel = iconHolder?.getChildAt(1) as ImageView?
        val text = item?.getChildAt(1) as TextView?

        // Interpolation
        val scaleText = 1 - (1 - percentToSelected) / 1f * 0.175f
        text?.scaleX = scaleText
        text?.scaleY = scaleText

        val percentSel = percentToSelected / 1f

        // The two icons crossfade, so their alphas always add up to 1.
        iconNot?.alpha = 1 - percentSel
        iconSel?.alpha = percentSel

        // Interpolate color
        text?.setTextColor(interpolateColor(percentToSelected, colorTextNotSelected, colorTextSelected))
    }

    /**
     * This is not a standard interpolate, just linear.
     */
    private fun interpolateColor(fraction: Float, startValue: Int, endValue: Int): Int {
        // Splits both ARGB colours into their four 8-bit channels.
        val aStart: Int = startValue shr 24 and 0xff
        val rStart: Int = startValue shr 16 and 0xff
        val gStart: Int = startValue shr 8 and 0xff
        val bStart: Int = startValue and 0xff
        val aEnd: Int = endValue shr 24 and 0xff
        val rEnd: Int = endValue shr 16 and 0xff
        val gEnd: Int = endValue shr 8 and 0xff
        val bEnd: Int = endValue and 0xff
        // Each channel moves linearly, and toInt truncates toward zero: a channel going from 200
        // to 100 at fraction 0.3 becomes 200 + (-30) = 170. Infix shl and or bind looser than +,
        // so each sum is shifted before the channels are ORed together.
        return aStart + (fraction * (aEnd - aStart)).toInt() shl 24 or
                (rStart + (fraction * (rEnd - rStart)).toInt() shl 16) or
                (gStart + (fraction * (gEnd - gStart)).toInt() shl 8) or
                bStart + (fraction * (bEnd - bStart)).toInt()
    }
}
