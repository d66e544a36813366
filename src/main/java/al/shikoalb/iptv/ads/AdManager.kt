/*
 * Decides which ad to show and from which network, using an ads config stored as JSON in the
 * session. Each public entry point checks the master switch and its own per-type flag, then checks
 * that the activity is still alive. It then loads from Google Mobile Ads, shows a custom dialog,
 * or hands off to a backup action, and the caller's continuation runs in every case. A single
 * preloaded interstitial is shared between pre-roll and exit. isAdShowing and lastAdShownTimeMs
 * throttle pre-rolls across every screen. The callbacks and actions are separate classes that
 * receive the same continuation, backup action and flag holder built here.
 */
package al.shikoalb.iptv.ads

import al.shikoalb.iptv.R
import al.shikoalb.iptv.data.SessionManager
import al.shikoalb.iptv.models.AdsConfig
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import coil.request.ImageRequest
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.gson.Gson
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AdManager {
    /**
     * These ad unit IDs are used only when the config has neither a usable GAM ID nor an AdMob ID
     * for that format.
     */
    private const val DEFAULT_ADMOB_BANNER_ID = "ca-app-pub-3940256099942544/6300978111"
    private const val DEFAULT_ADMOB_INTERSTITIAL_ID = "ca-app-pub-3940256099942544/1033173712"
    private const val DEFAULT_ADMOB_APP_OPEN_ID = "ca-app-pub-3940256099942544/9257390232"
    private const val DEFAULT_ADMOB_REWARDED_ID = "ca-app-pub-3940256099942544/5224354917"
    /**
     * Minimum gap showPreRoll requires after lastAdShownTimeMs. For example, with a last time of
     * 100000 and a call at 120000, the gap is 20000, which is under 25000, so the pre-roll is
     * skipped.
     */
    private const val AD_COOLDOWN_MS = 25000L
    /**
     * Process-wide state shared by every activity and ad type. isAdShowing and lastAdShownTimeMs
     * are read only by showPreRoll and the pre-roll classes beside this object.
     */
    internal var isAdShowing = false
    internal var lastAdShownTimeMs = 0L
    /**
     * While this is true, preloadInterstitial refuses to start another load. Here it is cleared
     * only when load throws synchronously, so the load callback is the other place it must be
     * reset.
     */
    internal var isInterstitialLoading = false

    /**
     * Holds at most one ready interstitial. Every consumer copies it and nulls the field before
     * calling show, so the same ad object is never handed out twice.
     */
    internal var mInterstitialAd: InterstitialAd? = null

    /**
     * Re-reads and re-parses the stored JSON on every call, with no caching, so each is*Enabled
     * check sees the latest saved config. Malformed JSON and a missing value both yield a default
     * AdsConfig instead of throwing.
     */
    fun getConfig(context: Context): AdsConfig {
        val session = SessionManager(context)
        val json = session.getAdsConfigJson()
        if (!json.isNullOrEmpty()) {
            try {
                return Gson().fromJson(json, AdsConfig::class.java)
            } catch (e: Exception) {}
        }
        return AdsConfig()
    }

    /**
     * Refreshes the stored ads config and notifications from the panel off the main thread, then
     * delivers the config on Main; when the panel can't be reached, the stored one.
     */
    fun refreshConfig(context: Context, onComplete: ((AdsConfig) -> Unit)? = null) {
        val session = SessionManager(context)
        // A fresh scope is built per call and not retained, so no screen lifecycle cancels the
        // launched work.
        CoroutineScope(Dispatchers.IO).launch {
            al.shikoalb.iptv.ads.refreshConfig(session, context, onComplete)
        }
    }

    /**
     * Every is*Enabled check needs both the global enabled flag and its own type flag. With
     * enabled=false, every ad type is off whatever its own flag says.
     */
    fun isBannerEnabled(context: Context): Boolean {
        val config = getConfig(context)
        return config.enabled && config.enableBanner
    }

    fun isPreRollEnabled(context: Context): Boolean {
        val config = getConfig(context)
        return config.enabled && config.enablePreroll
    }

    fun isPauseEnabled(context: Context): Boolean {
        val config = getConfig(context)
        return config.enabled && config.enablePause
    }

    fun isExitEnabled(context: Context): Boolean {
        val config = getConfig(context)
        return config.enabled && config.enableExit
    }

    fun isAppOpenEnabled(context: Context): Boolean {
        val config = getConfig(context)
        return config.enabled && config.enableAppOpen
    }

    fun isNativeEnabled(context: Context): Boolean {
        val config = getConfig(context)
        return config.enabled && config.enableNative
    }

    /**
     * When app-open ads are off or the activity is finishing or destroyed, onFinished runs at once
     * and nothing loads. onFinished may be null, so every call site uses a safe call.
     */
    fun showAppOpenAd(activity: Activity, onFinished: (() -> Unit)? = null) {
        if (!isAppOpenEnabled(activity)) {
            onFinished?.invoke()
            return
        }
        if (activity.isFinishing || activity.isDestroyed) {
            onFinished?.invoke()
            return
        }

        val config = getConfig(activity)
        // The provider names are lowercased, so config values such as "AdMob" or "GAM" still match
        // the branches below.
        val provider = config.provider.lowercase()
        val backup = config.backupProvider.lowercase()

        // Backup Logic callback
        val triggerBackup = AppOpenBackupAction(backup, activity, config, onFinished)

        when (provider) {
            "admob", "gam" -> {
                // GAM IDs are used only when the provider is "gam" and the ID is non-empty. For
                // example, provider "gam" with an empty gamAppOpenId but admobAppOpenId "X" loads
                // "X", and provider "admob" never looks at the GAM ID.
                val adUnitId = if (provider == "gam" && !config.gamAppOpenId.isNullOrEmpty()) {
                    config.gamAppOpenId!!
                } else if (!config.admobAppOpenId.isNullOrEmpty()) {
                    config.admobAppOpenId!!
                } else {
                    DEFAULT_ADMOB_APP_OPEN_ID
                }

                try {
                    val adRequest = AdRequest.Builder().build()
                    // Loading is asynchronous, so the catch below only sees synchronous failures.
                    // Load failures reported later reach triggerBackup through
                    // AppOpenLoadCallback.
                    AppOpenAd.load(activity, adUnitId, adRequest, AppOpenLoadCallback(activity, onFinished, triggerBackup))
                } catch (e: Exception) {
                    triggerBackup()
                }
            }
            "custom" -> {
                // Show custom appOpen style dialog inline
                showCustomPreRollDialog(activity, config, AppOpenFinishAction(onFinished))
            }
            else -> {
                // Any provider name other than admob, gam or custom falls through to the backup
                // action.
                triggerBackup()
            }
        }
    }

    /**
     * Warms mInterstitialAd so showPreRoll and showExitDialog can show at once. It only runs for
     * the admob and gam providers and only while pre-roll ads are enabled, even though the exit
     * flow consumes the same cached ad.
     */
    fun preloadInterstitial(context: Context) {
        if (!isPreRollEnabled(context)) return
        if (isInterstitialLoading || mInterstitialAd != null) return
        
        val config = getConfig(context)
        val provider = config.provider.lowercase()
        if (provider != "admob" && provider != "gam") return

        val adUnitId = if (provider == "gam" && !config.gamInterstitialId.isNullOrEmpty()) {
            config.gamInterstitialId!!
        } else if (!config.admobInterstitialId.isNullOrEmpty()) {
            config.admobInterstitialId!!
        } else {
            DEFAULT_ADMOB_INTERSTITIAL_ID
        }

        // The flag is set before the asynchronous load starts, so a second call made while the
        // first load is in flight returns early.
        isInterstitialLoading = true
        try {
            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(context, adUnitId, adRequest, InterstitialLoadCallback())
        } catch (e: Exception) {
            isInterstitialLoading = false
        }
    }

    /**
     * Each early exit still calls onFinished: pre-roll disabled, activity gone, another ad already
     * showing, or still inside the cooldown. The caller can therefore always continue playback
     * from that callback.
     */
    fun showPreRoll(activity: Activity, onFinished: () -> Unit) {
        if (!isPreRollEnabled(activity)) {
            onFinished()
            return
        }
        
        if (activity.isFinishing || activity.isDestroyed) {
            onFinished()
            return
        }

        val currentTimeMs = System.currentTimeMillis()
        if (isAdShowing || (currentTimeMs - lastAdShownTimeMs < AD_COOLDOWN_MS)) {
            onFinished()
            return
        }

        // One flag holder is shared by safeFinish, the backup action and the load callback. They
        // all see the same instance, so they can tell whether the continuation has already run.
        val finishedInvoked = Ref.BooleanRef()
        // Guarantees onFinished runs only once
        val safeFinish = PreRollSafeFinish(finishedInvoked, onFinished)

        val config = getConfig(activity)
        val provider = config.provider.lowercase()
        val backup = config.backupProvider.lowercase()

        // Backup Logic callback
        val triggerBackup = PreRollTriggerBackup(backup, finishedInvoked, activity, config, safeFinish)

        // A cached interstitial is shown before the provider is examined. It is used even if the
        // config has since switched to custom. isAdShowing is raised before show so a concurrent
        // showPreRoll is rejected.
        if (mInterstitialAd != null) {
            val ad = mInterstitialAd
            mInterstitialAd = null 
            isAdShowing = true
            ad?.fullScreenContentCallback = PreRollFullScreenCallback(safeFinish, activity, triggerBackup)
            ad?.show(activity)
            return
        }

        when (provider) {
            "admob", "gam" -> {
                val adUnitId = if (provider == "gam" && !config.gamInterstitialId.isNullOrEmpty()) {
                    config.gamInterstitialId!!
                } else if (!config.admobInterstitialId.isNullOrEmpty()) {
                    config.admobInterstitialId!!
                } else {
                    DEFAULT_ADMOB_INTERSTITIAL_ID
                }

                try {
                    val adRequest = AdRequest.Builder().build()
                    InterstitialAd.load(activity, adUnitId, adRequest,
                        PreRollLoadCallback(finishedInvoked, activity, safeFinish, triggerBackup))
                } catch (e: Exception) {
                    triggerBackup()
                }
            }
            "custom" -> {
                // isAdShowing is raised before the dialog exists. showCustomPreRollDialog lowers
                // it again if the activity is already gone.
                isAdShowing = true
                showCustomPreRollDialog(activity, config, safeFinish)
            }
            else -> {
                triggerBackup()
            }
        }
    }

    @SuppressLint("InflateParams")
    internal fun showCustomPreRollDialog(activity: Activity, config: AdsConfig, onFinished: () -> Unit) {
        if (activity.isFinishing || activity.isDestroyed) {
            isAdShowing = false
            onFinished()
            return
        }

        val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // parseColor reads this as #AARRGGBB, so the leading byte is alpha and the backdrop is
        // nearly opaque.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#EE0A0F1D")))
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_preroll_ad, null)
        dialog.setContentView(view)
        dialog.setCancelable(false)

        val tvTimer = view.findViewById<TextView>(R.id.tv_ad_timer)
        val btnSkip = view.findViewById<Button>(R.id.btn_skip_ad)
        val ivAdBanner = view.findViewById<ImageView>(R.id.iv_preroll_image)
        val tvAdTitle = view.findViewById<TextView>(R.id.tv_preroll_title)
        val tvAdBadge = view.findViewById<TextView>(R.id.tv_preroll_badge)
        val btnVisit = view.findViewById<Button>(R.id.btn_visit_sponsor)

        // load configured UI text
        tvAdBadge.text = config.customAdBadge ?: "REKLAMË"
        tvAdTitle.text = config.customAdTitle ?: "ShikoAlb IPTV - Eksperienca më e mirë televizive"

        // Load promotional image
        val imgUrl = config.customAdImage
        // With no image URL the layout's own drawable stays. When a URL is given, the same tile
        // drawable serves as both placeholder and error image.
        if (!imgUrl.isNullOrEmpty()) {
            val imageLoader = coil.Coil.imageLoader(ivAdBanner.context)
            val request = ImageRequest.Builder(ivAdBanner.context)
                .data(imgUrl)
                .target(ivAdBanner)
                .placeholder(R.drawable.bg_tile_live)
                .error(R.drawable.bg_tile_live)
                .build()
            imageLoader.enqueue(request)
        }

        val targetUrl = config.customAdUrl ?: "https://sponsor.example/"
        // A failure to open the link, such as no activity handling the URI, is swallowed and the
        // dialog stays open.
        btnVisit.setOnClickListener {
            try {
                val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(targetUrl))
                activity.startActivity(intent)
            } catch (e: Exception) {}
        }

        ivAdBanner.setOnClickListener {
            // Tapping the image behaves exactly like the visit button.
            btnVisit.performClick()
        }

        // The holder is handed to the dismiss action before any timer exists. The started timer is
        // stored into it afterwards, so the action can reach the timer only through this holder.
        val countDownTimer = Ref.ObjectRef<CountDownTimer?>()
        
        val dismissAndFinish = PreRollDismissAction(countDownTimer, dialog, onFinished)

        btnSkip.setOnClickListener {
            dismissAndFinish()
        }

        // Hidden until the countdown shows it with 3 s left.
        btnSkip.visibility = View.GONE
        // Runs for 5 s with 1 s ticks, then closes the dialog.
        countDownTimer.element = PreRollCountDownTimer(tvTimer, btnSkip, dismissAndFinish).start()

        dialog.show()
    }

    fun isRewardedEnabled(context: Context): Boolean {
        val config = getConfig(context)
        return config.enabled && config.enableRewarded
    }

    /**
     * When rewarded ads are off or the activity is gone, onUserEarnedReward still runs, so the
     * content unlocks without any ad.
     */
    fun showRewardedAd(activity: Activity, contentTitle: String = "Përmbajtje Speciale", onUserEarnedReward: () -> Unit) {
        if (!isRewardedEnabled(activity)) {
            onUserEarnedReward()
            return
        }

        if (activity.isFinishing || activity.isDestroyed) {
            onUserEarnedReward()
            return
        }

        val config = getConfig(activity)
        val provider = config.provider.lowercase()
        val backup = config.backupProvider.lowercase()

        val triggerBackup = RewardedTriggerBackup(backup, activity, config, contentTitle, onUserEarnedReward)

        when (provider) {
            "admob", "gam" -> {
                val adUnitId = if (provider == "gam" && !config.gamRewardedId.isNullOrEmpty()) {
                    config.gamRewardedId!!
                } else if (!config.admobRewardedId.isNullOrEmpty()) {
                    config.admobRewardedId!!
                } else {
                    DEFAULT_ADMOB_REWARDED_ID
                }

                // A small non-fullscreen dialog reuses the pre-roll layout as a loading screen
                // while the rewarded ad loads. This method dismisses it itself only when load
                // throws; otherwise it passes to RewardedLoadCallback.
                val loadingDialog = Dialog(activity)
                loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                loadingDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val view = LayoutInflater.from(activity).inflate(R.layout.dialog_preroll_ad, null)
                loadingDialog.setContentView(view)
                loadingDialog.setCancelable(false)
                
                // Custom styling for the loading state
                val tvTimer = view.findViewById<TextView>(R.id.tv_ad_timer)
                val btnSkip = view.findViewById<Button>(R.id.btn_skip_ad)
                val tvAdTitle = view.findViewById<TextView>(R.id.tv_preroll_title)
                val tvAdBadge = view.findViewById<TextView>(R.id.tv_preroll_badge)
                
                // The views are reached with safe calls here, whereas the custom dialogs
                // dereference them directly.
                tvAdBadge?.text = "REKLAMË ME SHPËRBLIM"
                tvAdTitle?.text = "Po ngarkohet reklama për: $contentTitle\nShikoni videon për të nisur transmetimin falas!"
                tvTimer?.text = "Duke u lidhur me serverin e reklamave..."
                btnSkip?.visibility = View.GONE

                try {
                    // Showing is guarded and any exception is ignored. The load below proceeds
                    // even if the loading dialog never appeared.
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        loadingDialog.show()
                    }
                } catch (e: Exception) {}

                try {
                    val adRequest = AdRequest.Builder().build()
                    RewardedAd.load(activity, adUnitId, adRequest,
                        RewardedLoadCallback(loadingDialog, activity, onUserEarnedReward, triggerBackup))
                } catch (e: Exception) {
                    try {
                        // The loading dialog is dismissed before the backup runs, so a backup
                        // dialog is not stacked on top of it.
                        if (loadingDialog.isShowing) loadingDialog.dismiss()
                    } catch (ex: Exception) {}
                    triggerBackup()
                }
            }
            "custom" -> {
                // As with pre-roll, the custom path ignores the backup provider. The reward
                // callback becomes the dialog's finish action.
                showCustomRewardedDialog(activity, config, contentTitle, onUserEarnedReward)
            }
            else -> {
                triggerBackup()
            }
        }
    }

    @SuppressLint("InflateParams")
    internal fun showCustomRewardedDialog(activity: Activity, config: AdsConfig, contentTitle: String, onFinished: () -> Unit) {
        if (activity.isFinishing || activity.isDestroyed) {
            onFinished()
            return
        }

        val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#EE0A0F1D")))
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_preroll_ad, null)
        dialog.setContentView(view)
        dialog.setCancelable(false)

        val tvTimer = view.findViewById<TextView>(R.id.tv_ad_timer)
        val btnSkip = view.findViewById<Button>(R.id.btn_skip_ad)
        val ivAdBanner = view.findViewById<ImageView>(R.id.iv_preroll_image)
        val tvAdTitle = view.findViewById<TextView>(R.id.tv_preroll_title)
        val tvAdBadge = view.findViewById<TextView>(R.id.tv_preroll_badge)
        val btnVisit = view.findViewById<Button>(R.id.btn_visit_sponsor)

        tvAdBadge.text = "REKLAMË ME SHPËRBLIM"
        tvAdTitle.text = "Zhbllokimi i transmetimit për:\n$contentTitle"

        // Load promotional image
        val imgUrl = config.customAdImage
        if (!imgUrl.isNullOrEmpty()) {
            val imageLoader = coil.Coil.imageLoader(ivAdBanner.context)
            val request = ImageRequest.Builder(ivAdBanner.context)
                .data(imgUrl)
                .target(ivAdBanner)
                .placeholder(R.drawable.bg_tile_live)
                .error(R.drawable.bg_tile_live)
                .build()
            imageLoader.enqueue(request)
        }

        val targetUrl = config.customAdUrl ?: "https://sponsor.example/"
        btnVisit.setOnClickListener {
            try {
                activity.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(targetUrl)))
            } catch (e: Exception) {}
        }

        ivAdBanner.setOnClickListener {
            btnVisit.performClick()
        }

        val countDownTimer = Ref.ObjectRef<CountDownTimer?>()
        val dismissAndFinish = RewardedDismissAction(countDownTimer, dialog, onFinished)

        btnSkip.text = "Fillo Transmetimin"
        // Hidden until the countdown shows it with 2 s left, so the stream cannot start early.
        btnSkip.visibility = View.GONE

        btnSkip.setOnClickListener {
            dismissAndFinish()
        }

        // Runs for 6 s, then unlocks the stream and closes the dialog.
        countDownTimer.element = RewardedCountDownTimer(tvTimer, btnSkip, dismissAndFinish).start()

        dialog.show()
    }

    /**
     * Fills container with either a Google banner or the caller's custom view. When banners are
     * disabled, the whole container is hidden and neither view is touched.
     */
    fun setupBanner(container: ViewGroup, customBannerView: View, context: Context) {
        if (!isBannerEnabled(context)) {
            container.visibility = View.GONE
            return
        }

        val config = getConfig(context)
        val provider = config.provider.lowercase()
        val backup = config.backupProvider.lowercase()

        if (provider == "admob" || provider == "gam") {
            try {
                val adUnitId = if (provider == "gam" && !config.gamBannerId.isNullOrEmpty()) {
                    config.gamBannerId!!
                } else if (!config.admobBannerId.isNullOrEmpty()) {
                    config.admobBannerId!!
                } else {
                    DEFAULT_ADMOB_BANNER_ID
                }

                val adView = AdView(context)
                adView.setAdSize(AdSize.BANNER)
                adView.setAdUnitId(adUnitId)

                // Hide custom view unless AdMob fails to load
                container.visibility = View.VISIBLE
                customBannerView.visibility = View.GONE
                
                // Verify if AdView is already inside container
                var alreadyAdded = false
                // Scanning the children keeps repeated calls for the same container from stacking
                // a second AdView in it.
                for (i in 0 until container.childCount) {
                    if (container.getChildAt(i) is AdView) {
                        alreadyAdded = true
                        break
                    }
                }
                if (!alreadyAdded) {
                    val params = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    params.gravity = android.view.Gravity.CENTER
                    container.addView(adView, params)
                }

                // Bind callbacks to fallback if AdMob fails to load
                // On a failed load the custom banner appears only when the backup is custom.
                // Otherwise the container stays visible with nothing loaded.
                adView.setAdListener(BannerAdListener(customBannerView, backup))

                val adRequest = AdRequest.Builder().build()
                adView.loadAd(adRequest)
            } catch (e: Exception) {
                // A synchronous failure reveals the custom banner only when the backup is custom.
                // Otherwise the container keeps whatever visibility it had already reached.
                if (backup == "custom") {
                    container.visibility = View.VISIBLE
                    customBannerView.visibility = View.VISIBLE
                }
            }
        } else {
            // Remove AdView if previously existing
            var i = container.childCount - 1
            while (i >= 0) {
                if (container.getChildAt(i) is AdView) {
                    container.removeViewAt(i)
                }
                i--
            }
            // For any provider other than admob and gam, the custom banner is shown regardless of
            // the backup setting.
            container.visibility = View.VISIBLE
            customBannerView.visibility = View.VISIBLE
        }
    }

    /**
     * When exit ads are off, onConfirmExit runs immediately. Unlike the other entry points, this
     * one does not check whether the activity is finishing.
     */
    fun showExitDialog(activity: Activity, onConfirmExit: () -> Unit) {
        if (!isExitEnabled(activity)) {
            onConfirmExit()
            return
        }

        val config = getConfig(activity)
        val provider = config.provider.lowercase()
        val backup = config.backupProvider.lowercase()

        if (provider == "admob" || provider == "gam") {
            // Consumes the same cached interstitial as showPreRoll, so a preloaded ad may end up
            // shown on exit instead of before playback.
            if (mInterstitialAd != null) {
                val ad = mInterstitialAd
                mInterstitialAd = null
                ad?.fullScreenContentCallback = ExitDialogCallback(onConfirmExit, backup, activity, config)
                ad?.show(activity)
                return
            }

            val adUnitId = if (provider == "gam" && !config.gamInterstitialId.isNullOrEmpty()) {
                config.gamInterstitialId!!
            } else if (!config.admobInterstitialId.isNullOrEmpty()) {
                config.admobInterstitialId!!
            } else {
                DEFAULT_ADMOB_INTERSTITIAL_ID
            }

            try {
                val adRequest = AdRequest.Builder().build()
                InterstitialAd.load(activity, adUnitId, adRequest,
                    ExitDialogLoadCallback(activity, onConfirmExit, backup, config))
            } catch (e: Exception) {
                // On a synchronous load failure, the custom exit dialog appears only when the
                // backup is custom. Otherwise the app exits without any ad.
                if (backup == "custom") {
                    showCustomExitDialog(activity, config, onConfirmExit)
                } else {
                    onConfirmExit()
                }
            }
        } else {
            // Custom and any other provider name open the custom exit dialog directly, without
            // going through the backup.
            showCustomExitDialog(activity, config, onConfirmExit)
        }
    }

    @SuppressLint("InflateParams")
    internal fun showCustomExitDialog(activity: Activity, config: AdsConfig, onConfirmExit: () -> Unit) {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_exit_ad, null)
        dialog.setContentView(view)

        val ivExitAd = view.findViewById<ImageView>(R.id.iv_exit_ad)
        val tvExitAdTitle = view.findViewById<TextView>(R.id.tv_exit_ad_title)
        val btnStay = view.findViewById<Button>(R.id.btn_stay)
        val btnExit = view.findViewById<Button>(R.id.btn_exit_app)
        val btnVisit = view.findViewById<Button>(R.id.btn_exit_visit)

        // Load ad customizations
        tvExitAdTitle.text = config.customAdTitle ?: "Mos humbisni ofertat ekskluzive të ShikoAlb!"

        val imgUrl = config.customAdImage
        if (!imgUrl.isNullOrEmpty()) {
            val imageLoader = coil.Coil.imageLoader(ivExitAd.context)
            val request = ImageRequest.Builder(ivExitAd.context)
                .data(imgUrl)
                .target(ivExitAd)
                .placeholder(R.drawable.bg_tile_movie)
                .error(R.drawable.bg_tile_movie)
                .build()
            imageLoader.enqueue(request)
        }

        val targetUrl = config.customAdUrl ?: "https://sponsor.example/"
        btnVisit.setOnClickListener {
            try {
                val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(targetUrl))
                activity.startActivity(intent)
            } catch (e: Exception) {}
        }

        ivExitAd.setOnClickListener {
            btnVisit.performClick()
        }

        btnStay.setOnClickListener {
            dialog.dismiss()
        }

        // The dialog is dismissed before onConfirmExit runs, so it is not left attached to an
        // activity that the callback may finish.
        btnExit.setOnClickListener {
            dialog.dismiss()
            onConfirmExit()
        }

        // Focus is requested on Stay rather than Exit, so keyboard or remote navigation starts on
        // the choice that keeps the app open.
        btnStay.requestFocus()
        dialog.show()
    }
}
