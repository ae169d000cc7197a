/*
 * Supplies ViewPager2 with two pages: the transactions fragment at position 0 and the settings
 * fragment at any other position. It also reports which of the two is visible. Each fragment is
 * built on first request and then reused. Each one gets a callback that moves mainFooter to that
 * fragment's page index.
 */
package com.dralenix.android.app.snap.ui.activities

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.dralenix.android.app.snap.ui.settings.SettingsFragment
import com.dralenix.android.app.snap.ui.transactions.TransactionsFragment

class MainPagerAdapter(
  fragmentActivity: FragmentActivity,
  private val mainFooter: MainFooter
) : FragmentStateAdapter(fragmentActivity) {
  private var transactionsFragment: TransactionsFragment? = null
  private var settingsFragment: SettingsFragment? = null
  /**
   * Reading this builds either fragment if it does not exist yet. Index 0 is transactions and
   * index 1 is settings.
   */
  val visibilityArray: Array<Boolean>
    get() = arrayOf(
      getTransactionsFragment().isVisible, getSettingsFragment().isVisible
    )

  override fun getItemCount() = 2

  override fun createFragment(position: Int): Fragment {
    return if (position == 0) getTransactionsFragment() else getSettingsFragment()
  }

  private fun getTransactionsFragment(): TransactionsFragment {
    transactionsFragment?.let { return it }
    transactionsFragment = TransactionsFragment { mainFooter.setPage(0) }
    return getTransactionsFragment()
  }

  private fun getSettingsFragment(): SettingsFragment {
    settingsFragment?.let { return it }
    settingsFragment = SettingsFragment { mainFooter.setPage(1) }
    return getSettingsFragment()
  }

}
