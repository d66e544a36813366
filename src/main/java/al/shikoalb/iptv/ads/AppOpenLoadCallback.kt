/*
 * Handles an app-open ad load by showing the ad as soon as it arrives. A failure to load or to
 * show runs the backup action, and only dismissing the ad calls onFinished.
 */
package al.shikoalb.iptv.ads

import android.app.Activity

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenLoadCallback(
    private val activity: Activity,
    private val onFinished: (() -> Unit)?,
    private val triggerBackup: () -> Unit
) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdLoaded(appOpenAd: AppOpenAd) {
        // Set before show so that dismissal and show failures reach these handlers.
        appOpenAd.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() { onFinished?.invoke() }
            override fun onAdFailedToShowFullScreenContent(error: AdError) { triggerBackup() }
        }
        appOpenAd.show(activity)
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) { triggerBackup() }
}
