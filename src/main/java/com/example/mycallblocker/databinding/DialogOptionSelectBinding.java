/*
 * Wraps the two-option dialog layout R.layout.dialog_option_select and exposes its contacts and
 * manual-entry text views as public final fields. inflate builds the tree and delegates to bind,
 * which looks up both views in that order and throws naming the first one not found. So an
 * instance always holds both.
 */
package com.example.mycallblocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycallblocker.R;

public final class DialogOptionSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContacts;

  @NonNull
  public final TextView tvEnterManually;

  /**
   * Private, so the only way in is bind, after both lookups succeed.
   */
  private DialogOptionSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContacts,
      @NonNull TextView tvEnterManually) {
    this.rootView = rootView;
    this.tvContacts = tvContacts;
    this.tvEnterManually = tvEnterManually;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOptionSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOptionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens on the next lines, which require a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_option_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOptionSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.tvContacts;
      TextView tvContacts = ViewBindings.findChildViewById(rootView, id);
      if (tvContacts == null) {
        break missingId;
      }

      id = R.id.tvEnterManually;
      TextView tvEnterManually = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterManually == null) {
        break missingId;
      }

      return new DialogOptionSelectBinding((LinearLayout) rootView, tvContacts, tvEnterManually);
    }
    // If tvContacts is found but tvEnterManually is not, id is R.id.tvEnterManually here and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
