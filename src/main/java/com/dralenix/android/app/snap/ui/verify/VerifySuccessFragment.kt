/*
 * Shows a success screen at the end of a verification flow, picking the toolbar title, heading,
 * subtitle and buttons from an integer route code. onViewCreated reads that code from the fragment
 * arguments or the host activity's intent and remaps two codes to the support route. It then wires
 * the toolbar and a default button handler and calls setRouteVars, whose when branch calls
 * setViews and may add or replace buttons. The view binding exists only between onCreateView and
 * onDestroyView. onResume reads the same stored route code to flag the session as expired after
 * email or password changes.
 */
package com.dralenix.android.app.snap.ui.verify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController

import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.databinding.FragmentVerifySuccessBinding
import com.dralenix.android.app.snap.ui.SnapFragment
import com.dralenix.android.app.snap.ui.activities.SnapActivity
import com.dralenix.android.app.snap.ui.login.LoginViewModel

class VerifySuccessFragment : SnapFragment() {
    companion object {
        private const val TAG = "VerifySuccessFragment"
    }

    /**
     * Non-null only between onCreateView and onDestroyView, and the binding getter throws a
     * NullPointerException if read outside that window.
     */
    private var _binding: FragmentVerifySuccessBinding? = null
    private val binding
        get() = _binding!!

    /**
     * Last heading and subtitle text written by setViews; an empty subtitle makes setViews hide
     * the subtitle view.
     */
    private var mTitle = ""
    private var mSubtitle = ""


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registers uiScope with the fragment lifecycle so it receives lifecycle events.
        lifecycle.addObserver(uiScope)
        _binding = FragmentVerifySuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The intent extra is read only when arguments is null, because Bundle.getInt returns 0
        // for a missing key. So a bundle without VERIFY_ROUTE_KEY gives route 0, while no
        // arguments and no intent extra give -1.
        super.onViewCreated(view, savedInstanceState)

        //  Get the mRouteType...
        mRouteType = arguments?.getInt(VERIFY_ROUTE_KEY) ?: activity?.intent?.getIntExtra(VERIFY_ROUTE_KEY, -1) ?: -1
        // Routes 551 and 531 are shown as the support inquiry route
        if(mRouteType == V3_VERIFY || mRouteType == LOGIN_LOCKED)
            // Overwriting the stored code means back navigation and onResume also treat these two
            // routes as the support route.
            mRouteType = CUSTOMER_SUPPORT

        //  Set app bar...
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        // The toolbar is installed as the support action bar just before this call, and the cast
        // above throws if the host is not an AppCompatActivity.
        setupActionBar()

        // Passes the possibly remapped route code, so the two remapped routes navigate back as the
        // support route.
        binding.toolbar.setNavigationOnClickListener { onNavBack(mRouteType, it.findNavController()) }

        // Default handler for every route: it sets CHECK_PASSWORD_SUCCESS_CODE as the activity
        // result, then calls finishWithAnimation.
        binding.btnSuccess.setOnClickListener {
            activity?.setResult(LoginViewModel.CHECK_PASSWORD_SUCCESS_CODE)
            finishWithAnimation()
        }

