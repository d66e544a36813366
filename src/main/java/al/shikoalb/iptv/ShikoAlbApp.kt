/*
 * Sets itself as the global instance when the process starts, then sets up ads, push and the
 * notification checks, each in its own try block so one failure does not stop the rest.
 */
package al.shikoalb.iptv

import al.shikoalb.iptv.util.NotificationAlarmHelper
import al.shikoalb.iptv.util.OneSignalHelper

import android.app.Application

import com.google.android.gms.ads.MobileAds

class ShikoAlbApp : Application() {

    override fun onCreate() {
        super.onCreate()
        // Assigned first, so code run by the later calls can read instance.
        instance = this

        try {
            MobileAds.initialize(this) {}
        } catch (_: Exception) {
        }

        try {
            OneSignalHelper.init(this)
        } catch (e: Exception) {
            android.util.Log.e("ShikoAlbApp", "Failed to initialize OneSignal SDK", e)
        }

        try {
            NotificationAlarmHelper.scheduleNext(this)
            NotificationAlarmHelper.startImmediateCheck(this)
        } catch (e: Exception) {
            android.util.Log.e("ShikoAlbApp", "Failed to schedule background notification check", e)
        }
    }

    companion object {
        /**
         * Reading this before onCreate runs throws UninitializedPropertyAccessException.
         */
        lateinit var instance: ShikoAlbApp
            private set
    }
}
