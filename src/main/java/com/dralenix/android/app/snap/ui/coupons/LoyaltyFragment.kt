/*
 * Hosts the coupons page. It inflates its view binding in onCreateView, and once the view exists
 * it attaches a CouponVerticalRecyclerAdapter with a vertical LinearLayoutManager. The binding is
 * cleared in onDestroyView, so mBinding is only usable while the view exists.
 */
package com.dralenix.android.app.snap.ui.coupons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.dralenix.android.app.snap.databinding.FragmentLoyaltyBinding

class LoyaltyFragment : Fragment() {

    private var _binding: FragmentLoyaltyBinding? = null
    /**
     * The !! throws if this is read before onCreateView or after onDestroyView.
     */
    private val mBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentLoyaltyBinding.inflate(inflater, container, false)
        return mBinding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the reference is dropped here and the destroyed
        // views are not held.
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // The binding is already set by onCreateView, so the list can be set up before super is
        // called.
        setUpCouponList()
        super.onViewCreated(view, savedInstanceState)
    }

    private fun setUpCouponList() {
        // context!! throws if the fragment is not attached. The adapter carries its own fixed
        // coupon data.
        mBinding.recyclerLoyalty.adapter = CouponVerticalRecyclerAdapter(context!!)
        mBinding.recyclerLoyalty.layoutManager = LinearLayoutManager(context)
    }

}
