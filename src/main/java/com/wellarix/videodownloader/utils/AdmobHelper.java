/*
 * Keeps one lazily created instance holding at most one loaded interstitial. loadInterstitial
 * replaces the held ad on success and clears it on failure. showInterstitial either shows the held
 * ad with the caller's callback or, with none held, calls that callback's dismissal method
 * straight away.
 */
package com.wellarix.videodownloader.utils;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Holds the one interstitial the app shows between screens. The screen to open is passed as the
 * ad's callback, so navigation happens when the ad closes, or at once when no ad is loaded.
 */
public class AdmobHelper {
  static final String INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";

  private static AdmobHelper instance;
  private InterstitialAd interstitialAd;

  private AdmobHelper() {
  }

  /**
   * Created on first call; every caller shares the one held ad.
   */
  public static AdmobHelper getInstance() {
    if (instance == null) {
      instance = new AdmobHelper();
    }
    return instance;
  }

  public void loadInterstitial(Activity activity) {
    InterstitialAd.load(activity, INTERSTITIAL_AD_UNIT_ID, new AdRequest.Builder().build(),
        new InterstitialAdLoadCallback() {
          @Override
          public void onAdLoaded(@NonNull InterstitialAd ad) {
            // Arrives asynchronously, so a tap before this runs finds no ad and proceeds at once.
            interstitialAd = ad;
          }

          @Override
          public void onAdFailedToLoad(@NonNull LoadAdError error) {
            interstitialAd = null;
          }
        });
  }

  public void showInterstitial(Activity activity, FullScreenContentCallback callback) {
    if (interstitialAd == null) {
      callback.onAdDismissedFullScreenContent();
      return;
    }
    // An interstitial shows only once.
    InterstitialAd ad = interstitialAd;
    // Cleared before showing, so a second tap finds no ad and runs its callback at once until
    // loadInterstitial is called again.
    interstitialAd = null;
    ad.setFullScreenContentCallback(callback);
    ad.show(activity);
  }
}
