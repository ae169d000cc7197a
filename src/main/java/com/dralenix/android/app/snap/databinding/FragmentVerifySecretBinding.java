/*
 * Links the views of the fragment_verify_secret layout to typed, non-null fields, so callers reach
 * them without their own ID lookups. The inflate methods build the view tree and pass its root to
 * bind, or a caller can hand bind a tree it already built. bind finds twelve child views by ID in
 * a fixed order and then either returns a filled binding or throws on the first one that is
 * absent. Every field is final and set once, so a binding stays tied to the tree it was made from.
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
import com.dralenix.android.app.snap.ui.verify.VerifyLoadingView;

public final class FragmentVerifySecretBinding implements ViewBinding {
  /**
   * The root of the inflated tree, kept private and exposed only through getRoot as a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout box;

  @NonNull
  public final AppCompatButton btnSecret;

  @NonNull
  public final CardView cvBox;

  @NonNull
  public final PasswordEditText inputEditSecret;

  @NonNull
  public final VerifyLoadingView loadingSecret;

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
   * Only bind calls this, and only after every lookup has found its view, so none of the fields
   * can end up null.
   */
  private FragmentVerifySecretBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout box,
      @NonNull AppCompatButton btnSecret, @NonNull CardView cvBox,
      @NonNull PasswordEditText inputEditSecret, @NonNull VerifyLoadingView loadingSecret,
      @NonNull Toolbar toolbar, @NonNull TextView tvPasswordEditTextHeader,
      @NonNull TextView txtCancel, @NonNull TextView txtError, @NonNull TextView txtSubtitle,
      @NonNull TextView txtTitle, @NonNull TextView txtToolbar) {
    this.rootView = rootView;
    this.box = box;
    this.btnSecret = btnSecret;
    this.cvBox = cvBox;
    this.inputEditSecret = inputEditSecret;
    this.loadingSecret = loadingSecret;
    this.toolbar = toolbar;
    this.tvPasswordEditTextHeader = tvPasswordEditTextHeader;
    this.txtCancel = txtCancel;
    this.txtError = txtError;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
    this.txtToolbar = txtToolbar;
  }

  /**
   * Narrows the return type to ConstraintLayout, so callers can use layout methods on the root
   * without a cast; each call returns the same object.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no layout params from a container and is
   * attached to nothing.
   */
  @NonNull
  public static FragmentVerifySecretBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifySecretBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with false lets the inflater build layout params for the root from parent,
    // while attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_verify_secret, parent, false);
    // When attachToParent is true, parent must be given, because the root is added to it here
    // before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding over a tree that already exists, with no inflating, or throws if any required
   * child is absent.
   */
  @NonNull
  public static FragmentVerifySecretBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the return and goes
    // straight to the error path below without flags or nested ifs.
    missingId: {
      id = R.id.box;
      // Searches beneath rootView for this ID and returns null when nothing matches; a view of
      // another class under this ID fails the implicit cast with ClassCastException.
      LinearLayout box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      id = R.id.btn_secret;
      AppCompatButton btnSecret = ViewBindings.findChildViewById(rootView, id);
      if (btnSecret == null) {
        break missingId;
      }

      id = R.id.cv_box;
      CardView cvBox = ViewBindings.findChildViewById(rootView, id);
      if (cvBox == null) {
        break missingId;
      }

      id = R.id.input_edit_secret;
      // The field's type is the app's own PasswordEditText, so the layout must use that class for
      // this ID, not a plain EditText.
      PasswordEditText inputEditSecret = ViewBindings.findChildViewById(rootView, id);
      if (inputEditSecret == null) {
        break missingId;
      }

      id = R.id.loading_secret;
      VerifyLoadingView loadingSecret = ViewBindings.findChildViewById(rootView, id);
      if (loadingSecret == null) {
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

      // rootView must be the layout's own root; a root of any other type fails this cast with
      // ClassCastException, even after every child has been found.
      return new FragmentVerifySecretBinding((ConstraintLayout) rootView, box, btnSecret, cvBox,
          inputEditSecret, loadingSecret, toolbar, tvPasswordEditTextHeader, txtCancel, txtError,
          txtSubtitle, txtTitle, txtToolbar);
    }
    // Turns the numeric ID into its resource name, e.g. "com.dralenix.android.app.snap:id/txt_error",
    // so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means a caller never holds a binding with an empty
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
