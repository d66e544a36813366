/*
 * Builds a Retrofit client for the panel's player_api.php, with Gson mapping its JSON onto the
 * models. A new client is built on every call.
 */
package al.shikoalb.iptv.api

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    /**
     * A JVM system property that, when set, replaces the panel URL the app stored (README).
     */
    const val PANEL_URL_PROPERTY = "shikoalb.panel.url"

    fun getService(baseUrl: String): ApiService {
        // A non-blank property wins, so tests can aim the app at a local server. An unset or blank
        // property falls back to baseUrl.
        val url = System.getProperty(PANEL_URL_PROPERTY)?.takeIf { it.isNotBlank() } ?: baseUrl
        return Retrofit.Builder()
            // Retrofit resolves player_api.php against the base, which must end with a slash.
            .baseUrl(if (url.endsWith("/")) url else "$url/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
