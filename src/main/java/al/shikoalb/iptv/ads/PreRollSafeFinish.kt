/*
 * Wraps the pre-roll's completion so it runs at most once. It sets the shared flag first, clears
 * the showing flag and records the time of the last ad before calling onFinished.
 */
package al.shikoalb.iptv.ads

import kotlin.jvm.internal.Ref

internal class PreRollSafeFinish(
    private val finishedInvoked: Ref.BooleanRef,
    private val onFinished: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Runs onFinished at most once per pre-roll.
        if (!finishedInvoked.element) {
            finishedInvoked.element = true
            AdManager.isAdShowing = false
            AdManager.lastAdShownTimeMs = System.currentTimeMillis()
            onFinished()
        }
    }
}
