/*
 * Binds the item_coupon_horizontal layout: brand, description, score, score prefix and value
 * texts, a coupon image and a divider. The single-argument inflate defaults to no parent and no
 * attaching, while the three-argument form inflates and optionally attaches; both pass the view to
 * bind. bind searches the seven children in a fixed order and stops at the first one missing. Only
 * on full success does it cast the root to ConstraintLayout and build the binding. It shares its
 * IDs, such as brand_coupon_item, with ItemCouponVerticalBinding, which lacks only the divider.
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

public final class ItemCouponHorizontalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView brandCouponItem;

  @NonNull
  public final TextView descCouponItem;

  @NonNull
  public final View dividerCouponItem;

  @NonNull
  public final ImageView imgCouponItem;

  @NonNull
  public final TextView scoreCouponItem;

  @NonNull
  public final TextView scorePrefixCouponItem;

  @NonNull
  public final TextView valueCouponItem;

  private ItemCouponHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView brandCouponItem, @NonNull TextView descCouponItem,
      @NonNull View dividerCouponItem, @NonNull ImageView imgCouponItem,
      @NonNull TextView scoreCouponItem, @NonNull TextView scorePrefixCouponItem,
      @NonNull TextView valueCouponItem) {
    this.rootView = rootView;
    this.brandCouponItem = brandCouponItem;
    this.descCouponItem = descCouponItem;
    this.dividerCouponItem = dividerCouponItem;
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
  public static ItemCouponHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the flag below so it happens only once; passing attachToParent true
    // with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_coupon_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponHorizontalBinding bind(@NonNull View rootView) {
    // Remembers the ID of the first missing view so the error can name it.
    int id;
    // Lookups run in field order, so for a layout lacking both the image and the value text the
    // message names img_coupon_item, since it is checked first.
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
      // A plain View is enough here, so the divider's concrete type does not matter.
      View dividerCouponItem = ViewBindings.findChildViewById(rootView, R.id.divider_coupon_item);
      if (dividerCouponItem == null) {
        id = R.id.divider_coupon_item;
        break missingId;
      }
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
      // Reached only when all seven lookups returned non-null views; the root cast here throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ItemCouponHorizontalBinding((ConstraintLayout) rootView, brandCouponItem,
          descCouponItem, dividerCouponItem, imgCouponItem, scoreCouponItem, scorePrefixCouponItem,
          valueCouponItem);
    }
    // getResourceName expands the saved integer ID into its readable resource name for the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
