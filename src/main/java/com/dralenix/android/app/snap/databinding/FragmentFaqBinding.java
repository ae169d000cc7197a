/*
 * Gives the faq screen typed handles to its progress bar, question list and toolbar. inflate
 * builds the layout and passes its root to bind, or a caller passes an existing root to bind
 * directly. bind looks each child up by id, throws if one is absent, and only then calls the
 * private constructor, so a caller never receives a partly filled binding.
 */
package com.dralenix.android.app.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralenix.android.app.snap.R;

/**
 * Holds the progress bar, question list and toolbar of the faq layout. Fields never change after
 * construction.
 */
public final class FragmentFaqBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressFaq;

  @NonNull
  public final RecyclerView recyclerFaq;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private: every instance comes from bind after all three children were found, so the non-null
   * annotations hold.
   */
  private FragmentFaqBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressFaq,
      @NonNull RecyclerView recyclerFaq, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.progressFaq = progressFaq;
    this.recyclerFaq = recyclerFaq;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater builds no LayoutParams from the root's layout attributes,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_faq, parent, false);
    if (attachToParent) {
      // Adding the view here keeps root as the layout's own ConstraintLayout, which bind casts;
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaqBinding bind(@NonNull View rootView) {
    // The first missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.progress_faq;
      ProgressBar progressFaq = ViewBindings.findChildViewById(rootView, id);
      if (progressFaq == null) {
        break missingId;
      }

      id = R.id.recycler_faq;
      RecyclerView recyclerFaq = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFaq == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast runs only once all three children exist; a root of another type would throw
      // ClassCastException here.
      return new FragmentFaqBinding((ConstraintLayout) rootView, progressFaq, recyclerFaq,
          toolbar);
    }
    // Lookup order is alphabetical by id name, so if both the list and the toolbar are absent the
    // message names recycler_faq.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
