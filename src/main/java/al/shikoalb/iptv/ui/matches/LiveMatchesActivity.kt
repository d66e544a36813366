/*
 * Fetches the signed-in user's live matches from the server, shows them as cards in a two-column
 * grid with all/live/upcoming filter tabs, and opens PlayerActivity when a card is tapped. The
 * fetch runs on the IO dispatcher and stores the full list in allMatches. applyFilter then derives
 * the visible list from allMatches and currentFilter, so a tab picked during loading still applies
 * once data arrives. A header banner shows ads from AdManager's config and rotates them on a
 * main-looper Handler. Rotation is (re)started in onResume and cancelled in onPause and onDestroy.
 * The ad list, current index and current target URL are shared by setup, display, the rotation
 * runnable and the click listener.
 */
package al.shikoalb.iptv.ui.matches

import al.shikoalb.iptv.R
import al.shikoalb.iptv.ads.AdManager
import al.shikoalb.iptv.api.ApiClient
import al.shikoalb.iptv.data.SessionManager
import al.shikoalb.iptv.databinding.ActivityLiveMatchesBinding
import al.shikoalb.iptv.databinding.ItemLiveMatchBinding
import al.shikoalb.iptv.models.CustomHeaderAd
import al.shikoalb.iptv.models.LiveMatch
import al.shikoalb.iptv.ui.player.PlayerActivity
import al.shikoalb.iptv.util.DeviceAnalyticsHelper

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import coil.dispose
import coil.load

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LiveMatchesActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLiveMatchesBinding
    private lateinit var session: SessionManager
    private lateinit var matchAdapter: MatchAdapter

    /**
     * Full unfiltered result of the last successful fetch. It stays empty until then, so filtering
     * before the load finishes shows the empty label.
     */
    private var allMatches = listOf<LiveMatch>()
    /**
     * Expected to be "all", "live" or "upcoming". Any other value falls through to the else branch
     * of applyFilter and shows every match.
     */
    private var currentFilter = "all"

    // Header Ad Rotation State Variables
    private var headerAdsList: List<CustomHeaderAd> = emptyList()
    /**
     * Position in headerAdsList of the ad on screen. It is reset to 0 on each setup, so rotation
     * restarts from the first ad after every resume.
     */
    private var currentHeaderAdIndex = 0
    private var headerAdRotationHandler: Handler? = null
    private var headerAdRunnable: Runnable? = null
    /**
     * Set as soon as an ad is chosen, before its fade-in ends, so a tap during the fade already
     * opens the new ad's URL.
     */
    private var currentHeaderAdTargetUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLiveMatchesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        session = SessionManager(this)

        setupUI()
        loadMatchesData()
    }

    override fun onResume() {
        super.onResume()
        DeviceAnalyticsHelper.sendHeartbeat(this, "Në Ndeshjet Live")
        // Re-reads the ad config and restarts rotation, which onPause cancelled.
        setupHeaderRotatingAds()
    }

    override fun onPause() {
        super.onPause()
        // Removes the pending rotation callback so ads are not swapped while the screen is in the
        // background.
        stopAdRotation()
    }

    override fun onDestroy() {
        super.onDestroy()
        stopAdRotation()
    }

    private fun setupUI() {
        // Back button
        binding.btnBack.setOnClickListener { finish() }

        // Setup Active Header Ad and Rotating Banners
        setupHeaderRotatingAds()

        // Attach click listener on the rotating header banner
        val headerAdClickListener = View.OnClickListener {
            // Null only while no ad has been displayed. If no app can handle the URL,
            // startActivity throws and the exception is swallowed so the tap does nothing.
            val targetUrl = currentHeaderAdTargetUrl ?: "https://sponsor.example/"
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl)))
            } catch (e: Exception) {
                // Ignore
            }
        }
        // The banner and its action label share one listener, so both open the same URL.
        binding.layoutHeaderAd.setOnClickListener(headerAdClickListener)
        binding.tvHeaderAdAction.setOnClickListener(headerAdClickListener)

        // Adapter setup
        matchAdapter = MatchAdapter { match ->
            playMatch(match)
        }
        // Two-column grid of match cards
        binding.rvMatches.layoutManager = GridLayoutManager(this, 2)
        binding.rvMatches.adapter = matchAdapter

        // Dynamic tab filter clicks
        binding.btnFilterAll.setOnClickListener {
            applyFilter("all")
        }
        binding.btnFilterLive.setOnClickListener {
            applyFilter("live")
        }
        binding.btnFilterUpcoming.setOnClickListener {
            applyFilter("upcoming")
        }
    }

    /**
     * Restyles all three tabs so only the chosen one looks active. It then filters by
     * case-insensitive status: a match with status "LIVE" shows under "live", while any other
     * status appears only under "all".
     */
    private fun applyFilter(filter: String) {
        currentFilter = filter

        // Update tab styles
        binding.btnFilterAll.setBackgroundResource(if (filter == "all") R.drawable.bg_filter_active else R.drawable.bg_filter_inactive)
        binding.btnFilterAll.setTextColor(if (filter == "all") Color.WHITE else Color.parseColor("#94a3b8"))

        binding.btnFilterLive.setBackgroundResource(if (filter == "live") R.drawable.bg_filter_active else R.drawable.bg_filter_inactive)
        binding.btnFilterLive.setTextColor(if (filter == "live") Color.WHITE else Color.parseColor("#94a3b8"))

        binding.btnFilterUpcoming.setBackgroundResource(if (filter == "upcoming") R.drawable.bg_filter_active else R.drawable.bg_filter_inactive)
        binding.btnFilterUpcoming.setTextColor(if (filter == "upcoming") Color.WHITE else Color.parseColor("#94a3b8"))

        val filteredList = when (filter) {
            "live" -> allMatches.filter { it.status.equals("live", ignoreCase = true) }
            "upcoming" -> allMatches.filter { it.status.equals("upcoming", ignoreCase = true) }
            else -> allMatches
        }

        matchAdapter.submitList(filteredList)
        // The empty label also appears when the fetch returned no matches at all.
        binding.tvEmpty.visibility = if (filteredList.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun loadMatchesData() {
        binding.pbLoading.visibility = View.VISIBLE
        // lifecycleScope cancels this coroutine if the activity is destroyed before the request
        // returns.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val api = ApiClient.getService(session.serverUrl)
                val matches = api.getLiveMatches(session.username, session.password)
                
                // View and list updates must happen on the main thread, so results are handed back
                // there.
                withContext(Dispatchers.Main) {
                    binding.pbLoading.visibility = View.GONE
                    allMatches = matches
                    applyFilter(currentFilter) // apply stored filter
                }
            } catch (e: Exception) {
                // On failure allMatches keeps its previous value and the list is left untouched;
                // only the spinner is hidden and a toast shown.
                withContext(Dispatchers.Main) {
                    binding.pbLoading.visibility = View.GONE
                    Toast.makeText(this@LiveMatchesActivity, "Gabim në ngarkimin e ndeshjeve: ${e.localizedMessage}", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Prefers the configured list of header ads. It falls back to one ad built from the single
     * custom-ad fields, and hides the banner when neither is set.
     */
    private fun setupHeaderRotatingAds() {
        val config = AdManager.getConfig(this)
        val loadedHeaderAds = config.headerAds
        if (!loadedHeaderAds.isNullOrEmpty()) {
            headerAdsList = loadedHeaderAds
            currentHeaderAdIndex = 0
            displayHeaderAd(headerAdsList[currentHeaderAdIndex])
            // headerAdInterval is in seconds; startAdRotation converts it to milliseconds.
            startAdRotation(config.headerAdInterval)
            binding.layoutHeaderAd.visibility = View.VISIBLE
        } else {
            // Fallback to single header ad
            val title = config.customAdTitle
            if (!title.isNullOrEmpty()) {
                // A single fallback ad is shown without starting rotation, since there is nothing
                // to rotate to.
                val fallbackAd = CustomHeaderAd(
                    id = 0,
                    title = config.customAdTitle ?: "",
                    targetUrl = config.customAdUrl ?: "https://sponsor.example/",
                    imageUrl = config.customAdImage,
                    badge = config.customAdBadge ?: "SPONSOR"
                )
                headerAdsList = listOf(fallbackAd)
                displayHeaderAd(fallbackAd)
                binding.layoutHeaderAd.visibility = View.VISIBLE
            } else {
                binding.layoutHeaderAd.visibility = View.GONE
            }
        }
    }

    /**
     * Fades the banner to 0.15 alpha over 160 ms, swaps the labels in the end action, then fades
     * back to full alpha over 220 ms, so each change takes about 380 ms.
     */
    private fun displayHeaderAd(ad: CustomHeaderAd) {
        currentHeaderAdTargetUrl = ad.targetUrl
        
        // Fade out, swap the labels, then fade back in
        binding.layoutHeaderAd.animate().alpha(0.15f).setDuration(160).withEndAction {
            // Update labels
            binding.tvHeaderAdBadge.text = if (!ad.badge.isBlank()) ad.badge else "SPONSOR"
            binding.tvHeaderAdTitle.text = ad.title
            binding.tvHeaderAdTitle.isSelected = true // Marquee scrolling effect

            binding.layoutHeaderAd.animate().alpha(1f).setDuration(220).start()
        }.start()
    }

    /**
     * Cancels any earlier chain first, so repeated calls, such as on each resume, never leave two
     * runnables posting.
     */
    private fun startAdRotation(intervalSeconds: Int = 6) {
        stopAdRotation()
        // With zero or one ad the method returns after stopping, so no callback is posted.
        if (headerAdsList.size <= 1) return

        // Non-positive intervals fall back to 6 seconds. For example, 0 gives 6000 ms and 10 gives
        // 10000 ms.
        val intervalMs = (if (intervalSeconds > 0) intervalSeconds else 6) * 1000L
        // The existing handler is reused so stopAdRotation removes the runnable from the same
        // handler it was posted to.
        headerAdRotationHandler = headerAdRotationHandler ?: Handler(Looper.getMainLooper())
        
        headerAdRunnable = object : Runnable {
            override fun run() {
                if (headerAdsList.isNotEmpty()) {
                    // The index wraps at the end of the list: with 3 ads, index 2 becomes (2 + 1)
                    // % 3 = 0.
                    currentHeaderAdIndex = (currentHeaderAdIndex + 1) % headerAdsList.size
                    val nextAd = headerAdsList[currentHeaderAdIndex]
                    displayHeaderAd(nextAd)
                    // Each run reposts itself, so rotation continues until stopAdRotation removes
                    // the runnable.
                    headerAdRotationHandler?.postDelayed(this, intervalMs)
                }
            }
        }
        // The first swap waits one full interval, because setup has already displayed the first
        // ad.
        headerAdRotationHandler?.postDelayed(headerAdRunnable!!, intervalMs)
    }

    private fun stopAdRotation() {
        // Only the pending callback is removed; the handler, the list and the index are kept.
        headerAdRunnable?.let {
            headerAdRotationHandler?.removeCallbacks(it)
        }
    }

    /**
     * Passes the stream to PlayerActivity through string extras. The name reads "league • teamA vs
     * teamB", and the logo falls back to posterUrl only when teamALogo is null.
     */
    private fun playMatch(match: LiveMatch) {
        val headerTitle = "${match.teamA} vs ${match.teamB}"
        
        // Redirect the match stream to the inbuilt custom player
        val intent = Intent(this, PlayerActivity::class.java).apply {
            putExtra("stream_url", match.streamUrl)
            putExtra("stream_name", "${match.league} • $headerTitle")
            putExtra("logo_url", match.teamALogo ?: match.posterUrl)
        }
        startActivity(intent)
    }

    /**
     * Sports-match score-card Adapter.
     */
    inner class MatchAdapter(private val onClick: (LiveMatch) -> Unit) : RecyclerView.Adapter<MatchAdapter.ViewHolder>() {
        /**
         * Holds the currently filtered list, replaced wholesale by submitList.
         */
        private var items = listOf<LiveMatch>()

        fun submitList(list: List<LiveMatch>) {
            items = list
            // Rebinds every row, since no per-item diff is computed.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val b = ItemLiveMatchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(b)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            holder.binding.tvMatchLeague.text = item.league
            holder.binding.tvTeamA.text = item.teamA
            holder.binding.tvTeamB.text = item.teamB
            holder.binding.tvMatchTime.text = item.matchTime
            holder.binding.tvChannelName.text = item.channelName

            // The status label matches case-insensitively; any status other than live or upcoming
            // gets the third label and gray background.
            if (item.status.equals("live", ignoreCase = true)) {
                holder.binding.tvMatchStatus.text = "🔴 LIVE"
                holder.binding.tvMatchStatus.setBackgroundColor(Color.parseColor("#ef4444"))
            } else if (item.status.equals("upcoming", ignoreCase = true)) {
                holder.binding.tvMatchStatus.text = "🕒 SË SHPEJTI"
                holder.binding.tvMatchStatus.setBackgroundColor(Color.parseColor("#3b82f6"))
            } else {
                holder.binding.tvMatchStatus.text = "PËRFUNDOI"
                holder.binding.tvMatchStatus.setBackgroundColor(Color.parseColor("#475569"))
            }

            // Load logos for each team
            if (!item.teamALogo.isNullOrEmpty()) {
                // The same drawable serves as placeholder and error image, so a failed load looks
                // like a missing logo.
                holder.binding.ivTeamA.load(item.teamALogo) {
                    crossfade(true)
                    placeholder(R.drawable.ic_sports_match)
                    error(R.drawable.ic_sports_match)
                }
            } else {
                // Ends the earlier request and resets the image explicitly so a recycled row does
                // not keep, or get back, the previous match's logo.
                holder.binding.ivTeamA.dispose()
                holder.binding.ivTeamA.setImageResource(R.drawable.ic_sports_match)
            }

            if (!item.teamBLogo.isNullOrEmpty()) {
                holder.binding.ivTeamB.load(item.teamBLogo) {
                    crossfade(true)
                    placeholder(R.drawable.ic_sports_match)
                    error(R.drawable.ic_sports_match)
                }
            } else {
                holder.binding.ivTeamB.dispose()
                holder.binding.ivTeamB.setImageResource(R.drawable.ic_sports_match)
            }

            // Tapping the card or its watch button both call the same callback, which the activity
            // wires to playMatch.
            holder.itemView.setOnClickListener { onClick(item) }
            holder.binding.tvWatchRewardedBtn.setOnClickListener { onClick(item) }
        }

        override fun getItemCount(): Int = items.size

        inner class ViewHolder(val binding: ItemLiveMatchBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
