/*
 * Confirms that a password reset email was sent and names the address taken from the selected
 * portal account in the activity-scoped VerifyViewModel. The text is built once in onCreateView,
 * so it reflects the account chosen before this screen opened. The success button and the toolbar
 * arrow both go back through onNavBack.
 */
package com.dralenix.android.app.snap.ui.v3verify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.navigation.findNavController
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.databinding.FragmentEmailVerificationBinding
import com.dralenix.android.app.snap.ui.SnapFragment

class EmailVerificationFragment : SnapFragment() {
    private var _binding: FragmentEmailVerificationBinding? = null
    private val mBinding get() = _binding!!

    private val mVerifyViewModel: VerifyViewModel by activityViewModels {
        SnapViewModelFactory(mSnapCaller)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEmailVerificationBinding.inflate(layoutInflater)
        // mBinding is already set by the line above. The lazily created ViewModel is first touched
        // here.
        setText()
        setListener()
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws ClassCastException if the host is not an AppCompatActivity.
        with(activity as AppCompatActivity) {
            setSupportActionBar(mBinding.toolbar)
        }
        setupActionBar()

        mBinding.txtToolbar.text = requireActivity().intent.getStringExtra(VERIFY_TOOLBAR_KEY)

        mBinding.toolbar.setNavigationOnClickListener {
            onNavBack(-1, it.findNavController())
        }
    }

    private fun setText() {
        // Example: with no selected account, the placeholder string fills the format argument, so
        // success_subtitle_forgot_password always receives a non-null value.
        val emailAddressToDisplay = mVerifyViewModel.selectedPortalAccount?.portalAccountEmail ?: getString(
            R.string.snap_email_placeholder)
        mBinding.txtTitle.text = getString(R.string.success_subtitle_forgot_password, emailAddressToDisplay)
    }

    private fun setListener() {
        mBinding.btnSuccess.setOnClickListener { view ->
            onNavBack(-1, view.findNavController())
        }
    }

    override fun onDestroy() {
        // After this, mBinding access throws, since its getter asserts non-null.
        _binding = null
        super.onDestroy()
    }
}
