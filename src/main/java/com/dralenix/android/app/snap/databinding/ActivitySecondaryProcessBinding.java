/*
 * Wraps the secondary process layout, whose ConstraintLayout root exposes no child views, so
 * binding needs only the root. inflate builds the tree without attaching it, adds it to the parent
 * when asked, and hands it to bind.
 */
package com.dralenix.android.app.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dralenix.android.app.snap.R;

public final class ActivitySecondaryProcessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivitySecondaryProcessBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecondaryProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecondaryProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_secondary_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecondaryProcessBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView". A non-null root of another type fails at
    // the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivitySecondaryProcessBinding((ConstraintLayout) rootView);
  }
}
