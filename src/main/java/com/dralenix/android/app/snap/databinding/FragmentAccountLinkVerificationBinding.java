/*
 * Binds the account-link verification fragment layout, a ConstraintLayout root with nine children.
 * The children include a Button and a TextView both named for success, a card, a LinearLayout
 * container, a VerifyLoadingView, a toolbar and three text views. inflate builds the tree
 * detached, attaches it to the parent when asked, and passes it to bind. bind resolves the nine
 * ids in order and either returns a fully populated binding or throws with the first id it could
 * not find.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralenix.android.app.snap.R;
import com.dralenix.android.app.snap.ui.verify.VerifyLoadingView;

public final class FragmentAccountLinkVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSuccess;

  /**
   * Declared as a TextView, not a Button, so only TextView members are available on it, even
   * though its id is btn_success_2.
   */
  @NonNull
  public final TextView btnSuccess2;

  @NonNull
  public final CardView cvBox;

  @NonNull
  public final LinearLayout linearAccountContainer;

  @NonNull
  public final VerifyLoadingView loadingAccountLink;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtToolbar;

  private FragmentAccountLinkVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSuccess, @NonNull TextView btnSuccess2, @NonNull CardView cvBox,
      @NonNull LinearLayout linearAccountContainer,
      @NonNull VerifyLoadingView loadingAccountLink, @NonNull Toolbar toolbar,
      @NonNull TextView txtSubtitle, @NonNull TextView txtTitle, @NonNull TextView txtToolbar) {
    this.rootView = rootView;
    this.btnSuccess = btnSuccess;
    this.btnSuccess2 = btnSuccess2;
    this.cvBox = cvBox;
    this.linearAccountContainer = linearAccountContainer;
    this.loadingAccountLink = loadingAccountLink;
    this.toolbar = toolbar;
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
  public static FragmentAccountLinkVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountLinkVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false so it never attaches the view; the parent only provides layout
    // params. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_account_link_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountLinkVerificationBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its resource name.
    int id;
    // This order decides which id is reported when several are absent: btn_success, btn_success_2,
    // cv_box, linear_account_container, loading_account_link, toolbar, then the three text views.
    missingId: {
      id = R.id.btn_success;
      Button btnSuccess = ViewBindings.findChildViewById(rootView, id);
      if (btnSuccess == null) {
        break missingId;
      }

      // Example: a layout that has btn_success but lacks btn_success_2 passes the first check and
      // stops here. The message names btn_success_2, and cv_box is never looked up.
      id = R.id.btn_success_2;
      TextView btnSuccess2 = ViewBindings.findChildViewById(rootView, id);
      if (btnSuccess2 == null) {
        break missingId;
      }

      id = R.id.cv_box;
      CardView cvBox = ViewBindings.findChildViewById(rootView, id);
      if (cvBox == null) {
        break missingId;
      }

      id = R.id.linear_account_container;
      LinearLayout linearAccountContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearAccountContainer == null) {
        break missingId;
      }

      id = R.id.loading_account_link;
      VerifyLoadingView loadingAccountLink = ViewBindings.findChildViewById(rootView, id);
      if (loadingAccountLink == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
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

      // Reaching this return means all nine lookups succeeded. The root is cast only here, so a
      // root that is not a ConstraintLayout surfaces as ClassCastException, not as the
      // missing-view error.
      return new FragmentAccountLinkVerificationBinding((ConstraintLayout) rootView, btnSuccess,
          btnSuccess2, cvBox, linearAccountContainer, loadingAccountLink, toolbar, txtSubtitle,
          txtTitle, txtToolbar);
    }
    // getResourceName returns the full package:type/entry form, so the message identifies the
    // exact missing view rather than a bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
