/*
 * Carries one url, exposed read-only; the class has no setter.
 */
package com.wellarix.browserdownloader.Model;

/** A video found for a link; its url is opened in the browser. */
public class NewApiModelclass {
  private String url;

  public String getUrl() {
    return url;
  }
}
