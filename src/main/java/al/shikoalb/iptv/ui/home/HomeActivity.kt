/*
 * Drives the home screen: a clock header, a rotating header ad, a bottom banner, three module
 * cards, a notification bell and Back-key exit handling. onCreate wires the views, starts the
 * once-a-second clock and asks for notification permission on Android 13+. Each onResume attaches
 * OneSignalHelper, checks for an app update over the network, sends a heartbeat and asks AdManager
 * to refresh its config. When that refresh calls back, the banner, the header ads and the
 * notification state are rebuilt from the new config, and the app-open ad shows once per activity
 * instance. Notifications come from JSON cached in SessionManager and are tracked by two ids kept
 * there: one for the newest read and one for the newest posted as a system notification.
 */
package al.shikoalb.iptv.ui.home

import al.shikoalb.iptv.R
import al.shikoalb.iptv.ads.AdManager
import al.shikoalb.iptv.api.ApiClient
import al.shikoalb.iptv.data.SessionManager
import al.shikoalb.iptv.databinding.ActivityHomeBinding
import al.shikoalb.iptv.models.CustomHeaderAd
import al.shikoalb.iptv.models.NotificationItem
import al.shikoalb.iptv.ui.live.LiveTvActivity
import al.shikoalb.iptv.ui.login.LoginActivity
import al.shikoalb.iptv.ui.matches.LiveMatchesActivity
import al.shikoalb.iptv.ui.stories.StoriesActivity
import al.shikoalb.iptv.util.DeviceAnalyticsHelper
import al.shikoalb.iptv.util.OneSignalHelper
import al.shikoalb.iptv.util.UpdateManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import coil.load
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeActivity : AppCompatActivity() {

    /**
     * View binding inflated in onCreate; every view access below goes through it, so nothing may
     * touch views before onCreate sets it.
     */
    private lateinit var binding: ActivityHomeBinding
    private lateinit var session: SessionManager
    /**
     * Main-looper handler that reposts clockRunnable; startClock and stopClock share it so
     * removeCallbacks finds the same posts.
     */
    private val clockHandler = Handler(Looper.getMainLooper())
    /**
     * Set by the first Back press when the exit dialog is off and cleared 2000 ms later; a second
     * press while it is true exits.
     */
    private var doubleBackToExitPressedOnce = false
    /**
     * Guards the app-open ad so it shows only after the first config refresh of this activity
     * instance, not on every return to the screen.
     */
    private var hasShownAppOpen = false
    /**
     * Ads the rotation cycles through; replaced by the config list or a one-item fallback in
     * setupHeaderRotatingAds, and read by the rotation runnable on each tick.
     */
    private var headerAdsList = listOf<CustomHeaderAd>()
    /**
     * Position in headerAdsList of the ad on screen; reset to 0 whenever the list is rebuilt, so
     * it can't point past a shorter list.
     */
    private var currentHeaderAdIndex = 0
    /**
     * Created on the first multi-ad rotation and reused after that, so stopAdRotation can remove
     * callbacks posted to it.
     */
    private var headerAdRotationHandler: Handler? = null
    private var headerAdRunnable: Runnable? = null
    /**
     * Target of whichever header ad was last passed to displayHeaderAd; the click listener reads
     * it at click time, so a tap follows the rotation.
     */
    private var currentHeaderAdTargetUrl: String? = null
    /**
     * Last notification popup created; kept so a later check can see that one is still on screen
     * and not stack another.
     */
    private var notificationPopup: android.app.Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        session = SessionManager(this)
        setupUI()
        setupClickListeners()
        // The clock starts once here and keeps ticking while the activity is paused; only
        // onDestroy stops it.
        startClock()

        // Kërko izin e njoftimeve gjatë verifikimit në hapjen e aplikacionit
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            // On Android 13 (API 33) and above, posting notifications needs this runtime grant;
            // 101 is the request code returned with the result.
            if (androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                androidx.core.app.ActivityCompat.requestPermissions(this, arrayOf(android.Manifest.permission.POST_NOTIFICATIONS), 101)
            }
        }

        // Default Focus on action cards to ensure smooth TV navigation
        binding.cardLiveTv.requestFocus()
    }

    /**
     * Runs on first start and on every return. The config refresh is asynchronous, so the header
     * ads are first built from the config AdManager already holds, then rebuilt when the callback
     * arrives.
     */
    override fun onResume() {
        super.onResume()
        // Bashkëngjit aplikacionin me OneSignal për njoftime të drejtpërdrejta
        OneSignalHelper.attachActivity(this)
        // Kontrollo përditësimet e shërbyesit OTT
        checkAppUpdate()
        // Raporton statistikat dhe statusin e lidhjes së pajisjes tek admini
        DeviceAnalyticsHelper.sendHeartbeat(this, "Në Kryefaqe")
        
        // Parangarko reklamën e plotë derisa përdoruesi të arrijë në kryefaqe
        AdManager.preloadInterstitial(this)

        // Rifresko reklamat në kryefaqe gjithmonë kur kthehemi
        setupHeaderRotatingAds()

        // Rifresko dinamikisht konfigurimet e shërbimeve nga Admin Panel-i çdo herë kur kthehemi në kryefaqe
        AdManager.refreshConfig(this) {
            // Runs after the refresh finishes; each setup call re-reads AdManager.getConfig, so
            // new values reach the banner, the header ads (restarted at index 0) and the
            // notification badge.
            setupBottomBanner()
            setupHeaderRotatingAds()
            checkAndShowNotifications()
            AdManager.preloadInterstitial(this)
            
            if (!hasShownAppOpen) {
                // The flag is set before showing, so a later refresh callback in this instance
                // can't show the ad again.
                hasShownAppOpen = true
                AdManager.showAppOpenAd(this)
            }
        }
    }

    /**
     * Calls login with the stored credentials only to read serverInfo.updateInfo. The request runs
     * on Dispatchers.IO and the dialog is shown back on Main. Because withContext is inside the
     * try, an exception from either the request or the dialog code is swallowed, and the check is
     * simply skipped this time. lifecycleScope cancels the coroutine if the activity is destroyed
     * first.
     */
    private fun checkAppUpdate() {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val service = ApiClient.getService(session.serverUrl)
                val res = service.login(session.username, session.password)
                val updateInfo = res.serverInfo?.updateInfo
                withContext(Dispatchers.Main) {
                    if (UpdateManager.isUpdateRequired(this@HomeActivity, updateInfo)) {
                        UpdateManager.showUpdateDialog(this@HomeActivity, updateInfo!!)
                    }
                }
            } catch (_: Exception) {
                // Ignore update check errors
            }
        }
    }

    /**
     * Called once from onCreate, before any refresh, so both ad areas start from whatever config
     * AdManager holds at that moment.
     */
    private fun setupUI() {
        // Bottom Banner Ad Setup
        setupBottomBanner()

        // Initial Header Ads loading if they exist immediately
        setupHeaderRotatingAds()
    }

    /**
     * Picks one of three states: the config's headerAds list (rotated), a single fallback ad built
     * from the older customAd fields (not rotated), or a hidden header. It is called from
     * onCreate, at the start of onResume and again after each refresh. Each call restarts from
     * index 0 and sets the click listeners again.
     */
    private fun setupHeaderRotatingAds() {
        val config = AdManager.getConfig(this)
        val ads = config.headerAds
        if (!ads.isNullOrEmpty()) {
            headerAdsList = ads
            currentHeaderAdIndex = 0
            displayHeaderAd(headerAdsList[0])
            // headerAdInterval is in seconds; startAdRotation turns a non-positive value into 6
            // and does nothing for a one-item list.
            startAdRotation(config.headerAdInterval)
            
            // Shfaq seksionin e reklamave
            binding.layoutHeaderAd.visibility = View.VISIBLE
        } else {
            // A rotation started from an earlier config would keep cycling the old list.
            stopAdRotation()
            // Kontrollo vlerat e vjetra (Fallbacks) nëse lista nuk ekziston
            val adTitle = config.customAdTitle
            if (!adTitle.isNullOrEmpty()) {
                // Only a non-empty title is required; the url and badge get defaults, and a null
                // image is passed through as it is.
                val fallbackAd = CustomHeaderAd(
                    id = 0,
                    title = config.customAdTitle ?: "",
                    targetUrl = config.customAdUrl ?: "https://iptv-portal.example/",
                    imageUrl = config.customAdImage,
                    badge = config.customAdBadge ?: "SPONSOR"
                )
                // Storing the one-item list keeps headerAdsList in step with what the header
                // shows, after the rotation was stopped above.
                headerAdsList = listOf(fallbackAd)
                displayHeaderAd(fallbackAd)
                binding.layoutHeaderAd.visibility = View.VISIBLE
            } else {
                // Asnjë reklamë
                binding.layoutHeaderAd.visibility = View.GONE
            }
        }

        // Setup click listener
        val adClick = View.OnClickListener {
            // Reads the url at click time rather than capturing it, so one listener stays valid
            // across rotations. A blank url, or one no activity can open, is ignored.
            currentHeaderAdTargetUrl?.let { url ->
                if (url.isNotBlank()) {
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (e: Exception) {}
                }
            }
        }
        // The whole header and its action label open the same target.
        binding.layoutHeaderAd.setOnClickListener(adClick)
        binding.tvHeaderAdAction.setOnClickListener(adClick)
    }

    /**
     * Records the target before the fade starts, so a tap during the 160 ms fade already opens the
     * new ad. The texts change only once the view is nearly invisible (alpha 0.15), and then it
     * fades back to full over 220 ms.
     */
    private fun displayHeaderAd(ad: CustomHeaderAd) {
        currentHeaderAdTargetUrl = ad.targetUrl
        
        // Trego transicion të butë
        binding.layoutHeaderAd.animate()
            .alpha(0.15f)
            .setDuration(160)
            .withEndAction {
                // Vendos teskende
                binding.tvHeaderAdBadge.text = if (ad.badge.isNotBlank()) ad.badge else "SPONSOR"
                binding.tvHeaderAdTitle.text = ad.title
                // Shtoje animacionin scrolling
                binding.tvHeaderAdTitle.isSelected = true

                // Shfaq slider-in
                binding.layoutHeaderAd.animate()
                    .alpha(1.0f)
                    .setDuration(220)
                    .start()
            }
            .start()
    }

    /**
     * Posts a runnable that repeats itself on the main looper. Example: 3 ads with interval 0 give
     * a delay of 6 * 1000 = 6000 ms, and the index goes 0 → 1 → 2 → 0, one step every 6 s.
     */
    private fun startAdRotation(interval: Int = 6) {
        // Removing the earlier runnable first keeps repeated setup calls from running two
        // rotations side by side at double speed.
        stopAdRotation()
        // With zero or one ad there is nothing to rotate; the stop above has still cancelled any
        // older rotation.
        if (headerAdsList.size <= 1) return
        
        val delayMs = (if (interval > 0) interval else 6) * 1000L
        if (headerAdRotationHandler == null) {
            headerAdRotationHandler = Handler(Looper.getMainLooper())
        }
        headerAdRunnable = object : Runnable {
            override fun run() {
                // The list is checked on every tick because setupHeaderRotatingAds can replace it
                // between posts; the modulo keeps the index inside the current size.
                if (headerAdsList.isNotEmpty()) {
                    currentHeaderAdIndex = (currentHeaderAdIndex + 1) % headerAdsList.size
                    displayHeaderAd(headerAdsList[currentHeaderAdIndex])
                    // Reposting from inside run keeps the cycle going until stopAdRotation removes
                    // this runnable.
                    headerAdRotationHandler?.postDelayed(this, delayMs)
                }
            }
        }
        headerAdRotationHandler?.postDelayed(headerAdRunnable!!, delayMs)
    }

    /**
     * Only removes pending posts; the handler and runnable are kept, and the header keeps showing
     * the last ad.
     */
    private fun stopAdRotation() {
        headerAdRunnable?.let {
            headerAdRotationHandler?.removeCallbacks(it)
        }
    }

    /**
     * When the banner is disabled, the layout is hidden and nothing else is bound. Otherwise the
     * custom ad fields fill the bottom layout, with defaults for a missing badge, title or url.
     * AdManager.setupBanner then receives both the outer and the inner layout.
     */
    private fun setupBottomBanner() {
        if (!AdManager.isBannerEnabled(this)) {
            binding.layoutAdBanner.visibility = View.GONE
            return
        }

        val config = AdManager.getConfig(this)

        // Bind custom ad data to bottom layout elements
        binding.tvHomeAdBadge.text = config.customAdBadge ?: "SPONSOR"
        binding.tvHomeAdTitle.text = config.customAdTitle ?: "Zbuloni ofertat ekskluzive të ShikoAlb IPTV - Aktivizim i menjëhershëm!"
        
        val customImg = config.customAdImage
        // With no image url the view keeps its current drawable; with one, Coil shows bg_tile_live
        // while loading and on failure.
        if (!customImg.isNullOrEmpty()) {
            binding.ivHomeAdImage.load(customImg) {
                placeholder(R.drawable.bg_tile_live)
                error(R.drawable.bg_tile_live)
            }
        }

        // Onclick listeners
        val target = config.customAdUrl ?: "https://iptv-portal.example/"
        val openAdAction = View.OnClickListener {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(target))
                startActivity(intent)
            } catch (e: Exception) {
                // ignore
            }
        }

        binding.layoutAdBanner.setOnClickListener(openAdAction)
        binding.btnHomeAdAction.setOnClickListener(openAdAction)

        // Mbivendos me banner-in e panelit të Admin-it
        AdManager.setupBanner(binding.layoutAdBanner, binding.layoutCustomHomeBannerInner, this)
    }

    private fun setupClickListeners() {
        // Card triggers for modules
        binding.cardLiveTv.setOnClickListener {
            // Each module card goes through AdManager.showPreRoll and opens its screen only in the
            // callback it passes, so navigation waits for the pre-roll flow.
            AdManager.showPreRoll(this) {
                startActivity(Intent(this, LiveTvActivity::class.java))
            }
        }

        // cardMovies opens LiveMatchesActivity and cardSeries opens StoriesActivity.
        binding.cardMovies.setOnClickListener {
            AdManager.showPreRoll(this) {
                startActivity(Intent(this, LiveMatchesActivity::class.java))
            }
        }

        binding.cardSeries.setOnClickListener {
            AdManager.showPreRoll(this) {
                startActivity(Intent(this, StoriesActivity::class.java))
            }
        }

        // Sync buttons only show a confirmation toast
        binding.btnSyncLive.setOnClickListener {
            Toast.makeText(this, "Sinkronizimi i TV Live u krye!", Toast.LENGTH_SHORT).show()
        }

        binding.btnSyncMovies.setOnClickListener {
            Toast.makeText(this, "Sinkronizimi i Ndeshjeve Live u krye!", Toast.LENGTH_SHORT).show()
        }

        binding.btnSyncSeries.setOnClickListener {
            Toast.makeText(this, "Sinkronizimi i Tregimeve Popullore u krye!", Toast.LENGTH_SHORT).show()
        }

        // Search button opens live TV
        binding.btnSearch.setOnClickListener {
            // Unlike the cards, this opens LiveTvActivity directly, with no pre-roll.
            startActivity(Intent(this, LiveTvActivity::class.java))
        }

        // Notification bell
        binding.btnNotifications.setOnClickListener {
            showNotificationsListDialog()
        }

        // Check for new notifications at startup
        checkAndShowNotifications()
    }

    /**
     * Decodes the notifications JSON stored in SessionManager with Gson. A null or empty string, a
     * JSON null or any parse exception all give an empty list, so callers never handle errors. The
     * stored order is kept, and callers treat index 0 as the newest.
     */
    private fun getNotifications(): List<NotificationItem> {
        val json = session.notificationsJson
        return if (!json.isNullOrEmpty()) {
            try {
                // The anonymous TypeToken subclass keeps the generic List<NotificationItem> type,
                // which a plain class literal would lose to erasure.
                val typeToken = object : com.google.gson.reflect.TypeToken<List<NotificationItem>>() {}.type
                com.google.gson.Gson().fromJson<List<NotificationItem>>(json, typeToken) ?: emptyList()
            } catch (e: Exception) {
                emptyList()
            }
        } else {
            emptyList()
        }
    }

    /**
     * Compares the first notification's id with the two stored ids. Example: latest id 7, lastRead
     * 5, lastShown 7: the dot shows, no system notification is sent again, and the popup shows if
     * showPopup is 1. With an empty list the dot is left as it was.
     */
    private fun checkAndShowNotifications() {
        val notifs = getNotifications()
        if (notifs.isNotEmpty()) {
            val latest = notifs[0]
            
            // Si nuk ka paraprak të lexuar, shfaq një fshehtësinë e kuqe (Dot)
            if (latest.id > session.lastReadNotifId) {
                binding.viewNotifBadgeDot.visibility = View.VISIBLE
                
                // Dërgo njoftim Android System-i, vetëm një herë për çdo njoftim
                if (latest.id > session.lastShownNotificationId) {
                    // sendSystemNotification stores this id as lastShownNotificationId after
                    // notify, so later checks skip it.
                    sendSystemNotification(latest)
                }
                
                // Shfaq Popup-in e bukur nëse opsioni "showPopup" është aktiv
                if (latest.showPopup == 1) {
                    // Unlike the system notification, the popup is offered on every check until
                    // the item is confirmed read; showCustomNotificationPopup refuses to stack a
                    // second one.
                    showCustomNotificationPopup(latest)
                }
            } else {
                // latest.id is at or below lastReadNotifId, so everything counts as read.
                binding.viewNotifBadgeDot.visibility = View.GONE
            }
        }
    }

    /**
     * Creates the channel on Android 8+ on every call (an existing channel id is not duplicated),
     * then posts a high-priority notification whose tap reopens this activity. If any exception is
     * swallowed before the id is stored, lastShownNotificationId stays unchanged and the next
     * check tries again.
     */
    private fun sendSystemNotification(item: NotificationItem) {
        try {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
            val channelId = "shikoalb_channel_notifications"
            
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                val channel = android.app.NotificationChannel(
                    channelId,
                    "ShikoAlb Njoftime",
                    android.app.NotificationManager.IMPORTANCE_HIGH
                ).apply {
                    description = "Njoftimet zyrtare nga ShikoAlb IPTV"
                    enableLights(true)
                    lightColor = android.graphics.Color.CYAN
                    enableVibration(true)
                }
                notificationManager.createNotificationChannel(channel)
            }
            
            // Create intent to open the app
            val intent = Intent(this, HomeActivity::class.java).apply {
                // CLEAR_TOP with SINGLE_TOP brings an existing HomeActivity to the front instead
                // of stacking a new copy on top of it.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            // item.id as the request code gives each notification its own PendingIntent.
            // FLAG_IMMUTABLE is added from API 23, and Android 12 and above require a mutability
            // flag.
            val pendingIntent = android.app.PendingIntent.getActivity(
                this, item.id, intent, 
                android.app.PendingIntent.FLAG_UPDATE_CURRENT or 
                (if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) android.app.PendingIntent.FLAG_IMMUTABLE else 0)
            )
            
            val builder = androidx.core.app.NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_notifications)
                .setContentTitle(if (item.title.isNotBlank()) item.title else "Njoftim nga ShikoAlb")
                .setContentText(item.message)
                .setStyle(androidx.core.app.NotificationCompat.BigTextStyle().bigText(item.message))
                .setPriority(androidx.core.app.NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                
            // item.id is also the notification id, so posting the same item again replaces its
            // notification instead of adding a second one.
            notificationManager.notify(item.id, builder.build())
            
            // Regjistro id-në e njoftimit të dërguar
            session.lastShownNotificationId = item.id
        } catch (e: Exception) {
            // Injoro gabimet e njoftimeve
        }
    }

    /**
     * Builds a non-cancelable, untitled dialog with a transparent background from
     * dialog_notification_popup, so the confirm button is its only way out. Confirm stores this
     * item's id as read, hides the badge dot and dismisses the dialog.
     */
    private fun showCustomNotificationPopup(item: NotificationItem) {
        // The config callback can arrive after the activity starts finishing, and showing a dialog
        // then can throw a window error.
        if (isFinishing || isDestroyed) return
        // onCreate and each config refresh check again; a popup still waiting for its confirm is
        // not stacked with another.
        if (notificationPopup?.isShowing == true) return
        val dialog = android.app.Dialog(this)
        notificationPopup = dialog
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
        val view = android.view.LayoutInflater.from(this).inflate(R.layout.dialog_notification_popup, null)
        dialog.setContentView(view)
        dialog.setCancelable(false)

        val tvTitle = view.findViewById<TextView>(R.id.tv_notif_dialog_title)
        val tvMessage = view.findViewById<TextView>(R.id.tv_notif_dialog_message)
        val tvBadge = view.findViewById<TextView>(R.id.tv_notif_dialog_badge)
        val tvTime = view.findViewById<TextView>(R.id.tv_notif_dialog_time)
        val btnConfirm = view.findViewById<Button>(R.id.btn_notif_dialog_confirm)

        tvTitle.text = item.title
        tvMessage.text = item.message
        
        // Picks the badge by type, ignoring case: "promo", "alert", or the default for anything
        // else.
        val itemType = item.type.lowercase()
        tvBadge.text = when (itemType) {
            "promo" -> "OFERTË SPECIALE"
            "alert" -> "LAJMËRIM I RËNDËSISHËM"
            else -> "NJOFTIM ZYRTAR"
        }
        // A null createdAt falls back to a fixed label.
        tvTime.text = item.createdAt ?: "ShikoAlb IPTV"

        btnConfirm.setOnClickListener {
            // Shëno si të lexuar në memorien telefonit
            session.lastReadNotifId = item.id
            binding.viewNotifBadgeDot.visibility = View.GONE
            dialog.dismiss()
        }
        
        // Focus request to make TV Android arrow keys work gracefully
        btnConfirm.requestFocus()
        dialog.show()
    }

    /**
     * Lists every stored notification as views built in code, or a single message when there are
     * none. Opening the list with at least one item marks the first one read and hides the dot
     * straight away, whether or not the user reads it. Unlike the popup, this dialog stays
     * cancelable.
     */
    private fun showNotificationsListDialog() {
        val notifs = getNotifications()
        if (isFinishing || isDestroyed) return
        val dialog = android.app.Dialog(this)
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
        val view = android.view.LayoutInflater.from(this).inflate(R.layout.dialog_notifications_list, null)
        dialog.setContentView(view)

        val container = view.findViewById<android.widget.LinearLayout>(R.id.layout_notifs_container)
        val btnClose = view.findViewById<Button>(R.id.btn_close_notifs_list)

        if (notifs.isEmpty()) {
            val tv = TextView(this).apply {
                text = "Nuk keni asnjë njoftim të ri nga administratori."
                setTextColor(android.graphics.Color.parseColor("#94A3B8"))
                textSize = 14f
                setPadding(0, 20, 0, 20)
            }
            container.addView(tv)
        } else {
            // One vertical card per notification, holding a title with a bell, the message and
            // createdAt (or a fallback label); the bottom margin puts 12 px between cards.
            notifs.forEach { notif ->
                val itemView = android.widget.LinearLayout(this).apply {
                    orientation = android.widget.LinearLayout.VERTICAL
                    setPadding(18, 16, 18, 16)
                    setBackgroundColor(android.graphics.Color.parseColor("#162036"))
                    val lp = android.widget.LinearLayout.LayoutParams(
                        android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                        android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    lp.setMargins(0, 0, 0, 12)
                    layoutParams = lp
                }

                val tvItemTitle = TextView(this).apply {
                    text = "🔔 ${notif.title}"
                    setTextColor(android.graphics.Color.parseColor("#FFFFFF"))
                    textSize = 15f
                    setTypeface(null, android.graphics.Typeface.BOLD)
                }

                val tvItemMsg = TextView(this).apply {
                    text = notif.message
                    setTextColor(android.graphics.Color.parseColor("#CBD5E1"))
                    textSize = 13.5f
                    setPadding(0, 6, 0, 6)
                    setLineSpacing(4f, 1f)
                }

                val tvItemDate = TextView(this).apply {
                    text = notif.createdAt ?: "Sot"
                    setTextColor(android.graphics.Color.parseColor("#64748B"))
                    textSize = 11.5f
                }

                itemView.addView(tvItemTitle)
                itemView.addView(tvItemMsg)
                itemView.addView(tvItemDate)
                container.addView(itemView)
            }
            
            // Shëno njoftimin e parë të listës si të lexuar
            session.lastReadNotifId = notifs[0].id
            binding.viewNotifBadgeDot.visibility = View.GONE
        }

        btnClose.setOnClickListener {
            dialog.dismiss()
        }

        // Focus goes to the close button so a TV remote can dismiss the dialog at once.
        btnClose.requestFocus()
        dialog.show()
    }

    /**
     * Builds the header text as "hh:mm AM/PM", three spaces, then "dd Month, yyyy", with the month
     * name taken from the fixed array instead of the locale.
     */
    private fun updateClock() {
        val albanianMonths = arrayOf(
            "Janar", "Shkurt", "Mars", "Prill", "Maj", "Qershor",
            "Korrik", "Gusht", "Shtator", "Tetor", "Nëntor", "Dhjetor"
        )
        val currentDate = Date()
        // Locale.US keeps digits ASCII, which the toInt below relies on, and renders the "a" field
        // as AM or PM.
        val timeFormat = SimpleDateFormat("hh:mm a", Locale.US)
        val dayFormat = SimpleDateFormat("dd", Locale.US)
        val yearFormat = SimpleDateFormat("yyyy", Locale.US)

        val monthNumFormat = SimpleDateFormat("M", Locale.US)
        // "M" yields 1 to 12, so subtracting 1 gives an index from 0 to 11; for example, month "3"
        // gives index 2, the entry "Mars".
        val monthIndex = monthNumFormat.format(currentDate).toInt() - 1

        val formattedTime = "${timeFormat.format(currentDate)}   ${dayFormat.format(currentDate)} ${albanianMonths[monthIndex]}, ${yearFormat.format(currentDate)}"
        binding.tvHeaderTime.text = formattedTime
    }

    /**
     * Updates the label, then reposts itself 1000 ms later, so the text refreshes about once a
     * second until stopClock breaks the chain.
     */
    private val clockRunnable = object : Runnable {
        override fun run() {
            updateClock()
            clockHandler.postDelayed(this, 1000)
        }
    }

    private fun startClock() {
        // post runs the first update at once instead of waiting a second.
        clockHandler.post(clockRunnable)
    }

    private fun stopClock() {
        clockHandler.removeCallbacks(clockRunnable)
    }

    private fun confirmLogout() {
        AlertDialog.Builder(this)
            .setTitle(R.string.header_logout)
            .setMessage(R.string.logout_confirm)
            .setPositiveButton(R.string.confirm_yes) { _, _ ->
                session.logout()
                startActivity(Intent(this, LoginActivity::class.java))
                finish()
            }
            .setNegativeButton(R.string.confirm_no, null)
            .show()
    }

    private fun showProfileDialog() {
        val builder = AlertDialog.Builder(this)
            .setTitle("Profili i Përdoruesit")
            .setMessage(
                "Përdoruesi: ${session.username}\n" +
                "Serveri: ${session.serverUrl}\n" +
                "Skadimi: ${session.expDate}\n" +
                "Statusi: Aktiv"
            )
            .setPositiveButton("Në rregull", null)
        builder.show()
    }

    private fun showSettingsDialog() {
        val builder = AlertDialog.Builder(this)
            .setTitle(R.string.settings_title)
            .setItems(arrayOf(
                "Pastro memorien (Clear Cache)",
                "Kontrolli Prindëror (PIN)",
                "Rreth ShikoAlb IPTV"
            )) { _, which ->
                when (which) {
                    0 -> Toast.makeText(this, "Memoria e përkohshme u pastrua me sukses!", Toast.LENGTH_SHORT).show()
                    1 -> Toast.makeText(this, "PIN-i aktual është: 0000", Toast.LENGTH_LONG).show()
                    2 -> Toast.makeText(this, "ShikoAlb IPTV v1.0.0 (Ndërtuar me Kotlin & Media3 ExoPlayer)", Toast.LENGTH_LONG).show()
                }
            }
            .setNegativeButton("Mbyll", null)
        builder.show()
    }

    /**
     * The rotation stops while the screen is hidden and restarts from the first ad in onResume;
     * the clock keeps running.
     */
    override fun onPause() {
        super.onPause()
        OneSignalHelper.detachActivity(this)
        stopAdRotation()
    }

    override fun onDestroy() {
        super.onDestroy()
        OneSignalHelper.detachActivity(this)
        // Removes both pending runnables, so neither handler touches the binding after
        // destruction.
        stopClock()
        stopAdRotation()
    }

    /**
     * Back has two exit paths, both ending in finishAffinity, which also finishes the activities
     * below this one in the task. If AdManager reports the exit ad as enabled, its dialog decides,
     * and its callback exits. Otherwise a first press sets the flag and shows a toast, and a
     * second press within 2000 ms exits. For example, presses at 0 ms and 1500 ms exit, while
     * presses at 0 ms and 2500 ms only show the toast twice. Other keys get the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Shfaq reklamën e daljes nëse kodi aktivizues është i lidhur nga serveri
            if (AdManager.isExitEnabled(this)) {
                AdManager.showExitDialog(this) {
                    finishAffinity()
                }
                // Returning true consumes the press, so the default Back handling doesn't also
                // finish the activity.
                return true
            }

            // Nëse opsioni i daljes është OFF, shfaq mesazhin klasik "Shtyp sërish për të dalë"
            if (doubleBackToExitPressedOnce) {
                finishAffinity() // Dil plotësisht nga aplikacioni
                return true
            }
            this.doubleBackToExitPressedOnce = true
            Toast.makeText(this, getString(R.string.player_press_back_again), Toast.LENGTH_SHORT).show()
            // A new main-looper handler is enough here because the posted lambda only clears the
            // flag.
            Handler(Looper.getMainLooper()).postDelayed({
                doubleBackToExitPressedOnce = false
            }, 2000)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
