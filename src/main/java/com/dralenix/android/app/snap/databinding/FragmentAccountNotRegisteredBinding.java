/*
 * Binds the "not registered" account screen, a LinearLayout root holding a register button, a
 * card, an indicator image, a toolbar and three TextViews, to public final fields. Either inflate
 * overload inflates the layout and hands the root to bind, which resolves the seven children in a
 * fixed order and passes them to the private constructor. Because bind checks each view before
 * construction, every field is non-null once an instance exists, and fields are never reassigned
 * afterwards.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralenix.android.app.snap.R;

public final class FragmentAccountNotRegisteredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnRegister;

  @NonNull
  public final CardView cvBox;

  @NonNull
  public final ImageView imgIndicator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtToolbar;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private FragmentAccountNotRegisteredBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnRegister, @NonNull CardView cvBox,
      @NonNull ImageView imgIndicator, @NonNull Toolbar toolbar, @NonNull TextView txtCancel,
      @NonNull TextView txtTitle, @NonNull TextView txtToolbar) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.cvBox = cvBox;
    this.imgIndicator = imgIndicator;
    this.toolbar = toolbar;
    this.txtCancel = txtCancel;
    this.txtTitle = txtTitle;
    this.txtToolbar = txtToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountNotRegisteredBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, so the caller must supply
    // them when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountNotRegisteredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag is always false, so the root is added by addView below only
    // when asked; attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.fragment_account_not_registered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountNotRegisteredBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, btn_register first and txt_toolbar last, so when several views
      // are missing the exception names the earliest one; for example, a layout missing both
      // cv_box and txt_cancel reports cv_box.
      id = R.id.btn_register;
      AppCompatButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.cv_box;
      CardView cvBox = ViewBindings.findChildViewById(rootView, id);
      if (cvBox == null) {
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

      id = R.id.txt_cancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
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

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentAccountNotRegisteredBinding((LinearLayout) rootView, btnRegister, cvBox,
          imgIndicator, toolbar, txtCancel, txtTitle, txtToolbar);
    }
    // Reached only through a break, with id holding the resource that was not found; the message
    // is the fixed prefix joined to that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
