/*
 * Shows a fixed array of coupons as a flat list with one card per entry. It is the inner strip
 * that the vertical coupon adapter nests in its first row. Every position reports the same view
 * type, so each view holder is built the same way, and binding fills the card's text views and
 * loads its image from the coupon's URL.
 */
package com.dralenix.android.app.snap.ui.coupons

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import coil.load

import com.dralenix.android.app.snap.databinding.ItemCouponHorizontalBinding
import com.dralenix.android.app.snap.model.coupon.Coupon

class CouponHorizontalRecyclerAdapter(host: Context, private val horizontalList: Array<Coupon>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Built once from the host context and reused for every card, rather than taken from each
     * parent's context.
     */
    private val mInflater: LayoutInflater = LayoutInflater.from(host)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        val itemBinding = ItemCouponHorizontalBinding.inflate(mInflater, parent, false)
        return HorizontalCouponViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return horizontalList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast always succeeds, because onCreateViewHolder only ever creates
        // HorizontalCouponViewHolder.
        val horizontalViewHolder = holder as HorizontalCouponViewHolder
        horizontalViewHolder.bindData(horizontalList[position])
    }

    /**
     * There is only one layout, so every position reports the same type, 0.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }

    inner class HorizontalCouponViewHolder(val binding: ItemCouponHorizontalBinding):
        RecyclerView.ViewHolder(binding.root) {
            fun bindData(item: Coupon) {
                binding.apply {
                    valueCouponItem.text = item.value
                    brandCouponItem.text = item.title
                    descCouponItem.text = item.desc
                    scoreCouponItem.text = item.score
                    // Coil's load fetches the image from the URL in the background and sets it on
                    // the ImageView once it arrives.
                    imgCouponItem.load(item.img)
                }
            }
        }

}
