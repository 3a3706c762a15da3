/*
 * Wraps the dialog_exit layout, whose FrameLayout root also serves as the bottomSheet field. The
 * class exposes three buttons and an ad placeholder frame alongside it. inflate produces the tree
 * and passes it to bind, which takes the root directly and then looks up the remaining four
 * children in order. It builds the binding through the private constructor only when all four are
 * found.
 */
package com.wellarix.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellarix.videodownloader.R;

public final class DialogExitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bottomSheet;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnRate;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final FrameLayout flAdplaceholder;

  private DialogExitBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout bottomSheet,
      @NonNull Button btnExit, @NonNull Button btnRate, @NonNull Button btnShare,
      @NonNull FrameLayout flAdplaceholder) {
    // rootView and bottomSheet end up referring to the same FrameLayout, since bind derives both
    // from the one root view.
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnExit = btnExit;
    this.btnRate = btnRate;
    this.btnShare = btnShare;
    this.flAdplaceholder = flAdplaceholder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters during inflation; addView attaches the root
    // afterwards when requested, and a null parent then throws.
    View root = inflater.inflate(R.layout.dialog_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // bottomSheet is the root view itself, so it is taken by casting rather than looked up.
      // findChildViewById searches only below the root and would never return it.
      FrameLayout bottomSheet = (FrameLayout) rootView;

      Button btnExit = ViewBindings.findChildViewById(rootView, R.id.btn_exit);
      if (btnExit == null) {
        id = R.id.btn_exit;
        break missingId;
      }

      Button btnRate = ViewBindings.findChildViewById(rootView, R.id.btn_rate);
      if (btnRate == null) {
        id = R.id.btn_rate;
        break missingId;
      }

      // For example, if btn_exit and btn_rate exist but btn_share does not, id is set here, the
      // placeholder lookup is skipped, and the message names btn_share.
      Button btnShare = ViewBindings.findChildViewById(rootView, R.id.btn_share);
      if (btnShare == null) {
        id = R.id.btn_share;
        break missingId;
      }

      FrameLayout flAdplaceholder = ViewBindings.findChildViewById(rootView, R.id.fl_adplaceholder);
      if (flAdplaceholder == null) {
        id = R.id.fl_adplaceholder;
        break missingId;
      }

      // The three buttons share a type, as do the two FrameLayouts, so argument order alone ties
      // them to their fields. The cast repeats the one used for bottomSheet.
      return new DialogExitBinding((FrameLayout) rootView, bottomSheet, btnExit, btnRate, btnShare,
          flAdplaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
