// Stand-in for WebRTC's camera capturers (camera not available here): a named camera, "front" or
// "back", that captures nothing; switchCamera flips it and tells the handler on the engine thread.
package org.webrtc;

class CameraCapturer implements CameraVideoCapturer {
  private volatile String cameraName;

  CameraCapturer(String cameraName) {
    this.cameraName = cameraName;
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
