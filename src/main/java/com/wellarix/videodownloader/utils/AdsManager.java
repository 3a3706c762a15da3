/*
 * Asks the ads SDK for one native ad. When it arrives, wraps it in a NativeAdView built in code
 * with only a headline TextView and swaps it into the container. A failure is only logged, so
 * callers get no signal either way.
 */
package com.wellarix.videodownloader.utils;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdView;

/** Fills a screen's ad slot with a native ad when the ads SDK serves one; else the slot stays empty. */
public class AdsManager {
  static final String NATIVE_AD_UNIT_ID = "ca-app-pub-3940256099942544/2247696110";

  public static void loadAdmobNativeAd(Activity activity, FrameLayout container) {
    new AdLoader.Builder(activity, NATIVE_AD_UNIT_ID)
        .forNativeAd(nativeAd -> {
          NativeAdView adView = new NativeAdView(activity);
          TextView headline = new TextView(activity);
          headline.setText(nativeAd.getHeadline());
          adView.addView(headline);
          adView.setHeadlineView(headline);
          // setNativeAd comes after the headline view is registered, so that view is tied to the
          // ad.
          adView.setNativeAd(nativeAd);
          // Cleared first, so a second load into the same container leaves one ad, not two.
          container.removeAllViews();
          container.addView(adView);
        })
        .withAdListener(new AdListener() {
          @Override
          public void onAdFailedToLoad(@NonNull LoadAdError error) {
            Log.d("AdsManager", "No native ad: " + error);
          }
        })
        .build()
        .loadAd(new AdRequest.Builder().build());
  }
}
