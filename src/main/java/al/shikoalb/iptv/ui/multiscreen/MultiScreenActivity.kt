/*
 * Shows a screen with four video players that can each play a different live channel at the same
 * time. On creation it builds one ExoPlayer per player view, then fetches the live channel list
 * from the API on a background thread using the session's server URL and credentials. When the
 * list arrives it starts default channels on the screens, and tapping a screen opens a picker that
 * replaces that screen's stream. playOnScreen is the single path that sets a screen's title and
 * media, so the players must exist before the channel list can be played.
 */
package al.shikoalb.iptv.ui.multiscreen

import al.shikoalb.iptv.api.ApiClient
import al.shikoalb.iptv.data.SessionManager
import al.shikoalb.iptv.databinding.ActivityMultiscreenBinding
import al.shikoalb.iptv.models.LiveStream
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MultiScreenActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMultiscreenBinding
    private var player1: ExoPlayer? = null
    private var player2: ExoPlayer? = null
    private var player3: ExoPlayer? = null
    private var player4: ExoPlayer? = null
    private lateinit var session: SessionManager
    /**
     * Stays empty until the fetch succeeds, and the picker's item positions index straight into
     * this list.
     */
    private var availableChannels: List<LiveStream> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMultiscreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        session = SessionManager(this)

        // Players are built before the fetch starts, so playOnScreen always finds its player for
        // results that arrive later.
        initPlayers()
        loadChannels()

        // Click para elegir canal
        binding.containerScreen1.setOnClickListener { showChannelPicker(1) }
        binding.containerScreen2.setOnClickListener { showChannelPicker(2) }
        binding.containerScreen3.setOnClickListener { showChannelPicker(3) }
        binding.containerScreen4.setOnClickListener { showChannelPicker(4) }
    }

    private fun initPlayers() {
        player1 = ExoPlayer.Builder(this).build().also {
            binding.playerMulti1.player = it
        }
        player2 = ExoPlayer.Builder(this).build().also {
            binding.playerMulti2.player = it
        }
        player3 = ExoPlayer.Builder(this).build().also {
            binding.playerMulti3.player = it
        }
        player4 = ExoPlayer.Builder(this).build().also {
            binding.playerMulti4.player = it
        }
    }

    private fun loadChannels() {
        // The network call runs on IO, and results are handed back to Main because views and
        // players are touched there.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val api = ApiClient.getService(session.getServerUrl())
                val channels = api.getLiveStreams(session.getUsername(), session.getPassword())
                withContext(Dispatchers.Main) {
                    availableChannels = channels
                    // Mostrar algunos por defecto al abrir la pantalla
                    if (channels.size >= 4) {
                        playOnScreen(1, channels[0])
                        playOnScreen(2, channels[1])
                        playOnScreen(3, channels[2])
                        playOnScreen(4, channels[3])
                    } else if (channels.isNotEmpty()) {
                        playOnScreen(1, channels[0])
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(this@MultiScreenActivity, "Nuk mund të ngarkohen kanalet.", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun showChannelPicker(screenIndex: Int) {
        if (availableChannels.isEmpty()) return
        val options = availableChannels.map { "${it.num}. ${it.name}" }
        AlertDialog.Builder(this)
            .setTitle("Zgjidh Kanalin për Ekranin $screenIndex")
            .setItems(options.toTypedArray()) { _, which ->
                playOnScreen(screenIndex, availableChannels[which])
            }
            .setNegativeButton("Anulo", null)
            .show()
    }

    private fun playOnScreen(screenIndex: Int, channel: LiveStream) {
        // A channel without directSource changes nothing, and the screen keeps its old title and
        // stream.
        val streamUrl = channel.directSource ?: return
        val mediaItem = MediaItem.fromUri(Uri.parse(streamUrl))
        // An index outside 1 to 4 is ignored.
        when (screenIndex) {
            // setMediaItem replaces the current stream, prepare loads it, and playWhenReady starts
            // playback as soon as it is ready.
            1 -> { binding.tvMulti1Title.text = "1. ${channel.name}"; player1?.setMediaItem(mediaItem); player1?.prepare(); player1?.playWhenReady = true }
            2 -> { binding.tvMulti2Title.text = "2. ${channel.name}"; player2?.setMediaItem(mediaItem); player2?.prepare(); player2?.playWhenReady = true }
            3 -> { binding.tvMulti3Title.text = "3. ${channel.name}"; player3?.setMediaItem(mediaItem); player3?.prepare(); player3?.playWhenReady = true }
            4 -> { binding.tvMulti4Title.text = "4. ${channel.name}"; player4?.setMediaItem(mediaItem); player4?.prepare(); player4?.playWhenReady = true }
        }
    }

    override fun onPause() { 
        super.onPause()
        // All four players pause together, and a screen plays again once a channel is picked for
        // it.
        player1?.pause(); player2?.pause(); player3?.pause(); player4?.pause()
    }
    
    override fun onDestroy() { 
        super.onDestroy()
        // Release frees each player's decoders and network resources when the activity goes away.
        player1?.release(); player2?.release(); player3?.release(); player4?.release()
    }
}
