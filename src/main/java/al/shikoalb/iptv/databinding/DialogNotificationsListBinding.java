/*
 * Holds the notifications list dialog's CardView root together with its close button and the
 * LinearLayout that serves as the container for notification entries. Both inflate overloads
 * inflate the layout without attaching it, optionally add it to a parent, and pass it to bind.
 * Bind resolves both children before the private constructor runs, so neither field is ever null
 * on a live instance.
 */
package al.shikoalb.iptv.databinding;

import al.shikoalb.iptv.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogNotificationsListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnCloseNotifsList;

  @NonNull
  public final LinearLayout layoutNotifsContainer;

  private DialogNotificationsListBinding(@NonNull CardView rootView,
      @NonNull Button btnCloseNotifsList, @NonNull LinearLayout layoutNotifsContainer) {
    this.rootView = rootView;
    this.btnCloseNotifsList = btnCloseNotifsList;
    this.layoutNotifsContainer = layoutNotifsContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; if attachToParent is true with a null
    // parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_notifications_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationsListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The two lookups run in declaration order; if both views are missing, only the close button's
    // id is reported, because the block exits at the first null.
    missingId: {
      id = R.id.btn_close_notifs_list;
      Button btnCloseNotifsList = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseNotifsList == null) {
        break missingId;
      }

      id = R.id.layout_notifs_container;
      LinearLayout layoutNotifsContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotifsContainer == null) {
        break missingId;
      }

      // Casting assumes the root view is a CardView; another root type throws a ClassCastException
      // instead of the missing-view error.
      return new DialogNotificationsListBinding((CardView) rootView, btnCloseNotifsList,
          layoutNotifsContainer);
    }
    // The id still holds whichever lookup failed, and its resource name is placed into the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
