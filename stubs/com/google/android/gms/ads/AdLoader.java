// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members this app
// calls.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

/** Loads native ads. The stand-in has none to serve, so every load reports no fill. */
public final class AdLoader {
  private static final int ERROR_CODE_NO_FILL = 3;
  private final AdListener listener;

  private AdLoader(AdListener listener) {
    this.listener = listener;
  }

  /**
   * The SDK requests an ad over the network, but this stub always reports no fill synchronously.
   */
  public void loadAd(AdRequest request) {
    if (listener != null) {
      listener.onAdFailedToLoad(new LoadAdError(ERROR_CODE_NO_FILL, "No ad to show."));
    }
  }

  public static final class Builder {
    private AdListener listener;

    public Builder(Context context, String adUnitId) {
    }

    public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener onNativeAdLoaded) {
      return this;
    }

    public Builder withAdListener(AdListener adListener) {
      listener = adListener;
      return this;
    }

    public AdLoader build() {
      return new AdLoader(listener);
    }
  }
}
