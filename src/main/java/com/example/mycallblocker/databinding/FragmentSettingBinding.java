/*
 * Wraps the settings screen layout R.layout.fragment_setting: ten LinearLayout rows, four
 * SwitchCompat toggles, a theme-name TextView and an included toolbar, all kept in public final
 * fields. inflate builds the tree and hands the root to bind. bind looks up the sixteen children
 * by ID in the order the fields are declared, wraps the toolbar view in a CustomToolbarBinding,
 * and only then calls the constructor. If any lookup fails, bind throws with that resource's name,
 * so a constructed binding never carries a null reference.
 */
package com.example.mycallblocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycallblocker.R;

public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llBlockNumberExceptContact;

  @NonNull
  public final LinearLayout llBlockPrivateNumber;

  @NonNull
  public final LinearLayout llCallBlocking;

  @NonNull
  public final LinearLayout llFAQ;

  @NonNull
  public final LinearLayout llNotification;

  @NonNull
  public final LinearLayout llRating;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llTheme;

  @NonNull
  public final LinearLayout llprivacy;

  @NonNull
  public final SwitchCompat switchCallBlock;

  @NonNull
  public final SwitchCompat switchCallBlockContact;

  @NonNull
  public final SwitchCompat switchNotification;

  @NonNull
  public final SwitchCompat switchPrivateNumber;

  /**
   * Nested binding for the included toolbar, not a raw View.
   */
  @NonNull
  public final CustomToolbarBinding toolbarLayout;

  @NonNull
  public final TextView tvThemeName;

  /**
   * Private. The seventeen arguments must arrive in this order, matching the single call in bind,
   * because most share the LinearLayout or SwitchCompat type and a swap would still compile.
   */
  private FragmentSettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAbout,
      @NonNull LinearLayout llBlockNumberExceptContact, @NonNull LinearLayout llBlockPrivateNumber,
      @NonNull LinearLayout llCallBlocking, @NonNull LinearLayout llFAQ,
      @NonNull LinearLayout llNotification, @NonNull LinearLayout llRating,
      @NonNull LinearLayout llShare, @NonNull LinearLayout llTheme, @NonNull LinearLayout llprivacy,
      @NonNull SwitchCompat switchCallBlock, @NonNull SwitchCompat switchCallBlockContact,
      @NonNull SwitchCompat switchNotification, @NonNull SwitchCompat switchPrivateNumber,
      @NonNull CustomToolbarBinding toolbarLayout, @NonNull TextView tvThemeName) {
    this.rootView = rootView;
    this.llAbout = llAbout;
    this.llBlockNumberExceptContact = llBlockNumberExceptContact;
    this.llBlockPrivateNumber = llBlockPrivateNumber;
    this.llCallBlocking = llCallBlocking;
    this.llFAQ = llFAQ;
    this.llNotification = llNotification;
    this.llRating = llRating;
    this.llShare = llShare;
    this.llTheme = llTheme;
    this.llprivacy = llprivacy;
    this.switchCallBlock = switchCallBlock;
    this.switchCallBlockContact = switchCallBlockContact;
    this.switchNotification = switchNotification;
    this.switchPrivateNumber = switchPrivateNumber;
    this.toolbarLayout = toolbarLayout;
    this.tvThemeName = tvThemeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root itself, narrowing ViewBinding's View return type so callers
    // need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only. addView below performs the attach and needs parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any View, but succeeds only when it is a LinearLayout containing all sixteen required
   * IDs.
   */
  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // Each break exits this block before the constructor runs, leaving id at the lookup that
    // returned null. Lookups after it are never attempted.
    missingId: {
      id = R.id.llAbout;
      LinearLayout llAbout = ViewBindings.findChildViewById(rootView, id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.llBlockNumberExceptContact;
      LinearLayout llBlockNumberExceptContact = ViewBindings.findChildViewById(rootView, id);
      if (llBlockNumberExceptContact == null) {
        break missingId;
      }

      id = R.id.llBlockPrivateNumber;
      LinearLayout llBlockPrivateNumber = ViewBindings.findChildViewById(rootView, id);
      if (llBlockPrivateNumber == null) {
        break missingId;
      }

      id = R.id.llCallBlocking;
      LinearLayout llCallBlocking = ViewBindings.findChildViewById(rootView, id);
      if (llCallBlocking == null) {
        break missingId;
      }

      id = R.id.llFAQ;
      LinearLayout llFAQ = ViewBindings.findChildViewById(rootView, id);
      if (llFAQ == null) {
        break missingId;
      }

      id = R.id.llNotification;
      LinearLayout llNotification = ViewBindings.findChildViewById(rootView, id);
      if (llNotification == null) {
        break missingId;
      }

      id = R.id.llRating;
      LinearLayout llRating = ViewBindings.findChildViewById(rootView, id);
      if (llRating == null) {
        break missingId;
      }

      id = R.id.llShare;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.llTheme;
      LinearLayout llTheme = ViewBindings.findChildViewById(rootView, id);
      if (llTheme == null) {
        break missingId;
      }

      id = R.id.llprivacy;
      LinearLayout llprivacy = ViewBindings.findChildViewById(rootView, id);
      if (llprivacy == null) {
        break missingId;
      }

      // Switch lookups follow the ten row lookups, so a layout missing both a row and a switch
      // reports the row.
      id = R.id.switchCallBlock;
      // findChildViewById's generic result is cast to SwitchCompat on assignment, so a view of
      // another class under this ID throws ClassCastException rather than breaking out.
      SwitchCompat switchCallBlock = ViewBindings.findChildViewById(rootView, id);
      if (switchCallBlock == null) {
        break missingId;
      }

      id = R.id.switchCallBlockContact;
      SwitchCompat switchCallBlockContact = ViewBindings.findChildViewById(rootView, id);
      if (switchCallBlockContact == null) {
        break missingId;
      }

      id = R.id.switchNotification;
      SwitchCompat switchNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchNotification == null) {
        break missingId;
      }

      id = R.id.switchPrivateNumber;
      SwitchCompat switchPrivateNumber = ViewBindings.findChildViewById(rootView, id);
      if (switchPrivateNumber == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // Fetched as a View and wrapped next. CustomToolbarBinding.bind runs before tvThemeName is
      // checked, so any exception it throws pre-empts a missing-tvThemeName report.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      CustomToolbarBinding binding_toolbarLayout = CustomToolbarBinding.bind(toolbarLayout);

      id = R.id.tvThemeName;
      TextView tvThemeName = ViewBindings.findChildViewById(rootView, id);
      if (tvThemeName == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout; another root type throws ClassCastException here.
      return new FragmentSettingBinding((LinearLayout) rootView, llAbout,
          llBlockNumberExceptContact, llBlockPrivateNumber, llCallBlocking, llFAQ, llNotification,
          llRating, llShare, llTheme, llprivacy, switchCallBlock, switchCallBlockContact,
          switchNotification, switchPrivateNumber, binding_toolbarLayout, tvThemeName);
    }
    // getResourceName yields a package:type/entry string. For example, a missing
    // switchNotification gives "Missing required view with ID:
    // com.example.mycallblocker:id/switchNotification".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
