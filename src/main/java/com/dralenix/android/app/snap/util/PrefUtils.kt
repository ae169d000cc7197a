package com.dralenix.android.app.snap.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.StringRes
import androidx.preference.PreferenceManager
import at.favre.lib.armadillo.Armadillo
import at.favre.lib.armadillo.PBKDF2KeyStretcher
import com.google.gson.Gson
import com.dralenix.android.app.snap.R
import com.dralenix.android.app.snap.model.response.cardholder.Cardholder
import com.dralenix.android.app.snap.model.response.features.FeatureSetResponse
import com.dralenix.android.app.snap.model.response.login.LoginJWT
import com.dralenix.android.app.snap.model.response.register.VerifyJWT
import java.security.SecureRandom

/**
 * A Class for accessing sharedPreferences
 * pass in a context and create a class
 *
 * val preferences = PrefUtils(context)
 *
 * Use the values as needed
 *
 * preferences.setShowBroadcastAlert( ... )
 * preferences.setSeenSelectAccount( ... )
 *
 * Keys are taken from string resources
 *
 */
class PrefUtils(private val context: Context) {


    /**
     * Gets an encrypted SharedPreferences instance backed by the
     * "SnapPreferences" file.
     *
     * @return A SharedPreferences instance that can be used to retrieve and
     * store values of the preferences.
     */
    private fun getPreferences(): SharedPreferences =

        Armadillo.create(context.applicationContext, "SnapPreferences")
            .keyStretchingFunction(PBKDF2KeyStretcher())
            .secureRandom(SecureRandom()).encryptionFingerprint(context, "SnapUserId")
            .supportVerifyPassword(true).enableKitKatSupport(true).enableDerivedPasswordCache(true)
            .build()

