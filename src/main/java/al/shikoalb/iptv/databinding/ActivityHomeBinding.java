/*
 * Holds typed references to the views of the activity_home layout that bind looks up by id, so
 * screen code can use fields instead of repeated findViewById calls. A caller can inflate the
 * layout through one of the inflate methods, or hand an already inflated root straight to bind.
 * Both paths end in bind, which finds each required child and passes them all to the private
 * constructor. The first missing child aborts the bind with a NullPointerException naming its id,
 * so a returned binding never holds a null field.
 */
package al.shikoalb.iptv.databinding;

import al.shikoalb.iptv.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Final, and built only through bind, so no instance can exist with views taken from some other
 * layout.
 */
public final class ActivityHomeBinding implements ViewBinding {
  /**
   * The layout's top view; it stays private and is reached through getRoot, which the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnHomeAdAction;

  @NonNull
  public final FrameLayout btnNotifications;

  @NonNull
  public final LinearLayout btnSearch;

  @NonNull
  public final ImageButton btnSyncLive;

  @NonNull
  public final ImageButton btnSyncMovies;

  @NonNull
  public final ImageButton btnSyncSeries;

  @NonNull
  public final FrameLayout cardLiveTv;

  @NonNull
  public final FrameLayout cardMovies;

  @NonNull
  public final FrameLayout cardSeries;

  @NonNull
  public final FrameLayout containerHeaderAd;

  /**
   * Refers to the same ConstraintLayout object as rootView, because bind casts the root rather
   * than searching for a child, so it is not a separate view.
   */
  @NonNull
  public final ConstraintLayout homeRoot;

  @NonNull
  public final ImageView ivHomeAdImage;

  @NonNull
  public final CardView layoutAdBanner;

  @NonNull
  public final ConstraintLayout layoutCustomHomeBannerInner;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutHeaderAd;

  @NonNull
  public final LinearLayout layoutTilesContainer;

  @NonNull
  public final TextView tvAppLogo;

  @NonNull
  public final TextView tvHeaderAdAction;

  @NonNull
  public final TextView tvHeaderAdBadge;

  @NonNull
  public final TextView tvHeaderAdTitle;

  @NonNull
  public final TextView tvHeaderTime;

  @NonNull
  public final TextView tvHomeAdBadge;

  @NonNull
  public final TextView tvHomeAdTitle;

  @NonNull
  public final TextView tvLiveSyncStatus;

  @NonNull
  public final TextView tvMoviesSyncStatus;

  @NonNull
  public final TextView tvSeriesSyncStatus;

  @NonNull
  public final View viewNotifBadgeDot;

