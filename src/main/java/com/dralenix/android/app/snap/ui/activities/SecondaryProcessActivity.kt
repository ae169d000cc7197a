/*
 * Hosts a navigation graph whose first screen depends on an integer route passed in the launching
 * intent. onCreate reads the route and maps it to a start destination. It then reinstalls the
 * graph with that start and with the route as a default integer argument, so the first screen can
 * read which flow it serves. onResume checks whether a logged-in session has expired and, if so,
 * logs out. Logging out relaunches this activity with no route, so it lands on the login screen.
 */
package com.dralenix.android.app.snap.ui.activities

import android.os.Bundle
import android.util.Log
import android.widget.Toast

import androidx.navigation.NavArgument
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.fragment.NavHostFragment

import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.ui.SnapFragment.Companion.ACCOUNT_MESSAGES
import com.dralenix.android.app.snap.ui.SnapFragment.Companion.ACCOUNT_SWITCH
import com.dralenix.android.app.snap.ui.SnapFragment.Companion.BIOMETRIC_DATA
import com.dralenix.android.app.snap.ui.SnapFragment.Companion.BROADCAST_MESSAGES
import com.dralenix.android.app.snap.ui.SnapFragment.Companion.CANCEL_FLOW_ACTIVE
import com.dralenix.android.app.snap.ui.SnapFragment.Companion.CANCEL_FLOW_CURRENT_OUT
import com.dralenix.android.app.snap.ui.SnapFragment.Companion.CANCEL_FLOW_LOST_STOLEN_DAMAGED
import com.dralenix.android.app.snap.ui.SnapFragment.Companion.CANCEL_FLOW_UNDELIVERED
import com.dralenix.android.app.snap.ui.SnapFragment.Companion.CUSTOMER_SUPPORT
import com.dralenix.android.app.snap.ui.SnapFragment.Companion.DISPUTE_TRANSACTION
import com.dralenix.android.app.snap.ui.SnapFragment.Companion.FAQ
import com.dralenix.android.app.snap.ui.SnapFragment.Companion.HELP
import com.dralenix.android.app.snap.ui.SnapFragment.Companion.LOCATIONS
import com.dralenix.android.app.snap.ui.SnapFragment.Companion.LOGIN_FORCE_PASSWORD_CHANGE
import com.dralenix.android.app.snap.ui.SnapFragment.Companion.LOGIN_FORCE_PASSWORD_CHANGE_PIN
import com.dralenix.android.app.snap.ui.SnapFragment.Companion.LOGIN_HELP
import com.dralenix.android.app.snap.ui.SnapFragment.Companion.LOGIN_LOCKED
import com.dralenix.android.app.snap.ui.SnapFragment.Companion.LOGIN_PIN
import com.dralenix.android.app.snap.ui.SnapFragment.Companion.LOGIN_SECONDARY
import com.dralenix.android.app.snap.ui.SnapFragment.Companion.LOGIN_SECONDARY_FORCE_PASSWORD_CHANGE
import com.dralenix.android.app.snap.ui.SnapFragment.Companion.NOTIFICATION_PREFERENCES
import com.dralenix.android.app.snap.ui.SnapFragment.Companion.PRIVACY_POLICY
import com.dralenix.android.app.snap.ui.SnapFragment.Companion.REGISTER
import com.dralenix.android.app.snap.ui.SnapFragment.Companion.REQUEST_STATEMENT_HISTORY
import com.dralenix.android.app.snap.ui.SnapFragment.Companion.RETAILER_LOCATIONS
import com.dralenix.android.app.snap.ui.SnapFragment.Companion.RX_CARD
import com.dralenix.android.app.snap.ui.SnapFragment.Companion.TERMS_AND_CONDITIONS
import com.dralenix.android.app.snap.ui.SnapFragment.Companion.TEST
import com.dralenix.android.app.snap.ui.SnapFragment.Companion.TRANSACTION_HISTORY
import com.dralenix.android.app.snap.ui.SnapFragment.Companion.V3_VERIFY
import com.dralenix.android.app.snap.ui.SnapFragment.Companion.VERIFY_ACCOUNT_ADDRESS_CHANGE
import com.dralenix.android.app.snap.ui.SnapFragment.Companion.VERIFY_ACCOUNT_LINK
import com.dralenix.android.app.snap.ui.SnapFragment.Companion.VERIFY_CARD_DEACTIVATE
import com.dralenix.android.app.snap.ui.SnapFragment.Companion.VERIFY_CARD_REQUEST_NEW_WAIT
import com.dralenix.android.app.snap.ui.SnapFragment.Companion.VERIFY_EMAIL_CHANGE
import com.dralenix.android.app.snap.ui.SnapFragment.Companion.VERIFY_PASSWORD_CHANGE
import com.dralenix.android.app.snap.ui.SnapFragment.Companion.VERIFY_PASSWORD_FORGOT
import com.dralenix.android.app.snap.ui.SnapFragment.Companion.VERIFY_PIN_CHANGE
import com.dralenix.android.app.snap.ui.SnapFragment.Companion.VERIFY_PIN_SET
import com.dralenix.android.app.snap.ui.SnapFragment.Companion.VERIFY_ROUTE_KEY
import com.dralenix.android.app.snap.ui.SnapFragment.Companion.VERIFY_USERID_FORGOT
import com.dralenix.android.app.snap.ui.SnapFragment.Companion.VERIFY_VIEW_DSNAP

