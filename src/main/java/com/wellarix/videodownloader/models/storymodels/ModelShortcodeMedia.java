/*
 * Field names are the JSON keys themselves, so renaming one changes what is read. A sidecar item
 * is this same type, nested through edge_sidecar_to_children.
 */
package com.wellarix.videodownloader.models.storymodels;

import java.util.List;

/** A post, or one item of a sidecar (multi-item) post. */
public class ModelShortcodeMedia {
  /**
   * A missing is_video key leaves it false.
   */
  private boolean is_video;
  private String video_url;
  private List<ModelDispRes> display_resources;
  private ModelEdSidecarChildren edge_sidecar_to_children;

  public boolean isIs_video() {
    return is_video;
  }

  public String getVideo_url() {
    return video_url;
  }

  public List<ModelDispRes> getDisplay_resources() {
    return display_resources;
  }

  /** Null unless the post is a sidecar. */
  public ModelEdSidecarChildren getEdge_sidecar_to_children() {
    return edge_sidecar_to_children;
  }
}
