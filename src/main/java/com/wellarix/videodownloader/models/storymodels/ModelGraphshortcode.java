/*
 * shortcode_media has no annotation, so its Java name must match the JSON key.
 */
package com.wellarix.videodownloader.models.storymodels;

/** The graphql object, which holds the post's media. */
public class ModelGraphshortcode {
  private ModelShortcodeMedia shortcode_media;

  public ModelShortcodeMedia getShortcode_media() {
    return shortcode_media;
  }
}
