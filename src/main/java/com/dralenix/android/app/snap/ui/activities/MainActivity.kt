/*
 * Hosts the main screen, a ViewPager driven by a MainFooter, drawn edge to edge under a
 * transparent status bar. On create it builds the pager and, when the stored primary card has the
 * MAILED status, offers a dialog that starts the PIN-setting flow. Before each resume it checks
 * the session and logs out when it has expired. Back sends the user to the launcher instead of
 * leaving this activity.
 */
package com.dralenix.android.app.snap.ui.activities

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.databinding.ActivityMainBinding
import com.dralenix.android.app.snap.model.response.cardholder.CardholderCard
import com.dralenix.android.app.snap.ui.SnapFragment.Companion.VERIFY_PIN_SET
import com.dralenix.android.app.snap.ui.SnapFragment.Companion.VERIFY_ROUTE_KEY
import com.dralenix.android.app.snap.ui.util.SnapDialog

class MainActivity : SnapActivity() {

    companion object {
        const val TAG = "MainActivity"
    }

    private var _binding: ActivityMainBinding? = null
    private val mBinding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(null) // saved state is deliberately not restored
        _binding = ActivityMainBinding.inflate(LayoutInflater.from(this))
        // The binding is already inflated here, so the pager can be wired before the content view
        // is set.
        setUpViewPager()
        setContentView(mBinding.root)
        removeStatusBarInset()

        askForPin()
    }

    private fun askForPin() {
        val cardholder = mPrefs.cardholder
        // With no stored cardholder or no primary card, no dialog is shown.
        val card = cardholder?.primaryCard
        // 224 is the status of a card that still needs a PIN
        if (card != null && card.getStatus() == CardholderCard.MAILED) {
            setPinDialog()
        }
    }

    private fun setPinDialog() {
        val dialog = SnapDialog(
                this,
                SnapDialog.SnapDialogType.SET_PIN,
                R.string.activate_card_snap_title,
                R.string.activate_card_snap_message,
                R.string.activate_card_snap_pos_btn,
                R.string.activate_card_snap_neg_btn
        )
        dialog.setPrimaryClickListener {

            val startIntent = Intent(this, SecondaryProcessActivity::class.java)
            // The route key tells SecondaryProcessActivity to run the PIN-setting step.
            startIntent.putExtra(VERIFY_ROUTE_KEY, VERIFY_PIN_SET)
            startActivity(startIntent)

            dialog.dismiss()
        }
        dialog.setSecondaryClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun removeStatusBarInset() {
        // The layout flags let the content draw behind the status bar, and the colour below makes
        // the bar see-through.
        window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        // statusBarColor exists only on API 21 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            window.statusBarColor = Color.TRANSPARENT
    }

    private fun setUpViewPager() {
        val viewPager = mBinding.viewPager
        // A tap on a footer item smooth-scrolls the pager to the page at the same index.
        val footer = MainFooter(mBinding.navigationFooter, { position ->
            viewPager.setCurrentItem(position, true)
        })
        val pagerAdapter = MainPagerAdapter(this, footer)
        viewPager.apply {
            adapter = pagerAdapter
            setPageTransformer(ViewPagerTransformer(footer, pagerAdapter))
            // Keeps the pager from saving its own state, in line with onCreate passing null to
            // super.
            isSaveEnabled = false
        }
    }

    override fun onBackPressed() {
        // super is never called, so back brings up the home screen and this activity stays in its
        // task.
        val startMain = Intent(Intent.ACTION_MAIN)
        startMain.addCategory(Intent.CATEGORY_HOME)
        startMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(startMain)
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onResume() {
        // Has the session been invalidated?
        if (mPrefs.isSessionExpired() == true || mSnapCaller.hasLoginJWT() && mSnapCaller.isLoginExpired()) {
            getOut()
        }
        super.onResume()
    }

    private fun getOut() {
        Toast.makeText(applicationContext, getString(R.string.login_expired_session_toast), Toast.LENGTH_SHORT).show()
        logout()
    }

}
