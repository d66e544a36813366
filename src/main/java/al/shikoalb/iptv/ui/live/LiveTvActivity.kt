/*
 * Shows a live TV screen where a category list filters a channel list, and choosing or focusing a
 * channel plays it in a small embedded preview while a short programme guide for it is fetched in
 * the background. Categories and channels arrive together from one background load into
 * allChannels, which every category and search filter starts from. The category held in
 * selectedCategory decides what an empty search shows. Clicking the preview opens the full-screen
 * player after the pre-roll callback from AdManager. A header ad strip cycles through configured
 * ads on a main-thread Handler, started on resume and stopped on pause and destroy, while a
 * separate banner is set up once at creation.
 */
package al.shikoalb.iptv.ui.live

import al.shikoalb.iptv.R
import al.shikoalb.iptv.ads.AdManager
import al.shikoalb.iptv.api.ApiClient
import al.shikoalb.iptv.data.SessionManager
import al.shikoalb.iptv.databinding.ActivityLiveBinding
import al.shikoalb.iptv.databinding.ItemCategoryBinding
import al.shikoalb.iptv.databinding.ItemChannelBinding
import al.shikoalb.iptv.models.Category
import al.shikoalb.iptv.models.CustomHeaderAd
import al.shikoalb.iptv.models.LiveStream
import al.shikoalb.iptv.ui.player.PlayerActivity
import al.shikoalb.iptv.util.DeviceAnalyticsHelper

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import coil.dispose
import coil.load

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Owns one ExoPlayer for the preview from onCreate until onDestroy releases and nulls it. Every
 * call on the player goes through the nullable reference, so calls made after release do nothing.
 */
class LiveTvActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLiveBinding
    private lateinit var session: SessionManager
    private var exoPlayer: ExoPlayer? = null

    private lateinit var categoryAdapter: CategoryAdapter
    private lateinit var channelAdapter: ChannelAdapter

    /**
     * Holds the full list from the last successful load. Until loadData finishes, this is empty,
     * so every filter produces an empty list.
     */
    private var allChannels: List<LiveStream> = emptyList()
    /**
     * Holds the channel last passed to playChannelPreview. The preview click opens this channel
     * full screen, and each guide response is compared against it to drop answers meant for an
     * earlier channel.
     */
    private var currentSelectedChannel: LiveStream? = null
    /**
     * Stays null until a category is clicked or focused; filterChannels treats null the same as
     * the all-channels entry.
     */
    private var selectedCategory: Category? = null

    // State for rotation
    private var headerAdRunnable: Runnable? = null
    /**
     * Created on the main looper the first time rotation starts and reused after that, so
     * removeCallbacks in stopAdRotation reaches the same queue the runnable was posted to.
     */
    private var headerAdRotationHandler: Handler? = null
    private var headerAdsList: List<CustomHeaderAd> = emptyList()
    /**
     * Index into headerAdsList of the ad on screen. It advances modulo the list size, so with
     * three ads it goes 0, 1, 2, 0.
     */
    private var currentHeaderAdIndex = 0
    /**
     * Read by the header click listener at click time, so a click follows whichever ad
     * displayHeaderAd set last, even while the fade is still running.
     */
    private var currentHeaderAdTargetUrl: String? = null
    /**
     * Setup order matters here. The adapters must exist before loadData can submit lists to them,
     * and the preview player must exist before the first channel is previewed when the load
     * completes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLiveBinding.inflate(layoutInflater)
        setContentView(binding.root)

        session = SessionManager(this)
        setupRecyclerViews()
        setupPreviewPlayer()
        setupLiveBanner()
        setupHeaderRotatingAds()
        loadData()

        binding.btnBack.setOnClickListener { finish() }

        // Handle Header Ad clicks
        val headerAdClickListener = View.OnClickListener {
            // Before any header ad has been displayed, the click falls back to a fixed address.
            val url = currentHeaderAdTargetUrl ?: "https://promo.example/"
            // Starting the view intent can throw when no app handles the URI; the exception is
            // swallowed so a click cannot crash the screen.
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: Exception) {
                // Ignore
            }
        }
        binding.layoutHeaderAd.setOnClickListener(headerAdClickListener)
        binding.tvHeaderAdAction.setOnClickListener(headerAdClickListener)

        // Preview Player click to play full screen
        binding.playerPreviewContainer.setOnClickListener {
            currentSelectedChannel?.let { openFullScreenPlayer(it) }
        }

        // Search handler
        binding.etChannelSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Filtering runs after every edit.
            override fun afterTextChanged(s: Editable?) {
                filterChannels(s?.toString() ?: "")
            }
        })
    }

    /**
     * The category callback stores the choice before filtering, because filterChannels and the
     * favorite star both read selectedCategory later.
     */
    private fun setupRecyclerViews() {
        // Categories Adapter
        categoryAdapter = CategoryAdapter { category ->
            selectedCategory = category
            filterChannelsByCategory(category)
        }
        binding.rvCategories.layoutManager = LinearLayoutManager(this)
        binding.rvCategories.adapter = categoryAdapter

        // Channels Adapter
        channelAdapter = ChannelAdapter { channel ->
            playChannelPreview(channel)
        }
        binding.rvChannels.layoutManager = LinearLayoutManager(this)
        binding.rvChannels.adapter = channelAdapter
    }

    private fun setupPreviewPlayer() {
        exoPlayer = ExoPlayer.Builder(this).build()
        binding.playerPreviewView.player = exoPlayer
        
        // Only the buffering state shows the indicator; ready, idle and ended all hide it.
        exoPlayer?.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_BUFFERING) {
                    binding.previewBuffering.visibility = View.VISIBLE
                } else {
                    binding.previewBuffering.visibility = View.GONE
                }
            }
        })
    }

    private fun setupLiveBanner() {
        // With banners disabled, the banner row is hidden and none of the click handlers below are
        // attached.
        val enabled = AdManager.isBannerEnabled(this)
        if (!enabled) {
            binding.layoutLiveAdBanner.visibility = View.GONE
            return
        }

        val config = AdManager.getConfig(this)
        binding.tvLiveAdBadge.text = config.customAdBadge ?: "SPONSOR"
        binding.tvLiveAdTitle.text = config.customAdTitle ?: "ShikoAlb IPTV - Transmetime Premium HD & 4K"
        // The target is read once here, so a config refreshed later in onResume does not change
        // where this banner leads.
        val targetUrl = config.customAdUrl ?: "https://promo.example/"

        val clickAction = View.OnClickListener {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl)))
            } catch (e: Exception) {}
        }
        binding.layoutLiveAdBanner.setOnClickListener(clickAction)
        binding.btnLiveAdAction.setOnClickListener(clickAction)

        // Let AdManager set up the banner content
        AdManager.setupBanner(binding.layoutLiveAdBanner, binding.layoutCustomLiveBannerInner, this)
    }

    private fun loadData() {
        // Both requests run one after the other on the IO dispatcher. If either throws, nothing is
        // submitted and only a toast with the exception message appears.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val service = ApiClient.getService(session.getServerUrl())
                val username = session.getUsername()
                val password = session.getPassword()

                val categories = service.getLiveCategories(username, password)
                val channels = service.getLiveStreams(username, password)

                withContext(Dispatchers.Main) {
                    // State and adapters are touched only on the main thread, and only after both
                    // lists have arrived.
                    allChannels = channels
                    // Two entries head the list: id "0" for all channels and id "fav" for
                    // favorites. Both filter methods recognise these entries by id alone.
                    val activeCategories = mutableListOf<Category>()
                    // Add All option
                    activeCategories.add(Category("0", getString(R.string.all_categories), 0))
                    // Add Favorites category
                    activeCategories.add(Category("fav", "★ " + getString(R.string.favorites), -1))
                    activeCategories.addAll(categories)

                    categoryAdapter.submitList(activeCategories)
                    
                    // An empty channel list submits nothing to the channel adapter and starts no
                    // preview.
                    if (channels.isNotEmpty()) {
                        channelAdapter.submitList(channels)
                        // Play first channel automatically
                        playChannelPreview(channels[0])
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(this@LiveTvActivity, "Gabim gjatë ngarkimit: ${e.localizedMessage}", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Keeps the result of the last category filter, so an empty search in the favorites category
     * can restore it without reading favorites again.
     */
    private var currentFilteredChannels: List<LiveStream> = mutableListOf()

    /**
     * A channel counts as a favorite when either its stream id as a string or its name is in the
     * saved set. For example, with saved ids {"12"}, a channel with streamId 12 matches whatever
     * its name.
     */
    private fun filterChannelsByCategory(category: Category) {
        val filtered = if (category.categoryId == "0") {
            allChannels
        } else if (category.categoryId == "fav") {
            val favs = session.getFavoriteIds()
            allChannels.filter { 
                favs.contains(it.streamId.toString()) || favs.contains(it.name)
            }
        } else {
            allChannels.filter { it.categoryId == category.categoryId }
        }
        currentFilteredChannels = filtered.toMutableList()
        channelAdapter.submitList(filtered)
        // A non-empty result always previews its first entry, so switching categories changes what
        // plays. An empty favorites result only shows a hint toast, and the current preview keeps
        // playing.
        if (filtered.isNotEmpty()) {
            playChannelPreview(filtered[0])
        } else if (category.categoryId == "fav") {
            Toast.makeText(this, "Nuk keni asnjë kanal në të Preferuarat. Klikoni yllin ★ për të shtuar!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * A non-empty query matches the name of every loaded channel case-insensitively, ignoring the
     * selected category; for example, "news" matches "World News HD". Clearing the query restores
     * the category view. Searching never changes what plays.
     */
    private fun filterChannels(query: String) {
        val filtered = if (query.isEmpty()) {
            if (selectedCategory == null || selectedCategory!!.categoryId == "0") {
                allChannels
            } else if (selectedCategory!!.categoryId == "fav") {
                currentFilteredChannels
            } else {
                allChannels.filter { it.categoryId == selectedCategory!!.categoryId }
            }
        } else {
            allChannels.filter { it.name.contains(query, ignoreCase = true) }
        }
        channelAdapter.submitList(filtered)
    }

    /**
     * Each call replaces the player's media item, so only one channel plays at a time. The guide
     * request it starts may finish after later calls, which is why the response checks the
     * selected channel.
     */
    fun playChannelPreview(channel: LiveStream) {
        currentSelectedChannel = channel
        binding.tvPreviewChannelName.text = "${channel.num}. ${channel.name}"
        // The guide lines still hold the previous channel's programme until this one's answer.
        binding.tvPreviewEpgNow.text = ""
        binding.tvPreviewEpgNext.text = ""

        // Load stream URL
        val streamUrl = channel.directSource
        // A channel without a direct source still becomes the selected channel and gets guide
        // lines, but the player keeps whatever it was playing.
        if (!streamUrl.isNullOrEmpty()) {
            val mediaItem = MediaItem.fromUri(Uri.parse(streamUrl))
            exoPlayer?.setMediaItem(mediaItem)
            exoPlayer?.prepare()
            exoPlayer?.playWhenReady = true
        }

        // Fetch Now & Next EPG info
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val service = ApiClient.getService(session.getServerUrl())
                val username = session.getUsername()
                val password = session.getPassword()
                val epgRes = service.getShortEpg(username, password, streamId = channel.streamId)
                val listings = epgRes.epgListings

                withContext(Dispatchers.Main) {
                    // An answer that comes after another channel was chosen is not that channel's.
                    if (currentSelectedChannel != channel) return@withContext
                    // An empty or missing listing shows the no-guide text. Otherwise entry 0 is
                    // shown as the current programme, and entry 1, if present, as the next one.
                    if (listings.isNullOrEmpty()) {
                        binding.tvPreviewEpgNow.text = getString(R.string.no_epg_available)
                        binding.tvPreviewEpgNext.text = ""
                    } else {
                        val now = listings[0]
                        // Titles arrive Base64-encoded and are decoded as UTF-8. A malformed value
                        // falls back to a fixed title for the current entry and to an empty one
                        // for the next.
                        val title = try { String(Base64.decode(now.titleBase64, Base64.DEFAULT)) } catch (_: Exception) { "Emision TV" }
                        binding.tvPreviewEpgNow.text = "Tani: $title"

                        if (listings.size > 1) {
                            val next = listings[1]
                            val nextTitle = try { String(Base64.decode(next.titleBase64, Base64.DEFAULT)) } catch (_: Exception) { "" }
                            binding.tvPreviewEpgNext.text = "Vijon: $nextTitle"
                        } else {
                            binding.tvPreviewEpgNext.text = ""
                        }
                    }
                }
            } catch (e: Exception) {
                // Ignore EPG load error on preview; the guide lines stay cleared
            }
        }
    }

    /**
     * The intent is built and started only inside the pre-roll callback, so the player opens once
     * AdManager hands back control. The channel is passed both as a whole and as separate extras.
     */
    private fun openFullScreenPlayer(channel: LiveStream) {
        AdManager.showPreRoll(this) {
            val intent = Intent(this, PlayerActivity::class.java).apply {
                putExtra("channel", channel)
                putExtra("channel_id", channel.streamId.toString())
                putExtra("stream_url", channel.directSource)
                putExtra("stream_name", channel.name)
                putExtra("channel_num", channel.num)
                putExtra("logo_url", channel.streamIcon)
            }
            startActivity(intent)
        }
    }

    // Category Adapter
    inner class CategoryAdapter(private val onClick: (Category) -> Unit) : RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {
        /**
         * The selected position starts at 0, the all-channels entry, so that row is highlighted
         * before any click.
         */
        private var items: List<Category> = listOf()
        private var selectedPosition = 0

        /**
         * Replaces the whole list and redraws every row; selectedPosition is not reset.
         */
        fun submitList(list: List<Category>) {
            items = list
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val b = ItemCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(b)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val cat = items[position]
            holder.binding.tvCategoryName.text = cat.categoryName
            
            holder.itemView.isSelected = position == selectedPosition

            // Click and focus run the same steps: the previous and new rows are redrawn to move
            // the highlight, then the callback fires. The position is read from the holder at
            // event time, because the bound position can be stale. If the holder has no position,
            // the highlight stays where it was but the callback still runs.
            holder.itemView.setOnClickListener {
                val prev = selectedPosition
                val cur = holder.bindingAdapterPosition
                if (cur != RecyclerView.NO_POSITION) {
                    selectedPosition = cur
                    // The previous row is redrawn only if it still lies inside the current list.
                    if (prev != RecyclerView.NO_POSITION && prev < items.size) notifyItemChanged(prev)
                    notifyItemChanged(selectedPosition)
                }
                onClick(cat)
            }
            // Focus alone selects a category, so moving through the list refilters the channels
            // and restarts the preview at each step.
            holder.itemView.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    val prev = selectedPosition
                    val cur = holder.bindingAdapterPosition
                    if (cur != RecyclerView.NO_POSITION) {
                        selectedPosition = cur
                        if (prev != RecyclerView.NO_POSITION && prev < items.size) notifyItemChanged(prev)
                        notifyItemChanged(selectedPosition)
                    }
                    onClick(cat)
                }
            }
        }

        override fun getItemCount() = items.size

        inner class ViewHolder(val binding: ItemCategoryBinding) : RecyclerView.ViewHolder(binding.root)
    }

    // Channel Adapter
    inner class ChannelAdapter(private val onClick: (LiveStream) -> Unit) : RecyclerView.Adapter<ChannelAdapter.ViewHolder>() {
        private var items: List<LiveStream> = listOf()

        /**
         * Replaces the whole list and redraws every row.
         */
        fun submitList(list: List<LiveStream>) {
            items = list
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val b = ItemChannelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(b)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val ch = items[position]
            holder.binding.tvChannelNum.text = ch.num.toString()
            holder.binding.tvChannelName.text = ch.name

            // A row with no icon first cancels any pending image load, so a request started for
            // the channel this recycled row showed earlier cannot overwrite the fallback image.
            if (!ch.streamIcon.isNullOrEmpty()) {
                holder.binding.ivChannelLogo.load(ch.streamIcon) {
                    crossfade(true)
                    placeholder(R.drawable.ic_tv_retro)
                    error(R.drawable.ic_tv_retro)
                }
            } else {
                holder.binding.ivChannelLogo.dispose()
                holder.binding.ivChannelLogo.setImageResource(R.drawable.ic_tv_retro)
            }

            // The star checks both keys the favorites filter accepts, so it agrees with what the
            // favorites category lists.
            val isFav = session.isFavorite(ch.streamId.toString()) || session.isFavorite(ch.name)
            if (isFav) {
                holder.binding.ivFavStar.setImageResource(R.drawable.ic_star_filled)
                holder.binding.ivFavStar.alpha = 1.0f
            } else {
                holder.binding.ivFavStar.setImageResource(R.drawable.ic_star_outline)
                holder.binding.ivFavStar.alpha = 0.4f
            }

            // Toggling passes only the stream id string to the session. When the favorites
            // category is open, the list is rebuilt at once so an unstarred channel drops out, and
            // that rebuild also restarts the preview with the first remaining favorite.
            holder.binding.ivFavStar.setOnClickListener {
                val addedNow = session.toggleFavorite(ch.streamId.toString())
                notifyItemChanged(position)
                val msg = if (addedNow) "★ ${ch.name} u shtua në të Preferuarat!" else "★ ${ch.name} u hoq nga të Preferuarat!"
                Toast.makeText(this@LiveTvActivity, msg, Toast.LENGTH_SHORT).show()
                selectedCategory?.let {
                    if (it.categoryId == "fav") {
                        filterChannelsByCategory(it)
                    }
                }
            }

            holder.itemView.setOnClickListener { onClick(ch) }
            // A long press acts as a press on the star. Returning true consumes the long press, so
            // no click follows it.
            holder.itemView.setOnLongClickListener {
                holder.binding.ivFavStar.performClick()
                true
            }
            // Focus alone starts a preview, so moving through the list changes the playing channel
            // and fires a guide request at each step.
            holder.itemView.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    onClick(ch)
                }
            }
        }

        override fun getItemCount() = items.size

        inner class ViewHolder(val binding: ItemChannelBinding) : RecyclerView.ViewHolder(binding.root)
    }

    /**
     * Configured rotating ads take priority. Without them, a single ad built from the custom
     * banner fields is shown with no rotation, and if neither exists the header is hidden. The
     * fallback case replaces headerAdsList but leaves currentHeaderAdIndex as it was.
     */
    private fun setupHeaderRotatingAds() {
        val config = AdManager.getConfig(this)
        val ads = config.headerAds
        // Configured rotating ads take priority. Otherwise a single ad is built from the custom
        // banner fields, and with neither the header is hidden. A rotation started from an earlier
        // config would keep cycling the old list, so it stops first.
        stopAdRotation()
        if (!ads.isNullOrEmpty()) {
            headerAdsList = ads
            currentHeaderAdIndex = 0
            displayHeaderAd(headerAdsList[0])
            startAdRotation(config.headerAdInterval)
            binding.layoutHeaderAd.visibility = View.VISIBLE
        } else if (!config.customAdTitle.isNullOrEmpty()) {
            val fallbackAd = CustomHeaderAd(
                0,
                config.customAdTitle ?: "",
                config.customAdUrl ?: "https://promo.example/",
                config.customAdImage,
                config.customAdBadge ?: "SPONSOR"
            )
            headerAdsList = listOf(fallbackAd)
            displayHeaderAd(fallbackAd)
            binding.layoutHeaderAd.visibility = View.VISIBLE
        } else {
            binding.layoutHeaderAd.visibility = View.GONE
        }
    }

    /**
     * Fades the header to 0.15 alpha over 160 ms, swaps the badge and title at the faded point,
     * then fades back to full over 220 ms. The click target changes at once, before the text does.
     */
    private fun displayHeaderAd(ad: CustomHeaderAd) {
        currentHeaderAdTargetUrl = ad.targetUrl
        binding.layoutHeaderAd.animate()
            .alpha(0.15f)
            .setDuration(160)
            .withEndAction {
                // A blank badge falls back to a fixed label.
                binding.tvHeaderAdBadge.text = if (ad.badge.isNotBlank()) ad.badge else "SPONSOR"
                binding.tvHeaderAdTitle.text = ad.title
                binding.tvHeaderAdTitle.isSelected = true
                binding.layoutHeaderAd.animate()
                    .alpha(1.0f)
                    .setDuration(220)
                    .start()
            }
            .start()
    }

    /**
     * Only lists of two or more ads rotate. A non-positive interval becomes 6 seconds, so 0 gives
     * a 6000 ms delay and 10 gives 10000 ms.
     */
    private fun startAdRotation(intervalSeconds: Int = 6) {
        stopAdRotation()
        if (headerAdsList.size <= 1) return
        
        val ms = (if (intervalSeconds > 0) intervalSeconds else 6) * 1000L
        if (headerAdRotationHandler == null) {
            headerAdRotationHandler = Handler(Looper.getMainLooper())
        }
        // The runnable reposts itself after each step, so rotation continues until stopAdRotation
        // removes it. The first change comes one full interval after starting, because the first
        // ad is shown directly. The index is not reset here, so a restart continues from the ad
        // last shown.
        headerAdRunnable = object : Runnable {
            override fun run() {
                if (headerAdsList.isNotEmpty()) {
                    currentHeaderAdIndex = (currentHeaderAdIndex + 1) % headerAdsList.size
                    displayHeaderAd(headerAdsList[currentHeaderAdIndex])
                    headerAdRotationHandler?.postDelayed(this, ms)
                }
            }
        }
        headerAdRotationHandler?.postDelayed(headerAdRunnable!!, ms)
    }

    /**
     * Removes only the current runnable. The handler and the index stay, so a later start reuses
     * them.
     */
    private fun stopAdRotation() {
        headerAdRunnable?.let {
            headerAdRotationHandler?.removeCallbacks(it)
        }
    }

    /**
     * Runs on every return to the screen. The refresh callback rebuilds the header from whatever
     * config arrives, while rotation restarts right away from the config and list already held.
     * The channel rows are redrawn, or the favorites list rebuilt, so stars reflect the current
     * favorites set.
     */
    override fun onResume() {
        super.onResume()
        DeviceAnalyticsHelper.sendHeartbeat(this, "Në TV Live")
        // Refresh ad configuration and re-setup header ads
        AdManager.refreshConfig(this) {
            setupHeaderRotatingAds()
        }
        val config = AdManager.getConfig(this)
        startAdRotation(config.headerAdInterval)

        selectedCategory?.let {
            if (it.categoryId == "fav") {
                filterChannelsByCategory(it)
            } else {
                channelAdapter.notifyDataSetChanged()
            }
        } ?: channelAdapter.notifyDataSetChanged()
    }

    /**
     * Pausing stops both rotation and the preview, so nothing plays or cycles while the screen is
     * hidden. onResume restarts rotation but does not resume playback.
     */
    override fun onPause() {
        super.onPause()
        stopAdRotation()
        exoPlayer?.pause()
    }

    /**
     * The player is released and its reference dropped, so no later call reaches a released
     * instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopAdRotation()
        exoPlayer?.release()
        exoPlayer = null
    }
}
