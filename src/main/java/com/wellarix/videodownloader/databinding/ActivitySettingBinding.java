/*
 * Wraps the inflated activity_setting layout in typed fields. Both inflate overloads inflate
 * without attaching, add the root by hand only when asked, and then call bind. bind looks up every
 * required child under the root. It returns a binding only when all nine are found, otherwise it
 * throws naming the first id it could not find. The root must be a ScrollView, since bind casts
 * it.
 */
package com.wellarix.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellarix.videodownloader.R;

/**
 * Typed handle on the activity_setting layout; every row SettingActivity binds is required under a
 * ScrollView root.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Private and handed out through getRoot, the one method ViewBinding requires.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final AppCompatCheckBox chkdownloadFbstories;

  @NonNull
  public final TextView moreapps;

  @NonNull
  public final TextView ratetheapp;

  @NonNull
  public final TextView shareapp;

  @NonNull
  public final TextView mailussuggsions;

  @NonNull
  public final TextView aboutuspage;

  @NonNull
  public final TextView privacypolicy;

  /**
   * A FrameLayout, the type AdsManager.loadAdmobNativeAd fills, clearing it before adding its ad
   * view.
   */
  @NonNull
  public final FrameLayout nativeContainer;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private ActivitySettingBinding(@NonNull ScrollView rootView, @NonNull ImageView back,
      @NonNull AppCompatCheckBox chkdownloadFbstories, @NonNull TextView moreapps,
      @NonNull TextView ratetheapp, @NonNull TextView shareapp, @NonNull TextView mailussuggsions,
      @NonNull TextView aboutuspage, @NonNull TextView privacypolicy,
      @NonNull FrameLayout nativeContainer) {
    this.rootView = rootView;
    this.back = back;
    this.chkdownloadFbstories = chkdownloadFbstories;
    this.moreapps = moreapps;
    this.ratetheapp = ratetheapp;
    this.shareapp = shareapp;
    this.mailussuggsions = mailussuggsions;
    this.aboutuspage = aboutuspage;
    this.privacypolicy = privacypolicy;
    this.nativeContainer = nativeContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the call returns the layout's own root rather than the
    // parent; attaching is done below instead.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // attachToParent true needs a non-null parent to add the root to.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // A labeled block: each failed lookup records its id and breaks out past the return, straight
    // to the error below.
    missingId: {
      // findChildViewById searches below the root, not the root itself, so these views may sit at
      // any depth inside the ScrollView.
      ImageView back = ViewBindings.findChildViewById(rootView, R.id.back);
      if (back == null) {
        id = R.id.back;
        break missingId;
      }

      AppCompatCheckBox chkdownloadFbstories = ViewBindings.findChildViewById(rootView, R.id.chkdownloadFbstories);
      if (chkdownloadFbstories == null) {
        id = R.id.chkdownloadFbstories;
        break missingId;
      }

      TextView moreapps = ViewBindings.findChildViewById(rootView, R.id.moreapps);
      if (moreapps == null) {
        id = R.id.moreapps;
        break missingId;
      }

      TextView ratetheapp = ViewBindings.findChildViewById(rootView, R.id.ratetheapp);
      if (ratetheapp == null) {
        id = R.id.ratetheapp;
        break missingId;
      }

      TextView shareapp = ViewBindings.findChildViewById(rootView, R.id.shareapp);
      if (shareapp == null) {
        id = R.id.shareapp;
        break missingId;
      }

      TextView mailussuggsions = ViewBindings.findChildViewById(rootView, R.id.mailussuggsions);
      if (mailussuggsions == null) {
        id = R.id.mailussuggsions;
        break missingId;
      }

      TextView aboutuspage = ViewBindings.findChildViewById(rootView, R.id.aboutuspage);
      if (aboutuspage == null) {
        id = R.id.aboutuspage;
        break missingId;
      }

      TextView privacypolicy = ViewBindings.findChildViewById(rootView, R.id.privacypolicy);
      if (privacypolicy == null) {
        id = R.id.privacypolicy;
        break missingId;
      }

      FrameLayout nativeContainer = ViewBindings.findChildViewById(rootView, R.id.nativeContainer);
      if (nativeContainer == null) {
        id = R.id.nativeContainer;
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a ScrollView.
      return new ActivitySettingBinding((ScrollView) rootView, back, chkdownloadFbstories, moreapps,
          ratetheapp, shareapp, mailussuggsions, aboutuspage, privacypolicy, nativeContainer);
    }
    // getResourceName gives the full name, such as com.wellarix.videodownloader:id/back, so the
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
