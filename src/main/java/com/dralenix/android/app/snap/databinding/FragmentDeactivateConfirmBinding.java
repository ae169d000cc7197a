/*
 * Gives typed access to the deactivation-confirm screen: a toolbar with its text, a box, a title,
 * a second text, a checkbox, a confirm button, a cancel text and a VerifyLoadingView. inflate and
 * bind work together: inflate creates the tree and passes it on, and bind checks that all nine
 * children exist before building the object. If one is missing, bind throws a NullPointerException
 * that names the first missing id in lookup order. After a successful bind, every field points
 * into the tree that was passed in.
 */
package com.dralenix.android.app.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralenix.android.app.snap.R;
import com.dralenix.android.app.snap.ui.verify.VerifyLoadingView;

public final class FragmentDeactivateConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout box;

  @NonNull
  public final Button btnDeactivateConfirm;

  @NonNull
  public final CheckBox checkboxDeactivateConfirm;

  @NonNull
  public final VerifyLoadingView loadingDeactivateConfirm;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txt2DeactivateConfirm;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtToolbar;

  /**
   * Private and filled only from bind, which has confirmed each argument, so every public field is
   * non-null for the life of the object.
   */
  private FragmentDeactivateConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout box, @NonNull Button btnDeactivateConfirm,
      @NonNull CheckBox checkboxDeactivateConfirm,
      @NonNull VerifyLoadingView loadingDeactivateConfirm, @NonNull Toolbar toolbar,
      @NonNull TextView txt2DeactivateConfirm, @NonNull TextView txtCancel,
      @NonNull TextView txtTitle, @NonNull TextView txtToolbar) {
    this.rootView = rootView;
    this.box = box;
    this.btnDeactivateConfirm = btnDeactivateConfirm;
    this.checkboxDeactivateConfirm = checkboxDeactivateConfirm;
    this.loadingDeactivateConfirm = loadingDeactivateConfirm;
    this.toolbar = toolbar;
    this.txt2DeactivateConfirm = txt2DeactivateConfirm;
    this.txtCancel = txtCancel;
    this.txtTitle = txtTitle;
    this.txtToolbar = txtToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout passed to bind, which for inflate is the freshly inflated
    // layout root.
    return rootView;
  }

  @NonNull
  public static FragmentDeactivateConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the three-argument form with no parent, so the layout root is returned detached and
    // without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeactivateConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so inflate returns the layout root itself, and the parent only
    // supplies layout params. Attaching is done by hand just below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_deactivate_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeactivateConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, and id is updated before each one. If both
      // checkbox_deactivate_confirm and txt_cancel are absent, the break happens at the checkbox,
      // and that is the id reported.
      id = R.id.box;
      LinearLayout box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      id = R.id.btn_deactivate_confirm;
      Button btnDeactivateConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnDeactivateConfirm == null) {
        break missingId;
      }

      id = R.id.checkbox_deactivate_confirm;
      CheckBox checkboxDeactivateConfirm = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDeactivateConfirm == null) {
        break missingId;
      }

      id = R.id.loading_deactivate_confirm;
      // The assignment fixes the inferred type, so a view with this id that is not a
      // VerifyLoadingView throws ClassCastException here rather than being treated as missing.
      VerifyLoadingView loadingDeactivateConfirm = ViewBindings.findChildViewById(rootView, id);
      if (loadingDeactivateConfirm == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_2_deactivate_confirm;
      TextView txt2DeactivateConfirm = ViewBindings.findChildViewById(rootView, id);
      if (txt2DeactivateConfirm == null) {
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

      // Reached only when all nine lookups return non-null. The cast requires the layout root to
      // be a ConstraintLayout, and any other type throws ClassCastException.
      return new FragmentDeactivateConfirmBinding((ConstraintLayout) rootView, box,
          btnDeactivateConfirm, checkboxDeactivateConfirm, loadingDeactivateConfirm, toolbar,
          txt2DeactivateConfirm, txtCancel, txtTitle, txtToolbar);
    }
    // getResourceName turns the failing id into its full resource name, for example ending in
    // "id/txt_toolbar". It throws its own exception if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
