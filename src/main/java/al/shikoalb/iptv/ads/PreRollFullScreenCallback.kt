/*
 * Ends a shown pre-roll interstitial. Dismissal runs the once-only finish and then preloads the
 * next interstitial. A failed show clears the shared showing flag and hands over to the backup
 * path.
 */
package al.shikoalb.iptv.ads

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

internal class PreRollFullScreenCallback(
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
