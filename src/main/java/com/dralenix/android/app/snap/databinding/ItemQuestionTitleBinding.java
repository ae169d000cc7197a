/*
 * Wraps the item_question_title layout, whose root is one TextView that serves as both the root
 * and text1. inflate builds that view and passes it to bind, which checks for null and casts
 * without searching for children.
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

public final class ItemQuestionTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private ItemQuestionTitleBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the TextView as the return value. attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_question_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionTitleBinding bind(@NonNull View rootView) {
    // A cast of null does not throw, so this explicit check keeps a null root out of the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a TextView.
    TextView text1 = (TextView) rootView;

    return new ItemQuestionTitleBinding((TextView) rootView, text1);
  }
}
