/*
 * Wraps the custom_dialog_rateus layout, giving callers the CardView root, two buttons and two
 * text views as typed fields. Each path into the class goes through bind. bind checks the four
 * children in declaration order and builds an instance through the private constructor only when
 * all four resolve, so no field is ever null.
 */
package com.wellarix.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellarix.videodownloader.R;

public final class CustomDialogRateusBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button notnowDialog;

  @NonNull
  public final Button rateusDialog;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txt2;

  private CustomDialogRateusBinding(@NonNull CardView rootView, @NonNull Button notnowDialog,
      @NonNull Button rateusDialog, @NonNull TextView txt1, @NonNull TextView txt2) {
    this.rootView = rootView;
    this.notnowDialog = notnowDialog;
    this.rateusDialog = rateusDialog;
    this.txt1 = txt1;
    this.txt2 = txt2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogRateusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogRateusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent only for layout parameters; attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.custom_dialog_rateus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogRateusBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The lookups run in a fixed order and stop at the first failure. If notnow_dialog is
      // absent, the other three ids are never searched and the message names notnow_dialog.
      Button notnowDialog = ViewBindings.findChildViewById(rootView, R.id.notnow_dialog);
      if (notnowDialog == null) {
        id = R.id.notnow_dialog;
        break missingId;
      }

      Button rateusDialog = ViewBindings.findChildViewById(rootView, R.id.rateus_dialog);
      if (rateusDialog == null) {
        id = R.id.rateus_dialog;
        break missingId;
      }

      TextView txt1 = ViewBindings.findChildViewById(rootView, R.id.txt1);
      if (txt1 == null) {
        id = R.id.txt1;
        break missingId;
      }

      TextView txt2 = ViewBindings.findChildViewById(rootView, R.id.txt2);
      if (txt2 == null) {
        id = R.id.txt2;
        break missingId;
      }

      // The two buttons and the two text views each share a type, so a swapped argument here would
      // compile but mislabel the fields. The cast needs a CardView root.
      return new CustomDialogRateusBinding((CardView) rootView, notnowDialog, rateusDialog, txt1,
          txt2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
