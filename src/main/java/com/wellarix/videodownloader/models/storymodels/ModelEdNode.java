/*
 * The JSON key node maps to modelNode, so each edge yields one ModelShortcodeMedia item.
 */
package com.wellarix.videodownloader.models.storymodels;

import com.google.gson.annotations.SerializedName;

/** One edge of a sidecar, holding its item. */
public class ModelEdNode {
  @SerializedName("node")
  private ModelShortcodeMedia modelNode;

  public ModelShortcodeMedia getModelNode() {
    return modelNode;
  }
}
