/*
 * Covers the password change a login forces. Steps.signIn submits the login and Steps.flowStarted
 * catches the flow activity it starts on route 517 or 518. The test drives the password screens to
 * the success screen, then logs in again. One test replaces the OkHttp Interceptor through Koin so
 * that requests throw IOException once the connection flag is cleared. Another covers a user who
 * is asked for a second password before the current one.
 */
package com.dralenix.android.app.snap.ui.verify

import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.TestHost
import com.dralenix.android.app.snap.TestHost.click
import com.dralenix.android.app.snap.TestHost.type
import com.dralenix.android.app.snap.ui.activities.SecondaryProcessActivity
import java.io.IOException
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job: a user whose password has expired changes it at login, then logs in with the new one.
 */
@RunWith(RobolectricTestRunner::class)
class ForcedPasswordJobTest {
    @Before fun setUp() = TestHost.start()
    @After fun tearDown() = TestHost.stop()

    @Test
    fun changesAnExpiredPasswordAtLogin() {
        val login = Steps.signIn("robert.nguyen@example.com", "Old!Lantern2019")
        val flow = Steps.flowStarted(login, 517)

        Steps.onScreen<VerifyPasswordFragment>(flow)
        assertEquals(flow.getString(R.string.password_current_title), Steps.text(flow, R.id.txt_title))
        assertEquals(flow.getString(R.string.password_expired_subtitle), Steps.text(flow, R.id.txt_subtitle))
        Steps.enterPasswords(flow, "Old!Lantern2019", "New!Lantern2025")
        click(flow, R.id.btn_password_set)
        Steps.success(flow, R.string.success_title_all_done)

        // Back to login, where the new password opens home.
        click(flow, R.id.btn_success)
        // Success sends the user back to login, which is the next activity the flow starts.
        val next = shadowOf(flow).nextStartedActivity
        assertEquals(SecondaryProcessActivity::class.java.name, next.component?.className)
        // TestHost.home succeeds only if the new password now opens home.
        TestHost.home("robert.nguyen@example.com", "New!Lantern2025")
    }

    @Test
    fun aLostConnectionIsNoChangedPassword() {
        // The connection drops just as the new password is sent.
        var connected = true
        // override = true replaces the Interceptor binding already registered. It is loaded before
        // the login so it sees every request the test makes.
        loadKoinModules(module(override = true) {
            single<Interceptor> { Interceptor { if (connected) it.proceed(it.request()) else throw IOException("connection lost") } }
        })
        val flow = Steps.flowStarted(Steps.signIn("robert.nguyen@example.com", "Old!Lantern2019"), 517)
        Steps.enterPasswords(flow, "Old!Lantern2019", "New!Lantern2025")
        // The connection is cut only after the current password has been accepted, so the request
        // sent by the set button is the one that fails.
        connected = false
        click(flow, R.id.btn_password_set)
        assertEquals(flow.getString(R.string.dialog_message_reset_password), Steps.dialogMessage())
        // After the failure the user is still on the new-password screen and can try again.
        assertTrue(TestHost.screen(flow) is DoublePasswordFragment)
    }

    @Test
    fun asksForTheSecondPasswordFirstWhereTheUserHasOne() {
        val login = Steps.signIn("paul.ferris@example.com", "Gray%Falcon2020")
        val flow = Steps.flowStarted(login, 518)

        Steps.onScreen<VerifySecretFragment>(flow)
        type(flow, R.id.input_edit_secret, "Cedar58")
        click(flow, R.id.btn_secret)
        Steps.enterPasswords(flow, "Gray%Falcon2020", "Blue%Kestrel2026")
        click(flow, R.id.btn_password_set)
        Steps.onScreen<VerifySuccessFragment>(flow)
        click(flow, R.id.btn_success)
        // Finishing the flow leaves result code 200 on it. Logging in afterwards with the new
        // password starts route 521 instead of 518.
        assertEquals(200, shadowOf(flow).resultCode)

        // The new password is taken and no longer expired: only the second password is asked.
        Steps.flowStarted(Steps.signIn("paul.ferris@example.com", "Blue%Kestrel2026"), 521)
    }
}
