/*
 * Holds typed references to the item_spinner_main layout: an image view and a text view beside the
 * ConstraintLayout root. inflate builds the tree from the layout and delegates to bind. bind finds
 * each child by id in a fixed order and constructs the holder only when both are present.
 */
package com.dralenix.android.app.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralenix.android.app.snap.R;

public final class ItemSpinnerMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSpinnerSelected;

  @NonNull
  public final TextView tvSpinner;

  private ItemSpinnerMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSpinnerSelected, @NonNull TextView tvSpinner) {
    this.rootView = rootView;
    this.ivSpinnerSelected = ivSpinnerSelected;
    this.tvSpinner = tvSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpinnerMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpinnerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_spinner_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpinnerMainBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the error below.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed, and
    // getResourceName turns it into a readable name for the message. If both children are absent,
    // iv_spinner_selected is checked first and is the one reported.
    missingId: {
      id = R.id.iv_spinner_selected;
      ImageView ivSpinnerSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSpinnerSelected == null) {
        break missingId;
      }

      id = R.id.tv_spinner;
      TextView tvSpinner = ViewBindings.findChildViewById(rootView, id);
      if (tvSpinner == null) {
        break missingId;
      }

      // The root is cast without a check, so bind must be given a ConstraintLayout root or the
      // cast throws ClassCastException.
      return new ItemSpinnerMainBinding((ConstraintLayout) rootView, ivSpinnerSelected, tvSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
