/*
 * Fallback for when an app-open ad can't load or show: with backup "custom" it shows the in-app
 * pre-roll dialog first, otherwise it finishes immediately.
 */
package al.shikoalb.iptv.ads

import al.shikoalb.iptv.models.AdsConfig

import android.app.Activity

class AppOpenBackupAction(
    private val backup: String,
    private val activity: Activity,
    private val config: AdsConfig,
    private val onFinished: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        if (backup == "custom") {
            AdManager.showCustomPreRollDialog(activity, config) {
                onFinished?.invoke()
            }
        } else {
            onFinished?.invoke()
        }
    }
}
