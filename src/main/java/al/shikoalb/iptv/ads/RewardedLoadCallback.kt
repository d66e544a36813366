/*
 * Handles the result of loading a rewarded ad. Either outcome first dismisses the loading dialog
 * and ignores any exception from it. A loaded ad gets an earned flag shared by the reward listener
 * and the full-screen callback, then it is shown. A failed load goes to the backup.
 */
package al.shikoalb.iptv.ads

import android.app.Activity
import android.app.Dialog
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import kotlin.jvm.internal.Ref

class RewardedLoadCallback(
    private val loadingDialog: Dialog,
    private val activity: Activity,
    private val onUserEarnedReward: () -> Unit,
    private val triggerBackup: () -> Unit
) : RewardedAdLoadCallback() {
    override fun onAdLoaded(ad: RewardedAd) {
        try { if (loadingDialog.isShowing) loadingDialog.dismiss() } catch (_: Exception) {}
        // A new flag for each ad, so a reward earned on an earlier ad never unlocks this one.
        val earned = Ref.BooleanRef()
        ad.fullScreenContentCallback = RewardedFullScreenCallback(earned, onUserEarnedReward, activity, triggerBackup)
        ad.show(activity) { earned.element = true }
    }
    override fun onAdFailedToLoad(e: LoadAdError) {
        try { if (loadingDialog.isShowing) loadingDialog.dismiss() } catch (_: Exception) {}
        triggerBackup()
    }
}
