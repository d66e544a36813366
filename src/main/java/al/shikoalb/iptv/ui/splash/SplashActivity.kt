/*
 * Shows a splash screen that fills in session defaults, signs in on a background coroutine, and
 * then opens the home screen. Session fields are written before the coroutine reads them. On a
 * successful login it stores the account expiry and the server's app name, ads and notification
 * settings, then checks for an update on the main thread. Every path ends by starting the home
 * screen and finishing the splash.
 */
package al.shikoalb.iptv.ui.splash

import al.shikoalb.iptv.api.ApiClient
import al.shikoalb.iptv.data.SessionManager
import al.shikoalb.iptv.ui.home.HomeActivity
import al.shikoalb.iptv.util.UpdateManager
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val session = SessionManager(this)

        session.serverUrl = "https://media-portal.example"
        
        // Default credentials apply only when no username is stored, so a saved login is kept.
        if (session.username.isEmpty()) {
            session.username = "demo"
            session.password = "DEMO_PASSWORD_PLACEHOLDER"
        }
        session.isLoggedIn = true

        lifecycleScope.launch(Dispatchers.IO) {
            // Any exception from the request or from handling the response leaves this block and
            // reaches the fallback navigation below.
            try {
                val service = ApiClient.getService(session.serverUrl)
                val response = service.login(session.username, session.password)

                val userInfo = response.userInfo
                // Only auth equal to 1 counts as success; any other value, or a missing userInfo,
                // falls through to the fallback.
                if (userInfo != null && userInfo.auth == 1) {
                    val exp = userInfo.expDate
                    if (exp.isNullOrEmpty()) {
                        session.expDate = "Pa limit"
                    } else {
                        // A non-numeric expiry makes toLong throw, so the raw string is stored
                        // unchanged.
                        try {
                            // Expiry is given in seconds since the epoch
                            val timestamp = exp.toLong() * 1000
                            val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                            session.expDate = sdf.format(Date(timestamp))
                        } catch (e: Exception) {
                            session.expDate = userInfo.expDate 
                        }
                    }
                    
                    // An empty app name is ignored, leaving the previously stored name in place.
                    response.serverInfo?.appName?.takeIf { it.isNotEmpty() }?.let { session.appName = it }
                    // Ads and notification settings are kept as Gson JSON text in the session for
                    // later parsing.
                    response.serverInfo?.ads?.let { session.adsConfigJson = Gson().toJson(it) }
                    response.serverInfo?.notifications?.let { session.notificationsJson = Gson().toJson(it) }

                    val updateInfo = response.serverInfo?.updateInfo
                    
                    withContext(Dispatchers.Main) {
                        if (UpdateManager.isUpdateRequired(this@SplashActivity, updateInfo)) {
                            // Here the home screen opens only from the dialog's callback, so
                            // navigation waits for the user's response.
                            UpdateManager.showUpdateDialog(this@SplashActivity, updateInfo!!) {
                                startActivity(Intent(this@SplashActivity, HomeActivity::class.java))
                                finish()
                            }
                        } else {
                            startActivity(Intent(this@SplashActivity, HomeActivity::class.java))
                            finish()
                        }
                    }
                    // Returning skips the fallback below so the home screen is not started twice.
                    return@launch
                }
            } catch (e: Exception) { }

            // Login failed or was rejected: continue to the home screen anyway
            withContext(Dispatchers.Main) {
                startActivity(Intent(this@SplashActivity, HomeActivity::class.java))
                finish()
            }
        }
    }
}