    /**
     * Gets a SharedPreferences instance that points to the default file that is
     * used by the preference framework in the application context.
     *
     * @return A SharedPreferences instance that can be used to retrieve and
     * listen to values of the preferences.
     */
    private fun getDefaultPreferences(): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context.applicationContext)

    //---------------------------
    // Preferences shortcuts
    //---------------------------

    /**
     * Checks if a key has been set previously
     * @param keyRes the key to check
     * @return true if exists, false if never set
     */
    private fun contains(@StringRes keyRes: Int): Boolean {
        // Keys are resolved from string resources, so changing a resource's text orphans any value
        // already stored under the old key.
        return getPreferences().contains(context.getString(keyRes))
    }

    //---------------------------
    // Strings
    //---------------------------

    /**
     * Gets a string for a given key
     * @param keyRes the key to lookup
     * @param default_value the value to return if key does not exists
     * @return the string
     */
    private fun getString(@StringRes keyRes: Int, default_value: String? = null): String? {
        return getPreferences().getString(context.getString(keyRes), default_value)
    }

    /**
     * Sets a string for a given key
     * @param keyRes the key to change
     * @param value the value to set, null removes the key
     * @param now boolean to commit vs apply change to preferrence change
     */
    @SuppressLint("ApplySharedPref")
    private fun putString(@StringRes keyRes: Int, value: String?, now: Boolean = false) {
        val editor = getPreferences().edit()

        // A null value removes the key rather than storing null, so a later read returns the
        // caller's default.
        value?.also {
            editor.putString(context.getString(keyRes), it)
        } ?: run {
            editor.remove(context.getString(keyRes))

        }

        // commit blocks until the write finishes and reports the result. apply returns at once and
        // writes in the background.
        if (now) {
            editor.commit()
        } else {
            editor.apply()
        }
    }

    //---------------------------
    // Ints
    //---------------------------

    /**
     * Gets an int for a given key
     * @param keyRes the key to lookup
     * @param default_value the value to return if key does not exists
     * @return the integer
     */
    private fun getInt(@StringRes keyRes: Int, default_value: Int = -1): Int {
        return getPreferences().getInt(context.getString(keyRes), default_value)
    }


    /**
     * Sets a int for a given key
     * @param keyRes the key to change
     * @param value the value to set, null removes the key
     * @param now boolean to commit vs apply change to preferrence change
     */
    @SuppressLint("ApplySharedPref")
    private fun putInt(@StringRes keyRes: Int, value: Int?, now: Boolean = false) {

        val editor = getPreferences().edit()

        value?.also {
            editor.putInt(context.getString(keyRes), it)
        } ?: run {
            editor.remove(context.getString(keyRes))
        }
        if (now) {
            editor.commit()
        } else {
            editor.apply()
        }
    }


    //---------------------------
    // Long
    //---------------------------

    /**
     * Gets an long for a given key
     * @param keyRes the key to lookup
     * @param default_value the value to return if key does not exists
     * @return the long, or null if it equals Long.MAX_VALUE
     */
    private fun getLong(@StringRes keyRes: Int, default_value: Long = Long.MAX_VALUE): Long? {
        // Long.MAX_VALUE is the sentinel for "absent", so a stored Long.MAX_VALUE also reads back
        // as null. With any other default, a missing key returns that default instead of null.
        val value = getPreferences().getLong(context.getString(keyRes), default_value)
        if (value == Long.MAX_VALUE) {
            return null
        } else {
            return value
        }
    }


    /**
     * Sets a long for a given key
     * @param keyRes the key to change
     * @param value the value to set, null removes the key
     */
    private fun putLong(@StringRes keyRes: Int, value: Long?) {

        val editor = getPreferences().edit()
        value?.also {
            editor.putLong(context.getString(keyRes), it)
        } ?: run {
            editor.remove(context.getString(keyRes))
        }

        // Longs are always written with apply. There is no synchronous option.
        editor.apply()
    }

    //---------------------------
    // booleans
    //---------------------------

    /**
     * Gets an boolean for a given key
     * @param keyRes the key to lookup
     * @param default_value the value to return if key does not exists
     * @return the boolean
     */
    private fun getBoolean(@StringRes keyRes: Int, default_value: Boolean = false): Boolean? {

        // The result is declared nullable but is never null here. It is either the stored value or
        // default_value.
        return getPreferences().getBoolean(context.getString(keyRes), default_value)
    }


    /**
     * Sets a boolean for a given key
     * @param keyRes the key to change
     * @param value the value to set, null removes the key
     */
    @SuppressLint("ApplySharedPref")
    private fun putBoolean(@StringRes keyRes: Int, value: Boolean?, now: Boolean = false) {

        val editor = getPreferences().edit()

        value?.also {
            editor.putBoolean(context.getString(keyRes), value == true)
        } ?: run {
            editor.remove(context.getString(keyRes))
        }

        if (now) {
            editor.commit()
        } else {
            editor.apply()
        }

    }


    /**
     * Stores an object as JSON for a given key
     * @param resId the key to change
     * @param obj the value to set, null removes the key
     */
    @SuppressLint("ApplySharedPref")
    private fun putObject(@StringRes resId: Int, obj: Any?, now: Boolean = false) {
        // A null object removes the key, so getObject then returns null.
        val json: String? = if (obj == null) null else Gson().toJson(obj)
        putString(resId, json, now)
    }

    /**
     * Reads an object stored as JSON for a given key
     * @param resId the key to lookup
     * @param clazz the type to parse into
     * @return the object, or null if not set
     */
    private fun <T> getObject(@StringRes resId: Int, clazz: Class<T>): T? {
        getString(resId)?.also {
            // Gson fills only the fields present in the JSON. Text that is not valid JSON for
            // clazz makes fromJson throw.
            return Gson().fromJson(it, clazz)
        } ?: run {
            return null
        }
    }


    /**
     * Only session data is removed. The saved login, biometrics settings, backgrounded timestamp,
     * feature data and the disclaimer flag survive logout.
     */
    fun logout() {
        // clear the session related preferences
        // but keep a few, such as the saved login
        val editor = getPreferences().edit()
        // The JWT and the expired-session flag are removed with commit, so they are gone from disk
        // before logout returns.
        editor.remove(context.getString(R.string.user_snap_jwt))
            .remove(context.getString(R.string.snap_application_expired_session_key)).commit()

        // These removals use apply and may still be pending when logout returns.
        editor.remove(context.getString(R.string.user_cardholder))
            .remove(context.getString(R.string.user_verify_jwt))
            .remove(context.getString(R.string.user_last_message_key))
            .remove(context.getString(R.string.user_show_broadcast_alert_key))
            .remove(context.getString(R.string.snap_seen_account_selected))
            .apply()

    }

    /**
     * Checks only that the key exists. The stored token is neither parsed nor checked for expiry.
     */
    fun hasLoginJWT(): Boolean {
        return contains(R.string.user_snap_jwt)
    }

    var loginJWT: LoginJWT?
        get() = getObject(R.string.user_snap_jwt, LoginJWT::class.java)
        set(jwt) {
            // Written with commit, so the store is updated before this returns. Passing null
            // removes the token.
            putObject(R.string.user_snap_jwt, jwt, true)
        }

    fun getVerifyJWT(): VerifyJWT? {
        return getObject(R.string.user_verify_jwt, VerifyJWT::class.java)
    }

    fun setVerifyJWT(jwt: VerifyJWT?) {
        putObject(R.string.user_verify_jwt, jwt, true)
    }

    var cardholder: Cardholder?
        get() = getObject(R.string.user_cardholder, Cardholder::class.java)
        set(cardholder) = putObject(R.string.user_cardholder, cardholder, true)

    fun getLastBroadcastMessage(): String? {
        return getString(R.string.user_last_message_key)
    }

    fun setLastBroadcastMessage(msg: String?) {
        putString(R.string.user_last_message_key, msg)
    }

    fun getShowBroadcastAlert(): Boolean {
        // NotificationPublisher sets this after posting an alert. While it is true, no new
        // messages are fetched, and logout clears it.
        return getBoolean(R.string.user_show_broadcast_alert_key, false) ?: false
    }

    fun setShowBroadcastAlert(show: Boolean) {
        putBoolean(R.string.user_show_broadcast_alert_key, show)
    }

    fun setSavedLogin(identity: String?) {
        putString(R.string.user_saved_login, identity)
    }

    fun getSavedLogin(): String? {
        return getString(R.string.user_saved_login)
    }

    var backgroundedTimestamp: Long?
        // With the Long.MAX_VALUE default, a missing timestamp reads as null.
        get() = getLong(R.string.snap_application_backgrounded_key)
        set(seen) = putLong(R.string.snap_application_backgrounded_key, seen)

    fun isSessionExpired(): Boolean? {
        return getBoolean(R.string.snap_application_expired_session_key, false)
    }

    fun setSessionExpired(it: Boolean?) {
        putBoolean(R.string.snap_application_expired_session_key, it, true)
    }

    fun getSeenVirtualDisclaimer(): Boolean? {
        return getBoolean(R.string.snap_application_seen_virtual_disclaimer_key, false)
    }

    fun setSeenVirtualDisclaimer(it: Boolean?) {
        putBoolean(R.string.snap_application_seen_virtual_disclaimer_key, it)
    }

    fun getFeatureCheckTime(): Long? {
        // Uses the Long.MAX_VALUE default, so a missing check time reads as null.
        return getLong(R.string.snap_app_feature_check)
    }

    fun setFeatureCheckTime(seen: Long?) {
        putLong(R.string.snap_app_feature_check, seen)
    }

    fun getFeatures(): FeatureSetResponse? {
        return getObject(R.string.snap_app_features, FeatureSetResponse::class.java)
    }

    fun setFeatures(features: FeatureSetResponse) {
        // Written with apply, unlike the JWT and cardholder setters.
        putObject(R.string.snap_app_features, features, false)
    }

    fun isSeenSelectAccount(): Boolean {
        return getBoolean(R.string.snap_seen_account_selected, false) ?: false
    }

    fun setSeenSelectAccount(it: Boolean) {
        putBoolean(R.string.snap_seen_account_selected, it)
    }

    fun allowBiometrics(): Boolean {
        // Biometrics count as allowed until the user stores false.
        return getBoolean(R.string.snap_application_biometrics_allowed, true) ?: true
    }

    fun setAllowBiometrics(it: Boolean) {
        putBoolean(R.string.snap_application_biometrics_allowed, it, true)
    }
    fun isBiometricsPromptSeen(): Boolean {
        return getBoolean(R.string.snap_application_biometrics_prompt, false) ?: false
    }

    /**
     * Written with commit, so the flag is on disk before this returns.
     */
    fun setBiometricsPromptSeen(it: Boolean) {
        putBoolean(R.string.snap_application_biometrics_prompt, it, true)
    }


}
