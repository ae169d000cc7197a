/*
 * Tells the cardholder that their primary card was already mailed, shows its issuance date and
 * offers only a way back. The view binding exists from onCreateView until onDestroyView, so
 * mBinding may only be read in between. onViewCreated reads the stored cardholder, formats the
 * issuance date and hands it to setViews, which also picks the toolbar title from the fragment
 * arguments.
 */
package com.dralenix.android.app.snap.ui.settings.request_new

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.databinding.FragmentRequestNewCardCurrentOutBinding
import com.dralenix.android.app.snap.model.response.cardholder.CardholderCard
import com.dralenix.android.app.snap.ui.SnapFragment
import java.text.DateFormat

class RequestNewCardCurrentOutFragment : SnapFragment() {

    private var _binding : FragmentRequestNewCardCurrentOutBinding? = null
    private val mBinding : FragmentRequestNewCardCurrentOutBinding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        lifecycle.addObserver(uiScope)
        _binding = FragmentRequestNewCardCurrentOutBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // config views
        (activity as AppCompatActivity).setSupportActionBar(mBinding.toolbar)
        setupActionBar()
        mBinding.toolbar.setNavigationOnClickListener { finishWithAnimation() }

        val cardholder = mPrefs.cardholder
        // Needs a stored cardholder with a primary card: if either is null, the cast to the
        // non-null CardholderCard type throws.
        val primaryCard = cardholder?.primaryCard as CardholderCard
        // The confirm button is repurposed to return home and cancel is hidden, so every exit from
        // this screen just finishes it.
        mBinding.btnRequestConfirm.setText(R.string.success_btn_back_to_home)
        mBinding.btnRequestConfirm.setOnClickListener { finishWithAnimation() }
        mBinding.txtCancel.visibility = View.GONE
        // Uses the default date style of the device locale, so the written form of the date
        // changes with the locale.
        val dateFormat = DateFormat.getDateInstance()
        val formattedDate = dateFormat.format(primaryCard.issuanceTimestampUTC)

        setViews(formattedDate)
    }

    private fun setViews(issuanceTimestamp: String) {
        // 553 is the verify route that leads here from cancel-and-request
        if (arguments?.getInt(VERIFY_ROUTE_KEY) == CANCEL_FLOW_CURRENT_OUT) {
            mBinding.txtToolbar.setText(R.string.cancel_and_request_toolbar_title)
        } else {
            mBinding.txtToolbar.setText(R.string.issue_with_toolbar_title)
        }

        // The formatted issuance date fills the placeholder of the string resource.
        mBinding.txtTitle.text = String.format(getString(R.string.request_card_already_mailed_less_than_5), issuanceTimestamp)
    }
}
