/*
 * Ends a pre-roll by cancelling the timer held in the shared ref and closing the dialog if it is
 * open. It then clears AdManager's showing flag and records the show time before calling
 * onFinished.
 */
package al.shikoalb.iptv.ads

import android.app.Dialog
import android.os.CountDownTimer

import kotlin.jvm.internal.Ref

class PreRollDismissAction(
    private val countDownTimer: Ref.ObjectRef<CountDownTimer?>,
    private val dialog: Dialog,
    private val onFinished: () -> Unit
) : () -> Unit {
    override fun invoke() {
        countDownTimer.element?.cancel()
        if (dialog.isShowing) {
            try {
                dialog.dismiss()
            } catch (_: Exception) {}
        }
        AdManager.isAdShowing = false
        AdManager.lastAdShownTimeMs = System.currentTimeMillis()
        onFinished.invoke()
    }
}
