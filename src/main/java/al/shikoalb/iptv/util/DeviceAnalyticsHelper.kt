/*
 * Sends a device_heartbeat for the stored session without making the caller wait.
 */
package al.shikoalb.iptv.util

import al.shikoalb.iptv.api.ApiClient
import al.shikoalb.iptv.data.SessionManager
import android.content.Context
import android.os.Build
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object DeviceAnalyticsHelper {

    /**
     * Reports the screen and the device model to the panel for the stored account, off the main
     * thread. A failed report is dropped.
     */
    fun sendHeartbeat(context: Context, screen: String) {
        val session = SessionManager(context)
        // A new scope that nothing holds, so the request is not cancelled when the calling screen
        // ends.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The panel URL and credentials are read when the coroutine runs, not when it is
                // launched.
                ApiClient.getService(session.serverUrl)
                    .sendHeartbeat(session.username, session.password, screen, Build.MODEL)
            } catch (_: Exception) {
            }
        }
    }
}
