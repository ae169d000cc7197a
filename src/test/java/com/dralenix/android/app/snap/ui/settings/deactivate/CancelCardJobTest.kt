package com.dralenix.android.app.snap.ui.settings.deactivate

import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.TestHost
import com.dralenix.android.app.snap.ui.settings.SettingsSteps
import com.dralenix.android.app.snap.ui.settings.request_new.DsnapCancelInstructionFragment
import com.dralenix.android.app.snap.ui.v3verify.V3VerifyFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CancelCardJobTest {
    @Before fun setUp() = TestHost.start()
    @After fun tearDown() = TestHost.stop()

    @Test
    fun disasterCardIsCancelledAndTheInstructionsShow() {
        val home = SettingsSteps.signIn("linda.brooks@example.com", "Storm&Shelter55").get()
        SettingsSteps.openSettings(home)
        val flow = SettingsSteps.openRow(home, R.id.item_card_cancel_and_replacement)
        SettingsSteps.waitForScreen<V3VerifyFragment>(flow)
        SettingsSteps.verifyIdentity(flow, "Brooks", "0918", "05/09/1975", "62914")
        SettingsSteps.waitForScreen<DeactivateReasonsFragment>(flow)
        TestHost.click(flow, R.id.reason_2_deactivate)
        TestHost.click(flow, R.id.btn_deactivate)
        SettingsSteps.tapDialogButton()
        SettingsSteps.waitForScreen<DsnapCancelInstructionFragment>(flow)
        assertEquals("STOLEN", SettingsSteps.fetchCardholder().primaryCard.status)
    }
}
