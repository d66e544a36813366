/*
 * Retrofit turns each suspend method into one GET of player_api.php, with the account sent as the
 * username and password query parameters, and Gson turns the answer into the return type. The
 * login call carries no action and answers with the user and server info. Every other call sends a
 * fixed action default that selects what the panel lists. Callers are expected to leave the action
 * argument alone, since any other value asks the panel for something else under the same return
 * type.
 */
package al.shikoalb.iptv.api

import al.shikoalb.iptv.models.Category
import al.shikoalb.iptv.models.FolkStory
import al.shikoalb.iptv.models.LiveMatch
import al.shikoalb.iptv.models.LiveStream
import al.shikoalb.iptv.models.LoginResponse
import al.shikoalb.iptv.models.Movie
import al.shikoalb.iptv.models.SeriesItem
import al.shikoalb.iptv.models.ShortEpgResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The panel's player_api.php: every call names the account, and all but the login name an action.
 */
interface ApiService {

    /**
     * With no action the panel answers the login. NotificationAlarmHelper also calls this to fetch
     * server_info and its notifications.
     */
    @GET("player_api.php")
    suspend fun login(
        @Query("username") username: String,
        @Query("password") password: String
    ): LoginResponse

    @GET("player_api.php")
    suspend fun getLiveCategories(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String = "get_live_categories"
    ): List<Category>

    @GET("player_api.php")
    suspend fun getLiveStreams(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String = "get_live_streams"
    ): List<LiveStream>

    /**
     * stream_id names the channel, as LiveStream.streamId does; the listing titles come back
     * encoded.
     */
    @GET("player_api.php")
    suspend fun getShortEpg(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("stream_id") streamId: Int,
        @Query("action") action: String = "get_short_epg"
    ): ShortEpgResponse

    @GET("player_api.php")
    suspend fun getVodCategories(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String = "get_vod_categories"
    ): List<Category>

    @GET("player_api.php")
    suspend fun getVodStreams(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String = "get_vod_streams"
    ): List<Movie>

    @GET("player_api.php")
    suspend fun getSeriesCategories(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String = "get_series_categories"
    ): List<Category>

    @GET("player_api.php")
    suspend fun getSeries(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String = "get_series"
    ): List<SeriesItem>

    @GET("player_api.php")
    suspend fun getLiveMatches(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String = "get_live_matches"
    ): List<LiveMatch>

    @GET("player_api.php")
    suspend fun getFolkStories(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String = "get_folk_stories"
    ): List<FolkStory>

    /**
     * Returns nothing, and DeviceAnalyticsHelper ignores the outcome.
     */
    @GET("player_api.php")
    suspend fun sendHeartbeat(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("screen") screen: String,
        @Query("device") device: String,
        @Query("action") action: String = "device_heartbeat"
    )
}
