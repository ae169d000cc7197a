/*
 * Drives SecondaryProcessActivity to its web screens and checks, through Robolectric's WebView
 * shadow, the address each screen asked to load. The registration form reports back through a
 * JavaScript interface registered on the WebView, and the tests call that interface directly, as
 * the page's script would. Other tests feed WebViewClient error and finish events by hand. The
 * last test checks that the login screen's links leave the app as view intents.
 */
package com.dralenix.android.app.snap.ui

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.TestHost
import com.dralenix.android.app.snap.TestHost.click
import com.dralenix.android.app.snap.ui.activities.SecondaryProcessActivity
import com.dralenix.android.app.snap.ui.verify.VerifySuccessFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Jobs: register in the web form, and read the web pages the app opens by route. Robolectric's
 * WebView loads nothing; the tests check what it was asked to load.
 */
@RunWith(RobolectricTestRunner::class)
class WebPagesJobTest {
    @Before fun setUp() = TestHost.start()
    @After fun tearDown() = TestHost.stop()

    /**
     * Every web screen tested here uses the WebView with id test_web.
     */
    private fun web(activity: SecondaryProcessActivity): WebView = activity.findViewById(R.id.test_web)

    /**
     * This is the object registered under the name EBTJavaInterface, so its methods can be called
     * as the page would call them.
     */
    private fun bridge(activity: SecondaryProcessActivity) =
        shadowOf(web(activity)).getJavascriptInterface("EBTJavaInterface") as TestFragment.WebAppInterface

    @Test
    @Config(qualifiers = "es-rUS")
    fun registersInTheWebForm() {
        val login = TestHost.launch()
        click(login, R.id.btn_register)
        val form = TestHost.next(login, SecondaryProcessActivity::class.java)
        assertTrue(TestHost.screen(form) is TestFragment)
        assertEquals("https://portal.benefitcard.example/user-setup/?lang=es&contentOnly=true",
            shadowOf(web(form)).lastLoadedUrl)

        // Reporting "success" finishes the form and starts another SecondaryProcessActivity, which
        // shows the success screen with the registration subtitle.
        bridge(form).registrationSucceeded("success")
        assertTrue(form.isFinishing)
        val success = TestHost.next(form, SecondaryProcessActivity::class.java)
        assertTrue(TestHost.screen(success) is VerifySuccessFragment)
        assertEquals(success.getString(R.string.success_title_register_subtitle),
            success.findViewById<TextView>(R.id.txt_subtitle).text.toString())
    }

    @Test
    fun anyOtherReportClosesTheForm() {
        // The form is opened directly by its route, with no login screen before it.
        val form = TestHost.launch(SnapFragment.TEST)
        bridge(form).registrationSucceeded("close")
        assertTrue(form.isFinishing)
        // Any report other than "success" closes the form and starts nothing.
        assertNull(shadowOf(form).nextStartedActivity)
    }

    @Test
    fun aFailedPageKeepsItsRetry() {
        // Route 513 opens a web page. Because the WebView loads nothing, the client's events below
        // are fed to it by hand.
        val page = TestHost.launch(513)
        val web = web(page)
        val client = shadowOf(web).webViewClient
        val url = shadowOf(web).lastLoadedUrl
        // The page finishes after its error too.
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "no host", url)
        client.onPageFinished(web, url)
        // After a failed load, the retry button stays visible once the page finishes.
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.btn_account_loading).visibility)

        // A retry followed by a finish with no error in between hides the loading view.
        click(page, R.id.btn_account_loading)
        client.onPageFinished(web, url)
        assertEquals(View.GONE, page.findViewById<View>(R.id.loading_register).visibility)
    }

    @Test
    fun pagesByRouteAndLoginLinksOpenTheirAddresses() {
        val pages = mapOf(
            513 to "https://portal.benefitcard.example/public/?lang=en#/faq",
            514 to "https://portal.benefitcard.example/public/?device=Android&lang=en#/account-help",
            524 to "https://www.fns.usda.gov/snap/retailer-locator",
            545 to "https://portal.benefitcard.example/public/?lang=en#/terms-of-service",
            546 to "https://www.companyinfo.example/privacy-policy",
        )
        for ((route, url) in pages) {
            // Each route gets a new activity, and under the default English locale every portal
            // address carries lang=en.
            assertEquals("route $route", url, shadowOf(web(TestHost.launch(route))).lastLoadedUrl)
        }

        val login = TestHost.launch()
        click(login, R.id.txt_terms)
        // The terms and privacy links are not loaded in a WebView. They go out as ACTION_VIEW
        // intents with the address as their data.
        val terms = shadowOf(login).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, terms.action)
        assertEquals("https://portal.example/public/?lang=EN#/terms-of-service", terms.dataString)
        click(login, R.id.txt_privacy_policy)
        assertEquals("https://www.vendor.example/privacy-policy", shadowOf(login).nextStartedActivity.dataString)
    }
}
