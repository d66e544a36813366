/*
 * Decides what happens once loading of a pre-roll interstitial settles. If the pre-roll has
 * already finished, another ad is on screen, or the activity is finishing or destroyed, the ad is
 * kept in AdManager for later and finish runs. Otherwise the ad is marked as showing and
 * displayed. A failed load goes straight to the backup.
 */
package al.shikoalb.iptv.ads

import android.app.Activity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlin.jvm.internal.Ref

internal class PreRollLoadCallback(
    private val finishedInvoked: Ref.BooleanRef,
    private val activity: Activity,
    private val safeFinish: () -> Unit,
    private val triggerBackup: () -> Unit
) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(loadedAd: InterstitialAd) {
        // Too late to show it now: keep the ad for a later interstitial and continue.
        if (finishedInvoked.element || AdManager.isAdShowing || activity.isFinishing || activity.isDestroyed) {
            AdManager.mInterstitialAd = loadedAd
            // If the flag is already set, this call does nothing, so a late ad never runs
            // onFinished twice.
            safeFinish()
            return
        }

        // The flag is set before show, so the backup path sees an ad on screen and does not open
        // its dialog as well.
        AdManager.isAdShowing = true
        loadedAd.fullScreenContentCallback = PreRollLoadedFullScreenCallback(
            safeFinish = safeFinish,
            activity = activity,
            triggerBackup = triggerBackup
        )
        loadedAd.show(activity)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        triggerBackup()
    }
}
