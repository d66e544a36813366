/*
 * Ties the item_movie layout to typed fields, so an adapter can set the poster, rating, title and
 * year without looking the views up again. inflate builds the view tree and hands it to bind,
 * which finds each required child by id and fails at once if any is absent. The root is cast to
 * CardView, so the layout's top view must be one.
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

/**
 * Binding for item_movie, the poster cell of the movie and series grids. The poster and three text
 * views are all required.
 */
public final class ItemMovieBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivMoviePoster;

  @NonNull
  public final TextView tvMovieRating;

  @NonNull
  public final TextView tvMovieTitle;

  @NonNull
  public final TextView tvMovieYear;

  private ItemMovieBinding(@NonNull CardView rootView, @NonNull ImageView ivMoviePoster,
      @NonNull TextView tvMovieRating, @NonNull TextView tvMovieTitle,
      @NonNull TextView tvMovieYear) {
    this.rootView = rootView;
    this.ivMoviePoster = ivMoviePoster;
    this.tvMovieRating = tvMovieRating;
    this.tvMovieTitle = tvMovieTitle;
    this.tvMovieYear = tvMovieYear;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMovieBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attaching is done by hand below, and only when
    // asked.
    View root = inflater.inflate(R.layout.item_movie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMovieBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id first, so a break leaves id naming the first missing view, and the
    // exception after the block reports it by resource name.
    missingId: {
      id = R.id.iv_movie_poster;
      ImageView ivMoviePoster = ViewBindings.findChildViewById(rootView, id);
      if (ivMoviePoster == null) {
        break missingId;
      }

      id = R.id.tv_movie_rating;
      TextView tvMovieRating = ViewBindings.findChildViewById(rootView, id);
      if (tvMovieRating == null) {
        break missingId;
      }

      id = R.id.tv_movie_title;
      TextView tvMovieTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMovieTitle == null) {
        break missingId;
      }

      id = R.id.tv_movie_year;
      TextView tvMovieYear = ViewBindings.findChildViewById(rootView, id);
      if (tvMovieYear == null) {
        break missingId;
      }

      // Reached only when all four views were found.
      return new ItemMovieBinding((CardView) rootView, ivMoviePoster, tvMovieRating, tvMovieTitle,
          tvMovieYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
