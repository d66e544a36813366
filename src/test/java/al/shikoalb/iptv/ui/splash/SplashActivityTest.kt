/*
 * Launches the splash screen under Robolectric and checks what its auto-login leaves behind. With
 * a valid account the session takes the formatted expiry, app name, ads JSON and notifications
 * JSON, and an update dialog for 1.1.0 holds back Home until Later is pressed. A refused login
 * goes straight to Home with no expiry. An expiry of 0 is shown as Pa limit, and a non-numeric one
 * is kept as sent.
 */
package al.shikoalb.iptv.ui.splash

import al.shikoalb.iptv.AppTestBase
import al.shikoalb.iptv.R
import al.shikoalb.iptv.ui.home.HomeActivity
import android.widget.Button
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SplashActivityTest : AppTestBase() {

    private fun launch(): SplashActivity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    @Test
    fun `auto-login stores the panel's answer and offers the newer version before Home`() {
        signIn(expiresAt = 1893456000L)
        val splash = launch()

        val dialog = waitFor("the update dialog") { latestDialog() }
        assertTrue(dialog.findViewById<TextView>(R.id.tv_update_version_info).text.contains("1.1.0"))
        // expiresAt is in seconds and Date takes milliseconds, hence the factor of 1000;
        // formatting in the default locale and zone makes the expected text match the run's own.
        val expected = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date(1893456000L * 1000))
        assertEquals(expected, session.expDate)
        assertEquals("ShikoAlb IPTV", session.appName)
        assertTrue(session.adsConfigJson.contains("header_ads"))
        assertTrue(session.notificationsJson.contains("Ofertë e fundvitit"))
        // While the update dialog is up, no activity has been started yet.
        assertNull(shadowOf(splash).nextStartedActivity)

        dialog.findViewById<Button>(R.id.btn_update_later).performClick()
        assertEquals(HomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun `a refused login still opens Home`() {
        val splash = launch()
        val next = waitFor("Home") { shadowOf(splash).nextStartedActivity }
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertEquals("", session.expDate)
    }

    @Test
    fun `expiry without an end date shows the no-limit text`() {
        signIn(expiresAt = 0)
        launch()
        waitUntil("the expiry") { session.expDate.isNotEmpty() }
        assertEquals("Pa limit", session.expDate)
    }

    @Test
    fun `an expiry that isn't a number is kept as given`() {
        // The wait stays inside use so the canned answer is still served while the splash logs in.
        cannedPanel("" to """{"user_info":{"auth":1,"exp_date":"31 dhjetor"}}""").use {
            launch()
            waitUntil("the expiry") { session.expDate.isNotEmpty() }
        }
        assertEquals("31 dhjetor", session.expDate)
    }
}
