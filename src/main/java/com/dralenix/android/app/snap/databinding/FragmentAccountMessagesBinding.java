/*
 * Turns the account messages layout into a typed holder for its LinearLayout root, two
 * RecyclerViews, a toolbar and the toolbar's title text. Both inflate overloads end in bind, and
 * bind also accepts a root that was inflated elsewhere. bind looks up all four children before the
 * private constructor runs, so an instance exists only when every lookup succeeded. A missing
 * child surfaces as a NullPointerException that names its resource.
 */
package com.dralenix.android.app.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralenix.android.app.snap.R;

public final class FragmentAccountMessagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvOpenDisputes;

  @NonNull
  public final RecyclerView rvPastDisputes;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtToolbarTitle;

  private FragmentAccountMessagesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvOpenDisputes, @NonNull RecyclerView rvPastDisputes,
      @NonNull Toolbar toolbar, @NonNull TextView txtToolbarTitle) {
    this.rootView = rootView;
    this.rvOpenDisputes = rvOpenDisputes;
    this.rvPastDisputes = rvPastDisputes;
    this.toolbar = toolbar;
    this.txtToolbarTitle = txtToolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching always happens in the next step, so attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_account_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountMessagesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rv_open_disputes;
      RecyclerView rvOpenDisputes = ViewBindings.findChildViewById(rootView, id);
      if (rvOpenDisputes == null) {
        break missingId;
      }

      id = R.id.rv_past_disputes;
      RecyclerView rvPastDisputes = ViewBindings.findChildViewById(rootView, id);
      if (rvPastDisputes == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_toolbar_title;
      TextView txtToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtToolbarTitle == null) {
        break missingId;
      }

      // The cast needs the bound root to be a LinearLayout; a root of another type throws
      // ClassCastException even when all four children were found.
      return new FragmentAccountMessagesBinding((LinearLayout) rootView, rvOpenDisputes,
          rvPastDisputes, toolbar, txtToolbarTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a layout
    // without txt_toolbar_title reports that name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
