/*
 * Logs in again with the stored session to fetch fresh ad and notification settings and saves them
 * in the session as JSON. It then hands the resulting config to onComplete on the main thread.
 */
package al.shikoalb.iptv.ads

import al.shikoalb.iptv.api.ApiClient
import al.shikoalb.iptv.data.SessionManager
import al.shikoalb.iptv.models.AdsConfig

import android.content.Context

import com.google.gson.Gson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun refreshConfig(
    session: SessionManager,
    context: Context,
    onComplete: ((AdsConfig) -> Unit)?
) {
    try {
        val api = ApiClient.getService(session.serverUrl)
        val response = api.login(session.username, session.password)

        // If the response lacks a section, the JSON stored earlier for it stays in place.
        response.serverInfo?.ads?.let {
            session.adsConfigJson = Gson().toJson(it)
        }
        response.serverInfo?.notifications?.let {
            session.notificationsJson = Gson().toJson(it)
        }

        val fresh = AdManager.getConfig(context)
        withContext(Dispatchers.Main) { onComplete?.invoke(fresh) }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) { onComplete?.invoke(AdManager.getConfig(context)) }
    }
}
