/*
 * Tests the login form. submit builds a fresh LoginActivity, fills both fields, presses submit and
 * returns the error view; waitForError waits until that view is shown. The cases cover a stored
 * session followed by a start of Home, a blank field rejected locally, a refusal with and without
 * the panel's message, and a server that cannot be reached.
 */
package al.shikoalb.iptv.ui.login

import al.shikoalb.iptv.AppTestBase
import al.shikoalb.iptv.R
import al.shikoalb.iptv.api.ApiClient
import al.shikoalb.iptv.ui.home.HomeActivity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import panel.PanelServer

class LoginActivityTest : AppTestBase() {

    private lateinit var login: LoginActivity

    private fun submit(username: String, password: String): TextView {
        login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.et_username).setText(username)
        login.findViewById<EditText>(R.id.et_password).setText(password)
        login.findViewById<Button>(R.id.btn_login_submit).performClick()
        return login.findViewById(R.id.tv_login_error)
    }

    private fun waitForError(error: TextView) = waitUntil("the error") { error.visibility == View.VISIBLE }

    @Test
    fun `a successful login stores the session and opens Home`() {
        panel.addAccount("besa", "fjalekalim", 0)
        session.serverUrl = "https://media-portal.example"
        submit("besa", "fjalekalim")

        // Home is started only after the panel accepts the account, so this polls until an intent
        // appears.
        val next = waitFor("Home") { shadowOf(login).nextStartedActivity }
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertEquals("besa", session.username)
        assertEquals("fjalekalim", session.password)
        assertTrue(session.isLoggedIn)
        // The stored expiry is the app's unlimited footer string for this account.
        assertEquals(login.getString(R.string.footer_unlimited), session.expDate)
        assertEquals("Mirësevini, besa!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun `an empty field is refused before any request`() {
        // A password made only of spaces counts as empty. The error appears at once, and the
        // button stays enabled.
        val error = submit("besa", "  ")
        assertEquals("Ju lutem vendosni përdoruesin dhe fjalëkalimin!", error.text)
        assertTrue(login.findViewById<Button>(R.id.btn_login_submit).isEnabled)
    }

    @Test
    fun `a refused login shows the panel's message, or the app's own without one`() {
        val error = submit("besa", "gabim")
        waitForError(error)
        assertEquals("Llogaria nuk ekziston ose fjalëkalimi është i gabuar.", error.text)

        // The canned reply has auth 0 and no message, so the app's own invalid-login string is
        // shown.
        cannedPanel("" to """{"user_info":{"auth":0}}""").use {
            val bare = submit("besa", "gabim")
            waitForError(bare)
            assertEquals(login.getString(R.string.login_error_invalid), bare.text)
        }
    }

    @Test
    fun `a connection failure shows its message and re-enables the form`() {
        // Port 0 lets the system pick a free port. Stopping the server at once leaves a base URL
        // where nothing listens, and the property points the client there.
        val closed = PanelServer.start(0).also { it.stop() }
        System.setProperty(ApiClient.PANEL_URL_PROPERTY, closed.baseUrl())
        val error = submit("besa", "fjalekalim")
        waitForError(error)
        assertTrue(error.text.startsWith("Gabim në lidhje me serverin: "))
        // After the failure the spinner hides and the button is enabled again, so the form can be
        // sent once more.
        assertEquals(View.GONE, login.findViewById<View>(R.id.progress_login).visibility)
        assertTrue(login.findViewById<Button>(R.id.btn_login_submit).isEnabled)
    }
}
