/*
 * Opening the live matches screen after sign-in must make the panel record exactly one heartbeat
 * for ana, with the screen label Në Ndeshjet Live.
 */
package al.shikoalb.iptv.util

import al.shikoalb.iptv.AppTestBase
import al.shikoalb.iptv.ui.matches.LiveMatchesActivity
import org.junit.Test
import org.robolectric.Robolectric

class DeviceAnalyticsHelperTest : AppTestBase() {

    @Test
    fun `a screen reports itself to the panel`() {
        signIn()
        Robolectric.buildActivity(LiveMatchesActivity::class.java).setup()
        waitUntil("the heartbeat") { panel.heartbeats("ana") == listOf("Në Ndeshjet Live") }
    }
}
