/*
 * Exercises the home screen end to end. startHome builds the activity and blocks until the
 * app-open ad dialog appears, and every test takes that as the sign that the config refresh has
 * run. The tests then feed the session's ads and notifications JSON, or what signIn provides, and
 * check the clock, the tiles and their pre-roll, the notification badge, popup and bell list, the
 * header ad rotation, the banner, and Back with and without the exit ad. The controller is kept so
 * a test can pause and resume the same screen to make it read the session again.
 */
package al.shikoalb.iptv.ui.home

import al.shikoalb.iptv.AppTestBase
import al.shikoalb.iptv.R
import al.shikoalb.iptv.ads.AdManager
import al.shikoalb.iptv.ui.live.LiveTvActivity
import al.shikoalb.iptv.ui.matches.LiveMatchesActivity
import al.shikoalb.iptv.ui.stories.StoriesActivity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

class HomeActivityTest : AppTestBase() {

    /**
     * Kept as a field so pause().resume() works on the same screen; home always reads the current
     * activity from it.
     */
    private lateinit var controller: ActivityController<HomeActivity>
    private val home: HomeActivity get() = controller.get()

    /** Opens Home and waits for the config refresh to end in the app-open ad's custom backup. */
    private fun startHome(): HomeActivity {
        controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // Waiting for the skip-ad dialog, rather than a delay, means the checks that follow start
        // only after the refresh that shows the ad.
        waitFor("the app-open ad") { dialogWith(R.id.btn_skip_ad) }
        return home
    }

    private fun click(id: Int) = home.findViewById<View>(id).performClick()
    private fun text(id: Int) = home.findViewById<TextView>(id).text.toString()
    /**
     * Robolectric's nextStartedActivity removes the intent it returns, so each call reports only
     * what was started since the previous call, or null.
     */
    private fun started() = shadowOf(home).nextStartedActivity?.component?.className
    private fun notifications() = shadowOf(home.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    @Test
    fun `Home shows the clock, and its tiles open their screens after the pre-roll`() {
        signIn()
        startHome()
        // Calendar.MONTH counts from 0, so January picks the first name. The regex wants a 12-hour
        // time, three spaces, a two-digit day, that month name and a four-digit year. On failure,
        // the assertion message is the actual header text.
        val month = arrayOf("Janar", "Shkurt", "Mars", "Prill", "Maj", "Qershor", "Korrik", "Gusht",
            "Shtator", "Tetor", "Nëntor", "Dhjetor")[Calendar.getInstance().get(Calendar.MONTH)]
        assertTrue(text(R.id.tv_header_time), Regex("\\d\\d:\\d\\d [AP]M   \\d\\d $month, \\d{4}").matches(text(R.id.tv_header_time)))

        // The app-open ad closes after its countdown, and its 25 s cooldown then passes.
        idleFor(6)
        // Moving the last-shown time back by 25 s makes the cooldown look spent, so the next tile
        // click may show a pre-roll.
        AdManager.lastAdShownTimeMs -= 25_000
        click(R.id.card_live_tv)
        val preRoll = waitFor("the pre-roll") { dialogWith(R.id.btn_skip_ad) }
        // While the pre-roll is open nothing has started yet; Live TV opens only once the ad
        // closes after its countdown.
        assertNull(started())
        idleFor(5)
        assertFalse(preRoll.isShowing)
        assertEquals(LiveTvActivity::class.java.name, started())
        // The following tiles start their screens at once, with no ad dialog between the click and
        // the launch.
        click(R.id.card_movies)
        assertEquals(LiveMatchesActivity::class.java.name, started())
        click(R.id.card_series)
        assertEquals(StoriesActivity::class.java.name, started())
        click(R.id.btn_search)
        assertEquals(LiveTvActivity::class.java.name, started())

        // Sync shows a toast and then an update dialog. The heartbeat check polls the panel until
        // it has logged the home screen for the signed-in user.
        click(R.id.btn_sync_live)
        assertEquals("Sinkronizimi i TV Live u krye!", ShadowToast.getTextOfLatestToast())
        assertNotNull(dialogWith(R.id.btn_update_now))
        waitUntil("the heartbeat") { "Në Kryefaqe" in panel.heartbeats("ana") }
    }

    @Test
    fun `Home posts the panel's notification, pops it up, and the bell lists them`() {
        signIn()
        startHome()
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.view_notif_badge_dot).visibility)
        assertEquals("Ofertë e fundvitit", notifications().single().extras.getString(Notification.EXTRA_TITLE))
        // The system notification and the popup come from the same item, whose id 2 is recorded as
        // the last one shown.
        assertEquals(2, session.lastShownNotificationId)

        val popup = dialogWith(R.id.btn_notif_dialog_confirm)!!
        assertEquals("Ofertë e fundvitit", popup.findViewById<TextView>(R.id.tv_notif_dialog_title).text)
        assertEquals("OFERTË SPECIALE", popup.findViewById<TextView>(R.id.tv_notif_dialog_badge).text)
        // Confirming the popup marks id 2 as read, which is what hides the badge dot.
        popup.findViewById<Button>(R.id.btn_notif_dialog_confirm).performClick()
        assertFalse(popup.isShowing)
        assertEquals(2, session.lastReadNotifId)
        assertEquals(View.GONE, home.findViewById<View>(R.id.view_notif_badge_dot).visibility)

