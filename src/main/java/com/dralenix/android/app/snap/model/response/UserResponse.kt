/*
 * Immutable pair of a username string and a location string.
 */
package com.dralenix.android.app.snap.model.response

class UserResponse(val username:String,val location:String)
