/*
 * Binds the exit dialog layout's CardView root to its three buttons, one image and one title. bind
 * checks five ids in order and returns the holder only when every one is present. inflate creates
 * the hierarchy first and then calls bind on its root.
 */
package al.shikoalb.iptv.databinding;

import al.shikoalb.iptv.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class DialogExitAdBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnExitApp;

  @NonNull
  public final Button btnExitVisit;

  @NonNull
  public final Button btnStay;

  @NonNull
  public final ImageView ivExitAd;

  @NonNull
  public final TextView tvExitAdTitle;

  private DialogExitAdBinding(@NonNull CardView rootView, @NonNull Button btnExitApp,
      @NonNull Button btnExitVisit, @NonNull Button btnStay, @NonNull ImageView ivExitAd,
      @NonNull TextView tvExitAdTitle) {
    this.rootView = rootView;
    this.btnExitApp = btnExitApp;
    this.btnExitVisit = btnExitVisit;
    this.btnStay = btnStay;
    this.ivExitAd = ivExitAd;
    this.tvExitAdTitle = tvExitAdTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, returning a detached card.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root itself. The parent, if any,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_exit_ad, parent, false);
    // When attaching is requested, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitAdBinding bind(@NonNull View rootView) {
    int id;
    // A null from any of the five lookups breaks out with id left at that lookup's id. The return
    // inside the block is reached only when all five are found.
    missingId: {
      id = R.id.btn_exit_app;
      Button btnExitApp = ViewBindings.findChildViewById(rootView, id);
      if (btnExitApp == null) {
        break missingId;
      }

      id = R.id.btn_exit_visit;
      Button btnExitVisit = ViewBindings.findChildViewById(rootView, id);
      if (btnExitVisit == null) {
        break missingId;
      }

      id = R.id.btn_stay;
      Button btnStay = ViewBindings.findChildViewById(rootView, id);
      if (btnStay == null) {
        break missingId;
      }

      id = R.id.iv_exit_ad;
      ImageView ivExitAd = ViewBindings.findChildViewById(rootView, id);
      if (ivExitAd == null) {
        break missingId;
      }

      id = R.id.tv_exit_ad_title;
      TextView tvExitAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExitAdTitle == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new DialogExitAdBinding((CardView) rootView, btnExitApp, btnExitVisit, btnStay,
          ivExitAd, tvExitAdTitle);
    }
    // Maps the failed id to its resource name, for example one ending in id/btn_stay, so the
    // exception shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
