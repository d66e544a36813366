/*
 * Writes the outcome of an interstitial load into AdManager's shared state: the loaded ad on
 * success or null on failure. The loading flag is cleared in both cases.
 */
package al.shikoalb.iptv.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialLoadCallback : InterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: InterstitialAd) {
        AdManager.mInterstitialAd = ad
        AdManager.isInterstitialLoading = false
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        AdManager.mInterstitialAd = null
        AdManager.isInterstitialLoading = false
    }
}
