/*
 * Gives the login help screen typed handles to its toolbar and three SettingsItemRow entries.
 * inflate builds the layout unattached, attaches it if asked and passes the root to bind. bind
 * resolves the four children by id and constructs the binding only when none is missing; otherwise
 * it throws, naming the first absent id.
 */
package com.dralenix.android.app.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralenix.android.app.snap.R;
import com.dralenix.android.app.snap.ui.settings.SettingsItemRow;

/**
 * Holds the toolbar and the three help rows of the login help layout. bind() builds it only after
 * finding all four views, so no field is null.
 */
public final class FragmentLoginHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SettingsItemRow helpFindAccount;

  @NonNull
  public final SettingsItemRow helpForgotPassword;

  @NonNull
  public final SettingsItemRow helpForgotUsername;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Three parameters share the SettingsItemRow type, so their order must match the field names or
   * rows would be swapped without any error.
   */
  private FragmentLoginHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull SettingsItemRow helpFindAccount, @NonNull SettingsItemRow helpForgotPassword,
      @NonNull SettingsItemRow helpForgotUsername, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.helpFindAccount = helpFindAccount;
    this.helpForgotPassword = helpForgotPassword;
    this.helpForgotUsername = helpForgotUsername;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form leaves the root unparented, so its layout attributes are not turned
    // into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root rather than parent, which bind's
    // ConstraintLayout cast needs.
    View root = inflater.inflate(R.layout.fragment_login_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginHelpBinding bind(@NonNull View rootView) {
    // The first missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // The three rows are checked before the toolbar, following the alphabetical order of the id
      // names.
      id = R.id.help_find_account;
      SettingsItemRow helpFindAccount = ViewBindings.findChildViewById(rootView, id);
      if (helpFindAccount == null) {
        break missingId;
      }

      id = R.id.help_forgot_password;
      SettingsItemRow helpForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (helpForgotPassword == null) {
        break missingId;
      }

      id = R.id.help_forgot_username;
      SettingsItemRow helpForgotUsername = ViewBindings.findChildViewById(rootView, id);
      if (helpForgotUsername == null) {
        break missingId;
      }

      // R.id.toolbar is the same id the faq and help layouts use; the search covers only views
      // under this root, so they do not clash.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentLoginHelpBinding((ConstraintLayout) rootView, helpFindAccount,
          helpForgotPassword, helpForgotUsername, toolbar);
    }
    // If only help_forgot_username is missing, the two earlier lookups pass and the message ends
    // in :id/help_forgot_username.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
