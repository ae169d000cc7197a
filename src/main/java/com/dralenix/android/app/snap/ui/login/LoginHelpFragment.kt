/*
 * Sets the toolbar as the activity's action bar, with a back action that closes the screen, and
 * wires three help buttons. Each tap logs an analytics button event, then opens
 * SecondaryProcessActivity on the V3_VERIFY route. The button's label is passed as the toolbar
 * text, and a VerifyViewModel constant picks the flow.
 */
package com.dralenix.android.app.snap.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.dralenix.android.app.snap.databinding.FragmentLoginHelpBinding
import com.dralenix.android.app.snap.ui.SnapFragment
import com.dralenix.android.app.snap.ui.activities.SecondaryProcessActivity
import com.dralenix.android.app.snap.ui.v3verify.VerifyViewModel
import com.dralenix.android.app.snap.util.LifeInCheckAnalytics

class LoginHelpFragment : SnapFragment() {

    /**
     * Assigned in onCreateView before initListeners runs. The click lambdas read it, so any access
     * before inflation throws.
     */
    private lateinit var mBinding: FragmentLoginHelpBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentLoginHelpBinding.inflate(layoutInflater)

        // Must stay after the inflate above, because initListeners reads mBinding straight away.
        initListeners()
        (activity as AppCompatActivity).setSupportActionBar(mBinding.toolbar)
        setupActionBar()
        mBinding.toolbar.setNavigationOnClickListener {
            @Suppress("DEPRECATION")
            finishWithAnimation()
        }

        return mBinding.root
    }

    private fun initListeners() {
        // Captured once in a local so all three click lambdas share the same binding reference.
        val binding = mBinding

        binding.helpFindAccount.setOnClickListener {
            LifeInCheckAnalytics().logButtonTap(mAnalytics, LifeInCheckAnalytics.FORGOT_PASSWORD)
            // The button's own label goes along as the toolbar text, so the verify flow shows the
            // same wording the user tapped.
            goToSecondaryWithRoute(
                V3_VERIFY,
                binding.helpFindAccount.text,
                VerifyViewModel.FIND_ACCOUNT
            )
        }

        binding.helpForgotPassword.setOnClickListener {
            LifeInCheckAnalytics().logButtonTap(mAnalytics, LifeInCheckAnalytics.FORGOT_PASSWORD)
            goToSecondaryWithRoute(
                V3_VERIFY,
                binding.helpForgotPassword.text,
                VerifyViewModel.FORGOT_PASSWORD
            )
        }

        binding.helpForgotUsername.setOnClickListener {
            LifeInCheckAnalytics().logButtonTap(mAnalytics, LifeInCheckAnalytics.FORGOT_USERNAME)
            goToSecondaryWithRoute(
                V3_VERIFY,
                binding.helpForgotUsername.text,
                VerifyViewModel.FORGOT_USERNAME
            )
        }
    }

    /**
     * Builds an explicit Intent with three extras: the route, the toolbar text and, under the
     * literal key verifyState, the selection constant.
     */
    private fun goToSecondaryWithRoute(
        route: Int,
        toolbarStr: String,
        selection: Int
    ) {
        // context is cast without a null check, so this must only run while the fragment is
        // attached, as it is during a click.
        val i = Intent(context as Context, SecondaryProcessActivity::class.java)
        i.putExtra(VERIFY_ROUTE_KEY, route)
        i.putExtra(VERIFY_TOOLBAR_KEY, toolbarStr)
        i.putExtra("verifyState", selection)
        startActivity(i)
    }
}
