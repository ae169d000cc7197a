/*
 * Inflates the locked-login layout and offers two exits: closing the screen to return to login, or
 * navigating to the v3_verify destination with the forgot-password verify data.
 */
package com.dralenix.android.app.snap.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.findNavController
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.databinding.FragmentLoginLockedBinding
import com.dralenix.android.app.snap.ui.SnapFragment

class LoginLockedFragment : SnapFragment() {

    private var _binding: FragmentLoginLockedBinding? = null
    /**
     * Non-null view of _binding that throws if read before onCreateView assigns it.
     */
    private val mBinding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        _binding = FragmentLoginLockedBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        mBinding.btnLogin.setOnClickListener {
            @Suppress("DEPRECATION")
            finishWithAnimation()
        }

        mBinding.btnChangePassword.setOnClickListener {
            // Uses the clicked view's NavController, so this fragment must be hosted in a
            // navigation graph that contains v3_verify.
            it.findNavController().navigate(
                R.id.v3_verify, bundleData(VERIFY_PASSWORD_FORGOT)
            )
        }
    }
}
