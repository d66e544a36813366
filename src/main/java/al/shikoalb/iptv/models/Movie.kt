/*
 * One film from get_vod_streams; year, rating and audio tracks stay text as sent.
 */
package al.shikoalb.iptv.models

import com.google.gson.annotations.SerializedName

data class Movie(
    @SerializedName("stream_id")     val streamId: Int = 0,
    @SerializedName("name")          val name: String = "",
    @SerializedName("category_id")   val categoryId: String? = null,
    @SerializedName("stream_icon")   val streamIcon: String? = null,
    @SerializedName("direct_source") val directSource: String? = null,
    @SerializedName("year")          val year: String? = null,
    @SerializedName("rating")        val rating: String? = null,
    @SerializedName("audio_tracks")  val audioTracks: String? = null,
    @SerializedName("duration_secs") val durationSecs: Int = 0
) {
    /**
     * Integer division drops the remainder: 5399 seconds gives 89, and anything under 60 gives 0.
     */
    fun getDurationMins(): Int = durationSecs / 60
}
