// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members this app
// calls.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** The view that holds a native ad's parts. */
public final class NativeAdView extends FrameLayout {
  public NativeAdView(Context context) {
    super(context);
  }

  public void setHeadlineView(View view) {
  }

  /**
   * Empty here, while the SDK binds the ad.
   */
  public void setNativeAd(NativeAd nativeAd) {
  }
}
