/*
 * Holds typed references to the views of the fragment_verify_email layout, including two email
 * inputs, a loading view, a step view and the toolbar texts. Both inflate overloads create the
 * view tree and then delegate to bind, which resolves all fifteen child ids in a fixed order. bind
 * throws on the first id it cannot find, so any instance it returns has no null field. The private
 * constructor only stores what bind found, and the fields are final, so each binding stays tied to
 * one view tree.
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

import com.google.android.material.textfield.TextInputEditText;
import com.dralenix.android.app.snap.R;
import com.dralenix.android.app.snap.ui.login.RegisterStepView;
import com.dralenix.android.app.snap.ui.verify.VerifyLoadingView;

public final class FragmentVerifyEmailBinding implements ViewBinding {
  /**
   * Returned by getRoot for the caller to show. It is the view passed to bind, cast to
   * ConstraintLayout, so the layout's top element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout box;

  @NonNull
  public final AppCompatButton btnEmail;

  @NonNull
  public final CardView cvBox;

  @NonNull
  public final TextInputEditText inputEditEmail;

  @NonNull
  public final TextInputEditText inputEditEmailConfirm;

  /**
   * Declared as TextView, so bind needs the view under input_layout_email to be a TextView or a
   * subclass of it, or the lookup's assignment fails.
   */
  @NonNull
  public final TextView inputLayoutEmail;

  @NonNull
  public final TextView inputLayoutEmailConfirm;

  @NonNull
  public final VerifyLoadingView loadingEmail;

  @NonNull
  public final RegisterStepView stepView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtError;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtToolbar;

  /**
   * Called only from bind, after each of the fifteen lookups has succeeded. It stores the
   * references without checking them again.
   */
  private FragmentVerifyEmailBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout box,
      @NonNull AppCompatButton btnEmail, @NonNull CardView cvBox,
      @NonNull TextInputEditText inputEditEmail,
      @NonNull TextInputEditText inputEditEmailConfirm, @NonNull TextView inputLayoutEmail,
      @NonNull TextView inputLayoutEmailConfirm, @NonNull VerifyLoadingView loadingEmail,
      @NonNull RegisterStepView stepView, @NonNull Toolbar toolbar, @NonNull TextView txtCancel,
      @NonNull TextView txtError, @NonNull TextView txtSubtitle, @NonNull TextView txtTitle,
      @NonNull TextView txtToolbar) {
    this.rootView = rootView;
    this.box = box;
    this.btnEmail = btnEmail;
    this.cvBox = cvBox;
    this.inputEditEmail = inputEditEmail;
    this.inputEditEmailConfirm = inputEditEmailConfirm;
    this.inputLayoutEmail = inputLayoutEmail;
    this.inputLayoutEmailConfirm = inputLayoutEmailConfirm;
    this.loadingEmail = loadingEmail;
    this.stepView = stepView;
    this.toolbar = toolbar;
    this.txtCancel = txtCancel;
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
  public static FragmentVerifyEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching. The caller must add getRoot
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the new root itself rather than the parent, which bind
    // needs. Passing the parent still lets its layout params shape the root.
    View root = inflater.inflate(R.layout.fragment_verify_email, parent, false);
    // The root is added here only when asked for, and this requires a non-null parent, since a
    // null one throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyEmailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the one that is missing.
    int id;
    // Every lookup below follows the same pattern: set id, find the view, and break on null. Code
    // after the block therefore runs only when a lookup fails, and id then names the failed one.
    missingId: {
      id = R.id.box;
      LinearLayout box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      id = R.id.btn_email;
      AppCompatButton btnEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnEmail == null) {
        break missingId;
      }

      id = R.id.cv_box;
      CardView cvBox = ViewBindings.findChildViewById(rootView, id);
      if (cvBox == null) {
        break missingId;
      }

      id = R.id.input_edit_email;
      // The two email inputs are looked up separately, and each is required, so a layout lacking
      // input_edit_email_confirm fails even when input_edit_email is present.
      TextInputEditText inputEditEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEditEmail == null) {
        break missingId;
      }

      id = R.id.input_edit_email_confirm;
      TextInputEditText inputEditEmailConfirm = ViewBindings.findChildViewById(rootView, id);
      if (inputEditEmailConfirm == null) {
        break missingId;
      }

      id = R.id.input_layout_email;
      TextView inputLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutEmail == null) {
        break missingId;
      }

      id = R.id.input_layout_email_confirm;
      TextView inputLayoutEmailConfirm = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutEmailConfirm == null) {
        break missingId;
      }

      id = R.id.loading_email;
      VerifyLoadingView loadingEmail = ViewBindings.findChildViewById(rootView, id);
      if (loadingEmail == null) {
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

      // Reached only when all fifteen lookups returned views. The cast of rootView here is where a
      // root of the wrong type would fail.
      return new FragmentVerifyEmailBinding((ConstraintLayout) rootView, box, btnEmail, cvBox,
          inputEditEmail, inputEditEmailConfirm, inputLayoutEmail, inputLayoutEmailConfirm,
          loadingEmail, stepView, toolbar, txtCancel, txtError, txtSubtitle, txtTitle, txtToolbar);
    }
    // For example, if loading_email is the first absent id, the exception message ends with a name
    // of the form package:id/loading_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
