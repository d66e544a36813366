/*
 * Full-screen callback for the exit ad: dismissing it confirms the exit. A failed show falls back
 * to the custom exit dialog when backup is "custom", and otherwise exits directly.
 */
package al.shikoalb.iptv.ads

import al.shikoalb.iptv.models.AdsConfig

import android.app.Activity

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class ExitDialogCallback(
    private val onConfirmExit: () -> Unit,
    private val backup: String,
    private val activity: Activity,
    private val config: AdsConfig
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() { onConfirmExit() }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        if (backup == "custom") {
            // onConfirmExit is passed on here rather than called.
            AdManager.showCustomExitDialog(activity, config, onConfirmExit)
        } else {
            onConfirmExit()
        }
    }
}
