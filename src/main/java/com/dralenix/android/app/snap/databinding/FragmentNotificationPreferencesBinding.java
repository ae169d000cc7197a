/*
 * Keeps typed references to the fragment_notification_preferences layout: a ConstraintLayout root
 * with a toolbar and a toolbar title text view. Inflating always ends in bind, which checks both
 * children before building an instance. getRoot returns the same root that was bound.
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

import com.dralenix.android.app.snap.R;

public final class FragmentNotificationPreferencesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtToolbarTitle;

  private FragmentNotificationPreferencesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar toolbar, @NonNull TextView txtToolbarTitle) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.txtToolbarTitle = txtToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the new root rather than the parent. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_notification_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationPreferencesBinding bind(@NonNull View rootView) {
    // The first missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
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

      // Reached only when both lookups succeed; the root itself must be a ConstraintLayout or the
      // cast throws.
      return new FragmentNotificationPreferencesBinding((ConstraintLayout) rootView, toolbar,
          txtToolbarTitle);
    }
    // Example: a layout lacking txt_toolbar_title passes the toolbar check, then stops here with
    // that id's resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
