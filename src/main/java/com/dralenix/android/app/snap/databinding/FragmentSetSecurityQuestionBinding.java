/*
 * Binds the security-question screen layout, R.layout.fragment_set_security_question, to typed
 * fields. inflate builds the view tree and passes its root to bind. bind looks up each of the
 * fifteen required child views by id in a fixed order and passes them, with the root, to the
 * private constructor. Callers then read the public final fields, or call getRoot for the
 * RelativeLayout to display. bind throws rather than returning a partial object, so every field is
 * non-null once an instance exists.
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
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.dralenix.android.app.snap.R;
import com.dralenix.android.app.snap.ui.login.RegisterStepView;
import com.dralenix.android.app.snap.ui.verify.VerifyLoadingView;

public final class FragmentSetSecurityQuestionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed RelativeLayout because bind casts
   * the supplied root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout box;

  @NonNull
  public final AppCompatButton btnSecurity;

  @NonNull
  public final TextInputEditText inputEditSecurity;

  @NonNull
  public final TextInputEditText inputEditSecurity2;

  @NonNull
  public final TextInputEditText inputEditSecurity3;

  @NonNull
  public final VerifyLoadingView loadingSecurity;

  @NonNull
  public final AppCompatSpinner spinnerQ1;

  @NonNull
  public final AppCompatSpinner spinnerQ2;

  @NonNull
  public final AppCompatSpinner spinnerQ3;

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

  private FragmentSetSecurityQuestionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout box, @NonNull AppCompatButton btnSecurity,
      @NonNull TextInputEditText inputEditSecurity, @NonNull TextInputEditText inputEditSecurity2,
      @NonNull TextInputEditText inputEditSecurity3, @NonNull VerifyLoadingView loadingSecurity,
      @NonNull AppCompatSpinner spinnerQ1, @NonNull AppCompatSpinner spinnerQ2,
      @NonNull AppCompatSpinner spinnerQ3, @NonNull RegisterStepView stepView,
      @NonNull Toolbar toolbar, @NonNull TextView txtCancel, @NonNull TextView txtError,
      @NonNull TextView txtTitle, @NonNull TextView txtToolbar) {
    this.rootView = rootView;
    this.box = box;
    this.btnSecurity = btnSecurity;
    this.inputEditSecurity = inputEditSecurity;
    this.inputEditSecurity2 = inputEditSecurity2;
    this.inputEditSecurity3 = inputEditSecurity3;
    this.loadingSecurity = loadingSecurity;
    this.spinnerQ1 = spinnerQ1;
    this.spinnerQ2 = spinnerQ2;
    this.spinnerQ3 = spinnerQ3;
    this.stepView = stepView;
    this.toolbar = toolbar;
    this.txtCancel = txtCancel;
    this.txtError = txtError;
    this.txtTitle = txtTitle;
    this.txtToolbar = txtToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no container to build layout
   * params from, and nothing is attached. The caller must add getRoot to a container itself.
   */
  @NonNull
  public static FragmentSetSecurityQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetSecurityQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater derive layout params for the
    // root from parent, but leaves attaching to the addView below. If attachToParent is true and
    // parent is null, that addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_set_security_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a root inflated elsewhere, as long as it already contains this layout's views.
   * rootView must be a RelativeLayout, or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static FragmentSetSecurityQuestionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in this fixed order, so if both box and txt_error are absent, the exception
    // names box. The only normal exit from the block is the return at its end. The label and the
    // later String may share the name missingId because labels live in their own namespace.
    missingId: {
      id = R.id.box;
      // findChildViewById returns null when no view with this id exists under rootView. A view of
      // a different type at this id fails the typed assignment with ClassCastException instead of
      // reaching the null check.
      LinearLayout box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      id = R.id.btn_security;
      AppCompatButton btnSecurity = ViewBindings.findChildViewById(rootView, id);
      if (btnSecurity == null) {
        break missingId;
      }

      id = R.id.input_edit_security;
      TextInputEditText inputEditSecurity = ViewBindings.findChildViewById(rootView, id);
      if (inputEditSecurity == null) {
        break missingId;
      }

      id = R.id.input_edit_security_2;
      TextInputEditText inputEditSecurity2 = ViewBindings.findChildViewById(rootView, id);
      if (inputEditSecurity2 == null) {
        break missingId;
      }

      id = R.id.input_edit_security_3;
      TextInputEditText inputEditSecurity3 = ViewBindings.findChildViewById(rootView, id);
      if (inputEditSecurity3 == null) {
        break missingId;
      }

      id = R.id.loading_security;
      VerifyLoadingView loadingSecurity = ViewBindings.findChildViewById(rootView, id);
      if (loadingSecurity == null) {
        break missingId;
      }

      id = R.id.spinner_q1;
      AppCompatSpinner spinnerQ1 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerQ1 == null) {
        break missingId;
      }

      id = R.id.spinner_q2;
      AppCompatSpinner spinnerQ2 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerQ2 == null) {
        break missingId;
      }

      id = R.id.spinner_q3;
      AppCompatSpinner spinnerQ3 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerQ3 == null) {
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

      return new FragmentSetSecurityQuestionBinding((RelativeLayout) rootView, box, btnSecurity,
          inputEditSecurity, inputEditSecurity2, inputEditSecurity3, loadingSecurity, spinnerQ1,
          spinnerQ2, spinnerQ3, stepView, toolbar, txtCancel, txtError, txtTitle, txtToolbar);
    }
    // Converts the numeric id saved before the break into its resource name, of the form
    // package:id/entry. For example, if spinner_q2 is the first missing view, the message ends
    // with ":id/spinner_q2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
