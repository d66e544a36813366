/*
 * Checks that creating the application arms the background notification alarm.
 */
package al.shikoalb.iptv

import al.shikoalb.iptv.util.NotificationAlarmReceiver
import android.app.AlarmManager
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ShikoAlbAppTest : AppTestBase() {

    @Test
    fun `the manifest's application schedules the background notification check`() {
        assertTrue(context is ShikoAlbApp)
        val alarms = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // The alarm the application set at start, before the test body runs.
        val alarm = alarms.nextScheduledAlarm
        val target = shadowOf(alarm!!.operation).savedIntent
        assertEquals(NotificationAlarmReceiver::class.java.name, target.component!!.className)
        // scheduleNext aims the alarm half an hour past the current clock, so it must lie in the
        // future.
        assertTrue(alarm.triggerAtMs > android.os.SystemClock.elapsedRealtime())
    }
}
