// Stand-in for WebRTC's VideoSource (media engine not available here): its capturer observer
// drops every frame.
package org.webrtc;

public class VideoSource {
  public CapturerObserver getCapturerObserver() {
    return new CapturerObserver() {};
  }

  public void dispose() {
  }
}
