/*
 * Inflates or wraps the fragment_text_field layout and exposes ten typed child views: a password
 * input, a continue button, a step indicator, a progress bar, a card and several text labels. The
 * inflate overloads only build the tree and pass its root to bind. bind checks the ten ids in a
 * fixed order and creates a holder only when all of them are found; otherwise it throws an
 * exception naming the first missing id. Fields are final and are set once in the private
 * constructor, which only bind calls, so a holder never carries a null view.
 */
package com.dralenix.android.app.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralenix.android.app.snap.R;
import com.dralenix.android.app.snap.ui.PasswordEditText;
import com.dralenix.android.app.snap.ui.login.RegisterStepView;

public final class FragmentTextFieldBinding implements ViewBinding {
  /**
   * Private and read through getRoot, which narrows the return type to ConstraintLayout to match
   * the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout box;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final CardView cvBox;

  /**
   * Typed as the app's PasswordEditText. If the view under input_edit is of another class, the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final PasswordEditText inputEdit;

  @NonNull
  public final ProgressBar progressReset;

  @NonNull
  public final RegisterStepView stepView;

  @NonNull
  public final TextView tvTextHeader;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtError;

  @NonNull
  public final TextView txtTitle;

  private FragmentTextFieldBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout box,
      @NonNull AppCompatButton btnContinue, @NonNull CardView cvBox,
      @NonNull PasswordEditText inputEdit, @NonNull ProgressBar progressReset,
      @NonNull RegisterStepView stepView, @NonNull TextView tvTextHeader,
      @NonNull TextView txtCancel, @NonNull TextView txtError, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.box = box;
    this.btnContinue = btnContinue;
    this.cvBox = cvBox;
    this.inputEdit = inputEdit;
    this.progressReset = progressReset;
    this.stepView = stepView;
    this.tvTextHeader = tvTextHeader;
    this.txtCancel = txtCancel;
    this.txtError = txtError;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for callers with no parent: the root is returned unattached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attachment in this method's hands. addView below runs only when
    // attachToParent is true, and the parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_text_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextFieldBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so a break leaves the failing id here for the message built
    // below the block.
    int id;
    missingId: {
      // Lookups go in this fixed order. If both txt_error and txt_title were missing, only
      // txt_error would be named, because the first break skips the remaining lookups.
      id = R.id.box;
      LinearLayout box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.cv_box;
      CardView cvBox = ViewBindings.findChildViewById(rootView, id);
      if (cvBox == null) {
        break missingId;
      }

      id = R.id.input_edit;
      PasswordEditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.progress_reset;
      ProgressBar progressReset = ViewBindings.findChildViewById(rootView, id);
      if (progressReset == null) {
        break missingId;
      }

      id = R.id.step_view;
      RegisterStepView stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      id = R.id.tv_text_header;
      TextView tvTextHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvTextHeader == null) {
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

      // Reached only when all ten lookups returned views. The root cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new FragmentTextFieldBinding((ConstraintLayout) rootView, box, btnContinue, cvBox,
          inputEdit, progressReset, stepView, tvTextHeader, txtCancel, txtError, txtTitle);
    }
    // Resolves the failing id to its resource name, for example one ending in id/progress_reset
    // when that view is absent. A NullPointerException is thrown instead of returning a partly
    // filled holder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
