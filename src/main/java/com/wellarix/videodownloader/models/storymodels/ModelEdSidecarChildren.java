/*
 * The JSON key edges maps to modelEdNodes; each entry wraps one item, read through getModelNode.
 */
package com.wellarix.videodownloader.models.storymodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The items of a sidecar post. */
public class ModelEdSidecarChildren {
  @SerializedName("edges")
  private List<ModelEdNode> modelEdNodes;

  public List<ModelEdNode> getModelEdNodes() {
    return modelEdNodes;
  }
}
