/*
 * Gives the login screen typed handles to the thirteen views of its layout that the screen works
 * with. inflate creates the layout unattached, attaches it if asked, and passes its root to bind.
 * bind finds each view by id in a fixed order and either builds the binding with all of them or
 * throws, naming the first one it could not find. The private constructor only stores what bind
 * found, and callers reach the views through the public final fields.
 */
package com.dralenix.android.app.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.dralenix.android.app.snap.R;
import com.dralenix.android.app.snap.ui.PasswordEditText;
import com.dralenix.android.app.snap.ui.util.SnapToggleSwitch;

/**
 * Holds typed references to the thirteen views of fragment_login that the login screen reads. bind
 * fails if any of them is missing, so no field is ever null.
 */
public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Kept as ConstraintLayout so getRoot can return the narrower type without a cast at the call
   * site.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout boxLogin;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final AppCompatButton btnRegister;

  @NonNull
  public final TextInputEditText inputEditLoginEmail;

  @NonNull
  public final PasswordEditText inputEditLoginPassword;

  @NonNull
  public final ImageView ivLoginEllipse;

  @NonNull
  public final ProgressBar progressLogin;

  @NonNull
  public final ScrollView scrollViewLogin;

  @NonNull
  public final SnapToggleSwitch switchLoginRemember;

  @NonNull
  public final TextView txtError;

  @NonNull
  public final TextView txtNeedHelp;

  @NonNull
  public final TextView txtPrivacyPolicy;

  @NonNull
  public final TextView txtTerms;

  /**
   * Parameters come in the same order bind looks the views up. Several share a type (two
   * AppCompatButtons, four TextViews), so swapping two arguments would still compile but bind a
   * field to the wrong view.
   */
  private FragmentLoginBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout boxLogin,
      @NonNull AppCompatButton btnLogin, @NonNull AppCompatButton btnRegister,
      @NonNull TextInputEditText inputEditLoginEmail,
      @NonNull PasswordEditText inputEditLoginPassword, @NonNull ImageView ivLoginEllipse,
      @NonNull ProgressBar progressLogin, @NonNull ScrollView scrollViewLogin,
      @NonNull SnapToggleSwitch switchLoginRemember, @NonNull TextView txtError,
      @NonNull TextView txtNeedHelp, @NonNull TextView txtPrivacyPolicy,
      @NonNull TextView txtTerms) {
    this.rootView = rootView;
    this.boxLogin = boxLogin;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.inputEditLoginEmail = inputEditLoginEmail;
    this.inputEditLoginPassword = inputEditLoginPassword;
    this.ivLoginEllipse = ivLoginEllipse;
    this.progressLogin = progressLogin;
    this.scrollViewLogin = scrollViewLogin;
    this.switchLoginRemember = switchLoginRemember;
    this.txtError = txtError;
    this.txtNeedHelp = txtNeedHelp;
    this.txtPrivacyPolicy = txtPrivacyPolicy;
    this.txtTerms = txtTerms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached; the caller adds it to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself, which bind requires. The parent is still
    // passed so the root gets matching layout params.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids are checked alphabetically by name, from box_login to txt_terms. Views nested at any
      // depth under rootView are found, because findViewById searches each child's subtree.
      id = R.id.box_login;
      LinearLayout boxLogin = ViewBindings.findChildViewById(rootView, id);
      if (boxLogin == null) {
        break missingId;
      }

      id = R.id.btn_login;
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_register;
      AppCompatButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.input_edit_login_email;
      TextInputEditText inputEditLoginEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEditLoginEmail == null) {
        break missingId;
      }

      id = R.id.input_edit_login_password;
      // The result is cast to PasswordEditText by the assignment, so a view of another class under
      // this id throws ClassCastException instead of reaching the missing-view message.
      PasswordEditText inputEditLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputEditLoginPassword == null) {
        break missingId;
      }

      id = R.id.iv_login_ellipse;
      ImageView ivLoginEllipse = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginEllipse == null) {
        break missingId;
      }

      id = R.id.progress_login;
      ProgressBar progressLogin = ViewBindings.findChildViewById(rootView, id);
      if (progressLogin == null) {
        break missingId;
      }

      id = R.id.scroll_view_login;
      ScrollView scrollViewLogin = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewLogin == null) {
        break missingId;
      }

      id = R.id.switch_login_remember;
      SnapToggleSwitch switchLoginRemember = ViewBindings.findChildViewById(rootView, id);
      if (switchLoginRemember == null) {
        break missingId;
      }

      id = R.id.txt_error;
      // txt_error is required like every other view, so the layout must contain it whether or not
      // an error is being shown.
      TextView txtError = ViewBindings.findChildViewById(rootView, id);
      if (txtError == null) {
        break missingId;
      }

      id = R.id.txt_need_help;
      TextView txtNeedHelp = ViewBindings.findChildViewById(rootView, id);
      if (txtNeedHelp == null) {
        break missingId;
      }

      id = R.id.txt_privacy_policy;
      TextView txtPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.txt_terms;
      TextView txtTerms = ViewBindings.findChildViewById(rootView, id);
      if (txtTerms == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The root cast is the last check, and a
      // root that is not a ConstraintLayout throws ClassCastException.
      return new FragmentLoginBinding((ConstraintLayout) rootView, boxLogin, btnLogin, btnRegister,
          inputEditLoginEmail, inputEditLoginPassword, ivLoginEllipse, progressLogin,
          scrollViewLogin, switchLoginRemember, txtError, txtNeedHelp, txtPrivacyPolicy, txtTerms);
    }
    // Only the first missing view in lookup order is reported, e.g.
    // "com.dralenix.android.app.snap:id/txt_error".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the id's full resource name is how bind reports an absent
    // view to its caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
