// Stand-in for WebRTC's Camera2Enumerator (camera not available here): Camera2 is unsupported;
// otherwise the same two cameras, "front" and "back".
package org.webrtc;

import android.content.Context;

public class Camera2Enumerator implements CameraEnumerator {
  private final Camera1Enumerator cameras = new Camera1Enumerator(false);

  public Camera2Enumerator(Context context) {
  }

  public static boolean isSupported(Context context) {
    return false;
  }

  @Override
  public String[] getDeviceNames() {
    return cameras.getDeviceNames();
  }

  @Override
  public boolean isFrontFacing(String deviceName) {
    return cameras.isFrontFacing(deviceName);
  }

  @Override
  public CameraVideoCapturer createCapturer(String deviceName,
      CameraVideoCapturer.CameraEventsHandler eventsHandler) {
    return cameras.createCapturer(deviceName, eventsHandler);
  }
}
