/*
 * Ties the nine views of the fragment_view_card_info layout to typed fields under a
 * ConstraintLayout root. The inflate methods create the tree and call bind, which finds each child
 * by ID in a fixed order, returns a full binding, or throws naming the first ID not found.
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

public final class FragmentViewCardInfoBinding implements ViewBinding {
  /**
   * The root that getRoot returns and that every lookup in bind searches beneath.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSuccess;

  @NonNull
  public final ImageView imgSuccess;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtDisaster;

  @NonNull
  public final TextView txtNameCardInfo;

  @NonNull
  public final TextView txtNumberCardInfo;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtToolbar;

  /**
   * Called only by bind, once every child view has been found.
   */
  private FragmentViewCardInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSuccess, @NonNull ImageView imgSuccess, @NonNull Toolbar toolbar,
      @NonNull TextView txtDisaster, @NonNull TextView txtNameCardInfo,
      @NonNull TextView txtNumberCardInfo, @NonNull TextView txtSubtitle,
      @NonNull TextView txtTitle, @NonNull TextView txtToolbar) {
    this.rootView = rootView;
    this.btnSuccess = btnSuccess;
    this.imgSuccess = imgSuccess;
    this.toolbar = toolbar;
    this.txtDisaster = txtDisaster;
    this.txtNameCardInfo = txtNameCardInfo;
    this.txtNumberCardInfo = txtNumberCardInfo;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
    this.txtToolbar = txtToolbar;
  }

  /**
   * Returns the ConstraintLayout root without a cast for the caller.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no container to give the root layout params.
   */
  @NonNull
  public static FragmentViewCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the root is attached, if asked, by the addView below.
    View root = inflater.inflate(R.layout.fragment_view_card_info, parent, false);
    // attachToParent true needs a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding from an existing tree, so every field names a view inside that tree.
   */
  @NonNull
  public static FragmentViewCardInfoBinding bind(@NonNull View rootView) {
    // After any break, this holds the ID that the failed lookup searched for.
    int id;
    // Any failed lookup breaks out of this block to the error path, so the constructor runs only
    // when all nine were found.
    missingId: {
      // btn_success and img_success are the same app-wide IDs the success layout uses, but the
      // search is limited to this rootView.
      id = R.id.btn_success;
      Button btnSuccess = ViewBindings.findChildViewById(rootView, id);
      if (btnSuccess == null) {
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

      id = R.id.txt_disaster;
      TextView txtDisaster = ViewBindings.findChildViewById(rootView, id);
      if (txtDisaster == null) {
        break missingId;
      }

      id = R.id.txt_name_card_info;
      TextView txtNameCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtNameCardInfo == null) {
        break missingId;
      }

      id = R.id.txt_number_card_info;
      TextView txtNumberCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtNumberCardInfo == null) {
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

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new FragmentViewCardInfoBinding((ConstraintLayout) rootView, btnSuccess, imgSuccess,
          toolbar, txtDisaster, txtNameCardInfo, txtNumberCardInfo, txtSubtitle, txtTitle,
          txtToolbar);
    }
    // Gives the message a readable name such as "com.dralenix.android.app.snap:id/txt_disaster".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps a partly found tree from ever becoming a binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
