/*
 * Gives typed access to the nine views of the item_retailer_search layout under a ConstraintLayout
 * root: a plain View, an ImageView and seven TextViews. inflate builds the tree and forwards it to
 * bind, which can also wrap a tree inflated elsewhere. bind resolves each view by id in a fixed
 * order and throws on the first one absent, so every field of a returned binding is non-null.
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

public final class ItemRetailerSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View circleRetailerCountBackground;

  @NonNull
  public final ImageView ivDownIcon;

  @NonNull
  public final TextView tvDot;

  @NonNull
  public final TextView tvDot2;

  @NonNull
  public final TextView tvRetailerAddress;

  @NonNull
  public final TextView tvRetailerCount;

  @NonNull
  public final TextView tvRetailerHours;

  @NonNull
  public final TextView tvRetailerName;

  @NonNull
  public final TextView tvRetailerStoreType;

  /**
   * Private, so bind is the only caller, and it passes views it has already checked.
   */
  private ItemRetailerSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull View circleRetailerCountBackground, @NonNull ImageView ivDownIcon,
      @NonNull TextView tvDot, @NonNull TextView tvDot2, @NonNull TextView tvRetailerAddress,
      @NonNull TextView tvRetailerCount, @NonNull TextView tvRetailerHours,
      @NonNull TextView tvRetailerName, @NonNull TextView tvRetailerStoreType) {
    this.rootView = rootView;
    this.circleRetailerCountBackground = circleRetailerCountBackground;
    this.ivDownIcon = ivDownIcon;
    this.tvDot = tvDot;
    this.tvDot2 = tvDot2;
    this.tvRetailerAddress = tvRetailerAddress;
    this.tvRetailerCount = tvRetailerCount;
    this.tvRetailerHours = tvRetailerHours;
    this.tvRetailerName = tvRetailerName;
    this.tvRetailerStoreType = tvRetailerStoreType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRetailerSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes are not converted into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRetailerSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout's own root, which bind requires.
    // Attaching is done afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_retailer_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRetailerSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves it on the missing view. For
      // example, if tv_dot is found but tv_dot_2 is not, id ends as R.id.tv_dot_2, the message
      // names that entry, and the five later views are never looked up.
      id = R.id.circle_retailer_count_background;
      View circleRetailerCountBackground = ViewBindings.findChildViewById(rootView, id);
      if (circleRetailerCountBackground == null) {
        break missingId;
      }

      id = R.id.iv_down_icon;
      // The lookup result is cast to the declared type on assignment, so a view of another type
      // under this id fails with ClassCastException.
      ImageView ivDownIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDownIcon == null) {
        break missingId;
      }

      id = R.id.tv_dot;
      TextView tvDot = ViewBindings.findChildViewById(rootView, id);
      if (tvDot == null) {
        break missingId;
      }

      id = R.id.tv_dot_2;
      TextView tvDot2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDot2 == null) {
        break missingId;
      }

      id = R.id.tv_retailer_address;
      TextView tvRetailerAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvRetailerAddress == null) {
        break missingId;
      }

      id = R.id.tv_retailer_count;
      TextView tvRetailerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRetailerCount == null) {
        break missingId;
      }

      id = R.id.tv_retailer_hours;
      TextView tvRetailerHours = ViewBindings.findChildViewById(rootView, id);
      if (tvRetailerHours == null) {
        break missingId;
      }

      id = R.id.tv_retailer_name;
      TextView tvRetailerName = ViewBindings.findChildViewById(rootView, id);
      if (tvRetailerName == null) {
        break missingId;
      }

      id = R.id.tv_retailer_store_type;
      TextView tvRetailerStoreType = ViewBindings.findChildViewById(rootView, id);
      if (tvRetailerStoreType == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout.
      return new ItemRetailerSearchBinding((ConstraintLayout) rootView, circleRetailerCountBackground,
          ivDownIcon, tvDot, tvDot2, tvRetailerAddress, tvRetailerCount, tvRetailerHours,
          tvRetailerName, tvRetailerStoreType);
    }
    // getResourceName gives the id's package:type/entry name, making the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
