/*
 * Gives typed references to the call-log picker layout: the save button, the list of call-log
 * rows, and the shared toolbar. inflate inflates without attaching, adds the root to the parent
 * only when asked, and then calls bind. bind finds the save button, then the list, then the
 * toolbar, stopping at the first id that is missing. That id's resource name is put into a
 * NullPointerException. The toolbar is bound through CustomToolbarBinding, so its inner views are
 * validated in the same call.
 */
package com.example.mycallblocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycallblocker.R;

/**
 * Binds R.layout.activity_phone_call_log_activiity: the phone's call log and the save button.
 */
public final class ActivityPhoneCallLogActiviityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSaveNumber;

  @NonNull
  public final RecyclerView rvPhoneLogList;

  @NonNull
  public final CustomToolbarBinding toolbarLayout;

  private ActivityPhoneCallLogActiviityBinding(@NonNull LinearLayout rootView, @NonNull Button btnSaveNumber, @NonNull RecyclerView rvPhoneLogList, @NonNull CustomToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.btnSaveNumber = btnSaveNumber;
    this.rvPhoneLogList = rvPhoneLogList;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneCallLogActiviityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneCallLogActiviityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation. A true value with a null parent throws a
    // NullPointerException from addView.
    View root = inflater.inflate(R.layout.activity_phone_call_log_activiity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneCallLogActiviityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break reports the id that failed rather than the last
    // one that was found.
    missingId: {
      id = R.id.btnSaveNumber;
      Button btnSaveNumber = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveNumber == null) {
        break missingId;
      }

      id = R.id.rvPhoneLogList;
      RecyclerView rvPhoneLogList = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoneLogList == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // A toolbar layout that lacks the back icon, toolbar or title throws from this nested bind,
      // before the constructor runs.
      CustomToolbarBinding binding_toolbarLayout = CustomToolbarBinding.bind(toolbarLayout);

      // All references are final and non-null from here on. The cast requires a LinearLayout root.
      return new ActivityPhoneCallLogActiviityBinding((LinearLayout) rootView, btnSaveNumber, rvPhoneLogList, binding_toolbarLayout);
    }
    // Only the first missing id is reported; later ids in the sequence are never looked up once
    // one fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