class SecondaryProcessActivity : SnapActivity() {

  /**
   * The route read from the intent, which is 0 when the extra is missing. A value of 0 selects the
   * login start and also skips the expiry check in onResume.
   */
  private var mRouteType = 0

  private lateinit var myNavHostFragment: NavHostFragment

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_secondary_process)

    mRouteType = intent.getIntExtra(VERIFY_ROUTE_KEY, 0)
    Log.d(TAG, "mRouteType " + mRouteType)

    //
    //  Figure out correct starting point and other arguments
    //

    val navController: NavController
    // The cast throws if the layout has no NavHostFragment under this id.
    myNavHostFragment = supportFragmentManager.findFragmentById(R.id.verify_nav_host_fragment) as NavHostFragment
    navController = myNavHostFragment.navController
    val navGraph = navController.graph
    // Several routes share one start destination, so the destination alone cannot tell them apart;
    // the route is also passed as a graph argument below. For example, VERIFY_PIN_CHANGE and
    // VERIFY_EMAIL_CHANGE both start at verify_card. Any route not listed, including the default
    // 0, starts at login.
    val startId = when (mRouteType) {
      TEST, FAQ, HELP, LOCATIONS, RX_CARD, TERMS_AND_CONDITIONS, PRIVACY_POLICY -> R.id.test
      VERIFY_PIN_CHANGE, VERIFY_EMAIL_CHANGE, VERIFY_PIN_SET, VERIFY_USERID_FORGOT, VERIFY_PASSWORD_FORGOT,
      VERIFY_ACCOUNT_ADDRESS_CHANGE, VERIFY_ACCOUNT_LINK -> R.id.verify_card
      REGISTER -> R.id.verify_success
      LOGIN_SECONDARY_FORCE_PASSWORD_CHANGE, LOGIN_SECONDARY -> R.id.secondary_secret
      VERIFY_CARD_DEACTIVATE, VERIFY_VIEW_DSNAP -> R.id.verify_dob
      LOGIN_PIN -> R.id.verify_pin
      VERIFY_PASSWORD_CHANGE, LOGIN_FORCE_PASSWORD_CHANGE, LOGIN_FORCE_PASSWORD_CHANGE_PIN -> R.id.verify_password
      LOGIN_HELP -> R.id.login_help
      LOGIN_LOCKED -> R.id.login_locked
      CUSTOMER_SUPPORT -> R.id.support_type
      NOTIFICATION_PREFERENCES -> R.id.notification_preferences
      VERIFY_CARD_REQUEST_NEW_WAIT, CANCEL_FLOW_CURRENT_OUT -> R.id.request_card_current_out
      CANCEL_FLOW_UNDELIVERED -> R.id.request_card
      BROADCAST_MESSAGES -> R.id.broadcast
      REQUEST_STATEMENT_HISTORY -> R.id.statement_window
      TRANSACTION_HISTORY -> R.id.transaction_history
      ACCOUNT_MESSAGES -> R.id.account_messages
      RETAILER_LOCATIONS -> R.id.retailer_location
      ACCOUNT_SWITCH -> R.id.switch_account
      V3_VERIFY, CANCEL_FLOW_ACTIVE, CANCEL_FLOW_LOST_STOLEN_DAMAGED -> R.id.v3_verify
      DISPUTE_TRANSACTION -> R.id.open_dispute
      BIOMETRIC_DATA -> R.id.biometric_fragment
      else -> R.id.login
    }

    // This only changes the graph object in memory; the controller acts on the new start only when
    // the graph is assigned again below.
    navGraph.setStartDestination(startId)

    //
    //  Need to re-inflate graph with new start point
    //
    navGraph.addArgument(VERIFY_ROUTE_KEY, NavArgument.Builder()
        .setType(NavType.IntType)
        .setDefaultValue(mRouteType)
        .build()
    )

    // Assigning the graph is the step that applies the new start destination and the
    // VERIFY_ROUTE_KEY argument, defaulted to mRouteType, to the controller's navigation.
    myNavHostFragment.navController.graph = navGraph

  }

  /**
   * The session check runs before super.onResume, so an expired session is handled before the
   * activity finishes resuming. Logout happens only when all of these hold: a login token exists,
   * the route is above 0, and either the stored expiry flag is true or the caller reports the
   * login expired. A null flag counts as not expired, and every other case clears the stored flag.
   * For example, an expired token on route 0 does not log out again, so the relaunch started by
   * logout cannot loop.
   */
  override fun onResume() {
    Log.d(TAG, "on Resume: $mRouteType")

    if (mSnapCaller.hasLoginJWT() && mRouteType > 0 && (mPrefs.isSessionExpired() == true || mSnapCaller.isLoginExpired())) {
      Toast.makeText(applicationContext, getString(R.string.login_expired_session_toast), Toast.LENGTH_SHORT).show()
      logout()
    } else mPrefs.setSessionExpired(false)

    super.onResume()
  }

  private fun delayCredentials(route: Int): Boolean {
    return route in 517..522
  }

  companion object {
    private const val TAG = "Secondary"
  }


}
