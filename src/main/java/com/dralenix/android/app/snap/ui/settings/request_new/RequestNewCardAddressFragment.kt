/*
 * Shows the stored cardholder's mailing address, and uses mRouteType to choose the screen's texts
 * and what the main button does. onViewCreated reads the ADDRESS_CHANGED flag, sets the
 * route-specific texts and wires the clicks. onResume refills the address fields from
 * mPrefs.cardholder each time the screen comes back. Depending on the route, the main button
 * closes the screen, opens the confirm screen or opens verification. Before navigating it writes
 * the address and route code into this fragment's own arguments bundle and passes that same bundle
 * on, so keys already in it carry forward.
 */
package com.dralenix.android.app.snap.ui.settings.request_new

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.databinding.FragmentRequestNewCardAddressBinding
import com.dralenix.android.app.snap.model.response.cardholder.Cardholder
import com.dralenix.android.app.snap.model.response.deactivate.MailingAddress
import com.dralenix.android.app.snap.ui.SnapFragment
import com.dralenix.android.app.snap.ui.util.SnapDialog

class RequestNewCardAddressFragment : SnapFragment() {
    private var _binding: FragmentRequestNewCardAddressBinding? = null
    private val mBinding: FragmentRequestNewCardAddressBinding
        get() = _binding!!

    /**
     * Set only from the arguments in onViewCreated, and read only by navigateToVerify to decide
     * whether verification may start.
     */
    private var changedAddress: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        lifecycle.addObserver(uiScope)
        _binding =
            FragmentRequestNewCardAddressBinding.inflate(inflater, container, false)

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).setSupportActionBar(mBinding.toolbar)

        // Both a missing bundle and a missing key give false.
        changedAddress = arguments?.getBoolean(ADDRESS_CHANGED) ?: false

        setRouteVars()

        setupActionBar()
        mBinding.toolbar.setNavigationOnClickListener { finishWithAnimation() }
        mBinding.btnRequestNew.setOnClickListener {
            // Route codes of the verify flow.
            when (mRouteType) {
                VERIFY_ACCOUNT_ADDRESS_CHANGE -> finishWithAnimation()
                CANCEL_FLOW_UNDELIVERED -> navigateToVerify()
                // Both routes go to the confirm screen, and any unlisted route code just closes.
                VERIFY_CARD_REQUEST_NEW, CANCEL_FLOW_LOST_STOLEN_DAMAGED -> onBtnClick()
                else -> finishWithAnimation()
            }
        }
        mBinding.txtCancelRequestCard.setOnClickListener { finishWithAnimation() }

        mBinding.txtChangeAddress.setOnClickListener {
            // The unchanged arguments are passed along so the change-address screen sees the same
            // route and flags.
            it.findNavController().navigate(R.id.to_request_card_change_address, arguments)
        }
    }

    override fun onResume() {
        super.onResume()
        // The fields are filled here and not in onViewCreated, so an address edited on the
        // change-address screen shows after returning.
        setAddressValues()
    }

    private fun onBtnClick() {
        // The cast requires mPrefs.cardholder to hold a Cardholder, and any other value throws.
        val cardholder: Cardholder = mPrefs.cardholder as Cardholder
        (arguments)?.let {
            // The address goes into this fragment's own arguments, and if there are none the put
            // is skipped while navigation still runs.
            it.putParcelable(
                RequestNewCardConfirmFragment.ADDRESS_KEY,
                MailingAddress(
                    cardholder.state,
                    cardholder.city,
                    cardholder.zip,
                    cardholder.address1,
                    cardholder.address2
                )
            )

            // Tells the confirm screen which flow it was reached from.
            it.putInt(VERIFY_ROUTE_KEY, mRouteType)
        }
        NavHostFragment.findNavController(this).navigate(R.id.to_request_card_confirm, arguments)

    }

    private fun navigateToVerify() {
        // Undelivered-card cancellation goes on to verification only after the address was
        // changed. Otherwise a dialog asks the user to change it first.
        if (changedAddress) {
            val cardholder = mPrefs.cardholder as Cardholder
            (arguments)?.let {
                it.putParcelable(RequestNewCardConfirmFragment.ADDRESS_KEY, MailingAddress(cardholder))
                it.putInt(VERIFY_ROUTE_KEY, CANCEL_FLOW_UNDELIVERED)
            }
            NavHostFragment.findNavController(this).navigate(R.id.v3_verify, arguments)
        } else {
            val dialog =
                SnapDialog(
                    activity as Activity,
                    SnapDialog.SnapDialogType.OKAY,
                    R.string.request_card_change_address_title,
                    R.string.cancel_card_undelivered_change_address_request,
                    R.string.Cancel
                )
            // The dialog's only button just dismisses it, leaving the user on this screen.
            dialog.setPrimaryClickListener { dialog.dismiss() }
            dialog.show()
        }
    }

    private fun setAddressValues() {
        val cardholder = mPrefs.cardholder as Cardholder
        mBinding.viewNameContainer.setValue(cardholder.userFirstLast)
        mBinding.viewAddressContainer.setValue(cardholder.address1)

        // When there is no second address line, its row is hidden instead of showing an empty
        // value.
        if (cardholder.address2 == null) {
            mBinding.viewAddress2Container.visibility = View.GONE
        } else {
            mBinding.viewAddress2Container.setValue(cardholder.address2!!)
        }

        mBinding.viewCityContainer.setValue(cardholder.city)
        mBinding.viewZipContainer.setValue(cardholder.zip)

        var state = cardholder.state
        val codes = resources.getStringArray(R.array.us_state_codes)
        // us_state_codes and us_state_names are read as parallel arrays, so a code trimmed from
        // "CA " to "CA" at index i shows names[i]. A code not in the list is shown as stored.
        val index = codes.indexOf(state.trim())
        // If we found a state name that matches the state code, translate it.
        if (index != -1) {
            state = resources.getStringArray(R.array.us_state_names)[index]
        }

        mBinding.viewStateContainer.setValue(state)
    }

    private fun setRouteVars() {
        // Route codes other than these three leave the texts as they are in the layout.
        when (mRouteType) {
            VERIFY_CARD_REQUEST_NEW -> setViews(
                R.string.request_card_toolbar_title,
                R.string.request_card_confirm_address,
                R.string.request_card_confirm_address_subtitle
            )
            VERIFY_ACCOUNT_ADDRESS_CHANGE -> {
                // The address-change route only displays the address, so the cancel link is hidden
                // and the button leads back home.
                mBinding.txtCancelRequestCard.visibility = View.GONE
                mBinding.btnRequestNew.setText(R.string.success_btn_back_to_home)
                setViews(
                    R.string.address_change_toolbar_title,
                    R.string.address_view_title,
                    R.string.address_view_subtitle
                )
            }
            CANCEL_FLOW_UNDELIVERED -> setViews(
                R.string.request_card_toolbar_title,
                R.string.request_card_confirm_address,
                R.string.cancel_card_undelivered_verify_address_request
            )
        }
    }


    /**
     * All three parameters are string resource IDs.
     */
    private fun setViews(toolbar: Int, title: Int, subtitle: Int) {
        mBinding.txtToolbar.setText(toolbar)
        mBinding.txtTitle.setText(title)
        mBinding.txtSubtitle.setText(subtitle)
    }

    companion object {
        private const val TAG = "RequestNewCardFragment"
        /**
         * Arguments key whose boolean fills changedAddress.
         */
        const val ADDRESS_CHANGED = "ADDRESS_CHANGED"
    }
}
