/*
 * One panel notification. NotificationAlarmHelper posts the newest one's title and message under
 * its id, and showPopup arrives as a number, 0 when absent.
 */
package al.shikoalb.iptv.models

import com.google.gson.annotations.SerializedName

data class NotificationItem(
    @SerializedName("id")         val id: Int = 0,
    @SerializedName("title")      val title: String = "",
    @SerializedName("message")    val message: String = "",
    @SerializedName("type")       val type: String = "",
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("show_popup") val showPopup: Int = 0
)
