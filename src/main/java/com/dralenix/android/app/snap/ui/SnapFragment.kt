/*
 * Base fragment for the app's screens. It gives subclasses injected services and reads a route
 * code from its arguments. It also opens activities with a horizontal slide animation and closes
 * the host activity, with the reverse slide, on back. Route codes and argument keys are constants
 * in the companion object. bundleData packs a route and optional values under those keys.
 * goToActivityWithSlideRL(route) sends a route to SecondaryProcessActivity under VERIFY_ROUTE_KEY.
 * Back presses reach the open onBackPressed only after setupActionBar has registered its callback.
 */
package com.dralenix.android.app.snap.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import com.google.firebase.analytics.FirebaseAnalytics
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.model.response.deactivate.MailingAddress
import com.dralenix.android.app.snap.network.SnapCaller
import com.dralenix.android.app.snap.ui.activities.SecondaryProcessActivity
import com.dralenix.android.app.snap.util.MainScope
import com.dralenix.android.app.snap.util.PrefUtils
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent
import java.util.Locale

abstract class SnapFragment : Fragment(), KoinComponent {

    /**
     * These delegates resolve through Koin lazily, on first access, so reading them before Koin is
     * started fails at that access rather than at construction.
     */
    @Deprecated("Use mAnalitycs from respective viewmodel")
    protected val mAnalytics: FirebaseAnalytics by inject()
    @Deprecated("Use SnapCaller from respective viewmodel")
    val mSnapCaller: SnapCaller by inject()
    @Deprecated("Use PrefUtils from respective viewmodel")
    val mPrefs: PrefUtils by inject()

    protected val uiScope = MainScope()

    /**
     * Holds -1 until onViewCreated runs, so subclasses should not rely on it earlier.
     */
    protected var mRouteType = -1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bundle.getInt returns 0 when the key is absent, so the value is -1 only when there are
        // no arguments at all, and 0 when arguments exist without a route.
        mRouteType = arguments?.getInt(VERIFY_ROUTE_KEY) ?: -1
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Starts the given activity class with no extras. goRight = true slides the new screen in from
     * the right; false slides it in from the left, matching finishWithAnimation.
     */
    fun <T> goToActivityWithSlideRL(clazz: Class<T>, goRight: Boolean = true) {
        startActivity(Intent(context, clazz))
        if (goRight) {
            // The transition override must come right after startActivity so it applies to that
            // launch; it is skipped silently if the fragment is detached.
            activity?.overridePendingTransition(
                R.anim.slide_in_from_right,
                R.anim.slide_out_to_left
            )
        } else {
            activity?.overridePendingTransition(
                R.anim.slide_in_from_left,
                R.anim.slide_out_to_right
            )
        }
    }

    fun goToActivityWithSlideRL(route: Int, goRight: Boolean = true, toolbarStr: String? = null) {
        // The cast fails with an exception when the fragment is not attached and context is null.
        val ctx = context as Context
        val intent = Intent(ctx, SecondaryProcessActivity::class.java)
        intent.putExtra(VERIFY_ROUTE_KEY, route)
        // The toolbar extra is added only when given, so the receiving screen can tell "absent"
        // from an empty string.
        if (toolbarStr != null) {
            intent.putExtra(VERIFY_TOOLBAR_KEY, toolbarStr)
        }
        startActivity(intent)
        if (goRight) {
            activity?.overridePendingTransition(
                R.anim.slide_in_from_right,
                R.anim.slide_out_to_left
            )
        } else {
            activity?.overridePendingTransition(
                R.anim.slide_in_from_left,
                R.anim.slide_out_to_right
            )
        }
    }

