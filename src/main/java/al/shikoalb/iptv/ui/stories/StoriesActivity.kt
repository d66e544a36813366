/*
 * Shows a five-column grid of folk stories fetched from the server and filters it as the user
 * types. Above the grid it shows header ads from AdManager's config. A full list rotates on a
 * main-thread Handler, or a single legacy ad is built from older config fields. Tapping a story
 * opens PlayerActivity with its stream. The fetched list is kept in allStories, so the search box
 * always filters the full set rather than the last filtered result. The rotation is started in
 * onResume and stopped in onPause and onDestroy.
 */
package al.shikoalb.iptv.ui.stories

import al.shikoalb.iptv.R
import al.shikoalb.iptv.ads.AdManager
import al.shikoalb.iptv.api.ApiClient
import al.shikoalb.iptv.data.SessionManager
import al.shikoalb.iptv.databinding.ActivityStoriesBinding
import al.shikoalb.iptv.databinding.ItemFolkStoryBinding
import al.shikoalb.iptv.models.CustomHeaderAd
import al.shikoalb.iptv.models.FolkStory
import al.shikoalb.iptv.ui.player.PlayerActivity
import al.shikoalb.iptv.util.DeviceAnalyticsHelper
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.dispose
import coil.load
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StoriesActivity : AppCompatActivity() {

    private lateinit var binding: ActivityStoriesBinding
    private lateinit var session: SessionManager
    private lateinit var storyAdapter: StoryAdapter
    /**
     * Full unfiltered result of the last successful fetch. It stays empty until the load finishes
     * or if the load fails, so searching before then shows nothing.
     */
    private var allStories = listOf<FolkStory>()

    private var headerAdsList: List<CustomHeaderAd> = emptyList()
    private var currentHeaderAdIndex = 0
    /**
     * Created lazily on the main looper and reused across restarts, so only the runnable needs
     * removing to stop rotation.
     */
    private var headerAdRotationHandler: android.os.Handler? = null
    /**
     * Kept so stopAdRotation can remove exactly this callback, including the copy the runnable
     * re-posts for itself.
     */
    private var headerAdRunnable: Runnable? = null
    /**
     * Read at click time, so a tap opens whichever ad is currently shown. It is set before the
     * fade finishes, so a tap during the fade opens the incoming ad.
     */
    private var currentHeaderAdTargetUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStoriesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        session = SessionManager(this)
        setupUI()
        loadStoriesData()
    }

    override fun onResume() {
        super.onResume()
        DeviceAnalyticsHelper.sendHeartbeat(this, "Në Tregime Popullore")
        // Re-reads the ad config on every resume and restarts rotation that onPause stopped, so
        // config changes made while paused are picked up.
        setupHeaderRotatingAds()
    }

    override fun onPause() {
        super.onPause()
        stopAdRotation()
    }

    override fun onDestroy() {
        super.onDestroy()
        stopAdRotation()
    }

    private fun setupUI() {
        binding.btnBack.setOnClickListener { finish() }

        setupHeaderRotatingAds()

        val headerAdClickListener = View.OnClickListener {
            // With no ad shown yet, a fixed fallback target is used. Any exception from
            // startActivity is swallowed, for example when no app can handle the URI.
            val targetUrl = currentHeaderAdTargetUrl ?: "https://sponsor.example/app/"
            try {
                val intent = Intent(Intent.ACTION_VIEW, android.net.Uri.parse(targetUrl))
                startActivity(intent)
            } catch (e: Exception) {
                // Ignore errors
            }
        }
        // Both the whole banner and its action label open the same target.
        binding.layoutHeaderAd.setOnClickListener(headerAdClickListener)
        binding.tvHeaderAdAction.setOnClickListener(headerAdClickListener)

        // Adapter setup
        storyAdapter = StoryAdapter { story ->
            playStory(story)
        }
        binding.rvStories.layoutManager = GridLayoutManager(this, 5)
        binding.rvStories.adapter = storyAdapter

        // Filter stories by title, narrator or category
        binding.etStorySearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Trimmed, so a query of only spaces counts as empty and restores the full list.
                val query = s?.toString()?.trim() ?: ""
                val filtered = if (query.isEmpty()) {
                    allStories
                } else {
                    // Case-insensitive substring match on any of three fields. For example, "ana"
                    // matches a narrator named "Ana" or a title containing "Banane".
                    allStories.filter {
                        it.title.contains(query, ignoreCase = true) ||
                        it.narrator.contains(query, ignoreCase = true) ||
                        it.categoryName.contains(query, ignoreCase = true)
                    }
                }
                storyAdapter.submitList(filtered)
                binding.tvEmpty.visibility = if (filtered.isEmpty()) View.VISIBLE else View.GONE
            }
        })
    }

    private fun loadStoriesData() {
        binding.pbLoading.visibility = View.VISIBLE
        // The network call runs on IO, and every view change is switched back to Main, because
        // views may only be touched on the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val service = ApiClient.getService(session.serverUrl)
                val stories = service.getFolkStories(session.username, session.password)

                withContext(Dispatchers.Main) {
                    binding.pbLoading.visibility = View.GONE
                    // Stored before submitting so later search edits filter this new list.
                    allStories = stories
                    storyAdapter.submitList(stories)
                    binding.tvEmpty.visibility = if (stories.isEmpty()) View.VISIBLE else View.GONE
                }
            } catch (e: Exception) {
                // On failure the spinner is hidden and a toast shows the exception message. The
                // previous list and empty-state view stay as they were.
                withContext(Dispatchers.Main) {
                    binding.pbLoading.visibility = View.GONE
                    android.widget.Toast.makeText(this@StoriesActivity, "Gabim gjatë ngarkimit të tregimeve: ${e.localizedMessage}", android.widget.Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun setupHeaderRotatingAds() {
        val config = AdManager.getConfig(this)
        val dynamicAds = config.headerAds

        // Precedence: a non-empty headerAds list wins. Otherwise a non-empty customAdTitle yields
        // one legacy ad, and otherwise the banner is hidden.
        if (!dynamicAds.isNullOrEmpty()) {
            headerAdsList = dynamicAds
            currentHeaderAdIndex = 0
            displayHeaderAd(headerAdsList[0])
            startAdRotation(config.headerAdInterval)
            binding.layoutHeaderAd.visibility = View.VISIBLE
        } else if (!config.customAdTitle.isNullOrEmpty()) {
            // The legacy fields are wrapped into one CustomHeaderAd with id 0. A missing URL or
            // badge falls back to defaults, and no rotation is started for a single ad.
            val legacyAd = CustomHeaderAd(
                0,
                config.customAdTitle ?: "",
                config.customAdUrl ?: "https://sponsor.example/app/",
                config.customAdImage,
                config.customAdBadge ?: "SPONSOR"
            )
            headerAdsList = listOf(legacyAd)
            displayHeaderAd(legacyAd)
            binding.layoutHeaderAd.visibility = View.VISIBLE
        } else {
            binding.layoutHeaderAd.visibility = View.GONE
        }
    }

    private fun displayHeaderAd(ad: CustomHeaderAd) {
        currentHeaderAdTargetUrl = ad.targetUrl
        // Fades to 15% opacity over 160 ms, swaps badge and title in the end action so the change
        // happens while dim, then fades back in over 220 ms.
        binding.layoutHeaderAd.animate()
            .alpha(0.15f)
            .setDuration(160)
            .withEndAction {
                // A blank badge is shown as "SPONSOR" rather than left empty.
                binding.tvHeaderAdBadge.text = ad.badge.takeIf { it.isNotBlank() } ?: "SPONSOR"
                binding.tvHeaderAdTitle.text = ad.title
                binding.tvHeaderAdTitle.isSelected = true
                binding.layoutHeaderAd.animate()
                    .alpha(1f)
                    .setDuration(220)
                    .start()
            }
            .start()
    }

    private fun startAdRotation(intervalSeconds: Int = 6) {
        // Removes any earlier callback first so repeated calls never leave two loops posting.
        stopAdRotation()
        // With zero or one ad there is nothing to cycle, so no callback is posted.
        if (headerAdsList.size <= 1) return

        // Non-positive intervals fall back to 6 seconds. For example, 0 becomes 6000 ms and 10
        // becomes 10000 ms.
        val finalInterval = if (intervalSeconds > 0) intervalSeconds else 6

        if (headerAdRotationHandler == null) {
            headerAdRotationHandler = android.os.Handler(android.os.Looper.getMainLooper())
        }

        headerAdRunnable = object : Runnable {
            override fun run() {
                if (headerAdsList.isNotEmpty()) {
                    // Wraps around. With 3 ads, index 2 advances to (2+1)%3 = 0.
                    currentHeaderAdIndex = (currentHeaderAdIndex + 1) % headerAdsList.size
                    displayHeaderAd(headerAdsList[currentHeaderAdIndex])
                    // The runnable re-posts itself, so rotation continues until removeCallbacks
                    // runs.
                    headerAdRotationHandler?.postDelayed(this, finalInterval * 1000L)
                }
            }
        }
        // The first switch happens one interval after the first ad is shown, not immediately.
        headerAdRotationHandler?.postDelayed(headerAdRunnable!!, finalInterval * 1000L)
    }

    private fun stopAdRotation() {
        headerAdRunnable?.let { headerAdRotationHandler?.removeCallbacks(it) }
    }

    private fun playStory(story: FolkStory) {
        // Passes the stream URL, title and poster under string keys that PlayerActivity is
        // expected to read.
        val intent = Intent(this, PlayerActivity::class.java).apply {
            putExtra("stream_url", story.streamUrl)
            putExtra("stream_name", story.title)
            putExtra("logo_url", story.posterUrl)
        }
        startActivity(intent)
    }

    inner class StoryAdapter(private val onClick: (FolkStory) -> Unit) :
        RecyclerView.Adapter<StoryAdapter.ViewHolder>() {

        private var items = listOf<FolkStory>()

        /**
         * Replaces the whole list and redraws every row, with no item diffing.
         */
        fun submitList(list: List<FolkStory>) {
            items = list
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val b = ItemFolkStoryBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ViewHolder(b)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            holder.binding.tvStoryTitle.text = item.title
            holder.binding.tvStoryNarrator.text = item.narrator
            holder.binding.tvStoryCategory.text = item.categoryName
            // Minutes are shown with a suffix. For example, durationMins 12 becomes "12 Min".
            holder.binding.tvStoryDuration.text = "${item.durationMins} Min"

            if (!item.posterUrl.isNullOrEmpty()) {
                holder.binding.ivStoryPoster.load(item.posterUrl) {
                    crossfade(true)
                    // The same placeholder is used while loading and when the load fails.
                    placeholder(R.drawable.bg_poster_placeholder)
                    error(R.drawable.bg_poster_placeholder)
                }
            } else {
                // Cancels any Coil request still pending from this recycled view's previous item,
                // so an old poster can't land over the placeholder.
                holder.binding.ivStoryPoster.dispose()
                holder.binding.ivStoryPoster.setImageResource(R.drawable.bg_poster_placeholder)
            }

            // Captures this row's item, and is rebound each time the holder is reused, so a tap
            // reports the currently shown story.
            holder.itemView.setOnClickListener {
                onClick(item)
            }
        }

        override fun getItemCount(): Int = items.size

        inner class ViewHolder(val binding: ItemFolkStoryBinding) :
            RecyclerView.ViewHolder(binding.root)
    }
}
