/*
 * Gives typed references to the FAQ layout: the question list and the shared toolbar. inflate
 * never attaches during inflation; it optionally adds the root to the parent and then calls bind.
 * bind finds the list first and the toolbar second. It wraps the toolbar root in a
 * CustomToolbarBinding, so that layout's children are required as well. A missing view stops the
 * lookup and is reported by resource name in a NullPointerException.
 */
package com.example.mycallblocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycallblocker.R;

/**
 * Binds R.layout.activity_faqactivity: the list of questions and the toolbar.
 */
public final class ActivityFaqactivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvFAQList;

  @NonNull
  public final CustomToolbarBinding toolbarLayout;

  private ActivityFaqactivityBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvFAQList, @NonNull CustomToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.rvFAQList = rvFAQList;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaqactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaqactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so attaching happens only once, in the
    // addView call below. That call needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_faqactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaqactivityBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the constructor call, so the method either returns a fully
    // populated binding or throws; it never returns one with missing views.
    missingId: {
      id = R.id.rvFAQList;
      RecyclerView rvFAQList = ViewBindings.findChildViewById(rootView, id);
      if (rvFAQList == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException if the toolbar layout lacks any of its
      // required children.
      CustomToolbarBinding binding_toolbarLayout = CustomToolbarBinding.bind(toolbarLayout);

      // The root is cast to LinearLayout, so the layout's top element must stay a LinearLayout.
      return new ActivityFaqactivityBinding((LinearLayout) rootView, rvFAQList, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
