package com.dralenix.android.app.snap

import android.content.pm.Signature
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * What a device gives an installed app and Robolectric, the host here, does not.
 */
object TestHost {
    /**
     * An installed app is signed; PrefUtils' encrypted preferences are keyed on that signature.
     */
    fun signApp() {
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName)
            .signatures = arrayOf(Signature("0123456789abcdef"))
    }
}
