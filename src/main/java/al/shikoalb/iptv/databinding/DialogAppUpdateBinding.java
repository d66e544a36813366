/*
 * Binds the app update dialog layout, whose root is a CardView, to eight required child views. The
 * inflate overloads inflate the layout and delegate to bind, and bind can also be called on a root
 * that already exists. Lookups run in declaration order, and the first missing id ends binding
 * with an exception that names it.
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

@SuppressWarnings("all")
public final class DialogAppUpdateBinding implements ViewBinding {
  /**
   * Typed as CardView because bind casts the root to it; getRoot returns this same object.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnUpdateLater;

  @NonNull
  public final Button btnUpdateNow;

  /**
   * A second CardView nested under the root. It is found by id among the descendants and is a
   * different object from rootView.
   */
  @NonNull
  public final CardView cardChangelog;

  @NonNull
  public final TextView tvUpdateBadge;

  @NonNull
  public final TextView tvUpdateChangelog;

  @NonNull
  public final TextView tvUpdateMessage;

  @NonNull
  public final TextView tvUpdateTitle;

  @NonNull
  public final TextView tvUpdateVersionInfo;

  private DialogAppUpdateBinding(@NonNull CardView rootView, @NonNull Button btnUpdateLater,
      @NonNull Button btnUpdateNow, @NonNull CardView cardChangelog,
      @NonNull TextView tvUpdateBadge, @NonNull TextView tvUpdateChangelog,
      @NonNull TextView tvUpdateMessage, @NonNull TextView tvUpdateTitle,
      @NonNull TextView tvUpdateVersionInfo) {
    this.rootView = rootView;
    this.btnUpdateLater = btnUpdateLater;
    this.btnUpdateNow = btnUpdateNow;
    this.cardChangelog = cardChangelog;
    this.tvUpdateBadge = tvUpdateBadge;
    this.tvUpdateChangelog = tvUpdateChangelog;
    this.tvUpdateMessage = tvUpdateMessage;
    this.tvUpdateTitle = tvUpdateTitle;
    this.tvUpdateVersionInfo = tvUpdateVersionInfo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller places the returned card
    // where it needs it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the dialog's own root even when a parent is
    // given. Attaching, if requested, happens on the next step.
    View root = inflater.inflate(R.layout.dialog_app_update, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks here with id holding the failing id. For example, a
    // missing "later" button stops binding at the first check, before the other seven are tried.
    missingId: {
      id = R.id.btn_update_later;
      Button btnUpdateLater = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateLater == null) {
        break missingId;
      }

      id = R.id.btn_update_now;
      Button btnUpdateNow = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateNow == null) {
        break missingId;
      }

      id = R.id.card_changelog;
      // The search skips the root itself, so only a nested card with this id can satisfy it.
      CardView cardChangelog = ViewBindings.findChildViewById(rootView, id);
      if (cardChangelog == null) {
        break missingId;
      }

      id = R.id.tv_update_badge;
      TextView tvUpdateBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateBadge == null) {
        break missingId;
      }

      id = R.id.tv_update_changelog;
      TextView tvUpdateChangelog = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateChangelog == null) {
        break missingId;
      }

      id = R.id.tv_update_message;
      TextView tvUpdateMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateMessage == null) {
        break missingId;
      }

      id = R.id.tv_update_title;
      TextView tvUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_version_info;
      TextView tvUpdateVersionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateVersionInfo == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. If the root is not a CardView, the cast
      // throws ClassCastException.
      return new DialogAppUpdateBinding((CardView) rootView, btnUpdateLater, btnUpdateNow,
          cardChangelog, tvUpdateBadge, tvUpdateChangelog, tvUpdateMessage, tvUpdateTitle,
          tvUpdateVersionInfo);
    }
    // Looks up the readable resource name of the failed id so the exception message identifies
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
