/*
 * Binds a category row layout with a LinearLayout root to its lock ImageView and its name
 * TextView. The inflate overloads inflate the layout detached, attach it to the parent only on
 * request, and hand it to bind. Bind requires both children, so any layout that leaves out the
 * lock icon fails when bound.
 */
package al.shikoalb.iptv.databinding;

import al.shikoalb.iptv.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdultLock;

  @NonNull
  public final TextView tvCategoryName;

  private ItemCategoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAdultLock,
      @NonNull TextView tvCategoryName) {
    this.rootView = rootView;
    this.ivAdultLock = ivAdultLock;
    this.tvCategoryName = tvCategoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent flag with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lock icon is checked first; if it is missing, id keeps R.id.iv_adult_lock and the name
    // view is not looked up.
    missingId: {
      id = R.id.iv_adult_lock;
      ImageView ivAdultLock = ViewBindings.findChildViewById(rootView, id);
      if (ivAdultLock == null) {
        break missingId;
      }

      id = R.id.tv_category_name;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws a ClassCastException otherwise.
      return new ItemCategoryBinding((LinearLayout) rootView, ivAdultLock, tvCategoryName);
    }
    // The message reports only the first missing id, not every absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
