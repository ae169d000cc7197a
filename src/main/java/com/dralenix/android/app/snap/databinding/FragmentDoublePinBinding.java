/*
 * Wraps an inflated fragment_double_pin layout, whose root is a ConstraintLayout, and exposes
 * eleven of its descendant views as final fields. The inflate methods produce the root view and
 * hand it to bind. bind checks each required id in alphabetical order and either builds the object
 * or throws, naming the first id it could not find. Callers then read the fields directly; no
 * field is reassigned after construction.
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

public final class FragmentDoublePinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout box;

  @NonNull
  public final AppCompatButton btnPin;

  /**
   * Typed as TextView rather than a button class, so any TextView subclass under btn_skip
   * satisfies the lookup in bind.
   */
  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final CardView cvBox;

  @NonNull
  public final PasswordEditText inputEditPin;

  @NonNull
  public final PasswordEditText inputEditPinConfirm;

  @NonNull
  public final VerifyLoadingView loadingPin;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtError;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtToolbar;

  private FragmentDoublePinBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout box,
      @NonNull AppCompatButton btnPin, @NonNull TextView btnSkip, @NonNull CardView cvBox,
      @NonNull PasswordEditText inputEditPin, @NonNull PasswordEditText inputEditPinConfirm,
      @NonNull VerifyLoadingView loadingPin, @NonNull Toolbar toolbar, @NonNull TextView txtError,
      @NonNull TextView txtTitle, @NonNull TextView txtToolbar) {
    this.rootView = rootView;
    this.box = box;
    this.btnPin = btnPin;
    this.btnSkip = btnSkip;
    this.cvBox = cvBox;
    this.inputEditPin = inputEditPin;
    this.inputEditPinConfirm = inputEditPinConfirm;
    this.loadingPin = loadingPin;
    this.toolbar = toolbar;
    this.txtError = txtError;
    this.txtTitle = txtTitle;
    this.txtToolbar = txtToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDoublePinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDoublePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only supplies layout params for the root; attaching always happens
    // separately, below.
    View root = inflater.inflate(R.layout.fragment_double_pin, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDoublePinBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Lookup order decides the error message: with both input_edit_pin and txt_error absent, id
    // still holds input_edit_pin when the break happens, so only that name is reported.
    missingId: {
      id = R.id.box;
      LinearLayout box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      id = R.id.btn_pin;
      AppCompatButton btnPin = ViewBindings.findChildViewById(rootView, id);
      if (btnPin == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.cv_box;
      CardView cvBox = ViewBindings.findChildViewById(rootView, id);
      if (cvBox == null) {
        break missingId;
      }

      id = R.id.input_edit_pin;
      PasswordEditText inputEditPin = ViewBindings.findChildViewById(rootView, id);
      if (inputEditPin == null) {
        break missingId;
      }

      id = R.id.input_edit_pin_confirm;
      PasswordEditText inputEditPinConfirm = ViewBindings.findChildViewById(rootView, id);
      if (inputEditPinConfirm == null) {
        break missingId;
      }

      id = R.id.loading_pin;
      VerifyLoadingView loadingPin = ViewBindings.findChildViewById(rootView, id);
      if (loadingPin == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_error;
      TextView txtError = ViewBindings.findChildViewById(rootView, id);
      if (txtError == null) {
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

      // All eleven views were found; the cast fails with ClassCastException if the bound root is
      // not a ConstraintLayout.
      return new FragmentDoublePinBinding((ConstraintLayout) rootView, box, btnPin, btnSkip, cvBox,
          inputEditPin, inputEditPinConfirm, loadingPin, toolbar, txtError, txtTitle, txtToolbar);
    }
    // Converts the id stored by the failed step into its resource name for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
