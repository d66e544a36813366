/*
 * Chooses the pre-roll fallback. With backup "custom", when the pre-roll has not finished and no
 * ad is showing, it marks an ad as showing and opens the custom dialog, which ends through
 * safeFinish. In every other case it finishes directly.
 */
package al.shikoalb.iptv.ads

import al.shikoalb.iptv.models.AdsConfig
import android.app.Activity
import kotlin.jvm.internal.Ref

internal class PreRollTriggerBackup(
    private val backup: String,
    private val finishedInvoked: Ref.BooleanRef,
    private val activity: Activity,
    private val config: AdsConfig,
    private val safeFinish: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (backup == "custom" && !finishedInvoked.element && !AdManager.isAdShowing) {
            AdManager.isAdShowing = true
            AdManager.showCustomPreRollDialog(activity, config, safeFinish)
        } else {
            safeFinish()
        }
    }
}
