/*
 * Fetches the live streams for the saved session and fills the preview panel of the reused
 * live-channel layout with the first stream. The network call runs on an IO coroutine, and the
 * views are updated back on the main thread. Tapping the preview opens PlayerActivity for that
 * stream. Any failure shows a short toast instead.
 */
package al.shikoalb.iptv.ui.epg

import al.shikoalb.iptv.api.ApiClient
import al.shikoalb.iptv.data.SessionManager
import al.shikoalb.iptv.databinding.ActivityLiveBinding
import al.shikoalb.iptv.ui.player.PlayerActivity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EpgActivity : AppCompatActivity() {

    lateinit var binding: ActivityLiveBinding
    private lateinit var session: SessionManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLiveBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvLiveHeader.text = "TV ME EPG - UDHËZUESI ELEKTRONIK"
        // The session must be assigned before loadEpgChannels runs, because the coroutine reads
        // its URL and credentials, and reading an unassigned lateinit throws.
        session = SessionManager(this)
        loadEpgChannels()
    }

    private fun loadEpgChannels() {
        // lifecycleScope cancels this job when the activity is destroyed, so no view update runs
        // after that.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val service = ApiClient.getService(session.serverUrl)
                val streams = service.getLiveStreams(session.username, session.password)
                withContext(Dispatchers.Main) {
                    // With an empty list, the preview keeps its layout defaults and gets no click
                    // listener.
                    if (streams.isNotEmpty()) {
                        binding.tvPreviewChannelName.text = "${streams[0].num}. ${streams[0].name}"
                        binding.tvPreviewEpgNow.text = "Programi i sotëm: Transmetim HD"
                        binding.tvPreviewEpgDesc.text = "Udhëzuesi elektronik i plotë EPG me oraret e sakta të emisioneve."
                        // The click always plays index 0, passing its URL, name, number and icon
                        // as the extras PlayerActivity reads by these keys.
                        binding.playerPreviewContainer.setOnClickListener {
                            val intent = Intent(this@EpgActivity, PlayerActivity::class.java)
                            intent.putExtra("stream_url", streams[0].directSource)
                            intent.putExtra("stream_name", streams[0].name)
                            intent.putExtra("channel_num", streams[0].num)
                            intent.putExtra("logo_url", streams[0].streamIcon)
                            startActivity(intent)
                        }
                    }
                }
            } catch (e: Exception) {
                // Network, parsing or UI errors all end here, so the preview stays untouched.
                withContext(Dispatchers.Main) {
                    Toast.makeText(this@EpgActivity, "Gabim gjatë ngarkimit të EPG.", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
