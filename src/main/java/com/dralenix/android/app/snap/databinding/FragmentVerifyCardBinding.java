/*
 * Inflates or wraps the fragment_verify_card layout and holds eleven typed child views. These
 * include a card-number input, a confirm button, a step indicator, a toolbar and error and title
 * labels. Both inflate overloads finish in bind, which looks up every id in field order. A holder
 * is created only when all of them resolve; otherwise the first missing id is named in a thrown
 * exception.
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralenix.android.app.snap.R;
import com.dralenix.android.app.snap.ui.PasswordEditText;
import com.dralenix.android.app.snap.ui.login.RegisterStepView;

public final class FragmentVerifyCardBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as ConstraintLayout, matching bind's cast of the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout box;

  @NonNull
  public final AppCompatButton btnCard;

  @NonNull
  public final CardView cvBox;

  /**
   * Typed as the app's PasswordEditText. A view of another class under input_edit_card makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final PasswordEditText inputEditCard;

  /**
   * Held as a TextView, so bind accepts a TextView or any of its subclasses under
   * layout_edit_card.
   */
  @NonNull
  public final TextView layoutEditCard;

  @NonNull
  public final RegisterStepView stepView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtError;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtToolbar;

  private FragmentVerifyCardBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout box,
      @NonNull AppCompatButton btnCard, @NonNull CardView cvBox,
      @NonNull PasswordEditText inputEditCard, @NonNull TextView layoutEditCard,
      @NonNull RegisterStepView stepView, @NonNull Toolbar toolbar, @NonNull TextView txtCancel,
      @NonNull TextView txtError, @NonNull TextView txtTitle, @NonNull TextView txtToolbar) {
    this.rootView = rootView;
    this.box = box;
    this.btnCard = btnCard;
    this.cvBox = cvBox;
    this.inputEditCard = inputEditCard;
    this.layoutEditCard = layoutEditCard;
    this.stepView = stepView;
    this.toolbar = toolbar;
    this.txtCancel = txtCancel;
    this.txtError = txtError;
    this.txtTitle = txtTitle;
    this.txtToolbar = txtToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the caller receives a detached root without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The root is added here only when attachToParent
    // is true, which then requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_verify_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyCardBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it holds the id that was not found.
    int id;
    missingId: {
      // Eleven lookups follow in field order. If btn_card and txt_error were both absent, the
      // break at btn_card skips the rest and only btn_card is reported.
      id = R.id.box;
      LinearLayout box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      id = R.id.btn_card;
      AppCompatButton btnCard = ViewBindings.findChildViewById(rootView, id);
      if (btnCard == null) {
        break missingId;
      }

      id = R.id.cv_box;
      CardView cvBox = ViewBindings.findChildViewById(rootView, id);
      if (cvBox == null) {
        break missingId;
      }

      id = R.id.input_edit_card;
      PasswordEditText inputEditCard = ViewBindings.findChildViewById(rootView, id);
      if (inputEditCard == null) {
        break missingId;
      }

      id = R.id.layout_edit_card;
      TextView layoutEditCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditCard == null) {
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

      id = R.id.txt_error;
      TextView txtError = ViewBindings.findChildViewById(rootView, id);
      if (txtError == null) {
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

      // Runs only once every view is non-null. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new FragmentVerifyCardBinding((ConstraintLayout) rootView, box, btnCard, cvBox,
          inputEditCard, layoutEditCard, stepView, toolbar, txtCancel, txtError, txtTitle,
          txtToolbar);
    }
    // getResourceName gives the package:type/entry name of the failing id, so a missing input
    // gives a message ending in id/input_edit_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
