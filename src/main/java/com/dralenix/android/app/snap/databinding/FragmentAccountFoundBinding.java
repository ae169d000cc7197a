/*
 * Binds the account-found fragment layout, holding its ConstraintLayout root and thirteen child
 * views. These include an inputEmail field typed as the app's PasswordEditText, a reset-password
 * button, a VerifyLoadingView, a toolbar and several text views. Both inflate overloads end in
 * bind, which looks up the thirteen children one at a time in a fixed order. It builds the binding
 * only when every lookup succeeds, so code holding an instance can use every public field without
 * null checks. Adding or renaming a view in the layout means changing a field, a constructor
 * parameter and a lookup step together.
 */
package com.dralenix.android.app.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralenix.android.app.snap.R;
import com.dralenix.android.app.snap.ui.PasswordEditText;
import com.dralenix.android.app.snap.ui.verify.VerifyLoadingView;

public final class FragmentAccountFoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout box;

  @NonNull
  public final AppCompatButton btnResetPassword;

  @NonNull
  public final CardView cvBox;

  /**
   * The view with id input_email must be a PasswordEditText. bind assigns the generic lookup
   * result to this type, so any other class fails there with ClassCastException.
   */
  @NonNull
  public final PasswordEditText inputEmail;

  @NonNull
  public final VerifyLoadingView loadingChangePassword;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSsnHeader;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtError;

  @NonNull
  public final TextView txtHelpSomethingElse;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtToolbar;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after checking
   * every child.
   */
  private FragmentAccountFoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout box, @NonNull AppCompatButton btnResetPassword,
      @NonNull CardView cvBox, @NonNull PasswordEditText inputEmail,
      @NonNull VerifyLoadingView loadingChangePassword, @NonNull Toolbar toolbar,
      @NonNull TextView tvSsnHeader, @NonNull TextView txtCancel, @NonNull TextView txtError,
      @NonNull TextView txtHelpSomethingElse, @NonNull TextView txtSubtitle,
      @NonNull TextView txtTitle, @NonNull TextView txtToolbar) {
    this.rootView = rootView;
    this.box = box;
    this.btnResetPassword = btnResetPassword;
    this.cvBox = cvBox;
    this.inputEmail = inputEmail;
    this.loadingChangePassword = loadingChangePassword;
    this.toolbar = toolbar;
    this.tvSsnHeader = tvSsnHeader;
    this.txtCancel = txtCancel;
    this.txtError = txtError;
    this.txtHelpSomethingElse = txtHelpSomethingElse;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
    this.txtToolbar = txtToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; the parent, if given, only supplies layout params.
    // Attaching happens through addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_account_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountFoundBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its resource name.
    int id;
    // Thirteen lookups run in declaration order, from box to txt_toolbar. On a failure, the
    // labeled block jumps straight to the error path while id still holds the resource that
    // failed.
    missingId: {
      id = R.id.box;
      LinearLayout box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      id = R.id.btn_reset_password;
      AppCompatButton btnResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnResetPassword == null) {
        break missingId;
      }

      id = R.id.cv_box;
      CardView cvBox = ViewBindings.findChildViewById(rootView, id);
      if (cvBox == null) {
        break missingId;
      }

      id = R.id.input_email;
      // A view found under input_email that is not a PasswordEditText fails on this assignment,
      // before the null check.
      PasswordEditText inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.loading_change_password;
      VerifyLoadingView loadingChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (loadingChangePassword == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_ssn_header;
      TextView tvSsnHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSsnHeader == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txt_error;
      TextView txtError = ViewBindings.findChildViewById(rootView, id);
      if (txtError == null) {
        break missingId;
      }

      id = R.id.txt_help_something_else;
      TextView txtHelpSomethingElse = ViewBindings.findChildViewById(rootView, id);
      if (txtHelpSomethingElse == null) {
        break missingId;
      }

      id = R.id.txt_subtitle;
      TextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_toolbar;
      TextView txtToolbar = ViewBindings.findChildViewById(rootView, id);
      if (txtToolbar == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null. The cast to ConstraintLayout
      // here is the only type check on the root itself.
      return new FragmentAccountFoundBinding((ConstraintLayout) rootView, box, btnResetPassword,
          cvBox, inputEmail, loadingChangePassword, toolbar, tvSsnHeader, txtCancel, txtError,
          txtHelpSomethingElse, txtSubtitle, txtTitle, txtToolbar);
    }
    // Example: if box and btn_reset_password are found but cv_box is missing, id is R.id.cv_box
    // here, and the message names that resource. loading_change_password and every later view are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
