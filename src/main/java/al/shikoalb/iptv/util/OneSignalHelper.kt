package al.shikoalb.iptv.util

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.util.Log
import com.onesignal.OneSignal
import com.onesignal.debug.LogLevel
import com.onesignal.user.subscriptions.IPushSubscriptionObserver
import com.onesignal.user.subscriptions.PushSubscriptionChangedState
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object OneSignalHelper {

    const val ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID"
    private const val TAG = "OneSignalHelper"

    // Activity that is currently able to show the dialog
    private var currentActivityRef: WeakReference<Activity>? = null
    private const val PREFS_NAME = "onesignal_integration_prefs"
    private const val KEY_VERIFICATION_SHOWN = "has_shown_verification_dialog"

    /**
     * The dialog is always posted with runOnUiThread, so this callback does not need to run on the
     * main thread.
     */
    private val pushSubscriptionObserver = object : IPushSubscriptionObserver {
        override fun onPushSubscriptionChange(state: PushSubscriptionChangedState) {
            val newId = state.current.id
            Log.d(TAG, "Push subscription changed. ID: $newId, Token: ${state.current.token}, OptedIn: ${state.current.optedIn}")
            checkAndShowVerificationDialog(newId)
        }
    }

    /**
     * Initialize OneSignal SDK
     */
    fun init(context: Context) {
        // Failures are only logged, and the app carries on without push.
        try {
            OneSignal.debug.logLevel = LogLevel.DEBUG
            
            // Initialize with the OneSignal App ID
            OneSignal.initWithContext(context, ONESIGNAL_APP_ID)

            // Attach push subscription observer to listen for ID availability
            OneSignal.user.pushSubscription.addObserver(pushSubscriptionObserver)

            // Check current subscription immediately in case it's already registered
            val initialId = OneSignal.user.pushSubscription.id
            Log.d(TAG, "Initial subscription ID: $initialId")
            checkAndShowVerificationDialog(initialId)

        } catch (e: Exception) {
            Log.e(TAG, "Error initializing OneSignal", e)
        }
    }

    /**
     * Remember the activity so UI can be shown if needed
     */
    fun attachActivity(activity: Activity) {
        // init can run before any activity is attached, and then the check returns early. Checking
        // again here lets an ID that already exists still trigger the dialog.
        currentActivityRef = WeakReference(activity)
        
        // Re-verify subscription now that an activity is available
        try {
            val currentId = OneSignal.user.pushSubscription.id
            checkAndShowVerificationDialog(currentId)
        } catch (e: Exception) {
            Log.e(TAG, "Error checking subscription in attachActivity", e)
        }
    }

    /**
     * Forget the activity if it is the current one
     */
    fun detachActivity(activity: Activity) {
        // Clears the reference only when it holds this same activity, so a late detach from an old
        // activity keeps a newer one attached.
        if (currentActivityRef?.get() == activity) {
            currentActivityRef = null
        }
    }

    /**
     * Called from init, attachActivity and the subscription observer. Only the first call that
     * finds a real ID, a live activity and no saved flag shows the dialog. Blank IDs and IDs
     * starting with "local-" are ignored. The observer may call from another thread, so the check
     * and the saved flag are one step.
     */
    @Synchronized
    private fun checkAndShowVerificationDialog(subscriptionId: String?) {
        // Only trigger if ID is not null/empty and not local test
        if (subscriptionId.isNullOrBlank() || subscriptionId.startsWith("local-")) {
            return
        }

        // The reference is weak, so a collected or detached activity means no dialog for now; a
        // later attachActivity checks again.
        val activity = currentActivityRef?.get() ?: return
        if (activity.isFinishing || activity.isDestroyed) return

        // Show only once per install
        val prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        if (prefs.getBoolean(KEY_VERIFICATION_SHOWN, false)) {
            return
        }

        // Mark that we've shown it
        prefs.edit().putBoolean(KEY_VERIFICATION_SHOWN, true).apply()

        // The flag is saved before the dialog is posted, so a later subscription change cannot
        // queue a second dialog, and a dialog that fails to show is never retried.
        activity.runOnUiThread {
            try {
                AlertDialog.Builder(activity)
                    .setTitle("Your OneSignal SDK integration is complete!")
                    .setMessage("You can now send Push Notifications & In-App Messages through OneSignal. Tap below to enable push notifications.")
                    .setPositiveButton("Got it") { dialog, _ ->
                        dialog.dismiss()
                        // Prompt for push notification permission
                        CoroutineScope(Dispatchers.Main).launch {
                            // requestPermission is a suspend call, so it needs a coroutine.
                            try {
                                OneSignal.notifications.requestPermission(true)
                            } catch (e: Exception) {
                                Log.e(TAG, "Failed to request notification permission", e)
                            }
                        }
                    }
                    .setCancelable(false)
                    .show()
            } catch (e: Exception) {
                Log.e(TAG, "Failed to show verification dialog", e)
            }
        }
    }
}
