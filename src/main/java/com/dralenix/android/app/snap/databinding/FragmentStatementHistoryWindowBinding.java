/*
 * Binds the eight required child views of the fragment_statement_history_window layout, among them
 * a month spinner and a card view, to public final fields. The inflate overloads build the tree
 * from that layout and pass its root to bind, which resolves the ids one by one and returns an
 * instance only when none is missing. On the first missing id bind throws a NullPointerException
 * carrying that id's resource name, so a returned object never has a null child field.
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
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralenix.android.app.snap.R;

public final class FragmentStatementHistoryWindowBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root it receives; this same view is what
   * getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout box;

  @NonNull
  public final AppCompatButton btnStatementWindow;

  @NonNull
  public final CardView cardView;

  /**
   * Looked up under R.id.spinner_month; this class only exposes the widget and sets no adapter or
   * selection on it.
   */
  @NonNull
  public final AppCompatSpinner spinnerMonth;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtToolbar;

  /**
   * Reachable only from bind, which passes arguments it has already null-checked.
   */
  private FragmentStatementHistoryWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout box, @NonNull AppCompatButton btnStatementWindow,
      @NonNull CardView cardView, @NonNull AppCompatSpinner spinnerMonth,
      @NonNull Toolbar toolbar, @NonNull TextView txtCancel, @NonNull TextView txtTitle,
      @NonNull TextView txtToolbar) {
    this.rootView = rootView;
    this.box = box;
    this.btnStatementWindow = btnStatementWindow;
    this.cardView = cardView;
    this.spinnerMonth = spinnerMonth;
    this.toolbar = toolbar;
    this.txtCancel = txtCancel;
    this.txtTitle = txtTitle;
    this.txtToolbar = txtToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatementHistoryWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the root then carries no layout params from a container
    // until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatementHistoryWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps inflate returning the layout root even when a parent is given; the
    // parent then only supplies layout params, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.fragment_statement_history_window, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatementHistoryWindowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A break from this block skips the constructor call, so control reaches the lines after the
    // block only when a lookup returned null.
    missingId: {
      id = R.id.box;
      LinearLayout box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      // Same pattern for every view: set id first, then look it up, so id names the failed view at
      // the moment of a break; if btn_statement_window is absent, card_view and the rest are never
      // searched.
      id = R.id.btn_statement_window;
      AppCompatButton btnStatementWindow = ViewBindings.findChildViewById(rootView, id);
      if (btnStatementWindow == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.spinner_month;
      AppCompatSpinner spinnerMonth = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMonth == null) {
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

      // All eight lookups succeeded; the cast of rootView fails with a ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new FragmentStatementHistoryWindowBinding((ConstraintLayout) rootView, box,
          btnStatementWindow, cardView, spinnerMonth, toolbar, txtCancel, txtTitle, txtToolbar);
    }
    // getResourceName turns the int id into its package:type/entry form for the message; it throws
    // Resources.NotFoundException instead if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
