/*
 * Covers the Live TV screen. open builds the activity and waits until the channel adapter has
 * rows; tests then pick categories and rows and read back names, preview text, favourite stars and
 * started intents. Category rows are matched by their only visible text, and channel rows by their
 * position in the recycler. Two tests swap the panel's answers with cannedPanel for the length of
 * a use block, and views read after the block keep what was loaded inside it.
 */
package al.shikoalb.iptv.ui.live

import al.shikoalb.iptv.AppTestBase
import al.shikoalb.iptv.R
import al.shikoalb.iptv.ui.player.PlayerActivity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class LiveTvActivityTest : AppTestBase() {

    private lateinit var live: LiveTvActivity
    private val categories get() = live.findViewById<RecyclerView>(R.id.rv_categories)
    private val channels get() = live.findViewById<RecyclerView>(R.id.rv_channels)
    private fun text(id: Int) = live.findViewById<TextView>(id).text.toString()
    private fun channelNames() = rows(channels).map { it.findViewById<TextView>(R.id.tv_channel_name).text.toString() }
    private fun chooseCategory(name: String) = rows(categories).first { visibleTexts(it) == listOf(name) }.performClick()

    /**
     * createdFromResId tells which drawable resource the logo came from, so the placeholder can be
     * told apart from a loaded logo.
     */
    private fun logo(row: Int) = shadowOf(rows(channels)[row].findViewById<ImageView>(R.id.iv_channel_logo).drawable).createdFromResId

    private fun open(): LiveTvActivity {
        live = Robolectric.buildActivity(LiveTvActivity::class.java).setup().get()
        waitUntil("the channels") { (channels.adapter?.itemCount ?: 0) > 0 }
        return live
    }

    @Test
    fun `Live TV lists categories and channels, previews with now and next, and plays after the pre-roll`() {
        signIn()
        open()
        // The two built-in categories, all channels and favourites, come before the panel's own. A
        // channel row reads as its number, a bar, then its name.
        assertEquals(listOf("Të gjitha", "★ Të Preferuarat", "Lajme", "Sport", "Filma & Familje"), rowTexts(categories))
        assertEquals("1 | Lajme 24", rowTexts(channels)[0])
        assertEquals(6, channels.adapter!!.itemCount)
        assertEquals("1. Lajme 24", text(R.id.tv_preview_channel_name))
        waitUntil("the guide") { text(R.id.tv_preview_epg_next).isNotEmpty() }
        assertEquals("Tani: Lajmet e mëngjesit", text(R.id.tv_preview_epg_now))
        assertEquals("Vijon: Intervista e ditës", text(R.id.tv_preview_epg_next))

        // Choosing a category filters the list and moves the preview to that category's first
        // channel, here number 3.
        chooseCategory("Sport")
        assertEquals(listOf("Sport Arena 1", "Sport Arena 2"), channelNames())
        assertEquals("3. Sport Arena 1", text(R.id.tv_preview_channel_name))

        val star = rows(channels)[0].findViewById<ImageView>(R.id.iv_fav_star)
        assertEquals(R.drawable.ic_star_outline, shadowOf(star.drawable).createdFromResId)
        // The star stores the favourite by stream id, so channel 3 is saved as 103 and its star
        // turns filled. A long click on a row adds a favourite as well, here 104.
        star.performClick()
        assertEquals("★ Sport Arena 1 u shtua në të Preferuarat!", ShadowToast.getTextOfLatestToast())
        assertTrue(session.isFavorite("103"))
        assertEquals(R.drawable.ic_star_filled, shadowOf(rows(channels)[0].findViewById<ImageView>(R.id.iv_fav_star).drawable).createdFromResId)
        rows(channels)[1].performLongClick()
        assertTrue(session.isFavorite("104"))

        live.findViewById<View>(R.id.player_preview_container).performClick()
        // The preview click goes through the pre-roll before the player starts. The stream URL is
        // the panel base plus live/<id>.m3u8, for example live/103.m3u8.
        val player = startedAfterPreRoll(live)
        assertEquals(PlayerActivity::class.java.name, player.component!!.className)
        assertEquals("103", player.getStringExtra("channel_id"))
        assertEquals("Sport Arena 1", player.getStringExtra("stream_name"))
        assertEquals(3, player.getIntExtra("channel_num", 0))
        assertEquals(panel.baseUrl() + "live/103.m3u8", player.getStringExtra("stream_url"))

        val banner = live.findViewById<android.view.ViewGroup>(R.id.layout_live_ad_banner)
        assertTrue((0 until banner.childCount).any { banner.getChildAt(it) is AdView })
        assertEquals(View.VISIBLE, live.findViewById<View>(R.id.layout_custom_live_banner_inner).visibility)
        waitUntil("the header ad") { idleFor(1); text(R.id.tv_header_ad_title) == "Ndiqni Superligën live në Sport Arena" }
    }

    @Test
    fun `the favourites category matches a stream id or a channel name`() {
        signIn()
        // One favourite is stored by channel name and the other by stream id; the favourites
        // category must match both.
        session.toggleFavorite("Shqip News")
        session.toggleFavorite("105")
        open()
        chooseCategory("★ Të Preferuarat")
        assertEquals(listOf("Shqip News", "Kinema HD"), channelNames())
    }

    @Test
    fun `search covers every channel, whatever the chosen category`() {
        signIn()
        open()
        chooseCategory("Sport")
        // Search looks at every channel, not only the Sport ones, and clearing it restores the
        // chosen category's list.
        live.findViewById<EditText>(R.id.et_channel_search).setText("familja")
        assertEquals(listOf("Familja TV"), channelNames())
        live.findViewById<EditText>(R.id.et_channel_search).setText("")
        assertEquals(listOf("Sport Arena 1", "Sport Arena 2"), channelNames())
    }

    @Test
    fun `a channel with one guide listing clears the next line`() {
        signIn()
        open()
        waitUntil("the guide") { text(R.id.tv_preview_epg_next).isNotEmpty() }
        // The fourth row's channel has a single guide listing, so the next line is emptied rather
        // than keeping the first channel's text.
        rows(channels)[3].performClick()
        waitUntil("the second guide") { text(R.id.tv_preview_epg_now) == "Tani: Basketboll" }
        assertEquals("", text(R.id.tv_preview_epg_next))
    }

    @Test
    fun `a channel with no logo shows the placeholder in a row that showed a logo`() {
        cannedPanel(
            "get_live_categories" to """[{"category_id":"2","category_name":"B"}]""",
            "get_live_streams" to """[{"num":1,"name":"Me logo","stream_id":1,"category_id":"1",
                "stream_icon":"android.resource://al.shikoalb.iptv/drawable/ic_star_filled"},{"num":2,"name":"Pa logo","stream_id":2,"category_id":"2"}]"""
        ).use {
            open()
            // The first channel's logo comes from a resource URI, so once loaded, row 0 no longer
            // shows ic_tv_retro. After switching to category B, the same row is reused for a
            // channel with no icon and must show the placeholder, not the old logo.
            waitUntil("the logo") { logo(0) != R.drawable.ic_tv_retro }
            chooseCategory("B")
            idleFor(1)
        }
        assertEquals(listOf("Pa logo"), channelNames())
        assertEquals(R.drawable.ic_tv_retro, logo(0))
    }

    @Test
    fun `a guide title that fails to decode falls back to its label`() {
        cannedPanel(
            "get_live_streams" to """[{"num":7,"name":"Kanali 7","stream_id":7}]""",
            "get_short_epg" to """{"epg_listings":[{"title":"A"}]}"""
        ).use {
            open()
            waitUntil("the guide") { text(R.id.tv_preview_epg_now).isNotEmpty() }
        }
        assertEquals("Tani: Emision TV", text(R.id.tv_preview_epg_now))
        assertFalse(text(R.id.tv_preview_epg_next).startsWith("Vijon"))
    }
}
