/*
 * Binds the nine required child views of the fragment_support_entry layout to typed public fields
 * and exposes the layout root through getRoot. It looks up the same button, edit-field and loading
 * ids as FragmentSupportBinding, plus main_content and a disclaimer text view, but against its own
 * layout. The inflate overloads build the view tree and pass its root to bind, which checks each
 * id in a fixed order and constructs the object only when all nine are present. The first missing
 * id stops binding with a NullPointerException naming that resource.
 */
package com.dralenix.android.app.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public final class FragmentSupportEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSupportEntry;

  @NonNull
  public final AppCompatEditText editSupport;

  @NonNull
  public final VerifyLoadingView loadingSupportEntry;

  /**
   * LinearLayout found under R.id.main_content; this id is not looked up by
   * FragmentSupportBinding, so that layout need not contain it.
   */
  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtCancel;

  /**
   * Found under R.id.txt_disclaimer_support_entry; like every field here it is assigned once and
   * never replaced.
   */
  @NonNull
  public final TextView txtDisclaimerSupportEntry;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtToolbar;

  /**
   * Private, so an instance exists only after bind has found all nine views.
   */
  private FragmentSupportEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSupportEntry, @NonNull AppCompatEditText editSupport,
      @NonNull VerifyLoadingView loadingSupportEntry, @NonNull LinearLayout mainContent,
      @NonNull Toolbar toolbar, @NonNull TextView txtCancel,
      @NonNull TextView txtDisclaimerSupportEntry, @NonNull TextView txtTitle,
      @NonNull TextView txtToolbar) {
    this.rootView = rootView;
    this.btnSupportEntry = btnSupportEntry;
    this.editSupport = editSupport;
    this.loadingSupportEntry = loadingSupportEntry;
    this.mainContent = mainContent;
    this.toolbar = toolbar;
    this.txtCancel = txtCancel;
    this.txtDisclaimerSupportEntry = txtDisclaimerSupportEntry;
    this.txtTitle = txtTitle;
    this.txtToolbar = txtToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Gives back the root bind was given, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentSupportEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root receives no container layout params and remains detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed regardless of attachToParent so that inflate returns the layout root; a
    // non-null parent only contributes layout params.
    View root = inflater.inflate(R.layout.fragment_support_entry, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so callers passing true must also pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportEntryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A failed lookup breaks out of this block to the throw below; only a complete set reaches the
    // return inside.
    missingId: {
      // Assigning id before each lookup leaves the failing id in place at a break; for instance,
      // if main_content is missing, id stays R.id.main_content and toolbar through txt_toolbar are
      // never searched.
      id = R.id.btn_support_entry;
      AppCompatButton btnSupportEntry = ViewBindings.findChildViewById(rootView, id);
      if (btnSupportEntry == null) {
        break missingId;
      }

      id = R.id.edit_support;
      AppCompatEditText editSupport = ViewBindings.findChildViewById(rootView, id);
      if (editSupport == null) {
        break missingId;
      }

      id = R.id.loading_support_entry;
      VerifyLoadingView loadingSupportEntry = ViewBindings.findChildViewById(rootView, id);
      if (loadingSupportEntry == null) {
        break missingId;
      }

      id = R.id.main_content;
      // Null here means the layout has no view with this id below rootView; a view of another
      // class with this id fails at this assignment with a ClassCastException.
      LinearLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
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

      id = R.id.txt_disclaimer_support_entry;
      TextView txtDisclaimerSupportEntry = ViewBindings.findChildViewById(rootView, id);
      if (txtDisclaimerSupportEntry == null) {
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

      // Reached only after all nine lookups returned non-null views; the cast fails with a
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentSupportEntryBinding((ConstraintLayout) rootView, btnSupportEntry,
          editSupport, loadingSupportEntry, mainContent, toolbar, txtCancel, txtDisclaimerSupportEntry,
          txtTitle, txtToolbar);
    }
    // Converts the failing int id into its full resource name so the message names the layout
    // entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Not caught here; it propagates to the caller of bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
