/*
 * Wraps an inflated fragment_double_password layout, whose root is a RelativeLayout, and exposes
 * twenty of its descendant views as final typed fields. Callers use one of the two inflate
 * methods, which inflate the layout and pass its root to bind, or they call bind directly on a
 * view that already holds this layout. bind looks up every required id in a fixed order and builds
 * the object only when all twenty are found. Otherwise it throws with the resource name of the
 * first absent id. The field references never change after construction, so one instance always
 * points into the single view tree it was bound to.
 */
package com.dralenix.android.app.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralenix.android.app.snap.R;
import com.dralenix.android.app.snap.ui.PasswordEditText;
import com.dralenix.android.app.snap.ui.login.RegisterStepView;
import com.dralenix.android.app.snap.ui.verify.VerifyLoadingView;

public final class FragmentDoublePasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout box;

  @NonNull
  public final AppCompatButton btnPasswordSet;

  @NonNull
  public final CardView cvBox;

  /**
   * Constructor parameters and bind lookups follow the ids in alphabetical order, which is why the
   * confirm input comes before the password input here.
   */
  @NonNull
  public final PasswordEditText inputEditConfirm;

  @NonNull
  public final PasswordEditText inputEditPassword;

  /**
   * Each of these nine rows is required like every other field: if any one is absent from the
   * layout, bind throws instead of leaving the field null.
   */
  @NonNull
  public final LinearLayout llPasswordAtLeastThree;

  @NonNull
  public final LinearLayout llPasswordLength;

  @NonNull
  public final LinearLayout llPasswordLower;

  @NonNull
  public final LinearLayout llPasswordMatch;

  @NonNull
  public final LinearLayout llPasswordNoEmptySpace;

  @NonNull
  public final LinearLayout llPasswordNoUsernameOrFullName;

  @NonNull
  public final LinearLayout llPasswordNumber;

  @NonNull
  public final LinearLayout llPasswordSymbol;

  @NonNull
  public final LinearLayout llPasswordUpper;

  @NonNull
  public final VerifyLoadingView loadingPassword;

  @NonNull
  public final RegisterStepView stepView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtToolbar;

  /**
   * Private, so an instance can only come from bind, which has already checked each argument for
   * null; the constructor just stores them.
   */
  private FragmentDoublePasswordBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout box,
      @NonNull AppCompatButton btnPasswordSet, @NonNull CardView cvBox,
      @NonNull PasswordEditText inputEditConfirm, @NonNull PasswordEditText inputEditPassword,
      @NonNull LinearLayout llPasswordAtLeastThree, @NonNull LinearLayout llPasswordLength,
      @NonNull LinearLayout llPasswordLower, @NonNull LinearLayout llPasswordMatch,
      @NonNull LinearLayout llPasswordNoEmptySpace,
      @NonNull LinearLayout llPasswordNoUsernameOrFullName, @NonNull LinearLayout llPasswordNumber,
      @NonNull LinearLayout llPasswordSymbol, @NonNull LinearLayout llPasswordUpper,
      @NonNull VerifyLoadingView loadingPassword, @NonNull RegisterStepView stepView,
      @NonNull Toolbar toolbar, @NonNull TextView txtCancel, @NonNull TextView txtTitle,
      @NonNull TextView txtToolbar) {
    this.rootView = rootView;
    this.box = box;
    this.btnPasswordSet = btnPasswordSet;
    this.cvBox = cvBox;
    this.inputEditConfirm = inputEditConfirm;
    this.inputEditPassword = inputEditPassword;
    this.llPasswordAtLeastThree = llPasswordAtLeastThree;
    this.llPasswordLength = llPasswordLength;
    this.llPasswordLower = llPasswordLower;
    this.llPasswordMatch = llPasswordMatch;
    this.llPasswordNoEmptySpace = llPasswordNoEmptySpace;
    this.llPasswordNoUsernameOrFullName = llPasswordNoUsernameOrFullName;
    this.llPasswordNumber = llPasswordNumber;
    this.llPasswordSymbol = llPasswordSymbol;
    this.llPasswordUpper = llPasswordUpper;
    this.loadingPassword = loadingPassword;
    this.stepView = stepView;
    this.toolbar = toolbar;
    this.txtCancel = txtCancel;
    this.txtTitle = txtTitle;
    this.txtToolbar = txtToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root object that bind received, not a copy, so a caller can attach or
    // return it as the top of the fragment's view tree.
    return rootView;
  }

  @NonNull
  public static FragmentDoublePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root gets no layout params from a parent
    // and is added nowhere; the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDoublePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only so it can build layout params for the root;
    // attaching is always switched off here and done by addView below, so bind receives the same
    // root in both cases.
    View root = inflater.inflate(R.layout.fragment_double_password, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if a view is missing the exception is thrown while the
    // root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDoublePasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Each step stores the id before the lookup, so after a break the variable still holds the id
    // that failed. Only the first absent view is reported: if both btn_password_set and toolbar
    // are missing, the message names btn_password_set because it is checked earlier.
    missingId: {
      id = R.id.box;
      // findChildViewById returns null when no view under rootView carries the id, rather than
      // throwing, which is what makes each null test below work.
      LinearLayout box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      id = R.id.btn_password_set;
      AppCompatButton btnPasswordSet = ViewBindings.findChildViewById(rootView, id);
      if (btnPasswordSet == null) {
        break missingId;
      }

      id = R.id.cv_box;
      CardView cvBox = ViewBindings.findChildViewById(rootView, id);
      if (cvBox == null) {
        break missingId;
      }

      id = R.id.input_edit_confirm;
      PasswordEditText inputEditConfirm = ViewBindings.findChildViewById(rootView, id);
      if (inputEditConfirm == null) {
        break missingId;
      }

      id = R.id.input_edit_password;
      PasswordEditText inputEditPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputEditPassword == null) {
        break missingId;
      }

      id = R.id.ll_password_at_least_three;
      LinearLayout llPasswordAtLeastThree = ViewBindings.findChildViewById(rootView, id);
      if (llPasswordAtLeastThree == null) {
        break missingId;
      }

      id = R.id.ll_password_length;
      LinearLayout llPasswordLength = ViewBindings.findChildViewById(rootView, id);
      if (llPasswordLength == null) {
        break missingId;
      }

      id = R.id.ll_password_lower;
      LinearLayout llPasswordLower = ViewBindings.findChildViewById(rootView, id);
      if (llPasswordLower == null) {
        break missingId;
      }

      id = R.id.ll_password_match;
      LinearLayout llPasswordMatch = ViewBindings.findChildViewById(rootView, id);
      if (llPasswordMatch == null) {
        break missingId;
      }

      id = R.id.ll_password_no_empty_space;
      LinearLayout llPasswordNoEmptySpace = ViewBindings.findChildViewById(rootView, id);
      if (llPasswordNoEmptySpace == null) {
        break missingId;
      }

      id = R.id.ll_password_no_username_or_full_name;
      LinearLayout llPasswordNoUsernameOrFullName = ViewBindings.findChildViewById(rootView, id);
      if (llPasswordNoUsernameOrFullName == null) {
        break missingId;
      }

      id = R.id.ll_password_number;
      LinearLayout llPasswordNumber = ViewBindings.findChildViewById(rootView, id);
      if (llPasswordNumber == null) {
        break missingId;
      }

      id = R.id.ll_password_symbol;
      LinearLayout llPasswordSymbol = ViewBindings.findChildViewById(rootView, id);
      if (llPasswordSymbol == null) {
        break missingId;
      }

      id = R.id.ll_password_upper;
      LinearLayout llPasswordUpper = ViewBindings.findChildViewById(rootView, id);
      if (llPasswordUpper == null) {
        break missingId;
      }

      id = R.id.loading_password;
      VerifyLoadingView loadingPassword = ViewBindings.findChildViewById(rootView, id);
      if (loadingPassword == null) {
        break missingId;
      }

      id = R.id.step_view;
      RegisterStepView stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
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

      // Reached only when all twenty lookups succeeded. The cast requires the root given to bind
      // to be a RelativeLayout; any other class fails here with ClassCastException instead of the
      // missing-view error.
      return new FragmentDoublePasswordBinding((RelativeLayout) rootView, box, btnPasswordSet,
          cvBox, inputEditConfirm, inputEditPassword, llPasswordAtLeastThree, llPasswordLength,
          llPasswordLower, llPasswordMatch, llPasswordNoEmptySpace, llPasswordNoUsernameOrFullName,
          llPasswordNumber, llPasswordSymbol, llPasswordUpper, loadingPassword, stepView, toolbar,
          txtCancel, txtTitle, txtToolbar);
    }
    // Turns the numeric id left by the failed step into its package:type/name form so that the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name; the exception type is
    // NullPointerException, so callers must catch that type to handle a layout that lacks a
    // required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
