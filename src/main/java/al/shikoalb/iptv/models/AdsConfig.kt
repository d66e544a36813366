/*
 * Holds the advertising settings read from a JSON document. Gson maps each snake_case key onto a
 * camelCase property through its SerializedName annotation, so a property can be renamed in Kotlin
 * but the JSON key must stay unchanged. An immutable instance carries a master switch, primary and
 * backup provider names, one flag per ad format, the fields of a custom ad, and groups of
 * per-network ids and keys. Nothing here picks a provider or shows an ad. Because the class is
 * Serializable, every property type must be serializable too, including the element type of
 * headerAds.
 */
package al.shikoalb.iptv.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor.
 * Gson uses that constructor when one exists, which means a key missing from the JSON keeps the
 * default written here: true for each toggle, 6 for headerAdInterval and "SPONSOR" for the badge,
 * rather than false, 0 or null. Network ids default to null, so code reading them must handle the
 * null case. A new parameter without a default removes the no-argument constructor, and missing
 * keys would then arrive as JVM zero values, even in non-null properties.
 */
data class AdsConfig(
    @SerializedName("enabled")          val enabled: Boolean = true,

    // --- GLOBAL ---
    @SerializedName("provider")         val provider: String = "admob", 
    @SerializedName("backup_provider")  val backupProvider: String = "custom",
    
    // --- TOGGLES ---
    @SerializedName("enable_app_open")  val enableAppOpen: Boolean = true,
    @SerializedName("enable_preroll")   val enablePreroll: Boolean = true,
    @SerializedName("enable_pause")     val enablePause: Boolean = true,
    @SerializedName("enable_exit")      val enableExit: Boolean = true,
    @SerializedName("enable_banner")    val enableBanner: Boolean = true,
    @SerializedName("enable_native")    val enableNative: Boolean = true,
    @SerializedName("enable_rewarded")  val enableRewarded: Boolean = true,
    
    // --- CUSTOM ---
    @SerializedName("custom_ad_image")  val customAdImage: String? = null,
    @SerializedName("custom_ad_url")    val customAdUrl: String? = null,
    @SerializedName("custom_ad_title")  val customAdTitle: String? = null,
    @SerializedName("custom_ad_badge")  val customAdBadge: String? = "SPONSOR",
    @SerializedName("header_ads")       val headerAds: List<CustomHeaderAd>? = null, 
    @SerializedName("header_ad_interval") val headerAdInterval: Int = 6, 

    // --- ADMOB ---
    @SerializedName("admob_app_id")             val admobAppId: String? = null,
    @SerializedName("admob_banner_id")          val admobBannerId: String? = null,
    @SerializedName("admob_interstitial_id")    val admobInterstitialId: String? = null,
    @SerializedName("admob_native_id")          val admobNativeId: String? = null,
    @SerializedName("admob_app_open_id")        val admobAppOpenId: String? = null,
    @SerializedName("admob_rewarded_id")        val admobRewardedId: String? = null,

    // --- GAM ---
    @SerializedName("gam_banner_id")            val gamBannerId: String? = null,
    @SerializedName("gam_interstitial_id")      val gamInterstitialId: String? = null,
    @SerializedName("gam_native_id")            val gamNativeId: String? = null,
    @SerializedName("gam_app_open_id")          val gamAppOpenId: String? = null,
    @SerializedName("gam_rewarded_id")          val gamRewardedId: String? = null,

    // --- STARTAPP ---
    @SerializedName("startapp_app_id")          val startAppAppId: String? = null,
    @SerializedName("startapp_banner_id")       val startAppBannerId: String? = null,
    @SerializedName("startapp_interstitial_id") val startAppInterstitialId: String? = null,
    @SerializedName("startapp_native_id")       val startAppNativeId: String? = null,

    // --- UNITY ---
    @SerializedName("unity_game_id")            val unityGameId: String? = null,
    @SerializedName("unity_banner_id")          val unityBannerId: String? = null,
    @SerializedName("unity_interstitial_id")    val unityInterstitialId: String? = null,
    @SerializedName("unity_rewarded_id")        val unityRewardedId: String? = null,

    // --- APPLOVIN ---
    @SerializedName("applovin_disc_sdk_key")    val applovinDiscSdkKey: String? = null,
    @SerializedName("applovin_disc_banner_id")  val applovinDiscBannerId: String? = null,
    @SerializedName("applovin_disc_interstitial_id") val applovinDiscInterstitialId: String? = null,

    @SerializedName("applovin_max_sdk_key")     val applovinMaxSdkKey: String? = null,
    @SerializedName("applovin_max_banner_id")   val applovinMaxBannerId: String? = null,
    @SerializedName("applovin_max_interstitial_id") val applovinMaxInterstitialId: String? = null,
    @SerializedName("applovin_max_native_id")   val applovinMaxNativeId: String? = null,
    @SerializedName("applovin_max_rewarded_id") val applovinMaxRewardedId: String? = null,

    // --- IRONSOURCE ---
    @SerializedName("ironsource_app_key")       val ironSourceAppKey: String? = null,
    @SerializedName("ironsource_banner_placement") val ironSourceBannerPlacement: String? = null,
    @SerializedName("ironsource_interstitial_placement") val ironSourceInterstitialPlacement: String? = null,

    // --- META AUDIENCE NETWORK (Facebook) ---
    @SerializedName("meta_audience_banner_id")    val metaAudienceBannerId: String? = null,
    @SerializedName("meta_audience_interstitial_id") val metaAudienceInterstitialId: String? = null,
    @SerializedName("meta_audience_native_id")    val metaAudienceNativeId: String? = null

) : Serializable
