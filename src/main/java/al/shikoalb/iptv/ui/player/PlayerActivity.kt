/*
 * Plays a single live stream URL from the launching intent in a full-screen ExoPlayer, with an
 * on-screen display (OSD) that shows channel details and a favorite toggle, and a pause ad.
 * onCreate reads the extras, builds the UI and creates the player before it starts playback, and
 * the player listener then switches the buffering, error and OSD views. The flags
 * isUserExplicitlyPaused (set only by remote keys) and isExiting (set by back handling and
 * lifecycle callbacks) decide in onIsPlayingChanged whether the pause ad appears. A single Handler
 * runnable hides the OSD 5 seconds after it was last rescheduled, and onDestroy cancels it and
 * releases the player.
 */
package al.shikoalb.iptv.ui.player

import al.shikoalb.iptv.R
import al.shikoalb.iptv.ads.AdManager
import al.shikoalb.iptv.data.SessionManager
import al.shikoalb.iptv.databinding.ActivityPlayerBinding
import al.shikoalb.iptv.util.DeviceAnalyticsHelper
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import coil.load

class PlayerActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPlayerBinding
    /**
     * Nullable so onDestroy can release and clear it; every use goes through ?., so calls made
     * after release do nothing.
     */
    private var exoPlayer: ExoPlayer? = null
    private val osdHandler = Handler(Looper.getMainLooper())
    /**
     * Mirrors the OSD layouts' visibility so toggleOsd knows whether to hide or show.
     */
    private var isOsdVisible = true

    private var streamUrl: String = ""
    private var streamName: String = ""
    private var channelNum: Int = 1

    // State used to decide when the pause ad may be shown
    private var isExiting: Boolean = false
    private var isUserExplicitlyPaused: Boolean = false

    private var channelId: String = ""
    private var logoUrl: String? = null
    private lateinit var session: SessionManager

    /**
     * Kept as one instance so removeCallbacks can cancel the pending hide by identity.
     */
    private val hideOsdRunnable = Runnable {
        hideOsd()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Register modern OnBackPressedDispatcher
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Set before finish() so the pause that onPause triggers during teardown cannot
                // bring up the pause ad.
                isExiting = true
                hidePauseAd()
                finish()
            }
        })

        session = SessionManager(this)
        hideSystemUI()

        // Extract extras
        streamUrl = intent.getStringExtra("stream_url") ?: ""
        streamName = intent.getStringExtra("stream_name") ?: "Kanal TV"
        channelNum = intent.getIntExtra("channel_num", 1)
        val numericId = intent.getIntExtra("channel_id", 0)
        val strId = intent.getStringExtra("channel_id")
        // A string id wins; if the id was sent as an Int, getStringExtra yields null and the
        // number is used, e.g. 42 becomes "42". With neither, the stream name is the favorites
        // key, e.g. "Kanal TV".
        channelId = strId ?: if (numericId > 0) numericId.toString() else streamName
        logoUrl = intent.getStringExtra("logo_url")

        setupUI()
        // Must run before playStream, which reaches the player only through exoPlayer?. and would
        // otherwise silently skip playback.
        setupPlayer()
        AdManager.refreshConfig(this)
        DeviceAnalyticsHelper.sendHeartbeat(this, "Duke parë: $streamName")
        playStream(streamUrl)
    }

    private fun setupUI() {
        binding.tvOsdChannelNum.text = channelNum.toString()
        binding.tvOsdChannelName.text = streamName
        binding.tvOsdProgramTitle.text = "Transmetim i Drejtpërdrejtë HD"
        binding.tvTopChannelTitle.text = streamName

        // Close / Back player button
        binding.btnPlayerBack.setOnClickListener {
            isExiting = true
            hidePauseAd()
            finish()
        }

        // Load Logo into the OSD icon using Coil
        if (!logoUrl.isNullOrEmpty()) {
            binding.ivOsdLogo.load(logoUrl) {
                placeholder(R.drawable.ic_tv_retro)
                error(R.drawable.ic_tv_retro)
            }
        }

        binding.btnPlayerRetry.setOnClickListener {
            binding.playerErrorLayout.visibility = View.GONE
            playStream(streamUrl)
        }

        // Favorite button setup
        updateFavoriteUI()
        binding.btnFavorite.setOnClickListener {
            // toggleFavorite returns the new state, which picks the toast text; the UI is reread
            // from the session afterwards.
            val isNowFav = session.toggleFavorite(channelId)
            updateFavoriteUI()
            val message = if (isNowFav) "★ $streamName u shtua në të Preferuarat!" else "★ $streamName u hoq nga të Preferuarat!"
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            // Restarts the 5-second timer so the OSD stays up after this interaction.
            scheduleHideOsd()
        }

        // Toggle OSD on taps
        binding.root.setOnClickListener {
            toggleOsd()
        }
    }

    private fun updateFavoriteUI() {
        if (session.isFavorite(channelId)) {
            binding.ivFavIcon.setImageResource(R.drawable.ic_star_filled)
            binding.tvFavText.text = "E Preferuar ★"
        } else {
            binding.ivFavIcon.setImageResource(R.drawable.ic_star_outline)
            binding.tvFavText.text = "Shto në të Preferuarat"
        }
    }

    private fun setupPlayer() {
        exoPlayer = ExoPlayer.Builder(this).build()
        binding.exoplayerView.player = exoPlayer

        exoPlayer?.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {
                    Player.STATE_IDLE -> {
                        binding.playerBuffering.visibility = View.GONE
                    }
                    Player.STATE_BUFFERING -> {
                        binding.playerBuffering.visibility = View.VISIBLE
                        binding.playerErrorLayout.visibility = View.GONE
                        // A stall or reload hides any pause ad, since the player is no longer in a
                        // user pause.
                        hidePauseAd()
                    }
                    Player.STATE_READY -> {
                        binding.playerBuffering.visibility = View.GONE
                        binding.playerErrorLayout.visibility = View.GONE
                        // Each time playback becomes ready the OSD gets a fresh 5-second hide
                        // timer.
                        scheduleHideOsd()
                    }
                    Player.STATE_ENDED -> {
                        binding.playerBuffering.visibility = View.GONE
                    }
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                // Not playing while READY means paused rather than buffering, ended or idle; only
                // then, and only for a user pause outside exit, is the ad shown. Every other
                // change, including resuming, hides it.
                if (!isPlaying && exoPlayer?.playbackState == Player.STATE_READY) {
                    // Only show ad if user explicitly paused and we are not exiting
                    if (isUserExplicitlyPaused && !isExiting) {
                        showPauseAd()
                        return
                    }
                }
                hidePauseAd()
            }

            override fun onPlayerError(error: PlaybackException) {
                binding.playerBuffering.visibility = View.GONE
                binding.playerErrorLayout.visibility = View.VISIBLE
                // The error code name is appended on a second line after the localized message.
                binding.tvPlayerErrorMsg.text = getString(R.string.player_error_playback) + "\n(" + error.errorCodeName + ")"
            }
        })
    }

    private fun showPauseAd() {
        // Rechecks state because the activity may already be finishing or destroyed when the
        // callback arrives.
        if (isExiting || isFinishing || isDestroyed || !isUserExplicitlyPaused) {
            hidePauseAd()
            return
        }
        // When pause ads are disabled the layout is hidden and no config is read.
        if (!AdManager.isPauseEnabled(this)) {
            binding.layoutPauseAd.visibility = View.GONE
            return
        }

        val cfg = AdManager.getConfig(this)
        // Null config fields fall back to fixed texts.
        binding.tvPauseBadge.text = cfg.customAdBadge ?: "PAUZË"
        binding.tvPauseAdTitle.text = cfg.customAdTitle ?: "ShikoAlb IPTV - Eksperienca Premium"

        // If no image URL is set, the view keeps its previous image.
        if (!cfg.customAdImage.isNullOrEmpty()) {
            binding.ivPauseAdImage.load(cfg.customAdImage) {
                placeholder(R.drawable.bg_tile_live)
                error(R.drawable.bg_tile_live)
            }
        }

        val adUrl = cfg.customAdUrl ?: "https://promo.example/"
        // The click listener is replaced on each show so it uses the current URL; a failed launch,
        // such as no app able to open the link, is ignored.
        binding.btnPauseAdAction.setOnClickListener {
            try {
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(adUrl))
                startActivity(browserIntent)
            } catch (ex: Exception) {}
        }
        binding.layoutPauseAd.visibility = View.VISIBLE
    }

    private fun hidePauseAd() {
        binding.layoutPauseAd.visibility = View.GONE
    }

    private fun playStream(url: String) {
        // An empty URL leaves the player and buffering indicator untouched.
        if (url.isEmpty()) return
        binding.playerBuffering.visibility = View.VISIBLE

        val mediaItem = MediaItem.fromUri(Uri.parse(url))
        exoPlayer?.setMediaItem(mediaItem)
        exoPlayer?.prepare()
        exoPlayer?.playWhenReady = true
        // Showing the OSD also restarts its hide timer, so it disappears 5 seconds after playback
        // is requested unless rescheduled.
        showOsd()
    }

    private fun showOsd() {
        binding.layoutOsd.visibility = View.VISIBLE
        binding.layoutTopBar.visibility = View.VISIBLE
        isOsdVisible = true
        scheduleHideOsd()
    }

    private fun hideOsd() {
        binding.layoutOsd.visibility = View.GONE
        binding.layoutTopBar.visibility = View.GONE
        isOsdVisible = false
    }

    private fun toggleOsd() {
        if (isOsdVisible) {
            hideOsd()
        } else {
            showOsd()
        }
    }

    private fun scheduleHideOsd() {
        // Removing first keeps at most one pending hide; every call pushes the deadline to 5000 ms
        // from now.
        osdHandler.removeCallbacks(hideOsdRunnable)
        osdHandler.postDelayed(hideOsdRunnable, 5000)
    }

    private fun hideSystemUI() {
        // Legacy flags hide status and navigation bars; sticky immersive lets a swipe reveal them
        // temporarily without leaving fullscreen.
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                )
    }

    /**
     * Handled keys return true so the system does not also act on them; others fall through to the
     * default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                toggleOsd()
                return true
            }
            // Channel keys only show a toast; no other channel is loaded.
            KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_CHANNEL_UP -> {
                Toast.makeText(this, "Kanali Tjetër (Zapping)", Toast.LENGTH_SHORT).show()
                return true
            }
            KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_CHANNEL_DOWN -> {
                Toast.makeText(this, "Kanali i Mëparshëm (Zapping)", Toast.LENGTH_SHORT).show()
                return true
            }
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                // The pause key only pauses; the play/pause key toggles.
                if (exoPlayer?.isPlaying == true || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                    // Set before pause() so the resulting onIsPlayingChanged sees a user pause and
                    // can show the ad.
                    isUserExplicitlyPaused = true
                    exoPlayer?.pause()
                } else {
                    // Cleared so a later pause not caused by the user, such as from onPause, shows
                    // no ad.
                    isUserExplicitlyPaused = false
                    hidePauseAd()
                    exoPlayer?.play()
                }
                return true
            }
            KeyEvent.KEYCODE_MEDIA_PLAY -> {
                isUserExplicitlyPaused = false
                hidePauseAd()
                exoPlayer?.play()
                return true
            }
            KeyEvent.KEYCODE_BACK -> {
                // Mirrors the back callback so remotes delivering KEYCODE_BACK here exit the same
                // way.
                isExiting = true
                hidePauseAd()
                finish()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // Returning to the activity re-allows the pause ad that onPause blocked.
        isExiting = false

        AdManager.refreshConfig(this)
    }

    override fun onPause() {
        super.onPause()
        // Set before pausing the player so the pause it causes is treated as exiting and shows no
        // ad.
        isExiting = true
        hidePauseAd()
        exoPlayer?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        isExiting = true
        hidePauseAd()
        // Stops a pending hide from touching views after destruction.
        osdHandler.removeCallbacks(hideOsdRunnable)
        exoPlayer?.release()
        // Cleared so any later exoPlayer?. call is a no-op instead of using a released player.
        exoPlayer = null
    }
}
