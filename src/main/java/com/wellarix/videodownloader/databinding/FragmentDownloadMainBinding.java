/*
 * Gives DownloadMainFragment typed access to its link field, download button and loading bar. Both
 * inflate overloads inflate without attaching and end in bind. bind finds the three children under
 * the root and returns a binding, or throws naming the first id that is missing. The root must be
 * a LinearLayout, as bind casts it.
 */
package com.wellarix.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellarix.videodownloader.R;

/**
 * Typed handle on the fragment_download_main layout; the link field, the download button and the
 * loading bar are required under a LinearLayout root.
 */
public final class FragmentDownloadMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button downloadBtn;

  @NonNull
  public final EditText linkEdit;

  @NonNull
  public final ProgressBar progressLoadingBar;

  private FragmentDownloadMainBinding(@NonNull LinearLayout rootView, @NonNull Button downloadBtn,
      @NonNull EditText linkEdit, @NonNull ProgressBar progressLoadingBar) {
    this.rootView = rootView;
    this.downloadBtn = downloadBtn;
    this.linkEdit = linkEdit;
    this.progressLoadingBar = progressLoadingBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned unattached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns this layout's root, not the parent; attaching is
    // done by hand, and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_download_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadMainBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Checks run in the order downloadBtn, linkEdit, progressLoadingBar and stop at the first
    // miss, so if the field and the bar are both gone, linkEdit is named.
    missingId: {
      Button downloadBtn = ViewBindings.findChildViewById(rootView, R.id.downloadBtn);
      if (downloadBtn == null) {
        id = R.id.downloadBtn;
        break missingId;
      }

      EditText linkEdit = ViewBindings.findChildViewById(rootView, R.id.linkEdit);
      if (linkEdit == null) {
        id = R.id.linkEdit;
        break missingId;
      }

      ProgressBar progressLoadingBar = ViewBindings.findChildViewById(rootView, R.id.progressLoadingBar);
      if (progressLoadingBar == null) {
        id = R.id.progressLoadingBar;
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a LinearLayout.
      return new FragmentDownloadMainBinding((LinearLayout) rootView, downloadBtn, linkEdit,
          progressLoadingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
