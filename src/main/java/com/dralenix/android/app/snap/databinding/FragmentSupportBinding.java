/*
 * Binds the eight required child views of the fragment_support layout, including an editable text
 * field, a button and a VerifyLoadingView, to typed public fields. Inflation and binding are
 * split: inflate builds the tree and optionally attaches it, then bind resolves each id in order
 * and constructs the object only when all are present. The first absent id makes bind throw a
 * NullPointerException with that id's resource name, so callers never receive a partly filled
 * instance.
 */
package com.dralenix.android.app.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralenix.android.app.snap.R;
import com.dralenix.android.app.snap.ui.verify.VerifyLoadingView;

public final class FragmentSupportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSupportEntry;

  /**
   * This class stores the edit field but neither reads nor writes its text, so any content comes
   * from the layout or from the caller.
   */
  @NonNull
  public final AppCompatEditText editSupport;

  @NonNull
  public final VerifyLoadingView loadingSupportEntry;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtRespond;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtToolbar;

  /**
   * Private, so instances come only from bind, after all eight views have been found.
   */
  private FragmentSupportBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSupportEntry, @NonNull AppCompatEditText editSupport,
      @NonNull VerifyLoadingView loadingSupportEntry, @NonNull Toolbar toolbar,
      @NonNull TextView txtCancel, @NonNull TextView txtRespond, @NonNull TextView txtTitle,
      @NonNull TextView txtToolbar) {
    this.rootView = rootView;
    this.btnSupportEntry = btnSupportEntry;
    this.editSupport = editSupport;
    this.loadingSupportEntry = loadingSupportEntry;
    this.toolbar = toolbar;
    this.txtCancel = txtCancel;
    this.txtRespond = txtRespond;
    this.txtTitle = txtTitle;
    this.txtToolbar = txtToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the field set from the view bind was given, not a fresh lookup.
    return rootView;
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root keeps no container layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on: inflate always gets false so that it returns the layout
    // root, and the parent, if any, only provides layout params.
    View root = inflater.inflate(R.layout.fragment_support, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Control leaves this block either by the return at its end, when every lookup succeeded, or
    // by a break to the throw below.
    missingId: {
      // id is set before each lookup so it still holds the failing id after a break; for example,
      // a missing edit_support leaves id equal to R.id.edit_support and skips the remaining six
      // lookups.
      id = R.id.btn_support_entry;
      AppCompatButton btnSupportEntry = ViewBindings.findChildViewById(rootView, id);
      if (btnSupportEntry == null) {
        break missingId;
      }

      id = R.id.edit_support;
      // A null result means no view with this id exists below rootView; a view of a different
      // class with this id would instead raise a ClassCastException on this assignment.
      AppCompatEditText editSupport = ViewBindings.findChildViewById(rootView, id);
      if (editSupport == null) {
        break missingId;
      }

      id = R.id.loading_support_entry;
      VerifyLoadingView loadingSupportEntry = ViewBindings.findChildViewById(rootView, id);
      if (loadingSupportEntry == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txt_respond;
      TextView txtRespond = ViewBindings.findChildViewById(rootView, id);
      if (txtRespond == null) {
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

      // Reached only when none of the eight lookups returned null; the cast requires the layout
      // root to be a ConstraintLayout.
      return new FragmentSupportBinding((ConstraintLayout) rootView, btnSupportEntry, editSupport,
          loadingSupportEntry, toolbar, txtCancel, txtRespond, txtTitle, txtToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is not caught here, so it propagates out of bind and, through it, out of
    // either inflate overload.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
