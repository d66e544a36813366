/*
 * Holds direct references to the views of the player screen layout, so callers do not repeat id
 * lookups. A caller either inflates the layout through one of the inflate overloads, which end in
 * bind, or passes an already inflated root straight to bind. bind looks up each required child by
 * id in a fixed order and stops at the first one that is absent. Only when every lookup succeeds
 * does it build the binding, whose fields are all final. The root ConstraintLayout is exposed both
 * through getRoot and through the playerRoot field.
 */
package al.shikoalb.iptv.databinding;

import al.shikoalb.iptv.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every view field is final and set once in the private constructor, so a binding can only be
 * obtained through bind. Its references stay tied to one inflated hierarchy, and inflating again
 * yields a separate binding over separate views.
 */
@SuppressWarnings("all")
public final class ActivityPlayerBinding implements ViewBinding {
  /**
   * The top of the inflated hierarchy. It is the same object as playerRoot, because bind passes
   * the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnFavorite;

  @NonNull
  public final Button btnPauseAdAction;

  @NonNull
  public final LinearLayout btnPlayerBack;

  @NonNull
  public final Button btnPlayerRetry;

  @NonNull
  public final PlayerView exoplayerView;

  @NonNull
  public final ImageView ivFavIcon;

  @NonNull
  public final ImageView ivOsdLogo;

  @NonNull
  public final ImageView ivPauseAdImage;

  @NonNull
  public final ConstraintLayout layoutOsd;

  @NonNull
  public final CardView layoutPauseAd;

  @NonNull
  public final LinearLayout layoutTopBar;

  @NonNull
  public final ProgressBar playerBuffering;

  @NonNull
  public final LinearLayout playerErrorLayout;

  /**
   * Not found by id lookup. bind fills it with the root view itself, so it is identical to what
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout playerRoot;

  @NonNull
  public final TextView tvFavText;

  @NonNull
  public final TextView tvOsdChannelName;

  @NonNull
  public final TextView tvOsdChannelNum;

  @NonNull
  public final TextView tvOsdProgramTitle;

  @NonNull
  public final TextView tvPauseAdTitle;

  @NonNull
  public final TextView tvPauseBadge;

  @NonNull
  public final TextView tvPlayerErrorMsg;

  @NonNull
  public final TextView tvTopChannelTitle;

  /**
   * Only bind calls this, and only after every lookup succeeded, so each argument really is
   * non-null as the annotations state.
   */
  private ActivityPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnFavorite, @NonNull Button btnPauseAdAction,
      @NonNull LinearLayout btnPlayerBack, @NonNull Button btnPlayerRetry,
      @NonNull PlayerView exoplayerView, @NonNull ImageView ivFavIcon, @NonNull ImageView ivOsdLogo,
      @NonNull ImageView ivPauseAdImage, @NonNull ConstraintLayout layoutOsd,
      @NonNull CardView layoutPauseAd, @NonNull LinearLayout layoutTopBar,
      @NonNull ProgressBar playerBuffering, @NonNull LinearLayout playerErrorLayout,
      @NonNull ConstraintLayout playerRoot, @NonNull TextView tvFavText,
      @NonNull TextView tvOsdChannelName, @NonNull TextView tvOsdChannelNum,
      @NonNull TextView tvOsdProgramTitle, @NonNull TextView tvPauseAdTitle,
      @NonNull TextView tvPauseBadge, @NonNull TextView tvPlayerErrorMsg,
      @NonNull TextView tvTopChannelTitle) {
    this.rootView = rootView;
    this.btnFavorite = btnFavorite;
    this.btnPauseAdAction = btnPauseAdAction;
    this.btnPlayerBack = btnPlayerBack;
    this.btnPlayerRetry = btnPlayerRetry;
    this.exoplayerView = exoplayerView;
    this.ivFavIcon = ivFavIcon;
    this.ivOsdLogo = ivOsdLogo;
    this.ivPauseAdImage = ivPauseAdImage;
    this.layoutOsd = layoutOsd;
    this.layoutPauseAd = layoutPauseAd;
    this.layoutTopBar = layoutTopBar;
    this.playerBuffering = playerBuffering;
    this.playerErrorLayout = playerErrorLayout;
    this.playerRoot = playerRoot;
    this.tvFavText = tvFavText;
    this.tvOsdChannelName = tvOsdChannelName;
    this.tvOsdChannelNum = tvOsdChannelNum;
    this.tvOsdProgramTitle = tvOsdProgramTitle;
    this.tvPauseAdTitle = tvPauseAdTitle;
    this.tvPauseBadge = tvPauseBadge;
    this.tvPlayerErrorMsg = tvPlayerErrorMsg;
    this.tvTopChannelTitle = tvTopChannelTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the result is a detached root. With no
    // parent, the root's own layout_ attributes have no parent from which to build layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is requested, so inflate returns the layout's
    // own root rather than parent, and bind needs that root. parent still supplies the layout
    // params.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. When a lookup fails, the break leaves it at that id,
    // and the code after the block names it in the exception.
    int id;
    // Labeled block: each missing view jumps to the end of the block with break and skips the
    // return. Leaving the block without returning happens only through such a break.
    missingId: {
      id = R.id.btn_favorite;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no descendant carries the id.
      LinearLayout btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.btn_pause_ad_action;
      Button btnPauseAdAction = ViewBindings.findChildViewById(rootView, id);
      if (btnPauseAdAction == null) {
        break missingId;
      }

      id = R.id.btn_player_back;
      LinearLayout btnPlayerBack = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayerBack == null) {
        break missingId;
      }

      id = R.id.btn_player_retry;
      Button btnPlayerRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayerRetry == null) {
        break missingId;
      }

      id = R.id.exoplayer_view;
      PlayerView exoplayerView = ViewBindings.findChildViewById(rootView, id);
      if (exoplayerView == null) {
        break missingId;
      }

      id = R.id.iv_fav_icon;
      ImageView ivFavIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFavIcon == null) {
        break missingId;
      }

      id = R.id.iv_osd_logo;
      ImageView ivOsdLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivOsdLogo == null) {
        break missingId;
      }

      id = R.id.iv_pause_ad_image;
      ImageView ivPauseAdImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPauseAdImage == null) {
        break missingId;
      }

      id = R.id.layout_osd;
      ConstraintLayout layoutOsd = ViewBindings.findChildViewById(rootView, id);
      if (layoutOsd == null) {
        break missingId;
      }

      id = R.id.layout_pause_ad;
      CardView layoutPauseAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutPauseAd == null) {
        break missingId;
      }

      id = R.id.layout_top_bar;
      LinearLayout layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }

      id = R.id.player_buffering;
      ProgressBar playerBuffering = ViewBindings.findChildViewById(rootView, id);
      if (playerBuffering == null) {
        break missingId;
      }

      id = R.id.player_error_layout;
      LinearLayout playerErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerErrorLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since the child search never matches the root. If
      // the root is not a ConstraintLayout, this throws ClassCastException here, before the
      // remaining text views are checked.
      ConstraintLayout playerRoot = (ConstraintLayout) rootView;

      id = R.id.tv_fav_text;
      TextView tvFavText = ViewBindings.findChildViewById(rootView, id);
      if (tvFavText == null) {
        break missingId;
      }

      id = R.id.tv_osd_channel_name;
      TextView tvOsdChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvOsdChannelName == null) {
        break missingId;
      }

      id = R.id.tv_osd_channel_num;
      TextView tvOsdChannelNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOsdChannelNum == null) {
        break missingId;
      }

      id = R.id.tv_osd_program_title;
      TextView tvOsdProgramTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOsdProgramTitle == null) {
        break missingId;
      }

      id = R.id.tv_pause_ad_title;
      TextView tvPauseAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPauseAdTitle == null) {
        break missingId;
      }

      id = R.id.tv_pause_badge;
      TextView tvPauseBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvPauseBadge == null) {
        break missingId;
      }

      id = R.id.tv_player_error_msg;
      TextView tvPlayerErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerErrorMsg == null) {
        break missingId;
      }

      id = R.id.tv_top_channel_title;
      TextView tvTopChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopChannelTitle == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The same root is passed twice, once as rootView
      // and once as playerRoot.
      return new ActivityPlayerBinding((ConstraintLayout) rootView, btnFavorite, btnPauseAdAction,
          btnPlayerBack, btnPlayerRetry, exoplayerView, ivFavIcon, ivOsdLogo, ivPauseAdImage,
          layoutOsd, layoutPauseAd, layoutTopBar, playerBuffering, playerErrorLayout, playerRoot,
          tvFavText, tvOsdChannelName, tvOsdChannelNum, tvOsdProgramTitle, tvPauseAdTitle,
          tvPauseBadge, tvPlayerErrorMsg, tvTopChannelTitle);
    }
    // Turns the failed id into its full resource name so the message names the missing view. For
    // example, if the first lookup failed, the name has the form <package>:id/btn_favorite.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means a caller never receives a binding with an
    // absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
