/*
 * One custom header ad from the panel. Being Serializable, it can be put into an Intent or Bundle
 * extra, and imageUrl is null when absent.
 */
package al.shikoalb.iptv.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CustomHeaderAd(
    @SerializedName("id")         val id: Int = 0,
    @SerializedName("title")      val title: String = "",
    @SerializedName("target_url") val targetUrl: String = "",
    @SerializedName("image_url")  val imageUrl: String? = null,
    @SerializedName("badge")      val badge: String = ""
) : Serializable
