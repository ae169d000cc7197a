/*
 * Shows a list of card deactivation reasons in one of three states, picked from the primary card's
 * status, and then sends the user on to the next screen. onViewCreated reads the arguments and the
 * card status into mState, and setupState then configures the list. The button calls btnClick,
 * which turns the checked reason into a string and an analytics tap, stores the string in mType
 * and opens a confirmation dialog. Confirming runs deactivateCard with mType and the primary card
 * id. On success, the stored cardholder is updated and setViewsAccordingDnsap picks the
 * destination.
 */
package com.dralenix.android.app.snap.ui.settings.deactivate

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.databinding.FragmentDeactivateReasonsBinding
import com.dralenix.android.app.snap.model.response.associated.AccountAssociations
import com.dralenix.android.app.snap.model.response.cardholder.CardholderCard
import com.dralenix.android.app.snap.ui.SnapFragment
import com.dralenix.android.app.snap.ui.util.SnapDialog
import com.dralenix.android.app.snap.util.LifeInCheckAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Lets the user pick one deactivation reason, then confirms, deactivates and routes on; or shows
 * only the request-new option when the card status calls for it, and routes on at once.
 */
class DeactivateReasonsFragment : SnapFragment() {
    private var _binding: FragmentDeactivateReasonsBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private val mBinding get() = _binding!!
    /**
     * Starts as the argument value, but btnClick replaces it with the chosen reason text before
     * runDeactivateService reads it with !!.
     */
    private var mType: String? = null
    /**
     * Read from the arguments, falling back to VERIFY_CARD_DEACTIVATE when there are no arguments
     * or no key.
     */
    private var mRoute: Int = VERIFY_CARD_DEACTIVATE
    /**
     * Holds one of the three private state codes; it is set in onViewCreated and read only by
     * setupState.
     */
    private var mState: Int = DEACTIVATE

    companion object {
        private const val TAG = "DeactivateReasons"
        /**
         * These codes are compared only with each other through mState.
         */
        private const val ONLY_REQUEST_NEW = 80
        private const val ISSUED_MAILED = 81
        private const val DEACTIVATE = 82
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework attaches the returned root
        // itself.
        _binding = FragmentDeactivateReasonsBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any use of mBinding throws, so callbacks must not touch views once the view
        // is destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).setSupportActionBar(mBinding.toolbar)
        setupActionBar()
        mType = arguments?.getString(DeactivateConfirmFragment.REASON_TYPE_KEY)
        mBinding.toolbar.setNavigationOnClickListener { finishWithAnimation() }
        mBinding.txtCancel.setOnClickListener { finishWithAnimation() }
        mRoute = arguments?.getInt(VERIFY_ROUTE_KEY, VERIFY_CARD_DEACTIVATE) ?: VERIFY_CARD_DEACTIVATE
        // Both cardholder and primaryCard are force-unwrapped, so view setup throws if either is
        // null. For example, MAILED maps to ISSUED_MAILED, LOST maps to ONLY_REQUEST_NEW, and any
        // status not listed maps to DEACTIVATE.
        mState = when (mPrefs.cardholder!!.primaryCard!!.getStatus()) {
            CardholderCard.ISSUED, CardholderCard.MAILED -> ISSUED_MAILED
            CardholderCard.DEACTIVATED, CardholderCard.LOST,
            CardholderCard.STOLEN, CardholderCard.DAMAGED,
            CardholderCard.STATUS_BY_STATE -> ONLY_REQUEST_NEW
            else -> DEACTIVATE
        }
        // This must come after mState is assigned, since setupState branches on it.
        setupState()
        mBinding.btnDeactivate.setOnClickListener { btnClick() }
    }

    private fun setupState() {
        when (mState) {
            ONLY_REQUEST_NEW -> {
                // No click listeners are installed in this state, so the dimmed rows and the
                // preset choice cannot be changed, and the button is enabled at once.
                for (button in mBinding.box.children)
                    if (button is DeactivationReasonView && !button.isChecked()) {
                        button.alpha = 0.5f
                        button.isEnabled = false
                    }
                // If the loop above dimmed and disabled reason5 as an unchecked row, these lines
                // restore it before checking it.
                mBinding.reason5Deactivate.visibility = View.VISIBLE
                mBinding.reason5Deactivate.alpha = 1f
                mBinding.reason5Deactivate.isEnabled = true
                mBinding.reason5Deactivate.check(true)
                mBinding.btnDeactivate.isEnabled = true
            }
            ISSUED_MAILED -> {
                // Only in the issued/mailed state does the reason4 row become visible.
                mBinding.reason4Deactivate.visibility = View.VISIBLE
                setupListeners()
            }
            DEACTIVATE -> {
                setupListeners()
            }
        }
    }

