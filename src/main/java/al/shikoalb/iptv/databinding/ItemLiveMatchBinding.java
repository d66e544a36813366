/*
 * Binds a match card layout, rooted in a CardView, to two team logos and seven text views for the
 * channel, league, status, time, both team names, and a watch action. Callers go through either
 * inflate overload, which inflates detached, attaches to a parent on request, and calls bind. Bind
 * resolves the nine required children in order, and the private constructor runs only after all of
 * them are found, so every public field is non-null. If a lookup fails, the binding is never
 * created, and the exception names the failing view.
 */
package al.shikoalb.iptv.databinding;

import al.shikoalb.iptv.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemLiveMatchBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivTeamA;

  @NonNull
  public final ImageView ivTeamB;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvMatchLeague;

  @NonNull
  public final TextView tvMatchStatus;

  @NonNull
  public final TextView tvMatchTime;

  @NonNull
  public final TextView tvTeamA;

  @NonNull
  public final TextView tvTeamB;

  /**
   * The watch action is typed as a TextView, not a Button, so callers get only TextView methods
   * from this reference.
   */
  @NonNull
  public final TextView tvWatchRewardedBtn;

  /**
   * All ten views are stored as given; nothing is looked up or checked again after construction.
   */
  private ItemLiveMatchBinding(@NonNull CardView rootView, @NonNull ImageView ivTeamA,
      @NonNull ImageView ivTeamB, @NonNull TextView tvChannelName,
      @NonNull TextView tvMatchLeague, @NonNull TextView tvMatchStatus,
      @NonNull TextView tvMatchTime, @NonNull TextView tvTeamA, @NonNull TextView tvTeamB,
      @NonNull TextView tvWatchRewardedBtn) {
    this.rootView = rootView;
    this.ivTeamA = ivTeamA;
    this.ivTeamB = ivTeamB;
    this.tvChannelName = tvChannelName;
    this.tvMatchLeague = tvMatchLeague;
    this.tvMatchStatus = tvMatchStatus;
    this.tvMatchTime = tvMatchTime;
    this.tvTeamA = tvTeamA;
    this.tvTeamB = tvTeamB;
    this.tvWatchRewardedBtn = tvWatchRewardedBtn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // The root returns unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept separate from inflation; a null parent with attachToParent set to true
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_live_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveMatchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Nine lookups run from ivTeamA to tvWatchRewardedBtn, and each one sets id first. For
    // example, if tv_match_status is absent, the first four views resolve, id becomes
    // R.id.tv_match_status, and the remaining four lookups never run.
    missingId: {
      id = R.id.iv_team_a;
      ImageView ivTeamA = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamA == null) {
        break missingId;
      }

      id = R.id.iv_team_b;
      ImageView ivTeamB = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamB == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.tv_match_league;
      TextView tvMatchLeague = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchLeague == null) {
        break missingId;
      }

      id = R.id.tv_match_status;
      TextView tvMatchStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchStatus == null) {
        break missingId;
      }

      id = R.id.tv_match_time;
      TextView tvMatchTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchTime == null) {
        break missingId;
      }

      id = R.id.tv_team_a;
      TextView tvTeamA = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamA == null) {
        break missingId;
      }

      id = R.id.tv_team_b;
      TextView tvTeamB = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamB == null) {
        break missingId;
      }

      id = R.id.tv_watch_rewarded_btn;
      TextView tvWatchRewardedBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchRewardedBtn == null) {
        break missingId;
      }

      // The cast requires a CardView root and throws a ClassCastException for any other type.
      return new ItemLiveMatchBinding((CardView) rootView, ivTeamA, ivTeamB, tvChannelName,
          tvMatchLeague, tvMatchStatus, tvMatchTime, tvTeamA, tvTeamB, tvWatchRewardedBtn);
    }
    // The id left by the break is converted to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
