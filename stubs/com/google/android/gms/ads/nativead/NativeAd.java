// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members this app
// calls.
package com.google.android.gms.ads.nativead;

/** A native ad; the stand-in never serves one. */
public abstract class NativeAd {
  public abstract String getHeadline();

  public interface OnNativeAdLoadedListener {
    void onNativeAdLoaded(NativeAd nativeAd);
  }
}
