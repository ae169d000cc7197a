/*
 * Shows one web page in a WebView, picking the page and toolbar title from an integer route in the
 * fragment arguments. onViewCreated reads the route, sets the URL through setRouteVars, turns on
 * JavaScript, installs a WebViewClient and starts the first load. Load progress drives the loading
 * overlay: loadWebView clears mLoadFailed and shows the spinner, onReceivedError sets the flag and
 * shows the retry message, and onPageFinished hides the overlay only when no error was seen. The
 * page can call back through a JavaScript bridge: "success" opens SecondaryProcessActivity on the
 * REGISTER route, and every message closes the host activity.
 */
package com.dralenix.android.app.snap.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.databinding.FragmentTestBinding
import com.dralenix.android.app.snap.databinding.ViewAccountLoadingBinding
import com.dralenix.android.app.snap.ui.activities.SecondaryProcessActivity
import com.dralenix.android.app.snap.util.LifeInCheckAnalytics
import timber.log.Timber
import java.util.Locale

class TestFragment: SnapFragment() {

    companion object {
        private const val TAG = "TestFragment"

    }

    private var _binding: FragmentTestBinding? = null
    /**
     * Throws once the binding is cleared, so it may only be used between onCreateView and
     * onDestroyView.
     */
    private val mBinding get() = _binding!!

    private var _loadBinding : ViewAccountLoadingBinding? = null
    private val mLoadingBinding get() = _loadBinding!!

