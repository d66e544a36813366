/*
 * Wraps the inflated notification popup layout, whose root is a CardView, and exposes its confirm
 * button and its badge, message, time and title text views as fields. Both inflate overloads end
 * in bind, which looks up every required child once and builds the holder, so callers read fields
 * instead of searching the view tree again. Because the constructor is private, bind is the only
 * way to get an instance, and it fails before construction if any child is absent.
 */
package al.shikoalb.iptv.databinding;

import al.shikoalb.iptv.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogNotificationPopupBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnNotifDialogConfirm;

  @NonNull
  public final TextView tvNotifDialogBadge;

  @NonNull
  public final TextView tvNotifDialogMessage;

  @NonNull
  public final TextView tvNotifDialogTime;

  @NonNull
  public final TextView tvNotifDialogTitle;

  private DialogNotificationPopupBinding(@NonNull CardView rootView,
      @NonNull Button btnNotifDialogConfirm, @NonNull TextView tvNotifDialogBadge,
      @NonNull TextView tvNotifDialogMessage, @NonNull TextView tvNotifDialogTime,
      @NonNull TextView tvNotifDialogTitle) {
    this.rootView = rootView;
    this.btnNotifDialogConfirm = btnNotifDialogConfirm;
    this.tvNotifDialogBadge = tvNotifDialogBadge;
    this.tvNotifDialogMessage = tvNotifDialogMessage;
    this.tvNotifDialogTime = tvNotifDialogTime;
    this.tvNotifDialogTitle = tvNotifDialogTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent passed, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the parent only supplies layout params; when attachToParent is
    // true the parent must be non-null, or addView below throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_notification_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first missing
    // view: if the badge is absent, the button was already found, id holds
    // R.id.tv_notif_dialog_badge, and the remaining lookups are skipped.
    missingId: {
      id = R.id.btn_notif_dialog_confirm;
      Button btnNotifDialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnNotifDialogConfirm == null) {
        break missingId;
      }

      id = R.id.tv_notif_dialog_badge;
      TextView tvNotifDialogBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifDialogBadge == null) {
        break missingId;
      }

      id = R.id.tv_notif_dialog_message;
      TextView tvNotifDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifDialogMessage == null) {
        break missingId;
      }

      id = R.id.tv_notif_dialog_time;
      TextView tvNotifDialogTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifDialogTime == null) {
        break missingId;
      }

      id = R.id.tv_notif_dialog_title;
      TextView tvNotifDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifDialogTitle == null) {
        break missingId;
      }

      // The cast assumes the view passed to bind is this layout's CardView root; any other view
      // type fails here with a ClassCastException.
      return new DialogNotificationPopupBinding((CardView) rootView, btnNotifDialogConfirm,
          tvNotifDialogBadge, tvNotifDialogMessage, tvNotifDialogTime, tvNotifDialogTitle);
    }
    // Reached only through a break, and the resource name puts the missing view's readable
    // identifier in the message instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
