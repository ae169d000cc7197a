/*
 * Gives the help screen typed handles to its progress bar, link list and toolbar. Either inflate
 * creates the layout and hands its root on, or a caller passes an existing root straight to bind.
 * bind resolves the three children by id and fails on the first missing one before any object is
 * built.
 */
package com.dralenix.android.app.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralenix.android.app.snap.R;

/**
 * Holds the progress bar, link list and toolbar of the help layout. Fields never change after
 * construction.
 */
public final class FragmentHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressHelp;

  @NonNull
  public final RecyclerView recyclerHelp;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, so every instance holds views that were actually found.
   */
  private FragmentHelpBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressHelp,
      @NonNull RecyclerView recyclerHelp, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.progressHelp = progressHelp;
    this.recyclerHelp = recyclerHelp;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root's layout attributes are not turned into LayoutParams
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so root is the ConstraintLayout itself; passing parent still
    // lets its LayoutParams type be used for the root.
    View root = inflater.inflate(R.layout.fragment_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpBinding bind(@NonNull View rootView) {
    // The first missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.progress_help;
      // Each result is cast to its variable's type, so a view with this id but another class fails
      // with ClassCastException rather than the missing-view error.
      ProgressBar progressHelp = ViewBindings.findChildViewById(rootView, id);
      if (progressHelp == null) {
        break missingId;
      }

      id = R.id.recycler_help;
      RecyclerView recyclerHelp = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHelp == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentHelpBinding((ConstraintLayout) rootView, progressHelp, recyclerHelp,
          toolbar);
    }
    // With the toolbar absent, the message reads Missing required view with ID:
    // com.dralenix.android.app.snap:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
