/*
 * Inflates or wraps the main activity layout and keeps typed references to its ConstraintLayout
 * root and five child views, so callers avoid repeated id lookups. Both inflate overloads end in
 * bind, which checks the required children in a fixed order and stops at the first one absent,
 * throwing with that view's resource name. An instance is built only after every lookup has
 * succeeded, so each public field is non-null for the life of the binding.
 */
package com.dralenix.android.app.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dralenix.android.app.snap.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root view, because bind passes the cast root both as rootView and as
   * container.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CardView cvNavigationFooter;

  @NonNull
  public final LinearLayout layoutMainAccount;

  @NonNull
  public final LinearLayout layoutMainBalance;

  @NonNull
  public final ConstraintLayout navigationFooter;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull CardView cvNavigationFooter,
      @NonNull LinearLayout layoutMainAccount, @NonNull LinearLayout layoutMainBalance,
      @NonNull ConstraintLayout navigationFooter, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.container = container;
    this.cvNavigationFooter = cvNavigationFooter;
    this.layoutMainAccount = layoutMainAccount;
    this.layoutMainBalance = layoutMainBalance;
    this.navigationFooter = navigationFooter;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply layout params without the inflater attaching the
    // view, and the attach step below is done separately. When attachToParent is true, the parent
    // must be non-null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its resource name.
    ConstraintLayout container = (ConstraintLayout) rootView;

    // The cast to ConstraintLayout above runs before any lookup, so a root of another type fails
    // with ClassCastException instead of the missing-view message. The id variable keeps the last
    // id tried, and that is the id reported.
    int id;
    missingId: {
      id = R.id.cv_navigation_footer;
      CardView cvNavigationFooter = ViewBindings.findChildViewById(rootView, id);
      if (cvNavigationFooter == null) {
        break missingId;
      }

      id = R.id.layout_main_account;
      LinearLayout layoutMainAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainAccount == null) {
        break missingId;
      }

      id = R.id.layout_main_balance;
      LinearLayout layoutMainBalance = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainBalance == null) {
        break missingId;
      }

      id = R.id.navigation_footer;
      ConstraintLayout navigationFooter = ViewBindings.findChildViewById(rootView, id);
      if (navigationFooter == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, container, cvNavigationFooter,
          layoutMainAccount, layoutMainBalance, navigationFooter, viewPager);
    }
    // Example: if cv_navigation_footer is found but layout_main_account is not, id still holds
    // R.id.layout_main_account here. The message then ends in that full resource name, and the
    // views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
