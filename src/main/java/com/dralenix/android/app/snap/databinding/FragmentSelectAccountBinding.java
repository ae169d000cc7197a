/*
 * Binds the fragment_select_account layout, whose four required children are a RecyclerView, a
 * Toolbar and two TextViews. The inflate methods build the tree from that layout and call bind.
 * bind looks up each child under the root in order and passes them to the private constructor, or
 * throws at the first one missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralenix.android.app.snap.R;

public final class FragmentSelectAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSelectAccount;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtToolbar;

  /**
   * Reached only from bind, so all four views are non-null and come from the same root.
   */
  private FragmentSelectAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSelectAccount, @NonNull Toolbar toolbar, @NonNull TextView txtTitle,
      @NonNull TextView txtToolbar) {
    this.rootView = rootView;
    this.rvSelectAccount = rvSelectAccount;
    this.toolbar = toolbar;
    this.txtTitle = txtTitle;
    this.txtToolbar = txtToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the caller must attach the returned root and supply its
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; the optional addView below attaches it, and
    // that call requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_select_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectAccountBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // If rv_select_account is absent, the block is left at once with id still set to it, so
      // later views are never looked up.
      id = R.id.rv_select_account;
      RecyclerView rvSelectAccount = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectAccount == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_toolbar;
      TextView txtToolbar = ViewBindings.findChildViewById(rootView, id);
      if (txtToolbar == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded; the cast requires the layout root to be a
      // ConstraintLayout.
      return new FragmentSelectAccountBinding((ConstraintLayout) rootView, rvSelectAccount, toolbar,
          txtTitle, txtToolbar);
    }
    // Builds a readable name from the failed id and throws; this call throws
    // Resources.NotFoundException instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
