// Stand-in for the OneSignal SDK (README, "Stand-ins"): there is no push service here.
package com.onesignal

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.onesignal.debug.LogLevel
import com.onesignal.user.subscriptions.PushSubscription

object OneSignal {
    val debug = DebugManager()
    val user = UserManager()
    val notifications = NotificationsManager()

    /**
     * appId is ignored and nothing is registered, where the SDK starts push registration for that
     * app id.
     */
    fun initWithContext(context: Context, appId: String) {
        notifications.context = context.applicationContext
    }
}

class DebugManager {
    var logLevel: LogLevel = LogLevel.WARN
}

class UserManager {
    val pushSubscription = PushSubscription()
}

class NotificationsManager {
    internal var context: Context? = null

    /** No prompt can be shown here: answers whether the system already lets the app post. */
    suspend fun requestPermission(fallbackToSettings: Boolean): Boolean {
        val appContext = context ?: return false
        return NotificationManagerCompat.from(appContext).areNotificationsEnabled()
    }
}
