/*
 * Lets the user type a support message and send it after a reCAPTCHA check. The Continue button is
 * enabled only while the text is non-empty. Tapping it starts the SafetyNet check. On success, the
 * message and token go to the activity-scoped VerifyViewModel. On failure, the loading view shows
 * an error; on cancel, a toast appears. The fragment observes the view model's loading state only
 * between onResume and onPause. A LOADING to LOADED change opens the success card, and every other
 * change is shown on the loading view.
 */
package com.dralenix.android.app.snap.ui.v3verify

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment

import com.google.android.gms.safetynet.SafetyNet
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.databinding.FragmentSupportBinding
import com.dralenix.android.app.snap.ui.SnapFragment

class SupportFragment: SnapFragment() {
    private var _binding: FragmentSupportBinding? = null
    /**
     * Throws if read before onCreateView sets _binding or after onDestroy clears it.
     */
    private val mBinding get() = _binding!!

    /**
     * Scoped to the activity, so other fragments there that ask for this view model share its
     * state; the factory runs only when the first instance is made.
     */
    private val mVerifyViewModel: VerifyViewModel by activityViewModels {
        SnapViewModelFactory(mSnapCaller)
    }

    private val onContinue = View.OnClickListener {
        SafetyNet.getClient(requireContext())
            .verifyWithRecaptcha("YOUR_RECAPTCHA_SITE_KEY")
            .addOnSuccessListener { response ->
                val userMessage = mBinding.editSupport.text.toString()
                // The message text is read when the check succeeds, not when the button was
                // tapped, so edits made during the check are what gets sent.
                val recaptchaToken = response.tokenResult
                mVerifyViewModel.sendCustomerSupportMessage(userMessage, recaptchaToken)
            }
            .addOnFailureListener {
                // No message is sent; the loading view only switches to its error state.
                mBinding.loadingSupportEntry.updateState(ERROR)
            }
            .addOnCanceledListener {
                val message = getString(R.string.please_fill_out_captcha)
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSupportBinding.inflate(layoutInflater)
        setListeners()
        // The email address is read once, when the view is built.
        mBinding.txtRespond.text = getString(R.string.support_communications_via, mVerifyViewModel.emailAddress)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).setSupportActionBar(mBinding.toolbar)
        // Runs after the toolbar has become the support action bar.
        setupActionBar()
        // The title comes from the hosting activity's intent; if the extra is absent, the text is
        // set to null.
        mBinding.txtToolbar.text = requireActivity().intent.getStringExtra(VERIFY_TOOLBAR_KEY)
        mBinding.toolbar.setNavigationOnClickListener {
            onNavBack(route = -1, navController = it.findNavController())
        }
    }

    private fun setListeners() {
        mBinding.btnSupportEntry.setOnClickListener(onContinue)
        mBinding.editSupport.addTextChangedListener( object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Whitespace alone counts as non-empty and enables the button.
                mBinding.btnSupportEntry.isEnabled = s.toString().isNotEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    override fun onResume() {
        super.onResume()
        // Paired with removeObservers in onPause, so resuming never stacks a second observer.
        attachObservers()
    }

    override fun onPause() {
        super.onPause()
        removeObservers()
    }

    private fun attachObservers() {
        mVerifyViewModel.loadingStateLiveData.observe(viewLifecycleOwner) { state ->
            val currentState = mBinding.loadingSupportEntry.state
            // a change from state 100 to 101 leads to the success card
            val wasSuccess = currentState == LOADING && state == LOADED
            // The new state is compared with the view's state before it is updated. So only a
            // LOADING to LOADED step navigates. A LOADED value redelivered on resume, while the
            // view is not LOADING, just updates the view.
            if (!wasSuccess) mBinding.loadingSupportEntry.updateState(state)
            else NavHostFragment.findNavController(this).navigate(R.id.to_success_pop_card)
        }
    }

    private fun removeObservers() {
        // Drops every observer this LiveData holds for the view's lifecycle owner.
        mVerifyViewModel.loadingStateLiveData.removeObservers(viewLifecycleOwner)
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

}
