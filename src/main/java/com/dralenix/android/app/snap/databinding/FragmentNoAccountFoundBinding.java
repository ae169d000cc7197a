/*
 * Keeps typed references to the views of the fragment_no_account_found layout: a LinearLayout root
 * holding a retry button, an indicator image, a toolbar and two text views. Both inflate overloads
 * build the view tree and pass it to bind. bind finds each required child by id and only then
 * calls the private constructor, so every instance has all fields set.
 */
package com.dralenix.android.app.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralenix.android.app.snap.R;

public final class FragmentNoAccountFoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnRetry;

  @NonNull
  public final ImageView imgIndicator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtToolbar;

  private FragmentNoAccountFoundBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnRetry, @NonNull ImageView imgIndicator,
      @NonNull Toolbar toolbar, @NonNull TextView txtTitle, @NonNull TextView txtToolbar) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.imgIndicator = imgIndicator;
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
  public static FragmentNoAccountFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoAccountFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build fitting layout parameters, but attachToRoot stays false:
    // with true, inflate would return the parent instead of the new root, and bind would search
    // the wrong view. Attaching is done by addView below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_no_account_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoAccountFoundBinding bind(@NonNull View rootView) {
    // The first missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_retry;
      AppCompatButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.img_indicator;
      ImageView imgIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imgIndicator == null) {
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

      // The view given to bind must be a LinearLayout; any other root type throws
      // ClassCastException here even when all five children are found.
      return new FragmentNoAccountFoundBinding((LinearLayout) rootView, btnRetry, imgIndicator,
          toolbar, txtTitle, txtToolbar);
    }
    // Example: if btn_retry and img_indicator are found but toolbar is not, id still holds the
    // toolbar id, so the message names that resource and neither text view is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
