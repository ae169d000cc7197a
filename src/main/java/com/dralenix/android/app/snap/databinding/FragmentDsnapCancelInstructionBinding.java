/*
 * Wraps an inflated fragment_dsnap_cancel_instruction layout with a LinearLayout root and exposes
 * a button, an image, a toolbar and two text views as final fields. inflate produces the root and
 * passes it to bind. bind requires all five ids and throws with the first missing one. Otherwise
 * it returns an object whose fields never change.
 */
package com.dralenix.android.app.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralenix.android.app.snap.R;

public final class FragmentDsnapCancelInstructionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final ImageView imgIndicator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtToolbar;

  private FragmentDsnapCancelInstructionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull ImageView imgIndicator,
      @NonNull Toolbar toolbar, @NonNull TextView txtTitle, @NonNull TextView txtToolbar) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.imgIndicator = imgIndicator;
    this.toolbar = toolbar;
    this.txtTitle = txtTitle;
    this.txtToolbar = txtToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDsnapCancelInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDsnapCancelInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params at this point; attachToParent is applied by
    // addView just after.
    View root = inflater.inflate(R.layout.fragment_dsnap_cancel_instruction, parent, false);
    // A true attachToParent with a null parent fails on addView, so both arguments must agree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDsnapCancelInstructionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Checks run btn_confirm, img_indicator, toolbar, txt_title, txt_toolbar; the first null
    // breaks out with its id still stored, so for example a layout lacking img_indicator and
    // txt_title reports img_indicator.
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.img_indicator;
      ImageView imgIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imgIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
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

      // Reached only when all five views exist; the root passed to bind must be a LinearLayout or
      // the cast throws ClassCastException.
      return new FragmentDsnapCancelInstructionBinding((LinearLayout) rootView, btnConfirm,
          imgIndicator, toolbar, txtTitle, txtToolbar);
    }
    // Resolves the failing id to its resource name, which the exception message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
