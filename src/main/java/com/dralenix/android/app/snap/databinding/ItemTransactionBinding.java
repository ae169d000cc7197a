/*
 * Wraps the item_transaction layout, whose root is a CardView, in an object exposing nine named
 * child views: a button, two image views, five text views and a nested ConstraintLayout. inflate
 * creates the tree and hands the root to bind. bind looks the children up one at a time, in
 * constructor order, and returns a holder only if all nine are found. Any absent child ends the
 * lookup at once, so later children are never searched, and the first missing id in that order is
 * the one named in the thrown NullPointerException.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralenix.android.app.snap.R;

public final class ItemTransactionBinding implements ViewBinding {
  /**
   * The root is kept private and returned only through getRoot, whose return type narrows View to
   * CardView so callers get the card's methods without a cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnTransactionDispute;

  @NonNull
  public final ImageView imgItemTransactionsRectangle;

  @NonNull
  public final ImageView ivTransactionsDisputeToggle;

  @NonNull
  public final TextView transactionAddress;

  @NonNull
  public final TextView transactionAmount;

  /**
   * This child is itself a ConstraintLayout rather than a leaf widget; like the other fields, it
   * is found by id under the card.
   */
  @NonNull
  public final ConstraintLayout transactionExpandableLayout;

  @NonNull
  public final TextView transactionStore;

  @NonNull
  public final TextView transactionTimestamp;

  @NonNull
  public final TextView transactionType;

  private ItemTransactionBinding(@NonNull CardView rootView,
      @NonNull Button btnTransactionDispute, @NonNull ImageView imgItemTransactionsRectangle,
      @NonNull ImageView ivTransactionsDisputeToggle, @NonNull TextView transactionAddress,
      @NonNull TextView transactionAmount,
      @NonNull ConstraintLayout transactionExpandableLayout, @NonNull TextView transactionStore,
      @NonNull TextView transactionTimestamp, @NonNull TextView transactionType) {
    this.rootView = rootView;
    this.btnTransactionDispute = btnTransactionDispute;
    this.imgItemTransactionsRectangle = imgItemTransactionsRectangle;
    this.ivTransactionsDisputeToggle = ivTransactionsDisputeToggle;
    this.transactionAddress = transactionAddress;
    this.transactionAmount = transactionAmount;
    this.transactionExpandableLayout = transactionExpandableLayout;
    this.transactionStore = transactionStore;
    this.transactionTimestamp = transactionTimestamp;
    this.transactionType = transactionType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the card layout parameters from that parent
    // without adding it. The explicit addView below attaches it only when asked, and that branch
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransactionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the error below.
    int id;
    // The nine lookups run in a fixed sequence, each overwriting id first. Example: if
    // transaction_amount is absent but every earlier child exists, id is left at
    // R.id.transaction_amount and the block is exited. The message then ends with that resource's
    // full name, and transaction_expandable_layout and the later ids are never searched.
    missingId: {
      id = R.id.btn_transaction_dispute;
      Button btnTransactionDispute = ViewBindings.findChildViewById(rootView, id);
      if (btnTransactionDispute == null) {
        break missingId;
      }

      id = R.id.img_item_transactions_rectangle;
      ImageView imgItemTransactionsRectangle = ViewBindings.findChildViewById(rootView, id);
      if (imgItemTransactionsRectangle == null) {
        break missingId;
      }

      id = R.id.iv_transactions_dispute_toggle;
      ImageView ivTransactionsDisputeToggle = ViewBindings.findChildViewById(rootView, id);
      if (ivTransactionsDisputeToggle == null) {
        break missingId;
      }

      id = R.id.transaction_address;
      TextView transactionAddress = ViewBindings.findChildViewById(rootView, id);
      if (transactionAddress == null) {
        break missingId;
      }

      id = R.id.transaction_amount;
      TextView transactionAmount = ViewBindings.findChildViewById(rootView, id);
      if (transactionAmount == null) {
        break missingId;
      }

      id = R.id.transaction_expandable_layout;
      ConstraintLayout transactionExpandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (transactionExpandableLayout == null) {
        break missingId;
      }

      id = R.id.transaction_store;
      TextView transactionStore = ViewBindings.findChildViewById(rootView, id);
      if (transactionStore == null) {
        break missingId;
      }

      id = R.id.transaction_timestamp;
      TextView transactionTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (transactionTimestamp == null) {
        break missingId;
      }

      id = R.id.transaction_type;
      TextView transactionType = ViewBindings.findChildViewById(rootView, id);
      if (transactionType == null) {
        break missingId;
      }

      // Every argument is non-null here because each null check above broke out before reaching
      // this point; the cast requires the root view to be a CardView.
      return new ItemTransactionBinding((CardView) rootView, btnTransactionDispute,
          imgItemTransactionsRectangle, ivTransactionsDisputeToggle, transactionAddress,
          transactionAmount, transactionExpandableLayout, transactionStore, transactionTimestamp,
          transactionType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
