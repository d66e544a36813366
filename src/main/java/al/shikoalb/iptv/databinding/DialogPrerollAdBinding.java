/*
 * Binds the pre-roll ad dialog layout, whose root is a ConstraintLayout containing a nested
 * CardView, to typed references for its skip and sponsor buttons, image, two inner LinearLayouts,
 * and timer, badge and title text. Callers use either inflate overload, which inflates detached,
 * optionally adds the root to a parent, and then calls bind. Bind performs nine required child
 * lookups in a fixed order and either returns a complete holder or throws before any instance
 * exists. The fields are final and public, so callers share the same view objects for as long as
 * the binding lives.
 */
package al.shikoalb.iptv.databinding;

import al.shikoalb.iptv.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPrerollAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSkipAd;

  @NonNull
  public final Button btnVisitSponsor;

  /**
   * This CardView is found as a descendant by id and is separate from the root.
   */
  @NonNull
  public final CardView cardPreroll;

  @NonNull
  public final ImageView ivPrerollImage;

  @NonNull
  public final LinearLayout layoutPrerollActions;

  @NonNull
  public final LinearLayout layoutPrerollTop;

  @NonNull
  public final TextView tvAdTimer;

  @NonNull
  public final TextView tvPrerollBadge;

  @NonNull
  public final TextView tvPrerollTitle;

  /**
   * The only caller is bind, after every argument has been checked for null.
   */
  private DialogPrerollAdBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSkipAd,
      @NonNull Button btnVisitSponsor, @NonNull CardView cardPreroll,
      @NonNull ImageView ivPrerollImage, @NonNull LinearLayout layoutPrerollActions,
      @NonNull LinearLayout layoutPrerollTop, @NonNull TextView tvAdTimer,
      @NonNull TextView tvPrerollBadge, @NonNull TextView tvPrerollTitle) {
    this.rootView = rootView;
    this.btnSkipAd = btnSkipAd;
    this.btnVisitSponsor = btnVisitSponsor;
    this.cardPreroll = cardPreroll;
    this.ivPrerollImage = ivPrerollImage;
    this.layoutPrerollActions = layoutPrerollActions;
    this.layoutPrerollTop = layoutPrerollTop;
    this.tvAdTimer = tvAdTimer;
    this.tvPrerollBadge = tvPrerollBadge;
    this.tvPrerollTitle = tvPrerollTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrerollAdBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached and without parent layout params, because no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrerollAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView separately keeps a single code path into bind; a
    // true attachToParent flag needs a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_preroll_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrerollAdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run from the skip button to the title, and id is set before each one. For example,
    // if tv_ad_timer is absent, the first six views resolve, the seventh lookup breaks out with id
    // equal to R.id.tv_ad_timer, and the badge and title are never searched.
    missingId: {
      id = R.id.btn_skip_ad;
      Button btnSkipAd = ViewBindings.findChildViewById(rootView, id);
      if (btnSkipAd == null) {
        break missingId;
      }

      id = R.id.btn_visit_sponsor;
      Button btnVisitSponsor = ViewBindings.findChildViewById(rootView, id);
      if (btnVisitSponsor == null) {
        break missingId;
      }

      id = R.id.card_preroll;
      CardView cardPreroll = ViewBindings.findChildViewById(rootView, id);
      if (cardPreroll == null) {
        break missingId;
      }

      id = R.id.iv_preroll_image;
      ImageView ivPrerollImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPrerollImage == null) {
        break missingId;
      }

      id = R.id.layout_preroll_actions;
      LinearLayout layoutPrerollActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrerollActions == null) {
        break missingId;
      }

      id = R.id.layout_preroll_top;
      LinearLayout layoutPrerollTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrerollTop == null) {
        break missingId;
      }

      id = R.id.tv_ad_timer;
      TextView tvAdTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvAdTimer == null) {
        break missingId;
      }

      id = R.id.tv_preroll_badge;
      TextView tvPrerollBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvPrerollBadge == null) {
        break missingId;
      }

      id = R.id.tv_preroll_title;
      TextView tvPrerollTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPrerollTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a layout whose top view has a different type passes
      // every lookup and still fails here with a ClassCastException.
      return new DialogPrerollAdBinding((ConstraintLayout) rootView, btnSkipAd, btnVisitSponsor,
          cardPreroll, ivPrerollImage, layoutPrerollActions, layoutPrerollTop, tvAdTimer,
          tvPrerollBadge, tvPrerollTitle);
    }
    // Turns the failing id into its resource name so the thrown message identifies exactly one
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
