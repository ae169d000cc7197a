/*
 * A card page fragment that inflates its view binding and opens another screen when its button is
 * tapped, by passing RX_CARD to goToActivityWithSlideRL. On every resume it calls the
 * setCurrentPage callback given at construction.
 */
package com.dralenix.android.app.snap.ui.coupons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dralenix.android.app.snap.databinding.FragmentRxCardBinding
import com.dralenix.android.app.snap.ui.SnapFragment

/**
 * The callback defaults to a no-op, so the fragment can be built without one and onResume still
 * calls something.
 */
class RxCardFragment(private val setCurrentPage: () -> Unit = {}) : SnapFragment() {

    private var _binding: FragmentRxCardBinding? = null
    private val mBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentRxCardBinding.inflate(inflater, container, false)
        return mBinding.root

    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only the first one. For example, it runs again when
        // returning from the screen that the button opens.
        setCurrentPage()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the destroyed view hierarchy is not held while the fragment lives on.
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The listener is set on each new view, since the binding is replaced every time
        // onCreateView runs.
        mBinding.btnRxCard.setOnClickListener {
            goToActivityWithSlideRL(RX_CARD)
        }
    }

}
