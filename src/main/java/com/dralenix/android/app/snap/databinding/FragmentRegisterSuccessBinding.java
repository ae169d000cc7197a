/*
 * Keeps typed references to the fragment_register_success layout: a ConstraintLayout root holding
 * a button, an image, a toolbar and four text views. Both inflate overloads funnel into bind,
 * which fetches the seven children in a fixed order. It builds an instance only when all of them
 * exist, so every public field is non-null once construction succeeds. Callers that already have
 * an inflated root may call bind directly; getRoot returns that root.
 */
package com.dralenix.android.app.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralenix.android.app.snap.R;

public final class FragmentRegisterSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSuccess;

  @NonNull
  public final ImageView imgSuccess;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtRegistrationSuccess;

  @NonNull
  public final TextView txtSkipRegistrationSuccess;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtToolbar;

  /**
   * Called solely from bind, after each of the seven views was found, so nothing here needs a null
   * check.
   */
  private FragmentRegisterSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSuccess, @NonNull ImageView imgSuccess, @NonNull Toolbar toolbar,
      @NonNull TextView txtRegistrationSuccess, @NonNull TextView txtSkipRegistrationSuccess,
      @NonNull TextView txtTitle, @NonNull TextView txtToolbar) {
    this.rootView = rootView;
    this.btnSuccess = btnSuccess;
    this.imgSuccess = imgSuccess;
    this.toolbar = toolbar;
    this.txtRegistrationSuccess = txtRegistrationSuccess;
    this.txtSkipRegistrationSuccess = txtSkipRegistrationSuccess;
    this.txtTitle = txtTitle;
    this.txtToolbar = txtToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root, which is what bind needs.
    // Attaching happens only through addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_register_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterSuccessBinding bind(@NonNull View rootView) {
    // The first missing child leaves the block with its id kept for the error message.
    int id;
    // The check order runs btn_success, img_success, toolbar, then the four text views, and it
    // decides which id the error reports.
    missingId: {
      id = R.id.btn_success;
      Button btnSuccess = ViewBindings.findChildViewById(rootView, id);
      if (btnSuccess == null) {
        break missingId;
      }

      id = R.id.img_success;
      ImageView imgSuccess = ViewBindings.findChildViewById(rootView, id);
      if (imgSuccess == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_registration_success;
      TextView txtRegistrationSuccess = ViewBindings.findChildViewById(rootView, id);
      if (txtRegistrationSuccess == null) {
        break missingId;
      }

      id = R.id.txt_skip_registration_success;
      TextView txtSkipRegistrationSuccess = ViewBindings.findChildViewById(rootView, id);
      if (txtSkipRegistrationSuccess == null) {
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

      // The root must be a ConstraintLayout; any other type throws ClassCastException here even
      // after all seven children were found.
      return new FragmentRegisterSuccessBinding((ConstraintLayout) rootView, btnSuccess, imgSuccess,
          toolbar, txtRegistrationSuccess, txtSkipRegistrationSuccess, txtTitle, txtToolbar);
    }
    // Example: if only txt_skip_registration_success is absent, the first four checks pass. id
    // then holds that view's id, the message names it, and txt_title and txt_toolbar are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
