package com.dralenix.android.app.snap.model.response.user

//Getting the JSON object of V3 Json Token
class V3Json(val search_data: V3SearchData, private val exp: Double, private val aud: Array<String>, private val userType: String, private val sub: String, private val iat: Long)
