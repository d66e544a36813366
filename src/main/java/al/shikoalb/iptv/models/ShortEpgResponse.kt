/*
 * epgListings is null when the panel sends no listings.
 */
package al.shikoalb.iptv.models

import com.google.gson.annotations.SerializedName

/**
 * The panel's get_short_epg answer. Titles and descriptions arrive Base64-encoded.
 */
data class ShortEpgResponse(
    @SerializedName("epg_listings") val epgListings: List<EpgListing>? = null
)

/**
 * Only the title is read, and it stays encoded; nothing here decodes it.
 */
data class EpgListing(
    @SerializedName("title") val titleBase64: String = ""
)
