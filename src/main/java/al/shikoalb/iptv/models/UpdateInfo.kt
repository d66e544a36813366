/*
 * Update notice carried in ServerInfo. latestVersionCode is 0 and forceUpdate is false unless the
 * panel sends them, and the text fields are null when absent.
 */
package al.shikoalb.iptv.models

import com.google.gson.annotations.SerializedName

data class UpdateInfo(
    @SerializedName("latest_version_code") val latestVersionCode: Int = 0,
    @SerializedName("latest_version_name") val latestVersionName: String? = null,
    @SerializedName("title")               val title: String? = null,
    @SerializedName("message")             val message: String? = null,
    @SerializedName("changelog")           val changelog: String? = null,
    @SerializedName("update_url")          val updateUrl: String? = null,
    @SerializedName("force_update")        val forceUpdate: Boolean = false
)
