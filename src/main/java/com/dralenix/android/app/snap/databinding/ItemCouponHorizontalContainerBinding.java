/*
 * Binds the item_coupon_horizontal_container layout, which holds a RecyclerView and two TextViews.
 * bind fetches the recycler first, then the best-offers and other-offers texts, and throws a
 * NullPointerException naming the first missing ID. The inflate overloads create the layout,
 * optionally attach it, and pass it to bind. A binding is returned only with all three views
 * present and the root cast to ConstraintLayout.
 */
package com.dralenix.android.app.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralenix.android.app.snap.R;

public final class ItemCouponHorizontalContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerHoriztonalCoupons;

  @NonNull
  public final TextView txtBestOffers;

  @NonNull
  public final TextView txtOtherOffers;

  private ItemCouponHorizontalContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerHoriztonalCoupons, @NonNull TextView txtBestOffers,
      @NonNull TextView txtOtherOffers) {
    this.rootView = rootView;
    this.recyclerHoriztonalCoupons = recyclerHoriztonalCoupons;
    this.txtBestOffers = txtBestOffers;
    this.txtOtherOffers = txtOtherOffers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponHorizontalContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponHorizontalContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach the view, so parent only supplies layout parameters.
    // Attaching happens once below, and attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_coupon_horizontal_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponHorizontalContainerBinding bind(@NonNull View rootView) {
    // Remembers the ID of the first missing view so the error can name it.
    int id;
    missingId: {
      // The recycler is checked first, so a layout missing all three children reports
      // recycler_horiztonal_coupons.
      RecyclerView recyclerHoriztonalCoupons = ViewBindings.findChildViewById(rootView, R.id.recycler_horiztonal_coupons);
      if (recyclerHoriztonalCoupons == null) {
        id = R.id.recycler_horiztonal_coupons;
        break missingId;
      }
      TextView txtBestOffers = ViewBindings.findChildViewById(rootView, R.id.txt_best_offers);
      if (txtBestOffers == null) {
        id = R.id.txt_best_offers;
        break missingId;
      }
      TextView txtOtherOffers = ViewBindings.findChildViewById(rootView, R.id.txt_other_offers);
      if (txtOtherOffers == null) {
        id = R.id.txt_other_offers;
        break missingId;
      }
      // The root cast happens only after the three lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ItemCouponHorizontalContainerBinding((ConstraintLayout) rootView,
          recyclerHoriztonalCoupons, txtBestOffers, txtOtherOffers);
    }
    // Converts the saved ID to its resource name so the NullPointerException message says which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
