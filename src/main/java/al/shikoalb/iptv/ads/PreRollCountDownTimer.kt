/*
 * Drives a five-second pre-roll countdown that updates the label each second and calls
 * dismissAndFinish when it ends.
 */
package al.shikoalb.iptv.ads

import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import android.widget.TextView

class PreRollCountDownTimer(
    private val tvTimer: TextView,
    private val btnSkip: Button,
    private val dismissAndFinish: () -> Unit
) : CountDownTimer(5000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // Rounds up, so 4200 ms left shows 5. The skip button appears once sec drops to 3.
        val sec = (millisUntilFinished / 1000) + 1
        tvTimer.text = "Reklama përfundon pas: $sec sekonda"
        if (sec <= 3) {
            btnSkip.visibility = View.VISIBLE
            btnSkip.requestFocus()
        }
    }

    override fun onFinish() {
        dismissAndFinish()
    }
}
