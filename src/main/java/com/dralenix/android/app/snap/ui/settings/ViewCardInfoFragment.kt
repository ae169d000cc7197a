/*
 * Shows a card number and cardholder name on a toolbar screen, with back navigation and a success
 * button that closes the screen. The view binding exists only from onCreateView to onDestroyView.
 * onViewCreated reads the number from the fragment arguments, formats it through displayNumber and
 * fills in the name from preferences. It then logs a page view.
 */
package com.dralenix.android.app.snap.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import com.dralenix.android.app.snap.databinding.FragmentViewCardInfoBinding
import com.dralenix.android.app.snap.ui.SnapFragment
import com.dralenix.android.app.snap.util.LifeInCheckAnalytics

class ViewCardInfoFragment : SnapFragment() {

    private var _binding: FragmentViewCardInfoBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val mBinding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registers uiScope with the fragment lifecycle before the binding is inflated.
        lifecycle.addObserver(uiScope)
        _binding = FragmentViewCardInfoBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as AppCompatActivity).setSupportActionBar(mBinding.toolbar)
        setupActionBar()
        mBinding.toolbar.setNavigationOnClickListener { onNavBack(0, it.findNavController()) }

        // A missing argument becomes an empty string, which displayNumber shows as blank text.
        val number = arguments?.getString(VERIFY_CARD_NUMBER_KEY) ?: ""
        displayNumber(number)

        mBinding.btnSuccess.setOnClickListener {
            finishWithAnimation()
        }

        LifeInCheckAnalytics().logPageView(mAnalytics, LifeInCheckAnalytics.VIEW_DSNAP_CARD)
    }

    private fun displayNumber(number: String) {

        // Stays empty for any number shorter than 16 characters, so short numbers are shown blank
        // rather than partly grouped.
        var txtNum = ""

        // Show the card number in groups of four digits
        if (number.length >= 16) {

            val split1 = number.substring(0, 4)
            val split2 = number.substring(4, 8)
            val split3 = number.substring(8, 12)
            // The last group takes everything from index 12 on, so "1234567890123456789" is shown
            // as "1234 5678 9012 3456789".
            val split4 = number.substring(12, number.length)

            txtNum = "$split1 $split2 $split3 $split4"
        }

        mBinding.txtNumberCardInfo.text = txtNum
        // Shows an empty name when no cardholder is stored.
        mBinding.txtNameCardInfo.text = mPrefs.cardholder?.userFirstLast ?: ""
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the view hierarchy is not held after the view is destroyed.
        _binding = null
    }
}
