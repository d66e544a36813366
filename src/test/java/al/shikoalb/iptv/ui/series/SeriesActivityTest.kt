/*
 * Drives the series screen under Robolectric after sign-in: it waits for the grid to fill, checks
 * the category labels and that three series are listed, filters to the third category, and opens
 * the one series left to get its episode dialog. The intent started after the pre-roll must target
 * the player, with a name built from series title, season and episode title.
 */
package al.shikoalb.iptv.ui.series

import al.shikoalb.iptv.AppTestBase
import al.shikoalb.iptv.R
import al.shikoalb.iptv.ui.player.PlayerActivity
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class SeriesActivityTest : AppTestBase() {

    @Test
    fun `series are browsed by category, list their episodes, and play after the pre-roll`() {
        signIn()
        val series = Robolectric.buildActivity(SeriesActivity::class.java).setup().get()
        val categories = series.findViewById<RecyclerView>(R.id.rv_movie_categories)
        val grid = series.findViewById<RecyclerView>(R.id.rv_movies_grid)
        waitUntil("the series") { (grid.adapter?.itemCount ?: 0) > 0 }

        assertEquals(listOf("Të gjitha", "Drama", "Histori"), rowTexts(categories))
        assertEquals(3, grid.adapter!!.itemCount)
        rows(categories)[2].performClick()
        assertEquals(listOf("★ 8.8 | Kronikat e kalasë | 2022"), rowTexts(grid))

        rows(grid)[0].performClick()
        val episodes = (latestDialog() as AlertDialog).listView
        assertEquals(3, episodes.adapter.count)
        // Position 1 is the second row, which is why the expected name ends in Episodi 2.
        episodes.performItemClick(episodes.adapter.getView(1, null, episodes), 1, 1)
        val player = startedAfterPreRoll(series)
        assertEquals(PlayerActivity::class.java.name, player.component!!.className)
        assertEquals("Kronikat e kalasë - Sezoni 1 - Episodi 2: Trashëgimtarët", player.getStringExtra("stream_name"))
    }
}
