/*
 * Lets the user pick which found account to continue with, using the VerifyViewModel shared across
 * the host activity. The adapter is filled from the view model's matching accounts while the view
 * is created. A pick either stores the chosen pair back into the view model and goes on, or leads
 * to the no-account screen.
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
import com.dralenix.android.app.snap.databinding.FragmentSelectAccountBinding
import com.dralenix.android.app.snap.ui.SnapFragment

class SelectAccountFragment  : SnapFragment() {

    private var _binding: FragmentSelectAccountBinding? = null
    private val mBinding get() = _binding!!

    /**
     * Scoped to the activity, so the matching accounts read here and the selection written back
     * are seen by the other fragments of the same activity.
     */
    private val mVerifyViewModel: VerifyViewModel by activityViewModels {
        SnapViewModelFactory(mSnapCaller)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSelectAccountBinding.inflate(inflater, container, false)
        setUpAdapter()

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).setSupportActionBar(mBinding.toolbar)
        setupActionBar()
        mBinding.txtToolbar.text = requireActivity().intent.getStringExtra(VERIFY_TOOLBAR_KEY)
        mBinding.toolbar.setNavigationOnClickListener { v ->
            onNavBack(-1, v.findNavController())
        }
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }

    /**
     * Create an email adapter for choosing an account
     */
    private fun setUpAdapter() {
        // A null list becomes empty, leaving only the 'none of these' row.
        val accounts = mVerifyViewModel.matchingAccounts ?: emptyArray()
        mBinding.rvSelectAccount.adapter = SelectAccountAdapter(mBinding.rvSelectAccount, accounts) { selectedAccount ->
            selectedAccount?.let {
                mVerifyViewModel.matchingAccount = selectedAccount.second
                mVerifyViewModel.selectedPortalAccount = selectedAccount.first
            }
            // Null means the user chose 'none of these'; the view model is then left unchanged.
            NavHostFragment.findNavController(this).navigate(if (selectedAccount == null) R.id.to_no_account_found else R.id.to_account_selected)
        }
    }

}
