package com.dralenix.android.app.snap

import android.content.pm.Signature
import java.io.File
import org.junit.Assert.fail
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stub.backend.StubBackend

/**
 * What a device gives an installed app and Robolectric, the host here, does not, and the
 * stand-in back end the app talks to.
 */
object TestHost {
    /**
     * Started once for the run, on the host names' own port; stopped when the run ends.
     */
    val backend: StubBackend by lazy {
        StubBackend.start(443, File("target/stub-keystore.p12"), "changeit", File("stubs/backend/seed.json"))
            .also { Runtime.getRuntime().addShutdownHook(Thread { it.stop() }) }
    }

    /**
     * Before each test of the running app: the back end back at its seed, the app signed.
     */
    fun start() {
        backend.reset()
        signApp()
    }

    /**
     * After each test: the app's Koin graph goes with the app Robolectric made for the test.
     */
    fun stop() {
        stopKoin()
    }

    /**
     * An installed app is signed; PrefUtils' encrypted preferences are keyed on that signature.
     */
    fun signApp() {
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName)
            .signatures = arrayOf(Signature("0123456789abcdef"))
    }

    /**
     * Runs the main looper until the condition holds: network calls answer on other threads and
     * their results come back through it.
     */
    fun waitFor(what: String, timeoutMs: Long = 15000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("Timed out waiting for $what")
    }
}
