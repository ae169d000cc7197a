/*
 * Lists authentication exception strings from an error reply, as an array.
 */
package com.dralenix.android.app.snap.model.response.errors

class AuthenticationExceptions (val authentication_exceptions : Array<String>)
