/*
 * A base activity that injects the shared SnapCaller and PrefUtils through Koin and offers logout.
 * Logout calls the caller's logout, then restarts SecondaryProcessActivity as the only activity of
 * a new task, with no route extra.
 */
package com.dralenix.android.app.snap.ui.activities

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

import com.dralenix.android.app.snap.network.SnapCaller
import com.dralenix.android.app.snap.util.PrefUtils

import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent

abstract class SnapActivity: AppCompatActivity(), KoinComponent {
  val mSnapCaller by inject<SnapCaller>()
  val mPrefs by inject<PrefUtils>()

  fun logout() {
    mSnapCaller.logout()
    val secondaryIntent = Intent(applicationContext, SecondaryProcessActivity::class.java)
    secondaryIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    startActivity(secondaryIntent)
  }
}
