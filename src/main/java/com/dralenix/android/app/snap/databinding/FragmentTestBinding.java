/*
 * Inflates or wraps the fragment_test layout and holds typed references to its toolbar, title
 * text, web view and nested loading block. Both inflate overloads only build the view tree and
 * hand its root to bind. bind looks up each required child by id and builds the holder only after
 * all of them are found; a missing child aborts with an exception that names its id.
 */
package com.dralenix.android.app.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralenix.android.app.snap.R;

public final class FragmentTestBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot typed as RelativeLayout, the same type bind casts the
   * root to.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding for the included loading block rather than a raw view, so that block's
   * own children are reached through it.
   */
  @NonNull
  public final ViewAccountLoadingBinding loadingRegister;

  @NonNull
  public final WebView testWeb;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtToolbarTitle;

  private FragmentTestBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewAccountLoadingBinding loadingRegister, @NonNull WebView testWeb,
      @NonNull Toolbar toolbar, @NonNull TextView txtToolbarTitle) {
    this.rootView = rootView;
    this.loadingRegister = loadingRegister;
    this.testWeb = testWeb;
    this.toolbar = toolbar;
    this.txtToolbarTitle = txtToolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so the inflater never attaches the root itself, while the
    // parent still lets it build layout params. If attachToParent is true, the parent must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestBinding bind(@NonNull View rootView) {
    int id;
    // The id is assigned before each lookup, so after a break it still holds the id that failed.
    // Lookups run in field order, and only the first missing view is reported.
    missingId: {
      id = R.id.loading_register;
      View loadingRegister = ViewBindings.findChildViewById(rootView, id);
      if (loadingRegister == null) {
        break missingId;
      }
      // Wrapped in its own binding at once, before test_web is looked up.
      ViewAccountLoadingBinding binding_loadingRegister = ViewAccountLoadingBinding.bind(loadingRegister);

      id = R.id.test_web;
      WebView testWeb = ViewBindings.findChildViewById(rootView, id);
      if (testWeb == null) {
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

      // The cast runs only after every lookup has succeeded; a root that is not a RelativeLayout
      // fails here with ClassCastException.
      return new FragmentTestBinding((RelativeLayout) rootView, binding_loadingRegister, testWeb,
          toolbar, txtToolbarTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing web view
    // gives a message ending in id/test_web.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
