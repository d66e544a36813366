/*
 * One show from get_series. seriesId identifies it, and cover, rating and year are text that is
 * null when the panel omits it.
 */
package al.shikoalb.iptv.models

import com.google.gson.annotations.SerializedName

data class SeriesItem(
    @SerializedName("series_id")   val seriesId: Int = 0,
    @SerializedName("name")        val name: String = "",
    @SerializedName("category_id") val categoryId: String? = null,
    @SerializedName("cover")       val cover: String? = null,
    @SerializedName("rating")      val rating: String? = null,
    @SerializedName("year")        val year: String? = null
)
