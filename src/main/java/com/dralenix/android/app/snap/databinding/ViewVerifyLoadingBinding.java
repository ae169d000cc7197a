/*
 * Gives typed access to the view_verify_loading layout: a LinearLayout root holding a button, an
 * image view and two text views. inflate builds the tree and hands its root to bind, which
 * resolves the four children by id in the order btn_error, img_verify_loading,
 * txt_message_loading, txt_title_loading. All four must be present for a holder to be returned;
 * the first one missing, in that order, is named in the thrown NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralenix.android.app.snap.R;

public final class ViewVerifyLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnError;

  @NonNull
  public final ImageView imgVerifyLoading;

  @NonNull
  public final TextView txtMessageLoading;

  @NonNull
  public final TextView txtTitleLoading;

  /**
   * The constructor is private, so instances come only from bind, called directly or through
   * inflate, and every field has passed its null check.
   */
  private ViewVerifyLoadingBinding(@NonNull LinearLayout rootView, @NonNull Button btnError,
      @NonNull ImageView imgVerifyLoading, @NonNull TextView txtMessageLoading,
      @NonNull TextView txtTitleLoading) {
    this.rootView = rootView;
    this.btnError = btnError;
    this.imgVerifyLoading = imgVerifyLoading;
    this.txtMessageLoading = txtMessageLoading;
    this.txtTitleLoading = txtTitleLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVerifyLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVerifyLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the returned view as the layout's own
    // LinearLayout root, which bind needs for its cast. Attaching, when requested, is a separate
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_verify_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVerifyLoadingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.btn_error;
      Button btnError = ViewBindings.findChildViewById(rootView, id);
      if (btnError == null) {
        break missingId;
      }

      id = R.id.img_verify_loading;
      ImageView imgVerifyLoading = ViewBindings.findChildViewById(rootView, id);
      if (imgVerifyLoading == null) {
        break missingId;
      }

      id = R.id.txt_message_loading;
      TextView txtMessageLoading = ViewBindings.findChildViewById(rootView, id);
      if (txtMessageLoading == null) {
        break missingId;
      }

      id = R.id.txt_title_loading;
      TextView txtTitleLoading = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleLoading == null) {
        break missingId;
      }

      return new ViewVerifyLoadingBinding((LinearLayout) rootView, btnError, imgVerifyLoading,
          txtMessageLoading, txtTitleLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
