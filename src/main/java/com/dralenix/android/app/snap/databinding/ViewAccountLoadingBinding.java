/*
 * Gives typed access to the view_account_loading layout: a button, a progress bar and a text view
 * under a ConstraintLayout root. inflate builds the tree and passes it to bind, which resolves the
 * three children by id, button first. bind either returns the holder or throws a
 * NullPointerException naming the first id not found. The holder only stores references; showing,
 * hiding or updating these views is up to callers.
 */
package com.dralenix.android.app.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralenix.android.app.snap.R;

public final class ViewAccountLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAccountLoading;

  @NonNull
  public final ProgressBar spinnerAccountLoading;

  @NonNull
  public final TextView txtAccountLoading;

  private ViewAccountLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAccountLoading, @NonNull ProgressBar spinnerAccountLoading,
      @NonNull TextView txtAccountLoading) {
    this.rootView = rootView;
    this.btnAccountLoading = btnAccountLoading;
    this.spinnerAccountLoading = spinnerAccountLoading;
    this.txtAccountLoading = txtAccountLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAccountLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAccountLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When present, the parent supplies layout parameters during inflation. Attaching is a
    // separate step, so bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.view_account_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAccountLoadingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.btn_account_loading;
      Button btnAccountLoading = ViewBindings.findChildViewById(rootView, id);
      if (btnAccountLoading == null) {
        break missingId;
      }

      id = R.id.spinner_account_loading;
      ProgressBar spinnerAccountLoading = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAccountLoading == null) {
        break missingId;
      }

      id = R.id.txt_account_loading;
      TextView txtAccountLoading = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountLoading == null) {
        break missingId;
      }

      return new ViewAccountLoadingBinding((ConstraintLayout) rootView, btnAccountLoading,
          spinnerAccountLoading, txtAccountLoading);
    }
    // Reached only through a break, with id naming the lookup that returned null. For example, it
    // holds R.id.spinner_account_loading when the button was found but the progress bar was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
