/*
 * Groups user fields for an update, each nullable and null by default, so a caller names only the
 * fields it sets. The others stay null. It can also carry the PersonalSecret and SecurityQuestions
 * types from the register package.
 */
package com.dralenix.android.app.snap.model.request.update

import com.dralenix.android.app.snap.model.request.register.PersonalSecret
import com.dralenix.android.app.snap.model.request.register.SecurityQuestions

class UpdateUserInformation(  val password: String? = null,
                                   val first_name:String? = null,
                                   val last_name:String? = null,
                                   val phone:String?=null,
                                   val email:String?=null,
                                   val status:String? = null,
                                   val personalSecret: PersonalSecret?=null,
                                   val security_questions:SecurityQuestions?=null)
