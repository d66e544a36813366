/*
 * Gives the login screen typed access to its submit button, username and password fields, progress
 * bar and error text. Both inflate overloads end in bind. bind checks the five views in a fixed
 * order and either builds the binding or throws, naming the first absent ID.
 */
package al.shikoalb.iptv.databinding;

import al.shikoalb.iptv.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLoginSubmit;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final ProgressBar progressLogin;

  @NonNull
  public final TextView tvLoginError;

  /**
   * Private so that only bind, after checking each lookup, can create an instance; all fields are
   * therefore non-null.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLoginSubmit,
      @NonNull EditText etPassword, @NonNull EditText etUsername,
      @NonNull ProgressBar progressLogin, @NonNull TextView tvLoginError) {
    this.rootView = rootView;
    this.btnLoginSubmit = btnLoginSubmit;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.progressLogin = progressLogin;
    this.tvLoginError = tvLoginError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and then adds the root by hand, so the value passed to
    // bind is the inflated layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block to report its ID.
    int id;
    missingId: {
      // Order matters only for the error. If both et_password and et_username are missing,
      // et_password is reported because it is checked first.
      id = R.id.btn_login_submit;
      Button btnLoginSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginSubmit == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.progress_login;
      ProgressBar progressLogin = ViewBindings.findChildViewById(rootView, id);
      if (progressLogin == null) {
        break missingId;
      }

      id = R.id.tv_login_error;
      TextView tvLoginError = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginError == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a ConstraintLayout.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnLoginSubmit, etPassword,
          etUsername, progressLogin, tvLoginError);
    }
    // id holds the ID whose lookup just failed, and its resource name is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
