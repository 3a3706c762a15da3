// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members this app
// calls.
package com.google.android.gms.ads;

/** Told when a full-screen ad closes. */
public abstract class FullScreenContentCallback {
  public void onAdDismissedFullScreenContent() {
  }
}
