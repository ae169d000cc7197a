/*
 * Wraps the item_help_title layout, whose root is itself a TextView, so the binding's root and
 * txtHelpTitle are the same object. inflate builds the view and passes it to bind, and no child
 * lookup is needed.
 */
package com.dralenix.android.app.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dralenix.android.app.snap.R;

public final class ItemHelpTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txtHelpTitle;

  private ItemHelpTitleBinding(@NonNull TextView rootView, @NonNull TextView txtHelpTitle) {
    this.rootView = rootView;
    this.txtHelpTitle = txtHelpTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHelpTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHelpTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the TextView, and attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_help_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHelpTitleBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null would be stored as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a TextView.
    TextView txtHelpTitle = (TextView) rootView;

    return new ItemHelpTitleBinding((TextView) rootView, txtHelpTitle);
  }
}
