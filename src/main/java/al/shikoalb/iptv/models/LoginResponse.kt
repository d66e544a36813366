/*
 * Gson shapes for the login answer, the only call that returns server-wide settings.
 */
package al.shikoalb.iptv.models

import com.google.gson.annotations.SerializedName

/**
 * The panel's answer to player_api.php without an action.
 */
data class LoginResponse(
    @SerializedName("user_info")   val userInfo: UserInfo? = null,
    @SerializedName("server_info") val serverInfo: ServerInfo? = null
)

/**
 * auth comes as a number, 0 when absent.
 */
data class UserInfo(
    @SerializedName("auth")     val auth: Int = 0,
    // Seconds since the epoch, as text.
    @SerializedName("exp_date") val expDate: String? = null,
    @SerializedName("message")  val message: String? = null
)

/**
 * Each part is null when the panel leaves it out; NotificationAlarmHelper stops its check when
 * notifications is null.
 */
data class ServerInfo(
    @SerializedName("app_name")      val appName: String? = null,
    @SerializedName("ads")           val ads: AdsConfig? = null,
    @SerializedName("notifications") val notifications: List<NotificationItem>? = null,
    @SerializedName("update_info")   val updateInfo: UpdateInfo? = null
)
