/*
 * Exercises the update dialog on a login screen. The update info from a real panel login is judged
 * newer, and the dialog shows both versions and a changelog. Update now opens the download link
 * while the dialog stays up, and Later closes it and runs the continuation. Version codes are
 * compared strictly, and a forced update hides Later and the changelog and makes Back finish the
 * activity.
 */
package al.shikoalb.iptv.util

import al.shikoalb.iptv.AppTestBase
import al.shikoalb.iptv.R
import al.shikoalb.iptv.api.ApiClient
import al.shikoalb.iptv.models.UpdateInfo
import al.shikoalb.iptv.ui.login.LoginActivity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class UpdateManagerTest : AppTestBase() {

    /**
     * Lazy, so the login screen is built only when a test first touches it, which in the first
     * test is after signIn.
     */
    private val activity by lazy { Robolectric.buildActivity(LoginActivity::class.java).setup().get() }

    @Test
    fun `the panel's newer version is offered, opens its link, and later continues`() {
        signIn()
        // The info comes from a real login call to the session's server; runBlocking is needed
        // because login suspends.
        val info = runBlocking { ApiClient.getService(session.serverUrl).login("ana", "s3cret") }.serverInfo!!.updateInfo!!
        assertTrue(UpdateManager.isUpdateRequired(activity, info))

        var continued = false
        UpdateManager.showUpdateDialog(activity, info) { continued = true }
        val dialog = latestDialog()!!
        assertEquals("PËRDITËSIM I RI", dialog.findViewById<TextView>(R.id.tv_update_badge).text)
        assertEquals("Versioni juaj: 1.0.0 ➜ Versioni i ri: 1.1.0", dialog.findViewById<TextView>(R.id.tv_update_version_info).text)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.card_changelog).visibility)

        dialog.findViewById<View>(R.id.btn_update_now).performClick()
        val link = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("https://downloads.example/app/", link.dataString)
        // Opening the link leaves the dialog up, so Later can still be pressed.
        assertTrue(dialog.isShowing)

        dialog.findViewById<View>(R.id.btn_update_later).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(continued)
    }

    @Test
    fun `an update is offered only for a strictly higher version code`() {
        // Code 1 is refused and 2 accepted, so the installed code is 1 and only a higher one
        // counts; null info never asks for an update.
        assertFalse(UpdateManager.isUpdateRequired(activity, UpdateInfo(latestVersionCode = 1)))
        assertFalse(UpdateManager.isUpdateRequired(activity, null))
        assertTrue(UpdateManager.isUpdateRequired(activity, UpdateInfo(latestVersionCode = 2)))
    }

    @Test
    fun `a forced update hides later, and Back leaves the app`() {
        UpdateManager.showUpdateDialog(activity, UpdateInfo(latestVersionCode = 9, forceUpdate = true))
        val dialog = latestDialog()!!
        assertEquals("PËRDITËSIM I DETYRUESHËM", dialog.findViewById<TextView>(R.id.tv_update_badge).text)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.btn_update_later).visibility)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.card_changelog).visibility)

        // Back does not close a forced dialog, which stays showing; the activity finishes instead.
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(dialog.isShowing)
        assertTrue(activity.isFinishing)
    }
}
