/*
 * Binds the SSN entry screen, R.layout.fragment_ssn, to typed fields. inflate creates the tree,
 * bind finds each of the eleven required children by id, and the private constructor stores them
 * together with the ConstraintLayout root. inputEditSsn is a PasswordEditText and loadingSsn a
 * VerifyLoadingView; both are app view classes matched only by type at their ids. bind never
 * returns a partial object, so every field is non-null on any instance.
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

public final class FragmentSsnBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout because bind casts the supplied root to that type. Callers reach it
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout box;

  @NonNull
  public final AppCompatButton btnSsn;

  @NonNull
  public final CardView cvBox;

  /**
   * Typed PasswordEditText, so bind throws ClassCastException if the layout places a different
   * view class at input_edit_ssn.
   */
  @NonNull
  public final PasswordEditText inputEditSsn;

  @NonNull
  public final VerifyLoadingView loadingSsn;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSsnHeader;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtError;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtToolbar;

  /**
   * Only bind calls this, after confirming that each of the eleven views exists.
   */
  private FragmentSsnBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout box,
      @NonNull AppCompatButton btnSsn, @NonNull CardView cvBox,
      @NonNull PasswordEditText inputEditSsn, @NonNull VerifyLoadingView loadingSsn,
      @NonNull Toolbar toolbar, @NonNull TextView tvSsnHeader, @NonNull TextView txtCancel,
      @NonNull TextView txtError, @NonNull TextView txtTitle, @NonNull TextView txtToolbar) {
    this.rootView = rootView;
    this.box = box;
    this.btnSsn = btnSsn;
    this.cvBox = cvBox;
    this.inputEditSsn = inputEditSsn;
    this.loadingSsn = loadingSsn;
    this.toolbar = toolbar;
    this.tvSsnHeader = tvSsnHeader;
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
  public static FragmentSsnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSsnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only shapes the root's layout params; attachment happens below.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_ssn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout that already contains this layout's views, or the final
   * cast throws ClassCastException.
   */
  @NonNull
  public static FragmentSsnBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups follow this fixed order, so if cv_box and txt_title are both absent, the error names
    // cv_box. Any break jumps past the constructor call.
    missingId: {
      id = R.id.box;
      LinearLayout box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      id = R.id.btn_ssn;
      AppCompatButton btnSsn = ViewBindings.findChildViewById(rootView, id);
      if (btnSsn == null) {
        break missingId;
      }

      id = R.id.cv_box;
      CardView cvBox = ViewBindings.findChildViewById(rootView, id);
      if (cvBox == null) {
        break missingId;
      }

      id = R.id.input_edit_ssn;
      PasswordEditText inputEditSsn = ViewBindings.findChildViewById(rootView, id);
      if (inputEditSsn == null) {
        break missingId;
      }

      id = R.id.loading_ssn;
      VerifyLoadingView loadingSsn = ViewBindings.findChildViewById(rootView, id);
      if (loadingSsn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_ssn_header;
      TextView tvSsnHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSsnHeader == null) {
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

      return new FragmentSsnBinding((ConstraintLayout) rootView, box, btnSsn, cvBox, inputEditSsn,
          loadingSsn, toolbar, tvSsnHeader, txtCancel, txtError, txtTitle, txtToolbar);
    }
    // Resolves the saved id to a name of the form package:id/entry. For example, a missing btn_ssn
    // produces a message ending in ":id/btn_ssn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
