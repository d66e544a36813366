/*
 * Runs a sign-in screen. It takes the username and password from the form and the server URL from
 * SessionManager, then calls the login endpoint of the service ApiClient returns for that URL on
 * an IO coroutine. The result is applied on the main thread. When auth is 1, the credentials, a
 * formatted expiry date and an optional app name are saved and HomeActivity replaces this screen.
 * Otherwise, or on any exception, the progress indicator is hidden, the button is re-enabled and
 * an error text is shown.
 */
package al.shikoalb.iptv.ui.login

import al.shikoalb.iptv.R
import al.shikoalb.iptv.api.ApiClient
import al.shikoalb.iptv.data.SessionManager
import al.shikoalb.iptv.databinding.ActivityLoginBinding
import al.shikoalb.iptv.ui.home.HomeActivity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLoginBinding
    private lateinit var session: SessionManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        session = SessionManager(this)

        // Prefill stored username if present
        if (session.username.isNotEmpty()) {
            binding.etUsername.setText(session.username)
        }

        binding.btnLoginSubmit.setOnClickListener {
            performLogin()
        }

        // Give the submit button initial focus
        binding.btnLoginSubmit.requestFocus()
    }

    private fun performLogin() {
        // The server URL is not entered on this screen; it is read from the session and written
        // back unchanged on success.
        val serverUrl = session.serverUrl
        val username = binding.etUsername.text.toString().trim()
        val password = binding.etPassword.text.toString().trim()

        // Both values are trimmed, so whitespace-only input counts as empty and no request or
        // spinner is started.
        if (username.isEmpty() || password.isEmpty()) {
            showError("Ju lutem vendosni përdoruesin dhe fjalëkalimin!")
            return
        }

        binding.progressLogin.visibility = View.VISIBLE
        binding.tvLoginError.visibility = View.GONE
        // Disabling the button stops a second request while one is in flight; every result path
        // re-enables it.
        binding.btnLoginSubmit.isEnabled = false

        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val api = ApiClient.getService(serverUrl)
                val response = api.login(username, password)

                // View updates must run on the main thread, so the response is handled after
                // switching back from IO.
                withContext(Dispatchers.Main) {
                    binding.progressLogin.visibility = View.GONE
                    binding.btnLoginSubmit.isEnabled = true

                    if (response.userInfo?.auth == 1) {
                        // Login successful! Save user settings
                        session.serverUrl = serverUrl
                        session.username = username
                        session.password = password
                        session.isLoggedIn = true

                        // Compute & Store Expiration Date (display in dd/MM/yyyy)
                        val epoch = response.userInfo.expDate
                        if (!epoch.isNullOrEmpty()) {
                            try {
                                // The expiry arrives as seconds since the epoch in a string; it is
                                // multiplied by 1000 because Date expects milliseconds.
                                val expTimestamp = epoch.toLong() * 1000
                                val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                                session.expDate = sdf.format(Date(expTimestamp))
                            } catch (e: Exception) {
                                // A non-numeric value makes toLong throw, so the raw server text
                                // is stored as it is.
                                session.expDate = response.userInfo.expDate
                            }
                        } else {
                            // A missing or empty expiry is stored as the unlimited label text.
                            session.expDate = getString(R.string.footer_unlimited)
                        }

                        // Store App Name from server metadata
                        val serverApp = response.serverInfo?.appName
                        // A previously stored app name is kept when the server sends none.
                        if (!serverApp.isNullOrEmpty()) {
                            session.appName = serverApp
                        }

                        Toast.makeText(this@LoginActivity, "Mirësevini, $username!", Toast.LENGTH_SHORT).show()

                        // Navigate to the home screen
                        val intent = Intent(this@LoginActivity, HomeActivity::class.java)
                        startActivity(intent)
                        // Finishing removes the login screen, so pressing back from home does not
                        // return here.
                        finish()
                    } else {
                        // The server's message is preferred; the resource text covers both a null
                        // message and a null userInfo.
                        val msg = response.userInfo?.message ?: getString(R.string.login_error_invalid)
                        showError(msg)
                    }
                }
            } catch (e: Exception) {
                // This catches failures from getService and login, such as network errors; a null
                // localizedMessage falls back to a fixed hint.
                withContext(Dispatchers.Main) {
                    binding.progressLogin.visibility = View.GONE
                    binding.btnLoginSubmit.isEnabled = true
                    showError("Gabim në lidhje me serverin: ${e.localizedMessage ?: "Kontrolloni URL-në"}")
                }
            }
        }
    }

    /**
     * The error stays visible until the next request starts and hides it.
     */
    private fun showError(msg: String) {
        binding.tvLoginError.text = msg
        binding.tvLoginError.visibility = View.VISIBLE
    }
}
