/*
 * Binds a story card layout, rooted in a CardView, to its poster image and its category, duration,
 * narrator and title text views. Both inflate overloads inflate the layout detached, optionally
 * add it to a parent, and delegate to bind. Bind checks the five children in a fixed order and
 * either builds a fully populated holder or throws naming the first absent view.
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

public final class ItemFolkStoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivStoryPoster;

  @NonNull
  public final TextView tvStoryCategory;

  @NonNull
  public final TextView tvStoryDuration;

  @NonNull
  public final TextView tvStoryNarrator;

  @NonNull
  public final TextView tvStoryTitle;

  /**
   * Private, so bind is the single gate through which every instance passes, and all five
   * references are already known to be non-null.
   */
  private ItemFolkStoryBinding(@NonNull CardView rootView, @NonNull ImageView ivStoryPoster,
      @NonNull TextView tvStoryCategory, @NonNull TextView tvStoryDuration,
      @NonNull TextView tvStoryNarrator, @NonNull TextView tvStoryTitle) {
    this.rootView = rootView;
    this.ivStoryPoster = ivStoryPoster;
    this.tvStoryCategory = tvStoryCategory;
    this.tvStoryDuration = tvStoryDuration;
    this.tvStoryNarrator = tvStoryNarrator;
    this.tvStoryTitle = tvStoryTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFolkStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFolkStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the parent is only a source of layout params here, a true attachToParent flag needs
    // a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_folk_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFolkStoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its search, so the value left in id after a break identifies the
    // failure. For example, if the narrator view is missing, the poster, category and duration
    // resolve, id equals R.id.tv_story_narrator, and the title is skipped.
    missingId: {
      id = R.id.iv_story_poster;
      ImageView ivStoryPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivStoryPoster == null) {
        break missingId;
      }

      id = R.id.tv_story_category;
      TextView tvStoryCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvStoryCategory == null) {
        break missingId;
      }

      id = R.id.tv_story_duration;
      TextView tvStoryDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvStoryDuration == null) {
        break missingId;
      }

      id = R.id.tv_story_narrator;
      TextView tvStoryNarrator = ViewBindings.findChildViewById(rootView, id);
      if (tvStoryNarrator == null) {
        break missingId;
      }

      id = R.id.tv_story_title;
      TextView tvStoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStoryTitle == null) {
        break missingId;
      }

      // The cast assumes a CardView root; other root types throw a ClassCastException even when
      // all children exist.
      return new ItemFolkStoryBinding((CardView) rootView, ivStoryPoster, tvStoryCategory,
          tvStoryDuration, tvStoryNarrator, tvStoryTitle);
    }
    // The resource name makes the message identify the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
