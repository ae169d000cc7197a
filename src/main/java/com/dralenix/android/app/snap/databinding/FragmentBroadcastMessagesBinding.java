/*
 * Binds the broadcast messages layout, a ConstraintLayout root holding an included loading view, a
 * RecyclerView, a toolbar and a header TextView. The inflate overloads inflate the layout and
 * delegate to bind. bind finds each child in order and wraps the included loading view in its own
 * ViewAccountLoadingBinding, so callers reach the loading view's children through that nested
 * binding. Construction happens only after every lookup has passed; a missing view produces a
 * NullPointerException naming its resource.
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

public final class FragmentBroadcastMessagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a raw view, built from the child with id loading_broadcast.
   */
  @NonNull
  public final ViewAccountLoadingBinding loadingBroadcast;

  @NonNull
  public final RecyclerView recyclerBroadcast;

  @NonNull
  public final Toolbar toolbarBroadcast;

  @NonNull
  public final TextView txtBroadcastHeader;

  private FragmentBroadcastMessagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewAccountLoadingBinding loadingBroadcast,
      @NonNull RecyclerView recyclerBroadcast, @NonNull Toolbar toolbarBroadcast,
      @NonNull TextView txtBroadcastHeader) {
    this.rootView = rootView;
    this.loadingBroadcast = loadingBroadcast;
    this.recyclerBroadcast = recyclerBroadcast;
    this.toolbarBroadcast = toolbarBroadcast;
    this.txtBroadcastHeader = txtBroadcastHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBroadcastMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBroadcastMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, because attachment is done manually below;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_broadcast_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBroadcastMessagesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.loading_broadcast;
      // Found as a plain View because only its own binding class knows its children's types.
      View loadingBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (loadingBroadcast == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so a failure inside the included layout
      // is raised by ViewAccountLoadingBinding before recycler_broadcast, toolbar_broadcast or
      // txt_broadcast_header are checked.
      ViewAccountLoadingBinding binding_loadingBroadcast = ViewAccountLoadingBinding.bind(loadingBroadcast);

      id = R.id.recycler_broadcast;
      RecyclerView recyclerBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBroadcast == null) {
        break missingId;
      }

      id = R.id.toolbar_broadcast;
      Toolbar toolbarBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBroadcast == null) {
        break missingId;
      }

      id = R.id.txt_broadcast_header;
      TextView txtBroadcastHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtBroadcastHeader == null) {
        break missingId;
      }

      // Passes the nested binding, not the found view, and casts the root, which must be a
      // ConstraintLayout.
      return new FragmentBroadcastMessagesBinding((ConstraintLayout) rootView,
          binding_loadingBroadcast, recyclerBroadcast, toolbarBroadcast, txtBroadcastHeader);
    }
    // Reached only when one of the three lookups in this method breaks out; the id then names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
