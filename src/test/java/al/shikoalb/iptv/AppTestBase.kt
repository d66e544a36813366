/*
 * Shared base for the Robolectric tests. A class-wide PanelServer on loopback answers the app's
 * panel calls, and the panel URL property in ApiClient sends every request there, whatever URL the
 * session holds. Each test resets that property and the process-wide AdManager state, so earlier
 * tests leave no ad or cooldown behind. The helpers wait for background panel calls by driving the
 * main looper, read what rows and dialogs show, and can swap in a server with fixed answers.
 */
package al.shikoalb.iptv

import al.shikoalb.iptv.ads.AdManager
import al.shikoalb.iptv.api.ApiClient
import al.shikoalb.iptv.data.SessionManager
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import panel.PanelServer

/**
 * Runs each test against the panel stand-in, on loopback, with ApiClient pointed at it before
 * Robolectric creates the application from the manifest.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {
    protected val context: Context get() = RuntimeEnvironment.getApplication()
    /**
     * A new SessionManager on each read. They all share one preferences file, so values set
     * through one are seen by the next.
     */
    protected val session: SessionManager get() = SessionManager(context)

    @Before
    fun resetState() {
        // Restored before each test, since cannedPanel points the property elsewhere while it is
        // open.
        System.setProperty(ApiClient.PANEL_URL_PROPERTY, panel.baseUrl())
        // AdManager is process-wide; each test starts with no ad on screen and no cooldown.
        AdManager.isAdShowing = false
        // Far in the past, so any cooldown has passed; halving keeps now minus this value from
        // overflowing a Long.
        AdManager.lastAdShownTimeMs = Long.MIN_VALUE / 2
        AdManager.mInterstitialAd = null
        AdManager.isInterstitialLoading = false
    }

    /** Adds an account to the panel and stores it as the app's session, as a login would. */
    protected fun signIn(username: String = "ana", password: String = "s3cret", expiresAt: Long = 1893456000L) {
        panel.addAccount(username, password, expiresAt)
        // Never contacted while the property is set, since ApiClient prefers the property.
        session.serverUrl = "https://media-portal.example"
        session.username = username
        session.password = password
        session.isLoggedIn = true
    }

    /**
     * Runs the main looper until the condition holds, while background calls to the panel finish;
     * advanceMs moves the clock on each round, for work that waits on it.
     */
    protected fun waitUntil(what: String, advanceMs: Long = 0, condition: () -> Boolean) {
        // 500 rounds with a 20 ms sleep give background calls roughly ten seconds before the test
        // fails.
        repeat(500) {
            // Runs main-looper tasks due within advanceMs; with 0, only the tasks already due run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(advanceMs))
            if (condition()) return
            Thread.sleep(20)
        }
        fail("Timed out waiting for $what")
    }

    protected fun <T> waitFor(what: String, value: () -> T?): T {
        var found: T? = null
        // Keeps the value from the first round on which it was non-null.
        waitUntil(what) { value().also { found = it } != null }
        return found!!
    }

    /**
     * A panel with fixed answers by action ("" for the login), for rules the stand-in's data never
     * reaches. Closing it points the app back at the stand-in.
     */
    protected fun cannedPanel(vararg answers: Pair<String, String>): AutoCloseable {
        // Port 0 lets the system pick a free loopback port.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            val action = Regex("action=([a-z_]+)").find(exchange.requestURI.rawQuery ?: "")?.groupValues?.get(1) ?: ""
            // Any action without an answer gets an empty JSON list.
            val body = (answers.toMap()[action] ?: "[]").toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        System.setProperty(ApiClient.PANEL_URL_PROPERTY, "http://127.0.0.1:${server.address.port}/")
        return AutoCloseable {
            server.stop(0)
            // Closing stops the server and aims the property back at the class-wide panel.
            System.setProperty(ApiClient.PANEL_URL_PROPERTY, panel.baseUrl())
        }
    }

    /** Lays the list out on a large screen and gives its rows, one view each. */
    protected fun rows(list: RecyclerView): List<View> {
        // 1200 by 4000 pixels lays out every row of a short list. A row left off screen has no
        // view holder, and the !! below throws.
        list.measure(MeasureSpec.makeMeasureSpec(1200, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY))
        list.layout(0, 0, 1200, 4000)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    protected fun rowTexts(list: RecyclerView): List<String> = rows(list).map { visibleTexts(it).joinToString(" | ") }

    protected fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** The showing dialog that holds this view, newest first. */
    protected fun dialogWith(viewId: Int): Dialog? =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(viewId) != null }

    /** Waits out the custom pre-roll that comes first, and gives the screen opened after it. */
    protected fun startedAfterPreRoll(activity: Activity): Intent {
        waitFor("the pre-roll") { dialogWith(R.id.btn_skip_ad) }
        // Nothing may open while the pre-roll still shows.
        assertNull(shadowOf(activity).nextStartedActivity)
        // Runs out the five-second countdown the pre-roll shows.
        idleFor(5)
        return shadowOf(activity).nextStartedActivity
    }

    protected fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    companion object {
        lateinit var panel: PanelServer

        @BeforeClass
        @JvmStatic
        fun startPanel() {
            // Set here too, before any test's application exists.
            panel = PanelServer.start(0)
            System.setProperty(ApiClient.PANEL_URL_PROPERTY, panel.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopPanel() {
            panel.stop()
            System.clearProperty(ApiClient.PANEL_URL_PROPERTY)
        }

        /** The texts a person sees in this view tree, in layout order. */
        fun visibleTexts(view: View): List<String> = when {
            // isShown is false when the view or any ancestor is hidden, so hidden branches add
            // nothing.
            !view.isShown -> emptyList()
            view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
