/*
 * Tests the player screen. open builds PlayerActivity from an intent the caller configures and
 * keeps the controller so tests can pause and resume it. One test follows a panel stream through
 * the OSD, the favourite button, the error panel and retry, and the remote keys. Another serves a
 * local audio file from an HttpServer so the player really reaches READY and plays, to check when
 * the pause ad shows. The last checks which extra the favourite key comes from.
 */
package al.shikoalb.iptv.ui.player

import al.shikoalb.iptv.AppTestBase
import al.shikoalb.iptv.R
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder

class PlayerActivityTest : AppTestBase() {

    private lateinit var controller: ActivityController<PlayerActivity>
    private val activity get() = controller.get()
    /**
     * Reads the player from the view on each access, so it always follows the current activity's
     * player.
     */
    private val player: Player get() = activity.findViewById<PlayerView>(R.id.exoplayer_view).player!!
    private fun visibility(id: Int) = activity.findViewById<View>(id).visibility
    private fun press(keyCode: Int) = activity.onKeyDown(keyCode, KeyEvent(KeyEvent.ACTION_DOWN, keyCode))

    private fun open(configure: Intent.() -> Unit): PlayerActivity {
        val intent = Intent(context, PlayerActivity::class.java).apply(configure)
        controller = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
        return activity
    }

    /**
     * A minute of A-law audio on loopback, served whole. The host has no decoder for it, so the
     * player keeps time by its own clock, which the test moves, and stays READY while it plays.
     */
    private fun audioStream(): Pair<String, AutoCloseable> {
        // The buffer holds a 44-byte header followed by one byte per sample, 480000 samples in
        // all, and the header's size fields are derived from samples.
        val samples = 8000 * 60
        val wav = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + samples).put("WAVEfmt ".toByteArray()).putInt(16)
            .putShort(6).putShort(1).putInt(8000).putInt(8000).putShort(1).putShort(8)
            .put("data".toByteArray()).putInt(samples).array()
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // Every path gets the same whole file with its exact length. An exception while writing,
        // such as the client closing early, is swallowed so the handler ends quietly.
        server.createContext("/") { exchange ->
            exchange.sendResponseHeaders(200, wav.size.toLong())
            try {
                exchange.responseBody.use { it.write(wav) }
            } catch (_: Exception) {
            }
        }
        server.start()
        // The AutoCloseable stops the server, so the use block in the test shuts it down at the
        // end.
        return "http://127.0.0.1:${server.address.port}/radio.wav" to AutoCloseable { server.stop(0) }
    }

    @Test
    fun `the player plays the stream with its OSD, favourite, error panel, retry and remote keys`() {
        signIn()
        val url = panel.baseUrl() + "live/101.m3u8"
        open {
            putExtra("stream_url", url)
            putExtra("stream_name", "Lajme 24")
            putExtra("channel_id", "101")
            putExtra("channel_num", 1)
        }
        assertEquals(url, player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals("Lajme 24", activity.findViewById<TextView>(R.id.tv_osd_channel_name).text)
        assertEquals(View.VISIBLE, visibility(R.id.layout_osd))

        activity.findViewById<View>(R.id.btn_favorite).performClick()
        assertEquals("E Preferuar ★", activity.findViewById<TextView>(R.id.tv_fav_text).text)
        assertEquals("★ Lajme 24 u shtua në të Preferuarat!", ShadowToast.getTextOfLatestToast())
        assertTrue(session.isFavorite("101"))

        // The stand-in serves no video, so playback fails and the error panel offers a retry.
        waitUntil("the error panel", advanceMs = 500) { visibility(R.id.player_error_layout) == View.VISIBLE }
        assertTrue(activity.findViewById<TextView>(R.id.tv_player_error_msg).text.startsWith("Transmetimi nuk mund të luhet."))
        activity.findViewById<View>(R.id.btn_player_retry).performClick()
        // Retry hides the panel and prepares again, leaving the player buffering.
        assertEquals(View.GONE, visibility(R.id.player_error_layout))
        assertEquals(Player.STATE_BUFFERING, player.playbackState)

        // After 5 s the OSD hides on its own. The center key brings it back, and channel up
        // reports zapping with a toast.
        idleFor(5)
        assertEquals(View.GONE, visibility(R.id.layout_osd))
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals(View.VISIBLE, visibility(R.id.layout_osd))
        press(KeyEvent.KEYCODE_CHANNEL_UP)
        assertEquals("Kanali Tjetër (Zapping)", ShadowToast.getTextOfLatestToast())
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun `the pause ad shows only after the user pauses a ready player`() {
        val (url, stream) = audioStream()
        stream.use {
            open { putExtra("stream_url", url) }
            // Small 20 ms steps move the player's own clock forward until it is playing.
            waitUntil("playback", advanceMs = 20) { player.isPlaying }
            // A pause the system makes, as when the screen is left, shows no ad.
            controller.pause()
            assertEquals(View.GONE, visibility(R.id.layout_pause_ad))
            controller.resume()
            // After resume, playback is restarted by hand before the user's pause is tested.
            player.play()
            waitUntil("playback", advanceMs = 20) { player.isPlaying }

            // The player tells of the pause at once; no looper round runs in between.
            press(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
            // A user's pause keeps the player READY, which is the case the pause ad is tied to;
            // PLAY hides it again.
            assertEquals(Player.STATE_READY, player.playbackState)
            assertEquals(View.VISIBLE, visibility(R.id.layout_pause_ad))
            assertEquals("SPONSOR", activity.findViewById<TextView>(R.id.tv_pause_badge).text)
            press(KeyEvent.KEYCODE_MEDIA_PLAY)
            assertEquals(View.GONE, visibility(R.id.layout_pause_ad))
        }
    }

    @Test
    fun `the favourite key is a String channel_id, then a positive Int one, then the name`() {
        fun favouriteKeyFor(configure: Intent.() -> Unit): String {
            open { putExtra("stream_name", "Kanali"); configure() }
            activity.findViewById<View>(R.id.btn_favorite).performClick()
            // Each run removes its key again with a toggle, so single() sees exactly one favourite
            // per case.
            return session.getFavoriteIds().single().also { session.toggleFavorite(it) }
        }
        assertEquals("55", favouriteKeyFor { putExtra("channel_id", "55") })
        assertEquals("42", favouriteKeyFor { putExtra("channel_id", 42) })
        // An Int id of 0 is not positive, so the key falls back to the stream name.
        assertEquals("Kanali", favouriteKeyFor { putExtra("channel_id", 0) })
    }
}
