/*
 * Ends the rewarded countdown by cancelling the shared timer, closing the dialog if it is still
 * open and calling onFinished. Unlike PreRollDismissAction, it leaves AdManager's state untouched.
 */
package al.shikoalb.iptv.ads

import android.app.Dialog
import android.os.CountDownTimer

import kotlin.jvm.internal.Ref

class RewardedDismissAction(
    private val countDownTimer: Ref.ObjectRef<CountDownTimer?>,
    private val dialog: Dialog,
    private val onFinished: () -> Unit
) : () -> Unit {
    override fun invoke() {
        countDownTimer.element?.cancel()
        if (dialog.isShowing) {
            try {
                dialog.dismiss()
            } catch (_: Exception) {
            }
        }
        onFinished.invoke()
    }
}
