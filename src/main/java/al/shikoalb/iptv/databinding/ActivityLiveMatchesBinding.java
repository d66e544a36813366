/*
 * Wraps the live-matches screen layout so callers reach its back control, three filter buttons,
 * header ad texts, loading bar, match list and empty-state text as typed fields instead of
 * repeated lookups. Both inflate overloads end in bind. bind resolves all thirteen child views by
 * ID and builds the object only when every one is found; otherwise it throws and names the first
 * missing ID. Fields never change after construction, and getRoot returns the ConstraintLayout
 * that is the layout's top element.
 */
package al.shikoalb.iptv.databinding;

import al.shikoalb.iptv.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so generic code can ask any binding for its root view through getRoot.
 */
public final class ActivityLiveMatchesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final Button btnFilterAll;

  @NonNull
  public final Button btnFilterLive;

  @NonNull
  public final Button btnFilterUpcoming;

  @NonNull
  public final LinearLayout layoutFilters;

  @NonNull
  public final LinearLayout layoutHeaderAd;

  @NonNull
  public final LinearLayout matchesTopBar;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvMatches;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvHeaderAdAction;

  @NonNull
  public final TextView tvHeaderAdBadge;

  @NonNull
  public final TextView tvHeaderAdTitle;

  /**
   * Private, so bind is the only way to build an instance, which means every field was found and
   * is non-null.
   */
  private ActivityLiveMatchesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnBack, @NonNull Button btnFilterAll, @NonNull Button btnFilterLive,
      @NonNull Button btnFilterUpcoming, @NonNull LinearLayout layoutFilters,
      @NonNull LinearLayout layoutHeaderAd, @NonNull LinearLayout matchesTopBar,
      @NonNull ProgressBar pbLoading, @NonNull RecyclerView rvMatches, @NonNull TextView tvEmpty,
      @NonNull TextView tvHeaderAdAction, @NonNull TextView tvHeaderAdBadge,
      @NonNull TextView tvHeaderAdTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnFilterAll = btnFilterAll;
    this.btnFilterLive = btnFilterLive;
    this.btnFilterUpcoming = btnFilterUpcoming;
    this.layoutFilters = layoutFilters;
    this.layoutHeaderAd = layoutHeaderAd;
    this.matchesTopBar = matchesTopBar;
    this.pbLoading = pbLoading;
    this.rvMatches = rvMatches;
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
  public static ActivityLiveMatchesBinding inflate(@NonNull LayoutInflater inflater) {
    // Form for a whole screen: there is no parent and nothing is attached, so the root gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveMatchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand below, so bind receives
    // the layout root itself rather than the parent that inflate would return when attaching.
    // Passing parent still lets the root's layout params be derived from it.
    View root = inflater.inflate(R.layout.activity_live_matches, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveMatchesBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block to report its ID.
    int id;
    // Lookups run in field order, so when several views are absent the exception names the one
    // checked first here. For example, with both tv_empty and rv_matches missing, the message
    // reports rv_matches.
    missingId: {
      id = R.id.btn_back;
      LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_filter_all;
      Button btnFilterAll = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterAll == null) {
        break missingId;
      }

      id = R.id.btn_filter_live;
      Button btnFilterLive = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterLive == null) {
        break missingId;
      }

      id = R.id.btn_filter_upcoming;
      Button btnFilterUpcoming = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterUpcoming == null) {
        break missingId;
      }

      id = R.id.layout_filters;
      LinearLayout layoutFilters = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilters == null) {
        break missingId;
      }

      id = R.id.layout_header_ad;
      LinearLayout layoutHeaderAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderAd == null) {
        break missingId;
      }

      id = R.id.matches_top_bar;
      LinearLayout matchesTopBar = ViewBindings.findChildViewById(rootView, id);
      if (matchesTopBar == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rv_matches;
      RecyclerView rvMatches = ViewBindings.findChildViewById(rootView, id);
      if (rvMatches == null) {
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

      // The cast requires the layout's top element to be a ConstraintLayout; any other root class
      // fails here with ClassCastException instead of the missing-view error.
      return new ActivityLiveMatchesBinding((ConstraintLayout) rootView, btnBack, btnFilterAll,
          btnFilterLive, btnFilterUpcoming, layoutFilters, layoutHeaderAd, matchesTopBar, pbLoading,
          rvMatches, tvEmpty, tvHeaderAdAction, tvHeaderAdBadge, tvHeaderAdTitle);
    }
    // Reached only after a break, so id still holds the last ID tried, which is the missing one.
    // getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
