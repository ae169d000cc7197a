/*
 * Gives the locked-account screen typed handles to its change-password and login buttons. Callers
 * either inflate the layout or pass an existing root to bind. bind finds both buttons by id and
 * throws, naming the first one absent, before any binding exists.
 */
package com.dralenix.android.app.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralenix.android.app.snap.R;

/**
 * Holds the two buttons of the locked-account layout. Fields never change after construction.
 */
public final class FragmentLoginLockedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnChangePassword;

  @NonNull
  public final AppCompatButton btnLogin;

  /**
   * Both parameters are AppCompatButton, so swapping them at the call in bind would compile and
   * bind each field to the other button.
   */
  private FragmentLoginLockedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnChangePassword, @NonNull AppCompatButton btnLogin) {
    this.rootView = rootView;
    this.btnChangePassword = btnChangePassword;
    this.btnLogin = btnLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginLockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginLockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that root is the ConstraintLayout; with attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.fragment_login_locked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginLockedBinding bind(@NonNull View rootView) {
    // The first missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_change_password;
      AppCompatButton btnChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePassword == null) {
        break missingId;
      }

      // btn_login is also an id in the login layout. Each binding resolves it only under its own
      // root, so the two never mix.
      id = R.id.btn_login;
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      return new FragmentLoginLockedBinding((ConstraintLayout) rootView, btnChangePassword,
          btnLogin);
    }
    // With both buttons absent, only btn_change_password is reported, because it is looked up
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
