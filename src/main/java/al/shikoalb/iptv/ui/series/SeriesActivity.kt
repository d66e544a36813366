/*
 * Shows a browsable grid of series with a category list beside it, and opens a chooser of episodes
 * when a series is tapped. Both lists are fetched once in the background when the screen is
 * created, and then handed to two in-activity adapters on the main thread. The full series list is
 * kept so that a category tap can filter it locally without another request. Picking an episode
 * runs a pre-roll ad and then starts the player with the episode's display name and the series
 * cover.
 */
package al.shikoalb.iptv.ui.series

import al.shikoalb.iptv.R
import al.shikoalb.iptv.ads.AdManager
import al.shikoalb.iptv.api.ApiClient
import al.shikoalb.iptv.data.SessionManager
import al.shikoalb.iptv.databinding.ActivityMoviesBinding
import al.shikoalb.iptv.databinding.ItemCategoryBinding
import al.shikoalb.iptv.databinding.ItemMovieBinding
import al.shikoalb.iptv.models.Category
import al.shikoalb.iptv.models.SeriesItem
import al.shikoalb.iptv.ui.player.PlayerActivity
import al.shikoalb.iptv.util.DeviceAnalyticsHelper

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import coil.dispose
import coil.load

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SeriesActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMoviesBinding
    private lateinit var session: SessionManager
    
    private lateinit var categoryAdapter: CategoryAdapter
    private lateinit var seriesAdapter: SeriesAdapter
    /**
     * Holds the unfiltered result of the last successful load, and every category filter starts
     * from it. It stays empty until loading finishes, so a tap before then shows an empty grid.
     */
    private var allSeries = emptyList<SeriesItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMoviesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        session = SessionManager(this)

        setupRecyclerViews()
        loadSeriesData()
    }

    private fun setupRecyclerViews() {
        // The lambda reads seriesAdapter, which is assigned a few lines below. This works because
        // the lambda only runs on a click, after setup has finished.
        categoryAdapter = CategoryAdapter { cat ->
            val filtered = if (cat.categoryId == "0") allSeries else allSeries.filter { it.categoryId == cat.categoryId }
            seriesAdapter.submitList(filtered)
        }
        binding.rvMovieCategories.layoutManager = LinearLayoutManager(this)
        binding.rvMovieCategories.adapter = categoryAdapter

        seriesAdapter = SeriesAdapter { item ->
            showSeriesEpisodes(item)
        }
        binding.rvMoviesGrid.layoutManager = GridLayoutManager(this, 5)
        binding.rvMoviesGrid.adapter = seriesAdapter
    }

    private fun loadSeriesData() {
        // Categories and series are requested one after the other on the IO dispatcher. If either
        // call throws, neither list reaches the adapters and only the toast appears.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val api = ApiClient.getService(session.serverUrl)
                val categories = api.getSeriesCategories(session.username, session.password)
                val series = api.getSeries(session.username, session.password)

                // Adapter updates and the write to allSeries happen on the main thread, the same
                // thread where the filter lambda reads allSeries.
                withContext(Dispatchers.Main) {
                    allSeries = series
                    val fullCats = mutableListOf<Category>()
                    // Puts the "all" entry at position 0, ahead of the server categories, with the
                    // id that the filter in setupRecyclerViews treats as unfiltered.
                    fullCats.add(Category("0", getString(R.string.all_categories), 0))
                    fullCats.addAll(categories)
                    
                    categoryAdapter.submitList(fullCats)
                    seriesAdapter.submitList(series)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(this@SeriesActivity, "Gabim gjatë ngarkimit: ${e.localizedMessage}", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun showSeriesEpisodes(item: SeriesItem) {
        // Fixed episode list shown for every series
        val episodes = arrayOf(
            "Sezoni 1 - Episodi 1: Fillimi",
            "Sezoni 1 - Episodi 2: Trashëgimtarët",
            "Sezoni 2 - Episodi 1: Beteja e Madhe"
        )
        
        AlertDialog.Builder(this)
            .setTitle(item.name)
            .setItems(episodes) { _, which ->
                AdManager.showPreRoll(this) {
                    val intent = Intent(this, PlayerActivity::class.java)
                    intent.putExtra("stream_url", "https://commondatastorage.googleapis.com/gtv-videos-bucket/sample/BigBuckBunny.mp4")
                    // For example, series "X" with the first row chosen becomes "X - " followed by
                    // that row's label.
                    intent.putExtra("stream_name", "${item.name} - ${episodes[which]}")
                    intent.putExtra("logo_url", item.cover)
                    startActivity(intent)
                }
            }
            .setNegativeButton("Mbyll", null)
            .show()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one right after onCreate, so returning to this
        // screen reports again.
        DeviceAnalyticsHelper.sendHeartbeat(this, "Në Seriale")
    }

    // ── Adapters ──

    inner class CategoryAdapter(private val onClick: (Category) -> Unit) : RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {
        private var items = listOf<Category>()
        /**
         * Swaps the list reference and rebinds every row. There is no diffing, so a filter change
         * redraws the whole grid.
         */
        fun submitList(list: List<Category>) { items = list; notifyDataSetChanged() }
        inner class ViewHolder(val binding: ItemCategoryBinding) : RecyclerView.ViewHolder(binding.root)
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(ItemCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            holder.binding.tvCategoryName.text = item.categoryName
            /**
             * The listener is reattached on each bind, so a recycled row reports the item it
             * currently shows.
             */
            holder.itemView.setOnClickListener { onClick(item) }
        }
        override fun getItemCount() = items.size
    }

    inner class SeriesAdapter(private val onClick: (SeriesItem) -> Unit) : RecyclerView.Adapter<SeriesAdapter.ViewHolder>() {
        private var items = listOf<SeriesItem>()
        fun submitList(list: List<SeriesItem>) { items = list; notifyDataSetChanged() }
        inner class ViewHolder(val binding: ItemMovieBinding) : RecyclerView.ViewHolder(binding.root)
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(ItemMovieBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            holder.binding.tvMovieTitle.text = item.name
            /**
             * A null rating is shown as "★ -" rather than the text "null".
             */
            holder.binding.tvMovieRating.text = "★ ${item.rating ?: "-"}"
            holder.binding.tvMovieYear.text = item.year ?: "-"

            /**
             * isNullOrEmpty sends both a null cover and an empty cover to the fallback branch.
             */
            if (!item.cover.isNullOrEmpty()) {
                // The placeholder shows while the image loads, and the error image replaces a
                // failed load with the same drawable.
                holder.binding.ivMoviePoster.load(item.cover) {
                    crossfade(true)
                    placeholder(R.drawable.ic_clapperboard)
                    error(R.drawable.ic_clapperboard)
                }
            } else {
                // A recycled holder may still show an earlier poster or get it back from an earlier
                // request, so that request is ended and the fallback image is set explicitly.
                holder.binding.ivMoviePoster.dispose()
                holder.binding.ivMoviePoster.setImageResource(R.drawable.ic_clapperboard)
            }

            /**
             * As with categories, this is set on every bind so taps follow the current item after
             * recycling.
             */
            holder.itemView.setOnClickListener { onClick(item) }
        }
        override fun getItemCount() = items.size
    }
}
