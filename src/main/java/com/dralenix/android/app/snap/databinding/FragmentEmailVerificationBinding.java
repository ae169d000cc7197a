/*
 * Wraps an inflated fragment_email_verification layout with a LinearLayout root and exposes six
 * descendant views as final fields: a button, a card, an image, a toolbar and two text views. The
 * inflate methods inflate the layout and pass its root to bind. bind finds each required id in
 * turn, builds the object only if every one is present, and otherwise throws with the name of the
 * first missing id.
 */
package com.dralenix.android.app.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralenix.android.app.snap.R;

public final class FragmentEmailVerificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as android.widget.Button, so the view under btn_success must be a Button or one of
   * its subclasses.
   */
  @NonNull
  public final Button btnSuccess;

  @NonNull
  public final CardView cvBox;

  @NonNull
  public final ImageView imgSuccess;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtToolbar;

  private FragmentEmailVerificationBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSuccess, @NonNull CardView cvBox, @NonNull ImageView imgSuccess,
      @NonNull Toolbar toolbar, @NonNull TextView txtTitle, @NonNull TextView txtToolbar) {
    this.rootView = rootView;
    this.btnSuccess = btnSuccess;
    this.cvBox = cvBox;
    this.imgSuccess = imgSuccess;
    this.toolbar = toolbar;
    this.txtTitle = txtTitle;
    this.txtToolbar = txtToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always disabled in the inflate call; parent only supplies layout params, and
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_email_verification, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailVerificationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // The id variable is updated before each lookup, so a break leaves it naming the view that was
    // absent. When cv_box and toolbar are both missing, cv_box is reported because it is checked
    // earlier.
    missingId: {
      id = R.id.btn_success;
      Button btnSuccess = ViewBindings.findChildViewById(rootView, id);
      if (btnSuccess == null) {
        break missingId;
      }

      id = R.id.cv_box;
      CardView cvBox = ViewBindings.findChildViewById(rootView, id);
      if (cvBox == null) {
        break missingId;
      }

      id = R.id.img_success;
      ImageView imgSuccess = ViewBindings.findChildViewById(rootView, id);
      if (imgSuccess == null) {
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

      // All six lookups succeeded; the cast to LinearLayout throws ClassCastException if the bound
      // root has a different class.
      return new FragmentEmailVerificationBinding((LinearLayout) rootView, btnSuccess, cvBox,
          imgSuccess, toolbar, txtTitle, txtToolbar);
    }
    // Looks up the resource name of the failed id so the thrown message names the view rather than
    // a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
