/*
 * Binds the choose-account layout to typed fields: a ConstraintLayout root with a container, a
 * button, a success TextView, a card, a loading view, an account spinner, a toolbar and three
 * TextViews. Both inflate overloads lead to bind, which resolves the ten children in a fixed order
 * and then calls the private constructor. Since the constructor is reached only after all ten
 * lookups succeed, every public field is non-null and fixed for the life of the binding. If any
 * child is absent, bind throws a NullPointerException whose message carries the missing view's
 * resource name, so the first absent view in lookup order is the one reported.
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
import com.dralenix.android.app.snap.ui.verify.VerifyLoadingView;

public final class FragmentChooseAccountBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout box;

  @NonNull
  public final AppCompatButton btnChooseAccount;

  @NonNull
  public final TextView btnSuccess2;

  @NonNull
  public final CardView cvBox;

  /**
   * Typed as the app's VerifyLoadingView, so the lookup returns that type directly and callers
   * need no cast.
   */
  @NonNull
  public final VerifyLoadingView loadingChooseAccount;

  @NonNull
  public final AppCompatSpinner spinnerAccount;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtToolbar;

  /**
   * Takes all ten children in field order; bind is its only caller and passes only non-null
   * values.
   */
  private FragmentChooseAccountBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout box,
      @NonNull AppCompatButton btnChooseAccount, @NonNull TextView btnSuccess2,
      @NonNull CardView cvBox, @NonNull VerifyLoadingView loadingChooseAccount,
      @NonNull AppCompatSpinner spinnerAccount, @NonNull Toolbar toolbar,
      @NonNull TextView txtSubtitle, @NonNull TextView txtTitle, @NonNull TextView txtToolbar) {
    this.rootView = rootView;
    this.box = box;
    this.btnChooseAccount = btnChooseAccount;
    this.btnSuccess2 = btnSuccess2;
    this.cvBox = cvBox;
    this.loadingChooseAccount = loadingChooseAccount;
    this.spinnerAccount = spinnerAccount;
    this.toolbar = toolbar;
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
  public static FragmentChooseAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a root that belongs to no container and carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the addView below does the attaching when
    // requested, so bind gets the layout root in both cases; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_choose_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The checks run from box to txt_toolbar; with both spinner_account and txt_subtitle
      // missing, the break happens at spinner_account, so the message names only that view.
      id = R.id.box;
      LinearLayout box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      id = R.id.btn_choose_account;
      AppCompatButton btnChooseAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseAccount == null) {
        break missingId;
      }

      id = R.id.btn_success_2;
      TextView btnSuccess2 = ViewBindings.findChildViewById(rootView, id);
      if (btnSuccess2 == null) {
        break missingId;
      }

      id = R.id.cv_box;
      CardView cvBox = ViewBindings.findChildViewById(rootView, id);
      if (cvBox == null) {
        break missingId;
      }

      id = R.id.loading_choose_account;
      // The lookup's generic return type is inferred from this declaration, so a view with this id
      // that is not a VerifyLoadingView fails at this assignment.
      VerifyLoadingView loadingChooseAccount = ViewBindings.findChildViewById(rootView, id);
      if (loadingChooseAccount == null) {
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

      // Requires the root to be a ConstraintLayout for the cast.
      return new FragmentChooseAccountBinding((ConstraintLayout) rootView, box, btnChooseAccount,
          btnSuccess2, cvBox, loadingChooseAccount, spinnerAccount, toolbar, txtSubtitle, txtTitle,
          txtToolbar);
    }
    // id still holds the value set just before the failed lookup, and getResourceName expands it
    // into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
