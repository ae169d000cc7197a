/*
 * Exposes the header TextView and the editable TextInputEditText of the item_address_field layout
 * as fields. Inflating a new view and binding an existing one both go through bind. bind finds the
 * header first and the value second, and throws, naming the first missing ID, if either is absent.
 * The root must be a ConstraintLayout for the cast in bind to succeed.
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

import com.google.android.material.textfield.TextInputEditText;
import com.dralenix.android.app.snap.R;

public final class ItemAddressFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fieldHeader;

  @NonNull
  public final TextInputEditText fieldValue;

  private ItemAddressFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fieldHeader, @NonNull TextInputEditText fieldValue) {
    this.rootView = rootView;
    this.fieldHeader = fieldHeader;
    this.fieldValue = fieldValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below, so the inflater only uses parent for layout
    // parameters; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_address_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressFieldBinding bind(@NonNull View rootView) {
    // Remembers the ID of the first missing view so the error can name it.
    int id;
    missingId: {
      TextView fieldHeader = ViewBindings.findChildViewById(rootView, R.id.field_header);
      if (fieldHeader == null) {
        id = R.id.field_header;
        break missingId;
      }
      // Reached only when the header was found, so if both views are missing the error names
      // field_header.
      TextInputEditText fieldValue = ViewBindings.findChildViewById(rootView, R.id.field_value);
      if (fieldValue == null) {
        id = R.id.field_value;
        break missingId;
      }
      return new ItemAddressFieldBinding((ConstraintLayout) rootView, fieldHeader, fieldValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
