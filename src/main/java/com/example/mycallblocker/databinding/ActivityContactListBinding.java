/*
 * Gives typed references to the contact-list layout: the save button, the card behind the search
 * box, the search field, a progress bar, the list, and the shared toolbar. inflate always inflates
 * without attaching, adds the root to the parent only on request, and defers to bind. bind checks
 * the ids in declaration order and stops at the first one that is missing. Because of that order,
 * when several views are gone only the earliest in this sequence is named in the thrown
 * NullPointerException. The included toolbar is turned into a CustomToolbarBinding, so its inner
 * views are checked too.
 */
package com.example.mycallblocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycallblocker.R;

/**
 * Binds R.layout.activity_contact_list: the search box, the contacts and the save button.
 */
public final class ActivityContactListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSaveNumber;

  @NonNull
  public final CardView cvEdtBackground;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvContactList;

  @NonNull
  public final CustomToolbarBinding toolbarLayout;

  private ActivityContactListBinding(@NonNull LinearLayout rootView, @NonNull Button btnSaveNumber, @NonNull CardView cvEdtBackground, @NonNull EditText edtSearch, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvContactList, @NonNull CustomToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.btnSaveNumber = btnSaveNumber;
    this.cvEdtBackground = cvEdtBackground;
    this.edtSearch = edtSearch;
    this.progressBar = progressBar;
    this.rvContactList = rvContactList;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets bind run on the bare root. A null parent is allowed only while
    // attachToParent is false, because the next line calls addView on it.
    View root = inflater.inflate(R.layout.activity_contact_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactListBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks: btnSaveNumber, cvEdtBackground, edtSearch, progressBar, rvContactList,
    // toolbarLayout. The id variable is overwritten before each lookup, so after a break it names
    // the view that failed.
    missingId: {
      id = R.id.btnSaveNumber;
      Button btnSaveNumber = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveNumber == null) {
        break missingId;
      }

      id = R.id.cvEdtBackground;
      CardView cvEdtBackground = ViewBindings.findChildViewById(rootView, id);
      if (cvEdtBackground == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvContactList;
      RecyclerView rvContactList = ViewBindings.findChildViewById(rootView, id);
      if (rvContactList == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Binding the include here means a toolbar layout missing its back icon, toolbar or title
      // throws from CustomToolbarBinding.bind, with that inner id in the message.
      CustomToolbarBinding binding_toolbarLayout = CustomToolbarBinding.bind(toolbarLayout);

      // rootView must itself be a LinearLayout; the cast throws ClassCastException otherwise.
      return new ActivityContactListBinding((LinearLayout) rootView, btnSaveNumber, cvEdtBackground, edtSearch, progressBar, rvContactList, binding_toolbarLayout);
    }
    // getResourceName gives the qualified name of the id that was being looked up when the block
    // was left. If that id has no name in the resources, it throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
