/*
 * Sets up the process when it starts. On API 19 it asks Play services to update the security
 * provider, then starts Koin with the network and view-model modules, then observes the process
 * lifecycle. Going to the background stores a timestamp in PrefUtils. Coming back reads and clears
 * that timestamp, and marks the session expired when more than ten minutes have passed.
 */
package com.dralenix.android.app.snap

import android.content.Intent
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication
import com.google.android.gms.security.ProviderInstaller
import com.dralenix.android.app.snap.network.NetworkModule
import com.dralenix.android.app.snap.network.SnapCaller
import com.dralenix.android.app.snap.util.PrefUtils
import javax.net.ssl.SSLContext
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.component.KoinComponent
import org.koin.core.context.startKoin

class SnapApplication: MultiDexApplication(), LifecycleObserver, KoinComponent {

    /**
     * Koin resolves this lazily on first access. In this class only the lifecycle callbacks touch
     * it, and those are registered after startKoin.
     */
    val mPrefs: PrefUtils by inject()
    val mCaller: SnapCaller by inject()

    override fun onCreate() {
        super.onCreate()

        //enable TLS1.2 on API 19
        enableSSLForAPI19()

        // This must run before anything reads mPrefs or mCaller, because their injection needs the
        // started Koin context.
        startKoin {
            androidContext(this@SnapApplication)
            // modules
            modules(NetworkModule(this@SnapApplication).koinModule,
                viewModelModule)
        }

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        initializeTimber()

        // The background and foreground events below come from the process lifecycle.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        mPrefs.backgroundedTimestamp = System.currentTimeMillis()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        val ts = mPrefs.backgroundedTimestamp
        // The timestamp is cleared at once so that a later start without a new stop does not
        // compare against a stale time.
        mPrefs.backgroundedTimestamp = null

        val now = System.currentTimeMillis()
        //diff is 0 when no background timestamp was stored
        val diff = (now - (ts ?: now))

        // For example, a stop at 1,000,000 ms and a start at 1,660,000 ms give a diff of 660,000,
        // which is above 600,000, so the session expires; exactly ten minutes does not expire it.
        if (ts != null) {
            //10 mins * 60 seconds * 1000ms
            if (diff > 10 * 60 * 1000) {
                mPrefs.setSessionExpired(true)
            }
        }
    }

    /**
     * Installs an updated security provider on API 19 so that TLS1.2 is available.
     */
    private fun enableSSLForAPI19() {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.KITKAT) {
            return
        }
        ProviderInstaller.installIfNeededAsync(applicationContext, object : ProviderInstaller.ProviderInstallListener {
            override fun onProviderInstalled() {
                try {
                    val sslContext = SSLContext.getInstance("TLSv1.2")
                    sslContext.init(null, null, null)
                    sslContext.createSSLEngine()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            override fun onProviderInstallFailed(errorCode: Int, intent: Intent?) {

            }
        })
    }

    private fun initializeTimber() {
    }
}
