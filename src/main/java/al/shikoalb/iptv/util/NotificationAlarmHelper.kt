/*
 * Runs the background notification check. startImmediateCheck re-sends the stored login, saves the
 * panel's notification list and posts the newest entry when it is newer than the last one posted.
 * scheduleNext arms a single alarm that wakes NotificationAlarmReceiver, which runs the check and
 * arms the next alarm, so the chain keeps itself going. The last shown id kept in SessionManager
 * is the state shared between runs.
 */
package al.shikoalb.iptv.util

import al.shikoalb.iptv.R
import al.shikoalb.iptv.api.ApiClient
import al.shikoalb.iptv.data.SessionManager
import al.shikoalb.iptv.ui.home.HomeActivity
import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Checks the panel for a new notification in the background: now, and again on an inexact alarm
 * that each check sets anew.
 */
object NotificationAlarmHelper {

    /**
     * 30 × 60 × 1000 = 1,800,000 ms, half an hour.
     */
    private const val CHECK_INTERVAL_MS = 30 * 60 * 1000L
    // The channel HomeActivity posts on.
    private const val CHANNEL_ID = "shikoalb_channel_notifications"

    fun scheduleNext(context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Request code 0 and the same intent give the same PendingIntent each time, so set
        // replaces a pending alarm rather than adding a second one.
        val pendingIntent = PendingIntent.getBroadcast(
            context, 0, Intent(context, NotificationAlarmReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // ELAPSED_REALTIME does not wake a sleeping device; the alarm fires once the device is
        // awake.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + CHECK_INTERVAL_MS, pendingIntent)
    }

    fun startImmediateCheck(context: Context) {
        // The coroutine outlives the caller, such as a receiver's context, so only the application
        // context is used.
        val appContext = context.applicationContext
        val session = SessionManager(appContext)
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = ApiClient.getService(session.serverUrl).login(session.username, session.password)
                val notifications = response.serverInfo?.notifications ?: return@launch
                // Stored even when nothing new is posted.
                session.notificationsJson = Gson().toJson(notifications)
                // The first entry is the newest, as on the home screen.
                val latest = notifications.firstOrNull() ?: return@launch
                // Example: if the last shown id is 7 and the newest is 7, the check stops here; if
                // the newest is 8, it is posted and 8 is stored.
                if (latest.id <= session.lastShownNotificationId) return@launch

                val manager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    manager.createNotificationChannel(
                        NotificationChannel(CHANNEL_ID, "ShikoAlb Njoftime", NotificationManager.IMPORTANCE_HIGH)
                    )
                }
                // Using the notification id as the request code gives each notification its own
                // PendingIntent.
                val openHome = PendingIntent.getActivity(
                    appContext, latest.id, Intent(appContext, HomeActivity::class.java),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                val notification = NotificationCompat.Builder(appContext, CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_notifications)
                    .setContentTitle(latest.title)
                    .setContentText(latest.message)
                    .setAutoCancel(true)
                    .setContentIntent(openHome)
                    .build()
                manager.notify(latest.id, notification)
                // Recorded only after posting, so a failure before this point leaves the id
                // unrecorded and the next check tries again.
                session.lastShownNotificationId = latest.id
            } catch (_: Exception) {
            }
        }
    }
}

/**
 * Declared in the manifest; the alarm set by scheduleNext lands here.
 */
class NotificationAlarmReceiver : BroadcastReceiver() {
    /**
     * The check returns at once because its work runs on the IO dispatcher, so the next alarm is
     * armed right away.
     */
    override fun onReceive(context: Context, intent: Intent) {
        NotificationAlarmHelper.startImmediateCheck(context)
        NotificationAlarmHelper.scheduleNext(context)
    }
}
