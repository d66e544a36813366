/*
 * Six-second countdown before a stream unlocks: each tick updates the label, and the skip button
 * appears in the last two seconds. On finish it shows the unlocked text and calls
 * dismissAndFinish.
 */
package al.shikoalb.iptv.ads

import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import android.widget.TextView

class RewardedCountDownTimer(
    private val tvTimer: TextView,
    private val btnSkip: Button,
    private val dismissAndFinish: () -> Unit
) : CountDownTimer(6000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        val sec = (millisUntilFinished / 1000) + 1
        tvTimer.text = "Transmetimi zhbllokohet pas: $sec sekonda"
        if (sec <= 2) {
            btnSkip.visibility = View.VISIBLE
            btnSkip.requestFocus()
        }
    }

    override fun onFinish() {
        tvTimer.text = "Transmetimi u zhbllokua!"
        btnSkip.visibility = View.VISIBLE
        btnSkip.requestFocus()
        dismissAndFinish()
    }
}
