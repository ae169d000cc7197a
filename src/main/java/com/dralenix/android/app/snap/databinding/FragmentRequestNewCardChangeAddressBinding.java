/*
 * Gives typed access to the views of the fragment_request_new_card_change_address layout, so
 * callers do not repeat id lookups. Both inflate methods build the view tree from that layout and
 * pass its root to bind. bind looks up each required child by id and stops at the first one that
 * is absent; otherwise it passes all of them to the private constructor. A caller inflates or
 * binds once, keeps the returned object and shows getRoot; the fields keep pointing at those same
 * views for as long as that tree lives.
 */
package com.dralenix.android.app.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.dralenix.android.app.snap.R;
import com.dralenix.android.app.snap.ui.verify.VerifyLoadingView;

public final class FragmentRequestNewCardChangeAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRequestNew;

  @NonNull
  public final TextInputEditText editAddress;

  @NonNull
  public final TextInputEditText editAddress2;

  @NonNull
  public final TextInputEditText editCity;

  @NonNull
  public final TextInputEditText editName;

  @NonNull
  public final TextInputEditText editZip;

  @NonNull
  public final VerifyLoadingView loadingAddressChange;

  @NonNull
  public final AppCompatSpinner spinnerState;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtCancelRequestCard;

  @NonNull
  public final TextView txtError;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtToolbar;

  /**
   * The constructor is private, so bind is the only way to get an instance, and each argument it
   * receives has already been checked as non-null.
   */
  private FragmentRequestNewCardChangeAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRequestNew, @NonNull TextInputEditText editAddress,
      @NonNull TextInputEditText editAddress2, @NonNull TextInputEditText editCity,
      @NonNull TextInputEditText editName, @NonNull TextInputEditText editZip,
      @NonNull VerifyLoadingView loadingAddressChange, @NonNull AppCompatSpinner spinnerState,
      @NonNull Toolbar toolbar, @NonNull TextView txtCancelRequestCard, @NonNull TextView txtError,
      @NonNull TextView txtSubtitle, @NonNull TextView txtTitle, @NonNull TextView txtToolbar) {
    this.rootView = rootView;
    this.btnRequestNew = btnRequestNew;
    this.editAddress = editAddress;
    this.editAddress2 = editAddress2;
    this.editCity = editCity;
    this.editName = editName;
    this.editZip = editZip;
    this.loadingAddressChange = loadingAddressChange;
    this.spinnerState = spinnerState;
    this.toolbar = toolbar;
    this.txtCancelRequestCard = txtCancelRequestCard;
    this.txtError = txtError;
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
  public static FragmentRequestNewCardChangeAddressBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere; the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestNewCardChangeAddressBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attach false lets the inflater build the root's layout params
    // from parent and still return the layout's own root rather than parent, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.fragment_request_new_card_change_address, parent, false);
    // When attachToParent is true, parent must be non-null; the root is added as its last child
    // before the views are bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestNewCardChangeAddressBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Ids are checked in a fixed order. If btn_request_new is found but edit_address is not, id
      // still holds R.id.edit_address when the block is left, and the exception names that entry.
      id = R.id.btn_request_new;
      // findChildViewById searches below rootView, so each id must belong to a descendant of the
      // root and not to the root itself.
      Button btnRequestNew = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestNew == null) {
        break missingId;
      }

      id = R.id.edit_address;
      TextInputEditText editAddress = ViewBindings.findChildViewById(rootView, id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.edit_address_2;
      TextInputEditText editAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (editAddress2 == null) {
        break missingId;
      }

      id = R.id.edit_city;
      TextInputEditText editCity = ViewBindings.findChildViewById(rootView, id);
      if (editCity == null) {
        break missingId;
      }

      id = R.id.edit_name;
      TextInputEditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.edit_zip;
      TextInputEditText editZip = ViewBindings.findChildViewById(rootView, id);
      if (editZip == null) {
        break missingId;
      }

      id = R.id.loading_address_change;
      VerifyLoadingView loadingAddressChange = ViewBindings.findChildViewById(rootView, id);
      if (loadingAddressChange == null) {
        break missingId;
      }

      id = R.id.spinner_state;
      AppCompatSpinner spinnerState = ViewBindings.findChildViewById(rootView, id);
      if (spinnerState == null) {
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

      id = R.id.txt_error;
      TextView txtError = ViewBindings.findChildViewById(rootView, id);
      if (txtError == null) {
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

      // This line is reached only after all fourteen lookups succeed. The cast needs the layout
      // root to be a ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentRequestNewCardChangeAddressBinding((ConstraintLayout) rootView,
          btnRequestNew, editAddress, editAddress2, editCity, editName, editZip,
          loadingAddressChange, spinnerState, toolbar, txtCancelRequestCard, txtError, txtSubtitle,
          txtTitle, txtToolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
