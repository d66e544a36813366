/*
 * Opens the folk stories screen after sign-in and checks its list and live search. Each row reads
 * title, narrator, category and length. A query narrows the rows at once, a click starts the
 * player with the story's name and an MP3 address under the panel's base URL, and a query with no
 * match shows the empty text.
 */
package al.shikoalb.iptv.ui.stories

import al.shikoalb.iptv.AppTestBase
import al.shikoalb.iptv.R
import al.shikoalb.iptv.ui.player.PlayerActivity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class StoriesActivityTest : AppTestBase() {

    private lateinit var stories: StoriesActivity
    /**
     * A getter, so each use looks the view up again; open must have set stories first.
     */
    private val list get() = stories.findViewById<RecyclerView>(R.id.rv_stories)
    private fun titles() = rows(list).map { it.findViewById<TextView>(R.id.tv_story_title).text.toString() }
    /**
     * Rows are read right after setText, so the screen has to filter as the text changes, on the
     * same thread.
     */
    private fun search(query: String) = stories.findViewById<EditText>(R.id.et_story_search).setText(query)

    private fun open() {
        signIn()
        stories = Robolectric.buildActivity(StoriesActivity::class.java).setup().get()
        waitUntil("the stories") { (list.adapter?.itemCount ?: 0) > 0 }
    }

    @Test
    fun `folk stories are listed, searched, and open the player`() {
        open()
        assertEquals("Gjergj Elez Alia | Gjyshi Lekë | Kreshnikë | 24 Min", rowTexts(list)[0])
        assertEquals(4, list.adapter!!.itemCount)

        search("rozafa")
        assertEquals(listOf("Rozafa"), titles())
        rows(list)[0].performClick()
        val player = shadowOf(stories).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, player.component!!.className)
        assertEquals("Rozafa", player.getStringExtra("stream_name"))
        assertEquals(panel.baseUrl() + "stories/4.mp3", player.getStringExtra("stream_url"))

        search("nuk ekziston")
        assertEquals(View.VISIBLE, stories.findViewById<View>(R.id.tv_empty).visibility)
    }

    @Test
    fun `story search covers title, narrator and category`() {
        open()
        // A padded, upper-case query still finds both stories told by Gjyshi Lekë, so the query is
        // trimmed and compared without case.
        search("  LEKË ")
        assertEquals(listOf("Gjergj Elez Alia", "Mujo dhe Halili"), titles())
        search("balada")
        assertEquals(listOf("Kostandini dhe Doruntina"), titles())
        search("doruntina")
        assertEquals(listOf("Kostandini dhe Doruntina"), titles())
        // The empty text, visible after a query with no match, is gone again once rows match.
        assertEquals(View.GONE, stories.findViewById<View>(R.id.tv_empty).visibility)
    }
}
