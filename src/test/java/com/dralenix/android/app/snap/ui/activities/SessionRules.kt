package com.dralenix.android.app.snap.ui.activities

import com.dralenix.android.app.snap.model.response.login.LoginJWT
import com.dralenix.android.app.snap.network.SnapCaller
import com.dralenix.android.app.snap.util.PrefUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import org.koin.core.context.GlobalContext

object SessionRules {
    /**
     * The login token's 30 minutes run out. The app and the stand-in read the real clock, which a
     * test cannot move, so the token the app holds is aged by its exp claim.
     */
    fun expireLoginToken() {
        val caller = GlobalContext.get().get<SnapCaller>()
        val json = JsonParser.parseString(Gson().toJson(GlobalContext.get().get<PrefUtils>().loginJWT)).asJsonObject
        json.addProperty("exp", System.currentTimeMillis() / 1000 - 60)
        caller.setLoginJWT(Gson().fromJson(json, LoginJWT::class.java))
    }
}
