/*
 * Turns integer codes into Firebase Analytics events. Each log method maps a code through a when
 * block to an event or parameter name, and logs nothing when the code has no mapping. logError is
 * the exception: it always logs "snap_error" and falls back to the "general" location. The codes
 * are companion constants, but the methods are instance members, so callers need an instance. The
 * same code can mean different things depending on which method receives it.
 */
package com.dralenix.android.app.snap.util

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

class LifeInCheckAnalytics {
    companion object {
        const val ANALYTICS_EVENT_JWT_DECODE_FAILURE = "ANALYTICS_EVENT_JWT_DECODE_FAILURE"

        //
        // This is the list of interesting screens and activities for LifeInCheck analytics events.
        //
        const val REGISTRATION = 20
        const val VIEW_DSNAP_CARD = 34

        //
        // This is the list of interesting buttons and clicks for LifeInCheck analytics events.
        //
        const val LOGIN = 21
        const val FORGOT_PASSWORD = 22
        const val FORGOT_USERNAME = 23
        const val CARD_MANAGEMENT = 24
        const val SET_PIN = 25
        const val RESOURCES = 26
        const val LOCATIONS = 27
        const val CHANGE_EMAIL = 28
        const val CHANGE_PASSWORD = 29
        const val CHANGE_ADDRESS = 30
        const val PRIVACY_POLICY = 31
        const val TERMS_CONDITIONS = 32
        const val LOGIN_HELP = 33
        /**
         * Shares 21 with LOGIN, so code 21 logs "login" through log and a "button_tap" with
         * button_id "login" through logButtonTap.
         */
        const val LOGIN_BUTTON = 21
        const val REGISTER_OPEN = 36
        const val REGISTER_CLOSED = 37
        const val CARD_LOST = 38
        const val CARD_STOLEN = 39
        const val CARD_DAMAGED = 40
        const val CARD_NEVER_ARRIVED = 41
        const val REQUEST_NEW_CARD= 42
        const val SWITCH_ACCOUNTS= 43
        const val CHANGE_PIN= 44
        const val ADD_CARD = 45


        // Error codes reported with snap_error
        const val LOGIN_ERROR_CODE = 80
        const val ACCOUNT_GET_ERROR_CODE = 81
    }

    /**
     * Only REGISTRATION and LOGIN map to events, which are logged with no parameters. Any other
     * code, for example CARD_LOST at 38, is dropped.
     */
    fun log(analytics: FirebaseAnalytics, event: Int) {
        var event_name: String? = null
        when (event) {
            REGISTRATION -> event_name = "sign_up"
            LOGIN -> event_name = "login"
        }

        if (event_name != null) {
            analytics.logEvent(event_name, null)
        }
    }

    /**
     * Codes 21 through 45 map to button ids, except 34, 35 and 37. Code 20 (REGISTRATION) has no
     * button id, so passing it here logs nothing.
     */
    fun logButtonTap(analytics: FirebaseAnalytics, event: Int) {
        var button_id: String? = null
        when (event) {
            LOGIN_BUTTON -> button_id = "login"
            FORGOT_PASSWORD -> button_id = "forgot_password"
            FORGOT_USERNAME -> button_id = "forgot_username"
            CARD_MANAGEMENT -> button_id = "card_management"
            SET_PIN -> button_id = "set_pin"
            RESOURCES -> button_id = "help"
            LOCATIONS -> button_id = "retailer_search"
            CHANGE_EMAIL -> button_id = "change_email"
            CHANGE_PASSWORD -> button_id = "change_password"
            CHANGE_ADDRESS -> button_id = "change_address"
            PRIVACY_POLICY -> button_id = "privacy_policy"
            TERMS_CONDITIONS -> button_id = "terms_and_conditions"
            LOGIN_HELP -> button_id = "login_help"
            REGISTER_OPEN -> button_id = "register_open"
            REGISTER_CLOSED -> button_id = "register_close"
            CARD_LOST -> button_id = "card_lost"
            CARD_STOLEN -> button_id = "card_stolen"
            CARD_DAMAGED -> button_id = "card_damaged"
            CARD_NEVER_ARRIVED -> button_id = "card_not_arrived"
            REQUEST_NEW_CARD -> button_id = "request_card"
            SWITCH_ACCOUNTS -> button_id = "swap_accounts"
            CHANGE_PIN -> button_id = "change_pin"
            ADD_CARD -> button_id = "add_card"
        }

        if (button_id != null) {
            val params = Bundle()
            params.putString("button_id", button_id)
            analytics.logEvent("button_tap", params)
        }
    }

    /**
     * Only VIEW_DSNAP_CARD at 34 maps to a page, logged as "page_view" with page_name
     * "dsnap_card".
     */
    fun logPageView(analytics: FirebaseAnalytics, event: Int) {
        var page_name: String? = null
        when (event) {
            VIEW_DSNAP_CARD -> page_name = "dsnap_card"
        }

        if (page_name != null) {
            val params = Bundle()
            params.putString("page_name", page_name)
            analytics.logEvent("page_view", params)
        }
    }

    /**
     * Never drops an event: codes 80 and 81 set the location to login or account, and any other
     * code keeps "general", with msg attached unchanged.
     */
    fun logError(analytics: FirebaseAnalytics, error: Int, msg: String) {
        var location = "general"
        when (error) {
            LOGIN_ERROR_CODE -> location = "login"
            ACCOUNT_GET_ERROR_CODE -> location = "account"
        }

        val params = Bundle()
        params.putString("location", location)
        params.putString("message", msg)
        analytics.logEvent("snap_error", params)
    }
}
