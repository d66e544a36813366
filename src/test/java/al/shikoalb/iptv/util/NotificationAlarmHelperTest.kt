/*
 * Checks the notification check end to end. An immediate check posts the panel's notification on
 * the app channel, stores its id and caches the panel's JSON, and a second check with that id
 * stored posts nothing. Firing the scheduled alarm's PendingIntent runs the check again and
 * schedules another alarm.
 */
package al.shikoalb.iptv.util

import al.shikoalb.iptv.AppTestBase
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class NotificationAlarmHelperTest : AppTestBase() {

    private val manager get() = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val notifications get() = shadowOf(manager)
    private val alarms get() = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    @Test
    fun `the check posts a new panel notification once, now and on its alarm`() {
        signIn()
        NotificationAlarmHelper.startImmediateCheck(context)
        waitUntil("the notification") { notifications.size() == 1 }
        val posted = notifications.allNotifications.single()
        assertEquals("Ofertë e fundvitit", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("shikoalb_channel_notifications", posted.channelId)
        // The stored id is 2, and only one notification was posted even though the cached JSON
        // also holds the maintenance notice.
        assertEquals(2, session.lastShownNotificationId)
        assertTrue(session.notificationsJson.contains("Mirëmbajtje e planifikuar"))

        // Once shown, the same notification is not posted again.
        session.notificationsJson = ""
        NotificationAlarmHelper.startImmediateCheck(context)
        waitUntil("the second check") { session.notificationsJson.isNotEmpty() }
        // The JSON coming back proves the second check ran; the short sleep gives a late post time
        // to show up before the count is read.
        Thread.sleep(200)
        assertEquals(1, notifications.size())

        // The alarm runs the check again and sets the next one.
        manager.cancelAll()
        // With the stored id reset, the check started by the alarm may post again.
        session.lastShownNotificationId = 0
        val alarm = alarms.nextScheduledAlarm!!
        // Clearing the schedule first means any next alarm found afterwards was set by this run.
        alarms.scheduledAlarms.clear()
        alarm.operation!!.send()
        waitUntil("the notification from the alarm") { notifications.size() == 1 }
        assertTrue(alarms.nextScheduledAlarm != null)
    }
}
