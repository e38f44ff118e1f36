// Stand-in for WebRTC's RendererCommon (no GL here): the scaling types and renderer events.
package org.webrtc;

public class RendererCommon {
  public enum ScalingType { SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_ASPECT_BALANCED }

  public interface RendererEvents {
  }
}
