// Stand-in for WebRTC's SurfaceTextureHelper (no GL here): a handle with nothing behind it.
package org.webrtc;

public class SurfaceTextureHelper {
  private SurfaceTextureHelper() {
  }

  public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
    return new SurfaceTextureHelper();
  }

  public void dispose() {
  }
}
