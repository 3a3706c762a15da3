/*
 * Wraps the custom_dialog_tiktok layout, exposing four text views under a CardView root as typed
 * fields. inflate produces the view tree and hands it to bind. bind resolves the children in a
 * fixed order and constructs the binding only when all of them exist. Otherwise it throws naming
 * the first absent id, so callers either get a fully populated binding or an exception.
 */
package com.wellarix.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellarix.videodownloader.R;

public final class CustomDialogTiktokBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txtMp3;

  @NonNull
  public final TextView txtWith;

  @NonNull
  public final TextView txtWithout;

  private CustomDialogTiktokBinding(@NonNull CardView rootView, @NonNull TextView txt1,
      @NonNull TextView txtMp3, @NonNull TextView txtWith, @NonNull TextView txtWithout) {
    this.rootView = rootView;
    this.txt1 = txt1;
    this.txtMp3 = txtMp3;
    this.txtWith = txtWith;
    this.txtWithout = txtWithout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogTiktokBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogTiktokBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false only lends it for layout parameters; attaching is
    // done separately below when requested.
    View root = inflater.inflate(R.layout.custom_dialog_tiktok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogTiktokBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // R.id.txt1 is also looked up by the rate-us binding. The search is confined to the subtree
      // of the root passed in, so the shared id resolves to this layout's own view.
      TextView txt1 = ViewBindings.findChildViewById(rootView, R.id.txt1);
      if (txt1 == null) {
        id = R.id.txt1;
        break missingId;
      }

      TextView txtMp3 = ViewBindings.findChildViewById(rootView, R.id.txt_mp3);
      if (txtMp3 == null) {
        id = R.id.txt_mp3;
        break missingId;
      }

      TextView txtWith = ViewBindings.findChildViewById(rootView, R.id.txt_with);
      if (txtWith == null) {
        id = R.id.txt_with;
        break missingId;
      }

      // For example, if txt_mp3 and txt_with exist but txt_without does not, three lookups
      // succeed, this one sets id, and the message names txt_without.
      TextView txtWithout = ViewBindings.findChildViewById(rootView, R.id.txt_without);
      if (txtWithout == null) {
        id = R.id.txt_without;
        break missingId;
      }

      // All four fields are TextViews, so argument order is the only thing tying each field to its
      // id. The cast needs a CardView root.
      return new CustomDialogTiktokBinding((CardView) rootView, txt1, txtMp3, txtWith, txtWithout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
