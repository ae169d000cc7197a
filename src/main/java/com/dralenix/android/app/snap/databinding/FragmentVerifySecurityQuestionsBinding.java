/*
 * Gives typed, non-null access to the views of the fragment_verify_security_questions layout,
 * whose root is a RelativeLayout. Inflating with either inflate method ends in bind, and bind can
 * also wrap a tree that is already built. bind looks up twelve children in a fixed order, and the
 * first one it cannot find stops it with an exception naming that ID. On success all fields are
 * filled once and never change.
 */
package com.dralenix.android.app.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.dralenix.android.app.snap.ui.verify.VerifyLoadingView;

public final class FragmentVerifySecurityQuestionsBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, which is what getRoot returns and what bind casts the root to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout box;

  @NonNull
  public final AppCompatButton btnSecurity;

  @NonNull
  public final CardView cvBox;

  @NonNull
  public final PasswordEditText inputEditSecurity;

  @NonNull
  public final VerifyLoadingView loadingSecurity;

  @NonNull
  public final ProgressBar progressReset;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtError;

  @NonNull
  public final TextView txtQuestion;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtToolbar;

  /**
   * Private, so bind is the only way to get an instance; it passes views that have already been
   * checked for null.
   */
  private FragmentVerifySecurityQuestionsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout box, @NonNull AppCompatButton btnSecurity, @NonNull CardView cvBox,
      @NonNull PasswordEditText inputEditSecurity, @NonNull VerifyLoadingView loadingSecurity,
      @NonNull ProgressBar progressReset, @NonNull Toolbar toolbar, @NonNull TextView txtCancel,
      @NonNull TextView txtError, @NonNull TextView txtQuestion, @NonNull TextView txtTitle,
      @NonNull TextView txtToolbar) {
    this.rootView = rootView;
    this.box = box;
    this.btnSecurity = btnSecurity;
    this.cvBox = cvBox;
    this.inputEditSecurity = inputEditSecurity;
    this.loadingSecurity = loadingSecurity;
    this.progressReset = progressReset;
    this.toolbar = toolbar;
    this.txtCancel = txtCancel;
    this.txtError = txtError;
    this.txtQuestion = txtQuestion;
    this.txtTitle = txtTitle;
    this.txtToolbar = txtToolbar;
  }

  /**
   * Returns the root that the fields were found under, the view a caller places on screen.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a container: no parent layout params and no attachment.
   */
  @NonNull
  public static FragmentVerifySecurityQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifySecurityQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, even when attaching, so the root is attached by the addView
    // below rather than by the inflater.
    View root = inflater.inflate(R.layout.fragment_verify_security_questions, parent, false);
    // With attachToParent true, a non-null parent is required, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts the root of a fragment_verify_security_questions tree and fills every field from its
   * children, failing fast on the first absent one.
   */
  @NonNull
  public static FragmentVerifySecurityQuestionsBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so a break leaves it set to the ID that failed.
    int id;
    // Breaking from this block is how any lookup reports a miss; normal flow leaves it only
    // through the return.
    missingId: {
      id = R.id.box;
      LinearLayout box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      id = R.id.btn_security;
      AppCompatButton btnSecurity = ViewBindings.findChildViewById(rootView, id);
      if (btnSecurity == null) {
        break missingId;
      }

      id = R.id.cv_box;
      CardView cvBox = ViewBindings.findChildViewById(rootView, id);
      if (cvBox == null) {
        break missingId;
      }

      id = R.id.input_edit_security;
      // If this ID's view is not a PasswordEditText, the assignment fails with ClassCastException
      // instead of returning null.
      PasswordEditText inputEditSecurity = ViewBindings.findChildViewById(rootView, id);
      if (inputEditSecurity == null) {
        break missingId;
      }

      id = R.id.loading_security;
      VerifyLoadingView loadingSecurity = ViewBindings.findChildViewById(rootView, id);
      if (loadingSecurity == null) {
        break missingId;
      }

      id = R.id.progress_reset;
      ProgressBar progressReset = ViewBindings.findChildViewById(rootView, id);
      if (progressReset == null) {
        break missingId;
      }

      // R.id values such as toolbar, box and cv_box are shared across the app's layouts, but the
      // search covers only this rootView, so it finds this layout's own view.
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

      id = R.id.txt_question;
      TextView txtQuestion = ViewBindings.findChildViewById(rootView, id);
      if (txtQuestion == null) {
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

      // The cast requires rootView to be a RelativeLayout; any other root throws
      // ClassCastException at this point.
      return new FragmentVerifySecurityQuestionsBinding((RelativeLayout) rootView, box, btnSecurity,
          cvBox, inputEditSecurity, loadingSecurity, progressReset, toolbar, txtCancel, txtError,
          txtQuestion, txtTitle, txtToolbar);
    }
    // Maps the ID to its full resource name for the message, e.g.
    // "com.dralenix.android.app.snap:id/progress_reset".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resolved name instead of a bare integer, so the broken ID can be
    // read straight from the stack trace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
