/*
 * Checks that a push subscription id brings the OneSignal verification dialog only once, and only
 * on a resumed screen. A local- id shows nothing, a real id that arrives while Home is paused
 * waits until Home resumes, and a later id adds no second dialog.
 */
package al.shikoalb.iptv.util

import al.shikoalb.iptv.AppTestBase
import al.shikoalb.iptv.R
import al.shikoalb.iptv.ui.home.HomeActivity
import android.app.AlertDialog
import com.onesignal.OneSignal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class OneSignalHelperTest : AppTestBase() {

    private val subscription = OneSignal.user.pushSubscription

    private fun verificationDialogs() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
        .filter { shadowOf(it).title == "Your OneSignal SDK integration is complete!" }

    @After
    fun unsubscribe() = subscription.subscribe("", "")

    @Test
    fun `a real subscription id brings the verification dialog once, on an attached screen`() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        waitFor("the app-open ad") { dialogWith(R.id.btn_skip_ad) }

        subscription.subscribe("local-7", "token")
        home.pause()
        // Arrives while Home is paused, so nothing may show yet.
        subscription.subscribe("0f1e2d3c", "token")
        assertEquals(0, verificationDialogs().size)

        home.resume()
        idleFor(1)
        assertEquals(1, verificationDialogs().size)
        subscription.subscribe("4b5a6978", "token")
        idleFor(1)
        assertEquals(1, verificationDialogs().size)
    }
}
