/*
 * Builds a typed holder for the item_spinner layout: inflate turns the layout into a view tree and
 * passes its root to bind, which looks up the single text view by id and keeps it with the root.
 * bind can also be called directly on a tree inflated elsewhere; either way, a missing child stops
 * construction with a NullPointerException naming that id.
 */
package com.dralenix.android.app.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralenix.android.app.snap.R;

public final class ItemSpinnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSpinner;

  private ItemSpinnerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvSpinner) {
    this.rootView = rootView;
    this.tvSpinner = tvSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here even when a parent is given, so the parent only supplies the
    // root's layout parameters. Attaching is done by the addView just below, and that branch needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpinnerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.tv_spinner;
      TextView tvSpinner = ViewBindings.findChildViewById(rootView, id);
      if (tvSpinner == null) {
        break missingId;
      }

      return new ItemSpinnerBinding((ConstraintLayout) rootView, tvSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
