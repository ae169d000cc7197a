package com.dralenix.android.app.snap

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.Signature
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.dralenix.android.app.snap.ui.PasswordEditText
import com.dralenix.android.app.snap.ui.activities.MainActivity
import com.dralenix.android.app.snap.ui.activities.SecondaryProcessActivity
import java.io.File
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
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
        // A device has been up a while; the app's click throttle counts from boot.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10))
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
     * Starts the launcher activity, or a flow of it when a route is given, as the app does.
     */
    fun launch(route: Int? = null, extras: Intent.() -> Unit = {}): SecondaryProcessActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), SecondaryProcessActivity::class.java)
        route?.let { intent.putExtra("VERIFY_ROUTE_KEY", it) }
        intent.extras()
        return Robolectric.buildActivity(SecondaryProcessActivity::class.java, intent).setup().get()
    }

    /**
     * Starts the activity the given one has asked for, once it has.
     */
    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        var intent: Intent? = null
        waitFor("${type.simpleName} to start") {
            intent = shadowOf(from).nextStartedActivity
            intent != null && intent!!.component?.className == type.name
        }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Signs in from the launcher and returns home as the login screen started it; a user with
     * several accounts backs out of the account chooser, keeping the account signed in to.
     */
    fun home(email: String, password: String): ActivityController<MainActivity> {
        val login = launch()
        type(login, R.id.input_edit_login_email, email)
        type(login, R.id.input_edit_login_password, password)
        click(login, R.id.btn_login)
        var intent: Intent? = null
        waitFor("home to start") {
            intent = shadowOf(login).nextStartedActivity
            if (intent?.getIntExtra("VERIFY_ROUTE_KEY", 0) == 540) {
                shadowOf(login).receiveResult(intent, Activity.RESULT_CANCELED, null)
                intent = shadowOf(login).nextStartedActivity
            }
            intent?.component?.className == MainActivity::class.java.name
        }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }

    /** The dialog on screen now. */
    fun dialog(): Dialog {
        var dialog: Dialog? = null
        waitFor("a dialog") {
            dialog = ShadowDialog.getLatestDialog()
            dialog?.isShowing == true
        }
        return dialog!!
    }

    /**
     * The screen the navigation graph shows now.
     */
    fun screen(activity: SecondaryProcessActivity): Fragment {
        ShadowLooper.idleMainLooper()
        val host = activity.supportFragmentManager.findFragmentById(R.id.verify_nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    fun type(activity: Activity, id: Int, text: String) {
        val view = activity.findViewById<View>(id)
        (if (view is PasswordEditText) view.editText else view as EditText).setText(text)
        ShadowLooper.idleMainLooper()
    }

    fun click(activity: Activity, id: Int) {
        assertTrue("view enabled", activity.findViewById<View>(id).isEnabled)
        activity.findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Runs the main looper until the condition holds: network calls answer on other threads and
     * their results come back through it.
     */
    fun waitFor(what: String, timeoutMs: Long = 30000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            // A little time passes on the main looper too, so that frames (layout) come.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            if (condition()) return
            Thread.sleep(20)
        }
        fail("Timed out waiting for $what")
    }
}
