/*
 * Binds the view_balance_header layout: a ConstraintLayout holding ten directly typed children
 * plus two included sections, each wrapped in its own ItemBenefitCardBinding. inflate builds the
 * tree and calls bind, which looks up every child by id in a fixed order. For the two included
 * sections, bind passes the found view to ItemBenefitCardBinding.bind and keeps the returned
 * binding instead of the raw view. The holder is built only after all twelve lookups succeed; the
 * first id that cannot be found ends the process with a NullPointerException naming it.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralenix.android.app.snap.R;

public final class ViewBalanceHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View backgroundColor;

  @NonNull
  public final Button btnTransactionErrorDismiss;

  @NonNull
  public final Button btnTransactionErrorRetry;

  @NonNull
  public final CardView errorHome;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final TextView txtAccountName;

  @NonNull
  public final TextView txtEmptyHome;

  @NonNull
  public final TextView txtErrorHome;

  @NonNull
  public final TextView txtToolbarTitle;

  @NonNull
  public final TextView txtTransactionsRecentHeader;

  /**
   * These two fields hold nested binding objects rather than views, so the included sections'
   * children are reached through those objects.
   */
  @NonNull
  public final ItemBenefitCardBinding viewBalanceHeaderEnd;

  @NonNull
  public final ItemBenefitCardBinding viewBalanceHeaderStart;

  private ViewBalanceHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundColor, @NonNull Button btnTransactionErrorDismiss,
      @NonNull Button btnTransactionErrorRetry, @NonNull CardView errorHome,
      @NonNull LinearLayout llToolbar, @NonNull TextView txtAccountName,
      @NonNull TextView txtEmptyHome, @NonNull TextView txtErrorHome,
      @NonNull TextView txtToolbarTitle, @NonNull TextView txtTransactionsRecentHeader,
      @NonNull ItemBenefitCardBinding viewBalanceHeaderEnd,
      @NonNull ItemBenefitCardBinding viewBalanceHeaderStart) {
    this.rootView = rootView;
    this.backgroundColor = backgroundColor;
    this.btnTransactionErrorDismiss = btnTransactionErrorDismiss;
    this.btnTransactionErrorRetry = btnTransactionErrorRetry;
    this.errorHome = errorHome;
    this.llToolbar = llToolbar;
    this.txtAccountName = txtAccountName;
    this.txtEmptyHome = txtEmptyHome;
    this.txtErrorHome = txtErrorHome;
    this.txtToolbarTitle = txtToolbarTitle;
    this.txtTransactionsRecentHeader = txtTransactionsRecentHeader;
    this.viewBalanceHeaderEnd = viewBalanceHeaderEnd;
    this.viewBalanceHeaderStart = viewBalanceHeaderStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBalanceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBalanceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false returns the layout's own ConstraintLayout root, which
    // bind needs for its cast. Attaching is the separate addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_balance_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBalanceHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.background_color;
      View backgroundColor = ViewBindings.findChildViewById(rootView, id);
      if (backgroundColor == null) {
        break missingId;
      }

      id = R.id.btn_transaction_error_dismiss;
      Button btnTransactionErrorDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnTransactionErrorDismiss == null) {
        break missingId;
      }

      id = R.id.btn_transaction_error_retry;
      Button btnTransactionErrorRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnTransactionErrorRetry == null) {
        break missingId;
      }

      id = R.id.error_home;
      CardView errorHome = ViewBindings.findChildViewById(rootView, id);
      if (errorHome == null) {
        break missingId;
      }

      id = R.id.ll_toolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.txt_account_name;
      TextView txtAccountName = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountName == null) {
        break missingId;
      }

      id = R.id.txt_empty_home;
      TextView txtEmptyHome = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyHome == null) {
        break missingId;
      }

      id = R.id.txt_error_home;
      TextView txtErrorHome = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorHome == null) {
        break missingId;
      }

      id = R.id.txt_toolbar_title;
      TextView txtToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtToolbarTitle == null) {
        break missingId;
      }

      id = R.id.txt_transactions_recent_header;
      TextView txtTransactionsRecentHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtTransactionsRecentHeader == null) {
        break missingId;
      }

      // The lookup returns a plain View, which is checked for null here and only then handed to
      // ItemBenefitCardBinding.bind. Whatever that call does about its own children happens inside
      // it, before the start section is searched.
      id = R.id.view_balance_header_end;
      View viewBalanceHeaderEnd = ViewBindings.findChildViewById(rootView, id);
      if (viewBalanceHeaderEnd == null) {
        break missingId;
      }
      ItemBenefitCardBinding binding_viewBalanceHeaderEnd = ItemBenefitCardBinding.bind(viewBalanceHeaderEnd);

      // Because the end section is bound before this lookup, a missing view_balance_header_start
      // is reported only after the end section's binding has been built. That object is then
      // discarded along with the exception.
      id = R.id.view_balance_header_start;
      View viewBalanceHeaderStart = ViewBindings.findChildViewById(rootView, id);
      if (viewBalanceHeaderStart == null) {
        break missingId;
      }
      ItemBenefitCardBinding binding_viewBalanceHeaderStart = ItemBenefitCardBinding.bind(viewBalanceHeaderStart);

      // The constructor receives the two nested binding objects, not the views found above; the
      // root cast requires a ConstraintLayout.
      return new ViewBalanceHeaderBinding((ConstraintLayout) rootView, backgroundColor,
          btnTransactionErrorDismiss, btnTransactionErrorRetry, errorHome, llToolbar,
          txtAccountName, txtEmptyHome, txtErrorHome, txtToolbarTitle, txtTransactionsRecentHeader,
          binding_viewBalanceHeaderEnd, binding_viewBalanceHeaderStart);
    }
    // id still holds the last id assigned before the break. For example, with every child present
    // except txt_empty_home, the message names that id, and the two included sections are never
    // searched or bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
