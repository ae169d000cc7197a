/*
 * Inflates or wraps the fragment_v3_verify layout and holds a loading view, a toolbar with its
 * title text, and a ViewPager2. The inflate overloads create the view tree and pass its root to
 * bind. bind resolves all four ids in order before building the holder, and a missing one is
 * reported by name through an exception.
 */
package com.dralenix.android.app.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dralenix.android.app.snap.R;
import com.dralenix.android.app.snap.ui.verify.VerifyLoadingView;

public final class FragmentV3VerifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VerifyLoadingView loading;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtToolbar;

  /**
   * A ViewPager2 instance is required here. A view of another class under view_pager fails the
   * assignment in bind.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private FragmentV3VerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull VerifyLoadingView loading, @NonNull Toolbar toolbar, @NonNull TextView txtToolbar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.loading = loading;
    this.toolbar = toolbar;
    this.txtToolbar = txtToolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentV3VerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the returned root has no parent and no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentV3VerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. The root is added below only when attachToParent
    // is true, and a null parent then makes addView throw.
    View root = inflater.inflate(R.layout.fragment_v3_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentV3VerifyBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is updated before each lookup, so a break keeps the id that failed. For
    // example, a missing txt_toolbar stops the search before view_pager is looked up.
    missingId: {
      id = R.id.loading;
      VerifyLoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_toolbar;
      TextView txtToolbar = ViewBindings.findChildViewById(rootView, id);
      if (txtToolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Built only after all four lookups succeed. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentV3VerifyBinding((ConstraintLayout) rootView, loading, toolbar, txtToolbar,
          viewPager);
    }
    // Translates the failing id into its resource name, such as one ending in id/view_pager, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
