// Stand-in for WebRTC's camera capturers (camera not available here): a named camera, "front" or
// "back", that captures nothing; switchCamera flips it and tells the handler on the engine thread.
package org.webrtc;

import android.content.Context;

class CameraCapturer implements CameraVideoCapturer {
  private volatile String cameraName;

  CameraCapturer(String cameraName) {
    this.cameraName = cameraName;
  }

  @Override
  public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context context,
      CapturerObserver capturerObserver) {
  }

  @Override
  public void startCapture(int width, int height, int framerate) {
  }

  @Override
  public void stopCapture() {
  }

  @Override
  public void changeCaptureFormat(int width, int height, int framerate) {
  }

  @Override
  public void dispose() {
  }

  @Override
  public boolean isScreencast() {
    return false;
  }

  @Override
  public void switchCamera(CameraSwitchHandler switchEventsHandler) {
    cameraName = "front".equals(cameraName) ? "back" : "front";
    boolean front = "front".equals(cameraName);
    if (switchEventsHandler != null) {
      PeerConnectionFactory.post(() -> switchEventsHandler.onCameraSwitchDone(front));
    }
  }
}
