/*
 * Gives typed, non-null references to the views of the add-number layout. Both inflate overloads
 * inflate the layout unattached, optionally add it to the parent, and pass the root to bind. bind
 * looks up each required child by id in a fixed order and wraps the included toolbar in its own
 * CustomToolbarBinding. The first id that is not found ends the lookup, and its resource name is
 * put into a NullPointerException. So a layout edit that removes or renames one of these ids fails
 * as soon as the screen binds, not later when the view is used.
 */
package com.example.mycallblocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycallblocker.R;

/**
 * Binds R.layout.activity_add_number: one row for each kind of block entry, and the toolbar.
 */
public final class ActivityAddNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContains;

  @NonNull
  public final LinearLayout llEndWith;

  @NonNull
  public final LinearLayout llExactNumber;

  @NonNull
  public final LinearLayout llStartWith;

  @NonNull
  public final CustomToolbarBinding toolbarLayout;

  private ActivityAddNumberBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContains, @NonNull LinearLayout llEndWith, @NonNull LinearLayout llExactNumber, @NonNull LinearLayout llStartWith, @NonNull CustomToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.llContains = llContains;
    this.llEndWith = llEndWith;
    this.llExactNumber = llExactNumber;
    this.llStartWith = llStartWith;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToParent false and added by hand just below. When
    // attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddNumberBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id that was searched
    // for, and the two lines after the block turn that id into the error message.
    missingId: {
      id = R.id.llContains;
      LinearLayout llContains = ViewBindings.findChildViewById(rootView, id);
      if (llContains == null) {
        break missingId;
      }

      id = R.id.llEndWith;
      LinearLayout llEndWith = ViewBindings.findChildViewById(rootView, id);
      if (llEndWith == null) {
        break missingId;
      }

      id = R.id.llExactNumber;
      LinearLayout llExactNumber = ViewBindings.findChildViewById(rootView, id);
      if (llExactNumber == null) {
        break missingId;
      }

      id = R.id.llStartWith;
      LinearLayout llStartWith = ViewBindings.findChildViewById(rootView, id);
      if (llStartWith == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The included view is bound as a whole CustomToolbarBinding. Its own children (back icon,
      // toolbar, title) must also be present, or that nested bind throws with the missing child's
      // id.
      CustomToolbarBinding binding_toolbarLayout = CustomToolbarBinding.bind(toolbarLayout);

      // The cast assumes the layout's root element is a LinearLayout. Any other root type throws
      // ClassCastException here, after all children were found.
      return new ActivityAddNumberBinding((LinearLayout) rootView, llContains, llEndWith, llExactNumber, llStartWith, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
