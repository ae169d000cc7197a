/*
 * Declares two constant string keys under an intent extra heading, with no logic.
 */
package com.dralenix.android.app.snap.util

class Constants {

    companion object {
        //
        // Intent Extra Keys
        //
        const val LOGIN_JWT_KEY          = "A1_LOGIN_JWT_EXTRA_KEY"
        const val CARDHOLDER_KEY         = "A1_CARDHOLDER_EXTRA_KEY"
    }
}