    /**
     * Stays -1 until onViewCreated reads the arguments.
     */
    private var mRoute : Int = -1
    private var mURL : String? = null
    /**
     * Shared by loadWebView, onReceivedError and onPageFinished, so one failed load keeps the
     * error overlay showing.
     */
    private var mLoadFailed = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {

        _binding = FragmentTestBinding.inflate(inflater, container, false)
        _loadBinding = mBinding.loadingRegister

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bundle = arguments
        // Falls back to REGISTER both when there are no arguments and when the key is absent.
        mRoute = bundle?.getInt(VERIFY_ROUTE_KEY, REGISTER) ?: REGISTER

        (activity as AppCompatActivity).setSupportActionBar(mBinding.toolbar)
        setupActionBar()

        // The toolbar's close action logs the tap and finishes the whole host activity, not just
        // this fragment.
        mBinding.toolbar.setNavigationOnClickListener {
            LifeInCheckAnalytics().logButtonTap(mAnalytics, LifeInCheckAnalytics.REGISTER_CLOSED)
            activity?.finish()
        }

        // Must run before loadWebView, because that method dereferences mURL with !!.
        setRouteVars()

        val webSettings = mBinding.testWeb.settings
        // The page scripts and the EBTJavaInterface bridge both need JavaScript.
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true

        // The retry button reloads the same mURL, because the route never changes after
        // onViewCreated.
        mLoadingBinding.btnAccountLoading.setOnClickListener {
            loadWebView()
        }
        mLoadingBinding.txtAccountLoading.text = getString(R.string.registration_webview_error)

        mBinding.testWeb.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView, url: String) {
                Timber.d("TestFragment Finished loading URL: $url")
                // A failed load also finishes; its message and retry button stay up.
                if (!mLoadFailed) setStateVisibility(LOADED)
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                Timber.d("TestFragment Error: $description")
                mLoadFailed = true
                setStateVisibility(ERROR)
            }
        }

        loadWebView()

        // Every message finishes the activity, including null and unknown ones; only "close" and
        // "success" are logged, and only "success" opens the next screen.
        val webAppInterface = WebAppInterface(object: MYCallback {
            override fun onAction(msg: String?) {
                if (msg == "close") {
                    LifeInCheckAnalytics().logButtonTap(this@TestFragment.mAnalytics, LifeInCheckAnalytics.REGISTER_CLOSED)
                }
                if (msg == "success") {
                    LifeInCheckAnalytics().log(this@TestFragment.mAnalytics, LifeInCheckAnalytics.REGISTRATION)
                    val startIntent = Intent(context, SecondaryProcessActivity::class.java)
                    startIntent.putExtra(VERIFY_ROUTE_KEY, REGISTER)
                    startActivity(startIntent)
                }
                activity?.finish()
            }
        })
        // The page's scripts reach registrationSucceeded through this global name.
        mBinding.testWeb.addJavascriptInterface(webAppInterface, "EBTJavaInterface")
    }

    private fun loadWebView() {
        // Cleared before each load, so a retry after an error can end in LOADED.
        mLoadFailed = false
        setStateVisibility(LOADING)
        mBinding.testWeb.loadUrl(mURL!!)
    }

    // Picks the page URL and toolbar title for the route passed in the arguments
    private fun setRouteVars() {
        // In the branches that use it, the device language replaces the placeholder, so a device
        // set to Spanish gets lang=es.
        when (mRoute) {
            FAQ -> {
                val language = Locale.getDefault().language
                mURL = ("https://portal.benefitcard.example/public/?lang=LANGUAGE_PLACEHOLDER#/faq")
                    .replace("LANGUAGE_PLACEHOLDER", language)
                mBinding.txtToolbarTitle.setText(R.string.settings_help)
            }
            HELP -> {
                val language = Locale.getDefault().language
                mURL = ("https://portal.benefitcard.example/public/?device=Android&lang=LANGUAGE_PLACEHOLDER#/account-help")
                    .replace("LANGUAGE_PLACEHOLDER", language)
                mBinding.txtToolbarTitle.setText(R.string.settings_get_help)
            }
            PRIVACY_POLICY -> {
                mURL = "https://www.companyinfo.example/privacy-policy"
                mBinding.txtToolbarTitle.setText(R.string.settings_get_help)
            }
            LOCATIONS -> {
                mURL = "https://www.fns.usda.gov/snap/retailer-locator"
                mBinding.txtToolbarTitle.setText(R.string.locations_toolbar_title)
            }
            RX_CARD -> {
                mURL = "https://rx.benefitcard.example/rx"
                mBinding.txtToolbarTitle.setText(R.string.rx_card_title)
            }
            TERMS_AND_CONDITIONS -> {
                val language = Locale.getDefault().language
                mURL = ("https://portal.benefitcard.example/public/?lang=LANGUAGE_PLACEHOLDER#/terms-of-service")
                    .replace("LANGUAGE_PLACEHOLDER", language)
                mBinding.txtToolbarTitle.setText(R.string.settings_get_help)
            }
            else -> {
                // Any route not matched above gets the registration setup page and title.
                val language = Locale.getDefault().language
                mURL = ("https://portal.benefitcard.example/user-setup/?lang=LANGUAGE_PLACEHOLDER&contentOnly=true")
                        .replace("LANGUAGE_PLACEHOLDER", language)
                mBinding.txtToolbarTitle.setText(R.string.reg_toolbar_title)
            }
        }
    }

    // state: 100 = loading, 101 = finished loading, 102 = web error
    private fun setStateVisibility(state: Int) {
        // The page can still report after onDestroyView, when there is no overlay left.
        if (_loadBinding == null) return
        // The overlay shows for LOADING and ERROR. The spinner shows only while loading, and the
        // message and retry button show only on error. Any other state hides the whole overlay.
        mLoadingBinding.root.visibility = if (state == LOADING || state == ERROR) View.VISIBLE else View.GONE
        mLoadingBinding.spinnerAccountLoading.visibility = if (state == LOADING) View.VISIBLE else View.GONE
        mLoadingBinding.txtAccountLoading.visibility = if (state == ERROR) View.VISIBLE else View.GONE
        mLoadingBinding.btnAccountLoading.visibility = if (state == ERROR) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both references are dropped together, and after this mBinding and mLoadingBinding throw
        // if they are used.
        _binding = null
        _loadBinding = null
    }

    class WebAppInterface(private val callback: MYCallback) {
        @JavascriptInterface
        fun registrationSucceeded(msg: String?) {
            callback.onAction(msg) // call the callback
        }
    }

    interface MYCallback {
        fun onAction(msg: String?)
    }
}
