/*
 * Shows the email of the portal account selected in the activity-scoped VerifyViewModel in a
 * read-only field and lets the user request a password change through that ViewModel. The reset
 * button sets a click flag. While resumed, the fragment observes the ViewModel's loading state and
 * mirrors it on a loading view. When a clicked request goes from LOADING to LOADED, it navigates
 * to the email-sent screen instead. Observers are attached in onResume and removed in onPause.
 */
package com.dralenix.android.app.snap.ui.v3verify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.databinding.FragmentAccountFoundBinding
import com.dralenix.android.app.snap.ui.SnapFragment

class AccountFoundFragment : SnapFragment() {
    private var _binding: FragmentAccountFoundBinding? = null
    private val mBinding
        get() = _binding!!

    /**
     * Set only by the reset button. Without it, a LOADING to LOADED change not started from this
     * screen would also navigate away.
     */
    private var clicked = false

    /**
     * Scoped to the activity, so selectedPortalAccount and the loading state come from the same
     * instance the other verify screens use.
     */
    private val mVerifyViewModel: VerifyViewModel by activityViewModels {
        SnapViewModelFactory(mSnapCaller)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentAccountFoundBinding.inflate(inflater, container, false)
        setUpTextField()
        setListeners()

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(activity as AppCompatActivity) {
            setSupportActionBar(mBinding.toolbar)
        }
        setupActionBar()

        mBinding.txtToolbar.text = requireActivity().intent.getStringExtra(VERIFY_TOOLBAR_KEY)

        setResetPasswordListener()

        mBinding.toolbar.setNavigationOnClickListener {
            onNavBack(-1, it.findNavController())
        }
    }

    private fun setResetPasswordListener() {
        mBinding.apply {
            btnResetPassword.setOnClickListener {
                mVerifyViewModel.changePassword()
                clicked = true
            }
        }
    }

    private fun setUpTextField() {
        mBinding.inputEmail.apply {
            init(1, false, true)
            // With no selected account, the field shows an empty string.
            val emailAddressToDisplay = mVerifyViewModel.selectedPortalAccount?.portalAccountEmail ?: ""
            setText(emailAddressToDisplay)
            // Disabling the inner EditText keeps the email display-only.
            editText.isEnabled = false
        }
    }

    override fun onResume() {
        super.onResume()
        // Reset to LOADED before observing, so the comparison in the observer starts from a known
        // view state.
        mBinding.loadingChangePassword.updateState(LOADED)
        attachObservers()
    }

    override fun onPause() {
        super.onPause()
        removeObservers()
    }

    override fun onDestroy() {
        // After this, any mBinding access throws, because its getter asserts non-null.
        _binding = null
        super.onDestroy()
    }

    private fun attachObservers() {
        mVerifyViewModel.loadingStateLiveData.observe(viewLifecycleOwner) { currentState ->
            if (mBinding.loadingChangePassword.state == LOADING && currentState == LOADED && clicked) {
                NavHostFragment.findNavController(this).navigate(R.id.to_email_sent)
            } else {
                mBinding.loadingChangePassword.updateState(currentState)
            }
        }
    }
    private fun removeObservers() {
        // Removes every observer this view lifecycle owns on that LiveData, so nothing reacts
        // while paused.
        mVerifyViewModel.loadingStateLiveData.removeObservers(viewLifecycleOwner)
    }

    private fun setListeners() {
        mBinding.txtHelpSomethingElse.setOnClickListener {
            NavHostFragment.findNavController(this).navigate(R.id.to_support_inquiry)
        }

        mBinding.txtCancel.setOnClickListener {
            onNavBack(-1, it.findNavController())
        }
    }
}
