/*
 * Holds a login error's type as a single string.
 */
package com.dralenix.android.app.snap.model.response.errors

class LoginError (val error_type : String)
