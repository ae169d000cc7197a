package com.dralenix.android.app.snap.ui.activities

import android.os.Bundle
import android.util.Log
import android.widget.Toast

import androidx.navigation.NavArgument
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.fragment.NavHostFragment

import com.dralenix.android.app.snap.R

class SecondaryProcessActivity : SnapActivity() {

  private var mRouteType = 0

  private lateinit var myNavHostFragment: NavHostFragment

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_secondary_process)

    // A missing extra gives 0, which starts at login.
    mRouteType = intent.getIntExtra("VERIFY_ROUTE_KEY", 0)
    Log.d(TAG, "mRouteType " + mRouteType)

    //
    //  Figure out correct starting point and other arguments
    //

    val navController: NavController
    myNavHostFragment = supportFragmentManager.findFragmentById(R.id.verify_nav_host_fragment) as NavHostFragment
    navController = myNavHostFragment.navController
    val navGraph = navController.graph
    // Each route code picks the start destination. Any unlisted code, including 0, falls through
    // to login.
    val startId = when (mRouteType) {
      333, 513, 514, 524, 525, 545, 546 -> R.id.test
      501, 503, 505, 511, 512, 516, 541 -> R.id.verify_card
      500 -> R.id.verify_success
      518, 521 -> R.id.secondary_secret
      504, 544 -> R.id.verify_dob
      523 -> R.id.verify_pin
      502, 517, 520 -> R.id.verify_password
      499 -> R.id.login_help
      531 -> R.id.login_locked
      508 -> R.id.support_type
      507 -> R.id.notification_preferences
      530, 553 -> R.id.request_card_current_out
      555 -> R.id.request_card
      509 -> R.id.broadcast
      515 -> R.id.statement_window
      549 -> R.id.transaction_history
      547 -> R.id.account_messages
      548 -> R.id.retailer_location
      540 -> R.id.switch_account
      551, 552, 554 -> R.id.v3_verify
      550 -> R.id.open_dispute
      556 -> R.id.biometric_fragment
      else -> R.id.login
    }

    navGraph.setStartDestination(startId)

    //
    //  Need to re-inflate graph with new start point
    //
    navGraph.addArgument("VERIFY_ROUTE_KEY", NavArgument.Builder()
        .setType(NavType.IntType)
        .setDefaultValue(mRouteType)
        .build()
    )

    // The graph is assigned back after its start and argument change, so the host rebuilds from
    // the new start.
    myNavHostFragment.navController.graph = navGraph

  }

  override fun onResume() {
    Log.d(TAG, "on Resume: $mRouteType")

    // The expiry check applies only with a login JWT and a positive route. A null expiry flag
    // counts as not expired. Otherwise the flag is reset to false.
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
