/*
 * Holds typed references to the views of the item_benefit_card layout: an inner ConstraintLayout
 * and six TextViews for amounts, headers and the next benefit date. bind looks each child up in
 * declaration order and throws with the first missing ID. The two inflate overloads inflate the
 * layout and pass the result to bind. The root is a CardView, and cvBalanceHeader is not looked up
 * among the children but set to that same root, so it and getRoot refer to one object.
 */
package com.dralenix.android.app.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralenix.android.app.snap.R;

public final class ItemBenefitCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * Holds the root card itself, assigned in bind from a cast of rootView rather than found by ID.
   */
  @NonNull
  public final CardView cvBalanceHeader;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountHeader;

  @NonNull
  public final TextView tvAvailableAmount;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvNextBenefitDate;

  @NonNull
  public final TextView tvNextBenefitHeader;

  private ItemBenefitCardBinding(@NonNull CardView rootView, @NonNull ConstraintLayout clMain,
      @NonNull CardView cvBalanceHeader, @NonNull TextView tvAmount,
      @NonNull TextView tvAmountHeader, @NonNull TextView tvAvailableAmount,
      @NonNull TextView tvHeader, @NonNull TextView tvNextBenefitDate,
      @NonNull TextView tvNextBenefitHeader) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.cvBalanceHeader = cvBalanceHeader;
    this.tvAmount = tvAmount;
    this.tvAmountHeader = tvAmountHeader;
    this.tvAvailableAmount = tvAvailableAmount;
    this.tvHeader = tvHeader;
    this.tvNextBenefitDate = tvNextBenefitDate;
    this.tvNextBenefitHeader = tvNextBenefitHeader;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBenefitCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBenefitCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; attaching happens once below when attachToParent
    // is true, and then parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_benefit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBenefitCardBinding bind(@NonNull View rootView) {
    // Remembers the ID of the first missing view so the error can name it.
    int id;
    missingId: {
      // cl_main is checked first, so a layout missing it and every text view reports cl_main.
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, R.id.cl_main);
      if (clMain == null) {
        id = R.id.cl_main;
        break missingId;
      }
      // There is no lookup and no null check here: the root, cast to CardView, fills this field. A
      // root that is not a CardView throws ClassCastException at this point, before any text view
      // is searched.
      CardView cvBalanceHeader = (CardView) rootView;

      TextView tvAmount = ViewBindings.findChildViewById(rootView, R.id.tv_amount);
      if (tvAmount == null) {
        id = R.id.tv_amount;
        break missingId;
      }
      TextView tvAmountHeader = ViewBindings.findChildViewById(rootView, R.id.tv_amount_header);
      if (tvAmountHeader == null) {
        id = R.id.tv_amount_header;
        break missingId;
      }
      TextView tvAvailableAmount = ViewBindings.findChildViewById(rootView, R.id.tv_available_amount);
      if (tvAvailableAmount == null) {
        id = R.id.tv_available_amount;
        break missingId;
      }
      TextView tvHeader = ViewBindings.findChildViewById(rootView, R.id.tv_header);
      if (tvHeader == null) {
        id = R.id.tv_header;
        break missingId;
      }
      TextView tvNextBenefitDate = ViewBindings.findChildViewById(rootView, R.id.tv_next_benefit_date);
      if (tvNextBenefitDate == null) {
        id = R.id.tv_next_benefit_date;
        break missingId;
      }
      TextView tvNextBenefitHeader = ViewBindings.findChildViewById(rootView, R.id.tv_next_benefit_header);
      if (tvNextBenefitHeader == null) {
        id = R.id.tv_next_benefit_header;
        break missingId;
      }
      return new ItemBenefitCardBinding((CardView) rootView, clMain, cvBalanceHeader, tvAmount,
          tvAmountHeader, tvAvailableAmount, tvHeader, tvNextBenefitDate, tvNextBenefitHeader);
    }
    // The stored ID becomes its full resource name for the message; an ID the resources do not
    // know would make getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
