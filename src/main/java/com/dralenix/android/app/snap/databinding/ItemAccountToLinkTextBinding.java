/*
 * Wraps the item_account_to_link_text layout, whose root is itself a TextView, so there are no
 * children to look up and getRoot returns that text view directly. Both inflate overloads end in
 * bind.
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

public final class ItemAccountToLinkTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemAccountToLinkTextBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountToLinkTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountToLinkTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_account_to_link_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountToLinkTextBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException naming the parameter; a non-null root that
    // is not a TextView fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemAccountToLinkTextBinding((TextView) rootView);
  }
}
