/*
 * Checks the installed version against an UpdateInfo and shows a custom update dialog when needed.
 * isUpdateRequired reads the installed version code and compares it with the latest code, and the
 * caller then passes the same UpdateInfo to showUpdateDialog. The forceUpdate flag controls
 * whether the dialog can be dismissed, whether the later button appears, and what the back key
 * does.
 */
package al.shikoalb.iptv.util

import al.shikoalb.iptv.R
import al.shikoalb.iptv.models.UpdateInfo
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView

object UpdateManager {

    /**
     * Get the current installed app version code
     */
    fun getCurrentVersionCode(activity: Activity): Int {
        return try {
            val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                activity.packageManager.getPackageInfo(activity.packageName, 0)
            } else {
                @Suppress("DEPRECATION")
                activity.packageManager.getPackageInfo(activity.packageName, 0)
            }
            // On API 28 and above, toInt keeps only the low 32 bits of longVersionCode, which hold
            // versionCode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode.toInt()
            } else {
                @Suppress("DEPRECATION")
                packageInfo.versionCode
            }
        } catch (e: Exception) {
            // If the version code cannot be read, it falls back to 1, so any latest code above 1,
            // such as 5, makes an update required.
            1
        }
    }

    /**
     * Get the current installed app version name
     */
    fun getCurrentVersionName(activity: Activity): String {
        return try {
            activity.packageManager.getPackageInfo(activity.packageName, 0).versionName ?: "v1.0.0"
        } catch (e: Exception) {
            "v1.0.0"
        }
    }

    /**
     * Check if current installed version is lower than the latest version code
     */
    fun isUpdateRequired(activity: Activity, updateInfo: UpdateInfo?): Boolean {
        if (updateInfo == null) return false
        val currentCode = getCurrentVersionCode(activity)
        // Strictly greater: installed 12 with latest 12 gives false, and latest 13 gives true.
        return updateInfo.latestVersionCode > currentCode
    }

    /**
     * Show the custom update dialog
     */
    fun showUpdateDialog(
        activity: Activity,
        updateInfo: UpdateInfo,
        onContinueAnyway: (() -> Unit)? = null
    ) {
        // Returns early so no dialog window is attached to an activity that is going away.
        if (activity.isFinishing || activity.isDestroyed) return

        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_app_update, null)
        dialog.setContentView(view)

        val isForced = updateInfo.forceUpdate
        // A forced update cannot be dismissed by back or by an outside touch.
        dialog.setCancelable(!isForced)
        
        // If forced, the back key exits the app instead of dismissing the dialog
        if (isForced) {
            // Returning true consumes the back key, and finishAffinity closes this activity and
            // those below it in its task, so a forced update cannot be skipped.
            dialog.setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    activity.finishAffinity()
                    true
                } else {
                    false
                }
            }
        }

        val tvBadge = view.findViewById<TextView>(R.id.tv_update_badge)
        val tvVersion = view.findViewById<TextView>(R.id.tv_update_version_info)
        val tvTitle = view.findViewById<TextView>(R.id.tv_update_title)
        val tvMessage = view.findViewById<TextView>(R.id.tv_update_message)
        val tvChangelog = view.findViewById<TextView>(R.id.tv_update_changelog)
        val cardChangelog = view.findViewById<View>(R.id.card_changelog)
        val btnLater = view.findViewById<Button>(R.id.btn_update_later)
        val btnNow = view.findViewById<Button>(R.id.btn_update_now)

        // The badge text differs by mode, and the later button is hidden for forced updates, so
        // the only ways out are updating or the back key.
        if (isForced) {
            tvBadge.text = "PËRDITËSIM I DETYRUESHËM"
            btnLater.visibility = View.GONE
        } else {
            tvBadge.text = "PËRDITËSIM I RI"
            btnLater.visibility = View.VISIBLE
        }

        val currentName = getCurrentVersionName(activity)
        tvVersion.text = "Versioni juaj: $currentName ➜ Versioni i ri: ${updateInfo.latestVersionName}"

        // Blank or null server text leaves the layout's default title and message in place.
        if (!updateInfo.title.isNullOrBlank()) {
            tvTitle.text = updateInfo.title
        }

        if (!updateInfo.message.isNullOrBlank()) {
            tvMessage.text = updateInfo.message
        }

        // The changelog card is shown only when there is changelog text, so no empty card appears.
        if (!updateInfo.changelog.isNullOrBlank()) {
            cardChangelog.visibility = View.VISIBLE
            tvChangelog.text = updateInfo.changelog
        } else {
            cardChangelog.visibility = View.GONE
        }

        btnNow.setOnClickListener {
            // Uses the fixed download page when the server sends no update URL.
            val url = if (!updateInfo.updateUrl.isNullOrBlank()) {
                updateInfo.updateUrl
            } else {
                "https://downloads.example/app/"
            }
            
            // startActivity throws if no app can handle the link, and the dialog stays open.
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                activity.startActivity(intent)
            } catch (e: Exception) {
                // Ignore if the link cannot be opened
            }
        }

        // Dismisses first, then runs the callback so the caller can continue.
        btnLater.setOnClickListener {
            dialog.dismiss()
            onContinueAnyway?.invoke()
        }

        // Focus the update button by default
        btnNow.requestFocus()

        // Shown only after all views and listeners are set up.
        dialog.show()
    }
}
