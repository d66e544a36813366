/*
 * Binds the four-pane playback layout, which has four FrameLayout containers, four media3
 * PlayerViews and four title TextViews, each numbered 1 to 4. bind looks up all twelve views,
 * containers first, then players, then titles. It builds the binding only when every one exists;
 * otherwise it throws with the first missing ID. Both inflate overloads inflate the layout and
 * pass its root to bind, and getRoot returns that root as a ConstraintLayout.
 */
package al.shikoalb.iptv.databinding;

import al.shikoalb.iptv.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMultiscreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The suffixes 1 to 4 match across the container, player and title groups; the binding links
   * them only by these names.
   */
  @NonNull
  public final FrameLayout containerScreen1;

  @NonNull
  public final FrameLayout containerScreen2;

  @NonNull
  public final FrameLayout containerScreen3;

  @NonNull
  public final FrameLayout containerScreen4;

  /**
   * Typed as androidx.media3.ui.PlayerView. If the view with this ID is some other class, the
   * generic lookup in bind fails with ClassCastException when its result is assigned.
   */
  @NonNull
  public final PlayerView playerMulti1;

  @NonNull
  public final PlayerView playerMulti2;

  @NonNull
  public final PlayerView playerMulti3;

  @NonNull
  public final PlayerView playerMulti4;

  @NonNull
  public final TextView tvMulti1Title;

  @NonNull
  public final TextView tvMulti2Title;

  @NonNull
  public final TextView tvMulti3Title;

  @NonNull
  public final TextView tvMulti4Title;

  /**
   * Private; bind is the only caller, so the root and all twelve view fields are non-null.
   */
  private ActivityMultiscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerScreen1, @NonNull FrameLayout containerScreen2,
      @NonNull FrameLayout containerScreen3, @NonNull FrameLayout containerScreen4,
      @NonNull PlayerView playerMulti1, @NonNull PlayerView playerMulti2,
      @NonNull PlayerView playerMulti3, @NonNull PlayerView playerMulti4,
      @NonNull TextView tvMulti1Title, @NonNull TextView tvMulti2Title,
      @NonNull TextView tvMulti3Title, @NonNull TextView tvMulti4Title) {
    this.rootView = rootView;
    this.containerScreen1 = containerScreen1;
    this.containerScreen2 = containerScreen2;
    this.containerScreen3 = containerScreen3;
    this.containerScreen4 = containerScreen4;
    this.playerMulti1 = playerMulti1;
    this.playerMulti2 = playerMulti2;
    this.playerMulti3 = playerMulti3;
    this.playerMulti4 = playerMulti4;
    this.tvMulti1Title = tvMulti1Title;
    this.tvMulti2Title = tvMulti2Title;
    this.tvMulti3Title = tvMulti3Title;
    this.tvMulti4Title = tvMulti4Title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultiscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Form for a whole screen: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultiscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the inflated root, not the parent. Attaching follows
    // through addView and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_multiscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiscreenBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block to report its ID.
    int id;
    // Group order decides which ID is reported. If player_multi_1 and tv_multi_1_title are both
    // missing, player_multi_1 is named, because all containers and players are checked before any
    // title.
    missingId: {
      id = R.id.container_screen_1;
      FrameLayout containerScreen1 = ViewBindings.findChildViewById(rootView, id);
      if (containerScreen1 == null) {
        break missingId;
      }

      id = R.id.container_screen_2;
      FrameLayout containerScreen2 = ViewBindings.findChildViewById(rootView, id);
      if (containerScreen2 == null) {
        break missingId;
      }

      id = R.id.container_screen_3;
      FrameLayout containerScreen3 = ViewBindings.findChildViewById(rootView, id);
      if (containerScreen3 == null) {
        break missingId;
      }

      id = R.id.container_screen_4;
      FrameLayout containerScreen4 = ViewBindings.findChildViewById(rootView, id);
      if (containerScreen4 == null) {
        break missingId;
      }

      id = R.id.player_multi_1;
      PlayerView playerMulti1 = ViewBindings.findChildViewById(rootView, id);
      if (playerMulti1 == null) {
        break missingId;
      }

      id = R.id.player_multi_2;
      PlayerView playerMulti2 = ViewBindings.findChildViewById(rootView, id);
      if (playerMulti2 == null) {
        break missingId;
      }

      id = R.id.player_multi_3;
      PlayerView playerMulti3 = ViewBindings.findChildViewById(rootView, id);
      if (playerMulti3 == null) {
        break missingId;
      }

      id = R.id.player_multi_4;
      PlayerView playerMulti4 = ViewBindings.findChildViewById(rootView, id);
      if (playerMulti4 == null) {
        break missingId;
      }

      id = R.id.tv_multi_1_title;
      TextView tvMulti1Title = ViewBindings.findChildViewById(rootView, id);
      if (tvMulti1Title == null) {
        break missingId;
      }

      id = R.id.tv_multi_2_title;
      TextView tvMulti2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvMulti2Title == null) {
        break missingId;
      }

      id = R.id.tv_multi_3_title;
      TextView tvMulti3Title = ViewBindings.findChildViewById(rootView, id);
      if (tvMulti3Title == null) {
        break missingId;
      }

      id = R.id.tv_multi_4_title;
      TextView tvMulti4Title = ViewBindings.findChildViewById(rootView, id);
      if (tvMulti4Title == null) {
        break missingId;
      }

      // A root element of any class other than ConstraintLayout makes this cast throw
      // ClassCastException.
      return new ActivityMultiscreenBinding((ConstraintLayout) rootView, containerScreen1,
          containerScreen2, containerScreen3, containerScreen4, playerMulti1, playerMulti2,
          playerMulti3, playerMulti4, tvMulti1Title, tvMulti2Title, tvMulti3Title, tvMulti4Title);
    }
    // id is the last ID assigned before the break, which is the one not found; its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
