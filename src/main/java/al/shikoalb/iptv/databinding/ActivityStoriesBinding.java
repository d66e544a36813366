/*
 * Binds the views of the stories screen layout. inflate produces the layout's root, and bind
 * resolves eleven child views by id, each of them required, before returning a holder with final
 * fields. The first absent id stops binding with an exception that names it, so a layout edit that
 * drops or renames one of these ids fails at binding time rather than later in use.
 */
package al.shikoalb.iptv.databinding;

import al.shikoalb.iptv.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class ActivityStoriesBinding implements ViewBinding {
  /**
   * Only the root is private; callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final EditText etStorySearch;

  @NonNull
  public final LinearLayout layoutHeaderAd;

  @NonNull
  public final LinearLayout layoutNotice;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvStories;

  @NonNull
  public final LinearLayout storiesTopBar;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvHeaderAdAction;

  @NonNull
  public final TextView tvHeaderAdBadge;

  @NonNull
  public final TextView tvHeaderAdTitle;

  /**
   * Private, so bind is the only way to build a binding, and each reference passed here has
   * already been checked non-null.
   */
  private ActivityStoriesBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnBack,
      @NonNull EditText etStorySearch, @NonNull LinearLayout layoutHeaderAd,
      @NonNull LinearLayout layoutNotice, @NonNull ProgressBar pbLoading,
      @NonNull RecyclerView rvStories, @NonNull LinearLayout storiesTopBar,
      @NonNull TextView tvEmpty, @NonNull TextView tvHeaderAdAction,
      @NonNull TextView tvHeaderAdBadge, @NonNull TextView tvHeaderAdTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.etStorySearch = etStorySearch;
    this.layoutHeaderAd = layoutHeaderAd;
    this.layoutNotice = layoutNotice;
    this.pbLoading = pbLoading;
    this.rvStories = rvStories;
    this.storiesTopBar = storiesTopBar;
    this.tvEmpty = tvEmpty;
    this.tvHeaderAdAction = tvHeaderAdAction;
    this.tvHeaderAdBadge = tvHeaderAdBadge;
    this.tvHeaderAdTitle = tvHeaderAdTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent without attaching, so the returned root is detached and its layout_
    // attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root that bind requires. The
    // parent, when given, only provides layout params.
    View root = inflater.inflate(R.layout.activity_stories, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoriesBinding bind(@NonNull View rootView) {
    // Left holding the id of the lookup that failed, for use in the exception message.
    int id;
    // Each lookup that returns null breaks out of this block with id still set to the failed id.
    // The return at the end is reached only when all eleven views are found.
    missingId: {
      id = R.id.btn_back;
      // The search covers only views below the root; the root itself is never matched.
      LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.et_story_search;
      EditText etStorySearch = ViewBindings.findChildViewById(rootView, id);
      if (etStorySearch == null) {
        break missingId;
      }

      id = R.id.layout_header_ad;
      LinearLayout layoutHeaderAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderAd == null) {
        break missingId;
      }

      id = R.id.layout_notice;
      LinearLayout layoutNotice = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotice == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rv_stories;
      RecyclerView rvStories = ViewBindings.findChildViewById(rootView, id);
      if (rvStories == null) {
        break missingId;
      }

      id = R.id.stories_top_bar;
      LinearLayout storiesTopBar = ViewBindings.findChildViewById(rootView, id);
      if (storiesTopBar == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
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

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityStoriesBinding((ConstraintLayout) rootView, btnBack, etStorySearch,
          layoutHeaderAd, layoutNotice, pbLoading, rvStories, storiesTopBar, tvEmpty,
          tvHeaderAdAction, tvHeaderAdBadge, tvHeaderAdTitle);
    }
    // Converts the failed id into its resource name for the message. For example, a missing
    // RecyclerView yields a name ending in id/rv_stories.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
