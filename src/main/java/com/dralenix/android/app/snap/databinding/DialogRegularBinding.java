/*
 * Binds the regular dialog layout, exposing its title and message TextViews and two
 * AppCompatTextView entries named for positive and negative, under a ConstraintLayout root.
 * inflate creates the view tree detached, attaches it when asked, and passes it to bind. bind
 * resolves the four children in order and builds the binding only when all are present. Otherwise
 * it throws with the name of the first missing id.
 */
package com.dralenix.android.app.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralenix.android.app.snap.R;

public final class DialogRegularBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtMessageDialog;

  @NonNull
  public final AppCompatTextView txtNegDialog;

  @NonNull
  public final AppCompatTextView txtPosDialog;

  @NonNull
  public final TextView txtTitleDialog;

  private DialogRegularBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtMessageDialog, @NonNull AppCompatTextView txtNegDialog,
      @NonNull AppCompatTextView txtPosDialog, @NonNull TextView txtTitleDialog) {
    this.rootView = rootView;
    this.txtMessageDialog = txtMessageDialog;
    this.txtNegDialog = txtNegDialog;
    this.txtPosDialog = txtPosDialog;
    this.txtTitleDialog = txtTitleDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRegularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRegularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView keeps the returned root the
    // layout's own root rather than the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_regular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRegularBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its resource name.
    int id;
    // Lookups run in the order message, negative, positive, title, and the first null ends the
    // chain. So if both txt_neg_dialog and txt_title_dialog are absent, only txt_neg_dialog is
    // reported.
    missingId: {
      id = R.id.txt_message_dialog;
      TextView txtMessageDialog = ViewBindings.findChildViewById(rootView, id);
      if (txtMessageDialog == null) {
        break missingId;
      }

      id = R.id.txt_neg_dialog;
      AppCompatTextView txtNegDialog = ViewBindings.findChildViewById(rootView, id);
      if (txtNegDialog == null) {
        break missingId;
      }

      id = R.id.txt_pos_dialog;
      AppCompatTextView txtPosDialog = ViewBindings.findChildViewById(rootView, id);
      if (txtPosDialog == null) {
        break missingId;
      }

      id = R.id.txt_title_dialog;
      TextView txtTitleDialog = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleDialog == null) {
        break missingId;
      }

      // The root is cast only after all four lookups pass, so a root that is not a
      // ConstraintLayout but has all four children fails here with ClassCastException.
      return new DialogRegularBinding((ConstraintLayout) rootView, txtMessageDialog, txtNegDialog,
          txtPosDialog, txtTitleDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
