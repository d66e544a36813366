/*
 * Drives the guide screen with Robolectric. The first test signs in, waits until the preview
 * fills, checks the header and the first channel's preview, then follows a click on the preview
 * into the player and reads its extras. The second test never signs in, so the guide load fails
 * and only the error toast is checked.
 */
package al.shikoalb.iptv.ui.epg

import al.shikoalb.iptv.AppTestBase
import al.shikoalb.iptv.R
import al.shikoalb.iptv.ui.player.PlayerActivity
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class EpgActivityTest : AppTestBase() {

    @Test
    fun `the guide previews the first channel and opens it in the player`() {
        signIn()
        val epg = Robolectric.buildActivity(EpgActivity::class.java).setup().get()
        fun text(id: Int) = epg.findViewById<TextView>(id).text.toString()
        // The preview name stays empty until the channels arrive, so the checks below wait on it
        // rather than on a fixed delay.
        waitUntil("the channels") { text(R.id.tv_preview_channel_name).isNotEmpty() }

        assertEquals("TV ME EPG - UDHËZUESI ELEKTRONIK", text(R.id.tv_live_header))
        assertEquals("1. Lajme 24", text(R.id.tv_preview_channel_name))
        assertEquals("Programi i sotëm: Transmetim HD", text(R.id.tv_preview_epg_now))
        epg.findViewById<View>(R.id.player_preview_container).performClick()
        // The player is started straight from the click, with no ad dialog waited for in between.
        val player = shadowOf(epg).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, player.component!!.className)
        assertEquals("Lajme 24", player.getStringExtra("stream_name"))
        assertEquals(1, player.getIntExtra("channel_num", 0))
    }

    @Test
    fun `a failed load says so`() {
        // Without signIn the request for the guide fails, and the activity reports this with a
        // toast.
        Robolectric.buildActivity(EpgActivity::class.java).setup()
        waitUntil("the toast") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Gabim gjatë ngarkimit të EPG.", ShadowToast.getTextOfLatestToast())
    }
}
