/*
 * Gives typed access to the nine TextViews of the item_dispute layout under a ConstraintLayout
 * root. inflate builds the view tree and passes it to bind, and bind can also wrap a tree inflated
 * elsewhere. bind fetches each TextView by id in a fixed order and throws on the first absent one,
 * so every field of a returned binding is non-null.
 */
package com.dralenix.android.app.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralenix.android.app.snap.R;

public final class ItemDisputeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDisputeAmount;

  @NonNull
  public final TextView tvDisputeAmountHeader;

  @NonNull
  public final TextView tvDisputeRetailer;

  @NonNull
  public final TextView tvDisputeRetailerHeader;

  @NonNull
  public final TextView tvDisputeStatus;

  @NonNull
  public final TextView tvDisputeStatusHeader;

  @NonNull
  public final TextView tvDisputeSubmitted;

  @NonNull
  public final TextView tvDisputeSubmittedHeader;

  @NonNull
  public final TextView tvDisputeTitle;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ItemDisputeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDisputeAmount,
      @NonNull TextView tvDisputeAmountHeader, @NonNull TextView tvDisputeRetailer,
      @NonNull TextView tvDisputeRetailerHeader, @NonNull TextView tvDisputeStatus,
      @NonNull TextView tvDisputeStatusHeader, @NonNull TextView tvDisputeSubmitted,
      @NonNull TextView tvDisputeSubmittedHeader, @NonNull TextView tvDisputeTitle) {
    this.rootView = rootView;
    this.tvDisputeAmount = tvDisputeAmount;
    this.tvDisputeAmountHeader = tvDisputeAmountHeader;
    this.tvDisputeRetailer = tvDisputeRetailer;
    this.tvDisputeRetailerHeader = tvDisputeRetailerHeader;
    this.tvDisputeStatus = tvDisputeStatus;
    this.tvDisputeStatusHeader = tvDisputeStatusHeader;
    this.tvDisputeSubmitted = tvDisputeSubmitted;
    this.tvDisputeSubmittedHeader = tvDisputeSubmittedHeader;
    this.tvDisputeTitle = tvDisputeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDisputeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive layout params from, so the root's
    // layout_ attributes are not turned into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDisputeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout's own root rather than parent, and that
    // root is what bind must receive. parent still shapes the layout params.
    View root = inflater.inflate(R.layout.item_dispute, parent, false);
    // Attaching is done by hand after inflation, so attachToParent true with a null parent fails
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDisputeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup, so a break leaves id on the missing view. For
    // example, if tv_dispute_amount is found but tv_dispute_amount_header is not, the block exits
    // with id equal to R.id.tv_dispute_amount_header and the exception names that entry. Later
    // views are not checked.
    missingId: {
      id = R.id.tv_dispute_amount;
      TextView tvDisputeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDisputeAmount == null) {
        break missingId;
      }

      id = R.id.tv_dispute_amount_header;
      TextView tvDisputeAmountHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvDisputeAmountHeader == null) {
        break missingId;
      }

      id = R.id.tv_dispute_retailer;
      TextView tvDisputeRetailer = ViewBindings.findChildViewById(rootView, id);
      if (tvDisputeRetailer == null) {
        break missingId;
      }

      id = R.id.tv_dispute_retailer_header;
      TextView tvDisputeRetailerHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvDisputeRetailerHeader == null) {
        break missingId;
      }

      id = R.id.tv_dispute_status;
      TextView tvDisputeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDisputeStatus == null) {
        break missingId;
      }

      id = R.id.tv_dispute_status_header;
      TextView tvDisputeStatusHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvDisputeStatusHeader == null) {
        break missingId;
      }

      id = R.id.tv_dispute_submitted;
      TextView tvDisputeSubmitted = ViewBindings.findChildViewById(rootView, id);
      if (tvDisputeSubmitted == null) {
        break missingId;
      }

      id = R.id.tv_dispute_submitted_header;
      TextView tvDisputeSubmittedHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvDisputeSubmittedHeader == null) {
        break missingId;
      }

      id = R.id.tv_dispute_title;
      TextView tvDisputeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDisputeTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ItemDisputeBinding((ConstraintLayout) rootView, tvDisputeAmount,
          tvDisputeAmountHeader, tvDisputeRetailer, tvDisputeRetailerHeader, tvDisputeStatus,
          tvDisputeStatusHeader, tvDisputeSubmitted, tvDisputeSubmittedHeader, tvDisputeTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
