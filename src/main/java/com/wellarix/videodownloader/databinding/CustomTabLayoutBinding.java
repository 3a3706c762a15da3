/*
 * Wraps the custom_tab_layout layout, pairing its LinearLayout root with one image view as typed
 * fields. inflate builds the tree and passes it to bind. bind finds the image view and calls the
 * private constructor, or throws naming the missing id.
 */
package com.wellarix.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellarix.videodownloader.R;

public final class CustomTabLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView customIcon;

  private CustomTabLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView customIcon) {
    this.rootView = rootView;
    this.customIcon = customIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation; attaching is a separate step
    // that requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The search covers descendants of the root only, so an image view that is itself the root
      // would not be found.
      ImageView customIcon = ViewBindings.findChildViewById(rootView, R.id.customIcon);
      if (customIcon == null) {
        id = R.id.customIcon;
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException.
      return new CustomTabLayoutBinding((LinearLayout) rootView, customIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
