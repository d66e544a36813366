/*
 * Closes a rewarded ad. On dismissal it runs the reward action only if the shared flag shows the
 * reward was earned; otherwise it shows a long toast telling the user to watch the ad to the end.
 * A failed show goes to the backup.
 */
package al.shikoalb.iptv.ads

import android.app.Activity
import android.widget.Toast
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import kotlin.jvm.internal.Ref

class RewardedFullScreenCallback(
    private val userEarnedReward: Ref.BooleanRef,
    private val onUserEarnedReward: () -> Unit,
    private val activity: Activity,
    private val triggerBackup: () -> Unit
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        if (userEarnedReward.element) onUserEarnedReward()
        else Toast.makeText(activity, "Duhet ta shikoni reklamën deri në fund për të hapur transmetimin!", Toast.LENGTH_LONG).show()
    }
    override fun onAdFailedToShowFullScreenContent(e: AdError) = triggerBackup()
}
