/*
 * Gives the fragment_verify_zip layout's ten views as typed, final fields beneath a
 * ConstraintLayout root. inflate builds the tree and passes it to bind, or bind can be called on
 * an existing tree. bind checks each ID in a fixed order and stops with an exception at the first
 * view it cannot find, so a returned binding always has every field set.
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

public final class FragmentVerifyZipBinding implements ViewBinding {
  /**
   * The tree's root, returned by getRoot; it is the node that all lookups in bind search beneath.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout box;

  @NonNull
  public final AppCompatButton btnZip;

  @NonNull
  public final CardView cvBox;

  @NonNull
  public final PasswordEditText inputEditZip;

  @NonNull
  public final VerifyLoadingView loadingZip;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtError;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtToolbar;

  /**
   * Private; instances come only from bind, after each of the ten views has been found.
   */
  private FragmentVerifyZipBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout box,
      @NonNull AppCompatButton btnZip, @NonNull CardView cvBox,
      @NonNull PasswordEditText inputEditZip, @NonNull VerifyLoadingView loadingZip,
      @NonNull Toolbar toolbar, @NonNull TextView txtCancel, @NonNull TextView txtError,
      @NonNull TextView txtTitle, @NonNull TextView txtToolbar) {
    this.rootView = rootView;
    this.box = box;
    this.btnZip = btnZip;
    this.cvBox = cvBox;
    this.inputEditZip = inputEditZip;
    this.loadingZip = loadingZip;
    this.toolbar = toolbar;
    this.txtCancel = txtCancel;
    this.txtError = txtError;
    this.txtTitle = txtTitle;
    this.txtToolbar = txtToolbar;
  }

  /**
   * Returns the root as a ConstraintLayout, the same object on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false), leaving the root without a parent.
   */
  @NonNull
  public static FragmentVerifyZipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyZipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent given and attach set to false, the inflater can still take layout params from
    // parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_verify_zip, parent, false);
    // Calling with attachToParent true needs a real parent, since the root is added to it here
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Wraps a fragment_verify_zip tree that already exists; no views are created, only found.
   */
  @NonNull
  public static FragmentVerifyZipBinding bind(@NonNull View rootView) {
    // Kept in sync with each lookup, so the error path knows which ID was missing.
    int id;
    // A failed lookup breaks out here, skipping the constructor call entirely.
    missingId: {
      id = R.id.box;
      LinearLayout box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      id = R.id.btn_zip;
      AppCompatButton btnZip = ViewBindings.findChildViewById(rootView, id);
      if (btnZip == null) {
        break missingId;
      }

      id = R.id.cv_box;
      CardView cvBox = ViewBindings.findChildViewById(rootView, id);
      if (cvBox == null) {
        break missingId;
      }

      id = R.id.input_edit_zip;
      // The view under input_edit_zip must be a PasswordEditText; another class fails the implicit
      // cast with ClassCastException.
      PasswordEditText inputEditZip = ViewBindings.findChildViewById(rootView, id);
      if (inputEditZip == null) {
        break missingId;
      }

      id = R.id.loading_zip;
      VerifyLoadingView loadingZip = ViewBindings.findChildViewById(rootView, id);
      if (loadingZip == null) {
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

      // Casting to ConstraintLayout means bind must be given this layout's real root, or it throws
      // ClassCastException.
      return new FragmentVerifyZipBinding((ConstraintLayout) rootView, box, btnZip, cvBox,
          inputEditZip, loadingZip, toolbar, txtCancel, txtError, txtTitle, txtToolbar);
    }
    // Resolves the ID to a name such as "com.dralenix.android.app.snap:id/input_edit_zip" for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Ends the bind call with an exception, so no binding with a null field is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
