/*
 * Checks the four-screen view. Once the fourth title differs from its default string, the channels
 * have loaded, and each player holds a media item for one of the first four channels. Clicking a
 * screen opens an AlertDialog that lists every channel for that screen alone.
 */
package al.shikoalb.iptv.ui.multiscreen

import al.shikoalb.iptv.AppTestBase
import al.shikoalb.iptv.R
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.media3.ui.PlayerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class MultiScreenActivityTest : AppTestBase() {

    @Test
    fun `four players start the first four channels, and each screen has its own picker`() {
        signIn()
        val multi = Robolectric.buildActivity(MultiScreenActivity::class.java).setup().get()
        val titles = listOf(R.id.tv_multi_1_title, R.id.tv_multi_2_title, R.id.tv_multi_3_title, R.id.tv_multi_4_title)
        fun title(n: Int) = multi.findViewById<TextView>(titles[n - 1]).text.toString()
        waitUntil("the channels") { title(4) != multi.getString(R.string.multiscreen_screen_4) }

        assertEquals(listOf("1. Lajme 24", "2. Shqip News", "3. Sport Arena 1", "4. Sport Arena 2"), (1..4).map(::title))
        val players = listOf(R.id.player_multi_1, R.id.player_multi_2, R.id.player_multi_3, R.id.player_multi_4)
        // Expected URLs are the base plus live/101.m3u8 through live/104.m3u8, in screen order.
        assertEquals((101..104).map { panel.baseUrl() + "live/$it.m3u8" },
            players.map { multi.findViewById<PlayerView>(it).player!!.currentMediaItem!!.localConfiguration!!.uri.toString() })

        multi.findViewById<View>(R.id.container_screen_3).performClick()
        val picker = latestDialog() as AlertDialog
        assertEquals(6, picker.listView.adapter.count)
        assertEquals("6. Familja TV", picker.listView.adapter.getItem(5))
        picker.listView.performItemClick(null, 5, 5)
        // Titles take the screen's number, not the channel's: channel 6, picked for screen 3,
        // reads as 3. Familja TV, and the other screens stay as they were.
        assertEquals("3. Familja TV", title(3))
        assertEquals("1. Lajme 24", title(1))
    }
}
