/*
 * Maps the views of the fragment_verify_phone layout onto typed fields, among them the phone
 * input, the step view and the toolbar. Both inflate forms create the tree and hand its root to
 * bind. bind looks up ten required child ids one after another and throws at the first one that is
 * missing. Because only bind calls the private constructor, and only after every lookup succeeds,
 * a binding never carries a null view.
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

public final class FragmentVerifyPhoneBinding implements ViewBinding {
  /**
   * Exposed by getRoot. bind casts the root it receives to ConstraintLayout, so that root must be
   * of this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout box;

  @NonNull
  public final AppCompatButton btnPhone;

  @NonNull
  public final CardView cvBox;

  @NonNull
  public final TextInputEditText inputEditPhone;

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
   * Stores the references that bind found and does no checking of its own. It is private, so bind
   * is the only caller.
   */
  private FragmentVerifyPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout box,
      @NonNull AppCompatButton btnPhone, @NonNull CardView cvBox,
      @NonNull TextInputEditText inputEditPhone, @NonNull RegisterStepView stepView,
      @NonNull Toolbar toolbar, @NonNull TextView txtCancel, @NonNull TextView txtError,
      @NonNull TextView txtTitle, @NonNull TextView txtToolbar) {
    this.rootView = rootView;
    this.box = box;
    this.btnPhone = btnPhone;
    this.cvBox = cvBox;
    this.inputEditPhone = inputEditPhone;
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
  public static FragmentVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and gets no layout params derived from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself for bind. The parent, when
    // given, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_verify_phone, parent, false);
    // Attaching happens here instead of in the inflater, and it needs a non-null parent when the
    // flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyPhoneBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the one that is missing.
    int id;
    // Each lookup stores its id first, so a break leaves id naming the view that was not found.
    // Later ids are not checked once one fails.
    missingId: {
      id = R.id.box;
      LinearLayout box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      id = R.id.btn_phone;
      AppCompatButton btnPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnPhone == null) {
        break missingId;
      }

      id = R.id.cv_box;
      CardView cvBox = ViewBindings.findChildViewById(rootView, id);
      if (cvBox == null) {
        break missingId;
      }

      id = R.id.input_edit_phone;
      // The view under input_edit_phone must be a TextInputEditText or a subclass of it. A view of
      // another type fails this assignment with ClassCastException.
      TextInputEditText inputEditPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputEditPhone == null) {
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

      // Reached only after all ten views are found. The cast of rootView here fails if the
      // layout's top view is not a ConstraintLayout.
      return new FragmentVerifyPhoneBinding((ConstraintLayout) rootView, box, btnPhone, cvBox,
          inputEditPhone, stepView, toolbar, txtCancel, txtError, txtTitle, txtToolbar);
    }
    // For example, if step_view is the first absent id, the message ends with a name of the form
    // package:id/step_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
