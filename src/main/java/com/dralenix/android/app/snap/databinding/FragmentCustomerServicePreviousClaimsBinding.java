/*
 * Gives typed access to the previous-claims screen: a toolbar with its title, a loading view, a
 * placeholder row and a RecyclerView. inflate builds the layout and passes its root to bind, or
 * bind can be used directly. The five lookups run in order, and the first one that finds nothing
 * stops construction with an exception that names that id.
 */
package com.dralenix.android.app.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralenix.android.app.snap.R;
import com.dralenix.android.app.snap.ui.settings.SettingsItemRow;

public final class FragmentCustomerServicePreviousClaimsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View loadingPrevious;

  @NonNull
  public final SettingsItemRow placeholderTicket;

  @NonNull
  public final RecyclerView recyclerPrevious;

  @NonNull
  public final Toolbar toolbarCustomerService;

  @NonNull
  public final TextView txtToolbarTitle;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of these fields is ever null.
   */
  private FragmentCustomerServicePreviousClaimsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View loadingPrevious, @NonNull SettingsItemRow placeholderTicket,
      @NonNull RecyclerView recyclerPrevious, @NonNull Toolbar toolbarCustomerService,
      @NonNull TextView txtToolbarTitle) {
    this.rootView = rootView;
    this.loadingPrevious = loadingPrevious;
    this.placeholderTicket = placeholderTicket;
    this.recyclerPrevious = recyclerPrevious;
    this.toolbarCustomerService = toolbarCustomerService;
    this.txtToolbarTitle = txtToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerServicePreviousClaimsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller places the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerServicePreviousClaimsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to inflate, so the returned view is always the layout
    // root; when the flag is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_customer_service_previous_claims, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerServicePreviousClaimsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.loading_previous;
      // The lookup's return type is taken from the variable being assigned, so a view with this id
      // but a different class fails with ClassCastException rather than giving null.
      View loadingPrevious = ViewBindings.findChildViewById(rootView, id);
      if (loadingPrevious == null) {
        break missingId;
      }

      id = R.id.placeholder_ticket;
      SettingsItemRow placeholderTicket = ViewBindings.findChildViewById(rootView, id);
      if (placeholderTicket == null) {
        break missingId;
      }

      id = R.id.recycler_previous;
      RecyclerView recyclerPrevious = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPrevious == null) {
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

      // The root is cast because the layout's top element is expected to be a ConstraintLayout; a
      // different root type throws ClassCastException.
      return new FragmentCustomerServicePreviousClaimsBinding((ConstraintLayout) rootView,
          loadingPrevious, placeholderTicket, recyclerPrevious, toolbarCustomerService,
          txtToolbarTitle);
    }
    // Reached only by a break, so id holds the first id in lookup order that was absent. For
    // example, if recycler_previous is missing, the message ends with "id/recycler_previous".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
