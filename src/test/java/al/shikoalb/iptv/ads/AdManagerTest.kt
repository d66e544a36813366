/*
 * Drives AdManager against PanelServer's ad settings and checks what its dialogs show, what they
 * start and when the callbacks run. A LoginActivity serves only as the host that the dialogs
 * attach to. Time moves by idling the main looper, so countdowns and cooldowns can be run through
 * in one step.
 */
package al.shikoalb.iptv.ads

import al.shikoalb.iptv.AppTestBase
import al.shikoalb.iptv.R
import al.shikoalb.iptv.models.AdsConfig
import al.shikoalb.iptv.ui.login.LoginActivity
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class AdManagerTest : AppTestBase() {

    private fun host(): Activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun `the ads engine refreshes from the panel and runs the custom pre-roll, rewarded and exit ads`() {
        // The refresh asks the panel for this account's settings.
        signIn()
        val activity = host()
        var refreshed: AdsConfig? = null
        AdManager.refreshConfig(activity) { refreshed = it }
        waitUntil("the refresh") { refreshed != null }
        // The panel's data holds two header ads.
        assertEquals(2, refreshed!!.headerAds!!.size)
        assertEquals("Paketa Premium: 12 muaj me çmimin e 10!", AdManager.getConfig(context).customAdTitle)

        // The Google interstitial finds no fill, so the custom backup counts down.
        var finished = 0
        AdManager.showPreRoll(activity) { finished++ }
        val preRoll = waitFor("the pre-roll") { dialogWith(R.id.btn_skip_ad) }
        val view = preRoll.window!!.decorView
        assertEquals("OFERTË", view.text(R.id.tv_preroll_badge))
        assertEquals("Paketa Premium: 12 muaj me çmimin e 10!", view.text(R.id.tv_preroll_title))
        // The countdown starts at five seconds, and the skip button stays hidden at first.
        assertEquals("Reklama përfundon pas: 5 sekonda", view.text(R.id.tv_ad_timer))
        val skip = view.findViewById<Button>(R.id.btn_skip_ad)
        assertEquals(View.GONE, skip.visibility)
        // Two seconds in, skipping is allowed.
        idleFor(2)
        assertEquals(View.VISIBLE, skip.visibility)
        view.findViewById<Button>(R.id.btn_visit_sponsor).performClick()
        // The sponsor button opens the ad's target with an ACTION_VIEW intent.
        val visit = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, visit.action)
        assertEquals("https://sponsor.example/premium", visit.dataString)
        skip.performClick()
        assertFalse(preRoll.isShowing)
        // Skipping closes the dialog and runs the callback once.
        assertEquals(1, finished)

        var rewarded = 0
        AdManager.showRewardedAd(activity, "Sport Arena 1") { rewarded++ }
        // A loading dialog shows at once, before the ad arrives.
        val loading = dialogWith(R.id.tv_preroll_badge)!!
        assertEquals("REKLAMË ME SHPËRBLIM", loading.window!!.decorView.text(R.id.tv_preroll_badge))
        // The unlock dialog is a second dialog, and the loading one closes when it appears.
        val unlock = waitFor("the rewarded ad") { dialogWith(R.id.btn_skip_ad)?.takeIf { it !== loading } }
        assertFalse(loading.isShowing)
        assertEquals("Zhbllokimi i transmetimit për:\nSport Arena 1", unlock.window!!.decorView.text(R.id.tv_preroll_title))
        assertEquals(0, rewarded)
        // The reward comes only after the countdown runs out.
        idleFor(6)
        assertFalse(unlock.isShowing)
        assertEquals(1, rewarded)

        var exited = false
        AdManager.showExitDialog(activity) { exited = true }
        val exit = waitFor("the exit dialog") { dialogWith(R.id.btn_stay) }
        assertEquals("Paketa Premium: 12 muaj me çmimin e 10!", exit.window!!.decorView.text(R.id.tv_exit_ad_title))
        // Staying closes the exit dialog without running the exit callback.
        exit.findViewById<Button>(R.id.btn_stay).performClick()
        assertFalse(exit.isShowing)
        assertFalse(exited)
    }

    @Test
    fun `a pre-roll within 25 s of the last one is skipped`() {
        val activity = host()
        AdManager.showPreRoll(activity) {}
        waitFor("the pre-roll") { dialogWith(R.id.btn_skip_ad) }
        // Lets the first pre-roll finish, which starts the cooldown.
        idleFor(5)

        var finished = false
        AdManager.showPreRoll(activity) { finished = true }
        // Within the cooldown, the callback runs at once inside the call, and no dialog appears.
        assertEquals(true, finished)
        idleFor(1)
        assertNull(dialogWith(R.id.btn_skip_ad))

        // Moving the last show 25 seconds back puts it outside the cooldown.
        AdManager.lastAdShownTimeMs -= 25_000
        AdManager.showPreRoll(activity) {}
        waitFor("the pre-roll after the cooldown") { dialogWith(R.id.btn_skip_ad) }
    }

    @Test
    fun `a pre-roll finishes once, whatever ends it`() {
        val activity = host()
        var finished = 0
        AdManager.showPreRoll(activity) { finished++ }
        val preRoll = waitFor("the pre-roll") { dialogWith(R.id.btn_skip_ad) }
        val skip = preRoll.findViewById<Button>(R.id.btn_skip_ad)
        // Two clicks and the running countdown all end the same pre-roll, yet the callback counts
        // only once.
        skip.performClick()
        skip.performClick()
        idleFor(6)
        assertEquals(1, finished)
    }
}
