/*
 * Wraps the item_question_dropdown layout, whose root is a single TextView, so text1 and the root
 * are the same object. inflate creates the view and hands it to bind, which only checks for null
 * and casts, with no child lookup.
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

public final class ItemQuestionDropdownBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private ItemQuestionDropdownBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the TextView itself. When attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.item_question_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionDropdownBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check is what stops a null root from being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException.
    TextView text1 = (TextView) rootView;

    return new ItemQuestionDropdownBinding((TextView) rootView, text1);
  }
}
