/*
 * Shows the accounts in the stored verify token that are not yet registered, and lets the user
 * confirm or reject linking them to the signed-in user. onViewCreated reads both tokens from
 * prefs, fills the list and wires the two buttons. Confirming runs linkAccount, which switches to
 * the loading state, calls the server inside uiScope, stores the returned login token on success
 * and navigates to the success card. A failure restores the content and shows a dialog. The
 * binding exists only between onCreateView and onDestroyView.
 */
package com.dralenix.android.app.snap.ui.verify

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.databinding.FragmentAccountLinkVerificationBinding
import com.dralenix.android.app.snap.model.response.login.LoginJWT
import com.dralenix.android.app.snap.model.response.register.VerifyJWT
import com.dralenix.android.app.snap.network.responses.SnapResponse
import com.dralenix.android.app.snap.ui.SnapFragment
import com.dralenix.android.app.snap.ui.util.SnapDialog
import com.dralenix.android.app.snap.util.LifeInCheckAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Fragment that lists the accounts not yet registered and links them to the signed-in user
 */
class AccountLinkingVerificationFragment : SnapFragment() {

    private var _binding: FragmentAccountLinkVerificationBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null at those
     * times.
     */
    private val mBinding get() = _binding!!

    private lateinit var mVerifyJWT: VerifyJWT
    private lateinit var mLoginJWT: LoginJWT

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        lifecycle.addObserver(uiScope)
        _binding = FragmentAccountLinkVerificationBinding.inflate(inflater, container, false)

        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy; mBinding throws until the next
        // onCreateView.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as AppCompatActivity).setSupportActionBar(mBinding.toolbar)
        setupActionBar()

        mBinding.toolbar.setNavigationOnClickListener {
            onNavBack(mRouteType, it.findNavController())
        }

        // These casts fail if prefs hold no token of the expected type, so both tokens must be
        // stored before this screen opens.
        mVerifyJWT = mPrefs.getVerifyJWT() as VerifyJWT
        mLoginJWT = mPrefs.loginJWT as LoginJWT

        populateViews()

        mBinding.btnSuccess.setOnClickListener {
            linkAccount()
        }

        mBinding.btnSuccess2.setOnClickListener {
            // Rejecting makes no server call and goes to the same success card, passing the reject
            // flag instead.
            it.findNavController().navigate(R.id.to_success_pop_card, bundleData(VERIFY_ACCOUNT_LINK_REJECT))
        }
    }

    private fun populateViews() {
        // Clearing first keeps rows from doubling if this runs again on the same view.
        mBinding.linearAccountContainer.removeAllViews()
        // The check keeps items whose flag is false or null; for example, flags true, false and
        // null produce two rows.
        mVerifyJWT.getItems().filter { it.isRegistered != true }.forEach { item ->
            val textView: TextView = LayoutInflater.from(context).inflate(R.layout.item_account_to_link_text, mBinding.linearAccountContainer, false) as TextView
            textView.text = item.name
            mBinding.linearAccountContainer.addView(textView)
        }
    }

    private fun linkAccount() {
        setStateVisibility(LOADING)
        LifeInCheckAnalytics().logButtonTap(mAnalytics, LifeInCheckAnalytics.ADD_CARD)
        uiScope.launch {
            val verifyResponse: SnapResponse<String> = mSnapCaller.linkAccount()
            // Results are applied on Main because they update views and navigate.
            withContext(Dispatchers.Main) {
                if (verifyResponse.isSuccessful) {
                    // The response body is decoded and saved as the new login token before
                    // navigating, so later screens read the linked account's token.
                    val loginJWT = mSnapCaller.decodeLoginJWT(verifyResponse.body())
                    mSnapCaller.setLoginJWT(loginJWT)
                    findNavController().navigate(R.id.to_success_pop_card, bundleData(VERIFY_ACCOUNT_LINK))
                } else {
                    // Restores the content and buttons so the user can try again.
                    setStateVisibility(LOADED)
                    // An error code of 409 picks the wrong-user dialog; any other failure uses the
                    // registration error dialog.
                    SnapDialog(
                        activity as Activity,
                        if (verifyResponse.errorCode() == 409) {
                           SnapDialog.SnapDialogType.VERIFY_WRONG_USER
                        } else {
                            SnapDialog.SnapDialogType.REGISTRATION_ERROR
                        }
                    ).apply {
                        // Show the server's error message when one was returned
                        if (verifyResponse.errorMessage().isNotBlank()) {
                            setMessageText(verifyResponse.errorMessage())
                        }
                    }.show()
                }
            }
        }
    }

    internal fun setStateVisibility(state: Int) {
        mBinding.apply {
            // Each content view is hidden only when state equals LOADING and shown for any other
            // value, while loadingAccountLink receives the raw state.
            txtTitle.visibility = if (state == LOADING) View.GONE else View.VISIBLE
            txtSubtitle.visibility = if (state == LOADING) View.GONE else View.VISIBLE
            btnSuccess.visibility = if (state == LOADING) View.GONE else View.VISIBLE
            btnSuccess2.visibility = if (state == LOADING) View.GONE else View.VISIBLE
            linearAccountContainer.visibility = if (state == LOADING) View.GONE else View.VISIBLE
            loadingAccountLink.updateState(state)
        }
    }
}
