/*
 * Holds one src string, read-only; there is no setter.
 */
package com.wellarix.videodownloader.models.storymodels;

/** One size of an image; the last of a list is the largest. */
public class ModelDispRes {
  private String src;

  public String getSrc() {
    return src;
  }
}
