/*
 * Confirms a request for a replacement card. It reads a mailing address and a reason type from the
 * fragment arguments and the cardholder from preferences. On the confirm tap it either requests
 * the card directly or first deactivates the current primary card. Network calls run in uiScope
 * and switch to the main dispatcher before touching views or preferences. A successful request
 * stores the updated cardholder in mPrefs and navigates to the success screen, while any failed
 * call restores the form and shows a generic dialog.
 */
package com.dralenix.android.app.snap.ui.settings.request_new

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.databinding.FragmentRequestNewCardConfirmBinding
import com.dralenix.android.app.snap.model.request.RequestCardBody
import com.dralenix.android.app.snap.model.response.cardholder.Cardholder
import com.dralenix.android.app.snap.model.response.cardholder.CardholderCard
import com.dralenix.android.app.snap.model.response.deactivate.MailingAddress
import com.dralenix.android.app.snap.ui.SnapFragment
import com.dralenix.android.app.snap.ui.util.SnapDialog
import com.dralenix.android.app.snap.util.LifeInCheckAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RequestNewCardConfirmFragment: SnapFragment() {
    companion object {
        const val ADDRESS_KEY = "ADDRESSKEY"
        const val REASON_TYPE_KEY = "DEACTIVATEREASONKEY"

        private const val TAG = "DeactivateConfirm"
    }
    private lateinit var mAddress: MailingAddress
    var mCardholder: Cardholder? = null
    private var mType: String? = null

    private var _binding: FragmentRequestNewCardConfirmBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val mBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRequestNewCardConfirmBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The address argument and a stored cardholder are preconditions: if either is missing,
        // the !! throws as soon as the view is created.
        mAddress = arguments?.getParcelable(ADDRESS_KEY)!!
        mCardholder = mPrefs.cardholder!!
        mType = arguments?.getString(REASON_TYPE_KEY)

        (activity as AppCompatActivity).setSupportActionBar(mBinding.toolbar)

        setupActionBar()
        mBinding.apply {
            toolbar.setNavigationOnClickListener { finishWithAnimation() }
            btnRequestConfirm.setOnClickListener { onBtnClick() }

            txtCancel.setOnClickListener { finishWithAnimation() }
        }
    }

    private fun onBtnClick() {
        // On this route the current card is not deactivated first, so only the request call is
        // made.
        if (mRouteType == CANCEL_FLOW_ACTIVE) {
            setStateVisibility(LOADING)
            LifeInCheckAnalytics().logButtonTap(mAnalytics, LifeInCheckAnalytics.REQUEST_NEW_CARD)
            requestNewCard()
        } else {
            deactivateAndRequest()
        }
    }

    private fun deactivateAndRequest() {
        setStateVisibility(LOADING)

        LifeInCheckAnalytics().logButtonTap(mAnalytics, LifeInCheckAnalytics.REQUEST_NEW_CARD)

        // Null when there is no cardholder or primary card, which matches none of the states below
        // and goes straight to requestNewCard.
        val status = mCardholder?.primaryCard?.getStatus()

        // Cards in these states are deactivated before a new one is requested.
        if (status == CardholderCard.MAILED ||
            status == CardholderCard.ISSUED ||
            status == CardholderCard.ACTIVE ||
            status == CardholderCard.UNDELIVERED
        ) {
            uiScope.launch {
                val response = mSnapCaller.deactivateCard(
                    mType!!,
                    mCardholder?.primaryCard?.id!!
                )

                withContext(Dispatchers.Main) {
                    if (response.isSuccessful) {
                        // Only a successful deactivation continues into the request, and the
                        // stored cardholder is marked deactivated before it.
                        mPrefs.cardholder = mCardholder?.deactivateCard()!!
                        requestNewCard()
                    } else {
                        // A failed deactivation ends the flow here, so no new card is requested.
                        setStateVisibility(LOADED)
                        SnapDialog(activity!!, SnapDialog.SnapDialogType.GENERIC).show()
                    }
                }
            }
        } else {
            requestNewCard()
        }
    }

    fun requestNewCard() {
        val body = RequestCardBody(
            issuanceMailingAddress = mAddress
        )

        // The loading state set by the caller stays on until this response is handled.
        uiScope.launch {
            val response = mSnapCaller.requestNewCard(body)

            withContext(Dispatchers.Main) {
                // The card was successfully requested.
                if (response.isSuccessful) {
                    setStateVisibility(LOADED)
                    // The card in the response supplies both the cardholder's new address and the
                    // card that is added, and only the combined result is persisted.
                    mCardholder = mCardholder?.changeAddress(response.body()!!.data.item.issuanceMailingAddress)
                    mPrefs.cardholder = mCardholder?.addCard(response.body()!!.data.item)!!
                    onRequestSuccess()
                } else {
                    setStateVisibility(LOADED)
                    SnapDialog(activity!!, SnapDialog.SnapDialogType.GENERIC).show()
                }
            }
        }

    }

    fun onRequestSuccess() {
        // Forwards the VERIFY_CARD_REQUEST_NEW value through bundleData so the success destination
        // can tell which flow finished.
        NavHostFragment.findNavController(this).navigate(R.id.to_success_pop_card, bundleData(VERIFY_CARD_REQUEST_NEW))
    }

    /**
     * Only LOADING hides the cancel link, button, title and toolbar; any other value, such as
     * LOADED, shows all four again. The loading view receives the same state to update itself.
     */
    fun setStateVisibility(state: Int) {
        mBinding.apply {
            txtCancel.visibility = if (state == LOADING) View.GONE else View.VISIBLE
            btnRequestConfirm.visibility =
                if (state == LOADING) View.GONE else View.VISIBLE
            txtTitle.visibility = if (state == LOADING) View.GONE else View.VISIBLE
            toolbar.visibility = if (state == LOADING) View.GONE else View.VISIBLE

            loadingRequestConfirm.updateState(state)
        }
    }
}
