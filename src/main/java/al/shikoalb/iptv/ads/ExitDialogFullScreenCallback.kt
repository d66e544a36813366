/*
 * Decides how the exit ends once an exit interstitial has been shown. Dismissing the ad confirms
 * the exit. If the ad fails to show, the custom exit dialog opens when the backup mode is
 * "custom"; otherwise the app exits directly.
 */
package al.shikoalb.iptv.ads

import al.shikoalb.iptv.models.AdsConfig
import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class ExitDialogFullScreenCallback(
    private val onConfirmExit: () -> Unit,
    private val backup: String,
    private val activity: Activity,
    private val config: AdsConfig
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() = onConfirmExit()
    override fun onAdFailedToShowFullScreenContent(e: AdError) {
        if (backup == "custom") AdManager.showCustomExitDialog(activity, config, onConfirmExit)
        else onConfirmExit()
    }
}
