/*
 * Holds typed references to the views of fragment_request_new_card_current_out. inflate builds the
 * tree from that layout and calls bind on the root. bind finds seven required children in a fixed
 * order and hands them to the private constructor, or throws with the first id it could not find.
 * Some id names here also appear in the confirm layout's binding, but each lookup searches only
 * the root passed to bind, so those names do not clash.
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
import com.dralenix.android.app.snap.ui.verify.VerifyLoadingView;

public final class FragmentRequestNewCardCurrentOutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRequestConfirm;

  @NonNull
  public final ImageView imgCurrentOut;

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
   * Private, so instances come only from bind, with each view already checked as non-null.
   */
  private FragmentRequestNewCardCurrentOutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRequestConfirm, @NonNull ImageView imgCurrentOut,
      @NonNull VerifyLoadingView loadingRequestConfirm, @NonNull Toolbar toolbar,
      @NonNull TextView txtCancel, @NonNull TextView txtTitle, @NonNull TextView txtToolbar) {
    this.rootView = rootView;
    this.btnRequestConfirm = btnRequestConfirm;
    this.imgCurrentOut = imgCurrentOut;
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
  public static FragmentRequestNewCardCurrentOutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a container: no parent layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestNewCardCurrentOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent, while
    // the return value stays the layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_request_new_card_current_out, parent, false);
    // The parent is added to only on request, and it must be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestNewCardCurrentOutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each step stores its id before the lookup, so when break leaves the block, id names
      // exactly the view that was missing, for example img_current_out if only btn_request_confirm
      // was found before it.
      id = R.id.btn_request_confirm;
      Button btnRequestConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestConfirm == null) {
        break missingId;
      }

      id = R.id.img_current_out;
      ImageView imgCurrentOut = ViewBindings.findChildViewById(rootView, id);
      if (imgCurrentOut == null) {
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

      // Reached only when no lookup broke out; this step also needs the root to be a
      // ConstraintLayout for the cast.
      return new FragmentRequestNewCardCurrentOutBinding((ConstraintLayout) rootView,
          btnRequestConfirm, imgCurrentOut, loadingRequestConfirm, toolbar, txtCancel, txtTitle,
          txtToolbar);
    }
    // Converts the missing id into its resource name for the message; an id unknown to these
    // resources raises Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
