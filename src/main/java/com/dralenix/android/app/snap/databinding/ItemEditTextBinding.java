/*
 * Gives typed access to the item_edit_text layout: two TextInputEditText fields and an ImageButton
 * inside a ConstraintLayout root. inflate creates the tree and forwards it to bind, which can also
 * wrap an existing tree. bind fails on the first child it cannot find, so a returned binding has
 * all three views.
 */
package com.dralenix.android.app.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.dralenix.android.app.snap.R;

public final class ItemEditTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText inputEditText;

  @NonNull
  public final TextInputEditText inputEditTextNumber;

  @NonNull
  public final ImageButton ivEditTextToggleVisibility;

  private ItemEditTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText inputEditText, @NonNull TextInputEditText inputEditTextNumber,
      @NonNull ImageButton ivEditTextToggleVisibility) {
    this.rootView = rootView;
    this.inputEditText = inputEditText;
    this.inputEditTextNumber = inputEditTextNumber;
    this.ivEditTextToggleVisibility = ivEditTextToggleVisibility;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself for bind. parent, if present,
    // only supplies layout params, and attachToParent true needs it non-null for addView.
    View root = inflater.inflate(R.layout.item_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Setting id before every lookup lets the exception after the block name exactly the missing
      // view. For example, it names iv_edit_text_toggle_visibility when only the two text fields
      // exist.
      id = R.id.input_edit_text;
      TextInputEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.input_edit_text_number;
      TextInputEditText inputEditTextNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputEditTextNumber == null) {
        break missingId;
      }

      id = R.id.iv_edit_text_toggle_visibility;
      ImageButton ivEditTextToggleVisibility = ViewBindings.findChildViewById(rootView, id);
      if (ivEditTextToggleVisibility == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout.
      return new ItemEditTextBinding((ConstraintLayout) rootView, inputEditText, inputEditTextNumber,
          ivEditTextToggleVisibility);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
