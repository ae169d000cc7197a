/*
 * Binds the item_broadcast_message layout, exposing its date and message texts and a divider held
 * as a plain View. bind finds the three children in order and returns a binding only when all are
 * present. Otherwise it throws a NullPointerException whose message names the first missing ID.
 * Both inflate overloads create the layout and hand it to bind, and the root is expected to be a
 * ConstraintLayout.
 */
package com.dralenix.android.app.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralenix.android.app.snap.R;

public final class ItemBroadcastMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtDateBroadcast;

  @NonNull
  public final TextView txtMessageBroadcast;

  @NonNull
  public final View viewDividerBroadcast;

  private ItemBroadcastMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtDateBroadcast, @NonNull TextView txtMessageBroadcast,
      @NonNull View viewDividerBroadcast) {
    this.rootView = rootView;
    this.txtDateBroadcast = txtDateBroadcast;
    this.txtMessageBroadcast = txtMessageBroadcast;
    this.viewDividerBroadcast = viewDividerBroadcast;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBroadcastMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBroadcastMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the view; the flag below does it instead, and a true
    // flag needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.item_broadcast_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBroadcastMessageBinding bind(@NonNull View rootView) {
    // Remembers the ID of the first missing view so the error can name it.
    int id;
    missingId: {
      TextView txtDateBroadcast = ViewBindings.findChildViewById(rootView, R.id.txt_date_broadcast);
      if (txtDateBroadcast == null) {
        id = R.id.txt_date_broadcast;
        break missingId;
      }
      TextView txtMessageBroadcast = ViewBindings.findChildViewById(rootView, R.id.txt_message_broadcast);
      if (txtMessageBroadcast == null) {
        id = R.id.txt_message_broadcast;
        break missingId;
      }
      // The divider is looked up as a plain View, so a view of any type with this ID satisfies the
      // check.
      View viewDividerBroadcast = ViewBindings.findChildViewById(rootView, R.id.view_divider_broadcast);
      if (viewDividerBroadcast == null) {
        id = R.id.view_divider_broadcast;
        break missingId;
      }
      // The root cast comes last, after all lookups succeed, so a wrong root type with missing
      // children reports the missing ID rather than a ClassCastException.
      return new ItemBroadcastMessageBinding((ConstraintLayout) rootView, txtDateBroadcast,
          txtMessageBroadcast, viewDividerBroadcast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
