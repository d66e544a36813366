/*
 * Walks the movies screen after sign-in. It checks the category labels and the five-column grid,
 * filters by category and then by search text, reads the details dialog, and plays the movie. The
 * dialog's positive button leads, after the pre-roll, to the player with the movie's name and an
 * MP4 address under the panel's base URL.
 */
package al.shikoalb.iptv.ui.vod

import al.shikoalb.iptv.AppTestBase
import al.shikoalb.iptv.R
import al.shikoalb.iptv.ui.player.PlayerActivity
import android.content.DialogInterface
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class MoviesActivityTest : AppTestBase() {

    @Test
    fun `movies are browsed by category and search, detailed, and played after the pre-roll`() {
        signIn()
        val movies = Robolectric.buildActivity(MoviesActivity::class.java).setup().get()
        val categories = movies.findViewById<RecyclerView>(R.id.rv_movie_categories)
        val grid = movies.findViewById<RecyclerView>(R.id.rv_movies_grid)
        // A local function, so each call reads the grid's rows as they are at that moment, after a
        // click or a search.
        fun titles() = rows(grid).map { it.findViewById<TextView>(R.id.tv_movie_title).text.toString() }
        waitUntil("the movies") { (grid.adapter?.itemCount ?: 0) > 0 }

        assertEquals(listOf("Të gjitha", "Aksion", "Komedi", "Dokumentarë"), rowTexts(categories))
        assertEquals(5, (grid.layoutManager as GridLayoutManager).spanCount)
        assertEquals("★ 7.4 | Kufiri i fundit | 2023", rowTexts(grid)[0])
        // Index 1 is Aksion, right after Të gjitha, and it leaves two titles.
        rows(categories)[1].performClick()
        assertEquals(listOf("Kufiri i fundit", "Ndjekja në Tiranë"), titles())
        movies.findViewById<EditText>(R.id.et_movie_search).setText("alpet")
        assertEquals(listOf("Alpet shqiptare"), titles())

        rows(grid)[0].performClick()
        val details = latestDialog() as AlertDialog
        // Year, rating and length share one line joined by bullets; the audio languages follow on
        // a second line.
        assertEquals("2021 • Vlerësimi: ★ 8.6 • 54 Minuta\nAudio: Shqip, Anglisht",
            details.findViewById<TextView>(android.R.id.message)!!.text)
        details.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val player = startedAfterPreRoll(movies)
        assertEquals(PlayerActivity::class.java.name, player.component!!.className)
        assertEquals("Alpet shqiptare", player.getStringExtra("stream_name"))
        assertEquals(panel.baseUrl() + "movie/204.mp4", player.getStringExtra("stream_url"))
    }
}