  private ActivityHomeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnHomeAdAction,
      @NonNull FrameLayout btnNotifications, @NonNull LinearLayout btnSearch,
      @NonNull ImageButton btnSyncLive, @NonNull ImageButton btnSyncMovies,
      @NonNull ImageButton btnSyncSeries, @NonNull FrameLayout cardLiveTv,
      @NonNull FrameLayout cardMovies, @NonNull FrameLayout cardSeries,
      @NonNull FrameLayout containerHeaderAd, @NonNull ConstraintLayout homeRoot,
      @NonNull ImageView ivHomeAdImage, @NonNull CardView layoutAdBanner,
      @NonNull ConstraintLayout layoutCustomHomeBannerInner, @NonNull LinearLayout layoutHeader,
      @NonNull LinearLayout layoutHeaderAd, @NonNull LinearLayout layoutTilesContainer,
      @NonNull TextView tvAppLogo, @NonNull TextView tvHeaderAdAction,
      @NonNull TextView tvHeaderAdBadge, @NonNull TextView tvHeaderAdTitle,
      @NonNull TextView tvHeaderTime, @NonNull TextView tvHomeAdBadge,
      @NonNull TextView tvHomeAdTitle, @NonNull TextView tvLiveSyncStatus,
      @NonNull TextView tvMoviesSyncStatus, @NonNull TextView tvSeriesSyncStatus,
      @NonNull View viewNotifBadgeDot) {
    this.rootView = rootView;
    this.btnHomeAdAction = btnHomeAdAction;
    this.btnNotifications = btnNotifications;
    this.btnSearch = btnSearch;
    this.btnSyncLive = btnSyncLive;
    this.btnSyncMovies = btnSyncMovies;
    this.btnSyncSeries = btnSyncSeries;
    this.cardLiveTv = cardLiveTv;
    this.cardMovies = cardMovies;
    this.cardSeries = cardSeries;
    this.containerHeaderAd = containerHeaderAd;
    this.homeRoot = homeRoot;
    this.ivHomeAdImage = ivHomeAdImage;
    this.layoutAdBanner = layoutAdBanner;
    this.layoutCustomHomeBannerInner = layoutCustomHomeBannerInner;
    this.layoutHeader = layoutHeader;
    this.layoutHeaderAd = layoutHeaderAd;
    this.layoutTilesContainer = layoutTilesContainer;
    this.tvAppLogo = tvAppLogo;
    this.tvHeaderAdAction = tvHeaderAdAction;
    this.tvHeaderAdBadge = tvHeaderAdBadge;
    this.tvHeaderAdTitle = tvHeaderAdTitle;
    this.tvHeaderTime = tvHeaderTime;
    this.tvHomeAdBadge = tvHomeAdBadge;
    this.tvHomeAdTitle = tvHomeAdTitle;
    this.tvLiveSyncStatus = tvLiveSyncStatus;
    this.tvMoviesSyncStatus = tvMoviesSyncStatus;
    this.tvSeriesSyncStatus = tvSeriesSyncStatus;
    this.viewNotifBadgeDot = viewNotifBadgeDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received; every public field refers to a descendant of it.
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's own
    // layout_width and layout_height attributes are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can still build matching layout params from
    // it. The attach is done by hand below so that root is always the layout's top view; inflating
    // with true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the layout root whether or not it was attached, so both inflate overloads
    // produce the same field values.
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, as long as its descendants carry all the ids below.
   * The root must be a ConstraintLayout, or the casts further down throw ClassCastException.
   */
  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Checks run in the order written, and the first miss leaves the block, so only one id is ever
    // reported. For example, if both btn_notifications and tv_app_logo are absent, id still holds
    // R.id.btn_notifications at the break, and the later lookups never run.
    missingId: {
      id = R.id.btn_home_ad_action;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when nothing matches; every check below relies on that null.
      Button btnHomeAdAction = ViewBindings.findChildViewById(rootView, id);
      if (btnHomeAdAction == null) {
        break missingId;
      }

      id = R.id.btn_notifications;
      FrameLayout btnNotifications = ViewBindings.findChildViewById(rootView, id);
      if (btnNotifications == null) {
        break missingId;
      }

      id = R.id.btn_search;
      LinearLayout btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btn_sync_live;
      ImageButton btnSyncLive = ViewBindings.findChildViewById(rootView, id);
      if (btnSyncLive == null) {
        break missingId;
      }

      id = R.id.btn_sync_movies;
      ImageButton btnSyncMovies = ViewBindings.findChildViewById(rootView, id);
      if (btnSyncMovies == null) {
        break missingId;
      }

      id = R.id.btn_sync_series;
      ImageButton btnSyncSeries = ViewBindings.findChildViewById(rootView, id);
      if (btnSyncSeries == null) {
        break missingId;
      }

      id = R.id.card_live_tv;
      FrameLayout cardLiveTv = ViewBindings.findChildViewById(rootView, id);
      if (cardLiveTv == null) {
        break missingId;
      }

      id = R.id.card_movies;
      FrameLayout cardMovies = ViewBindings.findChildViewById(rootView, id);
      if (cardMovies == null) {
        break missingId;
      }

      id = R.id.card_series;
      FrameLayout cardSeries = ViewBindings.findChildViewById(rootView, id);
      if (cardSeries == null) {
        break missingId;
      }

      id = R.id.container_header_ad;
      FrameLayout containerHeaderAd = ViewBindings.findChildViewById(rootView, id);
      if (containerHeaderAd == null) {
        break missingId;
      }

      // No lookup and no null check here, because the root itself serves as the home root; this
      // cast fails only if the root is some other type, never because an id is missing.
      ConstraintLayout homeRoot = (ConstraintLayout) rootView;

      id = R.id.iv_home_ad_image;
      ImageView ivHomeAdImage = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeAdImage == null) {
        break missingId;
      }

      id = R.id.layout_ad_banner;
      CardView layoutAdBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdBanner == null) {
        break missingId;
      }

      id = R.id.layout_custom_home_banner_inner;
      ConstraintLayout layoutCustomHomeBannerInner = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomHomeBannerInner == null) {
        break missingId;
      }

      id = R.id.layout_header;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_header_ad;
      LinearLayout layoutHeaderAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderAd == null) {
        break missingId;
      }

      id = R.id.layout_tiles_container;
      LinearLayout layoutTilesContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutTilesContainer == null) {
        break missingId;
      }

      id = R.id.tv_app_logo;
      TextView tvAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvAppLogo == null) {
        break missingId;
      }

      id = R.id.tv_header_ad_action;
      TextView tvHeaderAdAction = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderAdAction == null) {
        break missingId;
      }

      id = R.id.tv_header_ad_badge;
      TextView tvHeaderAdBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderAdBadge == null) {
        break missingId;
      }

      id = R.id.tv_header_ad_title;
      TextView tvHeaderAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderAdTitle == null) {
        break missingId;
      }

      id = R.id.tv_header_time;
      TextView tvHeaderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTime == null) {
        break missingId;
      }

      id = R.id.tv_home_ad_badge;
      TextView tvHomeAdBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeAdBadge == null) {
        break missingId;
      }

      id = R.id.tv_home_ad_title;
      TextView tvHomeAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeAdTitle == null) {
        break missingId;
      }

      id = R.id.tv_live_sync_status;
      TextView tvLiveSyncStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveSyncStatus == null) {
        break missingId;
      }

      id = R.id.tv_movies_sync_status;
      TextView tvMoviesSyncStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMoviesSyncStatus == null) {
        break missingId;
      }

      id = R.id.tv_series_sync_status;
      TextView tvSeriesSyncStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesSyncStatus == null) {
        break missingId;
      }

      id = R.id.view_notif_badge_dot;
      View viewNotifBadgeDot = ViewBindings.findChildViewById(rootView, id);
      if (viewNotifBadgeDot == null) {
        break missingId;
      }

      // Every local is non-null by this point; the root object goes in twice, once as rootView and
      // once as homeRoot.
      return new ActivityHomeBinding((ConstraintLayout) rootView, btnHomeAdAction,
          btnNotifications, btnSearch, btnSyncLive, btnSyncMovies, btnSyncSeries, cardLiveTv,
          cardMovies, cardSeries, containerHeaderAd, homeRoot, ivHomeAdImage, layoutAdBanner,
          layoutCustomHomeBannerInner, layoutHeader, layoutHeaderAd, layoutTilesContainer,
          tvAppLogo, tvHeaderAdAction, tvHeaderAdBadge, tvHeaderAdTitle, tvHeaderTime,
          tvHomeAdBadge, tvHomeAdTitle, tvLiveSyncStatus, tvMoviesSyncStatus, tvSeriesSyncStatus,
          viewNotifBadgeDot);
    }
    // Reached only through a break, with id still holding the failed lookup's id. getResourceName
    // turns that int into the full package:type/entry name, for example one ending in
    // :id/btn_search.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block; the message names the id so the layout
    // and this binding can be matched up again.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
