/*
 * Keeps typed references to the thirteen required views of the fragment_request_new_card_address
 * layout, under a ConstraintLayout root. They are a request button, a toolbar, five text views and
 * six AddressField views. Each inflate overload inflates the tree and delegates to bind. bind
 * looks up the children one after another in a fixed order and builds an instance only when every
 * lookup succeeds. Otherwise it throws, naming the first id it failed to find, so no instance ever
 * carries a null field. getRoot returns the root that bind received.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralenix.android.app.snap.R;
import com.dralenix.android.app.snap.ui.settings.deactivate.AddressField;

public final class FragmentRequestNewCardAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRequestNew;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtCancelRequestCard;

  @NonNull
  public final TextView txtChangeAddress;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtToolbar;

  @NonNull
  public final AddressField viewAddress2Container;

  @NonNull
  public final AddressField viewAddressContainer;

  @NonNull
  public final AddressField viewCityContainer;

  @NonNull
  public final AddressField viewNameContainer;

  @NonNull
  public final AddressField viewStateContainer;

  @NonNull
  public final AddressField viewZipContainer;

  /**
   * Private; bind is the only caller and runs all thirteen lookups first, so every field is
   * non-null for the object's whole life.
   */
  private FragmentRequestNewCardAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRequestNew, @NonNull Toolbar toolbar,
      @NonNull TextView txtCancelRequestCard, @NonNull TextView txtChangeAddress,
      @NonNull TextView txtSubtitle, @NonNull TextView txtTitle, @NonNull TextView txtToolbar,
      @NonNull AddressField viewAddress2Container, @NonNull AddressField viewAddressContainer,
      @NonNull AddressField viewCityContainer, @NonNull AddressField viewNameContainer,
      @NonNull AddressField viewStateContainer, @NonNull AddressField viewZipContainer) {
    this.rootView = rootView;
    this.btnRequestNew = btnRequestNew;
    this.toolbar = toolbar;
    this.txtCancelRequestCard = txtCancelRequestCard;
    this.txtChangeAddress = txtChangeAddress;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
    this.txtToolbar = txtToolbar;
    this.viewAddress2Container = viewAddress2Container;
    this.viewAddressContainer = viewAddressContainer;
    this.viewCityContainer = viewCityContainer;
    this.viewNameContainer = viewNameContainer;
    this.viewStateContainer = viewStateContainer;
    this.viewZipContainer = viewZipContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestNewCardAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestNewCardAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root instead of the parent, and bind
    // searches the right tree. The parent still shapes the layout parameters. When attachToParent
    // is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_request_new_card_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestNewCardAddressBinding bind(@NonNull View rootView) {
    // The first missing child leaves the block with its id kept for the error message.
    int id;
    // The plain views are checked first, then the six AddressField views, from
    // view_address_2_container through view_zip_container. The error names whichever id fails
    // earliest in this sequence.
    missingId: {
      id = R.id.btn_request_new;
      Button btnRequestNew = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestNew == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_cancel_request_card;
      TextView txtCancelRequestCard = ViewBindings.findChildViewById(rootView, id);
      if (txtCancelRequestCard == null) {
        break missingId;
      }

      id = R.id.txt_change_address;
      TextView txtChangeAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtChangeAddress == null) {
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

      id = R.id.view_address_2_container;
      // findChildViewById is generic, so the checked cast sits on this assignment. If the id
      // resolves to a view that is not an AddressField, ClassCastException is thrown here instead
      // of the missing-view error. The same holds for the five AddressField lookups below.
      AddressField viewAddress2Container = ViewBindings.findChildViewById(rootView, id);
      if (viewAddress2Container == null) {
        break missingId;
      }

      id = R.id.view_address_container;
      AddressField viewAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewAddressContainer == null) {
        break missingId;
      }

      id = R.id.view_city_container;
      AddressField viewCityContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewCityContainer == null) {
        break missingId;
      }

      id = R.id.view_name_container;
      AddressField viewNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewNameContainer == null) {
        break missingId;
      }

      id = R.id.view_state_container;
      AddressField viewStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewStateContainer == null) {
        break missingId;
      }

      id = R.id.view_zip_container;
      AddressField viewZipContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewZipContainer == null) {
        break missingId;
      }

      // Reached only when all thirteen views were found. rootView must also be a ConstraintLayout,
      // or the cast fails.
      return new FragmentRequestNewCardAddressBinding((ConstraintLayout) rootView, btnRequestNew,
          toolbar, txtCancelRequestCard, txtChangeAddress, txtSubtitle, txtTitle, txtToolbar,
          viewAddress2Container, viewAddressContainer, viewCityContainer, viewNameContainer,
          viewStateContainer, viewZipContainer);
    }
    // Example: if the first seven views and view_address_2_container exist but
    // view_address_container does not, id holds view_address_container's id. The message names it,
    // and the city, name, state and zip fields are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
