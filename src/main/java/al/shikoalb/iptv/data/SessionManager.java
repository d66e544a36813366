/*
 * Keeps the login session in one private SharedPreferences file, with a getter and a setter per
 * key. Strings default to empty, the two JSON blobs to null and the notification ids to 0, so a
 * fresh install reads as logged out with nothing stored. Writes use apply, which updates the
 * in-memory copy at once and writes the file in the background, so a read right after a set sees
 * the new value. The favourite ids live in one string set that is copied, changed and written back
 * whole.
 */
package al.shikoalb.iptv.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The stored session: the panel and account, what the panel's login answer gave, the notification
 * read state and the favourite channels. Every screen makes its own instance over the same file.
 */
public class SessionManager {
  private static final String PREFS_NAME = "shikoalb_session";
  private static final String KEY_SERVER_URL = "server_url";
  private static final String KEY_USERNAME = "username";
  private static final String KEY_PASSWORD = "password";
  private static final String KEY_LOGGED_IN = "logged_in";
  private static final String KEY_EXP_DATE = "exp_date";
  private static final String KEY_APP_NAME = "app_name";
  private static final String KEY_ADS_CONFIG_JSON = "ads_config_json";
  private static final String KEY_NOTIFICATIONS_JSON = "notifications_json";
  private static final String KEY_LAST_READ_NOTIF_ID = "last_read_notif_id";
  private static final String KEY_LAST_SHOWN_NOTIFICATION_ID = "last_shown_notification_id";
  private static final String KEY_FAVORITE_IDS = "favorite_ids";

  private final SharedPreferences prefs;

  public SessionManager(Context context) {
    // The application context keeps the instance from holding an activity. Within one process,
    // every instance shares the same SharedPreferences object for this name.
    prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
  }

  public String getServerUrl() {
    return prefs.getString(KEY_SERVER_URL, "");
  }

  public void setServerUrl(String serverUrl) {
    prefs.edit().putString(KEY_SERVER_URL, serverUrl).apply();
  }

  public String getUsername() {
    return prefs.getString(KEY_USERNAME, "");
  }

  public void setUsername(String username) {
    prefs.edit().putString(KEY_USERNAME, username).apply();
  }

  public String getPassword() {
    return prefs.getString(KEY_PASSWORD, "");
  }

  public void setPassword(String password) {
    prefs.edit().putString(KEY_PASSWORD, password).apply();
  }

  public boolean isLoggedIn() {
    return prefs.getBoolean(KEY_LOGGED_IN, false);
  }

  public void setLoggedIn(boolean loggedIn) {
    prefs.edit().putBoolean(KEY_LOGGED_IN, loggedIn).apply();
  }

  public String getExpDate() {
    return prefs.getString(KEY_EXP_DATE, "");
  }

  public void setExpDate(String expDate) {
    prefs.edit().putString(KEY_EXP_DATE, expDate).apply();
  }

  public String getAppName() {
    return prefs.getString(KEY_APP_NAME, "");
  }

  public void setAppName(String appName) {
    prefs.edit().putString(KEY_APP_NAME, appName).apply();
  }

  public String getAdsConfigJson() {
    // Returns null, not empty, when nothing has been stored yet.
    return prefs.getString(KEY_ADS_CONFIG_JSON, null);
  }

  public void setAdsConfigJson(String json) {
    prefs.edit().putString(KEY_ADS_CONFIG_JSON, json).apply();
  }

  public String getNotificationsJson() {
    return prefs.getString(KEY_NOTIFICATIONS_JSON, null);
  }

  public void setNotificationsJson(String json) {
    prefs.edit().putString(KEY_NOTIFICATIONS_JSON, json).apply();
  }

  public int getLastReadNotifId() {
    return prefs.getInt(KEY_LAST_READ_NOTIF_ID, 0);
  }

  public void setLastReadNotifId(int id) {
    prefs.edit().putInt(KEY_LAST_READ_NOTIF_ID, id).apply();
  }

  public int getLastShownNotificationId() {
    // NotificationAlarmHelper compares the newest notification id against this and posts only when
    // the new id is larger.
    return prefs.getInt(KEY_LAST_SHOWN_NOTIFICATION_ID, 0);
  }

  public void setLastShownNotificationId(int id) {
    prefs.edit().putInt(KEY_LAST_SHOWN_NOTIFICATION_ID, id).apply();
  }

  /** A copy: the set SharedPreferences hands out must not be changed in place. */
  public Set<String> getFavoriteIds() {
    // A missing key yields an empty set.
    return new HashSet<>(prefs.getStringSet(KEY_FAVORITE_IDS, new HashSet<>()));
  }

  public boolean isFavorite(String id) {
    // Reads and copies the whole set on each call.
    return getFavoriteIds().contains(id);
  }

  /** Adds the id when it is missing and removes it otherwise; true when it was added. */
  public boolean toggleFavorite(String id) {
    // Example: with {"12"} stored, toggling "12" fails the add, removes it, stores the empty set
    // and returns false. Toggling "7" instead stores {"12","7"} and returns true.
    Set<String> favs = getFavoriteIds();
    boolean added = favs.add(id);
    if (!added) {
      favs.remove(id);
    }
    prefs.edit().putStringSet(KEY_FAVORITE_IDS, favs).apply();
    return added;
  }

  /** Forgets the account; the panel, the favourites and the notification state stay. */
  public void logout() {
    // The app name and the ads and notification JSON are also kept, and isLoggedIn reads false
    // afterwards.
    prefs.edit()
        .remove(KEY_USERNAME)
        .remove(KEY_PASSWORD)
        .remove(KEY_EXP_DATE)
        .putBoolean(KEY_LOGGED_IN, false)
        .apply();
  }
}
