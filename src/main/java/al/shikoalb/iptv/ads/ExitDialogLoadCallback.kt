/*
 * Handles the result of loading the exit interstitial. A loaded ad gets the exit full-screen
 * callback and is shown at once, so the exit waits for the ad to be dismissed or to fail.
 */
package al.shikoalb.iptv.ads

import al.shikoalb.iptv.models.AdsConfig
import android.app.Activity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class ExitDialogLoadCallback(
    private val activity: Activity,
    private val onConfirmExit: () -> Unit,
    private val backup: String,
    private val config: AdsConfig
) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: InterstitialAd) {
        ad.fullScreenContentCallback = ExitDialogFullScreenCallback(onConfirmExit, backup, activity, config)
        ad.show(activity)
    }
    override fun onAdFailedToLoad(e: LoadAdError) {
        // A failed load falls back the same way a failed show does. Any backup value other than
        // "custom" exits immediately.
        if (backup == "custom") AdManager.showCustomExitDialog(activity, config, onConfirmExit)
        else onConfirmExit()
    }
}
