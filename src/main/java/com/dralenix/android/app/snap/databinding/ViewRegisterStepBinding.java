/*
 * Exposes the view_register_step layout, whose root and one child are both LinearLayouts, along
 * with a text view. inflate creates the tree from the layout and calls bind, which finds
 * linear_step_bars and then txt_step_text by id. The holder exists only when both are found;
 * otherwise a NullPointerException names the missing one.
 */
package com.dralenix.android.app.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralenix.android.app.snap.R;

public final class ViewRegisterStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested LinearLayout distinct from the root. Work meant for this inner layout must go through
   * this field, because getRoot returns the outer one.
   */
  @NonNull
  public final LinearLayout linearStepBars;

  @NonNull
  public final TextView txtStepText;

  private ViewRegisterStepBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearStepBars, @NonNull TextView txtStepText) {
    this.rootView = rootView;
    this.linearStepBars = linearStepBars;
    this.txtStepText = txtStepText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRegisterStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRegisterStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout's own root for bind; the
    // parent, if given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.view_register_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRegisterStepBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.linear_step_bars;
      LinearLayout linearStepBars = ViewBindings.findChildViewById(rootView, id);
      if (linearStepBars == null) {
        break missingId;
      }

      id = R.id.txt_step_text;
      TextView txtStepText = ViewBindings.findChildViewById(rootView, id);
      if (txtStepText == null) {
        break missingId;
      }

      // Unlike the ConstraintLayout-rooted holders, this root is cast to LinearLayout, so binding
      // a tree with another root type throws ClassCastException.
      return new ViewRegisterStepBinding((LinearLayout) rootView, linearStepBars, txtStepText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
