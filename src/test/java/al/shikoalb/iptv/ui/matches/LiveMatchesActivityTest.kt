/*
 * Checks the live matches screen. open builds the activity and waits until the loading spinner is
 * gone; tests then read each row's status and team names and press the filter and watch buttons.
 * statuses() returns the shown status labels in row order.
 */
package al.shikoalb.iptv.ui.matches

import al.shikoalb.iptv.AppTestBase
import al.shikoalb.iptv.R
import al.shikoalb.iptv.ui.player.PlayerActivity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class LiveMatchesActivityTest : AppTestBase() {

    private lateinit var matches: LiveMatchesActivity
    private val list get() = matches.findViewById<RecyclerView>(R.id.rv_matches)
    private fun click(id: Int) = matches.findViewById<View>(id).performClick()
    private fun empty() = matches.findViewById<View>(R.id.tv_empty).visibility
    private fun statuses() = rows(list).map { it.findViewById<TextView>(R.id.tv_match_status).text.toString() }

    private fun open() {
        matches = Robolectric.buildActivity(LiveMatchesActivity::class.java).setup().get()
        waitUntil("the matches") { matches.findViewById<View>(R.id.pb_loading).visibility == View.GONE }
    }

    @Test
    fun `live matches are listed with their status, filtered, and open the player`() {
        signIn()
        open()
        // Each state has its own label, such as a red dot for live and a clock for upcoming.
        assertEquals(listOf("🔴 LIVE", "🕒 SË SHPEJTI", "🕒 SË SHPEJTI", "PËRFUNDOI"), statuses())
        assertEquals("Shqiponjat", rows(list)[0].findViewById<TextView>(R.id.tv_team_a).text)

        click(R.id.btn_filter_live)
        assertEquals(listOf("🔴 LIVE"), statuses())
        assertEquals(View.GONE, empty())

        // The watch button opens the player with a name built as league • team A vs team B, plus
        // that match's stream URL.
        rows(list)[0].findViewById<View>(R.id.tv_watch_rewarded_btn).performClick()
        val player = shadowOf(matches).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, player.component!!.className)
        assertEquals("Superliga • Shqiponjat vs Dragoit", player.getStringExtra("stream_name"))
        assertEquals(panel.baseUrl() + "live/103.m3u8", player.getStringExtra("stream_url"))

        click(R.id.btn_filter_all)
        assertEquals(4, list.adapter!!.itemCount)
    }

    @Test
    fun `the filters ignore case, and an empty filter shows its label`() {
        signIn()
        open()
        // The data gives one status as "Upcoming".
        click(R.id.btn_filter_upcoming)
        // Only the two upcoming rows remain, whatever the case of the status in the data.
        assertEquals(listOf("Ujqërit", "Malësorët"), rows(list).map { it.findViewById<TextView>(R.id.tv_team_a).text.toString() })

        // With a single ended match, the live filter leaves no rows and shows the empty label
        // instead.
        cannedPanel("get_live_matches" to """[{"team_a":"A","team_b":"B","status":"ended"}]""").use { open() }
        click(R.id.btn_filter_live)
        assertEquals(0, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, empty())
    }
}
