/*
 * Binds the views of the fragment_verify_dob layout to typed fields so callers skip repeated id
 * lookups. inflate builds the view tree from the layout and passes its root to bind, and callers
 * that already hold the tree can call bind directly. bind looks up each required child by id in a
 * fixed order and throws at the first one that is absent, so a binding it returns has every field
 * set. Only the private constructor assigns the final fields, so the bound views stay fixed for
 * the object's lifetime.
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralenix.android.app.snap.R;
import com.dralenix.android.app.snap.ui.PasswordEditText;
import com.dralenix.android.app.snap.ui.login.RegisterStepView;

public final class FragmentVerifyDobBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the given root to ConstraintLayout, so a layout whose
   * top view is of another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout box;

  @NonNull
  public final AppCompatButton btnDob;

  @NonNull
  public final CardView cvBox;

  @NonNull
  public final PasswordEditText inputEditDob;

  @NonNull
  public final ProgressBar progressReset;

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

  /**
   * Private, so bind is the only way to get an instance, and every argument has been checked for
   * null first.
   */
  private FragmentVerifyDobBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout box,
      @NonNull AppCompatButton btnDob, @NonNull CardView cvBox,
      @NonNull PasswordEditText inputEditDob, @NonNull ProgressBar progressReset,
      @NonNull RegisterStepView stepView, @NonNull Toolbar toolbar, @NonNull TextView txtCancel,
      @NonNull TextView txtError, @NonNull TextView txtTitle, @NonNull TextView txtToolbar) {
    this.rootView = rootView;
    this.box = box;
    this.btnDob = btnDob;
    this.cvBox = cvBox;
    this.inputEditDob = inputEditDob;
    this.progressReset = progressReset;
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
  public static FragmentVerifyDobBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout params are not built from any parent, and the
    // root is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyDobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the inflater returns the layout's own root
    // rather than the parent. The parent is still passed so that its layout params apply to that
    // root.
    View root = inflater.inflate(R.layout.fragment_verify_dob, parent, false);
    // Attaching is done here by hand instead. A true flag with a null parent fails at addView with
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyDobBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the one that is missing.
    int id;
    // A failed lookup breaks out of this labeled block and skips the remaining lookups and the
    // constructor, so only the first missing id in this order is reported. For example, if both
    // btn_dob and txt_error are absent, the error names btn_dob.
    missingId: {
      id = R.id.box;
      // findChildViewById returns null when no matching child has this id. A view that has the id
      // but a different type fails this assignment with ClassCastException.
      LinearLayout box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      id = R.id.btn_dob;
      AppCompatButton btnDob = ViewBindings.findChildViewById(rootView, id);
      if (btnDob == null) {
        break missingId;
      }

      id = R.id.cv_box;
      CardView cvBox = ViewBindings.findChildViewById(rootView, id);
      if (cvBox == null) {
        break missingId;
      }

      id = R.id.input_edit_dob;
      PasswordEditText inputEditDob = ViewBindings.findChildViewById(rootView, id);
      if (inputEditDob == null) {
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

      return new FragmentVerifyDobBinding((ConstraintLayout) rootView, box, btnDob, cvBox,
          inputEditDob, progressReset, stepView, toolbar, txtCancel, txtError, txtTitle,
          txtToolbar);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name of the form
    // package:id/entry, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
