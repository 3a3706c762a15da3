// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members this app
// calls.
package com.google.android.gms.ads;

/** Why no ad came. */
public final class LoadAdError {
  private final int code;
  private final String message;

  LoadAdError(int code, String message) {
    this.code = code;
    this.message = message;
  }

  @Override
  public String toString() {
    return code + ": " + message;
  }
}
