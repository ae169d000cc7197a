/*
 * Gives typed access to the views of the claim-status screen: a toolbar with its title, a status
 * container, an image, a loading view and two description texts. inflate creates the view tree and
 * passes it to bind, and bind can also be called on a tree that was already inflated. bind finds
 * each required child by id in a fixed order. It either returns an object with every field set or
 * throws, so a returned binding never holds a null view.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralenix.android.app.snap.R;

public final class FragmentCustomerServiceClaimStatusBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which the ViewBinding interface requires; it is the
   * same object passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerStatus;

  @NonNull
  public final ImageView imgClaimStatus;

  @NonNull
  public final View loadingStatus;

  @NonNull
  public final Toolbar toolbarCustomerService;

  @NonNull
  public final TextView txtDescriptionClaim;

  @NonNull
  public final TextView txtShortDescriptionClaim;

  @NonNull
  public final TextView txtToolbarTitle;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already been
   * found in the tree.
   */
  private FragmentCustomerServiceClaimStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerStatus, @NonNull ImageView imgClaimStatus,
      @NonNull View loadingStatus, @NonNull Toolbar toolbarCustomerService,
      @NonNull TextView txtDescriptionClaim, @NonNull TextView txtShortDescriptionClaim,
      @NonNull TextView txtToolbarTitle) {
    this.rootView = rootView;
    this.containerStatus = containerStatus;
    this.imgClaimStatus = imgClaimStatus;
    this.loadingStatus = loadingStatus;
    this.toolbarCustomerService = toolbarCustomerService;
    this.txtDescriptionClaim = txtDescriptionClaim;
    this.txtShortDescriptionClaim = txtShortDescriptionClaim;
    this.txtToolbarTitle = txtToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerServiceClaimStatusBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerServiceClaimStatusBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root get layout params that suit it, while attach stays false so
    // inflate returns the layout root and not the parent. Attaching is done below instead, which
    // means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_customer_service_claim_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerServiceClaimStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the view that was just found
      // missing. For example, if img_claim_status and txt_toolbar_title are both absent, only
      // img_claim_status is reported, because it is checked first.
      id = R.id.container_status;
      LinearLayout containerStatus = ViewBindings.findChildViewById(rootView, id);
      if (containerStatus == null) {
        break missingId;
      }

      id = R.id.img_claim_status;
      ImageView imgClaimStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgClaimStatus == null) {
        break missingId;
      }

      id = R.id.loading_status;
      View loadingStatus = ViewBindings.findChildViewById(rootView, id);
      if (loadingStatus == null) {
        break missingId;
      }

      id = R.id.toolbar_customer_service;
      Toolbar toolbarCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCustomerService == null) {
        break missingId;
      }

      id = R.id.txt_description_claim;
      TextView txtDescriptionClaim = ViewBindings.findChildViewById(rootView, id);
      if (txtDescriptionClaim == null) {
        break missingId;
      }

      id = R.id.txt_short_description_claim;
      TextView txtShortDescriptionClaim = ViewBindings.findChildViewById(rootView, id);
      if (txtShortDescriptionClaim == null) {
        break missingId;
      }

      id = R.id.txt_toolbar_title;
      TextView txtToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtToolbarTitle == null) {
        break missingId;
      }

      // The layout's root element must be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentCustomerServiceClaimStatusBinding((ConstraintLayout) rootView,
          containerStatus, imgClaimStatus, loadingStatus, toolbarCustomerService,
          txtDescriptionClaim, txtShortDescriptionClaim, txtToolbarTitle);
    }
    // getResourceName gives the full name in package:type/entry form, so a missing description
    // view produces a message ending in ":id/txt_description_claim".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
