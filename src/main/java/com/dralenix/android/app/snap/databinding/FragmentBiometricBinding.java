/*
 * Maps the biometric settings layout, whose root is a ConstraintLayout, to typed fields for an
 * image, a status bar view, a switch, a toolbar and three TextViews. The inflate overloads create
 * the view tree and pass it to bind, and bind may also be called on a root inflated elsewhere.
 * bind finds each of the seven children in turn and builds the binding only after all are present;
 * otherwise it throws a NullPointerException carrying the missing view's resource name. The fields
 * are final and stay pointed at the same views for the binding's lifetime.
 */
package com.dralenix.android.app.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralenix.android.app.snap.R;

public final class FragmentBiometricBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageBiometric;

  /**
   * Typed as plain View, so any view class carrying the status_bar_color id satisfies the lookup.
   */
  @NonNull
  public final View statusBarColor;

  @NonNull
  public final SwitchCompat switchBiometric;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSwitchLabel;

  @NonNull
  public final TextView txtBiometric;

  @NonNull
  public final TextView txtToolbarTitle;

  /**
   * Reachable only from bind, which guarantees that none of the arguments is null.
   */
  private FragmentBiometricBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageBiometric, @NonNull View statusBarColor,
      @NonNull SwitchCompat switchBiometric, @NonNull Toolbar toolbar,
      @NonNull TextView tvSwitchLabel, @NonNull TextView txtBiometric,
      @NonNull TextView txtToolbarTitle) {
    this.rootView = rootView;
    this.imageBiometric = imageBiometric;
    this.statusBarColor = statusBarColor;
    this.switchBiometric = switchBiometric;
    this.toolbar = toolbar;
    this.tvSwitchLabel = tvSwitchLabel;
    this.txtBiometric = txtBiometric;
    this.txtToolbarTitle = txtToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBiometricBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params; the caller is responsible for adding
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBiometricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the inflater derive layout params, while
    // attaching is left to the explicit addView so that bind always receives the layout's own
    // root.
    View root = inflater.inflate(R.layout.fragment_biometric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBiometricBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup first stores the id it is about to search, so on any break the id variable
      // already names the missing view; if switch_biometric is absent, id equals
      // R.id.switch_biometric when control leaves the block.
      id = R.id.image_biometric;
      ImageView imageBiometric = ViewBindings.findChildViewById(rootView, id);
      if (imageBiometric == null) {
        break missingId;
      }

      id = R.id.status_bar_color;
      View statusBarColor = ViewBindings.findChildViewById(rootView, id);
      if (statusBarColor == null) {
        break missingId;
      }

      id = R.id.switch_biometric;
      SwitchCompat switchBiometric = ViewBindings.findChildViewById(rootView, id);
      if (switchBiometric == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_switch_label;
      TextView tvSwitchLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchLabel == null) {
        break missingId;
      }

      id = R.id.txt_biometric;
      TextView txtBiometric = ViewBindings.findChildViewById(rootView, id);
      if (txtBiometric == null) {
        break missingId;
      }

      id = R.id.txt_toolbar_title;
      TextView txtToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtToolbarTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all the
      // lookups have succeeded.
      return new FragmentBiometricBinding((ConstraintLayout) rootView, imageBiometric, statusBarColor,
          switchBiometric, toolbar, tvSwitchLabel, txtBiometric, txtToolbarTitle);
    }
    // Converts the integer id into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
