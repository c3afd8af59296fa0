/*
 * Wraps the block-list screen layout: a floating add button, a RecyclerView, a no-data TextView
 * and an included toolbar. inflate builds the tree from R.layout.fragment_block_list and passes
 * the root to bind, which finds each child by ID in a fixed order and throws on the first missing
 * one. The toolbar is found as a plain View and wrapped in its own CustomToolbarBinding, so its
 * inner views are reached through toolbarLayout.
 */
package com.example.mycallblocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycallblocker.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentBlockListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton btnAddNumber;

  @NonNull
  public final RecyclerView rvBlockList;

  /**
   * A nested binding rather than a View, built in bind from the view with ID toolbarLayout.
   */
  @NonNull
  public final CustomToolbarBinding toolbarLayout;

  @NonNull
  public final TextView tvNoData;

  private FragmentBlockListBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton btnAddNumber, @NonNull RecyclerView rvBlockList,
      @NonNull CustomToolbarBinding toolbarLayout, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.btnAddNumber = btnAddNumber;
    this.rvBlockList = rvBlockList;
    this.toolbarLayout = toolbarLayout;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlockListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout params only. Attaching is done below and needs a non-null parent if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_block_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlockListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnAddNumber;
      FloatingActionButton btnAddNumber = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNumber == null) {
        break missingId;
      }

      id = R.id.rvBlockList;
      RecyclerView rvBlockList = ViewBindings.findChildViewById(rootView, id);
      if (rvBlockList == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // Typed as View because it is only handed to CustomToolbarBinding.bind. Any exception that
      // call throws passes straight out of this method.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      CustomToolbarBinding binding_toolbarLayout = CustomToolbarBinding.bind(toolbarLayout);

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      return new FragmentBlockListBinding((LinearLayout) rootView, btnAddNumber, rvBlockList,
          binding_toolbarLayout, tvNoData);
    }
    // id holds the failed lookup, for example R.id.tvNoData if everything before it was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
