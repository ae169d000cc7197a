/*
 * Binds the nine required child views of the fragment_support_issue_type layout to typed public
 * fields. Its shape matches FragmentStatementHistoryMethodBinding, with box, cv_box and two
 * DeactivationReasonView entries, here support_feedback and support_technical, but without a
 * loading view. The inflate overloads build the tree and hand its root to bind, which looks up
 * each id in order and constructs the object only when all are found. The first missing id ends
 * binding with a NullPointerException naming that resource.
 */
package com.dralenix.android.app.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralenix.android.app.snap.R;
import com.dralenix.android.app.snap.ui.settings.deactivate.DeactivationReasonView;

public final class FragmentSupportIssueTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout box;

  @NonNull
  public final AppCompatButton btnSupportType;

  @NonNull
  public final CardView cvBox;

  /**
   * Found under R.id.support_feedback; supportTechnical below shares the type but is looked up
   * under a different id, so the two fields hold separate views.
   */
  @NonNull
  public final DeactivationReasonView supportFeedback;

  @NonNull
  public final DeactivationReasonView supportTechnical;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtToolbar;

  /**
   * Private, so instances come only from bind, after all nine views have been found.
   */
  private FragmentSupportIssueTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout box, @NonNull AppCompatButton btnSupportType,
      @NonNull CardView cvBox, @NonNull DeactivationReasonView supportFeedback,
      @NonNull DeactivationReasonView supportTechnical, @NonNull Toolbar toolbar,
      @NonNull TextView txtCancel, @NonNull TextView txtTitle, @NonNull TextView txtToolbar) {
    this.rootView = rootView;
    this.box = box;
    this.btnSupportType = btnSupportType;
    this.cvBox = cvBox;
    this.supportFeedback = supportFeedback;
    this.supportTechnical = supportTechnical;
    this.toolbar = toolbar;
    this.txtCancel = txtCancel;
    this.txtTitle = txtTitle;
    this.txtToolbar = txtToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view bind received, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentSupportIssueTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportIssueTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that inflate returns the layout root; a given parent is used only to
    // produce layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_support_issue_type, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then requires a non-null parent because it is
      // dereferenced.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportIssueTypeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Leaving this block by break means a lookup failed; success leaves only through the return at
    // its end.
    missingId: {
      // id is updated before every lookup, so after a break it names the view that was absent; if
      // support_technical is missing, the message names it and toolbar onward are never searched.
      id = R.id.box;
      LinearLayout box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      id = R.id.btn_support_type;
      AppCompatButton btnSupportType = ViewBindings.findChildViewById(rootView, id);
      if (btnSupportType == null) {
        break missingId;
      }

      id = R.id.cv_box;
      CardView cvBox = ViewBindings.findChildViewById(rootView, id);
      if (cvBox == null) {
        break missingId;
      }

      id = R.id.support_feedback;
      // Null here means no view with this id exists below rootView; a view of a different class
      // with this id raises a ClassCastException at this assignment instead.
      DeactivationReasonView supportFeedback = ViewBindings.findChildViewById(rootView, id);
      if (supportFeedback == null) {
        break missingId;
      }

      id = R.id.support_technical;
      DeactivationReasonView supportTechnical = ViewBindings.findChildViewById(rootView, id);
      if (supportTechnical == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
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

      // Reached only when all nine lookups succeeded; the cast fails with a ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentSupportIssueTypeBinding((ConstraintLayout) rootView, box, btnSupportType,
          cvBox, supportFeedback, supportTechnical, toolbar, txtCancel, txtTitle, txtToolbar);
    }
    // getResourceName maps the int id to its full resource name for the message, and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Uncaught here, so it propagates through bind and through either inflate overload that called
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