        // Resetting the read id shows that opening the bell list marks every listed item read
        // again, up to id 2.
        session.lastReadNotifId = 0
        click(R.id.btn_notifications)
        val list = dialogWith(R.id.layout_notifs_container)!!
        val texts = visibleTexts(list.findViewById<LinearLayout>(R.id.layout_notifs_container))
        assertTrue(texts.toString(), texts.containsAll(listOf("🔔 Ofertë e fundvitit", "🔔 Mirëmbajtje e planifikuar")))
        assertEquals(2, session.lastReadNotifId)
    }

    @Test
    fun `Home shows the panel's header ads, banner backup and app-open ad, and Back asks before leaving`() {
        signIn()
        startHome()
        idleFor(1)
        assertEquals("Ndiqni Superligën live në Sport Arena", text(R.id.tv_header_ad_title))
        val banner = home.findViewById<ViewGroup>(R.id.layout_ad_banner)
        assertTrue((0 until banner.childCount).any { banner.getChildAt(it) is AdView })
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.layout_custom_home_banner_inner).visibility)
        assertEquals("Paketa Premium: 12 muaj me çmimin e 10!", text(R.id.tv_home_ad_title))

        // With the exit ad enabled, Back opens a confirmation dialog instead of finishing; the
        // dialog's exit button does the finishing.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        val exit = waitFor("the exit dialog") { dialogWith(R.id.btn_exit_app) }
        exit.findViewById<Button>(R.id.btn_exit_app).performClick()
        assertTrue(home.isFinishing)
    }

    @Test
    fun `an item is unread only while the first id is above the last read one`() {
        signIn()
        // When the read id equals the newest item's id, nothing counts as unread, so there is no
        // dot and no popup.
        session.lastReadNotifId = 2
        startHome()
        assertEquals(View.GONE, home.findViewById<View>(R.id.view_notif_badge_dot).visibility)
        assertNull(dialogWith(R.id.btn_notif_dialog_confirm))
    }

    @Test
    fun `the popup shows only for show_popup 1, and an empty list says so`() {
        // No signIn here: the list goes straight into the session. show_popup 0 keeps the item
        // unread, so the dot shows, but no popup appears.
        session.notificationsJson = """[{"id":5,"title":"Pa dritare","message":"m","type":"info","show_popup":0}]"""
        startHome()
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.view_notif_badge_dot).visibility)
        assertNull(dialogWith(R.id.btn_notif_dialog_confirm))

        // The bell reads the session when clicked, so emptying it after start gives the empty-list
        // label as the only row.
        session.notificationsJson = "[]"
        click(R.id.btn_notifications)
        val list = dialogWith(R.id.layout_notifs_container)!!
        assertEquals(listOf("Nuk keni asnjë njoftim të ri nga administratori."),
            visibleTexts(list.findViewById<LinearLayout>(R.id.layout_notifs_container)))
    }

    @Test
    fun `header ads rotate on their interval and wrap around, and the list wins over the single ad`() {
        // The two-item header_ads list takes precedence over custom_ad_title.
        session.adsConfigJson = """{"custom_ad_title":"I vetmi","header_ad_interval":0,"header_ads":[
            {"id":1,"title":"E para","target_url":"u1","badge":"A"},{"id":2,"title":"E dyta","target_url":"u2","badge":""}]}"""
        startHome()
        idleFor(1)
        // Timeline: the first ad shows at 1 s, the second 5 s later, with its empty badge shown as
        // the default SPONSOR. After 6 s more, the rotation wraps back to the first.
        assertEquals("E para", text(R.id.tv_header_ad_title))
        // An interval of 0 or less becomes 6 s.
        idleFor(5)
        assertEquals("E dyta", text(R.id.tv_header_ad_title))
        assertEquals("SPONSOR", text(R.id.tv_header_ad_badge))
        idleFor(6)
        assertEquals("E para", text(R.id.tv_header_ad_title))
    }

    @Test
    fun `the single custom ad fills the header when there is no list, and no ad hides it`() {
        session.adsConfigJson = """{"custom_ad_title":"I vetmi"}"""
        startHome()
        idleFor(1)
        assertEquals("I vetmi", text(R.id.tv_header_ad_title))
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.layout_header_ad).visibility)

        // pause().resume() makes the screen reload the config, so an empty object leaves no ad and
        // the header hides.
        session.adsConfigJson = "{}"
        controller.pause().resume()
        assertEquals(View.GONE, home.findViewById<View>(R.id.layout_header_ad).visibility)
    }

    @Test
    fun `a disabled banner hides its container`() {
        session.adsConfigJson = """{"enable_banner":false}"""
        startHome()
        assertEquals(View.GONE, home.findViewById<View>(R.id.layout_ad_banner).visibility)
    }

    @Test
    fun `the app-open ad shows once per screen`() {
        signIn()
        startHome()
        idleFor(6)
        // Clearing the banner title lets the wait below tell when the refresh triggered by resume
        // has refilled it.
        home.findViewById<TextView>(R.id.tv_home_ad_title).text = ""
        controller.pause().resume()
        // The refresh fills the banner again, then would show the app-open ad.
        waitUntil("the second refresh") { text(R.id.tv_home_ad_title).isNotEmpty() }
        idleFor(1)
        // Only one skip-ad dialog was ever shown, even though the refresh after resume reached the
        // point that would show the app-open ad.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.findViewById<View>(R.id.btn_skip_ad) != null })
    }

    @Test
    fun `without the exit ad, Back must be pressed twice within 2 s`() {
        session.adsConfigJson = """{"enable_exit":false}"""
        startHome()
        // The first press is consumed and shows the press-again toast. After 3 s that press has
        // expired, so the next press only opens a new 2 s window, and the press right after it
        // finishes the activity.
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, back))
        assertEquals(home.getString(R.string.player_press_back_again), ShadowToast.getTextOfLatestToast())
        idleFor(3)
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertFalse(home.isFinishing)
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertTrue(home.isFinishing)
        // With enable_exit false, the exit dialog never appears on either path.
        assertNull(dialogWith(R.id.btn_exit_app))
    }
}
