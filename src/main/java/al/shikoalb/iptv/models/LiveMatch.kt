/*
 * One entry from get_live_matches, kept as the panel sends it. matchTime stays text and is not
 * parsed here, the logos and URLs are null when absent, and every text field falls back to empty.
 */
package al.shikoalb.iptv.models

import com.google.gson.annotations.SerializedName

data class LiveMatch(
    @SerializedName("league")       val league: String = "",
    @SerializedName("team_a")       val teamA: String = "",
    @SerializedName("team_b")       val teamB: String = "",
    @SerializedName("team_a_logo")  val teamALogo: String? = null,
    @SerializedName("team_b_logo")  val teamBLogo: String? = null,
    @SerializedName("match_time")   val matchTime: String = "",
    @SerializedName("channel_name") val channelName: String = "",
    // "live", "upcoming" or "ended"
    @SerializedName("status")       val status: String = "",
    @SerializedName("stream_url")   val streamUrl: String? = null,
    @SerializedName("poster_url")   val posterUrl: String? = null
)
