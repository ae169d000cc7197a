/*
 * Keeps typed references to the eleven required views of the fragment_open_dispute layout, under a
 * ConstraintLayout root. Among them are a box layout, a card, a submit button, a reason spinner, a
 * VerifyLoadingView, a toolbar and five text views. The inflate overloads create the tree and
 * delegate to bind. bind looks up every child in a fixed order and throws on the first one it
 * cannot find, so a built instance never holds a null field. Code that already has an inflated
 * root can call bind directly; getRoot returns that root.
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
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralenix.android.app.snap.R;
import com.dralenix.android.app.snap.ui.verify.VerifyLoadingView;

public final class FragmentOpenDisputeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout box;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final CardView cvBox;

  @NonNull
  public final VerifyLoadingView loading;

  @NonNull
  public final AppCompatSpinner spinnerOpenDisputeReason;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOpenDisputeTransactionId;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtToolbar;

  /**
   * Private, so bind is the only way in. Each argument has already been checked non-null by the
   * time this runs.
   */
  private FragmentOpenDisputeBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout box,
      @NonNull AppCompatButton btnSubmit, @NonNull CardView cvBox,
      @NonNull VerifyLoadingView loading,
      @NonNull AppCompatSpinner spinnerOpenDisputeReason, @NonNull Toolbar toolbar,
      @NonNull TextView tvCancel, @NonNull TextView tvOpenDisputeTransactionId,
      @NonNull TextView txtSubtitle, @NonNull TextView txtTitle, @NonNull TextView txtToolbar) {
    this.rootView = rootView;
    this.box = box;
    this.btnSubmit = btnSubmit;
    this.cvBox = cvBox;
    this.loading = loading;
    this.spinnerOpenDisputeReason = spinnerOpenDisputeReason;
    this.toolbar = toolbar;
    this.tvCancel = tvCancel;
    this.tvOpenDisputeTransactionId = tvOpenDisputeTransactionId;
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
  public static FragmentOpenDisputeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpenDisputeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that bind receives the inflated root; with true, inflate
    // would return the parent. A null parent is fine unless attachToParent is true, because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_open_dispute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpenDisputeBinding bind(@NonNull View rootView) {
    // The first missing child leaves the block with its id kept for the error message.
    int id;
    // Lookups run in declaration order, from box to txt_toolbar, and the error reports the
    // earliest missing one.
    missingId: {
      id = R.id.box;
      LinearLayout box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cv_box;
      CardView cvBox = ViewBindings.findChildViewById(rootView, id);
      if (cvBox == null) {
        break missingId;
      }

      id = R.id.loading;
      // findChildViewById is generic, so the checked cast happens at this assignment. If the
      // loading id belongs to a view that is not a VerifyLoadingView, ClassCastException is thrown
      // here rather than the missing-view error.
      VerifyLoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.spinner_open_dispute_reason;
      AppCompatSpinner spinnerOpenDisputeReason = ViewBindings.findChildViewById(rootView, id);
      if (spinnerOpenDisputeReason == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_open_dispute_transaction_id;
      TextView tvOpenDisputeTransactionId = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenDisputeTransactionId == null) {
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

      // Reached only when all eleven lookups returned views. The cast then demands a
      // ConstraintLayout root.
      return new FragmentOpenDisputeBinding((ConstraintLayout) rootView, box, btnSubmit, cvBox,
          loading, spinnerOpenDisputeReason, toolbar, tvCancel, tvOpenDisputeTransactionId,
          txtSubtitle, txtTitle, txtToolbar);
    }
    // Example: with box, btn_submit and cv_box present but loading absent, id holds the loading
    // id, so the message names it. The spinner and the six later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
