/*
 * Attached by the pre-roll load callback to the ad it shows. Dismissal finishes once and preloads
 * the next interstitial. A show failure resets the showing flag before falling back.
 */
package al.shikoalb.iptv.ads

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

internal class PreRollLoadedFullScreenCallback(
    private val safeFinish: () -> Unit,
    private val activity: Activity,
    private val triggerBackup: () -> Unit
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        safeFinish()
        AdManager.preloadInterstitial(activity.applicationContext)
    }
    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        AdManager.isAdShowing = false
        triggerBackup()
    }
}
