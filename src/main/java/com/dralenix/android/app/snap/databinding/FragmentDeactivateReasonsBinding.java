/*
 * Gives typed access to the deactivation-reasons screen: a toolbar with its text, a box, a title,
 * five DeactivationReasonView entries, a deactivate button, a cancel text and a VerifyLoadingView.
 * inflate creates the layout and passes the root to bind, or a caller can pass an already inflated
 * root straight to bind. bind looks up the twelve children in a fixed order and builds the binding
 * only if every lookup succeeds. Otherwise it throws a NullPointerException that names the first
 * absent id. The five reason views are separate fields, each with its own id, and no array or
 * index links them.
 */
package com.dralenix.android.app.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralenix.android.app.snap.R;
import com.dralenix.android.app.snap.ui.settings.deactivate.DeactivationReasonView;
import com.dralenix.android.app.snap.ui.verify.VerifyLoadingView;

public final class FragmentDeactivateReasonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout box;

  @NonNull
  public final Button btnDeactivate;

  @NonNull
  public final VerifyLoadingView loadingDeactivateReason;

  /**
   * Each of the five reason fields maps to its own id, reason_1_deactivate through
   * reason_5_deactivate. Removing one from the layout makes bind throw rather than leave this
   * field null.
   */
  @NonNull
  public final DeactivationReasonView reason1Deactivate;

  @NonNull
  public final DeactivationReasonView reason2Deactivate;

  @NonNull
  public final DeactivationReasonView reason3Deactivate;

  @NonNull
  public final DeactivationReasonView reason4Deactivate;

  @NonNull
  public final DeactivationReasonView reason5Deactivate;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtToolbar;

  /**
   * Private, so instances come only from bind, after each of its twelve lookups has returned
   * non-null.
   */
  private FragmentDeactivateReasonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout box, @NonNull Button btnDeactivate,
      @NonNull VerifyLoadingView loadingDeactivateReason,
      @NonNull DeactivationReasonView reason1Deactivate,
      @NonNull DeactivationReasonView reason2Deactivate,
      @NonNull DeactivationReasonView reason3Deactivate,
      @NonNull DeactivationReasonView reason4Deactivate,
      @NonNull DeactivationReasonView reason5Deactivate, @NonNull Toolbar toolbar,
      @NonNull TextView txtCancel, @NonNull TextView txtTitle, @NonNull TextView txtToolbar) {
    this.rootView = rootView;
    this.box = box;
    this.btnDeactivate = btnDeactivate;
    this.loadingDeactivateReason = loadingDeactivateReason;
    this.reason1Deactivate = reason1Deactivate;
    this.reason2Deactivate = reason2Deactivate;
    this.reason3Deactivate = reason3Deactivate;
    this.reason4Deactivate = reason4Deactivate;
    this.reason5Deactivate = reason5Deactivate;
    this.toolbar = toolbar;
    this.txtCancel = txtCancel;
    this.txtTitle = txtTitle;
    this.txtToolbar = txtToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, already cast to ConstraintLayout, so callers get the
    // concrete type without casting.
    return rootView;
  }

  @NonNull
  public static FragmentDeactivateReasonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the returned root is unattached and
    // has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeactivateReasonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root suitable layout params but keeps it
    // unattached, so inflate returns the layout root. When attachToParent is true, parent must be
    // non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_deactivate_reasons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeactivateReasonsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is set before every lookup, so a break leaves it holding the failing id. For example,
      // if reason_3_deactivate and reason_5_deactivate are both missing, the third reason is
      // reported, because it is checked first.
      id = R.id.box;
      LinearLayout box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      id = R.id.btn_deactivate;
      Button btnDeactivate = ViewBindings.findChildViewById(rootView, id);
      if (btnDeactivate == null) {
        break missingId;
      }

      id = R.id.loading_deactivate_reason;
      VerifyLoadingView loadingDeactivateReason = ViewBindings.findChildViewById(rootView, id);
      if (loadingDeactivateReason == null) {
        break missingId;
      }

      id = R.id.reason_1_deactivate;
      // The variable type decides the inferred return type, so a view found under this id that is
      // not a DeactivationReasonView throws ClassCastException instead of being reported missing.
      DeactivationReasonView reason1Deactivate = ViewBindings.findChildViewById(rootView, id);
      if (reason1Deactivate == null) {
        break missingId;
      }

      id = R.id.reason_2_deactivate;
      DeactivationReasonView reason2Deactivate = ViewBindings.findChildViewById(rootView, id);
      if (reason2Deactivate == null) {
        break missingId;
      }

      id = R.id.reason_3_deactivate;
      DeactivationReasonView reason3Deactivate = ViewBindings.findChildViewById(rootView, id);
      if (reason3Deactivate == null) {
        break missingId;
      }

      id = R.id.reason_4_deactivate;
      DeactivationReasonView reason4Deactivate = ViewBindings.findChildViewById(rootView, id);
      if (reason4Deactivate == null) {
        break missingId;
      }

      id = R.id.reason_5_deactivate;
      DeactivationReasonView reason5Deactivate = ViewBindings.findChildViewById(rootView, id);
      if (reason5Deactivate == null) {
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

      // Runs only after all twelve checks pass. The cast requires the layout's top element to be a
      // ConstraintLayout, and any other root type throws ClassCastException.
      return new FragmentDeactivateReasonsBinding((ConstraintLayout) rootView, box, btnDeactivate,
          loadingDeactivateReason, reason1Deactivate, reason2Deactivate, reason3Deactivate,
          reason4Deactivate, reason5Deactivate, toolbar, txtCancel, txtTitle, txtToolbar);
    }
    // The message ends with the full resource name of the first missing view, for example
    // "id/reason_4_deactivate" when the fourth reason view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
