/*
 * Binds the seven views of the fragment_verify_success layout to final, non-null fields under a
 * ConstraintLayout root. Both inflate methods pass the new root to bind, which checks each ID in a
 * fixed order and throws if any is missing.
 */
package com.dralenix.android.app.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralenix.android.app.snap.R;

public final class FragmentVerifySuccessBinding implements ViewBinding {
  /**
   * Exposed through getRoot only; it is the view the fields were looked up under.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSuccess;

  @NonNull
  public final Button btnSuccess2;

  @NonNull
  public final ImageView imgSuccess;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtToolbar;

  /**
   * Reached only from bind once all seven lookups have succeeded.
   */
  private FragmentVerifySuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSuccess, @NonNull Button btnSuccess2, @NonNull ImageView imgSuccess,
      @NonNull Toolbar toolbar, @NonNull TextView txtSubtitle, @NonNull TextView txtTitle,
      @NonNull TextView txtToolbar) {
    this.rootView = rootView;
    this.btnSuccess = btnSuccess;
    this.btnSuccess2 = btnSuccess2;
    this.imgSuccess = imgSuccess;
    this.toolbar = toolbar;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
    this.txtToolbar = txtToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the root is neither given parent layout params nor attached.
   */
  @NonNull
  public static FragmentVerifySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens in the step below.
    View root = inflater.inflate(R.layout.fragment_verify_success, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fills the fields from an existing tree; btn_success and btn_success_2 are separate IDs, so
   * both buttons must be present.
   */
  @NonNull
  public static FragmentVerifySuccessBinding bind(@NonNull View rootView) {
    // After a break this still holds the ID being searched, which the error path turns into a
    // name.
    int id;
    missingId: {
      // A view of another class under this ID makes the assignment throw ClassCastException rather
      // than yield null.
      id = R.id.btn_success;
      Button btnSuccess = ViewBindings.findChildViewById(rootView, id);
      if (btnSuccess == null) {
        break missingId;
      }

      id = R.id.btn_success_2;
      Button btnSuccess2 = ViewBindings.findChildViewById(rootView, id);
      if (btnSuccess2 == null) {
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

      id = R.id.txt_subtitle;
      TextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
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

      // The root must be a ConstraintLayout; a different type fails this cast even though every
      // child was found.
      return new FragmentVerifySuccessBinding((ConstraintLayout) rootView, btnSuccess, btnSuccess2,
          imgSuccess, toolbar, txtSubtitle, txtTitle, txtToolbar);
    }
    // Converts the ID to a readable name such as "com.dralenix.android.app.snap:id/btn_success_2".
    // Only the first absent view, in lookup order, is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps callers from ever seeing a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
