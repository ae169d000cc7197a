/*
 * Builds the coupons page as a single vertical list. Position 0 is a row that holds a nested
 * horizontal list of mHorizontalList, and every later position is one card from mVerticalList.
 * getItemViewType maps each position to a type, onCreateViewHolder inflates the layout for that
 * type, and onBindViewHolder subtracts one from the position so the header row is skipped. Both
 * coupon arrays are fixed in this class.
 */
package com.dralenix.android.app.snap.ui.coupons

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import coil.load

import com.dralenix.android.app.snap.databinding.ItemCouponHorizontalContainerBinding
import com.dralenix.android.app.snap.databinding.ItemCouponVerticalBinding
import com.dralenix.android.app.snap.model.coupon.Coupon

/**
 * Sets up the coupons page as it's own recyclerview with it's
 * second recyclerview inside, shown as the first row, to display the horizontal coupons.
 */
class CouponVerticalRecyclerAdapter(host: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val mInflater: LayoutInflater = LayoutInflater.from(host)
    /**
     * Data for the vertical cards below the header. List positions 1 to 4 map to indices 0 to 3 of
     * this array.
     */
    private val mVerticalList = arrayOf(
        Coupon(
            title="Tyson",
            value="$1.00 Off",
            desc="Save $1.00 on one Tyson Grilled and Ready Chicken 22 oz.",
            score="75-85",
            img="https://tysonscore3.azureedge.net/assets/media/tysonretail/images/products/grilled-and-ready/tyson_grilled,-a-,ready_herbtomato_101116.ashx?mw=370&bc=transparent"
        ),
        Coupon(
            title="Chobani",
            value="$1.00 Off",
            desc="Save $1.00 on one Chobani Smooth Yogurt 2 pack.",
            score="70",
            img="https://i1.wp.com/www.eatthis.com/wp-content/uploads/media/images/ext/459563143/chobani-smooth-black-cherry.jpg?w=1024&ssl=1"
        ),
        Coupon(
            title="Almond Breeze",
            value="$2.00 Off",
            desc="Save $2.00 on one Almond Breeze Almond Milk 96 oz.",
            score="75-85",
            img="https://images.ctfassets.net/99ef2wobcp71/3Vn1vZX4aASQ2WCCKa2ao0/abf664542265ef0f792c2a150ec2529f/AB_FamilyDetailImages_OriginalUnsweetened.png?w=200&h=200"
        ),
        Coupon(
            title="Welch's",
            value="$1.50 Off",
            desc="Save $1.50 on two Welch's Fruit Juice.",
            score="70",
            img="http://www.welchs.com/sites/default/files/styles/product_card/public/media/images/100_grape_juice_64oz_600x600.png?itok=49vaU-WZ"
        )
    )
    /**
     * Handed whole to the nested adapter in the header row. It holds the same four coupons as
     * mVerticalList, in a different order.
     */
    private val mHorizontalList = arrayOf(
        Coupon(
            title="Almond Breeze",
            value="$2.00 Off",
            desc="Save $2.00 on one Almond Breeze Almond Milk 96 oz.",
            score="75-85",
            img="https://images.ctfassets.net/99ef2wobcp71/3Vn1vZX4aASQ2WCCKa2ao0/abf664542265ef0f792c2a150ec2529f/AB_FamilyDetailImages_OriginalUnsweetened.png?w=200&h=200"
        ),
        Coupon(
            title="Welch's",
            value="$1.50 Off",
            desc="Save $1.50 on two Welch's Fruit Juice.",
            score="70",
            img="http://www.welchs.com/sites/default/files/styles/product_card/public/media/images/100_grape_juice_64oz_600x600.png?itok=49vaU-WZ"
        ),
        Coupon(
            title="Tyson",
            value="$1.00 Off",
            desc="Save $1.00 on one Tyson Grilled and Ready Chicken 22 oz.",
            score="75-85",
            img="https://tysonscore3.azureedge.net/assets/media/tysonretail/images/products/grilled-and-ready/tyson_grilled,-a-,ready_herbtomato_101116.ashx?mw=370&bc=transparent"
        ),
        Coupon(
            title="Chobani",
            value="$1.00 Off",
            desc="Save $1.00 on one Chobani Smooth Yogurt 2 pack.",
            score="70",
            img="https://i1.wp.com/www.eatthis.com/wp-content/uploads/media/images/ext/459563143/chobani-smooth-black-cherry.jpg?w=1024&ssl=1"
        ),
    )

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Each branch assigns this lateinit local before it is returned, so it is never read while
        // unset.
        lateinit var holder: RecyclerView.ViewHolder

        // Any other type, which here can only be HORIZONTAL_COUPON_ROW, gets the container layout
        // that holds the nested RecyclerView.
        if (viewType == VERTICAL_COUPON_ITEM){
            val itemBinding = ItemCouponVerticalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            holder = VerticalCouponViewHolder(itemBinding)
        } else {
            val rowBinding = ItemCouponHorizontalContainerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            holder = HorizontalCouponRowHolder(rowBinding)
        }
        return holder
    }

    override fun getItemCount(): Int {
        // One extra slot for the header row. With four vertical coupons the count is 5, covering
        // positions 0 to 4.
        return mVerticalList.size+1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is worked out from the position again, so the cast below matches the holder
        // that onCreateViewHolder made for that type.
        if (getItemViewType(position) == VERTICAL_COUPON_ITEM){
            val verticalViewHolder = holder as VerticalCouponViewHolder
            // The offset skips the header. For example, position 1 reads index 0 and position 4
            // reads index 3, the last entry.
            verticalViewHolder.bindData(mVerticalList[position-1])
        } else {
            val horizontalRowViewHolder = holder as HorizontalCouponRowHolder
            // Each time the header is bound, a new inner adapter and a new layout manager are set
            // on the nested list.
            horizontalRowViewHolder.bindData(mHorizontalList)
        }
    }

    /**
     * Only position 0 is the horizontal row, and every other position is a vertical card.
     */
    override fun getItemViewType(position: Int): Int {
        return when(position) {
            0 -> HORIZONTAL_COUPON_ROW
            else -> VERTICAL_COUPON_ITEM
        }
    }
    
    inner class VerticalCouponViewHolder(val binding: ItemCouponVerticalBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(item: Coupon) {
            binding.apply {
                valueCouponItem.text = item.value
                brandCouponItem.text = item.title
                descCouponItem.text = item.desc
                scoreCouponItem.text = item.score
                imgCouponItem.load(item.img)
            }
        }
    }

    inner class HorizontalCouponRowHolder(val binding: ItemCouponHorizontalContainerBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData(items: Array<Coupon>) {
            // The inner adapter gets its own inflater from the row's context, and the layout
            // manager below is set to horizontal so the cards scroll sideways.
            binding.recyclerHoriztonalCoupons.adapter = CouponHorizontalRecyclerAdapter(itemView.context, items)
            binding.recyclerHoriztonalCoupons.layoutManager =
                LinearLayoutManager(binding.root.context).apply {
                    orientation = LinearLayoutManager.HORIZONTAL
                }
        }
    }

    /**
     * Two distinct view-type ids that getItemViewType returns and onCreateViewHolder branches on.
     */
    companion object {
        const val VERTICAL_COUPON_ITEM = 1
        const val HORIZONTAL_COUPON_ROW = 2
    }

}
