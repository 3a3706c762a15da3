/*
 * The top of the parsed JSON: the graphql key maps to modelGraphshortcode, which leads to the
 * post's shortcode_media.
 */
package com.wellarix.videodownloader.models.storymodels;

import com.google.gson.annotations.SerializedName;

/** A post's JSON: its graphql object. */
public class ModelInstagramResponse {
  @SerializedName("graphql")
  private ModelGraphshortcode modelGraphshortcode;

  public ModelGraphshortcode getModelGraphshortcode() {
    return modelGraphshortcode;
  }
}
