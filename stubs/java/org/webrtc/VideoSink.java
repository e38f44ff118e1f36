// Stand-in for WebRTC's VideoSink (media engine not available here): the interface.
package org.webrtc;

public interface VideoSink {
  void onFrame(VideoFrame frame);
}
