/*
 * Binds the fragment_request_new_card_confirm layout to typed fields. The inflate methods create
 * the tree from that layout and hand the root to bind. bind resolves seven required children in
 * order, then either builds the binding through the private constructor or throws with the first
 * missing id. Callers keep the result and use getRoot as the view they display.
 */
package com.dralenix.android.app.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralenix.android.app.snap.R;
import com.dralenix.android.app.snap.ui.verify.VerifyLoadingView;

public final class FragmentRequestNewCardConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRequestConfirm;

  @NonNull
  public final CardView cvCard;

  @NonNull
  public final VerifyLoadingView loadingRequestConfirm;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtToolbar;

  /**
   * The constructor is reached only from bind, so every field holds a view found under the same
   * root.
   */
  private FragmentRequestNewCardConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRequestConfirm, @NonNull CardView cvCard,
      @NonNull VerifyLoadingView loadingRequestConfirm, @NonNull Toolbar toolbar,
      @NonNull TextView txtCancel, @NonNull TextView txtTitle, @NonNull TextView txtToolbar) {
    this.rootView = rootView;
    this.btnRequestConfirm = btnRequestConfirm;
    this.cvCard = cvCard;
    this.loadingRequestConfirm = loadingRequestConfirm;
    this.toolbar = toolbar;
    this.txtCancel = txtCancel;
    this.txtTitle = txtTitle;
    this.txtToolbar = txtToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestNewCardConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root has no container layout params until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestNewCardConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand afterwards, so bind gets the
    // layout's own root even when the caller asks for attaching; parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_request_new_card_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestNewCardConfirmBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in field order, so the reported id is always the earliest absent one. For
      // example, if btn_request_confirm and cv_card exist but loading_request_confirm does not,
      // the message names loading_request_confirm.
      id = R.id.btn_request_confirm;
      Button btnRequestConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestConfirm == null) {
        break missingId;
      }

      id = R.id.cv_card;
      CardView cvCard = ViewBindings.findChildViewById(rootView, id);
      if (cvCard == null) {
        break missingId;
      }

      id = R.id.loading_request_confirm;
      VerifyLoadingView loadingRequestConfirm = ViewBindings.findChildViewById(rootView, id);
      if (loadingRequestConfirm == null) {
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

      // Runs only once all seven views were found. The root is cast to ConstraintLayout, so a
      // layout with another root type fails here with ClassCastException.
      return new FragmentRequestNewCardConfirmBinding((ConstraintLayout) rootView, btnRequestConfirm,
          cvCard, loadingRequestConfirm, toolbar, txtCancel, txtTitle, txtToolbar);
    }
    // The id left over from the failed step is turned into a readable resource name, and the
    // failure is raised as a NullPointerException at bind time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
