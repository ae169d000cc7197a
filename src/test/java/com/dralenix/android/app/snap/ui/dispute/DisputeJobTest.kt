/*
 * Drives a transaction dispute from start to finish. A seeded user signs in to home and taps a
 * transaction row's dispute action, which starts the secondary activity. That activity must show
 * the dispute form and then, once a reason is picked and submitted, the verify-success screen.
 * Each step waits on the UI instead of a fixed delay, because the data loads asynchronously.
 */
package com.dralenix.android.app.snap.ui.dispute

import android.view.View
import android.widget.Spinner
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.TestHost
import com.dralenix.android.app.snap.TestHost.click
import com.dralenix.android.app.snap.ui.activities.SecondaryProcessActivity
import com.dralenix.android.app.snap.ui.settings.SettingsSteps
import com.dralenix.android.app.snap.ui.verify.VerifySuccessFragment
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * Job: dispute a transaction from its row on home, then success.
 */
@RunWith(RobolectricTestRunner::class)
class DisputeJobTest {
    @Before fun setUp() = TestHost.start()
    @After fun tearDown() = TestHost.stop()

    @Test
    fun transactionRowOpensADisputeThatSucceeds() {
        val home = TestHost.home("kevin.osei@example.com", "Copper%Kettle36").get()
        // The dispute toggle exists only once the transaction list has rows, so clicking before
        // this wait would have nothing to click.
        TestHost.waitFor("a transaction row") { home.findViewById<View>(R.id.iv_transactions_dispute_toggle) != null }
        click(home, R.id.iv_transactions_dispute_toggle)
        click(home, R.id.btn_transaction_dispute)

        val flow = TestHost.next(home, SecondaryProcessActivity::class.java)
        SettingsSteps.waitForScreen<OpenDisputeFragment>(flow)
        // The spinner's selection reaches its listener through the main looper, so the looper is
        // idled before submit reads the chosen reason.
        flow.findViewById<Spinner>(R.id.spinner_open_dispute_reason).setSelection(1)
        ShadowLooper.idleMainLooper()
        click(flow, R.id.btn_submit)
        SettingsSteps.waitForScreen<VerifySuccessFragment>(flow)
    }
}
