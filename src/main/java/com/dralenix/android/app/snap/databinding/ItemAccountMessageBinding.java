/*
 * Gives typed access to the four child views of the item_account_message layout: a read-indicator
 * image and header, body and timestamp texts. Callers inflate through either inflate overload or
 * wrap an existing view with bind. Both paths end in bind, which looks the children up in a fixed
 * order and builds the binding only if all four exist. The root is cast to ConstraintLayout, so a
 * root of another type fails with a ClassCastException.
 */
package com.dralenix.android.app.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralenix.android.app.snap.R;

public final class ItemAccountMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMessageReadIndicator;

  @NonNull
  public final TextView tvMessageBody;

  @NonNull
  public final TextView tvMessageHeader;

  @NonNull
  public final TextView tvMessageTimestamp;

  private ItemAccountMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMessageReadIndicator, @NonNull TextView tvMessageBody,
      @NonNull TextView tvMessageHeader, @NonNull TextView tvMessageTimestamp) {
    this.rootView = rootView;
    this.ivMessageReadIndicator = ivMessageReadIndicator;
    this.tvMessageBody = tvMessageBody;
    this.tvMessageHeader = tvMessageHeader;
    this.tvMessageTimestamp = tvMessageTimestamp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it never attaches the view itself; attaching is done once below,
    // and only when asked. A true flag with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_account_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountMessageBinding bind(@NonNull View rootView) {
    // Remembers the ID of the first missing view so the error can name it.
    int id;
    // Each failed lookup stores its ID and breaks out of this labeled block, so only the first
    // missing view is reported. For example, if the body and timestamp are both absent, the
    // message names the body, because it is checked before the timestamp.
    missingId: {
      ImageView ivMessageReadIndicator = ViewBindings.findChildViewById(rootView, R.id.iv_message_read_indicator);
      if (ivMessageReadIndicator == null) {
        id = R.id.iv_message_read_indicator;
        break missingId;
      }
      TextView tvMessageBody = ViewBindings.findChildViewById(rootView, R.id.tv_message_body);
      if (tvMessageBody == null) {
        id = R.id.tv_message_body;
        break missingId;
      }
      TextView tvMessageHeader = ViewBindings.findChildViewById(rootView, R.id.tv_message_header);
      if (tvMessageHeader == null) {
        id = R.id.tv_message_header;
        break missingId;
      }
      TextView tvMessageTimestamp = ViewBindings.findChildViewById(rootView, R.id.tv_message_timestamp);
      if (tvMessageTimestamp == null) {
        id = R.id.tv_message_timestamp;
        break missingId;
      }
      return new ItemAccountMessageBinding((ConstraintLayout) rootView, ivMessageReadIndicator,
          tvMessageBody, tvMessageHeader, tvMessageTimestamp);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
