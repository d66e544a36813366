/*
 * Holds typed references to the views of the activity_live layout, covering a top bar, a channel
 * search field, two lists, a preview player area and two ad areas. inflate only inflates the
 * layout, optionally attaches it, and delegates to bind. bind looks up each child by id in a fixed
 * order and calls the private constructor only when all of them exist. The binding sets no
 * listeners, adapters or players; it only gathers the views for the code that uses this screen.
 */
package al.shikoalb.iptv.databinding;

import al.shikoalb.iptv.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Final, with a private constructor, so bind is the only way to get an instance, and each instance
 * is fully populated.
 */
public final class ActivityLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final Button btnLiveAdAction;

  @NonNull
  public final EditText etChannelSearch;

  @NonNull
  public final ConstraintLayout layoutCustomLiveBannerInner;

  @NonNull
  public final LinearLayout layoutHeaderAd;

  @NonNull
  public final CardView layoutLiveAdBanner;

  @NonNull
  public final LinearLayout liveTopBar;

  @NonNull
  public final FrameLayout playerPreviewContainer;

  /**
   * Only located here; no player is set on it by this class, so whatever shows in it depends on
   * code elsewhere.
   */
  @NonNull
  public final PlayerView playerPreviewView;

  @NonNull
  public final ProgressBar previewBuffering;

  /**
   * Located but not configured: neither this list nor rvChannels gets an adapter or layout manager
   * in this class.
   */
  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final RecyclerView rvChannels;

  @NonNull
  public final TextView tvHeaderAdAction;

  @NonNull
  public final TextView tvHeaderAdBadge;

  @NonNull
  public final TextView tvHeaderAdTitle;

  @NonNull
  public final TextView tvLiveAdBadge;

  @NonNull
  public final TextView tvLiveAdTitle;

  @NonNull
  public final TextView tvLiveHeader;

  @NonNull
  public final TextView tvPreviewChannelName;

  @NonNull
  public final TextView tvPreviewEpgDesc;

  @NonNull
  public final TextView tvPreviewEpgNext;

  @NonNull
  public final TextView tvPreviewEpgNow;

  /**
   * Called only from bind with lookups already checked for null; the argument order has to line up
   * with the call in bind.
   */
  private ActivityLiveBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnBack,
      @NonNull Button btnLiveAdAction, @NonNull EditText etChannelSearch,
      @NonNull ConstraintLayout layoutCustomLiveBannerInner, @NonNull LinearLayout layoutHeaderAd,
      @NonNull CardView layoutLiveAdBanner, @NonNull LinearLayout liveTopBar,
      @NonNull FrameLayout playerPreviewContainer, @NonNull PlayerView playerPreviewView,
      @NonNull ProgressBar previewBuffering, @NonNull RecyclerView rvCategories,
      @NonNull RecyclerView rvChannels, @NonNull TextView tvHeaderAdAction,
      @NonNull TextView tvHeaderAdBadge, @NonNull TextView tvHeaderAdTitle,
      @NonNull TextView tvLiveAdBadge, @NonNull TextView tvLiveAdTitle,
      @NonNull TextView tvLiveHeader, @NonNull TextView tvPreviewChannelName,
      @NonNull TextView tvPreviewEpgDesc, @NonNull TextView tvPreviewEpgNext,
      @NonNull TextView tvPreviewEpgNow) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnLiveAdAction = btnLiveAdAction;
    this.etChannelSearch = etChannelSearch;
    this.layoutCustomLiveBannerInner = layoutCustomLiveBannerInner;
    this.layoutHeaderAd = layoutHeaderAd;
    this.layoutLiveAdBanner = layoutLiveAdBanner;
    this.liveTopBar = liveTopBar;
    this.playerPreviewContainer = playerPreviewContainer;
    this.playerPreviewView = playerPreviewView;
    this.previewBuffering = previewBuffering;
    this.rvCategories = rvCategories;
    this.rvChannels = rvChannels;
    this.tvHeaderAdAction = tvHeaderAdAction;
    this.tvHeaderAdBadge = tvHeaderAdBadge;
    this.tvHeaderAdTitle = tvHeaderAdTitle;
    this.tvLiveAdBadge = tvLiveAdBadge;
    this.tvLiveAdTitle = tvLiveAdTitle;
    this.tvLiveHeader = tvLiveHeader;
    this.tvPreviewChannelName = tvPreviewChannelName;
    this.tvPreviewEpgDesc = tvPreviewEpgDesc;
    this.tvPreviewEpgNext = tvPreviewEpgNext;
    this.tvPreviewEpgNow = tvPreviewEpgNow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The view to put on screen; all public fields are its descendants.
    return rootView;
  }

  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, which also means no attachment; the caller places the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so root is the layout's own top view even when a parent
    // is given; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_live, parent, false);
    // A true flag with a null parent fails here with a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Lookup order decides which id is reported when several are missing; for example, if
    // et_channel_search and rv_channels are both absent, only et_channel_search is named.
    missingId: {
      id = R.id.btn_back;
      LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_live_ad_action;
      Button btnLiveAdAction = ViewBindings.findChildViewById(rootView, id);
      if (btnLiveAdAction == null) {
        break missingId;
      }

      id = R.id.et_channel_search;
      EditText etChannelSearch = ViewBindings.findChildViewById(rootView, id);
      if (etChannelSearch == null) {
        break missingId;
      }

      id = R.id.layout_custom_live_banner_inner;
      ConstraintLayout layoutCustomLiveBannerInner = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomLiveBannerInner == null) {
        break missingId;
      }

      // This name and the three tv_header_ad_* ids below are the same R.id constants that the home
      // binding uses. Because each search is limited to its own root, the two layouts do not
      // interfere.
      id = R.id.layout_header_ad;
      LinearLayout layoutHeaderAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderAd == null) {
        break missingId;
      }

      id = R.id.layout_live_ad_banner;
      CardView layoutLiveAdBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveAdBanner == null) {
        break missingId;
      }

      id = R.id.live_top_bar;
      LinearLayout liveTopBar = ViewBindings.findChildViewById(rootView, id);
      if (liveTopBar == null) {
        break missingId;
      }

      id = R.id.player_preview_container;
      FrameLayout playerPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerPreviewContainer == null) {
        break missingId;
      }

      id = R.id.player_preview_view;
      // The generic lookup returns the type of the variable it is assigned to, so a view with this
      // id of an unrelated class would fail with ClassCastException rather than reach the null
      // check.
      PlayerView playerPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (playerPreviewView == null) {
        break missingId;
      }

      id = R.id.preview_buffering;
      ProgressBar previewBuffering = ViewBindings.findChildViewById(rootView, id);
      if (previewBuffering == null) {
        break missingId;
      }

      id = R.id.rv_categories;
      RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.rv_channels;
      RecyclerView rvChannels = ViewBindings.findChildViewById(rootView, id);
      if (rvChannels == null) {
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

      id = R.id.tv_live_ad_badge;
      TextView tvLiveAdBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveAdBadge == null) {
        break missingId;
      }

      id = R.id.tv_live_ad_title;
      TextView tvLiveAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveAdTitle == null) {
        break missingId;
      }

      id = R.id.tv_live_header;
      TextView tvLiveHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveHeader == null) {
        break missingId;
      }

      id = R.id.tv_preview_channel_name;
      TextView tvPreviewChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewChannelName == null) {
        break missingId;
      }

      id = R.id.tv_preview_epg_desc;
      TextView tvPreviewEpgDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewEpgDesc == null) {
        break missingId;
      }

      id = R.id.tv_preview_epg_next;
      TextView tvPreviewEpgNext = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewEpgNext == null) {
        break missingId;
      }

      id = R.id.tv_preview_epg_now;
      TextView tvPreviewEpgNow = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewEpgNow == null) {
        break missingId;
      }

      // All lookups succeeded; the root is cast once here, and a non-ConstraintLayout root fails
      // only at this point, after every id was found.
      return new ActivityLiveBinding((ConstraintLayout) rootView, btnBack, btnLiveAdAction,
          etChannelSearch, layoutCustomLiveBannerInner, layoutHeaderAd, layoutLiveAdBanner,
          liveTopBar, playerPreviewContainer, playerPreviewView, previewBuffering, rvCategories,
          rvChannels, tvHeaderAdAction, tvHeaderAdBadge, tvHeaderAdTitle, tvLiveAdBadge,
          tvLiveAdTitle, tvLiveHeader, tvPreviewChannelName, tvPreviewEpgDesc, tvPreviewEpgNext,
          tvPreviewEpgNow);
    }
    // Reached only after a break. getResourceName expands the stored int into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the exact id, so a layout edit that removes or renames one of these
    // views shows up at bind time rather than later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