    private fun btnClick() {
        var reason = ""
        // The first checked row in this order wins. If none is checked, no branch runs and reason
        // stays empty, which is then stored and sent.
        when {
            mBinding.reason3Deactivate.isChecked() -> {
                reason = getString(R.string.deactivate_reason_3)
                LifeInCheckAnalytics().logButtonTap(mAnalytics, LifeInCheckAnalytics.CARD_DAMAGED)
            }
            mBinding.reason2Deactivate.isChecked() -> {
                reason = getString(R.string.deactivate_reason_2)
                LifeInCheckAnalytics().logButtonTap(mAnalytics, LifeInCheckAnalytics.CARD_STOLEN)
            }
            mBinding.reason1Deactivate.isChecked() -> {
                reason = getString(R.string.deactivate_reason_1)
                LifeInCheckAnalytics().logButtonTap(mAnalytics, LifeInCheckAnalytics.CARD_LOST)
            }
            mBinding.reason4Deactivate.isChecked() -> {
                reason = getString(R.string.deactivate_reason_1)
                LifeInCheckAnalytics().logButtonTap(mAnalytics, LifeInCheckAnalytics.CARD_NEVER_ARRIVED)
            }
            // The request-new state's card is already out of use and, as on the confirm screen,
            // is not deactivated again: no reason to send, so this goes straight on.
            mBinding.reason5Deactivate.isChecked() -> {
                setViewsAccordingDnsap()
                return
            }
        }

        // Puts the chosen reason under REASON_TYPE_KEY in the bundle returned by bundleData for
        // the request-new route.
        bundleData(VERIFY_CARD_REQUEST_NEW)
            .putString(DeactivateConfirmFragment.REASON_TYPE_KEY, reason)
        // This value is what runDeactivateService sends to the server.
        mType = reason
        deactivateConfirmationDialog()
    }

    private fun deactivateConfirmationDialog() {
        val mDlg = SnapDialog(
            activity as Activity,
            SnapDialog.SnapDialogType.DEACTIVATE_CONFIRMATION
        )
        // The primary action starts the service call and then dismisses the dialog. The secondary
        // action only dismisses it and keeps the selection.
        mDlg.setPrimaryClickListener {
            runDeactivateService()
            mDlg.dismiss()
        }
        mDlg.setSecondaryClickListener {
            mDlg.dismiss()
        }
        mDlg.show()
    }

    private fun runDeactivateService() {
        // LOADING stays until the response arrives; both result branches set LOADED again.
        setStateVisibility(LOADING)
        uiScope.launch {
            val response =
                mSnapCaller.deactivateCard(mType!!, mPrefs.cardholder?.primaryCard?.id!!)
            // Results are handled on the main dispatcher because they update views, show dialogs
            // and navigate.
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    onDeactivateSuccess()
                } else {
                    setStateVisibility(LOADED)
                    SnapDialog(activity as Activity, SnapDialog.SnapDialogType.GENERIC).show()
                }
            }
        }
    }

    internal fun setStateVisibility(state: Int) {
        mBinding.loadingDeactivateReason.updateState(state)
    }

    internal fun onDeactivateSuccess() {
        setStateVisibility(LOADED)
        // Replaces the stored cardholder with the value returned by deactivateCard() before
        // navigating, so later screens read the new state.
        mPrefs.cardholder = mPrefs.cardholder!!.deactivateCard()
        setViewsAccordingDnsap()
    }

    private fun setViewsAccordingDnsap() {
        var account: AccountAssociations? = null
        var isDNSAP = false

        // The association of the account signed in to decides the route. Without one, the
        // request-card screen is used.
        val loginJWT = mPrefs.loginJWT
        // Takes the first association whose cardholder_id matches the login's cardholderID. A null
        // JWT or no match leaves account null.
        account = loginJWT?.account_associations?.firstOrNull { it.cardholder_id == loginJWT.cardholderID }

        // An association of type 3 leads to the DSNAP cancel instructions
        account?.let {
            isDNSAP = it.type == AccountAssociations.DSNAP
        }

        if (isDNSAP) {
            NavHostFragment.findNavController(this).navigate(R.id.dsnap_cancel_instructions)
        } else {
            val b = Bundle()
            // The request_card destination receives VERIFY_CARD_REQUEST_NEW under VERIFY_ROUTE_KEY
            // as its argument.
            b.putInt(VERIFY_ROUTE_KEY, VERIFY_CARD_REQUEST_NEW)
            NavHostFragment.findNavController(this).navigate(R.id.request_card, b)
        }
    }

    private fun setupListeners() {
        // Each click checks only the clicked row and unchecks every other row, so the rows act as
        // a single choice. For example, tapping reason2 after reason1 leaves only reason2 checked.
        // The first tap also enables the button.
        for (button in mBinding.box.children)
            if (button is DeactivationReasonView)
                button.setOnClickListener {
                    for (b in mBinding.box.children)
                        if (b is DeactivationReasonView)
                            b.check(b == it)
                    mBinding.btnDeactivate.isEnabled = true
                }
    }
}
