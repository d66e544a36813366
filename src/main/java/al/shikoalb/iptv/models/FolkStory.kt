/*
 * One entry from get_folk_stories. durationMins is whole minutes as sent, 0 when missing, and
 * posterUrl and streamUrl are null when the panel omits them.
 */
package al.shikoalb.iptv.models

import com.google.gson.annotations.SerializedName

data class FolkStory(
    @SerializedName("title")         val title: String = "",
    @SerializedName("narrator")      val narrator: String = "",
    @SerializedName("category_name") val categoryName: String = "",
    @SerializedName("duration_mins") val durationMins: Int = 0,
    @SerializedName("poster_url")    val posterUrl: String? = null,
    @SerializedName("stream_url")    val streamUrl: String? = null
)
