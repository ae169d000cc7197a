/*
 * Gives typed access to the item_marker layout: a ConstraintLayout root with a plain View,
 * circleRetailerCountBackground, and a TextView, tvRetailerCount. inflate builds the tree and
 * calls bind, which can also wrap an existing tree. bind throws if either child is missing, so
 * both fields are non-null.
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

public final class ItemMarkerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View circleRetailerCountBackground;

  @NonNull
  public final TextView tvRetailerCount;

  private ItemMarkerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View circleRetailerCountBackground, @NonNull TextView tvRetailerCount) {
    this.rootView = rootView;
    this.circleRetailerCountBackground = circleRetailerCountBackground;
    this.tvRetailerCount = tvRetailerCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the result the layout's own root for bind. parent only provides
    // layout params here, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarkerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is updated before each lookup so that, on a break, it identifies the missing view for
      // the message below. Only the first missing view is reported.
      id = R.id.circle_retailer_count_background;
      View circleRetailerCountBackground = ViewBindings.findChildViewById(rootView, id);
      if (circleRetailerCountBackground == null) {
        break missingId;
      }

      id = R.id.tv_retailer_count;
      TextView tvRetailerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRetailerCount == null) {
        break missingId;
      }

      // Fails with ClassCastException unless rootView is a ConstraintLayout.
      return new ItemMarkerBinding((ConstraintLayout) rootView, circleRetailerCountBackground,
          tvRetailerCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
