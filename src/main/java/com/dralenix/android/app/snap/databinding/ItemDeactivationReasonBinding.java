/*
 * Gives typed access to the views of the item_deactivation_reason layout, which is a
 * ConstraintLayout holding a RadioButton and a TextView. inflate builds the tree and hands it to
 * bind, and bind can also wrap a tree inflated elsewhere. bind throws if either child is absent,
 * so a returned binding never holds a null field.
 */
package com.dralenix.android.app.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralenix.android.app.snap.R;

public final class ItemDeactivationReasonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton radioDeactivationReason;

  @NonNull
  public final TextView txtDeactivationReason;

  private ItemDeactivationReasonBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton radioDeactivationReason, @NonNull TextView txtDeactivationReason) {
    this.rootView = rootView;
    this.radioDeactivationReason = radioDeactivationReason;
    this.txtDeactivationReason = txtDeactivationReason;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeactivationReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeactivationReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root, which bind needs, while
    // parent still supplies layout params. Because attaching happens afterwards, attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_deactivation_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeactivationReasonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still names the view that was not
      // found. The message below reports only that first missing id.
      id = R.id.radio_deactivation_reason;
      RadioButton radioDeactivationReason = ViewBindings.findChildViewById(rootView, id);
      if (radioDeactivationReason == null) {
        break missingId;
      }

      id = R.id.txt_deactivation_reason;
      TextView txtDeactivationReason = ViewBindings.findChildViewById(rootView, id);
      if (txtDeactivationReason == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ItemDeactivationReasonBinding((ConstraintLayout) rootView, radioDeactivationReason,
          txtDeactivationReason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
