/*
 * Prints Home's visible texts and its first dialog, for a manual look at the running app.
 */
package al.shikoalb.iptv

import al.shikoalb.iptv.ui.home.HomeActivity
import al.shikoalb.iptv.ui.splash.SplashActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The README's start: Robolectric plays Android's part. It has created ShikoAlbApp from the
 * manifest; this starts the launcher entry, follows it to Home and prints what Home shows.
 * Named so that the plain test command does not run it.
 */
class StartApp : AppTestBase() {

    @Test
    fun start() {
        // The manifest's launcher activity, started as the home screen would start it.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // Robolectric records the started intent but does not run it, so Home is built from that
        // intent.
        val next = waitFor("Splash to open Home") { shadowOf(splash).nextStartedActivity }
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        // Home is expected to open a dialog on its own; the wait fails after its rounds if none
        // shows.
        val dialog = waitFor("Home's app-open ad") { latestDialog() }

        println("== ${context.getString(R.string.app_name)}: Home")
        visibleTexts(home.window.decorView).forEach { println(it) }
        println("== Dialog")
        visibleTexts(dialog.window!!.decorView).forEach { println(it) }
    }
}
