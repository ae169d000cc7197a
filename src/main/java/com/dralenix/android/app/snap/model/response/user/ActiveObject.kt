/*
 * Holds an active flag, an optional bad_secret_count and optional secret.
 */
package com.dralenix.android.app.snap.model.response.user

class ActiveObject(val active: Boolean, val bad_secret_count: Int?, val secret: String?)
