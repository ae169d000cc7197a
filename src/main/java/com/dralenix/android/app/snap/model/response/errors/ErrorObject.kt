/*
 * Holds one error string under a field named Error.
 */
package com.dralenix.android.app.snap.model.response.errors

class ErrorObject (val Error:String)
