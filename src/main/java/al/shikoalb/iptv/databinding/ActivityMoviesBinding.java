/*
 * Exposes the movies screen's search field, top bar, category list and movie grid as typed fields.
 * Both inflate overloads inflate the layout and then call bind. bind checks the four views in
 * order and either returns a binding whose fields never change or throws with the first missing
 * ID.
 */
package al.shikoalb.iptv.databinding;

import al.shikoalb.iptv.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMoviesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etMovieSearch;

  @NonNull
  public final LinearLayout moviesTopBar;

  @NonNull
  public final RecyclerView rvMovieCategories;

  @NonNull
  public final RecyclerView rvMoviesGrid;

  /**
   * Private; only bind constructs it, after each lookup has succeeded, so no field is null.
   */
  private ActivityMoviesBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etMovieSearch, @NonNull LinearLayout moviesTopBar,
      @NonNull RecyclerView rvMovieCategories, @NonNull RecyclerView rvMoviesGrid) {
    this.rootView = rootView;
    this.etMovieSearch = etMovieSearch;
    this.moviesTopBar = moviesTopBar;
    this.rvMovieCategories = rvMovieCategories;
    this.rvMoviesGrid = rvMoviesGrid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoviesBinding inflate(@NonNull LayoutInflater inflater) {
    // Form for a whole screen: no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoviesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind gets the layout root. Attaching, when requested, happens next
    // through addView, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_movies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoviesBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.et_movie_search;
      EditText etMovieSearch = ViewBindings.findChildViewById(rootView, id);
      if (etMovieSearch == null) {
        break missingId;
      }

      id = R.id.movies_top_bar;
      LinearLayout moviesTopBar = ViewBindings.findChildViewById(rootView, id);
      if (moviesTopBar == null) {
        break missingId;
      }

      // rv_movie_categories is checked before rv_movies_grid, so if both are missing the message
      // names the categories list.
      id = R.id.rv_movie_categories;
      RecyclerView rvMovieCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvMovieCategories == null) {
        break missingId;
      }

      id = R.id.rv_movies_grid;
      RecyclerView rvMoviesGrid = ViewBindings.findChildViewById(rootView, id);
      if (rvMoviesGrid == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivityMoviesBinding((ConstraintLayout) rootView, etMovieSearch, moviesTopBar,
          rvMovieCategories, rvMoviesGrid);
    }
    // id still holds the ID of the failed lookup, converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
