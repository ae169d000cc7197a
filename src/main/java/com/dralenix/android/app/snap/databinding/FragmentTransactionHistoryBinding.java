/*
 * Inflates or wraps the fragment_transaction_history layout and holds fifteen typed child views.
 * These include a toolbar, an account spinner, start and end date labels, a request button, a
 * loading view and a separator. The inflate overloads create the tree and always finish by calling
 * bind on its root. bind resolves each id in field order and builds the holder only when every one
 * is present; the first id that is absent ends the search and is reported in the thrown exception.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralenix.android.app.snap.R;
import com.dralenix.android.app.snap.ui.verify.VerifyLoadingView;

public final class FragmentTransactionHistoryBinding implements ViewBinding {
  /**
   * Exposed only through getRoot as a ConstraintLayout, matching the cast bind applies to the
   * root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout box;

  @NonNull
  public final AppCompatButton btnRequestStatements;

  /**
   * A ConstraintLayout nested inside the root, a separate view from rootView even though both have
   * the same type.
   */
  @NonNull
  public final ConstraintLayout clDates;

  @NonNull
  public final CardView cvBox;

  /**
   * Typed as the app's VerifyLoadingView. A view of another class under the loading id makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final VerifyLoadingView loading;

  @NonNull
  public final ImageView selectIcon;

  /**
   * Declared as plain View, so any view class placed under the separator id satisfies the lookup.
   */
  @NonNull
  public final View separator;

  /**
   * An AppCompatSpinner. A plain Spinner under this id would not fit the field, and the assignment
   * in bind would throw.
   */
  @NonNull
  public final AppCompatSpinner spinnerAccount;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtToolbar;

  private FragmentTransactionHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout box, @NonNull AppCompatButton btnRequestStatements,
      @NonNull ConstraintLayout clDates, @NonNull CardView cvBox,
      @NonNull VerifyLoadingView loading, @NonNull ImageView selectIcon, @NonNull View separator,
      @NonNull AppCompatSpinner spinnerAccount, @NonNull Toolbar toolbar,
      @NonNull TextView tvCancel, @NonNull TextView tvEndDate, @NonNull TextView tvStartDate,
      @NonNull TextView txtSubtitle, @NonNull TextView txtTitle, @NonNull TextView txtToolbar) {
    this.rootView = rootView;
    this.box = box;
    this.btnRequestStatements = btnRequestStatements;
    this.clDates = clDates;
    this.cvBox = cvBox;
    this.loading = loading;
    this.selectIcon = selectIcon;
    this.separator = separator;
    this.spinnerAccount = spinnerAccount;
    this.toolbar = toolbar;
    this.tvCancel = tvCancel;
    this.tvEndDate = tvEndDate;
    this.tvStartDate = tvStartDate;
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
  public static FragmentTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so no parent layout params are applied and the
    // caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, and this method adds the root itself only on request.
    // With attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_transaction_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionHistoryBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that when a lookup breaks out, the id that was
    // not found is still here.
    int id;
    missingId: {
      // Fifteen lookups follow in field order. For example, if both cl_dates and txt_toolbar are
      // absent, the break at cl_dates skips the rest, and only cl_dates is named.
      id = R.id.box;
      LinearLayout box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      id = R.id.btn_request_statements;
      AppCompatButton btnRequestStatements = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestStatements == null) {
        break missingId;
      }

      id = R.id.cl_dates;
      ConstraintLayout clDates = ViewBindings.findChildViewById(rootView, id);
      if (clDates == null) {
        break missingId;
      }

      id = R.id.cv_box;
      CardView cvBox = ViewBindings.findChildViewById(rootView, id);
      if (cvBox == null) {
        break missingId;
      }

      id = R.id.loading;
      VerifyLoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.select_icon;
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      // Searched like the others, with no type constraint beyond View.
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.spinner_account;
      AppCompatSpinner spinnerAccount = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAccount == null) {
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

      id = R.id.tv_end_date;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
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

      // Runs only once all fifteen views are non-null. The root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new FragmentTransactionHistoryBinding((ConstraintLayout) rootView, box,
          btnRequestStatements, clDates, cvBox, loading, selectIcon, separator, spinnerAccount,
          toolbar, tvCancel, tvEndDate, tvStartDate, txtSubtitle, txtTitle, txtToolbar);
    }
    // Converts the failing numeric id to its package:type/entry name, so a missing spinner yields
    // a message ending in id/spinner_account.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
