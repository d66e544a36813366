/*
 * Shows a video-on-demand screen with a category list beside a five-column poster grid. Both are
 * filled from one background fetch of categories and streams, using the server address and
 * credentials held by SessionManager. The fetched movies are kept in allMovies. The category click
 * handler and the search box both filter that same list and pass the result to
 * MovieAdapter.submitList, so whichever acted last decides what the grid shows. Tapping a poster
 * opens a details dialog whose play button runs AdManager.showPreRoll before starting
 * PlayerActivity.
 */
package al.shikoalb.iptv.ui.vod

import al.shikoalb.iptv.R
import al.shikoalb.iptv.ads.AdManager
import al.shikoalb.iptv.api.ApiClient
import al.shikoalb.iptv.data.SessionManager
import al.shikoalb.iptv.databinding.ActivityMoviesBinding
import al.shikoalb.iptv.databinding.ItemCategoryBinding
import al.shikoalb.iptv.databinding.ItemMovieBinding
import al.shikoalb.iptv.models.Category
import al.shikoalb.iptv.models.Movie
import al.shikoalb.iptv.ui.player.PlayerActivity
import al.shikoalb.iptv.util.DeviceAnalyticsHelper

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.dispose
import coil.request.ImageRequest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MoviesActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMoviesBinding
    private lateinit var session: SessionManager

    private lateinit var categoryAdapter: CategoryAdapter
    private lateinit var movieAdapter: MovieAdapter

    /**
     * Holds the full list from the last successful load. It stays empty until then, so searching
     * or picking a category before the fetch returns shows an empty grid.
     */
    private var allMovies: List<Movie> = emptyList()
    private var selectedCategory: Category? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMoviesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        session = SessionManager(this)
        
        // Both adapters must be assigned before loadMoviesData's main-thread block calls
        // submitList on them, so the lateinit fields are set here first.
        setupRecyclerViews()
        loadMoviesData()
        
        binding.etMovieSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // The search always starts from allMovies, not from the category-filtered list, so
            // typing replaces any category selection. Matching ignores case, so "mat" keeps both
            // "Matrix" and "The Matrix". Clearing the box shows every movie again.
            override fun afterTextChanged(s: Editable?) {
                val query = s?.toString() ?: ""
                val filtered = if (query.isEmpty()) {
                    allMovies
                } else {
                    allMovies.filter { it.name.contains(query, ignoreCase = true) }
                }
                movieAdapter.submitList(filtered)
            }
        })
    }

    private fun setupRecyclerViews() {
        categoryAdapter = CategoryAdapter { category ->
            selectedCategory = category
            // "0" is the id of the extra all-categories entry that loadMoviesData puts first, so
            // choosing it restores the full list.
            val filtered = if (category.categoryId == "0") {
                allMovies
            } else {
                allMovies.filter { it.categoryId == category.categoryId }
            }
            movieAdapter.submitList(filtered)
        }
        binding.rvMovieCategories.layoutManager = LinearLayoutManager(this)
        binding.rvMovieCategories.adapter = categoryAdapter

        movieAdapter = MovieAdapter { movie ->
            showMovieDetails(movie)
        }
        // Poster grid with 5 columns
        binding.rvMoviesGrid.layoutManager = GridLayoutManager(this, 5)
        binding.rvMoviesGrid.adapter = movieAdapter
    }

    private fun loadMoviesData() {
        // The requests run on the IO dispatcher. lifecycleScope cancels the coroutine when the
        // activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val api = ApiClient.getService(session.getServerUrl())

                // The two requests run one after the other. If either throws, neither result is
                // applied and the catch block shows a toast instead.
                val cats = api.getVodCategories(session.getUsername(), session.getPassword())
                val movs = api.getVodStreams(session.getUsername(), session.getPassword())

                // allMovies and both adapters are only touched on the main thread, after both
                // lists have arrived.
                withContext(Dispatchers.Main) {
                    allMovies = movs
                    
                    val allFullCat = mutableListOf<Category>()
                    // This extra first entry has id "0", which the click handler in
                    // setupRecyclerViews treats as showing everything.
                    allFullCat.add(Category("0", getString(R.string.all_categories), 0))
                    allFullCat.addAll(cats)
                    
                    categoryAdapter.submitList(allFullCat)
                    movieAdapter.submitList(movs)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    // Any Exception ends up here. A null localizedMessage is printed as the text
                    // "null" by the string template.
                    Toast.makeText(this@MoviesActivity, "Gabim gjatë ngarkimit të filmave: ${e.localizedMessage}", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun showMovieDetails(movie: Movie) {
        // A missing year or rating is shown as "-", and missing audio tracks fall back to a fixed
        // label.
        val year = movie.year ?: "-"
        val rating = movie.rating ?: "-"
        val audioNames = movie.audioTracks ?: "Shqip"
        val msg = "$year • Vlerësimi: ★ $rating • ${movie.getDurationMins()} Minuta\nAudio: $audioNames"

        AlertDialog.Builder(this)
            .setTitle(movie.name)
            .setMessage(msg)
            .setPositiveButton("Shiko Filmin (Play)") { _, _ ->
                AdManager.showPreRoll(this) {
                    // The player is started inside the pre-roll callback, so it opens only when
                    // AdManager invokes that callback.
                    val intent = Intent(this, PlayerActivity::class.java).apply {
                        putExtra("stream_url", movie.directSource)
                        putExtra("stream_name", movie.name)
                        putExtra("logo_url", movie.streamIcon)
                    }
                    startActivity(intent)
                }
            }
            .setNegativeButton("Mbyll", null)
            .show()
    }

    /**
     * Each adapter replaces its whole items list in submitList. notifyDataSetChanged then rebinds
     * every visible row, with no item diffing.
     */
    inner class CategoryAdapter(private val onClick: (Category) -> Unit) :
        RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {

        private var items = listOf<Category>()

        @SuppressLint("NotifyDataSetChanged")
        fun submitList(list: List<Category>) {
            items = list
            notifyDataSetChanged()
        }

        inner class ViewHolder(val binding: ItemCategoryBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val b = ItemCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(b)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            holder.binding.tvCategoryName.text = item.categoryName
            // The listener is set again on every bind, so a recycled row reports the category now
            // at its position.
            holder.itemView.setOnClickListener { onClick(item) }
        }

        override fun getItemCount(): Int = items.size
    }

    inner class MovieAdapter(private val onClick: (Movie) -> Unit) :
        RecyclerView.Adapter<MovieAdapter.ViewHolder>() {

        private var items = listOf<Movie>()

        @SuppressLint("NotifyDataSetChanged")
        fun submitList(list: List<Movie>) {
            items = list
            notifyDataSetChanged()
        }

        inner class ViewHolder(val binding: ItemMovieBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val b = ItemMovieBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(b)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            holder.binding.tvMovieTitle.text = item.name
            holder.binding.tvMovieRating.text = "★ ${item.rating ?: "-"}"
            holder.binding.tvMovieYear.text = item.year ?: "-"

            // Posters load through Coil's shared image loader. The play icon serves as both
            // placeholder and error image, so a cell never stays blank while loading or after a
            // failed URL.
            if (!item.streamIcon.isNullOrEmpty()) {
                val imageLoader = Coil.imageLoader(holder.binding.ivMoviePoster.context)
                val request = ImageRequest.Builder(holder.binding.ivMoviePoster.context)
                    .data(item.streamIcon)
                    .target(holder.binding.ivMoviePoster)
                    .crossfade(true)
                    .placeholder(R.drawable.ic_play_circle)
                    .error(R.drawable.ic_play_circle)
                    .build()
                // enqueue returns at once, and the image is set on the ImageView target when the
                // request finishes.
                imageLoader.enqueue(request)
            } else {
                // The earlier request is ended and the image reset explicitly so that a recycled
                // cell does not keep, or get back, the previous movie's poster.
                holder.binding.ivMoviePoster.dispose()
                holder.binding.ivMoviePoster.setImageResource(R.drawable.ic_play_circle)
            }

            // As in CategoryAdapter, the listener is rebound on each bind so it captures the movie
            // now shown in this cell.
            holder.itemView.setOnClickListener { onClick(item) }
        }

        override fun getItemCount(): Int = items.size
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including after returning from the player or the details
        // dialog's ad.
        DeviceAnalyticsHelper.sendHeartbeat(this, "Në Filmat VOD")
    }
}
