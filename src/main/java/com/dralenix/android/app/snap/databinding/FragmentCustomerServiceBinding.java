/*
 * Binds the customer service layout, a LinearLayout root holding two SettingsItemRow entries, a
 * toolbar and its title text, to public final fields. The inflate overloads inflate the layout and
 * pass the root to bind, which finds the four children in order before the private constructor
 * runs. No instance is created unless every child was found; otherwise bind throws a
 * NullPointerException naming the first missing resource.
 */
package com.dralenix.android.app.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralenix.android.app.snap.R;
import com.dralenix.android.app.snap.ui.settings.SettingsItemRow;

public final class FragmentCustomerServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's SettingsItemRow, so callers receive that class without casting.
   */
  @NonNull
  public final SettingsItemRow itemPreviousClaims;

  @NonNull
  public final SettingsItemRow itemSubmitReport;

  @NonNull
  public final Toolbar toolbarCustomerService;

  @NonNull
  public final TextView txtToolbarTitle;

  /**
   * Only bind constructs instances, after checking each view for null.
   */
  private FragmentCustomerServiceBinding(@NonNull LinearLayout rootView,
      @NonNull SettingsItemRow itemPreviousClaims, @NonNull SettingsItemRow itemSubmitReport,
      @NonNull Toolbar toolbarCustomerService, @NonNull TextView txtToolbarTitle) {
    this.rootView = rootView;
    this.itemPreviousClaims = itemPreviousClaims;
    this.itemSubmitReport = itemSubmitReport;
    this.toolbarCustomerService = toolbarCustomerService;
    this.txtToolbarTitle = txtToolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the explicit addView below rather than by the inflater, so the
    // flag set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_customer_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerServiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order of checks: item_previous_claims, item_submit_report, toolbar_customer_service, then
      // txt_toolbar_title; if the first two are both missing, item_previous_claims is the one
      // reported.
      id = R.id.item_previous_claims;
      SettingsItemRow itemPreviousClaims = ViewBindings.findChildViewById(rootView, id);
      if (itemPreviousClaims == null) {
        break missingId;
      }

      id = R.id.item_submit_report;
      SettingsItemRow itemSubmitReport = ViewBindings.findChildViewById(rootView, id);
      if (itemSubmitReport == null) {
        break missingId;
      }

      id = R.id.toolbar_customer_service;
      Toolbar toolbarCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCustomerService == null) {
        break missingId;
      }

      id = R.id.txt_toolbar_title;
      TextView txtToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtToolbarTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise the cast throws after all four lookups
      // succeeded.
      return new FragmentCustomerServiceBinding((LinearLayout) rootView, itemPreviousClaims,
          itemSubmitReport, toolbarCustomerService, txtToolbarTitle);
    }
    // Reached only by a break, so id names the view that was not found, given in its full
    // resource-name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
