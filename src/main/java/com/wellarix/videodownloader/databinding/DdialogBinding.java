/*
 * Wraps the ddialog layout, exposing an edit text, a linear layout and an image view under a
 * RelativeLayout root. Both inflate overloads funnel into bind. bind resolves the three children
 * in order and builds the binding through the private constructor, or throws a
 * NullPointerException naming the first id it could not find, so every field of a returned binding
 * is set.
 */
package com.wellarix.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellarix.videodownloader.R;

public final class DdialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText downEdit;

  @NonNull
  public final LinearLayout mainO;

  @NonNull
  public final ImageView popDownloadBtn;

  private DdialogBinding(@NonNull RelativeLayout rootView, @NonNull EditText downEdit,
      @NonNull LinearLayout mainO, @NonNull ImageView popDownloadBtn) {
    this.rootView = rootView;
    this.downEdit = downEdit;
    this.mainO = mainO;
    this.popDownloadBtn = popDownloadBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout parameters; the attach
    // below runs only when requested and fails on a null parent.
    View root = inflater.inflate(R.layout.ddialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Order matters only for the error: the first missing id in this sequence is the one
      // reported, even if later ones are also absent.
      EditText downEdit = ViewBindings.findChildViewById(rootView, R.id.down_edit);
      if (downEdit == null) {
        id = R.id.down_edit;
        break missingId;
      }

      LinearLayout mainO = ViewBindings.findChildViewById(rootView, R.id.main_o);
      if (mainO == null) {
        id = R.id.main_o;
        break missingId;
      }

      // For example, if down_edit and main_o resolve but pop_download_btn does not, id becomes
      // pop_download_btn here and the exception names it.
      ImageView popDownloadBtn = ViewBindings.findChildViewById(rootView, R.id.pop_download_btn);
      if (popDownloadBtn == null) {
        id = R.id.pop_download_btn;
        break missingId;
      }

      // Each argument has a distinct type here, so a reordering would fail to compile. The cast
      // still needs a RelativeLayout root.
      return new DdialogBinding((RelativeLayout) rootView, downEdit, mainO, popDownloadBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