        // Must run after the default listener is attached, because the LOGIN_FORCE_PASSWORD_CHANGE
        // branch replaces that listener with a logout handler; in the reverse order the override
        // would be lost.
        setRouteVars()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so coming back to this screen after an email
        // or password change sets the expired flag again.
        if(mRouteType == VERIFY_EMAIL_CHANGE || mRouteType == VERIFY_PASSWORD_CHANGE)
            mPrefs.setSessionExpired(true)
    }

    private fun setRouteVars() {
        // Picks toolbar, texts and buttons for the route code
        when (mRouteType) {
            VERIFY_EMAIL_CHANGE -> {
                setViews(R.string.settings_change_email, R.string.success_title_all_set, R.string.success_subtitle_email_change)
                binding.btnSuccess.setText(R.string.success_btn_back)
            }

            VERIFY_CARD_REQUEST_NEW -> {
                setViews(R.string.request_card_toolbar_title, R.string.success_title_request_card_success)
                binding.btnSuccess.setText(R.string.success_btn_back_to_home)
            }

            VERIFY_PIN_CHANGE -> {
                setViews(R.string.pin_change_toolbar_title, R.string.success_title_all_done, R.string.success_subtitle_pin_change)
                binding.btnSuccess.setText(R.string.success_btn_back_to_home)
            }

            // Only this branch makes the second button visible; its handler navigates to the
            // request-card destination with route VERIFY_CARD_REQUEST_NEW in the bundle.
            VERIFY_CARD_DEACTIVATE -> {
                setViews(R.string.deactivate_card_toolbar_title, R.string.deactivate_card_msg_success)
                binding.btnSuccess.setText(R.string.success_btn_back_to_home)
                binding.btnSuccess2.visibility = View.VISIBLE
                binding.btnSuccess2.setText(R.string.success_btn_request_card)
                binding.btnSuccess2.setOnClickListener {
                    val navController = it.findNavController()
                    val bundle = Bundle()
                    bundle.putInt(VERIFY_ROUTE_KEY, VERIFY_CARD_REQUEST_NEW)
                    navController.navigate(R.id.to_request_card, bundle)
                }
            }

            VERIFY_PASSWORD_CHANGE -> {
                setViews(R.string.password_reset_toolbar_title, R.string.success_title_all_done, R.string.success_subtitle_password_change)
                binding.btnSuccess.setText(R.string.success_btn_back)
            }

            LOGIN -> {
                setViews(R.string.login_toolbar_title, R.string.success_title_success)
                binding.btnSuccess.setText(R.string.success_btn_continue_to_home)
            }

            VERIFY_ACCOUNT_ADDRESS_CHANGE -> {
                setViews(R.string.address_change_toolbar_title, R.string.success_title_all_set, R.string.success_subtitle_address_change)
                binding.btnSuccess.setText(R.string.success_btn_back_to_home)
            }

            VERIFY_PIN_SET -> {
                setViews(R.string.pin_set_toolbar_title, R.string.success_title_all_done, R.string.success_subtitle_pin_set)
                binding.btnSuccess.setText(R.string.success_btn_back_to_home)
            }

            REGISTER -> {
                setViews(R.string.reg_toolbar_title, R.string.success_title_all_done, R.string.success_title_register_subtitle)
                binding.btnSuccess.setText(R.string.success_btn_continue_to_home)
            }

            VERIFY_USERID_FORGOT -> {
                setViews(R.string.forgot_user_id_toolbar_title, R.string.success_title_success, R.string.success_subtitle_forgot_user_id)
                binding.btnSuccess.setText(R.string.success_btn_back)
            }

            VERIFY_PASSWORD_FORGOT -> {
                setViews(R.string.forgot_password_toolbar_title, R.string.success_title_success, R.string.success_subtitle_forgot_password)
                // The second button's text is set here, but its visibility is left as the layout
                // defines it.
                binding.btnSuccess2.setText(R.string.success_btn_back)
                binding.btnSuccess.setText(R.string.success_btn_back)
            }

            REQUEST_STATEMENT_HISTORY -> {
                setViews(R.string.statement_history_toolbar_title, R.string.success_title_all_set, R.string.success_subtitle_statement_history)
                binding.btnSuccess.setText(R.string.success_btn_back_to_home)
            }

            VERIFY_ACCOUNT_LINK -> {
                setViews(R.string.link_account_toolbar_title, R.string.success_subtitle_link_account)
                binding.btnSuccess.setText(R.string.success_btn_back_to_home)
            }

            VERIFY_ACCOUNT_LINK_REJECT -> {
                setViews(R.string.link_account_toolbar_title, R.string.success_subtitle_link_account_reject)
                // The reject and none-found branches hide the success image, and every other route
                // leaves it as the layout sets it.
                binding.imgSuccess.visibility = View.GONE
                binding.btnSuccess.setText(R.string.success_btn_back_to_home)
            }

            VERIFY_ACCOUNT_LINK_NONE_FOUND -> {
                setViews(R.string.link_account_toolbar_title, R.string.success_subtitle_link_account_none)
                binding.imgSuccess.visibility = View.GONE
                binding.btnSuccess.setText(R.string.success_btn_back_to_home)
            }

            LOGIN_FORCE_PASSWORD_CHANGE -> {
                setViews(R.string.password_reset_toolbar_title, R.string.success_title_all_done, R.string.success_subtitle_password_change)
                binding.btnSuccess.setText(R.string.success_btn_back)
                // Replaces the default handler: instead of setting a result and finishing, it
                // calls logout when the host is a SnapActivity and does nothing otherwise.
                binding.btnSuccess.setOnClickListener { (activity as? SnapActivity)?.logout() }
            }

            CUSTOMER_SUPPORT -> {
                setViews(R.string.support_toolbar_title, R.string.success_title_all_set, R.string.success_subtitle_support_inquiry)
                binding.btnSuccess.setText(R.string.success_btn_back_to_home)
            }

            else -> {
                // Any code no branch matches gets the app name as toolbar title, a plain success
                // heading and no subtitle.
                setViews(R.string.app_name, R.string.success_title_success)
                binding.btnSuccess.setText(R.string.success_btn_back_to_home)
            }
        }
    }

    /**
     * A null toolbarTitle hides the toolbar, though every call in setRouteVars passes one.
     */
    fun setViews(toolbarTitle: Int?, @StringRes title: Int, subtitle: Int? = null) {
        mTitle = getString(title)
        val email = arguments?.getString(VERIFY_EMAIL_KEY) ?: getString(R.string.email_hint)
        // Only the forgot-password subtitle is formatted, with VERIFY_EMAIL_KEY from the arguments
        // or the email hint string as fallback; any other id is read plainly, and null becomes an
        // empty string. For example, setViews(R.string.app_name, R.string.success_title_success)
        // leaves mSubtitle empty, so txtSubtitle is hidden.
        mSubtitle = if(subtitle == R.string.success_subtitle_forgot_password) getString(subtitle, email) else subtitle?.let { getString(it) } ?: ""

        if (mSubtitle.isEmpty())
            binding.txtSubtitle.visibility = View.GONE
        else
            binding.txtSubtitle.visibility = View.VISIBLE

        if (toolbarTitle != null) {
            binding.toolbar.visibility = View.VISIBLE
            binding.txtToolbar.setText(toolbarTitle)

        } else {
            binding.toolbar.visibility = View.GONE
        }

        binding.txtTitle.text = mTitle
        binding.txtSubtitle.text = mSubtitle
    }
}
