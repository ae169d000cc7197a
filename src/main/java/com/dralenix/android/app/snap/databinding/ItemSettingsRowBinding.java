/*
 * Gives typed access to the item_settings_row layout: an ImageView and a TextView under a
 * RelativeLayout root. inflate builds the tree and passes it to bind, which can also wrap an
 * existing tree. bind throws if either child is missing, so both public fields are always set.
 */
package com.dralenix.android.app.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralenix.android.app.snap.R;

public final class ItemSettingsRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgIndicator;

  @NonNull
  public final TextView txtAccountRow;

  private ItemSettingsRowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgIndicator,
      @NonNull TextView txtAccountRow) {
    this.rootView = rootView;
    this.imgIndicator = imgIndicator;
    this.txtAccountRow = txtAccountRow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the row's own root for bind. parent only supplies
    // layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_settings_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is updated before each lookup so the exception below names whichever view was missing
      // first.
      id = R.id.img_indicator;
      ImageView imgIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imgIndicator == null) {
        break missingId;
      }

      id = R.id.txt_account_row;
      TextView txtAccountRow = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountRow == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so any other root type throws ClassCastException.
      return new ItemSettingsRowBinding((RelativeLayout) rootView, imgIndicator, txtAccountRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