    fun finishWithAnimation() {
        // Finishing first and then overriding makes the closing screen slide out to the right
        // while the one below slides in from the left.
        activity?.finish()
        activity?.overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right)
    }

    /**
     * Regardless of its arguments, it only closes the host activity through finishWithAnimation.
     */
    fun onNavBack(route: Int = -1, navController: NavController? = null) {
        finishWithAnimation()
    }

    /**
     * The action bar changes apply only when the host is an AppCompatActivity. The back callback
     * is registered in every case.
     */
    fun setupActionBar() {
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayShowTitleEnabled(false)
        (activity as? AppCompatActivity)?.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_chevron)
        // The callback is bound to this fragment's lifecycle, so it stops receiving presses when
        // the fragment is destroyed. Each call to setupActionBar adds another callback.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Routes the system back press to the overridable onBackPressed; its Boolean
                    // result is ignored here.
                    onBackPressed()
                }
            }
        )
    }

    /**
     * Maps the device language to one of three codes, for example "es" gives "ES" and "fr" gives
     * "EN".
     */
    protected val language: String get() {

        val mLanguage = Locale.getDefault().language
        return when (mLanguage.uppercase(Locale.getDefault())) {
            "ES" -> {
                "ES"
            }
            "VI" -> {
                "VI"

            }
            else -> {
                "EN"
            }
        }

    }

    /**
     * The default consumes the press and closes the activity; subclasses override it for their own
     * back behaviour.
     */
    open fun onBackPressed(): Boolean {
        finishWithAnimation()
        return true
    }


    companion object {
        private const val TAG = "SnapFragment"

        /**
         * Argument and extra keys shared by bundleData, onViewCreated and goToActivityWithSlideRL.
         */
        const val VERIFY_MAILING_ADDRESS = "VERIFY_MAILING_ADDRESS"
        const val VERIFY_ROUTE_KEY = "VERIFY_ROUTE_KEY"
        const val VERIFY_CARD_NUMBER_KEY = "CARDNUMBERKEYFORVERIFY"
        const val VERIFY_EMAIL_KEY = "verifyEmailKey"
        const val VERIFY_PWRD_KEY = "verifyPwrdKey"
        const val VERIFY_SSN_KEY = "verifySSNkey"
        const val VERIFY_ZIP_KEY = "verifyZipKey"
        const val VERIFY_DOB_KEY = "verifyDOBKey"
        const val VERIFY_PHONE_KEY = "verifyPhoneKey"
        const val VERIFY_SECURITY_KEY = "verifySecurityKey"
        const val VERIFY_TOOLBAR_KEY = "verifyToolbarString"
        const val VERIFY_STATE = "verifyState"

        /**
         * Loading-state codes, separate from the route codes below.
         */
        const val TEST = 333
        const val LOADING = 100
        const val LOADED = 101
        const val ERROR = 102

        /**
         * Route codes are passed under VERIFY_ROUTE_KEY and read into mRouteType.
         */
        const val LOGIN = 506
        const val LOGIN_HELP = 499
        const val REGISTER = 500
        const val VERIFY_PIN_CHANGE = 501
        const val VERIFY_PASSWORD_CHANGE = 502
        const val VERIFY_EMAIL_CHANGE = 503
        const val VERIFY_CARD_DEACTIVATE = 504
        const val VERIFY_PIN_SET = 505
        const val VERIFY_USERID_FORGOT = 511
        const val VERIFY_PASSWORD_FORGOT = 512
        const val VERIFY_ACCOUNT_LINK = 541
        const val VERIFY_ACCOUNT_LINK_REJECT = 542
        const val VERIFY_ACCOUNT_LINK_NONE_FOUND = 543
        const val VERIFY_VIEW_DSNAP = 544

        const val VERIFY_CARD_REQUEST_NEW = 510
        const val VERIFY_CARD_REQUEST_NEW_WAIT = 530

        const val VERIFY_ACCOUNT_ADDRESS_CHANGE = 516
        const val LOGIN_FORCE_PASSWORD_CHANGE = 517
        const val LOGIN_SECONDARY_FORCE_PASSWORD_CHANGE = 518
        const val LOGIN_FORCE_PASSWORD_CHANGE_PIN = 520
        const val LOGIN_SECONDARY = 521

        const val NOTIFICATION_PREFERENCES = 507
        const val CUSTOMER_SUPPORT = 508
        const val BROADCAST_MESSAGES = 509
        const val FAQ = 513
        const val HELP = 514
        const val LOCATIONS = 524
        const val RX_CARD = 525
        const val REQUEST_STATEMENT_HISTORY = 515
        const val LOGIN_LOCKED = 531
        const val LOGIN_PIN = 523

        const val CANCEL_FLOW_ACTIVE = 552
        const val CANCEL_FLOW_CURRENT_OUT = 553
        const val CANCEL_FLOW_LOST_STOLEN_DAMAGED = 554
        const val CANCEL_FLOW_UNDELIVERED = 555

        const val BIOMETRIC_DATA = 556

        const val ACCOUNT_SWITCH = 540
        const val ACCOUNT_MESSAGES = 547

        const val TERMS_AND_CONDITIONS = 545
        const val PRIVACY_POLICY = 546

        const val RETAILER_LOCATIONS = 548
        const val TRANSACTION_HISTORY = 549

        const val DISPUTE_TRANSACTION = 550
        const val V3_VERIFY = 551

        /**
         * Each non-null argument is stored under its own key and each null one is left out, so a
         * receiver sees the key as missing. For example bundleData(route = LOGIN, email = "x")
         * holds only the route and email keys. The address is stored as a Parcelable.
         */
        fun bundleData(
            route: Int? = null,
            card: String? = null,
            email: String? = null,
            password: String? = null,
            ssn: String? = null,
            zip: String? = null,
            dob: String? = null,
            security: String? = null,
            phone: String? = null,
            address: MailingAddress? = null
        ): Bundle {
            val bundle = Bundle()
            if (route != null) {
                bundle.putInt(VERIFY_ROUTE_KEY, route)
            }
            if (card != null) {
                bundle.putString(VERIFY_CARD_NUMBER_KEY, card)
            }
            if (email != null) {
                bundle.putString(VERIFY_EMAIL_KEY, email)
            }
            if (password != null) {
                bundle.putString(VERIFY_PWRD_KEY, password)
            }
            if (ssn != null) {
                bundle.putString(VERIFY_SSN_KEY, ssn)
            }
            if (zip != null) {
                bundle.putString(VERIFY_ZIP_KEY, zip)
            }
            if (dob != null) {
                bundle.putString(VERIFY_DOB_KEY, dob)
            }
            if (phone != null) {
                bundle.putString(VERIFY_PHONE_KEY, phone)
            }
            if (security != null) {
                bundle.putString(VERIFY_SECURITY_KEY, security)
            }
            if (address != null) {
                bundle.putParcelable(VERIFY_MAILING_ADDRESS, address)
            }
            return bundle
        }

        /**
         * The range is inclusive: LOGIN_FORCE_PASSWORD_CHANGE (517) through LOGIN_SECONDARY (521)
         * give true, as do 519 and 522, while LOGIN_PIN (523) and LOGIN (506) give false.
         */
        fun delayCredentials(route: Int): Boolean {
            return route in 517..522
        }
    }
}
