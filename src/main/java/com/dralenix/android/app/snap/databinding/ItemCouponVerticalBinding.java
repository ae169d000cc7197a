/*
 * Binds the item_coupon_vertical layout, exposing an image and five TextViews for brand,
 * description, score, score prefix and value. Its fields match ItemCouponHorizontalBinding's by
 * name and ID, apart from the divider, which this layout does not have. bind looks the six
 * children up in order and throws with the first missing ID. Otherwise it casts the root to
 * ConstraintLayout and returns the binding, and both inflate overloads end in bind.
 */
package com.dralenix.android.app.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralenix.android.app.snap.R;

public final class ItemCouponVerticalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView brandCouponItem;

  @NonNull
  public final TextView descCouponItem;

  @NonNull
  public final ImageView imgCouponItem;

  @NonNull
  public final TextView scoreCouponItem;

  @NonNull
  public final TextView scorePrefixCouponItem;

  @NonNull
  public final TextView valueCouponItem;

  private ItemCouponVerticalBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView brandCouponItem, @NonNull TextView descCouponItem,
      @NonNull ImageView imgCouponItem, @NonNull TextView scoreCouponItem,
      @NonNull TextView scorePrefixCouponItem, @NonNull TextView valueCouponItem) {
    this.rootView = rootView;
    this.brandCouponItem = brandCouponItem;
    this.descCouponItem = descCouponItem;
    this.imgCouponItem = imgCouponItem;
    this.scoreCouponItem = scoreCouponItem;
    this.scorePrefixCouponItem = scorePrefixCouponItem;
    this.valueCouponItem = valueCouponItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout parameters from, and nothing is
    // attached, so the caller adds the returned root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only below, once; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.item_coupon_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponVerticalBinding bind(@NonNull View rootView) {
    // Remembers the ID of the first missing view so the error can name it.
    int id;
    // Each lookup either yields a view or records its ID and leaves the block. With the score and
    // value texts both absent, score_coupon_item is reported because it is checked first.
    missingId: {
      TextView brandCouponItem = ViewBindings.findChildViewById(rootView, R.id.brand_coupon_item);
      if (brandCouponItem == null) {
        id = R.id.brand_coupon_item;
        break missingId;
      }
      TextView descCouponItem = ViewBindings.findChildViewById(rootView, R.id.desc_coupon_item);
      if (descCouponItem == null) {
        id = R.id.desc_coupon_item;
        break missingId;
      }
      // The generic lookup is cast to ImageView on assignment, so a view with this ID of an
      // unrelated type fails here with ClassCastException rather than returning null.
      ImageView imgCouponItem = ViewBindings.findChildViewById(rootView, R.id.img_coupon_item);
      if (imgCouponItem == null) {
        id = R.id.img_coupon_item;
        break missingId;
      }
      TextView scoreCouponItem = ViewBindings.findChildViewById(rootView, R.id.score_coupon_item);
      if (scoreCouponItem == null) {
        id = R.id.score_coupon_item;
        break missingId;
      }
      TextView scorePrefixCouponItem = ViewBindings.findChildViewById(rootView, R.id.score_prefix_coupon_item);
      if (scorePrefixCouponItem == null) {
        id = R.id.score_prefix_coupon_item;
        break missingId;
      }
      TextView valueCouponItem = ViewBindings.findChildViewById(rootView, R.id.value_coupon_item);
      if (valueCouponItem == null) {
        id = R.id.value_coupon_item;
        break missingId;
      }
      return new ItemCouponVerticalBinding((ConstraintLayout) rootView, brandCouponItem,
          descCouponItem, imgCouponItem, scoreCouponItem, scorePrefixCouponItem, valueCouponItem);
    }
    // Builds the error text from the resource name of the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
