/*
 * Gives the loyalty screen a typed handle to its coupon list. inflate or a caller supplies the
 * root, and bind looks the single RecyclerView up by id. It returns a binding only if the list
 * exists; otherwise it throws with that id's resource name.
 */
package com.dralenix.android.app.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralenix.android.app.snap.R;

/**
 * Holds the coupon list of the loyalty layout. Fields never change after construction.
 */
public final class FragmentLoyaltyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerLoyalty;

  /**
   * Private, so each instance carries a list that bind has already found.
   */
  private FragmentLoyaltyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerLoyalty) {
    this.rootView = rootView;
    this.recyclerLoyalty = recyclerLoyalty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoyaltyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so root stays the ConstraintLayout that bind casts; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_loyalty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoyaltyBinding bind(@NonNull View rootView) {
    // The first missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.recycler_loyalty;
      RecyclerView recyclerLoyalty = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLoyalty == null) {
        break missingId;
      }

      // The root cast comes after the lookup; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentLoyaltyBinding((ConstraintLayout) rootView, recyclerLoyalty);
    }
    // With only one lookup, id can only be R.id.recycler_loyalty, so the message always ends in
    // :id/recycler_loyalty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
