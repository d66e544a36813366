/*
 * Fallback for a rewarded ad that failed to load or show. With backup "custom" it opens the custom
 * rewarded dialog for the content title; otherwise it grants the reward directly.
 */
package al.shikoalb.iptv.ads

import al.shikoalb.iptv.models.AdsConfig
import android.app.Activity

internal class RewardedTriggerBackup(
    private val backup: String,
    private val activity: Activity,
    private val config: AdsConfig,
    private val contentTitle: String,
    private val onUserEarnedReward: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (backup == "custom") AdManager.showCustomRewardedDialog(activity, config, contentTitle, onUserEarnedReward)
        else onUserEarnedReward()
    }
}
