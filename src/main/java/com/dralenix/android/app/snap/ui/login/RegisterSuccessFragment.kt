/*
 * Shows the screen after registration and decides where its buttons lead, using the cardholder and
 * login token passed in as arguments. onViewCreated reads both parcelables and then picks the
 * button text and navigation. The choice depends on whether the primary card needs a PIN and
 * whether the secondary password flag is the string "true". When the flag is not "true", the token
 * goes to mSnapCaller and the cardholder to mPrefs right away; otherwise both are only forwarded
 * in the bundle. The binding exists only between onCreateView and onDestroyView.
 */
package com.dralenix.android.app.snap.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.databinding.FragmentRegisterSuccessBinding
import com.dralenix.android.app.snap.model.response.cardholder.Cardholder
import com.dralenix.android.app.snap.model.response.cardholder.CardholderCard
import com.dralenix.android.app.snap.model.response.login.LoginJWT
import com.dralenix.android.app.snap.ui.SnapFragment
import com.dralenix.android.app.snap.ui.activities.SnapActivity
import com.dralenix.android.app.snap.util.Constants
import timber.log.Timber

class RegisterSuccessFragment : SnapFragment() {
    private var _binding: FragmentRegisterSuccessBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val mBinding get() = _binding!!
    private lateinit var mCardholder: Cardholder
    private lateinit var mLoginJWT: LoginJWT

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Adding the same observer again on a later view creation has no effect.
        lifecycle.addObserver(uiScope)
        _binding = FragmentRegisterSuccessBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view hierarchy is not kept while the fragment
        // itself lives on.
        _binding = null
    }

    private fun initializeJWT() {
        try {
            // The !! turns a missing argument into an exception, which the catch below turns into
            // a logout.
            mCardholder = arguments?.getParcelable(Constants.CARDHOLDER_KEY)!!
            mLoginJWT = arguments?.getParcelable(Constants.LOGIN_JWT_KEY)!!
        } catch (e: Exception) {
            Timber.e("Error could not get LoginJWT $e")
            (activity as SnapActivity).logout()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).setSupportActionBar(mBinding.toolbar)
        setupActionBar()
        mBinding.toolbar.setNavigationOnClickListener {
            onNavBack(mRouteType, it.findNavController())
        }
        initializeJWT()
        // mLoginJWT is assigned after mCardholder, so if it is set then both are; if either read
        // failed, setup stops here after the logout.
        if (!::mLoginJWT.isInitialized) return
        // This one bundle carries both objects to secret_pop_card and set_pin; to_login is
        // navigated to without it.
        val bundle = bundleData(mRouteType).apply {
            putParcelable(Constants.CARDHOLDER_KEY, mCardholder)
            putParcelable(Constants.LOGIN_JWT_KEY, mLoginJWT)
        }
        // 600: the card still needs a PIN to be set
        if (mCardholder.primaryCard.needsPin() == CardholderCard.NEEDS_PIN) {
            mBinding.btnSuccess.text = getString(R.string.reg_success_btn_need_pin)
            mBinding.txtRegistrationSuccess.text = getString(R.string.success_register_subtitle)
            // Exact string comparison, so any other value takes the else branch and stores the
            // session data immediately.
            if (mLoginJWT.secondary_password_enabled == "true") {
                mBinding.btnSuccess.setOnClickListener {
                    it.findNavController().navigate(R.id.to_secret_pop_card, bundle)
                }
                mBinding.txtSkipRegistrationSuccess.setOnClickListener {
                    it.findNavController().navigate(R.id.to_secret_pop_card, bundle)
                }
            } else {
                // Stored as soon as the view is set up, before any button is tapped.
                mSnapCaller.setLoginJWT(mLoginJWT)
                mPrefs.cardholder = mCardholder

                // Skipping PIN setup goes to login and passes no arguments.
                mBinding.txtSkipRegistrationSuccess.setOnClickListener{
                    it.findNavController().navigate(R.id.to_login)
                }
                mBinding.btnSuccess.setOnClickListener {
                    it.findNavController().navigate(R.id.to_set_pin, bundle)
                }
            }
        }
        else {
            // When no PIN is needed, no skip listener is set, so only the main button navigates.
            mBinding.btnSuccess.text = getString(R.string.Continue)
            mBinding.txtRegistrationSuccess.text = getString(R.string.reg_success)
            if (mLoginJWT.secondary_password_enabled == "true") {
                mBinding.btnSuccess.setOnClickListener {
                    it.findNavController().navigate(R.id.to_secret_pop_card, bundle)
                }
            } else {
                mSnapCaller.setLoginJWT(mLoginJWT)
                mPrefs.cardholder = mCardholder

                // Reached only when the flag is not "true"; the token and cardholder were already
                // stored above.
                mBinding.btnSuccess.setOnClickListener {
                    it.findNavController().navigate(R.id.to_login)
                }
            }

        }
    }

}
