package al.shikoalb.iptv.ads

import android.view.View

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class BannerAdListener(
    private val customBannerView: View,
    private val backup: String
) : AdListener() {
    override fun onAdLoaded() {
        super.onAdLoaded()
        // Admob u ngarkua me sukses
        customBannerView.visibility = View.GONE
    }

    /**
     * Other backup values leave customBannerView as it was, so a failed AdMob load can show
     * nothing.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        // Dështoi të ngarkojë - aktivizo bannerin e brendshëm vetëm nëse rezerva është "custom"
        if (backup == "custom") {
            customBannerView.visibility = View.VISIBLE
        }
    }
}
