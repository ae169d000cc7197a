/*
 * Wraps the views of the icon_notification_with_indicator layout so callers reach them through
 * typed fields instead of repeated lookups. Both inflate overloads end in bind, which finds the
 * badge ImageView under the root. A binding object exists only once every required view has been
 * found. The root must be a FrameLayout, since bind casts it to one.
 */
package com.dralenix.android.app.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralenix.android.app.snap.R;

public final class IconNotificationWithIndicatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView notificationBadge;

  private IconNotificationWithIndicatorBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView notificationBadge) {
    this.rootView = rootView;
    this.notificationBadge = notificationBadge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconNotificationWithIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconNotificationWithIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching the view, so parent only supplies
    // layout parameters and the add below happens only on request. With attachToParent true and a
    // null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.icon_notification_with_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconNotificationWithIndicatorBinding bind(@NonNull View rootView) {
    // Remembers the ID of the first missing view so the error can name it.
    int id;
    missingId: {
      ImageView notificationBadge = ViewBindings.findChildViewById(rootView, R.id.notification_badge);
      if (notificationBadge == null) {
        id = R.id.notification_badge;
        break missingId;
      }
      return new IconNotificationWithIndicatorBinding((FrameLayout) rootView, notificationBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
