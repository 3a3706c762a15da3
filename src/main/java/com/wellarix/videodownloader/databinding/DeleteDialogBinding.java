/*
 * Wraps the delete_dialog layout, exposing two clickable text views, a linear layout and a file
 * text view under a RelativeLayout root. inflate creates the tree and defers to bind. bind
 * resolves the four children in a fixed order and constructs the binding only when every one is
 * present. The private constructor and final fields mean a binding always holds the same views it
 * was built with.
 */
package com.wellarix.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellarix.videodownloader.R;

public final class DeleteDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelDialog;

  @NonNull
  public final TextView delButton;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView txtFileText;

  private DeleteDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelDialog,
      @NonNull TextView delButton, @NonNull LinearLayout linearLayout2,
      @NonNull TextView txtFileText) {
    this.rootView = rootView;
    this.cancelDialog = cancelDialog;
    this.delButton = delButton;
    this.linearLayout2 = linearLayout2;
    this.txtFileText = txtFileText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters without the root being attached; addView attaches it
    // afterwards only when requested.
    View root = inflater.inflate(R.layout.delete_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Lookups stop at the first miss. If cancel_dialog is absent, the remaining three ids are
      // never searched and the message names cancel_dialog.
      TextView cancelDialog = ViewBindings.findChildViewById(rootView, R.id.cancel_dialog);
      if (cancelDialog == null) {
        id = R.id.cancel_dialog;
        break missingId;
      }

      TextView delButton = ViewBindings.findChildViewById(rootView, R.id.del_button);
      if (delButton == null) {
        id = R.id.del_button;
        break missingId;
      }

      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, R.id.linearLayout2);
      if (linearLayout2 == null) {
        id = R.id.linearLayout2;
        break missingId;
      }

      // For example, with the first three children present but txt_file_text absent, id is set
      // here and the exception message names txt_file_text.
      TextView txtFileText = ViewBindings.findChildViewById(rootView, R.id.txt_file_text);
      if (txtFileText == null) {
        id = R.id.txt_file_text;
        break missingId;
      }

      // Three of the arguments are TextViews, so swapping any two would still compile but attach
      // the wrong view to a field. The cast needs a RelativeLayout root.
      return new DeleteDialogBinding((RelativeLayout) rootView, cancelDialog, delButton,
          linearLayout2, txtFileText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
