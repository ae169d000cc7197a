/*
 * Gives typed access to the item_settings_toggle_view layout: two plain Views, a SwitchCompat and
 * a TextView under a ConstraintLayout root. inflate builds the tree and forwards it to bind, which
 * can also wrap an existing tree. bind looks up the four children by id in a fixed order and
 * throws on the first absent one, so a returned binding never has a null field.
 */
package com.dralenix.android.app.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralenix.android.app.snap.R;

public final class ItemSettingsToggleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerSettingsItem;

  @NonNull
  public final SwitchCompat switchSettingsItem;

  @NonNull
  public final TextView txtSettings;

  @NonNull
  public final View viewOffset;

  /**
   * Private, so instances come only from bind, after all four views are found.
   */
  private ItemSettingsToggleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerSettingsItem, @NonNull SwitchCompat switchSettingsItem,
      @NonNull TextView txtSettings, @NonNull View viewOffset) {
    this.rootView = rootView;
    this.dividerSettingsItem = dividerSettingsItem;
    this.switchSettingsItem = switchSettingsItem;
    this.txtSettings = txtSettings;
    this.viewOffset = viewOffset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsToggleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsToggleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than parent, as bind expects.
    // parent still supplies layout params, and attachToParent true requires it to be non-null.
    View root = inflater.inflate(R.layout.item_settings_toggle_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsToggleViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it on the missing view. For example, with
      // divider_settings_item and switch_settings_item present but txt_settings absent, the
      // message names txt_settings and view_offset is not looked up.
      id = R.id.divider_settings_item;
      View dividerSettingsItem = ViewBindings.findChildViewById(rootView, id);
      if (dividerSettingsItem == null) {
        break missingId;
      }

      id = R.id.switch_settings_item;
      SwitchCompat switchSettingsItem = ViewBindings.findChildViewById(rootView, id);
      if (switchSettingsItem == null) {
        break missingId;
      }

      id = R.id.txt_settings;
      TextView txtSettings = ViewBindings.findChildViewById(rootView, id);
      if (txtSettings == null) {
        break missingId;
      }

      id = R.id.view_offset;
      View viewOffset = ViewBindings.findChildViewById(rootView, id);
      if (viewOffset == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout.
      return new ItemSettingsToggleViewBinding((ConstraintLayout) rootView, dividerSettingsItem,
          switchSettingsItem, txtSettings, viewOffset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
