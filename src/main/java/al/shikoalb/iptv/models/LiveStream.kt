/*
 * One channel from get_live_streams. streamId is the value getShortEpg takes, and being
 * Serializable the object can ride in an Intent extra.
 */
package al.shikoalb.iptv.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LiveStream(
    @SerializedName("num")           val num: Int = 0,
    @SerializedName("name")          val name: String = "",
    @SerializedName("stream_id")     val streamId: Int = 0,
    @SerializedName("stream_icon")   val streamIcon: String? = null,
    @SerializedName("category_id")   val categoryId: String? = null,
    @SerializedName("direct_source") val directSource: String? = null
) : Serializable
