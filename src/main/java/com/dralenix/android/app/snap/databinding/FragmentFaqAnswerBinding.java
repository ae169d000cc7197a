/*
 * Wraps an inflated fragment_faq_answer layout with a RelativeLayout root and exposes its toolbar
 * and three text views as final fields. inflate produces the root and passes it to bind. bind
 * requires all four ids and throws, naming the first missing one, if any lookup returns null.
 */
package com.dralenix.android.app.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralenix.android.app.snap.R;

public final class FragmentFaqAnswerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtFaqAnswer;

  @NonNull
  public final TextView txtFaqQuestion;

  @NonNull
  public final TextView txtToolbarTitle;

  private FragmentFaqAnswerBinding(@NonNull RelativeLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView txtFaqAnswer, @NonNull TextView txtFaqQuestion,
      @NonNull TextView txtToolbarTitle) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.txtFaqAnswer = txtFaqAnswer;
    this.txtFaqQuestion = txtFaqQuestion;
    this.txtToolbarTitle = txtToolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaqAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaqAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent here; whether the root joins parent depends on
    // attachToParent below.
    View root = inflater.inflate(R.layout.fragment_faq_answer, parent, false);
    // When this is true, parent must be non-null or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaqAnswerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // The ids are checked in the order toolbar, txt_faq_answer, txt_faq_question,
    // txt_toolbar_title; note that txt_toolbar_title is a different id from the txt_toolbar used
    // by the other layouts.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_faq_answer;
      TextView txtFaqAnswer = ViewBindings.findChildViewById(rootView, id);
      if (txtFaqAnswer == null) {
        break missingId;
      }

      id = R.id.txt_faq_question;
      TextView txtFaqQuestion = ViewBindings.findChildViewById(rootView, id);
      if (txtFaqQuestion == null) {
        break missingId;
      }

      id = R.id.txt_toolbar_title;
      TextView txtToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtToolbarTitle == null) {
        break missingId;
      }

      // Reached only when all four views exist; the root must be a RelativeLayout or the cast
      // throws ClassCastException.
      return new FragmentFaqAnswerBinding((RelativeLayout) rootView, toolbar, txtFaqAnswer,
          txtFaqQuestion, txtToolbarTitle);
    }
    // The name resolved from the failed id becomes the suffix of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
