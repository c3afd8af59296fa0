/*
 * Wraps the call-log screen layout R.layout.fragment_call_log: a RecyclerView, a no-data TextView
 * and an included toolbar. inflate delegates to bind, which resolves the RecyclerView, then the
 * toolbar, then the TextView, and throws on the first one not found. The toolbar root is wrapped
 * in a CustomToolbarBinding.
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

public final class FragmentCallLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCallLogList;

  @NonNull
  public final CustomToolbarBinding toolbarLayout;

  @NonNull
  public final TextView tvNoData;

  /**
   * Private, so every instance comes from bind with all three references set.
   */
  private FragmentCallLogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvCallLogList, @NonNull CustomToolbarBinding toolbarLayout,
      @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.rvCallLogList = rvCallLogList;
    this.toolbarLayout = toolbarLayout;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes layout params. addView below attaches the root, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_call_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallLogBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.rvCallLogList;
      RecyclerView rvCallLogList = ViewBindings.findChildViewById(rootView, id);
      if (rvCallLogList == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Runs before tvNoData is looked up, so a failure inside this call surfaces instead of a
      // missing-tvNoData message.
      CustomToolbarBinding binding_toolbarLayout = CustomToolbarBinding.bind(toolbarLayout);

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a different root type throws ClassCastException.
      return new FragmentCallLogBinding((LinearLayout) rootView, rvCallLogList,
          binding_toolbarLayout, tvNoData);
    }
    // For example, a layout lacking rvCallLogList stops at the first lookup and names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
