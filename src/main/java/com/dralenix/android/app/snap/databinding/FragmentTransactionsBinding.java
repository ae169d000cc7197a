/*
 * Inflates or wraps the fragment_transactions layout, which is a RelativeLayout root holding a
 * RecyclerView and a SwipeRefreshLayout. Both inflate overloads build the tree and pass the root
 * to bind. bind accepts the root only if both ids resolve, and otherwise throws naming the missing
 * one.
 */
package com.dralenix.android.app.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralenix.android.app.snap.R;

public final class FragmentTransactionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerHome;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshHome;

  private FragmentTransactionsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerHome, @NonNull SwipeRefreshLayout swipeRefreshHome) {
    this.rootView = rootView;
    this.recyclerHome = recyclerHome;
    this.swipeRefreshHome = swipeRefreshHome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. The parent only informs layout params, and addView
    // runs only if attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_transactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionsBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before each of the two lookups. If recycler_home is missing, the break happens
    // before swipe_refresh_home is checked, so only recycler_home is reported.
    missingId: {
      id = R.id.recycler_home;
      RecyclerView recyclerHome = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHome == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_home;
      SwipeRefreshLayout swipeRefreshHome = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshHome == null) {
        break missingId;
      }

      // Both views were found by this point. A root that is not a RelativeLayout fails the cast
      // with ClassCastException.
      return new FragmentTransactionsBinding((RelativeLayout) rootView, recyclerHome,
          swipeRefreshHome);
    }
    // The message carries the id's resource name, for example ending in id/swipe_refresh_home.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
