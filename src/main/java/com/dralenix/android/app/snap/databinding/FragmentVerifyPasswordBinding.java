/*
 * Gives typed access to the views of the fragment_verify_password layout: the password input, its
 * header text, the button, the toolbar and the cancel, error, subtitle and title texts. Callers
 * create it through inflate, which builds the tree from the layout and passes the root to bind, or
 * they call bind on an existing tree. bind checks eleven child ids in a fixed order and throws at
 * the first one that is not found. Only bind reaches the private constructor, so each returned
 * instance holds non-null references into a single view tree.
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

public final class FragmentVerifyPasswordBinding implements ViewBinding {
  /**
   * Handed out by getRoot. bind fills it by casting its argument, so passing a root that is not a
   * ConstraintLayout throws ClassCastException when the binding is built.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout box;

  @NonNull
  public final AppCompatButton btnPassword;

  @NonNull
  public final CardView cvBox;

  @NonNull
  public final PasswordEditText inputEditPassword;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPasswordEditTextHeader;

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
   * Private, so instances come only from bind, which has already rejected any null view.
   */
  private FragmentVerifyPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout box, @NonNull AppCompatButton btnPassword, @NonNull CardView cvBox,
      @NonNull PasswordEditText inputEditPassword, @NonNull Toolbar toolbar,
      @NonNull TextView tvPasswordEditTextHeader, @NonNull TextView txtCancel,
      @NonNull TextView txtError, @NonNull TextView txtSubtitle, @NonNull TextView txtTitle,
      @NonNull TextView txtToolbar) {
    this.rootView = rootView;
    this.box = box;
    this.btnPassword = btnPassword;
    this.cvBox = cvBox;
    this.inputEditPassword = inputEditPassword;
    this.toolbar = toolbar;
    this.tvPasswordEditTextHeader = tvPasswordEditTextHeader;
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
  public static FragmentVerifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent-based layout params. The caller adds getRoot
    // to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that the returned view is the layout root that bind expects,
    // not the parent. The parent is passed only for layout params.
    View root = inflater.inflate(R.layout.fragment_verify_password, parent, false);
    // A manual addView replaces the inflater's own attaching. It needs a non-null parent whenever
    // the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyPasswordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the one that is missing.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below with id still
    // holding the failed id. For example, if toolbar and txt_title are both absent, only toolbar
    // is reported, because it is checked first.
    missingId: {
      id = R.id.box;
      LinearLayout box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      id = R.id.btn_password;
      AppCompatButton btnPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnPassword == null) {
        break missingId;
      }

      id = R.id.cv_box;
      CardView cvBox = ViewBindings.findChildViewById(rootView, id);
      if (cvBox == null) {
        break missingId;
      }

      id = R.id.input_edit_password;
      // The view under input_edit_password must be a PasswordEditText, since a view of another
      // type with this id fails the assignment with ClassCastException.
      PasswordEditText inputEditPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputEditPassword == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_password_edit_text_header;
      TextView tvPasswordEditTextHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordEditTextHeader == null) {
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

      // Runs only when none of the eleven lookups broke out. This is the sole place an instance is
      // created.
      return new FragmentVerifyPasswordBinding((ConstraintLayout) rootView, box, btnPassword, cvBox,
          inputEditPassword, toolbar, tvPasswordEditTextHeader, txtCancel, txtError, txtSubtitle,
          txtTitle, txtToolbar);
    }
    // getResourceName gives the id's name in package:id/entry form, which the message includes so
    // the missing view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
