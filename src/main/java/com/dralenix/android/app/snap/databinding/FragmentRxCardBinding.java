/*
 * Binds the fragment_rx_card layout, exposing five required child views through typed fields.
 * inflate creates the tree from the layout and passes the root to bind. bind looks each view up by
 * id under that root and builds the binding, or throws naming the first id it could not find.
 */
package com.dralenix.android.app.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralenix.android.app.snap.R;

public final class FragmentRxCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnRxCard;

  @NonNull
  public final ImageView imgBottle;

  /**
   * Typed as a plain View, so any view class placed under status_bar_color in the layout satisfies
   * bind.
   */
  @NonNull
  public final View statusBarColor;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtToolbarTitle;

  /**
   * Private, so the only way in is bind, which supplies views it has already checked as non-null.
   */
  private FragmentRxCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnRxCard, @NonNull ImageView imgBottle,
      @NonNull View statusBarColor, @NonNull Toolbar toolbar, @NonNull TextView txtToolbarTitle) {
    this.rootView = rootView;
    this.btnRxCard = btnRxCard;
    this.imgBottle = imgBottle;
    this.statusBarColor = statusBarColor;
    this.toolbar = toolbar;
    this.txtToolbarTitle = txtToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRxCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root carries no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRxCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps layout params from parent but returns the
    // layout's own root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_rx_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRxCardBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are missing: the
      // first in this sequence wins.
      id = R.id.btn_rx_card;
      AppCompatButton btnRxCard = ViewBindings.findChildViewById(rootView, id);
      if (btnRxCard == null) {
        break missingId;
      }

      id = R.id.img_bottle;
      ImageView imgBottle = ViewBindings.findChildViewById(rootView, id);
      if (imgBottle == null) {
        break missingId;
      }

      id = R.id.status_bar_color;
      View statusBarColor = ViewBindings.findChildViewById(rootView, id);
      if (statusBarColor == null) {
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

      // All five views were found; the root must be a ConstraintLayout or the cast throws
      // ClassCastException.
      return new FragmentRxCardBinding((ConstraintLayout) rootView, btnRxCard, imgBottle,
          statusBarColor, toolbar, txtToolbarTitle);
    }
    // Missing views surface as a NullPointerException carrying the resource name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
