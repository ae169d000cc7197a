/*
 * Holds a user's current password together with the new password.
 */
package com.dralenix.android.app.snap.model.request.update

class ChangePasswordBody(val current_password:String,val password:String)
