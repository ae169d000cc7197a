/*
 * Binds the views of the fragment_statement_history_method layout to typed final fields, so
 * callers reach each child without repeated lookups. Either inflate overload builds the view tree
 * and hands its root to bind, which looks up ten child ids in a fixed order and constructs the
 * object only when every one is found. A missing id ends binding with a NullPointerException
 * naming that resource, so none of the child fields of a returned instance is null. The root is
 * kept privately and exposed through getRoot, as the ViewBinding interface requires.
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
import com.dralenix.android.app.snap.ui.settings.deactivate.DeactivationReasonView;
import com.dralenix.android.app.snap.ui.verify.VerifyLoadingView;

public final class FragmentStatementHistoryMethodBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it was given to ConstraintLayout, so a root
   * of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout box;

  @NonNull
  public final AppCompatButton btnStatementMethod;

  @NonNull
  public final CardView cvBox;

  @NonNull
  public final VerifyLoadingView loadingStatementMethod;

  /**
   * Found under R.id.method_email; methodMail below has the same type but is looked up under a
   * different id, method_mail, so the two fields refer to separate views.
   */
  @NonNull
  public final DeactivationReasonView methodEmail;

  @NonNull
  public final DeactivationReasonView methodMail;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtToolbar;

  /**
   * Private, so the only way to obtain an instance is through bind, which has already checked
   * every argument for null.
   */
  private FragmentStatementHistoryMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout box, @NonNull AppCompatButton btnStatementMethod,
      @NonNull CardView cvBox, @NonNull VerifyLoadingView loadingStatementMethod,
      @NonNull DeactivationReasonView methodEmail, @NonNull DeactivationReasonView methodMail,
      @NonNull Toolbar toolbar, @NonNull TextView txtCancel, @NonNull TextView txtTitle,
      @NonNull TextView txtToolbar) {
    this.rootView = rootView;
    this.box = box;
    this.btnStatementMethod = btnStatementMethod;
    this.cvBox = cvBox;
    this.loadingStatementMethod = loadingStatementMethod;
    this.methodEmail = methodEmail;
    this.methodMail = methodMail;
    this.toolbar = toolbar;
    this.txtCancel = txtCancel;
    this.txtTitle = txtTitle;
    this.txtToolbar = txtToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the very view bind received, so changes made through it act on the live hierarchy.
    return rootView;
  }

  @NonNull
  public static FragmentStatementHistoryMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container and the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatementHistoryMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true: the parent still supplies layout params for
    // the root, and attaching is left to addView below so that inflate returns the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_statement_history_method, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; parent is dereferenced here, so it must be non-null
      // in that case.
      parent.addView(root);
    }
    // Binding happens after attaching, so if a view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentStatementHistoryMethodBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Labelled block: each failed lookup breaks out to the code after the block, while a complete
    // set returns from inside, so the lines after the block run only on failure.
    missingId: {
      // id is reassigned before each lookup so that, after a break, it still holds the id that was
      // not found; for example, if cv_box is absent the message names cv_box and the later ids are
      // never searched.
      id = R.id.box;
      // findChildViewById searches the views under rootView and returns null when the id is
      // absent; a view of another class carrying this id fails at this assignment with a
      // ClassCastException instead.
      LinearLayout box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      id = R.id.btn_statement_method;
      AppCompatButton btnStatementMethod = ViewBindings.findChildViewById(rootView, id);
      if (btnStatementMethod == null) {
        break missingId;
      }

      id = R.id.cv_box;
      CardView cvBox = ViewBindings.findChildViewById(rootView, id);
      if (cvBox == null) {
        break missingId;
      }

      id = R.id.loading_statement_method;
      VerifyLoadingView loadingStatementMethod = ViewBindings.findChildViewById(rootView, id);
      if (loadingStatementMethod == null) {
        break missingId;
      }

      id = R.id.method_email;
      DeactivationReasonView methodEmail = ViewBindings.findChildViewById(rootView, id);
      if (methodEmail == null) {
        break missingId;
      }

      id = R.id.method_mail;
      DeactivationReasonView methodMail = ViewBindings.findChildViewById(rootView, id);
      if (methodMail == null) {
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

      // Reached only after all ten lookups succeed.
      return new FragmentStatementHistoryMethodBinding((ConstraintLayout) rootView, box,
          btnStatementMethod, cvBox, loadingStatementMethod, methodEmail, methodMail, toolbar,
          txtCancel, txtTitle, txtToolbar);
    }
    // Turns the numeric id into its full resource name, for example
    // "com.dralenix.android.app.snap:id/box", so the message names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches this exception, so it reaches whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
