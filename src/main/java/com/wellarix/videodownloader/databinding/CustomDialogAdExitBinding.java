/*
 * Wraps the custom_dialog_ad_exit layout, exposing two buttons and a frame container under a
 * RelativeLayout root as typed fields. Both inflate overloads end in bind, which looks up the
 * three children in a fixed order. Only bind calls the private constructor, so an instance exists
 * only when every child was found, and the final fields keep those views for the life of the
 * binding.
 */
package com.wellarix.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellarix.videodownloader.R;

public final class CustomDialogAdExitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnExitdialogNo;

  @NonNull
  public final Button btnExitdialogYes;

  @NonNull
  public final FrameLayout nativeContainerExitDialog;

  private CustomDialogAdExitBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnExitdialogNo, @NonNull Button btnExitdialogYes,
      @NonNull FrameLayout nativeContainerExitDialog) {
    this.rootView = rootView;
    this.btnExitdialogNo = btnExitdialogNo;
    this.btnExitdialogYes = btnExitdialogYes;
    this.nativeContainerExitDialog = nativeContainerExitDialog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogAdExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogAdExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching still gives the root layout parameters from
    // it. The explicit addView then attaches only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_dialog_ad_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogAdExitBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // findChildViewById searches the subtrees of the root's children, so the root itself never
      // matches. If an id repeats, the first match in child order wins.
      Button btnExitdialogNo = ViewBindings.findChildViewById(rootView, R.id.btn_exitdialog_no);
      if (btnExitdialogNo == null) {
        id = R.id.btn_exitdialog_no;
        break missingId;
      }

      // For example, if btn_exitdialog_no is found but btn_exitdialog_yes is not, id is set here
      // and the break skips the container lookup. The exception message then names
      // btn_exitdialog_yes.
      Button btnExitdialogYes = ViewBindings.findChildViewById(rootView, R.id.btn_exitdialog_yes);
      if (btnExitdialogYes == null) {
        id = R.id.btn_exitdialog_yes;
        break missingId;
      }

      FrameLayout nativeContainerExitDialog = ViewBindings.findChildViewById(rootView, R.id.native_container_exitDialog);
      if (nativeContainerExitDialog == null) {
        id = R.id.native_container_exitDialog;
        break missingId;
      }

      // The argument order must match the constructor's; the two buttons share a type, so swapping
      // them would compile and bind the wrong views.
      return new CustomDialogAdExitBinding((RelativeLayout) rootView, btnExitdialogNo,
          btnExitdialogYes, nativeContainerExitDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
